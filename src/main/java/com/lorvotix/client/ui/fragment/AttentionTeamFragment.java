/*
 * Fragment whose only work is on resume, where it switches the host activity's sections so the
 * team section shows.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;

import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseFragment;

/**
 * The 球队 tab of AttentionActivity, which lists the followed teams itself.
 */
public class AttentionTeamFragment extends MyBaseFragment {

    /**
     * Takes no arguments, so every instance behaves the same.
     */
    public static AttentionTeamFragment newInstance() {
        return new AttentionTeamFragment();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to this tab switches the sections again.
        super.onResume();
        // shown in the tab's place: the followed teams show, the other section hides
        getActivity().findViewById(R.id.team_section).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.competition_section).setVisibility(View.GONE);
    }
}
