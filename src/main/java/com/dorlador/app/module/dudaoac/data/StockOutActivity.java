/*
 * Shows one store's details and the list of its out-of-stock products. initDatas reads the
 * "StoreId" intent extra and calls getStoreDetail. That fills the three store text views and then,
 * with the store id from the response, calls getStockSales. getStockSales refills the shared
 * stockSalesListModels list from the server, keeps only the entries whose isOut is not 0, and
 * passes the list to the adapter. A 403 from either request clears auto-login and opens the login
 * screen.
 */
package com.dorlador.app.module.dudaoac.data;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.StockOutAdapter;
import com.dorlador.app.module.dudaoac.model.StoreallModel;
import com.dorlador.app.module.salesac.model.StockSalesListModel;
import com.dorlador.app.module.salesac.model.StocksalesModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.UserConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_stock_out)
public class StockOutActivity extends BaseActivity {

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.sales_info)
    LinearLayout sales_info;
    @InjectView(R.id.textView28)
    TextView store_name;
    @InjectView(R.id.text20)
    TextView store_No_tv;
    @InjectView(R.id.textView29)
    TextView store_address;
    @InjectView(R.id.listView3)
    ListView listView3;


    /**
     * Built in initViews over the same list instance that getStockSales clears and refills.
     */
    StockOutAdapter stockOutAdapter;
    /**
     * Overwritten in initDatas with the intent extra. Intent.getStringExtra gives null when the
     * extra is absent.
     */
    private String StoreId = "";
    /**
     * Shared by both requests, so the second request can close the dialog the first one opened.
     */
    private ProgressDialog proDia;
    private static final String TAG = "StockOutActivity";
    private List<StockSalesListModel> stockSalesListModels = new ArrayList<>();

    @Override
    protected void initViews() {
        tvTitle.setText("门店缺货提醒");
        stockOutAdapter = new StockOutAdapter(this,stockSalesListModels);
        listView3.setAdapter(stockOutAdapter);
    }

    @Override
    protected void initDatas() {
        // The extra key is "StoreId" with a capital S and I.
        StoreId = getIntent().getStringExtra("StoreId");
        getStoreDetail(StoreId);

    }


    /**
     * Loads in two chained requests: store detail first, then stock sales for the returned store.
     * The progress dialog opened here is closed by getStockSales' callbacks, or by this request
     * when it fails or does not lead to the second request.
     */
    private void getStoreDetail(String StoreId) {
        proDia = new ProgressDialog(this);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        // The dialog cannot be dismissed by an outside tap while the requests run.
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        ZillaApi.NormalRestAdapter.create(StoreService.class).getstoreall(StoreId, new Callback<CommonModel<StoreallModel>>() {

            @Override
            public void success(CommonModel<StoreallModel> storeallModelCommonModel, Response response) {
                Log.e(TAG, "storeAllModelCommonModel: =" + new Gson().toJson(storeallModelCommonModel));
                int status = storeallModelCommonModel.getStatus();
                // The dialog stays open only when the status is 200 and there is content, the one
                // path that goes on to getStockSales. Every other outcome closes it here.
                if (proDia != null && (200 != status || storeallModelCommonModel.getContent() == null)) {
                    proDia.dismiss();
                }
                if (200 == status) {
                    if (storeallModelCommonModel.getContent() != null) {
                        StoreallModel storeallModel = storeallModelCommonModel.getContent();
                        store_name.setText(storeallModel.getStoreName());
                        store_No_tv.setText(storeallModel.getStoreNo());
                        store_address.setText(storeallModel.getAddress());
                        // The second request uses the store id from this response, not the one
                        // from the intent, and passes an empty sku id.
                        String myStoreId = storeallModel.getStoreId();
                        getStockSales(myStoreId,"");
                    }
                } else if (403 == status) {
                    finish();
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent subIntent = new Intent(StockOutActivity.this, LoginWorkBenchActivity.class);
                    startActivity(subIntent);
                } else if (201 == status) {
                    // Statuses 201 and 500 show the server's message. Any other status shows
                    // nothing.
                    Util.toastMsg(storeallModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(storeallModelCommonModel.getMsg());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }

        });
    }

    private void getStockSales(String storeId,String skuId) {
        ZillaApi.NormalRestAdapter.create(ProductService.class).hostsales(storeId, skuId, new Callback<CommonModel<StocksalesModel<List<StockSalesListModel>>>>() {

            @Override
            public void success(CommonModel<StocksalesModel<List<StockSalesListModel>>> stocksalesModelCommonModel, Response response) {
                // Closed before the status check, so this ends the dialog that getStoreDetail
                // opened whatever the outcome.
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "stocksalesModelCommonModel: =" + new Gson().toJson(stocksalesModelCommonModel));
                // The list is cleared before the status is checked, so this runs for every status.
                stockSalesListModels.clear();
                int status = stocksalesModelCommonModel.getStatus();
                if (200 == status) {
                    if (stocksalesModelCommonModel.getContent() != null) {
                        StocksalesModel<List<StockSalesListModel>> stocksalesModel = stocksalesModelCommonModel.getContent();
                        stockSalesListModels.addAll(stocksalesModel.getStoreOutOfStockList1Output().getList());
                        Log.e(TAG, "stockSalesListModels.size()---" + stockSalesListModels.size());
                        // Iterator.remove lets entries be dropped during the loop without a
                        // ConcurrentModificationException. Flags 1, 0, 2 leave two entries.
                        Iterator<StockSalesListModel> it = stockSalesListModels.iterator();
                        while(it.hasNext()){
                            StockSalesListModel x = it.next();
                            if(x.getIsOut()==0){
                                it.remove();
                            }
                        }
                        // Called only on the 200-with-content path, with the filtered list.
                        stockOutAdapter.updateDate(stockSalesListModels);

                    }
                } else if (403 == status) {
                    finish();
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent subIntent = new Intent(StockOutActivity.this, LoginWorkBenchActivity.class);
                    startActivity(subIntent);
                } else if (201 == status) {
                    Util.toastMsg(stocksalesModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(stocksalesModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure also closes the dialog, and ZillaApi.dealNetError then handles
                // the error.
                if (proDia != null) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }

        });
    }

}
