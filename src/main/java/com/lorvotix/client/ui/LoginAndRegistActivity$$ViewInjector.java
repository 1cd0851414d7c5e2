/*
 * Binds the fragment container of LoginAndRegistActivity by resource id in inject and releases it
 * in reset by setting the field to null; the two methods must keep covering the same field.
 */
package com.lorvotix.client.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class LoginAndRegistActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.LoginAndRegistActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
        target.mFlContainer = (FrameLayout) view;
    }

    public static void reset(com.lorvotix.client.ui.LoginAndRegistActivity target) {
        target.mFlContainer = null;
    }
}
