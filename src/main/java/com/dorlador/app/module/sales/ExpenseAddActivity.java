/*
 * Screen for creating or editing a reimbursement claim with a start date, an end date, a store, a
 * list of expense rows (type, amount, remark, detail, month) and photos, sent as one multipart
 * request. initViews reads the intent extras and disables input unless the passed-in claim is new
 * or has the status "已拒绝". initDatas starts the type and detail requests, whose callbacks meet
 * through expenseAdapter and detailModel. Pickers and dialogs report back through onDateSet,
 * onActivityResult and the listener callbacks, with the field view recording which control opened
 * the date or store picker. commit validates with checkInput, copies typed row text into the
 * models with saveValue, sums the amounts and posts either an add or an update.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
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
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.home.StoreListSelectActivity;
import com.dorlador.app.module.sales.adapter.ExpenseAdapter;
import com.dorlador.app.module.sales.model.ExpenseListModel;
import com.dorlador.app.module.sales.model.ExpenseModel;
import com.dorlador.app.module.sales.service.SalesService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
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
 * 报销申请
 */
@InjectLayout(R.layout.activity_expense_add)
public class ExpenseAddActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnDateSetListener, ExpenseAdapter.onTypeClickListener, ShowTypeDialog.OnDialogClickListener, TakePhotoDialog.onTakePhotoClickListener {

    /**
     * Log tag used by the type and detail callbacks.
     */
    private static final String TAG = ExpenseAddActivity.class.getSimpleName();

    /**
     * Assigned by ExpenseAddActivity$$ViewInjector.inject and nulled by its reset, so these must
     * stay non-private.
     */
    TextView tvTitle;
    TextView tvCommit;
    GridView gridPhoto;
    ListView list;
    LinearLayout llStart;
    LinearLayout llEnd;
    EditText editStart;
    EditText editEnd;
    Button btnAddExpense;
    RelativeLayout relativeStoreSelect;
    EditText editStore;
    ImageView imgStoreDel;

    /**
     * Shown while a photo compresses, the detail loads or a commit is in flight. Each of those
     * paths dismisses it on both success and failure.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Photo grid adapter, refreshed with whatever list sizeUtil returns after each change.
     */
    private PhotoAdapter adapter;
    /**
     * Holds the claim's photo list: getPhotoModels feeds the grid at start, and getPhotos gives
     * the paths that commit uploads and the preview shows.
     */
    private PhotoSizeUtil sizeUtil;
    private TimePickerDialog mDialogAll;
    /**
     * Last control that opened the date or store picker. onDateSet switches on its id to pick
     * which date field receives the result.
     */
    private View view;
    /**
     * The picker selects year, month and day only, so formatting with this pattern drops the time
     * of day.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    private TakePhotoDialog dialog;
    /**
     * Set through onPhotoPathListener before the camera opens, then read and cleared when request
     * 1002 returns.
     */
    private String cameraPath;
    private ExpenseAdapter expenseAdapter;

    /**
     * Type names shown in the type dialog, filled by setTypeValue after types with an empty
     * subtype code are removed.
     */
    List<String> strs = new ArrayList<>();
    /**
     * tvType and expenseListModel identify the row the type dialog is editing: onTypeClickListener
     * stores them and onDialogClickListener writes to them.
     */
    private TextView tvType;
    private ExpenseListModel expenseListModel;

    private List<CommTypeModel> commTypeModels;
    /**
     * Existing claim passed in the intent. When it is null the claim is new, gets one blank row
     * and is posted with addReimburse rather than updateReimburse.
     */
    private ExpenseModel expenseModel;
    /**
     * Server detail, kept so that setTypeValue can fill the rows if the types arrive after the
     * detail.
     */
    private ExpenseModel detailModel;
    /**
     * Stays empty for a new claim, which makes getDetail skip its request.
     */
    private String expenseId = "";
    /**
     * True for new claims and refused ones. It decides whether the row adapter is read-only,
     * whether the photo add slot works and whether the preview offers delete.
     */
    private boolean canModify = true;
    /**
     * Sent as the StoreId part; set from the store picker result and cleared by the delete icon.
     */
    private String StoreId = "";
    private String StoreName = "";
    /**
     * Taken from the intent and passed unchanged into the request.
     */
    private String ReimbursementCategory;

    @Override
    protected void initViews() {

        tvTitle.setText("报销");
        gridPhoto.setOnItemClickListener(this);
        dialog = new TakePhotoDialog(this, R.style.my_dialog);
        dialog.setListener(this);
        // Extras are read before the photo and row data load, because canModify must be settled
        // before setTypeValue and setDetailValue use it.
        ReimbursementCategory = getIntent().getStringExtra("ReimbursementCategory");
        expenseModel = (ExpenseModel) getIntent().getSerializableExtra("expenseModel");
        if (expenseModel != null) {
            expenseId = expenseModel.getId();
            // Only a claim whose status equals "已拒绝" can be edited; any other status disables the
            // date, store and commit controls, hides the add-row button and greys the commit text.
            // A new claim skips this block and keeps the layout defaults, with canModify left
            // true.
            if ("已拒绝".equals(expenseModel.getStatus())) {
                canModify = true;
                llStart.setEnabled(true);
                llEnd.setEnabled(true);
                editStart.setEnabled(true);
                editEnd.setEnabled(true);
                relativeStoreSelect.setEnabled(true);
                editStore.setEnabled(true);
                imgStoreDel.setEnabled(true);
                btnAddExpense.setEnabled(true);
                btnAddExpense.setVisibility(View.VISIBLE);
                tvCommit.setEnabled(true);
                tvCommit.setTextColor(getResources().getColor(R.color.white));

            } else {
                canModify = false;
                llStart.setEnabled(false);
                llEnd.setEnabled(false);
                editStart.setEnabled(false);
                editEnd.setEnabled(false);
                relativeStoreSelect.setEnabled(false);
                editStore.setEnabled(false);
                imgStoreDel.setEnabled(false);
                btnAddExpense.setEnabled(false);
                btnAddExpense.setVisibility(View.GONE);
                tvCommit.setEnabled(false);
                tvCommit.setTextColor(getResources().getColor(R.color.hui1));
            }
        }

    }

    /**
     * The type and detail requests run at the same time. Detail rows are applied once both have
     * arrived, as expenseAdapter is created when the types arrive.
     */
    @Override
    protected void initDatas() {
        sizeUtil = new PhotoSizeUtil();
        adapter = new PhotoAdapter(this);
        gridPhoto.setAdapter(adapter);
        // The grid starts from sizeUtil's initial models, before any saved photos are loaded.
        adapter.updateData(sizeUtil.getPhotoModels());
        getExpenseType();
        getDetail();

    }

    /**
     * Receives the clicks wired by the view injector and dispatches on the view id; ids without a
     * case are ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start:
            case R.id.edit_add_start:

                showTime();
                // view is saved so that onDateSet, which runs only after the user confirms in the
                // picker, knows whether to fill the start field or the end field.
                this.view = view;
                break;
            case R.id.ll_end:
            case R.id.edit_add_end:
                showTime();
                this.view = view;
                break;
            case R.id.btnAddExpense:
                // Copies text typed into the attached rows into their models before the adapter's
                // list changes, so those values are kept when the rows are drawn again. Nothing is
                // added while the types have not loaded.
                saveValue();
                if (expenseAdapter != null) {
                    expenseAdapter.add(new ExpenseListModel());
                }
                break;
            case R.id.rl_store_select:
            case R.id.edit_store:
                Intent intent = new Intent(this, StoreListSelectActivity.class);
                intent.putExtra("title", "门店选择");
                // Request code 1111 is matched in onActivityResult, which reads storeId and
                // storeName from the returned intent.
                startActivityForResult(intent, 1111);
                this.view = view;
                break;

            case R.id.img_store_del:
                // Clears the id that is sent and the visible name; StoreName keeps its last value.
                StoreId = "";
                editStore.setText("");
                break;

            case R.id.toolbar_tv_commit:
                commit();
                break;
        }
    }

    /**
     * The service and request object are created first, but the request is filled and sent only
     * when checkInput passes.
     */
    public void commit() {
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        MultipartTypedOutput req = new MultipartTypedOutput();
        if (checkInput()) {
            saveValue();
            loadingDialog.show();
            req.addPart("StartTime", new TypedString(editStart.getText().toString().trim()));
            req.addPart("EndTime", new TypedString(editEnd.getText().toString().trim()));
            req.addPart("StoreId", new TypedString(StoreId));
            // Sums over every row model in the adapter.
            double count = 0.0;
            for (int i = 0; i < list.getCount(); i++) {
                ExpenseListModel listModel = (ExpenseListModel) list.getItemAtPosition(i);
                count = add(count, Double.valueOf(listModel.getCost()));
            }
            // String concatenation gives Double's text form, so a sum of 30 is sent as "30.0" and
            // a sum of 12.5 as "12.5".
            req.addPart("TotalCost", new TypedString(count + ""));
            req.addPart("ReimbursementCategory", new TypedString(ReimbursementCategory));
            // Rows go out as a JSON string built from the adapter's models, which saveValue has
            // just updated.
            req.addPart("ReimburseListString", new TypedString(JsonUtil.objetcToJson(expenseAdapter.getExpenseModels())));
            String httpPhtot = "";
            // Local paths are uploaded as file parts named Photos. Paths starting with "http" are
            // already on the server, so only their file names are sent, joined with ';'. For
            // example, two such paths ending in "/p1.jpg" and "/p2.jpg" become "p1.jpg;p2.jpg"
            // once the trailing ';' is cut.
            for (String path : sizeUtil.getPhotos()) {
                if (!path.startsWith("http")) {
                    TypedFile typedFile = new TypedFile("image/*", new File(path));
                    req.addPart("Photos", typedFile);
                } else {
                    String str = path.substring(path.lastIndexOf("/") + 1, path.length());
                    httpPhtot = httpPhtot + str + ";";
                }
            }
            if (!TextUtils.isEmpty(httpPhtot)) {
                req.addPart("PhotosUrls", new TypedString(httpPhtot.substring(0, httpPhtot.length() - 1)));
            } else {
                req.addPart("PhotosUrls", new TypedString(""));
            }
            // A claim passed in the intent is updated by its Id; otherwise a new one is added.
            // Both callbacks close the screen only on status 200 but show the server message
            // either way.
            if (expenseModel != null) {
                req.addPart("Id", new TypedString(expenseModel.getId()));
                service.updaetReimburse(req, new Callback<CommonModel>() {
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
                service.addReimburse(req, new Callback<CommonModel>() {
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

    /**
     * Adds through decimal strings to avoid binary rounding: add(0.1, 0.2) returns 0.3, whereas
     * plain double addition gives 0.30000000000000004.
     */
    public double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * Reads only the row views that are currently attached, offsetting child index i by the first
     * visible position.
     */
    public void saveValue() {

        for (int i = 0; i < list.getChildCount(); i++) {
            View listView = list.getChildAt(i);
            EditText countedit = ViewHolderUtil.find(listView, R.id.editCount);
            EditText editRemark = ViewHolderUtil.find(listView, R.id.editRemark);
            EditText editDetail = ViewHolderUtil.find(listView, R.id.editDetail);
            EditText editAttach = ViewHolderUtil.find(listView, R.id.editAttach);
            // Child index i is offset by the first visible position to reach the matching item.
            // With position 5 first on screen, child 0 writes to item 5, and rows scrolled out of
            // view keep whatever their models last held.
            ExpenseListModel expenseListModel = (ExpenseListModel) list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            expenseListModel.setCost(countedit.getText().toString().trim());
            expenseListModel.setRemark(editRemark.getText().toString().trim());
            expenseListModel.setDetail(editDetail.getText().toString().trim());
            expenseListModel.setAttach(editAttach.getText().toString().trim());
        }
    }

    /**
     * A slot with an empty picture path is the add slot. When the claim is editable, it asks for
     * storage and camera permissions and then opens the take-photo dialog. A filled slot opens the
     * preview at grid index i, with delete offered only when the claim is editable.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        PhotoModel photoModel = (PhotoModel) adapterView.getItemAtPosition(i);
        if (TextUtils.isEmpty(photoModel.getPicturePath())) {
            if (canModify) {
                final RxPermissions rxPermissions = new RxPermissions(this);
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
            PhotoPreview.builder()
                    .setPhotos(sizeUtil.getPhotos())
                    .setCurrentItem(i)
                    .setShowDeleteButton(canModify)
                    .start(this);
        }
    }

    /**
     * Dispatches on the request code. 233 and 666 carry photo lists from the picker and the
     * preview, 1001 is a gallery pick, 1002 is a camera shot and 1111 is the store picker. Results
     * other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                loadingDialog.show("图片压缩中，请稍后");
                // Only the first selected path is compressed and added.
                File photoFile = new File(photos.get(0));
                dealPicture(photoFile);
            }
        } else if (resultCode == RESULT_OK && requestCode == 666) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                //删除  编辑  加号按钮
                if (canModify) {
                    // Replaces the grid's list with the one the preview returned; the two sizeUtil
                    // calls differ in whether the add slot is kept.
                    adapter.updateData(sizeUtil.addPhotos(photos));
                } else {//其他  删除加号按钮
                    adapter.updateData(sizeUtil.addPhotosNoMore(photos));
                }

            }
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            dialog.myDismiss();
            if (data.getData() != null || data.getExtras() != null) { //防止没有返回结果
                Uri pickedUri = geturi(data);
                File file = pickedUri != null ? uri2File(pickedUri) : null;
                if (file != null) {
                    loadingDialog.show("图片压缩中，请稍后");
                    dealPicture(file);
                }
            }

            //拍照回调
        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            dialog.myDismiss();
            if (!TextUtils.isEmpty(cameraPath)) {
                loadingDialog.show("图片压缩中，请稍后");
                File file = new File(cameraPath);
                dealPicture(file);
                // Cleared so that a later camera result cannot reuse this path.
                cameraPath = "";
            }
        } else if (resultCode == RESULT_OK && requestCode == 1111) {
            if (data.getData() != null || data.getExtras() != null) {
                // The store picker returns its choice as the storeId and storeName extras.
                StoreId = data.getStringExtra("storeId");
                StoreName = data.getStringExtra("storeName");
                editStore.setText(StoreName);
            }
        }
    }

    /**
     * Reads the DATA column of the URI's first row as a file path, and returns null when the
     * resolver gives no cursor.
     */
    private File uri2File(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = this.getContentResolver().query(uri, proj, null, null, null);
        File file = null;
        if (actualimagecursor != null) {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            String img_path = actualimagecursor.getString(actual_image_column_index);
            file = new File(img_path);
            actualimagecursor.close();
        }

        return file;
    }

    /**
     * Only file-scheme URIs with an image type are rewritten. The decoded path is matched against
     * the media store's DATA column; if several rows match, the last _ID wins. An index of 0 means
     * no match, so the original URI is returned, as it is for any other URI.
     */
    private Uri geturi(android.content.Intent intent) {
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
                int index = 0;
                if (cur != null) {
                    cur.moveToFirst();
                    while (!cur.isAfterLast()) {
                        index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                        cur.moveToNext();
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

    private void showTime() {

        // A new dialog is built on each call, with this activity as the callback, so confirming
        // reaches onDateSet. The range is now plus or minus 31536000000 ms, which is 365 days, and
        // since the type is year-month-day the hour and minute labels are not used.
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
                .setMinMillseconds(System.currentTimeMillis() - 31536000000L)
                .setMaxMillseconds(System.currentTimeMillis() + 31536000000L)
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
     * Compresses with Luban. Success closes the loading dialog and appends the compressed file to
     * the photo list; an error closes the loading dialog, shows a message and is logged.
     */
    private void dealPicture(File pictureFile) {
        Luban.with(this)
                .load(pictureFile)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        loadingDialog.dismiss();
                        adapter.updateData(sizeUtil.getPhotos(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        loadingDialog.dismiss();
                        Util.toastMsg("图片压缩失败");
                        Log.e("picture", String.valueOf(e.getMessage()));
                    }
                }).launch();
    }


    /**
     * Writes the chosen date as yyyy-MM-dd into the field that matches the view saved by onClick.
     * The store ids have no case here, so a stored store view leaves both fields unchanged.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        switch (view.getId()) {
            case R.id.ll_start:
            case R.id.edit_add_start:
                editStart.setText(getDateToString(millseconds));
                break;

            case R.id.ll_end:
            case R.id.edit_add_end:
                editEnd.setText(getDateToString(millseconds));
                break;
        }

    }

    private String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * TakePhotoDialog reports where the camera will write its photo; the request 1002 branch reads
     * this path.
     */
    @Override
    public void onPhotoPathListener(String path) {
        this.cameraPath = path;
    }

    @Override
    public void onTypeClickListener(TextView tvType, ExpenseListModel expenseListModel) {
        this.tvType = tvType;
        this.expenseListModel = expenseListModel;
        showTypeDialog();
    }

    /**
     * The row's text is set right away, and then the type is matched by subtype name. If several
     * types share the name, the last match sets the code; if none match, the row's code and type
     * stay as they were. position is not used.
     */
    @Override
    public void onDialogClickListener(int position, String name) {
        tvType.setText(name);
        for (CommTypeModel model : commTypeModels) {
            if (model.getSubTypeName().equals(name)) {
                expenseListModel.setTypeCode(model.getSubTypeCode());
                expenseListModel.setType(name);
            }
        }
    }

    private void showTypeDialog() {
        // strs stays empty until the types load, so opening the dialog earlier shows no choices.
        ShowTypeDialog d = new ShowTypeDialog(this, "报销类型", false, 18);
        d.showDialog(strs);
        d.setOnDialogClickListener(this);
    }

    /**
     * Fetches the type list for the code "30010". Only status 200 builds the row adapter;
     * otherwise expenseAdapter stays null and checkInput refuses every commit.
     */
    private void getExpenseType() {
        Service service = ZillaApi.create(Service.class);
        service.queryCommTypeList("30010", "", new Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success(CommonModel<List<CommTypeModel>> listCommonModel, Response response) {
                Log.e(TAG, "getVacationType listCommonModel = " + new Gson().toJson(listCommonModel));
                if (200 == listCommonModel.getStatus()) {
                    commTypeModels = listCommonModel.getContent();
                    setTypeValue();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void setTypeValue() {
        // The adapter is read-only when the claim cannot be modified.
        expenseAdapter = new ExpenseAdapter(this, commTypeModels, !canModify);
        list.setAdapter(expenseAdapter);
        expenseAdapter.setOnTypeClickListener(this);
        // A new claim starts with one blank row, while an existing claim's rows come from the
        // detail.
        if (expenseModel == null) {
            expenseAdapter.add(new ExpenseListModel());
        }
        // Covers the case where the detail arrived before the types; in the other order,
        // setDetailValue fills the rows itself.
        if (detailModel != null && detailModel.getReimburseList() != null) {
            expenseAdapter.update(detailModel.getReimburseList());
        }

        // Removes types with an empty subtype code, resetting i to -1 after each removal so the
        // scan restarts at 0. For example, [A, "", B, ""] loses index 1, restarts, then loses the
        // new index 2, leaving [A, B].
        for (int i = 0; i < commTypeModels.size(); i++) {
            if (TextUtils.isEmpty(commTypeModels.get(i).getSubTypeCode())) {
                commTypeModels.remove(i);
                i = -1;
            }
        }
        // Names are appended without clearing strs, which is fine because this runs once for each
        // successful type response.
        for (CommTypeModel vacationType : commTypeModels) {
            strs.add(vacationType.getSubTypeName());
        }
    }

    /**
     * Dates must be non-empty. Each attached row needs a type and an amount, and a month when the
     * attach row is visible. Every row model needs an amount.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(editStart.getText().toString().trim())) {
            Util.toastMsg("开始日期不能为空");

            return false;
        }
        if (TextUtils.isEmpty(editEnd.getText().toString().trim())) {
            Util.toastMsg("结束日期不能为空");
            return false;
        }

        // The first pass checks the EditTexts of rows currently on screen, in order, and stops at
        // the first empty type, empty amount or bad month.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i);
            LinearLayout llAttach = ViewHolderUtil.find(view, R.id.llAttach);
            EditText edit_type = ViewHolderUtil.find(view, R.id.edit_type);
            EditText countedit = ViewHolderUtil.find(view, R.id.editCount);
            EditText editAttach = ViewHolderUtil.find(view, R.id.editAttach);

            if (TextUtils.isEmpty(edit_type.getText().toString().trim())) {
                Util.toastMsg("报销类别不能为空");

                return false;
            }

            if (TextUtils.isEmpty(countedit.getText().toString().trim())) {
                Util.toastMsg("报销金额不能为空");
                return false;
            }

            // A month is required only for rows whose attach section is shown.
            if (llAttach.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(editAttach.getText().toString().trim())) {
                    Util.toastMsg("报销月份不能为空");
                    return false;
                } else {
                    // The month must be an integer from 1 to 12.
                    if (!isMonth(editAttach.getText().toString().trim())) {
                        Util.toastMsg("请输入正确的月份");
                        return false;
                    }
                }
            }
        }

        if (expenseAdapter == null) {
            return false;
        }
        // The second pass copies the on-screen text into the models and then checks the amount of
        // every model, which also catches rows scrolled out of view.
        saveValue();
        for (int i = 0; i < list.getCount(); i++) {
            ExpenseListModel rowModel = (ExpenseListModel) list.getItemAtPosition(i);
            if (TextUtils.isEmpty(rowModel.getCost())) {
                Util.toastMsg("报销金额不能为空");
                return false;
            }
        }

        return true;
    }

    /**
     * Accepts whole numbers from 1 to 12: "07" passes as 7, while "13", "1.5" and "" fail.
     */
    private boolean isMonth(String text) {
        try {
            int month = Integer.parseInt(text);
            return month >= 1 && month <= 12;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Runs only when initViews found a claim in the intent, because that is the only place
     * expenseId is set.
     */
    private void getDetail() {
        if (!"".equals(expenseId)) {
            loadingDialog.show();
            SalesService service = ZillaApi.create(SalesService.class);
            service.getReimburseDetail(expenseId, new Callback<CommonModel<ExpenseModel>>() {
                @Override
                public void success(CommonModel<ExpenseModel> expenseModelCommonModel, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "success: commonModel =" + new Gson().toJson(expenseModelCommonModel));
                    if (200 == expenseModelCommonModel.getStatus()) {
                        ExpenseModel expenseModel = expenseModelCommonModel.getContent();
                        setDetailValue(expenseModel);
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

    private void setDetailValue(ExpenseModel expenseModel) {
        if (expenseModel != null) {
            editStart.setText(expenseModel.getStrStartTime());
            editEnd.setText(expenseModel.getStrEndTime());
            editStore.setText(expenseModel.getStoreName());
            detailModel = expenseModel;
            // Rows are applied here only if the types have already built the adapter; otherwise
            // setTypeValue uses detailModel later.
            if (expenseModel.getReimburseList() != null && expenseAdapter != null) {
                expenseAdapter.update(expenseModel.getReimburseList());
            }

            // The saved photo string is split on ';' into paths, so "a.jpg;b.jpg" gives two
            // entries. The editable and locked branches differ in whether the add slot is kept.
            String[] abc = expenseModel.getPhotos().split(";");
            if (canModify) {
                adapter.updateData(sizeUtil.addPhotos(Arrays.asList(abc)));
            } else {
                adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(abc)));
            }

        }
    }

}
