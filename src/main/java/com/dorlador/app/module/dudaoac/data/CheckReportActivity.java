/*
 * Shows one inspection form built from server data and submits its answers. initDatas fetches the
 * questions for the task, store and question ids passed in the Intent. The response is flattened
 * into feedListModels with a group-title entry before each group, and dealData turns each entry
 * into one row of linearTask, so row index and list index line up. Radio and checkbox rows call
 * back to show or hide dependent rows, while photo and location rows hand off to other screens
 * whose results return through onActivityResult. The commit button collects each row's answer,
 * checks cross-question comparisons, and posts one multipart request.
 */
package com.dorlador.app.module.dudaoac.data;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorlador.app.module.service.ProductService;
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
 * The activity is the listener for each row type that takes one, so clicks, location requests,
 * radio and checkbox changes and compare events all arrive here and act on linearTask by child
 * index.
 */
@InjectLayout(R.layout.activity_checkreport)
public class CheckReportActivity extends BaseActivity implements OnClickViewListener, ViewLocation.OnGetLocationListener, ViewRadioButton.OnChangeListener, ViewCheckBox.OnCheckChangeListener, ViewMixedType.OnCompareListener {
    private static final String TAG = "CheckReportActivity";

    private ProgressDialog proDia;
    /**
     * Used both to launch LocationWebViewActivity and to recognise its reply in onActivityResult.
     */
    private static final int REQUEST_LOCATION_CODE = 1020;
    /**
     * Holds one child per feedListModels entry, in the same order; the linkage callbacks address
     * rows by that shared index.
     */
    LinearLayout linearTask;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    /**
     * These ids come from the launching Intent in initViews and are reused both for the fetch and
     * as form fields of the submission.
     */
    private String taskId;
    private String storeId;
    private String questionId;
    private String ctrlId;
    private String ctrlName;
    private String account;
    /**
     * Flattened question list: a synthetic group-title entry followed by that group's questions,
     * repeated for each group. It is cleared at the start of every successful fetch callback.
     */
    private List<FeedListModel> feedListModels = new ArrayList<>();
    /**
     * Sent as the QuestionMiddleId form field; it stays "0" unless a response with question
     * content arrives first.
     */
    private String questionMiddleId = "0";
    /**
     * Holds only the most recent ViewLocation built in dealData. Location results are applied
     * only while it is set.
     */
    private View locationView;
    /**
     * Last selection returned for request code 666; it is passed straight to updatePhoto.
     */
    List<String> photos = null;

    Toolbar toolbar;

    TextView tvTitle;

    TextView tvCommit;

    /**
     * Reads the Intent extras under their exact keys, which differ in capitalisation (taskId
     * against StoreId and CtrlName); a missing extra leaves its field null.
     */
    @Override
    protected void initViews() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        storeId = intent.getStringExtra("StoreId");
        ctrlName = intent.getStringExtra("CtrlName");
        ctrlId = intent.getStringExtra("CtrlId");
        questionId = intent.getStringExtra("QuestionId");
        tvTitle.setText(ctrlName);
        tvCommit.setText("提交");
    }

    /**
     * Starts the asynchronous fetch, then wires the commit button. The visibility set below is set
     * again once the fetch succeeds, or the button is hidden if the response holds no questions.
     */
    @Override
    protected void initDatas() {
        getDetails(taskId);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndCommitData();
            }
        });

        // When MonthreportActivity.visitStatus holds this code, the commit button is kept
        // invisible so the form cannot be submitted.
        if("5001030".equals(MonthreportActivity.visitStatus)){
            tvCommit.setVisibility(View.INVISIBLE);
        }else{
            tvCommit.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 2002 the image path does not come from the result Intent; it is read
        // from ViewUploadPhoto's static getPath. A null or empty path only shows a toast.
        if (resultCode == RESULT_OK && requestCode == 2002) {
            Log.e(TAG, "onActivityResult: UploadView.getPath()=" + ViewUploadPhoto.getPath());

            final String path = ViewUploadPhoto.getPath();
            if (path != null && !path.isEmpty()) {
                // The loading dialog opened here is closed by dealPicture's success or error
                // callback.
                loadingDialog.show("图片压缩中，请稍后");
                Log.e(TAG, "onActivityResult: path=" + path);
                Log.e(TAG, "onSuccess: path.length=" + new File(path).length());
                dealPicture(new File(ViewUploadPhoto.getPath()));
            } else {
                Util.toastMsg("图片获取失败");
            }
        }

        if (resultCode == RESULT_OK && requestCode == 666) {
            if (data != null) {
                // The list goes to whichever upload row last reported a click through onClickView.
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                updatePhoto(photos);
            }

        }

        if (resultCode == LocationWebViewActivity.RESULT_LOCATION_CODE && requestCode == REQUEST_LOCATION_CODE) {
            String location = data.getStringExtra("result");
            // The string under "result" is applied only when a location row has been built, and
            // only to the most recent one.
            if (location != null && locationView != null && locationView instanceof ViewLocation) {
                ((ViewLocation) locationView).updateLocation(location);
            }
        }

    }

    /**
     * Last row that reported a click through onClickView. Photo results from either request code
     * are delivered to it, and they are ignored if it is not an upload row.
     */
    private View view;

    @Override
    public void onClickView(View view) {
        this.view = view;
    }

    public void updatePhoto(List<String> pictures) {
        // A picked list reaches the clicked row only if that row is an upload row; otherwise the
        // list is dropped.
        if (view instanceof ViewUploadPhoto) {
            ((ViewUploadPhoto) view).updatePictures(pictures);
        }
    }

    private void dealPicture(final File file) {
        // Compresses the image on an io thread to a JPEG of at most 1080 by 1080 at quality 70,
        // written into a Cache folder beside the original. For example, /x/y/a.jpg is compressed
        // into /x/y/Cache/. Back on the main thread, it deletes the original and gives the new
        // path to the clicked upload row.
        new Compressor(this)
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
                    public void accept(File file1) {
                        // The dialog is dismissed only while the activity is not finishing; the
                        // row update below runs either way.
                        if (!isFinishing()) {
                            loadingDialog.dismiss();
                        }
                        // The uncompressed source is removed only after compression succeeds; on
                        // error it is kept.
                        file.delete();
                        String commitPath = file1.getPath();
                        Log.e(TAG, "dealPicture accept: commitPath=" + commitPath);
                        if (view instanceof ViewUploadPhoto) {
                            ((ViewUploadPhoto) view).updatePicture(commitPath);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure only the dialog closes; the clicked row is not updated and no
                        // message is shown.
                        throwable.printStackTrace();
                        Log.e(TAG, "accept: throwable=" + throwable.toString());
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 获取当前状态的数据
     */
    private void getDetails(String TaskPlanId) {
        // Fetches the question set for this task plan, question list and store. The Retrofit
        // callback rebuilds feedListModels and then calls dealData to build the rows.
        ProductService protocol = ZillaApi.NormalRestAdapter.create(ProductService.class);
        Log.e(TAG, "getDetails: TaskPlanId=" + TaskPlanId);
        Log.e(TAG, "getDetails: questionId=" + questionId);
        Log.e(TAG, "getDetails: storeId=" + storeId);
        protocol.getFeedbackData(TaskPlanId, questionId, storeId, new Callback<CommonModel<FeedbackListModel>>() {
            @Override
            public void success(CommonModel<FeedbackListModel> commonModel, Response response) {
                // Cleared for every response, including non-200 ones, before anything is rebuilt.
                feedListModels.clear();
                final Gson gson = new Gson();
                Log.e(TAG, "feedbackListCommonModel=" + gson.toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    FeedbackListModel chargeplaneContent = commonModel.getContent();
                    if (chargeplaneContent != null) {
                        Log.e(TAG, "success: IsShow=" + chargeplaneContent.getIsShow());

                        // Kept for the QuestionMiddleId field of the later submission.
                        questionMiddleId = String.valueOf(chargeplaneContent.getQuestionMiddleId());
                        // With no question groups nothing is built, and the commit button is
                        // hidden so an empty form cannot be sent.
                        if (chargeplaneContent.getQuestionParamlist() == null || chargeplaneContent.getQuestionParamlist().size() == 0) {
                            Util.toastMsg("题目数据为空，请联系管理员");
                            tvCommit.setVisibility(View.INVISIBLE);
                            return;
                        } else {

                            if("5001030".equals(MonthreportActivity.visitStatus)){
                                tvCommit.setVisibility(View.INVISIBLE);
                            }else{
                                tvCommit.setVisibility(View.VISIBLE);
                            }

                            // Flattening example: group A with two questions and group B with one
                            // give [title A, A1, A2, title B, B1], which is five entries and later
                            // five rows. The "-999" type marks the synthetic title entries that
                            // dealData renders as ViewGroupTitle.
                            for (FeedbackListModel.QuestionParamlistModel model : chargeplaneContent.getQuestionParamlist()) {
                                FeedListModel planDetailModel = new FeedListModel();
                                planDetailModel.setQuestionType("-999");
                                planDetailModel.setContent(model.getQuestionParamName());
                                feedListModels.add(planDetailModel);
                                feedListModels.addAll(model.getQuestionDetailList());
                            }
                            // Only the value 1 enables isShow; any other value passes false to
                            // every row type that takes the flag.
                            boolean isShow = chargeplaneContent.getIsShow() == 1;
                            dealData(isShow);
                        }
                    }
                } else if (403 == status) {
                    // A 403 ends the session: auto-login is cleared, the login screen is opened
                    // and this form closes.
                    new UserConfig(getBaseContext()).clearAutoLogin();
                    Util.toastMsg("请重新登录！");
                    Intent intent = new Intent(CheckReportActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    CheckReportActivity.this.finish();
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Network and conversion errors go to ZillaApi.dealNetError, and the form stays
                // empty.
                ZillaApi.dealNetError(error);
                error.printStackTrace();

            }
        });
    }

    /**
     * 生成页面
     */
    private void dealData(boolean isShow) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Builds exactly one row per entry, in list order, because every case assigns a non-null
        // layout. This is what lets the callbacks treat list index i as child index i. The isShow
        // flag goes to most row types, but not to title rows or location rows.
        for (int i = 0; i < feedListModels.size(); i++) {
            FeedListModel planDetailModel = feedListModels.get(i);
            //题型
            String questionType = planDetailModel.getQuestionType();
            LinearLayout linearLayout = null;
            switch (questionType) {
                // 组标题
                case "-999":
                    linearLayout = new ViewGroupTitle(this, planDetailModel);
                    break;
                // 下拉单选框
                case "30060":
                    linearLayout = new ViewDropDownSelect(this, planDetailModel, isShow);
                    break;
                // 单选框
                case "800001":
                    linearLayout = new ViewRadioButton(this, planDetailModel, isShow);
                    ((ViewRadioButton) linearLayout).setOnChangeListener(this);
                    break;
                // 多选框
                case "800002":
                    linearLayout = new ViewCheckBox(this, planDetailModel, isShow);
                    ((ViewCheckBox) linearLayout).setOnCheckChangeListener(this);
                    break;
                // 照片
                case "800003":
                    linearLayout = new ViewUploadPhoto(this, planDetailModel, isShow);
                    ((ViewUploadPhoto) linearLayout).setOnClickViewListener(this);
                    break;
                // 纯文本
                case "800004":
                    linearLayout = new ViewPureText(this, planDetailModel, isShow);
                    break;
                case "800005":
                    // Mixed-type rows receive the whole list and register this activity as their
                    // compare listener, which drives the hints set in compareListener.
                    linearLayout = new ViewMixedType(this, planDetailModel, feedListModels, isShow);
                    ((ViewMixedType) linearLayout).setOnCompareListener(this);
                    break;
                // 当前时间
                case "800006":
                    linearLayout = new ViewCurrentDate(this, planDetailModel, isShow);
                    break;
                // 地理位置
                case "8000015":
                    linearLayout = new ViewLocation(this, planDetailModel);
                    ((ViewLocation) linearLayout).setOnGetLocationListener(this);
                    // Any earlier location row is overwritten, so with several such rows only the
                    // last one receives results.
                    locationView = linearLayout;
                    break;
                // Unrecognized types add an empty hidden child, so child indexes keep matching
                // feedListModels.
                default:
                    linearLayout = new LinearLayout(this);
                    linearLayout.setVisibility(View.GONE);
                    break;
            }

            if (linearTask != null && linearLayout != null) {
                linearTask.addView(linearLayout, params);
            }
        }

        // This runs as a separate pass after every row exists, because onChanged and
        // onCheckChanged reach dependent rows by index, and that index is only valid once all rows
        // are present.
        for (int i = 0; i < linearTask.getChildCount(); i++) {
            View v = linearTask.getChildAt(i);
            if (v instanceof ViewRadioButton) {
                ((ViewRadioButton) v).setChecked();
            }
            if (v instanceof ViewCheckBox) {
                ((ViewCheckBox) v).setCheckBoxChecked();
            }
        }
    }

    @Override
    public void setOnGetLocation(String location) {
        // Called by a location row. It opens the web page given by location and waits for the
        // reply under REQUEST_LOCATION_CODE.
        Intent intent = new Intent(CheckReportActivity.this, LocationWebViewActivity.class);
        intent.putExtra("url", location);
        startActivityForResult(intent, REQUEST_LOCATION_CODE);
    }


    private void checkAndCommitData() {
        // Walks the rows in order and collects each answer model. The first row whose getNecessary
        // returns false aborts the whole submit, with no request sent. Title rows and hidden
        // placeholder rows match no branch and contribute nothing. Location rows are always
        // included without a check.
        int count = linearTask.getChildCount();
        List<FeedBackDetailModel> modelList = new ArrayList<>();
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        for (int i = 0; i < count; i++) {
            View view = linearTask.getChildAt(i);
            if (view instanceof ViewUploadPhoto) {
                if (((ViewUploadPhoto) view).getNecessary()) {
                    FeedBackDetailModel model = ((ViewUploadPhoto) view).getDetailModel();
                    final String questionId = model.getQuestionId();
                    final String path = model.getPhotos();
                    final String feedbackPhotoId = model.getPhotosId();
                    // Each ';'-separated path becomes its own file part under one shared name. For
                    // example, question 12 with "a.jpg;b.jpg" adds two parts, both named
                    // Photos_12.
                    if (!TextUtils.isEmpty(path)) {
                        final String[] photosPath = path.split(";");
                        final String photoKey = "Photos_" + questionId;
                        for (int j = 0; j < photosPath.length; j++) {
                            File file = new File(photosPath[j]);
                            multipartTypedOutput.addPart(photoKey, new TypedFile("image/jpg", file));
                        }
                    }

                    // Existing photo ids are sent as a single text part, for example PhotosId_12
                    // for question 12.
                    if (!TextUtils.isEmpty(feedbackPhotoId)) {
                        multipartTypedOutput.addPart("PhotosId_" + questionId, new TypedString(feedbackPhotoId));
                    }
                    modelList.add(model);
                } else {
                    return;
                }
            } else if (view instanceof ViewPureText) {
                if (((ViewPureText) view).getNecessary()) {
                    modelList.add(((ViewPureText) view).getDetailModel());
                } else {
                    return;
                }
            } else if (view instanceof ViewCheckBox) {
                if (((ViewCheckBox) view).getNecessary()) {
                    modelList.add(((ViewCheckBox) view).getDetailModel());
                } else {
                    return;
                }
            } else if (view instanceof ViewRadioButton) {
                if (((ViewRadioButton) view).getNecessary()) {
                    modelList.add(((ViewRadioButton) view).getDetailModel());
                } else {
                    return;
                }
            } else if (view instanceof ViewMixedType) {
                if (((ViewMixedType) view).getNecessary()) {
                    modelList.add(((ViewMixedType) view).getDetailModel());
                } else {
                    // Among the branches here, only this one shows a message itself when it
                    // aborts.
                    Util.toastMsg("请完成必填项的填报再提交！");
                    return;
                }
            } else if (view instanceof ViewCurrentDate) {
                if (((ViewCurrentDate) view).getNecessary()) {
                    modelList.add(((ViewCurrentDate) view).getDetailModel());
                } else {
                    return;
                }
            } else if (view instanceof ViewDropDownSelect) {
                if (((ViewDropDownSelect) view).getNecessary()) {
                    modelList.add(((ViewDropDownSelect) view).getDetailModel());
                } else {
                    return;
                }
            } else if (view instanceof ViewLocation) {
                modelList.add(((ViewLocation) view).getDetailModel());
            }
        }

        //检查比较的题目回答数据
        if (!checkCompared(modelList)) {
            return;
        }

        Log.e(TAG, "commitData===" + new Gson().toJson(modelList));

        // The fixed form fields follow any photo parts. FeedBackDetailString carries all collected
        // models as one JSON array.
        multipartTypedOutput.addPart("CtrlCode", new TypedString(ctrlId));
        multipartTypedOutput.addPart("StoreId", new TypedString(storeId));
        multipartTypedOutput.addPart("TaskPlanId", new TypedString(taskId));
        multipartTypedOutput.addPart("QuestionListId", new TypedString(questionId));
        multipartTypedOutput.addPart("QuestionMiddleId", new TypedString(questionMiddleId));
        multipartTypedOutput.addPart("FeedBackDetailString", new TypedString(new Gson().toJson(modelList)));
        commitFeedBack(multipartTypedOutput);

    }


    /**
     * 检查比较的数据
     */
    public boolean checkCompared(List<FeedBackDetailModel> list) {
        // For each model with a compareId that is neither empty nor the literal "null", finds the
        // model whose questionId matches and checks this model's numeric answer against it using
        // its compareType. The scan covers every pair, so the cost grows with the square of the
        // list size. Unknown compare types pass. Worked case: compareType ">=", own answer "5",
        // partner answer "8" gives 5 < 8, so it toasts and returns false.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            final FeedBackDetailModel p = list.get(i);
            if (!TextUtils.isEmpty(p.getCompareId()) && !"null".equals(p.getCompareId())) {
                for (int j = 0; j < size; j++) {
                    FeedBackDetailModel g = list.get(j);
                    if (p.getCompareId().equals(g.getQuestionId())) {
                        float nowF = 0;
                        float f = 0;
                        // An answer that fails to parse, including an empty one, stays at 0.
                        try {
                            nowF = Float.valueOf(p.getAnswer());
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                        try {
                            f = Float.valueOf(g.getAnswer());
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                        Log.e(TAG, "checkCompared: nowF=" + nowF);
                        Log.e(TAG, "checkCompared: f=" + f);
                        Log.e(TAG, "checkCompared: p.getCompareType()=" + p.getCompareType());
                        // A zero or negative own answer skips the check. A zero partner answer
                        // instead asks the user to finish that question first.
                        if (nowF <= 0) {
                            continue;
                        } else {
                            if (f == 0) {
                                Util.toastMsg("请先完成题目：\"" + g.getQuestionContent() + "\"");
                                return false;
                            }
                        }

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

                    }
                }
            }
        }
        return true;
    }


    /**
     * 提交反馈数据
     */
    private void commitFeedBack(MultipartTypedOutput multipartTypedOutput) {
        // A new dialog is created for each submit; the field lets the callbacks dismiss the one
        // shown for this request.
        this.proDia = new ProgressDialog(this);
        this.proDia.setTitle(R.string.submittingdata);
        this.proDia.setMessage(this.getString(R.string.pleasewait));
        this.proDia.setCanceledOnTouchOutside(false);
        this.proDia.onStart();
        this.proDia.show();
        // The dialog is dismissed on either outcome before the status is handled.
        ProductService protocol = ZillaApi.NormalRestAdapter.create(ProductService.class);
        protocol.commitFeedbacky(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "commitFeedBack: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                // A 200 returns RESULT_OK to the caller and closes the form. A 201 or 500 only
                // shows the server message and keeps the form open for another try. Any other
                // status does nothing beyond closing the dialog.
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    setResult(RESULT_OK);
                    CheckReportActivity.this.finish();
                } else if (403 == status) {
                    // This path uses the UserConfig singleton, unlike the fetch callback, then
                    // closes the form and opens the login screen.
                    UserConfig.getInstance().clearAutoLogin();
                    CheckReportActivity.this.finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(CheckReportActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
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
                // A transport failure shows a generic toast, and the answers stay on screen.
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 单选框动态联动
     */
    @Override
    public void onChanged(String rightAnswer, FeedListModel planDetailModel) {

        // Shows each dependent row whose parentId equals the changed question's id and whose value
        // occurs in rightAnswer, and hides that question's other dependents. The test is a
        // substring check, so a value of "1" also matches an answer of "12". Row i is reached
        // through list index i.
        for (int i = 0; i < feedListModels.size(); i++) {
            final FeedListModel model = feedListModels.get(i);

            if (model != null && !TextUtils.isEmpty(model.getParentId())) {
                if (model.getParentId().equals(String.valueOf(planDetailModel.getQuestionId()))) {
                    if (rightAnswer.contains(model.getValue())) {
                        linearTask.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        if (i != -1) {
                            linearTask.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }


    /**
     * 多选框动态联动
     */
    @Override
    public void onCheckChanged(boolean isCheck, String rightAnswer, FeedListModel planDetailModel) {
        // Unlike onChanged, only dependents whose value occurs in rightAnswer are touched. They
        // are shown when isCheck is true and gone when it is false, and other dependents keep
        // their current visibility.
        for (int i = 0; i < feedListModels.size(); i++) {
            final FeedListModel model = feedListModels.get(i);
            if (model != null) {
                Log.e(TAG, "onCheckChanged: model.getParentId()===============" + model.getParentId());
                Log.e(TAG, "onCheckChanged: planDetailModel.getQuestionId()===" + planDetailModel.getQuestionId());
                if (!TextUtils.isEmpty(model.getParentId())) {
                    if (model.getParentId().equals(String.valueOf(planDetailModel.getQuestionId()))) {
                        Log.e(TAG, "onCheckChanged: string=================" + rightAnswer);
                        Log.e(TAG, "onCheckChanged: model.getValue()=======" + model.getValue());
                        Log.e(TAG, "onCheckChanged: isChecked======********" + isCheck);
                        if (rightAnswer.contains(model.getValue())) {
                            linearTask.getChildAt(i).setVisibility(isCheck ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCompareListener(View view, String rightAnswer, FeedListModel planDetailModel) {

    }

    /**
     * 按比较题目的答案设置输入框提示
     */
    @Override
    public void compareListener() {
        // For each mixed-type row with a compareId, finds the mixed-type row whose questionId
        // matches and puts the compare type plus that row's answer into the hint of the number
        // field. For example, ">=" and "8" give the hint ">=8", and an empty partner answer clears
        // the hint. The scan covers every pair of rows.
        int count = linearTask.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = linearTask.getChildAt(i);
            if (view instanceof ViewMixedType) {
                FeedBackDetailModel detailModel1 = ((ViewMixedType) view).getDetailModel();
                if (detailModel1 != null && !TextUtils.isEmpty(detailModel1.getCompareId())) {
                    for (int j = 0; j < count; j++) {
                        View view2 = linearTask.getChildAt(j);
                        if (view2 instanceof ViewMixedType) {
                            FeedBackDetailModel detailModel2 = ((ViewMixedType) view2).getDetailModel();
                            if (detailModel2 != null && detailModel1.getCompareId().equals(detailModel2.getQuestionId())) {
                                // The field is looked up inside row i, the row that holds the
                                // compareId, not inside the partner row.
                                EditText mixEdit = (EditText) linearTask.getChildAt(i).findViewById(R.id.edit_input_number);
                                Log.e(TAG, "compareListener: detailModel2.getAnswer()=" + detailModel2.getAnswer());
                                if (!TextUtils.isEmpty(detailModel2.getAnswer())) {
                                    mixEdit.setHint(detailModel1.getCompareType() + detailModel2.getAnswer());
                                } else {
                                    mixEdit.setHint("");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
