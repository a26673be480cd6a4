/*
 * Shows the goods that can be bought with points and exchanges one after the user confirms.
 * initViews reads the user id and point balance from the launching intent, shows the balance and
 * builds the adapter over an empty list; initDatas then fetches the goods for that user and swaps
 * them into the adapter. Tapping a row compares the goods' point cost with the balance, and only
 * an affordable row opens a confirmation dialog that leads to integralExchangeGoods. A successful
 * exchange returns RESULT_OK to the caller and closes the screen.
 */
package com.dorlador.app.module.sales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.adapter.IntegralExchangeGoodsAdapter;
import com.dorlador.app.module.sales.model.IntegralExchangeGoodsModel;
import com.dorlador.app.module.sales.service.SalesService;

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

@InjectLayout(R.layout.activity_integral_exchange)
public class IntegralExchangeActivity extends BaseActivity {
    private static final String TAG = "IntegralExchangeActivity";
    TextView tvTitle;
    RecyclerView recyclerView;
    TextView tvIntegralTotal;
    @LifeCircleInject
    LoadingDialog dialog;

    private IntegralExchangeGoodsAdapter adapter;

    private Context context;
    /**
     * Both defaults are overwritten in initViews by getStringExtra, which yields null for an
     * absent extra, so the empty strings last only until the screen is built.
     */
    private String userId = "";
    private String integral = "";
    /**
     * Empty list handed to the adapter at creation; server results go to setNewData as a separate
     * list rather than being added to this one.
     */
    private List<IntegralExchangeGoodsModel> models = new ArrayList<>();

    @Override
    protected void initViews() {

        context = this;
        tvTitle.setText("我的积分");
        userId = getIntent().getStringExtra("userId");
        integral = getIntent().getStringExtra("integral");
        tvIntegralTotal.setText(integral);
        // Integer.parseInt requires the integral extra to be a decimal integer string; a missing
        // or non-numeric value throws NumberFormatException while the screen is built.
        adapter = new IntegralExchangeGoodsAdapter(models, Integer.parseInt(integral));

        //点击消息回调
        adapter.setViewOnClickListener(new IntegralExchangeGoodsAdapter.OnViewClickListener() {
            @Override
            public void onViewClickListener(IntegralExchangeGoodsModel model) {
                // The balance is re-parsed from the string on each tap; with integral "120" and a
                // cost of 150, temp < 150, so only the shortage toast shows and no request is
                // sent.
                int temp = Integer.parseInt(integral);
                if (temp < model.getPoint()) {
                    Util.toastMsg("积分不足，不可兑换，请攒够积分再来兑换哟");
                } else {
                    new AlertDialog.Builder(context)
                            .setTitle("温馨提醒")
                            .setMessage("确认兑换此商品吗？")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The goods id is sent as a string; the dialog closes right
                                    // after the request is queued, and the outcome arrives later
                                    // through the callback.
                                    integralExchangeGoods(String.valueOf(model.getId()));
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create()
                            .show();
                }
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, getResources().getDrawable(R.drawable.line_recycle_huse)));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(models);
    }

    @Override
    protected void initDatas() {

        getIntegralExchangeGoods();
    }


    private void getIntegralExchangeGoods() {
        // A new service proxy is created from the shared rest adapter on each call; the callback
        // below handles both outcomes.
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.getExchangeGoodsData(userId, new Callback<CommonModel<List<IntegralExchangeGoodsModel>>>() {
            @Override
            public void success(CommonModel<List<IntegralExchangeGoodsModel>> commModel, Response response) {
                Log.e(TAG, "getIntegralData success: =" + new Gson().toJson(commModel));
                dialog.dismiss();
                // Only status 200 counts as success; any other status shows the server's message.
                // A null or empty list keeps the adapter's current rows and only shows a toast.
                if (200 == commModel.getStatus()) {
                    List<IntegralExchangeGoodsModel> list = commModel.getContent();
                    if (list == null || list.isEmpty()) {
                        Util.toastMsg("暂无数据");
                        return;
                    }
                    //刷新
                    adapter.setNewData(list);
                } else {
                    Util.toastMsg(commModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                dialog.dismiss();
                ZillaApi.dealNetError(retrofitError);
                Log.e(TAG, "failure: error=" + retrofitError);
            }
        });
    }

    private void integralExchangeGoods(String goodsId) {
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.exchangeGoods(userId, goodsId, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commModel, Response response) {
                Log.e(TAG, "getIntegralData success: =" + new Gson().toJson(commModel));
                dialog.dismiss();
                if (200 == commModel.getStatus()) {
                    Util.toastMsg("兑换成功");
                    // RESULT_OK is the value IntegralManagerActivity checks before reloading its
                    // balance; on a non-200 status the screen stays open so the user can try
                    // again.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Util.toastMsg(commModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                dialog.dismiss();
                ZillaApi.dealNetError(retrofitError);
                Log.e(TAG, "failure: error=" + retrofitError);
            }
        });
    }
}
