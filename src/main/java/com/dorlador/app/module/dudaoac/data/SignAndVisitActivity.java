/*
 * Shows a map with the store's marker and the device's position, asks the server whether the
 * device is inside the store's allowed area, lets the user attach a compressed camera photo, and
 * submits a sign-in visit. initDatas reads the store and plan extras, places the store marker and
 * starts a one-shot location fix once permission exists. Each fix reaching MyLocationListener
 * updates the map and address text, rebuilds Location and sends it with StoreId to isInArea, which
 * sets the isInArea flag. The sign button runs initCommit, which builds a multipart form and sends
 * it through signAndVisit, asking the user to confirm first when outside the area. TimeThread
 * ticks mHandler every second so the sign button shows the current time.
 */
package com.dorlador.app.module.dudaoac.data;

import android.Manifest;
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

/**
 * 签到拜访
 */

@InjectLayout(R.layout.activity_sign_visit)
public class SignAndVisitActivity extends BaseActivity implements SensorEventListener {
    /**
     * Latest point shown on the map. It is rebuilt both when a fix arrives and when the heading
     * changes, so each copy carries the newest position and direction together.
     */
    private MyLocationData locData;
    private static final String TAG = "SignAndVisitActivity";

    MapView mMapView;

    TextView tvAddress1;

    TextView tvAddress2;

    TextView tvReload;

    ImageView ivReload;

    EditText editComment;

    ImageView ivPhoto;

    Button btnSign;

    BitmapDescriptor mCurrentMarker;
    BaiduMap mBaiduMap;
    // 定位相关
    LocationClient mLocClient;
    public MyLocationListener myListener = new MyLocationListener();
    private SensorManager mSensorManager;
    /**
     * Previous orientation reading. onSensorChanged compares each new reading with this value, not
     * with the last heading it drew.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    /**
     * Position and accuracy are cached from the last fix so sensor updates can republish them with
     * a new heading. They stay 0.0 until a fix arrives.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    /**
     * Last fix as "longitude,latitude" text. It stays empty until the first fix, and initCommit
     * then leaves the Location part out.
     */
    private String Location = "";
    private String address = "";
    /**
     * Photo to upload. It is set to the raw capture when the camera returns and replaced by the
     * compressed file when compression succeeds. Empty means Photos is sent as an empty string.
     */
    private String commitPath = "";

    // 拍照请求码
    public static final int SELECT_CAMER = 1002;
    /**
     * Output file chosen in startCamera. It is kept here because the camera writes the image to
     * this path instead of returning it in the result intent.
     */
    private String photoPath;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * When true, the next fix also recenters the map. A start-location tap sets it again.
     */
    boolean isFirstLoc = true; // 是否首次定位
    private float direction;
    private String StoreId = "";
    private String StoreName = "";
    private String VisitPlanId = "";
    private String Address = "";
    private String StoreNo = "";
    /**
     * Set only from the server's reply in isInArea and false until then, so signing before a reply
     * arrives asks for confirmation.
     */
    boolean isInArea = false;
    private boolean isDaWang = false;
    /**
     * Expected as "longitude,latitude"; text with any other number of comma parts places no store
     * marker.
     */
    private String storeLocation; //门店经纬度

    @Override
    protected void initViews() {
        // The clock thread runs until onDestroy interrupts it. Its ticks are ignored while btnSign
        // is null.
        timeThread = new TimeThread();
        timeThread.start();

        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        MapStatus.Builder builder = new MapStatus.Builder();
        // An overlook of 0 keeps the map flat with no tilt.
        builder.overlook(0);

        mBaiduMap = mMapView.getMap();
        // NORMAL mode with direction enabled lets the heading in each MyLocationData rotate the
        // location icon. mCurrentMarker supplies that icon.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        // This only registers the listener; no fix is produced until startLocation starts the
        // client after the permission check.
        mLocClient.registerLocationListener(myListener);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        VisitPlanId = intent.getStringExtra("sPlanId");
        storeLocation = intent.getStringExtra("Latitude");
        Log.e(TAG, "storeLocation =" + storeLocation);
        StoreName = intent.getStringExtra("sname");
        isDaWang = intent.getBooleanExtra("isDaWang", false);
        Address = intent.getStringExtra("saddress");
        StoreId = intent.getStringExtra("StoreId");
        StoreNo = intent.getStringExtra("StoreNo");
        Log.i(TAG, "StoreName = " + StoreName + "Address= " + Address + " VisitPlanId= " + VisitPlanId + "StoreId=  " + StoreId + "StoreNo= " + StoreNo);

        // Longitude comes first in the extra, while LatLng takes latitude first. For example,
        // "121.47,31.23" gives longitude 121.47 and latitude 31.23.
        String[] split = this.storeLocation.split(",");
        if (split.length == 2) {
            String Longitude = split[0];//经度
            String Latitude = split[1];//纬度
            //门店定位
            LatLng latLng = new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude));

            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_map_loc_store);

            MarkerOptions options = new MarkerOptions().position(latLng).icon(bitmap);
            // clear() drops earlier overlays so the store marker is the only one left.
            mBaiduMap.clear();
            mBaiduMap.addOverlay(options);
            Log.e(TAG, "setValue: latitude=" + Latitude);
            Log.e(TAG, "setValue: longitude=" + Longitude);
        }

        // Location starts at once when both coarse and fine permissions are held, otherwise only
        // after they are granted. A denial means no fix arrives, so Location stays empty.
        if (PermissionsUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            //如果已经有定位的监控权限
            startLocation();
        } else {
            //如果没有使用（粗略，精准）定位权限
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    Log.e(TAG, "permissionGranted: 用户授予了使用定位的权限");
                    startLocation();
                }

                @Override
                public void permissionDenied(String[] permissions) {
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION );
        }
    }

    /**
     * Single handler for the three bound views. The start-location tap spins the reload icon,
     * requests a new fix and sets isFirstLoc so that fix recenters the map.
     */
    void onClick(View v) {
        int id = v.getId();
        if (R.id.ivPhoto == id) {
            takePhoto();
        } else if (R.id.rlStartLocation == id) {
            reload();
            isFirstLoc = true;
        } else if (R.id.btnSign == id) {
            initCommit();            //签到
        }
    }

    /**
     * Opens the camera right away when CAMERA is held, otherwise after it is granted. A denial
     * does nothing.
     */
    public void takePhoto() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            //如果已经有了这个权限
            startCamera();
        } else {
            //如果没有使用摄像权限
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    startCamera();
                }
                @Override
                public void permissionDenied(String[] permissions) {
                }
            }, Manifest.permission.CAMERA);
        }
    }
    public void startCamera() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The name comes from the capture time to the second, so two captures within the same
        // second use the same path.
        photoPath = Environment.getExternalStorageDirectory().getPath() + "/SFA/" + dateFormat.format(new Date()) + ".jpg";
        File file = new File(photoPath);
        // The SFA folder must exist before the camera writes the output file into it.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authority
            Uri contentUri = FileProvider.getUriForFile(SignAndVisitActivity.this, "com.core.sfa.always.online.fileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            //7.0以下
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        // The result returns through onActivityResult with SELECT_CAMER, and the image is read
        // from photoPath.
        startActivityForResult(intent, SELECT_CAMER);
        Log.e(TAG, "startCamera: ====================");
    }

    /**
     * 圈圈旋转图案
     */
    public void reload() {
        // Replaces the refresh text with a spinning icon. MyLocationListener restores the text and
        // stops the animation when the requested fix arrives.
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
     * Configures a one-shot fix (a scan span of 0) in bd09ll coordinates with street address,
     * description and nearby POIs, then starts the client. Later fixes come only from
     * requestLocation in reload.
     */
    public void startLocation() {
        /**
         * 定位参数
         */
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true); //使用GPS

//返回百度经纬度坐标
        option.setCoorType("bd09ll");

//0代表单次定位，即仅定位一次
        option.setScanSpan(0);

//不按GPS频率输出GPS结果
        option.setLocationNotify(false);

//stop的时候不杀死定位进程
        option.setIgnoreKillProcess(true);

//收集Crash信息
        option.SetIgnoreCacheException(false);

//需要地址信息
        option.setIsNeedAddress(true);

//需要位置描述信息
        option.setIsNeedLocationDescribe(true);

//不需要设备方向结果
        option.setNeedDeviceDirect(false);

//需要位置描述信息
        option.setIsNeedLocationDescribe(true);

//需要带周边poi信息
        option.setIsNeedLocationPoiList(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the orientation sensor, values[DATA_X] is the azimuth in degrees.
        double x = event.values[SensorManager.DATA_X];
        // Small jitter is ignored. For example, with lastX at 90.0 a reading of 91.5 differs by
        // 1.5, so the heading becomes 91 after the int cast. A reading of 90.8 would be skipped.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;

            // The position fields come from the last fix and are 0.0 until one has arrived.
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();

            mBaiduMap.setMyLocationData(locData);
        }

        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * The loop exits when the thread is interrupted. Each pass posts what=1 to mHandler about once
     * a second to refresh the clock on the sign button.
     */
    private TimeThread timeThread;

    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    // A fresh Message is built each pass because a sent Message belongs to the
                    // queue until it is handled. The interrupt from onDestroy lands in sleep, and
                    // the catch ends run.
                    Message msg = new Message();
                    msg.what = 1;  //消息(一个Integer值)
                    mHandler.sendMessage(msg);// 每隔1秒发送一个msg给mHandler

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            } while (true);
        }
    }

    /**
     * Created during field initialization on the main thread, so handleMessage runs on the UI
     * thread, where the button text can be changed.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //在这里可以进行UI操作
                CharSequence format = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                if (btnSign != null) {
                    btnSign.setText(format + " 签到");
                }
            }
        }
    };

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // These are cached so onSensorChanged can redraw the same position with a newer
            // heading.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            tvAddress1.setText(location.getStreet());
            tvAddress2.setText(location.getAddrStr());
            tvReload.setVisibility(View.VISIBLE);
            ivReload.clearAnimation();
            ivReload.setVisibility(View.GONE);
            // The order matches the storeLocation extra, for example "121.47,31.23".
            Location = mCurrentLon + "," + mCurrentLat;//经度 ，纬度
            Log.e(TAG, "onReceiveLocation: Location=" + Location);

            // The info window is a view inflated with the street and full address, turned into a
            // bitmap and shown at the fix with a vertical offset.
            View view = LayoutInflater.from(SignAndVisitActivity.this).inflate(R.layout.item_mapview_marker, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_map_marker_name);
            TextView tv_address = (TextView) view.findViewById(R.id.tv_map_marker_address);
            tv_name.setText(location.getStreet());
            tv_address.setText(location.getAddrStr());

            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -60, null);
            mBaiduMap.showInfoWindow(mInfoWindow);

            //判断是否在门店有效范围内
            MultipartTypedOutput typedOutput = new MultipartTypedOutput();
            typedOutput.addPart("StoreId", new TypedString(StoreId));
            typedOutput.addPart("Location", new TypedString(Location));
            isInArea(typedOutput);

            // Only the first fix, or the first after a start-location tap, recenters at zoom 18.
            // Later fixes leave the user's pan and zoom unchanged.
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 666 brings a photo list in SELECTED_PHOTOS. An empty list restores the
        // placeholder and clears commitPath; otherwise the first path is shown and uploaded.
        if (resultCode == RESULT_OK && requestCode == 666) {
            Log.e(TAG, "onActivityResult: data=" + data.getDataString());
            if (data != null) {
                ArrayList<String> path = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (path.size() == 0) {
                    ivPhoto.setImageResource(R.drawable.takephoto);
                    ivPhoto.setBackgroundColor(Color.parseColor("#E4E5E7"));
                    commitPath = "";
                } else {
                    Glide.with(this).load(path.get(0)).transform(new GlideRoundTransform(this, 5)).into(ivPhoto);
                    commitPath = path.get(0);
                }
            }
        }else if (resultCode == RESULT_OK && requestCode == SELECT_CAMER){
            Log.e(TAG, "onActivityResult: photoPath =" + photoPath);
            // commitPath points at the raw capture first, so signing before compression ends still
            // sends that file. dealPicture later swaps in the compressed path.
            if (!TextUtils.isEmpty(photoPath)){
                commitPath = photoPath;
                loadingDialog.show("图片压缩中，请稍后");
                Log.e(TAG, "onActivityResult: ==============" );
                dealPicture(new File(photoPath));
            }
        }
    }

    /**
     * Luban compresses in the background and calls back. The loading dialog shown by the caller is
     * dismissed on success and on error. After an error, commitPath keeps the raw capture path.
     */
    private void dealPicture(File f) {
        Luban.with(this)
                .load(f)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The thumbnail is only loaded while the activity is not finishing, but
                        // commitPath is updated either way.
                        if (!isFinishing()) {
                            loadingDialog.dismiss();
                            //图片加载到imageview中
                            Glide.with(SignAndVisitActivity.this).load(file).transform(new GlideRoundTransform(SignAndVisitActivity.this, 5)).into(ivPhoto);
                        }
                        commitPath = file.getPath();
                        Log.e(TAG, "dealPicture onSuccess: commitPath=" + commitPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        String error = String.valueOf(e.getMessage()).trim();
                        Log.e("picture", error);
                        loadingDialog.dismiss();
                    }
                }).launch();
    }

    /**
     * 用户签到
     */
    private void uploadImage2(MultipartTypedOutput typedOutput) {
        ZillaApi.create(UploadImageService.class).signIn2(typedOutput, new retrofit.Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, retrofit.client.Response response) {
                int status = commonModel.getStatus();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }


                //当图片删除后 在图库中显示照片被删除
                PictureUtil.galleryDeletePic(SignAndVisitActivity.this, commitPath);
                if (200 == status) {
                    Util.toastMsg("签到成功！");
                    startActivity(new Intent(SignAndVisitActivity.this, MonthreportActivity.class).putExtra("isDaWang", isDaWang).putExtra("Storename", StoreName).putExtra("Storeaddress", Address).putExtra("taskId", VisitPlanId).putExtra("StoreId", StoreId).putExtra("Storeno", StoreNo));
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == status) {
                    //重新登录
                    finish();
                    UserConfig userConfig = new UserConfig(getBaseContext());
                    userConfig.clearAutoLogin();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(SignAndVisitActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }


            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
                Util.toastMsg("签到失败，请检查您的网络！");
            }
        });
    }

    private void initCommit() {
        MultipartTypedOutput typedOutput = new MultipartTypedOutput();
        Log.e(TAG, "initCommit: TaskPlanId=" + VisitPlanId);
        Log.e(TAG, "initCommit: Location=" + Location);
        Log.e(TAG, "initCommit: Address=" + Address);
        Log.e(TAG, "initCommit: commitPath=" + commitPath);
        // Each text part is left out when empty, so a sign-in before the first fix carries no
        // Location part.
        if (!TextUtils.isEmpty(VisitPlanId)) {
            typedOutput.addPart("TaskPlanId", new TypedString(VisitPlanId));
        }
        if (!TextUtils.isEmpty(Location)) {
            typedOutput.addPart("Location", new TypedString(Location));
        }
        if (!TextUtils.isEmpty(Address)) {
            typedOutput.addPart("Address", new TypedString(Address));
        }

        // Photos is always present. It is a file part only when commitPath names an existing file,
        // otherwise an empty string.
        if (TextUtils.isEmpty(commitPath)) {
            typedOutput.addPart("Photos", new TypedString(""));
        } else {
            File f = new File(commitPath);
            Log.e(TAG, "initCommit: f=" + f);
            if (f.exists()) {
                typedOutput.addPart("Photos", new TypedFile("image/jpg", f));
            } else {
                typedOutput.addPart("Photos", new TypedString(""));
            }
        }

        // When the device is outside the area, or before the area check has answered, the user
        // must confirm before the same form is sent. Cancelling sends nothing.
        if (isInArea) {
            loadingDialog.show("数据提交中");
            signAndVisit(typedOutput);
        } else {
            if (!isFinishing()) {
                new AlertDialog.Builder(this)
                        .setTitle("温馨提醒")
                        .setMessage("当前所在位置超出门店有效范围，是否继续拜访签到?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                loadingDialog.show("数据提交中");
                                signAndVisit(typedOutput);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        }
    }

    /**
     * Posts StoreId and Location. On status 200 it reads IsCorrectArea from the content JSON, and
     * optBoolean gives false when the key is absent. Content that fails to parse leaves isInArea
     * as it was. Inside the area, the address lines show the store name and address instead of the
     * street.
     */
    private void isInArea(MultipartTypedOutput typedOutput) {
        ZillaApi.create(UploadImageService.class).isInValidArea(typedOutput, new retrofit.Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, retrofit.client.Response response) {
                loadingDialog.dismiss();
                Log.e(TAG, "success: commonModel.getContent().toString()=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    try {
                        JSONObject jsonObject = new JSONObject(commonModel.getContent().toString());
                        isInArea = jsonObject.optBoolean("IsCorrectArea");
                        Log.e(TAG, "success: isInArea=" + isInArea);
                        if (isInArea) {
                            //在固定范围内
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
     * 用户提交签到拜访
     */
    private void signAndVisit(MultipartTypedOutput typedOutput) {
        // Sends the sign-in form. Status 200 opens the monthly report screen with the store
        // details and location and closes this screen. Status 201 shows the server message. Status
        // 403 clears auto login and returns to the login screen. Status 500 shows a generic error.
        // Any other status only dismisses the dialog.
        ZillaApi.create(UploadImageService.class).signIn2(typedOutput, new retrofit.Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, retrofit.client.Response response) {
                int status = commonModel.getStatus();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                //当图片删除后 在图库中显示照片被删除
                PictureUtil.galleryDeletePic(SignAndVisitActivity.this, commitPath);
                if (200 == status) {
                    Util.toastMsg("签到成功！");
                    startActivity(new Intent(SignAndVisitActivity.this, MonthreportActivity.class).putExtra("isDaWang", isDaWang).putExtra("Storename", StoreName).putExtra("Storeaddress", Address).putExtra("taskId", VisitPlanId).putExtra("StoreId", StoreId).putExtra("Storeno", StoreNo).putExtra("Latitude",storeLocation));
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == status) {
                    //重新登录
                    finish();
                    UserConfig userConfig = new UserConfig(getBaseContext());
                    userConfig.clearAutoLogin();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(SignAndVisitActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }


            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
                Util.toastMsg("签到失败，请检查您的网络！");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onPause() {
        // The map view needs the activity lifecycle forwarded so it pauses and resumes its
        // rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The orientation listener is registered on each resume at UI rate and removed in onStop,
        // so the heading only updates while the screen is visible.
        mMapView.onResume();
        super.onResume();
        // 为系统的方向传感器注册监听器
        mSensorManager.registerListener(this,
                mSensorManager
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
        // The thread is stopped and queued ticks are cleared first, so no late tick reaches a
        // destroyed activity.
        if (timeThread != null) {
            timeThread.interrupt();
        }
        mHandler.removeCallbacksAndMessages(null);
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // With mMapView null, MyLocationListener ignores any fix delivered after destruction.
        mMapView = null;
        super.onDestroy();
    }

}
