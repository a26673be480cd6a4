/*
 * Shows and edits one expense reimbursement: a date range, a list of expense rows, attached photos
 * and approve/reject buttons. initViews reads the intent extras, and initDatas uses them to pick
 * the mode: an expenseModel whose status is not "已拒绝", or any applicationModel, makes the form
 * read-only and blocks adding photos. initDatas then loads the type list and, when an existing
 * record was passed, its detail, which fills dates, rows and photos. Photos from the picker, album
 * or camera are compressed with Luban and then added through sizeUtil to the grid. commit
 * validates the visible rows, copies their edits into the items and posts a multipart form to add
 * or update; approve posts a status code with the reason text.
 */
package com.dorlador.app.module.sales;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.JsonUtil;
import com.dorlador.app.Util.PhotoSizeUtil;
import com.dorlador.app.Util.TakePhotoDialog;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.sales.adapter.ExpenseAdapter;
import com.dorlador.app.module.sales.model.ApplicationModel;
import com.dorlador.app.module.sales.model.ExpenseListModel;
import com.dorlador.app.module.sales.model.ExpenseModel;
import com.dorlador.app.module.sales.model.TypeModel;
import com.dorlador.app.module.sales.service.SalesService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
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
 * The activity is the listener for the photo grid, the date picker, the adapter's type click, the
 * type dialog and the photo dialog; several callbacks store state (view, tvType, expenseListModel,
 * cameraPath) that a later callback reads.
 */
@InjectLayout(R.layout.activity_expense)
public class ExpenseActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnDateSetListener, ExpenseAdapter.onTypeClickListener, ShowTypeDialog.OnDialogClickListener, TakePhotoDialog.onTakePhotoClickListener {
    /**
     * Shown before each network call and dismissed in both the success and failure callbacks.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * These fields are package-private so ExpenseActivity$$ViewInjector, in the same package, can
     * assign them.
     */
    GridView gridPhoto;
    ListView list;
    TextView tvStart;
    TextView tvEnd;
    LinearLayout llStart;
    LinearLayout llEnd;
    TextView tvCommit;
    Button btnAddExpense;
    LinearLayout llReason;
    EditText noReason;

    /**
     * Row item and its type TextView stored by onTypeClickListener so that onDialogClickListener
     * can write the chosen type back to the same row.
     */
    private ExpenseListModel expenseListModel;
    private TextView tvType;
    /**
     * Formats picker milliseconds as a four-digit year, two-digit month and two-digit day joined
     * by dashes, using the device's default time zone.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    private ExpenseAdapter expenseAdapter;
    /**
     * Passed to ShowTypeDialog as the list of choices.
     */
    List<String> strs = new ArrayList<>();
    /**
     * Intent extra sent unchanged as the ReimbursementCategory part of the commit form.
     */
    private String ReimbursementCategory;
    private List<TypeModel> typeModels;
    /**
     * Non-null means an existing reimbursement: commit then calls update instead of add, and
     * getDetail replaces this object with the server's copy.
     */
    private ExpenseModel expenseModel;
    /**
     * Used by getDetail and approve; it stays empty when neither model was passed in, and in that
     * case getDetail sends no request.
     */
    private String id = "";
    private TimePickerDialog mDialogAll;
    private PhotoAdapter adapter;
    /**
     * Controls whether photos may be changed: it gates the picker on an empty grid cell, the
     * delete button in the preview, and whether addPhotos or addPhotosNoMore is used.
     */
    private boolean isPhoto = true;
    private ApplicationModel applicationModel;
    private PhotoSizeUtil sizeUtil;
    /**
     * The date row that was clicked last; onDateSet reads its id to decide whether tvStart or
     * tvEnd receives the date.
     */
    private View view;
    private TakePhotoDialog dialog;
    /**
     * Set through onPhotoPathListener before the camera is launched, then used and cleared when
     * result 1002 arrives.
     */
    private String cameraPath;

    @Override
    protected void initViews() {
        // initDatas reads expenseModel and applicationModel, so it depends on these extras having
        // been read here first.
        ReimbursementCategory = getIntent().getStringExtra("ReimbursementCategory");
        expenseModel = (ExpenseModel) getIntent().getSerializableExtra("expenseModel");
        gridPhoto.setOnItemClickListener(this);
        applicationModel = (ApplicationModel) getIntent().getSerializableExtra("applicationModel");

        // Registering this activity as the listener is how onPhotoPathListener receives the camera
        // file path.
        dialog = new TakePhotoDialog(this, R.style.my_dialog);
        dialog.setListener(this);
    }

    @Override
    protected void initDatas() {
        // The grid starts with sizeUtil's initial photo models; onItemClick treats a model whose
        // picture path is empty as the slot that adds a photo.
        sizeUtil = new PhotoSizeUtil();
        gridPhoto.setAdapter(adapter = new PhotoAdapter(this));
        adapter.updateData(sizeUtil.getPhotoModels());


        // An existing record that was not rejected is view-only: the date rows, the commit button
        // and the add-row button are disabled and hidden, and photos are locked.
        if (expenseModel != null) {
            if (!expenseModel.getStatus().equals("已拒绝")) {
                llStart.setEnabled(false);
                llEnd.setEnabled(false);
                tvCommit.setEnabled(false);
                btnAddExpense.setEnabled(false);
                btnAddExpense.setVisibility(View.GONE);
                tvCommit.setVisibility(View.INVISIBLE);
                isPhoto = false;
            } else {
                isPhoto = true;
            }
            id = expenseModel.getId();
        }

        // This check runs after the expenseModel block, so an applicationModel always makes the
        // form read-only (even for a rejected expense), and its id replaces the one taken from
        // expenseModel.
        if (applicationModel != null) {
            isPhoto = false;
            llStart.setEnabled(false);
            llEnd.setEnabled(false);
            tvCommit.setEnabled(false);
            btnAddExpense.setEnabled(false);
            id = applicationModel.getId();
            btnAddExpense.setVisibility(View.GONE);
            tvCommit.setVisibility(View.INVISIBLE);

            // The approval reason area appears only while the application is still pending, that
            // is, its status is neither "已同意" nor "已拒绝".
            if (!applicationModel.getStatus().equals("已同意") && !applicationModel.getStatus().equals("已拒绝")) {
                llReason.setVisibility(View.VISIBLE);
            }
        }

        // Both calls are asynchronous, and their callbacks may arrive in either order.
        getType();
        getDetail();
    }


    /**
     * One handler serves all seven clickable views bound by the injector, and ids not listed in
     * the switch are ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // showTime only opens the picker; onDateSet runs later, after the user confirms a
            // date, so it sees the view stored on the next line.
            case R.id.llStart:
                showTime();
                this.view = view;
                break;
            case R.id.llEnd:
                showTime();
                this.view = view;
                break;
            case R.id.tvCommit:
                commit();
                break;
            case R.id.btnAddExpense:
                // Copies typed text from the visible rows into their items before a new blank row
                // is appended.
                saveValue();
                expenseAdapter.add(new ExpenseListModel());
                break;
            // btnYes sends the status code "210" and btnNo sends "220" as the approval status.
            case R.id.btnYes:
                approve("210");
                break;
            case R.id.btnNo:
                approve("220");
                break;
        }
    }


    /**
     * Nothing is sent when checkInput fails. Otherwise the form carries the dates, the summed
     * cost, the category, the rows as JSON and the photos, and it goes to update when expenseModel
     * exists or to add otherwise.
     */
    public void commit() {
        SalesService mainApi = ZillaApi.NormalRestAdapter.create(SalesService.class);
        MultipartTypedOutput output = new MultipartTypedOutput();

        if (checkInput()) {
            // Must run before the cost loop, because the costs are read from the items, not from
            // the EditTexts.
            saveValue();
            loadingDialog.show();
            output.addPart("StartTime", new TypedString(tvStart.getText().toString().trim()));
            output.addPart("EndTime", new TypedString(tvEnd.getText().toString().trim()));
            double totalCost = 0;
            // Every row in the list is summed. Each cost must parse as a
            // double, e.g. "12.5" and "3.1" give 15.6.
            for (int i = 0; i < list.getCount(); i++) {
                ExpenseListModel expenseModel = (ExpenseListModel) list.getItemAtPosition(i);
                totalCost = add(totalCost, Double.valueOf(expenseModel.getCost()));
            }
            // The double's string form is sent, for example "15.6".
            output.addPart("TotalCost", new TypedString(totalCost + ""));
            output.addPart("ReimbursementCategory", new TypedString(ReimbursementCategory));
            output.addPart("ReimburseListString", new TypedString(JsonUtil.objetcToJson(expenseAdapter.getExpenseModels())));

            // Local paths become file parts that are all named Photos. Entries starting with
            // "http" are reduced to the text after their last slash and joined with ';'; for
            // example, URLs ending in /p1.jpg and /p2.jpg give "p1.jpg;p2.jpg;".
            Iterator<String> iterator = sizeUtil.getPhotos().iterator();
            String str = "";
            while (iterator.hasNext()) {
                String string = iterator.next();
                if (!string.startsWith("http")) {
                    output.addPart("Photos", new TypedFile("image/*", new File(string)));
                } else {
                    str = str + string.substring(string.lastIndexOf("/") + 1, string.length()) + ";";
                }
            }
            // The trailing ';' is removed, turning "p1.jpg;p2.jpg;" into "p1.jpg;p2.jpg". When
            // there are no URLs, an empty string is still sent so the part is always present.
            if (!TextUtils.isEmpty(str)) {
                output.addPart("PhotosUrls", new TypedString(str.substring(0, str.length() - 1)));
            } else {
                output.addPart("PhotosUrls", new TypedString(""));
            }

            // After getDetail this is the server's copy, so its id is the one sent for the update.
            if (expenseModel != null) {
                output.addPart("Id", new TypedString(expenseModel.getId()));
                mainApi.updaetReimburse(output, new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel zillaFileResult, Response response) {
                        loadingDialog.dismiss();
                        // The server message is shown as a toast whatever the status is; a 200
                        // status also closes the screen.
                        if (200 == zillaFileResult.getStatus()) {
                            finish();
                        }
                        Util.toastMsg(zillaFileResult.getMsg());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loadingDialog.dismiss();
                        ZillaApi.dealNetError(error);
                    }
                });
            } else {
                mainApi.addReimburse(output, new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel zillaFileResult, Response response) {
                        loadingDialog.dismiss();
                        if (200 == zillaFileResult.getStatus()) {
                            finish();
                        }
                        Util.toastMsg(zillaFileResult.getMsg());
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
     * 浮点数运算 加法
     */
    public double add(double v1, double v2) {
        // Going through Double.toString makes BigDecimal use the shortest decimal form of each
        // value, so 0.1 and 0.2 add to exactly 0.3 instead of 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * Writes each visible row's edit texts back into an adapter item. Child view i is paired with
     * the adapter item at the first visible position plus i.
     */
    public void saveValue() {
        // Only rows that currently have a view are written; items scrolled off screen keep
        // whatever values they last held.
        for (int i = 0; i < list.getChildCount(); i++) {
            View convertView = list.getChildAt(i);
            EditText editCount = (EditText) ViewHolderUtil.find(convertView, R.id.editCount);
            EditText editRemark = (EditText) ViewHolderUtil.find(convertView, R.id.editRemark);
            EditText editDetail = (EditText) ViewHolderUtil.find(convertView, R.id.editDetail);
            EditText editAttach = (EditText) ViewHolderUtil.find(convertView, R.id.editAttach);

            // If the list is scrolled so that position 3 is the first visible one, child 0 maps to
            // item 3 and child 1 to item 4.
            ExpenseListModel expenseModel = (ExpenseListModel) list.getItemAtPosition(list.getFirstVisiblePosition() + i);

            expenseModel.setCost(editCount.getText().toString().trim());
            expenseModel.setRemark(editRemark.getText().toString().trim());
            expenseModel.setDetail(editDetail.getText().toString().trim());
            expenseModel.setAttach(editAttach.getText().toString().trim());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty picture path marks the add slot. A filled cell opens a preview of all photos
        // starting at that position, with deleting allowed only when isPhoto is true.
        PhotoModel photoModel = (PhotoModel) parent.getItemAtPosition(position);
        if (TextUtils.isEmpty(photoModel.getPicturePath())) {
            if (isPhoto) {

                RxPermissions permissions = new RxPermissions(this);
                // RxPermissions emits true only when all three permissions are granted; in any
                // other case a toast is shown and the photo dialog stays closed.
                permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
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
            // The grid position is used directly as the index into sizeUtil.getPhotos().
            PhotoPreview.builder()
                    .setPhotos(sizeUtil.getPhotos())
                    .setCurrentItem(position)
                    .setShowDeleteButton(isPhoto)
                    .start(this);

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // Only the first selected photo is used.
                File file = new File(photos.get(0));
                dealPicture(file);
            }
        } else if (resultCode == RESULT_OK && requestCode == PhotoPreview.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (isPhoto) {
                    // The preview returns the photos that remain after deletions; they go through
                    // addPhotos or addPhotosNoMore, following the same rule as setDetalValue.
                    adapter.updateData(sizeUtil.addPhotos(photos));
                } else {
                    adapter.updateData(sizeUtil.addPhotosNoMore(photos));
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            // picture chosen from the album
            dialog.myDismiss();
            // geturi tries to turn a file Uri into a media content Uri, and uri2File then resolves
            // that Uri to a path through the DATA column.
            if (data.getData() != null || data.getExtras() != null) {
                Uri uri = geturi(data);
                File file = uri == null ? null : uri2File(uri);
                if (file != null) {
                    dealPicture(file);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            // picture taken with the camera
            dialog.myDismiss();
            if (!TextUtils.isEmpty(cameraPath)) {
                dealPicture(new File(cameraPath));
                // Clearing the path stops a later camera result from reusing the same file.
                cameraPath = "";
            }
        }
    }

    /**
     * Returns a File for the DATA value in the cursor's first row, or null when the resolver
     * returns no cursor.
     */
    private File uri2File(Uri uri) {
        String img_path;
        File file = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = this.getContentResolver().query(uri, proj, null, null, null);
        if (actualimagecursor != null) {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
            actualimagecursor.close();
            file = new File(img_path);
        }
        return file;

    }

    /**
     * Only file Uris with an image MIME type are rewritten: the decoded path is looked up in
     * external images and, if a row matches, the Uri is replaced by the media content Uri built
     * from that row's _ID. Otherwise the intent's own Uri is returned, which may be null.
     */
    public Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri != null && "file".equals(uri.getScheme()) && type != null && (type.contains("image/"))) {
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
                // The value 0 means no row was found; when several rows match, the loop keeps the
                // id of the last one.
                int index = 0;
                if (cur != null) {
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        // set _id value
                        index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    }
                    cur.close();
                }
                if (index != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    public void showTime() {
        // A new year-month-day picker is built on each call, starting at now and limited to 365
        // days either side. The L suffix makes the multiplication by 1000 long arithmetic, because
        // 31,536,000,000 ms would overflow an int.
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
     * Luban compresses the file asynchronously. On success, the compressed path is added through
     * sizeUtil.getPhotos(path) and the grid is refreshed; a failure only writes a log entry and
     * adds nothing.
     */
    public void dealPicture(final File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // TODO 压缩成功后调用，返回压缩后的图片文件
                        adapter.updateData(sizeUtil.getPhotos(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // TODO 当压缩过程出现问题时调用
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                    }
                }).launch();    //启动压缩
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Relies on onClick having stored the clicked date row in view before the picker returns.
        switch (view.getId()) {
            case R.id.llStart:
                tvStart.setText(getDateToString(millseconds));
                break;
            case R.id.llEnd:
                tvEnd.setText(getDateToString(millseconds));

                break;
        }

    }

    public String getDateToString(long milSeconds) {
        Date date = new Date(milSeconds);
        return sf.format(date);
    }


    @Override
    public void onTypeClickListener(TextView tvType, ExpenseListModel expenseListModel) {
        this.tvType = tvType;
        this.expenseListModel = expenseListModel;
        showTyoeDialog();
    }

    @Override
    public void onDialogClickListener(int position, String type) {
        // The row's text is set first, then the type whose value equals the chosen name supplies
        // the key. If no type matches, the item keeps its old type and code; if several match, the
        // last one wins. This needs typeModels, which getType fills.
        tvType.setText(type);
        for (TypeModel typeModel : typeModels) {
            if (typeModel.getValue().equals(type)) {
                expenseListModel.setTypeCode(typeModel.getKey());
                expenseListModel.setType(type);
            }
        }
    }

    public void showTyoeDialog() {
        ShowTypeDialog typeDialog = new ShowTypeDialog(this);
        typeDialog.showDialog(strs);
        typeDialog.setOnDialogClickListener(this);
    }

    /**
     * Type key/value pairs are stored only on a 200 status; any other status is ignored without a
     * message.
     */
    public void getType() {
        SalesService mianApi = ZillaApi.create(SalesService.class);
        mianApi.getReimburseType(new Callback<CommonModel<List<TypeModel>>>() {
            @Override
            public void success(CommonModel<List<TypeModel>> zillaResult, Response response) {
                if (200 == zillaResult.getStatus()) {
                    typeModels = zillaResult.getContent();
                    setValue();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    public void setValue() {
    }

    /**
     * Sends id, the given status code and the trimmed reason text. A 200 status closes the screen;
     * otherwise the server message is shown.
     */
    public void approve(String status) {
        loadingDialog.show();
        SalesService mainApi = ZillaApi.NormalRestAdapter.create(SalesService.class);
        mainApi.reimburseMailApprove(id, status, noReason.getText().toString().trim(), new Callback<CommonModel>() {
            @Override
            public void success(CommonModel zillaResult, Response response) {
                loadingDialog.dismiss();
                if (200 == zillaResult.getStatus()) {
                    finish();
                } else {
                    Util.toastMsg(zillaResult.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }


    public void getDetail() {
        // A request is sent only when an existing expense or application was passed in; the result
        // replaces expenseModel before the form is filled.
        if (applicationModel != null || expenseModel != null) {
            loadingDialog.show();
            SalesService mainApi = ZillaApi.create(SalesService.class);
            mainApi.getReimburseDetail(id, new Callback<CommonModel<ExpenseModel>>() {
                @Override
                public void success(CommonModel<ExpenseModel> expenseModelCommonModel, Response response) {
                    loadingDialog.dismiss();
                    if (200 == expenseModelCommonModel.getStatus()) {
                        expenseModel = expenseModelCommonModel.getContent();
                        setDetalValue();
                    } else {
                        Util.toastMsg(expenseModelCommonModel.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    ZillaApi.dealNetError(error);
                    loadingDialog.dismiss();
                }
            });
        }
    }

    public void setDetalValue() {
        if (expenseModel != null) {
            tvStart.setText(expenseModel.getStrStartTime());
            tvEnd.setText(expenseModel.getStrEndTime());
            if (expenseModel.getReimburseList() != null && expenseAdapter != null && expenseModel != null) {
                expenseAdapter.update(expenseModel.getReimburseList());
            }
            // The photos come as one ';'-separated string, so "a.jpg;b.jpg" gives two entries, and
            // an empty string gives a single empty entry.
            String[] photos = expenseModel.getPhotos().split(";");
            if (isPhoto) {
                adapter.updateData(sizeUtil.addPhotos(Arrays.asList(photos)));
            } else {
                adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(photos)));
            }
        }
    }

    /**
     * Shows a toast and returns false at the first empty or invalid field. Dates are checked
     * first, then for each visible row its type, amount, remark, detail and, when shown, month.
     */
    public boolean checkInput() {
        if (TextUtils.isEmpty(tvStart.getText().toString().trim())) {
            Util.toastMsg("开始日期不能为空");
            return false;
        }
        if (TextUtils.isEmpty(tvEnd.getText().toString().trim())) {
            Util.toastMsg("结束日期不能为空");
            return false;
        }
        // Only rows that currently have a view are checked, just as saveValue only saves those
        // rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View convertView = list.getChildAt(i);
            LinearLayout llAttach = (LinearLayout) ViewHolderUtil.find(convertView, R.id.llAttach);
            TextView tvType = (TextView) ViewHolderUtil.find(convertView, R.id.tvType);
            EditText editCount = (EditText) ViewHolderUtil.find(convertView, R.id.editCount);
            EditText editRemark = (EditText) ViewHolderUtil.find(convertView, R.id.editRemark);
            EditText editDetail = (EditText) ViewHolderUtil.find(convertView, R.id.editDetail);
            EditText editAttach = (EditText) ViewHolderUtil.find(convertView, R.id.editAttach);
            if (TextUtils.isEmpty(tvType.getText().toString().trim())) {
                Util.toastMsg("报销类别不能为空");
                return false;
            }
            if (TextUtils.isEmpty(editCount.getText().toString().trim())) {
                Util.toastMsg("报销金额不能为空");
                return false;
            }
            if (TextUtils.isEmpty(editRemark.getText().toString().trim())) {
                Util.toastMsg("报销备注不能为空");
                return false;
            }
            if (TextUtils.isEmpty(editDetail.getText().toString().trim())) {
                Util.toastMsg("报销说明不能为空");
                return false;
            }
            // The month field is checked only while llAttach is visible. It must parse as an
            // integer from 1 to 12.
            if (llAttach.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editAttach.getText().toString().trim())) {
                Util.toastMsg("报销月份不能为空");
                return false;
            }
            if (llAttach.getVisibility() == View.VISIBLE && !isMonth(editAttach.getText().toString().trim())) {
                Util.toastMsg("请输入正确的月份");
                return false;
            }
        }
        return true;
    }

    private boolean isMonth(String text) {
        try {
            int month = Integer.parseInt(text);
            // "7" gives true, while "0", "13" and "July" give false; text that isn't a number is
            // caught and returns false.
            return month >= 1 && month <= 12;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onPhotoPathListener(String cameraPath) {
        this.cameraPath = cameraPath;
    }
}
