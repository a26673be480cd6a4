/*
 * Runs the screen that signs a user on duty or off duty. Which of the two is decided by comparing
 * the "title" extra against the on-duty title literal. Each location fix from the map SDK moves
 * the user's marker, fills the address labels, stores a "lon,lat" string in Location and starts a
 * server area check that sets isInArea. Camera shots are compressed with Luban into commitPath,
 * plus commitPath2 for the configured brand, and the first shot may be sent to a face-verification
 * screen. commit packs the store id, location, address, comment and photos into one multipart body
 * and posts it, asking for confirmation first when the user is outside the area.
 */
package com.dorlador.app.module.sales;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.GlideRoundTransform;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.model.SignallModel;
import com.dorlador.app.module.service.SignService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.iwf.photopicker.PhotoPreview;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * initDatas reads signallModel and mLocClient, which initViews sets, so initViews has to run
 * first.
 */
@InjectLayout(R.layout.activity_attendance_detail)
public class AttendanceDetailActivity extends BaseActivity implements SensorEventListener {

    private static final String TAG = AttendanceDetailActivity.class.getSimpleName();

    /**
     * The view fields are package-private so that the view injector can assign them. mMapView is
     * also set to null in onDestroy, and MyLocationListener checks for that to ignore fixes that
     * arrive late.
     */
    MapView mMapView;
    ImageView getIvPhoto2;
    TextView txtIsNeedVerifyTips;

    BaiduMap mBaiduMap;

    TextView tvAddress1;
    TextView tvAddress2;
    TextView tvReload;
    ImageView ivReload;
    Button btnSign;
    ImageView ivPhoto;
    EditText editComment;
    private String title;
    private SignallModel signallModel;
    private Context context;

    /**
     * Stays false until an area check succeeds with IsCorrectArea true. commit reads it to decide
     * between signing at once and showing the confirmation dialog.
     */
    private boolean isInArea = false;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    private SensorManager mSensorManager;

    /**
     * Holds the last raw azimuth from the orientation sensor. It is overwritten on every event, so
     * it starts at 0.0.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    /**
     * These are copied from the latest location fix so that a sensor event can rebuild the
     * location data without waiting for a new fix. They stay 0.0 until the first fix arrives.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccuracy;

    private MyLocationListener myListener = new MyLocationListener();
    // 定位相关
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Nothing in this class assigns this field, so the location configuration in initViews
     * receives null.
     */
    private BitmapDescriptor mCurrentMarker;
    LocationClient mLocClient;
    private MyLocationData locData;
    /**
     * While true, the next fix recenters the map on the user at zoom 18 and then clears the flag.
     * Tapping the start-location row sets it back to true.
     */
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * Set from the server in getIsNeedVerify. When true, dealPicture sends each newly compressed
     * first photo to VerifyUserPhotoActivity.
     */
    private boolean isNeedVerify = false;//是否需要人脸识别-true

    /**
     * Holds either the path of a compressed local file or a remote URL taken from the existing
     * record. The "http" prefix tells commit which of the two it is, and resetPhotoPath sets it to
     * "".
     */
    private String commitPath = null;
    private String commitPath2 = null;//第二张图片地址
    /**
     * Request codes for the camera intent and the verification screen. The photo-picker code 666
     * is written as a literal in onActivityResult.
     */
    public static final int SELECT_CAMERA = 1002;
    public static final int TO_VERIFY_PHOTO = 1003;
    /**
     * The file the camera is told to write into. The camera returns no path, so onActivityResult
     * reads this field to find the shot.
     */
    private String photoPath;//拍照图片
    private TimeThread timeThread;

    /**
     * Sets up the brand prompt, the clock thread, the intent extras and the map, and creates the
     * location client. Locating itself does not start here: startLocation runs later from
     * initDatas, once location permission is confirmed.
     */
    @Override
    protected void initViews() {
        context = this;
        // For the brand, the two-photo prompt appears every time the screen opens.
        if (isBrand()) showTowPhoto();
        timeThread = new TimeThread();
        timeThread.start();

        // Every on/off duty branch in this class compares title with the on-duty literal. Any
        // other value, null included, takes the off-duty branch.
        title = getIntent().getStringExtra("title");
        signallModel = (SignallModel) getIntent().getSerializableExtra("signallModel");
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        MapStatus.Builder builder = new MapStatus.Builder();
        // An overlook of 0 keeps the map flat, with no tilt.
        builder.overlook(0);//设置成2D视角
        mBaiduMap = mMapView.getMap();
        // 设置定位相关的配置
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 创建 LocationClient  定位信息
        mLocClient = new LocationClient(this);
        // The listener is registered now, but it receives nothing until mLocClient.start is called
        // in startLocation.
        mLocClient.registerLocationListener(myListener);

        //请求
        getIsNeedVerify();
    }

    //是否为指定品牌
    String code = SharedPreferenceService.getInstance().get("brandCode", "");

    /**
     * code is read from preferences once, when the activity instance is created, so changes to
     * brandCode made while the screen is open are not seen. The fixed brand code must match
     * exactly.
     */
    private boolean isBrand() {
        Log.d(TAG, code);
        return "Colgate".equals(code);
    }

    @Override
    protected void initDatas() {
        if (signallModel != null) setValue();

        // 检查权限，
        if (PermissionsUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            //有权限时候
            startLocation();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    //用户授予了使用定位的权限
                    Log.e(TAG, "permissionGranted: 用户授予了使用定位的权限");
                    startLocation();
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    //用户拒绝了权限
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        }
    }

    /* 配置 LocationClient 并开始定位*/
    public void startLocation() {
        // Configures a location request that asks for the street, the full address and nearby
        // points along with coordinates.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // Requests coordinates in the bd09ll system that the map uses, so the marker and info
        // window land where the fix says.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 0 asks for a single fix instead of periodic updates. Later fixes come
        // only from reload calling requestLocation.
        option.setScanSpan(0);

        //可选，是否需要地址信息，默认为不需要，即参数为false
        option.setIsNeedAddress(true);
        ////可选，设置是否需要地址描述
        option.setIsNeedLocationDescribe(true);
        ////可选，设置是否需要设备方向结果
        option.setNeedDeviceDirect(false);

//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(false);

//可选，定位SDK内部是一个service，并放到了独立进程。
//设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(true);

        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);

//可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);

        // The option must be set before start for it to apply to this request.
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder().accuracy(mCurrentAccuracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            //设置定位数据
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Handles each location fix. It updates the map's location layer, the address labels, the info
     * window and Location, then starts an area check.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Saved so that onSensorChanged can rebuild the location data with a new direction.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccuracy = location.getRadius();

            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            //标题
            tvAddress1.setText(location.getStreet());
            //详细地址开始
            tvAddress2.setText(location.getAddrStr());
            // Undoes what reload set up: the spinning icon is hidden and the reload text shown
            // again.
            tvReload.setVisibility(View.VISIBLE);
            ivReload.clearAnimation();
            ivReload.setVisibility(View.GONE);

            // Longitude comes first. For example, lon 113.3 and lat 23.1 give "113.3,23.1", which
            // is the format sent as Location both here and in commit.
            Location = mCurrentLon + "," + mCurrentLat;
            Log.e(TAG, "onReceiveLocation: Location=" + Location);

            // A fresh marker view is inflated for each fix and shown as an info window lifted 60
            // pixels above the point.
            View view = LayoutInflater.from(context).inflate(R.layout.item_mapview_marker, null);
            TextView tvName = view.findViewById(R.id.tv_map_marker_name);
            TextView tvAddress = view.findViewById(R.id.tv_map_marker_address);
            //name address形式
            tvName.setText(location.getStreet());
            tvAddress.setText(location.getAddrStr());
            //自定义布局图标
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -60, null);
            //显示信息窗口
            mBaiduMap.showInfoWindow(infoWindow);

            //收到定位后马上查询 是否 为指定区域内
            MultipartTypedOutput output = new MultipartTypedOutput();
            // The store id comes from preferences and is an empty string if it was never saved.
            output.addPart("StoreId", new TypedString(SharedPreferenceService.getInstance().get("StoreId", "")));
            output.addPart("Location", new TypedString(Location));

            // The result comes back asynchronously, so a commit made before it returns still uses
            // the previous isInArea.
            isInValidArea(output);

            if (isFirstLoc) {
                isFirstLoc = false;
                // 显示当前定位位置，并移动
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    private static String Location = "";

    /**
     * This one method handles every click the view injector routes here, branching on the view id.
     * Tapping the start-location row sets isFirstLoc again so that the fresh fix also recenters
     * the map.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSign:
                commit();
                break;
            case R.id.ivPhoto:
                takePhoto(0);
                break;
            case R.id.ivPhoto2:
                takePhoto(1);
                break;
            case R.id.rlStartLocation:
                reload();
                isFirstLoc = true;
                break;
        }
    }

    /**
     * Fills the comment, photos and store marker from an existing record. The photo field holds
     * paths separated by semicolons: "a.jpg;b.jpg" gives commitPath "a.jpg" and, for the brand
     * only, commitPath2 "b.jpg". For other users only the first segment is kept.
     */
    public void setValue() {
        if ("上班签到".equals(title)) {
            Log.e(TAG, "setValue: signallModel.getOnDutyComment()=" + signallModel.getOnDutyComment());
            editComment.setText(signallModel.getOnDutyComment());
            if (signallModel.getOnDutyPhoto() != null) {
                commitPath = signallModel.getOnDutyPhoto().split(";")[0];
            }
            if (isBrand() && commitPath != null) {
                commitPath = signallModel.getOnDutyPhoto().split(";")[0];
                if (signallModel.getOnDutyPhoto().split(";").length > 1) commitPath2 = signallModel.getOnDutyPhoto().split(";")[1];
            }
            if (commitPath != null) Glide.with(this).load(commitPath).transform(new GlideRoundTransform(context, 5)).into(ivPhoto);

            if (isBrand() && StringUtils.isNotEmpty(commitPath2)) {//不为空 就显示
                getIvPhoto2.setVisibility(View.VISIBLE);
                Glide.with(this).load(commitPath2).transform(new GlideRoundTransform(context, 5)).into(getIvPhoto2);
            }
        } else {
            editComment.setText(signallModel.getOffDutyComment());
            if (signallModel.getOffDutyPhoto() != null) {
                commitPath = signallModel.getOffDutyPhoto().split(";")[0];
            }
            if (isBrand() && commitPath != null) {
                commitPath = signallModel.getOffDutyPhoto().split(";")[0];
                if (signallModel.getOffDutyPhoto().split(";").length > 1) commitPath2 = signallModel.getOffDutyPhoto().split(";")[1];
            }
            if (commitPath != null) Glide.with(this).load(commitPath).transform(new GlideRoundTransform(context, 5)).into(ivPhoto);
            if (isBrand() && StringUtils.isNotEmpty(commitPath2)) {//不为空 就显示
                getIvPhoto2.setVisibility(View.VISIBLE);
                Glide.with(this).load(commitPath2).transform(new GlideRoundTransform(context, 5)).into(getIvPhoto2);
            }
        }

        // The store position is stored as "lon,lat", so "113.3,23.1" becomes LatLng(23.1, 113.3).
        // The marker is drawn only when the split gives exactly two parts.
        if (signallModel.getStoreLatlng() != null && !signallModel.getStoreLatlng().isEmpty()) {
            String[] latlng = signallModel.getStoreLatlng().split(",");
            if (latlng.length == 2) {
                String longitude = latlng[0];
                String latitude = latlng[1];

                LatLng ll = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_loc_store);
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions option = new MarkerOptions()
                        .position(ll)
                        .icon(bitmap);
                // Clearing the map first means only this store marker stays among the map's
                // overlays.
                mBaiduMap.clear();
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);
                Log.e(TAG, "setValue: latitude=" + latitude);
                Log.e(TAG, "setValue: longitude=" + longitude);
            }
        } else {
            Log.e(TAG, "setValue: signallModel.getStoreLatlng()=" + signallModel.getStoreLatlng());
        }
    }

    /**
     * type picks which semicolon segment to preview for the brand: 0 for the first photo, 1 for
     * the second. If the record has no photo for the current duty, the camera opens. Otherwise the
     * stored photo is previewed, so "a.jpg;b.jpg" with type 1 previews "b.jpg", while other users
     * preview the whole stored string as one item. RxPermissions emits true only when all three
     * permissions are granted.
     */
    public void takePhoto(int type) {
        Log.e(TAG, "takePhoto: signallModel=" + signallModel);
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if ("上班签到".equals(title)) {
                                if (signallModel == null || signallModel.getOnDutyPhoto() == null || TextUtils.isEmpty(signallModel.getOnDutyPhoto())) {
                                    //显示相机
                                    startCamera();
                                } else {
                                    ArrayList<String> photos = new ArrayList<>();
                                    if (isBrand()) {
                                        photos.add(signallModel.getOnDutyPhoto().split(";")[type]);
                                    } else {
                                        photos.add(signallModel.getOnDutyPhoto());
                                    }
                                    //图片的浏览
                                    PhotoPreview.builder()
                                            .setPhotos(photos)
                                            .setCurrentItem(0)
                                            .start(AttendanceDetailActivity.this);
                                }
                            } else {
                                if (signallModel == null || signallModel.getOffDutyPhoto() == null || TextUtils.isEmpty(signallModel.getOffDutyPhoto())) {
                                    //显示相机
                                    startCamera();
                                } else {
                                    ArrayList<String> photos = new ArrayList<>();
                                    if (isBrand()) {
                                        photos.add(signallModel.getOffDutyPhoto().split(";")[type]);
                                    } else {
                                        photos.add(signallModel.getOffDutyPhoto());
                                    }
                                    // 图片的浏览
                                    PhotoPreview.builder()
                                            .setPhotos(photos)
                                            .setCurrentItem(0)
                                            .start(AttendanceDetailActivity.this);
                                }
                            }
                        } else {
                            // Oups permission denied
                            Util.toastMsg(R.string.please_confer_app_use_camera);
                        }
                    }
                });
    }

    //启动摄像头
    public void startCamera() {
        // The file is named yyyyMMdd_HHmmss.jpg inside an SFA folder in external storage, so two
        // shots taken in the same second get the same name.
        String format = "yyyyMMdd_HHmmss";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        photoPath = Environment.getExternalStorageDirectory().getPath() + "/SFA/" + formatter.format(new Date()) + ".jpg";
        File imageFile = new File(photoPath);
        if (!imageFile.getParentFile().exists()) {
            //创建文件夹
            imageFile.getParentFile().mkdirs();
        }

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider.getUriForFile(this, "com.core.sfa.always.online.fileProvider", imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        // The result comes back to onActivityResult under SELECT_CAMERA.
        startActivityForResult(intent, SELECT_CAMERA);
    }

    /**
     * Swaps the reload text for a spinning icon and asks the client for a new fix.
     * MyLocationListener swaps them back when that fix arrives.
     */
    public void reload() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.ciecle);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            tvReload.setVisibility(View.GONE);
            ivReload.setVisibility(View.VISIBLE);
            ivReload.startAnimation(operatingAnim);
        }
        mLocClient.requestLocation();
    }

    /**
     * Builds the multipart sign request and sends it to the endpoint for the current duty. For the
     * brand, both photos must be present, otherwise a toast is shown and nothing is sent. The
     * loading dialog opened here is closed by the request callbacks, by the cancel button of the
     * confirmation dialog, or by the early returns.
     */
    public void commit() {
        loadingDialog.show("数据提交中");
        MultipartTypedOutput output = new MultipartTypedOutput();
        output.addPart("StoreId", new TypedString(SharedPreferenceService.getInstance().get("StoreId", "")));
        output.addPart("Location", new TypedString(Location));
        output.addPart("LocationAddress", new TypedString(tvAddress2.getText().toString().trim()));

        output.addPart("Comment", new TypedString(editComment.getText().toString().trim()));
        Log.e(TAG, "commit: commitPath=" + commitPath);
        Log.e(TAG, "commit: tvAddress2=" + tvAddress2.getText().toString().trim());

        if (isBrand() && (TextUtils.isEmpty(commitPath) || TextUtils.isEmpty(commitPath2))) {
            Util.toastMsg("请分别上传一张自拍照和一张门店环境照再签到！");
            loadingDialog.dismiss();
            return;
        }

        if (!TextUtils.isEmpty(commitPath)) {
            // A path that does not start with "http" is treated as a local compressed file and
            // uploaded as a Photos file part. Anything else is a remote image already on record.
            if (!commitPath.startsWith("http")) {//本地路径
                output.addPart("Photos", new TypedFile("image/*", new File(commitPath)));

                if (isBrand()) {
                    if (StringUtils.isEmpty(commitPath2)) {
                        Util.toastMsg("请分别上传一张自拍照和一张门店环境照再签到！");
                        loadingDialog.dismiss();
                        return;
                    }
                    output.addPart("Photos", new TypedFile("image/*", new File(commitPath2)));
                }
            } else {//网络路径
                // 去最后一个/之后
                output.addPart("PhotosUrls", new TypedString(commitPath.substring(commitPath.lastIndexOf("/") + 1)));

                // Remote photos are sent by file name only: for "x/y/abc.jpg" the text after the
                // last slash is "abc.jpg". A path with no slash gives -1 + 1 = 0, so the whole
                // string is sent.
                if (isBrand()) {
                    if (StringUtils.isEmpty(commitPath2)) {
                        Util.toastMsg("请分别上传一张自拍照和一张门店环境照再签到！");
                        loadingDialog.dismiss();
                        return;
                    }

                    // 去最后一个/之后
                    output.addPart("PhotosUrls", new TypedString(commitPath2.substring(commitPath2.lastIndexOf("/") + 1)));
                }
            }
        } else {
            // With no photo, an empty PhotosUrls part is still added.
            output.addPart("PhotosUrls", new TypedString(""));

            if (isBrand()) output.addPart("PhotosUrls", new TypedString(""));
        }

        // DutyId is sent only when the record has a non-zero id for this duty. Without it, the
        // request carries no existing duty id.
        if ("上班签到".equals(title)) {
            if (signallModel != null && signallModel.getOnDutyId() != 0) {
                output.addPart("DutyId", new TypedString(signallModel.getOnDutyId() + ""));
            }
            // isInArea comes from the last area check that succeeded. Outside the area, the user
            // must confirm in isSureAttendance, where 0 means on duty and 1 means off duty.
            if (isInArea) {
                //可以签到
                signOnDuty(output);
            } else {
                //判断 是否弹出温馨提示
                if (!isFinishing()) isSureAttendance(output, 0);
            }
        } else {
            if (signallModel != null && signallModel.getOffDutyId() != 0) {
                output.addPart("DutyId", new TypedString(signallModel.getOffDutyId() + ""));
            }
            if (isInArea) {
                //可以签到
                signOffDuty(output);
            } else {
                //判断 是否弹出温馨提示
                if (!isFinishing()) isSureAttendance(output, 1);
            }
        }
    }

    /**
     * 获取后台签到时候 是否 需要提交用户人脸认证
     */
    private void getIsNeedVerify() {
        // Asks the server whether sign-in needs face verification. Status 200 with content "0"
        // turns verification on and shows the tip, and any other content turns it off. Status 403
        // finishes every activity and opens the login screen. A network failure turns verification
        // off.
        ZillaApi.create(SignService.class).getIsNeedFaceVerify(new retrofit.Callback<CommonModel<String>>() {
            @Override
            public void success(CommonModel<String> model, Response response) {
                loadingDialog.dismiss();
                Log.e(TAG, "getIsNeedVerify: commonModel===" + new Gson().toJson(model));
                if (200 == model.getStatus()) {//成功
                    //0 表示需要人脸认证
                    if (model.getContent().equals("0")) {
                        isNeedVerify = true;
                        txtIsNeedVerifyTips.setVisibility(View.VISIBLE);
                    } else {
                        txtIsNeedVerifyTips.setVisibility(View.GONE);
                        isNeedVerify = false;
                    }
                } else if (403 == model.getStatus()) {
                    // If finishing the activities throws, the exception is only logged, and the
                    // login screen is still opened.
                    Util.toastMsg(model.getMsg());
                    try {
                        AppManager.getAppManager().finishAllActivity();//结束所用activity
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else {
                    Util.toastMsg(model.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                //请求完成
                loadingDialog.dismiss();
                isNeedVerify = false;
                txtIsNeedVerifyTips.setVisibility(View.GONE);
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void signOffDuty(MultipartTypedOutput output) {
        // On status 200, deletes the file at commitPath and closes the screen. Only the first
        // photo's file is targeted, and for a remote URL delete just returns false. Status 403 is
        // handed to MyUtils.gotoLoginActivity, and any other status shows the server message.
        ZillaApi.create(SignService.class).signoffDuty(output, new retrofit.Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                if (200 == commonModel.getStatus()) {//成功
                    // 删除之前拍摄的图片
                    if (!TextUtils.isEmpty(commitPath)) {
                        File photoFile = new File(commitPath);
                        Log.e(TAG, "signOffDuty success: commitPath=" + commitPath);
                        boolean delOK = photoFile.delete();
                        Log.e(TAG, "signOffDuty success: delOK=" + delOK);
                    }
                    finish();
                } else if (403 == commonModel.getStatus()) {
                    MyUtils.gotoLoginActivity(context);
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                //请求完成
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void signOnDuty(MultipartTypedOutput output) {
        // Behaves like signOffDuty on success, deleting commitPath and finishing. Its 403 branch
        // instead finishes every activity itself and opens the login screen.
        ZillaApi.create(SignService.class).signOnDuty(output, new retrofit.Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                //请求完成
                loadingDialog.dismiss();
                if (200 == commonModel.getStatus()) {//成功
                    // 删除之前拍摄的图片
                    if (!TextUtils.isEmpty(commitPath)) {
                        File photoFile = new File(commitPath);
                        Log.e(TAG, "signOnDuty success: commitPath=" + commitPath);
                        boolean delOK = photoFile.delete();
                        Log.e(TAG, "signOnDuty success: delOK=" + delOK);
                    }
                    finish();
                } else if (403 == commonModel.getStatus()) {
                    Util.toastMsg(commonModel.getMsg());
                    try {
                        AppManager.getAppManager().finishAllActivity();//结束所用activity
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                //请求完成
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void isInValidArea(MultipartTypedOutput output) {
        // The content is turned into text and parsed as JSON, and optBoolean gives false when
        // IsCorrectArea is missing. A JSONException leaves isInArea unchanged. When inside the
        // area, the labels show the saved store name and address in place of the located street.
        ZillaApi.create(SignService.class).isInArea(output, new retrofit.Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                if (200 == commonModel.getStatus()) {//成功
                    Log.e(TAG, "isInValidArea success: =" + commonModel.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(commonModel.getContent().toString());
                        isInArea = jsonObject.optBoolean("IsCorrectArea");
                        //默认为当前门店信息
                        if (isInArea) {
                            tvAddress1.setText(SharedPreferenceService.getInstance().get("StoreName", ""));
                            tvAddress2.setText(SharedPreferenceService.getInstance().get("StoreAddress", ""));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (403 == commonModel.getStatus()) {
                    Util.toastMsg(commonModel.getMsg());
                    try {
                        AppManager.getAppManager().finishAllActivity();//结束所用activity
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                //请求完成
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }

    @Override
    protected void onStop() {
        // Pairs with the sensor registration in onResume, so heading updates stop while the screen
        // is not visible.
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    /**
     * Stops locating before the map is destroyed. Nulling mMapView makes MyLocationListener drop
     * any fix that arrives afterwards. Interrupting the clock thread ends its loop, and removing
     * the handler's messages discards ticks already queued.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        if (timeThread != null) timeThread.interrupt();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 提交确认考勤
     */
    private void isSureAttendance(MultipartTypedOutput output, int type) {
        // output is captured by the dialog and sent unchanged if the user confirms. Cancel closes
        // the loading dialog that commit opened and sends nothing.
        new AlertDialog.Builder(this)
                .setTitle("温馨提醒")
                .setMessage("超出考勤有效范围，是否继续打卡?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        //可以签到
                        Log.e(TAG, "onClick: type=" + type);
                        if (type == 0) {
                            signOnDuty(output);
                        } else {
                            signOffDuty(output);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                loadingDialog.dismiss();
            }
        }).create().show();
    }

    //指定品牌需要上传第二张图片，且都作为必传
    private void showTowPhoto() {
        // A one-button notice with no other effect.
        new AlertDialog.Builder(this)
                .setTitle("温馨提醒")
                .setMessage("请分别上传一张自拍照和一张门店环境照再签到！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    /**
     * Which photo a camera result fills depends only on whether commitPath is already set, not on
     * which view opened the camera. For the brand with a first photo present, the shot is
     * compressed into commitPath2 and the method returns. Otherwise the camera result goes through
     * dealPicture into commitPath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (StringUtils.isNotEmpty(commitPath) && isBrand() && resultCode == Activity.RESULT_OK && requestCode == SELECT_CAMERA) {
            //第一张已存在时，拍摄的是第二张图片，对其进行压缩
            Log.e(TAG, "onActivityResult: photoPath =" + photoPath);
            if (!TextUtils.isEmpty(photoPath)) {
                loadingDialog.show("图片压缩中，请稍后");
                Log.e(TAG, "onActivityResult: ==============");
                Luban.with(AttendanceDetailActivity.this)
                        .load(new File(photoPath))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // The preview is skipped while the activity is finishing, but
                                // commitPath2 is still recorded.
                                if (!isFinishing()) {
                                    loadingDialog.dismiss();
                                    Glide.with(AttendanceDetailActivity.this).load(file).transform(new GlideRoundTransform(AttendanceDetailActivity.this, 5)).into(getIvPhoto2);
                                }
                                commitPath2 = file.getPath();
                                Log.e(TAG, "dealPicture onSuccess: commitPath2=" + commitPath2);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("picture", String.valueOf(e.getMessage()).trim());
                                loadingDialog.dismiss();
                            }
                        })
                        .launch();
                // Returning here keeps the general camera branch below from also compressing this
                // shot into commitPath.
                return;
            }
        }

        // 获取结果
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            // Request code 666 handles the photo picker. An empty SELECTED_PHOTOS list counts as a
            // cancel and clears both photos. A picked image is only displayed here, and commitPath
            // is not set.
            Log.e(TAG, "onActivityResult: data=" + data.getDataString());
            // 获取结果
            if (data != null) {
                //上班，下班时：相册选择的图片
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos.size() == 0) {//表示取消
                    resetPhotoPath();
                    return;
                }
                if (!isFinishing()) {
                    Glide.with(this).load(photos.get(0)).transform(new GlideRoundTransform(context, 5)).into(ivPhoto);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == SELECT_CAMERA) {
            //上班，下班时：拍照图片路径处理
            Log.e(TAG, "onActivityResult: photoPath=" + photoPath);
            //1 选择对图片进行压缩
            if (!TextUtils.isEmpty(photoPath)) {
                // The loading dialog is closed by dealPicture's callbacks.
                loadingDialog.show("图片压缩中，请稍后");
                dealPicture(new File(photoPath));
            }
        } else if (requestCode == TO_VERIFY_PHOTO) {//照片验证页面跳转回来
            Log.e(TAG, "onActivityResult: resultCode========" + resultCode);
            if (resultCode == -2) {//认证没有通过
                //再次认证
                resetPhotoPath();
                //再次拍照
                takePhoto(0);
            } else if (resultCode == Activity.RESULT_CANCELED) {//认证时，点击了取消
                resetPhotoPath();
            }
        }
    }

    //重置图片路径
    private void resetPhotoPath() {
        // Puts the placeholders back, clears both paths to "", and blanks the record's photo for
        // the current duty so that the next takePhoto opens the camera instead of the preview.
        ivPhoto.setImageResource(R.drawable.takephoto);
        ivPhoto.setBackgroundColor(Color.parseColor("#E4E5E7"));

        //呼应 isBrand图片2的显示
        getIvPhoto2.setImageResource(R.drawable.takephoto);
        getIvPhoto2.setBackgroundColor(Color.parseColor("#E4E5E7"));
        if ("上班签到".equals(title)) {
            if (signallModel != null) signallModel.setOnDutyPhoto("");
        } else {
            if (signallModel != null) signallModel.setOffDutyPhoto("");
        }
        commitPath = "";
        commitPath2 = "";
    }

    /**
     * 对拍摄的图片进行压缩处理
     */
    private void dealPicture(File imgFile) {
        // Compresses the shot and makes the result the first photo. If verification is on, it then
        // opens the verification screen. For the brand it reveals the second photo view and gives
        // it a listener that calls takePhoto(1) directly, replacing the one bound by the view
        // injector.
        Luban.with(this)
                .load(imgFile)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //2 压缩成功，对预览图片进行设置
                        if (!isFinishing()) {
                            Glide.with(AttendanceDetailActivity.this).load(file).transform(new GlideRoundTransform(context, 5)).into(ivPhoto);
                        }
                        //3 保存文件
                        commitPath = file.getPath();
                        //4 取消压缩中dialog
                        loadingDialog.dismiss();

                        // The result of verification comes back under TO_VERIFY_PHOTO.
                        if (isNeedVerify) {
                            //传入人脸验证页面中，进行认证
                            Intent intent = new Intent(context, VerifyUserPhotoActivity.class);
                            intent.putExtra("photoPath", commitPath);
                            startActivityForResult(intent, TO_VERIFY_PHOTO);
                        }

                        //呼应 isBrand图片2的显示
                        if (StringUtils.isNotEmpty(commitPath) && isBrand()) {
                            getIvPhoto2.setVisibility(View.VISIBLE);
                            //5 设置第二张照片的回调
                            getIvPhoto2.setOnClickListener(v -> takePhoto(1));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                        //取消压缩中dialog
                        loadingDialog.dismiss();
                    }
                }).launch();
    }

    @Override
    public void onPause() {
        // on pause
        mMapView.onPause();
        super.onPause();
    }

    /**
     * The sensor listener registered here is removed in onStop. SENSOR_DELAY_UI sets the event
     * rate.
     */
    @Override
    public void onResume() {
        //on resume
        mMapView.onResume();
        super.onResume();
        //为系统的方向传感器注册监听器
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor
                        (Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Posts message 1 to mHandler about once a second until interrupted. An interrupt during sleep
     * returns at once. One that arrives during sendMessage leaves the flag set, so the next sleep
     * throws and the thread ends.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    return;
                }
            } while (true);
        }
    }

    /**
     * Created with no looper argument while the activity is being built, so it runs on that
     * thread's looper. Each tick writes the current time into the sign button, for example
     * "09:05:03" followed by the sign label, and is skipped once btnSign is null.
     */
    private Handler mHandler = new Handler() {
        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                CharSequence sysTimeStr = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                if (btnSign != null) btnSign.setText(sysTimeStr + " 签到");
            }
        }
    };
}
