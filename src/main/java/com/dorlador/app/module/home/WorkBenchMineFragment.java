/*
 * Shows the signed-in user's name and account from UserConfig and fetches the user's total
 * commission from the server into the commission text. Taps on the rows open the commission,
 * brand, password and about screens. Logout asks for confirmation first, then clears auto-login,
 * finishes all tracked activities and opens the work-bench login screen. The commission total
 * fetched here is kept and handed to the commission screen as an extra.
 */
package com.dorlador.app.module.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.baidu.mobstat.StatService;
import com.dorlador.app.R;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.AboutActivity;
import com.dorlador.app.module.sales.MyCommissionActivity;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandActivity;
import com.dorlador.app.module.workbench.WorkBenchModifyPasswordActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.fragment_tab_work_bench_mine_new)
public class WorkBenchMineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These widget fields are package-private so that WorkBenchMineFragment$$ViewInjector, in the
     * same package, can assign them.
     */
    TextView tvUserName;
    TextView tvUserAccount;
    RelativeLayout layoutCommission;
    TextView txtMyCommission;
    TextView txtMyCommissionDetails;
    LinearLayout linearMyBrand;
    LinearLayout linearModifyPwd;
    LinearLayout linearAbout;
    Button btnLogout;

    private static final String TAG = "WorkBenchMineFragment";
    /**
     * Set in initViews and then reused for statistics calls, UserConfig and the logout handler.
     */
    private Context context;
    private UserConfig userConfig;
    /**
     * Stays null until a request returns Status 200, and is passed as-is to MyCommissionActivity.
     */
    private String totalCommission;

    @Override
    protected void initViews() {
        context = getActivity();
        userConfig = new UserConfig(context);
        // Both values come from stored user settings, not from the network request made in
        // initDatas.
        tvUserAccount.setText(userConfig.getAccount());
        tvUserName.setText(userConfig.getUserName());

        // All six clickable views share this fragment as their listener, and onClick tells them
        // apart by view id.
        layoutCommission.setOnClickListener(this);
        txtMyCommissionDetails.setOnClickListener(this);
        linearMyBrand.setOnClickListener(this);
        linearModifyPwd.setOnClickListener(this);
        linearAbout.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        getTotalCommission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same TAG, so the statistics service can
        // pair the two calls into one page visit.
        StatService.onPageStart(context, TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(context, TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_my_commission_details:
            // The details text and the whole commission row both fall through to the same branch
            // and open the same screen.
            case R.id.relative_layout:
                Intent intent = new Intent(getActivity(), MyCommissionActivity.class);
                // If the row is tapped before the request succeeds, the extra is null.
                intent.putExtra("totalCommission", totalCommission);
                startActivity(intent);
                break;
            case R.id.linear_my_brand:
                startActivity(new Intent(getActivity(), WorkBenchBrandActivity.class));
                break;
            case R.id.linear_modify_pwd:
                startActivity(new Intent(getActivity(), WorkBenchModifyPasswordActivity.class));
                break;
            case R.id.linear_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.btn_work_bench_logout:
                showTips();
                break;
        }
    }

    /**
     * 弹出登出提示
     */
    private void showTips() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity())
                .setTitle("温馨提醒")
                .setMessage("您确定退出程序？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Any exception from clearing auto-login or finishing the activities is
                        // only printed, so the login screen below still starts.
                        try {
                            new UserConfig(context).clearAutoLogin();
                            AppManager.getAppManager().finishAllActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The cancel button does nothing beyond the dialog closing itself.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // no thing
                    }
                });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    private void getTotalCommission() {
        // Uses a fresh local UserConfig, shadowing the field, to read the id and token for this
        // request.
        final UserConfig userConfig = new UserConfig(context);
        // Sends a GET to the base URL plus the sync-detail path, with UniqueId as a query
        // parameter and the token in the AccessToken header.
        OkHttpUtils.get()
                .url(ZillaApplication.getBaseUrl() + "/WiseSync/GetWiseSyncDetail")
                .addParams("UniqueId", userConfig.getUniqueId())
                .addHeader("AccessToken", userConfig.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Only connection failures are shown to the user. Other errors, such as
                        // timeouts or bad HTTP codes, are only printed.
                        if (e.toString().contains("Failed to connect to")){
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e(TAG, "onResponse: response=" + response);
                        JSONObject jsonObject = null;
                        // A body that is not valid JSON leaves jsonObject null, and the method
                        // returns without any message.
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            return;
                        }

                        // optInt yields 0 when Status is missing or not a number, which matches no
                        // branch, so nothing is shown.
                        int responseStatus = jsonObject.optInt("Status");
                        if (200 == responseStatus) { // 200 请求成功，并返回数据
                            totalCommission = jsonObject.optString("TotalAmount");
                            Log.e(TAG, "onResponse: totalCommission=" + totalCommission);
                            txtMyCommission.setText(totalCommission);
                        } else if (201 == responseStatus) { // 201 请求失败，并提示失败原因
                            Util.toastMsg(jsonObject.optString("Msg"));
                        } else if (500 == responseStatus) { // 500 后台异常操作
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == responseStatus) { // 403 AccessToken验证失败
                            // The rejected-token branch clears auto-login through the shared
                            // UserConfig instance rather than the local one, then asks the user to
                            // log in again.
                            UserConfig.getInstance().clearAutoLogin();
                            Util.toastMsg(R.string.relogin);
                        }
                    }
                });
    }
}
