/*
 * Routes a tap on PersonageFragment's prize entry. At click time, LoginControl picks which of two
 * activities opens through the fragment's openActivity helper.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;

import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.ui.MyPrizeActivity;
import com.lorvotix.client.utils.LoginControl;

/**
 * Prize entry. It needs login; logged-out users are sent to LoginAndRegistActivity instead.
 */
class PrizeClickListener implements View.OnClickListener {
    final PersonageFragment fragment;

    PrizeClickListener(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This is checked on every tap, so logging in later takes effect without rebuilding the
        // listener. A stored uid that is empty or "0" counts as logged out.
        if (LoginControl.getInstance(fragment.getActivity()).isLogin()) {
            fragment.openActivity(MyPrizeActivity.class);
        } else {
            fragment.openActivity(LoginAndRegistActivity.class);
        }
    }
}
