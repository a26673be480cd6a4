/*
 * Shows the attendance state for the current store: a clock that ticks every second, the on-duty
 * and off-duty records, and a sign button that opens AttendanceDetailActivity. initViews starts a
 * TimeThread that posts a message each second to mHandler, and mHandler writes the formatted time
 * into tvTime. onDestroyView interrupts that thread and drops any pending messages. Each onResume
 * reads the store name and id from SharedPreferenceService and calls getSignInfo, whose success
 * callback stores the returned SignallModel and redraws both panels through setValue. onClick
 * passes that same signallModel to the detail screen, so it depends on a prior successful fetch.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.GlideRoundTransform;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.model.SignallModel;
import com.dorlador.app.module.service.SignService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_attendance_new)
public class AttendanceNewFragment extends BaseFragment {

    TextView tvTime;//实时更新时间
    LinearLayout layShang;//上班签到
    LinearLayout layXia;//下班签到
    TextView tvNoSign;//暂无签到信息
    TextView tvSign;//上班签到
    LinearLayout laySign;//上班签到控件
    //上班签到布局内容
    TextView tvShangTime;//上班时间
    TextView tvShangAddress;//上班地址
    TextView tvShangMemo;//上班备注
    //下班签到布局内容
    TextView tvXiaTime;//下班时间
    TextView tvXiaAdress;//下班地址
    TextView tvXiaMemo;//下班备注

    ImageView ivShang;//上班图片
    ImageView ivXia;//下班图片
    LinearLayout layShangPhoto;//上班整个图片布局
    LinearLayout layXiaPhoto;//下班整个图片布局

    LinearLayout layXiaCircle;//下班上半布局圆点

    LinearLayout layXiaDetail;//下班详情

    TextView tvTimeArea;//上班时间班次
    /**
     * Holds the two halves of getSchedulingTime split on '~'. The values persist across setValue
     * calls and are overwritten only when a non-empty scheduling time arrives.
     */
    private String scheduleOn = "";
    private String scheduleOff = "";

    TextView tvStoreAddress;//门店地址

    /**
     * Set to the host activity in initViews; used to build intents and the Glide round transform.
     */
    private Context context;
    /**
     * Holds the last response with status 200. It stays null until getSignInfo succeeds for the
     * first time.
     */
    private SignallModel signallModel;
    private static final String TAG = "AttendanceNewFragment";
    private Thread timeThread;

    /**
     * Dispatches the three click sources wired by the view injector. The on-duty update opens the
     * detail screen only while getOffDutyId is 0 and shows a toast otherwise; the off-duty update
     * has no such check.
     */
    void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ivShangUpdate:
                //更新上班
                if (signallModel.getOffDutyId() == 0) {
                    intent = new Intent(context, AttendanceDetailActivity.class);
                    intent.putExtra("title", "上班签到");
                    intent.putExtra("signallModel", signallModel);
                    startActivity(intent);
                } else {
                    Util.toastMsg("当前已经超过更新考勤时间");
                }
                break;
            case R.id.ivXiaUpdate:
                //更新下班
                intent = new Intent(context, AttendanceDetailActivity.class);
                intent.putExtra("title", "下班签到");
                intent.putExtra("signallModel", signallModel);
                startActivity(intent);
                break;
            case R.id.laySign://签到
                // The title comes from the label inside laySign, so it carries whichever text
                // setValue last chose, 上班签到 or 下班签到.
                TextView textView =  v.findViewById(R.id.tvSign);
                intent = new Intent(context, AttendanceDetailActivity.class);
                intent.putExtra("title", textView.getText().toString().trim());
                intent.putExtra("signallModel", signallModel);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initViews() {
        context = this.getActivity();
        // One thread is created here, and onDestroyView is where it is interrupted and the
        // reference cleared.
        timeThread = new TimeThread();
        timeThread.start();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onResume() {
        // Runs on every return to the fragment, so the store name and the sign data are fetched
        // again each time, for example after coming back from AttendanceDetailActivity.
        super.onResume();
        Log.e(TAG, "onResume: ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~`");
        tvStoreAddress.setText(SharedPreferenceService.getInstance().get("StoreName",""));
        getSignInfo();
    }

    @Override
    public void onDestroyView() {
        if (timeThread != null) {
            // The interrupt makes the sleep in TimeThread throw, which ends its loop. Removing the
            // handler's callbacks then drops any tick that was already queued.
            timeThread.interrupt();
            timeThread = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * 获取签到信息
     */
    public void getSignInfo() {
        // Requests sign data for the saved StoreId, or an empty string when none is saved. Only
        // status 200 replaces signallModel. Any other status shows the server message and leaves
        // the previous model and screen unchanged, and network errors go to ZillaApi.dealNetError.
        ZillaApi.create(SignService.class)
                .signallDuty(SharedPreferenceService.getInstance().get("StoreId",""), new Callback<CommonModel<SignallModel>>() {
                    @Override
                    public void success(CommonModel<SignallModel> model, Response response) {
                        if (200 == model.getStatus()) {
                            Log.e(TAG, "success: getSignInfo="+new Gson().toJson(model));
                            signallModel = model.getContent();
                            // The reply can arrive after the fragment has left its activity. In
                            // that case the model is still stored, but setValue, which touches
                            // views and Glide, is skipped.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            } else {
                                setValue();
                            }
                        } else {
                            Util.toastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ZillaApi.dealNetError(error);

                    }
                });
    }

    /**
     * Redraws both panels from signallModel. It first derives a shift label, then parses the shift
     * range, then lets the on-duty and off-duty branches set the visibility and text of each view.
     */
    public void setValue() {

        String scheduleTime = "";
        // A null or empty class code leaves scheduleTime empty and tvTimeArea untouched. For A, B
        // or C the letter is shown with the scheduling time, so code A with 09:00~18:00 gives "A
        // 09:00~18:00". D1 to D7 become a leave label shown alone, and any other code sets
        // tvTimeArea to an empty string.
        if (signallModel.getClasses() == null || signallModel.getClasses().isEmpty()) {
        } else {
            switch (signallModel.getClasses()) {
                case "A":
                case "B":
                case "C":
                    scheduleTime = signallModel.getClasses();
                    break;
                case "D1":
                    scheduleTime = "本休";
                    break;
                case "D2":
                    scheduleTime = "调休";
                    break;
                case "D3":
                    scheduleTime = "年假";
                    break;
                case "D4":
                    scheduleTime = "事假";
                    break;
                case "D5":
                    scheduleTime = "病假";
                    break;
                case "D6":
                    scheduleTime = "婚假";
                    break;
                case "D7":
                    scheduleTime = "产假";
                    break;
            }
            if (scheduleTime.equals("A")||scheduleTime.equals("B")||scheduleTime.equals("C")){
                if (tvTimeArea != null) {
                    tvTimeArea.setText(scheduleTime + "  " + signallModel.getSchedulingTime());
                }
            }else {
                if (tvTimeArea != null) {
                    tvTimeArea.setText(scheduleTime);
                }
            }
        }
        //解析班次时间
        if (signallModel.getSchedulingTime()!=null&&!signallModel.getSchedulingTime().isEmpty()){
            // For example, '09:00~18:00' gives scheduleOn '09:00' and scheduleOff '18:00'. Any
            // split that does not yield exactly two parts clears both values.
            String[] time = signallModel.getSchedulingTime().split("~");
            if (time.length==2){
                scheduleOn = time[0];
                scheduleOff = time[1];
            }else {
                scheduleOn = "";
                scheduleOff = "";
            }
        }
        Log.e(TAG, "setValue: scheduleOn="+scheduleOn);
        Log.e(TAG, "setValue: scheduleOff="+scheduleOff);
      //判断是否上班签到
        if (signallModel.getOnDutyId() != 0) {
            if (layShang!=null){
                layShang.setVisibility(View.VISIBLE);
            }
            if(tvNoSign!=null){
                tvNoSign.setVisibility(View.GONE);
            }
            String onTimeText =  "";
            // With a parsed start such as 09:00, the suffix reads (上班时间09:00). Without one it
            // falls back to the shift label, such as (本休), or to plain 上班时间 when there is no shift
            // label.
            if (scheduleOn.isEmpty()){//没有时间段
                if (scheduleTime.equals("")){//判断是否有班次
                    onTimeText =  "打卡时间 " + signallModel.getOnDutyTime() + " (上班时间）";
                }else {
                    onTimeText =  "打卡时间 " + signallModel.getOnDutyTime() + " ("+scheduleTime+")";
                }
            }else {
                onTimeText =  "打卡时间 " + signallModel.getOnDutyTime() + " (上班时间" + scheduleOn + ")";
            }
            tvShangTime.setText(onTimeText);
            tvShangMemo.setText("备注:" + signallModel.getOnDutyComment());
            tvShangAddress.setText(signallModel.getOnDutyAddress());
            tvSign.setText("下班签到");//设置下班签到view
            if (!TextUtils.isEmpty(signallModel.getOnDutyPhoto())) {
                Glide.with(this).load(signallModel.getOnDutyPhoto())
                        .transform(new GlideRoundTransform(context, 5)).into(ivShang);
                ivShang.setVisibility(View.VISIBLE);
            } else {
                ivShang.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(signallModel.getOnDutyComment())){
                tvShangMemo.setVisibility(View.VISIBLE);
            }else {
                tvShangMemo.setVisibility(View.GONE);
            }

            // The photo row holds both the image and the memo, so it is hidden only when both of
            // them are hidden.
            if (ivShang.getVisibility()==View.GONE && tvShangMemo.getVisibility()==View.GONE){
                layShangPhoto.setVisibility(View.GONE);
            }else{
                layShangPhoto.setVisibility(View.VISIBLE);
            }
            tvXiaTime.setVisibility(View.VISIBLE);
            layXiaCircle.setVisibility(View.VISIBLE);
            layXiaDetail.setVisibility(View.GONE);
            layXia.setVisibility(View.VISIBLE);
        }else {//未上班签到
            // With no on-duty record, only the placeholder text shows and the button asks for
            // 上班签到.
            layShang.setVisibility(View.GONE);
            tvNoSign.setVisibility(View.VISIBLE);
            tvSign.setText("上班签到");//设置上班签到view
        }
            // This check runs whatever the on-duty branch did. When an off-duty record exists, the
            // sign button is hidden and the off-duty texts mirror the on-duty side, using
            // scheduleOff.
            if (signallModel.getOffDutyId() != 0) {
                layXia.setVisibility(View.VISIBLE);
                laySign.setVisibility(View.GONE);
                String outTimeText = "";
                if (scheduleOff.isEmpty()){
                    if (scheduleTime.equals("")){
                        outTimeText =  "打卡时间 " + signallModel.getOffDutyTime() + " (下班时间）";
                    }else {
                        outTimeText =  "打卡时间 " + signallModel.getOffDutyTime() + " ("+scheduleTime+")";
                    }
                }else {
                    outTimeText =  "打卡时间 " + signallModel.getOffDutyTime() + " (下班时间" + scheduleOff + ")";
                }
                tvXiaTime.setText(outTimeText);
                tvXiaMemo.setText("备注:" + signallModel.getOffDutyComment());
                tvXiaAdress.setText(signallModel.getOffDutyAddress());
                if (!TextUtils.isEmpty(signallModel.getOffDutyPhoto())) {
                    Glide.with(this).load(signallModel.getOffDutyPhoto())
                            .transform(new GlideRoundTransform(context, 5)).into(ivXia);
                    ivXia.setVisibility(View.VISIBLE);
                } else {
                    ivXia.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(signallModel.getOffDutyComment())){
                    tvXiaMemo.setVisibility(View.VISIBLE);
                }else {
                    tvXiaMemo.setVisibility(View.GONE);
                }


                if (ivXia.getVisibility()==View.GONE && tvXiaMemo.getVisibility()==View.GONE){
                    layXiaPhoto.setVisibility(View.GONE);
                }else{
                    layXiaPhoto.setVisibility(View.VISIBLE);
                }
                layXiaDetail.setVisibility(View.VISIBLE);
            }else {//判断是否上班签到
                // With no off-duty record but an on-duty record, the off-duty row shows only the
                // expected end, for example 下班时间18:00. With neither record, that row is hidden and
                // the sign button is shown.
                if (signallModel.getOnDutyId() != 0) {
                    String xiaText = "";
                    if (scheduleOff.isEmpty()){
                        if (scheduleTime.equals("")){
                            xiaText = "下班时间";
                        }else {
                            xiaText = scheduleTime;
                        }
                    }else {
                        xiaText = "下班时间"+scheduleOff;
                    }
                    tvXiaTime.setText(xiaText);
                } else {
                    layXia.setVisibility(View.GONE);
                    laySign.setVisibility(View.VISIBLE);
                }

            }
    }

    /**
     * Posts what=1 to mHandler about once per second and never touches views itself, so the
     * updates to tvTime stay on the handler's thread. An interrupt during the sleep returns from
     * run and ends the loop.
     */
    class TimeThread extends Thread {        // 线程类
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;  //消息(一个整型值)
                    mHandler.sendMessage(msg);// 每隔1秒发送一个msg给mHandler
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            } while (true);
        }
    }

    /**
     * Built with the looper of the thread that constructs the fragment, so handleMessage runs
     * there. It formats the current time as HH:mm:ss, for example 14:05:09, and skips the update
     * when tvTime is null.
     */
    private Handler mHandler = new Handler() {
        @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    CharSequence sysTimeStr = DateFormat.format("HH:mm:ss",
                            System.currentTimeMillis());
                    if (tvTime!=null){
                        tvTime.setText(sysTimeStr);
                    }
                }
            }
    };
}
