/*
 * Screen for creating a leave request or, when a VacationModel arrives in the intent, for viewing
 * or re-editing an existing one. initDatas starts two requests. The first fetches the leave-type
 * list, and its success handler then loads the record's detail so the stored type code can be
 * shown by name. The second fetches the remaining annual and take-off balances, which appear when
 * those types are picked. Start and end times come from a shared TimePickerDialog. Photos come
 * from camera, gallery or picker results in onActivityResult, are compressed and go to the grid.
 * commit validates the form and posts a multipart request to the update or add endpoint, depending
 * on whether a record was passed in.
 */
package com.dorlador.app.module.sales;

import android.Manifest;
import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dorlador.app.module.sales.model.VacationDetailModel;
import com.dorlador.app.module.sales.model.VacationDurationModel;
import com.dorlador.app.module.sales.model.VacationModel;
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

@InjectLayout(R.layout.activity_vacation_add)
public class VacationAddActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnDateSetListener, TakePhotoDialog.onTakePhotoClickListener,
        ShowTypeDialog.OnDialogClickListener {
    private static final String TAG = "VacationAddActivity";
    private List<CommTypeModel> commTypeModels;
    private VacationModel vacationModel;
    /**
     * Read once, when the activity is constructed, with an empty-string default. isBrand compares
     * this value, and brand mode turns duration entry into a choice between half-day and whole-day
     * labels.
     */
    String code = SharedPreferenceService.getInstance().get("brandCode", "");
    /**
     * Subtype code of the chosen leave type, sent as VacationCode. It is set either by the type
     * dialog or by a loaded record.
     */
    private String vacationType;

    TextView tvTitle;
    LinearLayout llLeft;
    TextView tvCommit;
    TextView tvType;
    RelativeLayout relativeStoreSelect;
    TextView tvStartTime;
    EditText editStore;
    ImageView imgStoreDel;
    TextView tvLeftTime;
    TextView tvLeft;
    TextView tvVacationUnit;

    RelativeLayout lltimelong;


    TextView tvEndTime;
    EditText editHours;

    EditText editRemark;
    GridView gridPhoto;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    private PhotoAdapter adapter;
    private TakePhotoDialog dialog;
    private PhotoSizeUtil sizeUtil;
    private Context context;
    private String cameraPath;
    TimePickerDialog mDialogAll;
    /**
     * Minute-precision format used for the picker's output and for the StartTime and EndTime
     * fields. checkInput re-parses only the leading day part.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * True for new requests and for rejected ones. False makes the time, type, photo and commit
     * actions do nothing.
     */
    private boolean canModify = true;
    /**
     * Remaining annual and take-off balances from getLeft. Both stay empty until that request
     * succeeds with status 200.
     */
    private String nianTime = "";
    private String jiaTime = "";
    private String vacationId = "";
    private String storeId = "";
    private String storeName = "";
    /**
     * typeNames is filled by getVacationType for the type dialog. timeLongType holds the two
     * brand-mode duration choices.
     */
    private List<String> typeNames = new ArrayList<>();
    private List<String> timeLongType = new ArrayList<>();

    @Override
    protected void initViews() {
        context = VacationAddActivity.this;
        tvTitle.setText("请假");
        // These two labels are what commit converts to hours, sending 8 for 1天 and 4 for 半天.
        timeLongType.add("1天");
        timeLongType.add("半天");
        // In brand mode the hours field cannot be typed into. Tapping the duration row opens a
        // choice dialog instead, and the unit label is blanked because the field will hold a label
        // rather than a number.
        if (isBrand()) {
            editHours.setEnabled(false);
            tvVacationUnit.setText("");
            lltimelong.setOnClickListener(v -> {
                showTimeLongDialog();
            });
        }
        gridPhoto.setOnItemClickListener(this);
        dialog = new TakePhotoDialog(this, R.style.my_dialog);
        dialog.setListener(this);
        // A passed-in record switches the screen to edit or view mode. Its id is what later makes
        // getDetail load the record.
        vacationModel = (VacationModel) getIntent().getSerializableExtra("vacationModel");
        if (vacationModel != null) {
            vacationId = vacationModel.getId();
            // Only a record whose status name equals 已拒绝 can be changed and resubmitted. Any other
            // status disables the inputs and greys out the commit button.
            if ("已拒绝".equals(vacationModel.getStatusName())) {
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
    }

    /**
     * True only when the stored brand code is exactly "Mills". The empty default gives false.
     */
    private boolean isBrand() {
        if (code.equals("Mills")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initDatas() {
        sizeUtil = new PhotoSizeUtil();
        gridPhoto.setAdapter(adapter = new PhotoAdapter(this));
        adapter.updateData(sizeUtil.getPhotoModels());
        // getVacationType chains getDetail from its success handler, so the types are loaded
        // before the detail is applied. getLeft runs alongside it and only fills the balances.
        getVacationType();
        getLeft();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        PhotoModel photoModel = (PhotoModel) parent.getItemAtPosition(position);
        Log.e(TAG, "onItemClick: canModify=" + canModify);
        if (TextUtils.isEmpty(photoModel.getPicturePath())) {// 添加一个
            // Adding a photo requires modify rights. RxPermissions emits true only when storage
            // read, storage write and camera are all granted, and only then does the take-photo
            // dialog open.
            if (canModify) {
                new RxPermissions(VacationAddActivity.this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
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
            // Tapping an existing photo opens the preview at that position. The delete button is
            // offered only when the request is editable.
            PhotoPreview.builder()
                    .setPhotos(sizeUtil.getPhotos())
                    .setCurrentItem(position)
                    .setShowDeleteButton(canModify)
                    .start(this);
        }
    }

    /**
     * Last clicked row. onDateSet reads its id to decide which label to fill, so it must be set
     * before the picker returns.
     */
    private View view;

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_store_select:
            case R.id.edit_store:
                Intent intent = new Intent(context, StoreListSelectActivity.class);
                intent.putExtra("title", "门店选择");
                // Request code 1111. onActivityResult reads the storeId and storeName extras back
                // from the store picker.
                startActivityForResult(intent, 1111);
                this.view = view;
                break;
            case R.id.img_store_del:
                // Clearing the store resets both the id and the visible name, so commit then sends
                // an empty StoreId.
                storeId = "";
                editStore.setText("");
                break;
            // Both time rows share one picker. this.view records which row was tapped, even when
            // canModify is false.
            case R.id.llEndTime:
                if (canModify) {
                    showTime();
                }
                this.view = view;
                break;
            case R.id.llStartTime:
                if (canModify) {
                    showTime();
                }
                this.view = view;
                break;
            case R.id.llType:
                if (canModify) {
                    showTypeSelectDialog();
                }
                break;
            case R.id.toolbar_tv_commit:
                if (canModify) {
                    commit();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK, and the request code selects how the returned data is
        // read.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 233) {
            if (data != null) {
                final ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");

                loadingDialog.show("图片压缩中，请稍后");
                // Only the first path in SELECTED_PHOTOS is compressed and added.
                dealPicture(new File(photos.get(0)));
            }
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == 666) {
            if (data != null) {
                final ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                // The returned list goes to PhotoSizeUtil through addPhotos or addPhotosNoMore,
                // chosen by canModify the same way setValue chooses.
                if (canModify) {
                    adapter.updateData(sizeUtil.addPhotos(photos));
                } else {
                    adapter.updateData(sizeUtil.addPhotosNoMore(photos));
                }
            }
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == 1001) {// 选择相册回调
            dialog.myDismiss();
            // The gallery URI is resolved to a file through geturi and then uri2File. If no file
            // is found, nothing is added and no loading dialog is shown.
            if (data.getData() != null || data.getExtras() != null) {
                Uri uri_new = geturi(data);
                File file = uri_new != null ? uri2File(uri_new) : null;
                if (file != null) {
                    loadingDialog.show("图片压缩中，请稍后");
                    dealPicture(file);
                }
            }
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == 1002) {// 拍照回调
            dialog.myDismiss();
            // cameraPath was supplied earlier by onPhotoPathListener. It is cleared after use so
            // that a later result without a new path adds nothing.
            if (!TextUtils.isEmpty(cameraPath)) {
                loadingDialog.show("图片压缩中，请稍后");
                dealPicture(new File(cameraPath));
                cameraPath = "";
            }
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == 1111) {
            // Store picker result: the id is kept for commit, and the name is shown in the store
            // field.
            if (data.getData() != null || data.getExtras() != null) {
                storeId = data.getStringExtra("storeId");
                storeName = data.getStringExtra("storeName");
                editStore.setText(storeName);
                Log.e(TAG, "onActivityResult: storeId=" + storeId);
                Log.e(TAG, "onActivityResult: storeName=" + storeName);
            }
        }
    }

    /**
     * Resolves a media content URI to a file through the DATA column of the first row. It returns
     * null when the query gives no cursor, no rows or a null path.
     */
    private File uri2File(Uri uri) {
        File file = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri,
                filePathColumn, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            if (cursor.moveToFirst()) {
                String imgPath = cursor.getString(columnIndex);
                if (imgPath != null) {
                    file = new File(imgPath);
                }
            }
            cursor.close();
        }
        return file;
    }

    /**
     * For a file-scheme intent with an image type, looks up the image's MediaStore row by its
     * decoded path and rewrites the URI as a content URI carrying that row's id. In every other
     * case the intent's data URI is returned unchanged.
     */
    private Uri geturi(Intent data) {
        Uri uri = data.getData();

        String scheme = data.getScheme();
        String type = data.getType();
        if ("file".equals(scheme) && type != null && type.contains("image/")) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                // An index of 0 means no row matched, and the original URI is kept. When several
                // rows match, the loop keeps the last id.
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
     * Compresses with Luban and adds the result to the grid. The loading dialog shown by callers
     * is dismissed on success and on error; errors are otherwise only logged.
     */
    private void dealPicture(File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        loadingDialog.dismiss();
                        // The file here is Luban's compressed output, which shadows the method
                        // parameter. Its path is what gets handed to PhotoSizeUtil.
                        adapter.updateData(sizeUtil.getPhotos(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                    }
                })
                .launch();
    }

    private void showTime() {
        // The selectable range runs one year back and one year ahead. 1000*60*60*24 is 86,400,000
        // ms, which fits in an int, and multiplying by 365L gives 31,536,000,000 ms as a long, so
        // there is no int overflow.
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
                .setMaxMillseconds(System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 365L))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.ALL)
                .setmMaxM(30)
                .setmMinM(0)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        // This activity is the picker's callback, so the chosen time arrives in onDateSet.
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        String text = getDateToString(millseconds);
        // Decides the target label from this.view as set by onClick. Any id other than the two
        // time rows leaves both labels unchanged.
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

    private void getVacationType() {
        // Fetches the type list, drops entries with an empty subtype code and collects the
        // remaining names for the type dialog. getDetail follows even when the status is not 200,
        // but it is not called on a network failure.
        ZillaApi.create(Service.class).queryCommTypeList(
                "30000", "", new Callback<CommonModel<List<CommTypeModel>>>() {
                    @Override
                    public void success(CommonModel<List<CommTypeModel>> listCommonModel, Response response) {
                        Log.e(TAG, "getVacationType listCommonModel = " + new Gson().toJson(listCommonModel));

                        if (200 == listCommonModel.getStatus()) {
                            commTypeModels = listCommonModel.getContent();
                            // After each removal, i is set to -1 so the loop rescans from index 0.
                            // For example, codes [A, "", B, ""] lose index 1, then after a rescan
                            // lose index 2, leaving [A, B].
                            for (int i = 0; i < commTypeModels.size(); i++) {
                                if (TextUtils.isEmpty(commTypeModels.get(i).getSubTypeCode())) {
                                    commTypeModels.remove(i);
                                    i = -1;
                                }
                            }
                            // Names are appended in the order of the filtered list, so a dialog
                            // position matches the same index in commTypeModels.
                            for (CommTypeModel model : commTypeModels) {
                                typeNames.add(model.getSubTypeName());
                            }
                        }

                        // Calling getDetail here guarantees that commTypeModels has been assigned
                        // whenever the status was 200, so setValue can map the stored code to a
                        // name.
                        getDetail();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ZillaApi.dealNetError(error);
                    }
                });
    }

    private void commit() {
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        // In brand mode, start and end must fall on the same day. The comparison uses the text
        // before the first space, which is the yyyy-MM-dd part, and it runs before checkInput.
        if (!tvStartTime.getText().toString().split(" ")[0].equals(tvEndTime.getText().toString().split(" ")[0]) && isBrand()) {
            Util.toastMsg("请假开始时间结束时间必须同一天");
            return;
        }
        if (checkInput()) {
            loadingDialog.show();
            multipartTypedOutput.addPart("VacationCode", new TypedString(vacationType));
            multipartTypedOutput.addPart("StoreId", new TypedString(storeId));
            multipartTypedOutput.addPart("StartTime", new TypedString(tvStartTime.getText().toString().trim()));
            multipartTypedOutput.addPart("EndTime", new TypedString(tvEndTime.getText().toString().trim()));
            // Brand duration labels become hours: 1天 sends "8" and 半天 sends "4". Any other text is
            // sent trimmed, as typed. setValue maps "8.0" and "4.0" back to the labels.
            if (isBrand() && "1天".equals(editHours.getText().toString())) {
                multipartTypedOutput.addPart("TimeSpan", new TypedString("8"));
            } else if (isBrand() && "半天".equals(editHours.getText().toString())) {
                multipartTypedOutput.addPart("TimeSpan", new TypedString("4"));
            } else
                multipartTypedOutput.addPart("TimeSpan", new TypedString(editHours.getText().toString().trim()));

            multipartTypedOutput.addPart("Remark", new TypedString(editRemark.getText().toString().trim()));
            // Local paths are uploaded as Photos file parts. Paths starting with "http" keep only
            // the name after their last '/', joined with ';', and the trailing ';' is dropped. For
            // example, remote paths ending /a.jpg and /b.jpg give PhotosUrls "a.jpg;b.jpg".
            String photosUrls = "";
            TypedFile typedFile;
            for (String file : sizeUtil.getPhotos()) {
                if (!file.startsWith("http")) {
                    typedFile = new TypedFile("image/*", new File(file));
                    multipartTypedOutput.addPart("Photos", typedFile);
                } else {
                    photosUrls = photosUrls + file.substring(file.lastIndexOf("/") + 1, file.length()) + ";";
                }
            }
            // The PhotosUrls part is always sent, and it is empty when there are no remote photos.
            if (!TextUtils.isEmpty(photosUrls)) {
                multipartTypedOutput.addPart("PhotosUrls", new TypedString(photosUrls.substring(0, photosUrls.length() - 1)));
            } else {
                multipartTypedOutput.addPart("PhotosUrls", new TypedString(""));
            }
            // A passed-in record is updated with its Id. Otherwise a new request is added. Both
            // callbacks close the screen on status 200 and show the server message in either case.
            if (vacationModel != null) {
                Log.e(TAG, "commit: vacationModel.getId()=" + vacationModel.getId());
                multipartTypedOutput.addPart("Id", new TypedString(vacationModel.getId()));
                service.AjaxUpdateVacation(multipartTypedOutput, new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        loadingDialog.dismiss();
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
                service.AddVacation(multipartTypedOutput, new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        loadingDialog.dismiss();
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

    private boolean checkInput() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Unset type and times are detected by exact comparison with the placeholder texts. Hours
        // and reason must not be blank. The date comparison comes last, once both times hold real
        // values.
        if (tvType.getText().toString().trim().equals("请选择")) {
            Util.toastMsg("请选择假期类型");
            return false;
        }
        if (tvStartTime.getText().toString().trim().equals("请选择开始时间")) {
            Util.toastMsg("请选择开始日期");
            return false;
        }
        if (tvEndTime.getText().toString().trim().equals("请选择结束时间")) {
            Util.toastMsg("请选择结束日期");
            return false;
        }
        if (TextUtils.isEmpty(editHours.getText().toString().trim())) {
            Util.toastMsg("请输入时长");
            return false;
        }
        if (TextUtils.isEmpty(editRemark.getText().toString().trim())) {
            Util.toastMsg("请输入原因");
            return false;
        }

        try {
            // The format is yyyy-MM-dd, so parse reads only the leading date and ignores the
            // trailing " HH:mm". As a result, only an end on an earlier day is rejected. A
            // ParseException is only printed, and the input is then accepted.
            if (format.parse(tvEndTime.getText().toString().trim()).before(format.parse(tvStartTime.getText().toString().trim()))) {
                Util.toastMsg("开始时间小于结束时间");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    private void getDetail() {
        // Runs only in edit mode, where vacationId is not empty. On status 200 the form is filled
        // through setValue.
        if (!"".equals(vacationId)) {
            loadingDialog.show();
            ZillaApi.NormalRestAdapter.create(SalesService.class).GetVacationDetail(vacationId, new Callback<CommonModel<VacationDetailModel>>() {
                @Override
                public void success(CommonModel<VacationDetailModel> overTimeModelCommonModel, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "overTimeModelCommonModel: =" + new Gson().toJson(overTimeModelCommonModel));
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

    private void getLeft() {
        // The balances are stored as strings here and shown only when the type dialog picks annual
        // leave or take-off.
        ZillaApi.NormalRestAdapter.create(SalesService.class).getYearHoliday(new Callback<CommonModel<VacationDurationModel>>() {


            @Override
            public void success(CommonModel<VacationDurationModel> vacationDurationModelCommonModel, Response response) {
                if (200 == vacationDurationModelCommonModel.getStatus()) {

                    //剩余年假、剩余调休
                    nianTime = vacationDurationModelCommonModel.getContent().getRemainedAnnual();
                    jiaTime = vacationDurationModelCommonModel.getContent().getReaminedTakeOff();
                    Log.e(TAG, "success: nianTime=" + nianTime);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "failure: error=" + error.getMessage());
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void setValue(VacationDetailModel vacationDetailModel) {
        if (vacationDetailModel != null) {
            storeId = vacationDetailModel.getStoreId();
            vacationType = vacationDetailModel.getType();

            // A null commTypeModels is treated as empty. In that case, or when the code has no
            // match, tvType keeps its current text.
            for (CommTypeModel commTypeModel : commTypeModels != null ? commTypeModels : new ArrayList<CommTypeModel>()) {
                if (vacationType.equals(commTypeModel.getSubTypeCode())) {
                    tvType.setText(commTypeModel.getSubTypeName());
                }
            }
            editStore.setText(vacationDetailModel.getStoreName());
            tvStartTime.setText(vacationDetailModel.getStrBeginTime());
            tvEndTime.setText(vacationDetailModel.getStrEndTime());
            // Brand mode shows the hour values "4.0" and "8.0" as 半天 and 1天, mirroring commit's
            // conversion. Any other value is shown as received.
            if (isBrand()) {
                if ("4.0".equals(vacationDetailModel.getTimeAll())) {
                    editHours.setText("半天");
                } else if ("8.0".equals(vacationDetailModel.getTimeAll())) {
                    editHours.setText("1天");
                } else {
                    editHours.setText(vacationDetailModel.getTimeAll());
                }
            } else {
                editHours.setText(vacationDetailModel.getTimeAll());
            }

            editRemark.setText(vacationDetailModel.getRemark());
            // The photo string is split on ';', the same separator commit uses for PhotosUrls.
            // canModify then picks the PhotoSizeUtil method, as in onActivityResult.
            String[] imgs = vacationDetailModel.getPhotos().split(";");
            Log.e(TAG, "setValue: canModify=" + canModify);
            if (canModify) {
                adapter.updateData(sizeUtil.addPhotos(Arrays.asList(imgs)));
            } else {
                adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(imgs)));

            }
            Log.e(TAG, "setValue: overTimeModel.getStatus()=" + vacationDetailModel.getStatus());
        }
    }

    @Override
    public void onPhotoPathListener(String photoPath) {
        // TakePhotoDialog reports the camera output path here before the camera result arrives.
        // onActivityResult reads it for request 1002.
        cameraPath = photoPath;
    }

    /**
     * Both the type dialog and the duration dialog report here. The two dialogs are told apart
     * only by the selected text.
     */
    @Override
    public void onDialogClickListener(int position, String selectName) {
        // 半天 1天选择判断
        if (selectName.equals("半天") || selectName.equals("1天")) {
            editHours.setText(selectName);
            return;
        }
        tvType.setText(selectName);
        // When several types share the chosen name, the last one wins. When none matches,
        // vacationType keeps its previous value.
        for (CommTypeModel model : commTypeModels) {
            if (model.getSubTypeName().equals(selectName)) {
                vacationType = model.getSubTypeCode();
            }
        }

        // The balance row is shown only for 年休假, with nianTime, and for 调休, with jiaTime. It is
        // hidden for every other type.
        if (selectName.equals("年休假")) {
            llLeft.setVisibility(View.VISIBLE);
            tvLeft.setText("剩余年假时长");
            tvLeftTime.setText(nianTime);
        } else {
            llLeft.setVisibility(View.GONE);
            if (selectName.equals("调休")) {
                llLeft.setVisibility(View.VISIBLE);
                tvLeft.setText("剩余调休假时长");
                tvLeftTime.setText(jiaTime);
            } else {
                llLeft.setVisibility(View.GONE);
            }
        }

    }


    private void showTypeSelectDialog() {
        // Lists typeNames, which stays empty until getVacationType succeeds with status 200.
        ShowTypeDialog dialog = new ShowTypeDialog(this, "假期类型", false, 18);
        dialog.showDialog(typeNames);
        dialog.setOnDialogClickListener(this);
    }

    private void showTimeLongDialog() {
        // Opened only from lltimelong, whose listener is set in brand mode. The selection returns
        // through onDialogClickListener.
        ShowTypeDialog dialog = new ShowTypeDialog(this, "加班时长", false, 18);
        dialog.showDialog(timeLongType);
        dialog.setOnDialogClickListener(this);
    }

}
