/*
 * Lets a user review and edit soon-to-expire stock entries for one store and sub-brand: it loads
 * SKUs through ProductService, shows each SKU as a header row followed by dated quantity rows, and
 * uploads the changes. willExpireSkuSections is the flat list shared with the adapter, and each
 * header's item count must stay in step with it because the add handler uses that count for its
 * insert notification. Rows added on this screen carry no id, while removed rows that do have one
 * are collected in skuItemModelsDel. The commit button checks every item row, then sends the kept
 * rows and the deleted rows as two JSON strings.
 */
package com.dorlador.app.module.sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.adapter.WillExpireSkuEditAdapter;
import com.dorlador.app.module.sales.model.AdventSkuItemModel;
import com.dorlador.app.module.sales.model.AdventSkuListModel;
import com.dorlador.app.module.sales.model.AdventSkuModel;
import com.dorlador.app.module.sales.model.WillExpireSkuItemModel;
import com.dorlador.app.module.sales.model.WillExpireSkuSection;
import com.dorlador.app.module.service.ProductService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * The layout comes from the annotation, and the three view fields below are assigned directly by
 * WillExpireSkuEditActivity$$ViewInjector in the same package.
 */
@InjectLayout(R.layout.activity_will_expire_sku_edit)
public class WillExpireSkuEditActivity extends BaseActivity {
    private static final String TAG = "WillExpireSkuEditActivity";
    TextView tvTitle;
    TextView tvCommit;
    RecyclerView recyclerView;
    /**
     * Holds this activity so the anonymous listeners and callbacks can pass it as a Context.
     */
    private Activity context;

    private WillExpireSkuEditAdapter skuEditAdapter;
    private String storeId = "";
    private String adventId = "";
    private String subBrandId = "";
    /**
     * Defaults to true when the extra is absent; it only decides whether the commit button is
     * shown.
     */
    private boolean canEdit = true;

    /**
     * Backing list shared with skuEditAdapter: each SKU header is followed by its item rows, and
     * every insert or removal here is paired with an adapter notify call.
     */
    private List<WillExpireSkuSection> willExpireSkuSections=new ArrayList<>();
    /**
     * Filled by the commit click; it is emptied when a check fails and after every commit
     * response, so a second tap does not send the same rows twice.
     */
    private List<WillExpireSkuItemModel> skuItemModels=new ArrayList<>();
    /**
     * Removed rows that already had a server id; nothing here takes entries out, so it keeps
     * growing for the activity's life and is sent with every commit.
     */
    private List<WillExpireSkuItemModel> skuItemModelsDel=new ArrayList<>();

    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Updated only when the scroll state changes, so it stays -1 until the user first scrolls, and
     * until then the add handler does no auto-scroll.
     */
    private int lastCompletelyVisiblePosition = -1;

    @Override
    protected void initViews() {
        this.context =this;
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        adventId = intent.getStringExtra("adventId");
        subBrandId = intent.getStringExtra("subBrandId");
        canEdit = intent.getBooleanExtra("canEdit", true);
        Log.e(TAG, "initViews: adventId=" + adventId);
        Log.e(TAG, "initViews: canEdit=" + canEdit);
        // A missing or empty record id is sent to the load call as "0"; a successful load then
        // replaces it.
        if (adventId == null ||adventId.equals("")){
            adventId="0";
        }
        tvTitle.setText("临期品采集");
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            tvCommit.setVisibility(View.INVISIBLE);
        }
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Rows are checked in display order and headers are skipped; the first item row
                // with a zero quantity or a missing expiry date stops the loop with a toast, and
                // nothing is sent.
                for (WillExpireSkuSection section : willExpireSkuSections) {
                    WillExpireSkuItemModel itemModel=section.t;
                    if (!section.isHeader){
                        if (itemModel.getStockCount() == 0) {
                            Toast.makeText(context, "数量不可为零", Toast.LENGTH_SHORT).show();
                            // Rows collected earlier in this pass are dropped, so the next tap
                            // starts from an empty list.
                            skuItemModels.clear();
                            return;
                        } else {
                            if (itemModel.getAdventDate() == null || itemModel.getAdventDate().isEmpty()) {
                                Toast.makeText(context, "请选择到期日期", Toast.LENGTH_SHORT).show();
                                skuItemModels.clear();
                                return;
                            } else {
                                skuItemModels.add(itemModel);
                            }
                        }
                    }
                }
                // Both payloads are JSON arrays of WillExpireSkuItemModel; when nothing was
                // deleted, stringDel is an empty array.
                String stringNew = new Gson().toJson(skuItemModels);
                String stringDel = new Gson().toJson(skuItemModelsDel);
                Log.e(TAG, "onClick: stringNew=" + stringNew);
                Log.e(TAG, "onClick: stringDel=" + stringDel);
                commitData(stringNew, stringDel);
            }
        });
        // Tells RecyclerView that changes to the items do not change the size of the list view
        // itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initDatas() {
        // Item and header layouts are passed separately, and the adapter reads the same
        // willExpireSkuSections list that the handlers below change.
        skuEditAdapter = new WillExpireSkuEditAdapter(R.layout.item_will_expire_sku_add_item,
                R.layout.item_will_expire_sku_add_header,
                willExpireSkuSections);
        skuEditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row whose child view was tapped: for add it gives the SKU fields the new row
                // copies, and for delete it is the row being removed.
                WillExpireSkuSection willExpireSkuSection=willExpireSkuSections.get(position);
                if (view.getId() == R.id.txt_will_expire_add) {
                   // The index just after the last item of the tapped row's section, which is
                   // where the new blank row is placed.
                   int pos= getPosition(position);
                    Log.e(TAG, "onItemChildClick: pos=" + pos);
                    WillExpireSkuItemModel willExpireSkuItemModel = new WillExpireSkuItemModel();
                    // The new row gets the SKU id, unit, name and record id but no id, so deleting
                    // it before a commit does not add it to skuItemModelsDel.
                    willExpireSkuItemModel.setUnitCode(willExpireSkuSection.getUnitCode());
                    willExpireSkuItemModel.setSkuId(willExpireSkuSection.getSkuId());
                    willExpireSkuItemModel.setSkuName(willExpireSkuSection.header);
                    willExpireSkuItemModel.setStoreAdventId(willExpireSkuSection.getStoreAdventId());
                    willExpireSkuSections.add(pos,
                            new WillExpireSkuSection(willExpireSkuItemModel));
                    // 先改数量然后刷新
                    willExpireSkuSection.setItemCount(willExpireSkuSection.getItemCount()+1);
                    Log.e(TAG, "onItemChildClick: ItemCount="+willExpireSkuSection.getItemCount() );
                    // Worked example: a header at index 0 with two items is tapped; pos is 3, the
                    // count rises to 3, and 0 + 3 = 3 is the index notified, which matches where
                    // the row was inserted.
                    skuEditAdapter.notifyItemInserted(position +willExpireSkuSection.getItemCount());
                    Log.e(TAG, "onItemChildClick: lastCompletelyVisiblePosition="+ lastCompletelyVisiblePosition);
                    // 滑动,如果超过可显示区域
                    if (lastCompletelyVisiblePosition!=-1){
                        // For example, if row 5 is the last fully visible row and pos is 7, the
                        // list scrolls so the new row can be seen.
                        if (pos> lastCompletelyVisiblePosition){
                            recyclerView.scrollToPosition(pos);
                        }
                    }
                } else if (view.getId() == R.id.edit_will_expire_date) {
                    // The picked date is written straight into the tapped EditText and the row's
                    // model, so no adapter refresh is needed.
                    showDateSelect(WillExpireSkuEditActivity.this, (EditText) view, willExpireSkuSection.t);
                } else if (view.getId() == R.id.linear_will_expire_delete) {
                    // Walks back from the deleted row to its section header so that header's item
                    // count can be lowered; for rows [H0, I1, I2], deleting index 2 finds header
                    // 0.
                    int pos = getHeaderPosition(position);
                    Log.e(TAG, "onItemChildClick: pos～"+pos );
                    WillExpireSkuSection section= willExpireSkuSections.get(pos);
                    section.setItemCount(section.getItemCount() -1);
                    Log.e(TAG, "onItemChildClick: ItemCount~"+section.getItemCount() );
                    // The header lies before the deleted row, so removing the row does not shift
                    // the header index found above.
                    willExpireSkuSections.remove(position);
                    skuEditAdapter.notifyItemRemoved(position);
                    // Rows added on this screen have no id and simply disappear; only rows that
                    // came from the server need an explicit delete.
                    if (willExpireSkuSection.t.getId() != null && !willExpireSkuSection.t.getId().isEmpty()) {
                        // 将id不为空的放到删除列表里
                        skuItemModelsDel.add(willExpireSkuSection.t);
                    }
                }
            }
        });
        recyclerView.setAdapter(skuEditAdapter);
        // Records the last fully visible row for the add handler's auto-scroll; onScrolled adds
        // nothing beyond the superclass call.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // 获取最后一个完全可见的Item的position
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    lastCompletelyVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                }
                Log.e(TAG, "onScrollStateChanged: lastCompletelyVisiblePosition=" + lastCompletelyVisiblePosition);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Both load callbacks dismiss this dialog.
        loadingDialog.show("正在加载数据");
        getWillExpireSubBrandSkuData();
    }

    private void getWillExpireSubBrandSkuData() {
        // A service is created from the shared rest adapter for each call, and the result arrives
        // through the Retrofit callback.
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        productService.getWillExpireSubBrandSkus(storeId,
                subBrandId, adventId, new Callback<CommonModel<AdventSkuListModel>>() {
                    @Override
                    public void success(CommonModel<AdventSkuListModel> commonModel, Response response) {
                        loadingDialog.dismiss();
                        Log.e(TAG, "success: =" + new Gson().toJson(commonModel));
                        int status = commonModel.getStatus();
                        // 200 fills the list; 403 opens the login workbench and closes this
                        // screen; 201 shows the server's message; 500 shows a generic error; any
                        // other status shows nothing.
                        if (200 == status) {
                            List<AdventSkuModel> adventSkuList = commonModel.getContent().getAdventSkuList();
                            // With no SKUs there is nothing to save, so the commit button is
                            // disabled.
                            if (adventSkuList == null || adventSkuList.size() == 0) {
                                Util.toastMsg("SKU数据为空，请联系管理员");
                                tvCommit.setEnabled(false);
                            } else {
                                tvCommit.setEnabled(true);
                                // Only the first SKU's record id is kept, and commitData later
                                // sends it for the whole batch.
                                adventId = adventSkuList.get(0).getStoreAdventId() + "";
                                Log.e(TAG, "success: adventId=" + adventId);
                                for (AdventSkuModel advent : adventSkuList) {
                                    List<AdventSkuItemModel> adventDetails = advent.getAdventDetails();
                                    // Each SKU becomes one header whose item count equals its
                                    // number of details (zero when the details are null), followed
                                    // by its detail rows, which keeps the header-then-items order
                                    // that getPosition and getHeaderPosition scan for.
                                    WillExpireSkuSection header = new WillExpireSkuSection(true, advent.getSkuName(),
                                            advent.getSkuId(), advent.getUnitCode(),advent.getStoreAdventId()+"");
                                    if (adventDetails == null) {
                                        header.setItemCount(0);
                                    } else {
                                        header.setItemCount(adventDetails.size());
                                    }
                                    willExpireSkuSections.add(header);
                                    if (adventDetails != null) {
                                        for (AdventSkuItemModel adventSkuItemModel : advent.getAdventDetails()) {
                                            // Each detail row copies its own id, date, SKU id and
                                            // quantity, and takes its name, record id and unit
                                            // from the parent SKU, the same fields a newly added
                                            // row gets.
                                            WillExpireSkuItemModel willExpireSkuItemModel = new WillExpireSkuItemModel();
                                            willExpireSkuItemModel.setId(adventSkuItemModel.getId());
                                            willExpireSkuItemModel.setAdventDate(adventSkuItemModel.getAdventDate());
                                            willExpireSkuItemModel.setSkuId(adventSkuItemModel.getSkuId());
                                            willExpireSkuItemModel.setStockCount(adventSkuItemModel.getStockCount());
                                            willExpireSkuItemModel.setSkuName(advent.getSkuName());
                                            willExpireSkuItemModel.setStoreAdventId(advent.getStoreAdventId()+"");
                                            willExpireSkuItemModel.setUnitCode(advent.getUnitCode());
                                            willExpireSkuSections.add(new WillExpireSkuSection(willExpireSkuItemModel));
                                        }
                                    }
                                }
                                // A single full refresh after every header and row has been
                                // appended.
                                skuEditAdapter.notifyDataSetChanged();
                            }
                        } else if (403 == status) {
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (201 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loadingDialog.dismiss();
                        Log.e(TAG, "failure: error=" + error);
                        Util.toastMsg(R.string.get_failure);
                        // Besides the toast, the error is also passed to ZillaApi.dealNetError.
                        ZillaApi.dealNetError(error);
                    }
                });
    }

    /**
     * Sends the checked rows and the deleted rows in one request, together with the user id,
     * store, sub-brand and the record id set by the load.
     */
    private void commitData(String stringNew, String stringDel) {
        loadingDialog.show("数据提交中...");
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // The user id is read from shared preferences and is empty when nothing is stored.
        String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        Log.e(TAG, "commitData: userId=" + userId);
        Log.e(TAG, "commitData: storeId=" + storeId);
        Log.e(TAG, "commitData: subBrandId=" + subBrandId);
        Log.e(TAG, "commitData: adventId=" + adventId);
        productService.addUpdateWillExpireSkus(userId, storeId,
                subBrandId, adventId, stringNew, stringDel, new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        loadingDialog.dismiss();
                        // Cleared as soon as any response arrives, so if the save fails and the
                        // user taps again, the list is rebuilt from scratch.
                        skuItemModels.clear();
                        Log.e(TAG, "success: =" + new Gson().toJson(commonModel));
                        int status = commonModel.getStatus();
                        if (200 == status) {
                            Util.toastMsg(commonModel.getMsg());
                            // Only a 200 closes the screen; after a 201 or 500 the user stays and
                            // can commit again.
                            finish();
                        } else if (403 == status) {
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (201 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loadingDialog.dismiss();
                        Log.e(TAG, "failure: error=" + error);
                        ZillaApi.dealNetError(error);
                        // Also cleared on a network failure, for the same reason as in success.
                        skuItemModels.clear();
                    }
                });
    }
    /**
     * 到期日期
     */
    private void showDateSelect(Activity context, EditText editExpireDate, WillExpireSkuItemModel itemModel) {
        //把键盘隐藏
        InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(editExpireDate.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // The picker opens on today's date in the same dash format, and its years run from last
        // year to two years ahead.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = sDateFormat.format(new Date());
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(context, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                Log.e(TAG, "onDatePickCompleted: dateDesc=" + dateDesc);
                // The picker returns dates separated by dashes; these are turned into dots before
                // the text and the model are updated.
                dateDesc = dateDesc.replace('-', '.');
                Log.e(TAG, "onDatePickCompleted: dateDesc~" + dateDesc);
                editExpireDate.setText(dateDesc);
                itemModel.setAdventDate(dateDesc);
            }
        }).textConfirm("确认") //text of confirm button
                .textCancel("取消") //text of cancel button
                .dateChose(date) // date chose when init pop_win
                .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 2) //max year in loop
                .minYear(Calendar.getInstance().get(Calendar.YEAR) - 1) // min year in loop
                .btnTextSize(14) // button text size
                .viewTextSize(20) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                .build();
        // The popup is attached to the given activity; the chosen value reaches the row only
        // through the listener above.
        pickerPopWin.showPopWin(context);
    }

    /**
     * 在recyclerView里，点击添加，获取指定位置，因为有头部位置不连贯
     */
    private int getPosition(int itemPosition) {
        // Returns the index just after the run of item rows that follows itemPosition. If
        // itemPosition is the last row, the result is the list size, meaning an append. Otherwise
        // it counts the item rows that follow until the next header. Example: for [H0, I1, I2,
        // H3], itemPosition 0 gives 3, just before H3.
        int sectionsize = willExpireSkuSections.size();
        if (itemPosition == sectionsize - 1) {
            return ++itemPosition;
        } else {
            int position = itemPosition + 1;
            for (int i = position; i < sectionsize; i++) {
                if (!willExpireSkuSections.get(i).isHeader) {
                    position++;
                } else {
                    break;
                }
            }
            return position;
        }
    }
    /**
     * 点击删除recyclerview，获取头部的位置
     */
    private int getHeaderPosition(int itemPosition) {
        // Starts one row above itemPosition and steps up past item rows until it reaches a header;
        // the loop stops at index 1, so if no header is found on the way the result is 0. Example:
        // for [H0, I1, I2, H3, I4], itemPosition 4 gives 3 and itemPosition 2 gives 0.
        int position = itemPosition - 1;
        for (int i = position; i >0; i--) {
            if (!willExpireSkuSections.get(i).isHeader) {
                position--;
            } else {
                break;
            }
        }
        return position;
    }
}
