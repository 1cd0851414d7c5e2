/*
 * Click handler for the avatar in PersonageFragment; it reads the login state on every click.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;

import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.utils.LoginControl;

/**
 * Avatar click. Logged-in users get the photo source dialog; everyone else is sent to login or
 * registration.
 */
class AvatarClickListener implements View.OnClickListener {
    final PersonageFragment fragment;

    AvatarClickListener(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (LoginControl.getInstance(fragment.getActivity()).isLogin()) {
            // The dialog belongs to the fragment, which must have built it before the first click.
            fragment.dialog.show();
        } else {
            fragment.openActivity(LoginAndRegistActivity.class);
        }

    }
}
