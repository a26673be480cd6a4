/*
 * Renders ExpenseModel rows into item_my_expense views for a ListView, showing the user name,
 * creation time, status and total. The list starts empty, and update swaps in the caller's list
 * and triggers a redraw. The status text takes one of three fixed colours for the three recognised
 * statuses.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.sales.model.ExpenseModel;

import java.util.ArrayList;
import java.util.List;

public class ExpenseListAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<ExpenseModel> expenseModels;

    public ExpenseListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        expenseModels = new ArrayList<>();
    }

    public void update(List<ExpenseModel> expenseModels) {
        // Stores the passed list itself, not a copy; it must be non-null for getCount.
        this.expenseModels = expenseModels;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return expenseModels.size();
    }

    @Override
    public Object getItem(int i) {
        return expenseModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ExpenseModel expenseModel = expenseModels.get(i);
        // Reuses the recycled row when the ListView passes one; only a null view is inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_expense, null);
        }
        TextView tvExpenseName = ViewHolderUtil.get(view, R.id.tv_expense_name);
        TextView tvExpenseAmount = ViewHolderUtil.get(view, R.id.tv_expense_amount);
        TextView tvExpenseDate = ViewHolderUtil.get(view, R.id.tv_expense_date);
        TextView tvExpenseType = ViewHolderUtil.get(view, R.id.tv_expense_type);

        tvExpenseName.setText(expenseModel.getUserName());
        tvExpenseDate.setText(expenseModel.getStrCreateTime());
        tvExpenseType.setText(expenseModel.getStatus());
        // Colours the status for the three known values (approved, pending, rejected). Any other
        // status keeps the colour the view already has, which on a recycled row is the previous
        // row's colour.
        if ("已同意".equals(expenseModel.getStatus())){
            tvExpenseType.setTextColor(Color.parseColor("#88FA67"));
        }else if ("未审批".equals(expenseModel.getStatus())){
            tvExpenseType.setTextColor(Color.parseColor("#BCBCBC"));
        }else if("已拒绝".equals(expenseModel.getStatus())){
            tvExpenseType.setTextColor(Color.parseColor("#EB473B"));
        }

        // The total follows a fixed label that reads as the reimbursement amount in yuan.
        tvExpenseAmount.setText("报销金额(元):"+expenseModel.getTotal());

        return view;
    }
}
