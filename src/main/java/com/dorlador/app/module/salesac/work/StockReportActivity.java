/*
 * Loads a store's stock list for a sub-brand and shows it in a list. The list can be edited only
 * when the intent's canEdit flag, which defaults to true, is set, and the edited list is posted
 * back as JSON. initDatas reads the extras, sets the commit button's visibility and the back
 * confirmation, builds the adapter over stockListModels, starts the fetch and wires the commit
 * button. Both requests show a ProgressDialog that ignores outside touches, kept in proDia, and
 * handle statuses 200, 403, 201 and 500 alike.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.StockReportAdapter;
import com.dorlador.app.module.salesac.model.StockListModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.ScrollListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_stock_report)
public class StockReportActivity extends BaseActivity {
    private static final String TAG = "StockReportActivity";
    private Context context;
    /**
     * Starts as the empty list the adapter is built with; a successful fetch makes the field point
     * at the server's list instead.
     */
    private List<StockListModel> stockListModels;
    private String subBrandId;
    private String storeId;
    /**
     * Taken from the intent's canEdit extra; it controls the commit button, the back confirmation
     * and the adapter.
     */
    private boolean canEdit = true;
    /**
     * Holds whichever dialog was created last, since the fetch and the submit each replace it with
     * a new one.
     */
    private ProgressDialog proDia;

    Toolbar toolbar;

    TextView tvTitle;

    TextView tvCommit;

    ScrollListView listView;

    StockReportAdapter stockReportAdapter;



    @Override
    protected void initViews() {
        context = this;
        // initDatas hands this list to the adapter and the fetch callback clears it, so it has to
        // exist before either runs.
        stockListModels = new ArrayList<>();
        tvTitle.setText("库存提报");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        subBrandId = intent.getStringExtra("subBrandId");
        storeId = intent.getStringExtra("storeId");
        canEdit = intent.getBooleanExtra("canEdit",true);
        Log.e(TAG, "initDatas: canEdit="+canEdit );
        // INVISIBLE hides the commit button but keeps its space in the toolbar.
        if(canEdit){
            tvCommit.setVisibility(View.VISIBLE);
        }else{
            tvCommit.setVisibility(View.INVISIBLE);
        }

        // Only an editable screen confirms before leaving; when canEdit is false, no navigation
        // listener is set here.
        if(canEdit){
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
        }

        // The adapter gets canEdit as well as the current list.
        stockReportAdapter =new  StockReportAdapter(this,stockListModels,canEdit);
        listView.setAdapter(stockReportAdapter);

        getStockListData(storeId,subBrandId);

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mobile-only and Wi-Fi connections show the same confirmation, ending in
                // commitData; when NetUtil reports neither, the click does nothing.
                if (NetUtil.isMobile(context) && !NetUtil.isWifi(context)) { //当前使用2G/3G/4G网络
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new android.app.AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new android.app.AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else if (NetUtil.isWifi(context)) {  //wifi连接
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new android.app.AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new android.app.AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(dialog != null){
                                dialog.dismiss();
                            }
                        }
                    }).create().show();
                }


            }
        });


    }

    /**
     * Serializes the adapter's current list, not stockListModels, and posts it for this store.
     */
    private void commitData() {
        String stockDetailListString = new Gson().toJson(stockReportAdapter.getList());
        addOrUpdateStockSkuData(storeId,stockDetailListString);
    }

    private void getStockListData(String storeId, String subBrandId) {
        // Each fetch builds a new dialog and overwrites proDia.
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();

        Log.e(TAG, "getStockListData: StoreId=" + storeId);
        Log.e(TAG, "getStockListData: SubBrandId=" + subBrandId);

        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getStockList(storeId, subBrandId, new Callback<CommonModel<List<StockListModel>>>() {
            @Override
            public void success(CommonModel<List<StockListModel>> commonModel, Response response) {
                Log.e(TAG, "success: =" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    // The old list, which the adapter was built with, is emptied first; after that
                    // the field points at the server's content, which may be null.
                    stockListModels.clear();
                    stockListModels = commonModel.getContent();
                    // On null content, updateData is skipped, so the adapter keeps the now-emptied
                    // original list.
                    if (stockListModels != null) {
                        stockReportAdapter.updateData(stockListModels);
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

                // Dismissal comes after every status branch, including 403 after finish().
                if(proDia != null){
                    proDia.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if(proDia != null){
                    proDia.dismiss();
                }
                // A failed fetch shows the get-failure toast before the shared network-error
                // handling.
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 添加或更新产品库存基础数据
     */
    private void addOrUpdateStockSkuData(String storeId, String stockDetailListString) {
        // Replaces proDia with a submit dialog; the fetch dialog was already dismissed in its own
        // callback.
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();

        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // The promoter user id comes from shared preferences and is empty when none is stored.
        String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        Log.e(TAG, "updateWeekSales: userId=" + userId);
        Log.e(TAG, "updateWeekSales: storeId=" + storeId);
        Log.e(TAG, "updateWeekSales: stockDetailListString=" + stockDetailListString);
        service.addUpdateStockSku(userId, storeId, stockDetailListString, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                // Here the dialog is dismissed before the status is handled, whereas the fetch
                // dismisses it last.
                if(proDia != null){
                    proDia.dismiss();
                }
                int status = commonModel.getStatus();
                // Only 200 closes the screen with a success toast; 403 sends the user to login,
                // and 201 and 500 only show a message.
                if (200 == status) {
                    Util.toastMsg(R.string.submit_success);
                    finish();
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
            }

            @Override
            public void failure(RetrofitError error) {
                if(proDia != null){
                    proDia.dismiss();
                }
                // The screen stays open after a failed submit, so the user can retry.
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
