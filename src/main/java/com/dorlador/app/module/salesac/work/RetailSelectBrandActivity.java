/*
 * Lets the user pick a sub-brand for a store from a paged list filtered by a search box, then
 * opens RetailSelectSkuActivity for the chosen sub-brand. A filter change, a clear, or a
 * successful return from the SKU screen empties the adapter, resets SkipCount and calls
 * getRetailBrand. getRetailBrand reads the current search text and appends the returned page.
 * requestSeq numbers each request so that only the latest response touches the list, keeping an
 * older search's results out of a newer one. A successful return from the SKU screen also sets
 * RESULT_OK on this activity for its own caller.
 */
package com.dorlador.app.module.salesac.work;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.RetailSelectBrandAdapter;
import com.dorlador.app.module.salesac.model.RetailSelectSubBrandModel;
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
 * Implements RequestLoadMoreListener so the adapter set up in initDatas can ask for the next page.
 */
@InjectLayout(R.layout.activity_retail_select_brand)
public class RetailSelectBrandActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    private static final int SELECT_BRAND = 1001;
    TextView tvTitle;
    EditText searchContent;
    ImageView clearBtn;
    RelativeLayout re_search;
    RelativeLayout re_search_bottom;
    RecyclerView recyclerView;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    private static final String TAG = "RetailSelectBrandActivity";
    private Context context;
    private RetailSelectBrandAdapter adapter;
    private String storeId = "";
    private String brandName = "";
    /**
     * Page size for each request and the last-page threshold: a page with fewer than 10 items ends
     * paging.
     */
    private int PageSize = 10;
    private int SkipCount = 0;
    /**
     * Incremented by each getRetailBrand call; each callback compares it with the value it
     * captured to tell whether it is still the newest request.
     */
    private int requestSeq = 0;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("选择SKU");
        // Replaces the "" default with null when the extra is missing; initDatas then skips the
        // first load.
        storeId = getIntent().getStringExtra("storeId");
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //搜索框输入改变时重新查询品牌列表
                if (editable.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                SkipCount = 0;
                // Clears the old rows before requesting, so results for the new filter are not
                // appended to results for the old one.
                adapter.setNewData(new ArrayList<RetailSelectSubBrandModel>());
                getRetailBrand();
            }
        });
    }

    @Override
    protected void initDatas() {
        adapter = new RetailSelectBrandAdapter(new ArrayList<RetailSelectSubBrandModel>());
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<RetailSelectSubBrandModel> listModel =
                        adapter.getData();
                // Uses the data of the adapter passed to the callback, which is the same adapter
                // set on recyclerView above.
                String subBrandId = listModel.get(position).getSubBrandId();
                Intent intent = new Intent(context, RetailSelectSkuActivity.class);
                intent.putExtra("brandId", subBrandId);
                intent.putExtra("storeId", storeId);
                // The SELECT_BRAND request code is matched in onActivityResult to trigger a
                // reload.
                startActivityForResult(intent, SELECT_BRAND);
            }
        });
        // The first page is loaded only when a store id was supplied.
        if (!TextUtils.isEmpty(storeId)) {
            getRetailBrand();
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearBtn:
                // setText also fires afterTextChanged, which starts its own reload. The request
                // below then gets a higher requestSeq, so only its response is applied.
                searchContent.setText("");
                SkipCount = 0;
                adapter.setNewData(new ArrayList<RetailSelectSubBrandModel>());
                getRetailBrand();
                break;
            case R.id.re_search:
                // Swaps the collapsed search bar for the input row, then focuses the field and
                // asks for the soft keyboard.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                //弹出键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the list and this activity's result unchanged.
        if (resultCode == RESULT_OK && requestCode == SELECT_BRAND) {
            SkipCount = 0;
            adapter.setNewData(new ArrayList<RetailSelectSubBrandModel>());
            getRetailBrand();
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: offsets go 0, 10, 20 as pages are added; a failed page is rolled back
                // in failure.
                SkipCount += PageSize;
                getRetailBrand();

            }
        }, 500);
    }

    private void getRetailBrand() {
        // The filter is read at request time and trimmed, so load-more pages use whatever text is
        // currently in the box.
        brandName = searchContent.getText().toString().trim();
        // Captured by the callbacks below; the comparison works because every request runs on the
        // main thread and increments the counter.
        final int seq = ++requestSeq;
        ProductService brandService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        brandService.getRetailAllSubBrand(true, PageSize, SkipCount, storeId, brandName, new Callback<CommonModel<ListCommon<List<RetailSelectSubBrandModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<RetailSelectSubBrandModel>>> listCommonModel,
                                Response response) {
                Log.e(TAG, "success: ="+new Gson().toJson(listCommonModel));
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                // A response from a superseded request is dropped, after the loading dialog has
                // been dismissed.
                if (seq != requestSeq) {
                    return;
                }
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    List<RetailSelectSubBrandModel> retailSelectSubBrandModels=listCommonModel.getContent().getList();
                    if (retailSelectSubBrandModels == null
                            || retailSelectSubBrandModels.size() == 0) {
                        // The "no data" toast is shown only for the first page (SkipCount 0); an
                        // empty later page just ends paging quietly.
                        if (SkipCount < PageSize) {
                            Util.toastMsg("暂无数据");
                        }
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData(retailSelectSubBrandModels);
                        if (retailSelectSubBrandModels.size() < PageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else if (403 == status) {//重新登录
                    // Status 403 clears auto-login, closes this screen and opens the login screen.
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
            }

            @Override
            public void failure(RetrofitError error) {
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
                // Only the newest request rolls back a load-more offset. Example: SkipCount 20
                // becomes 10 and load-more shows failed, so a retry asks for 20 again. A
                // first-page failure at 0 changes nothing.
                if (seq == requestSeq && SkipCount > 0) {
                    SkipCount -= PageSize;
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
