// Stand-in for Vitamio's MediaController, which no registry serves: only the members this app
// calls.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A place in the layout; the controls themselves are the platform's
 * android.widget.MediaController, which shows over the video it is given to.
 */
public class MediaController extends FrameLayout {

    private android.widget.MediaController controls;

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the platform controls. */
    public View makeControllerView() {
        return new android.widget.MediaController(getContext());
    }

    /** Takes view, made by makeControllerView, as the controls. */
    public void initControllerView(View view) {
        controls = (android.widget.MediaController) view;
    }

    android.widget.MediaController getControls() {
        return controls;
    }
}
