/*
 * Resets a forgotten password through LoginService, built fresh from ZillaApi.NormalRestAdapter
 * for each request. sendCode checks the phone format and asks for an SMS code; on status 200 it
 * starts a 60-second MyCount that locks btnCode and shows the seconds left. commit validates the
 * fields in order and sends the phone, the code and both passwords to changePwd, closing the
 * screen on status 200. The myCount field is shared by the send and commit callbacks and by
 * onDestroy, which stop or reset the countdown.
 */
package com.dorlador.app.module;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.MatcherUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.service.LoginService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_forget_password)
public class ForgetPasswordActivity extends BaseActivity {
    private static final String TAG = "ForgetPasswordActivity";
    TextView tvTitle;
    Button btnCode;
    Button btnCommit;
    EditText editPhone;
    EditText editCode;
    EditText editPsd;
    EditText editPsd2;

    @Override
    protected void initViews() {
        tvTitle.setText("忘记密码");
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further onTick calls once the screen is destroyed; myCount is null
        // if no code was ever sent successfully.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCode:
                sendCode();
                break;
            case R.id.btnCommit:
                commit();
                break;
        }
    }

    /**
     * Checks stop at the first failure in the order phone, code, new password, then match. The
     * match test compares trimmed text, so "abc " and "abc" count as equal.
     */
    public void commit() {
        if (isEmpty(editPhone)) {
            Util.toastMsg("请输入手机号");
            return;
        } else if (isEmpty(editCode)) {
            Util.toastMsg("请输入验证码");
            return;
        } else if (isEmpty(editPsd)) {
            Util.toastMsg("请输入新密码");
            return;
        } else if (!editPsd.getText().toString().trim().equals(editPsd2.getText().toString().trim())) {
            Util.toastMsg("两次输入的密码不一直请重新输入");
            return;
        }
        ZillaApi.NormalRestAdapter.create(LoginService.class).changePwd(editPhone.getText().toString().trim(),
                editCode.getText().toString().trim(), editPsd.getText().toString().trim(), editPsd2.getText().toString().trim(), new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        // Any server reply ends the countdown, whether or not the change
                        // succeeded.
                        if (myCount != null) {
                            myCount.cancel();
                        }
                        Log.e(TAG, "commit success: =" + new Gson().toJson(commonModel));
                        if (200 == commonModel.getStatus()) {
                            Util.toastMsg(commonModel.getMsg());
                            finish();
                        } else {
                            // Calling onFinish directly re-enables btnCode at once, so after a
                            // rejected code the user can request a new one without waiting out the
                            // 60 seconds.
                            if (commonModel.getMsg().contains("验证码错误或已失效")) {
                                if (myCount != null) {
                                    myCount.onFinish();
                                }
                            } else if (myCount != null) {
                                myCount.onFinish();
                            }
                            Util.toastMsg(commonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network and HTTP failures go to ZillaApi.dealNetError; the countdown
                        // keeps running in that case.
                        ZillaApi.dealNetError(error);
                    }
                });
    }

    public void sendCode() {
        final LoginService loginService = ZillaApi.NormalRestAdapter.create(LoginService.class);
        if (MatcherUtil.isMobile(editPhone.getText().toString().trim())) {
            loginService.sendMsg(editPhone.getText().toString().trim(), new Callback<CommonModel>() {
                @Override
                public void success(CommonModel commonModel, Response response) {
                    Log.e(TAG, "sendCode success: =" + new Gson().toJson(commonModel));
                    if (200 == commonModel.getStatus()) {
                        // 60000 ms total with 1000 ms ticks, so the button label counts down from
                        // about 60 and unlocks after a minute. A new timer replaces the field
                        // without cancelling the earlier one.
                        myCount = new MyCount(60000, 1000);
                        myCount.start();
                    } else {
                        Util.toastMsg(commonModel.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    ZillaApi.dealNetError(error);
                }
            });
        } else {
            // Unlike ChangeMobileActivity, a badly formed number gets a toast here instead of
            // being ignored silently.
            Util.toastMsg("请输入正确的手机号");
        }
    }

    /**
     * Called both by the framework and directly from commit, so onFinish must be safe to run at
     * any time; it only restores the button.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Log.e(TAG, "MyCount onFinish: =========");
            if (btnCode != null) {
                btnCode.setEnabled(true);
                btnCode.setBackgroundResource(R.drawable.blue_btn_drawable);
                btnCode.setTextColor(Color.parseColor("#1248F5"));
                btnCode.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btnCode != null) {
                btnCode.setEnabled(false);
                btnCode.setBackgroundResource(R.drawable.gray_btn_drawable);
                btnCode.setTextColor(getResources().getColor(R.color.gray));
                // Integer division shows whole seconds, e.g. 59,400 ms left shows "59".
                btnCode.setText(millisUntilFinished / 1000 + "");
            }
        }
    }

    private MyCount myCount;
}
