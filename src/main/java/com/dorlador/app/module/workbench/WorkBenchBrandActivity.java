/*
 * Lists the brands returned by the server's company-brand endpoint and opens the one the user
 * picks. initViews sets up the list and its click handler. initDatas shows a progress dialog and
 * fetches the brands using the stored token, then swaps in a new adapter when data arrives. A
 * brand not flagged as core opens its details screen directly. A core brand repoints the shared
 * Retrofit adapter at that brand's API, signs in there with the stored account, saves the session
 * values returned, and opens either the details screen or a store picker. workBenchBrandModel and
 * proDia are shared between these paths.
 */
package com.dorlador.app.module.workbench;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.Util.RetrofitUtil;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.PositionModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.workbench.adapter.WorkBenchBrandAdapter;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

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

@InjectLayout(R.layout.activity_work_bench_brand)
public class WorkBenchBrandActivity extends BaseActivity {
    private static final String TAG = WorkBenchBrandActivity.class.getSimpleName();


    /**
     * Set in initViews; initDatas and all callbacks use it, so initViews must run first.
     */
    private Context context;
    private UserConfig userConfig;
    private ProgressDialog proDia;
    private WorkBenchBrandAdapter adapter;
    /**
     * Holds the last tapped brand; the login callback reads it after the network call returns.
     */
    private WorkBenchBrandModel workBenchBrandModel;
    /**
     * Starts empty so the list can be bound before any data arrives.
     */
    private List<WorkBenchBrandModel> workBenchModels = new ArrayList<>();
    /**
     * Set in openDetails, and setHttpRequestToken reuses it after login.
     */
    private String baseUrl;

    /**
     * Package-private so the view injector can assign these fields.
     */
    TextView tvTitle;
    ListView listView;
    Toolbar toolbar;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText(R.string.app_name);
        userConfig = new UserConfig(context);
        adapter = new WorkBenchBrandAdapter(context, workBenchModels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes into the same list object the current adapter shows, so the
                // tapped row and the model match.
                workBenchBrandModel = workBenchModels.get(position);
                openDetails();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Touching outside cannot close the dialog; only the response or error callback dismisses
        // it.
        proDia = new ProgressDialog(context);
        proDia.setTitle("温馨提示");
        proDia.setMessage("正在获取数据......");
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        getWorkBenchBrands();
    }

    private void getWorkBenchBrands() {
        OkHttpUtils
                .get()
                .url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetCompanyBrandList")
                .addHeader("AccessToken", new UserConfig(context).getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: response=" + response);
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        // Empties the list the current adapter holds; on a 200 status the field is
                        // then pointed at the parsed list instead.
                        workBenchModels.clear();
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds
                        // WorkBenchBrandModel objects rather than maps.
                        CommonModel<List<WorkBenchBrandModel>> commonModel = gson.fromJson(response,
                                new TypeToken<CommonModel<List<WorkBenchBrandModel>>>() {
                                }.getType());
                        // The branch follows the status in the body, not the HTTP code. A 200 with
                        // empty content shows a toast, 201 shows the server message, 500 shows a
                        // generic error, 403 drops the saved token, and any other status does
                        // nothing.
                        int code = commonModel.getStatus();
                        if (200 == code) {
                            workBenchModels = commonModel.getContent();
                            if (workBenchModels != null && workBenchModels.size() != 0) {
                                Log.e(TAG, "onResponse: workBenchModels.size()=" + workBenchModels.size());
                                // A new adapter is needed because the field now refers to a
                                // different list object than the old adapter was given.
                                adapter = new WorkBenchBrandAdapter(context, workBenchModels);
                                listView.setAdapter(adapter);
                            } else {
                                Util.toastMsg("品牌数据为空，请联系管理员");
                            }

                        } else if (201 == code) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (500 == code) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == code) {
                            // This needs initUserConfig to have run earlier in the process,
                            // because getInstance is null otherwise.
                            UserConfig.getInstance().clearAutoLogin();
                            Util.toastMsg(R.string.relogin);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        // Only connection failures are reported to the user; every other error is
                        // only printed.
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        }
                        e.printStackTrace();
                    }
                });
    }


    private void openDetails() {
        // Only core brands need a sign-in against their own API before they can be opened.
        if (workBenchBrandModel.isCore()) {
            proDia = new ProgressDialog(context);
            proDia.setTitle(R.string.submittingdata);
            proDia.setMessage(getString(R.string.pleasewait));
            proDia.onStart();
            proDia.setCanceledOnTouchOutside(false);
            proDia.show();
            // For example, an apiUrl of "host" becomes "host/api", and this address is also saved
            // for later requests.
            baseUrl = workBenchBrandModel.getApiUrl() + "/api";
            SharedPreferenceService.getInstance().put("brandUrl", baseUrl);
            SharedPreferenceService.getInstance().put("brandCode", workBenchBrandModel.getCode());
            // The sign-in request goes out without extra headers; after success,
            // setHttpRequestToken replaces this adapter with one that adds them.
            ZillaApi.NormalRestAdapter = RetrofitUtil.getMyRestAdapter(baseUrl, new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {

                }
            });
            // Signs in with the stored account, sending the device type and the app's version name
            // along with it.
            login(userConfig.getAccount(), "PASSWORD_PLACEHOLDER", "Android", MyUtils.getVersionName(context));
        } else {
            Intent intent = new Intent();
            intent.setClass(context, WorkBenchBrandDetailsActivity.class);
            intent.putExtra("workBenchBrandModel", workBenchBrandModel);
            intent.putExtra("hasCore", false);
            startActivity(intent);
        }
    }

    /**
     * The interceptor runs on every request and reads userAgent and token from
     * SharedPreferenceService each time, so a newer saved token takes effect; the token argument
     * is used only when nothing is saved, while storeId is fixed when this method is called.
     */
    private void setHttpRequestToken(final String token, final String storeId) {
        ZillaApi.NormalRestAdapter = RetrofitUtil.getMyRestAdapter(baseUrl, new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                String userAgent = SharedPreferenceService.getInstance().get("userAgent", "");
                // The User-Agent header is added only when one has been saved.
                if(!TextUtils.isEmpty(userAgent)){
                    request.addHeader("User-Agent", userAgent);

                }
                request.addHeader("AccessToken", SharedPreferenceService.getInstance().get("token", token)); // the latest sign-in's
                request.addHeader("StoreId", storeId);
            }
        });
    }


    private void login(final String userName, final String password, String deviceType, String version) {

        // The device string joins the manufacturer and the URL-decoded model; for example, "Acme"
        // and "X%201" give "Acme_X 1".
        ZillaApi.NormalRestAdapter.create(LoginService.class).LoginAccount(userName, password, deviceType, version,
                Build.MANUFACTURER + "_" + URLDecoder.decode(Build.MODEL),
                MyUtils.getSerialNumber(),
                new Callback<CommonModel<PositionModel>>() {
                    @Override
                    public void success(CommonModel<PositionModel> stringCommonModel, Response response) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        Log.e(TAG, "success: status=" + stringCommonModel.getStatus());
                        int code = stringCommonModel.getStatus();
                        if (200 == code) {
                            Log.e(TAG, "success: workBenchBrandModel.getName()=" + workBenchBrandModel.getName());
                            // 设置渠道为当前品牌
                            StatService.setAppChannel(context, workBenchBrandModel.getName(), true);
                            StatService.start(context);

                            PositionModel positionModel = stringCommonModel.getContent();
                            String token = positionModel.getAccessToken();
                            String roleTypeCode = positionModel.getRoleType();
                            // Stores the role in a static shared by the whole app.
                            AppConstant.POSITIONTYPE_CURRENT = roleTypeCode;
                            Log.e(TAG, "success: accessToken received");
                            Log.e(TAG, "success: roleTypeCode=" + roleTypeCode);
                            SharedPreferenceService.getInstance().put("roleTypeCode", roleTypeCode);
                            SharedPreferenceService.getInstance().put("username", userName);
                            // The token is saved before setHttpRequestToken, so the interceptor
                            // reads this new token.
                            SharedPreferenceService.getInstance().put("token", token);
                            setHttpRequestToken(token, positionModel.getStoreId());
                            SharedPreferenceService.getInstance().put("PromoterUserId", positionModel.getCurrentUserId());
                            SharedPreferenceService.getInstance().put("UserName", positionModel.getUserName());
                            Log.e(TAG, "success: UserId=" + positionModel.getCurrentUserId());
                            Log.e(TAG, "success: userName=" + positionModel.getUserName());
                            Intent intent = new Intent();
                            // An IsStoreChose value of 0 means the login already named a store,
                            // which is saved before opening details; any other value sends the
                            // user to the store list.
                            if (positionModel.getIsStoreChose() == 0) {
                                SharedPreferenceService.getInstance().put("StoreId", positionModel.getStoreId());
                                SharedPreferenceService.getInstance().put("StoreName", positionModel.getStoreName());
                                SharedPreferenceService.getInstance().put("StoreAddress", positionModel.getStoreAddress());
                                intent.setClass(context, WorkBenchBrandDetailsActivity.class);
                            } else {
                                intent.setClass(context, StoreListActivity.class);
                                intent.putExtra("fromLogin", true);
                            }
                            // Both destinations receive the brand and hasCore set to true.
                            intent.putExtra("workBenchBrandModel", workBenchBrandModel);
                            intent.putExtra("hasCore", true);
                            startActivity(intent);

                        } else if (201 == code) {
                            Util.toastMsg(stringCommonModel.getMsg());
                        } else if (500 == code) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == code) {
                            // As in the brand fetch, this depends on initUserConfig having run
                            // earlier.
                            UserConfig.getInstance().clearAutoLogin();
                            Util.toastMsg(R.string.relogin);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        // Shows the Retrofit error message, then hands the error to the library's
                        // handler.
                        Util.toastMsg(error.getMessage());
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });

    }


}
