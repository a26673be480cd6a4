/*
 * Shows the SKU entries of one near-expiry record in a list, with the toolbar action hidden.
 * initViews reads storeId, adventId and subBrandId from the launching intent and attaches an
 * adapter over an empty list. initDatas then shows a loading dialog and sends a single request.
 * Its callbacks dismiss the dialog and either fill the list or report the outcome. There is no
 * paging or refresh, so the list loads once per activity creation.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.adapter.WillExpireSkuDetailsAdapter;
import com.dorlador.app.module.sales.model.AdventSkuListModel;
import com.dorlador.app.module.sales.model.AdventSkuModel;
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

/**
 * 临期品大品牌下面sku列表
 *
 */

@InjectLayout(R.layout.activity_will_expire_sku_details)
public class WillExpireSkuDetailsActivity extends BaseActivity {

    private static final String TAG = WillExpireSkuDetailsActivity.class.getSimpleName();
    TextView tvTitle;
    TextView tvCommit;
    RecyclerView recycleView;
    @LifeCircleInject
    LoadingDialog loadingDialog;

    private Context context;

    private WillExpireSkuDetailsAdapter adapter;
    /**
     * initViews overwrites these defaults, and getStringExtra returns null for any extra the
     * intent lacks. The list screen sends only storeId and adventId, so subBrandId is null when
     * this screen is opened from there.
     */
    private String storeId = "";
    private String subBrandId = "";
    private String storeAdventId = "0";

    private List<AdventSkuModel> adventSkuModels = new ArrayList<>();



    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("临期品采集");
        tvCommit.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        storeAdventId = intent.getStringExtra("adventId");
        subBrandId = intent.getStringExtra("subBrandId");
        Log.e(TAG, "initViews: storeAdventId="+storeAdventId);

        // The adapter starts on the empty adventSkuModels list; rows arrive later through addData
        // in the request callback.
        adapter = new WillExpireSkuDetailsAdapter(adventSkuModels);
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.line_recycle_dp_4)));
        recycleView.setAdapter(adapter);
        adapter.setNewData(adventSkuModels);

    }

    @Override
    protected void initDatas() {
        // Both callbacks dismiss the dialog as their first step, so it closes whatever the
        // outcome.
        loadingDialog.show("正在加载数据");
        getWillExpireSubBrandSkus();
    }

    /**
     * 获取某个品牌下的所有sku
     */
    private void getWillExpireSubBrandSkus() {

        ZillaApi.NormalRestAdapter.create(ProductService.class).getWillExpireSubBrandSkus(storeId,
                subBrandId, storeAdventId, new Callback<CommonModel<AdventSkuListModel>>() {
            @Override
            public void success(CommonModel<AdventSkuListModel> listCommonModel, Response response) {
                loadingDialog.dismiss();
                Log.e(TAG, "success: =" + new Gson().toJson(listCommonModel));
                int t = listCommonModel.getStatus();
                if (200 == t) {
                    adventSkuModels = listCommonModel.getContent().getAdventSkuList();
                    // An empty or missing list shows a toast and leaves the screen empty.
                    if (adventSkuModels != null && adventSkuModels.size() != 0) {
                        adapter.addData(adventSkuModels);
                    } else {
                        Util.toastMsg("SKU数据为空");
                    }

                } else if (403 == t) {
                    // 403 is handled as an expired login. The user is sent to the login screen,
                    // and this screen is finished so back does not return to it.
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();

                } else if (201 == t) {
                    // For 201 the server's own message is shown, 500 shows a generic error text,
                    // and any other status gives no feedback.
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == t) {
                    Util.toastMsg(R.string.background_error);
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                loadingDialog.dismiss();
                Log.e(TAG, "failure: error=" + retrofitError);
                // A network or conversion failure shows the submit-failure text, then hands the
                // error to ZillaApi.dealNetError.
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(retrofitError);
            }
        });

    }

}
