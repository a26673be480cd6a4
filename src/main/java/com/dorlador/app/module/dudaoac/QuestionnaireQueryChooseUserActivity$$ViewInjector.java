/*
 * Binds the chooser activity's views and click handling to its package-private fields and its
 * onClick method. inject looks up each view by resource id in the given source, casts it to the
 * field's type and stores it on the target. The five clickable views each get their own listener,
 * and every listener forwards to the same target.onClick, which branches on the view id. reset
 * nulls the same eleven fields that inject sets, so the activity stops holding references to those
 * views.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class QuestionnaireQueryChooseUserActivity$$ViewInjector {
  /**
   * findRequiredView throws if the id is missing from source; the quoted description only serves
   * to name the field and method in that error. Because the views are looked up through the
   * finder, this code does not care whether source is an activity or a view.
   */
  public static void inject(ButterKnife.Finder finder, final QuestionnaireQueryChooseUserActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_questionnaire, "field 'layoutQuestionnaire' and method 'onClick'");
    target.layoutQuestionnaire = (LinearLayout) view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks and calls doClick
    // only for the first one. This keeps a double tap from running onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
    target.searchContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.re_search, "field 're_search' and method 'onClick'");
    target.re_search = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
    target.re_search_bottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_questionnaire_choose_all, "field 'layoutChooseAll' and method 'onClick'");
    target.layoutChooseAll = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.check_box_all, "field 'checkBoxAll'");
    target.checkBoxAll = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.txt_choose_status, "field 'tvChooseStatus'");
    target.tvChooseStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * Only clears the fields; the click listeners stay on the views themselves.
   */
  public static void reset(QuestionnaireQueryChooseUserActivity target) {
    target.layoutQuestionnaire = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.searchContent = null;
    target.clearBtn = null;
    target.re_search = null;
    target.re_search_bottom = null;
    target.layoutChooseAll = null;
    target.checkBoxAll = null;
    target.tvChooseStatus = null;
    target.recyclerView = null;
  }
}
