/*
 * Click handler for the lottery entry of PersonageFragment that picks one of two activities by
 * login state.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;

import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.ui.MyLotteryActivity;
import com.lorvotix.client.utils.LoginControl;

/**
 * Lottery entry. It needs login; logged-out users are sent to LoginAndRegistActivity instead.
 */
class LotteryClickListener implements View.OnClickListener {
    final PersonageFragment fragment;

    LotteryClickListener(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Login is checked at click time, so logging in later takes effect without rebinding the
        // listener.
        if (LoginControl.getInstance(fragment.getActivity()).isLogin()) {
            fragment.openActivity(MyLotteryActivity.class);
        } else {
            fragment.openActivity(LoginAndRegistActivity.class);
        }
    }
}
