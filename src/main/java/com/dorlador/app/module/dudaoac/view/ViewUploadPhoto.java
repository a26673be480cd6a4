/*
 * Builds one photo-upload question row from a FeedListModel: it shows the question, fills a grid
 * with up to five photos, and lets the user add a picture with the camera or preview existing
 * ones. Tapping an empty slot asks for storage and camera permissions, then starts the camera with
 * a file path kept in a static field for getPath. updatePicture and updatePictures add new paths
 * through PhotoSizeUtil. getDetailModel splits the kept photos into remote file names and local
 * paths for upload, and getNecessary reports whether a visible required question has at least one
 * photo.
 */
package com.dorlador.app.module.dudaoac.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.PhotoSizeUtil;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.sales.OnClickViewListener;
import com.dorlador.app.widget.ScrollGridView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import zilla.libcore.util.Util;

public class ViewUploadPhoto extends LinearLayout implements AdapterView.OnItemClickListener {
    /**
     * Request code passed to startActivityForResult with the camera intent, so the result can be
     * matched to it.
     */
    public static final int SELECT_CAMERA = 2002;

    private static final String TAG = ViewUploadPhoto.class.getSimpleName();
    private boolean isNecessary = true;//true 正常，false 不正常
    private boolean isShowNo = true;

    TextView tvNum;
    TextView tvTitle;
    ScrollGridView gridView;

    private PhotoAdapter adapter;
    /**
     * Needed beyond a plain Context to request permissions, start the camera for a result and open
     * the preview.
     */
    private Activity activity;
    private FeedListModel feedListModel;
    private FeedBackDetailModel detailModel;
    private PhotoSizeUtil sizeUtil;
    private OnClickViewListener onClickViewListener;
    private Context mContext;

    /**
     * Static, so every instance shares it and it holds the path from the latest takePhoto call. It
     * is empty until the first photo is requested.
     */
    private static String path = "";

    public ViewUploadPhoto(Activity activity, FeedListModel feedListModel, boolean isShowNo) {
        super(activity);
        this.activity = activity;
        this.mContext = activity;
        this.feedListModel = feedListModel;
        this.isShowNo = isShowNo;
        initView();
        initData();
    }

    private void initView() {

        inflate(getContext(), R.layout.view_upload_photo, this);
        ButterKnife.inject(this);
        setOrientation(VERTICAL);
        tvNum.setVisibility(isShowNo ? VISIBLE : GONE);
        gridView.setOnItemClickListener(this);
    }

    private void initData() {
        adapter = new PhotoAdapter(mContext);
        gridView.setAdapter(adapter);
        sizeUtil = new PhotoSizeUtil();
        // Caps the grid at five photos. The list shown first comes from PhotoSizeUtil until a
        // stored answer replaces it below.
        sizeUtil.setMaxSize(5);
        adapter.updateData(sizeUtil.getPhotoModels());

        detailModel = new FeedBackDetailModel();
        if (feedListModel != null) {
            //子问题默认隐藏
            if (!TextUtils.isEmpty(feedListModel.getParentId())) {
                this.setVisibility(GONE);
            }
            if (feedListModel.getNecessary()) {
                String str = feedListModel.getContent() + "*";
                Spannable sp = new SpannableStringBuilder(str);
                sp.setSpan(new ForegroundColorSpan(0xFFFF0000), str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(sp);
            } else {
                tvTitle.setText(feedListModel.getContent());
            }
            tvNum.setText("问题 " + feedListModel.getSort());

            // Turns each stored path into a PhotoModel and, when there are fewer than five,
            // appends one with an empty path as the add slot. So three stored paths give four
            // cells, and five give five with no slot. With no stored paths the grid keeps
            // PhotoSizeUtil's own list.
            List<PhotoModel> feedGetBackDetailModels = new ArrayList<>();
            List<String> arrays = feedListModel.getArray();
            if (arrays != null && arrays.size() > 0) {
                for (int i = 0; i < arrays.size(); i++) {
                PhotoModel photo = new PhotoModel();
                photo.setPicturePath(arrays.get(i));
                feedGetBackDetailModels.add(photo);
                }
                //未满时追加一个空位用于添加照片
                if (feedGetBackDetailModels.size() < sizeUtil.getMaxSize()) {
                PhotoModel photo = new PhotoModel();
                photo.setPicturePath("");
                feedGetBackDetailModels.add(photo);
                }

                sizeUtil.setPhotoModels(feedGetBackDetailModels);
                adapter.updateData(sizeUtil.getPhotoModels());
            }
            // The grid is disabled for the same visitStatus code that locks the radio options.
            if ("5001030".equals(MonthreportActivity.visitStatus)) {
                gridView.setEnabled(false);
            }
        }
    }


    public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
        this.onClickViewListener = onClickViewListener;
    }

    @Override
    
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // An empty path marks the add slot. The camera starts only when all three permissions are
        // granted; otherwise a toast is shown. The request answers asynchronously, so onClickView
        // may run before the camera starts.
        PhotoModel photoModel = (PhotoModel) parent.getItemAtPosition(position);
        if (TextUtils.isEmpty(photoModel.getPicturePath())) {
            RxPermissions rxPermission = new RxPermissions(activity);
            rxPermission
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                takePhoto();
                            } else {
                                // 权限被拒绝
                                Util.toastMsg(R.string.please_confer_app_use_camera);
                            }
                        }
                    });

            if (onClickViewListener != null) {
                this.onClickViewListener.onClickView(this);
            }
        } else {
            // Previews only real photos. In the list built by initData the empty slot is last, so
            // position still points to the tapped photo in the filtered list.
            ArrayList<String> list = new ArrayList<>();
            for (PhotoModel photoModel1 : adapter.getPhotoModels()) {
                if (!TextUtils.isEmpty(photoModel1.getPicturePath()))
                    list.add(photoModel1.getPicturePath());
            }

            PhotoPreview.builder()
                    .setPhotos(list)
                    .setCurrentItem(position)
                    .start(activity);
            if (onClickViewListener != null) {
                this.onClickViewListener.onClickView(this);
            }
        }
    }

    /**
     * Creates the SFA folder under external storage if needed and names the file by the current
     * time to the second, in the form yyyyMMdd_HHmmss.jpg.
     */
    public void takePhoto() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String patch = Environment.getExternalStorageDirectory().getPath() + "/SFA/" + format.format(new Date()) + ".jpg";
        File file = new File(patch);
        File fileDir = file.getParentFile();
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //  7.0 调用系统相机拍照不再允许使用Uri方式，应该替换为FileProvider
            Uri contentUri = FileProvider.getUriForFile(mContext
                    , "com.core.sfa.always.online.fileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        // The path is saved before the camera starts, so it is already set when the result comes
        // back.
        path = patch;
        activity.startActivityForResult(intent, SELECT_CAMERA);
    }

    public static String getPath() {
        return path;
    }

    /**
     * Passes a new path to PhotoSizeUtil and redraws the grid with the list it returns.
     * updatePictures does the same for several paths.
     */
    public void updatePicture(String path) {
        List<PhotoModel> photos = sizeUtil.getPhotos(path);
        adapter.updateData(photos);
    }

    public List<PhotoModel> getPhotos() {
        return this.sizeUtil.getPhotoModels();
    }

    public void updatePictures(Collection<String> paths) {
        adapter.updateData(sizeUtil.getPhotos(paths));
    }


    /**
     * @return 根据当前照片填好的FeedBackDetailModel
     */
    public FeedBackDetailModel getDetailModel() {
        // Works on a shallow copy of the photo list, so removing empty slots here leaves the
        // grid's list intact. getPhotos must return an ArrayList for the casts to hold.
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());
        String localPath = "";
        String fileNames = "";
        ArrayList<PhotoModel> lastPhotoList = (ArrayList<PhotoModel>) ((ArrayList<PhotoModel>) getPhotos()).clone();
        for (Iterator<PhotoModel> iterator = lastPhotoList.iterator(); iterator.hasNext(); ) {
            PhotoModel p = iterator.next();
            if (!TextUtils.isEmpty(p.getPicturePath())) {
                // Remote photos contribute only the part after the last '/' to the ids, so a path
                // ending in "/img/p1.jpg" adds "p1.jpg". Local paths are sent in full as photos.
                if (p.getPicturePath().startsWith("http")) {//网络路径只取文件名
                    String path = p.getPicturePath();
                    //得到图片的名
                    fileNames += path.substring(path.lastIndexOf('/') + 1) + ";";
                } else {//本地路径
                    localPath += p.getPicturePath() + ";";
                }
            } else {
                iterator.remove();
            }
        }
        //如果是必填项，并且需要显示的
        if (feedListModel.getNecessary() && getVisibility() == VISIBLE) {//如果是必选项，并且当前控件可见（并没有隐藏）
            if (lastPhotoList.size() == 0) {//保留的数据为0，说明没有正确数据
                Util.toastMsg("请完成必填项的填报再提交！");
                isNecessary = false;
                detailModel.setPhotos("");//空值
            }
        }
        // Drops the trailing separator, so "a.jpg;b.jpg;" becomes "a.jpg;b.jpg"; an empty list
        // stays empty.
        localPath = TextUtils.isEmpty(localPath) ? "" : localPath.substring(0, localPath.length() - 1);
        detailModel.setPhotos(localPath);
        fileNames = TextUtils.isEmpty(fileNames) ? "" : fileNames.substring(0, fileNames.length() - 1);
        detailModel.setPhotosId(fileNames);
        Log.i(TAG, " last data =" + new Gson().toJson(detailModel));
        // Hidden rows upload nothing, so answer, photos and photo ids are all cleared after the
        // log line.
        if (getVisibility() == GONE) {
            detailModel.setAnswer("");//如果此控件是隐藏的，应当将以填写内容清空，不接受上传。
            detailModel.setPhotos("");//如果此控件是隐藏的，应当将以填写内容清空，不接受上传。
            detailModel.setPhotosId("");//如果此控件是隐藏的，应当将以填写内容清空，不接受上传。
        }
        return detailModel;
    }


    /**
     * @return 是否符合条件判断，首先调用getDetailModel方法重新获取一遍数据
     */
    public boolean getNecessary() {
        // Rebuilds the detail model to refresh isNecessary, so this call can also show the
        // required-field toast.
        getDetailModel();
        return isNecessary;
    }
}
