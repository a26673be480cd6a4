/*
 * Screen for entering the staff sold into one store. It reads a ShopSellModel from the launching
 * intent, shows the store name, address and planned versus actual counts, then loads the post
 * types and the store's staff list from StoreService into a ShopSellUserAdapter. Text typed into
 * list rows stays in the row views until saveValue copies it into the row models, so that copy
 * runs before a row is added and before commit sends the adapter's models as JSON. Row actions
 * either call the server to unbind or fire a user, or start ShopSoldReplaceActivity, and each then
 * reloads through getDetail. Unbind, fire, replace and add-user changes set RESULT_OK for the
 * caller.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.JsonUtil;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.ShopSellUserAdapter;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoModel;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoUserModel;
import com.dorlador.app.module.dudaoac.model.ShopSellModel;
import com.dorlador.app.module.dudaoac.model.UserPostModel;
import com.dorlador.app.module.sales.ShowTypeDialog;
import com.dorlador.app.module.service.StoreService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 类描述 门店卖进信息录入
 */
@InjectLayout(R.layout.activity_shop_sold_info)
public class ShopSoldInfoActivity extends BaseActivity implements ShopSellUserAdapter.OnUnbindClickListener, ShopSellUserAdapter.OnReplaceClickListener, ShopSellUserAdapter.OnTypeClickListener, ShopSellUserAdapter.OnFireClickListener,ShowTypeDialog.OnDialogClickListener {

    /**
     * Bound by ShopSoldInfoActivity$$ViewInjector.inject. The commit text and the add-user button
     * both report to onClick.
     */
    TextView tvTitle;
    TextView tvCommit;
    TextView tvShopName;
    TextView tvShopPlanCount;
    TextView tvShopActualCount;
    TextView tvShopAddress;
    ListView list;
    Button btnAddUser;

    /**
     * Row editor and row model captured by onTypeClickListener, so the answer from the post-type
     * dialog in onDialogClickListener lands in the row that opened it.
     */
    EditText editText ;
    ShopSellInfoUserModel userModel ;

    private String            storeId;
    private ShopSellModel     shopSellModel;
    /**
     * Last detail loaded by getDetail. unbindUser, firedUser and the replace screen read the store
     * and sell ids from it, so those actions expect a detail to have arrived.
     */
    private ShopSellInfoModel infoModel;
    private ShopSellUserAdapter userAdapter;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Stays -1 when no shopSellModel came with the intent, and getDetail only sends its request
     * when this is positive.
     */
    private int shopSellId = -1;

    /**
     * Places still to fill: planned count minus actual count. For example, 10 planned and 7 actual
     * gives 3.
     */
    private int maxSize = 0;
    private int count=0;

    private static final String TAG = ShopSoldInfoActivity.class.getSimpleName();

    @Override
    protected void initViews() {
        tvTitle.setText("门店卖进信息");

        storeId = getIntent().getStringExtra("storeId");
        shopSellModel = (ShopSellModel) getIntent().getSerializableExtra("shopSellModel");
        if (shopSellModel != null) {

            shopSellId = shopSellModel.getStoreSellId();
            tvShopName.setText(shopSellModel.getStoreName());
            maxSize=(shopSellModel.getShouldSellCount()-shopSellModel.getActuallySellCount());
            Log.e(TAG,"initViews: maxSize="+maxSize);
            String planText="应卖进人数:"+shopSellModel.getShouldSellCount()+"人";
            String actualText="实卖进人数:"+shopSellModel.getActuallySellCount()+"人";

            SpannableStringBuilder planSpannable = new SpannableStringBuilder(planText);
            SpannableStringBuilder actualSpannable = new SpannableStringBuilder(actualText);
            // Each label starts with a six-character prefix (five characters plus the colon), so
            // the span from 6 to length-1 colours only the number. With 12 the text is nine
            // characters long and the span covers indexes 6 and 7, leaving the final 人 plain.
            planSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0E79FE")), 6, planText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actualSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FB2F3E")), 6, actualText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvShopPlanCount.setText(planSpannable);
            tvShopActualCount.setText(actualSpannable);
            tvShopAddress.setText(shopSellModel.getStoreAddress());
        }
    }

    @Override
    protected void initDatas() {


        // The adapter and its four row listeners are set up before either request starts, because
        // the getDetail callback fills this adapter and skips that step while it is null.
        userAdapter=new ShopSellUserAdapter(this);
        userAdapter.setOnUnbindClickListener(this);
        userAdapter.setOnReplaceClickListener(this) ;
        userAdapter.setOnTypeClickListener(this);
        userAdapter.setOnFireClickListener(this);
        list.setAdapter(userAdapter);

        // The two requests run independently. postNames is only filled when getUserPostData
        // answers, so the post dialog offers whatever has arrived by then.
        getUserPostData();
        getDetail();
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_user:
                // Adding a row counts as a change for onBackPressed and for commit's result.
                // saveValue runs first so text typed in the visible rows is kept in their models
                // before the new empty row is added.
                addNewUser=true;
                saveValue();
                if(userAdapter!=null){
                    userAdapter.add(new ShopSellInfoUserModel());
                }
                break;
            case R.id.toolbar_tv_commit:
                // Disabled to block a second submission. It is re-enabled by a failed checkInput
                // or by either commit callback.
                tvCommit.setEnabled(false);
                commit();
                break;
        }
    }
    /**
     * Request code for ShopSoldReplaceActivity, matched in onActivityResult.
     */
    public static final int  CODE_REPLACE =1001 ;
    /**
     * These two flags decide whether onBackPressed reports RESULT_OK to the caller.
     */
    private boolean replaceUser = false ;
    private boolean addNewUser = false ;
    /**
     * Position names in the same order as userPostModels after filtering, used as the dialog's
     * choices.
     */
    private List<String> postNames = new ArrayList<>();
    private List<UserPostModel> userPostModels ;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(TAG, "onActivityResult: requestCode=" + requestCode);
        Log.e(TAG, "onActivityResult: resultCode=" + resultCode);


        // Only a confirmed replacement reloads the list. Other request codes or a cancelled result
        // leave it untouched.
        if (requestCode==CODE_REPLACE&&resultCode==RESULT_OK){
            replaceUser = true ;
            loadingDialog.show();
            getDetail() ;
        }
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: replaceUser="+replaceUser );
        Log.e(TAG, "onBackPressed: addNewUser="+addNewUser );
        if (replaceUser||addNewUser){
            // Set before super.onBackPressed finishes the activity, so the caller receives
            // RESULT_OK.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    private void getUserPostData() {

        ZillaApi.create(StoreService.class).getShopUserPostData(new Callback<CommonModel<List<UserPostModel>>>() {
            @Override
            public void success(CommonModel<List<UserPostModel>> commonModel, Response response) {
                Log.e(TAG, "getUserPostData success: =" + new Gson().toJson(commonModel));
                if (200 == commonModel.getStatus()) {
                    userPostModels = commonModel.getContent();
                    // Drops posts with an empty id. After each removal i becomes -1, so the loop's
                    // increment restarts the scan at index 0. For ids [a, empty, b] the empty
                    // entry is removed and the scan rereads [a, b].
                    for (int i = 0;i<userPostModels.size();i++){
                        if (TextUtils.isEmpty(userPostModels.get(i).getId())){
                            userPostModels.remove(i) ;
                            i=-1;
                        }
                    }
                    for (UserPostModel userPostModel : userPostModels) {
                        postNames.add(userPostModel.getPositionName());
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


    private void getDetail() {
        count=0;
        // No request goes out without a positive sell id, so a screen opened without shopSellModel
        // shows no staff rows.
        if(shopSellId>0){
            loadingDialog.show();
            StoreService storeService=ZillaApi.create(StoreService.class);
            Log.e(TAG, "getDetail: shopSellId="+shopSellId);
            storeService.getShopSellInfo(shopSellId,new Callback<CommonModel<ShopSellInfoModel>>() {
                @Override
                public void success(CommonModel<ShopSellInfoModel> commonModel, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "getDetail success: =" + new Gson().toJson(commonModel));
                    if(200==commonModel.getStatus()){
                        infoModel=commonModel.getContent();

                        // Recomputed from the fresh counts. Only the actual-count label is
                        // redrawn; the planned label set in initViews keeps its first value.
                        maxSize=(infoModel.getShouldSellCount()-infoModel.getActuallySellCount());

                        String actualText="实卖进人数:"+infoModel.getActuallySellCount()+"人";

                        SpannableStringBuilder  actualSpannable = new SpannableStringBuilder(actualText);
                        actualSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FB2F3E")), 6, actualText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tvShopActualCount.setText(actualSpannable);


                        if(infoModel.getShopSellUserList()!=null&&userAdapter!=null){
                            Log.e(TAG, "success: ShopSellUserList().size()="+infoModel.getShopSellUserList().size() );

                            // A store with no staff yet gets one blank row to fill. addNewUser is
                            // set so that leaving the screen or committing reports a change.
                            // saveValue reads the old rows before update replaces the adapter's
                            // data.
                            if (infoModel.getShopSellUserList().size()==0){
                                saveValue();
                                userAdapter.update(infoModel.getShopSellUserList());
                                userAdapter.add(new ShopSellInfoUserModel());
                                addNewUser = true ;
                            }else{
                                userAdapter.update(infoModel.getShopSellUserList());
                            }


                        }

                    }else{
                        Util.toastMsg(commonModel.getMsg());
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


    /**
     * Copies what the visible rows show into their models. Only rows laid out as list children are
     * read, and child i maps to adapter position getFirstVisiblePosition()+i. With first visible
     * position 4, the third child (i=2) fills item 6.
     */
    private void saveValue(){
        int allCount = list.getChildCount();
        Log.e(TAG, "saveValue: list.getChildCount()="+list.getChildCount() );

        for(int i=0;i<allCount;i++){
            View item=list.getChildAt(i);
            EditText editText_userName=(EditText)ViewHolderUtil.find(item,R.id.edit_user_name);
            EditText editText_userPhone=(EditText)ViewHolderUtil.find(item,R.id.edit_user_phone);
            TextView et_train_date_start=(TextView) ViewHolderUtil.find(item,R.id.tv_user_date_start);
            TextView et_train_date_end=(TextView) ViewHolderUtil.find(item,R.id.tv_user_date_end);
            ShopSellInfoUserModel userModel=(ShopSellInfoUserModel)list.getItemAtPosition(list.getFirstVisiblePosition()+i);
            userModel.setUserName(editText_userName.getText().toString().trim());
            userModel.setUserMobile(editText_userPhone.getText().toString().trim());
            userModel.setTrainingBegin(et_train_date_start.getText().toString().trim());
            userModel.setTrainingEnd(et_train_date_end.getText().toString().trim());


            // A blank field or the placeholder 开始日期 (start date) is stored as an empty string, so
            // the placeholder is not sent as a date.
            if(TextUtils.isEmpty(et_train_date_start.getText().toString().trim())||et_train_date_start.getText().toString().equals("开始日期")){
                userModel.setTrainingBegin("");
            }
            // The same rule applies to the end date and its placeholder 结束日期.
            if(TextUtils.isEmpty(et_train_date_end.getText().toString().trim())||et_train_date_end.getText().toString().equals("结束日期")){
                userModel.setTrainingEnd("");
            }

        }
    }

    /**
     * Checks the visible rows in order and stops at the first problem, showing a toast and
     * re-enabling the commit button. After trimming, the name and phone must be non-empty and the
     * phone must be exactly 11 characters, so 13800000000 passes and a 10-digit number fails.
     */
    private boolean checkInput(){

        int allCount = list.getChildCount();
        for(int i=0;i<allCount;i++){
            View item=list.getChildAt(i);
            EditText editText_userName=(EditText)ViewHolderUtil.find(item,R.id.edit_user_name);
            EditText editText_userPhone=(EditText)ViewHolderUtil.find(item,R.id.edit_user_phone);
            if(TextUtils.isEmpty(editText_userName.getText().toString().trim())){
                Util.toastMsg("店员姓名不能为空");
                tvCommit.setEnabled(true);
                return false;
            }
            if(TextUtils.isEmpty(editText_userPhone.getText().toString().trim())){
                Util.toastMsg("店员手机号码不能为空");
                tvCommit.setEnabled(true);
                return false;
            }
            if(editText_userPhone.getText().toString().trim().length()!=11){
                Util.toastMsg("手机号码应该为11位");
                tvCommit.setEnabled(true);
                return false ;
            }
        }

        return true;
    }

    public void commit(){
        // Validation runs before saveValue, so a rejected commit leaves the row models as they
        // were.
        if(checkInput()){
            loadingDialog.show();
            saveValue();
            // The whole adapter list goes to the server as one JSON string, together with the sell
            // id.
            String string= JsonUtil.objetcToJson(userAdapter.getUserModels());

            Log.e(TAG,"commit: shopSellId="+shopSellId);
            Log.e(TAG,"commit: string="+string);
            ZillaApi.NormalRestAdapter.create(StoreService.class).addOrUpdateSellInfo(shopSellId,string,new Callback<CommonModel>() {
                @Override
                public void success(CommonModel commonModel, Response response) {
                    tvCommit.setEnabled(true);
                    Log.e(TAG, "addOrUpdateSellUser : commonModel=" + new Gson().toJson(commonModel));
                    if (200 == commonModel.getStatus()) {
                        // On success the loading dialog stays up while getDetail reloads the rows.
                        // On any other status it is closed here.
                        getDetail();
                        Log.e(TAG, "commit: addNewUser=" + addNewUser);
                        if (addNewUser) {
                            setResult(RESULT_OK);
                        }
                    }else{
                        loadingDialog.dismiss();
                    }
                    // The server message is shown for success and failure statuses alike.
                    Util.toastMsg(commonModel.getMsg());
                }

                @Override
                public void failure(RetrofitError error) {
                    tvCommit.setEnabled(true);
                    loadingDialog.dismiss();
                    ZillaApi.dealNetError(error);
                }
            });
        }
    }

    @Override
    public void onUnbindClickListener(ShopSellInfoUserModel userModel) {

        unbindUser(userModel) ;
    }

    @Override
    public void onReplaceClickListener(ShopSellInfoUserModel userModel) {

        Log.e(TAG, "onReplaceClickListener: ="+userModel.getUserName() );
        // The replace screen gets the loaded detail and the chosen row. Its RESULT_OK comes back
        // through onActivityResult with CODE_REPLACE.
        Intent intent = new Intent(this, ShopSoldReplaceActivity.class);
        intent.putExtra("shopSellInfoModel", infoModel);
        intent.putExtra("userModel", userModel);
        startActivityForResult(intent, CODE_REPLACE);

    }

    @Override
    public void onFireClickListener(ShopSellInfoUserModel userModel) {
        firedUser(userModel) ;
    }

    @Override
    public void onTypeClickListener(EditText editText, ShopSellInfoUserModel userModel) {
        this.editText = editText;
        this.userModel = userModel ;
        showUserPostSelectDialog() ;
    }

    private void showUserPostSelectDialog() {
        ShowTypeDialog dialog = new ShowTypeDialog(this, "职位类型", false,18);
        dialog.showDialog(postNames);
        dialog.setOnDialogClickListener(this);

    }

    /**
     * Writes the chosen name into the captured editor and looks up its post by name. The id is
     * taken from the matching post; if several posts share a name, the last one wins.
     */
    @Override
    public void onDialogClickListener(int position, String data) {
        editText.setText(data);
        for (UserPostModel userPostModel : userPostModels){
            if (userPostModel.getPositionName().equals(data)){
                userModel.setPositionId(userPostModel.getId());
                userModel.setPositionName(data);
            }
        }
    }

    /**
     * Asks the server to detach the row's user from the store. On success the list reloads and the
     * caller is told something changed; otherwise the server message is shown.
     */
    private void unbindUser(final ShopSellInfoUserModel userModel) {

        StoreService storeService = ZillaApi.create(StoreService.class);
        Log.e(TAG, "unbindUser UserId: =" + userModel.getUserGuid());
        Log.e(TAG, "unbindUser StoreId: =" + infoModel.getStoreId());
        Log.e(TAG, "unbindUser StoreSellId: =" + infoModel.getStoreSellId());
        storeService.unbindUser(userModel.getUserGuid(), infoModel.getStoreId(), infoModel.getStoreSellId(), new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "unbindUser success: commonModel=" + new Gson().toJson(commonModel));
                if (200 == commonModel.getStatus()) {
                    getDetail();
                    setResult(RESULT_OK);
                }else{
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * Marks the row's user as off the job on the server. On success the model's isOnJob is set to
     * 0 at once, then getDetail reloads the list and RESULT_OK is set.
     */
    private void firedUser(final ShopSellInfoUserModel userModel){
        StoreService storeService=ZillaApi.create(StoreService.class);
        Log.e(TAG,"fireUser getUserGuid: ="+userModel.getUserGuid());
        Log.e(TAG,"fireUser getStoreSellId: ="+infoModel.getStoreSellId());
        storeService.firedUser(userModel.getUserGuid(),infoModel.getStoreSellId(),new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "fireUser success: =" + new Gson().toJson(infoModel));
                if (200 == commonModel.getStatus()) {
                    userModel.setIsOnJob(0);
                    getDetail();
                    setResult(RESULT_OK);
                }else{
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }
}
