/*
 * Lists a store's sub-brands with a gift-usage status for each and opens
 * SalesGiftUseReportActivity for a tapped row. initViews takes storeId and isFinish from the
 * intent and userId from the "PromoterUserId" preference, then ties the adapter to dataList. Each
 * onResume clears the lists and calls getSubBrands, which fetches sub-brands through
 * getSubBrandOfGift, shows them as rows without status and joins their ctrl ids with semicolons
 * for getSubBrandStatus. That call rebuilds dataList from subSalesModels and the returned
 * statuses, so it relies on getSubBrands having filled subSalesModels first. The progress dialog
 * opened by getSubBrands stays up until one of the callbacks dismisses it.
 */
package com.dorlador.app.module.salesac.work;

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
import com.dorlador.app.module.salesac.Adapter.SubsalesAdapter;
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

/**
 * Uses activity_sub_brand, the same layout as SubBrandActivity, so
 * SubBrandGiftActivity$$ViewInjector binds the same title and list ids.
 */
@InjectLayout(R.layout.activity_sub_brand)
public class SubBrandGiftActivity extends BaseActivity
{
    private static final String TAG = "SubBrandGiftActivity";
    /**
     * Bound from R.id.toolbar_tv_title and set once in initViews.
     */
    TextView tvTitle;

    /**
     * Bound from R.id.listView8; its rows come from subSalesAdapter.
     */
    ListView listView;

    /**
     * Replaced by each getSubBrands call; onResume and the callbacks dismiss the current one.
     */
    private ProgressDialog proDialog;
    SubsalesAdapter subSalesAdapter;
    private Context context;
    /**
     * Sub-brands from the last successful getSubBrands, walked by getSubBrandStatus to rebuild the
     * rows.
     */
    private List<SubsalesModel> subSalesModels = new ArrayList<>();
    /**
     * Rows the adapter shows and the click handler indexes by position; both callbacks clear and
     * refill it.
     */
    private List<StockstatusModel> dataList = new ArrayList<>();
    private List<StatusTaskModel> statusTaskModelList = new ArrayList<>();
    /**
     * Fixed prefix of every ctrl id here; unlike SubBrandActivity, the ids have no per-user part.
     */
    private String currentEntryId = "CtrlGiftVolume";
    private String storeId = "";
    /**
     * Read from the "PromoterUserId" preference, not the intent; an absent preference leaves it
     * empty.
     */
    private String userId = "";
    /**
     * Taken from the intent; a row opens its report with canEdit set to the opposite.
     */
    private boolean isFinish;

    /**
     * Reads the inputs and wires the list before any load. A missing "isFinish" defaults to false,
     * so the report opens editable.
     */
    @Override
    protected void initViews()
    {
        context = this;
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        isFinish = intent.getBooleanExtra("isFinish", false);
        userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        Log.e(TAG, "initViews: userId=" + userId);
        tvTitle.setText("赠品使用量提报");
        subSalesAdapter = new SubsalesAdapter(context, dataList);
        listView.setAdapter(subSalesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes dataList as a callback last rebuilt it.
                String subBrandId = dataList.get(position).getSubBrandId();
                // The report receives the sub-brand, the store and the edit flag; userId is not
                // passed on.
                Intent intent = new Intent(context, SalesGiftUseReportActivity.class);
                intent.putExtra("subBrandId", subBrandId);
                intent.putExtra("storeId", storeId);
                intent.putExtra("canEdit", !isFinish);
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads each time the screen resumes, including the return from SalesGiftUseReportActivity.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // Dismisses a dialog left from an earlier load before getSubBrands creates a new one.
        if (proDialog != null)
        {
            proDialog.dismiss();
        }
        statusTaskModelList.clear();
        subSalesModels.clear();
        dataList.clear();
        getSubBrands();
    }

    @Override
    protected void initDatas()
    {

    }

    /**
     * 获取子品牌列表
     */
    private void getSubBrands()
    {
        // On a 200 reply with sub-brands the dialog stays open until getSubBrandStatus answers.
        proDialog = new ProgressDialog(context);
        proDialog.setTitle("正在加载数据");
        proDialog.setMessage(getString(R.string.pleasewait));
        proDialog.onStart();
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        // The reply's status field, not the HTTP code, picks the branch in success.
        ZillaApi.NormalRestAdapter.create(ProductService.class).getSubBrandOfGift(userId, storeId,
                new Callback<CommonModel<List<SubsalesModel>>>()
                {
                    @Override
                    public void success(CommonModel<List<SubsalesModel>> listCommonModel, Response response)
                    {
                        Log.e(TAG, "getSubBrands: listCommonModel=" + new Gson().toJson(listCommonModel));
                        int retStatus = listCommonModel.getStatus();
                        // Rebuilds only from this reply, even if another load cleared the lists
                        // after onResume did.
                        subSalesModels.clear();
                        dataList.clear();
                        // Non-200 ends the chain here, so the dialog is dismissed at once.
                        if (200 != retStatus && proDialog != null)
                        {
                            proDialog.dismiss();
                        }
                        if (200 == retStatus)
                        {
                            // Null or empty content shows a "no data" toast and makes no status
                            // call.
                            if (listCommonModel.getContent() != null && listCommonModel.getContent().size() != 0)
                            {
                                subSalesModels.addAll(listCommonModel.getContent());
                                String currentEntry = "";
                                for (int i = 0; i < subSalesModels.size(); i++)
                                {
                                    SubsalesModel dataModel = subSalesModels.get(i);
                                    String subBrandId = dataModel.getSubBrandId();
                                    // With store 12 and sub-brand 3 the id is CtrlGiftVolume_12_3;
                                    // userId is not part of it.
                                    String entryId = (currentEntryId + "_" + storeId + "_" + subBrandId);
                                    // Ids join as ";a;b", and substring(1) below strips the
                                    // leading semicolon.
                                    currentEntry = currentEntry + ";" + entryId;
                                    // Placeholder row with an empty ctrl id, not finished and an
                                    // empty comment.
                                    StockstatusModel model = new StockstatusModel(dataModel.getSubBrandId(), dataModel.getSubBrandName(), "", false, "");
                                    dataList.add(model);
                                }
                                subSalesAdapter.updateSubs(dataList);
                                // Always true once the loop ran, so a non-empty list always leads
                                // to getSubBrandStatus.
                                if (!TextUtils.isEmpty(currentEntry))
                                {
                                    Log.e(TAG, "success: currentEntry.substring(1)=" + currentEntry.substring(1));
                                    getSubBrandStatus(currentEntry.substring(1));
                                }
                            } else
                            {
                                if (proDialog != null)
                                {
                                    proDialog.dismiss();
                                }
                                Util.toastMsg("暂无数据");
                            }
                        } else if (403 == retStatus)
                        {
                            // 403 clears auto-login, closes the screen and opens
                            // LoginWorkBenchActivity.
                            UserConfig.getInstance().clearAutoLogin();
                            finish();
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                        } else if (201 == retStatus)
                        {
                            // 201 and 500 toast the server message; other statuses end after the
                            // clearing and dismiss above.
                            Util.toastMsg(listCommonModel.getMsg());
                        } else if (500 == retStatus)
                        {
                            Util.toastMsg(listCommonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        // The dismiss is skipped once the activity is finishing.
                        if (proDialog != null && !isFinishing())
                        {
                            proDialog.dismiss();
                        }
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }


    /**
     * 获取子品牌状态
     * entryId  分号分隔
     */
    private void getSubBrandStatus(String entryId)
    {
        // entryId is the semicolon-joined list from getSubBrands.
        ZillaApi.NormalRestAdapter.create(LoginService.class).sastatus(entryId,
                new Callback<CommonModel<List<StatusTaskModel>>>()
                {
                    @Override
                    public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response)
                    {
                        Log.e(TAG, "getSubBrandStatus: listCommonModel=" + new Gson().toJson(listCommonModel));
                        // This is the last step of the chain, so the dialog is dismissed for any
                        // status.
                        if (proDialog != null && !isFinishing())
                        {
                            proDialog.dismiss();
                        }
                        statusTaskModelList.clear();
                        // Drops the placeholder rows; only sub-brands with a matching status come
                        // back below.
                        dataList.clear();
                        int retStatus = listCommonModel.getStatus();
                        if (200 == retStatus)
                        {
                            // Null content leaves no statuses, so dataList stays empty.
                            if (listCommonModel.getContent() != null)
                            {
                                statusTaskModelList.addAll(listCommonModel.getContent());
                            }
                            // Rows follow subSalesModels order, then the order of the returned
                            // statuses.
                            for (int i = 0; i < subSalesModels.size(); i++)
                            {
                                SubsalesModel dataModel = subSalesModels.get(i);
                                for (int j = 0; j < statusTaskModelList.size(); j++)
                                {
                                    StatusTaskModel taskModel = statusTaskModelList.get(j);
                                    // Matches the full ctrlId built for the sub-brand. Every match
                                    // adds a row, and an unmatched sub-brand gets none.
                                    if ((currentEntryId + "_" + storeId + "_" + dataModel.getSubBrandId()).equals(taskModel.getCtrlId()))
                                    {
                                        // Carries the matched ctrl id, finished flag and comment.
                                        StockstatusModel model = new StockstatusModel(dataModel.getSubBrandId(), dataModel.getSubBrandName(), taskModel.getCtrlId(), taskModel.getFinished(), taskModel.getComment());
                                        dataList.add(model);
                                    }
                                }
                            }
                            // The adapter is refreshed only on a 200 reply.
                            subSalesAdapter.updateSubs(dataList);
                        } else if (403 == retStatus)
                        {
                            // 403 is handled as in getSubBrands.
                            UserConfig.getInstance().clearAutoLogin();
                            finish();
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                        } else if (201 == retStatus)
                        {
                            // 201 and 500 toast the message, after dataList was already cleared
                            // above.
                            Util.toastMsg(listCommonModel.getMsg());
                        } else if (500 == retStatus)
                        {
                            Util.toastMsg(listCommonModel.getMsg());
                        }
                    }

                    // On failure dataList keeps the placeholder rows from getSubBrands.
                    @Override
                    public void failure(RetrofitError error)
                    {
                        if (proDialog != null && !isFinishing())
                        {
                            proDialog.dismiss();
                        }
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }
}
