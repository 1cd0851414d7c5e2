/*
 * Click handler for the continue button of the play dialog; the video URL is fixed when the
 * listener is built.
 */
package com.lorvotix.client.ui.fragment;

import android.app.Dialog;
import android.view.View;

import com.lorvotix.client.R;

/**
 * "继续播放" button: closes the dialog, then plays the video that was tapped.
 */
class ContinuePlayClickListener implements View.OnClickListener {
    final DetailResultFragment fragment;
    final Dialog dialog;
    final String url;

    ContinuePlayClickListener(DetailResultFragment fragment, Dialog dialog, String url) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, then the video plays through the fragment's
        // gameInfoActivity with the stored url.
        dialog.dismiss();
        fragment.gameInfoActivity.playVideo(url);
        // Shows the bf icon once playback has been handed to the activity.
        fragment.videoIv.setImageResource(R.drawable.bf);
    }
}
