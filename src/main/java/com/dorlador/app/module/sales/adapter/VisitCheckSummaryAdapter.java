/*
 * Binds one summary row per model into item_visit_check_summary: user name, planned, finished and
 * unplanned counts, completion percentage, and a line joining user number, position and mobile.
 * Numbers are concatenated with "" so setText receives a String rather than an int, which it would
 * treat as a string resource id.
 */
package com.dorlador.app.module.sales.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.VisitCheckSummaryModel;

import java.util.List;

public class VisitCheckSummaryAdapter extends BaseQuickAdapter<VisitCheckSummaryModel, BaseViewHolder> {


    public VisitCheckSummaryAdapter(List<VisitCheckSummaryModel> data) {
        super(R.layout.item_visit_check_summary, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitCheckSummaryModel item) {
        helper.setText(R.id.txt_item_visit_check_user_name, item.getUserName())
                .setText(R.id.txt_item_visit_check_planned_count, item.getPlanNum() + "")
                .setText(R.id.txt_item_visit_check_finished_count, item.getHasDone() + "")
                .setText(R.id.txt_item_visit_check_finished_percent, item.getTaskReachPert())
                .setText(R.id.txt_item_visit_check_unplanned_count, item.getOutPlanNum() + "")
                .setText(R.id.txt_item_visit_check_user_info, item.getUserNo() + "    " + item.getPostionName() + "    " + item.getMobile());
    }
}
