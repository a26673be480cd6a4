/*
 * Lists a store's sub-brands with each one's task status, and opens SalesRowReportActivity for the
 * tapped sub-brand. Every onResume clears the lists and runs two requests in turn. getSubBrands
 * fetches the sub-brands and shows them as placeholder rows. getSubBrandStatus then fetches
 * statuses for the task ids built from those sub-brands and rebuilds the rows from the matches.
 * subSalesModels, dataList and statusTaskModelList are shared by both callbacks, and the progress
 * dialog opened by the first request stays up until the second one answers or either one fails.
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

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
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
 *  排面采集
 */
@InjectLayout(R.layout.activity_sub_brand)
public class SubBrandRowActivity extends BaseActivity {

    private static final String TAG = "SubBrandRowActivity";
    TextView tvTitle;
    ListView listView;

    private Context context;

    /**
     * Sub-brands from the last reply. getSubBrandStatus walks this list to rebuild rows, so it
     * must still hold that reply when the status answer arrives.
     */
    private List<SubsalesModel> subSalesModels = new ArrayList<>();
    /**
     * Rows shown by the adapter, which was given this same list when it was built. Item clicks
     * index into it by position.
     */
    private List<StockstatusModel> dataList = new ArrayList<StockstatusModel>();
    private List<StatusTaskModel> statusTaskModelList = new ArrayList<>();

    private ProgressDialog proDialog;
    /**
     * Prefix of each task id, joined with the store and sub-brand ids as
     * prefix_storeId_subBrandId.
     */
    private String currentEntryId = "StoreRowVolume";
    private String skuType = "800370";

    private String storeId = "";

    private boolean isFinish;

    private String userId = "";

    SubsalesAdapter subSalesAdapter;

    @Override
    protected void initViews() {
        context = this;
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        userId = intent.getStringExtra("userId");
        // isFinish is passed on inverted as canEdit, so a finished task opens the report with
        // canEdit false.
        isFinish = intent.getBooleanExtra("isFinish", false);
        tvTitle.setText("排面采集");

        subSalesAdapter = new SubsalesAdapter(this.context, dataList);
        listView.setAdapter(subSalesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dataList, so this relies on the adapter showing dataList's
                // rows in the same order.
                String subBrandId = dataList.get(position).getSubBrandId();
                Intent intent = new Intent(context, SalesRowReportActivity.class);
                intent.putExtra("subBrandId", subBrandId);
                intent.putExtra("userId", userId);
                intent.putExtra("storeId", storeId);
                intent.putExtra("canEdit", !isFinish);
                Log.e(TAG, "onItemClick: userId=" + userId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (proDialog != null) {
            proDialog.dismiss();
        }
        statusTaskModelList.clear();
        subSalesModels.clear();
        dataList.clear();
        getSubBrands();
    }

    private void getSubBrands() {
        proDialog = new ProgressDialog(context);
        proDialog.setTitle("正在加载数据");
        proDialog.setMessage(getString(R.string.pleasewait));
        proDialog.onStart();
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        productService.getSubBrand(skuType, userId, storeId, true, new Callback<CommonModel<List<SubsalesModel>>>() {
            @Override
            public void success(CommonModel<List<SubsalesModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrands: listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                subSalesModels.clear();
                dataList.clear();
                // Any non-200 status closes the dialog here. On 200 it is closed here only for an
                // empty list; otherwise getSubBrandStatus closes it.
                if (200 != status && proDialog != null) {
                    proDialog.dismiss();
                }
                if (200 == status) {
                    if (listCommonModel.getContent() == null || listCommonModel.getContent().size() == 0) {
                        if (proDialog != null) {
                            proDialog.dismiss();
                        }
                        Util.toastMsg("暂无数据");
                    } else {
                        subSalesModels.addAll(listCommonModel.getContent());
                        String currentEntry = "";
                        for (int index = 0; index < subSalesModels.size(); index++) {
                            SubsalesModel subSale = subSalesModels.get(index);
                            String subBrandId = subSale.getSubBrandId();

                            // For example, store S1 with sub-brands A and B gives
                            // StoreRowVolume_S1_A and StoreRowVolume_S1_B, and currentEntry
                            // becomes ;StoreRowVolume_S1_A;StoreRowVolume_S1_B.
                            String entryId = currentEntryId + "_" + storeId + "_" + subBrandId;
                            currentEntry += ";" + entryId;

                            // Placeholder row with no task id, not finished and no comment, shown
                            // until the status reply replaces it.
                            StockstatusModel sts = new StockstatusModel(subSale.getSubBrandId(), subSale.getSubBrandName(), "", false, "");
                            dataList.add(sts);
                        }
                        subSalesAdapter.updateSubs(dataList);

                        if (!TextUtils.isEmpty(currentEntry)) {
                            Log.e(TAG, "success: currentEntry.substring(1)=" + currentEntry.substring(1));
                            // substring(1) drops the leading separator, so the request gets
                            // StoreRowVolume_S1_A;StoreRowVolume_S1_B.
                            getSubBrandStatus(currentEntry.substring(1));
                        }
                    }
                } else if (403 == status) {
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
                if (proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }

    /**
     * Takes the semicolon-joined task ids and replaces the placeholder rows with rows that carry
     * each task's id, finished flag and comment.
     */
    private void getSubBrandStatus(String currentEntry) {
        LoginService loginService = ZillaApi.NormalRestAdapter.create(LoginService.class);
        loginService.sastatus(currentEntry, new Callback<CommonModel<List<StatusTaskModel>>>() {
            @Override
            public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrandStatus: listCommonModel=" + new Gson().toJson(listCommonModel));
                if (proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                statusTaskModelList.clear();
                dataList.clear();
                int status = listCommonModel.getStatus();

                if (200 == status) {
                    // A null content list counts as no statuses, which leaves every sub-brand
                    // without a row.
                    if (listCommonModel.getContent() != null) {
                        statusTaskModelList.addAll(listCommonModel.getContent());
                    }
                    // Rows follow the server's sub-brand order. Matching is exact: every status
                    // whose control id equals the id built for the sub-brand adds a row. A sub-brand
                    // with no match gets no row, and one with several matches gets several.
                    for (int s = 0; s < subSalesModels.size(); s++) {
                        SubsalesModel subSale = subSalesModels.get(s);
                        for (int j = 0; j < statusTaskModelList.size(); j++) {
                            StatusTaskModel status_1 = statusTaskModelList.get(j);
                            if ((currentEntryId + "_" + storeId + "_" + subSale.getSubBrandId()).equals(status_1.getCtrlId())) {
                                StockstatusModel sts = new StockstatusModel(subSale.getSubBrandId(), subSale.getSubBrandName(), status_1.getCtrlId(),
                                        status_1.getFinished(), status_1.getComment());
                                dataList.add(sts);
                            }
                        }
                    }
                    // The rebuilt rows reach the screen only on a 200 reply.
                    subSalesAdapter.updateSubs(dataList);
                } else if (403 == status) {
                    // A 403 clears auto-login and sends the user to the login screen, as
                    // getSubBrands does.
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
                // A failed status request leaves the placeholder rows from getSubBrands on screen,
                // with the dialog closed.
                if (proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
