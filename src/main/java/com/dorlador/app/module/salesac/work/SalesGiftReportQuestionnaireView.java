/*
 * Hosts a native Android questionnaire inside a Flutter screen as a PlatformView.
 * fillQuestionnaireData flattens the question groups into feedListModels, and dealData turns each
 * model into one child of linearTask, so a model's list index equals its child index. The radio,
 * checkbox and mixed-type children call back here to show or hide dependent questions and to
 * update comparison hints. checkCompared walks the children to rebuild detailModels and then
 * checks numeric comparisons between answers; getAnsweredQuestionnaireData returns that list, so
 * the check must run first. Photo results arrive through onActivityResult and go to whichever
 * upload view last reported a click.
 */
package com.dorlador.app.module.salesac.work;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dorlador.app.R;
import com.dorlador.app.module.Bridge;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;
import com.dorlador.app.module.dudaoac.view.ViewCheckBox;
import com.dorlador.app.module.dudaoac.view.ViewCurrentDate;
import com.dorlador.app.module.dudaoac.view.ViewDropDownSelect;
import com.dorlador.app.module.dudaoac.view.ViewGroupTitle;
import com.dorlador.app.module.dudaoac.view.ViewMixedType;
import com.dorlador.app.module.dudaoac.view.ViewPureText;
import com.dorlador.app.module.dudaoac.view.ViewRadioButton;
import com.dorlador.app.module.dudaoac.view.ViewUploadPhoto;
import com.dorlador.app.module.sales.OnClickViewListener;

import id.zelory.compressor.Compressor;

import io.flutter.plugin.platform.PlatformView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * The one instance is registered as listener on every interactive child it creates, so each
 * callback finds its source through the FeedListModel it receives or by scanning the children.
 */
public class SalesGiftReportQuestionnaireView implements PlatformView,
        OnClickViewListener,
        ViewRadioButton.OnChangeListener,
        ViewCheckBox.OnCheckChangeListener,
        ViewMixedType.OnCompareListener {

    /**
     * Must be an Activity, and a FragmentActivity when mixed-type questions appear, because
     * dealPicture and dealData cast it.
     */
    private final Context context;

    /**
     * Inflated without a parent and returned unchanged by getView for Flutter to embed.
     */
    private final FrameLayout baseView;
    /**
     * Holds only the latest compression job; each dealPicture call replaces it, and dispose
     * cancels just that one.
     */
    private Disposable disposable;
    /**
     * Shown before compression starts and dismissed by either compression callback.
     */
    LoadingDialog loadingDialog;
    /**
     * Child i belongs to feedListModels entry i because dealData adds exactly one view per model;
     * onChanged and onCheckChanged address children by that rule.
     */
    private final LinearLayout linearTask;
    private View view;
    /**
     * Flat list in which each group contributes a heading model of type -999, followed by its
     * detail models.
     */
    private final List<FeedListModel> feedListModels = new ArrayList<>();

    /**
     * Last list of paths taken from a photo picker result.
     */
    List<String> photos = null;

    /**
     * Rebuilt by fillFeedback on each check and handed out as-is by getAnsweredQuestionnaireData.
     */
    final List<Bridge.QuestionnaireFeedback> detailModels = new ArrayList<>();

    @SuppressLint("InflateParams")
    public SalesGiftReportQuestionnaireView(Context ctx) {
        context = ctx;
        loadingDialog = new LoadingDialog(context);
        baseView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.sales_gift_questionnaire_report, null);
        linearTask = baseView.findViewById(R.id.ll_task);
    }

    @NonNull
    @Override
    public View getView() {
        return baseView;
    }

    /**
     * Acts only on RESULT_OK. Request 2002 is a camera shot whose file path is read from
     * ViewUploadPhoto, and request 666 with data carries picked photo paths. Both end in the
     * upload view stored by onClickView, so that view must have reported its click before the
     * other screen was launched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2002) {
                //拍照
                String urlPath = ViewUploadPhoto.getPath();
                if (urlPath == null || urlPath.isEmpty()) {
                    Util.toastMsg("图片获取失败");
                } else {
                    File file = new File(urlPath);
                    // Adding the shot to the media store and broadcasting a scan only make it
                    // visible to the gallery; any failure here is logged and compression still
                    // runs.
                    try {
                        //添加到相册中(如果不想让自己拍摄的相片出现在系统相册，则不需要这段代码)
                        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                file.getAbsolutePath(), file.getName(), "");
                        //发送广播，通知相册更新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(new File(urlPath)));
                        context.sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog stays up until one of the compression callbacks in dealPicture
                    // dismisses it.
                    loadingDialog.show("图片压缩中，请稍后");
                    try {
                        dealPicture(new File(ViewUploadPhoto.getPath()));
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Checked separately from the camera branch; the SELECTED_PHOTOS extra is kept in photos
        // and passed to the current upload view.
        if (resultCode == Activity.RESULT_OK && requestCode == 666 && data != null) {
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            updatePhoto(photos = data.getStringArrayListExtra("SELECTED_PHOTOS"));
        }
    }

    /**
     * Rebuilds the whole form. Existing children and models are removed first, even when info is
     * null; in that case it returns false and the form stays empty. A non-numeric maxNumber or
     * sort makes Integer.parseInt throw NumberFormatException out of this method, after some
     * models may already be added. getIsShow() == 1 becomes the showClick flag passed to every
     * question view.
     */
    public boolean fillQuestionnaireData(Bridge.QuestionnaireInfo info) {
        linearTask.removeAllViews();
        feedListModels.clear();
        if (info != null) {
            for (Bridge.QuestionnaireParam questionParam : info.getQuestionParamList()) {
                FeedListModel feedListModel = new FeedListModel();
                // -999 marks a group heading; dealData turns it into a ViewGroupTitle, and
                // fillFeedback produces no answer for it.
                feedListModel.setQuestionType("-999");
                feedListModel.setContent(questionParam.getQuestionParamName());
                feedListModels.add(feedListModel);
                for (Bridge.QuestionnaireParamDetail questionParamDetailInfo : questionParam.getQuestionDetailList()) {
                    FeedListModel feedListModel2 = new FeedListModel();
                    feedListModel2.setQuestionId(questionParamDetailInfo.getQuestionId().toString());
                    feedListModel2.setQuestionType(questionParamDetailInfo.getQuestionType());
                    feedListModel2.setContent(questionParamDetailInfo.getContent());
                    feedListModel2.setA(questionParamDetailInfo.getA());
                    feedListModel2.setB(questionParamDetailInfo.getB());
                    feedListModel2.setC(questionParamDetailInfo.getC());
                    feedListModel2.setD(questionParamDetailInfo.getD());
                    feedListModel2.setE(questionParamDetailInfo.getE());
                    feedListModel2.setF(questionParamDetailInfo.getF());
                    feedListModel2.setKeyboardType(questionParamDetailInfo.getKeyboardType());
                    if (questionParamDetailInfo.getMaxNumber() != null) {
                        feedListModel2.setMaxNumber(Integer.parseInt(questionParamDetailInfo.getMaxNumber()));
                    }
                    // Only the exact string "true" makes a question necessary; null or any other
                    // text gives false.
                    feedListModel2.setNecessary("true".equals(questionParamDetailInfo.getNecessary()));
                    feedListModel2.setParentId(questionParamDetailInfo.getParentId());
                    feedListModel2.setChildrenId(questionParamDetailInfo.getChildrenId());
                    feedListModel2.setValue(questionParamDetailInfo.getValue());
                    feedListModel2.setCompareId(questionParamDetailInfo.getCompareId());
                    feedListModel2.setCompareType(questionParamDetailInfo.getCompareType());
                    if (questionParamDetailInfo.getSort() != null) {
                        feedListModel2.setSort(Integer.parseInt(questionParamDetailInfo.getSort()));
                    }
                    feedListModel2.setAnswer(questionParamDetailInfo.getAnswer());
                    feedListModel2.setArray(questionParamDetailInfo.getArray());
                    feedListModels.add(feedListModel2);
                }
            }

            dealData(info.getIsShow() == 1);

            return true;
        }

        return false;
    }

    /**
     * Returns the internal list itself, filled only by the last fillFeedback call inside
     * checkCompared. Before any check it is empty, and after a failed check it may hold only the
     * answers gathered before the failing child.
     */
    public List<Bridge.QuestionnaireFeedback> getAnsweredQuestionnaireData() {
        return detailModels;
    }

    /**
     * Shrinks the photo to at most 1080 by 1080 pixels as a quality-70 JPEG in a Cache folder
     * beside the original, works on the io scheduler and handles the result on the main thread. On
     * success the original file is deleted and the compressed path goes to the last clicked upload
     * view; on error the dialog is only dismissed.
     */
    private void dealPicture(File file) {
        disposable = new Compressor(context)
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
                    public void accept(File compressedFile) {
                        // The cast needs the context to be an Activity; the dialog is dismissed
                        // only while that activity is not finishing.
                        if (!((Activity) context).isFinishing()) {
                            loadingDialog.dismiss();
                        }
                        String path = compressedFile.getPath();
                        // The uncompressed source is removed once the compressed copy exists, so
                        // only path remains usable afterwards.
                        file.delete();
                        if (view instanceof ViewUploadPhoto) {
                            ((ViewUploadPhoto) view).updatePicture(path);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Cancels a running compression, so its callbacks no longer reach this view after Flutter
     * disposes it.
     */
    @Override
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Does nothing unless the last clicked child is an upload view.
     */
    public void updatePhoto(List<String> photos) {
        if (view instanceof ViewUploadPhoto) ((ViewUploadPhoto) view).updatePictures(photos);
    }

    /**
     * Builds one child view per model, in list order. A type code not listed here adds a hidden
     * child, which keeps the index pairing that onChanged and onCheckChanged rely on.
     */
    private void dealData(boolean showClick) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        for (int i = 0; i < feedListModels.size(); i++) {
            FeedListModel feedListModel = feedListModels.get(i);
            LinearLayout newView = null;
            // Codes 30060 and 800007 both give a drop-down. 800005 also receives the whole model
            // list, and 800003 and 800005 need the context cast to Activity or FragmentActivity.
            switch (feedListModel.getQuestionType()) {
                case "800004":
                    newView = new ViewPureText(context, feedListModel, showClick);
                    break;
                case "30060":
                case "800007":
                    newView = new ViewDropDownSelect(context, feedListModel, showClick);
                    break;
                case "800002":
                    newView = new ViewCheckBox(context, feedListModel, showClick);
                    ((ViewCheckBox) newView).setOnCheckChangeListener(this);
                    break;
                case "800001":
                    newView = new ViewRadioButton(context, feedListModel, showClick);
                    ((ViewRadioButton) newView).setOnChangeListener(this);
                    break;
                case "800003":
                    newView = new ViewUploadPhoto((Activity) context, feedListModel, showClick);
                    ((ViewUploadPhoto) newView).setOnClickViewListener(this);
                    break;
                case "800005":
                    newView = new ViewMixedType((FragmentActivity) context, feedListModel, feedListModels, showClick);
                    ((ViewMixedType) newView).setOnCompareListener(this);
                    break;
                case "800006":
                    newView = new ViewCurrentDate(context, feedListModel, showClick);
                    break;
                case "-999":
                    newView = new ViewGroupTitle(context, feedListModel);
                    break;
                default:
                    newView = new LinearLayout(context);
                    newView.setVisibility(View.GONE);
                    break;
            }
            if (linearTask != null && newView != null) {
                linearTask.addView(newView, layoutParams);
            }
        }
        // Runs only after every child exists. If restoring a radio or checkbox selection raises
        // onChanged or onCheckChanged, a dependent child at a later index is already there to be
        // shown or hidden.
        for (int i = 0; i < linearTask.getChildCount(); i++) {
            View view = linearTask.getChildAt(i);
            if (view instanceof ViewRadioButton) {
                ((ViewRadioButton) view).setChecked();
            }
            if (view instanceof ViewCheckBox) {
                ((ViewCheckBox) view).setCheckBoxChecked();
            }
        }
    }

    /**
     * Collects one QuestionnaireFeedback per answerable child, in display order, into
     * detailModels; headings and hidden placeholders add nothing. It stops and returns false at
     * the first child whose getNecessary() is false, leaving only earlier answers in detailModels,
     * and only the mixed-type case shows a toast asking to complete required items first. Hidden
     * dependent questions are still collected, with their visibility copied into viewIsVisible.
     */
    private boolean fillFeedback() {
        detailModels.clear();
        int childCount = linearTask.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = linearTask.getChildAt(i);
            FeedBackDetailModel feedBackDetailModel = null;
            Bridge.QuestionnaireFeedback questionnaireFeedback = new Bridge.QuestionnaireFeedback();
            if (childView instanceof ViewUploadPhoto) {
                ViewUploadPhoto childItem = ((ViewUploadPhoto) childView);
                if (!childItem.getNecessary()) {
                    return false;
                }
                feedBackDetailModel = childItem.getDetailModel();
                String uploadedImage = feedBackDetailModel.getPhotos();
                if (!TextUtils.isEmpty(uploadedImage)) {
                    // Photo paths are held as one ';'-joined string; for example "a.jpg;b.jpg"
                    // becomes imgs [a.jpg, b.jpg]. An empty string leaves imgs unset.
                    List<String> pathList = Arrays.asList(uploadedImage.split(";"));
                    questionnaireFeedback.setImgs(pathList);
                }
            } else if (childView instanceof ViewPureText) {
                ViewPureText viewItem = ((ViewPureText) childView);
                if (!viewItem.getNecessary()) {
                    return false;
                }
                feedBackDetailModel = viewItem.getDetailModel();
            } else if (childView instanceof ViewCheckBox) {
                ViewCheckBox checkboxItem = ((ViewCheckBox) childView);
                if (!checkboxItem.getNecessary()) {
                    return false;
                }
                feedBackDetailModel = checkboxItem.getDetailModel();

            } else if (childView instanceof ViewRadioButton) {
                ViewRadioButton radioBtnItem = (ViewRadioButton) childView;
                if (!radioBtnItem.getNecessary()) {
                    return false;
                }
                feedBackDetailModel = radioBtnItem.getDetailModel();
            } else if (childView instanceof ViewMixedType) {
                ViewMixedType mixItem = (ViewMixedType) childView;
                if (!mixItem.getNecessary()) {
                    Util.toastMsg("请完成必填项的填报再提交！");
                    return false;
                }
                feedBackDetailModel = mixItem.getDetailModel();
            } else if (childView instanceof ViewCurrentDate) {
                ViewCurrentDate dateItem = (ViewCurrentDate) childView;
                if (!dateItem.getNecessary()) {
                    return false;
                }
                feedBackDetailModel = dateItem.getDetailModel();
            } else if (childView instanceof ViewDropDownSelect) {
                ViewDropDownSelect dropdownItem = (ViewDropDownSelect) childView;
                if (!dropdownItem.getNecessary()) {
                    return false;
                }
                feedBackDetailModel = dropdownItem.getDetailModel();
            }
            if (feedBackDetailModel != null) {
                questionnaireFeedback.setQuestionId(feedBackDetailModel.getQuestionId());
                questionnaireFeedback.setQuestionType(feedBackDetailModel.getQuestionType());
                questionnaireFeedback.setAnswer(feedBackDetailModel.getAnswer());
                questionnaireFeedback.setViewIsVisible(feedBackDetailModel.isViewIsVisible());
                questionnaireFeedback.setNecessary(feedBackDetailModel.getNecessary());
                questionnaireFeedback.setQuestionContent(feedBackDetailModel.getQuestionContent());
                questionnaireFeedback.setCompareId(feedBackDetailModel.getCompareId());
                questionnaireFeedback.setCompareType(feedBackDetailModel.getCompareType());
                detailModels.add(questionnaireFeedback);
            }
        }
        return true;
    }

    /**
     * Rebuilds detailModels, then takes each answer whose compareId is neither empty nor the text
     * "null", finds the answer whose questionId equals that id and checks the rule in compareType.
     * Answers that fail Float parsing count as 0. The check runs only when the comparing answer is
     * above 0, and a zero partner asks the user to answer that question first. Any failure shows a
     * toast and returns false; an unknown compareType passes.
     */
    public boolean checkCompared() {
        if (!fillFeedback())
            return false;
        int size = detailModels.size();
        for (int i = 0; i < size; i++) {
            Bridge.QuestionnaireFeedback feedbackBean = detailModels.get(i);
            if (!TextUtils.isEmpty(feedbackBean.getCompareId())
                    && !"null".equals(feedbackBean.getCompareId())) {// 含有比较Id
                for (int j = 0; j < size; j++) {
                    Bridge.QuestionnaireFeedback currentFeedbackBean = detailModels.get(j);
                    if (feedbackBean.getCompareId().equals(currentFeedbackBean.getQuestionId())) {
                        float answer1 = 0, answer2 = 0;
                        try {
                            answer1 = Float.valueOf(feedbackBean.getAnswer());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            answer2 = Float.valueOf(currentFeedbackBean.getAnswer());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Example: compareType ">" with answers 3 and 3 fails, since 3 <= 3, while
                        // 5 and 3 pass. An answer of 0 or -2 here skips the check entirely.
                        if (answer1 > 0) {
                            if (answer2 == 0) {
                                Util.toastMsg("请先完成题目：\""
                                        + currentFeedbackBean.getQuestionContent()
                                        + "\"");
                                return false;
                            } else if (">=".equals(feedbackBean.getCompareType())) {
                                if (answer1 < answer2) {
                                    Util.toastMsg("题目: \""
                                            + feedbackBean.getQuestionContent()
                                            + "\" 数据有问题");
                                    return false;
                                }
                            } else if (">".equals(feedbackBean.getCompareType())) {
                                if (answer1 <= answer2) {
                                    Util.toastMsg("题目: \""
                                            + feedbackBean.getQuestionContent()
                                            + "\" 数据有问题");
                                    return false;
                                }
                            } else if ("<".equals(feedbackBean.getCompareType())) {
                                if (answer1 >= answer2) {
                                    Util.toastMsg("题目: \""
                                            + feedbackBean.getQuestionContent()
                                            + "\" 数据有问题");
                                    return false;
                                }
                            } else if ("<=".equals(feedbackBean.getCompareType())) {
                                if (answer1 > answer2) {
                                    Util.toastMsg("题目: \""
                                            + feedbackBean.getQuestionContent()
                                            + "\" 数据有问题");
                                    return false;
                                }
                            } else if ("!=".equals(feedbackBean.getCompareType())) {
                                if (answer1 == answer2) {
                                    Util.toastMsg("题目: \""
                                            + feedbackBean.getQuestionContent()
                                            + "\" 数据有问题");
                                    return false;
                                }
                            } else if ("==".equals(feedbackBean.getCompareType())) {
                                if (answer1 != answer2) {
                                    Util.toastMsg("题目: \""
                                            + feedbackBean.getQuestionContent()
                                            + "\" 数据有问题");
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Handles radio changes. Every model whose parentId equals the changed question's id is shown
     * when its value occurs as a substring of the new value, and hidden otherwise. For example,
     * value "B" shows a child with value "B" and hides one with "C". Index i addresses both lists
     * and relies on the one-child-per-model pairing.
     */
    @Override
    public void onChanged(String value, FeedListModel feedListModel) {
        for (int i = 0; i < feedListModels.size(); i++) {
            FeedListModel model = feedListModels.get(i);
            if (model != null && !TextUtils.isEmpty(model.getParentId()) && model.getParentId().equals(String.valueOf(feedListModel.getQuestionId()))) {
                if (model.getValue() != null && value.contains(model.getValue())) {
                    linearTask.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    if (i != -1)
                        linearTask.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Unlike onChanged, only children whose value occurs in the toggled option's value change, and
     * they follow checked; other dependents of the same question keep their visibility.
     */
    @Override
    public void onCheckChanged(boolean checked, String value, FeedListModel feedListModel) {
        for (int i = 0; i < feedListModels.size(); i++) {
            FeedListModel model = feedListModels.get(i);
            if (model != null && !TextUtils.isEmpty(model.getParentId()) && model.getParentId().equals(String.valueOf(feedListModel.getQuestionId()))) {
                if (model.getValue() != null && value.contains(model.getValue())) {
                    linearTask.getChildAt(i).setVisibility(checked ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * For each mixed-type child with a compareId, finds the mixed-type child whose questionId
     * matches. It sets the first child's number field hint to compareType plus the other's answer;
     * for example ">=" and "8" give ">=8", and an empty answer clears the hint. Every pair is
     * rescanned on each call.
     */
    @Override
    public void compareListener() {
        int childCount = linearTask.getChildCount();
        for (int i = 0; i < childCount; i++) {// 遍历子View
            View childView = linearTask.getChildAt(i);
            if (childView instanceof ViewMixedType) {
                ViewMixedType childItem = (ViewMixedType) childView;
                FeedBackDetailModel detailModel1 = childItem.getDetailModel();
                if (detailModel1 != null && !TextUtils.isEmpty(detailModel1
                        .getCompareId())) {
                    for (int j = 0; j < childCount; j++) {
                        View matherView = linearTask.getChildAt(j);
                        if (matherView instanceof ViewMixedType) {
                            ViewMixedType matherItem = (ViewMixedType) matherView;
                            FeedBackDetailModel detailModel2 = matherItem.getDetailModel();
                            if (detailModel2 != null && detailModel1
                                    .getCompareId().equals(detailModel2.getQuestionId())) {
                                EditText editTextNumber = ((EditText) linearTask.getChildAt(i).findViewById(R.id.edit_input_number));
                                if (!TextUtils.isEmpty(detailModel2.getAnswer()))
                                    editTextNumber.setHint(detailModel1
                                            .getCompareType() + detailModel2.getAnswer());
                                else editTextNumber.setHint("");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCompareListener(View view, String margin, FeedListModel feedListModel) {

    }

    /**
     * Remembers the child that was clicked so later photo results reach it; only the last click is
     * kept.
     */
    @Override
    public void onClickView(View v) {
        view = v;
    }
}
