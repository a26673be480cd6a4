/*
 * Binds the seven view fields of SalesReachedCheckActivity from a layout source and connects its
 * four filter and tab text views to the activity's one onClick method. reset undoes this by
 * clearing the same seven fields. inject must run before the activity reads any of these fields,
 * because they are plain fields that are filled only here.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class SalesReachedCheckActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.SalesReachedCheckActivity target, Object source) {
        // findRequiredView fails rather than returning null when the id is absent, and the quoted
        // text names the field and method in that failure, so every field bound here is non-null
        // once inject returns.
        target.txtTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
        View view;
        view = finder.findRequiredView(source, R.id.txt_sales_reached_type, "field 'txtDataType' and method 'onClick'");
        target.txtDataType = (TextView) view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous one is
        // handled, so a double tap does not start two loads. Each of these listeners passes the
        // tapped view on, and onClick tells the four text views apart by id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.txt_sales_reached_date, "field 'txtDataDate' and method 'onClick'");
        target.txtDataDate = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.txt_sales_reached_store, "field 'txtDataStore' and method 'onClick'");
        target.txtDataStore = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.txt_sales_reached_user, "field 'txtDataUser' and method 'onClick'");
        target.txtDataUser = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        // The two lists get no click binding here; the activity adds its own item touch listeners
        // to them.
        target.recyclerViewStore = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view_store, "field 'recyclerViewStore'");
        target.recyclerViewUser = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view_user, "field 'recyclerViewUser'");
    }

    /**
     * Nulls every field that inject set, so the activity stops holding the views; the fields must
     * not be used again until inject runs.
     */
    public static void reset(com.dorlador.app.module.dudaoac.SalesReachedCheckActivity target) {
        target.txtTitle = null;
        target.txtDataType = null;
        target.txtDataDate = null;
        target.txtDataStore = null;
        target.txtDataUser = null;
        target.recyclerViewStore = null;
        target.recyclerViewUser = null;
    }
}
