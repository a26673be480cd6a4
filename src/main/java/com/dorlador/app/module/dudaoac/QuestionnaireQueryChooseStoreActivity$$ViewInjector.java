/*
 * Binds the store-picker activity's views to its fields by resource id, and sends clicks on five
 * of them to the activity's single onClick method. inject must run once the activity's layout is
 * in place, because every lookup uses findRequiredView and fails when the id is absent. reset
 * clears the same eleven fields that inject sets, so the activity stops holding its views.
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

public class QuestionnaireQueryChooseStoreActivity$$ViewInjector {

    /**
     * source is where the views are looked up, and target receives them. Each description string
     * names the field, and the method where there is one, so that a failed lookup reports which
     * binding broke.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.QuestionnaireQueryChooseStoreActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_questionnaire, "field 'layoutQuestionnaire' and method 'onClick'");
        target.layoutQuestionnaire = (LinearLayout) view;
        // All five listeners forward to target.onClick, which chooses its action by switching on
        // the view id. The debouncing base class drops rapid repeat clicks before they reach
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title, search box, bottom search bar, checkbox, status text and list get only a
        // field and no click listener.
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.searchContent = (EditText) finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
        view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'onClick'");
        target.clearBtn = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.re_search, "field 're_search' and method 'onClick'");
        target.re_search = (RelativeLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.re_search_bottom = (RelativeLayout) finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
        view = finder.findRequiredView(source, R.id.layout_questionnaire_choose_all, "field 'layoutChooseAll' and method 'onClick'");
        target.layoutChooseAll = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.checkBoxAll = (CheckBox) finder.findRequiredView(source, R.id.check_box_all, "field 'checkBoxAll'");
        target.tvChooseStatus = (TextView) finder.findRequiredView(source, R.id.txt_choose_status, "field 'tvChooseStatus'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    }

    /**
     * Sets every bound field back to null. After this call, any access to these fields before a
     * new inject will hit null.
     */
    public static void reset(com.dorlador.app.module.dudaoac.QuestionnaireQueryChooseStoreActivity target) {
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
