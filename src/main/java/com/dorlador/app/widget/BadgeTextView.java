/*
 * Draws a red dot over the text when the badge flag is set; setBadgeShown toggles the flag and
 * requests a redraw.
 */
package com.dorlador.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that can show a small red dot at its top right corner, e.g. for unread notices.
 */
public class BadgeTextView extends TextView {

    private boolean badgeShown;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
    }

    public void setBadgeShown(boolean shown) {
        // Redraws only when the flag actually changes.
        if (badgeShown != shown) {
            badgeShown = shown;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeShown) {
            // Four density-independent pixels: on a density-2 screen the radius is 8 px.
            float radius = 4 * getResources().getDisplayMetrics().density;
            // The dot's centre sits two radii inside the right and top padding edges.
            canvas.drawCircle(getWidth() - getPaddingRight() - radius * 2, getPaddingTop() + radius * 2, radius, badgePaint);
        }
    }
}
