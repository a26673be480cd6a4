/*
 * Shows one reimbursement application passed in through the intent and lets the approver agree to
 * it or reject it. Two independent requests feed the screen: the expense type list builds
 * expenseAdapter, and the detail fills the times, store, photos, rows and reason box. The shared
 * detailModel and expenseAdapter fields let whichever response arrives last apply the rows. The
 * action bar and an editable reason box appear only for the statuses "未审批" and "审批中". A successful
 * approval hands the status code and reason back through setResult.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.PhotoSizeUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.sales.adapter.ExpenseDetailApproveAdapter;
import com.dorlador.app.module.sales.model.ApplicationModel;
import com.dorlador.app.module.sales.model.ExpenseListModel;
import com.dorlador.app.module.sales.model.ExpenseModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_expense_detail_approve)
public class ExpenseDetailAndApproveActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = ExpenseDetailAndApproveActivity.class.getSimpleName();
    TextView txtTitle;
    TextView txtTimeStart;
    TextView txtTimeEnd;
    TextView txtStoreName;
    ListView listView;
    LinearLayout layoutAction;
    GridView gridPhoto;
    EditText editRejectReason;
    /**
     * Sub type names of the types kept after filtering in setTypeValue.
     */
    List<String> strs = new ArrayList<>();
    private ExpenseDetailApproveAdapter expenseAdapter;
    private PhotoSizeUtil sizeUtil;
    private PhotoAdapter adapter;
    private List<CommTypeModel> commTypeModels;
    private ApplicationModel applicationModel;
    /**
     * Stays empty when no applicationModel was passed, and getDetail then sends no request.
     */
    private String expenseId = "";
    /**
     * Detail kept so that setTypeValue can apply its rows if the type list arrives after the
     * detail.
     */
    private ExpenseModel detailModel;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        txtTitle.setText("报销");
        gridPhoto.setOnItemClickListener(this);
        // May be null; then expenseId stays empty and layoutAction keeps the visibility set in the
        // layout.
        applicationModel = (ApplicationModel) getIntent().getSerializableExtra("applicationModel");
        if (applicationModel != null) {
            expenseId = applicationModel.getId();
            Log.e(TAG, "initViews: applicationModel.getStatus()=" + applicationModel.getStatus());
            // Only these two statuses show the approve and reject bar.
            if (applicationModel.getStatus().equals("未审批") || applicationModel.getStatus().equals("审批中")) {
                layoutAction.setVisibility(View.VISIBLE);
            } else {
                layoutAction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The photo adapter exists before either request, so setDetailValue can fill it. The two
     * requests run independently. The reimbursement rows are applied once both the detail and
     * expenseAdapter are available, whichever request finishes last.
     */
    @Override
    protected void initDatas() {
        sizeUtil = new PhotoSizeUtil();
        adapter = new PhotoAdapter(this);
        gridPhoto.setAdapter(adapter);
        // The grid starts from sizeUtil's current photo list before any detail arrives.
        adapter.updateData(sizeUtil.getPhotoModels());
        getExpenseType();
        getDetail();
    }

    void onClick(View view) {
        // Reject and agree differ only in the status code sent ("220" or "210"); the reason box
        // text goes with both.
        switch (view.getId()) {
            case R.id.btn_reject:
                approveExpense("220");
                break;
            case R.id.btn_agree:
                approveExpense("210");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Previews sizeUtil's photos without a delete option, opening at the tapped grid position.
        PhotoPreview.builder()
                .setPhotos(sizeUtil.getPhotos())
                .setCurrentItem(position)
                .setShowDeleteButton(false)
                .start(ExpenseDetailAndApproveActivity.this);
    }

    private void getExpenseType() {
        // The type list is requested with code "30010"; a non-200 status is ignored silently, so
        // no rows adapter is built.
        ZillaApi.create(Service.class).queryCommTypeList("30010", "", new Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success(CommonModel<List<CommTypeModel>> model, Response response) {
                if (200 == model.getStatus()) {
                    commTypeModels = model.getContent();
                    setTypeValue();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void setTypeValue() {
        expenseAdapter = new ExpenseDetailApproveAdapter(ExpenseDetailAndApproveActivity.this, commTypeModels);
        listView.setAdapter(expenseAdapter);
        // A blank row is added first; then, if the detail already arrived, its reimbursement rows
        // are passed to update.
        expenseAdapter.add(new ExpenseListModel());
        if (detailModel != null && detailModel.getReimburseList() != null) {
            expenseAdapter.update(detailModel.getReimburseList());
        }
        // Drop entries without a sub type code, restarting the scan after each removal
        for (int i = 0; i < commTypeModels.size(); i++) {
            if (TextUtils.isEmpty(commTypeModels.get(i).getSubTypeCode())) {
                commTypeModels.remove(i);
                // Setting i to -1 lets the loop's i++ restart at 0; e.g. codes [a, "", ""] lose
                // index 1, restart, lose index 1 again, and end as [a].
                i = -1;
            }
        }
        for (CommTypeModel model : commTypeModels) {
            strs.add(model.getSubTypeName());
        }

    }

    private void approveExpense(final String status) {
        // The dialog is dismissed on both the success and failure paths.
        loadingDialog.show();
        ZillaApi.NormalRestAdapter.create(SalesService.class).reimburseMailApprove(expenseId, status, editRejectReason.getText().toString().trim(), new Callback<CommonModel>() {
            @Override
            public void success(CommonModel model, Response response) {
                loadingDialog.dismiss();
                Log.e(TAG, "reimburseMailApprove: commonModel =" + new Gson().toJson(model));

                if (200 == model.getStatus()) {
                    // Returns the status code sent and the trimmed reason text to the caller as
                    // RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("status", status);
                    intent.putExtra("reason", editRejectReason.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    Util.toastMsg(model.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void getDetail() {
        // Without an applicationModel no request is made, and the fields keep their layout values.
        if (applicationModel != null) {
            loadingDialog.show();
            ZillaApi.create(SalesService.class).getReimburseDetail(expenseId, new Callback<CommonModel<ExpenseModel>>() {
                @Override
                public void success(CommonModel<ExpenseModel> model, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "getReimburseDetail commonModel =" + new Gson().toJson(model));
                    if (200 == model.getStatus()) {
                        setDetailValue(model.getContent());
                    } else {
                        Util.toastMsg(model.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    ZillaApi.dealNetError(error);
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Ignores null content; otherwise it stores the detail and fills the header, rows, photos and
     * reason box.
     */
    private void setDetailValue(ExpenseModel expenseModel) {
        if (expenseModel != null) {
            detailModel = expenseModel;
            txtTimeStart.setText(expenseModel.getStrStartTime());
            txtTimeEnd.setText(expenseModel.getStrEndTime());
            txtStoreName.setText(expenseModel.getStoreName());
            if (expenseModel.getReimburseList() != null) {
                // If expenseAdapter is not built yet, setTypeValue applies these rows later from
                // detailModel.
                if (expenseAdapter != null) {
                    if (expenseModel != null) {
                        expenseAdapter.update(expenseModel.getReimburseList());
                    }
                }
            }
            // Photos arrive as one semicolon-separated string, e.g. "a.jpg;b.jpg" gives two
            // entries; an empty string splits into one empty entry, and the grid is then hidden
            // below.
            String[] split = expenseModel.getPhotos().split(";");
            adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(split)));
            Log.e(TAG, "setValue: applicationModel.getApproveReason()=" + applicationModel.getApproveReason());
            Log.e(TAG, "setValue: expenseModel.getStatus()=" + expenseModel.getStatus());
            if (expenseModel.getPhotos().equalsIgnoreCase("")) {
                gridPhoto.setVisibility(View.GONE);
            } else {
                gridPhoto.setVisibility(View.VISIBLE);
            }
            // "未审批" leaves the box editable; "审批中" also prefills any saved reason with the cursor
            // at its end; any other status shows the saved reason read-only.
            if (applicationModel.getStatus().equals("未审批")) {
                editRejectReason.setEnabled(true);
            } else if (applicationModel.getStatus().equals("审批中")) {

                editRejectReason.setEnabled(true);
                if (!TextUtils.isEmpty(applicationModel.getApproveReason())) {
                    editRejectReason.setText(applicationModel.getApproveReason());
                    editRejectReason.setSelection(applicationModel.getApproveReason().length());
                }
            } else {
                if (!TextUtils.isEmpty(applicationModel.getApproveReason())) {
                    editRejectReason.setText(applicationModel.getApproveReason());
                }
                editRejectReason.setEnabled(false);
            }
        }
    }
}
