/*
 * Shows the promoters whose weekly sales can be reported for one store and one chosen week, and
 * opens the per-promoter sales entry screen for a tapped row. The store, the list of weeks and a
 * starting index arrive in the launching intent. dealWeekDate turns an index into the shown date
 * range and the paging-button visibility, then starts getUsersData. getUsersData fetches the
 * store's promoters, and getStatus then fetches their report status for that week and merges it
 * into the same list the adapter shows. Paging, or a week returned from the child screen, reruns
 * this chain through the shared weekIndex field.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.PromoterAdapter;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.dudaoac.model.WeekDateModel;
import com.dorlador.app.module.salesac.model.PromoterModel;
import com.dorlador.app.module.salesac.work.SubBrandWeeklySalesActivity;
import com.dorlador.app.module.service.ProductService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 每周销售情况上报
 */

@InjectLayout(R.layout.activity_weekly_sales_select_user)
public class WeeklySalesSelectUserActivity extends BaseActivity {
    private static final String TAG = WeeklySalesSelectUserActivity.class.getSimpleName();

    TextView tvTitle;         // 标题
    ImageView imgWeekLast;     // 上一页
    ImageView imgWeekNext;    // 下一页
    TextView txtWeeklyDate;   // 某周日期
    TextView txtStoreName;    // 门店名称

    @LifeCircleInject
    LoadingDialog loadingDialog;

    ListView listView;      // 推广员listView
    private PromoterAdapter promoterAdapter;  // 适配器
    /**
     * Filled by getUsersData and updated in place by getStatus; each change is pushed to the
     * adapter through updateDate.
     */
    private List<PromoterModel> promoterModels = new ArrayList<>();  // 推广员数据
    private List<StatusTaskModel> statusTaskModels = new ArrayList<>();
    /**
     * Prefix of every control id, built as entry + "_" + storeId + "_" + promoterId, both when
     * requesting statuses and when matching them back.
     */
    private String currentEntryId = AppConstant.WEEK_SALE_REPORT;

    private String storeName = "";
    private String storeId = "";
    private Context context;

    private ArrayList<WeekDateModel> weekDateModels = new ArrayList<>();
    private WeekDateModel dateModel;
    /**
     * Index into weekDateModels of the shown week; initViews overwrites this start value from the
     * intent, with 0 as the default there.
     */
    private int weekIndex = 7;

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("销量提报");
        storeName = getIntent().getStringExtra("storeName");
        storeId = getIntent().getStringExtra("storeId");
        // Null if the extra is missing; dealWeekDate treats null or empty by hiding both paging
        // buttons and showing a toast instead of loading.
        weekDateModels = getIntent().getParcelableArrayListExtra("weekDateModels");
        weekIndex = getIntent().getIntExtra("weekIndex", 0);
        txtStoreName.setText(storeName);
        // Starts the first load; nothing is fetched unless weekIndex points inside the received
        // list.
        dealWeekDate(weekIndex);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initDatas() {
        // 推广员数据
        promoterAdapter = new PromoterAdapter(this, promoterModels);
        listView.setAdapter(promoterAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PromoterModel model = promoterModels.get(position);
                Intent intent = new Intent(context, SubBrandWeeklySalesActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("storeName", storeName);
                intent.putExtra("userId", model.getPromoterId());
                intent.putExtra("userName", model.getPromoterName());
                // Hands the same week list and current index to the entry screen with
                // canSelectWeek set to true; a weekIndex it sends back with RESULT_OK is picked up
                // in onActivityResult.
                intent.putParcelableArrayListExtra("weekDateModels", weekDateModels);
                intent.putExtra("weekIndex", weekIndex);
                intent.putExtra("canSelectWeek", true);
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * 返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001 && resultCode == RESULT_OK){
            if(data != null) {
                // Adopts the week the child screen ended on and reloads that week's promoters and
                // statuses.
                weekIndex = data.getIntExtra("weekIndex", 0);
                dealWeekDate(weekIndex);
                // Passes the child's data on unchanged as this activity's own result, so the
                // screen that started this one also gets the returned weekIndex when this one
                // finishes.
                setResult(RESULT_OK, data);
            }
        }
    }

    /**
     * 按钮点击
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_weekly_sales_last_week:
                // There is no bounds check here: dealWeekDate hides the button at the first and
                // last week, so from a valid index the buttons cannot step outside the list.
                weekIndex--;
                dealWeekDate(weekIndex);
                break;
            case R.id.img_weekly_sales_next_week:
                weekIndex++;
                dealWeekDate(weekIndex);
                break;
        }
    }

    /**
     * 处理周日期
     */
    private void dealWeekDate(int weekIndex){
        Log.e(TAG, "dealWeekDate: weekIndex=" + weekIndex);
        if(weekDateModels != null && !weekDateModels.isEmpty()){
            // 首尾周隐藏对应的翻页按钮
            if(weekIndex == weekDateModels.size() - 1) {
                imgWeekNext.setVisibility(View.GONE);
            } else {
                imgWeekNext.setVisibility(View.VISIBLE);
            }
            if (weekIndex == 0) {
                imgWeekLast.setVisibility(View.GONE);
            } else {
                imgWeekLast.setVisibility(View.VISIBLE);
            }
            // An index outside the list only updates button visibility; the date text and promoter
            // list keep their previous content and no request is made, as also happens for a null
            // entry.
            if(weekIndex >=0 && weekIndex < weekDateModels.size()){
                dateModel = weekDateModels.get(weekIndex);
                if (dateModel != null) {
                    txtWeeklyDate.setText(dateModel.getWeekStart() + "-" + dateModel.getWeekEnd());
                    if(loadingDialog != null){
                        loadingDialog.show("数据加载中...");
                    }
                    // The loading dialog shown here stays up until a callback in getUsersData or
                    // getStatus dismisses it.
                    getUsersData();
                    return;
                }
            }
        }else{
            imgWeekNext.setVisibility(View.GONE);
            imgWeekLast.setVisibility(View.GONE);
            Toast.makeText(context, "周数据为空，请联系管理员", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 获取到周上报关联数据
     */
    private void getUsersData() {
        if (loadingDialog != null) {
            loadingDialog.show("数据加载中...");
        }
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // The promoter request depends only on storeId, not on the week; the week enters only in
        // getStatus.
        productService.getWeekSalesPromoters(storeId, new Callback<CommonModel<List<PromoterModel>>>() {
            @Override
            public void success(CommonModel<List<PromoterModel>> listCommonModel, Response response) {
                Log.e(TAG, "getUsersData: listCommonModel=" + new Gson().toJson(listCommonModel));
                // Cleared before the status check, so after a non-200 reply the held list stays
                // empty, while updateDate runs only in the 200 branch.
                promoterModels.clear();
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    promoterModels.addAll(listCommonModel.getContent());
                    promoterAdapter.updateDate(promoterModels);
                    // Builds a ;-separated list of control ids. For example, storeId S1 with
                    // promoters P1 and P2 gives ";E_S1_P1;E_S1_P2", where E is currentEntryId, and
                    // the leading separator is cut off below.
                    String ctrlIds = "";
                    for (PromoterModel model : promoterModels) {
                        String promoterId = model.getPromoterId();
                        String ctrlId = currentEntryId + "_" + storeId +"_" +promoterId;
                        ctrlIds += ";" + ctrlId;
                    }
                    // Empty only when no promoters came back; then no status request is made and
                    // the dialog is dismissed below.
                    if(!TextUtils.isEmpty(ctrlIds)){
                        ctrlIds = ctrlIds.substring(1);
                        getStatus(ctrlIds);
                        // Returning keeps the dialog open for getStatus, whose callbacks dismiss
                        // it.
                        return;
                    }
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);    // 尚未登录
                    Intent intent=new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {   // 失败
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {    // 服务器错误
                    Util.toastMsg(listCommonModel.getMsg());
                }
                // Reached on every path except the hand-over to getStatus, including status codes
                // not listed above.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            @Override
            public void failure(RetrofitError error) {
                // On a network or conversion failure, the dialog is closed and the shared handler
                // reports the error; the promoter list keeps its previous content.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 获取上报状态
     */
    private void getStatus(String ctrlIds) {
        WeekDateModel model = null;
        // Reads the weekIndex field, not a parameter. An index outside the list, or a null list,
        // throws here and is caught, leaving model null; a null entry also ends up null.
        try {
            model = weekDateModels.get(weekIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(model == null){
            Toast.makeText(context, "周日期为空，请重新选择周日期", Toast.LENGTH_SHORT).show();
            return;
        }
        String StartDate = model.getWeekStart();
        String EndDate = model.getWeekEnd();
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // Asks for the report status of every control id in ctrlIds, limited to the week's start
        // and end dates.
        productService.getWeekSubBrandStatus(ctrlIds, StartDate, EndDate, new Callback<CommonModel<List<StatusTaskModel>>>() {
            @Override
            public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                Log.e(TAG, "getStatus: listCommonModel=" + new Gson().toJson(listCommonModel));
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Cleared on every reply; only a 200 reply refills it.
                statusTaskModels.clear();
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    statusTaskModels.addAll(listCommonModel.getContent());
                    // Matching is by the full ctrlId. A promoter takes the values of the status whose
                    // ctrlId equals the one built for it, and a later match overwrites an earlier one.
                    for (StatusTaskModel statusTaskModel : statusTaskModels) {
                        for (PromoterModel promoterModel : promoterModels) {
                            String ctrlId = statusTaskModel.getCtrlId();
                            if (ctrlId != null && ctrlId.equals(currentEntryId + "_" + storeId + "_" + promoterModel.getPromoterId())) {
                                promoterModel.setFinished(statusTaskModel.getFinished());
                                promoterModel.setComment(statusTaskModel.getComment());
                                promoterModel.setCtrlId(statusTaskModel.getCtrlId());
                            }
                        }
                    }
                    // Promoters with no matching status keep the finished, comment and ctrlId
                    // values they already had.
                    promoterAdapter.updateDate(promoterModels);
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);    // 尚未登录
                    Intent intent=new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {   // 失败
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {    // 服务器错误
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                // On failure, the promoters stay listed without merged status values.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

}
