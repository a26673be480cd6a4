/*
 * Lets the user change the account password. Three fields accept only the characters listed in a
 * string resource. On commit, the trimmed inputs are checked for blanks and for a matching repeat,
 * then a progress dialog is shown and a form POST with the access token is sent. The JSON reply's
 * status decides the outcome. On 200 every activity is closed, auto login is cleared and the login
 * screen opens. On 403 the login screen opens. Server errors and messages are shown as toasts.
 */
package com.dorlador.app.module.workbench;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_work_bench_modify_password)
public class WorkBenchModifyPasswordActivity extends BaseActivity {
    private static final String TAG = WorkBenchModifyPasswordActivity.class.getSimpleName();
    TextView tvTitle;
    TextView tvCommit;
    EditText editPasswordOld;
    EditText editPasswordNew;
    EditText editPasswordNewAgain;

    private String passwordOld, passwordNew, passwordNewAgain;
    private Context context;

    /**
     * Created on each valid commit and dismissed in both network callbacks, which reach it through
     * this field.
     */
    private ProgressDialog progressDialog1;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("修改密码");
        tvCommit.setText("修改");
        // The listener accepts only the characters of login_only_can_input and reports a password
        // input type. The same listener is repeated for the two new-password fields.
        editPasswordOld.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                return getStringData(R.string.login_only_can_input).toCharArray();
            }
        });
        editPasswordNew.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                return getStringData(R.string.login_only_can_input).toCharArray();
            }
        });
        editPasswordNewAgain.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                return getStringData(R.string.login_only_can_input).toCharArray();
            }
        });
    }

    /**
     * Looks up a string resource. The key listeners call it each time they need their accepted
     * characters.
     */
    public String getStringData(int resId) {
        return getResources().getString(resId);
    }

    @Override
    protected void initDatas() {
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so leading or trailing spaces are dropped before the check
                // and before sending.
                passwordOld = editPasswordOld.getText().toString().trim();
                passwordNew = editPasswordNew.getText().toString().trim();
                passwordNewAgain = editPasswordNewAgain.getText().toString().trim();
                Log.e(TAG, "onClick: password fields read");
                // Only the old and new fields are checked for blanks. A blank repeat with a
                // non-empty new password fails the equals test and shows the mismatch toast. For
                // example, "abc" against "" gives the mismatch toast.
                if (passwordOld.isEmpty() || passwordNew.isEmpty()) {
                    Util.toastMsg("密码不能为空!");
                } else if (passwordNew.equals(passwordNewAgain)) {
                    progressDialog1 = new ProgressDialog(WorkBenchModifyPasswordActivity.this);
                    progressDialog1.setTitle("正在提交数据");
                    progressDialog1.setMessage("请耐心等待......");
                    progressDialog1.setCanceledOnTouchOutside(false);
                    progressDialog1.onStart();
                    progressDialog1.show();
                    modifyPassword(passwordOld, passwordNew);
                } else {
                    Util.toastMsg("两次密码输入不一致!");
                }
            }
        });
    }

    private void modifyPassword(String oldPassword, String newPassword) {
        // Sends a form POST to the base URL plus /Personal/ResetPassword, with the stored token in
        // the AccessToken header and both passwords as form parameters.
        OkHttpUtils.post().url(ZillaApplication.getBaseUrl() + "/Personal/ResetPassword")
                .addHeader("AccessToken", new UserConfig(context).getToken())
                .addParams("OldPassword", oldPassword)
                .addParams("NewPassword", newPassword)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Both callbacks dismiss the dialog first, so the spinner ends whatever the
                // outcome.
                if (progressDialog1 != null) {
                    progressDialog1.dismiss();
                }
                Log.e(TAG, "onError: e=" + e.toString());
                Util.toastMsg("修改密码失败，请检查网络！");
            }

            @Override
            public void onResponse(String response, int id) {
                if (progressDialog1 != null) {
                    progressDialog1.dismiss();
                }
                Gson gson = new Gson();
                // The reply is read as a CommonModel, and its status field drives the branches
                // below. A status other than 200, 403, 500 or 201 only closes the dialog.
                CommonModel model = gson.fromJson(response, CommonModel.class);
                int status = model.getStatus();
                if (200 == status) {
                    // Closing the other activities is wrapped in try/catch, so an error there is
                    // only logged. The toast, the clearing of auto login and the move to login
                    // still run.
                    try {
                        AppManager.getAppManager().finishAllActivity();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }

                    Util.toastMsg("密码修改成功，请重新登录！");
                    new UserConfig(getBaseContext()).clearAutoLogin();
                    Intent intent = new Intent(WorkBenchModifyPasswordActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (403 == status) {
                    finish();
                    new UserConfig(getBaseContext()).clearAutoLogin();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(WorkBenchModifyPasswordActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (500 == status) {
                    //后台程序未正确处理异常
                    Util.toastMsg(R.string.background_error);
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                }
            }
        });
    }


}
