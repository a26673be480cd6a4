/*
 * Shows the personal-center screen. It sets the title, hides the add-task area, fetches the
 * signed-in user's info from the server, and wires three rows to open the modify screen, the about
 * screen or an exit confirmation. The view fields are filled by WorkFragment$$ViewInjector and
 * must be set before `initViews` and `initDatas` run. Server replies are dispatched on the status
 * code in the response body. The exit path closes every activity tracked by AppManager and then
 * starts the login screen.
 */
package com.dorlador.app.module.dudao;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.AboutActivity;
import com.dorlador.app.module.dudaoac.ModifyActivity;
import com.dorlador.app.module.model.UserinfoModel;
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.workbench.UserConfig;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.fragment_work)
public class WorkFragment extends BaseFragment implements View.OnClickListener {

    LinearLayout linear_modify;

    LinearLayout linear_about;

    LinearLayout linear_exit;

    TextView ttitle;

    RelativeLayout layoutAdd;

    TextView uername_tv;

    TextView userrole_tv;

    TextView codeNo;

    private ProgressDialog proDia_commit;
    private static final String TAG = "WorkFragment 设置";

    /**
     * Set to the content of a status-200 reply, which may itself be null; it is null before any
     * such reply arrives.
     */
    private UserinfoModel userinfoModel = null;

    /**
     * Registers this fragment as the click handler for the three rows; `onClick` then dispatches
     * by view id.
     */
    @Override
    protected void initViews() {
        linear_modify.setOnClickListener(this);
        linear_about.setOnClickListener(this);
        linear_exit.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        ttitle.setText("个人中心");
        layoutAdd.setVisibility(View.GONE);
        // The title and header changes take effect at once, but `getUserinfo` returns before the
        // user info arrives.
        getUserinfo();
    }

    /**
     * Sends the info request asynchronously, then sets the role label in the same call without
     * waiting for the reply.
     */
    private void getUserinfo() {
        LoginService loginService = ZillaApi.NormalRestAdapter.create(LoginService.class);
        loginService.personinfo(new Callback<CommonModel<UserinfoModel>>() {
            public void success(CommonModel<UserinfoModel> model, Response response) {
                // The reply can arrive after the fragment is detached. Returning here avoids
                // touching views or building an Intent with a null context.
                if (getActivity() == null) {
                    return;
                }
                int status = model.getStatus();
                Log.i(TAG, " info = " + new Gson().toJson(model));
                // A 200 reply with content fills the name and number; for example, user number
                // 1024 shows as "(1024)". Status codes other than 200, 403, 201 and 500 are
                // ignored.
                if (200 == status) {
                    userinfoModel = model.getContent();
                    if (userinfoModel != null) {
                        uername_tv.setText(userinfoModel.getUserName());
                        codeNo.setText("(" + userinfoModel.getUserNo() + ")");
                    }
                }
                //	凭证失效，重新登录
                else if (403 == status) {
                    // Auto-login is cleared before the login screen opens, and this fragment's
                    // activity is not finished here.
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                    startActivity(intent);
                }
                else if (201 == status) {
                    // 201 shows the server's own message, while 500 shows a fixed string.
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            public void failure(RetrofitError e) {
                // Transport or parse failures only show a toast; the name and number views keep
                // the text the layout gives them.
                Util.toastMsg(R.string.get_failure);
            }
        });
        // The role label compares `AppConstant.POSITIONTYPE_CURRENT` against two fixed codes, and
        // matching neither leaves `userrole_tv` unchanged. The constant is written first, so a
        // null current type falls to that no-match case instead of throwing.
        if ("5000420".equals(AppConstant.POSITIONTYPE_CURRENT)) {//	督导身份
            userrole_tv.setText("督导");
        } else if ("5000410".equals(AppConstant.POSITIONTYPE_CURRENT)) {
            userrole_tv.setText("促销员");
        }

    }

    @Override
    public void onClick(View v) {
        // Only the three registered rows reach here; any other id falls through to `default`.
        switch (v.getId()) {
            case R.id.linear_about:
                Intent aboutTasktent = new Intent(getActivity(), AboutActivity.class);
                startActivity(aboutTasktent);
                break;
            case R.id.linear_modify:
                Intent modifyTasktent = new Intent(getActivity(), ModifyActivity.class);
                startActivity(modifyTasktent);
                break;
            case R.id.linear_exit:
                showTips();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks for confirmation before exiting; the negative button only dismisses the dialog.
     */
    private void showTips() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("提醒")
                .setMessage("您确定退出程序？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Closing the tracked activities can throw. The exception is logged,
                            // and the login screen is started anyway.
                            AppManager.getAppManager().finishAllActivity();
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                        Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        dialog.show();
    }
}
