/*
 * Loads a store's gift SKU list for one sub-brand and user, shows it editable or read-only, and
 * submits the adapter's current list back as JSON. initViews must run before initDatas, since
 * initDatas hands the list created there to the adapter and then starts the fetch. The fetch fills
 * that shared list and stores the storeGiftId that the later submit sends back. The commit button
 * stays disabled until a non-empty list arrives. Both network callbacks react to the status codes
 * 200, 403, 201 and 500, and on 403 they clear auto-login and return to the login screen.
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
import com.dorlador.app.module.salesac.Adapter.SalesGiftUseReportAdapter;
import com.dorlador.app.module.salesac.model.GiftUseReportModel;
import com.dorlador.app.module.salesac.model.GiftUseReportSkuModel;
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

/**
 * @categroy 赠品使用量提报
 */
@InjectLayout(value = R.layout.activity_sales_gift_report)
public class SalesGiftUseReportActivity extends BaseActivity {

    private static final String TAG = SalesGiftUseReportActivity.class.getSimpleName();
    private Context context;

    /**
     * These view fields are package-private because the view injector in this package assigns them
     * directly.
     */
    Toolbar toolbar;
    TextView tvTitle;
    TextView tvCommit;
    ScrollListView listView;

    /**
     * Shared by the fetch and the submit; each call replaces it with a new dialog, and its
     * callbacks dismiss whichever dialog is current.
     */
    private ProgressDialog proDia;
    SalesGiftUseReportAdapter giftUseReportAdapter;
    /**
     * Created once and shared with the adapter, so rows appended after the fetch are the ones the
     * adapter shows and edits.
     */
    private List<GiftUseReportSkuModel> giftUseReportSkuModels;

    /**
     * These defaults are replaced in initDatas, where a missing intent extra yields null.
     */
    private String subBrandId = "";
    private String storeId = "";
    private String userId = "";
    /**
     * Stays 0 until a fetch succeeds with status 200; the submit sends whatever value is held at
     * that moment.
     */
    private int storeGiftId = 0;
    private boolean canEdit = true;

    @Override
    protected void initViews() {
        // Kept so that the anonymous listeners can build dialogs and intents, where "this" would
        // be the listener.
        context = this;

        giftUseReportSkuModels = new ArrayList<GiftUseReportSkuModel>();

        tvTitle.setText("赠品使用量提报");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        subBrandId = intent.getStringExtra("subBrandId");
        storeId = intent.getStringExtra("storeId");
        // Falls back to an empty string when no promoter user id has been saved.
        userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");

        // A missing extra counts as editable, so callers must pass false explicitly to get the
        // read-only view.
        canEdit = intent.getBooleanExtra("canEdit",true);
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
            //返回键
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.comeback);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    builder.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
        }else {
            // INVISIBLE rather than GONE keeps the toolbar layout unchanged.
            tvCommit.setVisibility(View.INVISIBLE);
        }

        // The adapter gets the shared list and the edit flag, which decides whether rows can be
        // changed.
        giftUseReportAdapter = new SalesGiftUseReportAdapter(this, giftUseReportSkuModels, canEdit);
        listView.setAdapter(giftUseReportAdapter);
        // The fetch disables the commit button before the click listener below is attached, so no
        // submit can run before storeGiftId is loaded.
        getGiftUseListData();

        //提交按钮点击
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a mobile-only connection or on Wi-Fi, the same confirmation dialog appears
                // and confirming submits; when neither check holds, the tap does nothing.
                if (NetUtil.isMobile(context) && !NetUtil.isWifi(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else if (NetUtil.isWifi(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }).create().show();
                }
            }
        });
    }

    /**
     * Serializes the adapter's list, including the user's edits, with Gson and passes the JSON
     * string to the submit call.
     */
    private void commitData(){
        Gson sGson = new Gson();
        String giftDetail = sGson.toJson(giftUseReportAdapter.getList());
        addOrUpdateGiftUseSkuData(giftDetail);
    }

    /**
     * 获取赠品使用量提报列表数据
     */
    private void getGiftUseListData() {
        tvCommit.setEnabled(false);
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        // A fresh service proxy is created for each request from the shared REST adapter.
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        productService.getGiftUseListData(userId, storeId, subBrandId, new Callback<CommonModel<GiftUseReportModel>>() {

            @Override
            public void success(CommonModel<GiftUseReportModel> model, Response response) {
                // Logs the whole response as JSON at error level, whatever the status.
                Log.e(TAG, "getGiftUseListData success: =" + new Gson().toJson(model));
                int status = model.getStatus();
                if (200 == status) {
                    // The gift id is stored before the SKU check, so it is kept even when the list
                    // turns out empty.
                    storeGiftId = model.getContent().getStoreGiftId();
                    if(model.getContent().getGiftSkuDetailList() != null){
                        List<GiftUseReportSkuModel> list = model.getContent().getGiftSkuDetailList().getList();
                        // A null or empty SKU list leaves the commit button disabled; for example,
                        // a list of 3 SKUs enables it and grows the shared list from 0 to 3 rows.
                        if (list == null || list.size() == 0) {
                            Util.toastMsg("SKU数据为空，请联系管理员");
                            tvCommit.setEnabled(false);
                        } else {
                            tvCommit.setEnabled(true);
                            // addAll appends rather than replaces, which holds only because the
                            // fetch runs once per screen.
                            giftUseReportSkuModels.addAll(list);
                            giftUseReportAdapter.updateData(giftUseReportSkuModels);
                        }
                    }else {
                        Util.toastMsg("SKU数据为空，请联系管理员");
                        tvCommit.setEnabled(false);
                    }
                } else if (403 == status) {
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
                // The dialog is dismissed after every status branch, including after finish() on
                // 403.
                if (proDia != null) {
                    proDia.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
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
     * 新增/更新赠品提报数据
     */
    private void addOrUpdateGiftUseSkuData(String giftJson) {
        // Unlike the fetch, the submit does not disable the commit button while the request runs.
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // The id arguments are passed in a different order than in the fetch call, so check the
        // ProductService signature before changing either call.
        productService.addUpdateGiftUseSkuData(storeId, subBrandId, userId, storeGiftId, giftJson, new Callback<CommonModel>() {

            @Override
            public void success(CommonModel model, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }

                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // getCurrentFocus returns null when no view has focus, and then there is no
                // keyboard to hide.
                View focused = getCurrentFocus();
                if (focused != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                int status = model.getStatus();
                // Only status 200 closes the screen after submitting; the other statuses leave it
                // open so the user can retry.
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
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            // A failed submit keeps the screen and its edited rows, so tapping commit again
            // resends the same JSON.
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
