/*
 * A selectable list of users for questionnaire queries. The check flag lives on each model,
 * convert shows it as an icon and a name colour, and setAllCheckOrUnCheck sets it on every model
 * and then redraws.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryUserModel;

import java.util.List;

public class QuestionnaireQueryUsersAdapter extends BaseQuickAdapter<QuestionnaireQueryUserModel, BaseViewHolder> {

    private Context context;
    private static final String TAG = "QuestionnaireQueryUsersAdapter";
    /**
     * Selects or clears every user in the current data; code that reads the selection afterwards
     * scans the models' check flags.
     */
    public void setAllCheckOrUnCheck(boolean isCheck){
        for (QuestionnaireQueryUserModel model : getData()) {
            model.setCheck(isCheck);
        }
        notifyDataSetChanged();
    }

    public QuestionnaireQueryUsersAdapter(Context context, List<QuestionnaireQueryUserModel> data) {
        super(R.layout.item_questionnaire_query_user, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireQueryUserModel item) {


        helper.setText(R.id.txt_item_questionnaire_user_name, item.getUserName());
        // Both the icon and the name colour are set on every bind, so a recycled row always shows
        // its current model's flag.
        helper.setBackgroundRes(R.id.img_item_questionnaire_user, item.isCheck() ?
                R.drawable.ic_questionnaire_choose_checked :
                R.drawable.ic_questionnaire_choose_uncheck);

        helper.setTextColor(R.id.txt_item_questionnaire_user_name,item.isCheck()?context.getResources().getColor(R.color.blue):context.getResources().getColor(R.color.black));
    }


}
