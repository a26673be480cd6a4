/*
 * Lets the user create an overtime request, or view and resubmit an existing one, with dates,
 * hours, type, reason and photos. A record passed as the "overTimeModel" extra switches the screen
 * to edit mode. Its status decides canModify, which gates the pickers, the type dialog and the
 * commit action. Loading runs in a fixed chain: the type list is fetched first, then getDetail
 * fills the form, because setValue looks type labels up in typeModels. commit validates through
 * checkInput, builds a multipart body and sends it to AjaxUpdateOverTime or AddOverTime, closing
 * the screen on status 200.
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
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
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

@InjectLayout(R.layout.activity_overtime_add)
public class OverTimeAddActivityCopy extends BaseActivity implements AdapterView.OnItemClickListener, OnDateSetListener {
    private static final String TAG = "OverTimeAddActivityCopy";

    TextView tvTitle;
    TextView tvCommit;
    GridView gridPhoto;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvHours;
    TextView tvType;
    EditText editRemark;
    /**
     * Rebuilt on every showTime call; the chosen value comes back through onDateSet.
     */
    TimePickerDialog mDialogAll;
    /**
     * The pattern keeps only the date, so the hour and minute picked in the dialog are dropped
     * when formatting, and commit appends a fixed " 00:00".
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    private PhotoAdapter adapter;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    private PhotoSizeUtil sizeUtil;
    /**
     * Holds the server type list after entries with empty keys are removed; items holds the
     * matching display values at the same indexes.
     */
    private List<TypeModel> typeModels;
    /**
     * Key of the chosen type. It is set from the type dialog or from a loaded record, and sent as
     * the OverTimeType part.
     */
    private String OverTimeType;
    private String[] items;
    private OverTimeModel overTimeModel;
    /**
     * Holds the date row last clicked; onDateSet compares its id to decide whether the start or
     * the end field gets the text.
     */
    private View view;
    /**
     * An empty id means a new record, and getDetail then skips the detail request.
     */
    private String overTimeId = "";
    /**
     * Starts true so a new record is editable; initViews overrides it from the passed record's
     * status.
     */
    private boolean canModify = true;

    @Override
    protected void initViews() {
        tvTitle.setText("加班");
        gridPhoto.setOnItemClickListener(this);
        // A missing extra leaves overTimeModel null, and commit later sends AddOverTime instead of
        // AjaxUpdateOverTime.
        overTimeModel = (OverTimeModel) getIntent().getSerializableExtra("overTimeModel");
        if (overTimeModel != null) {
            overTimeId = overTimeModel.getId();
            // Only a record whose status name is exactly "已拒绝" stays editable. Any other status
            // locks the reason, hours and commit button and greys the commit text.
            if ("已拒绝".equals(overTimeModel.getStatusName())) {
                canModify = true;
                editRemark.setEnabled(true);
                tvHours.setEnabled(true);
                tvCommit.setEnabled(true);
                tvCommit.setTextColor(getResources().getColor(R.color.white));
            } else {
                canModify = false;
                editRemark.setEnabled(false);
                tvHours.setEnabled(false);
                tvCommit.setEnabled(false);
                tvCommit.setTextColor(getResources().getColor(R.color.hui1));
            }
        }
        Log.e(TAG, "initViews: overTimeId=" + overTimeId);

    }

    @Override
    protected void initDatas() {
        sizeUtil = new PhotoSizeUtil();
        gridPhoto.setAdapter(adapter = new PhotoAdapter(this));
        // Fills the grid from sizeUtil's current models before any photo is picked or any record
        // is loaded.
        adapter.updateData(sizeUtil.getPhotoModels());
        // Starts the load chain; the record details are requested only after the type list
        // succeeds.
        getOverTimeType();
    }


    /**
     * An item with no picture path is the add tile, and it opens the picker for one photo, camera
     * allowed, only when editable. Any other item opens a preview of all photos at that position,
     * with deletion offered only when editable.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        PhotoModel photoModel = (PhotoModel) adapterView.getItemAtPosition(i);
        Log.e(TAG, "onItemClick: canModify=" + canModify);
        if (TextUtils.isEmpty(photoModel.getPicturePath())) {//添加图片
            if (canModify) {
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setPreviewEnabled(false).start(this, 233);
            }
        } else {//查看大图
            PhotoPreview.builder().setPhotos(sizeUtil.getPhotos()).setCurrentItem(i).setShowDeleteButton(canModify).start(this);
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.llEndTime: {
                if (canModify) {
                    showTime();
                }
                // The clicked row is stored even when the picker is not shown, so onDateSet can
                // tell start from end.
                this.view = view;
                break;
            }
            case R.id.llStartTime: {
                if (canModify) {
                    showTime();
                }
                this.view = view;
                break;
            }
            case R.id.llType: {
                if (canModify) {
                    showType();
                }
                break;
            }
            case R.id.toolbar_tv_commit: {
                if (canModify) {
                    commit();
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a picker result, only the first selected path is used, and it is compressed before
        // it reaches the grid.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {//单张上传
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                File file = new File(photos.get(0));
                dealPicture(file);
            }
        } else if (resultCode == RESULT_OK && requestCode == PhotoPreview.REQUEST_CODE) {//编辑了图片
            // A preview result carries the photo list left after any deletions. The grid is
            // rebuilt from it with addPhotos when editable and addPhotosNoMore otherwise, the same
            // split setValue uses.
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (canModify) {
                    adapter.updateData(sizeUtil.addPhotos(photos));
                } else {
                    adapter.updateData(sizeUtil.addPhotosNoMore(photos));
                }
            }
        }
    }

    /**
     * Compression runs in the background. Only onSuccess touches the grid, adding the compressed
     * file's path; a failure is just logged, so the photo is not added.
     */
    private void dealPicture(File file) {
        Luban.with(this)
                .load(file)                     //传入要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        adapter.updateData(sizeUtil.getPhotos(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                    }
                }).launch();
    }

    /**
     * The allowed range is one year either side of now. 365 * 24 * 60 * 60 is 31,536,000 seconds,
     * and times 1000L that gives 31,536,000,000 ms; the long factor keeps the product from
     * overflowing int.
     */
    private void showTime() {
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
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    /**
     * view is set in onClick before showTime runs, so it holds the row that opened this dialog.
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

    /**
     * Formats with sf, so any hour picked on a given day yields only that day's yyyy-MM-dd text.
     */
    private String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * On success the list is cleaned, items is built and then getDetail runs. On a failure or a
     * non-200 status the chain stops and getDetail is never called.
     */
    private void getOverTimeType() {
        SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        salesService.GetOverWorkTypeEnum(new Callback<CommonModel<List<TypeModel>>>() {
            @Override
            public void success(CommonModel<List<TypeModel>> listCommonModel, Response response) {
                Log.e(TAG, "getOverTimeType listCommonModel: ="
                        + new Gson().toJson(listCommonModel));
                if (200 == listCommonModel.getStatus()) {
                    typeModels = listCommonModel.getContent();
                    for (int i = 0; i < typeModels.size(); i++) {
                        // A removal resets i to -1 so the loop's i++ restarts the scan at 0.
                        // Example: keys "", "A", "" lose index 0, the rescan of "A", "" drops
                        // index 1, and only "A" is left.
                        if (TextUtils.isEmpty(typeModels.get(i).getKey())) {//过滤没有key的类型，并从头重新检查
                            typeModels.remove(i);
                            i = -1;
                        }
                    }
                    // items and typeModels share indexes, and showType relies on this when it
                    // shows the labels.
                    items = new String[typeModels.size()];
                    for (int i = 0; i < typeModels.size(); i++) {
                        items[i] = typeModels.get(i).getValue();
                    }
                    getDetail();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * The chosen label is mapped back to a key by comparing values; if two types share a label,
     * the last match wins.
     */
    private void showType() {
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setTitle("加班类型");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                tvType.setText(items[which]);
                for (TypeModel model : typeModels
                ) {
                    if (items[which].equals(model.getValue())) {
                        OverTimeType = model.getKey();
                    }
                }
            }
        });
        listDialog.create().show();
    }

    /**
     * When checkInput fails nothing is sent and no dialog is shown; checkInput has already shown
     * its own toast.
     */
    private void commit() {
        SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        if (checkInput()) {
            loadingDialog.show();
            // Date text from the picker gets a fixed " 00:00" time appended, so each part is the
            // stored date text followed by 00:00.
            multipartTypedOutput.addPart("StartTime", new TypedString(tvStartTime.getText().toString().trim() + " 00:00"));
            multipartTypedOutput.addPart("EndTime", new TypedString(tvEndTime.getText().toString().trim() + " 00:00"));
            multipartTypedOutput.addPart("TimeSpan", new TypedString(tvHours.getText().toString().trim()));
            multipartTypedOutput.addPart("OverTimeType", new TypedString(OverTimeType));
            multipartTypedOutput.addPart("Reason", new TypedString(editRemark.getText().toString().trim()));
            String previousPhotos = "";
            // Paths not starting with "http" are local files and are uploaded as Photos parts. The
            // rest are cut to the text after their last slash and joined with ";". Example: remote
            // photos ending in /a.jpg and /b.jpg give "a.jpg;b.jpg;", and the trailing ";" is cut
            // before PhotosUrls is sent.
            for (String photo : sizeUtil.getPhotos()) {
                if (!photo.startsWith("http")) {//本地图片
                    multipartTypedOutput.addPart("Photos", new TypedFile("image/*",
                            new File(photo)));
                } else {
                    previousPhotos = previousPhotos + photo.substring(photo.lastIndexOf("/") + 1,
                            photo.length()) + ";";
                }
            }
            // PhotosUrls is sent only when at least one remote photo is present.
            if (!TextUtils.isEmpty(previousPhotos)) {
                multipartTypedOutput.addPart("PhotosUrls",
                        new TypedString(previousPhotos.substring(0, previousPhotos.length() - 1)));
            }
            // A passed record means an update, so its id is added as the Id part; otherwise the
            // same body goes to AddOverTime.
            if (overTimeModel != null) {
                multipartTypedOutput.addPart("Id", new TypedString(overTimeModel.getId()));
                salesService.AjaxUpdateOverTime(multipartTypedOutput, new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        loadingDialog.dismiss();
                        Log.e(TAG, "AjaxUpdateOverTime commonModel: ="
                                + new Gson().toJson(commonModel));
                        // The screen closes only on status 200, but the server message is shown as
                        // a toast in both cases.
                        if (200 == commonModel.getStatus()) {
                            finish();
                        }
                        Util.toastMsg(commonModel.getMsg());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loadingDialog.dismiss();
                        ZillaApi.dealNetError(error);
                    }
                });
            } else {
                salesService.AddOverTime(multipartTypedOutput, new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        loadingDialog.dismiss();
                        Log.e(TAG, "AddOverTime commonModel: ="
                                + new Gson().toJson(commonModel));
                        if (200 == commonModel.getStatus()) {
                            finish();
                        }
                        Util.toastMsg(commonModel.getMsg());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loadingDialog.dismiss();
                        ZillaApi.dealNetError(error);
                    }
                });
            }
        }


    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast: type, start
     * date, end date, then reason. The hours field is not checked.
     */
    private boolean checkInput() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (TextUtils.isEmpty(tvType.getText().toString().trim())) {
            Util.toastMsg("请选择加班类型");
            return false;
        } else if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
            Util.toastMsg("请选择开始日期");
            return false;
        } else if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
            Util.toastMsg("请选择结束日期");
            return false;
        } else if (TextUtils.isEmpty(editRemark.getText().toString().trim())) {
            Util.toastMsg("请输入原因");
            return false;
        }
        // The end date is parsed into date1 and the start date into date2. An end strictly before
        // the start fails, while equal days pass. Text that does not parse is only logged, and the
        // input then passes.
        try {
            Date date1 = format.parse(tvEndTime.getText().toString().trim());
            Date date2 = format.parse(tvStartTime.getText().toString().trim());
            if (date1.before(date2)) {
                Util.toastMsg("开始时间小于结束时间");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;

    }

    /**
     * Called only from the type callback, so typeModels is filled by the time setValue maps the
     * record's type code to its label.
     */
    private void getDetail() {
        Log.e(TAG, "getDetail: overTimeId=" + overTimeId);
        Log.e(TAG, "getDetail: overTimeId="+"".equals(overTimeId));
        if (!"".equals(overTimeId)) {
            loadingDialog.show();
            SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
            salesService.GetOverTimeDetail(overTimeId, new Callback<CommonModel<OverTimeModel>>() {
                @Override
                public void success(CommonModel<OverTimeModel> overTimeModelCommonModel, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "overTimeModelCommonModel: ="
                            + new Gson().toJson(overTimeModelCommonModel));
                    // A non-200 status leaves the form unfilled and shows no message.
                    if (200 == overTimeModelCommonModel.getStatus()) {
                        setValue(overTimeModelCommonModel.getContent());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    loadingDialog.dismiss();
                    ZillaApi.dealNetError(error);
                }
            });
        }
    }

    /**
     * A null content changes nothing. The type label stays blank if no key in typeModels matches
     * the record's type code.
     */
    private void setValue(OverTimeModel overTimeModel) {
        if (overTimeModel != null) {
            tvStartTime.setText(overTimeModel.getStrBeginTime());
            tvEndTime.setText(overTimeModel.getStrEndTime());
            tvHours.setText(overTimeModel.getWorkTime());
            OverTimeType = overTimeModel.getTypeCode();
            for (TypeModel model : typeModels
            ) {
                if (OverTimeType.equals(model.getKey())) {
                    tvType.setText(model.getValue());
                }
            }
            editRemark.setText(overTimeModel.getReason());
            // Photos arrive as one ";"-separated string, and the parts are added through the same
            // canModify split used for preview results.
            String[] photos = overTimeModel.getPhotos().split(";");
            Log.e(TAG, "setValue: canModify=" + canModify);
            if (canModify) {
                adapter.updateData(sizeUtil.addPhotos(Arrays.asList(photos)));
            } else {
                adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(photos)));
            }
            Log.e(TAG, "setValue: overTimeModel.getStatus()=" + overTimeModel.getStatus());
        }
    }
}
