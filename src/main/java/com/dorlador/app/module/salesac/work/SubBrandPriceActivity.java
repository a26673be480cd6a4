/*
 * Lists the sub-brands of one store and opens a detail screen for the tapped one: the price-search
 * SKU screen or the stock/price/row report screen, depending on the launch flag. initViews reads
 * the store id and flag from the launching intent, sets the title, and wires the adapter and click
 * handler. onResume reloads the list every time the screen becomes visible, so it is refreshed
 * after returning from a detail screen. The loading dialog is shown before each request and
 * dismissed in both callbacks. The response status decides whether to show rows, force a new login
 * or show the server message.
 */
package com.dorlador.app.module.salesac.work;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.PriceSearchSkuDetailsActivity;
import com.dorlador.app.module.salesac.Adapter.SubBrandPriceAdapter;
import com.dorlador.app.module.salesac.model.PriceSubBrandStatusModel;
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
 * 二级品牌-单价查询
 */
@InjectLayout(R.layout.activity_sub_brand_price)
public class SubBrandPriceActivity extends BaseActivity {
    private static final String TAG = SubBrandPriceActivity.class.getSimpleName();
    private Context context;
    TextView tvTitle;
    RecyclerView recyclerView;
    /**
     * Starts empty so the adapter has a list before the first response arrives; on success the
     * field is replaced by the response list rather than filled in place.
     */
    private List<PriceSubBrandStatusModel> dataList = new ArrayList<>();
    private SubBrandPriceAdapter adapter;
    private String storeId = "";
    /**
     * Chooses both the toolbar title and which screen a tapped row opens; it stays false when the
     * extra is absent.
     */
    private boolean isPriceSearch = false;
    @LifeCircleInject
    LoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        context = this;
        Intent intent = getIntent();
        // A missing extra yields null, replacing the "" default, and that null is then sent with
        // the request and passed on to the next screen.
        storeId = intent.getStringExtra("storeId");
        isPriceSearch = intent.getBooleanExtra("isPriceSearch", false);

        if (isPriceSearch) {
            tvTitle.setText("单价查询");
        } else {
            tvTitle.setText("单价库存排面提报");
        }

        adapter = new SubBrandPriceAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row comes from the adapter's current data, which after setNewData is the
                // most recent response list.
                PriceSubBrandStatusModel statusModel = (PriceSubBrandStatusModel) adapter.getData().get(position);
                Log.e(TAG, "setOnItemClickListener: statusModel=" + statusModel.getSubBrandName());
                Intent intent = new Intent();
                if (isPriceSearch) {
                    intent.setClass(context, PriceSearchSkuDetailsActivity.class);
                } else {
                    intent.setClass(context, StockPriceRowSkuActivity.class);
                }
                // The next screen receives the tapped sub-brand id together with the same store id
                // this screen was opened with.
                intent.putExtra("subBrandId", statusModel.getSubBrandId());
                intent.putExtra("storeId", storeId);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initDatas() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any dialog still open from an earlier load before getSubBrands shows it again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        getSubBrands();
    }

    private void getSubBrands() {
        loadingDialog.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getSubBrands(storeId, new Callback<CommonModel<List<PriceSubBrandStatusModel>>>() {
            @Override
            public void success(CommonModel<List<PriceSubBrandStatusModel>> listCommonModel, Response response) {
                Log.e(TAG, "success: listCommonModel=" + new Gson().toJson(listCommonModel));
                // The dialog is dismissed only while the activity is not finishing, so a late
                // response does not touch a closing window.
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                int status = listCommonModel.getStatus();
                // Status 200 shows the rows, 403 drops auto-login and sends the user to the login
                // screen, and 201 or 500 show the server message; any other status only closes the
                // dialog.
                if (200 == status) {
                    dataList = listCommonModel.getContent();
                    if (dataList == null || dataList.isEmpty()) {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                    // Runs even when the content is null or empty, after the "no data" toast, so
                    // rows from an earlier load are replaced rather than left on screen.
                    adapter.setNewData(dataList);
                } else if (403 == status) {
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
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
                // The shared network-error handler reports the failure once the dialog has been
                // closed.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }
}
