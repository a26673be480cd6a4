/*
 * Lets a signed-in user replace their phone number in two network steps, each sent as an HTTP POST
 * with the stored access token as the AccessToken header. sendCode posts the trimmed number to
 * /Personal/SendMobileMsg. commit posts the number and the code to /Personal/ChangeMobile.
 * onClick, wired by the generated view injector, chooses between the two by the id of the tapped
 * button. Both parse the reply as CommonModel<String> and treat status 200 as success; a
 * successful commit opens WorkBenchTabActivity and closes this screen.
 */
package com.dorlador.app.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.MatcherUtil;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.workbench.UserConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_change_mobile)
public class ChangeMobileActivity extends BaseActivity {
    private static final String TAG = "ChangeMobileActivity";
    TextView tvTitle;
    Button btnCode;
    Button btnCommit;
    EditText editPhone;
    EditText editCode;
    /**
     * Set in initDatas and used as the Intent's context after a successful change, so it must be
     * set before any commit response arrives.
     */
    private Context context;

    @Override
    protected void initViews() {
        tvTitle.setText("修改手机号");
    }

    @Override
    protected void initDatas() {
        context = getBaseContext();
    }

    /**
     * Ids other than the two buttons fall through and do nothing.
     */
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
     * The empty checks run before the format check, so a blank field always gets its own toast. A
     * number that fails MatcherUtil.isMobile sends no request and shows no message.
     */
    public void commit() {
        if (isEmpty(editPhone)) {
            Util.toastMsg("请输入手机号");
            return;
        } else if (isEmpty(editCode)) {
            Util.toastMsg("请输入验证码");
            return;
        }
        // The token is read from UserConfig on each call, so the value current at tap time is
        // sent.
        UserConfig userConfig = new UserConfig(this);
        if (MatcherUtil.isMobile(editPhone.getText().toString().trim())) {
            OkHttpUtils.post().url(ZillaApplication.getBaseUrl() + "/Personal/ChangeMobile").
                    addParams("mobile", editPhone.getText().toString().trim()).
                    addParams("IdentifyingCode", editCode.getText().toString().trim()).
                    addHeader("AccessToken", userConfig.getToken()).
                    build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "getUserInfoOfBrand onResponse: " + "response=" + response);
                    CommonModel<String> mCommonModel = new Gson().fromJson(response, new TypeToken<CommonModel<String>>() {
                    }.getType());
                    // Any status other than 200 shows the server's msg text and keeps the screen
                    // open for another try.
                    if (mCommonModel.getStatus() == 200) {
                        Util.toastMsg("修改成功");
                        // finish after startActivity removes this screen, so Back from the
                        // workbench does not return to the change form.
                        Intent i = new Intent(context, WorkBenchTabActivity.class);
                        startActivity(i);
                        finish();
                    } else {
                        Util.toastMsg(mCommonModel.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Only errors whose text contains "Failed to connect to" produce a toast;
                    // every other error is only printed.
                    if (e.toString().contains("Failed to connect to")) {
                        Util.toastMsg("服务器连接失败，请检查网络设置");
                    }
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Unlike commit, there is no empty check here; an empty or badly formed number fails isMobile,
     * and nothing is sent.
     */
    public void sendCode() {
        UserConfig userConfig = new UserConfig(this);
        if (MatcherUtil.isMobile(editPhone.getText().toString().trim())) {
            OkHttpUtils.post().url(ZillaApplication.getBaseUrl() + "/Personal/SendMobileMsg").
                    addParams("mobile", editPhone.getText().toString().trim()).
                    addHeader("AccessToken", userConfig.getToken()).
                    build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "getUserInfoOfBrand onResponse: " + "response=" + response);
                    CommonModel<String> mCommonModel = new Gson().fromJson(response, new TypeToken<CommonModel<String>>() {
                    }.getType());
                    // Only success gives feedback; a non-200 reply is parsed but shows nothing.
                    if (mCommonModel.getStatus() == 200) {
                        Util.toastMsg("验证码已发送");
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (e.toString().contains("Failed to connect to")) {
                        Util.toastMsg("服务器连接失败，请检查网络设置");
                    }
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * CountDownTimer that locks btnCode while counting and shows the whole seconds left on it,
     * then restores the enabled blue "get code" state when it finishes.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Log.e(TAG, "MyCount onFinish: =========");
            // The null check keeps a late callback from touching a button the view injector's
            // reset has cleared.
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
                // Integer division drops the fraction, e.g. 59,400 ms left shows "59".
                btnCode.setText(millisUntilFinished / 1000 + "");
            }
        }
    }

    private MyCount myCount;
}
