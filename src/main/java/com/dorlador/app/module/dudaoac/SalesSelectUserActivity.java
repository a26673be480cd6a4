/*
 * Screen that lists one store's promoters for a chosen day and opens a per-promoter sales entry
 * screen for the tapped row. initViews reads store and date from the launching intent, works out
 * the earliest allowed day (three days back) and sets the arrow states, while initDatas wires the
 * arrows and the list. Each onResume and each day change fetches the store's promoters, builds one
 * status id per promoter and fetches their statuses for the current day, merging finished flag and
 * comment into the same models the adapter shows. One progress dialog spans both requests and is
 * closed by whichever step ends the chain. Dates travel as yyyy/MM/dd strings and bounds are
 * checked by string equality.
 */
package com.dorlador.app.module.dudaoac;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.PromoterAdapter;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.salesac.model.PromoterModel;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;
import com.dorlador.app.module.service.ProductService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_sales_select_user)
public class SalesSelectUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the activity itself so the anonymous callbacks below, where this is the callback, can
     * still build intents and dialogs.
     */
    private Context context;

    private static final String TAG = "SalesSelectUserActivity";

    /**
     * Package-private, unlike the other fields, so SalesSelectUserActivity$$ViewInjector can
     * assign the six view fields directly.
     */
    TextView tvTitle;

    TextView txtLastDay;
    TextView txtCurrentDay;
    TextView txtNextDay;
    TextView txtStoreName;

    ListView listView;


    private PromoterAdapter promoterAdapter;
    /**
     * Shared by reference with promoterAdapter: cleared and refilled on each successful promoter
     * fetch, and getStatus writes status fields into its elements.
     */
    private List<PromoterModel> promoterModels = new ArrayList<>();

    private List<StatusTaskModel> statusTaskModels = new ArrayList<>();


    /**
     * First segment of every status id, in the form entry_store_promoter, both when requesting
     * statuses and when matching them back.
     */
    private String currentEntryId = AppConstant.SALETIBAO;
    /**
     * Replaced by a new dialog on every getUsersData call, so only the latest one is reachable for
     * dismissal.
     */
    private ProgressDialog proDia;   //加载动画

    private String storeName = "";//门店名称
    private String storeId = "";
    /**
     * Single format for every date string here; the equality checks in setTextViewEnable only work
     * because all dates pass through it.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
    private String dateBeforeThree = "";//三天之前的日期
    private String dataDate = ""; // 日期
    private boolean isSalesTotal = false;


    @Override
    protected void initViews() {

        this.context = this;

        // The three string extras may be absent and then stay null; only dataDate gets a fallback
        // below.
        storeName = this.getIntent().getStringExtra("storeName"); //用戶选择的门店
        dataDate = this.getIntent().getStringExtra("dataDate");   //用戶选择的日期
        storeId = this.getIntent().getStringExtra("storeId"); //用戶选择的门店
        isSalesTotal = this.getIntent().getBooleanExtra("isSalesTotal", false);
        tvTitle.setText("销量提报");
        txtStoreName.setText(storeName);

        if (dataDate == null || dataDate.isEmpty()) {
            // Default to today when the caller passed no date.
            dataDate = sf.format(new Date());
        }
        txtCurrentDay.setText(dataDate);

        /**
         * 计算当前时间的前三天，作为可选日期的下限，不能再往前
         */
        Calendar d = Calendar.getInstance();
        d.setTime(new Date()); // 当期日期
        // Calendar is lenient, so on the 2nd of a month DATE becomes -1 and rolls back to the
        // second-to-last day of the previous month.
        d.set(Calendar.DATE, d.get(Calendar.DATE) - 3);
        dateBeforeThree = sf.format(d.getTime());


        // Must run after dataDate and dateBeforeThree are both set, since it compares against
        // each.
        setTextViewEnable();


    }

    @Override
    protected void initDatas() {
        txtLastDay.setOnClickListener(this);
        txtNextDay.setOnClickListener(this);
        // The adapter receives the same list object that the fetch callbacks clear and refill.
        promoterAdapter = new PromoterAdapter(this, promoterModels);
        listView.setAdapter(promoterAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SubBrandSalesActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("userId",
                        promoterModels.get(position).getPromoterId());
                intent.putExtra("storeName", storeName);
                intent.putExtra("userName", promoterModels.get(position).getPromoterName());
                intent.putExtra("dataDate", dataDate);
                intent.putExtra("isSalesTotal", isSalesTotal);
                // Request code 1001 is the one onActivityResult matches.
                SalesSelectUserActivity.this.startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // onActivityResult runs before onResume, so the date taken back here is the one the
        // following getUsersData call fetches with.
        if (requestCode == 1001
                && resultCode == RESULT_OK && data != null) {
            dataDate = data.getStringExtra("dataDate"); // 获取日期 并刷新
            txtCurrentDay.setText(dataDate);
            setTextViewEnable();
            // Forwards the child's result intent unchanged, so whoever opened this screen also
            // sees the returned date.
            SalesSelectUserActivity.this.setResult(RESULT_OK, data);
        }
    }

    /**
     * 每次进来请求下数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Closes any dialog left from an earlier fetch before getUsersData replaces the reference
        // with a new one.
        if (proDia != null) {
            proDia.dismiss();
        }
        getUsersData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_sales_last_day: //前一天
                getSpecifiedDayOfType(dataDate, true);
                break;
            case R.id.txt_sales_next_day: //后一天
                getSpecifiedDayOfType(dataDate, false);
                break;
        }
    }

    /**
     * 获取指定日期的前一天和下一天的数据
     *
     * @param dateStr 当前显示的日期
     * @param flag    true 前一天， false 下一天
     */
    private void getSpecifiedDayOfType(String dateStr, boolean flag) {
        /**
         * 要返回的时间
         */
        Calendar calendar = Calendar.getInstance();

        Date date = null;
        try {
            // dateStr must match sf; the caller passes the displayed dataDate, which is always
            // produced by sf or the intent.
            date = sf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE);
        if (flag) {
            // Leniency handles month edges: day 1 minus 1 gives day 0, the last day of the
            // previous month, and day 31 plus 1 gives the 1st of the next.
            calendar.set(Calendar.DATE, day - 1);
        } else {
            calendar.set(Calendar.DATE, day + 1);
        }
        //刷新日期，显示时间
        dataDate = sf.format(calendar.getTime());
        txtCurrentDay.setText(sf.format(calendar.getTime()));
        // dataDate is updated first because both setTextViewEnable and getUsersData read the
        // field, not a parameter.
        setTextViewEnable();
        //刷新后台数据
        getUsersData();
    }

    /**
     * 如果等于dateBeforeThree，设置为不可再点击
     * 等于当日日期，下一天设置为不可点击
     */
    private void setTextViewEnable() {
        // Exact equality suffices when starting inside the range, because each arrow tap moves
        // exactly one day, so the lower bound is reached exactly rather than skipped.
        if (dataDate.equals(dateBeforeThree)) {
            txtLastDay.setEnabled(false);
            txtLastDay.setCompoundDrawablesWithIntrinsicBounds
                    (R.drawable.ic_arrow_week_last_gray, 0, 0, 0);
            txtLastDay.setTextColor(this.getResources().getColor(R.color.gray));
        } else {
            txtLastDay.setEnabled(true);
            txtLastDay.setCompoundDrawablesWithIntrinsicBounds
                    (R.drawable.ic_arrow_week_last, 0, 0, 0);
            txtLastDay.setTextColor(this.getResources().getColor(R.color.blue));
        }

        // Today is recomputed on each call, so the upper bound follows the clock rather than the
        // moment the screen opened.
        if (dataDate.equals(sf.format(new Date()))) {
            txtNextDay.setEnabled(false);
            txtNextDay.setCompoundDrawablesWithIntrinsicBounds
                    (0, 0, R.drawable.ic_arrow_week_next_gray, 0);
            txtNextDay.setTextColor(this.getResources().getColor(R.color.gray));
        } else {
            txtNextDay.setEnabled(true);
            txtNextDay.setCompoundDrawablesWithIntrinsicBounds
                    (0, 0, R.drawable.ic_arrow_week_next, 0);
            txtNextDay.setTextColor(this.getResources().getColor(R.color.blue));
        }
    }


    /**
     * 每次进来都需要请求下数据 重新加载已经提交的数据
     */
    private void getUsersData() {
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在加载数据"); //设置标题
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();

        ZillaApi.NormalRestAdapter
                .create(ProductService.class)
                .getMyPromoters(storeId,
                        new Callback<CommonModel<List<PromoterModel>>>() {
                            @Override
                            public void success(
                                    CommonModel<List<PromoterModel>> listCommonModel, Response response) {
                                Log.e(TAG, "getUsersData: listCommonModel=" + new Gson().toJson(listCommonModel));
                                // Cleared before the status check, so after any response other
                                // than 200 the backing list is empty.
                                promoterModels.clear();

                                int status = listCommonModel.getStatus();
                                // 不再请求状态时，在此关闭加载框
                                if (200 != status && proDia != null) {
                                    proDia.dismiss();
                                }
                                if (200 == status) {
                                    promoterModels.addAll(listCommonModel.getContent());
                                    promoterAdapter.updateDate(promoterModels);
                                    // 拼接各营养代表的状态ID，以分号分隔
                                    String statusIds = "";
                                    for (PromoterModel users : promoterModels) {
                                        String userId = users.getPromoterId();
                                        String _statusId = currentEntryId + "_" + storeId + "_" + userId;
                                        // For promoters 7 and 9 with entry E and store S this
                                        // builds ";E_S_7;E_S_9", and substring(1) drops the
                                        // leading semicolon to give "E_S_7;E_S_9".
                                        statusIds += ";" + _statusId;
                                    }
                                    // An empty promoter list leaves statusIds empty, so there is
                                    // no status request and the dialog is closed directly.
                                    if (!TextUtils.isEmpty(statusIds)) {
                                        getStatus(statusIds.substring(1));
                                    } else if (proDia != null) {
                                        proDia.dismiss();
                                    }
                                } else if (403 == status) {
                                    // A 403 sends the user to the login screen and finishes this
                                    // one.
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
                                // On a network failure the dialog is closed and the error handed
                                // to ZillaApi.dealNetError.
                                if (proDia != null) {
                                    proDia.dismiss();
                                }
                                ZillaApi.dealNetError(error);

                                error.printStackTrace();
                            }
                        }
                );
    }

    /**
     * Called only from a successful promoter fetch with at least one id, and from then on it owns
     * closing the dialog on every outcome.
     */
    private void getStatus(String statusIds) {
        ZillaApi.NormalRestAdapter
                .create(ProductService.class)
                .getSubBrandStatus(statusIds, dataDate,
                        new Callback<CommonModel<List<StatusTaskModel>>>() {
                            @Override
                            public void success(
                                    CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                                if (proDia != null) {
                                    proDia.dismiss();
                                }

                                statusTaskModels.clear();

                                int status = listCommonModel.getStatus();
                                if (200 == status) {
                                    statusTaskModels.addAll(listCommonModel.getContent());

                                    // Each status is compared with every promoter; promoters with
                                    // no matching ctrlId keep the values from the promoter
                                    // response.
                                    for (StatusTaskModel statusTaskModel : statusTaskModels) {
                                        for (PromoterModel user : promoterModels) {
                                            // A status is applied only to the promoter whose full
                                            // status id equals its ctrlId.
                                            String _statusId = currentEntryId + "_" + storeId + "_" + user.getPromoterId();
                                            if (_statusId.equals(statusTaskModel.getCtrlId())) {
                                                // Copies finished, comment and ctrlId onto the
                                                // matching promoter model, which the adapter then
                                                // displays.
                                                user.setFinished(statusTaskModel.getFinished());
                                                user.setComment(statusTaskModel.getComment());
                                                user.setCtrlId(statusTaskModel.getCtrlId());
                                            }
                                        }
                                    }

                                    // One refresh after all merges, instead of one per matched
                                    // status.
                                    promoterAdapter.updateDate(promoterModels);
                                } else if (403 == status) {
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
                                if (proDia != null) {
                                    proDia.dismiss();
                                }
                                // Same failure handling as the promoter request: close the dialog,
                                // then pass the error to dealNetError.
                                ZillaApi.dealNetError(error);

                                error.printStackTrace();
                            }
                        }
                );
    }
}
