package com.lorvotix.client.ui.fragment;

import android.view.View;

import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.ui.MyPrizeActivity;
import com.lorvotix.client.utils.LoginControl;

/**
 * Prize entry. It needs login; logged-out users are sent to LoginAndRegistActivity instead.
 */
class PersonageFragment$6 implements View.OnClickListener {
    final PersonageFragment fragment;

    PersonageFragment$6(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (LoginControl.getInstance(fragment.getActivity()).isLogin()) {
            fragment.openActivity(MyPrizeActivity.class);
        } else {
            fragment.openActivity(LoginAndRegistActivity.class);
        }
    }
}
