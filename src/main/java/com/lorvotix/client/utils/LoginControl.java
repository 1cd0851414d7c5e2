/*
 * Answers whether a user is logged in by reading the uid from the "userinfo" preferences group on
 * every call. getInstance builds a new object each time and keeps only the application context, so
 * no login state is cached.
 */
package com.lorvotix.client.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Whether a user is logged in: a login stores the uid, a logout empties it.
 */
public class LoginControl {

    private final Context context;

    private LoginControl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LoginControl getInstance(Context context) {
        return new LoginControl(context);
    }

    public boolean isLogin() {
        String uid = MyConfig.getString(context, "userinfo", "uid");
        // An empty uid and "0" both count as logged out.
        return !TextUtils.isEmpty(uid) && !"0".equals(uid);
    }
}
