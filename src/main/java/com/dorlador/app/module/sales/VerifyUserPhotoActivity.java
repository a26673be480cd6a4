/*
 * Shows the photo passed in the "photoPath" extra beside the user's ID-card photo fetched from the
 * sign service, and lets the user commit or retake. The caller learns the choice from the result
 * code: RESULT_OK for commit and -2 for retake. initViews stores the context and starts the
 * ID-photo request; initDatas loads the passed photo.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.GlideRoundTransform;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.service.SignService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_verify_user_photo)
public class VerifyUserPhotoActivity extends BaseActivity {

    private static final String TAG = "VerifyUserPhotoActivity";

    @LifeCircleInject
    LoadingDialog loadingDialog;

    Toolbar toolbar;
    ImageView imgUserPhoto;
    ImageView imgUserIdPhoto;
    TextView txtUserNoIdTips;
    TextView txtUserRetake;
    TextView txtUserCommit;

    private String photoPath = "";
    private String userIdPath = null;
    private Context context;

    @Override
    protected void initViews() {
        // Kept in a field because the anonymous callback below uses it for the Glide transform and
        // the login redirect.
        context = this;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getIdPhotoPath();
    }

    @Override
    protected void initDatas() {
        photoPath = getIntent().getStringExtra("photoPath");
        // The taken photo gets GlideRoundTransform with 24, while the ID photo below gets 5.
        Glide.with(this)
                .load(photoPath)
                .transform(new GlideRoundTransform(context, 24))
                .into(imgUserPhoto);
    }

    /**
     * 点击回退按钮时，设置返回码，根据返回码是否重拍
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    void onClick(View view) {

        switch (view.getId()) {
            case R.id.txt_verify_user_commit_photo:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.txt_verify_user_retake_photo:
                // -2 differs from both RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
                // tell a retake apart from a commit or a plain close.
                setResult(-2);
                finish();
                break;
        }
    }

    private void getIdPhotoPath() {
        // The dialog is dismissed in the failure path and at the start of the success path,
        // whatever the body status.
        loadingDialog.show("数据获取中");
        ZillaApi.create(SignService.class).getIdCardPhoto(new Callback<CommonModel<String>>() {
            @Override
            public void success(CommonModel<String> commonModel, Response response) {
                Log.e(TAG, "success: new Gson()"+new Gson().toJson(commonModel));
                loadingDialog.dismiss();
                if (200 == commonModel.getStatus()) {
                    userIdPath = commonModel.getContent();
                    // Empty content means no ID photo is on file: the tip is shown and the image
                    // hidden. Otherwise the image is shown and loaded from that path.
                    if (userIdPath.isEmpty()) {
                        txtUserNoIdTips.setVisibility(View.VISIBLE);
                        imgUserIdPhoto.setVisibility(View.GONE);
                    } else {
                        txtUserNoIdTips.setVisibility(View.GONE);
                        imgUserIdPhoto.setVisibility(View.VISIBLE);
                        Glide.with(VerifyUserPhotoActivity.this)
                                .load(userIdPath)
                                .transform(new GlideRoundTransform(context, 5))
                                .into(imgUserIdPhoto);
                    }

                } else if (403 == commonModel.getStatus()) {
                    // A 403 body status sends the user to the login screen instead of showing a
                    // message.
                    MyUtils.gotoLoginActivity(context);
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
}
