/*
 * Read-only view of one procurement record. It reads storeId, subBrandId and procurementListId
 * from the intent, shows the rows through a StockProcurementAdapter built with editing off, and
 * fetches the record's SKU rows once. The commit button stays hidden, and the screen has no submit
 * path. Status handling and the progress dialog follow the same pattern as the editable screen.
 */
package com.dorlador.app.module.salesac.work;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.StockProcurementAdapter;
import com.dorlador.app.module.salesac.model.StockProcurementModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.widget.ScrollListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 查看进货管理
 */
@InjectLayout(R.layout.activity_procurement_report)
public class ProcurementReportDetailsActivity extends BaseActivity {
    private static final String TAG = "ProcurementReportDetailsActivity";

    /**
     * Package-private because the view injector assigns them directly.
     */
    TextView tvTitle;
    TextView tvCommit;
    ScrollListView listView;

    private List<StockProcurementModel> stockListModels;
    private ProgressDialog proDia;
    private Context context;

    StockProcurementAdapter stockReportAdapter;
    private String subBrandId;//品牌ID
    private String storeId;
    private String procurementListId;

    @Override
    protected void initViews() {
        context = this;
        stockListModels = new ArrayList<>();

        tvTitle.setText("进货管理");
        // Hidden, and no click listener is ever attached to it.
        tvCommit.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        subBrandId = intent.getStringExtra("subBrandId");
        procurementListId = intent.getStringExtra("procurementListId");

        // Passes false as the edit flag, the same value the editable screen passes for its
        // read-only mode.
        stockReportAdapter = new StockProcurementAdapter(this, stockListModels, false);
        listView.setAdapter(stockReportAdapter);

        // Needs storeId to be set first, because the request reads the field rather than a
        // parameter.
        getProcurementSkuDetails(subBrandId, procurementListId);
    }

    /**
     * 进货sku列表数据
     */
    private void getProcurementSkuDetails(String subBrandId, String procurementListId) {
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        Log.e(TAG, "getStockListData: SubBrandId=" + subBrandId);
        Log.e(TAG, "getStockListData: ProcurementListId=" + procurementListId);
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // subBrandId and procurementListId come from the parameters and storeId from the field; a
        // missing extra leaves the matching value null.
        service.getProcurementSkuDetails(storeId, subBrandId, procurementListId, new Callback<CommonModel<List<StockProcurementModel>>>() {
            @Override
            public void success(CommonModel<List<StockProcurementModel>> o, Response response) {
                Log.e(TAG, "getProcurementSkuList success: =" + new Gson().toJson(o));
                // Status 200 replaces the list, 403 sends the user to login and closes this
                // screen, 201 shows the server's message and 500 a generic error. Any other status
                // only closes the dialog.
                int status = o.getStatus();
                if (200 == status) {
                    // If the content is null, the field becomes null and the adapter is not
                    // updated.
                    stockListModels.clear();
                    stockListModels = o.getContent();
                    if (stockListModels != null) {
                        stockReportAdapter.updateData(stockListModels);
                    }
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(o.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
                if (proDia != null) {
                    proDia.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Any RetrofitError closes the dialog, shows the fetch-failure toast and passes
                // the error to ZillaApi.dealNetError.
                if (proDia != null) {
                    proDia.dismiss();
                }
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(retrofitError);
                retrofitError.printStackTrace();
            }
        });
    }
}
