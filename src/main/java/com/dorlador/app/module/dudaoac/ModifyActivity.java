/*
 * Lets a signed-in user change the password. initViews labels the toolbar and restricts the three
 * password fields to an allowed character set, and initDatas wires the toolbar commit label. A
 * commit whose new and confirmation entries match shows a progress dialog and sends the old and
 * new passwords through LoginService.modify. The callback dismisses that dialog and, on a 200 or a
 * 403 reply, clears auto-login and sends the user to the login screen.
 */
package com.dorlador.app.module.dudaoac;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.workbench.UserConfig;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_modify)
public class ModifyActivity extends BaseActivity {
    private static final String TAG = "ModifyActivity";
    TextView tvTitle;
    TextView tvCommit;
    EditText oldpass;
    EditText newpass;
    EditText againpass;
    /**
     * Trimmed field contents, captured at each commit click.
     */
    private String oldpwd;
    private String newpwd;
    private String againpwd;

    /**
     * Created for each submission in initDatas and dismissed by whichever modifyPassword callback
     * runs.
     */
    private ProgressDialog proDia_commit;

    @Override
    protected void initViews() {
        tvTitle.setText("修改密码");
        tvCommit.setText("修改");
        // DigitsKeyListener accepts only the characters returned by getAcceptedChars, here every
        // character of the string resource login_only_can_input; any other character is rejected.
        newpass.setKeyListener(new DigitsKeyListener() {
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            protected char[] getAcceptedChars() {
                return getStringData(R.string.login_only_can_input).toCharArray();
            }
        });

        againpass.setKeyListener(new DigitsKeyListener() {
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            protected char[] getAcceptedChars() {
                return getStringData(R.string.login_only_can_input).toCharArray();
            }
        });

        oldpass.setKeyListener(new DigitsKeyListener() {
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            protected char[] getAcceptedChars() {
                return getStringData(R.string.login_only_can_input).toCharArray();
            }
        });
    }

    /**
     * Reads a string resource from this activity's resources; the three key listeners use it.
     */
    public String getStringData(int resid) {
        return getResources().getString(resid);
    }

    @Override
    protected void initDatas() {
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldpwd = oldpass.getText().toString().trim();
                newpwd = newpass.getText().toString().trim();
                againpwd = againpass.getText().toString().trim();

                Log.e("coming", "modify password submitted");
                // Only the new and confirmation entries are compared, after trimming: "abc" and
                // "abc " count as equal, and two empty fields also match and are submitted.
                if (newpwd.equals(againpwd)) {
                    // A fresh dialog for each click; outside touches cannot dismiss it, so it
                    // stays until the callback closes it.
                    proDia_commit = new ProgressDialog(ModifyActivity.this);
                    proDia_commit.setTitle("正在提交数据");
                    proDia_commit.setMessage("请耐心等待......");
                    proDia_commit.setCanceledOnTouchOutside(false);
                    proDia_commit.onStart();
                    proDia_commit.show();
                    modifyPassword(oldpwd, newpwd);
                } else {
                    Util.toastMsg("两次密码输入不一致!");
                }
            }
        });
    }

    private void modifyPassword(String oldPwd, String newPwd) {

        ZillaApi.NormalRestAdapter.create(LoginService.class).modify(oldPwd, newPwd, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia_commit != null) {
                    proDia_commit.dismiss();
                }

                Log.e(TAG, "success: commonModel=" + new Gson().toJson(commonModel));

                int status = commonModel.getStatus();
                if (200 == status) {
                    // A failure while closing other activities is only logged, so the toast, the
                    // auto-login reset and the jump to login still happen.
                    try {
                        AppManager.getAppManager().finishAllActivity();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }

                    Util.toastMsg("密码修改成功，请重新登录！");
                    UserConfig config = new UserConfig(getBaseContext());
                    config.clearAutoLogin();
                    Intent intent = new Intent(ModifyActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (403 == status) {
                    finish();
                    UserConfig config = new UserConfig(getBaseContext());
                    config.clearAutoLogin();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(ModifyActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if (proDia_commit != null) {
                    proDia_commit.dismiss();
                }
                Util.toastMsg("修改密码失败，请检查网络！");
            }
        });
    }
}
