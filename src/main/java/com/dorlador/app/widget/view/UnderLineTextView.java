package com.dorlador.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a coloured line along its bottom edge, used as a tab whose line marks the
 * chosen one (Color.TRANSPARENT hides the line).
 */
public class UnderLineTextView extends TextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnderLineTextView(Context context) {
        this(context, null);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.TRANSPARENT);
    }

    public void setUnderLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), linePaint);
    }
}
