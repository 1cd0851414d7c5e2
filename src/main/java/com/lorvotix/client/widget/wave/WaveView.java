/*
 * Draws a grey background, then, for progress above 0, a fill from the progress level down to the
 * bottom whose top edge is a single wave, and finally the percentage centred over both.
 */
package com.lorvotix.client.widget.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lorvotix.client.R;

/**
 * Fills itself from the bottom to progress percent, with a wave along the top of the fill, and
 * shows the value as "45 %".
 */
public class WaveView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(getResources().getColor(R.color.widget_light_grey));
        wavePaint.setColor(getResources().getColor(R.color.widget_wave));
        textPaint.setColor(getResources().getColor(R.color.widget_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.widget_tab_text));
    }

    /** progress in percent, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, backPaint);
        if (progress > 0) {
            // Distance from the top to the fill line: with h 200 and progress 45 it is 200 * 55 /
            // 100 = 110.
            float level = h * (100 - progress) / 100f;
            // A twentieth of the height, but never more than level, so at 100 % the crest stays
            // inside the view; h 200 gives 10.
            float amplitude = Math.min(h / 20f, level);
            path.reset();
            path.moveTo(0, level);
            // One wave across the width: a crest and a trough.
            path.quadTo(w / 4f, level - amplitude, w / 2f, level);
            path.quadTo(w * 3 / 4f, level + amplitude, w, level);
            path.lineTo(w, h);
            path.lineTo(0, h);
            path.close();
            canvas.drawPath(path, wavePaint);
        }
        // Ascent is negative, so this centres the text vertically on the middle of the view.
        float baseline = h / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + " %", w / 2f, baseline, textPaint);
    }
}
