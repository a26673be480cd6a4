/*
 * Assembles a dialog from values gathered in a Builder. Each setter stores one value and returns
 * the builder for chaining, and create lays out a white vertical panel with the title, the content
 * view and a button row, adding each part only when it was set. Every button click is forwarded to
 * the caller's DialogInterface.OnClickListener with the dialog and that button's BUTTON_NEGATIVE
 * or BUTTON_POSITIVE code.
 */
package com.dorlador.app.widget.ImageDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a caller-given content view and up to two buttons, built by Builder.
 * A button only calls its listener; the listener decides whether to dismiss the dialog.
 */
public class CustomDialogCommon extends Dialog {

    public CustomDialogCommon(Context context) {
        super(context);
        // The window feature must be requested before any content is set; create calls
        // setContentView only after the dialog has been constructed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Holds the parts until create; all of them are optional, and null means that part is left
     * out.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private View contentView;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog, but the same content view cannot sit in two dialogs, since
         * a View has only one parent.
         */
        public CustomDialogCommon create() {
            final CustomDialogCommon dialog = new CustomDialogCommon(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(pad, pad, pad, pad);
                root.addView(titleView);
            }
            // The content view spans the full width and keeps its own height.
            if (contentView != null) {
                root.addView(contentView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout buttons = new LinearLayout(context);
            // Negative is added first, so it sits on the left and positive on the right; when only
            // one is set, it takes the whole row.
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, pad);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, pad);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private void addButton(final CustomDialogCommon dialog, LinearLayout buttons, String text,
                               final DialogInterface.OnClickListener listener, final int which, int pad) {
            // A null text means that button was never set, so it is left out.
            if (text == null) {
                return;
            }
            TextView button = new TextView(context);
            button.setText(text);
            button.setGravity(Gravity.CENTER);
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing, and the dialog stays open.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
            // Zero width with weight 1 splits the row equally between the buttons present.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
