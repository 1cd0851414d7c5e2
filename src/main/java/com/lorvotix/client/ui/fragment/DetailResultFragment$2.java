package com.lorvotix.client.ui.fragment;

import android.app.Dialog;
import android.view.View;

import com.lorvotix.client.R;

/**
 * "继续播放" button: closes the dialog, then plays the video.
 */
class DetailResultFragment$2 implements View.OnClickListener {
    final DetailResultFragment fragment;
    final Dialog dialog;

    DetailResultFragment$2(DetailResultFragment fragment, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Uses the latest stored response, which must still have a video.
        fragment.gameInfoActivity.playVideo(fragment.strokeEntity.data.video.url);
        // Shows the bf icon once playback has been handed to the activity.
        fragment.videoIv.setImageResource(R.drawable.bf);
    }
}
