// Stand-in for Vitamio's MediaPlayer, which no registry serves: only the members this app calls.
package io.vov.vitamio;

import android.media.PlaybackParams;
import android.os.Build;

/**
 * Hands on to the platform's android.media.MediaPlayer.
 */
public class MediaPlayer {

    public static final int MEDIA_INFO_BUFFERING_END = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END;

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mediaPlayer);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mediaPlayer);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mediaPlayer, int percent);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mediaPlayer, int what, int extra);
    }

    private final android.media.MediaPlayer player;

    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    /** Plays at speed times the normal rate (Android 6.0 and later). */
    public void setPlaybackSpeed(float speed) {
        // Below Android 6.0 the speed is ignored, unlike Vitamio, whose own player changes speed
        // on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams params = player.getPlaybackParams();
            player.setPlaybackParams(params.setSpeed(speed));
        }
    }
}
