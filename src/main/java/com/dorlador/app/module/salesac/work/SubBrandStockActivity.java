/*
 * Lists the sub-brands that can be stock-reported in one store and opens the stock report for the
 * tapped one. initViews takes storeId and the canEdit flag from the intent and wires the ListView
 * to a StockSubBrandAdapter over subBrandModels. Every onResume fetches the list again, so
 * returning from a report shows current data. getStockSubBrand shows a progress dialog, queries
 * with the user ID from shared preferences, and on success refills subBrandModels and hands it to
 * the adapter. Item clicks read from that same list, so list positions and adapter rows have to
 * stay in step.
 */
package com.dorlador.app.module.salesac.work;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.dorlador.app.module.salesac.Adapter.StockSubBrandAdapter;
import com.dorlador.app.module.salesac.model.StockSubBrandModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 库存提报的子品牌界面
 */
@InjectLayout(R.layout.activity_sub_brand)
public class SubBrandStockActivity extends BaseActivity {
    private static final String TAG = "SubBrandStockActivity";
    private Context context;

    TextView tvTitle;

    ListView listView;

    private StockSubBrandAdapter stockSubBrandAdapter;
    private ProgressDialog proDia;
    private List<StockSubBrandModel> subBrandModels = new ArrayList<>();
    /**
     * skuType is passed unchanged to the query, and subBrandId only holds the ID of the last
     * tapped row.
     */
    private String skuType = "800310", subBrandId = "", storeId = "";
    /**
     * canEdit defaults to true when the caller sends no extra, and it is only forwarded to
     * StockReportActivity.
     */
    private boolean canEdit = true;

    @Override
    protected void initViews() {
        context = this;

        storeId = getIntent().getStringExtra("storeId");
        canEdit = getIntent().getBooleanExtra("canEdit",true);

        tvTitle.setText("库存提报");

        stockSubBrandAdapter = new StockSubBrandAdapter(this, subBrandModels);
        listView.setAdapter(stockSubBrandAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes subBrandModels directly, which is the list the adapter was
                // built on and is refreshed with through updateSubs.
                StockSubBrandModel subBrandModel = subBrandModels.get(position);
                subBrandId = subBrandModel.getSubBrandId();

                Intent intent = new Intent(context, StockReportActivity.class);
                intent.putExtra("subBrandId", subBrandId);
                intent.putExtra("storeId", storeId);
                intent.putExtra("canEdit", canEdit);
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
        // A dialog left from an earlier fetch is closed before getStockSubBrand creates a new one,
        // since each call replaces proDia.
        if (proDia != null && !isFinishing()) proDia.dismiss();
        getStockSubBrand();
    }

    /**
     * 获取子品牌名称
     */
    private void getStockSubBrand() {
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // Unlike the store ID, the user ID comes from shared preferences, not from the intent.
        String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        productService.getStockSubBrand(skuType, userId, storeId,true, new Callback<CommonModel<List<StockSubBrandModel>>>() {
            @Override
            public void success(final CommonModel<List<StockSubBrandModel>> listCommonModel, Response response) {
                Log.e(TAG, "getStockSubBrand: listCommonModel=" + new Gson().toJson(listCommonModel));
                if (proDia != null && !isFinishing()) proDia.dismiss();

                int status = listCommonModel.getStatus();
                // The backing list is cleared before the status is checked, so every response
                // starts from an empty list. The adapter is updated only when a 200 status brings
                // rows.
                subBrandModels.clear();
                if (200 == status) {
                    List<StockSubBrandModel> subBrandStock = listCommonModel.getContent();
                    if (subBrandStock == null || subBrandStock.size() == 0) {
                        if (proDia != null) proDia.dismiss();
                        Util.toastMsg("暂无数据");
                        return;
                    }
                    subBrandModels.addAll(subBrandStock);
                    stockSubBrandAdapter.updateSubs(subBrandModels);
                } else if (403 == status) {
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures only close the dialog and pass the error to ZillaApi.dealNetError, and
                // the list keeps what it showed before.
                if (proDia != null && !isFinishing()) proDia.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
