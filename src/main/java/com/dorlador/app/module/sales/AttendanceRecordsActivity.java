/*
 * Shows one month of attendance records, filtered by store, together with a count of days. At
 * start the month is set to the current one, and the user's stores are loaded. That load then
 * fetches the records. Choosing a store in ShowTypeDialog or a month in TimePickerDialog empties
 * the list and fetches again. Every request reads the shared fields storeId and dateStr, and each
 * request shows the loading dialog, which both of its callbacks dismiss.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.sales.adapter.AttendanceRecordAdapter;
import com.dorlador.app.module.sales.model.AttendanceRecordListModel;
import com.dorlador.app.module.sales.model.AttendanceRecordModel;
import com.dorlador.app.module.service.SignService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/****************************************************************************
 * Class Name：AttendanceRecordsActivity
 * Function：考勤记录
 ****************************************************************************/
@InjectLayout(value = R.layout.activity_attendance_records)
public class AttendanceRecordsActivity extends BaseActivity implements ShowTypeDialog.OnDialogClickListener,
        OnDateSetListener {

    private static final String TAG = AttendanceRecordsActivity.class.getSimpleName();
    /**
     * The server's list replaces this one in getMyStores. When there is more than one store, a
     * placeholder entry with an empty id is put at index 0.
     */
    private List<StoreModel> storeModels = new ArrayList<>();
    /**
     * Holds display names in the same order as storeModels. It is filled only when there is more
     * than one store, so with a single store the picker is never reachable because the label is
     * disabled.
     */
    private List<String> storeNames = new ArrayList<>();
    private AttendanceRecordAdapter adapter;
    /**
     * Empty is sent for the unrestricted choice: it is the starting value and also the id of the
     * placeholder entry.
     */
    private String storeId = "";
    /**
     * Month precision only: a four-digit year, a slash and a two-digit month, so the day of any
     * picked date is dropped.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM");
    private String dateStr;
    private Context context;
    /**
     * Starts empty and is handed to the adapter. Server results later go to the adapter directly,
     * not into this field.
     */
    private List<AttendanceRecordModel> attendanceRecordModels = new ArrayList<>();

    TextView tvTitle;
    TextView txtAttendanceStore;
    TextView txtAttendanceDate;
    TextView txtAttendanceDateCount;
    RecyclerView recycleView;

    /**
     * The lifecycle injection supplies this dialog. getAttendanceRecords shows it without a null
     * check, and the store failure path checks for null before dismissing.
     */
    @LifeCircleInject
    LoadingDialog dialog;

    @Override
    protected void initDatas(){

    }

    @Override
    protected void initViews(){
        context = this;
        tvTitle.setText("考勤记录");
        // dateStr must be set before getMyStores, because that call's success path asks for
        // records for this month.
        dateStr = sf.format(new Date());
        txtAttendanceStore.setText("不限门店");
        txtAttendanceDate.setText(dateStr);
        // Runs asynchronously. Its success path calls getAttendanceRecords, which uses the adapter
        // and dialog set up below.
        getMyStores();
        adapter = new AttendanceRecordAdapter(attendanceRecordModels);
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.addItemDecoration(new DividerItemDecoration(context,
                1, getResources().getDrawable(R.drawable.line_recycle_huse)));
        recycleView.setAdapter(adapter);
        adapter.setNewData(attendanceRecordModels);
    }


    @Override
    public void onDialogClickListener(int position, String value) {
        txtAttendanceStore.setText(value);
        for (StoreModel storeModel : storeModels) {
            if (storeModel.getStoreName().equals(value)) {
                storeId = storeModel.getStoreId();
            }
        }
        // The list is cleared first, so records from the old store are not shown while the new
        // request is running.
        adapter.setNewData(new ArrayList<AttendanceRecordModel>());
        getAttendanceRecords();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        dateStr = sf.format(new Date(millseconds));
        txtAttendanceDate.setText(dateStr);
        adapter.setNewData(new ArrayList<AttendanceRecordModel>());
        getAttendanceRecords();
    }

    /**
     * The injector connects only the store and date labels to this method; any other id falls
     * through and does nothing.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_attendance_store:
                showTypeSelectDialog();
                break;
            case R.id.txt_attendance_date:
                showDate();
                break;
        }
    }


    //<==========================================================================
    //                          事件处理
    //==========================================================================>
    private void showTypeSelectDialog() {
        // The dialog lists storeNames, and the chosen entry comes back through
        // onDialogClickListener on this activity.
        ShowTypeDialog showTypeDialog = new ShowTypeDialog(AttendanceRecordsActivity.this, "选择门店", false, 18);
        showTypeDialog.showDialog(storeNames);
        showTypeDialog.setOnDialogClickListener(this);
    }

    private void showDate() {
        // The range runs one year either side of now: 365*24*60*60 is 31,536,000 as an int, and
        // the trailing 1000L makes the product a long of 31,536,000,000 ms, which avoids int
        // overflow.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 365 * 24 * 60 * 60 * 1000L)//最小时间
                .setMaxMillseconds(System.currentTimeMillis() + 365 * 24 * 60 * 60 * 1000L)//最大时间
                .setCurrentMillseconds(System.currentTimeMillis())//当前时间
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    /*************************************************************************************************/
    /***************************** 获取数据 ************************************************************/

    private void getMyStores() {
        ZillaApi.NormalRestAdapter.create(StoreService.class)
                .getStores("", 10000, 0, new Callback<CommonModel<ListCommon<List<StoreModel>>>>() {
                    @Override
                    public void success(CommonModel<ListCommon<List<StoreModel>>> commonModel, Response response) {
                        Log.e(TAG, "getMyStores===" + new Gson().toJson(commonModel));
                        // Only status 200 is handled as success. Any other status just shows the
                        // server message, and no records are requested.
                        if (200 == commonModel.getStatus()) {
                            storeModels = commonModel.getContent().getList();
                            if (storeModels != null && storeModels.size() != 0) {
                                // With exactly one store, it is fixed as the filter and the label
                                // is disabled, so the store picker cannot be opened.
                                if (storeModels.size() == 1) {
                                    txtAttendanceStore.setText(storeModels.get(0).getStoreName());
                                    storeId = storeModels.get(0).getStoreId();
                                    txtAttendanceStore.setEnabled(false);
                                } else {
                                    // With several stores, the placeholder is added at the front
                                    // so that 不限门店 is both the first choice and maps back to an
                                    // empty storeId.
                                    StoreModel storeModel = new StoreModel();
                                    storeModel.setStoreName("不限门店");
                                    storeModel.setStoreId("");
                                    storeModels.add(0, storeModel);
                                    txtAttendanceStore.setEnabled(true);
                                    for (StoreModel storeModel2 : storeModels) {
                                        storeNames.add(storeModel2.getStoreName());
                                    }
                                }
                            } else {
                                Util.toastMsg("门店列表数据为空");
                            }
                            // This runs after any 200 response, even an empty store list, in which
                            // case storeId stays empty.
                            getAttendanceRecords();
                        } else {
                            Util.toastMsg(commonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // No request has shown the dialog at this point; the dismiss is guarded in
                        // case the injected dialog is missing.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

    private void getAttendanceRecords() {
        // Shown before every request; both callbacks below dismiss it.
        dialog.show();
        SignService signService = ZillaApi.NormalRestAdapter.create(SignService.class);
        Log.e(TAG, "getAttendanceRecords: storeId=" + storeId);
        Log.e(TAG, "getAttendanceRecords: dateStr=" + dateStr + "/01");
        // "/01" turns the month into the first day of that month, as in year/month/01, which is
        // the date sent with the store id.
        signService.getAttendanceRecord(storeId, dateStr + "/01", new Callback<CommonModel<AttendanceRecordListModel>>() {
            @Override
            public void success(CommonModel<AttendanceRecordListModel> recordListModelCommonModel, Response response) {
                Log.e(TAG, "getAttendanceRecords success: =" + new Gson().toJson(recordListModelCommonModel));
                dialog.dismiss();
                if (200 == recordListModelCommonModel.getStatus()) {
                    // The count from the server is shown with the suffix 天.
                    txtAttendanceDateCount.setText(recordListModelCommonModel.getContent().getCount() + "天");
                    // This local shadows the field of the same name, so the adapter receives the
                    // server's list and the field stays the initial empty list.
                    List<AttendanceRecordModel> attendanceRecordModels = recordListModelCommonModel.getContent().getAttendanceList();
                    adapter.setNewData(attendanceRecordModels);
                } else {
                    Util.toastMsg(recordListModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                ZillaApi.dealNetError(error);
                Log.e(TAG, "failure: error=" + error);
            }
        });
    }
}
