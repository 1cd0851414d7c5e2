/*
 * Fetches the game's rules when the header's rule icon is tapped; the dialog opens once they
 * arrive.
 */
package com.lorvotix.client.ui;

import android.view.View;

class RuleClickListener implements View.OnClickListener {

    final FootballBSActivity activity;

    RuleClickListener(FootballBSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRules();
    }
}
