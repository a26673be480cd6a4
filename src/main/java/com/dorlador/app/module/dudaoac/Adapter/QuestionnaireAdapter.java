/*
 * A ListView adapter that lists questionnaire entries by control name, with an optional status
 * line. updateData replaces the backing list and refreshes; getView recycles rows through a tagged
 * ViewHolder, then decides for each item whether the status line shows and which colour it takes.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.QuestionnaireModel;

import java.util.List;

public class QuestionnaireAdapter extends BaseAdapter {

    private Context context;
    private List<QuestionnaireModel> questionnaireModels;

    public QuestionnaireAdapter(Context context, List<QuestionnaireModel> questionnaireModels) {
        this.context = context;
        this.questionnaireModels = questionnaireModels;
    }

    /**
     * Stores the given list by reference and refreshes, so later changes the caller makes to that
     * list appear on the next redraw.
     */
    public void updateData(List<QuestionnaireModel> questionnaireModels){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_questionnaire, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        QuestionnaireModel questionnaireModel=questionnaireModels.get(position);
        holder.tvName.setText(questionnaireModel.getCtrlName());

        // The status line is hidden for menu entries and for items whose put code equals "100"; a
        // null code skips the comparison and falls through to the visible branch. Visibility is
        // set in both branches because rows are recycled, and a reused hidden row would otherwise
        // stay hidden.
        if(questionnaireModel.isMenu() || (questionnaireModel.getPutCode()!=null  && questionnaireModel.getPutCode().equals("100"))){
            holder.tvStatus.setVisibility(View.GONE);
        }else {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(questionnaireModel.getComment());

            // Finished items get huise and unfinished ones get kcred; both branches set the colour
            // so a recycled row does not keep a stale one.
            if(questionnaireModel.isFinished()){
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.huise));
            }else {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.kcred));
            }
        }

        return convertView;
    }

    class ViewHolder{
        TextView tvName,tvStatus;

        public ViewHolder(View view) {
            this.tvName = (TextView) view.findViewById(R.id.tv_questionnaire_name);
            this.tvStatus = (TextView) view.findViewById(R.id.tv_questionnaire_status);
        }
    }
}
