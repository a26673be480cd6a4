/*
 * Binds ApplicationModel items into item_expense_report rows through BaseQuickAdapter, which calls
 * convert once per bound item with that row's holder. Every row gets the creation time, start time
 * and status. The second line and the applicant caption depend on whether the application is
 * leave, overtime or reimbursement, and the status colour follows the same three-state scheme as
 * the other expense lists.
 */
package com.dorlador.app.module.sales.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.ApplicationModel;

import java.util.List;

public class ExpenseReportAdapter extends BaseQuickAdapter<ApplicationModel, BaseViewHolder> {
    public ExpenseReportAdapter(List<ApplicationModel> data) {
        super(R.layout.item_expense_report, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplicationModel expenseModel) {
       holder
               .setText(R.id.tvCreateTimeStr,expenseModel.getCreateTimeStr())
               .setText(R.id.tvStartTimeStr,"开始时间:"+expenseModel.getStartTimeStr())
               .setText(R.id.tvStatus,expenseModel.getStatus());
        // Leave and overtime rows both read their type from getLeaveType, while reimbursement rows
        // show the cost instead. An application type outside these three leaves tvReimburseType
        // and tvApplicant with whatever the holder last showed.
        if (expenseModel.getApplicationType().equals("请假")){//请假
            holder
                    .setText(R.id.tvReimburseType,"请假类型:"+expenseModel.getLeaveType())
                    .setText(R.id.tvApplicant,expenseModel.getApplicant()+"的请假");
        }else if (expenseModel.getApplicationType().equals("加班")){//加班
            holder
                    .setText(R.id.tvReimburseType,"加班类型:"+expenseModel.getLeaveType())
                    .setText(R.id.tvApplicant,expenseModel.getApplicant()+"的加班");
        }else if (expenseModel.getApplicationType().equals("报销")){
            holder
                    .setText(R.id.tvReimburseType,"报销金额(元):"+expenseModel.getReimburseCost())
                    .setText(R.id.tvApplicant,expenseModel.getApplicant()+"的报销");
        }
        // Approved, pending and rejected each map to one fixed colour; other statuses keep the
        // view's current colour.
        if ("已同意".equals(expenseModel.getStatus())){
            holder.setTextColor(R.id.tvStatus, Color.parseColor("#88FA67"));
        }else if ("未审批".equals(expenseModel.getStatus())){
            holder.setTextColor(R.id.tvStatus, Color.parseColor("#BCBCBC"));
        }else if("已拒绝".equals(expenseModel.getStatus())){
            holder.setTextColor(R.id.tvStatus, Color.parseColor("#EB473B"));
        }
    }
}
