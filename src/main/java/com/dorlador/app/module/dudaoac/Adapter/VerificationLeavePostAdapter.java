/*
 * Shows leave records grouped by store. Each outer card is titled with the store name and number.
 * Its embedded ListView uses a LeaveUserAdapter to list each user's leave time, return time and
 * reason. convert attaches a new inner adapter on each bind, built from item.getLeaveCheckList().
 * A row whose record carries an other-reason becomes clickable and opens showReason, which
 * displays that text in an AlertDialog.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.dudaoac.model.VerificationLeaveListModel;
import com.dorlador.app.module.dudaoac.model.VerificationLeaveUserModel;

import java.util.List;

public class VerificationLeavePostAdapter extends BaseQuickAdapter<VerificationLeaveListModel, BaseViewHolder> {

    public VerificationLeavePostAdapter(List<VerificationLeaveListModel> list) {
        super(R.layout.item_verification_leave, list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, VerificationLeaveListModel item) {
        Log.e(TAG, "convert: item=" + item.getStoreName());
        // The title joins the name and number with brackets, for example store "A" with number
        // "001" becomes "A(001)".
        viewHolder.setText(R.id.tv_store_name, item.getStoreName() + "(" + item.getStoreNo() + ")");
        ListView listView = viewHolder.getView(R.id.list_view);
        // A new inner adapter is built on every bind, so a recycled card shows only the current
        // store's records. The list passed in must be non-null for the inner getCount.
        listView.setAdapter(new LeaveUserAdapter(listView.getContext(), item.getLeaveCheckList()));
    }

    class LeaveUserAdapter extends BaseAdapter {
        private Context context;
        LayoutInflater inflater;
        private List<VerificationLeaveUserModel> verificationLeaveUserModels;

        public LeaveUserAdapter(Context context, List<VerificationLeaveUserModel> list) {
            this.context = context;
            this.verificationLeaveUserModels = list;
            LayoutInflater.from(context);
        }

        public void update(List<VerificationLeaveUserModel> list) {
            this.verificationLeaveUserModels = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return verificationLeaveUserModels.size();
        }

        @Override
        public Object getItem(int position) {
            return verificationLeaveUserModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_verification_leave_user, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            VerificationLeaveUserModel model = verificationLeaveUserModels.get(position);
            viewHolder.txtUserName.setText(model.getUserName());
            viewHolder.txtTimeLeave.setText(model.getLeaveTimeString());
            viewHolder.txtTimeBack.setText(model.getBackTimeString());
            // A null, empty or "---" leave time is shown as "---" in red. Any other value is shown
            // unchanged in grey. The null test comes first, so isEmpty and equals are never called
            // on null.
            if (model.getLeaveTimeString() == null || model.getLeaveTimeString().isEmpty() || model.getLeaveTimeString().equals("---")) {
                viewHolder.txtTimeLeave.setTextColor(Color.RED);
                viewHolder.txtTimeLeave.setText("---");
            } else {
                viewHolder.txtTimeLeave.setTextColor(Color.GRAY);
                viewHolder.txtTimeLeave.setText(model.getLeaveTimeString());
            }
            // The return time follows the same three-way rule as the leave time.
            if (model.getBackTimeString() == null || model.getBackTimeString().isEmpty() || model.getBackTimeString().equals("---")) {
                viewHolder.txtTimeBack.setTextColor(Color.RED);
                viewHolder.txtTimeBack.setText("---");
            } else {
                viewHolder.txtTimeBack.setTextColor(Color.GRAY);
                viewHolder.txtTimeBack.setText(model.getBackTimeString());
            }
            // A non-null other-reason turns the cell into a fixed label with a grey rounded
            // background, and tapping it opens the reason text. Otherwise the plain reason is
            // shown, and the background and listener are cleared, so a recycled row does not keep
            // the clickable look of an earlier record.
            if (model.getOtherReson() != null) {
                viewHolder.txtReason.setText("真实原因");
                // Copied into a local variable that is never reassigned, so the anonymous click
                // listener can capture it.
                String realReason = model.getOtherReson();
                viewHolder.txtReason.setBackgroundResource(R.drawable.bg_gray_corner);
                viewHolder.txtReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showReason(context, realReason);
                    }
                });
            } else {
                viewHolder.txtReason.setText(model.getReson());
                viewHolder.txtReason.setBackground(null);
                viewHolder.txtReason.setOnClickListener(null);
            }
            return convertView;
        }

        class ViewHolder {

            TextView txtUserName, txtTimeLeave, txtTimeBack, txtReason;

            public ViewHolder(View rootView) {
                this.txtUserName = rootView.findViewById(R.id.txt_item_user_name);
                this.txtTimeLeave = rootView.findViewById(R.id.txt_item_time_leave);
                this.txtTimeBack = rootView.findViewById(R.id.txt_item_time_back);
                this.txtReason = rootView.findViewById(R.id.txt_item_reason);
            }
        }

        /**
         * Inflates the dialog body and writes the reason after a fixed label. The context is cast
         * to Activity to get its inflater, so the ListView must be hosted directly by an Activity
         * context. A null root is passed because the dialog supplies the parent.
         */
        private void showReason(Context context, String realReason) {
            View inflate = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_real_reason, null);
            ((TextView) ViewHolderUtil.get(inflate, R.id.txt_dialog_reason)).setText("备注：" + realReason);
            new AlertDialog.Builder(context).setView(inflate).create().show();
        }

    }
}
