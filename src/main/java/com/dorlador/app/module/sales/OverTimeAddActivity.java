/*
 * Form screen for creating an overtime request, or for viewing or editing an existing one passed
 * in as the "overTimeModel" extra. initViews decides editability from that record's status.
 * initDatas then sets up the photo grid and loads the overtime types, whose success callback
 * fetches the record detail so setValue can show the record's type code by name. Taps go through
 * onClick to the type dialog, the store picker, the time picker (whose onDateSet recomputes the
 * hours) or commit, and photos arrive through onActivityResult, are compressed in dealPicture and
 * kept in sizeUtil. commit runs checkInput, then posts one multipart form to either the add or the
 * update endpoint.
 */
package com.dorlador.app.module.sales;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.PhotoSizeUtil;
import com.dorlador.app.Util.TakePhotoDialog;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.home.StoreListSelectActivity;
import com.dorlador.app.module.sales.model.OverTimeModel;
import com.dorlador.app.module.sales.service.SalesService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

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
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 加班添加
 */
@InjectLayout(R.layout.activity_overtime_add)
public class OverTimeAddActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnDateSetListener, TakePhotoDialog.onTakePhotoClickListener, ShowTypeDialog.OnDialogClickListener {
    private static final String TAG = OverTimeAddActivity.class.getSimpleName();
    private Context context;
    /**
     * Shown before each network call or compression and dismissed in the matching callbacks.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tvType)
    TextView tvType;
    @InjectView(R.id.txt_vacation_unit)
    TextView tvVacationUnit;
    @InjectView(R.id.rl_store_select)
    RelativeLayout relativeStoreSelect;
    @InjectView(R.id.edit_store)
    EditText editStore;
    @InjectView(R.id.img_store_del)
    ImageView imgStoreDel;
    @InjectView(R.id.tvStartTime)
    TextView tvStartTime;
    @InjectView(R.id.tvEndTime)
    TextView tvEndTime;
    @InjectView(R.id.editHours)
    EditText editHours;
    @InjectView(R.id.editRemark)
    EditText editRemark;
    @InjectView(R.id.gridPhoto)
    GridView gridPhoto;
    @InjectView(R.id.lltimelong)
    RelativeLayout lltimelong;

    /**
     * Photo source dialog; it reports the camera output path back through onPhotoPathListener.
     */
    private TakePhotoDialog dialog;
    private PhotoAdapter adapter;

    /**
     * Last view tapped in onClick; onDateSet reads its id to decide whether a picked time belongs
     * to the start or the end field.
     */
    private View v;
    private String overTimeType;

    private String cameraPath; // 拍照照片的path
    /**
     * Holds the form's photo list; every grid refresh takes its data from the list this object
     * returns.
     */
    private PhotoSizeUtil sizeUtil;

    String code = SharedPreferenceService.getInstance().get("brandCode", "");
    /**
     * Shared by getDateToString for display and by getHours for parsing, so start and end text,
     * including text loaded in setValue, must follow this pattern or getHours yields "0.0".
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private OverTimeModel overTimeModel;
    /**
     * Stays true for a new form and for a record whose status is "已拒绝". It gates commit, the type
     * and time pickers, adding photos and the delete button in the preview.
     */
    private boolean canModify = true;
    /**
     * Empty for a new form; getDetail fetches a record only when this is non-empty.
     */
    private String overTimeId = "";
    /**
     * Null until getOverTimeType receives status 200; setValue skips the type-name lookup while it
     * is null.
     */
    private List<CommTypeModel> commTypeModels;
    /**
     * Sent as the StoreId part. It is set by the store picker or the loaded record and cleared by
     * the delete icon.
     */
    private String storeId = "";
    private String storeName = "";

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("加班");
        gridPhoto.setOnItemClickListener(this);
        dialog = new TakePhotoDialog(this, R.style.my_dialog);
        dialog.setListener(this);

        // Without this extra the form stays fully editable and commit later calls the add
        // endpoint.
        overTimeModel = (OverTimeModel) getIntent().getSerializableExtra("overTimeModel");
        if (overTimeModel != null) {
            overTimeId = overTimeModel.getId();
            // Only a status name equal to "已拒绝" keeps the form editable; any other value, null
            // included, disables the inputs and greys out commit.
            if ("已拒绝".equals(overTimeModel.getStatusName())) {
                canModify = true;
                relativeStoreSelect.setEnabled(true);
                editStore.setEnabled(true);
                imgStoreDel.setEnabled(true);
                editHours.setEnabled(true);
                editRemark.setEnabled(true);
                tvCommit.setEnabled(true);
                tvCommit.setTextColor(getResources().getColor(R.color.white));
            } else {
                canModify = false;
                relativeStoreSelect.setEnabled(false);
                editStore.setEnabled(false);
                imgStoreDel.setEnabled(false);
                editHours.setEnabled(false);
                editRemark.setEnabled(false);
                tvCommit.setEnabled(false);
                tvCommit.setTextColor(getResources().getColor(R.color.hui1));
            }
        }
        // Runs after the branch and overrides its setEnabled(true): hours come from the chosen
        // times through getHours, so this field is never typed into.
        editHours.setEnabled(false);
    }


    @Override
    protected void initDatas() {
        sizeUtil = new PhotoSizeUtil();
        adapter = new PhotoAdapter(this);
        gridPhoto.setAdapter(adapter);
        adapter.updateData(sizeUtil.getPhotoModels());

        // Starts the chain type list, then getDetail, then setValue; the detail is requested only
        // after the types arrive so the record's type code can be matched to a name.
        getOverTimeType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An item whose picture path is empty is the add slot; any other item is an existing
        // photo.
        PhotoModel model = (PhotoModel) parent.getItemAtPosition(position);
        if (TextUtils.isEmpty(model.getPicturePath())) {
            if (canModify) {
                // The photo source dialog opens only if all three permissions are granted; a
                // denial only shows a toast.
                RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    dialog.showDialog();
                                } else {
                                    Util.toastMsg(R.string.please_confer_app_use_camera);
                                }
                            }
                        });
            }
        } else {
            // Opens the preview at the tapped position over the full photo list, offering deletion
            // only while canModify.
            PhotoPreview.builder()
                    .setPhotos(sizeUtil.getPhotos())
                    .setCurrentItem(position)
                    .setShowDeleteButton(canModify)
                    .start(this);
        }
    }

    @OnClick({R.id.toolbar_tv_commit, R.id.rl_store_select, R.id.edit_store, R.id.img_store_del, R.id.llType, R.id.llStartTime, R.id.llEndTime})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_commit:
                // tvCommit is also disabled in read-only mode, so this check and the view state
                // agree.
                if (canModify) {
                    commit();
                }
                break;
            case R.id.llType:
                if (canModify) {
                    showTypeSelectDialog();
                }
                break;
            case R.id.rl_store_select:
            case R.id.edit_store:
                // Store selection is not gated by canModify here; in read-only mode both views
                // were disabled in initViews. The picked store comes back under request code 1111.
                Intent intent = new Intent(context, StoreListSelectActivity.class);
                intent.putExtra("title", "门店选择");
                startActivityForResult(intent, 1111);
                v = view;
                break;
            case R.id.img_store_del:
                // Clearing storeId means commit sends an empty StoreId part until a new store is
                // picked.
                storeId = "";
                editStore.setText("");
                break;
            case R.id.llEndTime:
                if (canModify) {
                    showTime();
                }
                // v is recorded even when the picker is not shown, so onDateSet always sees the
                // row tapped last.
                v = view;
                break;
            case R.id.llStartTime:
                if (canModify) {
                    showTime();
                }
                v = view;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request code 233 only the first returned path is compressed and added.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (intent != null) {
                ArrayList<String> paths = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                // 获取单张图片
                loadingDialog.show("图片压缩中，请稍后");
                dealPicture(new File(paths.get(0)));
            }
        } else if (resultCode == RESULT_OK && requestCode == 666) {
            if (intent != null) {
                ArrayList<String> paths = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                // The returned path list goes to sizeUtil, through addPhotosNoMore in read-only
                // mode, and the grid is refreshed with the list it returns.
                if (canModify) {
                    adapter.updateData(sizeUtil.addPhotos(paths));
                } else {
                    adapter.updateData(sizeUtil.addPhotosNoMore(paths));
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            // Closes the photo source dialog first. geturi may turn a file URI into a media
            // content URI, and uri2File resolves that to a path; if no file results, nothing is
            // added and the loading dialog is never shown.
            dialog.myDismiss();
            // 从相册返回的数据
            if (intent.getData() != null || intent.getExtras() != null)  //有数据返回直接使用data
            {
                Uri selectedImage = geturi(intent);
                File file = selectedImage != null ? uri2File(selectedImage) : null;
                if (file != null) {
                    loadingDialog.show("图片压缩中，请稍后");
                    dealPicture(file);
                }

            }

        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            // Uses the path recorded by onPhotoPathListener; it is cleared afterwards so a later
            // result with no new path adds nothing.
            dialog.myDismiss();
            if (!TextUtils.isEmpty(cameraPath)) {
                loadingDialog.show("图片压缩中，请稍后");
                dealPicture(new File(cameraPath));
                cameraPath = "";
            }

        } else if (resultCode == RESULT_OK && requestCode == 1111) {
            if (intent.getData() != null || intent.getExtras() != null)  //有数据返回直接使用data
            {
                // The id is what commit sends; the name only fills the visible text field.
                storeId = intent.getStringExtra("storeId");
                storeName = intent.getStringExtra("storeName");
                editStore.setText(storeName);
                Log.e(TAG, "onActivityResult: storeId=" + storeId);
                Log.e(TAG, "onActivityResult: storeName=" + storeName);
            }
        }
    }

    /**
     * 获取文件
     */
    private File uri2File(Uri uri) {
        // Reads the DATA column of the first row for this URI. It returns null when the query
        // yields no cursor, no row or a null path, and the caller then adds no picture.
        File file = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                String img_path = cursor.getString(actual_image_column_index);
                if (img_path != null) {
                    file = new File(img_path);
                }
            }
            cursor.close();
        }


        return file;
    }

    private Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        // Only a file-scheme URI with an image MIME type is rewritten; any other URI is returned
        // unchanged.
        if (uri != null && "file".equals(uri.getScheme()) && type != null && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.Media.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                // Looks up media store rows whose DATA column equals the decoded path, passed as a
                // selection argument rather than spliced into the query.
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                // index stays 0 when no row matches, which keeps the original URI; when several
                // rows match, the _ID of the last one is used.
                int index = 0;
                if (cur != null) {
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        index = cur.getInt(index);
                    }
                    cur.close();
                }
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/"
                            + index);
                    if (null != u) {
                        uri = u;
                    }
                }
            }
        }

        return uri;
    }

    private void dealPicture(File file) {
        // Luban compresses asynchronously. Each caller shows loadingDialog first, and both
        // outcomes below dismiss it.
        Luban.with(OverTimeAddActivity.this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        loadingDialog.dismiss();
                        // The compressed file's path, not the original one, is what sizeUtil
                        // stores and commit later uploads.
                        adapter.updateData(sizeUtil.getPhotos(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        // On failure the message is only logged, and the picture is not added.
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                    }
                }).launch();
    }

    TimePickerDialog mDialogAll;

    private void showTime() {
        // A new picker is built on every call and reports back to onDateSet. The range is one year
        // either side of now; 365L keeps the product in long, since 365*24*60*60*1000 =
        // 31,536,000,000 is larger than the int maximum of 2,147,483,647.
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
                .setMinMillseconds(System.currentTimeMillis() - 365L * 24 * 60 * 60 * 1000)
                .setMaxMillseconds(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.ALL)
                .setmMaxM(30)
                .setmMinM(0)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    /**
     * 选择时间后的回调
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Writes the formatted time to whichever field v names and then recomputes the hours,
        // which stay empty until both times are set.
        String text = getDateToString(millseconds);
        if (v.getId() == R.id.llStartTime) {
            tvStartTime.setText(text);
        }
        if (v.getId() == R.id.llEndTime) {
            tvEndTime.setText(text);
        }
        editHours.setText(getHours());
    }

    /**
     * 计算开始时间与结束时间之间相差的小时数
     */
    public String getHours() {
        // Returns "" unless both times are set. Otherwise it adds whole days times 24 to the
        // fractional hours left over: a gap of 129,600,000 ms is 1 day plus 43,200,000 ms, giving
        // 24 + 12.0 = "36.0", and a 90-minute gap gives "1.5". If either text fails to parse,
        // haoshi stays 0 and "0.0" is returned.
        if (!TextUtils.isEmpty(tvStartTime.getText().toString().trim()) && !TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
            double haoshi = 0;
            try {
                Date start = sf.parse(tvStartTime.getText().toString().trim());
                Date end = sf.parse(tvEndTime.getText().toString().trim());
                //获取相差的毫秒
                double cha = (end.getTime() - start.getTime());
                double day = (long) (cha / (60 * 60 * 24 * 1000));
                double hour = ((cha % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000));
                haoshi = hour + day * 24;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return haoshi + "";

        }
        return "";
    }

    /**
     * 转换日期格式
     */
    private String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    //加班类型
    private void getOverTimeType() {
        Callback<CommonModel<List<CommTypeModel>>> callBacks = new Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success(CommonModel<List<CommTypeModel>> listCommonModel, Response response) {
                Log.e(TAG, "getOverTimeType listCommonModel = " + new Gson().toJson(listCommonModel));
                // Only status 200 replaces commTypeModels and fills typeNames, but getDetail runs
                // for any status that arrives; after a network failure it is not called at all.
                if (200 == listCommonModel.getStatus()) {
                    commTypeModels = listCommonModel.getContent();
                    // Removes entries whose sub-type code is empty. Setting i to -1 restarts the
                    // scan at 0 after the increment, so for [A, empty, B] index 1 is removed and
                    // the scan restarts from A.
                    for (int i = 0; i < commTypeModels.size(); i++) {
                        if (TextUtils.isEmpty(commTypeModels.get(i).getSubTypeCode())) {
                            commTypeModels.remove(i);
                            i = -1;
                        }
                    }
                    // typeNames follows commTypeModels order, and onDialogClickListener maps a
                    // chosen name back to its code by that same list.
                    for (CommTypeModel types : commTypeModels) {
                        typeNames.add(types.getSubTypeName());
                    }
                }
                getDetail();
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        };
        ZillaApi.create(Service.class).queryCommTypeList("30020", "", callBacks);
    }

    private void commit() {
        SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);

        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();

        // If checkInput fails, it has already shown a toast and no request is sent.
        if (checkInput()) {
            loadingDialog.show();
            multipartTypedOutput.addPart("OverTimeType", new TypedString(overTimeType));
            Log.e(TAG, "commit: storeId=" + storeId);
            multipartTypedOutput.addPart("StoreId", new TypedString(storeId));
            multipartTypedOutput.addPart("StartTime", new TypedString(tvStartTime.getText().toString().trim()));
            multipartTypedOutput.addPart("EndTime", new TypedString(tvEndTime.getText().toString().trim()));
            // TimeSpan is the value getHours wrote into the read-only hours field.
            multipartTypedOutput.addPart("TimeSpan", new TypedString(editHours.getText().toString().trim()));
            multipartTypedOutput.addPart("Reason", new TypedString(editRemark.getText().toString().trim()));

            String photoUrl = "";
            // Local paths are uploaded as files under repeated "Photos" parts. A path starting
            // with "http" is sent only as the file name after its last slash, with names joined by
            // ";".
            for (String photoPath : sizeUtil.getPhotos()) {
                if (!photoPath.startsWith("http")) {  //不是网络图片
                    multipartTypedOutput.addPart("Photos", new TypedFile("image/*", new File(photoPath)));
                } else {
                    String replace = photoPath.substring(photoPath.lastIndexOf("/") + 1, photoPath.length());
                    photoUrl += replace + ";";
                }
            }
            // 多个以";"分开
            if (!TextUtils.isEmpty(photoUrl)) {
                // Drops the trailing separator: remote paths ending in /a.jpg and /b.jpg build
                // "a.jpg;b.jpg;" and send "a.jpg;b.jpg". With no remote photos an empty PhotosUrls
                // part is still sent.
                multipartTypedOutput.addPart("PhotosUrls", new TypedString(photoUrl.substring(0, photoUrl.length() - 1)));
            } else {
                multipartTypedOutput.addPart("PhotosUrls", new TypedString(""));
            }

            // A record from the intent adds an Id part and goes to the update endpoint; a new form
            // goes to the add endpoint.
            if (overTimeModel != null) {
                multipartTypedOutput.addPart("Id", new TypedString(overTimeModel.getId()));
                salesService.AjaxUpdateOverTime(multipartTypedOutput, new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        loadingDialog.dismiss();
                        Log.e(TAG, "AjaxUpdateOverTime commonModel: =" + new Gson().toJson(commonModel));
                        // Only status 200 closes the screen; the server's message is shown as a
                        // toast either way.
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
                        Log.e(TAG, "AddOverTime commonModel: =" + new Gson().toJson(commonModel));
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
     * Checks type, start, end, hours and reason in that order, and the first failure shows its
     * toast and returns false. Text equal to a field's placeholder counts as unselected.
     */
    private boolean checkInput() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (TextUtils.isEmpty(tvType.getText().toString().trim()) || tvType.getText().toString().equals("请选择")) {
            Util.toastMsg("请选择加班类型");
            return false;
        } else if (TextUtils.isEmpty(tvStartTime.getText().toString().trim()) || tvStartTime.getText().toString().equals("请选择开始时间")) {
            Util.toastMsg("请选择开始日期");
            return false;
        } else if (TextUtils.isEmpty(tvEndTime.getText().toString().trim()) || tvEndTime.getText().toString().equals("请选择结束时间")) {
            Util.toastMsg("请选择结束日期");
            return false;
        } else if (TextUtils.isEmpty(editHours.getText().toString().trim())) {
            Util.toastMsg("请输入时长");
            return false;
        } else if (TextUtils.isEmpty(editRemark.getText().toString().trim())) {
            Util.toastMsg("请填写加班原因");
            return false;
        }
        try {
            // The day-only pattern parses just the leading date of the "yyyy-MM-dd HH:mm" text, so
            // two times on the same day always pass. Only an end day earlier than the start day is
            // rejected, and text that cannot be parsed is logged and lets the check pass.
            Date beginTime = sdf.parse(tvEndTime.getText().toString().trim());
            Date endTime = sdf.parse(tvStartTime.getText().toString().trim());
            if (beginTime.before(endTime)) {
                Util.toastMsg("开始时间小于结束时间");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return true;
    }

    private void getDetail() {
        // Does nothing for a new form, so its fields stay empty.
        if (!"".equals(overTimeId)) {
            loadingDialog.show();
            SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
            salesService.GetOverTimeDetail(overTimeId, new Callback<CommonModel<OverTimeModel>>() {
                @Override
                public void success(CommonModel<OverTimeModel> overTimeModelCommonModel, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "overTimeModelCommonModel: =" + new Gson().toJson(overTimeModelCommonModel));
                    if (200 == overTimeModelCommonModel.getStatus()) {
                        // Any status other than 200 leaves the form unfilled, with no message to
                        // the user.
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

    private void setValue(OverTimeModel model) {
        if (model != null) {
            storeId = model.getStoreId();
            // The type name is looked up in the list loaded earlier; if no sub-type code matches,
            // tvType keeps its current text.
            overTimeType = model.getTypeCode();
            if (commTypeModels != null) {
                for (CommTypeModel type : commTypeModels) {
                    if (overTimeType.equals(type.getSubTypeCode())) {
                        tvType.setText(type.getSubTypeName());
                    }
                }
            }
            editStore.setText(model.getStoreName());
            tvStartTime.setText(model.getStrBeginTime());
            tvEndTime.setText(model.getStrEndTime());
            editHours.setText(model.getWorkTime());
            editRemark.setText(model.getReason());

            // The stored photos string is split on ";" and handed to sizeUtil, through
            // addPhotosNoMore when the record is read-only.
            String[] split = model.getPhotos().split(";");
            Log.e(TAG, "setValue: canModify=" + canModify);
            if (canModify) {
                adapter.updateData(sizeUtil.addPhotos(Arrays.asList(split)));
            } else {
                adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(split)));
            }
            Log.e(TAG, "setValue: overTimeModel.getStatus()=" + model.getStatus());

        }
    }

    @Override
    public void onPhotoPathListener(String path) {
        // Records the camera output path before the camera result arrives; the 1002 branch of
        // onActivityResult uses and then clears it.
        this.cameraPath = path;
    }

    @Override
    public void onDialogClickListener(int type, String content) {
        // content is the chosen type name. Its code is found by matching names, the last match
        // wins, and if nothing matches overTimeType keeps its previous value.
        tvType.setText(content);
        for (CommTypeModel commType : commTypeModels) {
            if (commType.getSubTypeName().equals(content)) {
                overTimeType = commType.getSubTypeCode();
            }
        }
    }

    /**
     * Names offered by the type dialog; the list is empty until getOverTimeType has loaded the
     * types.
     */
    private List<String> typeNames = new ArrayList<String>();

    private void showTypeSelectDialog() {
        ShowTypeDialog showTypeDialog = new ShowTypeDialog(this, "加班类型", false, 18);
        showTypeDialog.showDialog(typeNames);
        showTypeDialog.setOnDialogClickListener(this);
    }


}
