/*
 * Lets the user enter single-item sales rows in a ListView and submit them, or edit one record
 * passed in the intent. Each row has an SKU, a price, a unique code and a remark. initViews reads
 * the intent extras and registers on the event bus. initDatas either adds a blank row or shows the
 * passed record, then fetches the store's SKU list. A tap on a row's SKU field arrives as a bus
 * event and opens a dialog of SKU short names, and the picked name is written into that field. On
 * commit, rows are read back from the list's child views, and names are matched to GUIDs from the
 * fetched SKUs. The rows are then sent as a JSON batch for a new entry or as a single update for
 * an edit.
 */
package com.dorlador.app.module.dudaoac;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.JsonUtil;
import com.dorlador.app.Util.ShowSkuDialog;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.SalesAdapter;
import com.dorlador.app.module.dudaoac.model.SalesModel;
import com.dorlador.app.module.dudaoac.model.SkuModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.BusProvider;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_sales_commit)
public class SalesCommitActivity extends BaseActivity implements ShowSkuDialog.dialogOnClickListener {
    private static final String TAG = "SalesCommitActivity";

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;

    @InjectView(R.id.listSales)
    ListView listSales;//单品销量列表

    @InjectView(R.id.btnAdd)
    Button btnAdd;//添加销量上报

    private SalesAdapter adapter;

    /**
     * The record being edited. It is null for a new entry, and that choice decides between commit
     * and updateSingle and whether btnAdd stays visible.
     */
    private SalesModel salesModel;
    /**
     * Replaced with a new list on every call to add or getSkuModels, so it only holds the latest
     * read of the rows.
     */
    private List<SalesModel> salesModels;

    /**
     * Stays true when the intent carries no "canEdit" extra, as when the list screen's toolbar
     * button starts this screen.
     */
    private boolean canEdit = true;
    private ProgressDialog proDia;

    private ShowSkuDialog skuDialog;//弹出框

    /**
     * SKU short names shown in the dialog. The list is empty until getSingleSkuData succeeds, so
     * an earlier tap opens an empty dialog.
     */
    private List<String> skuList;
    private String storeId;

    //-------------网络获取的数据-----
    private List<SkuModel> skuModels;//sku数据


    /**
     * The SKU field of the row last tapped, set in skuOnClick so that dialogOnClickListener writes
     * the pick into that row.
     */
    private TextView tvSkuName;

    @Override
    protected void initViews() {
        tvCommit.setText("提交");
        tvTitle.setText("单品销量提报");
        // Null when no "salesModel" extra was sent, which marks a new entry.
        salesModel = (SalesModel) getIntent().getSerializableExtra("salesModel");
        canEdit = getIntent().getBooleanExtra("canEdit", true);
        storeId = getIntent().getStringExtra("storeId");
        Log.e(TAG, "initViews: storeId=" + storeId);
        Log.e(TAG, "initViews: canEdit=" + canEdit);
        skuDialog = new ShowSkuDialog(this);//初始化skuDialog
        // Picks made in the dialog come back through dialogOnClickListener on this activity.
        skuDialog.setDialogOnClickListener(this);

        skuList = new ArrayList<>();//初始化sku数据

        //注册event
        BusProvider.getInstance().register(this);

        //显示控件
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the commit text's space in the toolbar, whereas GONE would not.
            tvCommit.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initDatas() {

        adapter = new SalesAdapter(this, canEdit);
        listSales.setAdapter(adapter);
        // A new entry starts with one blank row. An existing record hides the add button, so only
        // that single row can be edited.
        if (salesModel == null) {
            add();
        } else {
            btnAdd.setVisibility(View.GONE);
            setValue();
        }
        //网络获取sku数据
        getSingleSkuData();


    }

    /**
     * Wraps the one passed record in a list, because adapter.update takes a list.
     */
    public void setValue() {
        List<SalesModel> datas = new ArrayList<>();
        datas.add(salesModel);
        adapter.update(datas);
    }

    /**
     * Rebuilds the row list from what is typed in the list's rows so that adapter.update keeps
     * the entries, then appends one blank row. On the first call the list has no children yet, so
     * the loop is skipped. Later calls read skuModels, which only a successful getSingleSkuData
     * sets.
     */
    public void add() {
        salesModels = new ArrayList<>();

        for (int i = 0; i < listSales.getChildCount(); i++) {
            SalesModel model = new SalesModel();
            View commitView = listSales.getChildAt(i);
            TextView tvSkuName = (TextView) ViewHolderUtil.find(commitView, R.id.tvSkuName);
            EditText editPrice = (EditText) ViewHolderUtil.find(commitView, R.id.editPrice);
            EditText editImei = (EditText) ViewHolderUtil.find(commitView, R.id.editImei);
            EditText editRemark = (EditText) ViewHolderUtil.find(commitView, R.id.editRemark);
            //设置SkuGuid
            for (int j = 0; skuModels != null && j < skuModels.size(); j++) {
                // Matches on the short name. If several SKUs share a name, the last match's GUID
                // wins. With no match, or before the SKU list has loaded, the GUID stays unset.
                if (tvSkuName.getText().toString().trim().equals(skuModels.get(j).getSkuShortName())) {
                    model.setSkuGUid(skuModels.get(j).getSkuGuid());
                }
            }

            model.setSkuName(tvSkuName.getText().toString().trim());
            model.setPrice(editPrice.getText().toString().trim());
            model.setProducet_Code(editImei.getText().toString().trim());
            model.setRemark(editRemark.getText().toString().trim());
            salesModels.add(model);

        }
        SalesModel model = new SalesModel();
        salesModels.add(model);
        adapter.update(salesModels);
    }

    @OnClick({R.id.btnAdd, R.id.toolbar_tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd://添加销量
                add();//更新列表
                break;
            case R.id.toolbar_tv_commit://提交销量
                // A new dialog is made on each press and cannot be closed by an outside touch.
                // Every outcome of commit and updateSingle dismisses it.
                proDia = new ProgressDialog(this);
                proDia.setTitle("正在提交数据");
                proDia.setMessage(getString(R.string.pleasewait));
                proDia.onStart();
                proDia.setCanceledOnTouchOutside(false);
                proDia.show();

                //salesModel为空表示新增提交，否则更新之前的数据
                if (salesModel == null) {
                    //提交数据
                    commit();
                } else {
                    //更新
                    updateSingle();
                }

                break;
        }
    }

    /**
     * Builds one SalesModel per child view of the list, in child order, from the trimmed text of
     * its four fields. The list's rows are never read from the adapter.
     */
    public List<SalesModel> getSkuModels() {

        salesModels = new ArrayList<>();

        for (int i = 0; i < listSales.getChildCount(); i++) {
            SalesModel model = new SalesModel();
            View commitView = listSales.getChildAt(i);
            TextView tvSkuName = (TextView) ViewHolderUtil.find(commitView, R.id.tvSkuName);
            EditText editPrice = (EditText) ViewHolderUtil.find(commitView, R.id.editPrice);
            EditText editImei = (EditText) ViewHolderUtil.find(commitView, R.id.editImei);
            EditText editRemark = (EditText) ViewHolderUtil.find(commitView, R.id.editRemark);
            //设置SkuGuid
            for (int j = 0; skuModels != null && j < skuModels.size(); j++) {
                if (tvSkuName.getText().toString().trim().equals(skuModels.get(j).getSkuShortName())) {
                    model.setSkuGUid(skuModels.get(j).getSkuGuid());
                }
            }

            model.setSkuName(tvSkuName.getText().toString().trim());
            model.setPrice(editPrice.getText().toString().trim());
            model.setProducet_Code(editImei.getText().toString().trim());
            model.setRemark(editRemark.getText().toString().trim());
            salesModels.add(model);

        }
        return salesModels;

    }

    //检验输入
    private boolean checkInput() {
        for (int i = 0; i < listSales.getChildCount(); i++) {
            View commitView = listSales.getChildAt(i);
            TextView tvSkuName = (TextView) ViewHolderUtil.find(commitView, R.id.tvSkuName);
            EditText editPrice = (EditText) ViewHolderUtil.find(commitView, R.id.editPrice);
            EditText editImei = (EditText) ViewHolderUtil.find(commitView, R.id.editImei);
            EditText editRemark = (EditText) ViewHolderUtil.find(commitView, R.id.editRemark);
            if (tvSkuName.getText().toString().trim().equals("请选择")) {
                Util.toastMsg("请选择正确的SKU");
                return false;
            } else if (TextUtils.isEmpty(editPrice.getText().toString().trim())) {
                Util.toastMsg("请输入价格");
                return false;
            } else if (TextUtils.isEmpty(editImei.getText().toString().trim())) {
                Util.toastMsg("请输入唯一码");
                return false;
            } else if (TextUtils.isEmpty(editRemark.getText().toString().trim())) {
                Util.toastMsg("请填写备注信息");
                return false;
            }

        }
        return true;
    }


    //更新数据
    public void updateSingle() {
        // Dismissing the dialog here stops a failed check from leaving the screen blocked behind
        // the progress dialog.
        if (!checkInput()) {
            if (proDia != null) {
                proDia.dismiss();
            }
            return;
        }
        List<SalesModel> models = getSkuModels();
        // Edit mode shows a single row, so only the first row's values are sent.
        SalesModel salesModel = models.get(0);
        ZillaApi.NormalRestAdapter.create(Service.class)
                .updateSingleSaleVolume(this.salesModel.getId(), salesModel.getSkuGUid(), salesModel.getPrice(), salesModel.getProducet_Code(), salesModel.getRemark(), new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        // Success is judged by the status in the response body, not by the HTTP
                        // response. On 200 the screen closes, and the list screen reloads in its
                        // onResume.
                        if (200 == commonModel.getStatus()) {
                            finish();
                        } else {
                            Util.toastMsg(commonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        // Failure handling for the network error is handed to
                        // ZillaApi.dealNetError.
                        ZillaApi.dealNetError(error);
                    }
                });
    }

    //提交数据
    public void commit() {
        Service service = ZillaApi.NormalRestAdapter.create(Service.class);
        // The rows are read and serialized before checkInput runs. The JSON is only used once the
        // check passes.
        String skuModelsJson = JsonUtil.objetcToJson(getSkuModels());
        Log.e(TAG, "commit: json=" + skuModelsJson);
        // Falls back to an empty string when no promoter id has been stored.
        String PromoterUserId = SharedPreferenceService.getInstance().get("PromoterUserId", "");

        if (checkInput()) {
            service.addSingleSaleVolume(PromoterUserId, storeId, skuModelsJson, new Callback<CommonModel>() {
                @Override
                public void success(CommonModel commonModel, Response response) {
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                    if (200 == commonModel.getStatus()) {
                        finish();
                    } else {
                        Util.toastMsg(commonModel.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                    ZillaApi.dealNetError(error);
                }
            });
        } else {
            if (proDia != null) {
                proDia.dismiss();
            }

        }

    }


    //获取单品销量提交页面数据
    private void getSingleSkuData() {
        // Loads the store's SKUs into skuModels for GUID matching and into skuList for the dialog.
        Log.e(TAG, "getSingleSkuData: storeId=" + storeId);
        ZillaApi.NormalRestAdapter.create(Service.class)
                .querySingleSkuList(storeId, new Callback<CommonModel<List<SkuModel>>>() {
                    @Override
                    public void success(CommonModel<List<SkuModel>> skuModelCommonModel, Response response) {
                        if (200 == skuModelCommonModel.getStatus()) {
                            Log.e(TAG, "success: skuModelCommonModel=" + new Gson().toJson(skuModelCommonModel));
                            skuModels = skuModelCommonModel.getContent();
                            // Cleared before refilling, so a repeated load does not duplicate
                            // names in the dialog.
                            skuList.clear();//清空sku列表数据
                            for (SkuModel skuModel : skuModels) {
                                skuList.add(skuModel.getSkuShortName());
                            }
                        } else {
                            // On a non-200 status, skuModels keeps its earlier value, which is
                            // null on the first load, so no GUIDs get matched.
                            Util.toastMsg(skuModelCommonModel.getMsg());
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ZillaApi.dealNetError(error);
                    }
                });
    }

    //选择SKU
    @Subscribe
    public void skuOnClick(View view) {
        tvSkuName = (TextView) view;
        skuDialog.showDialog(skuList);
    }

    //解除订阅事件
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews, so the bus no longer delivers events to a
        // destroyed activity.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void dialogOnClickListener(int position, String clickString) {
        tvSkuName.setText(clickString);

    }
}
