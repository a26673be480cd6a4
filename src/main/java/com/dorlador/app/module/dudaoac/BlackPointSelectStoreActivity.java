/*
 * Shows a paged, searchable list of stores and returns the one the user taps to the calling
 * activity. Typing a key, tapping the clear icon and pulling to refresh each reset the offset,
 * empty the adapter and call getSotreList. Load-more moves the offset forward one page. requestSeq
 * grows with every request, so only the newest response or delayed load-more may change the list
 * and offset.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.dudaoac.Adapter.BlackPointSelectStoreAdapter;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.home.model.StoreModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_black_point_select_store)
public class BlackPointSelectStoreActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "BlackPointSelectStoreActivity";

    TextView tvTitle;
    ImageView img_clean;
    EditText edit_filter_store_key;
    SwipeRefreshLayout swipe;
    RecyclerView recycle_view_store;

    BlackPointSelectStoreAdapter adapter;
    private List<StoreModel> sections=new ArrayList<>();
    private String storeKey="";
    private int pageSize=10; //每页大小
    private int skipCount=0; //起跳位置
    private int requestSeq=0; //最新请求序号


    @Override
    protected void initViews() {

        tvTitle.setText("门店选择");

        // Every non-empty edit starts a fresh first-page search, so each keystroke sends a
        // request. Emptying the box only hides the clear icon and does not reload.
        edit_filter_store_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    img_clean.setVisibility(View.GONE);
                } else {
                    img_clean.setVisibility(View.VISIBLE);
                    skipCount = 0;//置零
                    adapter.setNewData(new ArrayList<StoreModel>());
                    getSotreList();

                }
            }
        });

        img_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which hides this icon. The reload
                // below then reads the empty key.
                edit_filter_store_key.setText("");
                skipCount = 0;//置零
                adapter.setNewData(new ArrayList<StoreModel>());
                getSotreList();
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skipCount = 0;//置零
                adapter.setNewData(new ArrayList<StoreModel>());
                getSotreList();
            }
        });

        // The adapter is built after the listeners above are registered. They only touch it when
        // fired, and it starts from the sections list.
        adapter = new BlackPointSelectStoreAdapter(R.layout.item_black_goods_select_store,sections);
        adapter.setOnLoadMoreListener(this,recycle_view_store);
        recycle_view_store.setAdapter(adapter);

        adapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent();
                // Returns the tapped StoreModel under the extra "section" with RESULT_OK. The
                // Serializable cast fails at run time if StoreModel does not implement it.
                intent.putExtra("section",(Serializable) adapter.getData().get(i));
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    @Override
    protected void initDatas() {
        // First page at offset 0, using whatever the filter box currently holds.
        getSotreList();
    }

    //获取门店列表
    private void getSotreList() {
        storeKey = edit_filter_store_key.getText().toString().trim();
        // Each call takes a new sequence number. Callbacks holding an older one return early, so a
        // slow reply to an earlier keystroke cannot append into a newer search.
        final int seq = ++requestSeq;
        HashMap params = new HashMap<>();
        params.put("PageSize",pageSize);
        params.put("SkipCount",skipCount);
        params.put("QueryString",storeKey);
        Service dorladorService = ZillaApi.NormalRestAdapter.create(Service.class);
        dorladorService.GetStoreExportList( params,new Callback<CommonModel<ListCommon<List<StoreModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<StoreModel>>> listCommonModel, Response response) {
                // Only the latest request may change the list.
                if (seq != requestSeq) {
                    return;
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    List<StoreModel> list =  listCommonModel.getContent().getList();
                    if (list != null && list.size() != 0) {
                        for (StoreModel storeModel : list) {
                            Log.e(TAG, "success: new Gson().toJson()======"+new Gson().toJson(storeModel));
                            adapter.addData(storeModel);

                        }
                        // A short page means nothing is left. With pageSize 10, a reply of 7 items
                        // ends load-more, while exactly 10 keeps it open until an empty page ends
                        // it.
                        if ( list.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A skipCount below pageSize means the first page (offset 0), so only an
                        // empty first page shows a message, chosen by whether a key was typed. An
                        // empty later page just ends load-more.
                        if (skipCount < pageSize) {
                            if (storeKey.isEmpty())
                                Util.toastMsg("数据为空，请联系管理员");
                            else
                                Util.toastMsg("暂无数据，请更换查询条件");
                        }
                        adapter.loadMoreEnd();
                    }
                } else if (403 == status) {
                    // Status 403 calls MyUtils.gotoLoginActivity, and any other non-200 status
                    // shows the server's message.
                    MyUtils.gotoLoginActivity(BlackPointSelectStoreActivity.this);
                } else {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (seq != requestSeq) {
                    return;
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                // Undoes the step made in onLoadMoreRequested so a retry asks for the same page. A
                // failed load at 20 drops back to 10, and the next load-more returns to 20. A
                // failed first page stays at 0.
                if (skipCount > 0) {
                    skipCount -= pageSize;
                }
                adapter.loadMoreFail();
                ZillaApi.dealNetError(error);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Captures the current sequence. If a refresh, search or clear starts a newer request
        // during the 500 ms delay, this load-more is dropped before it can move the new search's
        // offset.
        final int seq = requestSeq;
        recycle_view_store.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seq != requestSeq) {
                    return;
                }

                skipCount += pageSize;

                getSotreList();
            }
        },500);

    }
}
