package com.lorvotix.client.ui.fragment;

import com.lorvotix.client.base.MyBaseFragment;

/**
 * The 赛事 tab of AttentionActivity, which lists the followed games itself.
 */
public class AttentionCompetitionFragment extends MyBaseFragment {

    public static AttentionCompetitionFragment newInstance() {
        return new AttentionCompetitionFragment();
    }
}
