/*
 * Shows a tab with a percentage header and two grids of menu entries, one for work items and one
 * for administrative items. initDatas wraps each list, still empty, in a MenuAdapter and sets the
 * header text. It then calls getMenus, which fetches the menu list through StoreService; on
 * success it replaces both list fields and passes them to the adapters' update. The click
 * listeners set in initViews read the same fields at tap time, map the tapped item's id to an
 * activity and start it. initViews needs gvWork and gvAdministrative to be bound already, as the
 * view injector's inject does.
 */
package com.dorlador.app.module.home.tab;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.home.adapter.MenuAdapter;
import com.dorlador.app.module.home.model.MenuListModel;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.sales.OverTimeActivity;
import com.dorlador.app.module.sales.VacationActivity;
import com.dorlador.app.module.salesac.work.SubBrandActivity;
import com.dorlador.app.module.salesac.work.WagesActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_tab_work)
public class TabOfficeActivity extends BaseActivity {
    private static final String TAG = "TabOfficeActivity";
    /**
     * Both lists start empty so that each grid has an adapter over a real list before the server
     * answers. getMenus replaces these references instead of filling these lists.
     */
    List<WorkBenchMenuModel> menuWorkModels = new ArrayList<>();
    List<WorkBenchMenuModel> menuAdministrativeModels = new ArrayList<>();
    /**
     * Created once in initDatas over the initial lists. getMenus later pushes the fetched lists
     * into them through update.
     */
    MenuAdapter menuWorkAdapter, menuAdministrativeAdapter;
    TextView tvPercent;
    TextView tvPlan;
    TextView tvActual;
    GridView gvWork;
    GridView gvAdministrative;

    @Override
    protected void initViews() {
        gvWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes menuWorkModels, the list last passed to menuWorkAdapter, so the
                // item looked up is the cell that was tapped.
                int idMenu = menuWorkModels.get(position).getId();
                // Only ids 5, 6 and 3 open a screen; any other id is ignored.
                switch (idMenu) {
                    case 5:
                        Intent i = new Intent(getApplicationContext(), SubBrandActivity.class);
                        i.putExtra("isSale", true);
                        // The store id comes from shared preferences under StoreId, with an empty
                        // default when no value is saved.
                        i.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        startActivity(i);
                        break;
                    // Opens the same screen as id 5, but without the isSale extra.
                    case 6:
                        Intent i6 = new Intent(getApplicationContext(), SubBrandActivity.class);
                        i6.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        startActivity(i6);
                        break;
                    case 3:
                        Intent i3 = new Intent(getApplicationContext(), WagesActivity.class);
                        startActivity(i3);
                        break;
                    default:
                        break;
                }
            }
        });
        gvAdministrative.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same lookup as the work grid, but over menuAdministrativeModels. Only ids 11 and
                // 13 start an activity.
                int idMenu = menuAdministrativeModels.get(position).getId();
                switch (idMenu) {
                    case 11:
                        Intent i = new Intent(getApplicationContext(), VacationActivity.class);
                        startActivity(i);
                        break;
                    case 13:
                        Intent i3 = new Intent(getApplicationContext(), OverTimeActivity.class);
                        startActivity(i3);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        menuWorkAdapter = new MenuAdapter(getApplicationContext(), menuWorkModels);
        menuAdministrativeAdapter = new MenuAdapter(getApplicationContext(), menuAdministrativeModels);
        gvWork.setAdapter(menuWorkAdapter);
        gvAdministrative.setAdapter(menuAdministrativeAdapter);
        // Builds the header from a fixed value. For "28.4", msg is "28.4 %", so str.length() is 4
        // and msg.length() is 6. Characters 0 to 4 get bold and 64dp, and characters 4 to 6, the
        // space and the percent sign, get 32dp.
        String str = new String("28.4");
        String msg = str + " %";
        Spannable spanText = new SpannableStringBuilder(msg);
        spanText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(64,true), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//固定大小为64dp
        spanText.setSpan(new AbsoluteSizeSpan(32,true), str.length(), msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//固定大小为32dp
        Log.e(TAG, "initDatas: str.length()=" + str.length());
        Log.e(TAG, "initDatas: result.length()=" + msg.length());
        tvPercent.setText(spanText);
        // Runs last because the success callback calls update on both adapters, which must already
        // exist.
        getMenus();
    }

    private void getMenus() {
        // Creates the StoreService from ZillaApi's NormalRestAdapter and requests the menu list
        // asynchronously. The result arrives in success or failure below.
        ZillaApi.NormalRestAdapter.create(StoreService.class).getMenuList(new Callback<CommonModel<MenuListModel>>() {
            @Override
            public void success(CommonModel<MenuListModel> menuListModelCommonModel, Response response) {
                Log.e(TAG, "menuListModelCommonModel: =" + new Gson().toJson(menuListModelCommonModel));
                // The click listeners read these fields at tap time, so reassigning them here and
                // then updating the adapters keeps grid positions and looked-up ids in step.
                menuWorkModels = menuListModelCommonModel.getContent().getWorkMenuList();
                menuAdministrativeModels = menuListModelCommonModel.getContent().getExecuteMenuList();
                Log.e(TAG, "success: menuWorkModels.size()=" + menuWorkModels.size());
                Log.e(TAG, "success: menuAdministrativeModels.size()=" + menuAdministrativeModels.size());
                menuWorkAdapter.update(menuWorkModels);
                menuAdministrativeAdapter.update(menuAdministrativeModels);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the message is shown as a toast, the error goes to
                // ZillaApi.dealNetError and its stack trace is printed. The lists and grids keep
                // what they had, which is empty on the first load.
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
