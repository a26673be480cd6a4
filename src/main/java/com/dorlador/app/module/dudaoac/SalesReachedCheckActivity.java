/*
 * Shows a month's sales-reached check results as either a per-store list or a per-salesperson
 * list, and lets the user change the figure type, the month and which list is shown. The filters
 * live in the fields dataType, dataDate, checkType and userId. Every change writes those fields
 * and then calls getSalesReachedCheckData, whether it comes from the type dialog, the month
 * picker, the two tab text views or a result from the brand screen. That method sends the fields
 * to SalesService and puts the reply into the matching adapter. Tapping a row opens
 * SalesReachedCheckBrandActivity with the current filters, and the filters it returns replace
 * these before a reload.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.SalesReachedStoreAdapter;
import com.dorlador.app.module.dudaoac.Adapter.SalesReachedUserAdapter;
import com.dorlador.app.module.dudaoac.model.SalesReachedItemModel;
import com.dorlador.app.module.sales.ShowTypeDialog;
import com.dorlador.app.module.sales.service.SalesService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * 销量达成核查页面
 */
@InjectLayout(R.layout.activity_sales_reached_check)
public class SalesReachedCheckActivity extends BaseActivity implements OnDateSetListener {

    private static final String TAG = SalesReachedCheckActivity.class.getSimpleName();

    /**
     * The seven view fields are package-visible because the generated view injector assigns them
     * and routes taps on the four filter text views to onClick.
     */
    TextView txtTitle;

    TextView txtDataType;

    TextView txtDataDate;

    TextView txtDataStore;

    TextView txtDataUser;

    RecyclerView recyclerViewStore;

    RecyclerView recyclerViewUser;

    /**
     * Shown at the start of every load and dismissed in both the success and the failure callback.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    private Context context;

    private List<SalesReachedItemModel> modelsStore;
    private List<SalesReachedItemModel> modelsUser;

    private SalesReachedStoreAdapter adapterStore;
    private SalesReachedUserAdapter adapterUser;

    /**
     * Labels offered by the type dialog; showSelectTypeDialog maps the chosen label back to a
     * dataType code by its text, not by its index.
     */
    private List<String> typeNames = new ArrayList<>();

    private String dataType = "2";      // 1-销售量 2-销售额
    /**
     * Month precision only: the request appends "/01" to this format, so the day sent is always
     * the first of the chosen month.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM");
    private String dataDate = "";
    /**
     * Read from the launching intent's "userId" extra in initViews and sent unchanged with every
     * request.
     */
    private String userId = "";
    /**
     * Decides which list a reply fills: "2" replaces the store list, and any other value replaces
     * the user list.
     */
    private String checkType = "2";            // 核查类型 2-门店核查 1-业务员核查

    @Override
    protected void initViews() {
        context = this;

        txtTitle.setText("销量达成核查");

        userId = getIntent().getStringExtra("userId");

        modelsStore = new ArrayList<>();

        // The date text starts at the current month, so the first load in initDatas asks for the
        // current month.
        dataDate = sf.format(new Date());

        txtDataDate.setText(dataDate);

        adapterStore = new SalesReachedStoreAdapter(modelsStore);
        recyclerViewStore.setAdapter(adapterStore);
        recyclerViewStore.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewStore.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL,
                getResources().getDrawable(R.drawable.recy_drawable)));
        // Both item listeners read the tapped row from adapter.getData(), which is the list last
        // given to setNewData. They start the brand screen with request code 1001 so that
        // onActivityResult can pick up filter changes made there.
        recyclerViewStore.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SalesReachedItemModel model = (SalesReachedItemModel) adapter.getData().get(position);
                Intent intent = new Intent(context, SalesReachedCheckBrandActivity.class);
                intent.putExtra("dataType",dataType);
                intent.putExtra("dataDate",dataDate);
                intent.putExtra("storeId",model.getStoreId());
                intent.putExtra("storeName",model.getStoreName());
                // Store rows send the store fields plus isStore. User rows below also send userId
                // and userName and leave isStore out.
                intent.putExtra("isSupervisor",true);       // 区域主管
                intent.putExtra("isStore",true);
                startActivityForResult(intent,1001);
            }
        });

        adapterUser = new SalesReachedUserAdapter(modelsUser);
        recyclerViewUser.setAdapter(adapterUser);
        recyclerViewUser.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewUser.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL,
                getResources().getDrawable(R.drawable.recy_drawable)));
        recyclerViewUser.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SalesReachedItemModel model = (SalesReachedItemModel) adapter.getData().get(position);
                Intent intent = new Intent(context, SalesReachedCheckBrandActivity.class);
                intent.putExtra("dataType",dataType);
                intent.putExtra("dataDate",dataDate);
                intent.putExtra("storeId",model.getStoreId());
                intent.putExtra("storeName",model.getStoreName());
                intent.putExtra("userId",model.getUserId());
                intent.putExtra("userName",model.getUserName());
                intent.putExtra("isSupervisor",true);
                startActivityForResult(intent,1001);
            }
        });
    }

    @Override
    protected void initDatas() {
        typeNames.add("销售额");
        typeNames.add("销售量");

        // The first load uses the defaults: type "2", the current month and check type "2".
        getSalesReachedCheckData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: resultCode="+resultCode );
        // Acts only on a brand-screen result that came back with RESULT_OK and data. A plain back
        // press returns RESULT_CANCELED, which leaves the filters and lists unchanged.
        if(requestCode == 1001 && resultCode == RESULT_OK && data != null){
            dataType = data.getStringExtra("dataType");
            dataDate = data.getStringExtra("dataDate");
            txtDataDate.setText(dataDate);

            // A code other than "1" or "2" leaves the type text as it was, but that code is still
            // sent with the reload.
            if(dataType.equals("1")){
                txtDataType.setText("销售量");
            }else if(dataType.equals("2")){
                txtDataType.setText("销售额");
            }
            getSalesReachedCheckData();
        }
    }

    /**
     * Called by the view injector for the four filter text views. The two tab cases switch the
     * highlight colour and the visible list before setting checkType, so the reload's reply fills
     * the list now shown.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_sales_reached_type:
                showSelectTypeDialog();
                break;

            case R.id.txt_sales_reached_date:
                showSelectDateDialog();
                break;

            case R.id.txt_sales_reached_store:
                txtDataStore.setTextColor(getResources().getColor(R.color.kcred));
                txtDataUser.setTextColor(Color.GRAY);
                recyclerViewStore.setVisibility(View.VISIBLE);
                recyclerViewUser.setVisibility(View.GONE);
                checkType = "2";
                getSalesReachedCheckData();
                break;

            case R.id.txt_sales_reached_user:
                txtDataStore.setTextColor(Color.GRAY);
                txtDataUser.setTextColor(getResources().getColor(R.color.kcred));
                recyclerViewStore.setVisibility(View.GONE);
                recyclerViewUser.setVisibility(View.VISIBLE);
                checkType = "1";
                getSalesReachedCheckData();
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picker offers only year and month, so formatting with sf drops the day and time; any
        // millisecond value within a month gives that month's "yyyy/MM" string.
        Date date = new Date(millseconds);
        dataDate = sf.format(date);
        Log.e(TAG, "onDateSet: dataDate="+dataDate );
        txtDataDate.setText(dataDate);
        getSalesReachedCheckData();
    }

    /**
     * 获取销量达成核查数据
     */
    private void getSalesReachedCheckData() {
        loadingDialog.show("正在加载数据");

        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        // A tab tap can set checkType again before this reply arrives. The callback reads this
        // final copy, which an anonymous class can capture.
        final String requestCheckType = checkType;
        // The date argument is the chosen month with "/01" added, so "yyyy/MM" becomes
        // "yyyy/MM/01".
        service.getSalesReachedCheckData(userId, dataType, checkType, dataDate + "/01", new Callback<CommonModel<List<SalesReachedItemModel>>>() {

            @Override
            public void success(CommonModel<List<SalesReachedItemModel>> result, Response response) {
                // Dismissed first so that the dialog closes for every status, including the ones
                // not handled below.
                loadingDialog.dismiss();
                int status = result.getStatus();
                if (200 == status) {
                    // Which list gets replaced depends on checkType when the request was sent.
                    if (requestCheckType.equals("2")) {
                        modelsStore = result.getContent();

                        // An empty or null reply only adds a toast; the reply is still passed to
                        // setNewData afterwards.
                        if (modelsStore == null || modelsStore.size() == 0) {
                            Toast.makeText(context, "数据为空", Toast.LENGTH_SHORT).show();
                        }
                        adapterStore.setNewData(modelsStore);
                    } else {
                        modelsUser = result.getContent();

                        if (modelsUser == null || modelsUser.size() == 0) {
                            Toast.makeText(context, "数据为空", Toast.LENGTH_SHORT).show();
                        }
                        adapterUser.setNewData(modelsUser);
                    }
                } else if (403 == status) {
                    // Status 403 sends the user to the login screen and finishes this activity, so
                    // back does not return here.
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    // Statuses 201 and 500 only show the server message. Any other status besides
                    // 200 and 403 leaves the lists as they were and shows nothing.
                    Util.toastMsg(result.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(result.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError e) {
                // On a transport failure the lists keep their previous contents. The dialog is
                // closed and the error is passed to ZillaApi.dealNetError.
                loadingDialog.dismiss();
                ZillaApi.dealNetError(e);
                e.printStackTrace();
            }
        });
    }

    /**
     * 显示选择类别的对话框
     */
    private void showSelectTypeDialog() {
        ShowTypeDialog dialog = new ShowTypeDialog(this, "选择类别", false, 18);
        dialog.showDialog(typeNames);
        dialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int which, String content) {
                // The chosen label is shown as it is. A label other than the two known ones leaves
                // dataType unchanged but still triggers a reload.
                txtDataType.setText(content);
                if(content.equals("销售量")){
                    dataType = "1";
                }else if(content.equals("销售额")){
                    dataType = "2";
                }
                getSalesReachedCheckData();
            }
        });
    }

    /**
     * 显示选择时间的对话框
     */
    private void showSelectDateDialog() {
        // setCallBack(this) makes this activity the OnDateSetListener, so confirming the picker
        // ends in onDateSet.
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 365 * 24 * 60 * 60 * 1000L)
                .setMaxMillseconds(System.currentTimeMillis() + 365 * 24 * 60 * 60 * 1000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14);
        TimePickerDialog pickerDialog = builder.build();
        pickerDialog.show(getSupportFragmentManager(), "all");
    }
}
