/*
 * Click handler for the cancel button of the dialog shown before a video plays in
 * DetailResultFragment; it dismisses that dialog and does nothing else.
 */
package com.lorvotix.client.ui.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * "取消播放" button: closes the dialog only. Nothing plays and the icon stays as it was.
 */
class CancelPlayClickListener implements View.OnClickListener {
    final DetailResultFragment fragment;
    final Dialog dialog;

    CancelPlayClickListener(DetailResultFragment fragment, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
