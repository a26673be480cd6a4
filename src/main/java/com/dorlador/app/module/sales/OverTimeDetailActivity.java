/*
 * Shows an overtime application form in one of three modes, chosen in initViews from the intent
 * extras. With no extra, the user fills it in and submits it. With an overTimeModel extra, the
 * saved record is shown read-only. With an applicationModel extra, an approver can send a status
 * through btnYes or btnNo. Loading is chained: initDatas asks the server for the overtime types,
 * and only when that call succeeds does getDetail fetch the record and setValue fill the form.
 * This order lets the stored type key be mapped to its label. Date rows, the type list and photo
 * taps all write into shared fields that commit later reads back.
 */
package com.dorlador.app.module.sales;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.PhotoSizeUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.sales.model.ApplicationModel;
import com.dorlador.app.module.sales.model.OverTimeModel;
import com.dorlador.app.module.sales.model.TypeModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * Description:
 * 加班详情
 */
@InjectLayout(R.layout.activity_overtime_detail)
public class OverTimeDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnDateSetListener {
    /**
     * Log tag used by every Log.e call in this class.
     */
    private static final String TAG = "OverTimeDetailActivity";

    //标题
    TextView tvTitle;
    //提交按钮
    TextView tvCommit;
    //照片
    GridView gridPhoto;
    //开始时间
    TextView tvStartTime;
    //结束时间
    TextView tvEndTime;
    //加班时长
    TextView tvHous;
    //加班类型
    TextView tvType;
    //加班原因
    EditText editRemark;
    //驳回原因
    LinearLayout llReason;
    //底部按钮
    LinearLayout layoutAction;
    /**
     * Reason text sent with approve; setValue decides whether it is shown and whether it can be
     * edited.
     */
    EditText noReason;


    /**
     * Shown while the detail request in getDetail and the submit request in commit are in flight,
     * and dismissed in both their success and failure callbacks.
     */
    @LifeCircleInject
    LoadingDialog dialog;

    /**
     * Shown only around the approve request.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Day-only pattern shared by the picker output, getHours and the parse in getHours. Any time
     * of day chosen elsewhere is dropped when a value passes through it.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Holds the photo list behind gridPhoto; the adapter is always refreshed with what its methods
     * return.
     */
    private PhotoSizeUtil sizeUtil;

    private PhotoAdapter adapter;
    TimePickerDialog mDialogAll;
    /**
     * Last date row tapped. onDateSet reads its id to know whether the picked date is the start or
     * the end.
     */
    private View view;
    private OverTimeModel overTimeModel;
    /**
     * True only in new-application mode. Both branches of initViews clear it, and it gates the
     * picker, the type dialog, commit and photo deletion.
     */
    private boolean isModitify = true;
    /**
     * Type labels for the dialog, kept index-aligned with typeModels so that a picked index maps
     * back to its key.
     */
    private String[] items;
    private List<TypeModel> typeModels;
    /**
     * Record id used by approve and getDetail. It is taken from whichever extra is present, and
     * the applicationModel block runs second, so its id wins if both extras arrive.
     */
    private String approvalId;
    private ApplicationModel applicationModel;

    @Override
    protected void initViews() {
        tvTitle.setText("加班申请");
        gridPhoto.setOnItemClickListener(OverTimeDetailActivity.this);

        overTimeModel = (OverTimeModel) getIntent().getSerializableExtra("overTimeModel");
        applicationModel = (ApplicationModel) getIntent().getSerializableExtra("applicationModel");
        // A saved record opened for viewing: the inputs are locked, commit is greyed out and the
        // approval buttons are hidden.
        if (overTimeModel != null) {
            isModitify = false;
            editRemark.setEnabled(false);
            tvHous.setEnabled(false);
            approvalId = overTimeModel.getId();
            tvCommit.setEnabled(false);
            tvCommit.setTextColor(getResources().getColor(R.color.hui1));
            layoutAction.setVisibility(View.GONE);
        }
        Log.e(TAG, "initViews: applicationModel=" + applicationModel);
        // Approver mode: commit is hidden rather than greyed. The approval buttons appear only
        // when the status text equals 未审批, and any other status hides them.
        if (applicationModel != null) {
            tvTitle.setText("加班");
            isModitify = false;
            editRemark.setEnabled(false);
            tvHous.setEnabled(false);
            tvCommit.setVisibility(View.INVISIBLE);
            approvalId = applicationModel.getId();
            Log.e(TAG, "initViews: applicationModel.getStatus()=" + applicationModel.getStatus());
            if (applicationModel.getStatus().equals("未审批")) {
                layoutAction.setVisibility(View.VISIBLE);
            } else {
                layoutAction.setVisibility(View.GONE);
            }
            tvCommit.setEnabled(false);
            tvCommit.setTextColor(getResources().getColor(R.color.hui1));
        }
        Log.e(TAG, "initViews: approvalId=" + approvalId);
    }

    @Override
    protected void initDatas() {
        sizeUtil = new PhotoSizeUtil();
        adapter = new PhotoAdapter(this);
        gridPhoto.setAdapter(adapter);
        // The grid is filled from sizeUtil before any detail arrives, so it shows sizeUtil's
        // starting photo slots.
        adapter.updateData(sizeUtil.getPhotoModels());

        // getDetail is called from this request's success path, not here, so the form is filled
        // only after the type list exists. If the type request fails, the detail is never loaded.
        getWorkType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A slot with an empty picture path acts as the add button. It opens the picker for a
        // single photo only when editable; otherwise the tap does nothing. A slot with a photo
        // opens a preview of all sizeUtil photos at that position, and deletion is offered only
        // when editable.
        PhotoModel photoModel = (PhotoModel) parent.getItemAtPosition(position);
        Log.e(TAG, "onItemClick: isModitify=" + isModitify);
        if (TextUtils.isEmpty(photoModel.getPicturePath())) {
            if (isModitify) {
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setPreviewEnabled(false).start(OverTimeDetailActivity.this, 233);
            }
        } else {
            PhotoPreview.builder().setPhotos(sizeUtil.getPhotos()).setCurrentItem(position).setShowDeleteButton(isModitify ? true : false).start(OverTimeDetailActivity.this);
        }
    }

    /**
     * description：控件点击处理方法，通过View id进行判断
     *
     * @param view
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.llStartTime:
                if (isModitify) {
                    showTime();
                }
                // The row is remembered even when the picker is not shown, so a later onDateSet
                // always has a view to test.
                this.view = view;
                break;
            case R.id.llEndTime:
                if (isModitify) {
                    showTime();
                }
                this.view = view;
                break;
            case R.id.llType:
                if (isModitify) {
                    showType();
                }
                break;
            case R.id.toolbar_tv_commit:
                if (isModitify) {
                    commit();
                }
                break;

            // The two buttons differ only in the status string passed to approve.
            case R.id.btnYes:
                approve("210");
                break;
            case R.id.btnNo:
                approve("220");
                break;
        }
    }

    /**
     * description：审批
     *
     * @param status
     */
    public void approve(String status) {
        loadingDialog.show();
        SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        // Sends the record id, the chosen status and the trimmed text of noReason. A response
        // status of 200 closes the screen; any other status only shows the server message, and the
        // screen stays open.
        salesService.overtimeMailApprove(approvalId, status, noReason.getText().toString().trim(), new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                if (200 == commonModel.getStatus()) {
                    finish();
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                loadingDialog.dismiss();
                ZillaApi.dealNetError(retrofitError);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result carries at least one path, and only the first is used. That file is
        // compressed before it reaches the grid.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                dealPicture(new File(photos.get(0)));
            }
        } else if (resultCode == RESULT_OK && requestCode == PhotoPreview.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (isModitify) {
                    adapter.updateData(sizeUtil.addPhotos(photos));
                } else {
                    adapter.updateData(sizeUtil.addPhotosNoMore(photos));

                }
            }
        }
    }

    /**
     * Luban compresses the file asynchronously. Only onSuccess touches the grid, passing the
     * compressed file's path to sizeUtil.getPhotos. A compression error is only logged, so the
     * chosen photo never appears.
     */
    public void dealPicture(File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        adapter.updateData(sizeUtil.getPhotos(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                    }
                }).launch();  //启动压缩
    }

    /**
     * A new dialog is built on every tap, with the date range set to one year either side of now.
     * 365 * 24 * 60 * 60 is computed as an int and then multiplied by 1000L, giving 31,536,000,000
     * ms as a long without overflow. With Type.YEAR_MONTH_DAY only the day is picked, even though
     * hour and minute labels are set.
     */
    public void showTime() {
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 365 * 24 * 60 * 60 * 1000L)
                .setMaxMillseconds(System.currentTimeMillis() + 365 * 24 * 60 * 60 * 1000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    /**
     * Relies on onClick having set view before showTime opened this dialog. Both branches test the
     * same id, so at most one of them matches.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = getDateToString(millseconds);
        if (view.getId() == R.id.llStartTime) {
            tvStartTime.setText(text);
        }
        if (view.getId() == R.id.llEndTime) {
            tvEndTime.setText(text);
        }

    }

    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }


    /**
     * Returns "" when either date is blank and "0.0" when either cannot be parsed. Otherwise it
     * returns whole days times 24 plus the remaining part of a day in hours, as a double string.
     * Example: two dates two days apart give ms = 172,800,000; floor(ms / 86,400,000) = 2 gives
     * 48, the remainder is 0, and the result is "48.0". An end before the start gives a negative
     * value.
     */
    public String getHours() {

        if (TextUtils.isEmpty(tvStartTime.getText().toString().trim()) || TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
            return "";
        }
        double timeSpan;
        try {
            Date sDate = sf.parse(tvStartTime.getText().toString().trim());
            Date eDate = sf.parse(tvEndTime.getText().toString().trim());
            //相差毫秒数
            double ms = eDate.getTime() - sDate.getTime();
            // 整天数折算为小时，再加上不足一天的小时数
            timeSpan = Math.floor(ms / (1000 * 60 * 60 * 24)) * 24 + ms % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
            timeSpan = 0;
        }
        return timeSpan + "";
    }

    public void getWorkType() {
        final SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        salesService.GetOverWorkTypeEnum(new Callback<CommonModel<List<TypeModel>>>() {
            @Override
            public void success(CommonModel<List<TypeModel>> listCommonModel, Response response) {
                Gson gson = new Gson();
                Log.e(TAG, "listCommonModel: =" + gson.toJson(listCommonModel));
                // Any status other than 200 leaves typeModels and items unset and skips getDetail.
                if (200 == listCommonModel.getStatus()) {
                    typeModels = listCommonModel.getContent();
                    // After each removal j is set to -1, and the loop's j++ restarts the scan at
                    // 0, so no entry is skipped when the list shifts left. Example: keys "", "a",
                    // "" become "a", "", and then just "a".
                    for (int j = 0; j < typeModels.size(); j++) {
                        if (TextUtils.isEmpty(typeModels.get(j).getKey())) {
                            typeModels.remove(j);
                            j = -1;
                        }
                    }

                    // Labels are copied in the same order as the filtered typeModels; showType and
                    // setValue depend on that alignment.
                    items = new String[typeModels.size()];
                    for (int i = 0; i < typeModels.size(); i++) {
                        items[i] = typeModels.get(i).getValue();
                    }
                    getDetail();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                ZillaApi.dealNetError(retrofitError);
            }
        });
    }

    public void showType() {

        // items must already be filled by getWorkType before this dialog is built.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置一个下拉的列表选择项
        builder.setTitle("加班类型")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        tvType.setText(items[which]);

                        // The key is found by matching the label text, not by index. If two types
                        // share a label, the last one in the list sets OverTimeType.
                        for (TypeModel typeModel : typeModels) {
                            if (items[which].equals(typeModel.getValue())) {
                                OverTimeType = typeModel.getKey();
                            }
                        }

                    }
                });
        builder.create().show();
    }

    /**
     * Type key sent as the OverTimeType part. It is set either by the type dialog or by setValue
     * from the loaded record.
     */
    private String OverTimeType;

    public void commit() {
        SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);

        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        // Nothing is sent and no dialog is shown unless checkInput passes; checkInput has already
        // shown the reason in a toast.
        if (checkInput()) {
            dialog.show();
            // The day-only dates are sent with " 00:00" appended to each.
            multipartTypedOutput.addPart("StartTime", new TypedString(tvStartTime.getText().toString().trim() + " 00:00"));
            multipartTypedOutput.addPart("EndTime", new TypedString(tvEndTime.getText().toString().trim() + " 00:00"));
            multipartTypedOutput.addPart("TimeSpan", new TypedString(tvHous.getText().toString().trim()));
            multipartTypedOutput.addPart("OverTimeType", new TypedString(OverTimeType));
            multipartTypedOutput.addPart("Reason", new TypedString(editRemark.getText().toString().trim()));

            String urls = "";
            // Local paths are uploaded as file parts under the name Photos. Photos already on the
            // server are reduced to their last path segment and joined with ";". Example: remote
            // photos ending in a.jpg and b.jpg give "a.jpg;b.jpg;", and the trailing ";" is cut
            // off before the PhotosUrls part is added.
            for (String photo : sizeUtil.getPhotos()) {
                if (!photo.startsWith("http")) {
                    multipartTypedOutput.addPart("Photos", new TypedFile("image/*", new File(photo)));
                } else {
                    urls += photo.substring(photo.lastIndexOf("/") + 1, photo.length()) + ";";
                }
            }
            if (!TextUtils.isEmpty(urls)) {
                multipartTypedOutput.addPart("PhotosUrls", new TypedString(urls.substring(0, urls.length() - 1)));
            }
            // With a loaded record, the Id part is added and the update call is used. Otherwise a
            // new record is added with the same parts.
            if (overTimeModel != null) {

                multipartTypedOutput.addPart("Id", new TypedString(overTimeModel.getId()));

                salesService.AjaxUpdateOverTime(multipartTypedOutput, new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        dialog.dismiss();
                        Gson gson = new Gson();
                        Log.e(TAG, "AjaxUpdateOverTime commonModel: =" + gson.toJson(commonModel));
                        // Status 200 closes the screen. The server message is shown as a toast in
                        // every success case, including after finish.
                        if (200 == commonModel.getStatus()) {

                            finish();
                        }
                        Util.toastMsg(commonModel.getMsg());
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        dialog.dismiss();
                        ZillaApi.dealNetError(retrofitError);
                    }
                });
            } else {
                salesService.AddOverTime(multipartTypedOutput, new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        dialog.dismiss();
                        Gson gson = new Gson();
                        Log.e(TAG, "AddOverTime commonModel: =" + gson.toJson(commonModel));
                        if (200 == commonModel.getStatus()) {

                            finish();
                        }
                        Util.toastMsg(commonModel.getMsg());
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        dialog.dismiss();
                        ZillaApi.dealNetError(retrofitError);
                    }
                });

            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast each: type, start date,
     * end date, reason, and then that the end is not before the start. If either date fails to
     * parse, the order check is skipped and the input passes.
     */
    public boolean checkInput() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        if (TextUtils.isEmpty(tvType.getText().toString().trim())) {
            Util.toastMsg("请选择加班类型");
            return false;
        }
        //开始日期
        if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
            Util.toastMsg("请选择开始日期");
            return false;
        }
        //结束日期
        if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
            Util.toastMsg("请选择结束日期");
            return false;
        }
        //加班原因
        if (TextUtils.isEmpty(editRemark.getText().toString().trim())) {
            Util.toastMsg("请输入原因");
            return false;
        }
        //结束日期不能早于开始日期
        try {
            boolean flag = format.parse(tvEndTime.getText().toString().trim()).before(format.parse(tvStartTime.getText().toString().trim()));
            if (flag) {
                Util.toastMsg("开始时间小于结束时间");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * description：获取详情
     */
    public void getDetail() {
        // Only the two viewing modes load a record; a new application stays blank.
        if (applicationModel != null || overTimeModel != null) {
            dialog.show();
            final SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
            salesService.GetOverTimeDetail(approvalId, new Callback<CommonModel<OverTimeModel>>() {

                @Override
                public void success(CommonModel<OverTimeModel> overTimeModelCommonModel, Response response) {
                    dialog.dismiss();
                    Gson gson = new Gson();
                    Log.e(TAG, "overTimeModelCommonModel: =" + gson.toJson(overTimeModelCommonModel));
                    if (200 == overTimeModelCommonModel.getStatus()) {

                        // setValue receives the content only when the status is 200; other
                        // statuses leave the form empty after the dialog closes.
                        setValue(overTimeModelCommonModel.getContent());
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    dialog.dismiss();
                    ZillaApi.dealNetError(retrofitError);
                }
            });
        }
    }

    public void setValue(OverTimeModel vacationDetailModel) {

        if (vacationDetailModel != null) {

            tvStartTime.setText(vacationDetailModel.getStrBeginTime());
            tvEndTime.setText(vacationDetailModel.getStrEndTime());
            tvHous.setText(vacationDetailModel.getWorkTime());
            OverTimeType = vacationDetailModel.getTypeCode();
            // Maps the stored type key back to its label through typeModels. This is why getDetail
            // waits for the type list.
            for (TypeModel typeModel : typeModels) {
                if (OverTimeType.equals(typeModel.getKey())) {
                    tvType.setText(typeModel.getValue());
                }
            }
            editRemark.setText(vacationDetailModel.getReason());
            // The photo string is split on ";" into the list given to sizeUtil, through the same
            // editable or read-only call used after a preview.
            String[] url = vacationDetailModel.getPhotos().split(";");
            Log.e(TAG, "setValue: isModitify=" + isModitify);
            if (isModitify) {
                adapter.updateData(sizeUtil.addPhotos(Arrays.asList(url)));
            } else {
                adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(url)));

            }

            Log.e(TAG, "setValue: vacationDetailModel.getAuditReason()=" + vacationDetailModel.getReason());
            // This block runs only when AppConstant.POSITIONTYPE_CURRENT equals the code
            // "5000420", ignoring case.
            if (AppConstant.POSITIONTYPE_CURRENT.equalsIgnoreCase("5000420")) {
                if (vacationDetailModel.getPhotos().equalsIgnoreCase("")) {
                    gridPhoto.setVisibility(View.GONE);
                }
                // The steps below run in order, and each later step can override an earlier one. A
                // stored approve reason is shown read-only. If the record's status name is 未审批,
                // the field becomes editable. If the screen was opened with an overTimeModel, the
                // reason panel is hidden again.
                if (applicationModel != null && applicationModel.getApproveReason() != null && !TextUtils.isEmpty(applicationModel.getApproveReason())) {
                    noReason.setText(applicationModel.getApproveReason());
                    llReason.setVisibility(View.VISIBLE);
                    noReason.setEnabled(false);
                }
                if (vacationDetailModel.getStatusName().equalsIgnoreCase("未审批")) {
                    llReason.setVisibility(View.VISIBLE);
                    noReason.setEnabled(true);
                }
                if (overTimeModel != null) {
                    llReason.setVisibility(View.GONE);
                }
            }

            // A record whose status is "210" greys out commit, whatever the mode.
            if ("210".equals(vacationDetailModel.getStatus())) {
                tvCommit.setEnabled(false);
                tvCommit.setTextColor(getResources().getColor(R.color.hui1));
            }
        }
    }
}
