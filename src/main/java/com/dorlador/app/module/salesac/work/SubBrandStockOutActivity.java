/*
 * Shows a store's sub-brands for stock reporting and opens a detail screen for the row tapped.
 * Each time the screen resumes, it clears its lists and loads the sub-brands. A successful load
 * fills placeholder rows and builds a semicolon-joined list of control ids, then asks for the task
 * status of those ids. The status reply rebuilds the rows from the saved sub-brands, keeping only
 * those whose control id matches a task. The progress dialog opened before the first request stays
 * up until that reply arrives, or until an earlier error or empty result.
 */
package com.dorlador.app.module.salesac.work;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.dudaoac.model.StockstatusModel;
import com.dorlador.app.module.salesac.Adapter.SubsalesAdapter;
import com.dorlador.app.module.salesac.model.SubsalesModel;
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 库存提报子品牌界面
 */
@InjectLayout(R.layout.activity_sub_brand)
public class SubBrandStockOutActivity extends BaseActivity {
    /**
     * Tag used by every Log.e call in this activity.
     */
    private static final String TAG = SubBrandStockOutActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.listView8)
    ListView listView;
    private Context context;
    SubsalesAdapter subSalesAdapter;
    /**
     * Raw sub-brands from the first reply, kept so the rows can be rebuilt once the statuses
     * arrive.
     */
    private List<SubsalesModel> subSalesModels = new ArrayList<>();//子品牌集合
    /**
     * The same list instance is given to the adapter and read by the click handler, so both see
     * each refill.
     */
    private List<StockstatusModel> dataList = new ArrayList<>(); //所有用于判盘的子品牌
    private List<StatusTaskModel> statusTaskModelList = new ArrayList<>();
    private ProgressDialog proDialog;
    /**
     * Set to true in initViews and sent as the last argument of getSubBrand.
     */
    private boolean isALl;//判断请求所有子品牌
    /**
     * Prefix of each control id, which has the form prefix_storeId_subBrandId.
     */
    private String currentEntryId = AppConstant.STOCKTIBAO;// 当前请求类型（如陈列，库存）
    /**
     * Fixed value sent as the first argument of getSubBrand and never changed here.
     */
    private String skuType = "800300";
    private String storeId = "";
    private String userId = "";

    /**
     * Picks which detail screen a row opens: StockSalesCountActivity when true, StockSalesActivity
     * otherwise.
     */
    private boolean isCount; //盘点模式
    /**
     * Not read here apart from being forwarded to the detail screen.
     */
    private boolean isFinish;//是否已经提报




    @Override
    protected void initViews() {
        context = this;
        isALl = true;
        tvTitle.setText("缺货提报");
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and a null id then appears as the text
        // "null" in the built control ids.
        storeId = intent.getStringExtra("storeId");
        userId = intent.getStringExtra("userId");

        isCount = intent.getBooleanExtra("isCount", false);

        isFinish = intent.getBooleanExtra("isFinish", false);
        Log.e(TAG, "initViews: userId="+userId);
        // The adapter starts empty and is filled by the callbacks that run after onResume.
        subSalesAdapter = new SubsalesAdapter(context, dataList);
        listView.setAdapter(subSalesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's dataList, so a row opens its own sub-brand.
                String subBrandId = dataList.get(position).getSubBrandId();
                Intent intent;
                if (isCount) {
                    intent = new Intent(context, StockSalesCountActivity.class);
                } else {
                    intent = new Intent(context, StockSalesActivity.class);
                }
                // The key spells subbrandId with a lowercase b, so the detail screens must read
                // that exact key.
                intent.putExtra("subbrandId", subBrandId);
                intent.putExtra("userId", userId);
                intent.putExtra("storeId",storeId);
                intent.putExtra("isFinish",isFinish);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onResume() {
        // Runs on first display and on each return from a detail screen, so the list is reloaded
        // with current statuses every time.
        super.onResume();

        // Closes any dialog left from an earlier load before getSubBrands replaces the reference
        // with a new one.
        if (proDialog != null)
            proDialog.dismiss();
        statusTaskModelList.clear();
        subSalesModels.clear();
        dataList.clear();
        getSubBrands();
    }

    /**
     * 获取子品牌（即库存商品）
     */
    private void getSubBrands() {
        proDialog = new ProgressDialog(context);
        proDialog.setTitle("正在加载数据");
        proDialog.setMessage(getString(R.string.pleasewait));
        proDialog.onStart();
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        // Asynchronous call, so the callbacks below run after this method has returned.
        ZillaApi.NormalRestAdapter.create(ProductService.class).getSubBrand(skuType, userId, storeId, isALl, new Callback<CommonModel<List<SubsalesModel>>>() {
            @Override
            public void success(CommonModel<List<SubsalesModel>> listCommonModel, Response response) {

                Log.e(TAG, "getSubBrands: listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                // Clears the lists again so this reply replaces the rows instead of adding to
                // them.
                subSalesModels.clear();
                dataList.clear();
                // The dialog is closed here only for a non-200 status. For 200 it stays open for
                // the status request, except in the empty-content branch.
                if (200 != status && proDialog != null)
                    proDialog.dismiss();
                if (200 == status) {
                    if (listCommonModel.getContent() != null && listCommonModel.getContent().size() != 0) {
                        subSalesModels.addAll(listCommonModel.getContent());
                        String currentEntry = "";
                        for (int i = 0; i < subSalesModels.size(); i++) {
                            SubsalesModel subsalesModel = subSalesModels.get(i);
                            String id = subsalesModel.getSubBrandId();
                            // Example: with prefix P, store S and sub-brands a and b, this builds
                            // ";P_S_a;P_S_b", and substring(1) below sends "P_S_a;P_S_b".
                            currentEntry += ";" + currentEntryId + "_" + storeId + "_" + id;
                            // Placeholder row with an empty control id, unfinished state and empty
                            // comment, shown until the status reply rebuilds the list.
                            StockstatusModel statusModel = new StockstatusModel(subsalesModel.getSubBrandId(), subsalesModel.getSubBrandName(), "", false, "");
                            dataList.add(statusModel);
                        }
                        subSalesAdapter.updateSubs(dataList);
                        // Guard before substring(1); the string is always non-empty here because
                        // content held at least one item.
                        if (!TextUtils.isEmpty(currentEntry)) {
                            Log.e(TAG, "success: currentEntry.substring(1)=" + currentEntry.substring(1));
                            getSubBrandStatus(currentEntry.substring(1));
                        }
                    } else {
                        if (proDialog != null)
                            proDialog.dismiss();
                        Util.toastMsg("暂无数据");
                    }
                } else if (403 == status) {
                    // Status 403 clears auto-login, closes this screen and opens the login screen.
                    UserConfig.getInstance().clearAutoLogin();
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());

                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // isFinishing is checked so the dialog is not dismissed while the activity is
                // closing.
                if (proDialog != null && !isFinishing())
                    proDialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 获取子品牌任务状态
     */
    private void getSubBrandStatus(String currentEntry) {
        // Receives the joined control ids and answers with one task per known id.
        ZillaApi.NormalRestAdapter.create(LoginService.class).sastatus(currentEntry, new Callback<CommonModel<List<StatusTaskModel>>>() {
            @Override
            public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrandStatus: listCommonModel=" + new Gson().toJson(listCommonModel));
                if (proDialog != null && !isFinishing())
                    proDialog.dismiss();
                // Both lists are emptied before the rebuild, so only rows built from this reply
                // remain.
                statusTaskModelList.clear();
                dataList.clear();
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    if (listCommonModel.getContent() != null)
                        statusTaskModelList.addAll(listCommonModel.getContent());
                    // Rows follow the order of the saved sub-brands, not the order of the tasks.
                    // Each sub-brand is compared with every task.
                    for (int i = 0; i < subSalesModels.size(); i++) {
                        SubsalesModel model = subSalesModels.get(i);
                        for (int j = 0; j < statusTaskModelList.size(); j++) {
                            StatusTaskModel taskModel = statusTaskModelList.get(j);
                            // The full control id built for the sub-brand must match. A sub-brand
                            // with no matching task gets no row, and one with several matching
                            // tasks gets several rows.
                            if (!(currentEntryId + "_" + storeId + "_" + model.getSubBrandId()).equals(taskModel.getCtrlId())) {
                                continue;
                            }
                            // Unlike the placeholder, this row carries the task's control id,
                            // finished flag and comment.
                            StockstatusModel modelData = new StockstatusModel(model.getSubBrandId(), model.getSubBrandName(), taskModel.getCtrlId(), taskModel.getFinished(), taskModel.getComment());
                            dataList.add(modelData);
                        }
                    }
                    // Replaces the placeholder rows with the matched rows, so unmatched sub-brands
                    // drop out of the list here.
                    subSalesAdapter.updateSubs(dataList);

                } else if (403 == status) {
                    // Same 403 handling as in getSubBrands: clear auto-login, close this screen,
                    // then open the login screen.
                    UserConfig.getInstance().clearAutoLogin();
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());

                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Same dismissal rule as the first request. dealNetError then handles reporting
                // the network error.
                if (proDialog != null && !isFinishing())
                    proDialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
