/*
 * Runs a store visit's monthly work screen: a header with store details and the current month, a
 * list of report menu rows followed by questionnaire rows, and a leave-store button. initDatas
 * reads the visit from the intent, fetches the store header, and fetches the menu, whose callback
 * always chains the questionnaire fetch, so both append in that order to the shared
 * questionnaireModels list. Menu rows open report screens chosen by ctrl ID; questionnaire rows
 * open CheckReportActivity, whose OK result marks the tapped row finished. A single location fix,
 * kept as "lon,lat", travels with the visit-status check that precedes every leave.
 */
package com.dorlador.app.module.dudaoac.data;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.QuestionnaireAdapter;
import com.dorlador.app.module.dudaoac.SalesCommitListActivity;
import com.dorlador.app.module.dudaoac.model.QuestionnaireModel;
import com.dorlador.app.module.dudaoac.model.StoreMenuModel;
import com.dorlador.app.module.dudaoac.model.StoreallModel;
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
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.service.StoreService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_monthreport)
public class MonthreportActivity extends BaseActivity implements BDLocationListener {


    private static final String TAG = MonthreportActivity.class.getSimpleName();
    private String userId;
    private QuestionnaireModel questionnaireModel;
    /**
     * Read from the launching intent in initDatas; storeId keys the store-detail and questionnaire
     * requests and is passed to every screen opened from the list.
     */
    private String taskId, storeId, StoreNo;
    private String Address;
    private Context context;
    /**
     * Last device fix as "longitude,latitude", written by onReceiveLocation; it stays the initial
     * empty string until a fix arrives and is sent unchanged to the visit-status and leave-store
     * requests.
     */
    private String Location = "";
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * These view fields are package-private so MonthreportActivity$$ViewInjector, in the same
     * package, can assign and clear them.
     */
    TextView tvTitle;
    TextView tvCommit;
    TextView store_name;
    TextView store_No_tv;
    TextView store_address;
    ListView listViewQuestionnaire;
    /**
     * Single list instance shared with the adapter: menu rows are appended first, questionnaire
     * rows after them, and click positions index straight into it.
     */
    private List<QuestionnaireModel> questionnaireModels = new ArrayList<>();
    private QuestionnaireAdapter questionnaireAdapter;
    /**
     * True only when the visit status equals "5001030"; it is forwarded to report screens either
     * as isFinish or as its negation canEdit.
     */
    private boolean isFinish = false;
    /**
     * Set only when the store detail arrives with content and all three header views bound, so
     * screens opened before that receive a null storeName.
     */
    private String storeName;
    private String storeLocation;
    /**
     * Shown while the store detail loads and dismissed in both callbacks of that request.
     */
    private ProgressDialog proDia;
    LocationClient mLocClient;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Static, so it holds the status of the most recently initialised instance and can be read
     * from other classes without a reference to this one.
     */
    public static String visitStatus = "";
    TextView month_tv;
    /**
     * Taken from the intent; decides in leaveStore between handing off to VisitSignOutActivity and
     * calling the leave endpoint directly.
     */
    private boolean isDaWang = false;

    @Override
    protected void initViews() {
        //定位初始化
        mLocClient = new LocationClient(this);
        // The listener is registered before startLocation calls start, so the first fix already
        // has a receiver.
        mLocClient.registerLocationListener(MonthreportActivity.this); //注册监听函数

        // context is used by the intents, dialogs and ProgressDialog below and inside the request
        // callbacks.
        context = this;
        //申请权限
        if (PermissionsUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            //用户已经同意该权限
            startLocation();
        } else {
            //申请定位权限
            PermissionsUtil.requestPermission(MonthreportActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Log.e(TAG, "permissionGranted: 用户授予了使用定位的权限");
                    startLocation();
                }

                // On denial no fix is ever requested, so Location keeps its initial empty value
                // for the later visit-status and leave requests.
                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
        }

        // Promoter user ID stored in preferences, with an empty string when absent; it is sent
        // with the visit-status check.
        userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        //标题
        tvTitle.setText("工作");
        tvCommit.setText("离店");
        // The yyyy-MM pattern shows the four-digit year and two-digit month from the device clock.
        month_tv.setText(new SimpleDateFormat("yyyy-MM").format(new Date()));
        // Leaving always goes through the visit-status check first; leaveStore is reached only
        // from that request's 200 path.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查询拜访任务状态后离店
                getVisitTaskStatus();
            }
        });

        // The adapter receives the same list instance that the request callbacks fill later, so
        // updateData and notifyDataSetChanged redraw from it.
        questionnaireAdapter = new QuestionnaireAdapter(MonthreportActivity.this, questionnaireModels);
        listViewQuestionnaire.setAdapter(questionnaireAdapter);
        listViewQuestionnaire.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.e(TAG, "onItemClick: storeId=" + storeId);
                // Kept in the field so onActivityResult can mark this row once CheckReportActivity
                // returns.
                questionnaireModel = questionnaireModels.get(position);

                // Menu rows are built by getStoreModelData with isMenu set true; any row whose
                // isMenu is false opens CheckReportActivity instead.
                if (questionnaireModel.isMenu()) {
                    // Routes on the ctrl ID string, which for menu rows is the numeric menu ID
                    // joined with an empty string, so menu ID 31 arrives here as "31".
                    switch (questionnaireModel.getCtrlId()) {
                        case "30": {
                            Intent intent = new Intent(context, SubBrandSalesActivity.class);
                            intent.putExtra("storeId", storeId);
                            intent.putExtra("storeName", storeName);
                            intent.putExtra("isFinish", isFinish);
                            startActivity(intent);
                        }
                        break;
                        // Screens in this group take canEdit, the negation of isFinish: a finished
                        // visit (isFinish true) sends canEdit false.
                        case "31": {
                            Intent intent = new Intent(context, ProcurementSalesListActivity.class);
                            intent.putExtra("storeId", storeId);
                            intent.putExtra("canEdit", !isFinish);
                            startActivity(intent);
                        }
                        break;
                        case "32": {
                            Intent intent = new Intent(context, SubBrandStockActivity.class);
                            intent.putExtra("storeId", storeId);
                            intent.putExtra("canEdit", !isFinish);
                            startActivity(intent);
                        }
                        break;
                        // This intent is declared in the switch block's scope without braces, so
                        // cases 34, 44 and 73 reuse the variable by plain assignment.
                        case "33":
                            Intent intent = new Intent(context, SalesCommitListActivity.class);
                            intent.putExtra("storeId", storeId);
                            intent.putExtra("canEdit", !isFinish);
                            startActivity(intent);
                            break;
                        // Same target as case 48 but without the isCount extra.
                        case "34":
                            intent = new Intent(context, SubBrandStockOutActivity.class);
                            intent.putExtra("storeId", storeId);
                            intent.putExtra("isFinish", isFinish);
                            startActivity(intent);
                            break;
                        case "38": {
                            Intent intent2 = new Intent(context, WillExpireListActivity.class);
                            intent2.putExtra("storeId", storeId);
                            intent2.putExtra("isFinish", isFinish);
                            startActivity(intent2);
                        }
                        break;
                        // Opens the same screen as case 62, which adds isHanGao true.
                        case "39": {
                            Intent intent2 = new Intent(context, SubBrandPosActivity.class);
                            intent2.putExtra("storeId", storeId);
                            intent2.putExtra("isFinish", isFinish);
                            startActivity(intent2);
                        }
                        break;
                        case "42": {
                            Intent intent1 = new Intent(context, SalesShelfReportActivity.class);
                            intent1.putExtra("storeId", storeId);
                            intent1.putExtra("canEdit", !isFinish);
                            startActivity(intent1);
                        }
                        break;
                        // The user ID is read from preferences again under the same key as the
                        // userId field, so the two values match.
                        case "44": {
                            intent = new Intent(context, SubBrandRowActivity.class);
                            intent.putExtra("storeId", storeId);
                            intent.putExtra("isFinish", isFinish);
                            intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                            startActivity(intent);
                        }
                        break;
                        case "46": {
                            Intent intent3 = new Intent(context, SalesGiftUseReportActivity.class);
                            intent3.putExtra("storeId", storeId);
                            intent3.putExtra("canEdit", !isFinish);
                            startActivity(intent3);
                        }
                        break;

                        // Same screen as case 34, with isCount set true; the break sits inside the
                        // braces, which ends the switch the same way.
                        case "48": {
                            Intent intentStockOut = new Intent(context, SubBrandStockOutActivity.class);
                            intentStockOut.putExtra("isFinish", isFinish);
                            intentStockOut.putExtra("storeId", storeId);
                            intentStockOut.putExtra("isCount", true);
                            startActivity(intentStockOut);
                            break;
                        }
                        // This case passes neither isFinish nor canEdit, only the store, user ID
                        // and isPriceSearch false.
                        case "58": {
                            Intent intent58 = new Intent(context, SubBrandPriceActivity.class);
                            intent58.putExtra("storeId", storeId);
                            intent58.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                            intent58.putExtra("isPriceSearch", false);
                            startActivity(intent58);
                        }
                        break;
                        // Same screen as case 39, distinguished only by the isHanGao flag.
                        case "62": {
                            Intent intent62 = new Intent(context, SubBrandPosActivity.class);
                            intent62.putExtra("storeId", storeId);
                            intent62.putExtra("isFinish", isFinish);
                            intent62.putExtra("isHanGao", true);//汉高pos（有排斥商品）
                            startActivity(intent62);
                        }
                        break;

                        // Passes isFinish directly; the log records its value at the moment of the
                        // click.
                        case "65":
                            Log.e(TAG, "onItemClick: isFinish=" + isFinish);

                            Intent intentRetail = new Intent(context, SubBrandRetailActivity.class);
                            intentRetail.putExtra("storeId", storeId);
                            intentRetail.putExtra("isFinish", isFinish);
                            startActivity(intentRetail);
                            break;
                        // Opens weekly sales with week selection turned off and the store name as
                        // loaded by getStoreDetail, which may still be null.
                        case "67":
                            Intent intentWeeklySales = new Intent(context, SubBrandWeeklySalesActivity.class);
                            intentWeeklySales.putExtra("storeId", storeId);
                            intentWeeklySales.putExtra("storeName", storeName);
                            intentWeeklySales.putExtra("canSelectWeek", false);
                            intentWeeklySales.putExtra("isFinish", isFinish);
                            startActivity(intentWeeklySales);
                            break;
                        // Same screen and extras as case 30, plus isSalesTotal true.
                        case "73": {
                            intent = new Intent(context, SubBrandSalesActivity.class);
                            intent.putExtra("storeId", storeId);
                            intent.putExtra("storeName", storeName);
                            intent.putExtra("isFinish", isFinish);
                            intent.putExtra("isSalesTotal", true);
                            startActivity(intent);
                        }
                        break;
                        // Any ID without a case shows a toast with the ID appended, so an unmapped
                        // menu entry is reported instead of ignored.
                        default:
                            Util.toastMsg("该功能正在开发中 " + questionnaireModel.getCtrlId());
                            break;
                    }

                } else {
                    //点进去的是出货监测求 跳转出货监测求

                    Intent intent1 = new Intent(context, CheckReportActivity.class);
                    // Keys use capitalised names (StoreId, QuestionId, CtrlName, CtrlId) rather
                    // than the storeId key used by the menu screens.
                    intent1.putExtra("taskId", taskId);
                    intent1.putExtra("StoreId", storeId);
                    intent1.putExtra("QuestionId", questionnaireModel.getQuestionId());
                    intent1.putExtra("CtrlName", questionnaireModel.getCtrlName());
                    intent1.putExtra("CtrlId", questionnaireModel.getCtrlId());
                    // Request code 1001 is the only code onActivityResult handles.
                    startActivityForResult(intent1, 1001);
                }

            }
        });

    }

    /**
     * 设置定位参数
     */
    public void startLocation() {
        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 0 asks for a single fix instead of periodic updates, so Location is
        // normally set once per start.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true); //可选，是否需要地址描述
        option.setNeedDeviceDirect(false); //可选，设置是否需要设备方向结果
        option.setLocationNotify(false); //可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(true); //可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIsNeedLocationDescribe(true); //可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true); //可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.SetIgnoreCacheException(false); //可选，默认false，设置是否收集CRASH信息，默认收集
        // Options must be set before start so the request uses them.
        mLocClient.setLocOption(option);
        mLocClient.start(); // 开始定位
    }

    /**
     * The extras read here drive both the leave button state and every request that follows.
     */
    @Override
    protected void initDatas() {
        // Extra keys differ from the field names: StoreId, Storeaddress, Storeno, Latitude (kept
        // in storeLocation) and status.
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        isDaWang = intent.getBooleanExtra("isDaWang", false);
        storeId = intent.getStringExtra("StoreId");
        Address = intent.getStringExtra("Storeaddress");
        StoreNo = intent.getStringExtra("Storeno");
        storeLocation = intent.getStringExtra("Latitude");
        visitStatus = intent.getStringExtra("status");

        Log.e(TAG, "initDatas: visitStatus=" + visitStatus);
        Log.e(TAG, "initDatas: storeLocation=" + storeLocation);
        Log.e(TAG, "initDatas: storeId=" + storeId);
        // A status equal to "5001030" hides the leave button and sets isFinish; any other value,
        // including a missing (null) status, shows it and clears isFinish.
        if ("5001030".equals(visitStatus)) {
            tvCommit.setVisibility(View.INVISIBLE);
            isFinish = true;
        } else {
            tvCommit.setVisibility(View.VISIBLE);
            isFinish = false;
        }
        // Emptying the shared list first lets the menu and questionnaire requests append onto it
        // without keeping earlier rows.
        questionnaireModels.clear();
        //1.获取门店信息  2.获取报表菜单列表 3.获取提报信息列表
        getStoreDetail(storeId);
        getStoreModelData();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 1001 does anything; other results leave the list unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1001: {
                        // Updates questionnaireModel, the row stored by the most recent click,
                        // then redraws the list so its finished state shows.
                        questionnaireModel.setFinished(true);
                        questionnaireModel.setComment("已提报");
                        questionnaireAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                break;
        }

    }

    //获取门店详细数据
    private void getStoreDetail(String storeId) {
        // Skipped when the activity is already finishing, so no dialog or request is started for a
        // closing screen.
        if (!isFinishing()) {

            proDia = new ProgressDialog(context);
            proDia.setTitle("正在加载数据");
            proDia.setMessage(getString(R.string.pleasewait));
            proDia.onStart();
            proDia.setCanceledOnTouchOutside(false);
            proDia.show();
            // Fetches the store record by ID; the callback is the only place the header views and
            // storeName are filled.
            ZillaApi.NormalRestAdapter.create(StoreService.class).getstoreall(storeId, new Callback<CommonModel<StoreallModel>>() {
                @Override
                public void success(CommonModel<StoreallModel> modelCommonModel, Response response) {

                    Log.e(TAG, "getStoreDetail: modelCommonModel=" + new Gson().toJson(modelCommonModel));
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                    // Status 200 fills the header, 403 sends the user to login, and any other
                    // status toasts the server message.
                    int status = modelCommonModel.getStatus();

                    if (200 == status) {
                        // A 200 response without content returns early and leaves the header and
                        // storeName as they were.
                        if (modelCommonModel.getContent() == null) {
                            return;
                        }
                        // If any header view is unbound, none of the fields is set, storeName
                        // included.
                        if (store_name != null && store_No_tv != null && store_address != null) {
                            StoreallModel storeallModel = modelCommonModel.getContent();
                            store_name.setText(storeallModel.getStoreName());
                            store_No_tv.setText(storeallModel.getStoreNo());
                            store_address.setText(storeallModel.getAddress());
                            storeName = storeallModel.getStoreName();
                        }
                    } else if (403 == status) {
                        MyUtils.gotoLoginActivity(context);
                    } else {
                        Util.toastMsg(modelCommonModel.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                    ZillaApi.dealNetError(error);
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * 门店报表信息列表
     */
    private void getStoreModelData() {

        // The menu request takes no store or task parameters, so its rows come from the server's
        // menu list alone.
        ZillaApi.NormalRestAdapter.create(StoreService.class).getStoreMenuList(new Callback<CommonModel<List<StoreMenuModel>>>() {
            @Override
            public void success(CommonModel<List<StoreMenuModel>> storeMenuListModel, Response response) {
                int status = storeMenuListModel.getStatus();
                if (200 == status) {
                    if (storeMenuListModel.getContent() != null) {
                        List<StoreMenuModel> menuModels = storeMenuListModel.getContent();
                        List<QuestionnaireModel> questionnaireModelList = new ArrayList<QuestionnaireModel>();
                        for (StoreMenuModel storeMenuModel : menuModels) {
                            // Menu entries with ID 0 are dropped; every other entry becomes one
                            // menu row.
                            if (storeMenuModel.getId() != 0) {
                                QuestionnaireModel questionnaireModel = new QuestionnaireModel();
                                // The ID is turned into a string so the click handler can switch
                                // on it, for example 65 becomes "65".
                                questionnaireModel.setCtrlId(storeMenuModel.getId() + "");
                                questionnaireModel.setCtrlName(storeMenuModel.getMenuName());
                                questionnaireModel.setMenu(true);
                                questionnaireModelList.add(questionnaireModel);
                            }
                        }
                        // Appended, not replaced, so the rows follow whatever the list already
                        // holds; updateData gets the same list instance.
                        questionnaireModels.addAll(questionnaireModelList);
                        questionnaireAdapter.updateData(questionnaireModels);
                    }
                } else if (500 == status) {
                    // Status 500 toasts a fixed background-error string instead of the server
                    // message.
                    Util.toastMsg(R.string.background_error);
                } else if (403 == status) {
                    MyUtils.gotoLoginActivity(context);
                } else {
                    Util.toastMsg(storeMenuListModel.getMsg());
                }

                // Reached after every status branch, so the questionnaire rows load whatever the
                // menu result was and always come after any menu rows.
                getQuestionnaireListStatus();
            }

            @Override
            public void failure(RetrofitError error) {
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();
                // Also chained after a network failure so the questionnaire rows still load.
                getQuestionnaireListStatus();
            }
        });
    }

    /**
     * 获取报表提报信息列表 提报接口信息列表
     */
    private void getQuestionnaireListStatus() {
        // Keyed by storeId and taskId; its rows land in the click handler's CheckReportActivity
        // branch unless their isMenu is true.
        ZillaApi.NormalRestAdapter.create(LoginService.class).getQuestionnaireList(storeId, taskId, new Callback<CommonModel<List<QuestionnaireModel>>>() {
            @Override
            public void success(CommonModel<List<QuestionnaireModel>> listCommonModel, Response response) {
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    if (listCommonModel.getContent() == null) {
                        return;
                    }
                    // Appended after the menu rows; another call without the clear in initDatas
                    // would add the same rows a second time.
                    questionnaireModels.addAll(listCommonModel.getContent());
                    questionnaireAdapter.updateData(questionnaireModels);
                } else if (403 == status) {
                    MyUtils.gotoLoginActivity(context);
                } else {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (!isFinishing()) {
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    private void getVisitTaskStatus() {
        // Sends the user ID, store, task and the current Location string; the server's reply
        // decides whether leaving goes ahead at once.
        ZillaApi.NormalRestAdapter.create(StoreService.class).getVisitTaskStatus(userId, storeId, taskId, Location, new Callback<CommonModel>() {

            @Override
            public void success(CommonModel commonModel, Response response) {
                int status = commonModel.getStatus();
                Log.e(TAG, "getVisitTaskStatus commonModel=" + new Gson().toJson(commonModel));
                // Status 403 sends the user to login and any other non-200 status toasts the
                // server message without leaving.
                if (200 == status) {
                    String msg = commonModel.getMsg();
                    // An empty message leaves at once; a non-empty one is shown in a dialog where
                    // confirm calls leaveStore and cancel keeps the user on this screen.
                    if (TextUtils.isEmpty(msg)) {
                        leaveStore(taskId);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(msg);
                        builder.setTitle("提示");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                leaveStore(taskId);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
                    }
                } else if (403 == status) {
                    MyUtils.gotoLoginActivity(context);
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    private void leaveStore(String taskId) {
        // With isDaWang the screen hands off to sign-out and closes immediately; otherwise it
        // closes only after the leave request returns 200.
        if (isDaWang) {

            Intent intent = new Intent(MonthreportActivity.this, VisitSignOutActivity.class);
            // Keys expected by the sign-out screen: sPlanId carries taskId, Latitude carries the
            // store location string from the launching intent, and sname may still be null if the
            // header never loaded.
            intent.putExtra("sPlanId", taskId);
            intent.putExtra("Latitude", storeLocation);
            intent.putExtra("sname", storeName);
            intent.putExtra("saddress", Address);
            intent.putExtra("StoreId", storeId);
            intent.putExtra("StoreNo", StoreNo);
            startActivity(intent);
            finish();


        } else {
            // Location here is the device's current fix, not the store location passed in the
            // intent.
            ZillaApi.NormalRestAdapter.create(LoginService.class).leavestore(taskId, Location, new Callback<CommonModel>() {
                @Override
                public void success(CommonModel commonModel, Response response) {
                    int status = commonModel.getStatus();
                    Log.e(TAG, "leaveStore commonModel=" + new Gson().toJson(commonModel));
                    if (200 == status) {
                        Util.toastMsg(commonModel.getMsg());
                        // The screen closes only on 200; 403 goes to login and other statuses stay
                        // here after a toast.
                        finish();
                    } else if (403 == status) {
                        MyUtils.gotoLoginActivity(context);
                    } else {
                        Util.toastMsg(commonModel.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    ZillaApi.dealNetError(error);
                    error.printStackTrace();
                }
            });

        }
    }


    /**
     * Called by the location client with each fix; with a scan span of 0 that is usually once per
     * start.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix shows a toast and keeps the previous Location value.
        if (location == null) {
            Util.toastMsg("未找到经纬度");
            return;
        }
        mCurrentLat = location.getLatitude();
        mCurrentLon = location.getLongitude();

        // Longitude comes first: latitude 31.2 and longitude 121.5 produce "121.5,31.2".
        Location = mCurrentLon + "," + mCurrentLat;//记录当前位置 格式：经度，纬度
    }

    @Override
    protected void onDestroy() {
        // Stopping the client ends location callbacks into this activity; the null check covers
        // destruction before initViews created it.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }

}
