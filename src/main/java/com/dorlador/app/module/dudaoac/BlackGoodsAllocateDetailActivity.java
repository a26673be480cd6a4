/*
 * Records a goods transfer out of one store. The screen shows the source store and the SKU list
 * passed in the intent, each row with an editable quantity and price, plus a running total with
 * highlighted figures. A radio group chooses whether the receiving side is a store picked in
 * BlackPointSelectStoreActivity or a typed store code. One photo comes from the camera, the
 * gallery or the picker, is compressed with Luban and is held in sizeUtil. Commit validates the
 * input, uploads the photo first, and only after a 200 reply posts the allocation model and closes
 * the screen.
 */
package com.dorlador.app.module.dudaoac;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.TakePhotoDialog;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.EasyAdapter;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.BlackGoodsSection;
import com.dorlador.app.module.dudaoac.model.BlackGoodsSkuModel;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.dudaoac.model.ViewHolder;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.model.BlackPointAllocateModel;
import com.dorlador.app.module.model.FtpSubmitListModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.DecimalFormat;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_black_goods_allocate_detail)
public class BlackGoodsAllocateDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        TakePhotoDialog.onTakePhotoClickListener,OnDateSetListener{
    /**
     * These fields are package-private so the companion ViewInjector can assign them. They are
     * null until its inject runs and are null again after reset.
     */
    TextView        tvTitle;
    TextView        tvCommit;
    GridView        gv_select_photo;
    TextView        store_info_out;

    RadioGroup      rg_select_store;
    TextView        tv_select_store;
    EditText        edt_store_code;

    ListView        list_sku;
    TextView        tv_time;
    TextView        tv_total;

    /**
     * Request code for BlackPointSelectStoreActivity, whose result carries a StoreModel under
     * "section".
     */
    private static final int RESULT_SELECT = 200;
    private static final String TAG = BlackGoodsAllocateDetailActivity.class.getSimpleName();
    private com.dorlador.app.Util.PhotoSizeUtil sizeUtil;
    private TakePhotoDialog takePhotoDialog;
    private PhotoAdapter adapter;
    private BlackGoodsSection blackGoodsSection;
    /**
     * initDatas replaces this list with the intent's one. The adapter, the row watchers, the
     * totals and doCommit then all share that single instance.
     */
    List<BlackGoodsSkuModel> blackGoodsSkuModels=new ArrayList<>();
    EasyAdapter easyAdapter;
    BlackPointAllocateModel blackPointAllocateModel;
    /**
     * Id of the store picked in BlackPointSelectStoreActivity. It stays empty until a pick arrives
     * and is sent only when the store radio button is checked.
     */
    String StoreId="";

    int dotRightCount=2;  //保留两位小数
    /**
     * Both totals are rebuilt from the whole list on every edit instead of being adjusted by a
     * difference, so a cleared field simply drops out of the sum.
     */
    int totalNum=0;
    double totalPrice=0;

    private TimePickerDialog mDialogAll;
    /**
     * Formats the picked date for tv_time; doSubmit sends that same text as the create time.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void initViews() {
        tvTitle.setText("黑点货品调配");
        gv_select_photo.setOnItemClickListener(this);
        takePhotoDialog = new TakePhotoDialog(this, R.style.my_dialog);
        takePhotoDialog.setListener(this);
        blackPointAllocateModel=new BlackPointAllocateModel();

        // rb_store shows the picker text and hides the code input; any other choice does the
        // reverse. doCommit and doSubmit test the same radio id, so the visible field is the one
        // that is validated and sent.
        rg_select_store.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (R.id.rb_store==i){
                    tv_select_store.setVisibility(View.VISIBLE);
                    edt_store_code.setVisibility(View.GONE);
                }else {
                    tv_select_store.setVisibility(View.GONE);
                    edt_store_code.setVisibility(View.VISIBLE);
                }
            }
        });

        // Draws the zero totals straight away so tv_total shows its highlighted text before any
        // row is edited.
        setSummaryData();
    }

    @Override
    protected void initDatas() {
        sizeUtil = new com.dorlador.app.Util.PhotoSizeUtil();
        sizeUtil.setMinSize(1);
        sizeUtil.setMaxSize(1);
        // The grid is seeded from sizeUtil's models. A model with an empty picture path serves as
        // the add slot in onItemClick.
        gv_select_photo.setAdapter(adapter = new PhotoAdapter(this));
        adapter.updateData(sizeUtil.getPhotoModels());

        //传过来的门店数据
        blackGoodsSection= (BlackGoodsSection) getIntent().getSerializableExtra("data");
        // initDatas needs the source store under the extra "data"; without it blackGoodsSection is
        // null and this line throws.
        store_info_out.setText(blackGoodsSection.getStoreName()+"\n汉高店铺代码："+blackGoodsSection.getStoreNo()
        +"\n屈臣氏店铺代码："+blackGoodsSection.getWatsonslnventory());


        blackGoodsSkuModels= (List<BlackGoodsSkuModel>) getIntent().getSerializableExtra("skudata");
        easyAdapter=new EasyAdapter<BlackGoodsSkuModel>(this,blackGoodsSkuModels,R.layout.item_black_sku_list) {

            @Override
            public void convert(ViewHolder holder, BlackGoodsSkuModel blackGoodsSkuModel, final int position) {
                TextView tv_sku_store_info=(TextView) holder.getView(R.id.tv_sku_store_info);
                tv_sku_store_info.setText("选择调配货品品牌\n"+"品牌："+blackGoodsSkuModel.getBrand()
                +"\n选择调配货品\n品名："+blackGoodsSkuModel.getProductName());
                final EditText edt_num=(EditText) holder.getView(R.id.edt_num);
                // Row views are recycled, so this EditText may still carry the watcher of the row
                // it showed before. That watcher is removed before setText, so filling in this
                // row's value cannot write into another row's model. The new watcher is added only
                // after setText for the same reason.
                Object oldNumWatcher=edt_num.getTag(R.id.edt_num);
                if (oldNumWatcher instanceof TextWatcher){
                    edt_num.removeTextChangedListener((TextWatcher) oldNumWatcher);
                }
                // The plain tag holds the row index that the watcher reads back. The watcher
                // itself is kept under the R.id.edt_num key so the next bind can find and remove
                // it.
                edt_num.setTag(position);
                edt_num.setText(blackGoodsSkuModel.getNum());
                TextWatcher numWatcher=new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int tag= (int) edt_num.getTag();
                        // Stores the raw text on the model of the row this view shows now, then
                        // rebuilds the quantity total.
                        blackGoodsSkuModels.get(tag).setNum(s.toString());
                        doSetTotalNum();
                    }
                };
                edt_num.addTextChangedListener(numWatcher);
                edt_num.setTag(R.id.edt_num,numWatcher);
                final EditText edt_price=(EditText) holder.getView(R.id.edt_price);
                Object oldPriceWatcher=edt_price.getTag(R.id.edt_price);
                if (oldPriceWatcher instanceof TextWatcher){
                    edt_price.removeTextChangedListener((TextWatcher) oldPriceWatcher);
                }
                edt_price.setTag(position);
                edt_price.setText(blackGoodsSkuModel.getPrice());
                TextWatcher priceWatcher=new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String string = s.toString();
                        int index = string.indexOf(".");
                        // Caps the fraction at dotRightCount digits by deleting the first extra
                        // digit. For "12.345" the dot is at 2 and three digits follow, so the
                        // character at 5 is removed, giving "12.34". Deleting from the Editable
                        // runs this watcher again on the shorter text before this call goes on.
                        if (index > 0 && string.length()-index-1 > dotRightCount){
                            //超出范围 删除
                            s.delete(index + dotRightCount + 1, index + dotRightCount + 2);
                        }
                        int tag= (int) edt_price.getTag();
                        blackGoodsSkuModels.get(tag).setPrice(s.toString());
                        doSetTotalPrice();
                    }
                };
                edt_price.addTextChangedListener(priceWatcher);
                edt_price.setTag(R.id.edt_price,priceWatcher);
            }
        };
        list_sku.setAdapter(easyAdapter);

        // Tapping the date text opens the picker; onDateSet writes the chosen day back into the
        // same view.
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTime();
            }
        });
    }

    private void doSetTotalNum(){
        // Adds up the quantity of every row with non-empty text, then redraws the summary line.
        totalNum=0;
        for (BlackGoodsSkuModel blackGoodsSkuModel:blackGoodsSkuModels){
            if (!TextUtils.isEmpty(blackGoodsSkuModel.getNum())){
                totalNum+=Integer.parseInt(blackGoodsSkuModel.getNum());
            }
        }
        setSummaryData();
    }

    private void doSetTotalPrice(){
        totalPrice=0;
        for (BlackGoodsSkuModel blackGoodsSkuModel:blackGoodsSkuModels){
            if (!TextUtils.isEmpty(blackGoodsSkuModel.getPrice())){
                try {
                    totalPrice+=Double.valueOf(blackGoodsSkuModel.getPrice());
                } catch (NumberFormatException e) {
                    // A lone "." counts as zero until more is typed.
                }
            }
        }
        setSummaryData();
    }
    private void setSummaryData(){
        // The price always shows two decimals, so a total of 5 appears as 5.00.
        DecimalFormat df=new DecimalFormat("0.00");
        String st="调配总数量： "+totalNum+"  总零售额："+df.format(totalPrice)+"元";
        int lengthNum=String.valueOf(totalNum).length();
        SpannableStringBuilder ssb1=new SpannableStringBuilder(st);
        // The label before the count is seven characters including its trailing space, so the
        // count starts at index 7. The label between count and price is also seven characters, so
        // the price span starts at 7 + lengthNum + 7 and runs to the end, including the currency
        // unit. With totalNum 12 the count is red from 7 to 9 and the price from 16 on.
        ssb1.setSpan(new ForegroundColorSpan(Color.RED),7,7+lengthNum,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb1.setSpan(new ForegroundColorSpan(Color.RED),7+lengthNum+7,st.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_total.setText(ssb1);

    }

    /**
     * Receives the clicks bound by the ViewInjector. The store text opens the store picker for a
     * result, and the commit button starts validation.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_store:
                Intent intent=new Intent(this,BlackPointSelectStoreActivity.class);
                startActivityForResult(intent,RESULT_SELECT);
                break;
            case R.id.toolbar_tv_commit:
                doCommit();
                break;
            default:
                break;
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An item with no picture path is the add slot: it asks for storage and camera permission
        // and opens the photo dialog only when all are granted. An item with a path opens a
        // preview of all photos at this position, and changes made there come back through
        // onActivityResult.
        PhotoModel item = (PhotoModel) parent.getItemAtPosition(position);
        if (TextUtils.isEmpty(item.getPicturePath())) {

            //申请获取权限
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        //进行图片的选择
                        takePhotoDialog.showDialog();
                    } else {
                        //失败
                        Util.toastMsg(R.string.please_confer_app_use_camera);
                    }
                }
            });
        } else {
            PhotoPreview.builder()
                    .setPhotos(sizeUtil.getPhotos())
                    .setCurrentItem(position)
                    .start(this);
        }
    }

    /**
     * Created lazily in onActivityResult before any compression starts, and dismissed by
     * dealPicture's callbacks.
     */
    LoadingDialog loadingDialog;
    /**
     * Checks run in order, and the first failure toasts and returns: receiving store or code, then
     * date, then rows. The store and date checks compare against the texts those views show until
     * a choice is made, so changing those texts means changing these strings too.
     */
    private void doCommit(){
        List<FtpSubmitListModel> ftpSubmitListModels=new ArrayList<>();
        //是否选择兑配门店
        if(rg_select_store.getCheckedRadioButtonId()==R.id.rb_store){
            if (tv_select_store.getText().toString().equals("选择收货门店")){
                Util.toastMsg("请选择收货门店");
                return;
            }
        }else{
            if (TextUtils.isEmpty(edt_store_code.getText().toString().trim())){
                Util.toastMsg("输入屈臣氏店铺代码");
                return;
            }
        }

        //调配日期是否有
        if (tv_time.getText().toString().equals("选择调配日期")){
            Util.toastMsg("请选择调配日期");
            return;
        }

        //是否填写goods数据
        boolean isAllWrite=true;
        // Rows are converted in list order while being checked. The first row without a quantity
        // or price stops the loop with a single toast, and the partly built list is dropped.
        for (BlackGoodsSkuModel blackGoodsSkuModel:blackGoodsSkuModels){
            if (TextUtils.isEmpty(blackGoodsSkuModel.getNum())||TextUtils.isEmpty(blackGoodsSkuModel.getPrice())){
                isAllWrite=false;
                Util.toastMsg("请填写对应的价格和数量");
                break;
            } else {
                FtpSubmitListModel ftpSubmitListModel=new FtpSubmitListModel();
                ftpSubmitListModel.setDeploymentCount(blackGoodsSkuModel.getNum());
                ftpSubmitListModel.setProductName(blackGoodsSkuModel.getProductName());
                ftpSubmitListModel.setTotalAmount(blackGoodsSkuModel.getPrice());
                ftpSubmitListModels.add(ftpSubmitListModel);
            }
        }
        if (isAllWrite){
            //先上传图片再进行调用接口
            doUpload(ftpSubmitListModels);
        }

    }

    /**
     * 上传图片
     * @param ftpSubmitListModels
     */
    private void doUpload(final List<FtpSubmitListModel> ftpSubmitListModels){
        // Each selected file becomes a "Photo" part of one multipart body. The joined photo string
        // serves only to test whether any photo was chosen.
        List<String> mSelects=sizeUtil.getPhotos();
        String photo="";
        Service service=ZillaApi.NormalRestAdapter.create(Service.class);
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        for (String s : mSelects) {
            multipartTypedOutput.addPart("Photo", new TypedFile("image/*", new File(s)));
            photo+=s+";";
        }
        if (TextUtils.isEmpty(photo)){
            Util.toastMsg("图片必传");
        }else {
            // The reply's content carries the stored photo value that doSubmit attaches. Only
            // status 200 moves on to the submission.
            service.postBlackPointPic(multipartTypedOutput,new Callback<CommonModel<PhotoModel>>() {
                @Override
                public void success(CommonModel<PhotoModel> sampleFeaturedModel, Response response) {
                    if (sampleFeaturedModel.getStatus()==200){
                        Log.e(TAG,"上传成功："+sampleFeaturedModel.getContent().getPhoto());
                        doSubmit(sampleFeaturedModel.getContent().getPhoto(),ftpSubmitListModels);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    Log.e(TAG,"上传失败");
                    Util.toastMsg("上传失败");
                }
            });
        }

    }

    /**
     * 提交信息。
     * @param photo
     * @param ftpSubmitListModels
     */
    private void doSubmit(String photo,List<FtpSubmitListModel> ftpSubmitListModels){
        // Falls back to "0" when no user id has been saved.
        String userId=SharedPreferenceService.getInstance().get("PromoterUserId","0");
        // A fresh model on every attempt, so nothing from an earlier submission carries over; this
        // also replaces the one made in initViews.
        blackPointAllocateModel=new BlackPointAllocateModel();
        blackPointAllocateModel.setCurrentUserId(userId);
        blackPointAllocateModel.setCreateTime(tv_time.getText().toString());
        blackPointAllocateModel.setFMStoreId(blackGoodsSection.getStoreID());  //黑点门店id
        blackPointAllocateModel.setFtpSubmitList(ftpSubmitListModels);
        // An empty photo value leaves the image path unset instead of sending an empty string.
        if (!TextUtils.isEmpty(photo)){
            blackPointAllocateModel.setDeploymentImgPath(photo);
        }

        //是否选择兑配门店
        if(rg_select_store.getCheckedRadioButtonId()==R.id.rb_store){
            blackPointAllocateModel.setTGStoreId(StoreId);
        }else{
            blackPointAllocateModel.setTGWastonStoreCode(edt_store_code.getText().toString());
        }
        Log.e("提交信息",blackPointAllocateModel.toString());

        ZillaApi.NormalRestAdapter.create(Service.class).postBlackPointAllocate(blackPointAllocateModel, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel sampleFeaturedModel, Response response) {
                // On 200 the screen closes. Any other status shows the server's message and keeps
                // the input for another try.
                if (sampleFeaturedModel.getStatus()==200){
                    Util.toastMsg("提交成功");
                    finish();
                }else {
                    Util.toastMsg(sampleFeaturedModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Util.toastMsg("提交失败");
            }
        });
    }

    private String photoPath;
    private void showTime() {
        // 365 days in milliseconds is 31,536,000,000, which is above the int range, so the factors
        // are long to avoid overflow. The picker allows one year either side of now.
        long oneYear = 365L * 1000L * 60L * 60L * 24L;

        // This activity is passed as the callback, so the chosen date arrives in onDateSet.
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
                .setMinMillseconds(System.currentTimeMillis() - oneYear)
                .setMaxMillseconds(System.currentTimeMillis() + oneYear)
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
     * Compresses the chosen image and adds the compressed file to sizeUtil, refreshing the grid.
     * Both outcomes dismiss loadingDialog, so the caller must have created and shown it first, as
     * onActivityResult does.
     */
    private void dealPicture(final File masterFile) {
        Luban.with(this)
                .load(masterFile)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        loadingDialog.dismiss();
                        adapter.updateData(sizeUtil.getPhotos(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                    }
                }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Created before any branch runs, because every compression path shows it and
        // dealPicture's callbacks dismiss it.
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
        }
        // For a picker result only the first selected path is compressed.
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                List<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                loadingDialog.show("图片压缩中，请稍后");
                dealPicture(new File(photos.get(0)));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == PhotoPreview.REQUEST_CODE) {
            if (data != null) {
                List<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                adapter.updateData(sizeUtil.getPhotos(photos));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            //相册选择完成
            takePhotoDialog.myDismiss();
            // Result 1001 comes from the gallery. The returned uri is turned into a content uri
            // and then into a file path; a null file skips compression.
            if (data.getData() != null || data.getExtras() != null) {
                File file =uri2File(geturi(data));
                if (file != null) {
                    loadingDialog.show("图片压缩中，请稍后");
                    dealPicture(file);
                }
            }
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            // Result 1002 comes from the camera and relies on photoPath, set earlier through
            // onPhotoPathListener. It is cleared afterwards so a later result cannot reuse the
            // same file.
            takePhotoDialog.myDismiss();
            if (!TextUtils.isEmpty(photoPath)) {
                loadingDialog.show("图片压缩中，请稍后");
                dealPicture(new File(photoPath));
                photoPath = "";
            }
        }

        // Checked apart from the chain above because its request code is distinct. It keeps the
        // store id for doSubmit and shows the store name, which replaces the text that doCommit
        // tests for.
        if (resultCode==RESULT_OK&&requestCode==RESULT_SELECT){
            StoreModel storeModel= (StoreModel) data.getSerializableExtra("section");
            if (storeModel!=null){
                StoreId=storeModel.getStoreId();
                tv_select_store.setText(storeModel.getStoreName());
            }
        }
    }


    /**
     * For a file-scheme image uri, finds the MediaStore row whose DATA equals the decoded path and
     * rebuilds a content uri by appending that row's _ID to the external images path; with several
     * rows the last id wins. An id of 0 means no row matched, and then the original uri is
     * returned, as it is for any other uri.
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
                // the path is passed as a selection argument, not spliced into the query
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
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
                    if (u != null) {
                        return u;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * 从uri中获取手机本地路径
     *
     * @param uri
     * @return
     */
    private File uri2File(Uri uri) {

        // Reads the DATA column of the first row as the local path. The result is null when there
        // is no uri, no cursor, no row or no path.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = uri == null ? null : getContentResolver().query(uri, proj, null, null, null);

        File image = null;
        if (actualimagecursor != null) {
            // getColumnIndexOrThrow throws if the provider's cursor has no DATA column.
            int actual_image_column_index = actualimagecursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (actualimagecursor.moveToFirst()) {
                String img_path = actualimagecursor
                        .getString(actual_image_column_index);
                if (img_path != null) {
                    image = new File(img_path);
                }
            }
            actualimagecursor.close();
        }
        return image;
    }

    @Override
    public void onPhotoPathListener(String TakePhotoPath) {
        photoPath = TakePhotoPath;
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        tv_time.setText(getDateToString(millseconds));
    }


    /**
     * Turns epoch milliseconds into yyyy-MM-dd text in the device's default time zone.
     */
    private String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }
}
