/*
 * Lists leave requests fetched from the sales service, reloading on every resume and on each
 * pull-to-refresh. Tapping the toolbar add button opens VacationAddActivity with no extras.
 * Tapping a row opens the same screen with that row's VacationModel under the "vacationModel"
 * extra. The adapter field is the shared state: each successful load replaces its rows.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommonModel;
import com.dorlador.app.module.sales.adapter.VacationAdapter;
import com.dorlador.app.module.sales.model.VacationModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_vacation)
public class VacationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "VacationActivity";
    ListView listVacation;
    @LifeCircleInject
    LoadingDialog dialog;
    TextView tvTitle;
    SwipeRefreshLayout swipeRefreshLayout;
    private VacationAdapter adapter;

    @Override
    protected void initViews() {
        tvTitle.setText("请假列表");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getVacationLists();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The adapter is stored in a field so the request callback can hand it new rows through
        // update.
        listVacation.setAdapter(adapter = new VacationAdapter(this));
        listVacation.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getVacationLists();
    }

    void onClick(View v) {
        if (v.getId() == R.id.toolbar_layout_add) {
            startActivity(new Intent(this, VacationAddActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object comes from the adapter, so its items must be VacationModel instances for
        // this cast to hold.
        VacationModel vacationModel = (VacationModel) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, VacationAddActivity.class);
        intent.putExtra("vacationModel", vacationModel);
        startActivity(intent);

    }

    /**
     * Shows the loading dialog, then asks for the list with the fixed arguments false, 1 and 20,
     * so every load requests the same slice. Both callback paths stop the refresh spinner and
     * dismiss the dialog.
     */
    public void getVacationLists() {
        dialog.show();
        ZillaApi.NormalRestAdapter.create(SalesService.class).GetVacationList(false, 1, 20, new Callback<CommonModel<ListCommonModel<List<VacationModel>>>>() {
            @Override
            public void success(CommonModel<ListCommonModel<List<VacationModel>>> listCommonModelCommonModel, Response response) {
                // The null check guards the case where reset has already cleared the view field by
                // the time the response arrives.
                if (swipeRefreshLayout != null){
                    swipeRefreshLayout.setRefreshing(false);
                }
                Log.e(TAG, "listCommonModelCommonModel: =" + new Gson().toJson(listCommonModelCommonModel));
                // A body status of 200 replaces the list rows with getContent().getRows(). Any
                // other status leaves the list as it was and shows the server message as a toast.
                if (200 == listCommonModelCommonModel.getStatus()) {
                    adapter.update(listCommonModelCommonModel.getContent().getRows());
                } else {
                    Util.toastMsg(listCommonModelCommonModel.getMsg());
                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                if (swipeRefreshLayout != null){
                    swipeRefreshLayout.setRefreshing(false);
                }
                dialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }
}
