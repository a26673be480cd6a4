/*
 * Lists SKU records for the store and sub-brand passed in the launching intent, lets the user edit
 * them through StockPriceRowSkuAdapter, and posts them back to the server. The fetched models are
 * wrapped one per map under the key list_item_inputvalue in mData, and the adapter is built on
 * that same list. On submit, the adapter's list is read back under that key, serialized to JSON
 * and sent with the promoter user id from shared preferences. storeId and subBrandId are read in
 * initViews and used by both requests, whose callbacks handle statuses 200, 403, 201 and 500 the
 * same way.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.PriceSearchSkuModel;
import com.dorlador.app.module.salesac.Adapter.StockPriceRowSkuAdapter;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_stock_price_row_sku)
public class StockPriceRowSkuActivity extends BaseActivity {
    private static final String TAG = "StockPriceRowSkuActivity";

    private Context context;
    /**
     * Raw server rows; cleared and refilled only when a fetch returns status 200 with a non-empty
     * list.
     */
    private List<PriceSearchSkuModel> models = new ArrayList<>();
    /**
     * Rebuilt from the adapter's list on every submit, so it never carries rows from an earlier
     * submit.
     */
    private List<PriceSearchSkuModel> commitModels = new ArrayList<>();
    /**
     * Row data shared with the adapter; each entry is a single-entry map whose value is one
     * PriceSearchSkuModel.
     */
    private List<Map<String, PriceSearchSkuModel>> mData = new ArrayList<>();
    private StockPriceRowSkuAdapter adapter;
    /**
     * The empty default is replaced in initViews by getStringExtra, which gives null when the
     * extra is absent.
     */
    private String subBrandId = "";
    private String storeId = "";

    Toolbar toolbar;

    TextView tvTitle;

    TextView tvCommit;

    ScrollListView listView;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("单价库存排面提报");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);


        Intent intent = getIntent();
        subBrandId = intent.getStringExtra("subBrandId");
        storeId = intent.getStringExtra("storeId");

        tvCommit.setVisibility(View.VISIBLE);

        // Back navigation asks for confirmation first; only the positive button finishes, and
        // nothing is submitted on the way out.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.comeback);
                builder.setTitle(R.string.tip);

                builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                });

                builder.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        // Submitting also needs confirmation; only the positive button reaches
        // collectAndCommitData.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.confirm_tip);
                builder.setTitle(R.string.tip);
                builder.setPositiveButton(R.string.app_sure, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        collectAndCommitData();

                    }
                }).setNegativeButton(R.string.app_cancel, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });
        // The adapter starts with the empty mData; the fetch callback fills that same list and
        // passes it to updateData.
        adapter = new StockPriceRowSkuAdapter(this, mData);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        getStockPriceRowData();
    }

    /**
     * Shows the loading dialog, then requests the rows; both the success and failure callbacks
     * dismiss it.
     */
    private void getStockPriceRowData() {
        loadingDialog.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getStockPriceRowSkuData(storeId, subBrandId, new Callback<CommonModel<List<PriceSearchSkuModel>>>() {
            @Override
            public void success(CommonModel<List<PriceSearchSkuModel>> commonModel, Response response) {
                Log.e(TAG, "getSalesPosListData success: =" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                // On 200 with rows, the list is rebuilt; with null or empty content, only a
                // no-data toast shows and the current rows stay. On 403, auto-login is cleared and
                // the login screen replaces this one. On 201, the server message is shown. On 500,
                // a generic error is shown. Any other status changes nothing but the dialog.
                if (200 == status) {
                    if (commonModel.getContent() != null && !commonModel.getContent().isEmpty()) {
                        // Both lists are cleared before refilling, so a repeated fetch doesn't
                        // duplicate rows: three returned models give exactly three maps in mData.
                        models.clear();
                        mData.clear();
                        models.addAll(commonModel.getContent());
                        for (int i = 0; i < models.size(); i++) {
                            Map<String, PriceSearchSkuModel> item = new HashMap<String, PriceSearchSkuModel>();
                            // collectAndCommitData reads rows back under this exact key, so the
                            // two strings must stay the same.
                            item.put("list_item_inputvalue", models.get(i));
                            mData.add(item);
                        }
                        adapter.updateData(mData);
                    } else {
                        //无数据的界面
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } else if (403 == status) {
                    UserConfig.getInstance().clearAutoLogin();
                    zilla.libcore.util.Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    zilla.libcore.util.Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    zilla.libcore.util.Util.toastMsg(R.string.background_error);
                }
                // Runs after every status branch, including after finish() on 403.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Reads the adapter's current list rather than mData, so whatever the adapter holds at that
     * moment is what gets submitted; a null list posts an empty JSON array.
     */
    private void collectAndCommitData() {
        List<Map<String, PriceSearchSkuModel>> list = adapter.getList();
        commitModels.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // A map without the list_item_inputvalue key adds null to commitModels.
                PriceSearchSkuModel model = list.get(i).get("list_item_inputvalue");
                commitModels.add(model);
            }
        }
        String commitDataString = new Gson().toJson(commitModels);
        Log.e(TAG, "collectAndCommitData: commitDataString=" + commitDataString);
        addOrUpdateSkuData(commitDataString);
    }

    /**
     * Posts storeId, the stored promoter user id (empty when none is stored), subBrandId and the
     * JSON rows; unlike the fetch, this call shows no loading dialog.
     */
    private void addOrUpdateSkuData(String commitDataString) {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        Log.e(TAG, "addOrUpdateSalesPosSkuData: storeId=" + storeId);
        Log.e(TAG, "addOrUpdateSalesPosSkuData: userId=" + userId);
        Log.e(TAG, "addOrUpdateSalesPosSkuData: subBrandId=" + subBrandId);

        service.addOrUpdateSkuData(storeId, userId, subBrandId, commitDataString, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "addOrUpdateSalesPosSkuData success: commonModel=" + new Gson().toJson(commonModel));
                // Any response from the server closes the soft keyboard of the focused view before
                // the status is handled.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    imm.hideSoftInputFromWindow(focusView
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                int status = commonModel.getStatus();
                // Only 200 closes the screen after a success toast; the other statuses are handled
                // as in the fetch callback.
                if (200 == status) {
                    Util.toastMsg(R.string.submit_success);
                    finish();
                } else if (403 == status) {
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Shows the submit-failure toast before the shared network-error handling, and the
                // screen stays open.
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
