/*
 * Binds the views of the expense-claim screen to ExpenseAddActivity's fields and sends their
 * clicks to the activity's onClick method. inject looks each id up through the ButterKnife Finder
 * and casts it to the field's type. For nine of the twelve views it also installs a
 * DebouncingOnClickListener whose doClick passes the clicked view to target.onClick, which then
 * switches on the view id. The title, photo grid and row list get no click listener here; the
 * activity sets the grid's item-click listener itself. reset nulls the same twelve fields so the
 * activity stops holding views it no longer uses.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class ExpenseAddActivity$$ViewInjector {
  /**
   * target is final because every anonymous listener below captures it. Each findRequiredView call
   * carries a description naming the field, and the method where there is one, for the error
   * ButterKnife raises when the id is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final ExpenseAddActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    View view;
    // The local view is reused for every clickable lookup, because the listener is set on the
    // plain View while the field receives the cast type.
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    // The debouncing listener guards against a rapid second tap reaching onClick twice, which
    // matters most for commit and the add-row button.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Only the field is bound here; the activity itself registers as the grid's item-click
    // listener in initViews.
    target.gridPhoto = (GridView) finder.findRequiredView(source, R.id.gridPhoto, "field 'gridPhoto'");
    target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onClick'");
    target.llStart = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onClick'");
    target.llEnd = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_add_start, "field 'editStart' and method 'onClick'");
    target.editStart = (EditText) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_add_end, "field 'editEnd' and method 'onClick'");
    target.editEnd = (EditText) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btnAddExpense, "field 'btnAddExpense' and method 'onClick'");
    target.btnAddExpense = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_store_select, "field 'relativeStoreSelect' and method 'onClick'");
    target.relativeStoreSelect = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_store, "field 'editStore' and method 'onClick'");
    target.editStore = (EditText) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.img_store_del, "field 'imgStoreDel' and method 'onClick'");
    target.imgStoreDel = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Clears exactly the fields that inject assigned. The listeners stay on the views, which are
   * left untouched.
   */
  public static void reset(ExpenseAddActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.gridPhoto = null;
    target.list = null;
    target.llStart = null;
    target.llEnd = null;
    target.editStart = null;
    target.editEnd = null;
    target.btnAddExpense = null;
    target.relativeStoreSelect = null;
    target.editStore = null;
    target.imgStoreDel = null;
  }
}
