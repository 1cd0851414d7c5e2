/*
 * Keeps the running Application in a static field during onCreate, so code without a Context can
 * reach it. It reads the stored image and web hosts and the update version numbers through
 * MyConfig, and reads the installed version code from the package manager. getInstance() returns
 * null until onCreate has run.
 */
package com.lorvotix.client.base;

import android.app.Application;
import android.content.pm.PackageManager;

import com.lorvotix.client.utils.MyConfig;

/**
 * The application: the one place the screens reach the stored hosts and versions through.
 */
public class YDApplication extends Application {

    private static YDApplication instance;

    public static YDApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Base of every image path in the replies: the config's qiniu_img_url. */
    public String getImageBaseUrl() {
        return MyConfig.getString(this, "userinfo", "qiniuurl");
    }

    /** Host of the app's news pages: the config's mobile_url. */
    public String getWebHost() {
        return MyConfig.getString(this, "userinfo", "newsurl");
    }

    public int getVersionCode() {
        try {
            // The installed versionCode of this package, or 0 when the package lookup fails.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public int getLatestVersionCode() {
        // Both version codes are read from the "updateinfo" store, unlike the hosts, which come
        // from "userinfo".
        return MyConfig.getInt(this, "updateinfo", "latestversion");
    }

    public int getMinVersionCode() {
        return MyConfig.getInt(this, "updateinfo", "lowestversion");
    }
}
