/*
 * Lists unit-price search results for one store and sub-brand, both taken from intent extras.
 * initViews sets the title and attaches a PriceSearchSkuAdapter over the models list to a
 * RecyclerView with a linear layout and dividers. initDatas then calls getPriceSearchData, which
 * shows a loading dialog and requests ProductService.getPriceSearchSkuData. On success it hands a
 * status-200 list to the adapter, or handles 403, 201 and 500 with a toast. The dialog is
 * dismissed on every success and failure path.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.PriceSearchSkuAdapter;
import com.dorlador.app.module.dudaoac.model.PriceSearchSkuModel;
import com.dorlador.app.module.service.ProductService;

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

@InjectLayout(R.layout.activity_price_search_sku_details)
public class PriceSearchSkuDetailsActivity extends BaseActivity {
    private static final String TAG = "PriceSearchSkuDetailsActivity";
    private Context context;
    /**
     * Starts empty, so the adapter has a list before any response arrives.
     */
    private List<PriceSearchSkuModel> models = new ArrayList<>();
    private PriceSearchSkuAdapter adapter;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    TextView tvTitle;
    RecyclerView recyclerView;

    /**
     * Both ids are replaced in initViews by getStringExtra, which gives null when the extra is
     * missing, so these empty defaults never reach the request.
     */
    private String subBrandId = "";
    private String storeId = "";

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("单价查询");
        Intent intent = this.getIntent();
        subBrandId = intent.getStringExtra("subBrandId");
        storeId = intent.getStringExtra("storeId");
        adapter = new PriceSearchSkuAdapter(models);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));
    }

    @Override
    protected void initDatas() {
        getPriceSearchData();
    }

    private void getPriceSearchData() {
        // The dialog shown here is dismissed in both callbacks: after the status has been handled
        // on success, and before error handling on failure.
        loadingDialog.show();
        ZillaApi.NormalRestAdapter.create(ProductService.class).getPriceSearchSkuData(storeId, subBrandId, new Callback<CommonModel<List<PriceSearchSkuModel>>>() {
            @Override
            public void success(CommonModel<List<PriceSearchSkuModel>> listCommonModel, Response response) {
                Log.e(TAG, "success: listCommonModel=" + new Gson().toJson(listCommonModel));
                if (200 == listCommonModel.getStatus()) {
                    // An empty or missing list toasts a no-data message, but it is still passed to
                    // setNewData.
                    if (listCommonModel.getContent() == null || listCommonModel.getContent().isEmpty()) {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                    adapter.setNewData(listCommonModel.getContent());
                } else if (403 == listCommonModel.getStatus()) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == listCommonModel.getStatus()) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == listCommonModel.getStatus()) {
                    Util.toastMsg(R.string.background_error);
                }
                // Runs after every status branch, including statuses that none of the branches
                // match.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            // No toast is shown here; the dialog is closed first and the error goes to
            // ZillaApi.dealNetError.
            @Override
            public void failure(RetrofitError error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
