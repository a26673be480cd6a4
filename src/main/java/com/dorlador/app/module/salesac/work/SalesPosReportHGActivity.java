/*
 * Shows a store's POS sales rows for one sub-brand, lets the user edit them and submits them back
 * to the server. initDatas reads the store, sub-brand, edit flag and record id from the intent,
 * attaches the adapter to the list and loads rows through getSalesPosListData. Each row is wrapped
 * in a map under the key list_item_inputvalue, which the adapter, handleMsg and
 * collectAndCommitData all read. The adapter signals edits through MyHandler with what 1, and
 * handleMsg then re-sums the row totals into txtPosTotal. Submit passes a confirmation dialog into
 * collectAndCommitData, which builds slim rows, drops repeated product ids and posts them as JSON
 * through addOrUpdateSalesPosSkuData.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.dorlador.app.module.salesac.Adapter.SalesPosReportHGAdapter;
import com.dorlador.app.module.salesac.model.SalesPosReportModel;
import com.dorlador.app.module.salesac.model.SalesReportListModel;
import com.dorlador.app.module.salesac.model.SalesReportListModel2;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.ScrollListView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

// POS销量提报
@InjectLayout(R.layout.activity_sales_pos_report_hg)
public class SalesPosReportHGActivity extends BaseActivity {

    private static final String TAG = SalesPosReportHGActivity.class.getSimpleName();
    private Context context;
    private String subBrandId;// 子品牌id
    private String storeId;// 门店id
    /**
     * Record id read from the intent and sent back unchanged with each submission.
     */
    private String storeSalesVolumeId;
    SalesPosReportHGAdapter salesPosReportAdapter;
    /**
     * Read from the intent extra of the same name. When false, the submit button is hidden and no
     * leave-confirmation listener is set on the back arrow.
     */
    private boolean canEdit = true;// 是否能够保存提交

    Toolbar toolbar;
    TextView tvTitle;
    TextView tvCommit;
    ScrollListView listView;
    TextView txtPosTotal;

    private List<SalesReportListModel> salesReportListModels;//保存时使用（总的数据）
    private List<SalesReportListModel2> salesReportListModels2;//保存时使用（精简的数据）
    /**
     * Rows shown by the adapter, one single-entry map per row under list_item_inputvalue; this
     * same list object is handed to the adapter in initDatas.
     */
    private List<Map<String, SalesReportListModel>> mData;
    /**
     * Latest row list read back from the adapter just before summing or submitting, so it reflects
     * the user's edits.
     */
    private List<Map<String, SalesReportListModel>> mDataLater;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("POS销量提报");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);
        // These lists must already exist when initDatas runs, because it passes mData to the
        // adapter and the load callback fills it.
        salesReportListModels = new ArrayList<SalesReportListModel>();
        salesReportListModels2 = new ArrayList<SalesReportListModel2>();
        mData = new ArrayList<Map<String, SalesReportListModel>>();
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        subBrandId = intent.getStringExtra("subBrandId");
        storeId = intent.getStringExtra("storeId");
        // A missing extra leaves the screen editable.
        canEdit = getIntent().getBooleanExtra("canEdit", true);
        storeSalesVolumeId = intent.getStringExtra("storeSalesVolumeId");
        // In edit mode the back arrow asks before leaving, so edits are not dropped without
        // warning; confirm finishes the activity and cancel only closes the dialog.
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.comeback);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // 返回上一页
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
            // INVISIBLE hides the button but keeps its space in the toolbar.
            tvCommit.setVisibility(View.INVISIBLE);
        }
        // The adapter posts to this handler when a row changes, so the total can be redrawn on the
        // main thread.
        MyHandler handle = new MyHandler(this);
        salesPosReportAdapter = new SalesPosReportHGAdapter(SalesPosReportHGActivity.this, handle, mData, canEdit);
        listView.setAdapter(salesPosReportAdapter);

        //获取数据
        getSalesPosListData(storeId, subBrandId);

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mobile-only and Wi-Fi connections both get the same confirmation before
                // submitting; when neither is reported, the click does nothing.
                if (NetUtil.isMobile(context)
                        && !NetUtil.isWifi(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    //保存、提交方法调用
                                    collectAndCommitData();
                                }

                            })
                            .setNegativeButton(R.string.app_cancel,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                } else if (NetUtil.isWifi(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    //保存、提交方法调用
                                    collectAndCommitData();

                                }

                            })
                            .setNegativeButton(R.string.app_cancel,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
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
     * 采集totalData数据并且提交到服务器
     */
    private void collectAndCommitData() {
        try {
            // The total is parsed only for logging; a non-numeric value is caught and the
            // submission still goes ahead.
            float total = Float.parseFloat(txtPosTotal.getText().toString().trim());
            Log.e(TAG, "collectAndCommitData total = " + total);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mDataLater = salesPosReportAdapter.getList();
        salesReportListModels2.clear();
        // Each row's full model becomes a slim SalesReportListModel2 carrying volume id, product
        // id, price, count, total and group tax. The full model is also appended to
        // salesReportListModels.
        if (mDataLater != null) {

            for (int i = 0; i < mDataLater.size(); i++) {
                SalesReportListModel m7 = mDataLater.get(i).get("list_item_inputvalue");
                SalesReportListModel2 salesReportListModel = new SalesReportListModel2(m7.getSalesVolumeId(), m7.getProductId(), m7.getPrice(), m7.getCount(), m7.getTotal());
                salesReportListModel.setGroupAmountTax(m7.getGroupAmountTax());
                salesReportListModels2.add(salesReportListModel);

                salesReportListModels.add(m7);
            }
        }
        //去除salesReportListModels2中相同的
        for (int i = 0; i < salesReportListModels2.size(); i++) {
            SalesReportListModel2 p1 = salesReportListModels2.get(i);
            for (int j = i + 1; j < salesReportListModels2.size(); j++) {
                SalesReportListModel2 p2 = salesReportListModels2.get(j);
                if (p1.getProductId().equals(p2.getProductId())) {
                    salesReportListModels2.remove(j);
                    i = -1;
                }
            }
        }

        Gson gson = new Gson();
        // The JSON array of slim rows is the salesJson body passed to the submit request.
        String salesJson = gson.toJson(salesReportListModels2);
        Log.i(TAG, "collectAndCommitData: " + salesJson);
        addOrUpdateSalesPosSkuData(storeId, salesJson);
    }

    /**
     * Holds the activity through a weak reference so queued messages do not keep a finished
     * activity reachable. Every message is forwarded to handleMsg.
     */
    static class MyHandler extends Handler {
        private WeakReference<SalesPosReportHGActivity> refs;

        MyHandler(SalesPosReportHGActivity activity) {
            refs = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refs.get().handleMsg(msg);
        }
    }

    private void handleMsg(Message msg) {
        // What 1 means a row changed. The total is rebuilt from every row's getTotal, so rows 12.5
        // and 3.25 display 15.75.
        if (msg.what == 1) {
            // 更新合计数量
            mDataLater = salesPosReportAdapter.getList();
            BigDecimal total = new BigDecimal("0.0");
            for (int i = 0; i < mDataLater.size(); i++) {
                SalesReportListModel m5 = mDataLater.get(i).get("list_item_inputvalue");
                // Each total goes through its string form into BigDecimal, so the sum keeps the
                // decimal digits as printed instead of accumulating float rounding.
                total = total.add(new BigDecimal(m5.getTotal() + ""));
            }
            // txtPosTotal is null once the view injector's reset has run, so a late message must
            // not write to it.
            if (txtPosTotal != null) {
                txtPosTotal.setText(total.toString());
            }
        }
    }

    /**
     * Shared by the load and submit requests; each call replaces it, and its callbacks dismiss
     * whichever dialog is current.
     */
    private ProgressDialog proDia;

    /**
     * 获取提报数据列表
     *
     * @param storeId
     */
    private void getSalesPosListData(String storeId, String subBrandId) {
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getHGSalesPosListData(storeId, subBrandId, new Callback<CommonModel<SalesPosReportModel<List<SalesReportListModel>>>>() {
            @Override
            public void success(CommonModel<SalesPosReportModel<List<SalesReportListModel>>> commonModel, Response response) {
                Log.e(TAG, "getSalesPosListData success: =" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                // Status 200 replaces the rows and subtotal. Status 403 clears auto-login and
                // opens the login screen. Status 201 shows the server's message, and 500 shows a
                // generic error. Other codes only close the progress dialog.
                if (200 == status) {
                    salesReportListModels.clear();
                    mData.clear();
                    // The subtotal shown comes from the server; it is only recomputed locally
                    // after the adapter reports an edit.
                    txtPosTotal.setText(commonModel.getContent().getSubTotal() + "");
                    // Without a posSalesVolumes block, the cleared lists stay empty and updateData
                    // is not called.
                    if (commonModel.getContent().getPosSalesVolumes() != null) {
                        salesReportListModels.addAll(commonModel.getContent().getPosSalesVolumes().getList());
                        for (int i = 0; i < salesReportListModels.size(); i++) {
                            Map<String, SalesReportListModel> map = new HashMap<>();
                            map.put("list_item_inputvalue", salesReportListModels.get(i));
                            mData.add(map);
                        }
                        salesPosReportAdapter.updateData(mData);
                    }
                } else if (403 == status) {
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    // 返回上一页
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
                // Runs after every status branch, including 403, where the activity is already
                // finishing.
                if (proDia != null) {
                    proDia.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // Network or parse failures show a load-failure toast, and ZillaApi.dealNetError
                // handles the error further.
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 新增修改提报数据
     *
     * @param storeId
     * @param salesJson
     */
    private void addOrUpdateSalesPosSkuData(String storeId, String salesJson) {
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // The promoter id comes from shared preferences and is an empty string when it was never
        // stored.
        String promoterUserId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        service.addUpdateHGSalesPosSku(storeId, subBrandId, promoterUserId, storeSalesVolumeId, salesJson, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "addOrUpdateSalesPosSkuData success: commonModel="
                        + new Gson().toJson(commonModel));
                if (proDia != null) {
                    proDia.dismiss();
                }
                // Hides any keyboard left open by editing a row before a toast or finish.
                View focused = getCurrentFocus();
                if (focused != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            focused.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                int status = commonModel.getStatus();
                // On 200, the response content as text is returned as storeSalesVolumeId with
                // RESULT_OK, so the calling screen can refer to the saved record.
                if (200 == status) {
                    Util.toastMsg(R.string.submit_success);
                    Intent intent = new Intent();
                    intent.putExtra("storeSalesVolumeId", commonModel.getContent().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (403 == status) {
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    // 返回上一页
                    finish();
                } else if (201 == status) {
                    // Status 201 keeps the screen open with the server's message, so the user can
                    // correct the rows and submit again.
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // Failures keep the edited rows in place, so the user can retry the submission.
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
