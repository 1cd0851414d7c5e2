/*
 * Owns one ProgressDialog per instance, created on the first showLoading and reused afterwards.
 * Request handlers call showLoading from onStart and hideLoading from onFinish. Nothing counts
 * callers, so a single hideLoading dismisses the dialog however many shows came before.
 */
package com.lorvotix.client.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The blocking "loading" dialog a screen shows while a request runs; showing or hiding twice is harmless.
 */
public class MaterialUIUtils {

    private final Context context;
    private ProgressDialog dialog;

    public MaterialUIUtils(Context context) {
        this.context = context;
    }

    public void showLoading() {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            // Not cancelable, so the back key can't dismiss it; only hideLoading does.
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
