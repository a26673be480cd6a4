/*
 * Shows a paged list of stores with their SKU rows, filtered by a store keyword, and lets the user
 * select SKUs per store and open an allocation screen with them. Text edits, the clear button and
 * the initial load reset the offset, bump searchSeq and call getBlackPointStoreData, while
 * load-more advances skipCount by pageSize after a 500 ms delay. The response callback flattens
 * each store into one header section followed by its SKU sections, linked by store code, and the
 * click handler relies on that link to act on one store's rows. searchSeq is shared by every
 * callback so that results of a superseded search are dropped.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.dudaoac.Adapter.BlackGoodsStoreAdapter;
import com.dorlador.app.module.dudaoac.model.BlackGoodsNetModel;
import com.dorlador.app.module.dudaoac.model.BlackGoodsSection;
import com.dorlador.app.module.dudaoac.model.BlackGoodsSkuModel;
import com.dorlador.app.module.dudaoac.service.Service;

import java.io.Serializable;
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
 * Acts as the adapter's load-more listener, registered in initViews.
 */
@InjectLayout(R.layout.activity_black_goods_allocate)
public class BlackGoodsAllocateActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = BlackGoodsAllocateActivity.class.getSimpleName();
    TextView tvTitle;
    EditText editStoreKey;
    ImageView imgBtnClean;

    RecyclerView recyclerView;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    private BlackGoodsStoreAdapter adapter;

    /**
     * Page size sent to the server and the step by which skipCount moves; a page shorter than this
     * ends paging.
     */
    private int pageSize = 10;
    /**
     * Offset of the next page to request: 0 for the first page, then 10, 20 and so on after each
     * load-more.
     */
    private int skipCount = 0;
    /**
     * Search generation: each new search increments it, and every pending request or delayed
     * load-more compares it with the value it captured, so only the latest search may change the
     * list.
     */
    private int searchSeq = 0;

    /**
     * Trimmed keyword of the last request; whether it is empty picks which empty-result toast is
     * shown.
     */
    private String storeKey = "";

    /**
     * Kept so the 403 branch inside the anonymous callback can open the login screen.
     */
    private Context context;


    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("黑点货品调配");

        editStoreKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each non-empty edit starts a fresh search from offset 0 with an emptied list, so
                // typing two characters fires two requests and searchSeq discards the first one's
                // results. Emptying the text only hides the clear button; the reload for that case
                // is done by the button handler.
                if (editable.length() == 0) {
                    imgBtnClean.setVisibility(View.GONE);
                } else {
                    imgBtnClean.setVisibility(View.VISIBLE);
                    loadingDialog.show();
                    searchSeq++;
                    skipCount = 0;
                    adapter.setNewData(new ArrayList<BlackGoodsSection>());
                    getBlackPointStoreData();
                }
            }
        });

        imgBtnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") triggers afterTextChanged, which just hides this button, so the
                // reload with an empty keyword is started here.
                editStoreKey.setText("");
                loadingDialog.show();
                searchSeq++;
                skipCount = 0;
                adapter.setNewData(new ArrayList<BlackGoodsSection>());
                getBlackPointStoreData();

            }
        });

        // Uses separate detail and header item layouts; the list starts empty and is filled by
        // getBlackPointStoreData.
        adapter = new BlackGoodsStoreAdapter(R.layout.item_black_goods_report_detail, R.layout.item_black_goods_report_header, new ArrayList<BlackGoodsSection>());

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The store-level branches below act only when this item is a header, and then
                // only on SKU rows whose storeNo equals its store code.
                BlackGoodsSection blackGoodsSection = (BlackGoodsSection) adapter.getItem(position);

                // Select-all checkbox in a store header: copies its checked state to every SKU of
                // that store.
                if (view.getId() == R.id.check_box_select_sku_all) {
                    CheckBox checkBox = (CheckBox) view;
                    List<BlackGoodsSection> datas = (List<BlackGoodsSection>) adapter.getData();
                    for (BlackGoodsSection section : datas) {
                        if (section.isHeader) {
                            continue;
                        }
                        BlackGoodsSkuModel t = section.t;
                        if (blackGoodsSection != null && blackGoodsSection.isHeader && t.getStoreNo().equals(blackGoodsSection.getHenkelStoreCode())) {
                            t.setSelected(checkBox.isChecked());
                        }
                    }
                    // Rebinds every row so the SKU checkboxes show the new state.
                    adapter.notifyDataSetChanged();

                }

                if (view.getId() == R.id.img_header_black_goods_show_sku || view.getId() == R.id.layout_header_black_goods_store_region) {
                    // Expanded state is read from the visibility of the title layout in the bound
                    // header view: hidden means expand, visible or not found means collapse, and
                    // the result goes to the header and to each SKU of that store.
                    LinearLayout layoutTitle = (LinearLayout) adapter.getViewByPosition(position, R.id.layout_header_black_goods_title);
                    boolean canShow = false;
                    if (layoutTitle != null && layoutTitle.getVisibility() != View.VISIBLE) {
                        canShow = true;
                    } else {
                        canShow = false;
                    }
                    if (blackGoodsSection != null) {
                        blackGoodsSection.setShowSku(canShow);
                    }

                    List<BlackGoodsSection> datas = (List<BlackGoodsSection>) adapter.getData();
                    for (BlackGoodsSection section : datas) {
                        if (section.isHeader) {
                            continue;
                        }
                        BlackGoodsSkuModel t = section.t;
                        if (blackGoodsSection != null && blackGoodsSection.isHeader && t.getStoreNo().equals(blackGoodsSection.getHenkelStoreCode())) {
                            t.setCanShow(canShow);
                        }
                    }
                    adapter.notifyDataSetChanged();

                }

                // Only updates the model, since the checkbox already shows its new state, so no
                // rebind is needed.
                if (view.getId() == R.id.check_box_select_sku) {
                    CheckBox checkBox = (CheckBox) view;
                    if (blackGoodsSection != null) {
                        blackGoodsSection.t.setSelected(checkBox.isChecked());
                    }

                }

                // Allocate button in a store header: gathers the selected SKUs of that store only.
                if (view.getId() == R.id.txt_header_black_goods_allocate) {
                    List<BlackGoodsSkuModel> selectedSkuList = new ArrayList<>();
                    List<BlackGoodsSection> datas = (List<BlackGoodsSection>) adapter.getData();
                    for (BlackGoodsSection section : datas) {
                        if (section.isHeader) {
                            continue;
                        }
                        BlackGoodsSkuModel t = section.t;
                        if (blackGoodsSection != null && blackGoodsSection.isHeader && t.getStoreNo().equals(blackGoodsSection.getHenkelStoreCode())) {
                            if (t.isSelected()) {
                                selectedSkuList.add(t);
                            }
                        }
                    }
                    // With, for example, two selected SKUs, the header section and an ArrayList of
                    // both are passed as extras; with none, a toast asks the user to pick SKUs
                    // first.
                    if (selectedSkuList.size() > 0) {
                        startActivity(new Intent(BlackGoodsAllocateActivity.this, BlackGoodsAllocateDetailActivity.class)
                                .putExtra("data", blackGoodsSection)
                                .putExtra("skudata", (Serializable) selectedSkuList));
                    } else {
                        Util.toastMsg("请先选择要调拨的SKU");
                    }
                }


            }
        });

        // Requires adapter to exist, so it is created above before load-more is wired to
        // recyclerView.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void initDatas() {
        // First page with whatever keyword the edit holds, from skipCount 0.
        loadingDialog.show();
        getBlackPointStoreData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The captured generation lets the delayed step be skipped when a new search starts during
        // the 500 ms wait.
        final int seq = searchSeq;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seq != searchSeq) {
                    return;
                }
                // Moves to the next page: from 0 to 10, so the request asks for items 10 to 19.
                skipCount = skipCount + pageSize;
                getBlackPointStoreData();
            }
        }, 500);

    }


    private void getBlackPointStoreData() {
        // The keyword is reread on every call, so load-more pages keep using the current filter
        // text.
        storeKey = editStoreKey.getText().toString().trim();
        // Captured per request and checked in both callbacks before they touch the dialog or
        // adapter.
        final int seq = searchSeq;

        ZillaApi.NormalRestAdapter.create(Service.class).getBlackPointStoreExportData(pageSize, skipCount, storeKey,
                new Callback<CommonModel<ListCommon<List<BlackGoodsNetModel>>>>() {
                    @Override
                    public void success(CommonModel<ListCommon<List<BlackGoodsNetModel>>> listCommonModel, Response response) {
                        // A newer search has reset the list, so this response must not append to
                        // it.
                        if (seq != searchSeq) {
                            return;
                        }
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        // 200 fills the list, 403 sends the user to login, any other status shows
                        // the server message.
                        int status = listCommonModel.getStatus();
                        if (200 == status) {

                            List<BlackGoodsNetModel> listData = listCommonModel.getContent().getList();
                            if (listData != null && listData.size() != 0) {
                                for (int i = 0; i < listData.size(); i++) {
                                    BlackGoodsNetModel blackGoodsNetModel = listData.get(i);
                                    Log.e(TAG, "success: new Gson().toJson()======" + new Gson().toJson(blackGoodsNetModel));

                                    // One header per store; the numeric store ID is turned into a
                                    // string for the section.
                                    BlackGoodsSection blackGoodsSection = new BlackGoodsSection(true,
                                            blackGoodsNetModel.getStoreName(),
                                            blackGoodsNetModel.getHenkelStoreCode(),
                                            blackGoodsNetModel.getWatsonslnventory(),
                                            "" + blackGoodsNetModel.getStoreID());
                                    // i restarts on each page, so the first store of every loaded
                                    // page starts expanded.
                                    if (i == 0) {
                                        blackGoodsSection.setShowSku(true);
                                    }
                                    adapter.addData(blackGoodsSection);

                                    // SKU rows follow their header directly, which keeps each
                                    // store's rows grouped in the flat list.
                                    for (BlackGoodsNetModel.FtpDataListBean bean : blackGoodsNetModel.getFtpDataList()) {
                                        BlackGoodsSkuModel blackGoodsSkuModel = new BlackGoodsSkuModel();
                                        blackGoodsSkuModel.setSkuName(bean.getProductName());
                                        blackGoodsSkuModel.setCountStock(bean.getStoreStock());
                                        blackGoodsSkuModel.setCountOnWay(bean.getOnWayStock());
                                        blackGoodsSkuModel.setCountTTL(bean.getTTLStock());
                                        blackGoodsSkuModel.setStatus(bean.getStatus());
                                        blackGoodsSkuModel.setBrand(bean.getBrand());
                                        blackGoodsSkuModel.setItemNumber(bean.getItemNumber());
                                        blackGoodsSkuModel.setProductName(bean.getProductName());
                                        // The store code copied here is what the header click
                                        // handlers match against.
                                        blackGoodsSkuModel.setStoreNo(blackGoodsNetModel.getHenkelStoreCode());

                                        if (i == 0) {
                                            blackGoodsSkuModel.setCanShow(true);
                                        }
                                        BlackGoodsSection blackGoodsSection2 = new BlackGoodsSection(blackGoodsSkuModel);

                                        adapter.addData(blackGoodsSection2);
                                    }
                                }

                                // A short page such as 7 of 10 means the server has no more, so
                                // load-more stops; a full page allows another request.
                                if (listData.size() < pageSize) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }


                            } else {
                                // Only the first page (skipCount 0) shows a toast; an empty later
                                // page just ends paging silently.
                                if (skipCount < pageSize) {
                                    if (storeKey.isEmpty()) {
                                        Util.toastMsg("数据为空，请联系管理员");
                                    } else {
                                        Util.toastMsg("暂无数据，请更换查询条件");
                                    }
                                }
                                adapter.loadMoreEnd();
                            }

                            // Refreshes the whole list after all sections of the page were added.
                            adapter.notifyDataSetChanged();
                        } else if (403 == status) {
                            MyUtils.gotoLoginActivity(context);
                        } else {
                            Util.toastMsg(listCommonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (seq != searchSeq) {
                            return;
                        }
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        // Rolls the offset back one page, e.g. from 20 to 10, so the next
                        // load-more asks for the failed page again; a failed first page leaves
                        // skipCount at 0.
                        if (skipCount > 0) {
                            skipCount -= pageSize;
                            adapter.loadMoreFail();
                        }
                        // Hands the error to the library's common network-error handling before
                        // printing the trace.
                        ZillaApi.dealNetError(error);

                        error.printStackTrace();
                    }
                });
    }
}
