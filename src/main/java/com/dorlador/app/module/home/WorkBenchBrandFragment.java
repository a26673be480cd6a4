/*
 * Shows the brands the current user can work with and opens the chosen one. initDatas shows a
 * progress dialog and either signs in by mobile number through getLogin, which fills UserConfig
 * and then loads brands, or loads brands directly with the stored token. getWorkBenchBrands fills
 * the list and may open a brand at once: the single brand when auto-open is off, or the brand
 * whose code matches the stored isgId when it is on. openDetails either starts the brand details
 * screen or, for a core brand, points ZillaApi.NormalRestAdapter at that brand's API and logs in
 * there through login, whose callback starts the next screen.
 */
package com.dorlador.app.module.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.Util.RetrofitUtil;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.PositionModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import com.dorlador.app.module.workbench.adapter.WorkBenchBrandAdapter;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.common.util.Md5;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 工作台
 */
@InjectLayout(R.layout.fragment_tab_work_bench_brand)
public class WorkBenchBrandFragment extends BaseFragment {

    /**
     * View fields filled by WorkBenchBrandFragment$$ViewInjector; they stay null until inject has
     * run.
     */
    TextView tvTitle;
    ListView listView;
    Toolbar toolbar;
    TextView tool_back_title;
    ImageView backImage;



    /**
     * 品牌列表适配器
     */
    private WorkBenchBrandAdapter adapter;
    /**
     * Shared progress dialog: initDatas and openDetails each create a new one, and every network
     * callback dismisses whichever instance the field holds at that moment.
     */
    private ProgressDialog proDia;
    private Context context;
    /**
     * Holds the account, token and user data; getLogin writes them here and getWorkBenchBrands
     * reads the token through a new UserConfig on the same context.
     */
    private UserConfig userConfig;
    /**
     * Backing list for the adapter and source for item clicks; getWorkBenchBrands replaces the
     * reference, which is why it also builds a new adapter over the new list.
     */
    private List<WorkBenchBrandModel> workBenchModels = new ArrayList<>();
    /**
     * API root of the chosen core brand, its apiUrl plus "/api"; set in openDetails and reused by
     * setHttpRequestToken when it rebuilds the adapter.
     */
    private String baseUrl;
    /**
     * Brand being opened; set by a list click or by auto-open, then read by openDetails and by the
     * login callback when it starts the next screen.
     */
    private WorkBenchBrandModel workBenchBrandModel;
    /**
     * Copied from the "isAutoOpen" preference on each successful brand load and decides whether a
     * brand is opened without a tap.
     */
    private boolean isAutoOpen = false;
    private static final String TAG = "WorkBenchBrandFragment";

    @Override
    protected void initViews() {
        // context and userConfig are set here and read later by initDatas and by the network
        // callbacks.
        context = getActivity();
        tvTitle.setText(R.string.app_name);
        // Both the back title and the back image close the host activity.
        tool_back_title.setOnClickListener(v -> {
            getActivity().finish();
        });
        backImage.setOnClickListener(v -> {
            getActivity().finish();
        });
        userConfig = new UserConfig(context);
        // The adapter starts over the empty list; getWorkBenchBrands swaps in a new adapter once
        // data arrives.
        adapter = new WorkBenchBrandAdapter(context, workBenchModels);
        listView.setAdapter(adapter);
        //某一个品牌详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // position indexes workBenchModels, the list the current adapter was built on,
                // since both are replaced together.
                workBenchBrandModel = workBenchModels.get(position);
                openDetails();
            }
        });
    }

    /**
     * Signs in by account only, using the static mobile from WorkBenchTabActivity, with a sign
     * equal to the MD5 of the mobile followed by "Android", plus device maker_model, serial number
     * and app version. On status 200 it copies id, unique id, token, name and phone into
     * userConfig and chains to getWorkBenchBrands, which sends that token.
     */
    private void getLogin() {
        Md5 md = new Md5();
        userConfig.setAccount(WorkBenchTabActivity.mobile);
        OkHttpUtils.post().url(ZillaApplication.getBaseUrl() + "/Authorize/SignIn")
                .addParams("Account", WorkBenchTabActivity.mobile).addParams("sign", md.getMD5ofStr(WorkBenchTabActivity.mobile + "Android"))
                .addParams("LoginFromType", "Android").addParams("MobeilType", Build.MANUFACTURER + "_" + URLDecoder.decode(Build.MODEL))
                .addParams("IMEI", MyUtils.getSerialNumber()).addParams("APPVersion", MyUtils.getVersionName(context))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "onResponse: response received");
                // The body is parsed as a CommonModel wrapping a PositionModel and the branch is
                // chosen by its status field; a status other than 200, 201, 403 or 500 just leaves
                // the dialog closed.
                CommonModel<PositionModel> commonModel = new Gson().fromJson(response, new TypeToken<CommonModel<PositionModel>>() {
                }.getType());

                int status = commonModel.getStatus();
                if (200 == status) {
                    PositionModel positionModel = commonModel.getContent();
                    String token = positionModel.getAccessToken();
                    userConfig.setID(positionModel.getCurrentUserId());
                    userConfig.setUniqueId(positionModel.getUniqueId());
                    userConfig.setToken(token);
                    userConfig.setUserName(positionModel.getUserName());
                    userConfig.setUserPhone(positionModel.getUserMobile());
                    // Crash reports are tagged with the mobile number before the brand list is
                    // requested.
                    CrashReport.setUserId(WorkBenchTabActivity.mobile);
                    getWorkBenchBrands();
                } else if (201 == status) {
                    //无效
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if (403 == status) {
                    // On 403 the saved auto-login is cleared and the host activity is replaced by
                    // the login screen.
                    Util.toastMsg(R.string.relogin);
                    UserConfig.getInstance().clearAutoLogin();
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "onError: e="+e );
                // Errors are told apart by the exception text: a connection failure or any text
                // containing "500" gets a toast, other errors are only logged.
                if (e.toString().contains("Failed to connect to")) {
                    Util.toastMsg("服务器连接失败，请检查网络设置");
                } else if (e.toString().contains("500")) {
                    Util.toastMsg("服务器连接失败，请稍后再试");
                }
                e.printStackTrace();
            }
        });
    }


    @Override
    protected void initDatas() {
        // The dialog stays up until one of the request callbacks dismisses it; tapping outside
        // does not close it.
        proDia = new ProgressDialog(context);
        proDia.setTitle("温馨提示");
        proDia.setMessage("正在获取数据......");
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        // A non-null static mobile leads to a sign-in before the brand load; when it is null the
        // brands are loaded with the token already in UserConfig and the back title text is
        // emptied.
        if (WorkBenchTabActivity.mobile!=null){
            getLogin();
        }else {
            getWorkBenchBrands();
            tool_back_title.setText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same TAG, bracketing the time the page
        // is shown.
        StatService.onPageStart(context, TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(context, TAG);
    }

    /**
     * Loads the brand list with the AccessToken header and may open a brand at once. Example: with
     * three brands, isAutoOpen true and isgId "abc", a brand whose code is "ABC" matches, since
     * the compare ignores case, and is opened; with no match a toast asks the user to pick one.
     * With one brand and isAutoOpen false that brand is opened straight away.
     */
    private void getWorkBenchBrands() {
        OkHttpUtils.get().url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetCompanyBrandList")
                .addHeader("AccessToken", new UserConfig(context).getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // The old items are dropped before the status is checked; on 200 the reference is
                // then replaced by the parsed list.
                workBenchModels.clear();
                CommonModel<List<WorkBenchBrandModel>> commonModel = new Gson().fromJson(response, new TypeToken<CommonModel<List<WorkBenchBrandModel>>>() {
                }.getType());
                int status = commonModel.getStatus();
                if (200 == status) {
                    workBenchModels = commonModel.getContent();
                    SharedPreferenceService mSp = SharedPreferenceService.getInstance();
                    // The auto-open flag and target brand code are read from shared preferences on
                    // each load, with false and an empty string as defaults.
                    isAutoOpen = mSp.get("isAutoOpen", false);
                    String isgId = mSp.get("isgId", "");
                    // A null or empty content list falls through to the empty-data toast.
                    if (workBenchModels != null && workBenchModels.size() != 0) {
                        // A single brand is opened directly unless auto-open is on, in which case
                        // its code must equal isgId ignoring case.
                        if (workBenchModels.size() == 1) {
                            adapter = new WorkBenchBrandAdapter(context, workBenchModels);
                            listView.setAdapter(adapter);
                            if (isAutoOpen) {
                                if (isgId != null && !isgId.equals("")) {
                                    workBenchBrandModel = workBenchModels.get(0);
                                    if (workBenchBrandModel.getIshanggangCode() != null
                                            && workBenchBrandModel.getIshanggangCode().equalsIgnoreCase(isgId)) {
                                        openDetails();
                                    } else {
                                        Util.toastMsg("未找到对应的品牌，请手动选择品牌或者联系管理员");
                                    }
                                } else {
                                    Util.toastMsg("品牌标示码为空，无法自动跳转，请手动选择品牌");
                                }
                            } else {
                                workBenchBrandModel = workBenchModels.get(0);
                                openDetails();
                            }
                        } else {
                            adapter = new WorkBenchBrandAdapter(context, workBenchModels);
                            listView.setAdapter(adapter);
                            // Without auto-open several brands are only listed and the user picks
                            // one by tapping.
                            if (isAutoOpen) {
                                if (isgId != null && !isgId.equals("")) {
                                    // flag stays true until a brand matches; the loop opens the
                                    // first match and stops, so with duplicate codes the earliest
                                    // brand wins.
                                    boolean flag = true;
                                    for (WorkBenchBrandModel workBenchModel : workBenchModels) {
                                        Log.e(TAG, "onResponse: workBenchModel.getIshanggangCode()="+workBenchModel.getIshanggangCode() );
                                        if (workBenchModel.getIshanggangCode() != null
                                                && workBenchModel.getIshanggangCode().equalsIgnoreCase(isgId)) {
                                            flag = false;
                                            workBenchBrandModel = workBenchModel;
                                            openDetails();
                                            break;
                                        }
                                    }
                                    if (flag) {
                                        Util.toastMsg("未找到对应的品牌，请手动选择品牌或者联系管理员");
                                    }
                                } else {
                                    Util.toastMsg("品牌标示码为空，无法自动跳转，请手动选择品牌");
                                }
                            }
                        }
                    } else {
                        Util.toastMsg("品牌数据为空，请联系管理员");
                    }
                } else if (201 == status) {
                    //无效
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if (403 == status) {
                    //token登陆异常
                    UserConfig.getInstance().clearAutoLogin();
                    // Unlike getLogin, a 403 here clears auto-login and shows the message but
                    // stays on this screen.
                    Util.toastMsg(R.string.relogin);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // Only connection failures are shown to the user; any other error is just printed.
                if (e.toString().contains("Failed to connect to")) {
                    Util.toastMsg("服务器连接失败，请检查网络设置");
                }
                e.printStackTrace();
            }
        });
    }

    //打开详情
    private void openDetails() {
        // Needs workBenchBrandModel to be set. A core brand gets a new dialog, its API root and
        // code saved to preferences, the shared REST adapter moved to that root, and a login
        // there; any other brand opens the details activity at once with hasCore false.
        if (workBenchBrandModel.isCore()) {
            //核心品牌：切换到品牌接口地址后登录
            proDia = new ProgressDialog(context);
            proDia.setTitle(R.string.submittingdata);
            proDia.setMessage(this.getString(R.string.pleasewait));
            proDia.onStart();
            proDia.setCanceledOnTouchOutside(false);
            proDia.show();

            baseUrl = workBenchBrandModel.getApiUrl() + "/api";
            SharedPreferenceService.getInstance().put("brandUrl", baseUrl);
            //存入brandcode
            SharedPreferenceService.getInstance().put("brandCode", workBenchBrandModel.getCode());
            // The interceptor adds nothing, so the login goes out without token headers;
            // setHttpRequestToken replaces this adapter after a successful login.
            ZillaApi.NormalRestAdapter = RetrofitUtil.getMyRestAdapter(baseUrl, new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {

                }
            });
            // The account is the value getLogin stored in userConfig.
            login(userConfig.getAccount(), "<PASSWORD>", "Android", MyUtils.getVersionName(context));
        } else {

            //跳转到品牌详情页面
            Intent intent = new Intent();
            intent.setClass(context, WorkBenchBrandDetailsActivity.class);
            intent.putExtra("workBenchBrandModel", workBenchBrandModel);
            // A jpush extra on the host intent is forwarded and then removed from it, so it is
            // handed on only once.
            String jpush = getActivity().getIntent().getStringExtra("jpush");
            if (jpush != null) {
                intent.putExtra("jpush", jpush);
            }
            intent.putExtra("hasCore", false);
            startActivity(intent);
            getActivity().getIntent().removeExtra("jpush");
            // The host activity is finished only when the static mobile is set, the same condition
            // that chose the sign-in path in initDatas.
            if (WorkBenchTabActivity.mobile != null) {
                getActivity().finish();
            }
        }

    }

    /**
     * @param token   登录返回的AccessToken
     * @param storeId 用户门店ID
     */
    private void setHttpRequestToken(final String token, final String storeId) {
        // Rebuilds the shared adapter on baseUrl with headers added to each request: an optional
        // User-Agent from preferences, the AccessToken and the StoreId. The preference reads run
        // per request, while storeId is fixed when this adapter is built.
        ZillaApi.NormalRestAdapter = RetrofitUtil.getMyRestAdapter(baseUrl, new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                String ua = SharedPreferenceService.getInstance().get("userAgent", "");
                if (!TextUtils.isEmpty(ua)) {
                    request.addHeader("User-Agent", ua);
                }
                request.addHeader("AccessToken", SharedPreferenceService.getInstance().get("token", token)); // the latest sign-in's
                request.addHeader("StoreId", storeId);
            }
        });
    }

    /**
     * Logs in through LoginService on the current NormalRestAdapter, so openDetails must already
     * have pointed it at the brand's API root.
     */
    private void login(final String account, String password, String loginFromType, String appVersion) {
        ZillaApi.NormalRestAdapter.create(LoginService.class).LoginAccount(account, password,
                loginFromType, appVersion, Build.MANUFACTURER + "_" + URLDecoder.decode(Build.MODEL),
                MyUtils.getSerialNumber(), new Callback<CommonModel<PositionModel>>() {
                    @Override
                    public void success(CommonModel<PositionModel> commonModel, Response arg1) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        int status = commonModel.getStatus();
                        Log.e(TAG, "success: status=" + status);
                        if (200 == status) {
                            Log.e(TAG, "success: workBenchBrandModel.getName()="+workBenchBrandModel.getName() );
                            // The brand name becomes the analytics channel before
                            // StatService.start is called.
                            StatService.setAppChannel(context, workBenchBrandModel.getName(), true);
                            StatService.start(context);


                            PositionModel position = commonModel.getContent();
                            String token = position.getAccessToken();
                            String postion = position.getRoleType();
                            // The role type is kept both in the static
                            // AppConstant.POSITIONTYPE_CURRENT and in preferences.
                            AppConstant.POSITIONTYPE_CURRENT = postion;
                            SharedPreferenceService.getInstance().put("roleTypeCode", postion);
                            SharedPreferenceService.getInstance().put("username", account);
                            SharedPreferenceService.getInstance().put("token", token);
                            // The token is saved before the adapter is rebuilt, so the new headers
                            // carry this login's values.
                            setHttpRequestToken(token, position.getStoreId());
                            SharedPreferenceService.getInstance().put("PromoterUserId",
                                    position.getCurrentUserId());
                            SharedPreferenceService.getInstance().put("UserName", position.getUserName());

                            // Preferences and the adapter are updated even when the fragment is
                            // detached; only the navigation is skipped, since getActivity()
                            // returns null then.
                            if (getActivity() == null) {
                                return;
                            }
                            Intent intent = new Intent();
                            String jpush = getActivity().getIntent().getStringExtra("jpush");
                            if (jpush != null) {
                                intent.putExtra("jpush", jpush);
                                // With a jpush payload the next activity is started with the
                                // new-task flag.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // IsStoreChose 0 saves the store from the response and opens the
                            // details screen; any other value opens StoreListActivity with
                            // fromLogin true.
                            if (position.getIsStoreChose() == 0) {
                                SharedPreferenceService.getInstance().put("StoreId",
                                        position.getStoreId());
                                SharedPreferenceService.getInstance().put("StoreName",
                                        position.getStoreName());
                                SharedPreferenceService.getInstance().put("StoreAddress",
                                        position.getStoreAddress());
                                intent.setClass(context, WorkBenchBrandDetailsActivity.class);
                            } else {
                                intent.setClass(context, StoreListActivity.class);
                                intent.putExtra("fromLogin", true);
                            }
                            intent.putExtra("workBenchBrandModel", workBenchBrandModel);
                            intent.putExtra("hasCore", true);
                            startActivity(intent);
                        } else if (201 == status) {
                            //无效
                            Util.toastMsg(commonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == status) {
                            //token登陆异常
                            UserConfig.getInstance().clearAutoLogin();
                            Util.toastMsg(R.string.relogin);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        // The error message is shown as a toast and the error is then passed to
                        // ZillaApi.dealNetError.
                        Util.toastMsg(error.getMessage());
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }
}
