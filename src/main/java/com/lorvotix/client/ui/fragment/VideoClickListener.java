/*
 * Decides what a tap on DetailResultFragment's video background does. The video type and url come
 * from the StokeEntity given at construction, never from fragment.strokeEntity. A newer reply
 * therefore needs a new listener before its video plays. Type 1 plays in place, guarded by a Wi-Fi
 * check; every other type opens a separate screen.
 */
package com.lorvotix.client.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lorvotix.client.R;
import com.lorvotix.client.model.StokeEntity;
import com.lorvotix.client.ui.SurprisedActivity;
import com.lorvotix.client.utils.NetUtil;

/**
 * Tap on the video background, bound to the response it was created with.
 */
class VideoClickListener implements View.OnClickListener {
 final DetailResultFragment fragment;
/**
 * Captured per listener; read again on every tap.
 */
final StokeEntity stokeEntity;

    VideoClickListener(DetailResultFragment fragment, StokeEntity stokeEntity) {
        super();
        this.fragment = fragment;
        this.stokeEntity = stokeEntity;
    }

    @Override
    public void onClick(View v) {
        // Type 1 plays inside GameInfoActivity. Any other type opens SurprisedActivity with the
        // URL under "key_url".
        if (stokeEntity.data.video.videoType == 1) {
            // off WIFI, ask before playing in place
            if (NetUtil.isWifiConnected(fragment.getActivity())) {
                // On Wi-Fi, GameInfoActivity plays the video at once and the background icon is
                // swapped to R.drawable.bf.
                fragment.gameInfoActivity.playVideo(stokeEntity.data.video.url);
                fragment.videoIv.setImageResource(R.drawable.bf);
            } else {
                // The video is started later by ContinuePlayClickListener with this response's url.
                fragment.showAlertDialog("温馨提示", "您正在使用非WIFI网络播放，继续播放将产生流量费用", stokeEntity.data.video.url);
            }
        } else {
            // The url travels as the string extra "key_url", which SurprisedActivity must read
            // under the same key.
            Intent intent = new Intent(fragment.getActivity(), SurprisedActivity.class);
            intent.putExtra("key_url", stokeEntity.data.video.url);
            fragment.startActivity(intent);
        }

    }
}
