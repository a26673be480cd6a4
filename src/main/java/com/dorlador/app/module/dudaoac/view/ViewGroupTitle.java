/*
 * Shows a plain heading for a group of survey questions. The constructor inflates the layout and
 * binds tvTitle through ButterKnife before setting the question content as its text, because
 * tvTitle is null until injection.
 */
package com.dorlador.app.module.dudaoac.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.FeedListModel;

public class ViewGroupTitle extends LinearLayout {
    TextView tvTitle;
    private FeedListModel questionModel;

    public ViewGroupTitle(Context context,FeedListModel question) {
        super(context);
        questionModel = question;
        initView();
        tvTitle.setText(questionModel.getContent());
    }
    private void initView() {
        inflate(getContext(), R.layout.view_report_group_title, this);
        ButterKnife.inject(this);
        setOrientation(LinearLayout.VERTICAL);
    }
}
