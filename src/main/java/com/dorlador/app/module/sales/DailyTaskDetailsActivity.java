/*
 * Shows one daily-task questionnaire for a store and submits its answers. initViews reads the
 * store, control and question ids from the intent, and getDetails fetches the questions and
 * flattens them into feedListModels. dealData then turns that list into one child of linearTask
 * per entry, so entry index and child index match. Radio and checkbox changes call back here and
 * show or hide dependent children by that index, while camera, gallery and location screens return
 * through onActivityResult into the last clicked upload view or the location view. The commit
 * button collects each child's answer, runs the comparison rules and posts one multipart request.
 */
package com.dorlador.app.module.sales;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.UserConfig;

import id.zelory.compressor.Compressor;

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
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 每日任务提问
 */
@InjectLayout(R.layout.activity_checkreport)
public class DailyTaskDetailsActivity extends BaseActivity implements OnClickViewListener, ViewLocation.OnGetLocationListener,
        ViewRadioButton.OnChangeListener, ViewCheckBox.OnCheckChangeListener,ViewMixedType.OnCompareListener {
    /**
     * Request code for the location web view; onActivityResult also expects it back as the result
     * code.
     */
    private static final int REQUEST_LOCATION_CODE = 1021;
    private static final String TAG = "DailyTaskDetailsActivity";

    /**
     * Bound from the layout by DailyTaskDetailsActivity$$ViewInjector.
     */
    Toolbar toolbar;
    TextView tvTitle;
    TextView tvCommit;
    /**
     * Holds one child per entry of feedListModels, in the same order; onChanged, onCheckChanged
     * and compareListener rely on that index match.
     */
    LinearLayout linearTask;
    private String account;
    private String storeId;
    private String ctrlId;
    private String ctrlName;
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Flat list of question entries: a synthetic group-title entry of type "-999" followed by that
     * group's details, repeated per group.
     */
    private List<FeedListModel> feedListModels = new ArrayList<>();
    /**
     * The control that last reported a click through onClickView; camera and gallery results go
     * into it when it is an upload view.
     */
    private View view;
    private String questionId;
    private ProgressDialog proDia;

    /**
     * The last location view built by dealData; the web view's location result is delivered to it.
     */
    private View locationView;
    /**
     * Defaults to "0" and is overwritten from the details response; sent as QuestionMiddleId on
     * submit.
     */
    private String questionMiddleId = "0";

    @Override
    protected void initViews() {
        // Writes a shared static on MonthreportActivity before the screen is filled in.
        MonthreportActivity.visitStatus="5001010";
        Intent intent = getIntent();
        // StoreId, CtrlId and QuestionId become the parameters of the details request and fixed
        // fields of the submission.
        storeId = intent.getStringExtra("StoreId");
        ctrlName = intent.getStringExtra("CtrlName");
        ctrlId = intent.getStringExtra("CtrlId");
        questionId = intent.getStringExtra("QuestionId");
        tvTitle.setText(ctrlName);
        tvCommit.setText("提交");
    }

    @Override
    protected void initDatas() {
        // The details request is asynchronous, so the views appear later; the commit handler reads
        // linearTask only when the button is pressed.
        getDetails();
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndCommitData();
            }
        });
    }

    /**
     * Last list of paths returned from the gallery picker.
     */
    List<String> photos = null;

    /**
     * Dispatches three results, each to the control that started it: camera request 2002, gallery
     * request 666 and the location web view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera writes to the path held statically by ViewUploadPhoto; a null or empty path
        // means there is nothing to process.
        if (resultCode == Activity.RESULT_OK && requestCode == 2002) {//打开拍照页面返回后执行的操作
            String path = ViewUploadPhoto.getPath();
            Log.e(TAG, "onActivityResult: UploadView.getPath()=" + ViewUploadPhoto.getPath());
            if (path != null && !path.isEmpty()) {
                File file = new File(path);
                // Registering the photo with the media store and the scanner is best effort; any
                // exception is only logged, so compression still runs.
                try {
                    //照片可以在相册找到
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), "");
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(path));
                    intent.setData(uri);
                    sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //压缩图片
                loadingDialog.show("图片压缩中，请稍后");
                try {
                    dealPicture(new File(ViewUploadPhoto.getPath()));
                } catch (OutOfMemoryError e) {
                    Log.e(TAG, "onActivityResult: OutOfMemoryError");
                    e.printStackTrace();
                }

            } else {
                Util.toastMsg("图片获取失败");
            }
        }
        // Gallery results carry the chosen paths under SELECTED_PHOTOS and go to the last clicked
        // upload view without compression.
        if (resultCode == Activity.RESULT_OK && requestCode == 666 && data != null) {//读取相册图片
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            updatePhoto(photos);
        }

        // Runs only when the web view returns result code 1021 rather than RESULT_OK; its "result"
        // extra goes to the location view.
        if (resultCode == REQUEST_LOCATION_CODE && requestCode == REQUEST_LOCATION_CODE) {

            String result = data.getStringExtra("result");
            if (result != null && locationView != null && locationView instanceof ViewLocation) {
                ((ViewLocation) locationView).updateLocation(result);
            }

        }
    }

    //控件点击
    @Override
    public void onClickView(View view) {
        //存储点击view
        this.view = view;
    }

    /**
     * Does nothing unless the last clicked control is an upload view, so that view must have
     * reported its click through onClickView before the picker returns.
     */
    public void updatePhoto(List<String> mPhotos) {

        if (view instanceof ViewUploadPhoto) {
            ((ViewUploadPhoto) view).updatePictures(mPhotos);
        }

    }

    /**
     * Compresses the photo to JPEG at quality 70, fitting it within 1080 by 1080, into a Cache
     * folder beside the source, so /x/a.jpg is written under /x/Cache/. The work runs on the io
     * scheduler and the result is observed on the main thread.
     */
    private void dealPicture(final File f) {
        new Compressor(this)
                .setMaxWidth(1080)
                .setMaxHeight(1080)
                .setQuality(70)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(f.getParentFile().getAbsolutePath() + "/Cache/")
                .compressToFileAsFlowable(f)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        // On success the uncompressed source file is deleted and only the
                        // compressed path is handed to the upload view.
                        if (!isFinishing()) loadingDialog.dismiss();
                        f.delete();
                        String commitPath = file.getPath();
                        Log.e(TAG, "dealPicture accept: commitPath=" + commitPath);
                        if (view instanceof ViewUploadPhoto) {
                            ((ViewUploadPhoto) view).updatePicture(commitPath);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On failure the dialog is dismissed and the upload view is left unchanged.
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        Log.e(TAG, "accept: throwable=" + throwable.toString());
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 获取明细
     */
    private void getDetails() {
        // Asks the server for the questions of ctrlId, questionId and storeId; the callback fills
        // feedListModels and builds the views.
        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        Log.e(TAG, "getDetails: ctrlId=====" + ctrlId);
        Log.e(TAG, "getDetails: questionId=" + questionId);
        Log.e(TAG, "getDetails: storeId====" + storeId);
        storeService.getWorkTaskQuestionDetails(ctrlId, questionId, storeId, new Callback<CommonModel<FeedbackListModel>>() {
            @Override
            public void success(CommonModel<FeedbackListModel> feedbackModelCommonModel, Response response) {
                // The list is emptied before any status is checked, so a non-200 response leaves
                // it empty.
                feedListModels.clear();
                Log.e(TAG, "getDetails feedbackModelCommonModel=" + new Gson().toJson(feedbackModelCommonModel));
                // A 200 status with null content leaves the screen empty without any message.
                if (200 == feedbackModelCommonModel.getStatus()) {
                    FeedbackListModel feedbackListModel = feedbackModelCommonModel.getContent();
                    if (feedbackListModel != null) {
                        Log.e(TAG, "success: IsShow=" + feedbackListModel.getIsShow());
                        // Kept for the QuestionMiddleId part of the submission.
                        questionMiddleId = String.valueOf(feedbackListModel.getQuestionMiddleId());
                        if (feedbackListModel.getQuestionParamlist() != null && feedbackListModel.getQuestionParamlist().size() != 0) {
                            tvCommit.setVisibility(View.VISIBLE);
                            // Each group adds a title entry carrying the group name, then its
                            // details; groups of 3 and 2 questions give 7 entries: title, 3
                            // details, title, 2 details.
                            for (FeedbackListModel.QuestionParamlistModel questionParamlistModel : feedbackListModel.getQuestionParamlist()) {
                                FeedListModel feedListGroupTitleModel = new FeedListModel();
                                feedListGroupTitleModel.setQuestionType("-999");
                                feedListGroupTitleModel.setContent(questionParamlistModel.getQuestionParamName());
                                feedListModels.add(feedListGroupTitleModel);
                                feedListModels.addAll(questionParamlistModel.getQuestionDetailList());
                            }

                            boolean isShow = false;
                            // IsShow of 1 reaches the answer views as true, any other value as
                            // false.
                            if (feedbackListModel.getIsShow() == 1) {
                                isShow = true;
                            } else {
                                isShow = false;
                            }
                            dealData(isShow);
                        } else {
                            // With no questions the commit button is hidden, so the empty form has
                            // nothing to submit from.
                            Util.toastMsg("题目数据为空，请联系管理员");
                            tvCommit.setVisibility(View.INVISIBLE);
                        }
                    }
                } else if (403 == feedbackModelCommonModel.getStatus()) {
                    //403
                    Util.toastMsg("请重新登录！");
                    // A 403 status clears the saved auto-login, opens the login screen and closes
                    // this one.
                    UserConfig userConfig = new UserConfig(getBaseContext());
                    userConfig.clearAutoLogin();
                    Intent intent = new Intent(DailyTaskDetailsActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Util.toastMsg(feedbackModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network failures are left to ZillaApi.dealNetError, and the form stays empty.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Builds one view per entry, in list order. An entry with an unrecognised type adds a hidden
     * placeholder, so the index-based lookups get one child per entry.
     */
    private void dealData(boolean isShow) {
        // All children share one full-width, wrap-height layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < feedListModels.size(); i++) {
            FeedListModel planDetailModel = feedListModels.get(i);
            View viewTemp = null;
            // The type string selects the view class; the radio, checkbox, mixed, upload and
            // location views also get this activity as their listener.
            switch (planDetailModel.getQuestionType()) {
                case "-999":
                    viewTemp = new ViewGroupTitle(this, planDetailModel);
                    break;
                case "800004":
                    viewTemp = new ViewPureText(this, planDetailModel, isShow);
                    break;
                case "30060":
                    viewTemp = new ViewDropDownSelect(this, planDetailModel, isShow);
                    break;
                case "800001":
                    viewTemp = new ViewRadioButton(this, planDetailModel, isShow);
                    ((ViewRadioButton) viewTemp).setOnChangeListener(this);//返回id,和选中的字符串
                    break;
                case "8000015":
                    viewTemp = new ViewLocation(DailyTaskDetailsActivity.this, planDetailModel);
                    ((ViewLocation) viewTemp).setOnGetLocationListener(DailyTaskDetailsActivity.this);
                    // Only the latest location view is remembered, so with several location
                    // entries results go to the last one.
                    locationView = viewTemp;
                    break;
                case "800002":
                    viewTemp = new ViewCheckBox(this, planDetailModel, isShow);
                    ((ViewCheckBox) viewTemp).setOnCheckChangeListener(this);
                    break;
                case "800005":
                    // The mixed view also receives the whole entry list.
                    viewTemp = new ViewMixedType(this, planDetailModel, feedListModels,isShow);
                    ((ViewMixedType)viewTemp).setOnCompareListener(this);
                    break;
                case "800003":
                    viewTemp = new ViewUploadPhoto(this, planDetailModel, isShow);
                    ((ViewUploadPhoto) viewTemp).setOnClickViewListener(this);//返回拍照的组件
                    break;
                case "800006":
                    viewTemp = new ViewCurrentDate(this, planDetailModel, isShow);
                    break;
                default:
                    // An unrecognised type gets a hidden placeholder so children stay aligned
                    // with entries.
                    viewTemp = new View(this);
                    viewTemp.setVisibility(View.GONE);
                    break;
            }
            // Every branch sets viewTemp, so child i matches entry i as long as linearTask started
            // empty.
            if (linearTask != null && viewTemp != null) {
                linearTask.addView(viewTemp, params);
            }
        }
        // Done in a second pass, once every entry has its child, so the radio and checkbox views
        // set their checked state with all their dependents already in place.
        for (int x = 0; x < linearTask.getChildCount(); x++) {
            View _vc = linearTask.getChildAt(x);
            if (_vc instanceof ViewRadioButton) {
                ((ViewRadioButton) _vc).setChecked();
            }
            if (_vc instanceof ViewCheckBox) {
                ((ViewCheckBox) _vc).setCheckBoxChecked();
            }
        }
    }

    //提交数据
    private void checkAndCommitData() {
        // Walks the children in order, and each answer view must pass getNecessary; the first one
        // that fails stops the whole submission, and only the mixed view shows a message here.
        // Visibility is not checked, so hidden children are collected as well.
        int childCount = linearTask.getChildCount();
        List<FeedBackDetailModel> detailModels = new ArrayList<FeedBackDetailModel>();
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        for (int i = 0; i < childCount; i++) {
            View childAt = linearTask.getChildAt(i);
            if (childAt instanceof ViewUploadPhoto) {
                if (!((ViewUploadPhoto) childAt).getNecessary()) {
                    return;
                }
                FeedBackDetailModel feedBackModel = ((ViewUploadPhoto) childAt).getDetailModel();
                // This local questionId is the entry's id and hides the field of the same name,
                // which is used below for QuestionListId.
                String questionId = feedBackModel.getQuestionId();
                String photos = feedBackModel.getPhotos();
                String photosId = feedBackModel.getPhotosId();
                if (!TextUtils.isEmpty(photos)) {
                    // Photo paths are joined by semicolons and each becomes a file part named
                    // Photos_ plus the entry id, so "a.jpg;b.jpg" for entry 12 gives two parts
                    // both named Photos_12.
                    String[] split = photos.split(";");
                    String s = "Photos_" + questionId;

                    for (int x = 0; x < split.length; x++) {
                        File file = new File(split[x]);
                        multipartTypedOutput.addPart(s, new TypedFile("image/jpg", file));

                    }
                }
                // The photo ids go as one text part named PhotosId_ plus the entry id.
                if (!TextUtils.isEmpty(photosId)) {
                    multipartTypedOutput.addPart("PhotosId_" + questionId, new TypedString(photosId));
                }
                detailModels.add(feedBackModel);
            } else if (childAt instanceof ViewPureText) {
                if (!((ViewPureText) childAt).getNecessary()) {
                    return;
                }
                FeedBackDetailModel feedBackModel = ((ViewPureText) childAt).getDetailModel();
                detailModels.add(feedBackModel);
            } else if (childAt instanceof ViewCheckBox) {
                if (!((ViewCheckBox) childAt).getNecessary()) {
                    return;
                }
                FeedBackDetailModel feedBackModel = ((ViewCheckBox) childAt).getDetailModel();
                detailModels.add(feedBackModel);
            } else if (childAt instanceof ViewRadioButton) {
                if (!((ViewRadioButton) childAt).getNecessary()) {
                    return;
                }
                FeedBackDetailModel feedBackModel = ((ViewRadioButton) childAt).getDetailModel();
                detailModels.add(feedBackModel);
            } else if (childAt instanceof ViewMixedType) {
                if (!((ViewMixedType) childAt).getNecessary()) {
                    Util.toastMsg("请完成必填项的填报再提交！");
                    return;
                }
               ViewMixedType vmt=((ViewMixedType)childAt);
                FeedBackDetailModel feedBackModel = vmt.getDetailModel();
                detailModels.add(feedBackModel);
            } else if (childAt instanceof ViewCurrentDate) {
                if (!((ViewCurrentDate) childAt).getNecessary()) {
                    return;
                }
                FeedBackDetailModel feedBackModel = ((ViewCurrentDate) childAt).getDetailModel();
                detailModels.add(feedBackModel);
            } else if (childAt instanceof ViewDropDownSelect) {
                if (!((ViewDropDownSelect) childAt).getNecessary()) {
                    return;
                }
                FeedBackDetailModel feedBackModel = ((ViewDropDownSelect) childAt).getDetailModel();
                detailModels.add(feedBackModel);
            } else if (childAt instanceof ViewLocation) {
                // Location answers are collected without a getNecessary check.
                FeedBackDetailModel feedBackModel = ((ViewLocation) childAt).getDetailModel();
                detailModels.add(feedBackModel);
            }
        }

        //检查逻辑校验
        if(!checkCompared(detailModels)){
            return;
        }
        Log.e(TAG, "commitData===" + new Gson().toJson(detailModels));

        // The fixed fields and the JSON list of all answers go into the same multipart body as the
        // photo parts added above.
        multipartTypedOutput.addPart("CtrlCode", new TypedString(ctrlId));
        multipartTypedOutput.addPart("StoreId", new TypedString(storeId));
        multipartTypedOutput.addPart("QuestionListId", new TypedString(questionId));
        multipartTypedOutput.addPart("QuestionMiddleId", new TypedString(questionMiddleId));
        multipartTypedOutput.addPart("FeedBackDetailString", new TypedString(new Gson().toJson(detailModels)));
        commitDailyData(multipartTypedOutput);
    }

    /**
     * 逻辑判断
     */
    public boolean checkCompared(List<FeedBackDetailModel> feedBackDetailModels){
        // Each answer whose compareId is neither empty nor the text "null" is compared with every
        // answer whose questionId equals that compareId. Answers that do not parse as floats count
        // as 0. A rule is checked only when this answer is above 0; if the other answer is 0, the
        // user is asked to fill it in first. For example, ">=" with 3 against 5 fails and blocks
        // submission, while an answer of 0 passes against anything, and unknown compare types
        // pass.
        int size = feedBackDetailModels.size();
        for (int i = 0; i < size; i++) {
            FeedBackDetailModel p=feedBackDetailModels.get(i);
            if(!TextUtils.isEmpty(p.getCompareId())&&!"null".equals(p.getCompareId())){
                for (int j = 0; j < size; j++) {
                    FeedBackDetailModel p2=feedBackDetailModels.get(j);
                        if(p.getCompareId().equals(p2.getQuestionId())){
                            float nowF=0;
                            try {
                                // A null or non-numeric answer leaves nowF at 0.
                                nowF=Float.valueOf(p.getAnswer());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            float f=0;
                            try {
                                f=Float.valueOf(p2.getAnswer());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.e(TAG, "checkCompared: nowF="+nowF);
                            Log.e(TAG, "checkCompared: f="+f);
                            Log.e(TAG, "checkCompared: p.getCompareType()="+p.getCompareType());
                            //需要检查逻辑的
                            if(nowF>0){
                                if(f==0){
                                    //提示先完成后面的填报
                                    Util.toastMsg("请先完成题目：\""+p2.getQuestionContent()+"\"");
                                    return false;
                                }else {
                                    // The operator reads as this answer compared to the other, so
                                    // "<" needs nowF below f and rejects 7 against 7.
                                    if(">=".equals(p.getCompareType())){
                                        Log.e(TAG, "checkCompare: =");
                                        if(nowF<f){
                                            Util.toastMsg("题目: \""+p.getQuestionContent()+"\""+" 数据有问题");
                                            return false;
                                        }
                                    }else if (">".equals(p.getCompareType())){
                                        if(nowF<=f){
                                            Util.toastMsg("题目: \""+p.getQuestionContent()+"\""+" 数据有问题");
                                            return false;
                                        }
                                    }else if ("<".equals(p.getCompareType())){
                                        if(nowF>=f){
                                            Util.toastMsg("题目: \""+p.getQuestionContent()+"\""+" 数据有问题");
                                            return false;
                                        }
                                    }else if("<=".equals(p.getCompareType())){
                                        if(nowF>f){
                                            Util.toastMsg("题目: \""+p.getQuestionContent()+"\""+" 数据有问题");
                                            return false;
                                        }
                                    }else if("!=".equals(p.getCompareType())){
                                        if(nowF==f){
                                            Util.toastMsg("题目: \""+p.getQuestionContent()+"\""+" 数据有问题");
                                            return false;
                                        }
                                    }else if("==".equals(p.getCompareType())){
                                        if(nowF!=f){
                                            Util.toastMsg("题目: \""+p.getQuestionContent()+"\""+" 数据有问题");
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                }
            }
        }
        // True when no rule failed, including when no answer has a compareId.
        return true;
    }


    /**
     * 提交数据
     */
    private void commitDailyData(MultipartTypedOutput outputFormData) {
        // The dialog cannot be closed by touching outside it and is dismissed in both callbacks
        // before the status is handled.
        proDia = new ProgressDialog(this);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();

        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        storeService.commitDailyTaskQuestionnaire(outputFormData, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "commitDailyData: commonModel=" + new Gson().toJson(commonModel));
                // Status 200 shows the server message and closes the screen, and 403 closes it and
                // opens login. 201 and 500 only show the message and keep the form open; any other
                // status shows nothing.
                if (200 == commonModel.getStatus()) {
                    //200
                    Util.toastMsg(commonModel.getMsg());
                    finish();
                } else if (403 == commonModel.getStatus()) {
                    //403
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(DailyTaskDetailsActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == commonModel.getStatus()) {
                    //201
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == commonModel.getStatus()) {
                    //500
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // A network failure keeps the form open, so commit can be pressed again.
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();

            }
        });
    }

    @Override
    public void onChanged(String string, FeedListModel p) {
        // Radio callback: every entry whose parentId equals the changed question's id is shown
        // when the selected text contains its value and hidden otherwise. The match is by
        // substring, so a selection "10" also shows a dependent whose value is "1". The child is
        // taken at the same index i, relying on entries and children staying aligned.
        for (int i = 0; i < feedListModels.size(); i++) {
            FeedListModel planDetailModel = feedListModels.get(i);
            if (planDetailModel != null && !TextUtils.isEmpty(planDetailModel.getParentId()) && planDetailModel.getParentId().equals(String.valueOf(p.getQuestionId()))) {
                if (string.contains(planDetailModel.getValue())) {
                    View viewChildAt = linearTask.getChildAt(i);
                    viewChildAt.setVisibility(View.VISIBLE);
                } else {
                    if (i != -1) {
                        View viewChildAt = linearTask.getChildAt(i);
                        viewChildAt.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onCheckChanged(boolean isChecked, String string, FeedListModel p) {
        // Checkbox callback: only dependents whose value is contained in the toggled text change,
        // turning visible when checked and gone when unchecked; the others keep their visibility.
        for (int i = 0; i < feedListModels.size(); i++) {
            FeedListModel planDetailModel = feedListModels.get(i);
            if (planDetailModel != null) {
                Log.e(TAG, "onCheckChanged: model.getParentId()===============" + planDetailModel.getParentId());
                Log.e(TAG, "onCheckChanged: planDetailModel.getQuestionId()===" + p.getQuestionId());
                if (!TextUtils.isEmpty(planDetailModel.getParentId()) && planDetailModel.getParentId().equals(String.valueOf(p.getQuestionId()))) {
                    Log.e(TAG, "onCheckChanged: string=================" + string);
                    Log.e(TAG, "onCheckChanged: model.getValue()=======" + planDetailModel.getValue());
                    Log.e(TAG, "onCheckChanged: isChecked======********" + isChecked);
                    if (string.contains(planDetailModel.getValue())) {
                        View viewChildAt = linearTask.getChildAt(i);
                        viewChildAt.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onCompareListener(View v, String string, FeedListModel p) {

    }

    @Override
    public void compareListener() {
        // For each mixed view with a compareId, finds the mixed view whose questionId matches it.
        // It then puts the compare type and that view's answer into the first view's number hint,
        // so ">=" and "12" give ">=12", and an empty answer clears the hint. Only mixed views are
        // considered on both sides.
        int childCount = linearTask.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childAt = linearTask.getChildAt(i);
            if (childAt instanceof ViewMixedType) {
                ViewMixedType vmt = (ViewMixedType) childAt;
                FeedBackDetailModel detailModel2 = vmt.getDetailModel();
                if(detailModel2!=null&&!TextUtils.isEmpty(detailModel2.getCompareId())){
                    for (int j = 0; j < childCount ; j++) {
                        View childAt2 = linearTask.getChildAt(j);
                        if (childAt2 instanceof ViewMixedType){
                            FeedBackDetailModel detailModel1 = ((ViewMixedType) childAt2).getDetailModel();
                            if(detailModel1!=null){
                                if(detailModel2.getCompareId().equals(detailModel1.getQuestionId())){
                                    View viewById = linearTask.getChildAt(i);
                                    // Child i is the mixed view that owns the rule, so the hint
                                    // goes on its own input, not on the compared one.
                                    EditText editText = (EditText) viewById.findViewById(R.id.edit_input_number);
                                    Log.e(TAG, "compareListener: detailModel2.getAnswer()="+detailModel1.getAnswer());
                                    if(!TextUtils.isEmpty(detailModel1.getAnswer())){
                                        editText.setHint(detailModel2.getCompareType()+detailModel1.getAnswer());
                                    }else {
                                        editText.setHint("");
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }

    }

    @Override
    public void setOnGetLocation(String url) {
        // Opens the location web view with the given url; its answer comes back through
        // onActivityResult under REQUEST_LOCATION_CODE.
        Intent intent1=new Intent(DailyTaskDetailsActivity.this,LocationWebViewActivity.class);
        intent1.putExtra("url",url);
        startActivityForResult(intent1, REQUEST_LOCATION_CODE);

    }
}
