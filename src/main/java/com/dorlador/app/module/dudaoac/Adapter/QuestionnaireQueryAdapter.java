/*
 * Lists questionnaires with their name, a start–end date range and a completed or in-progress
 * status; one status-code check picks the status text, its colour and the trailing arrow icon.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryModel;

import java.util.List;

public class QuestionnaireQueryAdapter extends BaseQuickAdapter<QuestionnaireQueryModel, BaseViewHolder> {
    private Context context;

    public QuestionnaireQueryAdapter(Context context, List<QuestionnaireQueryModel> data) {
        super(R.layout.item_questionnaire_query, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireQueryModel item) {

        // Status "800030" counts as completed (已完成, gray), and every other code reads as 进行中 in
        // blue; equals is called on the status, so it must not be null.
        helper.setText(R.id.txt_item_questionnaire_name, item.getQuestionListName())
                .setText(R.id.txt_item_questionnaire_date, item.getStartTime() + "－" + item.getEndTime())
                .setText(R.id.txt_item_questionnaire_status, item.getStatus().equals("800030") ? "已完成" : "进行中")
                .setTextColor(R.id.txt_item_questionnaire_status, item.getStatus().equals("800030") ? context.getResources().getColor(R.color.gray) : context.getResources().getColor(R.color.blue));
        // The arrow sits on the right of the status text and follows the same code: the gray arrow
        // for 800030 and the blue one otherwise.
        TextView textView = helper.getView(R.id.txt_item_questionnaire_status);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getStatus().equals("800030")?R.drawable.ic_questionnaire_arrow_right_gray:R.drawable.ic_questionnaire_arrow_right_blue,0);

    }
}
