/*
 * Shows the signed-in user's profile tab. Its view fields must be bound by the view injector
 * before initViews attaches this fragment as the click listener of three rows. initDatas starts an
 * asynchronous personal-info request whose callback fills the name and number views, while the
 * role label is set at once from the current position-type code. The rows open the modify screen,
 * the about screen, or an exit confirmation that finishes all activities, clears auto-login and
 * opens the login screen.
 */
package com.dorlador.app.module.home;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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

/**
 * 个人分页对应TAB_MINE
 *
 */
@InjectLayout(R.layout.fragment_tab_mine)
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MineFragment";
    LinearLayout linear_modify;
    LinearLayout linear_about;
    LinearLayout linear_exit;
    TextView uername_tv;
    TextView userrole_tv;
    TextView codeNo;


    private ProgressDialog proDia_commit;
    /**
     * Stays null until a reply with status 200 carries content; it then holds that content.
     */
    private UserinfoModel userinfoModel = null;

    @Override
    protected void initViews() {
        // All three rows route to onClick below, which tells them apart by view id.
        linear_modify.setOnClickListener(this);
        linear_about.setOnClickListener(this);
        linear_exit.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

        getUserinfo();
    }

    private void getUserinfo() {

        // A new service proxy is created from the shared adapter on each call.
        LoginService loginService = ZillaApi.NormalRestAdapter.create(LoginService.class);
        // The request is asynchronous, so this method returns before either callback runs.
        loginService.personinfo(new Callback<CommonModel<UserinfoModel>>() {
            @Override
            public void success(CommonModel<UserinfoModel> userinfoModelCommonModel, Response response) {
                int status = userinfoModelCommonModel.getStatus();
                // The whole response is serialized to JSON only for this log line.
                String json = new Gson().toJson(userinfoModelCommonModel);
                Log.i(TAG, " info = " + json);
                // Status 200 fills the views, 403 clears auto-login and opens the login screen,
                // 201 toasts the server message, and 500 toasts a generic error. Any other status
                // is ignored without feedback.
                if (200 == status) {//成功
                    userinfoModel = userinfoModelCommonModel.getContent();
                    if (userinfoModel != null) {
                        // The reply can arrive after the views were reset to null, so each update
                        // is guarded.
                        if (uername_tv != null) {
                            uername_tv.setText(userinfoModel.getUserName());
                        }
                        if (codeNo != null) {
                            // For example, user number 1024 is shown as "(1024)".
                            codeNo.setText("(" + userinfoModel.getUserNo() + ")");
                        }
                    }
                } else if (status == 403) {//用户失效,重新登录
                    UserConfig config = UserConfig.getInstance();
                    config.clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    // The fragment may already be detached when the reply arrives; in that case
                    // only the toast appears.
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                        startActivity(intent);
                    }
                } else if (201 == status) {//错误异常
                    Util.toastMsg(userinfoModelCommonModel.getMsg());

                } else if (500 == status) {//处理失败
                    Util.toastMsg(R.string.background_error);
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Covers network and conversion failures, which never reach the status checks
                // above.
                Util.toastMsg(R.string.get_failure);
            }
        });

        // This runs right after the request is enqueued, without waiting for the reply. It maps
        // three position-type codes to fixed role labels; any other code leaves the text
        // unchanged.
        if ("5000420".equals(AppConstant.POSITIONTYPE_CURRENT)) {
            userrole_tv.setText("督导");
        } else if ("5000410".equals(AppConstant.POSITIONTYPE_CURRENT)) {
            userrole_tv.setText("促销员");
        } else if ("5000490".equals(AppConstant.POSITIONTYPE_CURRENT)) {
            userrole_tv.setText("流动促销员");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {//个人信息修改跳转
            case R.id.linear_modify:
                Intent intent_modify = new Intent(getActivity(), ModifyActivity.class);
                startActivity(intent_modify);
                break;
            //关于我们
            case R.id.linear_about:
                Intent intent_about = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent_about);
                break;
            case R.id.linear_exit://弹窗退出程序
                // Exiting happens only after the user confirms in the dialog.
                showTips();
                break;
        }
    }

    /**
     * Nothing is refreshed on resume; user info is fetched only from initDatas.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    private void showTips() {
        new AlertDialog.Builder(getActivity())
                .setTitle("温馨提醒")
                .setMessage("您确定退出程序？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // If finishing activities or clearing auto-login throws, the error is
                        // logged and the login screen is still started.
                        try {
                            AppManager.getAppManager().finishAllActivity();
                            new UserConfig(getContext()).clearAutoLogin();

                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                        Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The dialog is dismissed with no other action.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //取消按钮事件
                    }
                })
                .create()
                .show();
    }
}
