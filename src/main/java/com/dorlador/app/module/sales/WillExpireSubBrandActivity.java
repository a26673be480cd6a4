/*
 * A screen that lists the sub-brands of one store and shows each one's collection status, and
 * opens an edit screen for the sub-brand the user taps. Each onResume clears all three lists and
 * calls getSubBrands. That method shows a progress dialog and fetches the sub-brands for the
 * stored user and the store. On success it builds one control id per sub-brand, joins the ids with
 * semicolons and passes them to getSubBrandStatus. That second request pairs status rows with
 * sub-brands, and only then is the adapter created and set on the list. The store, advent id and
 * edit flag come from the launching intent and go unchanged to the edit screen.
 */
package com.dorlador.app.module.sales;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.dudaoac.model.StockstatusModel;
import com.dorlador.app.module.sales.adapter.WillExpireSubAdapter;
import com.dorlador.app.module.salesac.model.SubsalesModel;
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.service.ProductService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_sub_brand)
public class WillExpireSubBrandActivity extends BaseActivity {
    private static final String TAG = "WillExpireSubBrandActivity";
    private static final int CODE_ADD = 1001;

    TextView tvTitle;
    ListView listView;

    /**
     * Sub-brands from the first request. The matching loop in getSubBrandStatus walks this list,
     * so it has to be filled before the status reply arrives.
     */
    private List<SubsalesModel> subBrandModels = new ArrayList<>();
    /**
     * Raw status rows from the second request, kept only for matching against sub-brands.
     */
    private List<StatusTaskModel> statusModels = new ArrayList<>();
    /**
     * Rows the list shows. getSubBrands fills it with placeholder rows (empty ctrl id, not
     * finished), and getSubBrandStatus rebuilds it from matches. When an adapter already exists
     * from an earlier load, the placeholders show briefly.
     */
    private List<StockstatusModel> subBrandStatusModels = new ArrayList<>();
    private WillExpireSubAdapter expireSubAdapter;

    /**
     * Prefix of every control id; getSubBrands shows the full form.
     */
    private String currentEntryId = "CtrlAdventVolume";
    private Context context;
    private ProgressDialog proDialog;

    /**
     * Sent unchanged as the first argument of getSubBrand.
     */
    private String skuType = "800360";
    private String subBrandId = "";
    private String adventId = "";
    private String storeId = "";
    /**
     * Defaults to true when the intent carries no canEdit extra; it is forwarded to the edit
     * screen.
     */
    private boolean canEdit = true;

    @Override
    protected void initViews() {
        // Kept so the anonymous listeners and callbacks can build intents, dialogs and adapters
        // with the activity.
        context = this;

        tvTitle.setText("临期品采集");


        Intent intent = getIntent();
        // storeId is null when the extra is missing, and Java string concatenation then puts the
        // text "null" inside every control id.
        storeId = intent.getStringExtra("storeId");
        adventId = intent.getStringExtra("adventId");
        canEdit = intent.getBooleanExtra("canEdit", true);
        Log.e(TAG, "initViews: adventId=" + adventId);
        Log.e(TAG, "initViews: canEdit=" + canEdit);


        //点击跳转至子品牌临期品编辑
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks can only arrive after getSubBrandStatus has set expireSubAdapter on the
                // list, so the adapter is non-null here.
                StockstatusModel model = expireSubAdapter.getItem(position);
                subBrandId = model.getSubBrandId();
                Intent intent = new Intent(context, WillExpireSkuEditActivity.class);
                intent.putExtra("subBrandId", subBrandId);
                intent.putExtra("adventId", adventId);
                intent.putExtra("storeId", storeId);
                intent.putExtra("canEdit", canEdit);
                // CODE_ADD is the request code, but no result is read. Coming back fires onResume,
                // which reloads everything.
                startActivityForResult(intent, CODE_ADD);
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a dialog left from an earlier load before getSubBrands replaces the field with a
        // new one; otherwise that dialog would stay on screen with nothing referring to it.
        if (proDialog != null)
            proDialog.dismiss();

        // Empties the lists and redraws an existing adapter so stale rows disappear before the
        // reload.
        statusModels.clear();
        subBrandModels.clear();
        subBrandStatusModels.clear();
        if (expireSubAdapter != null)
            expireSubAdapter.notifyDataSetChanged();

        getSubBrands();
    }


    private void getSubBrands() {
        proDialog = new ProgressDialog(context);
        proDialog.setTitle("正在加载数据");
        proDialog.setMessage(getString(R.string.pleasewait));
        proDialog.onStart();
        // Touching outside the dialog does not close it; the request callbacks dismiss it.
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();


        //品牌
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // An empty string is sent when no promoter user id is stored.
        String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");

        productService.getSubBrand(skuType, userId, storeId, true, new Callback<CommonModel<List<SubsalesModel>>>() {
            @Override
            public void success(CommonModel<List<SubsalesModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrand: listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                // Any status other than 200 closes the dialog here. On 200 it stays open until
                // getSubBrandStatus answers, unless the content is empty.
                if (200 != status && proDialog != null)
                    proDialog.dismiss();
                subBrandModels.clear();
                subBrandStatusModels.clear();
                if (200 == status) {
                    // With null or empty content the dialog closes, a toast is shown, no status
                    // request is made, and the lists stay empty.
                    if (listCommonModel.getContent() == null || listCommonModel.getContent().size() == 0) {
                        if (proDialog != null)
                            proDialog.dismiss();
                        Util.toastMsg("暂无数据");
                    } else {
                        subBrandModels.addAll(listCommonModel.getContent());
                        String currentEntry = "";
                        for (int i = 0; i < subBrandModels.size(); i++) {
                            SubsalesModel model = subBrandModels.get(i);
                            String subBrandId = model.getSubBrandId();
                            // Example: with store "S1" and sub-brands "A" and "B", currentEntry
                            // becomes ";CtrlAdventVolume_S1_A;CtrlAdventVolume_S1_B".
                            String ctrlId = currentEntryId + "_" + storeId + "_" + subBrandId;
                            currentEntry += ";" + ctrlId;
                            StockstatusModel stockstatusModel = new StockstatusModel(model.getSubBrandId(), model.getSubBrandName(), "", false, "");
                            subBrandStatusModels.add(stockstatusModel);
                        }
                        // currentEntry is non-empty whenever one or more sub-brands exist, because
                        // each adds a semicolon and an id. substring(1) drops the leading
                        // semicolon.
                        if (!TextUtils.isEmpty(currentEntry)) {
                            Log.e(TAG, "success: currentEntry.substring(1)=" + currentEntry.substring(1));
                            getSubBrandStatus(currentEntry.substring(1));
                        }
                    }
                } else if (403 == status) {
                    // On 403 the user is told to log in again, the login screen opens, and this
                    // screen closes.
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    // For 201 and 500 the server's message is shown; any other status only closes
                    // the dialog.
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
                // On a first load the adapter is still null, so nothing is drawn until the status
                // reply builds it.
                if (expireSubAdapter != null)
                    expireSubAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                // The dialog is not dismissed once the activity is finishing; the error itself is
                // handled by ZillaApi.dealNetError.
                if (null != proDialog && !isFinishing())
                    proDialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


    //checkList状态
    private void getSubBrandStatus(String currentEntry) {
        LoginService loginService = ZillaApi.NormalRestAdapter.create(LoginService.class);
        loginService.sastatus(currentEntry, new Callback<CommonModel<List<StatusTaskModel>>>() {
            @Override
            public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrandStatus: listCommonModel=" + new Gson().toJson(listCommonModel));
                // The dialog closes on any status reply, which ends the loading started in
                // getSubBrands.
                if (null != proDialog && !isFinishing())
                    proDialog.dismiss();

                statusModels.clear();
                // Drops the placeholder rows; the list is rebuilt below from matched pairs only.
                subBrandStatusModels.clear();
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    statusModels.addAll(listCommonModel.getContent());
                    // Rows come out in sub-brand order, and a sub-brand with no matching status
                    // row is left out of the list. The work is sub-brands times status rows.
                    for (int i = 0; i < subBrandModels.size(); i++) {
                        SubsalesModel subSalesModel = subBrandModels.get(i);
                        for (int j = 0; j < statusModels.size(); j++) {
                            StatusTaskModel statusTaskModel = statusModels.get(j);
                            // Matching compares the full ctrl id. A sub-brand gets one entry per
                            // status row whose id equals the ctrl id built for it.
                            if ((currentEntryId + "_" + storeId + "_" + subSalesModel.getSubBrandId()).equals(statusTaskModel.getCtrlId())) {
                                StockstatusModel stockstatusModel = new StockstatusModel(subSalesModel.getSubBrandId(),
                                        subSalesModel.getSubBrandName(), statusTaskModel.getCtrlId(), statusTaskModel.getFinished(), statusTaskModel.getComment());
                                subBrandStatusModels.add(stockstatusModel);
                            }
                        }
                    }
                    Log.e(TAG, "success: subBrandStatusModels=" + subBrandStatusModels.size());
                    // A new adapter is built on every successful status reply and replaces any
                    // earlier one. It shares subBrandStatusModels, so the clears in onResume and
                    // getSubBrands reach it.
                    expireSubAdapter = new WillExpireSubAdapter(context, subBrandStatusModels);
                    listView.setAdapter(expireSubAdapter);

                } else if (403 == status) {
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
                // On failure the list keeps whatever the first request left, which may be the
                // placeholder rows.
                if (null != proDialog && !isFinishing())
                    proDialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
