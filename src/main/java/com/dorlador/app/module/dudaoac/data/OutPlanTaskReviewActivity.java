/*
 * Screen for filling in the result of a store task: real start and end times picked as HH:mm, a
 * content type chosen from a list loaded from the server, photos and a remark, all posted as one
 * multipart request. initViews reads the intent extras and sets up the photo grid, and initDatas
 * then loads the type list into items and commTypeModels, which showType indexes in parallel.
 * onClick opens the pickers, and the field view remembers which time control opened one so
 * onDateSet writes into the matching EditText. Photos from the picker, gallery or camera arrive in
 * onActivityResult, are compressed in dealPicture and kept by util, whose list commit uploads.
 */
package com.dorlador.app.module.dudaoac.data;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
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
import com.dorlador.app.Util.TakePhotoDialog;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginActivity;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.service.UploadImageService;
import com.dorlador.app.module.workbench.UserConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * 执行巡店内容填写
 */

@InjectLayout(R.layout.activity_out_plan_task_review)
public class OutPlanTaskReviewActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnDateSetListener,
        TakePhotoDialog.onTakePhotoClickListener {
    /**
     * Tag for every log line written here.
     */
    private static final String TAG = OutPlanTaskReviewActivity.class.getSimpleName();

    /**
     * Set to this activity in initViews; the server callback uses it to start LoginActivity.
     */
    Context context;
    /**
     * These view fields are assigned by the view injector's inject and nulled by its reset.
     */
    TextView tvName;
    EditText editStart;
    EditText editEnd;
    EditText editType;
    GridView gridView;//照片
    EditText editRemark;

    /**
     * Shown while a picture is compressed and while commit is in flight, and dismissed in each
     * callback of those tasks.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;
    private PhotoAdapter adapter;

    private String storeName;
    /**
     * The extras read in initViews may be null and overwrite this default, so commit substitutes
     * an empty string for a null value.
     */
    private String taskTypeCode = "";//任务的类型TaskType
    private String taskPlanType = "";//任务的类型PlanType
    private String taskPlanId;//taskPlanId
    /**
     * Stays empty until a type is chosen in showType; commit sends it unchanged.
     */
    private String taskDetailTypeCode = "";//任务的类型RealCommentCode

    /**
     * Rebuilt on every showTime call.
     */
    TimePickerDialog mDialogAll;
    /**
     * Last start or end control that opened the time picker; onDateSet reads its id to pick the
     * target field.
     */
    View view;
    /**
     * Formats the picked time, e.g. 9:05 in the morning becomes "09:05"; checkTime parses the same
     * pattern.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    /**
     * Parallel to commTypeModels: items[i] is the sub type name of commTypeModels.get(i), so a
     * dialog index selects both.
     */
    private String[] items;
    private List<CommTypeModel> commTypeModels = new ArrayList<>();

    /**
     * Holds the photo list shared by the grid, the preview and the upload in commit.
     */
    private PhotoSizeUtil util;

    @Override
    protected void initViews() {
        context = OutPlanTaskReviewActivity.this;

        storeName = getIntent().getStringExtra("sname");
        taskPlanId = getIntent().getStringExtra("sPlanId");
        taskTypeCode = getIntent().getStringExtra("taskType");
        taskPlanType = getIntent().getStringExtra("taskPlanType");
        tvName.setText(storeName);

        adapter = new PhotoAdapter(this);
        util = new PhotoSizeUtil();
        gridView.setAdapter(adapter);
        // Seeds the grid with util's initial photo models before any picture is added.
        List<PhotoModel> dataList = util.getPhotoModels();
        adapter.updateData(dataList);
        gridView.setOnItemClickListener(this);

        // Built once and reused; setting this activity as listener lets it receive the camera
        // output path through onPhotoPathListener.
        takePhotoDialog = new TakePhotoDialog(this, R.style.my_dialog);
        takePhotoDialog.setListener(this);
    }

    @Override
    protected void initDatas() {
        getTaskContentType(taskTypeCode);
    }

    /**
     * Each row container and its edit text share one case, so either opens the same dialog. view
     * is assigned after showTime returns, which still comes before onDateSet because that fires
     * only when the user confirms a time.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_real_start:
            case R.id.edit_real_start:
                showTime();
                view = v;
                break;
            case R.id.lay_real_end:
            case R.id.edit_real_end:
                showTime();
                view = v;
                break;
            case R.id.lay_real_type:
            case R.id.edit_real_type:
                // The type case leaves view unchanged, since the type choice is written directly
                // by showType's own listener.
                showType();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    // 显示时间
    private void showTime() {
        // The range is now plus or minus 1000*60*60*24*365L = 31,536,000,000 ms; the L makes the
        // final multiplication long. With Type.HOURS_MINS only hour and minute wheels show, and
        // sdf keeps just those parts.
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
                .setMinMillseconds(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 365L)
                .setMaxMillseconds(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 365L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.HOURS_MINS)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    /**
     * 获取其它任务内容类型
     */
    private void getTaskContentType(String typeCode) {
        // Only a status of 200 fills the list. commTypeModels takes the content as returned, while
        // items is rebuilt only when that content has entries, so an empty result leaves items at
        // its earlier value.
        ZillaApi.create(Service.class).queryCommTypeList("30030", typeCode, new Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success(CommonModel<List<CommTypeModel>> lsitCommonModel, Response response) {
                Log.e(TAG, "getTaskContentType listCommonModel = " + new Gson().toJson(lsitCommonModel));
                int status = lsitCommonModel.getStatus();
                if (200 == status) {
                    commTypeModels = lsitCommonModel.getContent();
                    if (commTypeModels != null && commTypeModels.size() > 0) {
                        items = new String[commTypeModels.size()];
                        for (int i = 0; i < commTypeModels.size(); i++) {
                            items[i] = commTypeModels.get(i).getSubTypeName();
                        }
                    }
                } else if (201 == status) {
                    Util.toastMsg(lsitCommonModel.getMsg());
                } else if (403 == status) {
                    // Clears auto-login, closes this screen and opens LoginActivity.
                    UserConfig.getInstance().clearAutoLogin();
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(lsitCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Shows a toast, then hands the error to ZillaApi.dealNetError.
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Lists items as last loaded; the chosen index picks both the shown name and the code from
     * commTypeModels.
     */
    public void showType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("工作内容类型");             //标题

        //监听器
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editType.setText(items[which]);
                // The code, not the shown name, is what commit sends as RealCommentCode.
                taskDetailTypeCode = commTypeModels.get(which).getSubTypeCode();
            }
        });
        builder.create().show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An entry with an empty picture path acts as the add slot. It requests storage and camera
        // permissions, and RxPermissions emits true only if all three are granted; any other entry
        // opens a preview at the tapped position.
        PhotoModel photoModel = (PhotoModel) parent.getItemAtPosition(position);
        if (TextUtils.isEmpty(photoModel.getPicturePath())) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                takePhotoDialog.showDialog();
                            } else {
                                Util.toastMsg(R.string.please_confer_app_use_camera);
                            }
                        }
                    });
        } else {
            // The preview's result returns to onActivityResult under PhotoPreview.REQUEST_CODE.
            PhotoPreview.builder()
                    .setPhotos(util.getPhotos())
                    .setCurrentItem(position)
                    .start(this);
        }
    }

    private TakePhotoDialog takePhotoDialog;
    private String photoPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected path is compressed; any further selections are ignored.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);


                loadingDialog.show("图片压缩中，请稍后");
                dealPicture(new File(photos.get(0)));
            }
        } else if (resultCode == RESULT_OK && requestCode == PhotoPreview.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

                // Rebuilds the grid from the paths the preview returns.
                adapter.updateData(util.getPhotos(photos));
            }
        } else if (resultCode == RESULT_OK && requestCode == 1001) {// 相册
            takePhotoDialog.myDismiss();
            if (data.getData() == null && data.getExtras() == null) {
            } else {
                final Uri uri = geturi(data);
                File file = uri2File(uri);
                if (file != null) {
                    loadingDialog.show("图片压缩中，请稍后");
                    dealPicture(file);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1002) {// 照相
            takePhotoDialog.myDismiss();
            if (!TextUtils.isEmpty(photoPath)) {
                loadingDialog.show("图片压缩中，请稍后");
                dealPicture(new File(photoPath));
                photoPath = "";
            }
        }
    }

    /**
     * Reads the DATA column of the first row for the Uri; a null cursor yields null, which
     * onActivityResult skips.
     */
    private File uri2File(Uri uri) {
        File file = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = this.getContentResolver().query(uri, proj, null, null, null);

        if (null != actualimagecursor) {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            String img_path = actualimagecursor.getString(actual_image_column_index);
            actualimagecursor.close();
            file = new File(img_path);
        }

        return file;
    }

    private Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // 路径作为查询参数传入，不拼接到条件里
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                // Holds the last matching row's id; 0 means no row matched, and the Uri is then
                // left as given.
                int index = 0;
                if (cur != null) {
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    }
                    cur.close();
                }
                if (index != 0) {
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Luban compresses the file asynchronously. On success the compressed path is added through
     * util and the grid refreshed; on error a toast is shown. Both outcomes dismiss the loading
     * dialog the caller opened.
     */
    private void dealPicture(File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        loadingDialog.dismiss();
                        adapter.updateData(util.getPhotos(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        loadingDialog.dismiss();
                        Util.toastMsg("图片压缩失败");
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                    }
                }).launch();    //启动压缩
    }


    @Override
    public void onPhotoPathListener(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * 保存提交
     */
    public void commit() {
        // Nothing is sent unless checkTime passes, and in that case checkTime has already shown a
        // toast.
        if (checkTime()) {
            loadingDialog.show();
            UploadImageService service = ZillaApi.NormalRestAdapter.create(UploadImageService.class);
            MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
            // Null extras go out as empty strings, while the time and remark fields are sent
            // trimmed.
            multipartTypedOutput.addPart("TaskPlanId", new TypedString(taskPlanId == null ? "" : taskPlanId));//任务TaskPlanId
            multipartTypedOutput.addPart("TaskType", new TypedString(taskTypeCode == null ? "" : taskTypeCode));//任务的类型TaskType
            multipartTypedOutput.addPart("TaskPlanType", new TypedString(taskPlanType == null ? "" : taskPlanType));//任务的类型PlanType
            multipartTypedOutput.addPart("RealStartHHSS", new TypedString(editStart.getText().toString().trim()));//任务的实际开始时分
            multipartTypedOutput.addPart("RealEndHHSS", new TypedString(editEnd.getText().toString().trim()));//任务的实际结束时分
            multipartTypedOutput.addPart("Remark", new TypedString(editRemark.getText().toString().trim()));//任务的备注
            multipartTypedOutput.addPart("RealCommentCode", new TypedString(taskDetailTypeCode));//任务内容类型RealCommentCode
            Log.e(TAG, "commit: TaskPlanId=" + taskPlanId);
            Log.e(TAG, "commit: TaskType=" + taskTypeCode);
            Log.e(TAG, "commit: TaskPlanType=" + taskPlanType);
            Log.e(TAG, "commit: RealStartHHSS=" + editStart.getText().toString().trim());
            Log.e(TAG, "commit: RealEndHHSS=" + editEnd.getText().toString().trim());
            Log.e(TAG, "commit: Remark=" + editRemark.getText().toString().trim());
            Log.e(TAG, "commit: RealCommentCode=" + taskDetailTypeCode);

            // Paths starting with "http" are not attached; every other path is sent as a file
            // part, all under the same name "Photos".
            for (String st : util.getPhotos()) {
                if (!st.startsWith("http")) {
                    multipartTypedOutput.addPart("Photos", new TypedFile("image/*", new File(st)));
                }
            }

            // A status of 200 closes the screen. Any other status shows the server message and
            // keeps the form for another try, and a network failure only dismisses the dialog and
            // calls dealNetError.
            service.PostfinishPlan(multipartTypedOutput, new Callback<CommonModel>() {
                @Override
                public void success(CommonModel commonModel, Response response) {
                    loadingDialog.dismiss();

                    Log.e(TAG, "success: =" + new Gson().toJson(commonModel));
                    if (200 == commonModel.getStatus()) {
                        finish();
                    } else {
                        Util.toastMsg(commonModel.getMsg());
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
     * 检查时间
     *
     * @return 　true　时间正确
     */
    public boolean checkTime() {
        // Both fields must be filled. Times are compared after parsing, and after is strict, so
        // "10:00" to "10:00" passes while "11:00" to "10:00" fails. Unparseable text only prints
        // the exception and falls through to return true.
        if (TextUtils.isEmpty(editStart.getText().toString().trim())
                || TextUtils.isEmpty(editEnd.getText().toString().trim())) {
            Util.toastMsg("请选择时间");
            return false;
        } else {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");

            try {

                Date start = format.parse(editStart.getText().toString().trim());
                Date end = format.parse(editEnd.getText().toString().trim());
                if (start.after(end)) {
                    Util.toastMsg("结束时间要大于开始时间,请重新选择时间");
                    return false;
                } else {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // For example, picking 14:30 while view is edit_real_end or lay_real_end sets editEnd to
        // "14:30".
        String str = sdf.format(new Date(millseconds));
        Log.e(TAG, "onDateSet: str=" + str);

        if (view.getId() == R.id.lay_real_start || view.getId() == R.id.edit_real_start) {
            editStart.setText(str);
        }
        if (view.getId() == R.id.lay_real_end || view.getId() == R.id.edit_real_end) {
            editEnd.setText(str);
        }
    }
}
