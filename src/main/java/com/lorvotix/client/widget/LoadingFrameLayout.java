package com.lorvotix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvotix.client.R;

/**
 * Holds a screen's content and lays one of loading, a message or an error over it. The content
 * views are never touched; only the cover above them changes. It starts on the content.
 */
public class LoadingFrameLayout extends FrameLayout {

    private LinearLayout cover;
    private ProgressBar progress;
    private TextView message;
    private Button retry;
    private View.OnClickListener retryListener;

    public LoadingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        show(true, null, false);
    }

    /** Takes the cover away. The flag is unused: every caller passes false. */
    public void showContent(boolean unused) {
        if (cover != null) {
            cover.setVisibility(GONE);
        }
    }

    /** The text with a retry button. */
    public void showError(String text) {
        show(false, text, true);
    }

    /** The text, with the retry button only when retry is true. */
    public void showMessage(String text, boolean retry) {
        show(false, text, retry);
    }

    /**
     * A retry click first returns to the content, then calls the listener, so a screen that does
     * not call showContent after a successful retry is not left covered.
     */
    public void setRetryButtonClickListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    private void show(boolean loading, String text, boolean withRetry) {
        if (cover == null) {
            buildCover();
        }
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setVisibility(text == null ? GONE : VISIBLE);
        message.setText(text);
        retry.setVisibility(withRetry ? VISIBLE : GONE);
        cover.setVisibility(VISIBLE);
        cover.bringToFront();
    }

    /** The cover is added on first use, above the content children from the XML. */
    private void buildCover() {
        Context context = getContext();
        cover = new LinearLayout(context);
        cover.setOrientation(LinearLayout.VERTICAL);
        cover.setGravity(Gravity.CENTER);
        cover.setBackgroundResource(R.color.widget_cover);
        // Takes the touches, so the content below cannot be used while covered.
        cover.setClickable(true);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setTextColor(getResources().getColor(R.color.widget_text));
        message.setGravity(Gravity.CENTER);
        retry = new Button(context);
        retry.setText(R.string.widget_retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent(false);
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        cover.addView(progress);
        cover.addView(message);
        cover.addView(retry);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
