/*
 * Lists the stores that submitted a questionnaire. Each row shows the store name, one line that
 * joins the user name, mobile and store number, and the upload time.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryListModel;

import java.util.List;

public class QuestionnaireQueryListsAdapter extends BaseQuickAdapter<QuestionnaireQueryListModel, BaseViewHolder> {
    private Context context;

    public QuestionnaireQueryListsAdapter(Context context, List<QuestionnaireQueryListModel> data) {
        super(R.layout.item_questionnaire_query_lists, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireQueryListModel item) {
        // The fields are joined with two spaces, so user A, mobile 123 and store S1 read "A  123
        // S1"; a null field shows as the text "null".
        helper.setText(R.id.txt_item_questionnaire_store,item.getStoreName())
                .setText(R.id.txt_item_questionnaire_user,item.getUserName()+"  "+item.getMobile()+"  "+item.getStoreNo())
                .setText(R.id.txt_item_questionnaire_date,item.getUpTime())
        ;
    }
}
