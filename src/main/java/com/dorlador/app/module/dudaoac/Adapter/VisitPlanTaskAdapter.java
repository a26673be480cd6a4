/*
 * Fills one item_store_plan_task row per PlanTaskDetailsModel. convert picks an
 * address-and-visit-count layout or a remark layout by task type, maps the task status code to a
 * label, colour and background, trims planned and actual times to hour and minute, labels the task
 * as in or out of plan, decides whether the cancel view shows, and sets the audit text. Clicks on
 * the status and cancel views are only registered as child clicks for whoever sets the adapter's
 * child-click listener, while a click on the audit text opens a popup with the rejection reason.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.PlanTaskDetailsModel;
import com.dorlador.app.widget.PopUpWindow.AddTaskDateInfoPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访计划管理 - 拜访任务 - 任务列表 - Adapter
 */
public class VisitPlanTaskAdapter extends BaseQuickAdapter<PlanTaskDetailsModel, BaseViewHolder> {

    public VisitPlanTaskAdapter(List<PlanTaskDetailsModel> data) {
        super(R.layout.item_store_plan_task, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PlanTaskDetailsModel item) {
        helper.setText(R.id.txt_plan_store_name, item.getStoreName());

        // The task type must be non-null because equals is called on it; only the exact code 940
        // shows the address and monthly counts.
        if (item.getTaskType().equals("940")){
            helper.setText(R.id.txt_plan_store_address,"地址：" + item.getAddress());
            // In this library setGone(id, true) makes the view visible and false hides it with
            // GONE, so each branch shows either address or remark and sets the count block to
            // match.
            helper.setGone(R.id.txt_plan_store_address,true);
            helper.setGone(R.id.txt_plan_task_remark,false);
            helper.setGone(R.id.layout_plan_count_info,true);

            SpannableStringBuilder style1 = null; //实际拜访次数
            SpannableStringBuilder style2 = null; //应拜访次数
            style1 = new SpannableStringBuilder("本月实际拜访次数 " + item.getRealPlanVisitCount());
            // The black span starts at 9, the eight-character label plus its space, so only the
            // count turns black; the seven-character label below gives 8 the same way.
            style1.setSpan(new ForegroundColorSpan(Color.BLACK), 9, style1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.txt_plan_count_actual,style1);

            style2 = new SpannableStringBuilder("本月应拜访次数 " + item.getPlanVisitCount());
            style2.setSpan(new ForegroundColorSpan(Color.BLACK), 8, style2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.txt_plan_count_should,style2);

        }else {
            helper.setText(R.id.txt_plan_task_remark,"备注：" + item.getAddress());
            helper.setGone(R.id.txt_plan_task_remark,true);
            helper.setGone(R.id.txt_plan_store_address,false);
            helper.setGone(R.id.layout_plan_count_info,false);
        }


        /**
         * @param 5001010 拜访中、拜访状态
         * @param 5001020 未拜访
         * @param 5001030 完成
         * @param 5001040 已过期
         * */
        switch (item.getTaskStatus()) {
            // A switch on a null String throws, so the status must be set; an unknown code hits
            // default and leaves the status view as the recycled row last showed it.
            case "5001010":
                helper.setText(R.id.txt_plan_task_status, "拜访中");
                helper.setTextColor(R.id.txt_plan_task_status, Color.WHITE);
                helper.setBackgroundRes(R.id.txt_plan_task_status, R.drawable.bg_tv_plan_task_visiting);
                ((TextView)helper.getView(R.id.txt_plan_task_status)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                break;
            case "5001020":
                helper.setText(R.id.txt_plan_task_status, "未拜访");
                helper.setTextColor(R.id.txt_plan_task_status, mContext.getResources().getColor(R.color.blue));
                helper.setBackgroundRes(R.id.txt_plan_task_status, R.drawable.bg_tv_plan_task_not_visit);
                ((TextView)helper.getView(R.id.txt_plan_task_status)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                break;
            case "5001030":
                helper.setText(R.id.txt_plan_task_status, "");
                // Resource 0 removes the background, so the finished state shows only the left
                // icon; the text colour is left as it was.
                helper.setBackgroundRes(R.id.txt_plan_task_status, 0);
                ((TextView)helper.getView(R.id.txt_plan_task_status)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_task_status_finished,0,0,0);
                break;
            case "5001040":
                helper.setText(R.id.txt_plan_task_status, "已过期");
                helper.setTextColor(R.id.txt_plan_task_status, Color.WHITE);
                helper.setBackgroundRes(R.id.txt_plan_task_status, R.drawable.bg_tv_plan_task_expired);
                ((TextView)helper.getView(R.id.txt_plan_task_status)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                break;
            default:
                break;
        }
        String starttime;
        String endtime;
        // Times are expected as a date and a time joined by one space, and any other number of
        // parts gives an empty time. The time part is cut at its last colon, so 09:30:00 gives
        // 09:30 and 09:30 gives 09; a time part with no colon makes substring throw.
        String[] time = item.getPlanStartTime().split(" ");
        String[] time2 = item.getPlanEndTime().split(" ");
        if (time.length == 2) {
            starttime = time[1].substring(0, time[1].lastIndexOf(":"));
        } else {
            starttime = "";
        }
        if (time2.length == 2) {
            endtime = time2[1].substring(0, time2[1].lastIndexOf(":"));
        } else {
            endtime = "";
        }

        SpannableStringBuilder style = null;
        //time计划时间
        style = new SpannableStringBuilder("计划时间 " + starttime + " -" + endtime);
        // Index 5 skips the four-character label and its space, so both times and the dash are
        // black.
        style.setSpan(new ForegroundColorSpan(Color.BLACK), 5, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.txt_plan_date_plan,style);

        //实际拜访时间
        String[] rpStart = item.getStartTime().split(" ");
        if (rpStart.length == 2) {
            starttime = rpStart[1].substring(0, rpStart[1].lastIndexOf(":"));
        } else {
            starttime = "";
        }

        String[] rpEnd = item.getEndTime().split(" ");
        if (rpEnd.length == 2) {
            endtime = rpEnd[1].substring(0, rpEnd[1].lastIndexOf(":"));
        } else {
            endtime = "";
        }

        style = new SpannableStringBuilder("实际时间 " + starttime + "-" + endtime);
        style.setSpan(new ForegroundColorSpan(Color.BLACK), 5, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.txt_plan_date_actual,style);

        // Only 940010 reads as in plan; any other value, empty included, shows out of plan.
        helper.setText(R.id.txt_plan_task_type, item.getTaskPlanType().equals("940010") ? "计划内" : "计划外");

        // The cancel view shows while the task is unvisited or the audit is pending or rejected;
        // the expired check after this must stay after it, since it overrides that result.
        if (item.getTaskStatus().equals("5001020") ||
                item.getAuditStatus().equals("5001000") ||
                item.getAuditStatus().equals("500300")) {
            helper.setVisible(R.id.txt_plan_task_cancel, true);
        } else {
            helper.setVisible(R.id.txt_plan_task_cancel, false);
        }

        if (item.getTaskStatus().equals("5001040")){//已过期隐藏取消按钮
            helper.setVisible(R.id.txt_plan_task_cancel, false);
        }

        switch (item.getAuditStatus()) {
            case "5001000": //审核中
                // setOnClickListener below marks the view clickable again, so the enabled flag is
                // what keeps pending and approved rows from opening the popup; unknown audit codes
                // keep the recycled view's state.
                helper.getView(R.id.txt_plan_check_status).setClickable(false);
                helper.getView(R.id.txt_plan_check_status).setEnabled(false);
                helper.setText(R.id.txt_plan_check_status,"审核中");
                break;
            case "5002000": //审核通过
                helper.getView(R.id.txt_plan_check_status).setClickable(false);
                helper.getView(R.id.txt_plan_check_status).setEnabled(false);
                helper.setText(R.id.txt_plan_check_status,"已审核");
                break;
            case "500300": //审核不通过
                helper.getView(R.id.txt_plan_check_status).setClickable(true);
                helper.getView(R.id.txt_plan_check_status).setEnabled(true);
                helper.setText(R.id.txt_plan_check_status,"审核未通过");
                break;
            default:
                break;
        }
        helper.setOnClickListener(R.id.txt_plan_check_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> strings = new ArrayList<>();
                // The popup gets a one-element list holding the approval reason, added without a
                // check.
                strings.add(item.getApproveReason()); //审核未通过的原因
                AddTaskDateInfoPopup popup = new AddTaskDateInfoPopup(mContext, strings);
                popup.showPopupWindow(v);
            }
        });

        // These ids are only registered here; their clicks reach the adapter's item child click
        // listener along with this row's position.
        helper.addOnClickListener(R.id.txt_plan_task_status)
              .addOnClickListener(R.id.txt_plan_task_cancel);
    }

}
