/*
 * Binds the nine views that IntegralManagerActivity reads into its fields and routes clicks on six
 * of them to the activity's onClick. Each listener is a ButterKnife DebouncingOnClickListener,
 * which ignores further debounced clicks until the main thread has handled the current one, so a
 * quick double tap reaches onClick once. reset clears every bound field to null.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;
import com.dorlador.app.widget.view.UnderLineTextView;

public class IntegralManagerActivity$$ViewInjector {
  /**
   * findRequiredView throws with the quoted description when an id is absent from source, so a
   * successful inject leaves none of these fields null.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.IntegralManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_integral_total, "field 'tvIntegralTotal'");
    target.tvIntegralTotal = (TextView) view;
    // The description names both the field and onClick because this view is stored in a field and
    // also wired to the activity's click handler.
    view = finder.findRequiredView(source, R.id.txt_integral_view_rule, "field 'tvIntegralRule' and method 'onClick'");
    target.tvIntegralRule = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          // All six listeners forward to the same onClick, which tells the views apart by getId.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_integral_exchange_history, "field 'tvIntegralExchangeHistory' and method 'onClick'");
    target.tvIntegralExchangeHistory = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_integral_exchange, "field 'tvIntegralExchange' and method 'onClick'");
    target.tvIntegralExchange = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_integral_all, "field 'txtIntegralAll' and method 'onClick'");
    target.txtIntegralAll = (UnderLineTextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_integral_gain, "field 'txtIntegralGain' and method 'onClick'");
    target.txtIntegralGain = (UnderLineTextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_integral_used, "field 'txtIntegralUsed' and method 'onClick'");
    target.txtIntegralUsed = (UnderLineTextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The list is bound last and gets no click listener here.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * reset nulls all nine fields but leaves the click listeners on the views, still calling
   * target.onClick.
   */
  public static void reset(com.dorlador.app.module.sales.IntegralManagerActivity target) {
    target.tvTitle = null;
    target.tvIntegralTotal = null;
    target.tvIntegralRule = null;
    target.tvIntegralExchangeHistory = null;
    target.tvIntegralExchange = null;
    target.txtIntegralAll = null;
    target.txtIntegralGain = null;
    target.txtIntegralUsed = null;
    target.recyclerView = null;
  }
}
