/*
 * Shows one brand's workbench: a header with the user's name, number, position and a theme image,
 * a row of shortcut tiles, and a four-column grid of module tiles grouped under section headers.
 * initViews reads the brand model from the launching intent, or starts an automatic sign-in when
 * none is passed, then sizes, shows or hides the tiles and wires the grid's click handling.
 * initDatas fires the asynchronous requests that fill the header, the shop URL, the unread count
 * and the grid. The grid is filled in two stages: getModelInApp adds in-app menu sections and then
 * calls getBrandAssem on both success and failure, and getBrandAssem appends external modules to
 * the same brandSections list. A module click leads to a web page, an in-app screen chosen by menu
 * ID, another installed app, or a download link.
 */
package com.dorlador.app.module.workbench;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.DisplayUtil;
import com.dorlador.app.Util.JsonUtil;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.PositionModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.SfaBridgeActivity;
import com.dorlador.app.module.dudaoac.BlackGoodsAllocateActivity;
import com.dorlador.app.module.dudaoac.PriceSearchStoreSelectActivity;
import com.dorlador.app.module.dudaoac.QuestionnaireQueryActivity;
import com.dorlador.app.module.dudaoac.SalesCommitListActivity;
import com.dorlador.app.module.dudaoac.SalesReachedCheckActivity;
import com.dorlador.app.module.dudaoac.SalesReachedCheckBrandActivity;
import com.dorlador.app.module.dudaoac.ShopSoldActivity;
import com.dorlador.app.module.dudaoac.StockOutQueryActivity;
import com.dorlador.app.module.dudaoac.StockSearchStoreSelectActivity;
import com.dorlador.app.module.dudaoac.StoreVisitActivity;
import com.dorlador.app.module.dudaoac.VerificationAttendanceActivity;
import com.dorlador.app.module.dudaoac.VerificationLeavePostActivity;
import com.dorlador.app.module.dudaoac.VerificationScheduleStoresActivity;
import com.dorlador.app.module.dudaoac.data.SalesSelectStoreActivity;
import com.dorlador.app.module.dudaoac.data.SingleStoreSelectActivity;
import com.dorlador.app.module.dudaoac.data.StoreSearchSelectActivity;
import com.dorlador.app.module.dudaoac.data.WeeklySalesSelectStoreActivity;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.home.model.MenuContentModel;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.sales.AttendanceNewActivity;
import com.dorlador.app.module.sales.AttendanceRecordsActivity;
import com.dorlador.app.module.sales.DailyTaskActivity;
import com.dorlador.app.module.sales.ExpenseListActivity;
import com.dorlador.app.module.sales.ExpenseReportActivity;
import com.dorlador.app.module.sales.IntegralManagerActivity;
import com.dorlador.app.module.sales.LiGangActivity;
import com.dorlador.app.module.sales.OverTimeActivity;
import com.dorlador.app.module.sales.ScheduleActivity;
import com.dorlador.app.module.sales.UserVisitCheckActivity;
import com.dorlador.app.module.sales.VacationActivity;
import com.dorlador.app.module.sales.WillExpireListActivity;
import com.dorlador.app.module.salesac.work.ProcurementSalesListActivity;
import com.dorlador.app.module.salesac.work.SalesGiftUseReportActivity;
import com.dorlador.app.module.salesac.work.SalesShelfReportActivity;
import com.dorlador.app.module.salesac.work.SubBrandPosActivity;
import com.dorlador.app.module.salesac.work.SubBrandPriceActivity;
import com.dorlador.app.module.salesac.work.SubBrandRetailActivity;
import com.dorlador.app.module.salesac.work.SubBrandRowActivity;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockOutActivity;
import com.dorlador.app.module.salesac.work.SubBrandWeeklySalesActivity;
import com.dorlador.app.module.salesac.work.WagesActivity;
import com.dorlador.app.module.workbench.adapter.WorkBenchBrandModuleAdapter;
import com.dorlador.app.module.workbench.model.WorkBenchBrandAssemModel;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;
import com.dorlador.app.module.workbench.model.WorkBenchBrandSection;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;
import com.dorlador.app.module.workbench.model.WorkBenchUserModel;
import com.dorlador.app.widget.BadgeTextView;
import com.dorlador.app.widget.view.RoundImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * The view fields below are assigned by WorkBenchBrandDetailsActivity$$ViewInjector, which lives
 * in the same package. They must therefore stay package-private and keep their names. The activity
 * is its own click listener for the shortcut tiles.
 */
@InjectLayout(R.layout.activity_work_bench_brand_details)
public class WorkBenchBrandDetailsActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = WorkBenchBrandDetailsActivity.class.getSimpleName();

    /**
     * Filled by the view injector. initViews dereferences them immediately, so injection must have
     * run before it.
     */
    TextView tvTitle;
    TextView tvUserName;
    TextView tvUserNo;
    TextView tvUserPosition;
    RoundImageView imgIcon;
    TextView tvOnlineHelp;
    TextView tvMsgCenter;
    BadgeTextView tvNotifyCenter;
    TextView tvManager;
    TextView tvOnlineShop;
    TextView tvSwitchBrand;

    RecyclerView recyclerView;


    /**
     * Alias of this activity, used by the anonymous callbacks below to build intents and toasts.
     */
    private Context context;

    /**
     * Holds the signed-in user's name, token, unique ID and phone. The requests below send the
     * token and unique ID, and getLogin writes a fresh session into it.
     */
    private UserConfig userConfig;
    /**
     * Backing list for the grid: header sections followed by their module sections. The click
     * handler indexes this list with the adapter position, so items may only be added or removed
     * here, followed by a notify call to the adapter.
     */
    private List<WorkBenchBrandSection> brandSections = new ArrayList<>();
    /**
     * Menu list of the section whose type contains the marker string checked in getModelInApp.
     * getBrandAssem reads it to decide whether that section's header can be dropped.
     */
    private List<WorkBenchMenuModel> otherModels;

    /**
     * Grid adapter. It is built with separate item and header layouts over brandSections.
     */
    private WorkBenchBrandModuleAdapter adapter;
    /**
     * Static, so it holds the brand code of the most recently initialized instance. It can be read
     * without a reference to this activity.
     */
    public static String Code = "";
    /**
     * Header section remembered by getModelInApp. getBrandAssem removes it from brandSections when
     * there is nothing to show under it.
     */
    private WorkBenchBrandSection otherTypeSection;
    /**
     * Intent flag. With isISGOpen, it decides whether initDatas loads the in-app menus before the
     * external modules.
     */
    private boolean hasCore = false;
    /**
     * Set only after getLogin succeeds. It makes the second initDatas run take the in-app menu
     * branch.
     */
    private boolean isISGOpen = false;

    /**
     * helpUrl comes from the brand model. wiseShopUrl stays empty until GetEncryptionURL answers
     * with status 200, so the shop tile warns instead of opening before then.
     */
    private String helpUrl = "", wiseShopUrl = "";
    /**
     * Brand ID as a string, sent as the CompanyBrandId query parameter by every brand request.
     */
    private String companyBrandId = "";
    private String themePhotoPath = "";

    /**
     * Never null after initViews. It is either the intent's model or an empty one created when the
     * intent carries none.
     */
    private WorkBenchBrandModel workBenchBrandModel;

    /**
     * Set by getUserInfoOfBrand. getBrandAssem copies server URLs into it, and the click handler
     * requires those URLs before opening the SDK page.
     */
    private WorkBenchUserModel userModel;

    /**
     * Created only in getBrandAssem. Every response handler that might run while it is showing
     * dismisses it when not null.
     */
    private ProgressDialog proDia;

    /**
     * JSON form of userModel, built in getBrandAssem. It stays empty unless the user-info response
     * arrived before the module list that carries the server URLs.
     */
    private String userInfo = "";

    @Override
    protected void initViews() {
        // Read the intent extras before anything uses workBenchBrandModel. Every later step calls
        // its getters.
        context = this;
        userConfig = new UserConfig(context);
        hasCore = getIntent().getBooleanExtra("hasCore", false);
        workBenchBrandModel = (WorkBenchBrandModel) getIntent().getSerializableExtra("workBenchBrandModel");
        // With no model in the intent, an empty model is used and getLogin starts. On success it
        // re-runs initDatas with isISGOpen set.
        if (workBenchBrandModel == null) {
            workBenchBrandModel = new WorkBenchBrandModel();
            getLogin();
        }
        Code = workBenchBrandModel.getCode();
        helpUrl = workBenchBrandModel.getHelpId();
        themePhotoPath = workBenchBrandModel.getTheme_photo();
        companyBrandId = String.valueOf(workBenchBrandModel.getCompanyBrandId());
        // Persist the theme path so other screens can read it from UserConfig.
        userConfig.setThemePhotoPath(themePhotoPath);

        // Each shortcut tile gets a quarter of the screen width minus 16 dp of margins. For
        // example, 1080 px wide at density 3 gives 1080 - 48 = 1032, so each tile is 258 px.
        float density = DisplayUtil.getMobileDensity(context);
        float width = DisplayUtil.getMobileWidth(context);
        float pix = (width - 16 * density);
        int w = (int) (pix / 4);
        tvOnlineHelp.setWidth(w);
        tvMsgCenter.setWidth(w);
        tvNotifyCenter.setWidth(w);
        tvManager.setWidth(w);
        tvOnlineShop.setWidth(w);
        tvSwitchBrand.setWidth(w);

        // Only a null help URL hides the tile. An empty one keeps it visible, and onClick then
        // shows a warning instead.
        if (helpUrl == null) {
            tvOnlineHelp.setVisibility(View.GONE);
        }
        // The management tile is hidden when its URL is null or empty. That is why onClick can
        // match the URL without a null check: a hidden tile cannot be clicked.
        if (workBenchBrandModel.getManageUrl() == null || workBenchBrandModel.getManageUrl().isEmpty()) {
            tvManager.setVisibility(View.GONE);
        } else {
            tvManager.setVisibility(View.VISIBLE);
        }
        if (workBenchBrandModel.getWise() == null || workBenchBrandModel.getWise().isEmpty()) {
            tvOnlineShop.setVisibility(View.GONE);
        } else {
            tvOnlineShop.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(workBenchBrandModel.getName());
        Log.e(TAG, "initViews: userConfig.getUserName()=" + userConfig.getUserName());
        tvUserName.setText(userConfig.getUserName());

        tvSwitchBrand.setOnClickListener(this);
        tvMsgCenter.setOnClickListener(this);
        tvNotifyCenter.setOnClickListener(this);
        // The badge starts from the red-dot flag stored in UserConfig.
        tvNotifyCenter.setBadgeShown(UserConfig.getInstance().getNotifyRedDot());
        tvOnlineHelp.setOnClickListener(this);
        tvManager.setOnClickListener(this);
        tvOnlineShop.setOnClickListener(this);

        // Only the one brand code compared here keeps the notification tile. Every other brand
        // hides it.
        if (!"Mills".equals(workBenchBrandModel.getCode())) {
            tvNotifyCenter.setVisibility(View.GONE);
        }

        recyclerView.setHasFixedSize(true);
        // Four columns. Header sections are laid out by the adapter using the header layout passed
        // below.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new WorkBenchBrandModuleAdapter(this, R.layout.item_workbench_brand_module,
                R.layout.item_workbench_brand_module_header, brandSections);
        // Routes a tapped module. Headers and modules still downloading are ignored. Modules of
        // assem type 2000100 open as web pages. In-app modules open SDK pages or native screens.
        // External modules launch the installed app or open its download link.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick: position=" + position);
                // Adapter positions map one-to-one onto brandSections, because the adapter was
                // built from this list.
                final WorkBenchBrandSection section = brandSections.get(position);
                Log.e(TAG, "onItemClick: section=" + section.isHeader);
                if (!section.isHeader) {
                    final WorkBenchMenuModel model = section.t;
                    if (model.isDownloading()) {
                        Util.toastMsg("资源下载中，请稍等...");
                        return;
                    }

                    // Assem type 2000100 is a web module. Its download address must be a web URL,
                    // and an assem sign containing "dashboard" selects the dashboard screen over
                    // the general web view.
                    if (model.getAssemType() != null && model.getAssemType().equals("2000100")) {
                        if (model.getDownloadAddress() == null || !Patterns.WEB_URL.matcher(model.getDownloadAddress()).matches()) {
                            Util.toastMsg("地址有误");
                            return;
                        }

                        if (model.getAssemSign() != null && model.getAssemSign().contains("dashboard")) {
                            Intent intent = new Intent(context, WorkBenchDashBoardActivity.class);
                            intent.putExtra("title", model.getMenuName());
                            intent.putExtra("url", model.getDownloadAddress());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, WorkBenchWebViewActivity.class);
                            intent.putExtra("workBenchBrandModel", workBenchBrandModel);
                            intent.putExtra("title", model.getMenuName());
                            intent.putExtra("url", model.getDownloadAddress());
                            startActivity(intent);
                        }
                        // Record the open under "hasOpen_" plus the module ID, for example
                        // "hasOpen_7". The list loaders read that key back, and refreshing the
                        // item lets the adapter redraw its state.
                        SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                        model.setHasOpened(true);
                        adapter.notifyItemChanged(position);
                        return;
                    }

                    // In-app modules are marked as opened before dispatch, so the mark is kept
                    // even when a check below stops with a toast.
                    if (model.isInApp()) {
                        SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                        model.setHasOpened(true);
                        adapter.notifyItemChanged(position);
                        // A non-empty sign selects an SDK page. The two comparisons ignore case
                        // and are separate ifs, so a sign matching neither only marks the module
                        // as opened.
                        if (model.getAssemSign() != null && !model.getAssemSign().equals("")) {
                            if (model.getAssemSign().equalsIgnoreCase("ubaby")) {
                                Log.e(TAG, "onItemClick: model.getMenuName()=" + model.getMenuName());
                                // The baby page needs both server URLs. getBrandAssem copies them
                                // into userModel from the module's Android and iOS download
                                // addresses.
                                if (userModel == null || userModel.getServerUrl() == null || userModel.getServerUrl().isEmpty()) {
                                    Util.toastMsg(model.getMenuName() + "服务器接口地址为空，请联系管理员");
                                    return;
                                }
                                if (userModel.getImgServerUrl() == null || userModel.getImgServerUrl().isEmpty()) {
                                    Util.toastMsg(model.getMenuName() + "图片接口地址为空，请联系管理员");
                                    return;
                                }
                                Intent intent = new Intent(context, SDK_WebApp.class);
                                intent.putExtra("type", "baby");
                                intent.putExtra("userInfo", userInfo);
                                startActivity(intent);
                            }
                            if (model.getAssemSign().equalsIgnoreCase("icheck")) {
                                // This SDK type always receives the same fixed JSON payload rather
                                // than userInfo.
                                Intent intent = new Intent(context, SDK_WebApp.class);
                                intent.putExtra("type", "iCheck");
                                intent.putExtra("userInfo", "{\"eid\":1001}");
                                startActivity(intent);
                            }
                        } else {
                            // An empty sign means a native or menu-URL module, which is dispatched
                            // by startIntentOfApp.
                            startIntentOfApp(model);
                        }

                    } else {
                        // hasDownload is set from the package check in getBrandAssem, or from the
                        // stored flag for in-app signs. When it is true, the app is launched by
                        // its Android package name.
                        if (model.isHasDownload()) {
                            openAppByPackageName(model.getAndroidKey());
                            SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                            model.setHasOpened(true);
                            adapter.notifyItemChanged(position);
                        } else {
                            Log.e(TAG, "onClick: model.getDownloadAddress()=" + model.getDownloadAddress());
                            // Rejecting null here matters because openDownloadIntent passes the
                            // address straight into the URL matcher.
                            if (model.getDownloadAddress() == null || "".equals(model.getDownloadAddress())) {
                                Util.toastMsg("下载地址为空，请联系管理员");
                                return;
                            }
                            openDownloadIntent(model);
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // When the push flag in UserConfig is set, the notification center opens at once and the
        // badge is cleared. This applies only to the brand code that keeps that tile.
        if ("Mills".equals(workBenchBrandModel.getCode()) && UserConfig.getInstance().getJPushState()) {
            Intent intent = new Intent(context, WorkBenchNotifyCenter.class);
            tvNotifyCenter.setBadgeShown(false);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Same check as at the end of initViews, for an intent delivered to an existing instance.
        // It uses the model from the first launch, not the new intent's extras.
        if ("Mills".equals(workBenchBrandModel.getCode()) && UserConfig.getInstance().getJPushState()) {
            Intent mIntent = new Intent(context, WorkBenchNotifyCenter.class);
            tvNotifyCenter.setBadgeShown(false);
            startActivity(mIntent);
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void initDatas() {
        // Registers a push alias through the push library before the data requests start.
        JPushInterface.setAlias(this, 1111, "test");
        // Stores WebBaseUrl in preferences, which startIntentOfApp requires for any menu URL. It
        // also fetches the unread-message count.
        getWebBaseUrl();

        Log.e(TAG, "initDatas: themPath=" + themePhotoPath);
        // Loads the theme image as a bitmap and sets it on the round icon when ready. If the load
        // fails, the icon is simply left unchanged.
        Glide.with(context).asBitmap().load(themePhotoPath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imgIcon.setImageBitmap(resource);
            }
        });

        // This request and the next one run in parallel with the grid requests. None waits for
        // another.
        getUserInfoOfBrand(companyBrandId);

        getOnlineShopUrl(companyBrandId);

        Log.e(TAG, "initViews: hasCore=" + hasCore);
        // After a core login or the automatic sign-in, the in-app menu sections are loaded first
        // and getModelInApp then loads the external modules. Otherwise only the external modules
        // are loaded.
        if (hasCore || isISGOpen) {
            getModelInApp();
        } else {

            getBrandAssem(companyBrandId);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_details_switch_brand:
                Util.toastMsg("此功能正在开发中");
                break;
            // The message URL comes from the brand model. Without one, a toast is shown and
            // nothing opens.
            case R.id.tv_details_msg_center:
                Log.e(TAG, "onClick: workBenchBrandModel.getMsgUrl()=" + workBenchBrandModel.getMsgUrl());
                if (workBenchBrandModel.getMsgUrl() == null || workBenchBrandModel.getMsgUrl().isEmpty()) {
                    Util.toastMsg("暂无新消息");
                    return;
                }
                Intent msgIntent = new Intent(context, WorkBenchDashBoardActivity.class);
                msgIntent.putExtra("title", "我的消息");
                msgIntent.putExtra("url", workBenchBrandModel.getMsgUrl());
                startActivity(msgIntent);
                break;
            // Opening the notification center clears the badge locally.
            case R.id.tv_details_notify_center:
                startActivity(new Intent(context, WorkBenchNotifyCenter.class));
                tvNotifyCenter.setBadgeShown(false);
                break;
            // The help URL is checked twice: null or empty gets one toast, and a string that is
            // not a web URL gets another. Only a valid URL opens the help screen.
            case R.id.tv_details_online_help:
                Log.e(TAG, "onClick: helpUrl=" + helpUrl);
                if (helpUrl == null || helpUrl.isEmpty()) {
                    Util.toastMsg("在线帮助url为空，请联系管理员");
                } else {
                    if (!Patterns.WEB_URL.matcher(helpUrl).matches()) {
                        Util.toastMsg("在线帮助的url地址有误，请联系管理员");
                        return;
                    }
                    Intent intent = new Intent(context, WorkBenchOnlineHelpActivity.class);
                    intent.putExtra("helpUrl", helpUrl);
                    startActivity(intent);
                }
                break;
            case R.id.tv_details_report_manage:
                Log.e(TAG, "onClick: workBenchBrandModel.getManageUrl()=" + workBenchBrandModel.getManageUrl());
                if (!Patterns.WEB_URL.matcher(workBenchBrandModel.getManageUrl()).matches()) {
                    Util.toastMsg("管理报表的url地址有误，请联系管理员");
                    return;
                }
                Intent reportIntent = new Intent(context, WorkBenchDashBoardActivity.class);
                reportIntent.putExtra("title", "管理报表");
                reportIntent.putExtra("url", workBenchBrandModel.getManageUrl());
                startActivity(reportIntent);
                break;
            // Empty until getOnlineShopUrl succeeds, so an early tap shows the error toast.
            case R.id.tv_details_online_shop:
                if (wiseShopUrl == null || wiseShopUrl.isEmpty()) {
                    Util.toastMsg("wise商城的url地址有误，请联系管理员");
                    return;
                }
                Intent shopIntent = new Intent(context, WorkBenchWiseShopActivity.class);
                shopIntent.putExtra("title", "wise商城");
                shopIntent.putExtra("url", wiseShopUrl);
                startActivity(shopIntent);
                break;
            default:
                break;
        }
    }


    // Signs in with a fixed account when no brand model was passed in
    private void getLogin() {
        // Posts the form to the sign-in endpoint. MobeilType joins the manufacturer and the
        // URL-decoded model with an underscore, and the serial number and app version go along as
        // well.
        OkHttpUtils.post()
                .url(ZillaApplication.getBaseUrl() + "/Authorize/SignIn")
                .addParams("Account", "13000000000")
                .addParams("Password", "PASSWORD_PLACEHOLDER")
                .addParams("LoginFromType", "Android")
                .addParams("MobeilType", Build.MANUFACTURER + "_" + URLDecoder.decode(Build.MODEL))
                .addParams("IMEI", MyUtils.getSerialNumber())
                .addParams("APPVersion", MyUtils.getVersionName(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }

                        Log.e(TAG, "onResponse: response received");
                        Gson gson = new Gson();
                        CommonModel<PositionModel> userModel = gson.fromJson(response, new
                                TypeToken<CommonModel<PositionModel>>() {
                                }.getType());
                        // Status handling shared by the requests here: 200 is success, 201 shows
                        // the server message, and 500 shows the background-error string. Any other
                        // status is ignored.
                        int status = userModel.getStatus();
                        if (200 == status) {
                            PositionModel content = userModel
                                    .getContent();
                            String accessToken = content.getAccessToken();

                            // Saves the session into UserConfig. The token stored here is the
                            // AccessToken header for the brand requests that initDatas fires next.
                            userConfig.setID(content.getCurrentUserId());
                            userConfig.setUniqueId(content.getUniqueId());
                            userConfig.setToken(accessToken);
                            userConfig.setUserName(content.getUserName());
                            userConfig.setUserPhone(content.getUserMobile());
                            userConfig.setPassword("PASSWORD_PLACEHOLDER");
                            CrashReport.setUserId("13000000000");

                            // The flag must be set before initDatas so the second run loads the
                            // in-app menus.
                            isISGOpen = true;
                            initDatas();
                        } else if (201 == status) {
                            Util.toastMsg(userModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == status) {
                            // A 403 clears auto-login and asks the user to sign in again.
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
                        // Network failures are told apart by text in the exception's string form.
                        // Errors matching neither pattern only print a stack trace.
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        } else if (e.toString().contains("500")) {
                            Util.toastMsg("服务器连接失败，请稍后再试");
                        }

                        e.printStackTrace();
                    }
                });
    }

    /**
     * Fetches the user's number and position for this brand and shows them in the header. It keeps
     * the result in userModel for the SDK page.
     */
    private void getUserInfoOfBrand(String brandID) {

        OkHttpUtils.get()
                .url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetCompanyUserInfo")
                .addParams("CompanyBrandId", brandID)
                .addHeader("AccessToken", userConfig.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getUserInfoOfBrand onResponse: response=" + response);

                        Gson gson = new Gson();
                        CommonModel<WorkBenchUserModel> commonModel = gson.fromJson(response,
                                new TypeToken<CommonModel<WorkBenchUserModel>>() {
                                }.getType());

                        int status = commonModel.getStatus();

                        if (200 == status) {
                            userModel = commonModel.getContent();

                            if (userModel != null) {

                                userConfig.setUserNo(userModel.getUserNo());
                                userConfig.setUserPosition(userModel.getUserPosition());

                                tvUserNo.setText(userModel.getUserNo());
                                tvUserPosition.setText(userModel.getUserPosition());

                                // Carries the signed-in name into userModel, so it appears in the
                                // userInfo JSON built later.
                                userModel.setAlUserName(userConfig.getUserName());
                            } else {
                                // A 200 response without content shows N/A in both header fields
                                // and leaves userModel null.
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
                });
    }

    /**
     * Turns the server's brand menu groups into grid rows. Each group becomes one header followed
     * by one item per menu whose ID is not 0. The items are marked in-app and their download and
     * opened flags are restored from preferences.
     */
    private void getModelInApp() {
        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        storeService.getBrandMenuList(new Callback<CommonModel<List<MenuContentModel>>>() {
            @Override
            public void success(CommonModel<List<MenuContentModel>> model, Response response) {
                int status = model.getStatus();
                if (200 == status) {
                    if (model.getContent() != null) {
                        for (MenuContentModel contentModel : model.getContent()) {
                            WorkBenchBrandSection section = new WorkBenchBrandSection(true,
                                    contentModel.getWorkMenuType(), "001");
                            // Remembers the group whose type name contains the fixed marker.
                            // getBrandAssem can then drop its header when both it and the external
                            // module list are empty.
                            if (contentModel.getWorkMenuType().contains("其它")) {
                                otherTypeSection = section;
                                otherModels = contentModel.getExecuteMenuList();
                            }
                            brandSections.add(section);
                            for (WorkBenchMenuModel model1 : contentModel.getExecuteMenuList()) {
                                if (model1.getId() != 0) {
                                    WorkBenchMenuModel menuModel = new WorkBenchMenuModel();
                                    menuModel.setId(model1.getId());
                                    // Concatenating with "" turns a null menu name into the text
                                    // "null" instead of a null reference.
                                    menuModel.setMenuName("" + model1.getMenuName());
                                    menuModel.setMenuPic(model1.getMenuPic());
                                    menuModel.setMenuUrl(model1.getMenuUrl());
                                    menuModel.setInApp(true);

                                    boolean hasDownloaded = SharedPreferenceService.getInstance()
                                            .get("hasDownload_" + menuModel.getId(), false);
                                    boolean hasOpen = SharedPreferenceService.getInstance()
                                            .get("hasOpen_" + menuModel.getId(), false);
                                    menuModel.setHasDownload(hasDownloaded);
                                    menuModel.setHasOpened(hasOpen);
                                    WorkBenchBrandSection section1 = new WorkBenchBrandSection(menuModel);
                                    brandSections.add(section1);
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                } else if (403 == status) {
                    // no message for 403
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }

                // Called on both outcomes, so the external modules load even when the menu request
                // fails or returns an error status.
                getBrandAssem(String.valueOf(companyBrandId));
            }

            @Override
            public void failure(RetrofitError error) {
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();

                getBrandAssem(String.valueOf(companyBrandId));
            }
        });
    }

    /**
     * Loads the brand's external modules, skipping core ones, and appends them after any in-app
     * sections. It then runs any pending automatic suite opening once. A modal progress dialog
     * covers the screen until the response or an error arrives.
     */
    private void getBrandAssem(String brandId) {
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在请求数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();


        OkHttpUtils
                .get()
                .url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetCompanyAssemList")
                .addParams("CompanyBrandId", brandId)
                .addParams("Phone", userConfig.getUniqueId())
                .addHeader("AccessToken", userConfig.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }

                        CommonModel<List<WorkBenchBrandAssemModel>> assemModel = new Gson().fromJson(
                                response, new TypeToken<CommonModel<List<WorkBenchBrandAssemModel>>>() {
                                }.getType());
                        int status = assemModel.getStatus();
                        if (200 == status) {
                            List<WorkBenchBrandAssemModel> assemModels = assemModel.getContent();
                            // The remembered header is removed when the content is null, or when
                            // both the module list and that section's own menus are empty. For
                            // example, an empty list with two other-menus keeps it, and an empty
                            // list with none removes it.
                            if (assemModels == null || (assemModels.isEmpty() && (otherModels == null || otherModels.isEmpty()))) {
                                brandSections.remove(otherTypeSection);
                            }

                            // A null content list is iterated as an empty one, so only the removal
                            // above applies.
                            for (WorkBenchBrandAssemModel model : assemModels != null ? assemModels : new ArrayList<WorkBenchBrandAssemModel>()) {
                                // Core modules are skipped, because the in-app menus already cover
                                // them.
                                if (model.isCore()) {
                                    continue;
                                }
                                WorkBenchMenuModel menuModel = new WorkBenchMenuModel();
                                menuModel.setId(model.getCompanyAssemId());
                                menuModel.setMenuName(model.getAssemName());
                                menuModel.setInApp(false);
                                menuModel.setMenuPic(model.getPhotoUrl());
                                menuModel.setAndroidKey(model.getAndroidKey());
                                menuModel.setDownloadAddress(model.getDownloadAddress());
                                menuModel.setDownloadiOS(model.getDownloadiOS());
                                menuModel.setAssemType(model.getAssemType());
                                menuModel.setAssemSign(model.getAssemSign());
                                // Web modules always count as downloaded. Other modules count as
                                // downloaded only if their Android package is installed.
                                if (model.getAssemType() != null && model.getAssemType().equals("2000100")) {
                                    menuModel.setHasDownload(true);
                                } else {
                                    menuModel.setHasDownload(checkApplicationIsExist
                                            (menuModel.getAndroidKey()));
                                }
                                menuModel.setHasInstalled(checkApplicationIsExist(menuModel
                                        .getAndroidKey()));
                                boolean hasOpen = SharedPreferenceService.getInstance()
                                        .get("hasOpen_" + menuModel.getId(), false);
                                menuModel.setHasOpened(hasOpen);

                                // Only the exact lowercase signs switch a module to in-app mode.
                                // Its downloaded flag is then read from preferences instead of
                                // from the package check.
                                if ("ubaby".equals(model.getAssemSign()) || "icheck".equals(model.getAssemSign())) {
                                    menuModel.setInApp(true);
                                    boolean hasDownloaded = SharedPreferenceService.getInstance()
                                            .get("hasDownload_" + menuModel.getId(), false);
                                    menuModel.setHasDownload(hasDownloaded);
                                }

                                WorkBenchBrandSection section1 = new WorkBenchBrandSection(menuModel);
                                brandSections.add(section1);

                                Log.e(TAG, "onResponse: model.getAssemSign()=" + menuModel.getAssemSign());
                                // For the baby module, the Android and iOS download addresses
                                // become the server and image URLs in userModel. The model is then
                                // serialized. replace renames every "UserNo" substring in that
                                // JSON to "UseNo", so the key reads "UseNo".
                                if ("ubaby".equalsIgnoreCase(menuModel.getAssemSign())) {
                                    Log.e(TAG, "onResponse: model.getDownloadAddress()=" + menuModel.getDownloadAddress());
                                    Log.e(TAG, "onResponse: model.getDownloadiOS()=" + menuModel.getDownloadiOS());
                                    // Skipped when the user-info response has not arrived yet.
                                    // userInfo then stays empty and the click handler refuses the
                                    // module.
                                    if (userModel != null) {
                                        userModel.setServerUrl(menuModel.getDownloadAddress());
                                        userModel.setImgServerUrl(menuModel.getDownloadiOS());
                                        userInfo = JsonUtil.objetcToJson(userModel);
                                        userInfo = userInfo.replace("UserNo", "UseNo");
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();

                            // One-shot automatic opening. The stored suite code picks an SDK page,
                            // and isAutoOpen is reset to false afterwards, so this runs only after
                            // the flag was set elsewhere.
                            boolean isAutoOpen = SharedPreferenceService.getInstance().get("isAutoOpen", false);
                            Log.e(TAG, "onResponse: isAutoOpen=" + isAutoOpen);
                            if (isAutoOpen) {
                                String suiteCode = SharedPreferenceService.getInstance().get("code", "");
                                Log.e(TAG, "onResponse: suiteCode=" + suiteCode);
                                if (suiteCode != null && !suiteCode.equals("")) {
                                    if (suiteCode.equalsIgnoreCase("ubaby")) {
                                        if (userModel == null || userModel.getServerUrl() == null || userModel.getServerUrl().isEmpty()) {
                                            Util.toastMsg("U小宝 接口地址为空，请联系管理员");
                                        } else {
                                            Intent intent = new Intent(context, SDK_WebApp.class);
                                            intent.putExtra("type", "baby");
                                            intent.putExtra("userInfo", userInfo);
                                            startActivity(intent);
                                        }
                                    } else if (suiteCode.equalsIgnoreCase("icheck")) {
                                        Intent intent = new Intent(context, SDK_WebApp.class);
                                        intent.putExtra("type", "iCheck");
                                        intent.putExtra("userInfo", "{\"eid\":1001}");
                                        startActivity(intent);
                                    } else if (!suiteCode.contains("workbench")) {
                                        Util.toastMsg("未找到对应的品牌套件，请联系管理员");
                                    }
                                } else {
                                    Util.toastMsg("套件标示码为空，请手动选择要打开的套件");
                                }
                                SharedPreferenceService.getInstance().put("isAutoOpen", false);
                            }


                        } else if (201 == status) {
                            Util.toastMsg(assemModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                });
    }

    /**
     * Fetches the shop URL for this brand and keeps it in wiseShopUrl for the shop tile. Only a
     * 200 response changes it.
     */
    private void getOnlineShopUrl(String brandId) {
        Log.e(TAG, "getOnlineShopUrl: userConfig.getUserPhone()=" + userConfig.getUserPhone());
        OkHttpUtils
                .get()
                .url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetEncryptionURL")
                .addParams("CompanyBrandId", brandId)
                .addParams("Phone", userConfig.getUniqueId())
                .addHeader("AccessToken", userConfig.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getOnlineShopUrl onResponse: response=" + response);

                        Gson gson = new Gson();
                        CommonModel<String> urlCommModel = gson.fromJson(response,
                                new TypeToken<CommonModel<String>>() {
                                }.getType());

                        int status = urlCommModel.getStatus();

                        if (200 == status) {
                            wiseShopUrl = urlCommModel.getContent();

                            Log.e(TAG, "onResponse: urlCommModel=" + urlCommModel.getContent());
                        } else if (201 == status) {
                            Util.toastMsg(urlCommModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }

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
                });
    }

    /**
     * Starts two independent requests. The first stores the web base URL in preferences. The
     * second reads the unread-message count from the brand's own API URL, using the token kept in
     * preferences.
     */
    private void getWebBaseUrl() {
        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        storeService.getWebBaseUrl(new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "onResponse: commonModel=" + commonModel);
                int status = commonModel.getStatus();
                if (200 == status) {
                    Log.e(TAG, "onResponse: urlCommModel=" + commonModel.getContent().toString());
                    // Stored as the content's string form under WebBaseUrl, which startIntentOfApp
                    // reads.
                    SharedPreferenceService.getInstance().put("WebBaseUrl", commonModel.getContent().toString());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

        OkHttpUtils
                .get()
                .url(workBenchBrandModel.getApiUrl() + "/api/Announcement/GetAnnouncementnum")
                .addHeader("AccessToken", SharedPreferenceService.getInstance().get("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getOnlineShopUrl onResponse: response=" + response);
                        Gson gson = new Gson();
                        CommonModel<Integer> commModel = gson.fromJson(response,
                                new TypeToken<CommonModel<Integer>>() {
                                }.getType());

                        int status = commModel.getStatus();

                        if (200 == status) {
                            int countMsg = commModel.getContent();
                            // This first fetch only marks a positive count in red. onResume's copy
                            // also resets the label when the count is zero.
                            if (countMsg > 0) {
                                tvMsgCenter.setText("未读（" + countMsg + "）");
                                tvMsgCenter.setTextColor(Color.RED);
                            }
                        } else if (201 == status) {
                            Util.toastMsg(commModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Opens an in-app module. A non-empty menu URL opens the web view, either with that absolute
     * URL plus token, timestamp and store parameters, or with the relative URL appended to
     * WebBaseUrl. An empty menu URL selects a native screen by menu ID.
     */
    private void startIntentOfApp(final WorkBenchMenuModel model) {
        Log.e(TAG, "startIntentOfApp: model.getMenuUrl()=" + model.getMenuUrl());
        if (!model.getMenuUrl().isEmpty()) {
            String webBaseUrl = SharedPreferenceService.getInstance().get("WebBaseUrl", "");
            // The base URL must exist and start with "http" even for absolute menu URLs, because
            // this check runs before the branch.
            if (webBaseUrl == null || webBaseUrl.isEmpty() || !webBaseUrl.startsWith("http")) {
                Toast.makeText(context, "Url为空，请联系管理员", Toast.LENGTH_SHORT).show();
                return;
            }
            // Menu 102 is refused on Calendar days 2 through 5, which are Monday to Thursday. It
            // may be opened from Friday through Sunday.
            if (model.getId() == 102) {
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                if (dayOfWeek == 2 || dayOfWeek == 3 || dayOfWeek == 4 || dayOfWeek == 5) {
                    Util.toastMsg("每周的周五至周日3天可提报缺货");
                    return;
                }
            }
            Intent intent = new Intent(context, WorkBenchWebViewActivity.class);
            intent.putExtra("title", model.getMenuName());
            intent.putExtra("workBenchBrandModel", workBenchBrandModel);
            if (model.getMenuUrl().contains("https://") || model.getMenuUrl().contains("http://")) {
                String url = model.getMenuUrl();
                if (url.endsWith("?") || url.endsWith("&")) {
                    url = model.getMenuUrl();
                } else {
                    url = url + (url.contains("?") ? "&" : "?");
                }
                // v is the current time in milliseconds, so every open gets a distinct URL.
                url = url + "token=" + SharedPreferenceService.getInstance().get("token", "") +
                        "&v=" + DateTime.now().toDate().getTime() +
                        "&storeId=" + SharedPreferenceService.getInstance().get("StoreId", "");
                intent.putExtra("url", url);
                intent.putExtra("modelId", model.getId());
            } else {
                intent.putExtra("url", webBaseUrl + model.getMenuUrl() + "?UserId=" + SharedPreferenceService
                        .getInstance().get("PromoterUserId", ""));
            }
            startActivity(intent);
        } else {
            Log.i(TAG, "modelId= " + model.getId());

            // Store ID and brand code come from preferences, with "" as the default.
            final String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
            final String brandCode = SharedPreferenceService.getInstance().get("brandCode", "");
            Intent intent;

            switch (model.getId()) {
                case 1:
                    startActivity(new Intent(context, AttendanceNewActivity.class));
                    break;
                case 2:
                    intent = new Intent(context, StoreVisitActivity.class);
                    // True only when the brand name equals one of the two fixed names compared
                    // here.
                    boolean isDaWang = "大王".equals(workBenchBrandModel.getName()) || "大王DSR".equals
                            (workBenchBrandModel.getName());
                    intent.putExtra("isDaWang", isDaWang);
                    startActivity(intent);
                    break;
                case 3:
                    startActivity(new Intent(context, WagesActivity.class));
                    break;
                case 5:
                    intent = new Intent(context, SubBrandSalesActivity.class);
                    intent.putExtra("code", workBenchBrandModel.getCode());
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                    startActivity(intent);
                    break;
                case 23:
                    startActivity(new Intent(context, StockSearchStoreSelectActivity.class));
                    break;
                case 50:
                    // IDs 50 and 55 are web-only functions, so reaching this native switch only
                    // shows a toast.
                    Util.toastMsg("该功能使用 H5 实现，请联系管理员");
                    break;
                case 6:
                    intent = new Intent(context, SubBrandStockOutActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 7:
                    startActivity(new Intent(context, SalesSelectStoreActivity.class));
                    break;
                case 27:
                    startActivity(new Intent(context, VerificationLeavePostActivity.class));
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
                case 12:
                    startActivity(new Intent(context, ExpenseListActivity.class));
                    break;
                case 11:
                    startActivity(new Intent(context, VacationActivity.class));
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
                case 16:
                    intent = new Intent(context, SalesCommitListActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 17:
                    startActivity(new Intent(context, DailyTaskActivity.class));
                    break;
                case 18:
                    startActivity(new Intent(context, SingleStoreSelectActivity.class));
                    break;
                case 24:
                    intent = new Intent(context, SubBrandStockOutActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    // IDs 24 and 25 reuse the screens of IDs 6 and 8 with isCount set.
                    intent.putExtra("isCount", true);
                    startActivity(intent);
                    break;
                case 25:
                    intent = new Intent(context, StockOutQueryActivity.class);
                    intent.putExtra("isCount", true);
                    startActivity(intent);
                    break;
                case 19:
                    // One brand code sends the user to SfaBridgeActivity's replenish page instead
                    // of the procurement list. ID 47 makes the same split for the gift report.
                    if (brandCode.equals("Henkel")) {
                        intent = SfaBridgeActivity.goReplenishManagePage(context, storeId);
                    } else {
                        intent = new Intent(context, ProcurementSalesListActivity.class);
                        intent.putExtra("storeId", storeId);
                        intent.putExtra("canEdit", true);
                    }
                    startActivity(intent);
                    break;
                case 20:
                    intent = new Intent(context, SubBrandStockActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 21:
                    intent = new Intent(context, StoreListActivity.class);
                    intent.putExtra("fromLogin", false);
                    startActivity(intent);
                    break;
                case 22:
                    startActivity(new Intent(context, StoreSearchSelectActivity.class));
                    break;
                case 26:
                    startActivity(new Intent(context, VerificationAttendanceActivity.class));
                    break;
                case 28:
                    startActivity(new Intent(context, VerificationScheduleStoresActivity.class));
                    break;
                case 29:
                    intent = new Intent(context, SubBrandPosActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 60:
                    startActivity(new Intent(context, SubBrandPosActivity.class));
                    break;
                case 61:
                    intent = new Intent(context, SubBrandPosActivity.class);
                    // IDs 61 and 63 open the same screen as 29 and 60 with isHanGao set. Of those
                    // four, only 29 and 61 pass the store ID.
                    intent.putExtra("isHanGao", true);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 41:
                    intent = new Intent(context, WillExpireListActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 43:
                    intent = new Intent(context, SalesShelfReportActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 59:
                    startActivity(new Intent(context, QuestionnaireQueryActivity.class));
                    break;
                case 45:
                    intent = new Intent(context, SubBrandRowActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                    startActivity(intent);
                    break;
                // IDs 100 to 102 do nothing here. They only act through a menu URL, and 102 is the
                // one gated by weekday above.
                case 100:
                case 101:
                    break;
                case 102:
                    break;
                case 47:
                    if (brandCode.equals("Henkel")) {
                        intent = SfaBridgeActivity.goGiftReportPage(context, storeId);
                    } else {
                        intent = new Intent(context, SalesGiftUseReportActivity.class);
                        intent.putExtra("storeId", storeId);
                    }
                    startActivity(intent);
                    break;
                case 49:
                    intent = new Intent(context, AttendanceRecordsActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 51:
                    intent = new Intent(context, IntegralManagerActivity.class);
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                    startActivity(intent);
                    break;
                case 52:
                    intent = new Intent(context, SalesReachedCheckBrandActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                    startActivity(intent);
                    break;
                case 53:
                    intent = new Intent(context, SalesReachedCheckActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                    startActivity(intent);
                    break;
                case 54:
                    startActivity(new Intent(context, UserVisitCheckActivity.class));
                    break;
                case 85:
                    startActivity(new Intent(context, BlackGoodsAllocateActivity.class));
                    break;
                case 72:
                    startActivity(new Intent(context, WeeklySalesSelectStoreActivity.class));
                    break;
                case 66:
                    startActivity(new Intent(context, SubBrandRetailActivity.class));
                    break;
                case 63:
                    startActivity(new Intent(context, SubBrandPosActivity.class).putExtra("isHanGao", true));
                    break;
                case 64:
                    intent = new Intent(context, SubBrandRetailActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 69:
                    intent = new Intent(context, SubBrandWeeklySalesActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                    // canSelectWeek is false, so this screen opens without week selection.
                    intent.putExtra("canSelectWeek", false);
                    startActivity(intent);
                    break;
                case 74:
                    intent = new Intent(context, SubBrandSalesActivity.class);
                    intent.putExtra("code", workBenchBrandModel.getCode());
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                    // isSalesTotal reuses the sales screens of IDs 5 and 7 for totals.
                    intent.putExtra("isSalesTotal", true);
                    startActivity(intent);
                    break;
                case 75:
                    intent = new Intent(context, SalesSelectStoreActivity.class);
                    intent.putExtra("isSalesTotal", true);
                    startActivity(intent);
                    break;
                case 55:
                    Util.toastMsg("该功能使用 H5 实现，请联系管理员");
                    break;
                case 56:
                    intent = new Intent(context, SubBrandPriceActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                    // IDs 56 and 57 share the price screens, told apart by isPriceSearch.
                    intent.putExtra("isPriceSearch", false);
                    startActivity(intent);
                    break;
                case 57:
                    intent = new Intent(context, PriceSearchStoreSelectActivity.class);
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                    intent.putExtra("isPriceSearch", true);
                    startActivity(intent);
                    break;
                // Any unmapped ID only shows a toast.
                default:
                    Util.toastMsg("该功能正在开发中");
                    break;
            }
        }
    }


    /**
     * Reports whether the package manager knows the package. GET_UNINSTALLED_PACKAGES also counts
     * packages that were uninstalled but kept their data. A null or empty name, or
     * NameNotFoundException, gives false.
     */
    private boolean checkApplicationIsExist(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        ApplicationInfo info;
        try {
            PackageManager manager = getPackageManager();
            info = manager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            Log.e(TAG, "checkApplication: info=" + info.packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "checkApplication: e=" + e.toString());
            return false;
        }
    }

    /**
     * Launches the first launcher activity of an installed package, passing the user's phone and
     * an idCard extra. Nothing starts when the package is missing or has no launcher activity.
     */
    private void openAppByPackageName(String packageName) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Util.toastMsg("打开失败，应用还未安装");
        }

        if (pi == null) {
            Util.toastMsg("打开失败，应用还未安装");
            return;
        }

        // Queries the launcher activities of that package only. The first match becomes the
        // explicit component of the launch intent.
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pi.packageName);

        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        ResolveInfo resolveInfo = resolveInfoList == null || resolveInfoList.isEmpty() ? null : resolveInfoList.get(0);
        if (resolveInfo != null) {
            String packageName1 = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            Log.e(TAG, "openAppByPackageName: =" + userConfig.getAccount());
            intent.putExtra("phone", userConfig.getUserPhone());
            intent.putExtra("idCard", "yes");
            ComponentName cn = new ComponentName(packageName1, className);
            intent.setComponent(cn);
            startActivity(intent);
        }
    }


    /**
     * Opens a valid web download address in any app that handles ACTION_VIEW. resolveActivity
     * guards against a device with no such app, which would otherwise make startActivity throw.
     */
    private void openDownloadIntent(WorkBenchMenuModel model) {
        if (Patterns.WEB_URL.matcher(model.getDownloadAddress()).matches()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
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

    /**
     * Refreshes the unread count every time the screen returns to the foreground. Unlike the first
     * fetch in getWebBaseUrl, it restores the default label and black text when the count is zero
     * or less.
     */
    @Override
    public void onResume() {
        super.onResume();

        OkHttpUtils
                .get()
                .url(workBenchBrandModel.getApiUrl() + "/api/Announcement/GetAnnouncementnum")
                .addHeader("AccessToken", SharedPreferenceService.getInstance().get("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getOnlineShopUrl onResponse: response=" + response);
                        Gson gson = new Gson();
                        CommonModel<Integer> commModel = gson.fromJson(response,
                                new TypeToken<CommonModel<Integer>>() {
                                }.getType());

                        int status = commModel.getStatus();

                        if (200 == status) {
                            int countMsg = commModel.getContent();
                            if (countMsg > 0) {
                                tvMsgCenter.setText("未读（" + countMsg + "）");
                                tvMsgCenter.setTextColor(Color.RED);
                            } else {
                                tvMsgCenter.setText("消息中心");
                                tvMsgCenter.setTextColor(Color.BLACK);
                            }
                        } else if (201 == status) {
                            Util.toastMsg(commModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }

                    // Errors are ignored, and the message tile keeps its previous text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
}
