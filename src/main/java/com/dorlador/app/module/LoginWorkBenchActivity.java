/*
 * Runs the work-bench login screen, which asks for runtime permissions, prefills the stored
 * account and password, and signs in in one of three ways: from the button, from launch extras
 * sent by another app, or by skipping the network call when a stored auto-login is available. A
 * successful sign-in posts the credentials to /Authorize/SignIn and copies the returned user data
 * into UserConfig. It then registers the push registration ID with the server and opens either the
 * mobile-change screen or the work-bench tabs before finishing. The isAutoOpen preference couples
 * fromiShangGang with the auto-login check, so initViews must reset it, then handle the launch
 * extras, then test it, in that order.
 */
package com.dorlador.app.module;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.Util.VersionUtil;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.PositionModel;
import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.workbench.UserConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLDecoder;

import okhttp3.Call;

import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_work_bench_login)
public class LoginWorkBenchActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "LoginWorkBenchActivity";

    /**
     * Package-private because the generated view injector in the same package assigns these four
     * fields directly.
     */
    TextView tvAppVersion;
    EditText editAccount;
    EditText editPassword;
    Button btnLogin;

    private Context context;

    private UserConfig userConfig;
    private String versionName = "";
    private VersionUtil util;
    /**
     * Credentials for the current login attempt, set by checkData or fromiShangGang; the
     * asynchronous login callback later reads password to store it.
     */
    private String account = "";
    private String password = "";

    private ProgressDialog proDia;

    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.RECORD_AUDIO",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.READ_PHONE_STATE",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
            "android.permission.READ_LOGS",
            "android.permission.WRITE_SETTINGS",
            "com.android.launcher.permission.READ_SETTINGS",
            "android.permission.CAMERA"};

    /**
     * Only the camera permission is checked, and if it is not granted, every entry of
     * PERMISSIONS_STORAGE is requested at once with request code 1. Any exception from the check
     * or the request is printed and swallowed, so screen setup continues.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have camera permission
        try {
            int writePermission = ActivityCompat.checkSelfPermission(activity, "android.permission.CAMERA");
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        1        //请求码
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        //获取 相机/照片 权限
        verifyStoragePermissions(this);
        context = this;
        util = new VersionUtil();
        util.initVersionUtil(this, null, null);
        userConfig = new UserConfig(context);
        // Built once here and reused by every login attempt: loginAccount shows it, and both
        // callback paths dismiss it; touching outside it does not close it.
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);

        // The flag defaults to true when it has never been written. So both a first launch and a
        // true value left by an earlier external launch are reset to false before fromiShangGang
        // runs.
        if (SharedPreferenceService.getInstance().get("isAutoOpen", true)) {
            SharedPreferenceService.getInstance().put("isAutoOpen", false);
        }

        MyUtils.saveUserAgent(this);

        // Must run between the reset above and the check below. An external launch with a phone
        // sets isAutoOpen to true, which makes the check skip the stored auto-login, so the
        // network sign-in started here is the one that proceeds.
        fromiShangGang();

        // Example: on a normal launch with a usable auto-login, isAutoOpen stays false, so the
        // screen opens the tabs and closes without any sign-in request.
        if (!SharedPreferenceService.getInstance().get("isAutoOpen", false) && userConfig.checkAutoLogin()) {
            autoLoginToWorkBench();
        }

        btnLogin.setOnClickListener(this);

    }

    @Override
    protected void initDatas() {
        tvAppVersion.setText(MyUtils.getVersionName(context));
        //获取账号密码
        account = userConfig.getAccount();
        editAccount.setText(account);
        password = userConfig.getPassword();
        editPassword.setText(password);
        // Places the cursor after the prefilled account text; the length comes from the same
        // stored account that was just put into the field.
        editAccount.setSelection(account.length());
    }


    /**
     * 从外部应用跳转过来
     */
    public void fromiShangGang() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        Log.e(TAG, "fromiShangGang: bundle=" + bundle);

        if (bundle != null) {
            // All three keys must be present for anything to happen, but their values may still be
            // null. So code and brandId are stored only when non-null, and sign-in starts only for
            // a non-empty phone.
            if (bundle.containsKey("code") && bundle.containsKey("phone") && bundle.containsKey("brandId")) {
                String code = bundle.getString("code");
                String phone = bundle.getString("phone");//手机号作为账号 固定密码
                String brandId = bundle.getString("brandId");//品牌id

                Log.e(TAG, "fromiShangGang: bundle=" + bundle.toString());

                if (code != null) {
                    SharedPreferenceService.getInstance().put("code", code);
                }

                if (brandId != null) {
                    SharedPreferenceService.getInstance().put("isgId", brandId);
                }

                if (!TextUtils.isEmpty(phone)) {

                    account = phone;
                    // The phone number becomes the account, paired with a fixed password. This
                    // path bypasses checkData, so the empty-field checks do not apply here.
                    password = "<FIXED_PASSWORD>";
                    SharedPreferenceService.getInstance().put("isAutoOpen", true);
                    Log.e(TAG, "fromiShangGang: isAutoOpen=" + SharedPreferenceService.getInstance().get("isAutoOpen", false));

                    loginAccount();

                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_work_bench_login:
                if (checkData()) {
                    loginAccount();
                }
                break;
            default:

                break;
        }
    }

    /**
     * 检测数据合法性
     */
    private boolean checkData() {
        // Trimming means input made only of spaces counts as empty. The account is checked before
        // the password, and the first empty one gets a toast and a MyUtils.showKeyboard call for
        // its field.
        account = editAccount.getText().toString().trim();
        password = editPassword.getText().toString().trim();
        if (account.isEmpty()) {
            Util.toastMsg("请输入账号");
            MyUtils.showKeyboard(editAccount);
            return false;
        } else if (password.isEmpty()) {
            Util.toastMsg("请输入密码");
            MyUtils.showKeyboard(editPassword);
            return false;
        }

        return true;
    }

    /**
     * 登录
     */
    private void loginAccount() {

        proDia.show();
        // The account is saved before the request, so it is kept for prefill even when sign-in
        // fails; the password is saved only on status 200.
        userConfig.setAccount(account);

        OkHttpUtils.post().url(ZillaApplication.getBaseUrl() + "/Authorize/SignIn")
                .addParams("Account", account)
                .addParams("Password", password)
                .addParams("LoginFromType", "Android")
                .addParams("MobeilType", Build.MANUFACTURER + "_" + URLDecoder.decode(Build.MODEL))
                .addParams("IMEI", MyUtils.getSerialNumber())
                .addParams("APPVersion", MyUtils.getVersionName(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed first, so it closes on every status, including
                        // any status the branches below do not handle.
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        Log.e(TAG, "onResponse: received");
                        CommonModel<PositionModel> commonModel = new Gson().fromJson(
                                response, new TypeToken<CommonModel<PositionModel>>() {
                                }.getType());
                        // This is the status inside the JSON body, not the HTTP code; a malformed
                        // body makes the Gson call above throw before any branch runs.
                        int status = commonModel.getStatus();
                        if (200 == status) {
                            PositionModel content = commonModel.getContent();
                            String accessToken = content.getAccessToken();
                            // These values must be stored before bindJPush below, which reads the
                            // phone and token back from userConfig for its request.
                            userConfig.setID(content.getCurrentUserId());
                            userConfig.setUniqueId(content.getUniqueId());//登录唯一ID
                            userConfig.setToken(accessToken);
                            userConfig.setUserName(content.getUserName());
                            userConfig.setUserPhone(content.getUserMobile());
                            userConfig.setPassword(password);

                            //登录成功后将登录账号配置到bugly的userid中
                            CrashReport.setUserId(account);
                            //绑定pushId
                            bindJPush();
                            //需要修改手机号
                            if (commonModel.getContent().isChangeMobile()) {
                                Intent intent = new Intent(context, ChangeMobileActivity.class);
                                startActivity(intent);
                                finish();
                            } else {

                                Intent intent = new Intent(context, WorkBenchTabActivity.class);
                                // A jpush extra on the launch intent is forwarded so the tabs
                                // screen receives it, and finish ensures Back does not return to
                                // this login screen.
                                String jpush = getIntent().getStringExtra("jpush");
                                if (jpush != null) {
                                    intent.putExtra("jpush", jpush);
                                }
                                startActivity(intent);
                                finish();
                            }

                        } else if (201 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == status) {
                            // Clears auto-login through the UserConfig singleton rather than this
                            // screen's userConfig instance.
                            UserConfig.getInstance().clearAutoLogin();
                            Util.toastMsg(R.string.relogin);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        Log.e(TAG, "onError: e=" + e);
                        // Errors are sorted by the exception's text. A connection failure gets a
                        // check-your-network message, any other text containing 500 gets a
                        // try-later server message, and everything else gets a generic
                        // login-failed message.
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        } else if (e.toString().contains("500")) {
                            Util.toastMsg("服务器连接失败，请稍后再试");
                        } else {
                            Util.toastMsg("登录失败，请稍后再试");
                        }
                        e.printStackTrace();
                    }
                });

    }

    /**
     * Skips the sign-in request and relies on the token and phone UserConfig already holds for the
     * push binding before opening the tabs screen.
     */
    private void autoLoginToWorkBench() {

        //绑定pushId
        bindJPush();
        Intent intent = new Intent(context, WorkBenchTabActivity.class);
        if (getIntent().getStringExtra("jpush") != null) {
            intent.putExtra("jpush", getIntent().getStringExtra("jpush"));
        }
        startActivity(intent);
        finish();

    }

    private Activity getActivity() {
        return this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);//必须调用此方法
        // The jpush extra is read from the delivered intent, because setIntent is not called here
        // and getIntent still returns the original one.
        if (userConfig.checkAutoLogin()) {
            Intent intent1 = new Intent(context, WorkBenchTabActivity.class);
            String jpush = intent.getStringExtra("jpush");
            if (jpush != null) {
                intent1.putExtra("jpush", jpush);
            }
            startActivity(intent1);
            finish();
        }

    }

    private void bindJPush() {

        // Sends the registration ID, stored phone and token in a GET request. The Boolean result
        // is only logged and errors are only printed, so navigation does not wait on or depend on
        // this binding.
        String registrationID = JPushInterface.getRegistrationID(context);

        Log.d("BindRegistrationId", registrationID);

        OkHttpUtils.get()
                .url(ZillaApplication.getBaseUrl() + "/AttendanceNoticeManage/ChangeDeviceRegistration")
                .addParams("Mobile", userConfig.getUserPhone())
                .addParams("RegistrationId", registrationID)
                .addHeader("AccessToken", userConfig.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        CommonModel<Boolean> data = new Gson().fromJson(
                                response, new TypeToken<CommonModel<Boolean>>() {
                                }.getType());
                        Log.d("BindRegistrationId", data.getContent() + "");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });

    }

}
