/*
 * Screen that lists a brand's SKUs for a store, lets the user search them by name, tick rows one
 * by one or all at once, and submit every row's ticked state. initViews reads the brand and store
 * ids from the launching intent and wires the search box, the select-all checkbox and the row
 * clicks; initDatas then loads the first list. Each change of the search text reloads the list
 * through getRetailSku, and a flag shared by the row click, the select-all click and the checkbox
 * listener decides whether unticking select-all should also untick every row. Committing sends one
 * JSON array of skuId and checked state per row and, on success, returns RESULT_OK to the caller.
 */
package com.dorlador.app.module.salesac.work;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.RetailSelectSkuAdapter;
import com.dorlador.app.module.salesac.model.RetailSelectSkuCommitModel;
import com.dorlador.app.module.salesac.model.RetailSelectSkuDetailModel;
import com.dorlador.app.module.salesac.model.RetailSelectSkuModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 选择SKU
 */
@InjectLayout(R.layout.activity_retail_select_sku)
public class RetailSelectSkuActivity extends BaseActivity {
    private static final String TAG = RetailSelectSkuActivity.class.getSimpleName();
    TextView tvTitle;
    TextView tvCommit;
    EditText searchContent;
    ImageView clearBtn;
    RelativeLayout re_search, re_search_bottom;
    LinearLayout layoutChooseAll;
    CheckBox checkBoxAll;
    TextView txtBrandName;
    RecyclerView recyclerView;
    private RetailSelectSkuAdapter adapter;
    private Context context;
    @LifeCircleInject
    LoadingDialog loadingDialog;

    //品牌名称
    private String brandName = "";
    //品牌ID
    private String brandId = "";
    private String storeId = "";
    //查询的sku名称
    private String skuName = "";

    //标记是否点击全选布局，否则点击checkbox也会调用全选回调
    private boolean isAllTextViewClick = false;

    /**
     * Runs before initDatas, so the brand and store ids used by the first getRetailSku call are
     * already set.
     */
    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("编辑SKU");

        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // defaults of these fields.
        brandName = getIntent().getStringExtra("brandName");
        brandId=  getIntent().getStringExtra("brandId");
        storeId = getIntent().getStringExtra("storeId");

        adapter = new RetailSelectSkuAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1,
                getResources().getDrawable(R.drawable.recy_drawable)));
        // Every edit of the search box, including clearing it from code, shows or hides the clear
        // button and starts a new query.
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                getRetailSku();
            }
        });


        // Ticking the box always ticks every row, but unticking only clears all rows when the
        // change came from the select-all layout; when an unticked row causes it, the other rows
        // keep their state.
        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    adapter.setAllCheckOrUnCheck(true);
                }else {
                    if (isAllTextViewClick){
                        adapter.setAllCheckOrUnCheck(false);
                    }
                }
            }
        });

        // A row click toggles that row's checked flag in its model and redraws only that row, then
        // keeps the select-all box in step with the rows.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter recyclerAdapter, View view, int i) {
                RetailSelectSkuDetailModel skuDetailModel= (RetailSelectSkuDetailModel) recyclerAdapter.getData().get(i);
                Log.e(TAG, "onItemClick: position="+i );
                Log.e(TAG, "onItemClick: skuDetailModel.getSkuName()=="+skuDetailModel.getSkuName() );
                Log.e(TAG, "onItemClick: skuDetailModel.isIsChecked()="+skuDetailModel.isIsChecked() );
                skuDetailModel.setIsChecked(!skuDetailModel.isIsChecked());
                recyclerAdapter.notifyItemChanged(i);

                // Ticking a row ticks select-all only once no row is left unticked, for example
                // the third of three rows after the first two were ticked.
                if (skuDetailModel.isIsChecked()){
                    //如果所有子项都选中，则全选也选中
                    if (isAllSelect()){
                        checkBoxAll.setChecked(true);
                    }
                }else {
                    // The flag is cleared before unticking so the checkbox listener does not
                    // untick every other row as well.
                    isAllTextViewClick=false;
                    checkBoxAll.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        getRetailSku();
    }

    /**
     * All bound click sources arrive here and are told apart by view id.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearBtn:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Clearing the text also fires the search box watcher, which starts its own query.
                searchContent.setText("");
                adapter.setNewData(new ArrayList<>());
                loadingDialog.show();
                getRetailSku();
                break;
            case R.id.layout_questionnaire:
                InputMethodManager imm2 = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            // Swaps the search placeholder for the real search bar and opens the keyboard on the
            // input.
            case R.id.re_search:
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchContent, 1);
                break;
            case R.id.layout_sku_choose_all:
                // The flag must be set before setChecked, because setChecked calls the checkbox
                // listener at once, and that listener reads the flag to decide whether unticking
                // clears all rows.
                isAllTextViewClick=true;
                checkBoxAll.setChecked(!checkBoxAll.isChecked());
                Log.e(TAG, "onClick: checkBoxAll.isChecked()="+checkBoxAll.isChecked() );
                break;
            case R.id.toolbar_tv_commit:
                loadingDialog.show();
                // The commit button stays disabled until either callback of updateRetailSku
                // enables it again, so a second commit cannot start while one is pending.
                tvCommit.setEnabled(false);
                //所有子项
                List<RetailSelectSkuDetailModel>dataList=adapter.getData();
                List<RetailSelectSkuCommitModel>commitList=new ArrayList<>();
                // Every row is sent, ticked or not, so the server receives the full state, e.g.
                // [{skuId:A, checked:true},{skuId:B, checked:false}] in the field names of the
                // commit model.
                for (RetailSelectSkuDetailModel skuDetailModel:dataList){
                    RetailSelectSkuCommitModel commitModel=new RetailSelectSkuCommitModel();
                    commitModel.setSkuId(skuDetailModel.getSkuId());
                    commitModel.setIsChecked(skuDetailModel.isIsChecked());
                    commitList.add(commitModel);
                }
                Gson gson=new Gson();
                String skuDataString=gson.toJson(commitList);
                Log.e(TAG, "onClick: skuDataString="+skuDataString );
                updateRetailSku(skuDataString);
                break;
        }
    }

    /*
     * 获取品牌下的所有SKU
     * */
    private void getRetailSku() {
        // The trimmed text is stored in the field so a later call can replace it and mark this
        // request's answer as stale.
        skuName = searchContent.getText().toString().trim();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // Keeps this request's search text so the callback can compare it with the latest one.
        final String query = skuName;
        service.getRetailAllSkuByBrandId(brandId,storeId, skuName,
                new Callback<CommonModel<RetailSelectSkuModel>>() {
                    @Override
                    public void success(CommonModel<RetailSelectSkuModel> commonModel, Response response) {
                        Log.e(TAG, "success: new Gson().toJson()="+new Gson().toJson(commonModel));
                        if (loadingDialog != null) {
                            if (!isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        // Answers to an older query are dropped: typing "a" then "ab" sends two
                        // requests, and if the "a" reply arrives last, skuName is already "ab" and
                        // the list is left alone. The loading dialog is dismissed before this
                        // check, even for a dropped answer.
                        if (!query.equals(skuName)) {
                            return;
                        }
                        // Only 200 fills the list; 403 ends the login and opens the login screen,
                        // 201 and 500 show the server's message, and any other status does
                        // nothing.
                        int status = commonModel.getStatus();
                        if (200 == status) {
                            txtBrandName.setText(commonModel.getContent().getSubBrandName());
                            List<RetailSelectSkuDetailModel>list=commonModel.getContent().getSkuList();
                            if (list==null||list.size()==0){
                                Util.toastMsg("暂无数据");
                            }
                            // The flag is cleared so that setting the box from the new data never
                            // unticks rows; an empty list counts as all selected, so the box ends
                            // up ticked.
                            adapter.setNewData(list);
                            isAllTextViewClick = false;
                            checkBoxAll.setChecked(isAllSelect());
                        } else if (403 == status) {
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
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        if (loadingDialog != null) {
                            if (!isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        // The loading dialog is closed first so a network failure does not leave
                        // it on screen.
                        ZillaApi.dealNetError(retrofitError);
                        retrofitError.printStackTrace();
                    }
                });
    }

    /*
     * 提交SKU选中状态
     * @param skuDataString 各SKU选中状态的JSON
     */
    private void updateRetailSku(String skuDataString) {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // The user id comes from shared preferences under the key PromoterUserId, with an empty
        // string when it was never stored.
        String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        Log.e(TAG, "updateRetailSku: storeId="+storeId);
        Log.e(TAG, "updateRetailSku: userId="+userId);
        service.updateRetailSkuData(storeId, userId,skuDataString,new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "success: new Gson().toJson()="+new Gson().toJson(commonModel));
                if (loadingDialog != null) {
                    if (!isFinishing()) {
                        loadingDialog.dismiss();
                    }
                }
                // Enabled again for every status, so the user can retry after a 201 or 500 reply.
                tvCommit.setEnabled(true);
                int status = commonModel.getStatus();
                if (200 == status) {
                    Util.toastMsg("数据提交成功");
                    // RESULT_OK tells the launching screen the selection was saved before this one
                    // closes.
                    RetailSelectSkuActivity.this.setResult(RESULT_OK);
                    finish();
                } else if (403 == status) {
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
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (loadingDialog != null) {
                    if (!isFinishing()) {
                        loadingDialog.dismiss();
                    }
                }
                tvCommit.setEnabled(true);
                ZillaApi.dealNetError(retrofitError);
                retrofitError.printStackTrace();
            }
        });
    }

    //判断是否全选
    private boolean isAllSelect(){
        //全选Adapter的List
        List<RetailSelectSkuDetailModel> dataListAll=adapter.getData();
        //判断是否全选
        for (RetailSelectSkuDetailModel skuDetailModel:dataListAll){
            // Returns at the first unticked row; a list with no rows passes the loop and counts as
            // all selected.
            if (!skuDetailModel.isIsChecked()){
                return false;
            }
        }
        return true;
    }
}
