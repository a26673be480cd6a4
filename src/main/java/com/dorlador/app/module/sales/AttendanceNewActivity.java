/*
 * Shows the current store's attendance for the day: on-duty and off-duty punch times, addresses,
 * memos and photos, plus a button for the next sign-in. Every onResume shows a loading dialog and
 * starts two asynchronous requests. getSignInfo fetches a SignallModel for the stored StoreId,
 * keeps it in signallModel on status 200, and calls setValue to fill the views. getShowDayExercise
 * shows or hides the day-exercise icon. onClick reads the shared signallModel to choose the screen
 * to open, and hands the model to the detail screen.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.GlideRoundTransform;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.model.SignallModel;
import com.dorlador.app.module.service.SignService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_attendance_new)
public class AttendanceNewActivity extends BaseActivity {


    private static final String TAG = "AttendanceNewActivity";

    LinearLayout layShang;
    LinearLayout layXia;
    TextView tvNoSign;
    TextView tvSign;
    LinearLayout laySign;
    TextView tvShangTime;
    ImageView imgDayExercise;
    TextView tvShangAddress;
    TextView tvShangMemo;
    TextView tvXiaTime;
    TextView tvXiaAddress;
    TextView tvXiaMemo;
    /**
     * Latest sign info; null until the first response with status 200, which is why onClick checks
     * it before reading its ids.
     */
    private SignallModel signallModel;
    ImageView ivShang;
    ImageView ivShang2;
    ImageView ivXia;
    ImageView ivXia2;
    LinearLayout layShangPhoto;
    LinearLayout layXiaPhoto;
    LinearLayout layXiaCircle;
    LinearLayout layXiaDetail;
    TextView tvTimeArea;
    TextView tvStoreAddress;
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Set by setValue from the "~"-split scheduling time; if a later response has a null or empty
     * scheduling time, the block is skipped and the earlier values remain.
     */
    private String scheduleOn = "";// 上班时间
    private String scheduleOff = "";// 下班时间
    /**
     * Read once when the activity is constructed, with an empty default; a later change to the
     * stored value is not seen by isBrand.
     */
    String code = SharedPreferenceService.getInstance().get("brandCode", "");

    /**
     * Brand mode loads a second photo for each punch in setValue.
     */
    private boolean isBrand() {
        return "Colgate".equals(code);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        tvStoreAddress.setText(SharedPreferenceService.getInstance().get("StoreName", ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only getSignInfo's callbacks dismiss this dialog; because this runs on every resume, the
        // data reloads after returning from the detail screens.
        loadingDialog.show("数据加载中");
        Log.e(TAG, "onResume: =================");
        getSignInfo();
        getShowDayExercise();

    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_day_exercise:
                Intent intent = new Intent(AttendanceNewActivity.this, AttendanceDayExerciseActivity.class);
                startActivity(intent);
                break;
            case R.id.ivShangUpdate:
                // 上班修改

                if (signallModel != null && signallModel.getOffDutyId() == 0) {
                    Intent intentShang = new Intent(this, AttendanceDetailActivity.class);
                    intentShang.putExtra("title", "上班签到");
                    intentShang.putExtra("signallModel", signallModel);
                    startActivity(intentShang);
                } else {
                    Util.toastMsg("当前已经超过更新考勤时间");
                }

                break;
            case R.id.ivXiaUpdate:
                // 下班修改
                Intent intentXia = new Intent(this, AttendanceDetailActivity.class);
                intentXia.putExtra("title", "下班签到");
                intentXia.putExtra("signallModel", signallModel);
                startActivity(intentXia);

                break;
            case R.id.laySign:
                // 签到
                if (signallModel != null && signallModel.getIsCanSign() == 0) {
                    Intent intentDay = new Intent(this, AttendanceDayExerciseActivity.class);
                    startActivity(intentDay);
                } else {
                    // view is laySign here, so this searches its children; its text changes to the
                    // off-duty label in setValue and becomes the detail title.
                    TextView textView = (TextView) view.findViewById(R.id.tvSign);
                    Intent intentSign = new Intent(this, AttendanceDetailActivity.class);
                    intentSign.putExtra("title", textView.getText().toString().trim());
                    intentSign.putExtra("signallModel", signallModel);
                    startActivity(intentSign);
                }
                break;
        }
    }

    private void getShowDayExercise() {

        retrofit.Callback<CommonModel<String>> callback = new retrofit.Callback<CommonModel<String>>() {
            @Override
            public void success(CommonModel<String> stringCommonModel, Response response) {
                Log.e(TAG, "success: stringCommonModel=" + new Gson().toJson(stringCommonModel));
                String isShow = stringCommonModel.getContent();
                // Only content "1" shows the icon; any other value, an empty value or a network
                // failure hides it.
                if (!TextUtils.isEmpty(isShow)) {
                    if (isShow.equals("1")) {
                        imgDayExercise.setVisibility(View.VISIBLE);
                    } else {
                        imgDayExercise.setVisibility(View.GONE);
                    }
                } else {
                    imgDayExercise.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                imgDayExercise.setVisibility(View.GONE);
            }
        };
        ZillaApi.create(SignService.class).isShowDayExercise(callback);

    }

    /**
     * 获取需要签到的信息
     */
    private void getSignInfo() {

        Callback<CommonModel<SignallModel>> callback = new Callback<CommonModel<SignallModel>>() {
            @Override
            public void success(CommonModel<SignallModel> signallModelCommonModel, Response response) {
                // Dismissed before the status check, so every server outcome closes the dialog.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (200 == signallModelCommonModel.getStatus()) {
                    Log.e(TAG, "success: signalModelCommonModel=" + new Gson().toJson(signallModelCommonModel));
                    signallModel = signallModelCommonModel.getContent();
                    Log.e(TAG, "success: isFinishing=" + isFinishing());
                    // The model is stored either way, but views are only filled while the activity
                    // is not finishing, since the response can arrive after the user leaves.
                    if (!isFinishing()) {
                        setValue();
                    }

                } else {
                    // 403 sends the user to the login screen; any other non-200 status shows the
                    // server message.
                    if (403 == signallModelCommonModel.getStatus()) {
                        MyUtils.gotoLoginActivity(AttendanceNewActivity.this);
                    } else {
                        Util.toastMsg(signallModelCommonModel.getMsg());
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ZillaApi.dealNetError(retrofitError);
            }
        };

        // StoreId defaults to an empty string when none is stored.
        ZillaApi.create(SignService.class).signallDuty(SharedPreferenceService.getInstance().get("StoreId", ""), callback);


    }

    public void setValue() {
        String classesString = "";
        // Leave codes D1 to D7 map to leave labels, and any other non-empty code is shown as is; a
        // null or empty code leaves classesString "" and tvTimeArea unchanged.
        if (signallModel.getClasses() != null && !signallModel.getClasses().isEmpty()) {
            switch (signallModel.getClasses()) {
                case "D1":
                    classesString = "本休";
                    break;
                case "D2":
                    classesString = "调休";
                    break;
                case "D3":
                    classesString = "年假";
                    break;
                case "D4":
                    classesString = "事假";
                    break;
                case "D5":
                    classesString = "病假";
                    break;
                case "D6":
                    classesString = "婚假";
                    break;
                case "D7":
                    classesString = "产假";
                    break;
                default:
                    classesString = signallModel.getClasses();
            }
            if (tvTimeArea != null) {
                // Example: code "D1" with "09:00~18:00" shows the D1 label, two spaces and
                // "09:00~18:00"; a null time or the rest marker shows the label alone.
                if (signallModel.getSchedulingTime() == null || "休息".equals(signallModel.getSchedulingTime())) {// 无排班，则不显示时间
                    tvTimeArea.setText(classesString);
                } else {
                    tvTimeArea.setText(classesString + "  " + signallModel.getSchedulingTime());
                }
            }
        }

        if (signallModel.getSchedulingTime() != null && !signallModel.getSchedulingTime().isEmpty()) {
            String s = signallModel.getSchedulingTime();
            // "09:00~18:00" gives scheduleOn "09:00" and scheduleOff "18:00"; a value with no "~"
            // (length 1) or with several clears both.
            String[] times = s.split("~");
            if (times.length == 2) {
                scheduleOn = times[0];
                scheduleOff = times[1];
            } else {
                scheduleOn = "";
                scheduleOff = "";
            }
        }

        Log.e(TAG, "setValue: scheduleOn=" + scheduleOn);
        Log.e(TAG, "setValue: scheduleOff=" + scheduleOff);

        if (signallModel.getOnDutyId() != 0) {
            //上班签到成功
            if (layShang != null) {
                layShang.setVisibility(View.VISIBLE);
            }
            if (tvNoSign != null) {
                tvNoSign.setVisibility(View.GONE);
            }
            String s;
            // Example: scheduleOn "09:00" and punch "08:55" give "打卡时间 08:55 (上班时间09:00)"; with no
            // schedule the leave label goes in the parentheses, and with neither, the plain
            // on-duty label.
            if (scheduleOn.isEmpty()) {
                if (classesString.equals("")) {
                    s = "打卡时间 " + signallModel.getOnDutyTime() + " (上班时间）";
                } else {
                    s = "打卡时间 " + signallModel.getOnDutyTime() + " (" + classesString + ")";
                }
            } else {
                s = "打卡时间 " + signallModel.getOnDutyTime() + " (上班时间" + scheduleOn + ")";
            }

            tvShangTime.setText(s);
            tvShangMemo.setText("备注:" + signallModel.getOnDutyComment());
            tvShangAddress.setText(signallModel.getOnDutyAddress());
            tvSign.setText("下班签到");

            // The photo field holds ";"-separated URLs: brand mode loads the first into ivShang
            // and the second, if any, into ivShang2; otherwise only the first loads; an empty
            // field hides both.
            if (!TextUtils.isEmpty(signallModel.getOnDutyPhoto())) {
                if (isBrand()) {
                    String[] onDutyPhotos = signallModel.getOnDutyPhoto().split(";");
                    if (onDutyPhotos.length > 1) {
                        Glide.with(this).load(onDutyPhotos[1])
                                .transform(new GlideRoundTransform(this, 5)).into(ivShang2);
                        ivShang2.setVisibility(View.VISIBLE);
                    }
                    Glide.with(this).load(signallModel.getOnDutyPhoto().split(";")[0])
                            .transform(new GlideRoundTransform(this, 5)).into(ivShang);
                    ivShang.setVisibility(View.VISIBLE);
                } else {
                    if (signallModel.getOnDutyPhoto() != null) {
                        Glide.with(this).load(signallModel.getOnDutyPhoto().split(";")[0])
                                .transform(new GlideRoundTransform(this, 5)).into(ivShang);
                        ivShang.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ivShang2.setVisibility(View.GONE);
                ivShang.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(signallModel.getOnDutyComment())) {
                tvShangMemo.setVisibility(View.VISIBLE);
            } else {
                tvShangMemo.setVisibility(View.GONE);
            }
            // The photo row hides only when both the first photo and the memo are hidden.
            if (ivShang.getVisibility() == View.GONE && tvShangMemo.getVisibility() == View.GONE) {
                layShangPhoto.setVisibility(View.GONE);
            } else {
                layShangPhoto.setVisibility(View.VISIBLE);
            }

            // Once on-duty is recorded, the off-duty section appears with its time and circle, but
            // its details stay hidden until an off-duty record exists.
            tvXiaTime.setVisibility(View.VISIBLE);
            layXiaCircle.setVisibility(View.VISIBLE);
            layXiaDetail.setVisibility(View.GONE);
            layXia.setVisibility(View.VISIBLE);
        }
        // An off-duty record hides the sign button entirely, since both punches are done.
        if (signallModel.getOffDutyId() != 0) {
            //下班签到成功
            layXia.setVisibility(View.VISIBLE);
            laySign.setVisibility(View.GONE);
            String s;
            if (scheduleOff.isEmpty()) {
                if (classesString.equals("")) {
                    s = "打卡时间 " + signallModel.getOffDutyTime() + " (下班时间）";
                } else {
                    s = "打卡时间 " + signallModel.getOffDutyTime() + " (" + classesString + ")";
                }
            } else {
                s = "打卡时间 " + signallModel.getOffDutyTime() + " (下班时间" + scheduleOff + ")";
            }

            tvXiaTime.setText(s);
            tvXiaMemo.setText("备注:" + signallModel.getOffDutyComment());
            tvXiaAddress.setText(signallModel.getOffDutyAddress());

            // Same ";"-separated photo rules as for on-duty, applied to ivXia and ivXia2.
            if (!TextUtils.isEmpty(signallModel.getOffDutyPhoto())) {
                if (isBrand()) {
                    String[] offDutyPhotos = signallModel.getOffDutyPhoto().split(";");
                    if (offDutyPhotos.length > 1) {
                        Glide.with(this).load(offDutyPhotos[1])
                                .transform(new GlideRoundTransform(this, 5)).into(ivXia2);
                        ivXia2.setVisibility(View.VISIBLE);
                    }
                    Glide.with(this).load(signallModel.getOffDutyPhoto().split(";")[0])
                            .transform(new GlideRoundTransform(this, 5)).into(ivXia);
                    ivXia.setVisibility(View.VISIBLE);
                } else {
                    if (signallModel.getOffDutyPhoto() != null) {
                        Glide.with(this).load(signallModel.getOffDutyPhoto().split(";")[0])
                                .transform(new GlideRoundTransform(this, 5)).into(ivXia);
                        ivXia.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ivXia2.setVisibility(View.GONE);
                ivXia.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(signallModel.getOffDutyComment())) {
                tvXiaMemo.setVisibility(View.VISIBLE);
            } else {
                tvXiaMemo.setVisibility(View.GONE);
            }
            // As above, the row hides only if both the photo and the memo are hidden.
            if (ivXia.getVisibility() == View.GONE && tvXiaMemo.getVisibility() == View.GONE) {
                layXiaPhoto.setVisibility(View.GONE);
            } else {
                layXiaPhoto.setVisibility(View.VISIBLE);
            }
            layXiaDetail.setVisibility(View.VISIBLE);
        } else {
            // No off-duty record yet: tvXiaTime shows the expected end, e.g. "下班时间18:00", else the
            // leave label, else the plain off-duty label.
            String time;
            if (scheduleOff.isEmpty()) {
                if (classesString.equals("")) {
                    time =  "下班时间";
                } else {
                    time = classesString;
                }
            } else {
                time =  "下班时间" + scheduleOff;
            }
            if(tvXiaTime != null){
                tvXiaTime.setText(time);
            }
        }

    }


}
