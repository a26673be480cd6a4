package com.dorlador.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round chart: a grey ring whose blue part shows a percentage (0 to 100) clockwise from the
 * top, with a caller-given value text in the middle.
 */
public class ProgressChart extends View {

    private float progress;
    private String value = "";
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ProgressChart(Context context) {
        this(context, null);
    }

    public ProgressChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#298BF4"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the drawn share in percent; values beyond 0..100 draw as an empty or full ring. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /** Sets the text drawn in the middle of the ring. */
    public void setValue(String value) {
        this.value = value == null ? "" : value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        ringPaint.setStrokeWidth(stroke);
        oval.set((getWidth() - size) / 2f + stroke / 2f, (getHeight() - size) / 2f + stroke / 2f,
                (getWidth() + size) / 2f - stroke / 2f, (getHeight() + size) / 2f - stroke / 2f);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#298BF4"));
        canvas.drawArc(oval, -90, 360f * Math.max(0f, Math.min(progress, 100f)) / 100f, false, ringPaint);
        textPaint.setTextSize(size / 5f);
        canvas.drawText(value, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
