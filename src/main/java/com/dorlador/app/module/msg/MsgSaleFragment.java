/*
 * Runs the sales-side message tab: a store header, announcements and out-of-stock products.
 * initDatas reads the StoreId saved in shared preferences, fills three header labels from the
 * store details and saves the store address back under StoreAddress. Every onResume refetches the
 * product stock list, behind a progress dialog, and the announcements. The stock handler keeps
 * only products flagged as out and hides the whole section when none remain. Each reply handler
 * sends the user to the login screen on a 403 reply.
 */
package com.dorlador.app.module.msg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.AnnounmsgAdapter;
import com.dorlador.app.module.dudaoac.AnnoundetailActivity;
import com.dorlador.app.module.dudaoac.model.AnnounModel;
import com.dorlador.app.module.dudaoac.model.StoreallModel;
import com.dorlador.app.module.salesac.Adapter.MsgsalesAdapter;
import com.dorlador.app.module.salesac.model.MsgsalesModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.service.StoreService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * The layout is named by the annotation, and the six view fields are assigned by
 * MsgSaleFragment$$ViewInjector, which is why they are package-private.
 */
@InjectLayout(R.layout.fragment_tab_msg_sale)
public class MsgSaleFragment extends BaseFragment {
    private static final String TAG = "MsgSaleFragment";
    LinearLayout layoutStockOut;
    ListView listView;
    ListView listView2;
    private AnnounmsgAdapter announAdapter;

    /**
     * After each successful reply this holds only out-of-stock products; the adapter is built over
     * this same instance, which is cleared and refilled in place.
     */
    private List<MsgsalesModel> msgsalesModels = new ArrayList<>();
    private MsgsalesAdapter msgsalesAdapter;
    private List<AnnounModel> announModels = new ArrayList<>();
    private ProgressDialog proDia;
    /**
     * Written only by the announcement click handler, just before it goes into the intent.
     */
    private int AnnouncementId;

    /**
     * Store header labels; getstoredetail null-checks each one because the injector's reset sets
     * them back to null.
     */
    TextView store_name;
    TextView store_No_tv;
    TextView store_address;

    /**
     * Must run after injection, since it sets adapters on listView and listView2 directly. A tap
     * on announcement row n opens the detail screen for announModels.get(n), sent as an int extra
     * named AnnouncementId.
     */
    @Override
    protected void initViews() {
        announAdapter = new AnnounmsgAdapter(getActivity(), announModels);
        listView.setAdapter(announAdapter);
        msgsalesAdapter = new MsgsalesAdapter(getActivity(), msgsalesModels);
        listView2.setAdapter(msgsalesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnnounModel announModel = announModels.get(position);
                AnnouncementId = announModel.getAnnouncementId();
                Intent intent = new Intent(getActivity(), AnnoundetailActivity.class);
                intent.putExtra("AnnouncementId", AnnouncementId);
                startActivity(intent);
            }
        });
    }

    /**
     * The store header is loaded from here, while the two lists are refetched in onResume; when no
     * StoreId is saved, the given default is used and the request is still made.
     */
    @Override
    protected void initDatas() {
        String StoreId = SharedPreferenceService.getInstance().get("StoreId", "");
        getstoredetail(StoreId);
    }

    /**
     * Same announcement request and status handling as in MsgFragment, except the list is not
     * stretched after loading and a 403 leaves the saved auto-login as it is.
     */
    private void gettabs() {
        ZillaApi.NormalRestAdapter.create(StoreService.class).getannoun(
                new Callback<CommonModel<List<AnnounModel>>>() {
                    @Override
                    public void success(CommonModel<List<AnnounModel>> listCommonModel, Response response) {
                        int key = listCommonModel.getStatus();
                        announModels.clear();
                        announAdapter.update(announModels);
                        Log.e(TAG, "listCommonModel: =" + new Gson().toJson(listCommonModel));
                        if (200 == key) {
                            if (listCommonModel.getContent() != null) {
                                List<AnnounModel> model = listCommonModel.getContent();
                                announModels.addAll(model);
                                announAdapter.update(announModels);
                            }
                        } else if (201 == key) {
                            Util.toastMsg(listCommonModel.getMsg());
                        } else if (500 == key) {
                            Util.toastMsg(listCommonModel.getMsg());
                        } else if (403 == key) {
                            Util.toastMsg(R.string.relogin);
                            // The early return skips opening the login screen when the fragment is
                            // detached or its activity is already closing; the toast has been
                            // shown by then.
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the earlier announcements stay, because the list is only
                        // cleared inside success.
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                }
        );
    }

    /**
     * Fetches the details of the given store. A 200 reply saves the address to shared preferences
     * before any label is set, so it is stored even when the labels are already null.
     */
    private void getstoredetail(String StoreId) {


        ZillaApi.NormalRestAdapter.create(StoreService.class).getstoreall(
                StoreId,
                new Callback<CommonModel<StoreallModel>>() {

                    @Override
                    public void success(CommonModel<StoreallModel> storeallModelCommonModel, Response response) {

                        int key = storeallModelCommonModel.getStatus();

                        Log.e(TAG, "storeallModelCommonModel: =" + new Gson().toJson(storeallModelCommonModel));

                        if (200 == key) {
                            StoreallModel storeallModel = storeallModelCommonModel.getContent();
                            SharedPreferenceService.getInstance().put("StoreAddress", storeallModel.getAddress());
                            if (store_name != null) {
                                store_name.setText(storeallModel.getStoreName());
                            }
                            if (store_No_tv != null) {
                                store_No_tv.setText(storeallModel.getStoreNo());
                            }

                            if (store_address != null) {
                                store_address.setText(storeallModel.getAddress());
                            }

                        } else if (403 == key) {
                            Util.toastMsg(R.string.relogin);
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (201 == key) {
                            Util.toastMsg(storeallModelCommonModel.getMsg());
                        } else if (500 == key) {
                            Util.toastMsg(storeallModelCommonModel.getMsg());
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                }
        );

    }

    /**
     * Shows a blocking progress dialog, then fetches the sales stock list; the success and failure
     * callbacks each dismiss it.
     */
    private void getstock() {
        proDia = new ProgressDialog(getActivity());
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        ZillaApi.NormalRestAdapter.create(ProductService.class).getsalesstock(
                new Callback<CommonModel<List<MsgsalesModel>>>() {

                    @Override
                    public void success(CommonModel<List<MsgsalesModel>> msgsalesModelCommonModel, Response response) {
                        // Skips dismiss while the activity is finishing or detached, since its
                        // window may already be gone.
                        if (proDia != null && getActivity() != null && ! getActivity().isFinishing()) {
                            proDia.dismiss();
                        }
                        // The list is emptied and pushed to the adapter first, so any status other
                        // than 200 leaves the section's list empty.
                        msgsalesModels.clear();
                        msgsalesAdapter.updatedate(msgsalesModels);
                        Log.e(TAG, "msgsalesModelCommonModel: =" + new Gson().toJson(msgsalesModelCommonModel));
                        // As in the other handlers: 200 fills, 403 forces a login, 201 and 500
                        // toast the server message, and other codes only leave the list cleared.
                        int key = msgsalesModelCommonModel.getStatus();
                        if (200 == key) {
                            msgsalesModels.addAll(msgsalesModelCommonModel.getContent());
                            Log.e(TAG, "msgsalesModels.size()---" + msgsalesModels.size());

                            // The section is shown first and hidden again after filtering when
                            // no item is out.
                            if (msgsalesModels.size() > 0) {
                                if (layoutStockOut != null) {
                                    layoutStockOut.setVisibility(View.VISIBLE);
                                }
                                // keep only the items that are out of stock
                                Iterator<MsgsalesModel> iterator= msgsalesModels.iterator();
                                while (iterator.hasNext()) {
                                    MsgsalesModel model = iterator.next();
                                    if (!model.getOut()) {
                                        iterator.remove();
                                    }
                                }
                                Log.e(TAG, "msgsalesModels.size()===" + msgsalesModels.size());
                                if (msgsalesModels.isEmpty() && layoutStockOut != null) {
                                    layoutStockOut.setVisibility(View.GONE);
                                }
                                // The adapter gets the filtered list, never the raw reply.
                                msgsalesAdapter.updatedate(msgsalesModels);
                            } else {
                                // An empty reply hides the section without running the filter.
                                if (layoutStockOut != null) {
                                    layoutStockOut.setVisibility(View.GONE);
                                }
                            }
                        } else if (403 == key) {
                            Util.toastMsg(R.string.relogin);
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (201 == key) {
                            Util.toastMsg(msgsalesModelCommonModel.getMsg());
                        } else if (500 == key) {
                            Util.toastMsg(msgsalesModelCommonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Dismissing here too means the dialog also closes when the request fails.
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                }
        );

    }

    /**
     * Sets the list's height to the sum of every row's natural height plus one divider between
     * each pair of rows, and paints the list white. Example: 3 rows of 50px and a 2px divider give
     * 150 + 2 * 2 = 154.
     */
    public void setListViewHeight(ListView listView) {
        // Returns without change for a null view or one with no adapter.
        if (listView == null) return;

        ListAdapter adapter = listView.getAdapter();

        if (adapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;

        for (int i = 0, len = adapter.getCount(); i < len; i++) { // adapter.getCount()返回数据项的数目

            // A null recycled view makes the adapter build a new row for each position, so no row
            // is reused while measuring.
            View listItem = adapter.getView(i, null, listView);

            // Measure spec 0 is UNSPECIFIED with no size, so each row reports its natural height
            // rather than one limited by the list.
            listItem.measure(0, 0); // 计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows add n - 1 of them.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));

        // listView.getDividerHeight()获取子项间分隔符占用的高度 params.height
        // 最后得到整个ListView完整显示需要的高度
        listView.setBackgroundColor(Color.WHITE);
        listView.setLayoutParams(params);
    }

    /**
     * Closes any dialog left by an earlier resume before getstock replaces the field, then starts
     * both list requests; the store header is not fetched again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (proDia != null) {
            proDia.dismiss();
        }
        getstock();
        gettabs();
    }
}
