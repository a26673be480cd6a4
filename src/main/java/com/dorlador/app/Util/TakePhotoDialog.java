/*
 * Bottom-sheet dialog offering three actions: pick an image from the gallery, take one with the
 * camera, or cancel. Both image actions start an activity for result through the Context passed
 * in, which must be an Activity, using SELECT_PICTURE or SELECT_CAMER so the host's
 * onActivityResult can tell the results apart. For the camera, takePhoto builds a timestamped path
 * under external storage, passes it as the capture output, and hands that path to the registered
 * listener so the host knows where to read the image.
 */
package com.dorlador.app.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dorlador.app.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TakePhotoDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    public TextView tv_xiangce, tv_photo, tv_cancel;
    public View dialogView;
    private onTakePhotoClickListener listener;

    /**
     * Request codes seen in the host Activity's onActivityResult; the two must stay distinct.
     */
    public static final int SELECT_PICTURE = 1001;//相册选择的requestcode
    public static final int SELECT_CAMER = 1002;//相机选择的同意requestcode

    /**
     * themeResId picks the dialog style; context must be an Activity, because both image actions
     * cast it.
     */
    public TakePhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void showDialog() {
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_photo, null);
        tv_xiangce = dialogView.findViewById(R.id.tv_xiangce);
        tv_photo = dialogView.findViewById(R.id.tv_photo);
        tv_cancel = dialogView.findViewById(R.id.tv_cancel);

        tv_xiangce.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        setCanceledOnTouchOutside(true);//外部点击取消
        setContentView(dialogView);
        android.view.Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);// 设置dialog的位置在底部
        window.setWindowAnimations(R.style.dialogstyle);//设置窗口弹出动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 全屏设置
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        mContext.getResources().getDisplayMetrics();
        // Full width with bottom gravity places the sheet along the bottom edge of the screen, and
        // the height wraps the layout.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置dialog宽度为屏幕的宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each action dismisses the dialog after launching its activity, and the result of that
        // activity is still delivered to the host Activity.
        if (id == R.id.tv_xiangce) {//打开相册
            choseHeadImageFromGallery();
            dismiss();
        } else if (id == R.id.tv_photo) {//拍照
            takePhoto();
            dismiss();
        } else if (id == R.id.tv_cancel) {//取消
            dismiss();
        }

    }

    public void myDismiss() {
        dismiss();
    }

    /**
     * 从相册中获取照片
     */
    public void choseHeadImageFromGallery() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");// 设置文件类型
        ((Activity) mContext).startActivityForResult(intentFromGallery, SELECT_PICTURE);
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // Names the file by date and time to the second, using the device's default locale and
        // time zone.
        SimpleDateFormat imageFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String path = Environment.getExternalStorageDirectory().getPath();
        String photoPath = path + "/SFA/" + (imageFormat.format(new Date())) + ".jpg";

        File file = new File(photoPath);//创建File对象用于存储拍照的图片
        // The SFA folder is created first so that the camera has somewhere to write the file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 跳转到拍照界面

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(mContext, "com.core.sfa.always.online.fileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // Before N, a plain file Uri is accepted as the capture output.
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        ((Activity) mContext).startActivityForResult(intent, SELECT_CAMER);

        //将照片路径回调给监听者
        if (listener != null) {
            // The path is reported as soon as the camera is launched, before any result arrives;
            // the file exists only if the capture completes, which the host learns from
            // SELECT_CAMER.
            listener.onPhotoPathListener(photoPath);
        }
    }

    /**
     * The listener is optional; without one, the photo path is not reported anywhere.
     */
    public void setListener(onTakePhotoClickListener listener) {
        this.listener = listener;
    }

    public interface onTakePhotoClickListener {
        void onPhotoPathListener(String photoPath);
    }

}
