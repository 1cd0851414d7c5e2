/*
 * Click handler that opens HelpActivity from PersonageFragment for every user, logged in or not.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;

import com.lorvotix.client.ui.HelpActivity;

/**
 * Help entry; it opens without any login check.
 */
class HelpClickListener implements View.OnClickListener {
    final PersonageFragment fragment;

    HelpClickListener(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(HelpActivity.class);

    }
}
