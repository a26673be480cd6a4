/*
 * Shows the procurement SKU list for the store and sub-brand named in the starting intent and,
 * when editing is allowed, submits the list back to the server. initViews sets the titles and an
 * empty list. initDatas then reads the extras, attaches a StockProcurementAdapter to the list
 * view, starts the fetch and wires the commit button. getProcurementSkuDatas fills the adapter,
 * and addProcurementSkuData posts the adapter's list as JSON. Both calls show a ProgressDialog
 * held in proDia and react the same way to body statuses 200, 403, 201 and 500.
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
 * 进货管理
 */
@InjectLayout(R.layout.activity_procurement_report)
public class ProcurementReportActivity extends BaseActivity {
    private static final String TAG = "ProcurementReportActivity";

    /**
     * These four fields are package-private because the view injector assigns them directly; a
     * private field would not compile there.
     */
    Toolbar toolbar;
    TextView tvTitle;
    TextView tvCommit;
    ScrollListView listView;

    /**
     * Starts as an empty list handed to the adapter and is replaced by the server's list after a
     * successful fetch.
     */
    private List<StockProcurementModel> stockListModels;
    /**
     * Each network call creates a new dialog and stores it here, so the callbacks dismiss
     * whichever dialog was made last.
     */
    private ProgressDialog proDia;
    private Context context;

    StockProcurementAdapter stockReportAdapter;
    private String subBrandId;//品牌ID
    private String storeId;
    /**
     * 是否可以编辑
     */
    private boolean canEdit = true;

    @Override
    protected void initViews() {
        // Kept for dialogs, network checks and intents built inside listeners, where this would
        // refer to the listener instead of the activity.
        context = this;
        stockListModels = new ArrayList<>();

        tvTitle.setText("进货管理");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        subBrandId = intent.getStringExtra("subBrandId");
        // A missing extra defaults to true, so callers must pass false explicitly to get the
        // read-only mode.
        canEdit = intent.getBooleanExtra("canEdit", true);
        Log.e(TAG, "initDatas: storeId=" + storeId);
        Log.e(TAG, "initDatas: canEdit=" + canEdit);
        // An invisible view receives no clicks, so the commit listener set below cannot fire in
        // read-only mode.
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            tvCommit.setVisibility(View.INVISIBLE);
        }

        // Only in editable mode does the navigation icon ask for confirmation. Confirming finishes
        // the activity without submitting, and cancelling only closes the dialog.
        if (canEdit) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.comeback).setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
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

        // Built with the still-empty list and the edit flag; rows appear only when the fetch
        // callback calls updateData.
        stockReportAdapter = new StockProcurementAdapter(this, stockListModels, canEdit);
        listView.setAdapter(stockReportAdapter);

        // Must stay after the extras are read and the adapter is created, because the request uses
        // storeId and subBrandId and its callback calls updateData on the adapter.
        getProcurementSkuDatas();

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both connection branches show the same confirmation and submit when it is
                // confirmed. When NetUtil reports neither mobile nor Wi-Fi, the tap does nothing.
                if (NetUtil.isMobile(context) && !NetUtil.isWifi(context)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setMessage(R.string.confirm_tip).setTitle(R.string.tip)
                            .setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    addProcurementSkuData();
                                }
                            })
                            .setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                } else if (NetUtil.isWifi(context)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setMessage(R.string.confirm_tip).setTitle(R.string.tip)
                            .setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    addProcurementSkuData();
                                }
                            })
                            .setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (null != dialog) {
                                        dialog.dismiss();
                                    }
                                }
                            }).create().show();
                }
            }
        });
    }

    /**
     * 获取sku列表数据
     */
    private void getProcurementSkuDatas() {
        // Touching outside does not close this dialog, so it stays up until a callback dismisses
        // it.
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        Log.e(TAG, "getProcurementSkuList: subBrandId=" + subBrandId);
        Log.e(TAG, "getProcurementSkuList: storeId=" + storeId);
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // The argument order here is storeId then subBrandId, the reverse of addProcurementSku, so
        // keep each call matched to its own signature.
        service.getProcurementSkuList(storeId, subBrandId, new Callback<CommonModel<List<StockProcurementModel>>>() {
            @Override
            public void success(CommonModel<List<StockProcurementModel>> o, Response response) {
                Log.e(TAG, "getProcurementSkuList success: =" + new Gson().toJson(o));
                // Status is read from the response body, not from the HTTP response. Any status
                // other than the four handled ones only dismisses the dialog.
                int status = o.getStatus();
                if (200 == status) {
                    // Empties the list the field currently points to, then points the field at the
                    // server's content. If that content is null, the field becomes null and
                    // updateData is skipped.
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
                // Runs after every status branch, including after finish for 403.
                if (proDia != null) {
                    proDia.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Any RetrofitError closes the dialog before the toast, and ZillaApi.dealNetError
                // receives the error for its own handling.
                if (proDia != null) {
                    proDia.dismiss();
                }
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(retrofitError);
                retrofitError.printStackTrace();
            }
        });
    }

    /**
     * 新增进货管理数据
     */
    private void addProcurementSkuData() {
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();

        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // The body comes from the adapter's getList rather than stockListModels. It is serialized
        // with a default Gson into one JSON string and sent as a single argument.
        String procurementDetailString = new Gson().toJson(stockReportAdapter.getList());
        Log.e(TAG, "addProcurementSkuData: subBrandId=" + subBrandId);
        Log.e(TAG, "addProcurementSkuData: storeId=" + storeId);
        Log.e(TAG, "addProcurementSkuData: procurementDetailString=" + procurementDetailString);
        service.addProcurementSku(subBrandId, storeId, procurementDetailString, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                // Unlike the fetch, this callback dismisses the dialog before branching, so finish
                // in the 200 and 403 branches runs with the dialog already closed.
                if (proDia != null) {
                    proDia.dismiss();
                }
                int status = commonModel.getStatus();
                // Only this branch sets RESULT_OK. Every other outcome leaves the default
                // RESULT_CANCELED for a caller that started this screen for a result, and statuses
                // 201 and 500 keep the screen open for another try.
                if (200 == status) {
                    Util.toastMsg(R.string.submit_success);
                    ProcurementReportActivity.this.setResult(RESULT_OK);
                    finish();
                } else if (403 == status) {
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

            // Same failure handling as the fetch, but with the submit-failure message, and the
            // screen stays open.
            @Override
            public void failure(RetrofitError retrofitError) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(retrofitError);
                retrofitError.printStackTrace();
            }
        });

    }
}
