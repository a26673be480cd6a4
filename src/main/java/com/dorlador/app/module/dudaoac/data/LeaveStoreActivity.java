/*
 * Shows the store details passed in the launching intent and lets the user record leaving that
 * store. initViews fills the header views and turns addTask into a finish button whose
 * confirmation dialog calls leavetime with the visit plan id. leavetime shows a progress dialog
 * and sends the leave request through VisitorService; its callback dismisses the dialog and acts
 * on the returned status code. Separately, a date-time slider dialog registered under id 1 writes
 * the picked date into leaveTime, and two helpers convert between Date and the "yyyy/MM/dd HH:mm"
 * form.
 */
package com.dorlador.app.module.dudaoac.data;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.service.VisitorService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.DateSlider.dateslider.DateSlider;
import com.dorlador.app.widget.DateSlider.dateslider.DateTimeSlider;
import com.dorlador.app.widget.DateSlider.labeler.TimeLabeler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 离店
 */
@InjectLayout(R.layout.activity_leavestore)
public class LeaveStoreActivity extends BaseActivity {

    // Bound by LeaveStoreActivity$$ViewInjector
    TextView storename_tv;
    TextView storeno_tv;
    TextView storeaddress_tv;
    TextView add1;
    TextView addTask;

    private String sname = "";
    private String saddress = "";
    private String StoreId = "";
    private String sPlanId = "";
    private String StoreNo = "";
    private String leaveTime = "";

    /**
     * Created anew by every leavetime call, and both callbacks dismiss it only when it is not
     * null.
     */
    private ProgressDialog proDia;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        sname = intent.getStringExtra("storeName");
        // StoreId and StoreNo are both read from the same "storeNo" extra.
        StoreId = intent.getStringExtra("storeNo");
        saddress = intent.getStringExtra("saddress");
        StoreNo = intent.getStringExtra("storeNo");
        sPlanId = intent.getStringExtra("visitPlanId");
        Log.i("LeaveStoreActivity", "sPlanId =" + sPlanId);

        storename_tv.setText(sname);
        storeno_tv.setText(StoreNo);
        storeaddress_tv.setText(saddress);
        add1.setText("门店拜访");
        // addTask doubles as the finish button. Only the positive dialog button reaches leavetime,
        // and the negative one just closes the dialog.
        addTask.setVisibility(View.VISIBLE);
        addTask.setText("完成");
        addTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(LeaveStoreActivity.this);
                builder.setMessage("您确定离店?");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        leavetime(sPlanId);
                    }
                })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
            }
        });
    }

    private Date date_now;

    public Date getNowDate() {

        // Formatting to minutes and parsing back zeroes the seconds and milliseconds, so
        // 10:42:37.512 becomes 10:42:00.000. The result is also kept in date_now, and a parse
        // failure returns whatever date_now held before.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date currentTime = new Date();
        String dateString = sdf.format(currentTime);
        try {
            date_now = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("leave","now time = "+date_now);
        return date_now;

    }

    /**
     * Returns null when the text does not match "yyyy/MM/dd HH:mm", for instance when the time
     * part is missing.
     */
    public static Date StringToDate(String dateStr) {
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        java.util.Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    @Override
    protected void initDatas() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date currentTime = new Date();
        String dateString = sdf.format(currentTime);
        // Splitting at the single space separates the date part from the HH:mm part; the pieces
        // stay local to this method.
        String[] time_better = dateString.split(" ");
    }


    /**
     * Same value as the case handled in onCreateDialog.
     */
    private static final int DATETIMESELECTOR_ID = 1;


    private DateSlider.OnDateSetListener mDateTimeSetListener = new DateSlider.OnDateSetListener() {

        public void onDateSet(DateSlider view, Calendar selectedDate) {
            // Integer division followed by multiplication rounds the minute down to a multiple of
            // TimeLabeler.MINUTEINTERVAL, so with an interval of 5 a minute of 37 gives 35. This
            // string is only logged.
            String time_better2 = String.format("%tY年%tb%te日 %tH:%02d", selectedDate, selectedDate, selectedDate, selectedDate,
                    (selectedDate.get(Calendar.MINUTE) / TimeLabeler.MINUTEINTERVAL) * TimeLabeler.MINUTEINTERVAL);
            String time_better = String.format(("%tY/%tb/%te"), selectedDate, selectedDate, selectedDate, selectedDate);
            Log.i("+++", "time_better2 = " + time_better2);
            // Only the year, month and day are kept, and each '月' in the formatted text is
            // replaced by '/'.
            leaveTime = time_better.replace('月','/');
            Log.i("+++", "leaveTime = " + leaveTime);

        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        Calendar calendar = Calendar.getInstance();
        switch (id) {
            case 1:
                DateTimeSlider dialog = new DateTimeSlider(this,
                        mDateTimeSetListener, calendar);
                // The slider starts at the current time, and its window is pinned to the bottom
                // centre of the screen. Ids other than 1 yield no dialog.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                return dialog;
            default:
                return null;
        }
    }

    private void leavetime(final String VisitPlanId) {
        proDia = new ProgressDialog(this);
        proDia.setTitle("正在离店");
        proDia.setMessage("请耐心等待......");
        // Outside touches cannot dismiss it; the callbacks below close it.
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        Log.i("离店", "VisitPlanId=" + VisitPlanId+"LeaveTime= ");
          ZillaApi.NormalRestAdapter.create(VisitorService.class)//
                .leaveStore(VisitPlanId, new Callback<CommonModel>() {

                    @Override
                    public void success(CommonModel record, Response response) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }

                        // Status 200 reports success and closes the screen. Status 403 closes it,
                        // clears the stored auto-login and opens the login screen. Status 201
                        // shows the server's message, and 500 shows the generic background error.
                        // Any other status only leaves the progress dialog dismissed.
                        int status = record.getStatus();

                        if (200 == status) {
                            Util.toastMsg("您已离店！");
                            finish();
                        } else if (403 == status) {
                            finish();
                            UserConfig uc = new UserConfig(getBaseContext());
                            uc.clearAutoLogin();
                            Util.toastMsg("请重新登录!");
                            Intent intent = new Intent(LeaveStoreActivity.this, LoginWorkBenchActivity.class);
                            startActivity(intent);
                        } else if (201 == status) {
                            Util.toastMsg(record.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }


                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        // On a failed request the user gets a fixed message, and the error is also
                        // passed to ZillaApi.dealNetError.
                        Util.toastMsg("未成功离店，请检查您的网络！");
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }

                });

    }
}
