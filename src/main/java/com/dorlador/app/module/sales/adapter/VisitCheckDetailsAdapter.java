/*
 * Renders a sectioned visit-check report. Header rows (convertHead) show a user's name, position,
 * number and mobile, plus an "actual/plan" count whose actual part is colored and enlarged. Item
 * rows (convert) show a store task's city, task name and status, with its actual and planned time
 * windows. Time strings are expected as "yyyy-MM-dd HH:mm:ss" or with a "T" separator: getTime
 * cuts out "HH:mm" for display, while strToDateLong parses the full value so getDatePoor can print
 * the length of each window.
 */
package com.dorlador.app.module.sales.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.VisitCheckDetailsSection;
import com.dorlador.app.module.sales.model.VisitCheckDetailsStoreModel;
import com.dorlador.app.module.sales.model.VisitCheckDetailsUserModel;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VisitCheckDetailsAdapter extends BaseSectionQuickAdapter<VisitCheckDetailsSection, BaseViewHolder> {

    private List<VisitCheckDetailsSection> data;

    public VisitCheckDetailsAdapter(int layoutResId, int sectionHeadResId, List<VisitCheckDetailsSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.data = data;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, VisitCheckDetailsSection item) {
        // The top divider is hidden only for the header at adapter position 0 and shown for every
        // later header.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.view_visit_check_top, false);
        } else {
            helper.setVisible(R.id.view_visit_check_top, true);
        }
        VisitCheckDetailsUserModel userModel = item.getUserModel();
        String actualCount = String.valueOf(userModel.getActualNum());
        // Example: actual 3 and plan 5 give "3/5". Both spans run from 0 to actualCount.length(),
        // so only "3" is colored and resized.
        String actualPlanCount = actualCount + "/" + String.valueOf(userModel.getPlanlNum());

        // AbsoluteSizeSpan with this constructor takes pixels, so 16 is scaled by density. At
        // density 2.0 the actual count is drawn at 32px.
        float scale = helper.getConvertView().getContext().getResources().getDisplayMetrics().density;

        Spannable span = new SpannableStringBuilder(actualPlanCount);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#298BF4")), 0, actualCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan((int) (16 * scale)), 0, actualCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.txt_item_visit_check_user_name, userModel.getUserName())
                .setText(R.id.txt_item_visit_check_user_pos, userModel.getPostionName())
                .setText(R.id.txt_item_visit_check_store_phone, userModel.getUserNo() + "  " + userModel.getMobile());
        helper.setText(R.id.txt_item_visit_check_actual_plan_count, span);

    }

    @Override
    protected void convert(BaseViewHolder helper, VisitCheckDetailsSection item) {
        VisitCheckDetailsStoreModel storeModel = item.t;

        String actualStartTime = "";
        String actualEndTime = "";
        String planStartTime = "";
        String planEndTime = "";

        String actualCountTime = "";
        String planCountTime = "";

        helper.setText(R.id.txt_item_visit_check_store_city, storeModel.getCityName())
                .setText(R.id.txt_item_visit_check_store_address, storeModel.getTaskName())
                .setText(R.id.txt_item_visit_check_plan_status, storeModel.getTaskStatus());


        // Each of the four times is formatted only when the string is non-null and non-empty;
        // otherwise it stays "".
        if (null != storeModel.getStartTime() && !"".equals(storeModel.getStartTime())) {
            actualStartTime = getTime(storeModel.getStartTime());
            strToDateLong((storeModel.getStartTime()));
        }
        if (null != storeModel.getEndTime() && !"".equals(storeModel.getEndTime())) {
            actualEndTime = getTime(storeModel.getEndTime());
        }
        if (null != storeModel.getPlanStartTime() && !"".equals(storeModel.getPlanStartTime())) {
            planStartTime = getTime(storeModel.getPlanStartTime());
        }
        if (null != storeModel.getPlanEndTime() && !"".equals(storeModel.getPlanEndTime())) {
            planEndTime = getTime(storeModel.getPlanEndTime());
        }

        // A duration is computed only when both ends of a window produced non-empty text. getTime
        // returns "" unless the value splits into exactly two parts on spaces, so such values also
        // skip the duration.
        if (!"".equals(actualStartTime) && !"".equals(actualEndTime)) {
            actualCountTime = getDatePoor(strToDateLong(storeModel.getEndTime()), strToDateLong(storeModel.getStartTime()));
        }

        if (!"".equals(planStartTime) && !"".equals(planEndTime)) {
            planCountTime = getDatePoor(strToDateLong(storeModel.getPlanEndTime()), strToDateLong(storeModel.getPlanStartTime()));
        }

        // With both ends empty only the label is shown. If just one end is present, the text still
        // contains "-" with one side blank.
        if ("".equals(actualStartTime) && "".equals(actualEndTime)) {
            helper.setText(R.id.txt_item_visit_check_action_time, "实际时间：");
        } else {
            helper.setText(R.id.txt_item_visit_check_action_time, "实际时间：" + actualStartTime + "-" + actualEndTime + " " + actualCountTime);
        }

        if ("".equals(planStartTime) && "".equals(planEndTime)) {
            helper.setText(R.id.txt_item_visit_check_plan_time, "计划时间：");
        } else {
            helper.setText(R.id.txt_item_visit_check_plan_time, "计划时间：" + planStartTime + "-" + planEndTime + " " + planCountTime);
        }

        // equals is called on getTaskStatus, so the status must be non-null here. Statuses outside
        // the six listed strings fall back to Color.GRAY.
        if (storeModel.getTaskStatus().equals("拜访中") || storeModel.getTaskStatus().equals("进行中")) {
            helper.setTextColor(R.id.txt_item_visit_check_plan_status, Color.RED);
        } else if (storeModel.getTaskStatus().equals("未拜访") || storeModel.getTaskStatus().equals("未开始")) {
            helper.setTextColor(R.id.txt_item_visit_check_plan_status, Color.parseColor("#298BF4"));
        } else if (storeModel.getTaskStatus().equals("已拜访") || storeModel.getTaskStatus().equals("已结束")) {
            helper.setTextColor(R.id.txt_item_visit_check_plan_status, Color.parseColor("#008000"));
        } else {
            helper.setTextColor(R.id.txt_item_visit_check_plan_status, Color.GRAY);
        }
    }

    /**
     * Splits on spaces and, with exactly two parts, returns the second part up to its last colon;
     * "yyyy-MM-dd 09:30:00" gives "09:30". A "T"-joined value has one part and yields "". A time
     * part with no colon makes substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    private String getTime(String time) {
        String temp = "";
        String[] times = time.split(" ");
        if (times.length == 2) {
            temp = times[1].substring(0, times[1].lastIndexOf(":"));
        }
        return temp;
    }

    /**
     * Turning "T" into a space lets ISO-style values parse with the same pattern. parse with a
     * ParsePosition returns null instead of throwing when the text does not match.
     */
    public Date strToDateLong(String strDate) {
        strDate = strDate.replace("T", " ");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    /**
     * Days are folded back into hours and seconds are dropped. Example: a difference of 26h 5m 40s
     * gives day 1, hour 2, min 5, so the result is "26小时5分钟". An end before the start yields
     * negative parts.
     */
    public static String getDatePoor(Date endDate, Date nowDate) {

        long diff = endDate.getTime() - nowDate.getTime();
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long min = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
        return (day * 24 + hour) + "小时" + min + "分钟";
    }


}
