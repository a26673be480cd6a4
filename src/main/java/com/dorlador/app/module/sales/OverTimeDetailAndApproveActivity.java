/*
 * Shows one overtime application received as an intent extra and lets the user agree to it or
 * reject it. initViews takes the id and shows the action area only for pending statuses. initDatas
 * sets up the photo grid and starts two requests in a chain: the type list first, then the detail
 * from the type list's success callback. setValue fills the views and maps the type code to a
 * display name through that list. Agreeing or rejecting posts a status code with the typed reason,
 * and on a 200 body status returns both to the caller and finishes.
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

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.PhotoSizeUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.sales.model.ApplicationModel;
import com.dorlador.app.module.sales.model.OverTimeModel;
import com.dorlador.app.module.sales.service.SalesService;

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

@InjectLayout(R.layout.activity_overtime_detail_approve)
public class OverTimeDetailAndApproveActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = OverTimeDetailAndApproveActivity.class.getSimpleName();
    private String overTimeId = "";

    @InjectView(R.id.toolbar_tv_title)
    TextView txtTitle;
    @InjectView(R.id.txt_overtime_type)
    TextView txtType;
    @InjectView(R.id.txt_store_name)
    TextView txtStoreName;
    @InjectView(R.id.txt_time_start)
    TextView txtTimeStart;
    @InjectView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @InjectView(R.id.txt_hours)
    TextView txtHours;
    @InjectView(R.id.txt_remark)
    TextView txtRemark;
    @InjectView(R.id.grid_photo)
    GridView gridPhoto;
    @InjectView(R.id.layout_action)
    LinearLayout layoutAction;
    @InjectView(R.id.edit_reject_reason)
    EditText editRejectReason;

    private PhotoSizeUtil sizeUtil;
    private PhotoAdapter adapter;
    /**
     * Filled by getOverTimeType and read by setValue. It stays null if the type request returns a
     * non-200 status, and setValue then leaves the type text unset.
     */
    private List<CommTypeModel> commTypeModels;
    private String[] items;

    private ApplicationModel applicationModel;

    @LifeCircleInject
    LoadingDialog loadingDialog;
    private String overTimeType;

    @Override
    protected void initViews() {
        txtTitle.setText("加班");
        gridPhoto.setOnItemClickListener(this);
        // Without the extra, overTimeId stays empty and getDetail later sends no request.
        applicationModel = (ApplicationModel) getIntent().getSerializableExtra("applicationModel");
        if (applicationModel != null) {
            overTimeId = applicationModel.getId();
            Log.e(TAG, "initViews: applicationModel.getStatus()=" + applicationModel.getStatus() );
            // The action buttons are shown only while the status text is one of the two pending
            // states ("未审批" not yet approved, "审批中" under approval). Any other status hides them.
            if (applicationModel.getStatus().equals("未审批") || applicationModel.getStatus().equals("审批中")) {
                layoutAction.setVisibility(View.VISIBLE);
            } else {
                layoutAction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initDatas() {
        sizeUtil = new PhotoSizeUtil();
        // The grid starts with whatever photo list the new PhotoSizeUtil holds and is refilled in
        // setValue once the detail arrives.
        gridPhoto.setAdapter(adapter = new PhotoAdapter(this));
        adapter.updateData(sizeUtil.getPhotoModels());
        getOverTimeType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens a preview of the photos held by sizeUtil, starting at the tapped position, with
        // the delete control turned off.
        PhotoPreview.builder()
                .setPhotos(sizeUtil.getPhotos())
                .setCurrentItem(position)
                .setShowDeleteButton(false)
                .start(this);
    }

    @OnClick({R.id.btn_reject, R.id.btn_agree})
    void onClick(View view) {
        // The status code sent to the server is chosen by button: agree sends "210" and reject
        // sends "220".
        switch (view.getId()) {
            case R.id.btn_agree://同意
                approveOverTime("210");
                break;
            case R.id.btn_reject://拒绝
                approveOverTime("220");
                break;
        }
    }

    private void approveOverTime(final String status) {
        loadingDialog.show();
        // The reason text is read and trimmed at the moment of sending, so agreeing also sends
        // whatever was typed in the reject reason box.
        ZillaApi.NormalRestAdapter.create(SalesService.class).overtimeMailApprove(overTimeId, status, editRejectReason.getText().toString().trim(), new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                // Success here means the body status is 200, not just a completed HTTP call. Any
                // other code shows the server message and leaves the screen open.
                if (200 == commonModel.getStatus()) {
                    Intent it = new Intent();
                    it.putExtra("status",status);
                    // The reason is read again from the edit box when the reply arrives, so the
                    // caller gets the text as it is now, trimmed the same way.
                    it.putExtra("reason",editRejectReason.getText().toString().trim());
                    setResult(RESULT_OK,it);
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

    private void getOverTimeType() {
        // Asks for common type list "30020". Only the success path goes on to load the detail, so
        // after a network failure the detail is never requested.
        ZillaApi.create(Service.class).queryCommTypeList("30020", "", new Callback<CommonModel<List<CommTypeModel>>>() {
                    @Override
                    public void success(CommonModel<List<CommTypeModel>> commonModel, Response response) {
                        if (200 == commonModel.getStatus()) {
                            commTypeModels = commonModel.getContent();
                            // Removes every entry with an empty sub type code; after each removal
                            // i is set to -1 so the scan restarts from index 0. For example, [a,
                            // "", b, ""] removes index 1, rescans, removes the last entry, and
                            // ends as [a, b].
                            for (int i = 0; i < commTypeModels.size(); i++) {
                                if (TextUtils.isEmpty(commTypeModels.get(i).getSubTypeCode())) {
                                    commTypeModels.remove(i);
                                    i = -1;
                                }
                            }
                            items = new String[commTypeModels.size()];
                            for (int i = 0; i < commTypeModels.size(); i++) {
                                items[i] = commTypeModels.get(i).getSubTypeName();
                            }
                        }
                        // Called after any successful reply, even a non-200 one, in which case
                        // commTypeModels is left unchanged from its earlier value.
                        getDetail();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ZillaApi.dealNetError(error);
                    }
                }
        );
    }

    private void getDetail() {
        if (applicationModel != null) {
            loadingDialog.show();
            ZillaApi.NormalRestAdapter.create(SalesService.class).GetOverTimeDetail(overTimeId, new Callback<CommonModel<OverTimeModel>>() {
                @Override
                public void success(CommonModel<OverTimeModel> commonModel, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "overTimeModelCommonModel: =" + new Gson().toJson(commonModel));
                    if (200 == commonModel.getStatus()) {
                        setValue(commonModel.getContent());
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

    private void setValue(OverTimeModel overTimeModel) {
        if (overTimeModel != null) {
            overTimeType = overTimeModel.getTypeCode();
            if (commTypeModels != null) {
                for (CommTypeModel commTypeModel : commTypeModels) {
                    // Every entry is checked, so if two share a sub type code the last match sets
                    // the text; with no match the type text keeps its current value.
                    if (overTimeType.equals(commTypeModel.getSubTypeCode())) {
                        txtType.setText(commTypeModel.getSubTypeName());
                    }
                }
            }
            txtStoreName.setText(overTimeModel.getStoreName());
            txtTimeStart.setText(overTimeModel.getStrBeginTime());
            txtTimeEnd.setText(overTimeModel.getStrEndTime());
            txtHours.setText(overTimeModel.getWorkTime());
            txtRemark.setText(overTimeModel.getReason());
            // Photo URLs arrive as one ';'-separated string, so "a.jpg;b.jpg" gives two entries.
            // The result of addPhotosNoMore becomes the grid data.
            String[] urls = overTimeModel.getPhotos().split(";");
            adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(urls)));
            if (overTimeModel.getPhotos().equalsIgnoreCase("")){
                gridPhoto.setVisibility(View.GONE);
            }else{
                gridPhoto.setVisibility(View.VISIBLE);
            }
            // The reason box is editable while the detail status is "未审批" or the intent status is
            // "审批中". In the second case any earlier approval reason is prefilled with the cursor
            // at its end. For any other status the earlier reason, if present, is shown but cannot
            // be edited.
            if (overTimeModel.getStatusName().equals("未审批")) {
                editRejectReason.setEnabled(true);
            } else {
                if (applicationModel.getStatus().equals("审批中")) {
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
}
