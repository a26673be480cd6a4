/*
 * Shows one leave request and lets the viewer approve or reject it. initViews reads an
 * ApplicationModel from the "applicationModel" extra, takes its id and shows the action bar only
 * for pending statuses. initDatas prepares the photo grid and starts a chain of two requests:
 * first the type list, then the detail. setValue fills the views from the detail, using the
 * filtered type list to turn the type code into a name. Agreeing or rejecting posts a status plus
 * the trimmed reason text; on success it returns both to the caller and finishes.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.PhotoSizeUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.sales.model.ApplicationModel;
import com.dorlador.app.module.sales.model.VacationDetailModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_vacation_detail_approve)
public class VacationDetailAndApproveActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "VacationDetailAndApproveActivity";
    @LifeCircleInject
    LoadingDialog loadingDialog;
    /**
     * Read once from shared preferences when the activity object is built. The empty default makes
     * isBrand false.
     */
    String code = SharedPreferenceService.getInstance().get("brandCode", "");
    TextView txtTitle;
    TextView tv_hous;
    TextView txtType;
    TextView txtStoreName;
    TextView txtTimeStart;
    TextView txtTimeEnd;
    TextView txtHours;
    TextView txtRemark;
    GridView gridPhoto;
    LinearLayout layoutAction;
    EditText editRejectReason;
    private ApplicationModel applicationModel;
    private PhotoSizeUtil sizeUtil;
    private PhotoAdapter adapter;
    /**
     * Stays "" when the intent carries no applicationModel, in which case getDetail sends no
     * request.
     */
    private String vacationId = "";
    /**
     * Starts empty, so if the type request reports a non-200 status, setValue finds no type match
     * and leaves the type text unchanged.
     */
    private List<CommTypeModel> commTypeModels = new ArrayList<>();
    private String[] items;
    private String vacationType;

    /**
     * True only for one fixed brand code. setValue uses it to decide whether hour totals are shown
     * as day labels.
     */
    private boolean isBrand() {
        if (code.equals("Mills")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initViews() {
        txtTitle.setText("请假");
        gridPhoto.setOnItemClickListener(this);
        applicationModel = (ApplicationModel) getIntent().getSerializableExtra("applicationModel");
        if (applicationModel != null) {
            vacationId = applicationModel.getId();
            Log.e(TAG, "initViews: applicationModel.getStatus()=" + applicationModel.getStatus());
            // Only the two pending statuses, not yet approved and under approval, show the
            // agree/reject bar; any other status hides it. With no extra, visibility stays as the
            // layout sets it.
            if (applicationModel.getStatus().equals("未审批") || applicationModel.getStatus().equals("审批中")) {
                layoutAction.setVisibility(View.VISIBLE);
            } else {
                layoutAction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initDatas() {
        // The grid first shows sizeUtil's current photo models. setValue later swaps in the
        // request's photos. getVacationType starts the request chain that ends in setValue.
        sizeUtil = new PhotoSizeUtil();
        gridPhoto.setAdapter(adapter = new PhotoAdapter(VacationDetailAndApproveActivity.this));
        adapter.updateData(sizeUtil.getPhotoModels());
        getVacationType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Preview positions line up with grid positions because both the grid data and getPhotos
        // come from the same sizeUtil. The delete button is hidden, so the preview is view only.
        PhotoPreview.builder()
                .setPhotos(sizeUtil.getPhotos())
                .setCurrentItem(position)
                .setShowDeleteButton(false)
                .start(this);
    }

    /**
     * Agree sends the status "210" and reject sends "220". Clicks from any other id do nothing.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_agree:
                approveVacation("210");
                break;
            case R.id.btn_reject:
                approveVacation("220");
                break;
        }
    }

    /**
     * The trimmed reason is sent even when agreeing. It is read again after success, so the result
     * carries the text as it stands when the response arrives. On a 200 status the caller gets
     * RESULT_OK with "status" and "reason" extras and the screen closes. Otherwise the message is
     * toasted and the screen stays open.
     */
    public void approveVacation(final String status) {
        loadingDialog.show();
        ZillaApi.NormalRestAdapter.create(SalesService.class).vacationMailApprove(vacationId, status, editRejectReason.getText().toString().trim(), new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                if (200 == commonModel.getStatus()) {
                    Intent intent = new Intent();
                    intent.putExtra("status", status);
                    intent.putExtra("reason", editRejectReason.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void getVacationType() {
        // The type list is queried with "30000" and an empty second argument. Only a successful
        // HTTP response moves on to getDetail; on failure nothing else loads.
        ZillaApi.create(Service.class).queryCommTypeList("30000", "", new Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success(CommonModel<List<CommTypeModel>> listCommonModel, Response response) {
                if (200 == listCommonModel.getStatus()) {
                    // commTypeModels now refers to the response's own list, and the loop below
                    // removes entries from it in place.
                    commTypeModels = listCommonModel.getContent();
                    //去除空的
                    for (int i = 0; i < commTypeModels.size(); i++) {
                        // After each removal, i is set to -1 so the loop's i++ restarts the scan
                        // at 0; this way the element that shifts into slot i is not skipped.
                        // Example: [A, "", "", B] loses index 1 to give [A, "", B], restarts and
                        // loses index 1 again to give [A, B], then a full pass finds nothing to
                        // remove.
                        if (TextUtils.isEmpty(commTypeModels.get(i).getSubTypeCode())) {
                            commTypeModels.remove(i);
                            i = -1;
                        }
                    }
                    // The array is sized after filtering, so items[i] is the name of
                    // commTypeModels.get(i).
                    items = new String[commTypeModels.size()];
                    for (int i = 0; i < commTypeModels.size(); i++) {
                        items[i] = commTypeModels.get(i).getSubTypeName();
                    }
                }
                // Runs even when the body status is not 200, so the details still load; the type
                // text then finds no match.
                getDetail();
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void getDetail() {
        // Without an applicationModel there is no id to ask for, so no detail request and no
        // loading dialog happen.
        if (applicationModel != null) {
            loadingDialog.show();
            ZillaApi.NormalRestAdapter.create(SalesService.class).GetVacationDetail(vacationId, new Callback<CommonModel<VacationDetailModel>>() {
                @Override
                public void success(CommonModel<VacationDetailModel> vacationDetailModelCommonModel, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "vacationDetailModelCommonModel: =" + new Gson().toJson(vacationDetailModelCommonModel));
                    if (200 == vacationDetailModelCommonModel.getStatus()) {
                        setValue(vacationDetailModelCommonModel.getContent());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    loadingDialog.dismiss();
                    ZillaApi.dealNetError(error);
                }
            });
        }
    }

    private void setValue(VacationDetailModel vacationDetailModel) {
        if (vacationDetailModel != null) {
            // Every type whose subTypeCode equals the detail's type code writes its name, so with
            // duplicates the last one wins. With no match, txtType keeps its previous text.
            vacationType = vacationDetailModel.getType();
            for (
                    CommTypeModel type : commTypeModels
                    ) {
                if (vacationType.equals(type.getSubTypeCode())) {
                    txtType.setText(type.getSubTypeName());
                }
            }
            txtStoreName.setText(vacationDetailModel.getStoreName());
            txtTimeStart.setText(vacationDetailModel.getStrBeginTime());
            txtTimeEnd.setText(vacationDetailModel.getStrEndTime());
            if (isBrand()) {
                // For the brand, an exact "4.0" shows the half-day label, "8.0" shows the one-day
                // label, and both clear tv_hous. Any other value, such as "6.5", is shown as is
                // and tv_hous is left untouched. Because the match is on the exact string, "4"
                // would not count as a half day.
                if ("4.0".equals(vacationDetailModel.getTimeAll())) {
                    txtHours.setText("半天");
                    tv_hous.setText("");

                } else if ("8.0".equals(vacationDetailModel.getTimeAll())) {
                    txtHours.setText("1天");
                    tv_hous.setText("");
                } else {
                    txtHours.setText(vacationDetailModel.getTimeAll());
                }

            } else {
                txtHours.setText(vacationDetailModel.getTimeAll());
            }
            txtRemark.setText(vacationDetailModel.getRemark());
            // Photos arrive as one ';'-separated string; for example, "a;b" becomes ["a", "b"]
            // before addPhotosNoMore builds the grid data. An empty string splits to [""], which
            // is why the grid is hidden in that case.
            String[] split = (vacationDetailModel.getPhotos()).split(";");
            adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(split)));
            if (vacationDetailModel.getPhotos().equalsIgnoreCase("")) {
                gridPhoto.setVisibility(View.GONE);
            } else {
                gridPhoto.setVisibility(View.VISIBLE);
            }
            // Uses the detail's status name, while initViews used the ApplicationModel status. For
            // under approval, any earlier reason from the ApplicationModel is filled in with the
            // cursor placed at its end. Any non-pending status shows the earlier reason read-only.
            if (vacationDetailModel.getStatusName().equals("未审批")){
                editRejectReason.setEnabled(true);
            } else if (vacationDetailModel.getStatusName().equals("审批中")) {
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
