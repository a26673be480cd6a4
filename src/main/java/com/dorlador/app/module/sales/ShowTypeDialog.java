/*
 * A bottom-anchored dialog that shows a list of strings on a wheel picker and, when the confirm
 * text is tapped, reports the chosen index and text to an optional listener. showDialog inflates
 * and shows a new view on each call. The wheel's selection callback keeps position and selected up
 * to date, and onClick reads them on confirm.
 */
package com.dorlador.app.module.sales;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;

import java.util.List;

public class ShowTypeDialog extends Dialog implements View.OnClickListener, WheelPicker.OnItemSelectedListener {

    private static final String TAG = ShowTypeDialog.class.getSimpleName();

    private Context mContext;
    private int position;
    private String selected;
    private WheelPicker wheelPicker;
    private boolean isCycle = true;
    private TextView tvCancel, tvEnsure, tvTitle;
    /**
     * Default title used by the one-argument constructor; the four-argument constructor replaces
     * it, along with the cycle flag and the text size.
     */
    private String title = "报销类型";
    /**
     * Text size in dp, converted to pixels in showDialog.
     */
    private int itemSize = 18;
    private View dialogView;

    public ShowTypeDialog(Context context) {
        super(context, R.style.my_dialog);
        this.mContext = context;
    }

    public ShowTypeDialog(Context context, String title, boolean cycle, int itemSize) {
        super(context, R.style.my_dialog);
        this.mContext = context;
        this.title = title;
        this.isCycle = cycle;
        this.itemSize = itemSize;
    }

    /**
     * The list must have at least one item, because get(0) throws on an empty list. Position and
     * selected are reset to the first item, so confirming without scrolling reports 0 and that
     * item.
     */
    public void showDialog(List<String> list) {
        position = 0;
        selected = list.get(0);
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout, null);
        tvCancel = ViewHolderUtil.find(dialogView, R.id.tv_cancel);
        tvTitle = ViewHolderUtil.find(dialogView, R.id.tv_title);
        tvEnsure = ViewHolderUtil.find(dialogView, R.id.tv_sure);
        wheelPicker = ViewHolderUtil.find(dialogView, R.id.wellType);
        tvTitle.setText(title);
        tvCancel.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);
        wheelPicker.setOnItemSelectedListener(this);
        wheelPicker.setData(list);
        wheelPicker.setCyclic(isCycle);
        DisplayMetrics metric = getContext().getResources().getDisplayMetrics();
        // Converts itemSize from dp to pixels with integer math; for example, 18 at 480 dpi gives
        // 18 * 480 / 160 = 54.
        wheelPicker.setItemTextSize(itemSize * metric.densityDpi / 160);
        this.setCanceledOnTouchOutside(true);//支持点外区域消失
        this.setContentView(dialogView);
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogstyle);
        // Zero decor padding, together with the MATCH_PARENT width set below, lets the dialog span
        // the full screen width.
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams lp = win.getAttributes();
        mContext.getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        this.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Confirm reports the last values set by onItemSelected and then closes the
                // dialog, whether or not a listener is set.
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onDialogClickListener(position, selected);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        this.position = position;
        this.selected = String.valueOf(data);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mOnDialogClickListener = listener;
    }

    private OnDialogClickListener mOnDialogClickListener;

    public interface OnDialogClickListener {
        void onDialogClickListener(int position, String selected);
    }
}
