/*
 * Shows the out-of-stock products of a single store. initDatas reads a StoreId extra and asks
 * StoreService for the store's details, which fill the header text views. On a 200 with content,
 * it then asks ProductService for the stock list, using the store id from that response. Only
 * entries whose getIsOut() is non-zero are kept and handed to the adapter. One ProgressDialog
 * field is shared by both callback chains, and one list instance is shared with the adapter.
 */
package com.dorlador.app.module.dudaoac.data;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.StockOutCountAdapter;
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
public class StockOutCountActivity extends BaseActivity {
    private static final String TAG = StockOutCountActivity.class.getSimpleName();
    TextView tvTitle;
    LinearLayout sales_info;
    TextView store_name;
    TextView store_No_tv;
    TextView store_address;
    ListView listView3;
    private ProgressDialog proDia;
    /**
     * Overwritten in initDatas with the intent extra, which is null when the caller sent no
     * "StoreId".
     */
    private String StoreId = "";
    /**
     * The adapter is built on this same list instance, and every stock response clears and refills
     * it in place.
     */
    private List<StockSalesListModel> stockSalesListModels = new ArrayList<>();
    StockOutCountAdapter stockOutAdapter;

    @Override
    protected void initViews() {
        tvTitle.setText("门店缺货提醒");
        stockOutAdapter = new StockOutCountAdapter(this, stockSalesListModels);
        listView3.setAdapter(stockOutAdapter);
    }

    @Override
    protected void initDatas() {
        // The value is passed on to the detail request unchanged, with no check for null or empty.
        StoreId = getIntent().getStringExtra("StoreId");
        getStoreDetail(StoreId);
    }

    /**
     * Two requests run in a chain: store detail, then, on a 200 with content, the stock list. The
     * dialog opened here is dismissed by the stock request's callbacks, or by this request when no
     * stock request follows.
     */
    private void getStoreDetail(String StoreId) {
        proDia = new ProgressDialog(this);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        ZillaApi.NormalRestAdapter.create(StoreService.class)
                .getstoreall(StoreId, new Callback<CommonModel<StoreallModel>>() {
                    @Override
                    public void success(CommonModel<StoreallModel> storeAllModelCommonModel, Response response) {
                        Log.e(TAG, "storeAllModelCommonModel: =" + new Gson().toJson(storeAllModelCommonModel));
                        // Example: a 200 with content leaves the dialog open for getStockSales to
                        // close. A 200 with null content, a 201, a 403 or a 500 all close it here.
                        if (proDia != null && !(storeAllModelCommonModel.getStatus() == 200 && storeAllModelCommonModel.getContent() != null)) {
                            proDia.dismiss();
                        }
                        // Statuses other than these four have no case, so nothing is shown to the
                        // user for them.
                        switch (storeAllModelCommonModel.getStatus()) {
                            case 200:
                                if (storeAllModelCommonModel.getContent() != null) {
                                    StoreallModel item = storeAllModelCommonModel.getContent();
                                    store_name.setText(item.getStoreName());
                                    store_No_tv.setText(item.getStoreNo());
                                    store_address.setText(item.getAddress());
                                    // The stock request uses the id returned by the server, not
                                    // the intent extra that started this lookup.
                                    String storeId = item.getStoreId();
                                    // An empty flag is sent, and out-of-stock filtering is done
                                    // locally after the response arrives.
                                    getStockSales(storeId, "");
                                }
                                break;
                            case 403:
                                // On 403 the saved auto-login is cleared and the login screen is
                                // opened, so the user must sign in again.
                                finish();
                                UserConfig.getInstance().clearAutoLogin();
                                Util.toastMsg(R.string.relogin);
                                Intent intent = new Intent(StockOutCountActivity.this, LoginWorkBenchActivity.class);
                                startActivity(intent);
                                break;
                            case 201:
                                Util.toastMsg(storeAllModelCommonModel.getMsg());
                                break;
                            case 500:
                                Util.toastMsg(storeAllModelCommonModel.getMsg());
                                break;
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

    private void getStockSales(String StoreId, String IsOutOfStoe) {
        ZillaApi.NormalRestAdapter.create(ProductService.class)
                .hostsales(StoreId, IsOutOfStoe, new Callback<CommonModel<StocksalesModel<List<StockSalesListModel>>>>() {
                    @Override
                    public void success(CommonModel<StocksalesModel<List<StockSalesListModel>>> stocksalesModelCommonModel, Response response) {
                        // The dialog is dismissed for every status before anything else, which
                        // ends the progress shown since getStoreDetail.
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        Log.e(TAG, "stocksalesModelCommonModel: =" + new Gson().toJson(stocksalesModelCommonModel));
                        // The list is emptied for every status, but only the 200 branch below
                        // passes it to the adapter.
                        stockSalesListModels.clear();
                        switch (stocksalesModelCommonModel.getStatus()) {
                            case 200:
                                if (stocksalesModelCommonModel.getContent() != null) {
                                    StocksalesModel<List<StockSalesListModel>> stockSalesModel = stocksalesModelCommonModel.getContent();
                                    // addAll needs getStoreOutOfStockList1Output() and its
                                    // getList() to be non-null.
                                    stockSalesListModels.addAll(stockSalesModel.getStoreOutOfStockList1Output().getList());
                                    Log.e(TAG, "stockSalesListModels.size()---" + stockSalesListModels.size());
                                    // Removal goes through the iterator so the list can shrink
                                    // while it is being walked. For example, isOut values [1, 0,
                                    // 2] leave two entries, those with 1 and 2.
                                    for (Iterator<StockSalesListModel> it = stockSalesListModels.iterator(); it.hasNext(); ) {
                                        if (it.next().getIsOut() == 0) {
                                            it.remove();
                                        }
                                    }
                                    // The adapter receives the same list object it was created
                                    // with, now holding only the out-of-stock entries.
                                    stockOutAdapter.updateDate(stockSalesListModels);
                                }
                                break;
                            case 403:
                                finish();
                                UserConfig.getInstance().clearAutoLogin();
                                Util.toastMsg(R.string.relogin);
                                Intent intent = new Intent(StockOutCountActivity.this, LoginWorkBenchActivity.class);
                                startActivity(intent);
                                break;
                            case 201:
                                Util.toastMsg(stocksalesModelCommonModel.getMsg());
                                break;
                            case 500:
                                Util.toastMsg(stocksalesModelCommonModel.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed stock request also closes the dialog, since getStoreDetail left
                        // it open for this call.
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

}
