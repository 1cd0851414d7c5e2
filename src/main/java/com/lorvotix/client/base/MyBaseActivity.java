/*
 * Gives each screen a new request builder bound to it on every call, and one MaterialUIUtils made
 * on first use, so showLoading and hideLoading from different handlers act on the same dialog.
 */
package com.lorvotix.client.base;

import android.app.Activity;

import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.utils.MaterialUIUtils;

/**
 * Base of the screens: a request builder per request and one loading dialog.
 */
public class MyBaseActivity extends Activity {

    private MaterialUIUtils materialUIUtils;

    public BtwVolley createBtwVolley() {
        return BtwVolley.with(this);
    }

    public MaterialUIUtils getMaterialUIUtils() {
        if (materialUIUtils == null) {
            materialUIUtils = new MaterialUIUtils(this);
        }
        return materialUIUtils;
    }
}
