package com.dorlador.app.widget.PopUpWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * A small popup listing lines of text (e.g. planned visit dates, a rejection reason) under the
 * view it is shown for; a touch outside closes it.
 */
public class AddTaskDateInfoPopup extends PopupWindow {

    public AddTaskDateInfoPopup(Context context, List<String> lines) {
        super(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        for (String line : lines) {
            TextView text = new TextView(context);
            text.setText(line);
            text.setTextColor(Color.DKGRAY);
            text.setPadding(0, pad / 2, 0, pad / 2);
            list.addView(text);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Shows the popup below anchor. */
    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }
}
