/*
 * Click handler for the attention entry of PersonageFragment that picks one of two activities by
 * login state.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;

import com.lorvotix.client.ui.AttentionActivity;
import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.utils.LoginControl;

/**
 * Attention entry. It needs login; logged-out users are sent to LoginAndRegistActivity instead.
 */
class AttentionClickListener implements View.OnClickListener {
    final PersonageFragment fragment;

    AttentionClickListener(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Login is checked at click time, not when the listener is built, so logging in later
        // takes effect without rebinding it.
        if (LoginControl.getInstance(fragment.getActivity()).isLogin()) {
            fragment.openActivity(AttentionActivity.class);
        } else {
            fragment.openActivity(LoginAndRegistActivity.class);
        }
    }
}
