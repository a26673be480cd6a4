/*
 * Drives the office tab: it shows sales-target figures and two grids of menu entries loaded from
 * the server, and opens a screen when an entry is tapped. initDatas attaches a MenuAdapter to each
 * grid over the two list fields and then requests the menus; the menu response replaces those
 * fields and hands them to the adapters. The click listeners look up the tapped entry in the same
 * fields by position and branch on its server id, so each grid's list and adapter must change
 * together. onResume refetches the sales figures on every resume and fills the three text views.
 */
package com.dorlador.app.module.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.SalesCommitListActivity;
import com.dorlador.app.module.dudaoac.ShopSoldActivity;
import com.dorlador.app.module.dudaoac.StockOutQueryActivity;
import com.dorlador.app.module.dudaoac.data.SalesSelectStoreActivity;
import com.dorlador.app.module.dudaoac.data.SingleStoreSelectActivity;
import com.dorlador.app.module.dudaoac.data.StoreSearchSelectActivity;
import com.dorlador.app.module.dudaoac.model.SalesdataModel;
import com.dorlador.app.module.home.adapter.MenuAdapter;
import com.dorlador.app.module.home.model.MenuListModel;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.sales.AttendanceNewActivity;
import com.dorlador.app.module.sales.DailyTaskActivity;
import com.dorlador.app.module.sales.ExpenseListActivity;
import com.dorlador.app.module.sales.ExpenseReportActivity;
import com.dorlador.app.module.sales.LiGangActivity;
import com.dorlador.app.module.sales.OverTimeActivity;
import com.dorlador.app.module.sales.ScheduleActivity;
import com.dorlador.app.module.sales.VacationActivity;
import com.dorlador.app.module.salesac.work.ProcurementSalesListActivity;
import com.dorlador.app.module.salesac.work.SubBrandActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockActivity;
import com.dorlador.app.module.salesac.work.WagesActivity;
import com.dorlador.app.module.workbench.UserConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * The view fields are package-visible so the view injector in this package can assign the three
 * text views and two grids directly.
 */
@InjectLayout(R.layout.fragment_tab_office)
public class OfficeFragment extends BaseFragment {
    private static final String TAG = "OfficeFragment";
    TextView tvPercent; // 完成度
    TextView tvPlan; // 预估销售额
    TextView tvActual; // 实际销售额
    GridView gvWork;
    GridView gvAdministrative;
    /**
     * Each adapter is created once in initDatas and later receives replacement lists through
     * update instead of being rebuilt; gvWork pairs with menuWorkAdapter and gvAdministrative with
     * menuAdministrativeAdapter.
     */
    MenuAdapter menuWorkAdapter;
    MenuAdapter menuAdministrativeAdapter;
    /**
     * Both lists start empty so the adapters have data to wrap before the menu request answers;
     * getMenus swaps in new list objects rather than filling these.
     */
    List<WorkBenchMenuModel> menuWorkModels = new ArrayList<WorkBenchMenuModel>();
    List<WorkBenchMenuModel> menuAdministrativeModels = new ArrayList<WorkBenchMenuModel>();

    @Override
    protected void initViews() {
        // Work-grid taps resolve the entry at the tapped position and switch on its menu id, so
        // the behaviour follows the id the server sent, not the cell's place in the grid.
        gvWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                Intent intent;
                // Ids fix the target screen; several ids open the same activity with different
                // extras, e.g. 5, 6 and 24 all open SubBrandActivity, adding isSale=true for 5,
                // isCount=true for 24, and neither flag for 6.
                switch (menuWorkModels.get(position).getId()) {
                    case 1: // 考勤

                        intent = new Intent(getActivity(), AttendanceNewActivity.class);
                        startActivity(intent);
                        break;
                    // Id 2 does nothing: the tap is swallowed without the default toast.
                    case 2:

                        break;
                    case 3: // 薪资查询

                        intent = new Intent(getActivity(), WagesActivity.class);
                        startActivity(intent);
                        break;


                    //子品牌
                    case 6:
                        intent = new Intent(getActivity(), SubBrandActivity.class);
                        // The store id is read from shared preferences at tap time, defaulting to
                        // an empty string when none is saved, so the launched screen gets
                        // whichever store was stored last.
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        Log.e(TAG, "onItemClick: storeId=" + SharedPreferenceService.getInstance().get("StoreId", ""));
                        startActivity(intent);
                        break;
                    case 7:
                        startActivity(new Intent(getActivity(), SalesSelectStoreActivity.class));
                        break;


                    case 8:
                        intent = new Intent(getActivity(), StockOutQueryActivity.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(getActivity(), SubBrandActivity.class);
                        intent.putExtra("isSale", true);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        startActivity(intent);
                        break;
                    case 9:
                        intent = new Intent(getActivity(), ScheduleActivity.class);
                        startActivity(intent);
                        break;
                    case 10:
                        intent = new Intent(getActivity(), ExpenseReportActivity.class);

                        startActivity(intent);
                        break;
                    case 11:
                        intent = new Intent(getActivity(), VacationActivity.class);
                        startActivity(intent);
                        break;


                    case 12:
                        intent = new Intent(getActivity(), ExpenseListActivity.class);
                        startActivity(intent);
                        break;
                    case 13:
                        intent = new Intent(getActivity(), OverTimeActivity.class);
                        startActivity(intent);
                        break;
                    case 14:
                        intent = new Intent(getActivity(), ShopSoldActivity.class);
                        startActivity(intent);
                        break;

                    case 15:
                        intent = new Intent(getActivity(), LiGangActivity.class);
                        startActivity(intent);
                        break;

                    case 16:
                        intent = new Intent(getActivity(), SalesCommitListActivity.class);
                        startActivity(intent);
                        break;
                    case 17:
                        intent = new Intent(getActivity(), DailyTaskActivity.class);
                        startActivity(intent);
                        break;

                    case 18:
                        intent = new Intent(getActivity(), SingleStoreSelectActivity.class);
                        startActivity(intent);
                        break;
                    // Ids 22 and 23 open the same store search screen, differing only in the
                    // isStock flag.
                    case 22:
                        intent = new Intent(getActivity(), StoreSearchSelectActivity.class);
                        intent.putExtra("isStock",false);
                        startActivity(intent);
                        break;
                    case 23:
                        intent = new Intent(getActivity(), StoreSearchSelectActivity.class);
                        intent.putExtra("isStock",true);
                        startActivity(intent);
                        break;
                    // Id 19 passes the saved store id with canEdit=true; id 20 passes only the
                    // store id to the stock screen.
                    case 19:
                        intent = new Intent(getActivity(), ProcurementSalesListActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        intent.putExtra("canEdit",true);
                        startActivity(intent);
                        break;
                    case 20:
                        intent = new Intent(getActivity(), SubBrandStockActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        startActivity(intent);
                        break;
                    case 21:
                        intent = new Intent(getActivity(),StoreListActivity.class);
                        intent.putExtra("fromLogin",false);
                        startActivity(intent);
                        break;
                    case 24://子品牌盘点
                        intent = new Intent(getActivity(), SubBrandActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        Log.e(TAG, "onItemClick: storeId=" + SharedPreferenceService.getInstance().get("StoreId", ""));
                        intent.putExtra("isCount",true);
                        startActivity(intent);
                        break;
                    // Id 25 reuses the id-8 stock-out query screen with isCount=true added.
                    case 25://出货单管理---盘点的
                        intent = new Intent(getActivity(), StockOutQueryActivity.class);
                        intent.putExtra("isCount",true);
                        startActivity(intent);
                        break;
                    // Any id not listed above, such as 0 or 4, shows a toast and opens nothing.
                    default:
                        Util.toastMsg("该功能正在开发中1");
                        break;
                }


            }

        });

        // The administrative grid gets a listener with the same id table as the work grid, but it
        // reads menuAdministrativeModels, from which getMenus strips id-0 entries.
        gvAdministrative.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                Intent intent;
                // Ids map to the same activities and extras as in the work grid, so the two tables
                // have to be edited together to keep an id behaving the same in both grids.
                switch (menuAdministrativeModels.get(position).getId()) {
                    case 1: // 考勤

                        intent = new Intent(getActivity(), AttendanceNewActivity.class);
                        startActivity(intent);
                        break;
                    // As in the work grid, id 2 is ignored without a toast.
                    case 2:

                        break;
                    case 3: // 薪资查询

                        intent = new Intent(getActivity(), WagesActivity.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(getActivity(), SubBrandActivity.class);
                        intent.putExtra("isSale", true);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        startActivity(intent);
                        break;
                    //子品牌
                    case 6:
                        intent = new Intent(getActivity(), SubBrandActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        Log.e(TAG, "onItemClick: storeId=" + SharedPreferenceService.getInstance().get("StoreId", ""));
                        startActivity(intent);
                        break;
                    case 7:
                        startActivity(new Intent(getActivity(), SalesSelectStoreActivity.class));
                        break;


                    case 8:
                        intent = new Intent(getActivity(), StockOutQueryActivity.class);
                        startActivity(intent);
                        break;
                    case 9:
                        intent = new Intent(getActivity(), ScheduleActivity.class);
                        startActivity(intent);
                        break;
                    case 10:
                        intent = new Intent(getActivity(), ExpenseReportActivity.class);

                        startActivity(intent);
                        break;
                    case 11:
                        intent = new Intent(getActivity(), VacationActivity.class);
                        startActivity(intent);
                        break;


                    case 12:
                        intent = new Intent(getActivity(), ExpenseListActivity.class);
                        startActivity(intent);
                        break;
                    case 13:
                        intent = new Intent(getActivity(), OverTimeActivity.class);
                        startActivity(intent);
                        break;
                    case 14:
                        intent = new Intent(getActivity(), ShopSoldActivity.class);
                        startActivity(intent);
                        break;

                    case 15:
                        intent = new Intent(getActivity(), LiGangActivity.class);
                        startActivity(intent);
                        break;

                    case 16:
                        intent = new Intent(getActivity(), SalesCommitListActivity.class);
                        startActivity(intent);
                        break;
                    case 17:
                        intent = new Intent(getActivity(), DailyTaskActivity.class);
                        startActivity(intent);
                        break;
                    case 18:
                        intent = new Intent(getActivity(), SingleStoreSelectActivity.class);
                        startActivity(intent);
                        break;

                    case 22:
                        intent = new Intent(getActivity(), StoreSearchSelectActivity.class);
                        intent.putExtra("isStock",false);
                        startActivity(intent);
                        break;
                    case 23:
                        intent = new Intent(getActivity(), StoreSearchSelectActivity.class);
                        intent.putExtra("isStock",true);
                        startActivity(intent);
                        break;
                    case 19:
                        intent = new Intent(getActivity(), ProcurementSalesListActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        intent.putExtra("canEdit",true);
                        startActivity(intent);
                        break;
                    case 20:
                        intent = new Intent(getActivity(), SubBrandStockActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        startActivity(intent);
                        break;
                    case 21:
                        intent = new Intent(getActivity(),StoreListActivity.class);
                        intent.putExtra("fromLogin",false);
                        startActivity(intent);
                        break;

                    case 24://子品牌盘点
                        intent = new Intent(getActivity(), SubBrandActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        Log.e(TAG, "onItemClick: storeId=" + SharedPreferenceService.getInstance().get("StoreId", ""));
                        intent.putExtra("isCount",true);
                        startActivity(intent);
                        break;
                    case 25://出货单管理---盘点的
                        intent = new Intent(getActivity(), StockOutQueryActivity.class);
                        intent.putExtra("isCount",true);
                        startActivity(intent);
                        break;

                    // The toast text differs from the work grid's only in its final digit, which
                    // tells the two grids apart.
                    default:
                        Util.toastMsg("该功能正在开发中2");
                        break;
                }


            }

        });

    }

    /**
     * Adapters are built before getMenus runs because its success callback calls update on both;
     * until then they wrap the empty initial lists.
     */
    @Override
    protected void initDatas() {

        menuWorkAdapter = new MenuAdapter(getActivity(), menuWorkModels);
        menuAdministrativeAdapter = new MenuAdapter(getActivity(), menuAdministrativeModels);
        gvWork.setAdapter(menuWorkAdapter);
        gvAdministrative.setAdapter(menuAdministrativeAdapter);
        getMenus();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the sales figures on each resume, so the numbers refresh when the user comes
        // back from any screen launched from the grids.
        getSalesTarget();

    }

    /**
     * Fetches the sales target and fills tvPlan, tvActual and tvPercent; status 200 updates the
     * views, 403 sends the user back to login, 201 and 500 show the server message, and any other
     * status is ignored.
     */
    private void getSalesTarget() {
        // A new StoreService proxy is created from ZillaApi.NormalRestAdapter on each call, and
        // the result arrives through the Callback rather than as a return value.
        ZillaApi.NormalRestAdapter.create(StoreService.class).getSalesTarget(new Callback<CommonModel<SalesdataModel>>() {
            @Override
            public void success(CommonModel<SalesdataModel> salesdataModelCommonModel, Response response) {
                // The status checked here comes from the response body, not the HTTP status line;
                // Retrofit only calls success for a 2xx reply, so 403 and 500 are codes inside the
                // body.
                int code = salesdataModelCommonModel.getStatus();
                Log.e(TAG, "salesdataModelCommonModel: =" + new Gson().toJson(salesdataModelCommonModel));

                if (200 == code) {
                    if (salesdataModelCommonModel.getContent() != null) {
                        // The reply can arrive after the fragment has left its activity or while
                        // the activity is closing, so the callback returns before touching any
                        // view.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        SalesdataModel salesdataModel = salesdataModelCommonModel.getContent();
                        // An empty estimate leaves tvPlan as it was; the value -1 shows '--' and
                        // anything else is shown verbatim, e.g. '12000' appears as 12000.
                        if (!TextUtils.isEmpty(salesdataModel.getEstimateSales())) {
                            if (salesdataModel.getEstimateSales().equals("-1")) {
                                if (tvPlan != null) {
                                    tvPlan.setText("--");
                                }

                            } else {
                                if (tvPlan != null) {
                                    tvPlan.setText(salesdataModel.getEstimateSales());
                                }
                            }

                        }

                        // Actual sales follow the same rule: empty keeps the old text, -1 shows
                        // '--', other strings are shown as sent.
                        if (!TextUtils.isEmpty(salesdataModel.getActualSales())) {
                            if (salesdataModel.getActualSales().equals("-1")) {
                                tvActual.setText("--");
                            } else {
                                if (tvActual != null) {
                                    if (salesdataModel != null && !TextUtils.isEmpty(salesdataModel.getActualSales())) {
                                        tvActual.setText(salesdataModel.getActualSales());
                                    }
                                }

                            }

                        }
                        // An empty reach rate leaves tvPercent unchanged; a value without '%'
                        // shows '--'.
                        if (!TextUtils.isEmpty(salesdataModel.getReachRate())) {
                            String recherate = salesdataModel.getReachRate();
                            if (recherate.contains("%")) {
                                // For '85%' (length 3) the text '85' at indices 0 to 2 gets bold
                                // 64dp and index 2 to 3, the final character, gets 32dp; the split
                                // is always at the last character, wherever the '%' sits.
                                SpannableStringBuilder style4 = new SpannableStringBuilder(recherate);
                                // 数字加粗放大，百分号用小字号
                                style4.setSpan(new StyleSpan(Typeface.BOLD), 0, recherate.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                style4.setSpan(new AbsoluteSizeSpan(64, true), 0, recherate.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                style4.setSpan(new AbsoluteSizeSpan(32, true), recherate.length() - 1, recherate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvPercent.setText(style4);
                            } else {
                                if (tvPercent != null) {
                                    tvPercent.setText("--");
                                }

                            }


                            Log.e(TAG, "success: recherate=" + recherate);
                        }
                    }

                } else if (403 == salesdataModelCommonModel.getStatus()) {
                    // Status 403 closes the host activity, calls clearAutoLogin on UserConfig and
                    // opens the login screen; the null check keeps a detached fragment from doing
                    // any of this.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().finish();
                    UserConfig userConfig = new UserConfig(getActivity());
                    userConfig.clearAutoLogin();
                    Util.toastMsg("请重新登录！");
                    Intent intent1 = new Intent(getContext(), LoginWorkBenchActivity.class);
                    startActivity(intent1);
                } else if (201 == salesdataModelCommonModel.getStatus()) {
                    // 201 and 500 both show the server's msg text as a toast and change no view.
                    Util.toastMsg(salesdataModelCommonModel.getMsg());
                } else if (500 == salesdataModelCommonModel.getStatus()) {
                    Util.toastMsg(salesdataModelCommonModel.getMsg());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Network failures leave the previous figures on screen; handling is left to
                // ZillaApi.dealNetError and the stack trace is printed.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });


    }

    /**
     * Loads both menus from the server, replaces the list fields and pushes them to the adapters;
     * nothing changes when the response has no content.
     */
    private void getMenus() {
        ZillaApi.NormalRestAdapter.create(StoreService.class).getMenuList(new Callback<CommonModel<MenuListModel>>() {
            @Override
            public void success(CommonModel<MenuListModel> menuListModelCommonModel, Response response) {
                Log.e(TAG, "menuListModelCommonModel: =" + new Gson().toJson(menuListModelCommonModel));
                if (menuListModelCommonModel.getContent() != null) {
                    // The fields are reassigned to the server's list objects, so the click
                    // listeners, which read these fields, index the same lists the adapters
                    // receive below.
                    menuWorkModels = menuListModelCommonModel.getContent().getWorkMenuList();
                    menuAdministrativeModels = menuListModelCommonModel.getContent().getExecuteMenuList();
                    Log.e(TAG, "success: menuAdministrativeModels.size()=" + menuAdministrativeModels.size());
                    // 去掉 id 为 0 的菜单项
                    Iterator<WorkBenchMenuModel> iterator = menuAdministrativeModels.iterator();
                    // Only the administrative list is filtered: entries with id 0 are removed in
                    // place through the iterator, which avoids a ConcurrentModificationException,
                    // e.g. ids [3, 0, 9] become [3, 9]; the work list keeps any id-0 entry.
                    while (iterator.hasNext()) {
                        WorkBenchMenuModel menuList = iterator.next();
                        if (menuList.getId() == 0) {
                            iterator.remove();
                        }
                    }
                    Log.e(TAG, "success: menuWorkModels.size()=" + menuWorkModels.size());
                    // update runs after filtering so the administrative adapter receives the list
                    // without id-0 entries, the same list its click listener indexes.
                    menuWorkAdapter.update(menuWorkModels);
                    menuAdministrativeAdapter.update(menuAdministrativeModels);


                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Unlike the sales request, a menu failure also toasts the Retrofit error message
                // before ZillaApi.dealNetError runs.
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
