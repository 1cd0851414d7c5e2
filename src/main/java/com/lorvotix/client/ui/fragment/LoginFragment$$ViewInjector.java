package com.lorvotix.client.ui.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

/**
 * Binds LoginFragment's mobile and password fields, submit button and switch text to their views
 * in the source through ButterKnife's Finder; reset sets all four back to null. A missing id makes
 * findRequiredView fail with the quoted field name.
 */
public class LoginFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.fragment.LoginFragment target, Object source) {
        target.mobileEt = (EditText) finder.findRequiredView(source, R.id.account_mobile, "field 'mobileEt'");
        target.passwordEt = (EditText) finder.findRequiredView(source, R.id.account_password, "field 'passwordEt'");
        target.submitBtn = (Button) finder.findRequiredView(source, R.id.account_submit, "field 'submitBtn'");
        target.switchTv = (TextView) finder.findRequiredView(source, R.id.account_switch, "field 'switchTv'");
    }

    public static void reset(com.lorvotix.client.ui.fragment.LoginFragment target) {
        target.mobileEt = null;
        target.passwordEt = null;
        target.submitBtn = null;
        target.switchTv = null;
    }
}
