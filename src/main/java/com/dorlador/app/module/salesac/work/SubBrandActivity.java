/*
 * Lists a store's sub-brands with a task status for each, in sales-report mode or stock-shortage
 * mode as the "isSale" extra chooses, and opens the matching report screen for a tapped row.
 * initViews reads the extras, fixes the mode, title and ctrl-id prefix, and ties the adapter to
 * datalist. Each onResume clears the lists and calls getSubBrands, which fetches the sub-brands,
 * shows them as rows without status and joins their ctrl ids with semicolons for
 * getSubBrandStatus. That second call rebuilds datalist from subSalesModels and the returned
 * statuses, so subSalesModels must already hold the first call's result. The progress dialog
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
import com.dorlador.app.constant.AppConstant;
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
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 子品牌列表，缺货管理，销量提报
 */
@InjectLayout(R.layout.activity_sub_brand)
public class SubBrandActivity extends BaseActivity
{
    private static final String TAG = "SubBrandActivity";
    /**
     * Bound by SubBrandActivity$$ViewInjector from R.id.toolbar_tv_title; initViews writes the
     * mode title into it.
     */
    TextView tvTitle;

    /**
     * Bound from R.id.listView8; its rows come from subSalesAdapter.
     */
    ListView listView;

    /**
     * Replaced on every getSubBrands call; onResume and the network callbacks dismiss the current
     * one.
     */
    private ProgressDialog proDialog;
    /**
     * Built once in initViews over datalist and refreshed through updateSubs after each load.
     */
    SubsalesAdapter subSalesAdapter;
    private Context context;
    /**
     * Sub-brands from the last successful getSubBrands; getSubBrandStatus walks them to rebuild
     * the rows.
     */
    private List<SubsalesModel> subSalesModels = new ArrayList<>();
    /**
     * Rows on screen, indexed by list position in the click handler; both network callbacks clear
     * and refill it.
     */
    private List<StockstatusModel> datalist = new ArrayList<>();
    /**
     * Statuses from the last getSubBrandStatus reply, matched against subSalesModels by ctrl id.
     */
    private List<StatusTaskModel> statusTaskModelList = new ArrayList<>();
    private boolean isSale;//true 销售提报；false:缺货管理
    /**
     * Read only in stock mode, where true opens StockSalesCountActivity instead of
     * StockSalesActivity.
     */
    private boolean isCount;
    /**
     * Passed unchanged to whichever report screen a row opens.
     */
    private boolean isFinish;
    /**
     * Sent as the flag argument of getSubBrand: false in sales mode, true in stock mode.
     */
    private boolean isALl;
    /**
     * Prefix of every ctrl id, set in initViews to AppConstant.SALETIBAO or AppConstant.STOCKTIBAO
     * by mode.
     */
    private String currentEntryId = "";
    private String storeId = "";
    private String userId = "";

    /**
     * Runs before any load: reads storeId, userId and the three mode flags from the launching
     * intent, then wires the list. Missing boolean extras default to false, which selects stock
     * mode.
     */
    @Override
    protected void initViews()
    {
        context = this;
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        userId = intent.getStringExtra("userId");
        isSale = intent.getBooleanExtra("isSale", false);
        isCount = intent.getBooleanExtra("isCount", false);
        isFinish = intent.getBooleanExtra("isFinish", false);
        Log.e(TAG, "initViews: userId=" + userId);
        // Sales mode puts the user into each ctrl id and asks getSubBrand with a false flag; stock
        // mode leaves the user out and uses a true flag.
        if (isSale)
        {
            isALl = false;
            currentEntryId = AppConstant.SALETIBAO;
            tvTitle.setText("销量提报");
        } else
        {
            isALl = true;
            currentEntryId = AppConstant.STOCKTIBAO;
            tvTitle.setText("缺货提报");
        }

        // A click reads the sub-brand of the row shown at that position in datalist.
        subSalesAdapter = new SubsalesAdapter(context, datalist);
        listView.setAdapter(subSalesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes datalist, which both callbacks rebuild, so a tap reads the row
                // as it is currently shown.
                String subBrandId = datalist.get(position).getSubBrandId();
                Intent intent;
                // Sales mode also sends the sub-brand under "brandId", besides the "subbrandId"
                // extra that every target gets.
                if (isSale)
                {
                    intent = new Intent(context, SalesReportActivity.class);
                    intent.putExtra("brandId", subBrandId);
                } else
                {
                    if (isCount)
                    {
                        intent = new Intent(context, StockSalesCountActivity.class);
                    } else
                    {
                        intent = new Intent(context, StockSalesActivity.class);
                    }
                }
                // Extras shared by all three target screens.
                intent.putExtra("subbrandId", subBrandId);
                intent.putExtra("userId", userId);
                intent.putExtra("storeId", storeId);
                intent.putExtra("isFinish", isFinish);
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads on every resume, including the return from a report screen, so the statuses reflect
     * edits made there.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // Dismisses a dialog still showing from an earlier load before getSubBrands replaces the
        // field with a new one.
        if (proDialog!= null)
        {
            proDialog.dismiss();
        }
        // Empties all three lists so no rows from the earlier load carry over into the new one.
        statusTaskModelList.clear();
        subSalesModels.clear();
        datalist.clear();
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
        // The dialog cannot be dismissed by touching outside it; on a 200 reply with sub-brands it
        // stays open until getSubBrandStatus answers.
        proDialog = new ProgressDialog(context);
        proDialog.setTitle("正在加载数据");
        proDialog.setMessage(getString(R.string.pleasewait));
        proDialog.onStart();
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        // The reply's own status field, not the HTTP code, picks the branch taken in success.
        ZillaApi.NormalRestAdapter.create(ProductService.class).getSubBrand("", userId, storeId, isALl,
                new Callback<CommonModel<List<SubsalesModel>>>()
                {
                    @Override
                    public void success(CommonModel<List<SubsalesModel>> listCommonModel, Response response)
                    {
                        Log.e(TAG, "getSubBrands: listCommonModel=" + new Gson().toJson(listCommonModel));
                        int retStatus = listCommonModel.getStatus();
                        // Clears again so the rows are rebuilt only from this reply, even if
                        // another load ran after onResume cleared them.
                        subSalesModels.clear();
                        datalist.clear();
                        // Any status other than 200 ends the chain here, so the dialog goes now;
                        // on 200 it is dismissed below or by getSubBrandStatus.
                        if (200 != retStatus && proDialog != null)
                        {
                            proDialog.dismiss();
                        }
                        if (200 == retStatus)
                        {
                            // A null or empty list shows a "no data" toast and skips the status
                            // call.
                            if (listCommonModel.getContent() != null && listCommonModel.getContent().size() != 0)
                            {
                                subSalesModels.addAll(listCommonModel.getContent());
                                String currentEntry = "";
                                for (int i = 0; i < subSalesModels.size(); i++)
                                {
                                    SubsalesModel dataModel = subSalesModels.get(i);
                                    String subBrandId = dataModel.getSubBrandId();
                                    String entryId;
                                    if (isSale)
                                    {
                                        // Sales-mode ids include the user: with store 12, user 7
                                        // and sub-brand 3 the id is prefix_12_7_3, while stock
                                        // mode gives prefix_12_3.
                                        entryId = (currentEntryId + "_" + storeId + "_" + userId + "_" + subBrandId);
                                    } else
                                    {
                                        entryId = (currentEntryId + "_" + storeId + "_" + subBrandId);
                                    }
                                    // Each id gets a leading semicolon, so two ids a and b give
                                    // ";a;b", and substring(1) below drops the first semicolon.
                                    currentEntry = currentEntry + ";" + entryId;
                                    // Placeholder row with an empty ctrl id, finished false and an
                                    // empty comment, kept until the statuses arrive.
                                    StockstatusModel model = new StockstatusModel(dataModel.getSubBrandId(), dataModel.getSubBrandName(), "", false, "");
                                    datalist.add(model);
                                }
                                // Shows the sub-brands at once, before their statuses load.
                                subSalesAdapter.updateSubs(datalist);
                                // The string is non-empty whenever the loop ran, so a non-empty
                                // sub-brand list always leads to getSubBrandStatus.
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
                            // 403 clears auto-login, closes this screen and sends the user to
                            // LoginWorkBenchActivity.
                            UserConfig.getInstance().clearAutoLogin();
                            finish();
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                        } else if (201 == retStatus)
                        {
                            // 201 and 500 show the server's message; any other status does nothing
                            // beyond the clearing and dismiss above.
                            Util.toastMsg(listCommonModel.getMsg());
                        } else if (500 == retStatus)
                        {
                            Util.toastMsg(listCommonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        // The dismiss is skipped once the activity is finishing;
                        // ZillaApi.dealNetError then handles the error.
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
        // entryId is the semicolon-joined ctrl id list built in getSubBrands.
        ZillaApi.NormalRestAdapter.create(LoginService.class).sastatus(entryId,
                new Callback<CommonModel<List<StatusTaskModel>>>()
                {
                    @Override
                    public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response)
                    {
                        Log.e(TAG, "getSubBrandStatus: listCommonModel=" + new Gson().toJson(listCommonModel));
                        // This reply ends the load chain, so the dialog is dismissed whatever the
                        // status.
                        if (proDialog != null && !isFinishing())
                        {
                            proDialog.dismiss();
                        }
                        // Clearing datalist drops the placeholder rows from getSubBrands; below
                        // they come back only for sub-brands with a matching status.
                        statusTaskModelList.clear();
                        datalist.clear();
                        int retStatus = listCommonModel.getStatus();
                        if (200 == retStatus)
                        {
                            // Null content leaves statusTaskModelList empty, so no rows are
                            // rebuilt and the list shows nothing.
                            if (listCommonModel.getContent() != null)
                            {
                                statusTaskModelList.addAll(listCommonModel.getContent());
                            }
                            // Row order follows subSalesModels, then the order of the returned
                            // statuses within one sub-brand; each pair is compared once.
                            for (int i = 0; i < subSalesModels.size(); i++)
                            {
                                SubsalesModel dataModel = subSalesModels.get(i);
                                for (int j=0;j<statusTaskModelList.size();j++)
                                {
                                    StatusTaskModel taskModel = statusTaskModelList.get(j);
                                    // Matches the full ctrlId built for the sub-brand in
                                    // getSubBrands. Each match adds a row, and a sub-brand with no
                                    // match gets none.
                                    if ((currentEntryId + "_" + storeId + (isSale ? "_" + userId : "") + "_" + dataModel.getSubBrandId()).equals(taskModel.getCtrlId()))
                                    {
                                        // Unlike the placeholder rows, these carry the matched
                                        // ctrl id, finished flag and comment.
                                        StockstatusModel model = new StockstatusModel(dataModel.getSubBrandId(), dataModel.getSubBrandName(), taskModel.getCtrlId(), taskModel.getFinished(), taskModel.getComment());
                                        datalist.add(model);
                                    }
                                }
                            }
                            // The adapter is refreshed only on a 200 reply.
                            subSalesAdapter.updateSubs(datalist);
                        } else if (403 == retStatus)
                        {
                            // 403 is handled as in getSubBrands: auto-login cleared, screen
                            // closed, login opened.
                            UserConfig.getInstance().clearAutoLogin();
                            finish();
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                        } else if (201 == retStatus)
                        {
                            // 201 and 500 toast the message, after datalist has already been
                            // cleared above.
                            Util.toastMsg(listCommonModel.getMsg());
                        } else if (500 == retStatus)
                        {
                            Util.toastMsg(listCommonModel.getMsg());
                        }
                    }

                    // On failure datalist still holds the placeholder rows from getSubBrands.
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
