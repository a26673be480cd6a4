/*
 * Checks a server for a newer app release and, if one is found, shows a dialog that opens its
 * download link. initVersionUtil must be called first: it stores the Context, which is cast to an
 * Activity, reads the installed version name, and then requests the version endpoint. The
 * asynchronous response parses the server version, compares it part by part with the local one,
 * and calls initDialog when the server's version is higher. installUrl and information are filled
 * by the response and read later by the dialog's buttons. A required update gives a dialog that
 * cannot be closed.
 */
package com.dorlador.app.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.workbench.UserConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;

import zilla.libcore.util.Util;

public class VersionUtil {
    private Context contexts;
    private static final String TAG = "VersionUtil";

    //初始化当前版本号
    private String version_name_current;
    private int version_current;


    //从网络获取到的最新版本号
    private String version_name_net;
    private int version_net;

    private String information;
    private String installUrl;
    private ImageView ivTo, ivNo;
    private VersionModel versionModel;
    private int build;

    public void initVersionUtil(Context contexts, ImageView ivTo, ImageView ivNo) {
        this.contexts = contexts;
        this.ivTo = ivTo;
        this.ivNo = ivNo;
        // The local version is read before the request so that version_name_current is set by the
        // time the response compares against it.
        initVersionCode();
        checkUpdate("Android");
    }

    /**
     * On failure the exception is only printed and version_name_current keeps its previous value,
     * null on first use.
     */
    public void initVersionCode() {
        try {
            PackageInfo packageInfo = contexts.getPackageManager().getPackageInfo(contexts.getPackageName(), 0);
            version_name_current = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET to the base URL plus /Authorize/GetVersion with SystemType; OkHttpUtils delivers
     * the outcome to onError or onResponse.
     */
    private void checkUpdate(String type) {
        OkHttpUtils
                .get()
                .url(ZillaApplication.getBaseUrl() + "/Authorize/GetVersion")
                .addParams("SystemType", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Only connection failures reach the user as a toast; other errors are
                        // only printed.
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e(TAG, "onResponse: response=" + response);
                        Gson gson = new Gson();
                        // The first parse only reads the status code; the raw CommonModel class
                        // loses the content's generic type, so the body is parsed again with a
                        // TypeToken once the status is 200.
                        CommonModel<VersionModel> common = gson.fromJson(response, CommonModel.class);
                        int status = common.getStatus();
                        // Status 200 runs the version check, 201 shows the server's message, 500
                        // shows a generic error, and 403 clears auto-login and asks the user to
                        // log in again; any other status is ignored.
                        if (200 == status) {
                            Gson gsons = new Gson();
                            Type type = new TypeToken<CommonModel<VersionModel>>() {
                            }.getType();
                            CommonModel<VersionModel> commonModels = gsons.fromJson(response, type);
                            versionModel = commonModels.getContent();
                            if (versionModel != null) {
                                String AppVersion = versionModel.getVersion();
                                if (!TextUtils.isEmpty(AppVersion)) {
                                    installUrl = versionModel.getDownloadUrl();
                                    information = versionModel.getUpdateLog();
                                    // split takes a regular expression, so the dot is escaped to
                                    // split on literal dots.
                                    String[] serverVersion = AppVersion.split("\\.");
                                    String[] localVersion = version_name_current.split("\\.");
                                    boolean needUpdate = false;

                                    //确定循环次数
                                    int count = Math.max(serverVersion.length, localVersion.length);
                                    // Missing parts are treated as 0 below, so 1.2 and 1.2.0
                                    // compare as equal.
                                    Log.e(TAG, "onResponse: length=" + count);
                                    for (int j = 0; j < count; j++) {
                                        String s1 = j < serverVersion.length ? serverVersion[j] : "0";
                                        String s2 = j < localVersion.length ? localVersion[j] : "0";

                                        // A part that is not a plain integer, such as 3-beta, is
                                        // printed as an error and counts as 0.
                                        int apiV2 = 0;
                                        try {
                                            apiV2 = Integer.parseInt(s1);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        int appV2 = 0;

                                        try {
                                            appV2 = Integer.parseInt(s2);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }

                                        Log.i(TAG, "versionCode_net =" + apiV2);
                                        Log.i(TAG, "versionCode_current =" + appV2);
                                        //判断第i位是否为新版，若为新版，则needupdate为true，break
                                        if (apiV2 > appV2) {
                                            needUpdate = true;
                                            break;
                                        } else if (apiV2 < appV2) {

                                            break;
                                        }
                                    }
                                    // The finishing check keeps the dialog from being shown for a
                                    // screen that is already closing, since the response can
                                    // arrive late.
                                    if (needUpdate && !((Activity) contexts).isFinishing()) {
                                        initDialog(versionModel.isMustUpdate());
                                    }
                                }
                            }


                        } else if (201 == status) {
                            Util.toastMsg(common.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == status) {
                            UserConfig.getInstance().clearAutoLogin();
                            Util.toastMsg(R.string.relogin);
                        }
                    }
                });
    }

    /**
     * b is the server's must-update flag.
     */
    public void initDialog(boolean b) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(contexts);
        builder.setTitle("新版提示");
        builder.setMessage(information);
        // Not cancelable, so touching outside or pressing back does not cancel the dialog; only
        // the buttons close it.
        builder.setCancelable(false);

        builder.setPositiveButton("前往下载", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // installUrl is opened through ACTION_VIEW by whichever app handles that Uri.
                Uri content_url = Uri.parse(installUrl);
                intent.setData(content_url);
                contexts.startActivity(intent);
                dialog.dismiss();
            }
        });
        Log.e(TAG, "initDialog: isMustUpdate=" + b);
        // For a required update the back key is consumed on its down event and no second button is
        // added.
        if (b) {
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    } else {
                        return false;
                    }

                }
            });
        } else {
            // An optional update gets a second button that only closes the dialog.
            builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        }

        final AlertDialog alertDialog = builder.show();
        // Replacing the positive button's listener after show removes AlertDialog's automatic
        // dismiss, so a required update keeps the dialog open after opening the link; getButton
        // returns the button only once the dialog has been shown.
        if (b) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(installUrl));
                    contexts.startActivity(intent);
                }
            });
        }

    }

    /**
     * Returns the installed versionName, or an empty string if the lookup fails; contexts must
     * already be set by initVersionUtil.
     */
    public String getVersion() {
        String version="";
        try {
            PackageInfo packageInfo = contexts.getPackageManager().getPackageInfo(contexts.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

}
