/*
 * Fetches the shelf detail entries for a store and user, lists them through
 * SalesShelfReportAdapter and, on confirmed commit, posts the adapter's list back as JSON together
 * with the storeShelvesId from the fetch. It reuses the row-report layout but sets no column
 * headers. initViews must run before initDatas because it creates context and the
 * shelfDetailListModels list that the adapter wraps. Commit is enabled only after a status 200
 * reply with at least one entry, and both requests show progress through the shared proDia field.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.SalesShelfReportAdapter;
import com.dorlador.app.module.salesac.model.ShelfContentModel;
import com.dorlador.app.module.salesac.model.ShelfDetailListModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;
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
 * 货架采集
 */
@InjectLayout(R.layout.activity_sales_row_report)
public class SalesShelfReportActivity extends BaseActivity {
    private static final String TAG = "SalesShelfReportActivity";
    /**
     * Assigned by SalesShelfReportActivity$$ViewInjector, hence package-private.
     */
    Toolbar toolbar;
    TextView tvTitle;
    TextView tvCommit;
    ScrollListView listView;
    /**
     * Replaced by each request; the callbacks dismiss whichever dialog is current.
     */
    private ProgressDialog proDia;
    private Context context;
    /**
     * These defaults give way to intent extras in initDatas; a missing extra becomes null.
     */
    private String storeId = "";
    private String userId = "";
    /**
     * 0 until a fetch returns 200, then reused by addOrUpdateShelvesData.
     */
    private int storeShelvesId = 0;
    /**
     * From the "canEdit" extra, true if absent; controls commit visibility, the back confirmation
     * and the adapter's edit mode.
     */
    private boolean canEdit = true;
    /**
     * Shared with the adapter; fetched entries are appended to it.
     */
    private List<ShelfDetailListModel> shelfDetailListModels;

    SalesShelfReportAdapter shelfReportAdapter;

    @Override
    protected void initViews() {
        context = this;
        shelfDetailListModels = new ArrayList<>();
        tvTitle.setText("货架采集");
        tvCommit.setText("提交");
        // May be hidden again in initDatas.
        tvCommit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        userId = intent.getStringExtra("userId");
        canEdit = intent.getBooleanExtra("canEdit", true);
        // With editing allowed, the toolbar back button finishes only after the positive button of
        // a confirmation dialog.
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.comeback);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });

                    builder.setNegativeButton(R.string.app_cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            });
        } else {
            // In read-only mode commit stays invisible and no navigation listener is set here.
            tvCommit.setVisibility(View.INVISIBLE);
        }
        // Built on shelfDetailListModels, so appended entries reach the list after updateData.
        shelfReportAdapter = new SalesShelfReportAdapter(SalesShelfReportActivity.this, shelfDetailListModels, canEdit);
        listView.setAdapter(shelfReportAdapter);
        // The fetch disables commit right after showing its dialog, still before this method
        // returns, so commit cannot be tapped before data arrives.
        getShelvesData();
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mobile-only and Wi-Fi connections both lead to the same confirm dialog; if
                // neither check is true, a tap shows nothing and sends nothing.
                if (NetUtil.isMobile(context) && !NetUtil.isWifi(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();

                } else {
                    if (NetUtil.isWifi(context)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(R.string.confirm_tip);
                        builder.setTitle(R.string.tip);
                        builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                commitData();
                            }
                        }).setNegativeButton(R.string.app_cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                }).create().show();
                    }
                }

            }
        });

    }

    /**
     * Sends what the adapter's getList returns at the moment of confirmation, serialized with
     * Gson.
     */
    private void commitData() {
        //提交按钮
        addOrUpdateShelvesData(new Gson().toJson(shelfReportAdapter.getList()));
    }

    /**
     * Unlike the row screen, no sub-brand id is sent; the request carries only userId and storeId.
     */
    private void getShelvesData() {
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        tvCommit.setEnabled(false);
        Log.e(TAG, "getShelvesData: userId=" + userId);
        Log.e(TAG, "getShelvesData: storeId=" + storeId);
        ZillaApi.NormalRestAdapter.create(ProductService.class).getShelvesListData(userId,
                storeId, new Callback<CommonModel<ShelfContentModel>>() {
                    @Override
                    public void success(CommonModel<ShelfContentModel> listCommonModel, Response response) {
                        Log.e(TAG, "getShelvesData success: =" + new Gson().toJson(listCommonModel));
                        // Status values come from the body: 200 loads entries, 403 forces a new
                        // login, 201 shows the server's message, 500 a generic error, and other
                        // values only close the dialog.
                        int status = listCommonModel.getStatus();
                        if (200 == status) {
                            // Saved before the list check, so even an empty reply sets
                            // storeShelvesId.
                            storeShelvesId = listCommonModel.getContent().getStoreShelvesId();
                            // Null and zero-size replies end the same way: the toast shows and
                            // commit is kept disabled.
                            if (listCommonModel.getContent().getShelvesDetailList() != null) {
                                List<ShelfDetailListModel> listModels = listCommonModel.getContent().getShelvesDetailList();
                                if (listModels == null || listModels.size() == 0) {
                                    Util.toastMsg("二级品牌数据为空，请联系管理员");
                                    tvCommit.setEnabled(false);
                                } else {
                                    tvCommit.setEnabled(true);
                                    // Appends to the shared list; getShelvesData is only called
                                    // from initDatas.
                                    shelfDetailListModels.addAll(listModels);
                                    shelfReportAdapter.updateData(shelfDetailListModels);
                                }
                            } else {
                                Util.toastMsg("二级品牌数据为空，请联系管理员");
                                tvCommit.setEnabled(false);
                            }
                        } else if (403 == status) {
                            // Clears saved auto-login, opens LoginWorkBenchActivity and finishes
                            // this screen.
                            UserConfig.getInstance().clearAutoLogin();
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (201 == status) {
                            Util.toastMsg(listCommonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                        // Closes the dialog after whichever status branch ran.
                        if (proDia != null)
                            proDia.dismiss();
                    }

                    // On a network or conversion failure the dialog is closed, a toast shows and
                    // the error goes to ZillaApi.dealNetError, while commit stays disabled.
                    @Override
                    public void failure(RetrofitError error) {
                        if (proDia != null)
                            proDia.dismiss();
                        Util.toastMsg(R.string.get_failure);
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Posts storeId, userId, storeShelvesId and the JSON in that order, which differs from
     * getShelvesListData's userId-first order.
     */
    private void addOrUpdateShelvesData(String data) {
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.addUpdateShelvesData(storeId, userId, storeShelvesId, data,
                new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel baseObjectCommonModel, Response response) {
                        // Dismissed first, so every status path ends without the dialog.
                        if (proDia != null)
                            proDia.dismiss();
                        // Hides the keyboard only when a view currently has focus.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        View focusView = getCurrentFocus();
                        if (focusView != null) {
                            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        int status = baseObjectCommonModel.getStatus();
                        // Only status 200 closes the screen after a success toast; 201 and 500
                        // leave it open for another attempt.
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
                            Util.toastMsg(baseObjectCommonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }

                    // Keeps the screen open with its entries; only the dialog is closed before the
                    // toast.
                    @Override
                    public void failure(RetrofitError error) {
                        if (proDia != null)
                            proDia.dismiss();
                        Util.toastMsg(R.string.submit_failure);
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

}
