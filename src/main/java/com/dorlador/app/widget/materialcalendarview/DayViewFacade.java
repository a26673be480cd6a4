package com.dorlador.app.widget.materialcalendarview;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * What decorators may change on one day cell: the cell background, spans on the day number, and
 * short coloured marks on a line under the number.
 */
public class DayViewFacade {

    Drawable background;
    final List<Object> spans = new ArrayList<>();
    final SpannableStringBuilder marks = new SpannableStringBuilder();

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    /** A span (e.g. a ForegroundColorSpan) for the day number. */
    public void addSpan(Object span) {
        spans.add(span);
    }

    /** Adds a mark in color to the line under the day number. */
    public void addMark(CharSequence text, int color) {
        if (marks.length() > 0) {
            marks.append(' ');
        }
        int start = marks.length();
        marks.append(text);
        marks.setSpan(new ForegroundColorSpan(color), start, marks.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
