/*
 * Lets a user report a store's POS sales total with photo evidence, and lists the store's
 * sub-brands with their report status. The store comes from the launching intent or, if none is
 * given, from a store picker. Once the store is known, a paged sub-brand list and the store's
 * saved POS record are fetched; the all-stores total is also fetched unless the `isHanGao` flag is
 * set. Tapping a sub-brand opens a per-brand report screen whose result reloads all of these.
 * Photos come from two capture paths, are compressed and shown in a grid. Commit uploads the
 * total, new photo files and already-uploaded photo names in one multipart request, with
 * `storeId`, `storePosSalesVolumeId` and `SkipCount` shared across these callbacks.
 */
package com.dorlador.app.module.salesac.work;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.PhotoSizeUtil;
import com.dorlador.app.Util.TakePhotoDialog;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.listen.TextChangedListenerForTowNumber;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.home.StoreListSelectActivity;
import com.dorlador.app.module.sales.service.SalesService;
import com.dorlador.app.module.salesac.Adapter.SubBrandDataStatusAdapter;
import com.dorlador.app.module.salesac.model.SalesPosModel;
import com.dorlador.app.module.salesac.model.SubBrandDataStatusModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import org.apache.commons.lang3.StringUtils;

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

@InjectLayout(R.layout.activity_sub_brand_pos)
public class SubBrandPosActivity extends BaseActivity implements AdapterView.OnItemClickListener, TakePhotoDialog.onTakePhotoClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These view fields are filled by `SubBrandPosActivity$$ViewInjector`, which assigns them
     * directly, so they must not be made private or renamed without changing it too.
     */
    TextView tvTitle;
    TextView tvCommit;
    TextView tvAllStoreAmount;
    RelativeLayout layoutSelectStore;
    TextView tvSelectStore;
    EditText editTotalMoney;
    EditText editStorePosTotalMoney;
    GridView gridPhoto;
    RecyclerView recyclerView;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    private Context context;
    private ProgressDialog proDia;
    // 分页
    private int PageSize = 20;
    /**
     * Offset of the next sub-brand page. It is raised by `PageSize` before each load-more, rolled
     * back by `onPageFailed`, and reset to 0 whenever the list is reloaded.
     */
    private int SkipCount = 0;
    //品牌适配器
    private List<SubBrandDataStatusModel> brandDataStatusModels = new ArrayList<>();
    private SubBrandDataStatusAdapter brandAdapter;
    private String skuType = "pos";
    private String storeId = "";
    private String userId = "";
    private TakePhotoDialog dialog;
    /**
     * Request codes matched in `onActivityResult`.
     */
    private static final int SELECT_CAMERA = 1003;
    private static final int COMMIT_DATA = 1004;
    private static final int SELECT_STORE = 1005;
    private PhotoAdapter photoAdapter;
    private PhotoSizeUtil sizeUtil;
    private String photoPath;
    private static final String TAG = SubBrandPosActivity.class.getSimpleName();
    /**
     * Read-only mode when true: commit is hidden, adding photos is blocked, preview delete is
     * hidden, and brand screens open with `canEdit` false. Its value comes from the intent, which
     * defaults it to false.
     */
    private boolean isFinish = true;
    //为true时显示不同的UI
    private boolean isHanGao;
    /**
     * Id of the store's saved POS record. It is filled by `getPosSalesData` or returned by the
     * brand report screen, then sent as the commit's `Id` part and passed to brand screens.
     */
    private String storePosSalesVolumeId = "";

    @Override
    protected void initViews() {
        // Reads the intent extras and wires every listener. `initDatas` reads `isHanGao` and
        // `storeId`, so it needs this method to have run first.
        context = this;
        tvTitle.setText("POS销量提报");
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false); // 设置点击进度对话框外的区域对话框不消失
        dialog = new TakePhotoDialog(this, R.style.my_dialog);
        dialog.setListener(this);

        // `isHanGao` makes the store total read-only here and routes brand taps to
        // `SalesPosReportHGActivity`.
        isHanGao = getIntent().getBooleanExtra("isHanGao", false);
        editTotalMoney.setEnabled(!isHanGao);
        storeId = getIntent().getStringExtra("storeId");
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        if (isFinish) {
            tvCommit.setVisibility(View.INVISIBLE);
        } else {
            tvCommit.setVisibility(View.VISIBLE);
        }

        // Without a store from the intent, the picker row is shown and commit is refused until the
        // `SELECT_STORE` result sets `storeId`.
        if (TextUtils.isEmpty(storeId)) {
            layoutSelectStore.setVisibility(View.VISIBLE);
            tvAllStoreAmount.setBackgroundColor(0);
        } else {
            tvAllStoreAmount.setBackgroundColor(Color.WHITE);
            layoutSelectStore.setVisibility(View.GONE);
        }

        //监听输入框
        editTotalMoney.addTextChangedListener(new TextChangedListenerForTowNumber(editTotalMoney));
        editStorePosTotalMoney.addTextChangedListener(new TextChangedListenerForTowNumber(editStorePosTotalMoney));
        //保存
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: storeId=" + storeId);
                // `storeId` can be null here, because `getStringExtra` returns null when the extra
                // was not supplied.
                if (storeId == null || storeId.isEmpty()) {
                    Toast.makeText(context, "请先选择门店", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only emptiness of the store total is checked; after confirmation,
                // `commitPosSalesData` posts the field text as `PosSalesTotal`.
                if (editTotalMoney.getText().toString().isEmpty()) {
                    Toast.makeText(context, "门店pos总金额不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitPosSalesData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            }
        });

        //从门店列表选择门店
        tvSelectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreListSelectActivity.class);
                startActivityForResult(intent, SELECT_STORE);
            }
        });

        //品牌列表显示
        brandAdapter = new SubBrandDataStatusAdapter(brandDataStatusModels);
        recyclerView.setAdapter(brandAdapter);
        //加载更多
        brandAdapter.setOnLoadMoreListener(this, recyclerView);
        //条目点击
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The brand screen receives the current `storeId` and `canEdit` as the inverse of
                // `isFinish`. Its `RESULT_OK` comes back as `COMMIT_DATA`, which reloads this
                // screen.
                SubBrandDataStatusModel itemData = (SubBrandDataStatusModel) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(context, isHanGao ? SalesPosReportHGActivity.class : SalesPosReportActivity.class);
                intent.putExtra("subBrandId", itemData.getSubBrandId());
                intent.putExtra("storeId", storeId);
                intent.putExtra("canEdit", !isFinish);
                Log.e(TAG, "initViews: isFinish=" + isFinish);
                //根据storePosSalesVolumeId是否为空，判断当前新增或编辑
                if (storePosSalesVolumeId != null && !storePosSalesVolumeId.isEmpty() && !storePosSalesVolumeId.equals("00000000-0000-0000-0000-000000000000")) {
                    intent.putExtra("storeSalesVolumeId", storePosSalesVolumeId);
                } else {
                    intent.putExtra("storeSalesVolumeId", "");
                }
                startActivityForResult(intent, COMMIT_DATA);
            }
        });
        //限制编辑框只能输入数字：
        editTotalMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //点击事件显示光标
        editTotalMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTotalMoney.setCursorVisible(true);
            }
        });

        // Photo grid taps are handled by `onItemClick` below.
        gridPhoto.setOnItemClickListener(this);

    }


    @Override
    protected void initDatas() {
        // The all-stores total is fetched and shown only outside `isHanGao` mode.
        if (isHanGao) {
            tvAllStoreAmount.setVisibility(View.GONE);
        } else {
            tvAllStoreAmount.setVisibility(View.VISIBLE);
            getPosSalesAllAmount();
        }
        // The grid starts from a fresh `PhotoSizeUtil`, whose models are shown before any saved
        // photos arrive from `getPosSalesData`.
        sizeUtil = new PhotoSizeUtil();
        photoAdapter = new PhotoAdapter(this);
        gridPhoto.setAdapter(photoAdapter);
        photoAdapter.updateData(sizeUtil.getPhotoModels());
        // With no store yet, nothing store-specific is loaded; the `SELECT_STORE` result starts
        // these loads later.
        if (!TextUtils.isEmpty(storeId)) {
            if (proDia != null) {
                // Only the callbacks of `getSubBrandData` dismiss this dialog; `getPosSalesData`
                // leaves it alone.
                proDia.show();
            }
            getSubBrandData();
            getPosSalesData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // An item without a picture path opens the capture dialog, but only when editable and
        // after camera and storage permissions are granted. An item with a path opens the preview
        // at that position, with delete allowed only when editable; the preview's result is
        // handled under `previewRequestCode` in `onActivityResult`.
        PhotoModel photoModel = (PhotoModel) adapterView.getItemAtPosition(position);
        if (TextUtils.isEmpty(photoModel.getPicturePath())) {
            if (!isFinish)
                new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            dialog.showDialog();
                        } else {
                            Util.toastMsg(R.string.please_confer_app_use_camera);
                        }
                    }
                });
        } else {
            PhotoPreview.builder()
                    .setPhotos(sizeUtil.getPhotos())
                    .setCurrentItem(position)
                    .setShowDeleteButton(!isFinish)
                    .start(this);
        }
    }


    //加载更多
    @Override
    public void onLoadMoreRequested() {
        Log.e(TAG, "onLoadMoreRequested: =============");
        // The offset is advanced inside the runnable, 500 ms after the request, so with a page
        // size of 20 `SkipCount` moves 0 → 20 → 40 as each load-more fires.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                SkipCount += PageSize;
                getSubBrandData();
            }
        }, 500);
    }

    /**
     * Restores the offset of a later page that did not load and lets the adapter offer a retry.
     */
    private void onPageFailed() {
        // The first page (`SkipCount` 0) is never rolled back or marked failed. For example, a
        // failed load at 40 returns the offset to 20, so the adapter's retry adds 20 and requests
        // 40 again.
        if (SkipCount >= PageSize) {
            SkipCount -= PageSize;
            brandAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final int previewRequestCode = 666;
        Log.e(TAG, "onActivityResult: requestCode=" + requestCode);
        Log.e(TAG, "onActivityResult: resultCode=" + resultCode);
        // Preview results carry the remaining photo list under `SELECTED_PHOTOS`, which is passed
        // to `addPhotos` to rebuild the grid.
        if (resultCode == RESULT_OK && requestCode == previewRequestCode) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                photoAdapter.updateData(sizeUtil.addPhotos(photos));
            }
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            dialog.myDismiss();
            if (data.getData() != null || data.getExtras() != null) {
                File file = uri2File(getUri(data));
                if (file != null) {
                    loadingDialog.show("图片压缩中，请稍后");
                    dealPicture(file);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            dialog.myDismiss();
            if (!TextUtils.isEmpty(photoPath)) {
                loadingDialog.show("图片压缩中，请稍后");
                dealPicture(new File(photoPath));

            }
        } else if (resultCode == RESULT_OK && requestCode == COMMIT_DATA) {
            // The returned record id replaces `storePosSalesVolumeId`, and becomes null if the
            // extra is absent.
            if (data != null) {
                storePosSalesVolumeId = data.getStringExtra("storeSalesVolumeId");
            }
            if (proDia != null)
                proDia.show();
            // Resetting the offset and emptying the adapter before reloading stops the new first
            // page from being appended after stale rows.
            SkipCount = 0;
            brandAdapter.setNewData(new ArrayList<SubBrandDataStatusModel>());
            getSubBrandData();
            getPosSalesData();
            getPosSalesAllAmount();
        } else if (resultCode == RESULT_OK && requestCode == SELECT_STORE) {
            if (data != null) {
                storeId = data.getStringExtra("storeId");
                String storeName = data.getStringExtra("storeName");
                Log.e(TAG, "onActivityResult: storeId=" + storeId);
                Log.e(TAG, "onActivityResult: storeName=" + storeName);
                tvSelectStore.setText(storeName);
                if (proDia != null)
                    proDia.show();
                SkipCount = 0;
                brandAdapter.setNewData(new ArrayList<SubBrandDataStatusModel>());
                getSubBrandData();
                getPosSalesData();
            }
        }
    }

    @Override
    public void onPhotoPathListener(String photoPath) {
        // Remembers the path the photo dialog reports, for the branch in `onActivityResult` that
        // has no image in its intent.
        this.photoPath = photoPath;
    }


    /**
     * Fetches one page of sub-brands at the current `SkipCount` for the current user and store,
     * and appends it to the adapter. The page size decides the load-more state: 13 rows end
     * paging, while a full 20 rows leave it open for another request. Non-200 statuses and network
     * errors call `onPageFailed`; status 403 also clears auto-login and opens the login screen.
     */
    private void getSubBrandData() {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getAllSubBrandAndStatusOfPOS(skuType, AppConstant.SALETIBAO_POS, userId, storeId, true, PageSize, SkipCount, false, new Callback<CommonModel<ListCommon<List<SubBrandDataStatusModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<SubBrandDataStatusModel>>> commonModel, Response response) {
                if (proDia != null)
                    proDia.dismiss();
                int status = commonModel.getStatus();
                if (200 == status) {
                    List<SubBrandDataStatusModel> statusModels = commonModel.getContent().getList();
                    if (statusModels == null || statusModels.size() == 0) {
                        // The no-data toast appears only for the first page; an empty later page
                        // just ends paging.
                        if (SkipCount < PageSize) {
                            Util.toastMsg("暂无数据");
                        }
                        brandAdapter.loadMoreEnd();
                    } else {
                        brandAdapter.addData(statusModels);
                        if (statusModels.size() < PageSize) {
                            brandAdapter.loadMoreEnd();
                        } else {
                            brandAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    if (403 == status) {
                        UserConfig.getInstance().clearAutoLogin();
                        finish();
                        Util.toastMsg(R.string.relogin);
                        Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                        startActivity(intent);
                    } else if (201 == status) {
                        Util.toastMsg(commonModel.getMsg());
                    } else if (500 == status) {
                        Util.toastMsg(commonModel.getMsg());
                    }
                    // Runs after every non-200 status, including the 403 logout path.
                    onPageFailed();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null)
                    if (!SubBrandPosActivity.this.isFinishing()) {
                        proDia.dismiss();
                    }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
                onPageFailed();
            }
        });
    }

    /**
     * 获取文件路径
     *
     * @param uri
     * @return
     */
    private File uri2File(Uri uri) {
        // Returns null when there is no uri, cursor, row or path; the caller then skips compression.
        File file = null;
        // Only the `DATA` column is requested, so the result is the file path stored by the media
        // provider. If the column is missing, `getColumnIndexOrThrow` throws.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = uri == null ? null : this.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            //这个是获得用户选择的图片的索引值
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            //将光标移至开头 ，这个很重要，不小心很容易引起越界
            if (cursor.moveToFirst()) {
                //最后根据索引值获取图片路径
                String path = cursor.getString(column_index);
                if (path != null) {
                    file = new File(path);
                }
            }
            // The cursor is closed whether or not a row with a path was found.
            cursor.close();
        }
        return file;
    }

    /**
     * Turns a file-scheme image uri into a media-store content uri when its decoded path matches a
     * row in external images. Any other uri, or a path with no match, is returned unchanged.
     */
    private Uri getUri(Intent data) {
        Uri uri = data.getData();
        String type = data.getType();

        if (uri != null && "file".equals(uri.getScheme()) && type != null && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(),
                        new String[]{path},
                        null);
                // Stays 0 when no row matches; if several rows match, the loop keeps the last
                // row's id.
                int index = 0;
                if (cur != null) {
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        index = cur.getInt(index);
                    }
                    cur.close();
                }
                if (index != 0) {
                    // The found id becomes the last path segment of the external images uri; for
                    // example, id 42 is appended as "42".
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    if (u != null) {
                        uri = u;
                    }
                }
            }
        }
        return uri;
    }

    private void dealPicture(File file) {
        // Compresses the image asynchronously. On success, the compressed file's path is added to
        // the grid through `sizeUtil.getPhotos(path)`; on success or error, the loading dialog
        // opened by the caller is dismissed.
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        loadingDialog.dismiss();
                        Log.e(TAG, "onSuccess: =" + file.getAbsolutePath());
                        Log.e(TAG, "onSuccess: =" + file.getPath());
                        photoAdapter.updateData(sizeUtil.getPhotos(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                    }


                }).launch();
    }

    //获取负责门店的pos总金额
    private void getPosSalesAllAmount() {
        // Fetches the total across the user's stores and writes it into the label. On a non-200
        // status the message is toasted; on a network error it goes to `dealNetError`, and the
        // label keeps its old text in both cases.
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.getPosSalesAllAmount(new Callback<CommonModel<String>>() {
            @Override
            public void success(CommonModel<String> commonModel, Response response) {
                Log.e(TAG, "getPosSalesAllAmount commonModel: =" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    tvAllStoreAmount.setText("负责门店POS总金额：" + commonModel.getContent());
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    //获取门店pos单品销量信息
    private void getPosSalesData() {
        // Loads the saved record for `userId` and `storeId`, then fills the store total, the photo
        // grid and the real total from it.
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.getPosSalesData(userId, storeId, new Callback<CommonModel<SalesPosModel>>() {
            @Override
            public void success(CommonModel<SalesPosModel> commonModel, Response response) {
                Log.e(TAG, "getPosSalesData commonModel: =" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    SalesPosModel posModel = commonModel.getContent();
                    if (posModel != null) {
                        // Taken from every successful load, so the next commit sends it as `Id`
                        // and brand taps pass it on.
                        storePosSalesVolumeId = posModel.getStorePosSalesVolumeId();
                        // An empty saved total leaves whatever the field already shows.
                        if (StringUtils.isNotEmpty(posModel.getPosSaleTotal())) {
                            //门店总pos金额
                            editTotalMoney.setText(posModel.getPosSaleTotal());
                        }

                        if (editTotalMoney.getText().toString() != null) {
                            // Puts the caret after the text. The cursor is then hidden until the
                            // field is tapped, when the click listener in `initViews` shows it
                            // again.
                            editTotalMoney.setSelection(editTotalMoney.getText().toString().length());
                        }
                        editTotalMoney.setCursorVisible(false);

                        if (posModel.getPosSalePhoto() != null) {
                            // Saved photos arrive as one semicolon-joined string; for example,
                            // "a.jpg;b.jpg" becomes two entries passed to `addPhotos`.
                            String photoArray[] = posModel.getPosSalePhoto().split(";");
                            photoAdapter.updateData(sizeUtil.addPhotos(Arrays.asList(photoArray)));
                        } else {
                            // With no saved photos, the grid is rebuilt from a fresh
                            // `PhotoSizeUtil`, which drops photos added earlier on this screen.
                            sizeUtil = new PhotoSizeUtil();
                            photoAdapter.updateData(sizeUtil.getPhotoModels());
                        }

                        //负责门店总pos金额
                        editStorePosTotalMoney.setCursorVisible(false);
                        // The empty-string prefix turns whatever the getter returns into text for
                        // the field.
                        editStorePosTotalMoney.setText("" + commonModel.getContent().getPosSaleRealTotal());
                    } else {
                        Util.toastMsg("POS相关数据为空");
                    }

                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    //提交pos总金额和销量
    private void commitPosSalesData() {
        // Sends user, store, record id, total and photos in one multipart request. On status 200
        // it reloads the all-stores total and the store record; other statuses are only toasted.
        String posSalesTotal = editTotalMoney.getText().toString().trim();
        List<String> photos = sizeUtil.getPhotos();
        loadingDialog.show("数据提交中...");
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        MultipartTypedOutput output = new MultipartTypedOutput();
        output.addPart("UserId", new TypedString(userId));
        output.addPart("StoreId", new TypedString(storeId));
        if (storePosSalesVolumeId != null && !storePosSalesVolumeId.isEmpty() && !storePosSalesVolumeId.equals("00000000-0000-0000-0000-000000000000")) {
            output.addPart("Id", new TypedString(storePosSalesVolumeId));
        } else {
            output.addPart("Id", new TypedString(""));
        }
        output.addPart("PosSalesTotal", new TypedString(posSalesTotal));
        String photoUrls = "";
        // Local paths are uploaded as `Photos` file parts, while http urls are reduced to their
        // last path segment and joined with semicolons. For example, urls ending in a.jpg and
        // b.jpg give "a.jpg;b.jpg;", and the trailing separator is cut below to "a.jpg;b.jpg".
        for (String s : photos) {
            if (!s.startsWith("http")) {
                output.addPart("Photos", new TypedFile("image/*", new File(s)));
            } else {
                photoUrls += s.substring(s.lastIndexOf("/") + 1, s.length()) + ";";
            }
        }
        if (!TextUtils.isEmpty(photoUrls)) {
            output.addPart("PhotosUrls", new TypedString(photoUrls.substring(0, photoUrls.length() - 1)));

        } else {
            // The `PhotosUrls` part is always sent, and is empty when every photo is a local file.
            output.addPart("PhotosUrls", new TypedString(""));
        }
        service.postPosSales(output, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                Log.e(TAG, "commonModel success: =" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    Util.toastMsg("提交成功");
                    getPosSalesAllAmount();
                    getPosSalesData();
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
