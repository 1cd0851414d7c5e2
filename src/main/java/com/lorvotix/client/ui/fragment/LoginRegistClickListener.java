/*
 * Click handler for the login/register row of PersonageFragment; it does no login check of its
 * own.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;

import com.lorvotix.client.ui.LoginAndRegistActivity;

/**
 * Login/register row, which showUserInfo makes visible only while logged out. It always opens
 * LoginAndRegistActivity.
 */
class LoginRegistClickListener implements View.OnClickListener {
    final PersonageFragment fragment;

    LoginRegistClickListener(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(LoginAndRegistActivity.class);
    }
}
