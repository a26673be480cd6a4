/*
 * A ListView adapter that shows one question text per row from a list of QuestionStyleModel. The
 * list is replaced through updatedate, and getView reuses recycled rows through a ViewHolder kept
 * in the view tag, logging each position and question as it binds.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
    private Context context;
    private List<QuestionStyleModel> questionStyleList;

    public QuestionAdapter(Context context, List<QuestionStyleModel> questionStyleList) {
        this.context = context;
        this.questionStyleList = questionStyleList;
    }

    /**
     * Replaces the list reference and redraws; getCount reads the new list's size straight away,
     * so the list passed in must not be null.
     */
    public void updatedate(List<QuestionStyleModel> questionStyleList) {
        this.questionStyleList = questionStyleList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questionStyleList.size();
    }

    @Override
    public QuestionStyleModel getItem(int position) {
        return questionStyleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Log.e("QuestionAdapter", "getView " + position);
        // Only a fresh row is inflated and tagged; a recycled convertView already carries its
        // holder from an earlier call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_question, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QuestionStyleModel mode = questionStyleList.get(position);
        Log.e("QuestionAdapter", mode.getQuestion() + "");
        // Only the question text is bound in this adapter; the model's id is not shown.
        holder.questionName.setText(mode.getQuestion());

        return convertView;
    }

    class ViewHolder {
        TextView questionName;

        public ViewHolder(View convertView) {
            questionName = (TextView) convertView.findViewById(R.id.name_tv);
        }
    }
}
