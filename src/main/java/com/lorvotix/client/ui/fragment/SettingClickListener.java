/*
 * Opens SettingActivity through the owning PersonageFragment's openActivity helper whenever its
 * view is tapped, passing only the class.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;

import com.lorvotix.client.ui.SettingActivity;

/**
 * Settings entry; it opens without any login check.
 */
class SettingClickListener implements View.OnClickListener {
    final PersonageFragment fragment;

    SettingClickListener(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(SettingActivity.class);

    }
}
