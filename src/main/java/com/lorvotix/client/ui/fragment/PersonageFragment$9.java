package com.lorvotix.client.ui.fragment;

import android.view.View;

import com.lorvotix.client.ui.SettingActivity;

/**
 * Settings entry; it opens without any login check.
 */
class PersonageFragment$9 implements View.OnClickListener {
    final PersonageFragment fragment;

    PersonageFragment$9(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(SettingActivity.class);

    }
}
