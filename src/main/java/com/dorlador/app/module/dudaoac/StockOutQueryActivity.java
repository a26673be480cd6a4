/*
 * Shows the stores that have out-of-stock items, together with two summary figures. Data is loaded
 * in onResume rather than initDatas, so the list is cleared and fetched again every time the
 * screen comes to the front. getstocks shows a progress dialog and calls the stocks endpoint. On
 * success it fills the adapter, sets the summary texts and resizes the ListView to fit all rows.
 * Tapping a row opens one of two detail screens for that store, depending on the isCount extra.
 */
package com.dorlador.app.module.dudaoac;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.StorelistAdapter;
import com.dorlador.app.module.dudaoac.data.StockOutActivity;
import com.dorlador.app.module.dudaoac.data.StockOutCountActivity;
import com.dorlador.app.module.dudaoac.model.StoreMainModel;
import com.dorlador.app.module.dudaoac.model.StorelistModel;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.UserConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_stock_out_query)
public class StockOutQueryActivity extends BaseActivity {
    private static final String TAG = "StockOutQueryActivity";
    TextView tvTitle;
    ListView listView2;
    TextView cout;
    TextView total;

    private StorelistAdapter storelistAdapter;
    private List<StorelistModel> storelistModelList = new ArrayList<>();
    private ProgressDialog proDia;
    private Context context;
    /**
     * Read once from the launching Intent; it picks StockOutCountActivity over StockOutActivity
     * when a row is tapped.
     */
    private boolean isCount = false;

    @Override
    protected void initViews() {
        context = this;
        isCount = getIntent().getBooleanExtra("isCount", false);
        tvTitle.setText("缺货查询");
        storelistAdapter = new StorelistAdapter(context, storelistModelList);
        listView2.setAdapter(storelistAdapter);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String storeId = storelistModelList.get(position).getStoreId();
                Intent intent;
                if (isCount) {
                    intent = new Intent(context, StockOutCountActivity.class);
                } else {
                    intent = new Intent(context, StockOutActivity.class);
                }
                intent.putExtra("StoreId", storeId);
                startActivity(intent);
            }
        });

    }


    @Override
    protected void initDatas() {

    }


    private void getstocks() {
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        ZillaApi.NormalRestAdapter.create(StoreService.class).getstocks(new Callback<CommonModel<StoreMainModel>>() {
            @Override
            public void success(CommonModel<StoreMainModel> storeMainModelCommonModel, Response response) {
                if (proDia != null)
                    proDia.dismiss();
                // The list is emptied before the status is checked, so a failed or non-200
                // response leaves the list showing nothing.
                storelistModelList.clear();
                storelistAdapter.update(storelistModelList);
                Log.e(TAG, "storeModelCommonModel: =" + new Gson().toJson(storeMainModelCommonModel));
                if (200 == storeMainModelCommonModel.getStatus()) {
                    if (null != storeMainModelCommonModel.getContent()) {
                        StoreMainModel storeMainModel = storeMainModelCommonModel.getContent();
                        // The extra string must split into exactly two parts. For example, "3;15"
                        // puts "3" in cout and "15" in total; any other part count leaves both
                        // views unchanged.
                        String[] strings = storeMainModel.getExtra().split(";");
                        if (strings != null && strings.length == 2) {
                            if (null != cout && null != total) {
                                cout.setText(strings[0]);
                                total.setText(strings[1]);
                            }
                        }
                        storelistModelList.addAll(storeMainModel.getStoreOutOfStocks());
                        storelistAdapter.update(storelistModelList);
                        setListViewHeight(listView2);
                    }
                } else if (storeMainModelCommonModel.getStatus() == 403) {
                    UserConfig.getInstance().clearAutoLogin();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == storeMainModelCommonModel.getStatus()) {
                    Util.toastMsg(storeMainModelCommonModel.getMsg());
                } else if (500 == storeMainModelCommonModel.getStatus()) {
                    Util.toastMsg(storeMainModelCommonModel.getMsg());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null)
                    proDia.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });


    }

    /**
     * Sets the ListView's height to the sum of every row's measured height plus the dividers
     * between rows, so all rows are laid out at once. For example, three rows of 100px with a 2px
     * divider give 300 + 2×2 = 304px.
     */
    public void setListViewHeight(ListView listView) {
        if (listView == null)
            return;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size rather
            // than one limited by the parent.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog left over from an earlier load is dismissed before getstocks creates and shows
        // a new one.
        if (proDia != null)
            proDia.dismiss();
        storelistModelList.clear();
        storelistAdapter.update(storelistModelList);
        getstocks();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so it is not left attached to
        // a destroyed window.
        if (proDia != null)
            proDia.dismiss();
        super.onDestroy();
    }
}
