/*
 * Lets the user give a reason for leaving the post and submit it. getReason fetches the reason
 * list into leaveReasonModels, and setReason then builds one radio button per entry, so commit
 * depends on that list having arrived. The free-text block llOther is shown only while the button
 * labelled "其他" is checked, and commit then requires text in it. On submit, the checked label is
 * mapped back to its server key and posted with the stored store id and the free text.
 */
package com.dorlador.app.module.sales;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.model.LeaveReasonModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 离岗
 */
@InjectLayout(R.layout.activity_demobilized)
public class DemobilizedActivity extends BaseActivity {
    private static final String TAG = "DemobilizedActivity";

    RadioGroup rgReason;

    EditText editReason;
    LinearLayout llOther;
    TextView tvTitle;
    TextView tvCommit;
    /**
     * Reason options from the server, in display order; setReason and commit both walk this list,
     * and it stays null until getReason succeeds.
     */
    private List<LeaveReasonModel> leaveReasonModels;

    @Override
    protected void initViews() {
        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Show the free-text field only while the "other" option is checked
                for (int i = 0;i <group.getChildCount();i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    // Breaking on a match keeps the block VISIBLE, and every other button hides
                    // it; e.g. children [A, 其他 (checked)] hide it on the first pass and show it on
                    // the second.
                    if (radioButton.getText().toString().trim().equals("其他") && radioButton.isChecked()) {
                        llOther.setVisibility(View.VISIBLE);
                        break;
                    }else {
                        llOther.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void initDatas() {
            tvTitle.setText("离岗原因");
            tvCommit.setText("提交");
            // The toolbar text acts as the submit button, so it has to accept clicks.
            tvCommit.setClickable(true);
            getReason();
    }

    void onClick(View view) {
        if (view.getId() == R.id.toolbar_tv_commit) {
            commit();
        }
    }
    public void setReason(){
        // Buttons are appended in list order with only their text set; commit later recovers the
        // choice by matching that text against getValue.
        for (int i = 0;i < leaveReasonModels.size();i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(leaveReasonModels.get(i).getValue());
            rgReason.addView(radioButton);
        }
    }

    public void getReason() {
        ZillaApi.NormalRestAdapter.create(SalesService.class).getLeavePostReason(new Callback<CommonModel<List<LeaveReasonModel>>>() {
            @Override
            public void success(CommonModel<List<LeaveReasonModel>> model, Response response) {
                // Only a body status of 200 builds the buttons; any other status shows the server
                // message and leaves the group empty.
                if (200 == model.getStatus()) {
                    leaveReasonModels = model.getContent();
                    setReason();
                }else {
                    Util.toastMsg(model.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }


    public void commit() {
        // Holds the trimmed label of the checked button, or stays null if none is checked.
        String reason = null;
        for (int i = 0;i < rgReason.getChildCount();i++) {
            RadioButton rb = (RadioButton) rgReason.getChildAt(i);
            if (rb.isChecked()) {
                reason = rb.getText().toString().trim();
                break;
            }
        }
        if (TextUtils.isEmpty(reason)) {
            Util.toastMsg("请选择原因");
            return;
        }
        // Choosing "其他" additionally requires non-blank free text.
        if (reason.equals("其他") && TextUtils.isEmpty(editReason.getText().toString().trim())) {
            Util.toastMsg("请填写其他原因");
            return;
        }
      // Turns the displayed label back into the server key; if no model's value matches, the label
      // itself is sent.
      for (LeaveReasonModel model : leaveReasonModels){
            if (reason.equals(model.getValue())) {
                reason = model.getKey();
                break;
            }
        }
        // Store id from shared preferences, or an empty string when none is saved.
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        // The free text is sent whatever reason is chosen, even when llOther is hidden.
        ZillaApi.NormalRestAdapter.create(SalesService.class).leavePost(storeId, reason, editReason.getText().toString().trim(), new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (200 == commonModel.getStatus()) {
                    // The screen closes only on status 200; otherwise it stays open with the
                    // user's input intact.
                    finish();
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }
}
