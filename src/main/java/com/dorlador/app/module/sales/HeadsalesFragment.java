/*
 * Fills a home screen with an announcement list and sales figures from two StoreService requests,
 * and routes taps on six shortcut texts to other screens. initViews attaches an adapter over the
 * shared announModels list; initDatas registers the click targets and then starts both requests,
 * whose replies may arrive in either order. The announcement reply refills that list and stretches
 * the list view to its full content height, and the figures reply writes estimated sales, actual
 * sales and a reach-rate progress value into their views. A 403 status on either reply sends the
 * user to the login screen and finishes the host activity.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.AnnounAdapter;
import com.dorlador.app.module.dudaoac.model.AnnounModel;
import com.dorlador.app.module.dudaoac.model.SalesdataModel;
import com.dorlador.app.module.salesac.work.SubBrandActivity;
import com.dorlador.app.module.salesac.work.WagesActivity;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.ProcessBar.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.fragment_headsales)
public class HeadsalesFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Log tag used for the figures reply.
     */
    private static final String TAG = "HeadsalesFragment";
    /**
     * Assigned by HeadsalesFragment$$ViewInjector, hence package-private; null before injection
     * and after reset.
     */
    LinearLayout sales;
    LinearLayout dudao;
    LinearLayout news_sales;
    LinearLayout work_sales;
    LinearLayout paiban;
    LinearLayout mysales;
    LinearLayout newshost;
    LinearLayout workhost;
    LinearLayout planhost;
    LinearLayout myhost;
    ListView list_home;
    TextView plantv;
    TextView fact_tv;
    TextView fact_wanyuan;
    TextView plan_wanyuan;
    RoundProgressBar roundProgressBar2;
    TextView txtMsg;
    TextView txtSalesPresentation;
    TextView txtStockPresentation;
    TextView txtWages;
    TextView txtLeave;
    TextView txtOverTime;

    private AnnounAdapter announAdapter;
    /**
     * One list instance shared with the adapter; the announcement reply refills it in place.
     */
    private List<AnnounModel> announModels =new ArrayList<AnnounModel>();
    private int AnnouncementId;
    /**
     * Starts as "" and is replaced in initViews with the stored value, which defaults to "" too.
     */
    private String positionTypeCode ="";
    @Override
    protected void initViews() {

        positionTypeCode = SharedPreferenceService.getInstance().get("positionTypeCode","");
        // The adapter receives announModels itself, so it must exist before the announcement reply
        // can fill it.
        announAdapter = new AnnounAdapter(getActivity(),announModels);
        list_home.setAdapter(announAdapter);
        list_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

    }

    @Override
    protected void initDatas() {
        // All six shortcut texts share this fragment as listener; onClick tells them apart by id.
        txtMsg.setOnClickListener(this);
        txtSalesPresentation.setOnClickListener(this);
        txtStockPresentation.setOnClickListener(this);
        txtWages.setOnClickListener(this);
        txtLeave.setOnClickListener(this);
        txtOverTime.setOnClickListener(this);
        // Both requests start without waiting for each other; neither reply depends on the other.
        getpercent();
        gettabs();
    }
    private void gettabs(){
       StoreService   storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        storeService.getannoun( new Callback<CommonModel<List<AnnounModel>>>() {
            @Override
            public void success(CommonModel<List<AnnounModel>>  model, Response response) {
                int status = model.getStatus();
                if (200 == status) {
                    // clear then addAll keeps the same list object the adapter holds, and update
                    // then refreshes it.
                    announModels.clear();
                    announModels.addAll(model.getContent());
                    announAdapter.update(announModels);
                    // Runs after the data changes so the measured height covers the new rows.
                    setListViewHeight(list_home);
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(getContext(), LoginWorkBenchActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });


    }
    private void getpercent() {
        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        storeService.getpercent(new Callback<CommonModel<SalesdataModel>>() {
            @Override
            public void success(CommonModel<SalesdataModel>salesdataModelCommonModel , Response response) {
                int status = salesdataModelCommonModel.getStatus();
                Log.e(TAG, "salesdataModelCommonModel: ="+new Gson().toJson(salesdataModelCommonModel));
                if (200 == status) {
                    // A 200 reply with null content leaves every figure as it was.
                    if (null != salesdataModelCommonModel.getContent()) {

                        SalesdataModel salesdataModel = salesdataModelCommonModel.getContent();
                        Log.e("1243", salesdataModel.toString());
                        //预估业绩
                        if (!TextUtils.isEmpty(salesdataModel.getEstimateSales())) {
                            // "-1" shows "--" and hides the unit label; any other non-empty value
                            // is shown as is with the label visible.
                            if (salesdataModel.getEstimateSales().equals("-1")) {
                                // Views are checked because reset in the view injector may already
                                // have set them to null when the reply arrives.
                                if (plantv != null && plan_wanyuan != null) {
                                    plantv.setText("--");
                                    plan_wanyuan.setVisibility(View.GONE);
                                }
                            } else {
                                if (plantv != null && plan_wanyuan != null) {
                                    //设置绑定实体对象数据
                                    plantv.setText(salesdataModel.getEstimateSales());
                                    plan_wanyuan.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        //实际完成
                        if (!TextUtils.isEmpty(salesdataModel.getActualSales())) {
                            if (salesdataModel.getActualSales().equals("-1")){
                                if (fact_tv != null && fact_wanyuan != null) {
                                    fact_tv.setText("--");
                                    fact_wanyuan.setVisibility(View.GONE);
                                }
                            }else{
                                if (fact_tv != null && salesdataModel != null && !TextUtils.isEmpty(salesdataModel.getActualSales())) {
                                    fact_tv.setText(salesdataModel.getActualSales());
                                    fact_wanyuan.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        //更新完成率
                        if (roundProgressBar2 != null && !TextUtils.isEmpty(salesdataModel.getReachRate())) {
                            String reschRage = salesdataModel.getReachRate();
                            if (reschRage.contains("%")) {
                                String[] s = reschRage.split("%");
                                roundProgressBar2.setProgress(Float.parseFloat(s[0]));
                                Log.e("roundprogress",Float.parseFloat(s[0])+"");
                            }else if(reschRage.equals("-1")){
                                roundProgressBar2.setProgress(0.0f);
                            }
                        }
                    }
                }else if(403 == salesdataModelCommonModel.getStatus()){
                   getActivity().finish();
                    UserConfig userConfig = new UserConfig(getActivity());
                    userConfig.clearAutoLogin();
                    Util.toastMsg("请重新登录！");
                    Intent intent = new Intent(getContext(), LoginWorkBenchActivity.class);
                    startActivity(intent);
                }else if(201 == salesdataModelCommonModel.getStatus()){
                    Util.toastMsg(salesdataModelCommonModel.getMsg());
                }else if(500 == salesdataModelCommonModel.getStatus()){
                    Util.toastMsg(salesdataModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_msg:
                ((TabHost) getActivity().findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_msg");
                break;
            case R.id.txt_sales_presentation:

                Intent intent = new Intent(getActivity(), SubBrandActivity.class);
                // Sales and stock shortcuts open the same SubBrandActivity with the stored
                // StoreId; only the sales one passes isSale true.
                intent.putExtra("isSale",true);
                intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId",""));
                startActivity(intent);
                break;
            case R.id.txt_stock_presentation:
                Intent intent1 = new Intent(getActivity(), SubBrandActivity.class);
                intent1.putExtra("storeId",SharedPreferenceService.getInstance().get("StoreId",""));
                startActivity(intent1);
                break;
            case R.id.txt_wages:
                startActivity(new Intent(getActivity(), WagesActivity.class));
                break;
            case R.id.txt_leave:
                 startActivity(new Intent(getActivity(), VacationActivity.class));
                break;
            case R.id.txt_overTime:
                startActivity(new Intent(getActivity(), OverTimeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Sets the list view's height to the sum of every row's measured height plus one divider
     * between each pair of rows. Example: 3 rows of 100 px and a 2 px divider give 300 + 2 * 2 =
     * 304. An empty adapter gives height 0, since Math.max stops the divider count going negative.
     * A null list or adapter is left untouched; the list view must already have layout params.
     */
    public void setListViewHeight(ListView listView) {
        if (listView != null) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return;
            }

            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
                // Passing null as convertView makes the adapter build a fresh row for each
                // position instead of reusing one.
                View listItem = listAdapter.getView(i, null, listView);
                // measure(0, 0) measures the row with unspecified width and height, so it takes
                // its natural size.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
