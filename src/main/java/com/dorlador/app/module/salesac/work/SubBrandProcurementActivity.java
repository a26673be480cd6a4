/*
 * Shows the sub-brands a promoter can report purchases for in one store, and opens a report screen
 * for the tapped one. initDatas clears the three lists and calls getSubBrands, which loads
 * sub-brands for a fixed SKU type and user. In edit mode each sub-brand becomes an empty-status
 * row at once. In read-only mode their status keys are joined and sent to getSubBrandStatus, which
 * keeps only sub-brands whose matching status is finished. A tap opens the details screen when a
 * procurement list id was passed, and otherwise opens the editable report screen for a result. One
 * progress dialog field is shared by both requests.
 */
package com.dorlador.app.module.salesac.work;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.dudaoac.model.StockstatusModel;
import com.dorlador.app.module.salesac.Adapter.ProcurementSubAdapter;
import com.dorlador.app.module.salesac.model.SubsalesModel;
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;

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
public class SubBrandProcurementActivity extends BaseActivity {
    private static final String TAG = SubBrandProcurementActivity.class.getSimpleName();
    /**
     * Request code for the report screen; only this code together with RESULT_OK closes this
     * screen in onActivityResult.
     */
    private static final int CODE_ADD = 1001;
    private Context context;
    TextView tvTitle;
    /**
     * Raw sub-brands from the last response; getSubBrandStatus reads them again to build its rows.
     */
    private List<SubsalesModel> subsalesModels = new ArrayList<>();
    /**
     * The rows actually handed to the adapter, rebuilt by whichever request finishes the load.
     */
    private List<StockstatusModel> datalist = new ArrayList<>();
    private List<StatusTaskModel> statustaskModellist = new ArrayList<>();
    /**
     * Prefix of every status key built in getSubBrands and matched in getSubBrandStatus.
     */
    private String currentEntryId = "CtrlProcurement";
    ProcurementSubAdapter subsalesAdapter;
    ListView listView;
    /**
     * Fixed SKU type sent with every sub-brand request.
     */
    private String skuType = "800310";
    private String subBrandId = "";
    private String storeId = "";
    /**
     * Last part of each read-only status key, so only statuses recorded under this value match.
     */
    private String postData;
    private ProgressDialog proDia;
    // 进货管理列表Id
    private String procurementListId;
	/**
	 * Defaults to true when the extra is absent; it selects the key format, the adapter mode and
	 * whether the status request is made.
	 */
	private boolean canEdit = true;


    @Override
    protected void initViews() {
        context = this;
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        postData = intent.getStringExtra("postData");
        canEdit = intent.getBooleanExtra("canEdit", true);
        procurementListId = intent.getStringExtra("procurementListId");
        tvTitle.setText("进货管理");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list given to the current adapter, so the tapped row's
                // sub-brand id is remembered in the field.
                StockstatusModel stockstatusModel = (StockstatusModel) subsalesAdapter.getItem(position);
                subBrandId = stockstatusModel.getSubBrandId();

                // A non-empty list id opens the existing report for viewing; a null or empty one
                // opens a new editable report.
                if (procurementListId != null && !procurementListId.isEmpty()) {
                    Intent intent = new Intent(context, ProcurementReportDetailsActivity.class);
                    intent.putExtra("subBrandId", subBrandId);
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("procurementListId", procurementListId);
                    startActivity(intent);
                } else {	                Intent intent = new Intent(context, ProcurementReportActivity.class);
                    intent.putExtra("subBrandId", subBrandId);
                    intent.putExtra("storeId", storeId);
					intent.putExtra("canEdit",canEdit);
                    // Started for a result so that an OK result from the report screen also
                    // finishes this screen.
                    startActivityForResult(intent, CODE_ADD);
                }

            }
        });
    }


    @Override
    protected void initDatas() {
        // Closes a dialog left from an earlier load and empties every list before reloading, so
        // rows are not duplicated.
        if (proDia != null) {
            proDia.dismiss();
        }
        statustaskModellist.clear();
        subsalesModels.clear();
        datalist.clear();
        getSubBrands();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_ADD && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    private void getSubBrands() {
        // A new dialog is created for each load and cannot be dismissed by touching outside it.
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
		// Reads the promoter id from shared preferences, falling back to "" when none is stored.
		final String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        Log.e(TAG, "getSubBrands: storeId=" + storeId);
		service.getProcurementSubBrand(skuType,userId,storeId,true,new Callback<CommonModel<List<SubsalesModel>>>() {
            @Override
            public void success(CommonModel<List<SubsalesModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrands: listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                subsalesModels.clear();
                datalist.clear();
                // For any status other than 200 the dialog closes here; for 200 it stays open
                // until the rows are set or the status request ends.
                if (200 != status && proDia != null && !isFinishing()) {
                    proDia.dismiss();
                }
                if (200 == status) {
                    // Null or empty content closes the dialog, shows "no data" and returns without
                    // setting a new adapter.
                    if (listCommonModel.getContent() == null || listCommonModel.getContent().size() == 0) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    subsalesModels.addAll(listCommonModel.getContent());
                    Log.e(TAG, "success: userId=" + userId);
                    String currentEntry = "";
                    for (int i = 0; i < subsalesModels.size(); i++) {
						SubsalesModel subsalesModel = subsalesModels.get(i);
						String subBrandId = subsalesModel.getSubBrandId();
						// Keys accumulate with a leading semicolon; for example, with storeId
						// "S1", userId "U1", sub-brand "B2" and postData "P", edit mode adds
						// ";CtrlProcurement_S1_U1_B2" and read-only mode adds
						// ";CtrlProcurement_S1_B2_P".
						currentEntry += canEdit
								? ";"+currentEntryId+"_"+storeId+"_"+userId+"_"+subBrandId
								: ";"+currentEntryId+"_"+storeId+"_"+subBrandId+"_"+postData;

						// 初始化数据，没有已经提交的数据，可以进入提报界面，选中一级品牌进入二级品牌就添加一个空的
						StockstatusModel stockstatusModel
								= new StockstatusModel(subsalesModel.getSubBrandId(), subsalesModel.getSubBrandName(), "", false, "");
						// Each edit-mode row starts with no status id, unfinished and with no
						// comment.
						datalist.add(stockstatusModel);
                    }
					Log.e(TAG, "success: canEdit=" + canEdit);
					if (!canEdit){
						// After the early return above, at least one key was added, so this is
						// non-empty; substring(1) drops only the first semicolon, turning ";a;b"
						// into "a;b".
						if (!TextUtils.isEmpty(currentEntry)) {
							Log.e(TAG, "success: currentEntry.substring(1)=" + currentEntry.substring(1));
							getSubBrandStatus(currentEntry.substring(1));
						}
					}else {
						// The adapter's flag is the inverse of canEdit, so it is false here in
						// edit mode.
						subsalesAdapter = new ProcurementSubAdapter(context, datalist,!canEdit);
						listView.setAdapter(subsalesAdapter);
						// In edit mode the load ends here; in read-only mode the dialog stays open
						// until getSubBrandStatus answers.
						if (proDia != null && !isFinishing()) {
							proDia.dismiss();
						}
					}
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
                if (proDia != null && !isFinishing()) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }

    /**
     * Sends the semicolon-joined keys and rebuilds the rows from the sub-brands kept by
     * getSubBrands, pairing each one with its returned status.
     */
    private void getSubBrandStatus(String currentEntry){
        LoginService service = ZillaApi.NormalRestAdapter.create(LoginService.class);
        service.sastatus(currentEntry, new Callback<CommonModel<List<StatusTaskModel>>>() {
            @Override
            public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrandStatus: listCommonModel=" + new Gson().toJson(listCommonModel));
                if (proDia != null && !isFinishing()) {
                    proDia.dismiss();
                }
                // Both lists are emptied so that the rows reflect only this response.
                statustaskModellist.clear();
                datalist.clear();
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    // Null content leaves the status list empty, so no rows match and the adapter
                    // receives an empty list.
                    if (listCommonModel.getContent() != null) {
                        statustaskModellist.addAll(listCommonModel.getContent());
                    }
                    // Every sub-brand is checked against every status, so a sub-brand with several
                    // finished statuses under the same key yields several rows.
                    for (int i = 0; i < subsalesModels.size(); i++) {
                        SubsalesModel subsalesModel = subsalesModels.get(i);
                        for (int j = 0;j < statustaskModellist.size();j++){
                            StatusTaskModel statusTaskModel = statustaskModellist.get(j);
                            String ctrlId = statusTaskModel.getCtrlId();
                            // Matching is by the full status key built in getSubBrands, so a
                            // status yields a row only for its own sub-brand.
                            if ((currentEntryId+"_"+storeId+"_"+subsalesModel.getSubBrandId()+"_"+postData).equals(ctrlId)){
                                // 构建二级品牌返回的数据
                                StockstatusModel stockstatusModel = new StockstatusModel(subsalesModel.getSubBrandId(), subsalesModel.getSubBrandName(),
                                        statusTaskModel.getCtrlId(), statusTaskModel.getFinished(),  statusTaskModel.getComment());
								// Only finished statuses produce a row; unfinished ones, and
								// sub-brands with no matching status, are left out.
								if (stockstatusModel.getFinished()){
									datalist.add(stockstatusModel);
								}
                            }

                        }

                    }
					// A new read-only adapter replaces the old one with the filtered rows.
					subsalesAdapter = new ProcurementSubAdapter(context, datalist,!canEdit);
					listView.setAdapter(subsalesAdapter);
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
                // Closes the dialog still left open from getSubBrands before the shared handler
                // reports the network error.
                if (proDia != null && !isFinishing()) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

}
