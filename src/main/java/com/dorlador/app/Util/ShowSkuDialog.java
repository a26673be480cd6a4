/*
 * Shows a full-width dialog at the bottom of the screen with a wheel picker over a list of
 * strings, and reports the chosen index and text when the confirm view is tapped. showDialog
 * builds the view, seeds the choice with the first entry and shows the dialog. onItemSelected
 * updates the shared position and str fields as the wheel moves, and onClick passes them to the
 * registered listener before dismissing.
 */
package com.dorlador.app.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorlador.app.R;

import java.util.List;

public class ShowSkuDialog extends Dialog implements View.OnClickListener, WheelPicker.OnItemSelectedListener {

    private Context mContext;
    private TextView tvCancel;
    private TextView tvEnsure;
    private WheelPicker wheelPicker;
    private View dialogView;

    /**
     * Text of the current choice; it stays empty if showDialog gets an empty list, so confirming
     * then passes an empty string.
     */
    private String str = "";
    /**
     * Index of the current choice; its default of 0 matches the first entry that str is seeded
     * with until the wheel reports a selection.
     */
    private int position;
    private dialogOnClickListener dialogOnClickListener;

    public ShowSkuDialog(Context context) {
        super(context, R.style.my_dialog);
        mContext = context;
    }

    public void showDialog(List<String> strTypeList) {
        // Seeded here because onItemSelected is only called when the wheel reports a selection, so
        // confirming without scrolling gives position 0 and the first string.
        if (strTypeList.size() > 0) str = strTypeList.get(0);
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sku_layout, null);
        tvCancel = ViewHolderUtil.find(dialogView, R.id.tv_cancel);
        tvEnsure = ViewHolderUtil.find(dialogView, R.id.tv_sure);
        wheelPicker = ViewHolderUtil.find(dialogView, R.id.wellType);

        tvCancel.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);
        wheelPicker.setOnItemSelectedListener(this);

        wheelPicker.setData(strTypeList);

        setCanceledOnTouchOutside(true);//外部点击取消
        setContentView(dialogView);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);// 设置dialog的位置在底部
        window.setWindowAnimations(R.style.dialogstyle);//设置窗口弹出动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 全屏设置
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        WindowManager.LayoutParams lp = window.getAttributes();
        mContext.getResources().getDisplayMetrics();
        // Full width with bottom gravity makes the dialog span the bottom edge of the screen, and
        // the height wraps the inflated layout.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置dialog宽度为屏幕的宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        show();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            // The listener is optional; without one, confirming only dismisses the dialog.
            if (dialogOnClickListener != null) {
                dialogOnClickListener.dialogOnClickListener(position, str);
            }
            dismiss();
        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        this.position = position;
        str = String.valueOf(data);
    }

    /**
     * Must be set before the confirm tap for the choice to be delivered; a later call replaces the
     * earlier listener.
     */
    public void setDialogOnClickListener(dialogOnClickListener dialogOnClickListener) {
        this.dialogOnClickListener = dialogOnClickListener;
    }

    public interface dialogOnClickListener {
        void dialogOnClickListener(int position, String str);
    }

}
