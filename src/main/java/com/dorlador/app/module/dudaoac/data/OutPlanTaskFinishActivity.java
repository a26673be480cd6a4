/*
 * Shows the details of a finished temporary task: the store name and task id come from the intent,
 * and the rest is fetched by task id and written into the views. initViews sets up the photo grid
 * with an adapter filled from sizeUtil before any data arrives. initDatas then calls getDetail,
 * whose 200 response stores planFinishModel and calls setValue to fill the screen.
 */
package com.dorlador.app.module.dudaoac.data;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.PhotoSizeUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.PlanFinishModel;
import com.dorlador.app.module.service.ProductService;

import java.util.Arrays;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_out_plan_task_finish)
//临时工作完成详情
public class OutPlanTaskFinishActivity extends BaseActivity {
    private static final String TAG = OutPlanTaskFinishActivity.class.getSimpleName();
    TextView tvName;//店名
    TextView tvStart;//开始时间
    TextView tvRealStart;//实际开始时间
    TextView tvEnd;//结束时间
    TextView tvRealEnd;//实际结束时间
    TextView tvWorkContent;//工作内容
    TextView tvRealWorkContent;//实际工作内容
    EditText editRemark;//备注
    GridView gridView;//照片数据
    private PlanFinishModel planFinishModel;
    private String storeName;
    private String taskPlanId;
    private PhotoAdapter adapter;
    private PhotoSizeUtil sizeUtil;

    @Override
    protected void initViews() {
        storeName = getIntent().getStringExtra("Storename");
        taskPlanId = getIntent().getStringExtra("taskId");
        adapter = new PhotoAdapter(this);
        sizeUtil = new PhotoSizeUtil();
        gridView.setAdapter(adapter);
        // The grid gets PhotoSizeUtil's current photo models right away, before getDetail returns;
        // setValue may later replace them or hide the grid.
        adapter.updateData(sizeUtil.getPhotoModels());

    }

    @Override
    protected void initDatas() {
        getDetail();
    }

    public void getDetail() {
        ZillaApi.NormalRestAdapter.create(ProductService.class).getFinishedTaskDetail(taskPlanId, new Callback<CommonModel<PlanFinishModel>>() {
            @Override
            public void success(CommonModel<PlanFinishModel> planFinishModelCommonModel, Response response) {
                Log.e(TAG, "getDetail: planFinishModelCommonModel=" + new Gson().toJson(planFinishModelCommonModel));
                int status = planFinishModelCommonModel.getStatus();
                // Only a 200 reply fills the screen; any other status shows the server message and
                // leaves the views as they were, and a failure is passed to dealNetError.
                if (200 == status) {
                    planFinishModel = planFinishModelCommonModel.getContent();
                    setValue();
                } else {
                    Util.toastMsg(planFinishModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    public void setValue() {
        // Requires planFinishModel to be set, which getDetail does just before calling this.
        tvStart.setText(planFinishModel.getStartTime());
        tvRealStart.setText(planFinishModel.getRealStartTime());
        tvEnd.setText(planFinishModel.getEndTime());
        tvRealEnd.setText(planFinishModel.getRealEndTime());
        tvWorkContent.setText(planFinishModel.getComment());
        tvRealWorkContent.setText(planFinishModel.getRealComment());
        editRemark.setText(planFinishModel.getRemark());
        // taskPhotos is a ';'-separated list: "a.jpg;b.jpg" gives two entries shown in the grid,
        // while null or an empty string hides it. A value made only of separators, such as ";;",
        // splits to length 0 because split drops trailing empty strings, and that also hides the
        // grid.
        if (planFinishModel.getTaskPhotos() != null && !planFinishModel.getTaskPhotos().equalsIgnoreCase("")) {
            String[] strings = planFinishModel.getTaskPhotos().split(";");
            if (strings.length == 0) {
                gridView.setVisibility(View.GONE);
            }else{
               adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(strings)));
               gridView.setVisibility(View.VISIBLE);
            }
        } else {
            gridView.setVisibility(View.GONE);
        }
        // The store name comes from the intent extra, not from the fetched detail.
        tvName.setText(storeName);
    }
}
