/*
 * Lists reimbursement applications of category "5001" and opens ExpenseAddActivity either empty,
 * from the toolbar add area, or with a tapped row's ExpenseModel. The list reloads on every
 * onResume, so coming back from the add screen refreshes it, and a swipe sends the same request.
 * getExpenseLists always asks for page 1 with 20 rows. Both callbacks clear the loading dialog and
 * the refresh spinner.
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
import com.dorlador.app.module.sales.adapter.ExpenseListAdapter;
import com.dorlador.app.module.sales.model.ExpenseModel;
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

@InjectLayout(R.layout.activity_expense_list)
public class ExpenseListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = ExpenseListActivity.class.getSimpleName();
    TextView tvTitle;
    ListView listExpenseList;
    SwipeRefreshLayout swipeRefreshLayout;
    private ExpenseListAdapter adapter;
    @LifeCircleInject
    LoadingDialog dialog;

    @Override
    protected void initViews() {
        tvTitle.setText("报销列表");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the same first page; the loading dialog is shown on top of the swipe
                // spinner.
                getExpenseLists();
            }

        });
    }

    @Override
    protected void initDatas() {
        // The adapter starts empty and is filled only by getExpenseLists.
        adapter = new ExpenseListAdapter(this);
        listExpenseList.setAdapter(adapter);
        listExpenseList.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means changes made in ExpenseAddActivity show up when the user returns.
        getExpenseLists();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_layout_add:
                Intent intent = new Intent(ExpenseListActivity.this, ExpenseAddActivity.class);
                // Both ways into ExpenseAddActivity pass category "5001", matching the list's own
                // query.
                intent.putExtra("ReimbursementCategory", "5001");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object is cast to ExpenseModel and handed over whole as the "expenseModel"
        // extra.
        ExpenseModel object = (ExpenseModel) parent.getItemAtPosition(position);
        Intent intent = new Intent(ExpenseListActivity.this, ExpenseAddActivity.class);
        intent.putExtra("expenseModel", object);
        intent.putExtra("ReimbursementCategory", "5001");
        startActivity(intent);
    }

    public void getExpenseLists() {
        dialog.show();
        // Arguments are false, page 1, 20 rows and category "5001", so only the first 20 rows are
        // loaded.
        ZillaApi.NormalRestAdapter.create(SalesService.class).getReimburseList(false, 1, 20, "5001", new Callback<CommonModel<ListCommonModel<List<ExpenseModel>>>>() {
            @Override
            public void success(CommonModel<ListCommonModel<List<ExpenseModel>>> listCommonModelCommonModel, Response response) {
                // The null check covers a response that arrives after reset has cleared the bound
                // views.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Log.e(TAG, "listCommonModelCommonModel=" + new Gson().toJson(listCommonModelCommonModel));
                if (200 == listCommonModelCommonModel.getStatus()) {
                    // The adapter is given the rows of the page body; a non-200 status keeps the
                    // old rows and shows the message.
                    adapter.update(listCommonModelCommonModel.getContent().getRows());
                } else {
                    Util.toastMsg(listCommonModelCommonModel.getMsg());
                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                dialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });

    }
}
