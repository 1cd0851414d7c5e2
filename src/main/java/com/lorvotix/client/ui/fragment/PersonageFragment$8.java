package com.lorvotix.client.ui.fragment;

import android.view.View;

import com.lorvotix.client.ui.HelpActivity;

/**
 * Help entry; it opens without any login check.
 */
class PersonageFragment$8 implements View.OnClickListener {
    final PersonageFragment fragment;

    PersonageFragment$8(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(HelpActivity.class);

    }
}
