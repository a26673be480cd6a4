/*
 * Collects a reason for leaving the post and submits it. initDatas fetches the reason list, and
 * setReason adds one RadioButton per reason. Choosing a button whose text contains "其他" reveals
 * the llOther free-text area. On commit, the checked button's text is matched back to a reason's
 * value to get its key. That key is posted with the StoreId and the typed text, and on status 200
 * the activity finishes.
 */
package com.dorlador.app.module.sales;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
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

@InjectLayout(R.layout.activity_li_gang_detail)
public class LiGangDetailActivity extends BaseActivity {
    private static final String TAG = LiGangDetailActivity.class.getSimpleName();
    TextView tvTitle;
    RadioGroup rgReason;
    EditText editReason;
    LinearLayout llOther;

    @Override
    protected void initViews() {
        tvTitle.setText("离岗原因");
        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checks every child on each change. The first checked button containing "其他"
                // shows llOther and stops the loop. Every other child visited hides it, so it ends
                // hidden for any other choice.
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.getText().toString().trim().contains("其他") && radioButton.isChecked()) {
                        llOther.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        llOther.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        getReason();
    }

    private List<LeaveReasonModel> leaveReasonModels;

    /**
     * Only the reason's value becomes the button text; commit later recovers the key by matching
     * this text against the same list.
     */
    public void setReason() {
        for (int i = 0; i < leaveReasonModels.size(); i++) {
            RadioButton rb = new RadioButton(this);
            rb.setText(leaveReasonModels.get(i).getValue());
            rgReason.addView(rb);
        }
    }

    /**
     * A second call would add another full set of buttons, because setReason appends to rgReason
     * without clearing it.
     */
    public void getReason() {
        SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        salesService.getLeavePostReason(new Callback<CommonModel<List<LeaveReasonModel>>>() {
            @Override
            public void success(CommonModel<List<LeaveReasonModel>> commonModel, Response response) {
                if (200 == commonModel.getStatus()) {
                    leaveReasonModels = commonModel.getContent();
                    setReason();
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

    void onClick(View view) {
        if (view.getId() == R.id.toolbar_tv_commit) {
            commit();
        }
    }

    /**
     * Finds the checked button's trimmed text and rejects the commit when nothing is checked. It
     * also rejects "其他" with a blank text box. Example: "其他" checked with only spaces typed shows
     * the fill-in toast and sends nothing.
     */
    public void commit() {
        String checkReason = null;
        String selectCode = null;
        for (int i = 0; i < rgReason.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rgReason.getChildAt(i);
            if (radioButton.isChecked()) {
                checkReason = radioButton.getText().toString().trim();
                break;
            }
        }
        if (TextUtils.isEmpty(checkReason)) {
            Util.toastMsg("请选择原因");
            return;
        }
        if (checkReason.contains("其他")) {
            if (TextUtils.isEmpty(editReason.getText().toString().trim())) {
                Util.toastMsg("请填写其他原因");
                return;
            }
        }

        // Matching uses equals between the trimmed button text and each reason's value. If no
        // value matches, selectCode stays null and is sent as is.
        for (LeaveReasonModel leaveReasonModel : leaveReasonModels) {
            if (checkReason.equals(leaveReasonModel.getValue())) {
                selectCode = leaveReasonModel.getKey();
                break;
            }

        }
        SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + storeId);
        Log.e(TAG, "commit: selectCode=" + selectCode);
        // The typed text is sent for every reason, not just "其他", so it may be empty.
        salesService.leavePost(storeId, selectCode, editReason.getText().toString().trim(), new Callback<CommonModel>() {

            @Override
            public void success(CommonModel commonModel, Response response) {

                Log.e(TAG, "success: commonModel=" + new Gson().toJson(commonModel));
                // Only status 200 closes the screen; any other status shows the server message and
                // keeps the form so the user can try again.
                if (200 == commonModel.getStatus()) {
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
