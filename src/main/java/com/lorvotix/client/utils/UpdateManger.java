/*
 * Builds an update prompt from entries in the "updateinfo" preferences group. The message comes
 * from "changes", read when the dialog is built, and the link from "downloadurl", read when the
 * button is tapped. In forced mode the dialog can't be cancelled, has no second button, and closes
 * the calling Activity after opening the link.
 */
package com.lorvotix.client.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers the newer version the config names; a forced update can't be put off.
 */
public class UpdateManger {

    private final Context context;

    public UpdateManger(Context context) {
        this.context = context;
    }

    /**
     * The context must be able to host an AlertDialog, which means an Activity.
     */
    public void showUpdateDialog(final boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(force ? "必须更新到新版本" : "发现新版本")
                .setMessage(MyConfig.getString(context, "updateinfo", "changes"))
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = MyConfig.getString(context, "updateinfo", "downloadurl");
                        // ACTION_VIEW hands the url to whichever app handles it, typically a
                        // browser.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        // Finishing applies only when the context is an Activity; otherwise a
                        // forced prompt just opens the link.
                        if (force && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                });
        if (!force) {
            // A null listener still dismisses the dialog when the button is tapped.
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
