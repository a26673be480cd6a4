/*
 * Lists the sub-brands of one store and user, with their weekly sales report status for a chosen
 * week, paging through the server list 20 items at a time. The week list either arrives in the
 * launching intent with a selected index or is fetched from the server. After that,
 * parseWeekDateData or the week picker resets the paging state and calls getSubBrandData.
 * Load-more requests advance SkipCount and call the same method, and a shared loadGeneration
 * counter makes results from an older week selection be ignored. Tapping a brand opens the report
 * screen, and a week chosen there is applied here on return.
 */
package com.dorlador.app.module.salesac.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.WeekDateModel;
import com.dorlador.app.module.sales.ShowTypeDialog;
import com.dorlador.app.module.salesac.Adapter.SubBrandDataStatusAdapter;
import com.dorlador.app.module.salesac.model.SubBrandDataStatusModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 销量上报首页
 */
@InjectLayout(R.layout.activity_sub_brand_sales)
public class SubBrandWeeklySalesActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "SubBrandWeeklySalesActivity";
    /**
     * Page size sent to the server and used to detect the last page. SkipCount is the offset of
     * the page being requested and is always a multiple of PageSize, since it only moves by
     * PageSize or resets to 0.
     */
    private int PageSize = 20;
    private int SkipCount = 0;
    private Context context;
    private SubBrandDataStatusAdapter brandAdapter;
    private List<SubBrandDataStatusModel> brandDataStatusModels = new ArrayList<>();
    private String storeId = "";
    private String userId = "";
    private String storeName = "";
    private String userName = "";
    RecyclerView recyclerView;
    TextView tvTitle;
    TextView tvNameStore;
    TextView tvNameUser;
    TextView tvDataDate;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    private List<String> weekDateList = new ArrayList<>();
    private ArrayList<WeekDateModel> weekDateModels = new ArrayList<>();
    /**
     * Index into weekDateModels of the selected week. initViews overwrites this start value with
     * the intent extra, defaulting to 0.
     */
    private int weekIndex = 7;
    private WeekDateModel dateModel;
    private boolean isFinish;
    private boolean canSelectWeek;
    /**
     * Incremented each time the list is reset for a week. Requests and delayed load-more tasks
     * capture it and drop their result if it has changed, so a slow response for the previous week
     * cannot append rows to the new one.
     */
    private int loadGeneration;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("销量提报");
        Intent intent = getIntent();
        // Intent extras come first. Store name, user name and user id fall back to values saved in
        // shared preferences when they are missing or empty; the store id has no fallback.
        storeId = intent.getStringExtra("storeId");
        userId = intent.getStringExtra("userId");
        storeName = intent.getStringExtra("storeName");
        userName = intent.getStringExtra("userName");
        weekDateModels = getIntent().getParcelableArrayListExtra("weekDateModels");
        weekIndex = getIntent().getIntExtra("weekIndex", 0);
        isFinish = intent.getBooleanExtra("isFinish", false);
        canSelectWeek = intent.getBooleanExtra("canSelectWeek", false);
        if (TextUtils.isEmpty(storeName)) {
            storeName = SharedPreferenceService.getInstance().get("StoreName", "");
        }
        if (TextUtils.isEmpty(userName)) {
            userName = SharedPreferenceService.getInstance().get("UserName", "");
        }
        if (TextUtils.isEmpty(userId)) {
            userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        }
        tvNameStore.setText(storeName);
        tvNameUser.setText(userName);
        // The date field is clickable, and shows a dropdown arrow, only when the caller allows
        // choosing a week.
        tvDataDate.setEnabled(canSelectWeek);
        tvDataDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, canSelectWeek ? R.drawable.ic_arrow_down_dark : 0, 0);
        tvDataDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectWeekDialog();
            }
        });
        brandAdapter = new SubBrandDataStatusAdapter(brandDataStatusModels);
        recyclerView.setAdapter(brandAdapter);
        // Without a week list in the intent, the list is fetched from the server, which then
        // selects a week and loads the brands. Otherwise the passed index is loaded straight away.
        if (weekDateModels == null) {
            getWeekDateData();
        } else {
            parseWeekDateData(weekIndex);
        }
        //加载更多
        brandAdapter.setOnLoadMoreListener(this, recyclerView);
        //品牌列表点击
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked model is read from the adapter's own data. The whole week context is
                // forwarded so the report screen can show and change the same week; request code
                // 1001 is matched in onActivityResult.
                SubBrandDataStatusModel statusModel = (SubBrandDataStatusModel) adapter.getData().get(position);
                Intent intent = new Intent(context, WeeklySalesReportActivity.class);
                intent.putExtra("brandId", statusModel.getSubBrandId());
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
                intent.putExtra("storeId", storeId);
                intent.putExtra("storeName", storeName);
                intent.putParcelableArrayListExtra("weekDateModels", weekDateModels);
                intent.putExtra("weekIndex", weekIndex);
                intent.putExtra("isFinish", isFinish);
                intent.putExtra("canSelectWeek", canSelectWeek);
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * Rebuilds the picker labels as start-end strings from every week model. If the index is in
     * range, it shows that week and starts a fresh first-page load. An out-of-range index loads
     * nothing, and an empty list shows a toast.
     */
    private void parseWeekDateData(int weekIndex) {
        weekDateList.clear();
        for (WeekDateModel weekModel : weekDateModels) {
            weekDateList.add(weekModel.getWeekStart() + "-" + weekModel.getWeekEnd());
        }
        if (weekDateModels == null || weekDateModels.isEmpty()) {
            Toast.makeText(context, "周数据为空，请联系管理员", Toast.LENGTH_SHORT).show();
        } else {
            if (weekIndex >= 0 && weekIndex < weekDateModels.size()) {
                dateModel = weekDateModels.get(weekIndex);
                if (dateModel != null) {
                    tvDataDate.setText(dateModel.getWeekStart() + "-" + dateModel.getWeekEnd());
                    if (loadingDialog != null) {
                        loadingDialog.show("数据加载中...");
                    }
                    // Resetting the offset, bumping the generation and emptying the adapter happen
                    // before the request. This way the first page replaces the old week's rows
                    // instead of extending them, and any older in-flight response is discarded.
                    SkipCount = 0;
                    loadGeneration++;
                    brandAdapter.setNewData(new ArrayList<SubBrandDataStatusModel>());
                    getSubBrandData();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the brand report screen is handled. The week index it
        // sends back, 0 if absent, is reloaded here, and the same result and data are passed on to
        // whoever started this screen.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                weekIndex = data.getIntExtra("weekIndex", 0);
                parseWeekDateData(weekIndex);
                setResult(Activity.RESULT_OK, data);
            }
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onLoadMoreRequested() {
        // The generation is captured now and compared after the 500 ms delay, so a queued
        // load-more does not advance the offset of a newly chosen week. With PageSize 20, the
        // second page uses SkipCount 20 and the third uses 40.
        final int generation = loadGeneration;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (generation != loadGeneration) {
                    return;
                }
                SkipCount += PageSize;
                getSubBrandData();
            }
        }, 500);
    }

    private void getWeekDateData() {
        ProductService promotersApi = ZillaApi.NormalRestAdapter.create(ProductService.class);
        promotersApi.getWeeklyDateData(new Callback<CommonModel<List<WeekDateModel>>>() {
            @Override
            public void success(CommonModel<List<WeekDateModel>> listCommonModel, Response response) {
                Log.e(TAG, "success: listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    weekDateModels = (ArrayList<WeekDateModel>) listCommonModel.getContent();
                    // The week list is applied only when the server returns exactly eight weeks,
                    // and the last one, index 7, becomes the selection. Any other count leaves the
                    // screen with no week selected and no brand load.
                    if (weekDateModels != null && weekDateModels.size() == 8) {
                        weekIndex = weekDateModels.size() - 1;
                        parseWeekDateData(weekIndex);
                    }
                } else {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    private void getSubBrandData() {
        WeekDateModel weekDateModel = null;
        try {
            // A missing list or an out-of-range index throws and is caught. weekDateModel then
            // stays null, so the toast below is shown instead of a request.
            weekDateModel = weekDateModels.get(weekIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (weekDateModel == null) {
            Toast.makeText(context, "周日期为空，请重新选择周日期", Toast.LENGTH_SHORT).show();
            return;
        }
        ProductService promotersApi = ZillaApi.NormalRestAdapter.create(ProductService.class);
        final int generation = loadGeneration;
        promotersApi.getAllSubBrandAndStatusOfWeeklySales(AppConstant.WEEK_SALE_REPORT, userId, storeId, weekDateModel.getWeekStart(), weekDateModel.getWeekEnd(), true, PageSize, SkipCount, false, new Callback<CommonModel<ListCommon<List<SubBrandDataStatusModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<SubBrandDataStatusModel>>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrandData : listCommonModel=" + new Gson().toJson(listCommonModel));
                // Responses from an earlier generation are dropped before they touch the dialog or
                // the adapter.
                if (generation != loadGeneration) {
                    return;
                }
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    List<SubBrandDataStatusModel> subBrandDataStatusModels = listCommonModel.getContent().getList();
                    // An empty page ends paging, and the no-data toast appears only when SkipCount
                    // is 0. A full page of 20 keeps load-more enabled, while a shorter page, for
                    // example 13 items, ends it.
                    if (subBrandDataStatusModels == null || subBrandDataStatusModels.size() == 0) {
                        if (SkipCount < PageSize) {
                            Util.toastMsg("暂无数据");
                        }
                        brandAdapter.loadMoreEnd();
                    } else {
                        brandAdapter.addData(subBrandDataStatusModels);
                        if (subBrandDataStatusModels.size() < PageSize) {
                            brandAdapter.loadMoreEnd();
                        } else {
                            brandAdapter.loadMoreComplete();
                        }
                    }
                } else if (403 == status) {
                    // 403 clears auto login, closes this screen and opens login. 201 and 500 show
                    // the server message and undo a failed load-more. Any other status only
                    // dismisses the dialog.
                    UserConfig.getInstance().clearAutoLogin();
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                    onPageLoadFailed();
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                    onPageLoadFailed();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (generation != loadGeneration) {
                    return;
                }
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
                onPageLoadFailed();
            }
        });
    }

    /**
     * Only a failed load-more is rolled back: the offset returns to the last loaded page and the
     * adapter offers a retry. For example, a failure at 40 sets SkipCount back to 20, and the
     * retry adds 20 to request 40 again. A failed first page at SkipCount 0 changes nothing.
     */
    private void onPageLoadFailed() {
        if (SkipCount >= PageSize) {
            SkipCount -= PageSize;
            brandAdapter.loadMoreFail();
        }
    }

    /**
     * The chosen position becomes weekIndex, and the list is reset and reloaded the same way
     * parseWeekDateData does it, with the picked label shown as the date.
     */
    private void showSelectWeekDialog() {
        ShowTypeDialog typeDialog = new ShowTypeDialog(this, "选择时间", false, 18);
        typeDialog.showDialog(weekDateList);
        typeDialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int typePosition, String typeName) {
                weekIndex = typePosition;
                tvDataDate.setText(typeName);
                if (loadingDialog != null) {
                    loadingDialog.show("数据加载中...");
                }
                SkipCount = 0;
                loadGeneration++;
                brandAdapter.setNewData(new ArrayList<SubBrandDataStatusModel>());
                getSubBrandData();
            }
        });
    }
}
