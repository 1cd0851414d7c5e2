// Stand-in for Vitamio's VideoView, which no registry serves: only the members this app calls.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

/**
 * The platform's android.widget.VideoView (setVideoURI, requestFocus, start, stopPlayback,
 * getHolder and setLayoutParams are its own). Listeners get the player as a Vitamio MediaPlayer.
 */
public class VideoView extends android.widget.VideoView {

    /** The setVideoLayout value that fills the view, ignoring the video's aspect ratio. */
    private static final int LAYOUT_STRETCH = 2;

    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    private int videoLayout;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer player) {
                final MediaPlayer wrapped = new MediaPlayer(player);
                player.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
                        if (bufferingListener != null) {
                            bufferingListener.onBufferingUpdate(wrapped, percent);
                        }
                    }
                });
                if (preparedListener != null) {
                    preparedListener.onPrepared(wrapped);
                }
            }
        });
    }

    public void setMediaController(MediaController controller) {
        super.setMediaController(controller.getControls());
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer player) {
                // Each callback gets a fresh wrapper, unlike Vitamio, which hands every listener
                // its one player, so a player kept from onPrepared is not the same object seen
                // here.
                listener.onCompletion(new MediaPlayer(player));
            }
        });
    }

    public void setOnInfoListener(final MediaPlayer.OnInfoListener listener) {
        super.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer player, int what, int extra) {
                return listener.onInfo(new MediaPlayer(player), what, extra);
            }
        });
    }

    /**
     * layout 2 fills the space the view is given; any other value keeps the video's aspect ratio,
     * as the platform view does. aspectRatio is unused.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        videoLayout = layout;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only layout 2 differs, unlike Vitamio, where 0 shows the video at its own size and 3
        // crops it to fill the view.
        if (videoLayout == LAYOUT_STRETCH) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
