/*
 * Binds ExpenseActivity's layout views to its fields and routes their clicks to its single onClick
 * method. inject looks up each view by id through the finder, casts it to the field's type, and
 * for clickable views attaches a DebouncingOnClickListener that forwards to target.onClick. Seven
 * views (llStart, llEnd, tvCommit, btnAddExpense, ivBack, btnYes, btnNo) get that listener, and
 * ivBack, btnYes and btnNo are not stored in fields. reset nulls the ten fields that inject
 * assigned but leaves the listeners on the views.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class ExpenseActivity$$ViewInjector {
  /**
   * findRequiredView raises an error when an id is missing from source, and the description string
   * names the field or method in that error, so every view listed here must exist in the layout.
   */
  public static void inject(final ButterKnife.Finder finder, final ExpenseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridPhoto, "field 'gridPhoto'");
    target.gridPhoto = (GridView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.tvStart, "field 'tvStart'");
    target.tvStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvEnd, "field 'tvEnd'");
    target.tvEnd = (TextView) view;
    // llStart is both stored and wired: it is kept in a field and its clicks reach onClick, which
    // tells it apart from llEnd by view id.
    view = finder.findRequiredView(source, R.id.llStart, "field 'llStart' and method 'onClick'");
    target.llStart = (LinearLayout) view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the current
    // one has been handled, so a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llEnd, "field 'llEnd' and method 'onClick'");
    target.llEnd = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btnAddExpense, "field 'btnAddExpense' and method 'onClick'");
    target.btnAddExpense = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llReason, "field 'llReason'");
    target.llReason = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.noReason, "field 'noReason'");
    target.noReason = (EditText) view;
    // ivBack is only wired for clicks; the activity never reads it, so no field receives it.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btnYes, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btnNo, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the stored fields are cleared; the listeners set in inject stay on the views and still
   * hold a reference to target.
   */
  public static void reset(ExpenseActivity target) {
    target.gridPhoto = null;
    target.list = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.llStart = null;
    target.llEnd = null;
    target.tvCommit = null;
    target.btnAddExpense = null;
    target.llReason = null;
    target.noReason = null;
  }
}
