/*
 * Repaints on each setProgress. It draws a full background ring, then an arc over it whose sweep
 * is the clamped progress share of 360 degrees, then the progress as text in the centre. Ring
 * width and text size scale with the view's shorter side.
 */
package com.dorlador.app.widget.ProcessBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top by a percentage (0 to 100), with the percentage
 * written in its middle.
 */
public class RoundProgressBar extends View {

    private float progress;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#FD3C35"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the filled share in percent; values beyond 0..100 draw as an empty or full ring. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        ringPaint.setStrokeWidth(stroke);
        // The square of side size is centred and inset by half the stroke so the ring stays inside
        // the view: a 200 by 100 view gives size 100, stroke 10 and oval (55, 5, 145, 95).
        oval.set((getWidth() - size) / 2f + stroke / 2f, (getHeight() - size) / 2f + stroke / 2f,
                (getWidth() + size) / 2f - stroke / 2f, (getHeight() + size) / 2f - stroke / 2f);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#FD3C35"));
        // The arc starts at -90 degrees, the top, and progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * Math.max(0f, Math.min(progress, 100f)) / 100f, false, ringPaint);
        // Whole values drop the decimal part, so 42 shows as 42% and 42.5 as 42.5%.
        String text = (progress == (int) progress ? String.valueOf((int) progress) : String.valueOf(progress)) + "%";
        textPaint.setTextSize(size / 5f);
        // Shifting the baseline by half of ascent plus descent centres the text vertically.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
