/*
 * Hosts a gift report screen that pairs a Flutter view, started at the giftListView entry point in
 * a half-height container, with a native questionnaire built from server data. initViews reads the
 * launch extras and adds or reuses the Flutter fragment, then initDatas loads the question details
 * and the gift usage list. getDetails flattens the question groups into feedListModels, and
 * dealData turns each entry into exactly one row of linearTask, so a list index equals a child
 * index; onChanged and onCheckChanged depend on that to show or hide dependent rows. Camera,
 * picker and location results come back through onActivityResult and go to the last clicked row or
 * the stored location row. checkAndCommitData checks the rows and cross-question rules, then posts
 * everything as one multipart request.
 */
package com.dorlador.app.module.salesac.work;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.LocationWebViewActivity;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;
import com.dorlador.app.module.dudaoac.model.FeedbackListModel;
import com.dorlador.app.module.dudaoac.view.ViewCheckBox;
import com.dorlador.app.module.dudaoac.view.ViewCurrentDate;
import com.dorlador.app.module.dudaoac.view.ViewDropDownSelect;
import com.dorlador.app.module.dudaoac.view.ViewGroupTitle;
import com.dorlador.app.module.dudaoac.view.ViewLocation;
import com.dorlador.app.module.dudaoac.view.ViewMixedType;
import com.dorlador.app.module.dudaoac.view.ViewPureText;
import com.dorlador.app.module.dudaoac.view.ViewRadioButton;
import com.dorlador.app.module.dudaoac.view.ViewUploadPhoto;
import com.dorlador.app.module.sales.OnClickViewListener;
import com.dorlador.app.module.salesac.model.GiftUseReportModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.UserConfig;

import id.zelory.compressor.Compressor;

import io.flutter.embedding.android.FlutterFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * The view fields without modifiers below are filled by SalesGiftReportActivity$$ViewInjector by
 * resource id, so they must keep the names and types used there.
 */
@InjectLayout(R.layout.activity_sales_gift_new_report)

public class SalesGiftReportActivity extends BaseActivity implements OnClickViewListener, ViewLocation.OnGetLocationListener,
        ViewRadioButton.OnChangeListener, ViewCheckBox.OnCheckChangeListener, ViewMixedType.OnCompareListener{
    private static final String TAG = "SalesGiftReportActivity";
    Toolbar toolbar;
    TextView tvTitle;

    /**
     * Tag under which the Flutter fragment is added, so initViews can find a fragment the
     * FragmentManager has already restored instead of adding a second one.
     */
    private static final String TAG_FLUTTER_FRAGMENT = "flutter_fragment";
    FrameLayout layout;
    LinearLayout linearTask;

    private String subBrandId = "";
    private String storeId = "";
    private String userId = "";
    /**
     * Gift record id sent with the SKU JSON by addOrUpdateGiftUseSkuData; it starts at 0.
     */
    private int storeGiftId = 0;
    private Context context;
    private boolean canEdit = true;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    /**
     * Shared by all three requests: each request puts a new dialog here, and its callbacks dismiss
     * whichever dialog the field holds when they run.
     */
    private ProgressDialog proDia;
    /**
     * Flattened question list: one synthetic group-title entry per group, followed by that group's
     * questions. After dealData, entry i belongs to child i of linearTask.
     */
    private List<FeedListModel> feedListModels = new ArrayList<>();

    private FlutterFragment flutterFragment;
    /**
     * Filled from the details response and sent as QuestionMiddleId; it stays "0" until details
     * have loaded.
     */
    private String questionMiddleId = "0";
    private String ctrlName;
    private String ctrlId;
    private String questionId;
    List<String> photos = null;
    /**
     * Last view reported through onClickView. Camera and picker results are applied to it only
     * when it is a ViewUploadPhoto.
     */
    private View view;
    /**
     * Holds the ViewLocation created by dealData so that a location result can be passed back to
     * it.
     */
    private View locationView;
    /**
     * Serves both as the request code and as the result code the location screen must return.
     */
    private final static int REQUEST_LOCATION_CODE = 1021;
    private String account;

    @Override
    protected void initViews() {
        MonthreportActivity.visitStatus = "5001010";
        Intent it = getIntent();
        // Read with a capital S; initDatas later overwrites storeId from the lowercase storeId
        // extra.
        storeId = it.getStringExtra("StoreId");
        ctrlName = it.getStringExtra("CtrlName");
        ctrlId = it.getStringExtra("CtrlId");
        questionId = it.getStringExtra("QuestionId");
        // The title taken from CtrlName is replaced two lines below by a fixed title.
        tvTitle.setText(ctrlName);
        // context is assigned only here, and the request methods build their dialogs and intents
        // from it, so this must run before any of them.
        context = this;
        tvTitle.setText("赠品提报");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored after recreation is found by its tag and reused; a new engine is
        // created below only when none exists.
        flutterFragment = (FlutterFragment)
                fragmentManager.findFragmentByTag(TAG_FLUTTER_FRAGMENT);
        //获取屏幕宽高
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Gives the Flutter container full width and half the screen height. For example, a
        // display 1920 px tall gives a 960 px Flutter area.
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,   //宽度
                metric.heightPixels/2   //高度
        ));
        if (flutterFragment == null) {
            // Builds a fragment with its own new Flutter engine running the giftListView Dart
            // entry point. shouldAttachEngineToActivity(false) keeps that engine from being bound
            // to this activity.
            flutterFragment = FlutterFragment.withNewEngine().shouldAttachEngineToActivity(false)
                    .dartEntrypoint("giftListView")
                    .build();
            fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, flutterFragment, TAG_FLUTTER_FRAGMENT)
                    .commit();

        }
    }

    /**
     * This override and those below forward activity callbacks to the Flutter fragment, which
     * cannot receive them on its own. Each assumes initViews has already set flutterFragment.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        flutterFragment.onPostResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        flutterFragment.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the Flutter fragment alone decides what back does.
        flutterFragment.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go only to the Flutter fragment; super is not called.
        flutterFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUserLeaveHint() {
        flutterFragment.onUserLeaveHint();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        flutterFragment.onTrimMemory(level);
    }
    /**
     * Starts both loads without waiting for either: getDetails builds the questionnaire rows and
     * getGiftUseListData fetches gift usage. userId comes from shared preferences and is empty
     * when no PromoterUserId was stored.
     */
    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        subBrandId = intent.getStringExtra("subBrandId");
        storeId = intent.getStringExtra("storeId");
        userId = SharedPreferenceService.getInstance().get("PromoterUserId","");
        canEdit = getIntent().getBooleanExtra("canEdit",true);
        getDetails();
        getGiftUseListData();
    }

    //获取赠品使用情况列表
    private void getGiftUseListData(){
        // Shows a progress dialog that a touch outside cannot close, then fetches gift usage for
        // this user, store and sub-brand. Status 403 clears auto-login, opens the login screen and
        // closes this one; 201 shows the server message; 500 shows a generic error. On success the
        // dialog is dismissed after status handling; on network failure it is dismissed before the
        // error toast.
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        productService.getGiftUseListData(userId, storeId, subBrandId, new Callback<CommonModel<GiftUseReportModel>>() {
            @Override
            public void success(CommonModel<GiftUseReportModel> commonModel, Response response) {
                Log.e(TAG, "getGiftUseListData success: ="+new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                } else if (403 == status) {
                    UserConfig userConfig = UserConfig.getInstance();
                    userConfig.clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent it = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(it);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
                if (proDia != null){
                    proDia.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null){
                    proDia.dismiss();
                }
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


    //添加或更新 赠品使用情况和sku
    private void addOrUpdateGiftUseSkuData(String skuJson){
        // Posts the SKU JSON with storeGiftId for this store, sub-brand and user. On success the
        // keyboard is hidden first, using the window token of the focused view, and only then is
        // the status handled. A 200 shows success and closes the screen; 403, 201 and 500 are
        // handled as in getGiftUseListData.
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        productService.addUpdateGiftUseSkuData(storeId, subBrandId, userId, storeGiftId,skuJson, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia != null){
                    proDia.dismiss();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                int status = commonModel.getStatus();
                if (200 == status) {
                    Util.toastMsg(R.string.submit_success);
                    finish();
                } else if (403 == status) {
                    UserConfig userConfig = UserConfig.getInstance();
                    userConfig.clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent it = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(it);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null){
                    proDia.dismiss();
                }
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the image path comes from the static ViewUploadPhoto.getPath, not from
        // data.
        if (resultCode == RESULT_OK && requestCode == 2002) {
            Log.e(TAG, "onActivityResult: UploadView.getPath()=" + ViewUploadPhoto.getPath());
            String fileExtra = ViewUploadPhoto.getPath();//图片路径
            if (fileExtra != null && !fileExtra.isEmpty()) {
                File file = new File(fileExtra);
                try {
                    // Copies the photo into the media store and asks the media scanner to index
                    // the file. A failure here is only logged, and compression still runs.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), "");
                    Intent refreshIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    refreshIntent.setData(Uri.fromFile(new File(fileExtra)));
                    sendBroadcast(refreshIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadingDialog.show("图片压缩中，请稍后");
                // This try covers only starting the compression. The work itself runs on the io
                // scheduler, and its errors reach the error consumer in dealPicture instead of
                // this catch.
                try {
                    dealPicture(new File(ViewUploadPhoto.getPath()));
                } catch (OutOfMemoryError oome) {
                    Log.e(TAG, "onActivityResult: OutOfMemoryError");
                    oome.printStackTrace();
                }
            } else {
                Util.toastMsg("图片获取失败");
            }
        }

        // Picker result: the paths under SELECTED_PHOTOS are kept in photos and handed to the last
        // clicked upload row.
        if (resultCode == RESULT_OK && requestCode == 666 && data != null) {
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            updatePhoto(photos);
        }

        // Location result: the location screen must finish with this same code as its result code.
        // A non-null result string is passed to the stored ViewLocation.
        if (resultCode == REQUEST_LOCATION_CODE && requestCode == REQUEST_LOCATION_CODE) {
            String location = data.getStringExtra("result");
            if (location != null && locationView != null) {
                if (locationView instanceof ViewLocation) {
                    ((ViewLocation) locationView).updateLocation(location);
                }
            }
        }
    }

    @Override
    public void onClickView(View view) {
        this.view = view;
    }

    public void updatePhoto(List<String> path) {
        if(view instanceof ViewUploadPhoto){
            ((ViewUploadPhoto) view).updatePictures(path);
        }
    }

    /**
     * Compresses the photo off the main thread to JPEG at quality 70, at most 1080 pixels on each
     * side, into a Cache folder next to the original. On success the loading dialog closes unless
     * the screen is finishing, the original file is deleted, and the compressed path goes to the
     * last clicked upload row. On error only the dialog is closed and the original file is kept.
     */
    private void dealPicture(final File file) {
        new Compressor(SalesGiftReportActivity.this)
                .setMaxWidth(1080)
                .setMaxHeight(1080)
                .setQuality(70)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(file.getParentFile().getAbsolutePath() + "/Cache/")
                .compressToFileAsFlowable(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(final File file1) {
                        if (!isFinishing())
                            loadingDialog.dismiss();
                        file.delete();
                        String commitPath = file1.getPath();
                        Log.e(TAG, "dealPicture accept: commitPath=" + commitPath);
                        if(view instanceof ViewUploadPhoto){
                            ((ViewUploadPhoto) view).updatePicture(commitPath);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        throwable.printStackTrace();
                        Log.e(TAG, "accept: throwable=" + throwable.toString());
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Loads the question set for ctrlId, questionId and storeId. On 200 it records
     * questionMiddleId, flattens the groups into feedListModels and builds rows through dealData,
     * with editing enabled only when isShow is 1. An empty or missing group list shows a toast and
     * builds no rows. 403 clears auto-login and opens the login screen; any other status shows the
     * server message; network failures are only reported.
     */
    private void getDetails(){
        StoreService userService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        Log.e(TAG, "getDetails: ctrlId====="+ctrlId );
        Log.e(TAG, "getDetails: questionId="+questionId );
        Log.e(TAG, "getDetails: storeId===="+storeId );
        userService.getWorkTaskQuestionDetails(ctrlId, questionId, storeId, new Callback<CommonModel<FeedbackListModel>>() {
            @Override
            public void success(CommonModel<FeedbackListModel> feedbackModelCommonModel, Response response) {
                // Cleared before refilling so that indices start at 0 again, in step with the rows
                // dealData appends.
                feedListModels.clear();
                Log.e(TAG, "getDetails feedbackModelCommonModel="+new Gson().toJson(feedbackModelCommonModel));
                int status = feedbackModelCommonModel.getStatus();
                if (200 == status) {
                    FeedbackListModel feedbackListModel = feedbackModelCommonModel.getContent();
                    if (feedbackListModel != null){
                        int isShow = feedbackListModel.getIsShow();
                        Log.e(TAG,"success: IsShow="+isShow);
                        questionMiddleId = String.valueOf(feedbackListModel.getQuestionMiddleId());
                        if( feedbackListModel.getQuestionParamlist()==null || feedbackListModel.getQuestionParamlist().size() == 0){
                            Util.toastMsg("题目数据为空，请联系管理员");
                        }else {

                            for (FeedbackListModel.QuestionParamlistModel model : feedbackListModel.getQuestionParamlist()){
                                // questionTypeGroupTitle 组标题
                                FeedListModel groupTitle = new FeedListModel();
                                // -999 is a type made up here, and dealData maps it to a
                                // ViewGroupTitle that shows the group name. For example, group A
                                // with two questions and group B with one give A-title, A1, A2,
                                // B-title, B1 at indices 0 to 4.
                                groupTitle.setQuestionType("-999");
                                groupTitle.setContent(model.getQuestionParamName());
                                feedListModels.add(groupTitle);
                                // feedListModels 组标题下的具体数据
                                feedListModels.addAll(model.getQuestionDetailList());
                            }
                            dealData(isShow == 1);
                        }
                    }
                } else if (403 == status) {
                    Util.toastMsg("请重新登录！");
                    UserConfig userConfig = new UserConfig(getBaseContext());
                    userConfig.clearAutoLogin();
                    Intent it = new Intent(SalesGiftReportActivity.this, LoginWorkBenchActivity.class);
                    startActivity(it);
                    finish();
                } else {
                    Util.toastMsg(feedbackModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Creates exactly one view per entry of feedListModels, in list order, choosing the view class
     * from the question type, and appends each one to linearTask at full width and wrapped height.
     * Upload, radio, checkbox, mixed and location rows get this activity as their listener. Every
     * entry must have a non-null question type, because toString is called on it.
     */
    private void dealData(boolean editable) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int a = 0; a < feedListModels.size(); a++) {
            View view = null;
            FeedListModel model = feedListModels.get(a);
            String type = model.getQuestionType().toString();
            switch (type) {
                case "-999":
                    view = new ViewGroupTitle(this, model);
                    break;
                case "800004":
                    view = new ViewPureText(this, model, editable);
                    break;
                case "800003":
                    view = new ViewUploadPhoto(this, model,editable);
                    ((ViewUploadPhoto)view).setOnClickViewListener(this);
                    break;
                case "800001":
                    view = new ViewRadioButton(this, model,editable);
                    ((ViewRadioButton)view).setOnChangeListener(this);
                    break;
                case "800002":
                    view = new ViewCheckBox(this, model,editable);
                    ((ViewCheckBox)view).setOnCheckChangeListener(this);
                    break;
                case "800005":
                    view = new ViewMixedType(this, model, feedListModels,editable);
                    ((ViewMixedType)view).setOnCompareListener(this);
                    break;
                case "800006":
                    view = new ViewCurrentDate(this, model,editable);
                    break;
                case "30060":
                    view = new ViewDropDownSelect(this,model,editable);
                    break;
                case "8000015"://获取位置
                    // If there are several location questions, locationView ends up holding the
                    // last one, and only that row receives location results.
                    view = locationView = new ViewLocation(this, model);
                    ((ViewLocation)view).setOnGetLocationListener(this);
                    break;
                default:
                    // An unrecognised type gets a hidden placeholder row so that later rows stay
                    // aligned with their models.
                    view = new View(this);
                    view.setVisibility(View.GONE);
                    break;
            }
            if (linearTask!=null && view!=null) {
                linearTask.addView(view, params);
            }
        }

        // Runs only after every row is in linearTask. Any visibility changes these calls reach
        // through onChanged or onCheckChanged therefore find every child index they use.
        for (int b = 0; b < linearTask.getChildCount(); b++) {
            View _view = linearTask.getChildAt(b);
            if(_view instanceof ViewRadioButton){
                ((ViewRadioButton)_view).setChecked();
            }
            if(_view instanceof ViewCheckBox){
                ((ViewCheckBox)_view).setCheckBoxChecked();
            }
        }
    }

    /**
     * Walks every row of linearTask in order and collects one detail model for each answer row;
     * title rows and placeholders add nothing. The first row whose getNecessary is false ends the
     * whole method with nothing sent. Only a mixed type row shows a toast in that case; the others
     * return silently. Location rows are collected without that check.
     */
    private void checkAndCommitData() {
        int length = linearTask.getChildCount();
        List<FeedBackDetailModel> commitFeedList = new ArrayList<>();
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        for (int i = 0; i < length; i++) {
            View view = linearTask.getChildAt(i);
            if (view instanceof ViewUploadPhoto) {
                ViewUploadPhoto uploadPhotoView = (ViewUploadPhoto) view;
                if (!uploadPhotoView.getNecessary()) return;
                FeedBackDetailModel child = uploadPhotoView.getDetailModel();
                String qid = child.getQuestionId();
                String photos = child.getPhotos();
                String photosId = child.getPhotosId();
                // Each path in the semicolon-separated list becomes a file part that shares the
                // name of its question. For example, "a.jpg;b.jpg" for question 12 gives two parts
                // both named Photos_12.
                if (!TextUtils.isEmpty(photos)) {
                    String[] split = photos.split(";");
                    String name = "Photos_" + qid;
                    for (int j = 0; j < split.length; j++) {
                        File file = new File(split[j]);
                        multipartTypedOutput.addPart(name, new TypedFile("image/jpg", file));
                    }
                }
                // Photo ids already stored for the question go as a single text part named
                // PhotosId_ followed by the question id.
                if (!TextUtils.isEmpty(photosId)) {
                    multipartTypedOutput.addPart("PhotosId_" + qid, new TypedString(photosId));
                }
                commitFeedList.add(child);
            }else if (view instanceof ViewPureText) {
                ViewPureText pureTextView = (ViewPureText) view;
                if (!pureTextView.getNecessary()) return;
                FeedBackDetailModel child = pureTextView.getDetailModel();
                commitFeedList.add(child);
            } else if (view instanceof ViewCheckBox) {
                ViewCheckBox checkBox = (ViewCheckBox) view;
                if (!checkBox.getNecessary()) return;
                FeedBackDetailModel child = checkBox.getDetailModel();
                commitFeedList.add(child);
            } else if (view instanceof ViewRadioButton) {
                ViewRadioButton radioButton = (ViewRadioButton) view;
                if (!radioButton.getNecessary()) return;
                FeedBackDetailModel child = radioButton.getDetailModel();
                commitFeedList.add(child);
            } else if (view instanceof ViewMixedType) {
                ViewMixedType mixedType = (ViewMixedType) view;
                if (!mixedType.getNecessary()) {
                    Util.toastMsg("请完成必填项的填报再提交！");
                    return;
                }
                FeedBackDetailModel child = mixedType.getDetailModel();
                commitFeedList.add(child);
            } else if (view instanceof ViewCurrentDate) {
                ViewCurrentDate currentDate = (ViewCurrentDate) view;
                if (!currentDate.getNecessary()) return;
                FeedBackDetailModel child = currentDate.getDetailModel();
                commitFeedList.add(child);
            } else if (view instanceof ViewDropDownSelect) {
                ViewDropDownSelect dropDownSelect = (ViewDropDownSelect) view;
                if (!dropDownSelect.getNecessary()) return;
                FeedBackDetailModel child = dropDownSelect.getDetailModel();
                commitFeedList.add(child);
            } else if (view instanceof ViewLocation) {
                ViewLocation location = (ViewLocation) view;
                FeedBackDetailModel child = location.getDetailModel();
                commitFeedList.add(child);
            }
        }

        // Comparison rules run only after every row has passed. A failed rule shows its own toast,
        // and nothing is sent.
        if (!checkCompared(commitFeedList)) return;

        Log.e(TAG, "commitData===" + new Gson().toJson(commitFeedList));

        // Identifiers of the task sent with the answers; the answers themselves travel as one JSON
        // string in FeedBackDetailString.
        multipartTypedOutput.addPart("CtrlCode", new TypedString(ctrlId));
        multipartTypedOutput.addPart("StoreId", new TypedString(storeId));
        multipartTypedOutput.addPart("QuestionListId", new TypedString(questionId));//questionId
        multipartTypedOutput.addPart("QuestionMiddleId", new TypedString(questionMiddleId));
        multipartTypedOutput.addPart("FeedBackDetailString", new TypedString(new Gson().toJson(commitFeedList)));

        commitDailyData(multipartTypedOutput);
    }

    /**
     * For each answer that names a compare id, finds every entry whose question id equals it and
     * checks the two numeric answers against the compare type. It returns false at the first
     * failure, after a toast, and true otherwise.
     */
    public boolean checkCompared(List<FeedBackDetailModel> list) {
        for (int i = 0; i < list.size(); i++) {
            FeedBackDetailModel p = list.get(i);
            // Entries with no compare id, or with the literal text null, are only ever compared
            // against and never start a check.
            if (TextUtils.isEmpty(p.getCompareId()) || "null".equals(p.getCompareId())) continue;
            for (int j = 0; j < list.size(); j++) {
                FeedBackDetailModel p1 = list.get(j);
                if (p.getCompareId().equals(p1.getQuestionId())) {
                    // An answer that does not parse as a float counts as 0.
                    float nowF = 0;
                    float f = 0;
                    try {
                        nowF = Float.valueOf(p.getAnswer());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        f = Float.valueOf(p1.getAnswer());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Log.e(TAG, "checkCompared: nowF=" + nowF);
                    Log.e(TAG, "checkCompared: f=" + f);
                    Log.e(TAG, "checkCompared: p.getCompareType()=" + p.getCompareType());
                    // A rule applies only when this answer is above 0. If the compared answer is 0
                    // or not a number, the user is asked to finish that question first. Example:
                    // with >= and answers 5 and 8 the check fails because 5 < 8, while 9 and 8
                    // pass. An unrecognised compare type passes.
                    if (nowF > 0) {
                        if (f != 0) {
                            if (">=".equals(p.getCompareType())) {
                                Log.e(TAG, "checkCompare: =");
                                if (nowF < f) {
                                    Util.toastMsg("题目: \"" + p.getQuestionContent() + "\" 数据有问题");
                                    return false;
                                }
                            } else if (">".equals(p.getCompareType())) {
                                if (nowF <= f) {
                                    Util.toastMsg("题目: \"" + p.getQuestionContent() + "\" 数据有问题");
                                    return false;
                                }
                            } else if ("<".equals(p.getCompareType())) {
                                if (nowF >= f) {
                                    Util.toastMsg("题目: \"" + p.getQuestionContent() + "\" 数据有问题");
                                    return false;
                                }
                            } else if ("<=".equals(p.getCompareType())) {
                                if (nowF > f) {
                                    Util.toastMsg("题目: \"" + p.getQuestionContent() + "\" 数据有问题");
                                    return false;
                                }
                            } else if ("!=".equals(p.getCompareType())) {
                                if (nowF == f) {
                                    Util.toastMsg("题目: \"" + p.getQuestionContent() + "\" 数据有问题");
                                    return false;
                                }
                            } else if ("==".equals(p.getCompareType())) {
                                if (nowF != f) {
                                    Util.toastMsg("题目: \"" + p.getQuestionContent() + "\" 数据有问题");
                                    return false;
                                }
                            }
                        } else {
                            Util.toastMsg("请先完成题目：\"" + p1.getQuestionContent() + "\"");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    private void commitData() {

    }

    /**
     * Posts the multipart questionnaire; both callbacks dismiss the dialog first. On 200 the
     * server message is shown and the screen closes. On 403 the screen closes and the login screen
     * opens. 201 and 500 show the server message.
     */
    private void commitDailyData(MultipartTypedOutput multipartTypedOutput) {
        proDia = new ProgressDialog(this);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        final StoreService userService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        userService.commitDailyTaskQuestionnaire(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "commitDailyData: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    finish();
                } else if (403 == status) {
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent it = new Intent(SalesGiftReportActivity.this, LoginWorkBenchActivity.class);
                    startActivity(it);
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


    @Override
    public void onChanged(String checkedId, FeedListModel model) {
        for (int i = 0; i < feedListModels.size(); i++) {
            FeedListModel model2 = feedListModels.get(i);
            if(model2 != null && !TextUtils.isEmpty(model2.getParentId()) && model2.getParentId().equals(String.valueOf(model.getQuestionId()))){
                if(checkedId.contains(model2.getValue())){
                    linearTask.getChildAt(i).setVisibility(View.VISIBLE);
                }else if(i != -1){
                    linearTask.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCheckChanged(boolean checked, String answer, FeedListModel model) {
        for (int i = 0; i < feedListModels.size(); i++) {
            FeedListModel planDetailModel = feedListModels.get(i);
            if(planDetailModel != null){
                Log.e(TAG, "onCheckChanged: model.getParentId()==============="+planDetailModel.getParentId() );
                Log.e(TAG, "onCheckChanged: planDetailModel.getQuestionId()==="+model.getQuestionId());
                if(!TextUtils.isEmpty(planDetailModel.getParentId()) && planDetailModel.getParentId().equals(String.valueOf(model.getQuestionId()))){
                    Log.e(TAG, "onCheckChanged: string================="+answer);
                    Log.e(TAG, "onCheckChanged: model.getValue()======="+planDetailModel.getValue());
                    Log.e(TAG, "onCheckChanged: isChecked======********"+checked);
                    if(answer.contains(planDetailModel.getValue())){
                        linearTask.getChildAt(i).setVisibility(checked?View.VISIBLE:View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onCompareListener(View view, String answer, FeedListModel model) {

    }

    @Override
    public void compareListener() {
        int length = linearTask.getChildCount();
        for (int i = 0; i < length; i++) {
            View view = linearTask.getChildAt(i);
            if (view instanceof ViewMixedType) {
                ViewMixedType mixedType = (ViewMixedType) view;
                FeedBackDetailModel detailModel = mixedType.getDetailModel();
                if (detailModel == null) continue;
                if (TextUtils.isEmpty(detailModel.getCompareId())) continue;
                for (int j = 0; j < length; j++) {
                    View view2 = linearTask.getChildAt(j);
                    if (view2 instanceof ViewMixedType) {
                        ViewMixedType mixedType2 = (ViewMixedType) view2;
                        FeedBackDetailModel detailModel2 = mixedType2.getDetailModel();
                        if (detailModel2 == null) continue;
                        if (detailModel.getCompareId().equals(detailModel2.getQuestionId())) {
                            EditText editText = (EditText) linearTask.getChildAt(i).findViewById(R.id.edit_input_number);
                            Log.e(TAG, "compareListener: detailModel2.getAnswer()=" + detailModel2.getAnswer());
                            if (!TextUtils.isEmpty(detailModel2.getAnswer())) {
                                editText.setHint(detailModel.getCompareType() + detailModel2.getAnswer());
                            } else {
                                editText.setHint("");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setOnGetLocation(String url) {
        Intent intent = new Intent(this, LocationWebViewActivity.class);
        intent.putExtra("url",url);
        startActivityForResult(intent,REQUEST_LOCATION_CODE);
    }

}
