/*
 * Shows two lists on one tab, announcements and stores that are out of stock, plus two count
 * labels. initViews wires each list to its adapter and opens a detail screen on tap, passing the
 * tapped row's id. Every onResume refetches both lists: getstocks behind a blocking progress
 * dialog and gettabs without one. Both reply handlers clear their backing list, refill it from a
 * status-200 reply and then stretch the list view to its full row height through
 * setListViewHeight. A 403 reply sends the user back to the login screen and closes the host
 * activity.
 */
package com.dorlador.app.module.msg;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.dorlador.app.module.dudaoac.Adapter.StorelistAdapter;
import com.dorlador.app.module.dudaoac.AnnoundetailActivity;
import com.dorlador.app.module.dudaoac.AnnounmsgAdapter;
import com.dorlador.app.module.dudaoac.data.StockOutActivity;
import com.dorlador.app.module.dudaoac.model.AnnounModel;
import com.dorlador.app.module.dudaoac.model.StoreMainModel;
import com.dorlador.app.module.dudaoac.model.StorelistModel;
import com.dorlador.app.module.service.StoreService;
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
 * The layout is named by the annotation, and the view fields below are assigned by
 * MsgFragment$$ViewInjector, which is why they are package-private and never set in this class.
 */
@InjectLayout(R.layout.fragment_tab_msg)
public class MsgFragment extends BaseFragment {
    private static final String TAG = "MsgFragment";
    LinearLayout layoutStockOut;
    ListView listView;
    ListView listView2;
    private AnnounmsgAdapter announAdapter;
    /**
     * The stock adapter is built over this same instance and the click handler reads rows from it
     * by position, so it is cleared and refilled in place rather than replaced.
     */
    private List<StorelistModel> storelistModelList = new ArrayList<>();
    private StorelistAdapter storelistAdapter;
    /**
     * Announcement rows, read by position in the click handler; like the stock list it is only
     * cleared and refilled in place, so the adapter keeps seeing the same list.
     */
    private List<AnnounModel> announModels = new ArrayList<>();
    /**
     * Only the latest dialog is held; onResume dismisses it before getstocks creates the next one,
     * so repeated resumes do not stack dialogs on screen.
     */
    private ProgressDialog proDia;
    /**
     * Written only by the announcement click handler, just before it goes into the intent.
     */
    private int AnnouncementId;
    TextView cout;
    TextView total;

    /**
     * Must run after the view fields are injected, since it calls setAdapter on listView and
     * listView2 directly. A tap on row n reads row n of the matching backing list, so the lists
     * and adapters must stay in step.
     */
    @Override
    protected void initViews() {
        storelistAdapter = new StorelistAdapter(getActivity(), storelistModelList);
        announAdapter = new AnnounmsgAdapter(getActivity(), announModels);
        listView.setAdapter(announAdapter);
        listView2.setAdapter(storelistAdapter);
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
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StorelistModel modelatPosition = storelistModelList.get(position);
                String StoreId = modelatPosition.getStoreId();
                Intent intent = new Intent(getActivity(), StockOutActivity.class);
                // The tapped store's id travels as a String extra named StoreId, while the
                // announcement handler sends an int extra named AnnouncementId.
                intent.putExtra("StoreId", StoreId);
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty: all loading happens in onResume, so data is fetched each time the fragment
     * resumes.
     */
    @Override
    protected void initDatas() {

    }

    /**
     * Fetches announcements without a progress dialog; only a status-200 reply with content puts
     * rows back into the list.
     */
    private void gettabs() {
        ZillaApi.NormalRestAdapter.create(StoreService.class).getannoun(
                new Callback<CommonModel<List<AnnounModel>>>() {
                    @Override
                    public void success(CommonModel<List<AnnounModel>> listCommonModel, Response response) {
                        // The status decides the branch: 200 fills the list, 201 and 500 toast the
                        // server message, 403 forces a new login, and any other code leaves the
                        // list empty with no message.
                        int key = listCommonModel.getStatus();
                        // The list is emptied on every reply, and the adapter is told at once.
                        announModels.clear();
                        announAdapter.update(announModels);
                        Log.e(TAG, "listCommonModel: =" + new Gson().toJson(listCommonModel));
                        if (200 == key) {
                            if (listCommonModel.getContent() != null) {
                                List<AnnounModel> model = listCommonModel.getContent();
                                announModels.addAll(model);
                                announAdapter.update(announModels);
                            }
                            // Runs after the adapter update so the measured rows are the ones just
                            // loaded.
                            setListViewHeight(listView);
                        } else if (201 == key) {
                            Util.toastMsg(listCommonModel.getMsg());
                        } else if (500 == key) {
                            Util.toastMsg(listCommonModel.getMsg());
                        }else if (403 == key) {
                            // Clearing the saved auto-login comes first, so it is done even when
                            // the fragment is detached and no login screen can be started.
                            UserConfig.getInstance().clearAutoLogin();
                            Util.toastMsg(R.string.relogin);
                            // getActivity() is null once the fragment is detached, which a late
                            // reply can meet; then only the toast is shown.
                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network and HTTP failures skip the status handling, so the list keeps
                        // whatever it showed before.
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                }
        );

    }

    /**
     * Shows a progress dialog, then fetches the out-of-stock summary; both callbacks dismiss the
     * dialog first, so it closes whether the request succeeds or fails.
     */
    private void getstocks() {
        proDia = new ProgressDialog(getActivity());
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        // Touches outside the dialog do not close it while loading.
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        ZillaApi.NormalRestAdapter.create(StoreService.class).getstocks(
                new Callback<CommonModel<StoreMainModel>>() {

                    @Override
                    public void success(CommonModel<StoreMainModel> storeModelCommonModel, Response response) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        storelistModelList.clear();
                        storelistAdapter.update(storelistModelList);
                        Log.e(TAG, "storeModelCommonModel: =" + new Gson().toJson(storeModelCommonModel));
                        int key = storeModelCommonModel.getStatus();

                        if (200 == key) {
                            if (storeModelCommonModel.getContent() != null) {
                                StoreMainModel model = storeModelCommonModel.getContent();
                                // Extra carries the two label values joined by a semicolon: "5;12"
                                // splits into "5" and "12", setting cout to 5 and total to 12. A
                                // value with no semicolon, or with two, gives 1 or 3 parts and
                                // leaves both labels unchanged.
                                String Extra = model.getExtra();
                                String[] str = Extra.split(";");
                                if (str.length == 2) {
                                    // The labels are null before injection and after reset, which
                                    // a late reply can meet.
                                    if (cout != null && total != null) {
                                        cout.setText(str[0]);
                                        total.setText(str[1]);
                                    }
                                }

                                // The out-of-stock section is shown only when at least one store
                                // is listed; an empty list hides it.
                                if (model.getStoreOutOfStocks().size() > 0) {
                                    storelistModelList.addAll(model.getStoreOutOfStocks());
                                    storelistAdapter.update(storelistModelList);
                                    // Sizes listView2 only after its adapter has the new rows, so
                                    // the measured height matches them.
                                    setListViewHeight(listView2);
                                    layoutStockOut.setVisibility(View.VISIBLE);
                                } else {
                                    layoutStockOut.setVisibility(View.GONE);
                                }
                            }
                        } else if(key == 403) {
                            Util.toastMsg(R.string.relogin);
                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } else if (201 == key) {
                            Util.toastMsg(storeModelCommonModel.getMsg());
                        } else if (500 == key) {
                            Util.toastMsg(storeModelCommonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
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
     * Sizes the ListView to show every row at once. For example, 3 rows of 50px with a 2px divider
     * give 150 + 2*2 = 154. With no rows, the result is 0.
     */
    public void setListViewHeight(ListView listView) {
        // Returns without change for a null view or one with no adapter, so calling it before
        // initViews has no effect.
        if (listView == null) return;

        ListAdapter adapter = listView.getAdapter();

        if (adapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;

        for (int i = 0, len = adapter.getCount(); i < len; i++) { // adapter.getCount()返回数据项的数目

            // A null recycled view makes the adapter build a new row for each position, so every
            // row is measured on its own.
            View listItem = adapter.getView(i, null, listView);

            // A measure spec of 0 is UNSPECIFIED with no size, so each row reports its natural
            // height rather than one limited by the list.
            listItem.measure(0, 0); // 计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows add n - 1 of them; Math.max keeps that count
        // at 0 when there are no rows instead of taking one divider off.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));

        // listView.getDividerHeight()获取子项间分隔符占用的高度 params.height
        // 最后得到整个ListView完整显示需要的高度

        listView.setLayoutParams(params);
    }


    /**
     * Dismisses any dialog left from an earlier resume before getstocks replaces the field, then
     * starts both requests; their replies may arrive in either order, since each touches only its
     * own list and views.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (proDia != null) {
            proDia.dismiss();
        }
        getstocks();
        gettabs();
    }
}
