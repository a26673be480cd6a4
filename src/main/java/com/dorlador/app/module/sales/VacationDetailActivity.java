/*
 * Shows one leave request and lets the user create it, edit a rejected one, or approve or reject
 * one as a reviewer. The intent extras pick the mode: initViews reads vacationModel or
 * applicationModel, sets the isPhoto flag that gates every editing action, and fixes which buttons
 * show. initDatas loads the leave types, and only that request's success callback starts the
 * detail load, so setValue can turn the stored type code into its label; the leave balances load
 * alongside. Photos pass through permissions, a picker or the camera, onActivityResult and Luban
 * compression into sizeUtil, whose list commit sends as a multipart form with the dates, duration,
 * type key and remark.
 */
package com.dorlador.app.module.sales;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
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
import android.widget.LinearLayout;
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
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.sales.model.ApplicationModel;
import com.dorlador.app.module.sales.model.TypeModel;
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
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 请假详情
 *
 */
@InjectLayout(R.layout.activity_vacation_detail)
public class VacationDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener , OnDateSetListener , TakePhotoDialog.onTakePhotoClickListener {
    private static final String TAG = "VacationDetailActivity";
    /**
     * Formats picked dates as yyyy-MM-dd; commit appends a midnight time of day to these strings,
     * and checkInput parses them back with the same pattern.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    TextView tvTitle;
    TextView tvCommit;
    GridView gridPhoto;
    TextView tvStartTime;
    TextView tvEndTime;
    EditText tvHous;
    TextView tvType;
    EditText editRemark;

    LinearLayout llLeft;
    TextView tvLeftTime;
    TextView tvLeft;
    LinearLayout llReason;
    LinearLayout layoutAction;
    EditText noReason;


    @LifeCircleInject LoadingDialog loadingDialog;

    private PhotoSizeUtil sizeUtil;
    private PhotoAdapter adapter;
    private TakePhotoDialog dialog;
    /**
     * Labels of the leave types, filled by getWorkType in the same order as typeModels once empty
     * keys are dropped; showType lists them and maps a choice back to its key by label.
     */
    private String[] items;
    TimePickerDialog mDialogAll;
    /**
     * The last date row tapped, kept so onDateSet knows whether to fill the start or the end date.
     */
    private View view;
    private List<TypeModel> typeModels;
    /**
     * Key of the chosen leave type, set by showType or from the loaded detail, and sent as
     * VacationCode on commit.
     */
    private String VacationCode;
    private VacationModel vacationModel;
    private ApplicationModel applicationModel;
    /**
     * True while the request may be edited: it gates photo adding, the date and type pickers,
     * commit, and the delete button in the photo preview. initViews clears it for the read-only
     * modes.
     */
    private boolean isPhoto = true;
    /**
     * Path reported by the photo dialog through onPhotoPathListener, read and then cleared when
     * the result with request code 1002 arrives.
     */
    private String cameraPath;

    /**
     * Remaining annual leave and remaining take-off time from getLeft, shown by showType; both
     * stay empty until that request succeeds.
     */
    private String nianTime="";
    private String jiaTime="";
    /**
     * Id of the request being shown, taken from whichever model came with the intent; getDetail
     * and approve send it.
     */
    private String id="";

    @Override protected void initViews() {
        tvTitle.setText("请假申请");
        gridPhoto.setOnItemClickListener(this);
        dialog = new TakePhotoDialog(this, R.style.my_dialog);
        dialog.setListener(this);
        // Either extra may be absent. With neither, the screen is a blank new application: isPhoto
        // stays true and getDetail loads nothing.
        vacationModel= (VacationModel) getIntent().getSerializableExtra("vacationModel");
        applicationModel= (ApplicationModel) getIntent().getSerializableExtra("applicationModel");

        Log.e(TAG, "initViews: vacationModel="+vacationModel );
        Log.e(TAG, "initViews: applicationModel="+applicationModel );
        if (vacationModel!=null){
            // Only a request whose status name is "已拒绝" stays editable for its owner; any other
            // status locks the remark, duration and photos. The commit button is greyed out either
            // way here, and setValue may re-enable it once the detail loads.
            if (!vacationModel.getStatusName().equals("已拒绝")){
                editRemark.setEnabled(false);
                tvHous.setEnabled(false);
                isPhoto=false;
            }else {
                isPhoto=true;
            }
            id= vacationModel.getId();
            tvCommit.setEnabled(false);
            tvCommit.setTextColor(getResources().getColor(R.color.hui1));
            layoutAction.setVisibility(View.GONE);

        }

        // Reviewer view: everything is read-only, commit is hidden, and the approve and reject row
        // shows only while the status is "未审批". If both extras are present this branch runs last,
        // so its id wins.
        if (applicationModel!=null) {
            tvTitle.setText("请假");
            isPhoto = false;
            id = applicationModel.getId();
            editRemark.setEnabled(false);
            tvHous.setEnabled(false);
            tvCommit.setVisibility(View.INVISIBLE);
            Log.e(TAG, "initViews: applicationModel.getStatus()="+applicationModel.getStatus() );
            if(applicationModel.getStatus().equals("未审批")){
                layoutAction.setVisibility(View.VISIBLE);
            }else{
                layoutAction.setVisibility(View.GONE);
            }

        }

    }

    @Override protected void initDatas() {
        sizeUtil = new PhotoSizeUtil();
        adapter = new PhotoAdapter(this);
        gridPhoto.setAdapter(adapter);
        adapter.updateData(sizeUtil.getPhotoModels());

        // getDetail is started from getWorkType's success callback rather than here, so the type
        // labels exist when setValue maps the code. getLeft runs independently and may finish in
        // either order.
        getWorkType();
        getLeft();

    }

    @Override
    public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
        PhotoModel photoModel = (PhotoModel) parent.getItemAtPosition(position);
        String picturePath = photoModel.getPicturePath();
        // A cell without a path leads to taking a photo, and only while isPhoto is true. A cell
        // with a path opens the preview at that position, offering deletion only while isPhoto is
        // true.
        if (TextUtils.isEmpty(picturePath)) {

            Log.e(TAG, "onItemClick: isPhoto="+isPhoto );
            if (isPhoto) {
                RxPermissions rxPermissions = new RxPermissions(VacationDetailActivity.this);
                // Storage and camera permissions are requested together; RxPermissions emits true
                // only when all are granted, so the photo dialog opens only then, and a toast asks
                // for them otherwise.
                rxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE , Manifest.permission.WRITE_EXTERNAL_STORAGE , Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override public void accept(Boolean b) throws Exception {
                                if (b) {
                                    dialog.showDialog();
                                } else {
                                    Util.toastMsg(R.string.please_confer_app_use_camera);
                                }
                            }
                        });
            }
        } else {
            PhotoPreview.builder().setPhotos(sizeUtil.getPhotos()).setCurrentItem(position).setShowDeleteButton(isPhoto).start(VacationDetailActivity.this);
        }
    }

    /**
     * Single handler for every click wired by the view injector, told apart by view id. The date,
     * type and commit actions do nothing unless isPhoto is true, while approve and reject are not
     * gated by it.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.llStartTime:
                if (isPhoto){
                    showTime();
                }
                // The row is remembered even when no picker opens, so onDateSet can always tell
                // start from end.
                this.view = view;
                break;
            case R.id.llEndTime:
                if (isPhoto){
                    showTime();
                }
                this.view = view;
                break;
            case R.id.llType:
                if (isPhoto){
                    showType();
                }
                break;
            case R.id.toolbar_tv_commit:
                if (isPhoto){
                    commit();
                }
                break;
            // btnYes sends status "210" and btnNo sends "220"; setValue reads these same two codes
            // back to set the commit button.
            case R.id.btnYes:

                approve("210");

                break;
            case R.id.btnNo:

                approve("220");
                break;
        }
    }

    /**
     * Sends the decision for the current id with the trimmed text of noReason, and closes the
     * screen only when the reply status is 200. Any other status toasts the server message, and
     * network errors go to ZillaApi.dealNetError. The loading dialog is dismissed on every path.
     */
    public void approve(String status){
        loadingDialog.show();
        ZillaApi.NormalRestAdapter.create(SalesService.class)
                .vacationMailApprove(id,status, noReason.getText().toString().trim(),new Callback<CommonModel>() {
            @Override
            public void success(CommonModel Model , Response response) {
                loadingDialog.dismiss();
                if (200 == Model.getStatus()) {
                    finish();
                } else {
                    Util.toastMsg(Model.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }


    // ################ 选择完图片跳转回来 ###########################
    @Override
    protected void onActivityResult(int requestCode , int resultCode , Intent data) {
        super.onActivityResult(requestCode , resultCode , data);
        // Request code 233 returns selected photos; only the first one is compressed and added.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                File temp = new File(photos.get(0));
                dealPicture(temp);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (isPhoto){
                    adapter.updateData(sizeUtil.addPhotos(photos));
                }else{
                    adapter.updateData(sizeUtil.addPhotosNoMore(photos));
                }

            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            dialog.myDismiss();
            if (data.getData() != null || data.getExtras() != null) {
                Uri uri = geturi(data);
                File temp = uri != null ? uri2File(uri) : null;
                if (temp != null) {
                    dealPicture(temp);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            dialog.myDismiss();
            if (!TextUtils.isEmpty(cameraPath)) {
                File temp = new File(cameraPath);
                dealPicture(temp);
                cameraPath = "";
            }
        }
    }

    /**
     * Resolves a content URI to a file through the DATA column. It returns null if the query gives
     * no cursor, no row or no path, and the caller skips null.
     */
    private File uri2File(Uri uri) {
        File file = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualImageCursor = getContentResolver().query(uri , proj , null , null , null);
        if (null != actualImageCursor) {
            int actual_image_column_index = actualImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (actualImageCursor.moveToFirst()) {
                String img_path = actualImageCursor.getString(actual_image_column_index);
                if (img_path != null) {
                    file = new File(img_path);
                }
            }
            actualImageCursor.close();
        }
        return file;
    }

    /**
     * Turns a file URI that carries an image MIME type into a MediaStore content URI by finding
     * the row whose data column equals the decoded path. Any other URI, a missing path, or no
     * matching row returns the intent's URI unchanged.
     */
    public Uri geturi(Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri != null && "file".equals(uri.getScheme()) && type != null && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI ,
                        new String[]{MediaStore.Images.ImageColumns._ID} , buff.toString() , new String[]{path} , null);
                // index first holds the column position and then the _ID value. With several
                // matching rows the last row's id is kept, and 0 means no row matched.
                int index = 0;
                if (cur != null) {
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        // set _id value
                        index = cur.getInt(index);
                    }
                    cur.close();
                }
                if (index == 0) {
                    // do nothing
                } else {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/"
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
     * Compresses the image asynchronously with Luban. Only on success is the compressed file's
     * path handed to sizeUtil and the grid refreshed with the list it returns; on an error the
     * message is logged and the photo is not added.
     */
    public void dealPicture(File temp) {

        Luban.with(this).load(temp)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        adapter.updateData(sizeUtil.getPhotos(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("picture" , String.valueOf(e.getMessage()).trim());
                    }
                }).launch();

    }

    /**
     * Builds a date-only picker that starts at now and allows 31536000000 ms, which is 365 days,
     * either side. The chosen value arrives in onDateSet.
     */
    public void showTime() {
        mDialogAll = new TimePickerDialog.Builder().setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 31536000000l)
                .setMaxMillseconds(System.currentTimeMillis() + 31536000000l)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        mDialogAll.show(getSupportFragmentManager() , "all");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView , long millseconds) {
        // Both checks use the row saved in onClick. The time of day is dropped by the yyyy-MM-dd
        // format.
        String text = getDateToString(millseconds);
        if (view.getId() == R.id.llStartTime) {
            tvStartTime.setText(text);
        }
        if (view.getId() == R.id.llEndTime) {

            tvEndTime.setText(text);
        }
    }

    public String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        return sf.format(date);
    }

    /**
     * Loads the leave types, drops those with an empty key, and builds items from the remaining
     * labels. getDetail is called from the success callback whatever the reply status, but not on
     * a network failure, so in that case no detail is shown.
     */
    public void getWorkType(){
        ZillaApi.NormalRestAdapter.create(SalesService.class)
                .GetVacationTypeEnum(new Callback<CommonModel<List<TypeModel>>>() {
                    @Override
                    public void success(CommonModel<List<TypeModel>> applicationModelCommonModel , Response response) {
                        if (200 == applicationModelCommonModel.getStatus()) {
                            typeModels=applicationModelCommonModel.getContent();
                            for (int i=0; i<typeModels.size();i++){

                                // After a removal, i is set to -1 so the loop's increment restarts
                                // the scan at index 0. For example, keys [empty, A, empty] become
                                // [A] after two restarts.
                                if (TextUtils.isEmpty(typeModels.get(i).getKey())){
                                    typeModels.remove(i);
                                    i=-1;

                                }
                            }
                            // items and typeModels are replaced only on a 200 reply.
                            items=new String[typeModels.size()];
                            for (int i=0;i<typeModels.size();i++){
                                items[i]=typeModels.get(i).getValue();
                            }
                            
                        }
                        getDetail();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ZillaApi.dealNetError(error);
                    }
                });
    }

    /**
     * Lists items in a dialog, shows the chosen label, and finds its key by matching label text;
     * if labels repeat, the last matching key wins.
     */
    public void showType(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("假期类型").setItems(items , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog , int which) {
                tvType.setText(items[which]);
                for (TypeModel typeModel:typeModels){
                    if (items[which].equals(typeModel.getValue())){

                        VacationCode=typeModel.getKey();
                    }
                }
                // Only "年休假" and "调休" show the balance row, with nianTime or jiaTime respectively;
                // every other type hides it.
                if (items[which].equals("年休假")){
                    llLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText("剩余年假时长");

                    tvLeftTime.setText(nianTime);
                }else{
                    llLeft.setVisibility(View.GONE);
                    if (items[which].equals("调休")){
                        llLeft.setVisibility(View.VISIBLE);
                        tvLeft.setText("剩调休假天数");

                        tvLeftTime.setText(jiaTime);
                    }else{
                        llLeft.setVisibility(View.GONE);
                    }
                }
            }
        });
        AlertDialog dialog_details = builder.create();
        dialog_details.show();
    }

    /**
     * Validates first and only then sends a multipart form. A request opened through vacationModel
     * is updated with its Id; otherwise a new one is added. On a 200 reply the screen closes, and
     * the server message is toasted in either case.
     */
    public void commit(){
        SalesService salesService= ZillaApi.NormalRestAdapter.create(SalesService.class);
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();

        if (checkInput()) {
            loadingDialog.show();
            // A date picked as yyyy-MM-dd is sent with a midnight time of day appended, for both
            // start and end.
            multipartTypedOutput.addPart("StartTime" , new TypedString(tvStartTime.getText().toString().trim()+" 00:00"));
            multipartTypedOutput.addPart("EndTime" , new TypedString(tvEndTime.getText().toString().trim()+" 00:00"));
            multipartTypedOutput.addPart("TimeSpan" , new TypedString(tvHous.getText().toString().trim()));
            multipartTypedOutput.addPart("VacationCode" , new TypedString(VacationCode));
            multipartTypedOutput.addPart("Remark" , new TypedString(editRemark.getText().toString().trim()));

            List<String> list = sizeUtil.getPhotos();
            String urls = "";
            for (int i = 0; i < list.size(); i++) {
                String photo = list.get(i);
                // Paths not starting with "http" are local files uploaded as Photos parts. For the
                // others only the name after the last slash is kept and joined with ";": paths
                // ending in /a.jpg and /b.jpg give "a.jpg;b.jpg" once the trailing separator is
                // cut. PhotosUrls is always sent, empty when no such path exists.
                if (!photo.startsWith("http")) {
                    multipartTypedOutput.addPart("Photos" , new TypedFile("image/*" , new File(photo)));
                } else {
                    urls += photo.substring(photo.lastIndexOf("/") + 1 , photo.length()) + ";";
                }
            }
            if (!TextUtils.isEmpty(urls)) {
                multipartTypedOutput.addPart("PhotosUrls" , new TypedString(urls.substring(0 , urls.length() - 1)));
            } else {
                multipartTypedOutput.addPart("PhotosUrls" , new TypedString(""));
            }

            if(vacationModel!=null) {
                multipartTypedOutput.addPart("Id" , new TypedString(vacationModel.getId()));
                salesService.AjaxUpdateVacation(multipartTypedOutput, new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel Model , Response response) {
                        loadingDialog.dismiss();
                        if (200 == Model.getStatus()) {
                            finish();
                        }
                        Util.toastMsg(Model.getMsg());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loadingDialog.dismiss();
                        ZillaApi.dealNetError(error);
                    }
                });
            }else{
            salesService.AddVacation(multipartTypedOutput, new Callback<CommonModel>() {
                @Override
                public void success(CommonModel model , Response response) {
                    loadingDialog.dismiss();
                    if(200==model.getStatus()){
                        finish();
                    }
                    Util.toastMsg(model.getMsg());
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
     * Checks that type, start date, end date and remark are non-empty in that order, toasting the
     * first one missing, then rejects an end date earlier than the start; the same day passes. The
     * duration is not checked. If either date fails to parse, the exception is only printed and
     * the input is accepted.
     */
    public boolean checkInput(){
        SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");

        if (TextUtils.isEmpty(tvType.getText().toString().trim())){
            Util.toastMsg("请选择假期类型");
            return false;
        }
        if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())){
            Util.toastMsg("请选择开始日期");
            return false;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())){
            Util.toastMsg("请选择结束日期");
            return false;
        }
        if (TextUtils.isEmpty(editRemark.getText().toString().trim())){
            Util.toastMsg("请输入原因");
            return false;
        }

        try {
            if (dateformat1.parse(tvEndTime.getText().toString().trim())
                    .before(dateformat1.parse(tvStartTime.getText().toString().trim()))) {

                Util.toastMsg("开始时间小于结束时间");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Runs only when one of the two models came with the intent, using the id set in initViews; a
     * 200 reply is passed to setValue.
     */
    public void getDetail(){
        if(applicationModel!=null||vacationModel!=null) {
            loadingDialog.show();
            ZillaApi.NormalRestAdapter.create(SalesService.class)
                    .GetVacationDetail(id,new Callback<CommonModel<VacationDetailModel>>() {
                        @Override
                        public void success(CommonModel<VacationDetailModel> overTimeModelCommonModel , Response response) {
                            loadingDialog.dismiss();

                            Log.e(TAG, "overTimeModelCommonModel: =" + new Gson().toJson(overTimeModelCommonModel));

                            if (200 == overTimeModelCommonModel.getStatus()) {
                                VacationDetailModel vacationDetailModel = overTimeModelCommonModel.getContent();
                                setValue(vacationDetailModel);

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
     * Fills the two balances on a 200 reply. No loading dialog is shown, and until it returns
     * showType displays empty balances.
     */
    public void getLeft(){
        ZillaApi.NormalRestAdapter.create(SalesService.class)
                .getYearHoliday(new Callback<CommonModel<VacationDurationModel>>() {
                    @Override
                    public void success(CommonModel<VacationDurationModel> vacationDurationModelCommonModel , Response response) {
                        Log.e(TAG, "vacationDurationModelCommonModel: =" + new Gson().toJson(vacationDurationModelCommonModel));

                        if (200 == vacationDurationModelCommonModel.getStatus()) {
                            nianTime= vacationDurationModelCommonModel.getContent().getRemainedAnnual();
                            jiaTime= vacationDurationModelCommonModel.getContent().getReaminedTakeOff();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ZillaApi.dealNetError(error);
                    }
                });
    }

    /**
     * Fills the form from the loaded detail. The type label is set only when typeModels has
     * loaded, which the call from getWorkType's callback normally ensures.
     */
    public void setValue(VacationDetailModel vacationDetailModel){

        if(vacationDetailModel!=null){
            tvStartTime.setText(vacationDetailModel.getStrBeginTime());
            tvEndTime.setText(vacationDetailModel.getStrEndTime());
            tvHous.setText(vacationDetailModel.getTimeAll());
            VacationCode= vacationDetailModel.getType();
            if (typeModels != null) {
                for (TypeModel typeModel:typeModels){
                    if (VacationCode.equals(typeModel.getKey())){
                        tvType.setText(typeModel.getValue());
                    }
                }
            }


            editRemark.setText(vacationDetailModel.getRemark());

            Log.e(TAG, "setValue: vacationDetailModel.getPhotos()="+ vacationDetailModel.getPhotos() );
            // The stored photo string is split on ";" into the list handed to sizeUtil, read-only
            // unless isPhoto is true.
            String[] s= vacationDetailModel.getPhotos().split(";");

            Log.e(TAG, "setValue: isPhoto="+ isPhoto);

            if(isPhoto){
                adapter.updateData(sizeUtil.addPhotos(Arrays.asList(s)));
            }else{
                adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(s)));
            }

            Log.e(TAG, "setValue: AppConstant.POSITIONTYPE_CURRENT="+ AppConstant.POSITIONTYPE_CURRENT);
            Log.e(TAG, "setValue: vacationDetailModel.getAuditReason()="+ vacationDetailModel.getAuditReason());
            // The reason row depends on AppConstant.POSITIONTYPE_CURRENT, and only "5000420"
            // changes it. For that value an existing audit reason is shown read-only, and an
            // unapproved request opens the field for input. The owner's view through vacationModel
            // hides the row again; the checks run in this order, so the last matching one decides.
            if(AppConstant.POSITIONTYPE_CURRENT.equalsIgnoreCase("5000420")){
                if(vacationDetailModel.getAuditReason()!=null&&!vacationDetailModel.getAuditReason().equalsIgnoreCase("")){
                    noReason.setText(vacationDetailModel.getAuditReason());
                    llReason.setVisibility(View.VISIBLE);
                    noReason.setEnabled(false);
                }
                if(vacationDetailModel.getStatusName().equalsIgnoreCase("未审批")){
                    llReason.setVisibility(View.VISIBLE);
                    noReason.setEnabled(true);
                }
                if (vacationModel!=null){
                    llReason.setVisibility(View.GONE);
                }
            } else{
                if (AppConstant.POSITIONTYPE_CURRENT.equalsIgnoreCase("5000410")){

                }
            }


            // Status "210" greys out commit and "220" re-enables it, overriding initViews; any
            // other status leaves the button as it was.
            if("210".equals(vacationDetailModel.getStatus())){
                tvCommit.setEnabled(false);
                tvCommit.setTextColor(getResources().getColor(R.color.hui1));
            }

            if("220".equals(vacationDetailModel.getStatus())){
                tvCommit.setEnabled(true);
                tvCommit.setTextColor(getResources().getColor(R.color.white));
            }




        }
    }

    /**
     * Called by the photo dialog with the file path it will write to; onActivityResult reads it
     * for request code 1002.
     */
    @Override
    public void onPhotoPathListener(String cameraPath) {
        this.cameraPath = cameraPath;
    }
}
