/*
 * Binds the views of QuestionnaireQueryListsActivity into its package-visible fields, and routes
 * clicks on the four filter labels to the activity's onClick. inject looks up each required view
 * by id and stores it in its field. For the user, store, start and end labels, it also attaches a
 * DebouncingOnClickListener that forwards the clicked view. reset nulls all eight fields. inject
 * has to run before the activity reads the fields or expects clicks.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class QuestionnaireQueryListsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.QuestionnaireQueryListsActivity target, Object source) {
    // Reused for each clickable view, so one reference serves both the field assignment and the
    // listener attachment.
    View view;
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.toolbar_tv_title, "field 'tvTitle'");
    target.txtQuestionnaireName = (android.widget.TextView) finder.findRequiredView(source, com.dorlador.app.R.id.txt_questionnaire_name, "field 'txtQuestionnaireName'");
    view = finder.findRequiredView(source, com.dorlador.app.R.id.txt_questionnaire_select_user, "field 'txtSelectUser' and method 'onClick'");
    target.txtSelectUser = (android.widget.TextView) view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens one chooser or date
    // picker. The clicked view is passed on so onClick can tell the labels apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, com.dorlador.app.R.id.txt_questionnaire_select_store, "field 'txtSelectStore' and method 'onClick'");
    target.txtSelectStore = (android.widget.TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, com.dorlador.app.R.id.txt_questionnaire_select_start, "field 'txtSelectStart' and method 'onClick'");
    target.txtSelectStart = (android.widget.TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, com.dorlador.app.R.id.txt_questionnaire_select_end, "field 'txtSelectEnd' and method 'onClick'");
    target.txtSelectEnd = (android.widget.TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.swipe = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) finder.findRequiredView(source, com.dorlador.app.R.id.swipe, "field 'swipe'");
    target.recyclerView = (androidx.recyclerview.widget.RecyclerView) finder.findRequiredView(source, com.dorlador.app.R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Clears only the fields; the click listeners stay attached to the views themselves.
   */
  public static void reset(com.dorlador.app.module.dudaoac.QuestionnaireQueryListsActivity target) {
    target.tvTitle = null;
    target.txtQuestionnaireName = null;
    target.txtSelectUser = null;
    target.txtSelectStore = null;
    target.txtSelectStart = null;
    target.txtSelectEnd = null;
    target.swipe = null;
    target.recyclerView = null;
  }
}
