/*
 * Draws its whole state in onDraw from isChecked and isEnabled: a pill-shaped track coloured by
 * the checked state, and a white knob at the right end when checked or at the left end when not.
 */
package com.dorlador.app.widget.Switch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a rounded track with a round knob: a tap toggles it and reports to
 * the CompoundButton.OnCheckedChangeListener; while disabled it is drawn faded and ignores taps.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 28 dp; resolveSize keeps an exact size from the parent and shrinks to fit
        // an at-most limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Redraws so the faded alpha appears as soon as the enabled state changes.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float inset = height / 14f;
        track.set(0, 0, getWidth(), height);
        paint.setColor(isChecked() ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        // setAlpha must follow setColor, because setColor also sets the alpha from the colour.
        paint.setAlpha(isEnabled() ? 255 : 110);
        canvas.drawRoundRect(track, height / 2f, height / 2f, paint);
        // With height 28, the inset is 2 and the radius 12, so the knob centre is 14 from the left
        // edge when off and 14 from the right edge when on.
        float radius = height / 2f - inset;
        float cx = isChecked() ? getWidth() - inset - radius : inset + radius;
        paint.setColor(Color.WHITE);
        paint.setAlpha(isEnabled() ? 255 : 180);
        canvas.drawCircle(cx, height / 2f, radius, paint);
    }
}
