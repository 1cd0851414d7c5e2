/*
 * Fragment whose only work is on resume, where it switches the host activity's sections so the
 * competition section shows.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;

import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseFragment;

/**
 * The 赛事 tab of AttentionActivity, which lists the followed games itself.
 */
public class AttentionCompetitionFragment extends MyBaseFragment {

    /**
     * Takes no arguments, so every instance behaves the same.
     */
    public static AttentionCompetitionFragment newInstance() {
        return new AttentionCompetitionFragment();
    }

    @Override
    public void onResume() {
        // Runs on every resume, including a return to this tab, so the sections are switched again
        // each time.
        super.onResume();
        // shown in the tab's place: the followed games show, the other section hides
        getActivity().findViewById(R.id.competition_section).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.team_section).setVisibility(View.GONE);
    }
}
