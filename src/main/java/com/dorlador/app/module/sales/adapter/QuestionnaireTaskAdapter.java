/*
 * Backs a ListView of questionnaire tasks: getView inflates item_task_questionnaire only when no
 * recycled row is passed in, caches its two TextViews in a ViewHolder kept as the row's tag, and
 * binds the model at that position. The list given to the constructor or to updateData is held by
 * reference and read directly by getCount, getItem and getView, so it has to be non-null.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.QuestionnaireTaskModel;

import java.util.List;

public class QuestionnaireTaskAdapter extends BaseAdapter {
    private List<QuestionnaireTaskModel> questionnaireModels;
    private Context context;
    LayoutInflater inflater;

    public QuestionnaireTaskAdapter(Context context, List<QuestionnaireTaskModel> questionnaireModels) {
        this.context = context;
        this.questionnaireModels = questionnaireModels;
        LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so the attached list view asks
     * getCount again and rebinds its visible rows.
     */
    public void updateData(List<QuestionnaireTaskModel> questionnaireModels) {
        this.questionnaireModels = questionnaireModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questionnaireModels.size();
    }

    @Override
    public Object getItem(int position) {
        return questionnaireModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay with a model after updateData
        // reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. A recycled row already carries
        // its ViewHolder as tag, so findViewById runs once per row view rather than on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_questionnaire, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuestionnaireTaskModel questionnaireModel = questionnaireModels.get(position);

        holder.tvName.setText(questionnaireModel.getCtrlName());
        // A putCode equal to "100" hides the status line. A null putCode falls to the else branch
        // and shows the comment. Because each branch sets visibility, a recycled row never keeps
        // the previous row's state.
        if (questionnaireModel.getPutCode() != null && questionnaireModel.getPutCode().equals("100")) {
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(questionnaireModel.getComment());
            // The color comes from isFinished: R.color.huise when finished, R.color.kcred
            // otherwise.
            if (questionnaireModel.isFinished()) {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.huise));
            } else {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.kcred));
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvName, tvStatus;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_item_questionnaire_name);
            tvStatus = (TextView) view.findViewById(R.id.tv_item_questionnaire_status);
        }
    }
}
