/*
 * Map screen where the user signs out of a store visit. initDatas reads the plan and store details
 * from the launching intent and draws a store marker, then starts a Baidu location fix once
 * location permission is held. Each fix, handled by MyLocationListener, updates the map, the
 * address labels and the Location string, and asks the server whether that point is inside the
 * store's area, which sets isInArea. A camera photo is compressed with Luban and its path kept in
 * commitPath. Pressing the sign button posts a multipart form, asking for confirmation first when
 * isInArea is false. A background thread refreshes the clock on the button every second, and the
 * orientation sensor rotates the location marker.
 */
package com.dorlador.app.module.dudaoac.data;

import android.Manifest;
import android.app.AlertDialog;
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

import androidx.annotation.NonNull;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.GlideRoundTransform;
import com.dorlador.app.Util.PictureUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.service.UploadImageService;
import com.dorlador.app.module.workbench.UserConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_visit_sign_out)
public class VisitSignOutActivity extends BaseActivity implements SensorEventListener {
    private static final String TAG = VisitSignOutActivity.class.getSimpleName();
    /**
     * Bound by the ViewInjector. mMapView is set back to null in onDestroy, and the location
     * callback checks for that.
     */
    MapView mMapView;
    TextView tvAddress1;
    TextView tvAddress2;
    TextView tvReload;
    ImageView ivReload;
    EditText editComment;
    ImageView ivPhoto;
    Button btnSign;

    BaiduMap mBaiduMap;
    // UI相关
    BitmapDescriptor mCurrentMarker;
    /**
     * Radius of the last fix. onSensorChanged reuses it so a direction update keeps the current
     * accuracy circle.
     */
    private float mCurrentAccracy;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    public MyLocationListener myListener = new MyLocationListener();
    private MyLocationData locData;
    private SensorManager mSensorManager;
    private TimeThread timeThread;
    /**
     * Azimuth from the previous sensor event. It is overwritten on every event, not only when the
     * map is updated.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    /**
     * Coordinates of the latest fix, 0.0 until the first one arrives. Both the location callback
     * and the sensor callback read them.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * "longitude,latitude" of the latest fix. While it is empty, initCommit sends no Location
     * part.
     */
    private String Location = "";
    private String address = "";
    /**
     * Path of the photo to upload. Empty means no photo, and the Photos part is sent as an empty
     * string.
     */
    private String commitPath = "";

    LocationClient mLocClient;
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * True until a fix has centred and zoomed the map. The start-location click sets it again so
     * the next fix recentres.
     */
    boolean isFirstLoc = true;
    private String StoreId = "";
    private String StoreName = "";
    private String VisitPlanId = "";
    private String Address = "";
    private String StoreNo = "";
    /**
     * Read from the "Latitude" extra as two comma-separated numbers. initDatas uses the first as
     * longitude and the second as latitude.
     */
    private String storeLocation;//门店的经纬度
    /**
     * Set only by the area check. It stays false until the server answers IsCorrectArea true, so
     * signing out before any answer shows the confirmation dialog.
     */
    boolean isInArea = false;

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPhoto: {
                takePhoto();
                break;
            }
            case R.id.btnSign: {
                initCommit();
                break;
            }
            // The flag is set after the request is issued, so the fix that answers this request
            // recentres the map.
            case R.id.rlStartLocation: {
                reload();
                isFirstLoc = true;
                break;
            }
        }
    }

    public static final int SELECT_CAMER = 0x03EA;//拍照
    private String photoPath;//拍照获取的图片地址

    /**
     * Opens the camera directly when CAMERA is already granted; otherwise it asks first and opens
     * the camera on grant. A denial does nothing.
     */
    public void takePhoto() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            startCamera();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    startCamera();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                }
            }, Manifest.permission.CAMERA);
        }
    }

    /**
     * Saves the photo under SFA in external storage. The name is a time stamp to the second, so
     * two photos taken in the same second share one path. photoPath is stored before launch
     * because the camera result carries no path back.
     */
    public void startCamera() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        photoPath = Environment.getExternalStorageDirectory().getPath() + "/SFA/" + formatter.format(new Date()) + ".jpg";
        File imageFile = new File(photoPath);
        if (!imageFile.getParentFile().exists()) {
            imageFile.getParentFile().mkdirs();
        }
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//点击打开摄像头图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.core.sfa.always.online.fileProvider", imageFile));
        } else {
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        // The result comes back in onActivityResult under SELECT_CAMER, which reads photoPath.
        this.startActivityForResult(i, SELECT_CAMER);
        Log.e(TAG, "startCamera: ====================");
    }

    /**
     * Swaps the reload text for a spinning icon while a fix is pending. onReceiveLocation restores
     * the text and stops the animation.
     */
    public void reload() {
        //动画效果
        Animation a = AnimationUtils.loadAnimation(this, R.anim.ciecle);
        a.setInterpolator(new LinearInterpolator()); // 要使旋转的流程顺畅，必须加
        if (a != null) {
            tvReload.setVisibility(View.GONE);
            ivReload.setVisibility(View.VISIBLE);
            ivReload.startAnimation(a);
        }
        mLocClient.requestLocation(); //发起请求,在回调onReceiveLocation(BDLocation location )
    }

    /**
     * Asks for one fix per start or requestLocation call: a scan span below 1000 turns off timed
     * updates. bd09ll coordinates are drawn on the Baidu map without conversion. The address flag
     * makes getStreet and getAddrStr in the listener return text.
     */
    public void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0); // 设置扫描间隔，单位是毫秒 当<1000(1s)时，定时定位无效
        option.setIsNeedAddress(true); // 设置是否需要地址信息，默认不需要
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(false); // 设置是否需要设备方向结果
        option.setLocationNotify(false); // 设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(true); // 定位SDK内部是一个service，并放到了独立进程。
        option.setIsNeedLocationDescribe(true); // 设置是否需要位置语义化结果，可以在BDLocation
        option.setIsNeedLocationPoiList(true); // 设置是否需要POI结果，可以在BDLocation
        option.SetIgnoreCacheException(false); // 设置是否收集Crash信息，默认收集，即参数为false

        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * DATA_X of the orientation sensor is the azimuth in degrees. The marker is redrawn only when
     * it moves more than one degree from the previous event. For example, 10.4 then 11.2 differ by
     * 0.8 and nothing is redrawn; 11.2 then 12.5 differ by 1.3, so the direction becomes 12.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            // Rebuilds the location data from the stored fix fields, so only the direction changes
            // between fixes.
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Creates the map, the location client and the clock thread. initDatas, the listener and the
     * lifecycle methods all use mBaiduMap, mLocClient and timeThread created here.
     */
    @Override
    protected void initViews() {
        timeThread = new TimeThread();
        timeThread.start();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 地图初始化
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        mBaiduMap = mMapView.getMap();
        // The true argument turns on direction, so the direction set in MyLocationData rotates the
        // marker.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        // The listener is registered here, but no fix is requested until startLocation runs after
        // the permission check.
        mLocClient.registerLocationListener(myListener);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        VisitPlanId = intent.getStringExtra("sPlanId");
        storeLocation = intent.getStringExtra("Latitude");
        Log.e(TAG, "storeLocation =" + storeLocation);
        StoreName = intent.getStringExtra("sname");
        Address = intent.getStringExtra("saddress");
        StoreId = intent.getStringExtra("StoreId");
        StoreNo = intent.getStringExtra("StoreNo");
        Log.i(TAG, "StoreName = " + StoreName + "Address=" + " " + Address + " " + "VisitPlanId=" + " " + VisitPlanId + "StoreId=  " + StoreId + "StoreNo=" + " " + StoreNo);

        String[] splits;
        // A missing extra gives an empty array, so no marker is drawn and nothing is parsed.
        if (storeLocation == null) {
            splits = new String[0];
        } else {
            splits = storeLocation.split(",");
        }
        // The marker is drawn only when there are exactly two parts. For example, "121.47,31.23"
        // gives longitude 121.47 and latitude 31.23. A part that is not a number makes parseDouble
        // throw NumberFormatException.
        if (splits.length == 2) {
            String string_latitude = splits[0];
            String string_longitude = splits[1];
            double latitude = Double.parseDouble(string_longitude);    //纬度
            double longitude = Double.parseDouble(string_latitude);  //经度
            LatLng latLng = new LatLng(latitude, longitude);
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_map_loc_store);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap);
            //在地图上添加Marker，并显示

            mBaiduMap.clear();
            // The map is cleared first, so the store marker is the only overlay at this point.
            mBaiduMap.addOverlay(option);
            Log.e(TAG, "setValue: latitude=" + string_longitude);
            Log.e(TAG, "setValue: longitude=" + string_latitude);
        }

        // startLocation runs only with both location permissions. A denial leaves the screen with
        // no fix, so Location stays empty and isInArea stays false.
        if (PermissionsUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Log.e(TAG, "permissionGranted: 用户授予了使用定位的权限");
                    startLocation();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread. That lets TimeThread's messages update the button safely.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Only what 1 is handled: each tick shows the current time followed by the
                    // sign-out label.
                    CharSequence systemTime = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                    if (btnSign != null) {
                        btnSign.setText(systemTime + " 签退");
                    }
                    break;
            }
        }
    };

    // 每秒通知一次，刷新签退按钮上的时间
    class TimeThread extends Thread {
        /**
         * Loops until interrupted. An interrupt during sleep throws InterruptedException and ends
         * the thread; onDestroy sends that interrupt.
         */
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            } while (true);
        }
    }

    /**
     * Handles each fix. It updates the map and the labels, rebuilds Location, starts a server area
     * check and recentres the map on the first fix.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Stored so onSensorChanged can redraw the marker at the same place with a new
            // direction.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);

            // These labels can later be replaced by the store name and address when the area check
            // answers true.
            tvAddress1.setText(location.getStreet());
            tvAddress2.setText(location.getAddrStr());

            tvReload.setVisibility(View.VISIBLE);
            ivReload.clearAnimation();
            ivReload.setVisibility(View.GONE);

            // Longitude comes first. For example, longitude 121.47 and latitude 31.23 give
            // "121.47,31.23", the same order initDatas uses for the store extra.
            Location = mCurrentLon + "," + mCurrentLat;
            Log.e(TAG, "onReceiveLocation: Location=" + Location);

            //构建自定义布局
            View textView = LayoutInflater.from(VisitSignOutActivity.this)
                    .inflate(R.layout.item_mapview_marker, null);
            // The popup layout is inflated anew on every fix and turned into a bitmap for the info
            // window.
            TextView tv_marker_name = (TextView) textView.findViewById(R.id.tv_map_marker_name);
            TextView tv_marker_address = (TextView) textView.findViewById(R.id.tv_map_marker_address);
            tv_marker_name.setText(location.getStreet());
            tv_marker_address.setText(location.getAddrStr());
            // 获得数据
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            //------------构造InfoWindow---------------

            InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(textView), ll, -60, null);
            mBaiduMap.showInfoWindow(infoWindow);

            // One area check is posted per fix. Its answer arrives later and overwrites isInArea,
            // so a sign-out pressed in between uses the previous answer.
            MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
            multipartTypedOutput.addPart("StoreId", new TypedString(StoreId));
            multipartTypedOutput.addPart("Location", new TypedString(Location));
            isInArea(multipartTypedOutput);

            // Only the first fix after start, or after a start-location click, moves the map. It
            // moves to zoom level 18.
            if (isFirstLoc) {
                isFirstLoc = false;
                // 移动到某经纬度
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch takes a photo list from the "SELECTED_PHOTOS" extra. An empty list restores
        // the placeholder and clears commitPath; otherwise the first entry becomes the upload
        // path.
        if (resultCode == RESULT_OK && requestCode == 666) {
            Log.e(TAG, "onActivityResult: data=" + data.getDataString());
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (list.size() == 0) {
                    ivPhoto.setImageResource(R.drawable.takephoto);
                    ivPhoto.setBackgroundColor(Color.parseColor("#E4E5E7"));
                    commitPath = "";
                } else {
                    Glide.with(this)
                            .load(list.get(0))
                            .transform(new GlideRoundTransform(this, 5))
                            .into(ivPhoto);
                    commitPath = list.get(0);
                }
            }
        }
        //拍照传的是1002
        else if (resultCode == RESULT_OK && requestCode == SELECT_CAMER) {
            Log.e(TAG, "onActivityResult: photoPath =" + photoPath);
            // commitPath is first set to the uncompressed photo. A sign-out pressed before
            // compression finishes uploads that file, and a compression failure leaves it in
            // place.
            if (!TextUtils.isEmpty(photoPath)) {
                commitPath = photoPath;
                loadingDialog.show("图片压缩中，请稍后");
                Log.e(TAG, "onActivityResult: ==============");
                dealPicture(new File(photoPath));
            }
        }
    }

    /**
     * Luban compresses off the main thread and reports through the listener. On success,
     * commitPath is replaced by the compressed file.
     */
    private void dealPicture(File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (!isFinishing()) {
                            loadingDialog.dismiss();
                            Glide.with(VisitSignOutActivity.this)
                                    .load(file)
                                    .transform(new GlideRoundTransform(VisitSignOutActivity.this, 5))
                                    .into(ivPhoto);
                        }
                        commitPath = file.getPath();
                        Log.e(TAG, "dealPicture onSuccess: commitPath=" + commitPath);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                        loadingDialog.dismiss();
                    }
                }).launch();    //启动压缩
    }

    private void uploadImage2(MultipartTypedOutput multipartTypedOutput) {
        ZillaApi.create(UploadImageService.class).signIn2(multipartTypedOutput, new retrofit.Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                int code = commonModel.getStatus();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                PictureUtil.galleryDeletePic(VisitSignOutActivity.this, commitPath);
                if (200 == code) {
                    Util.toastMsg("签退成功！");
                    VisitSignOutActivity.this.finish();
                } else if (201 == code) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == code) {
                    VisitSignOutActivity.this.finish();
                    UserConfig userConfig = new UserConfig(getBaseContext());
                    userConfig.clearAutoLogin();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(VisitSignOutActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == code) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);//统一处理 网络请求失败的方法
                error.printStackTrace();
                Util.toastMsg("签退失败，请检查您的网络！");
            }
        });
    }

    /**
     * Builds the sign-out form. TaskPlanId, Location and Address are left out when empty. Photos
     * is always present: a file part when commitPath points to an existing file, otherwise an
     * empty string.
     */
    private void initCommit() {

        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        Log.e(TAG, "initCommit: TaskPlanId=" + VisitPlanId);
        Log.e(TAG, "initCommit: Location=" + Location);
        Log.e(TAG, "initCommit: Address=" + Address);
        Log.e(TAG, "initCommit: commitPath=" + commitPath);
        if (!TextUtils.isEmpty(VisitPlanId)) {
            multipartTypedOutput.addPart("TaskPlanId", new TypedString(VisitPlanId));
        }
        if (!TextUtils.isEmpty(Location)) {
            multipartTypedOutput.addPart("Location", new TypedString(Location));
        }
        if (!TextUtils.isEmpty(Address)) {
            multipartTypedOutput.addPart("Address", new TypedString(Address));
        }
        if (TextUtils.isEmpty(commitPath)) {
            multipartTypedOutput.addPart("Photos", new TypedString(""));
        } else {
            File f = new File(commitPath);
            Log.e(TAG, "initCommit: f=" + f);
            if (f.exists()) {
                multipartTypedOutput.addPart("Photos", new TypedFile("image/jpg", f));
            } else {
                multipartTypedOutput.addPart("Photos", new TypedString(""));
            }
        }

        // The last area answer decides whether the request is posted at once or only after the
        // user confirms in the dialog.
        if (isInArea) {
            loadingDialog.show("数据提交中");
            signOutAndVisit(multipartTypedOutput);
        } else {
            if (!isFinishing()) {
                new AlertDialog.Builder(this).setTitle("温馨提醒")
                        .setMessage("当前所在位置超出门店有效范围，是否继续拜访签退?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                loadingDialog.show("数据提交中");
                                signOutAndVisit(multipartTypedOutput);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        }
    }

    /**
     * Posts StoreId and Location to the area check. The loading dialog is dismissed on both
     * success and failure.
     */
    private void isInArea(MultipartTypedOutput multipartTypedOutput2) {
        ZillaApi.create(UploadImageService.class).isInValidArea(multipartTypedOutput2, new retrofit.Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                Log.e(TAG, "success: commonModel.getContent().toString()=" + new Gson().toJson(commonModel));
                if (200 == commonModel.getStatus()) {
                    try {
                        // Content must be JSON object text. optBoolean returns false when
                        // IsCorrectArea is missing, and a JSONException is logged and leaves
                        // isInArea unchanged.
                        JSONObject object = new JSONObject(commonModel.getContent().toString());
                        isInArea = object.optBoolean("IsCorrectArea");
                        Log.e(TAG, "success: isInArea=" + isInArea);
                        if (isInArea) {
                            // Inside the area, the fix's street text is replaced by the store name
                            // and the address from the intent.
                            tvAddress1.setText(StoreName);
                            tvAddress2.setText(Address);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
                Log.e(TAG, "failure: error=" + error);
            }
        });
    }

    /**
     * Posts the sign-out form and acts on the status code. On 200 it closes the screen. On 201 it
     * shows the server message and stays. On 403 it clears auto-login and opens the login screen.
     * On 500 it shows a generic error. Any other code only dismisses the dialog.
     */
    private void signOutAndVisit(MultipartTypedOutput multipartTypedOutput) {
        ZillaApi.create(UploadImageService.class).signOut2(multipartTypedOutput, new retrofit.Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                int code = commonModel.getStatus();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Called for every server reply, with whatever commitPath holds at that moment.
                PictureUtil.galleryDeletePic(VisitSignOutActivity.this, commitPath);
                if (200 == code) {
                    Util.toastMsg("签退成功！");
                    VisitSignOutActivity.this.finish();
                } else if (201 == code) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == code) {
                    VisitSignOutActivity.this.finish();
                    UserConfig userConfig = new UserConfig(getBaseContext());
                    userConfig.clearAutoLogin();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(VisitSignOutActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == code) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);//统一处理 网络请求失败的方法
                error.printStackTrace();
                Util.toastMsg("签退失败，请检查您的网络！");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Forwards the pause to the map view; the map view needs its lifecycle calls.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        //为系统的方向传感器注册监听器
        mSensorManager.registerListener(this, mSensorManager
                        .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStop() {
        // 取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and ends the clock thread. mMapView is set to null so that a fix
        // arriving late is dropped by the listener's check.
        mLocClient.stop();
        timeThread.interrupt();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
}
