/*
 * Binds a list of ShopSellInfoUserModel rows to an item layout that shows a person's position,
 * name, phone and a training date range, with unbind, edit, replace and leave actions. The list is
 * swapped by update or grown by add, and getView installs every listener again on each bind so
 * that a recycled row acts on the model for its current position. A confirmed unbind or leave, a
 * replace tap on a row whose isOnJob is 0, and a tap on the position field are handed to four
 * optional listeners set from outside, and each call is skipped while its listener is null. The
 * two date pickers check locally that the start date never comes after the end date. Rows with no
 * user name are shown as editable entry rows with the action buttons hidden.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoUserModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShopSellUserAdapter extends BaseAdapter {
    private static final String TAG = "ShopSellUserAdapter";
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference: update stores the caller's list itself and getUserModels hands that same
     * list back, so changes made through either side show up in the other.
     */
    private List<ShopSellInfoUserModel> userModels;
    /**
     * Optional callbacks stay null until set through the setters at the end of the class; every
     * call site checks for null before calling one.
     */
    private OnUnbindClickListener onUnbindClickListener;
    private OnFireClickListener onFireClickListener;
    private OnReplaceClickListener onReplaceClickListener;
    private OnTypeClickListener onTypeClickListener;

    public interface OnUnbindClickListener {
        void onUnbindClickListener(ShopSellInfoUserModel model);
    }

    public interface OnReplaceClickListener {
        void onReplaceClickListener(ShopSellInfoUserModel model);
    }

    public interface OnFireClickListener {
        void onFireClickListener(ShopSellInfoUserModel model);
    }

    public interface OnTypeClickListener {
        void onTypeClickListener(EditText editText, ShopSellInfoUserModel model);
    }

    /**
     * The context must be an Activity: both date pickers cast it to Activity to show their pop-up
     * windows, and it also builds the confirmation dialogs.
     */
    public ShopSellUserAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        userModels = new ArrayList<>();
    }

    /**
     * Stores the given list itself and redraws; add later appends to this same list, so the list
     * must be modifiable if add is used.
     */
    public void update(List<ShopSellInfoUserModel> userModels) {
        this.userModels = userModels;
        notifyDataSetChanged();
    }

    public List<ShopSellInfoUserModel> getUserModels() {
        return userModels;
    }

    /**
     * Appends to whichever list is current, either the empty one from the constructor or the last
     * one passed to update.
     */
    public void add(ShopSellInfoUserModel userModel) {
        userModels.add(userModel);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userModels.size();
    }

    @Override
    public Object getItem(int position) {
        return userModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are recycled, so every listener is set again on each call; the final locals are
        // captured by those listeners, which ties each tap to the model and views of this bind.
        final ShopSellInfoUserModel userModel = userModels.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_sold_info, null);
        }
        final TextView btnUnbind = ViewHolderUtil.get(convertView, R.id.tv_sold_unbind);
        final TextView txtSoldEdit = ViewHolderUtil.get(convertView, R.id.tv_sold_edit);
        final TextView btnReplace = ViewHolderUtil.get(convertView, R.id.tv_sold_replace);
        final TextView btnFired = ViewHolderUtil.get(convertView, R.id.tv_sold_fired);

        // These three inputs are enabled only in edit mode or on blank entry rows; their enabled
        // state is set again further down on every bind.
        final EditText editUserPost = ViewHolderUtil.get(convertView, R.id.edit_user_post);
        final EditText editUserName = ViewHolderUtil.get(convertView, R.id.edit_user_name);
        final EditText editUserPhone = ViewHolderUtil.get(convertView, R.id.edit_user_phone);

        final TextView tvDateStart = ViewHolderUtil.get(convertView, R.id.tv_user_date_start);
        final TextView tvDateEnd = ViewHolderUtil.get(convertView, R.id.tv_user_date_end);
        final LinearLayout layoutStart = ViewHolderUtil.get(convertView, R.id.layout_train_start);
        final LinearLayout layoutEnd = ViewHolderUtil.get(convertView, R.id.layout_train_end);

        // Unbinding happens only after the user confirms in the dialog; the cancel button just
        // dismisses it.
        btnUnbind.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: userModel.getUserMobile()=" + userModel.getUserMobile());
                new AlertDialog.Builder(mContext)
                        .setTitle("确认解绑此账号？")
                        .setMessage("解绑后，当前账号将解除与此店的绑定关系")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (onUnbindClickListener != null) {
                                    onUnbindClickListener.onUnbindClickListener(userModel);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });

        // A tap on the position field edits nothing here; it passes both the field and the model
        // out so the caller can act on them.
        editUserPost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onTypeClickListener != null) {
                    onTypeClickListener.onTypeClickListener(editUserPost, userModel);
                }
            }
        });

        // Opens the picker on the current start date, or on today when the label is empty or still
        // shows the start-date placeholder.
        layoutStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Today is formatted as yyyy-MM-dd, the same pattern the picked dates are parsed
                // with below.
                String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                if (!tvDateStart.getText().toString().equals("") && !tvDateStart.getText().toString().equals("开始日期")) {
                    selectedDate = tvDateStart.getText().toString();
                } else {
                    Log.e(TAG, "layoutStart: selectedDate=" + selectedDate);
                }
                // The picker is built anew on each tap, so its year range follows the clock: in
                // year Y it spans Y-1 to Y+2.
                DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(mContext, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        Log.e(TAG, "onDatePickCompleted: dateDesc=" + dateDesc);
                        // While the end date is still its placeholder there is nothing to compare
                        // against, so the pick is taken as is. Otherwise both dates are parsed as
                        // yyyy-MM-dd and compared in milliseconds: a start equal to the end is
                        // accepted, and a later one is refused with a toast. If a parse fails, its
                        // value stays 0; for example, an empty end label gives time2 = 0, and any
                        // real start date is then refused.
                        if (tvDateEnd.getText().toString().equals("结束日期")) {
                            tvDateStart.setText(dateDesc);
                        } else {
                            long time2 = 0, time = 0;
                            try {
                                time = new SimpleDateFormat("yyyy-MM-dd").parse(dateDesc).getTime();
                                time2 = new SimpleDateFormat("yyyy-MM-dd").parse(tvDateEnd.getText().toString()).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (time2 < time) {//time2<time
                                Toast.makeText(mContext, "开始日期不可以大于结束日期", Toast.LENGTH_SHORT).show();
                            } else {
                                tvDateStart.setText(dateDesc);
                            }
                        }
                    }
                }).textConfirm("确认") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .dateChose(selectedDate) // date chose when init popwindow
                        .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 2) //max year in loop
                        .minYear(Calendar.getInstance().get(Calendar.YEAR) - 1) //min year in loop
                        .btnTextSize(14) // btn text size
                        .viewTextSize(20) // pick view text size
                        .colorCancel(Color.parseColor("#999999")) //color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .build();
                // Throws ClassCastException unless the adapter was built with an Activity context.
                pickerPopWin.showPopWin((Activity) mContext);
            }
        });

        // Mirrors the start picker, defaulting to today while the end label is empty or still
        // shows its placeholder.
        layoutEnd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                if (!tvDateEnd.getText().toString().equals("") && !tvDateEnd.getText().toString().equals("结束日期")) {
                    selectedDate = tvDateEnd.getText().toString();
                } else {
                    Log.e(TAG, "layoutEnd: selectedDate=" + selectedDate);
                }
                DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(mContext, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        Log.e(TAG, "onDatePickCompleted: dateDesc=" + dateDesc);
                        // The start label is parsed even when it shows its placeholder; that parse
                        // fails, time stays 0, and any end date then passes the check. An end
                        // equal to the start is allowed, and only an earlier one is refused with a
                        // toast.
                        long time2 = 0, time = 0;
                        try {
                            time = new SimpleDateFormat("yyyy-MM-dd").parse(tvDateStart.getText().toString()).getTime();
                            time2 = new SimpleDateFormat("yyyy-MM-dd").parse(dateDesc).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (time2 < time) {
                            Toast.makeText(mContext, "结束日期不可以小于开始日期", Toast.LENGTH_SHORT).show();
                        } else {
                            tvDateEnd.setText(dateDesc);
                        }
                    }
                }).textConfirm("确认") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .dateChose(selectedDate) // date chose when init popwindow
                        .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 2) //max year in loop
                        .minYear(Calendar.getInstance().get(Calendar.YEAR) - 1) //min year in loop
                        .btnTextSize(14) // btn text size
                        .viewTextSize(20) // pick view text size
                        .colorCancel(Color.parseColor("#999999")) //color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .build();
                pickerPopWin.showPopWin((Activity) mContext);
            }
        });
        Log.e(TAG, "Name=" + userModel.getUserName() + " & IsOnJob=" + userModel.getIsOnJob());
        Log.e(TAG, "txtSoldEdit=" + txtSoldEdit.getText());
        // The label is reset on every bind because it also holds the edit toggle's state, which is
        // read when the toggle is tapped; a recycled row would otherwise keep its last mode.
        txtSoldEdit.setText("编辑");
        // When isOnJob is 0, edit and leave are greyed out, the leave handler is removed and both
        // date areas stay disabled; of the listener-backed actions here, only replace forwards to
        // its listener.
        if (userModel.getIsOnJob() == 0) {
            txtSoldEdit.setTextColor(Color.parseColor("#D7DCE1"));
            btnFired.setTextColor(Color.parseColor("#D7DCE1"));
            txtSoldEdit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shop_sold_item_edit_grey, 0, 0, 0);
            btnFired.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shop_sold_item_fired_grey, 0, 0, 0);
            // Clearing the handler keeps a row recycled from an on-duty person from opening the
            // leave dialog for this person.
            btnFired.setOnClickListener(null);
            layoutStart.setEnabled(false);
            layoutEnd.setEnabled(false);

            btnReplace.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onReplaceClickListener != null) {
                        onReplaceClickListener.onReplaceClickListener(userModel);
                    }
                }
            });
        } else {//在职
            txtSoldEdit.setTextColor(Color.parseColor("#237BEF"));
            btnFired.setTextColor(Color.parseColor("#EE2F3D"));
            txtSoldEdit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shop_sold_item_edit, 0, 0, 0);
            btnFired.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shop_sold_item_fired, 0, 0, 0);
            // The date areas stay locked until the edit toggle is tapped.
            layoutStart.setEnabled(false);
            layoutEnd.setEnabled(false);

            // The label doubles as the mode. The edit label enables the three fields and both date
            // areas and switches the label to done; any other label disables them all again and
            // restores the edit label. Only enabled states and the label change here, and the
            // typed values stay in the views.
            txtSoldEdit.setOnClickListener(new View.OnClickListener() {//编辑

                @Override
                public void onClick(View v) {
                    if (txtSoldEdit.getText().equals("编辑")) {
                        editUserPost.setEnabled(true);
                        editUserName.setEnabled(true);
                        editUserPhone.setEnabled(true);
                        txtSoldEdit.setText("完成");
                        layoutStart.setEnabled(true);
                        layoutEnd.setEnabled(true);
                    } else {
                        editUserPost.setEnabled(false);
                        editUserName.setEnabled(false);
                        editUserPhone.setEnabled(false);
                        txtSoldEdit.setText("编辑");
                        layoutStart.setEnabled(false);
                        layoutEnd.setEnabled(false);
                    }
                }
            });

            // On-duty people cannot be replaced, so this only shows a toast saying that
            // replacement is for people who have left.
            btnReplace.setOnClickListener(new View.OnClickListener() {//变更

                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "只有已经离职人员才可以替换", Toast.LENGTH_LONG).show();
                }
            });

            // Leaving is confirmed in a dialog first, which warns that the account stops working
            // at once; only the confirm button calls onFireClickListener.
            btnFired.setOnClickListener(new View.OnClickListener() {//离职

                @Override
                public void onClick(View v) {
                    Log.e(TAG, "onClick: userModel.getUserMobile()=" + userModel.getUserMobile());
                    new AlertDialog.Builder(mContext)
                            .setTitle("确认离职此账号？")
                            .setMessage("离职后，此账号将即时失效")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (onFireClickListener != null) {
                                        onFireClickListener.onFireClickListener(userModel);
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            });

        }
        // A row without a user name, null or empty, is treated as a blank entry: all four action
        // buttons are hidden and every input is enabled for filling in. Named rows start
        // read-only, whatever mode a recycled view was left in.
        if (userModel.getUserName() == null || userModel.getUserName().isEmpty()) {
            btnUnbind.setVisibility(View.GONE);
            txtSoldEdit.setVisibility(View.GONE);
            btnReplace.setVisibility(View.GONE);
            btnFired.setVisibility(View.GONE);

            editUserPost.setEnabled(true);
            editUserName.setEnabled(true);
            editUserPhone.setEnabled(true);
            layoutStart.setEnabled(true);
            layoutEnd.setEnabled(true);
        } else {
            if (userModel.getIsOnJob() == 0) {
                btnUnbind.setVisibility(View.GONE);
            } else {
                btnUnbind.setVisibility(View.VISIBLE);
            }
            txtSoldEdit.setVisibility(View.VISIBLE);
            btnReplace.setVisibility(View.VISIBLE);
            btnFired.setVisibility(View.VISIBLE);

            editUserPost.setEnabled(false);
            editUserName.setEnabled(false);
            editUserPhone.setEnabled(false);
            layoutStart.setEnabled(false);
            layoutEnd.setEnabled(false);
        }

        // Values are written after the enabled states are set. Missing training dates fall back to
        // the start and end placeholders, which the date pickers above treat as unset.
        editUserPost.setText(userModel.getPositionName());
        editUserName.setText(userModel.getUserName());
        editUserPhone.setText(userModel.getUserMobile());
        tvDateStart.setText(userModel.getTrainingBegin() == null || userModel.getTrainingBegin().isEmpty() ? "开始日期" : userModel.getTrainingBegin());
        tvDateEnd.setText(userModel.getTrainingEnd() == null || userModel.getTrainingEnd().isEmpty() ? "结束日期" : userModel.getTrainingEnd());
        btnUnbind.setVisibility(View.INVISIBLE);
        txtSoldEdit.setVisibility(View.INVISIBLE);


        return convertView;
    }

    /**
     * Each setter replaces any previous listener; passing null turns off forwarding for that
     * action, since every call site checks for null.
     */
    public void setOnUnbindClickListener(OnUnbindClickListener onUnbindClickListener) {
        this.onUnbindClickListener = onUnbindClickListener;
    }

    public void setOnReplaceClickListener(OnReplaceClickListener onReplaceClickListener) {
        this.onReplaceClickListener = onReplaceClickListener;
    }

    public void setOnFireClickListener(OnFireClickListener onFireClickListener) {
        this.onFireClickListener = onFireClickListener;
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }
}
