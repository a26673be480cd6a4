/*
 * Binds the eight view fields of the questionnaire list screen to their layout views by id, and
 * clears them again. Three of the views, the root layout, the clear button and the search bar,
 * also get a debouncing click listener. That listener forwards the clicked view to the activity's
 * onClick, which switches on the view id. reset nulls the eight fields.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class QuestionnaireQueryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.QuestionnaireQueryActivity target, Object source) {
    View view;
    // The same view is both stored in the field and given the listener. Because the listener calls
    // target.onClick directly, the activity's onClick must stay visible to this class.
    view = finder.findRequiredView(source, R.id.layout_questionnaire, "field 'layoutQuestionnaire' and method 'onClick'");
    target.layoutQuestionnaire = ((LinearLayout) view);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    target.tvTitle = ((TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'"));
    target.searchContent = ((EditText) finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'"));
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = ((ImageView) view);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.re_search, "field 're_search' and method 'onClick'");
    target.re_search = ((RelativeLayout) view);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // The input bar, the refresh layout and the list get no listener here. The activity wires the
    // refresh and item listeners itself.
    target.re_search_bottom = ((RelativeLayout) finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'"));
    target.swipe = ((SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe, "field 'swipe'"));
    target.recyclerView = ((RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"));
  }

  /**
   * Only the field references are cleared. The debouncing listeners set in inject stay attached to
   * the views.
   */
  public static void reset(com.dorlador.app.module.dudaoac.QuestionnaireQueryActivity target) {
    target.layoutQuestionnaire = null;
    target.tvTitle = null;
    target.searchContent = null;
    target.clearBtn = null;
    target.re_search = null;
    target.re_search_bottom = null;
    target.swipe = null;
    target.recyclerView = null;
  }
}
