package com.lorvotix.client.ui.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class RegistFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.fragment.RegistFragment target, Object source) {
        target.mobileEt = (EditText) finder.findRequiredView(source, R.id.account_mobile, "field 'mobileEt'");
        target.passwordEt = (EditText) finder.findRequiredView(source, R.id.account_password, "field 'passwordEt'");
        target.registBtn = (Button) finder.findRequiredView(source, R.id.account_regist, "field 'registBtn'");
        target.toLoginTv = (TextView) finder.findRequiredView(source, R.id.account_to_login, "field 'toLoginTv'");
    }

    public static void reset(com.lorvotix.client.ui.fragment.RegistFragment target) {
        target.mobileEt = null;
        target.passwordEt = null;
        target.registBtn = null;
        target.toLoginTv = null;
    }
}
