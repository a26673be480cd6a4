/*
 * Shows one store's out-of-stock list for one sub-brand and lets the user submit it or keep it as
 * an offline draft. initDatas reads the store and sub-brand ids from the intent and starts
 * getStoreDetail, which fills the store header and, when the server returns a store id, chains to
 * getStockSaleDetails. That method fills the shared row list, overlays any saved draft and
 * refreshes the adapter. Submitting turns each row into an OutOfStockCountModel and serialises the
 * list to JSON: commitData uploads it through update, while declining on mobile data saves it
 * through StockDao. proDia is shared by the chained calls: getStoreDetail opens it and whichever
 * step ends the chain dismisses it.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.cachedatabase.dao.StockDao;
import com.dorlador.app.cachedatabase.model.StockupdateModel;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.StoreallModel;
import com.dorlador.app.module.salesac.Adapter.StockSalesCountAdapter;
import com.dorlador.app.module.salesac.model.OutOfStockCountModel;
import com.dorlador.app.module.salesac.model.StockSalesListModel;
import com.dorlador.app.module.salesac.model.StocksalesModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.ScrollListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_stock_sales)
public class StockSalesCountActivity extends BaseActivity {
    Toolbar toolbar;
    TextView tvTitle;
    TextView tvCommit;
    ScrollListView listView;
    TextView store_name;
    TextView store_No_tv;
    TextView store_address;

    /**
     * The same list instance is handed to the adapter, filled in place by getStockSaleDetails and
     * read by both submit paths, so it must not be replaced by a new list.
     */
    private List<StockSalesListModel> stockSalesListModels = new ArrayList();
    StockSalesCountAdapter productAdapter;
    /**
     * Reassigned by getStoreDetail and commitData; every callback dismisses whichever dialog the
     * field holds at that moment.
     */
    private ProgressDialog proDia;

    private static final String TAG = "StockSalesCountActivity";
    /**
     * Taken from the "username" preference; it selects which saved drafts are read and which draft
     * is deleted after a successful upload.
     */
    private String account = "";
    private String storeId = "";
    private String subBrandId = "";

    /**
     * True when the intent asks for a finished report: the submit button is hidden, leaving needs
     * no confirmation, and the flag goes to the adapter.
     */
    private boolean isFinish = false;


    @Override
    protected void initViews() {
        tvTitle.setText("缺货上报");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);
        // getStockSaleDetails and update both use this value, so it must be read before their
        // callbacks arrive.
        account = SharedPreferenceService.getInstance().get("username", "");
        Log.e("account", account);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        // getStringExtra gives null when an extra is absent; these values are later sent to the
        // server and compared against saved drafts.
        subBrandId = intent.getStringExtra("subbrandId");
        storeId = intent.getStringExtra("storeId");
        isFinish = intent.getBooleanExtra("isFinish", false);
        Log.e(TAG, "initDatas: isFinish=" + isFinish);
        // INVISIBLE rather than GONE keeps the submit button's space in the toolbar.
        if (isFinish) {
            tvCommit.setVisibility(View.INVISIBLE);
        } else {
            // Only an editable report asks before leaving; confirming closes the screen without
            // saving the edits anywhere.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(StockSalesCountActivity.this);
                    builder.setMessage(R.string.comeback);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });

                    builder.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
        }

        // The Retrofit callbacks arrive asynchronously, so productAdapter below is set before
        // getStockSaleDetails uses it.
        getStoreDetail(storeId);

        productAdapter = new StockSalesCountAdapter(this, stockSalesListModels,isFinish);
        listView.setAdapter(productAdapter);
        tvCommit.setOnClickListener(new View.OnClickListener() {  //提交
            @Override
            public void onClick(View v) {
                // Mobile data without Wi-Fi offers a choice between uploading now and saving a
                // draft, and Wi-Fi asks for plain confirmation. With neither connection, the tap
                // does nothing.
                if (NetUtil.isMobile(StockSalesCountActivity.this) && !NetUtil.isWifi(StockSalesCountActivity.this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(StockSalesCountActivity.this);
                    builder.setMessage(R.string.wifitip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();

                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling on mobile data saves the same id, skuId and account
                            // mapping that commitData builds as a draft, then closes the screen.
                            // getStockSaleDetails overlays this draft the next time this store and
                            // sub-brand are opened.
                            List<OutOfStockCountModel> alllist = new ArrayList<>();
                            for (int i = 0; i < stockSalesListModels.size(); i++) {
                                StockSalesListModel model = stockSalesListModels.get(i);
                                OutOfStockCountModel outOfStockCountModel = new OutOfStockCountModel();
                                outOfStockCountModel.setId(model.getId());
                                outOfStockCountModel.setSkuId(model.getSkuId());
                                outOfStockCountModel.setAccount(model.getAccount());
                                alllist.add(outOfStockCountModel);
                            }
                            String data = new Gson().toJson(alllist);
                            StockDao stockDao = new StockDao(StockSalesCountActivity.this);
                            // The draft is keyed by user, storeId and subBrandId; these keys must
                            // match what getStockSaleDetails compares and what update deletes.
                            stockDao.add(SharedPreferenceService.getInstance().get("username", ""), storeId, subBrandId, data);
                            finish();
                        }
                    }).create().show();

                } else if (NetUtil.isWifi(StockSalesCountActivity.this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(StockSalesCountActivity.this);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();

                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        // Cancel only closes the dialog, so the user stays on the screen with
                        // their edits intact.
                        public void onClick(DialogInterface dialog, int which) {


                        }
                    }).create().show();

                }

            }
        });


    }


    /**
     * Shows a non-dismissable progress dialog and then sends the rows. For example, a list of
     * three rows becomes a JSON array of three objects in list order, each carrying only that
     * row's id, skuId and account.
     */
    private void commitData() {
        proDia = new ProgressDialog(this);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        List<OutOfStockCountModel> alllist = new ArrayList<>();
        for (int i = 0; i < stockSalesListModels.size(); i++) {
            StockSalesListModel model = stockSalesListModels.get(i);
            OutOfStockCountModel outOfStockCountModel = new OutOfStockCountModel();
            outOfStockCountModel.setId(model.getId());
            outOfStockCountModel.setSkuId(model.getSkuId());
            outOfStockCountModel.setAccount(model.getAccount());
            alllist.add(outOfStockCountModel);
        }


        String data = new Gson().toJson(alllist);

        // Sends the intent's storeId, not the store id returned by getstoreall.
        update(storeId, subBrandId, data);
    }


    /**
     * Uploads the serialised rows; the callbacks dismiss the progress dialog before acting on the
     * status.
     */
    private void update(final String StoreId, final String SubBrandId, String data) {
        RestAdapter restAdapter = ZillaApi.NormalRestAdapter;
        ProductService productService = restAdapter.create(ProductService.class);
        productService.updateOutofStock(StoreId, SubBrandId, data, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel model, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }

                int status = model.getStatus();
                // Only a 200 deletes the stored draft for this account, store and sub-brand, which
                // stops it overriding fresh server data next time. The screen then closes.
                if (200 == status) {
                    Util.toastMsg(model.getMsg());
                    StockDao stockDao = new StockDao(StockSalesCountActivity.this);
                    stockDao.deleteItem(account, StoreId, SubBrandId);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (403 == status) {
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);

                    Intent intent = new Intent(StockSalesCountActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network or conversion failure leaves the screen and any draft untouched;
                // ZillaApi.dealNetError handles reporting the error.
                if (proDia != null) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();


            }
        });

    }


    /**
     * Opens the shared progress dialog and requests the store's header details;
     * getStockSaleDetails only starts from this callback.
     */
    private void getStoreDetail(final String storeId) {
        proDia = new ProgressDialog(this);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        RestAdapter restAdapter = ZillaApi.NormalRestAdapter;
        StoreService storeService = restAdapter.create(StoreService.class);
        storeService.getstoreall(storeId, new Callback<CommonModel<StoreallModel>>() {
            @Override
            public void success(CommonModel<StoreallModel> modelCommonModel, Response response) {
                Log.e(TAG, "modelCommonModel: =" + new Gson().toJson(modelCommonModel));
                int status = modelCommonModel.getStatus();
                // On 200 the dialog is left open so it can cover the follow-up list request. Each
                // 200 branch that does not start that request dismisses it itself.
                if (proDia != null && 200 != status) {
                    proDia.dismiss();
                }
                if (200 == status) {
                    if (modelCommonModel.getContent() != null) {
                        StoreallModel data = modelCommonModel.getContent();
                        store_name.setText(data.getStoreName());
                        store_No_tv.setText(data.getStoreNo());
                        store_address.setText(data.getAddress());
                        // The list is requested with the store id from the server's response. If
                        // that id is empty, the header is filled but the list stays empty.
                        if (!TextUtils.isEmpty(data.getStoreId())) {
                            String storeId1 = data.getStoreId();
                            getStockSaleDetails(storeId1, subBrandId);
                        } else if (proDia != null) {
                            proDia.dismiss();
                        }

                    } else {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                    }
                } else if (403 == status) {
                    // A 403 clears auto-login and sends the user back to the login screen, as the
                    // other requests do.
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);

                    Intent intent = new Intent(StockSalesCountActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(modelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(modelCommonModel.getMsg());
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


    /**
     * Loads the rows for the store and sub-brand and always dismisses the dialog left open by
     * getStoreDetail. The first argument is passed as false unchanged.
     */
    private void getStockSaleDetails(final String storeId, final String SubbrandId) {
        RestAdapter restAdapter = ZillaApi.NormalRestAdapter;
        ProductService productService = restAdapter.create(ProductService.class);
        productService.stocksales(false, storeId, SubbrandId, new Callback<CommonModel<StocksalesModel<List<StockSalesListModel>>>>() {
            @Override
            public void success(CommonModel<StocksalesModel<List<StockSalesListModel>>> modelCommonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "modelCommonModel=" + new Gson().toJson(modelCommonModel));
                int status = modelCommonModel.getStatus();
                if (200 == status) {
                    if (modelCommonModel.getContent() != null) {
                        // Rows are appended to the list, which starts empty and is never cleared
                        // in this class.
                        stockSalesListModels.addAll(modelCommonModel.getContent().getStoreOutOfStockList1Output().getList());
                        // A draft saved offline for this account, store and sub-brand is shown over the server's counts.
                        for (StockupdateModel draft : new StockDao(StockSalesCountActivity.this).getInfo(account)) {
                            // The qualified this.storeId is the intent's id: the parameter named
                            // storeId holds the server's id and would otherwise shadow the field.
                            if (draft.getStoreId().equals(StockSalesCountActivity.this.storeId) && draft.getSubBrandId().equals(subBrandId)) {
                                List<OutOfStockCountModel> saved = new Gson().fromJson(draft.getStoreOutOfStocksString(), new TypeToken<List<OutOfStockCountModel>>() {}.getType());
                                // Rows are matched by skuId, and only the draft's account value is
                                // copied onto every row with that skuId. For example, a draft item
                                // for sku A whose account is 5 sets row A's account to 5, while
                                // draft items with no matching row are ignored.
                                for (OutOfStockCountModel item : saved) {
                                    for (StockSalesListModel row : stockSalesListModels) {
                                        if (row.getSkuId().equals(item.getSkuId())) row.setAccount(item.getAccount());
                                    }
                                }
                            }
                        }
                        // With no rows, a toast says the store has no products for this brand and
                        // the adapter is left as it was.
                        if (stockSalesListModels.size() > 0) {
                            productAdapter.updateData(stockSalesListModels);

                        } else {
                            Util.toastMsg("该门店此品牌暂无商品");
                        }
                    }
                } else if (403 == status) {
                    // A 403 clears auto-login and replaces this screen with the login screen.
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);

                    Intent intent = new Intent(StockSalesCountActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(modelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(modelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the dialog is dismissed and the list stays empty.
                if (proDia != null) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();

            }
        });

    }


}
