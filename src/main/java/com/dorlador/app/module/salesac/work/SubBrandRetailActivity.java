/*
 * Shows, for one store, the sub-brands and the SKUs marked as retailed, as expandable groups
 * loaded in pages of ten, along with the store's total SKU count. The store comes from the
 * launching intent or, when none is given, from a store picked in StoreListSelectActivity. The
 * edit button opens RetailSelectBrandActivity. Returning from either screen with RESULT_OK resets
 * the offset, empties the adapter and fetches both the count and the first page again. SkipCount
 * is the shared paging cursor: load-more moves it forward, and a failed later page moves it back
 * so that a retry asks for the same offset.
 */
package com.dorlador.app.module.salesac.work;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.home.StoreListSelectActivity;
import com.dorlador.app.module.salesac.Adapter.RetailExpandableItemAdapter;
import com.dorlador.app.module.salesac.model.RetailSubBrandModel;
import com.dorlador.app.module.salesac.model.RetailSubBrandNetModel;
import com.dorlador.app.module.salesac.model.RetailSubBrandSkuModel;
import com.dorlador.app.module.salesac.model.RetailSubBrandSkuNetModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;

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
 * 分销提报
 */
@InjectLayout(R.layout.activity_sub_brand_retail)
public class SubBrandRetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private final static String TAG = "SubBrandRetailActivity";
    TextView tvTitle;
    TextView tvEdit;

    RelativeLayout layoutSelectStore;
    TextView tvSelectStore;
    RecyclerView recyclerView;

    TextView txtSkuTotal;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    private RetailExpandableItemAdapter brandAdapter;
    private Context context;

    /**
     * Request codes that onActivityResult uses to tell a returned store pick from a return after
     * editing.
     */
    private final static int SELECT_STORE = 1001;
    private final static int EDIT = 1002;

    private String storeId = "";

    private String storeName = "";

    /**
     * Page size sent with each list request. It also ends paging, because a reply with fewer
     * groups than this is treated as the last page.
     */
    private int PageSize = 10;

    /**
     * Offset of the page being requested: 0 for the first page, then 10, 20 and so on. Values
     * below PageSize mark the first page, which is the only one that shows the no-data toast and
     * expands its first group.
     */
    private int SkipCount = 0;
    /**
     * Read from the intent; when true the edit button is hidden.
     */
    private boolean isFinish = true;

    @Override
    protected void initViews() {
        context = this;
        tvEdit.setText("编辑");
        tvTitle.setText("分销提报");
        // When storeId is missing or empty, the store picker row is shown instead, and initDatas
        // loads nothing until a store is picked.
        storeId = getIntent().getStringExtra("storeId");
        isFinish = getIntent().getBooleanExtra("isFinish",false);
        // A view holds one click listener, so this replaces the debounced one bound by inject;
        // both open the store list with the same request code.
        tvSelectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreListSelectActivity.class);
                startActivityForResult(intent, SELECT_STORE);
            }
        });
        if (TextUtils.isEmpty(storeId)) {
            layoutSelectStore.setVisibility(View.VISIBLE);
        } else {
            layoutSelectStore.setVisibility(View.GONE);
        }

        brandAdapter = new RetailExpandableItemAdapter(new ArrayList<>());
        // Registers this activity as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        brandAdapter.setOnLoadMoreListener(SubBrandRetailActivity.this, recyclerView);
        recyclerView.setAdapter(brandAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));

        Log.e(TAG, "initViews: isFinish="+isFinish );
        if(isFinish){
            tvEdit.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initDatas() {
        Log.e(TAG, "getSubBrandSkuData: storeId=" + storeId);
        if (!TextUtils.isEmpty(storeId)) {
            // The count and the list are separate requests, and neither waits for the other.
            getRetailSkuCount();
            getSubBrandSkuData();
        }
    }


    void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.toolbar_tv_commit:
                // Editing needs a store, so without one the user is only told to pick a store
                // first.
                if (storeId != null && !storeId.isEmpty()) {
                    intent.setClass(context, RetailSelectBrandActivity.class);
                    intent.putExtra("storeId", storeId);
                    startActivityForResult(intent, EDIT);
                } else {
                    Util.toastMsg("请先选择门店");
                }
                break;
            case R.id.layout_select_store:
            case R.id.txt_retail_select_store:
                intent.setClass(context, StoreListSelectActivity.class);
                startActivityForResult(intent, SELECT_STORE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the current list and count as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_STORE:
                    if (null != data) {
                        storeId = data.getStringExtra("storeId");
                        String storeName = data.getStringExtra("storeName");
                        Log.e(TAG, "onActivityResult: storeId=" + storeId);
                        Log.e(TAG, "onActivityResult: storeName=" + storeName);
                        tvSelectStore.setText(storeName);
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        // Resetting the offset and emptying the adapter keeps the new rows from
                        // being added after the old ones, and makes the reply count as a first
                        // page.
                        SkipCount = 0;
                        brandAdapter.setNewData(new ArrayList<>());
                        getSubBrandSkuData();
                        getRetailSkuCount();
                    }
                    break;
                case EDIT:
                    //更新数据
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    SkipCount = 0;
                    brandAdapter.setNewData(new ArrayList<>());
                    getRetailSkuCount();
                    getSubBrandSkuData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // After a 500 ms delay the offset moves forward one page before the request, for example
        // from 10 to 20. If that page fails, onPageFailed moves it back to 10.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                SkipCount += PageSize;
                getSubBrandSkuData();
            }
        }, 500);
    }

    private void getSubBrandSkuData() {
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // Each entry in the reply is one sub-brand with its SKU list, and the loop below turns
        // them into expandable groups.
        productService.getRetailSubBrandSku(true, PageSize, SkipCount, storeId, new Callback<CommonModel<ListCommon<List<RetailSubBrandNetModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<RetailSubBrandNetModel>>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrandSkuData : listCommonModel=" + new Gson().toJson(listCommonModel));
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                }

                int status = listCommonModel.getStatus();
                if (200 == status) {
                    List<RetailSubBrandNetModel> fatherToNiece = listCommonModel.getContent().getList();
                    // An empty reply ends paging. The no-data toast appears only on the first
                    // page, because on a later page an empty reply just means the previous page
                    // was the last full one.
                    if (fatherToNiece == null || fatherToNiece.size() == 0) {
                        if (SkipCount < PageSize)
                            Util.toastMsg("暂无数据");
                        brandAdapter.loadMoreEnd();

                    } else {
                        List<RetailSubBrandModel> niceInfos = new ArrayList<>();
                        for (RetailSubBrandNetModel holdermodel : fatherToNiece) {
                            RetailSubBrandModel niceInfo = new RetailSubBrandModel();
                            niceInfo.subBrandName = holdermodel.getSubBrandName();
                            // Every group starts with a header row that holds the column titles,
                            // followed by one row per SKU marked as retailed.
                            RetailSubBrandSkuModel header = new RetailSubBrandSkuModel();
                            header.skuName="SKU";
                            header.skuNo="SKU编号";
                            header.isRetailStr="有售";
                            niceInfo.addSubItem(header);
                            for (RetailSubBrandSkuNetModel niecemodel : holdermodel.getSkuList()) {
                                RetailSubBrandSkuModel model = new RetailSubBrandSkuModel();
                                model.isRetailStr = "是";
                                model.skuName = niecemodel.getSkuName();
                                model.skuNo = niecemodel.getSkuNo();
                                niceInfo.addSubItem(model);
                            }
                            niceInfos.add(niceInfo);
                        }
                        brandAdapter.addData(niceInfos);
                        // A short page is the last one. With PageSize 10, a reply of 7 groups ends
                        // paging, while a reply of 10 keeps load-more enabled.
                        if (fatherToNiece.size() < PageSize) {
                            brandAdapter.loadMoreEnd();
                        } else {
                            brandAdapter.loadMoreComplete();
                        }
                        //第一次加载展开
                        if (SkipCount < PageSize)
                            brandAdapter.expand(0);
                    }

                } else if (403 == status) {
                    // A 403 clears the stored auto-login, closes this screen and opens the login
                    // screen.
                    UserConfig.getInstance().clearAutoLogin();
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
                // Every status other than 200, including ones not matched above, goes through
                // onPageFailed, which acts only on later pages.
                if (200 != status) {
                    onPageFailed();
                }


            }

            @Override
            public void failure(RetrofitError error) {
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
                // A network failure moves the offset back in the same way as a non-200 status.
                onPageFailed();
            }
        });

    }

    /**
     * Restores the offset of a later page that did not load and lets the adapter offer a retry.
     */
    private void onPageFailed() {
        // A failed first page leaves the offset at 0 and the adapter untouched. From 20, a failure
        // goes back to 10, and the next load-more asks for 20 again.
        if (SkipCount >= PageSize) {
            SkipCount -= PageSize;
            brandAdapter.loadMoreFail();
        }
    }

    /**
     * 分销SKU总数
     */
    private void getRetailSkuCount() {
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        productService.getRetailSkuCount(storeId, new Callback<CommonModel<Integer>>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "success: ="+new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    // The text before the number is seven characters long, so the spans starting
                    // at index 7 cover exactly the count. With 42, indices 7 up to 9 get the
                    // colour and double size. Any other status leaves the label unchanged.
                    String brandText = "总计SKU  " + (int)commonModel.getContent();
                    Spannable sp = new SpannableStringBuilder(brandText);
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FA8385")), 7, brandText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new RelativeSizeSpan(2f ), 7, brandText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtSkuTotal.setText(sp);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed count request leaves the previous total on screen.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
