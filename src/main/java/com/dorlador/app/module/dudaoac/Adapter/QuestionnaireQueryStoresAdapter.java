/*
 * A selectable list of stores for questionnaire queries. Each model carries its own check flag;
 * convert reads it to pick the checkbox image and the blue or default text colours, and
 * setAllCheckOrUnCheck sets every flag at once before redrawing.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryStoreModel;

import java.util.List;

public class QuestionnaireQueryStoresAdapter extends BaseQuickAdapter<QuestionnaireQueryStoreModel, BaseViewHolder> {

    private Context context;

    private static final String TAG = "QuestionnaireQueryStoresAdapter";
    /**
     * Writes the flag into each model in the adapter's data, so the selection lives in the models
     * and survives row recycling; notifyDataSetChanged then rebinds every row. On an empty list
     * only the refresh happens.
     */
    public void setAllCheckOrUnCheck(boolean isCheck){
        for (QuestionnaireQueryStoreModel questionnaireQueryStoreModel : getData()) {
            questionnaireQueryStoreModel.setCheck(isCheck);
        }
        notifyDataSetChanged();
    }

    public QuestionnaireQueryStoresAdapter(Context context, List<QuestionnaireQueryStoreModel> data) {
        super(R.layout.item_questionnaire_query_store, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireQueryStoreModel item) {

        helper.setText(R.id.txt_item_questionnaire_store_name, item.getStoreName())
                .setText(R.id.txt_item_questionnaire_store_address, item.getStoreAddress());

        // Checked rows get the checked icon and blue name and address; unchecked rows go back to a
        // black name and a text_a2a2a2 address.
        helper.setBackgroundRes(R.id.img_item_questionnaire_store, item.isCheck() ?
                R.drawable.ic_questionnaire_choose_checked :
                R.drawable.ic_questionnaire_choose_uncheck);

        helper.setTextColor(R.id.txt_item_questionnaire_store_name,item.isCheck()?
                context.getResources().getColor(R.color.blue):
                context.getResources().getColor(R.color.black));

        helper.setTextColor(R.id.txt_item_questionnaire_store_address,item.isCheck()?
                context.getResources().getColor(R.color.blue):
                context.getResources().getColor(R.color.text_a2a2a2));
    }
}
