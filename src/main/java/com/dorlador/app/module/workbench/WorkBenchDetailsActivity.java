/*
 * Shows one brand's workbench: a header with the user's number and position, entries for messages,
 * help, shop and reports, and a grid of modules that open built-in screens, web pages, SDK_WebApp
 * or other installed apps. initViews reads the brand model and hasCore flag from the launching
 * intent and wires the clicks. initDatas then starts independent requests whose callbacks fill
 * shared fields (userInfo, wiseShopUrl) and the workBenchMenuModels list behind the grid adapter.
 * With hasCore set, built-in menu items are loaded first and the brand's components are appended
 * after them. Opened and downloaded flags persist in SharedPreferenceService under "hasOpen_<id>"
 * and "hasDownload_<id>", and every load reads them back.
 */
package com.dorlador.app.module.workbench;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.JsonUtil;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.SalesCommitListActivity;
import com.dorlador.app.module.dudaoac.ShopSoldActivity;
import com.dorlador.app.module.dudaoac.StockOutQueryActivity;
import com.dorlador.app.module.dudaoac.VerificationAttendanceActivity;
import com.dorlador.app.module.dudaoac.VerificationLeavePostActivity;
import com.dorlador.app.module.dudaoac.VerificationScheduleStoresActivity;
import com.dorlador.app.module.dudaoac.data.SalesSelectStoreActivity;
import com.dorlador.app.module.dudaoac.data.SingleStoreSelectActivity;
import com.dorlador.app.module.dudaoac.data.StoreSearchSelectActivity;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.home.model.MenuListModel;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.sales.AttendanceNewActivity;
import com.dorlador.app.module.sales.DailyTaskActivity;
import com.dorlador.app.module.sales.ExpenseListActivity;
import com.dorlador.app.module.sales.ExpenseReportActivity;
import com.dorlador.app.module.sales.LiGangActivity;
import com.dorlador.app.module.sales.OverTimeActivity;
import com.dorlador.app.module.sales.ScheduleActivity;
import com.dorlador.app.module.sales.VacationActivity;
import com.dorlador.app.module.sales.WillExpireListActivity;
import com.dorlador.app.module.salesac.work.ProcurementSalesListActivity;
import com.dorlador.app.module.salesac.work.SalesShelfReportActivity;
import com.dorlador.app.module.salesac.work.SubBrandActivity;
import com.dorlador.app.module.salesac.work.SubBrandGiftActivity;
import com.dorlador.app.module.salesac.work.SubBrandPosActivity;
import com.dorlador.app.module.salesac.work.SubBrandRowActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockActivity;
import com.dorlador.app.module.salesac.work.WagesActivity;
import com.dorlador.app.module.workbench.adapter.WorkBenchMenuAdapter;
import com.dorlador.app.module.workbench.model.WorkBenchBrandAssemModel;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;
import com.dorlador.app.module.workbench.model.WorkBenchUserModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * The view fields below are assigned and cleared by WorkBenchDetailsActivity$$ViewInjector, not by
 * this class, which is why they keep package access.
 */
@Deprecated
@InjectLayout(R.layout.activity_work_bench_details)
public class WorkBenchDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = WorkBenchDetailsActivity.class.getSimpleName();
    TextView tvTitle;
    ImageView imgThemePhoto;
    TextView tvUserNo;
    TextView tvUserPosition;
    TextView tvMsgTitle;
    TextView tvSwitchBrand;
    TextView tvMsgCenter;
    TextView tvOnlineHelp;
    TextView tvManager;
    TextView tvOnlineShop;
    GridView gridView;
    /**
     * The activity itself, stored first in initViews and used for intents, Glide and dialogs; it
     * is null until initViews runs.
     */
    private Context context;
    /**
     * Required intent extra: initViews dereferences it at once, so this screen must be started
     * with a "workBenchBrandModel" extra. It also supplies the message, manage and API URLs used
     * later.
     */
    private WorkBenchBrandModel workBenchBrandModel;
    /**
     * One list instance shared with workBenchMenuAdapter and indexed by grid position. Both
     * loaders only append to it, so every change is followed by adapter.update or
     * notifyDataSetChanged to keep the grid in step.
     */
    private List<WorkBenchMenuModel> workBenchMenuModels = new ArrayList<>();
    /**
     * Taken from the "hasCore" intent extra, default false; decides whether initDatas loads the
     * built-in menu before the brand components.
     */
    private boolean hasCore = false;
    /**
     * Null until getBrandAssem creates one; each OkHttp error handler dismisses it only when it
     * exists.
     */
    private ProgressDialog proDia;
    private WorkBenchMenuAdapter workBenchMenuAdapter;
    /**
     * Supplies the token, user name, phone and account for requests and for the extras passed to
     * launched apps.
     */
    private UserConfig userConfig;
    /**
     * Taken from the brand's help id; onClick checks it against Patterns.WEB_URL before opening
     * the help screen.
     */
    private String helpUrl = "";
    /**
     * Stays "" until getOnlineShopUrl gets status 200. The shop click passes whatever value is
     * current.
     */
    private String wiseShopUrl = "";
    /**
     * String form of the brand's numeric id, sent as the CompanyBrandId parameter of every brand
     * request.
     */
    private String companyBrandId = "";
    private String themePhotoPath = "";
    /**
     * JSON handed to SDK_WebApp as the "userInfo" extra. It stays "" until the user-info request
     * succeeds; the iCheck launch sends a fixed value instead.
     */
    String userInfo = "";
    /**
     * Set when the auto-open of ubaby comes before the user info, which then opens it.
     */
    private boolean ubabyPending = false;

    /**
     * Component signs that open SDK_WebApp. Clicks and auto-open compare them ignoring case, but
     * getBrandAssem turns a component into an in-app item only on an exact lowercase match.
     */
    private static final String SIGN_UBABY = "ubaby";
    private static final String SIGN_ICHECK = "icheck";


    @Override
    protected void initViews() {
        context = this;
        userConfig = new UserConfig(context);

        // The brand model must be read before anything below, since the URLs, title and brand id
        // all come from it.
        hasCore = getIntent().getBooleanExtra("hasCore", false);
        workBenchBrandModel = (WorkBenchBrandModel) getIntent().getSerializableExtra("workBenchBrandModel");
        helpUrl = workBenchBrandModel.getHelpId();
        themePhotoPath = workBenchBrandModel.getTheme_photo();
        companyBrandId = String.valueOf(workBenchBrandModel.getCompanyBrandId());

        // A null or empty manage URL hides the report entry with INVISIBLE, which keeps its space
        // in the layout. Only the visibility changes; the click listener is still attached below.
        if (workBenchBrandModel.getManageUrl() == null || workBenchBrandModel.getManageUrl().isEmpty()) {
            tvManager.setVisibility(View.INVISIBLE);
        } else {
            tvManager.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(workBenchBrandModel.getName());
        tvSwitchBrand.setOnClickListener(this);
        tvMsgCenter.setOnClickListener(this);
        tvOnlineHelp.setOnClickListener(this);
        tvManager.setOnClickListener(this);
        tvOnlineShop.setOnClickListener(this);
        // The adapter is built on the same list object, so items that the loaders add later show
        // up after update or notifyDataSetChanged without a new adapter.
        workBenchMenuAdapter = new WorkBenchMenuAdapter(this, workBenchMenuModels);
        gridView.setAdapter(workBenchMenuAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "onItemClick: position=" + position);
                // The position indexes workBenchMenuModels directly. This holds because the
                // adapter draws from that same list.
                WorkBenchMenuModel model = workBenchMenuModels.get(position);
                Log.e(TAG, "onItemClick: model.isHasDownload=" + model.isHasDownload());
                Log.e(TAG, "onItemClick: model.isDownloading=" + model.isDownloading());
                Log.e(TAG, "onItemClick: model.isInApp=" + model.isInApp());
                Log.e(TAG, "onItemClick: model.isHasOpened=" + model.isHasOpened());
                Log.e(TAG, "onItemClick: model.getDownloadAddress=" + model.getDownloadAddress());

                // Checks run in this order: an item still downloading only shows a toast. An
                // assemType of "2000100" is handled as a web address. Otherwise in-app items open
                // internal screens or SDK_WebApp, and external items open the installed app or its
                // download address.
                if (model.isDownloading()) {
                    Util.toastMsg("资源下载中，请稍等...");
                    return;
                } else if (model.getAssemType() != null && model.getAssemType().equals("2000100")) {
                    // The address must be non-null and match Patterns.WEB_URL. Otherwise a toast
                    // is shown and the item is not marked opened.
                    boolean b = model.getDownloadAddress() != null && Patterns.WEB_URL.matcher(model.getDownloadAddress()).matches();
                    if (b) {
                        Log.e(TAG, "onItemClick: model.getAssemSign() != null=" + (model.getAssemSign() != null));
                        Log.e(TAG, "onItemClick: model.getAssemSign().contains(dashboard)=" + (model.getAssemSign() != null && model.getAssemSign().contains("dashboard")));
                        // A sign containing "dashboard", for example "sales_dashboard", opens the
                        // address in WorkBenchDashBoardActivity titled with the menu name. Any
                        // other sign hands it to an external ACTION_VIEW handler.
                        if (model.getAssemSign() != null && model.getAssemSign().contains("dashboard")) {
                            Intent intent = new Intent(context, WorkBenchDashBoardActivity.class);
                            intent.putExtra("title", model.getMenuName());
                            intent.putExtra("url", model.getDownloadAddress());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(model.getDownloadAddress());
                            intent.setData(content_url);
                            // resolveActivity returns null when no installed app handles the VIEW
                            // intent. Checking it turns that case into a toast instead of an
                            // ActivityNotFoundException from startActivity.
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                            } else {
                                Util.toastMsg("手机还未安装浏览器");
                            }
                        }
                        // The opened flag is saved under "hasOpen_<id>" so the loaders restore it
                        // next time. It is also set on the model and redrawn now, so the grid
                        // updates without a reload.
                        SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                        model.setHasOpened(true);
                        workBenchMenuAdapter.notifyDataSetChanged();
                    } else {
                        Util.toastMsg("地址有误");
                    }
                } else {
                    // In-app items are marked opened before anything is launched, and the grid is
                    // refreshed first.
                    if (model.isInApp()) {

                        SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                        model.setHasOpened(true);
                        workBenchMenuAdapter.notifyDataSetChanged();
                        // With no sign, the numeric id picks a built-in screen in
                        // startIntentOfApp. With a sign, it is compared with ubaby and icheck
                        // ignoring case. Any other sign matches neither check below.
                        if (model.getAssemSign() == null || model.getAssemSign().equals("")) {
                            startIntentOfApp(model);
                        } else {
                            if (model.getAssemSign().equalsIgnoreCase(SIGN_UBABY)) {
                                Intent intent = new Intent(context, SDK_WebApp.class);
                                intent.putExtra("type", "baby");
                                intent.putExtra("userInfo", userInfo);
                                startActivity(intent);
                            }
                            if (model.getAssemSign().equalsIgnoreCase(SIGN_ICHECK)) {
                                Intent intent = new Intent(context, SDK_WebApp.class);
                                intent.putExtra("type", "iCheck");
                                intent.putExtra("userInfo", "{\"eid\":1001}");

                                startActivity(intent);
                            }
                        }
                    } else {
                        // For external items, hasDownload came from the installed-package check in
                        // getBrandAssem, or from the saved flag for ubaby and icheck items. Only
                        // this branch records the open after trying to launch the app.
                        if (model.isHasDownload()) {
                            openAppByPackageName(model.getAndroidKey());
                            SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                            model.setHasOpened(true);
                            workBenchMenuAdapter.notifyDataSetChanged();
                        } else {
                            Log.e(TAG, "onClick: model.getDownloadAddress()=" + model.getDownloadAddress());
                            // An empty or null address shows a toast. A non-empty one is validated
                            // again as a URL inside openDownloadIntent.
                            if (model.getDownloadAddress() == null || "".equals(model.getDownloadAddress())) {
                                Util.toastMsg("下载地址为空，请联系管理员");
                            } else {
                                openDownloadIntent(model);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps a built-in menu id to its screen. Many cases pass the stored "StoreId", and some also
     * "PromoterUserId", read from SharedPreferenceService with "" as the default when unset. An id
     * without a case, such as 4 or 30, falls to the default toast.
     */
    private void startIntentOfApp(WorkBenchMenuModel model) {
        switch (model.getId()) {
            case 1:
                startActivity(new Intent(context, AttendanceNewActivity.class));
                break;
            case 3:
                startActivity(new Intent(context, WagesActivity.class));
                break;
            // Ids 5, 6 and 24 all open SubBrandActivity and differ only in their extras: 5 adds
            // "isSale" and "userId", 6 has only the store id, and 24 adds "isCount".
            case 5:
            {
                Intent intent = new Intent(context, SubBrandActivity.class);
                intent.putExtra("isSale", true);
                intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                startActivity(intent);
            }
                break;
            case 6:
            {
                Intent intent = new Intent(context, SubBrandActivity.class);
                intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(intent);
            }
                break;
            case 7:
                startActivity(new Intent(context, SalesSelectStoreActivity.class));
                break;
            case 8:
                startActivity(new Intent(context, StockOutQueryActivity.class));
                break;
            case 9:
                startActivity(new Intent(context, ScheduleActivity.class));
                break;
            case 10:
                startActivity(new Intent(context, ExpenseReportActivity.class));
                break;
            case 11:
                startActivity(new Intent(context, VacationActivity.class));
                break;
            case 12:
                startActivity(new Intent(context, ExpenseListActivity.class));
                break;
            case 13:
                startActivity(new Intent(context, OverTimeActivity.class));
                break;
            case 14:
                startActivity(new Intent(context, ShopSoldActivity.class));
                break;
            case 15:
                startActivity(new Intent(context, LiGangActivity.class));
                break;
            case 16: {
                Intent intent = new Intent(context, SalesCommitListActivity.class);
                intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(intent);
            }
                break;
            case 17:
                startActivity(new Intent(context, DailyTaskActivity.class));
                break;
            case 18:
                startActivity(new Intent(context, SingleStoreSelectActivity.class));
                break;
            case 19: {
                Intent intent = new Intent(context, ProcurementSalesListActivity.class);
                intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                intent.putExtra("canEdit", true);
                startActivity(intent);
            }
                break;
            case 20: {
                // 库存
                Intent intent = new Intent(context, SubBrandStockActivity.class);
                intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(intent);
            }
                break;
            case 21: {
                // 录入
                Intent intent = new Intent(context, StoreListActivity.class);
                intent.putExtra("fromLogin", false);
                startActivity(intent);
            }
                break;
            case 22: {
                // 销售额
                Intent intent = new Intent(context, StoreSearchSelectActivity.class);
                intent.putExtra("isStock", false);
                startActivity(intent);
            }
                break;
            case 23: {
                // 查库存
                Intent intent = new Intent(context, StoreSearchSelectActivity.class);
                intent.putExtra("isStock", true);
                startActivity(intent);
            }
                break;
            case 24: {
                Intent intent = new Intent(context, SubBrandActivity.class);
                intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                intent.putExtra("isCount", true);
                startActivity(intent);
            }
            break;
            case 25: {
                // Id 25 opens the same screen as id 8, adding "isCount".
                Intent intent = new Intent(context, StockOutQueryActivity.class);
                intent.putExtra("isCount", true);
                startActivity(intent);
            }
            break;
            case 26:
                startActivity(new Intent(context, VerificationAttendanceActivity.class));
                break;
            case 27:
                startActivity(new Intent(context, VerificationLeavePostActivity.class));
                break;
            case 28:
                startActivity(new Intent(context, VerificationScheduleStoresActivity.class));
                break;
            case 29: {
                Intent intent = new Intent(context, SubBrandPosActivity.class);
                intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(intent);
            }
                break;
            case 41: {
                Intent intent = new Intent(context, WillExpireListActivity.class);
                intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(intent);
            }
                break;
            case 43: {
                Intent intent = new Intent(context, SalesShelfReportActivity.class);
                intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(intent);
            }
                break;
            case 45: {
                Intent intent = new Intent(context, SubBrandRowActivity.class);
                intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                startActivity(intent);
            }
                break;
            case 47: {
                Intent intent = new Intent(context, SubBrandGiftActivity.class);
                intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(intent);
            }
                break;
            // Id 2 has its own case so that it does nothing, instead of reaching the default
            // toast.
            case 2:
                // 不做任何处理
                break;

            default:
                Util.toastMsg("该功能正在开发中");
                break;
        }
    }


    @Override
    protected void initDatas() {
        // Issues four independent requests: message count, user info, shop URL and the module list.
        // Their callbacks can finish in any order.
        Log.e(TAG, "initDatas: themePhotoPath=" + themePhotoPath);

        //加载模块主题图片
        Glide.with(context)
                .load(themePhotoPath)
                .into(imgThemePhoto);
        // Same request and handling as in onResume. It uses the brand's own apiUrl and the token
        // stored under "token", while the other requests use ZillaApplication's base URL and
        // userConfig's token.
        OkHttpUtils.get()
                .url(workBenchBrandModel.getApiUrl() + "/api/Announcement/GetAnnouncementnum")
                .addHeader("AccessToken", SharedPreferenceService.getInstance().get("token", ""))
                .build()
                .execute(new StringCallback() {
                    // Failures leave the message label as it is, with no toast.
                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getOnlineShopUrl onResponse: response=" + response);

                        // On status 200 the content is read as the unread count. For example, 3
                        // gives the label "未读（3）" in red, and 0 restores the default label in
                        // black.
                        CommonModel<Integer> commonModel = new Gson().fromJson(response,
                                new TypeToken<CommonModel<Integer>>() {
                                }.getType());
                        int status = commonModel.getStatus();
                        if (200 == status) {
                            int msgCount = commonModel.getContent();
                            if (msgCount > 0) {
                                tvMsgCenter.setText("未读（" + msgCount + "）");
                                tvMsgCenter.setTextColor(Color.RED);
                            } else {
                                tvMsgCenter.setText("消息中心");
                                tvMsgCenter.setTextColor(Color.BLACK);
                            }
                        } else if (201 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }
                });
        // These requests do not wait for each other. The user info may arrive after the grid is
        // shown, which ubabyPending accounts for.
        getUserInfoOfBrand(companyBrandId);
        getOnlineShopUrl(companyBrandId);
        Log.e(TAG, "initViews: hasCore=" + hasCore);
        // getModelInApp calls getBrandAssem from both its success and failure callbacks. So with
        // hasCore the components load either way, always after the built-in items.
        if (hasCore) {
            getModelInApp();
        } else {
            getBrandAssem(companyBrandId);
        }
    }

    /**
     * 获取用户工号、职位
     *
     * @param brandId 品牌id
     */
    private void getUserInfoOfBrand(String brandId) {
        OkHttpUtils.get()
                .url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetCompanyUserInfo")
                .addParams("CompanyBrandId", brandId)
                .addHeader("AccessToken", userConfig.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismisses the progress dialog only if getBrandAssem has already created
                        // one.
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        // Only connection failures, recognised by the "Failed to connect to" text
                        // in the exception, get a toast. Other errors are only printed.
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getUserInfoOfBrand onResponse: response=" + response);

                        CommonModel<WorkBenchUserModel> commonModel = new Gson().fromJson(response,
                                new TypeToken<CommonModel<WorkBenchUserModel>>() {
                                }.getType());
                        int status = commonModel.getStatus();
                        if (200 == status) {
                            WorkBenchUserModel userModel = commonModel.getContent();
                            if (userModel != null) {
                                tvUserNo.setText(userModel.getUserNo());
                                tvUserPosition.setText(userModel.getUserPosition());
                                // The stored user name is added to the model before serialising,
                                // so it is part of the JSON sent to SDK_WebApp.
                                userModel.setAlUserName(userConfig.getUserName());
                                userInfo = JsonUtil.objetcToJson(userModel);
                                // Replaces every occurrence of the text "UserNo" in the JSON with
                                // "UseNo", whether it appears in a key or in a value.
                                userInfo = userInfo.replace("UserNo", "UseNo");
                                // Auto-open asked for ubaby before this response arrived. The flag
                                // is cleared before launching, so the web app opens once.
                                if (ubabyPending) {
                                    ubabyPending = false;
                                    Intent intent = new Intent(context, SDK_WebApp.class);
                                    intent.putExtra("type", "baby");
                                    intent.putExtra("userInfo", userInfo);
                                    startActivity(intent);
                                }
                            } else {
                                Util.toastMsg("用户工号职位信息获取失败");
                                tvUserNo.setText("N/A");
                                tvUserPosition.setText("N/A");
                            }
                        } else if (201 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == status) {
                            Util.toastMsg(commonModel.getMsg());
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 如果是直接下载使用的模块
     */
    private void getModelInApp() {
        ZillaApi.NormalRestAdapter.create(StoreService.class)
                .getMenuList(new Callback<CommonModel<MenuListModel>>() {
                    @Override
                    public void success(CommonModel<MenuListModel> Model, Response response) {
                        int status = Model.getStatus();
                        if (HttpURLConnection.HTTP_OK == status) {
                            if (Model.getContent() != null) {

                                // Combines the work and execute menu lists, then copies each entry
                                // with a non-zero id into a new in-app model. Each copy's download
                                // and opened flags come from "hasDownload_<id>" and
                                // "hasOpen_<id>". Entries with id 0 are dropped.
                                List<WorkBenchMenuModel> menuModels = Model.getContent().getWorkMenuList();
                                menuModels.addAll(Model.getContent().getExecuteMenuList());
                                for (WorkBenchMenuModel menuModel : menuModels) {
                                    if (menuModel.getId() != 0) {
                                        WorkBenchMenuModel workBenchMenuModel = new WorkBenchMenuModel();
                                        workBenchMenuModel.setId(menuModel.getId());
                                        workBenchMenuModel.setMenuName(menuModel.getMenuName());
                                        workBenchMenuModel.setMenuPic(menuModel.getMenuPic());
                                        workBenchMenuModel.setInApp(true);
                                        workBenchMenuModel.setHasDownload(SharedPreferenceService.getInstance()
                                                .get("hasDownload_" + workBenchMenuModel.getId(), false));
                                        workBenchMenuModel.setHasOpened(SharedPreferenceService.getInstance()
                                                .get("hasOpen_" + workBenchMenuModel.getId(), false));
                                        workBenchMenuModels.add(workBenchMenuModel);
                                    }
                                }
                                // Pushes the whole shared list to the adapter once, after all
                                // built-in items are appended.
                                workBenchMenuAdapter.update(workBenchMenuModels);
                            }
                        } else if (HttpURLConnection.HTTP_FORBIDDEN == status) {
                            // 403 不做处理
                        } else if (201 == status) {
                            Util.toastMsg(Model.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                        // Runs whatever the status, so components are appended after any built-in
                        // items that were added.
                        getBrandAssem(String.valueOf(companyBrandId));
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Shows the error text, passes the error to ZillaApi.dealNetError, and
                        // then still loads the components.
                        Util.toastMsg(retrofitError.getMessage());
                        ZillaApi.dealNetError(retrofitError);
                        retrofitError.printStackTrace();
                        getBrandAssem(String.valueOf(companyBrandId));
                    }
                });
    }

    /**
     * 获取品牌wiseshop商城url（加密）
     *
     * @param brandId 品牌id
     */
    private void getOnlineShopUrl(String brandId) {
        Log.e(TAG, "getOnlineShopUrl: userConfig.getUserPhone()=" + userConfig.getUserPhone());
        // Sends the user's phone along with the brand id. The response content is the shop URL
        // itself.
        OkHttpUtils.get()
                .url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetEncryptionURL")
                .addParams("CompanyBrandId", brandId)
                .addParams("Phone", userConfig.getUserPhone())
                .addHeader("AccessToken", userConfig.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getOnlineShopUrl onResponse: response=" + response);

                        CommonModel<String> urlCommModel = new Gson().fromJson(response,
                                new TypeToken<CommonModel<String>>() {
                                }.getType());
                        int status = urlCommModel.getStatus();
                        if (200 == status) {
                            // Only a 200 stores the URL. Other statuses leave wiseShopUrl as it
                            // was, initially "".
                            wiseShopUrl = urlCommModel.getContent();
                            Log.e(TAG, "onResponse: urlCommModel=" + urlCommModel.getContent());

                        } else if (201 == status) {
                            Util.toastMsg(urlCommModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }
                });
    }

    /**
     * 获取品牌组件模块
     *
     * @param brandId 品牌id
     */
    private void getBrandAssem(String brandId) {
        // Each call creates a new dialog and replaces proDia. The callbacks below dismiss
        // whichever dialog proDia holds when they run.
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();

        OkHttpUtils.get()
                .url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetCompanyAssemList")
                .addParams("CompanyBrandId", brandId)
                .addHeader("AccessToken", userConfig.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the dialog closes and nothing is added to the grid.
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        Log.e(TAG, "onError: call=" + call);
                        Log.e(TAG, "onError: e=" + e.toString());
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed before the body is parsed, so it closes whatever
                        // status comes back.
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        CommonModel<List<WorkBenchBrandAssemModel>> Model = new Gson().fromJson(response,
                                new TypeToken<CommonModel<List<WorkBenchBrandAssemModel>>>() {
                                }.getType());
                        int status = Model.getStatus();
                        if (HttpURLConnection.HTTP_OK == status) {
                            // Null content is treated as an empty list. Core components are
                            // skipped; only non-core ones become grid items, all starting as
                            // external (not in-app).
                            for (WorkBenchBrandAssemModel brandAssemModel : Model.getContent() != null ? Model.getContent() : new ArrayList<WorkBenchBrandAssemModel>()) {
                                if (!brandAssemModel.isCore()) {
                                    WorkBenchMenuModel workBenchMenuModel = new WorkBenchMenuModel();
                                    workBenchMenuModel.setId(brandAssemModel.getCompanyAssemId());
                                    workBenchMenuModel.setMenuName(brandAssemModel.getAssemName());
                                    workBenchMenuModel.setInApp(false);
                                    workBenchMenuModel.setMenuPic(brandAssemModel.getPhotoUrl());
                                    workBenchMenuModel.setAndroidKey(brandAssemModel.getAndroidKey());
                                    workBenchMenuModel.setDownloadAddress(brandAssemModel.getDownloadAddress());
                                    workBenchMenuModel.setAssemType(brandAssemModel.getAssemType());
                                    workBenchMenuModel.setAssemSign(brandAssemModel.getAssemSign());
                                    // assemType "2000100" counts as downloaded without a package
                                    // check, matching the click handler that opens that type as a
                                    // web address. Other types count as downloaded only when their
                                    // Android package is installed.
                                    if (brandAssemModel.getAssemType() != null && brandAssemModel.getAssemType().equals("2000100")) {
                                        workBenchMenuModel.setHasDownload(true);
                                    } else {
                                        workBenchMenuModel.setHasDownload(checkApplicationIsExist(workBenchMenuModel.getAndroidKey()));
                                    }
                                    // hasInstalled always comes from the package check, even for
                                    // the "2000100" type and for ubaby and icheck items.
                                    workBenchMenuModel.setHasInstalled(checkApplicationIsExist(workBenchMenuModel.getAndroidKey()));
                                    workBenchMenuModel.setHasOpened(SharedPreferenceService.getInstance()
                                            .get("hasOpen_" + workBenchMenuModel.getId(), false));
                                    //如果模块资源是ubaby 或 icheck
                                    if (SIGN_UBABY.equals(brandAssemModel.getAssemSign()) || SIGN_ICHECK.equals(brandAssemModel.getAssemSign())) {
                                        workBenchMenuModel.setInApp(true);
                                        workBenchMenuModel.setHasDownload(SharedPreferenceService.getInstance()
                                                .get("hasDownload_" + workBenchMenuModel.getId(), false));
                                    }
                                    workBenchMenuModels.add(workBenchMenuModel);
                                }
                            }

                            workBenchMenuAdapter.update(workBenchMenuModels);
                            //需要自动打开时，根据套件标示码打开对应的套件
                            boolean isAutoOpen = SharedPreferenceService.getInstance().get("isAutoOpen", false);
                            Log.e(TAG, "onResponse: isAutoOpen=" + isAutoOpen);
                            if (isAutoOpen) {
                                String suiteCode = SharedPreferenceService.getInstance().get("code", "");
                                Log.e(TAG, "onResponse: suiteCode=" + suiteCode);
                                if (suiteCode == null || suiteCode.equals("")) {
                                    Util.toastMsg("套件标示码为空，请手动选择要打开的套件");
                                } else {
                                    for (WorkBenchMenuModel model : workBenchMenuModels) {
                                        Log.e(TAG, "onResponse: model.getAssemSign()=" + model.getAssemSign());
                                        // Every item whose sign equals the code ignoring case gets
                                        // its download and opened flags saved and set. For
                                        // example, code "UBABY" matches sign "ubaby".
                                        if (model.getAssemSign() != null && !model.getAssemSign().isEmpty() && model.getAssemSign().equalsIgnoreCase(suiteCode)) {
                                            Log.e(TAG, "onResponse: ~~~~~~~~~~~~~~~~~~~~~~~");
                                            SharedPreferenceService.getInstance().put("hasDownload_" + model.getId(), true);
                                            model.setHasDownload(true);
                                            SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                                            model.setHasOpened(true);
                                        }
                                    }
                                    workBenchMenuAdapter.notifyDataSetChanged();
                                    // If userInfo is already filled, SDK_WebApp opens now. If not,
                                    // ubabyPending is set and getUserInfoOfBrand opens it when the
                                    // user info arrives.
                                    if (suiteCode.equalsIgnoreCase(SIGN_UBABY)) {
                                        ubabyPending = userInfo.isEmpty();
                                        if (!ubabyPending) {
                                            Intent intent = new Intent(context, SDK_WebApp.class);
                                            intent.putExtra("type", "baby");
                                            intent.putExtra("userInfo", userInfo);
                                            startActivity(intent);
                                        }
                                    } else if (suiteCode.equalsIgnoreCase(SIGN_ICHECK)) {
                                        Intent intent = new Intent(context, SDK_WebApp.class);
                                        intent.putExtra("type", "iCheck");
                                        // Same fixed userInfo as the click path.
                                        intent.putExtra("userInfo", "{\"eid\":1001}");

                                        startActivity(intent);
                                    } else if (!suiteCode.contains("workbench")) {
                                        Util.toastMsg("未找到对应的品牌套件，请联系管理员");
                                    }
                                }
                                // Cleared in every case, including an empty suite code, so one
                                // stored flag triggers at most one auto-open.
                                SharedPreferenceService.getInstance().put("isAutoOpen", false);
                            }
                        } else if (201 == status) {
                            Util.toastMsg(Model.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //切换品牌
            case R.id.tv_details_switch_brand:
                // Switching brands only shows a toast; no switch happens.
                Util.toastMsg("此功能正在开发中");
                break;
            //消息中心
            case R.id.tv_details_msg_center:
                Log.e(TAG, "onClick: workBenchBrandModel.getMsgUrl()=" + workBenchBrandModel.getMsgUrl());
                // Null or empty msgUrl shows a toast. Otherwise the URL opens in
                // WorkBenchDashBoardActivity titled "我的消息".
                if (workBenchBrandModel.getMsgUrl() == null || workBenchBrandModel.getMsgUrl().isEmpty()) {
                    Util.toastMsg("暂无新消息");
                } else {
                    Intent intent = new Intent(context, WorkBenchDashBoardActivity.class);
                    intent.putExtra("title", "我的消息");
                    intent.putExtra("url", workBenchBrandModel.getMsgUrl());
                    startActivity(intent);
                }
                break;
            //在线帮助
            case R.id.tv_details_online_help:
                Log.e(TAG, "onClick: helpUrl=" + helpUrl);
                // An empty help URL and an invalid one show different toasts. Only an address that
                // matches Patterns.WEB_URL reaches the help screen.
                if (helpUrl == null || helpUrl.isEmpty()) {
                    Util.toastMsg("在线帮助url为空，请联系管理员");
                } else {
                    boolean b = Patterns.WEB_URL.matcher(helpUrl).matches();
                    if (b) {
                        Intent intent = new Intent(context, WorkBenchOnlineHelpActivity.class);
                        intent.putExtra("helpUrl", helpUrl);
                        startActivity(intent);
                    } else {
                        Util.toastMsg("在线帮助的url地址有误，请联系管理员");
                    }
                }
                break;
            //在线商城
            case R.id.tv_details_online_shop:
                // Opens the shop with the current wiseShopUrl and checks nothing first.
                Intent intent = new Intent(context, WorkBenchWiseShopActivity.class);
                intent.putExtra("title", "wise商城");
                intent.putExtra("url", wiseShopUrl);
                startActivity(intent);
                break;
            //管理报表
            case R.id.tv_details_report_manage:
                Log.e(TAG, "onClick: workBenchBrandModel.getManageUrl()=" + workBenchBrandModel.getManageUrl());
                // The manage URL must match Patterns.WEB_URL. It then opens in the dashboard
                // screen under the reports title.
                boolean b = Patterns.WEB_URL.matcher(workBenchBrandModel.getManageUrl()).matches();
                if (b) {
                    Intent intent1 = new Intent(context, WorkBenchDashBoardActivity.class);
                    intent1.putExtra("title", "管理报表");
                    intent1.putExtra("url", workBenchBrandModel.getManageUrl());
                    startActivity(intent1);
                } else {
                    Util.toastMsg("管理报表的url地址有误，请联系管理员");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通过包名判断APP是否安装
     */
    private boolean checkApplicationIsExist(String packageName) {
        // Null or empty package names count as absent without asking PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also finds apps that were removed but kept their data, so
            // such an app counts as present. A NameNotFoundException means absent.
            getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "checkApplication: e=" + e.toString());
            return false;
        }
    }

    /**
     * 跳转到第三方应用
     */
    private void openAppByPackageName(String androidKey) {
        PackageInfo pi = null;
        try {
            // Confirms the package exists before looking up its launcher.
            pi = context.getPackageManager().getPackageInfo(androidKey, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Util.toastMsg("打开失败，应用还未安装");
        }
        if (pi == null) {
            Util.toastMsg("打开失败，应用还未安装");
            return;
        }

        // Queries the package's launcher activities and takes the first one found. If there is
        // none, nothing opens and no message is shown.
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pi.packageName);
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
        ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
        if (ri != null) {
            String packageName = ri.activityInfo.packageName;
            String className = ri.activityInfo.name;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            Log.e(TAG, "openAppByPackageName: =" + userConfig.getAccount());
            // The launched app receives the user's phone and an "idCard" extra of "yes". The
            // explicit ComponentName makes sure the intent reaches that exact activity.
            intent.putExtra("phone",userConfig.getUserPhone());
            intent.putExtra("idCard", "yes");
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            startActivity(intent);
        }
    }

    /**
     * 外部跳转或浏览器跳转
     */
    private void openDownloadIntent(WorkBenchMenuModel model) {
        // Applies the same WEB_URL check and browser lookup as the "2000100" branch of the click
        // handler, with its own message for a bad address.
        boolean b = Patterns.WEB_URL.matcher(model.getDownloadAddress()).matches();
        if (b) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(model.getDownloadAddress());
            intent.setData(content_url);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Util.toastMsg("手机还未安装浏览器");
            }
        } else {
            Util.toastMsg("下载地址有误");
        }
    }

    @Override
    public void onResume() {
        // Refreshes the unread count each time the screen returns to the foreground, for example
        // after reading messages in the dashboard. It repeats the request and label handling from
        // initDatas.
        super.onResume();
        //消息数量
        OkHttpUtils.get()
                .url(workBenchBrandModel.getApiUrl() + "/api/Announcement/GetAnnouncementnum")
                .addHeader("AccessToken", SharedPreferenceService.getInstance().get("token", ""))
                .build()
                .execute(new StringCallback() {
                    // Network failures keep the previous label.
                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getOnlineShopUrl onResponse: response=" + response);

                        CommonModel<Integer> commonModel = new Gson().fromJson(response,
                                new TypeToken<CommonModel<Integer>>() {
                                }.getType());
                        int status = commonModel.getStatus();
                        // A positive count turns the label red with the number. Zero or less
                        // restores the default black label.
                        if (200 == status) {
                            int msgCount = commonModel.getContent();
                            if (msgCount > 0) {
                                tvMsgCenter.setText("未读（" + msgCount + "）");
                                tvMsgCenter.setTextColor(Color.RED);
                            } else {
                                tvMsgCenter.setText("消息中心");
                                tvMsgCenter.setTextColor(Color.BLACK);
                            }
                        } else if (201 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }
                });
    }
}
