/*
 * Binds ExpenseListModel rows into item_expense_approve views for a ListView. The row list starts
 * empty; update replaces it with the caller's list and add appends one row, and both call
 * notifyDataSetChanged so the list redraws. getExpenseModels returns the same list object the
 * adapter renders. Each row's type label is found by matching its type code against the subtype
 * codes of the CommTypeModel list given at construction, and the attachment block is shown only
 * for one specific type code.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.sales.model.ExpenseListModel;

import java.util.ArrayList;
import java.util.List;

public class ExpenseDetailApproveAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<ExpenseListModel> expenseModels;
    private Context mContext;
    private List<CommTypeModel> typeModels;

    public ExpenseDetailApproveAdapter(Context mContext, List<CommTypeModel> commTypeModels) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        expenseModels = new ArrayList<>();
        typeModels = commTypeModels;
    }

    public void update(List<ExpenseListModel> expenseModels) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list appear
        // on the next redraw; it must be non-null because getCount calls size on it.
        this.expenseModels = expenseModels;
        notifyDataSetChanged();
    }

    public List<ExpenseListModel> getExpenseModels() {
        return expenseModels;
    }

    public void add(ExpenseListModel model) {
        // Appends to whatever list is current, which after update is the caller's list, so that
        // list must accept additions.
        expenseModels.add(model);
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
        final ExpenseListModel expenseModel = expenseModels.get(i);
        if (view == null) {
            view = inflater.inflate(R.layout.item_expense_approve, null);
        }
        LinearLayout layoutAttach = ViewHolderUtil.get(view, R.id.layout_attach);
        View lineAttach = ViewHolderUtil.get(view, R.id.line_attach);
        TextView tvType = ViewHolderUtil.get(view, R.id.tv_type);
        TextView tvAmount = ViewHolderUtil.get(view, R.id.tv_amount);
        TextView tvRemark = ViewHolderUtil.get(view, R.id.tv_remark);
        TextView tvDetail = ViewHolderUtil.get(view, R.id.tv_detail);
        TextView tvAttach = ViewHolderUtil.get(view, R.id.tv_attach);

        // Scans the type list in order: each non-matching entry clears the label, and the first
        // entry whose subtype code equals the row's type code sets the label and ends the scan.
        // With codes [A, B] and row code B, A clears the label, then B sets it to B's name.
        for(CommTypeModel commTypeModel:typeModels){
            if(commTypeModel.getSubTypeCode().equals(expenseModel.getTypeCode())){
                tvType.setText(commTypeModel.getSubTypeName());
                break;
            }else {
                tvType.setText("");
            }
        }


        // Only the exact type code "60009" shows the attachment layout and its divider; any other
        // code, null included, hides both, so a recycled row does not keep them visible.
        if("60009".equals(expenseModel.getTypeCode())){
            layoutAttach.setVisibility(View.VISIBLE);
            lineAttach.setVisibility(View.VISIBLE);
        }else {
            layoutAttach.setVisibility(View.GONE);
            lineAttach.setVisibility(View.GONE);
        }
        // Null or empty fields are written as empty strings, so a recycled row does not keep the
        // previous row's text.
        tvAmount.setText(!TextUtils.isEmpty(expenseModel.getCost()) ? expenseModel.getCost() : "");
        tvDetail.setText(!TextUtils.isEmpty(expenseModel.getDetail()) ? expenseModel.getDetail() : "");
        tvRemark.setText(!TextUtils.isEmpty(expenseModel.getRemark()) ? expenseModel.getRemark() : "");
        tvAttach.setText(!TextUtils.isEmpty(expenseModel.getAttach()) ? expenseModel.getAttach() : "");
        return view;
    }
}
