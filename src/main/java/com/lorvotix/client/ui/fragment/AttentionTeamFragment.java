package com.lorvotix.client.ui.fragment;

import com.lorvotix.client.base.MyBaseFragment;

/**
 * The 球队 tab of AttentionActivity, which lists the followed teams itself.
 */
public class AttentionTeamFragment extends MyBaseFragment {

    public static AttentionTeamFragment newInstance() {
        return new AttentionTeamFragment();
    }
}
