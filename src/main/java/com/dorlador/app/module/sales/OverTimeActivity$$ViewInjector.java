/*
 * Binds the overtime list screen's views for ButterKnife. inject looks up three required views by
 * id, casts them and stores them in the activity's fields. It also sends clicks on the toolbar add
 * button to the activity's onClick through a debouncing listener, and reset clears the stored
 * fields again.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class OverTimeActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final OverTimeActivity target, Object source)
  {
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'"));
    target.listOverTime = ((ListView)finder.findRequiredView(source, R.id.listOverTime, "field 'listOverTime'"));
    target.swipeRefreshLayout = ((SwipeRefreshLayout)finder.findRequiredView(source, R.id.swipe, "field 'swipeRefreshLayout'"));
    finder.findRequiredView(source, R.id.toolbar_layout_add, "method 'onClick'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only the three view fields are nulled; the click listener set in inject stays on the add
   * button view.
   */
  public static void reset(OverTimeActivity target) {
    target.tvTitle = null;
    target.listOverTime = null;
    target.swipeRefreshLayout = null;
  }
}
