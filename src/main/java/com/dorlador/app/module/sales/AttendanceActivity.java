/*
 * Runs a salesperson's daily sign-on and sign-off screen, plus a leave-post and return-post
 * toggle. At start it fetches the day's record to decide which panels show. It also starts a
 * once-per-second timer whose handler refreshes the clock, and a location client that keeps the
 * shared Location and address current. Each duty button sets flag and opens a dialog for a photo
 * and comment; after confirmation, commitData sends them with store id and location, and flag
 * picks the sign-on or sign-off call. Each resume reloads the leave records, whose last entry
 * decides what the leave icon does.
 */
package com.dorlador.app.module.sales;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DisplayUtil;
import com.dorlador.app.Util.PictureUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.adapter.LiGangAdapter;
import com.dorlador.app.module.sales.model.LeaveBackModel;
import com.dorlador.app.module.sales.model.SignallModel;
import com.dorlador.app.module.sales.service.SalesService;
import com.dorlador.app.module.service.SignService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.ImageDialog.CustomDialogCommon;
import com.squareup.picasso.Picasso;
import com.sw926.imagefileselector.ImageFileSelector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 销售员上下班考勤
 */
@InjectLayout(R.layout.activity_attendance)
public class AttendanceActivity extends BaseActivity implements View.OnClickListener {
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    private static final String TAG = AttendanceActivity.class.getSimpleName();
    /**
     * Static, so it reflects the most recent instance: true between onResume and onPause, false
     * otherwise.
     */
    static boolean visiable;

    /**
     * olin and flin are the sign-on and sign-off prompt panels, onlin and offlin the matching done
     * panels; signAll and the two submit callbacks swap their visibility.
     */
    LinearLayout olin, onlin, flin, offlin;

    Button onwork, offwork;
    TextView tv1, tv2;


    LinearLayout commentSignOn_linear, commentSignoff_linear;
    TextView commentSignOn_tv, commentSignoff_tv;

    ImageView img_shangban, img_xiaban;

    /**
     * checkonTime_tv stays null until showCheckOnDialog inflates the dialog, which is why the
     * handler checks it before writing the time.
     */
    TextView time, date, week, checkonTime_tv;


    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * True means the pending action is sign-on, false sign-off. onClick sets it, and the photo
     * callback and commitData read it later to pick the photo path and the request.
     */
    private boolean flag = true;
    private String storeId = "";
    /**
     * Written by the location listener as longitude then latitude, each with six decimals. For
     * example, longitude 1.5 and latitude 2.25 become "1.500000,2.250000". It is empty until the
     * first fix arrives.
     */
    private static String Location = "";
    /**
     * Only updated by network-type fixes, so it can hold an older address or stay empty while
     * Location keeps changing.
     */
    private String address = "";
    /**
     * Copied from photoPath_on or photoPath_off at submit time. The success callbacks decode this
     * same path to show the photo on the screen.
     */
    private String mCurrentPhotoPath = "";
    private LocationClient mLocationClient;
    private Context context;
    private ProgressDialog proDia_commit;
    /**
     * Refilled on each handler tick by splitting the sdf text at its single space: data[0] is the
     * date part and data[1] the "HH:mm" time.
     */
    String data[];
    SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
    /**
     * Cancelled in onDestroy. Its task only posts a message to handler, so all view updates happen
     * on the main thread.
     */
    Timer timer = new Timer();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    /**
     * Reused on every handler tick to read the day of week from the current time.
     */
    final Calendar c = Calendar.getInstance();

    /**
     * Kept apart so that a photo taken for one action is never sent with the other; the image
     * selector callback fills one of the two according to flag.
     */
    private String photoPath_on = "";
    private String photoPath_off = "";
    private ImageView iv_photo;

    ImageView ivLigang;
    ListView listLigang;
    private LiGangAdapter liGangAdapter;
    private List<LeaveBackModel> leaveBackModels;
    private ImageFileSelector mImageFileSelector;

    /**
     * Checks the location and storage permissions and requests any that are missing. It then hides
     * both prompt panels, keeping their space, until signAll reports which one applies.
     */
    @Override
    protected void initViews() {
        context = this;
        getPersimmions();
        olin.setVisibility(View.INVISIBLE);
        flin.setVisibility(View.INVISIBLE);

    }

    /**
     * Order matters: listeners and the image selector are set up first, then the clock timer and
     * location client start. signAll runs last, so its reply finds every view and field ready.
     */
    @Override
    protected void initDatas() {
        onwork.setOnClickListener(this);
        liGangAdapter = new LiGangAdapter(this);
        listLigang.setAdapter(liGangAdapter);
        onwork.setOnClickListener(this);
        offwork.setOnClickListener(this);
        ivLigang.setOnClickListener(this);
        mImageFileSelector = new ImageFileSelector(this);
        // Captured photos are handed to the selector with quality 70.
        mImageFileSelector.setQuality(70);
        mImageFileSelector.setCallback(new ImageFileSelector.Callback() {
            @Override
            public void onSuccess(String file) {
                // A non-empty path is run through PictureUtil.transImage and previewed in the
                // dialog. It is then stored as the sign-on or sign-off photo according to flag. An
                // empty path is reported with the same toast as onError.
                if (!TextUtils.isEmpty(file)) {
                    PictureUtil.transImage(file);
                    loadImage(file);
                    if (flag) {
                        photoPath_on = file;
                    } else {
                        photoPath_off = file;

                    }
                } else {
                    Toast.makeText(context, "select image file error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError() {
                Toast.makeText(context, "select image file error", Toast.LENGTH_LONG).show();
            }
        });
        // Fires at once and then every 1000 ms. It only sends message 0, because the Timer's own
        // thread must not touch views.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
        mLocationClient = new LocationClient(context);
        // Reset here so that a value left in the static field by an earlier instance is not
        // submitted before this client reports.
        Location = "";
        //声明定位参数配置类
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");    //设置坐标类型
        option.setAddrType("all");
        option.setPriority(LocationClientOption.NetWorkFirst);//设置网络优先
        option.setProdName("LocationDemo");
        // Asks for a new fix every 10000 ms, so Location, and for network fixes address, refresh
        // about every ten seconds while the client runs.
        option.setScanSpan(10000);
        //设置定位参数
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                //Receive Location
                StringBuffer sb = new StringBuffer(256);
                sb.append("\nlatitude : ");
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                sb.append(location.getLongitude());
                // Only a network-type fix supplies address text; other fix types leave address as
                // it was.
                if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    sb.append("\nAddress : ");
                    sb.append(location.getAddrStr());
                    address = location.getAddrStr();
                }

                DecimalFormat fnum = new DecimalFormat("#0.000000");
                String dlat = String.valueOf(fnum.format(location.getLatitude()));
                // Longitude comes first, then latitude, each padded to six decimals. commitData
                // sends this exact string, and the confirm checks compare against it.
                Location = fnum.format(location.getLongitude()) + "," + dlat;
                Log.i("Location", Location + " address = " + address);
            }
        });
        signAll();
    }

    /**
     * Decodes the file on a new thread and posts the bitmap to the UI thread; a file that cannot
     * be decoded yields null, and the preview stays as it was. It writes to iv_photo, which is
     * only set by showCheckOnDialog, so it serves photos taken from that dialog.
     */
    private void loadImage(String file) {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = BitmapFactory.decodeFile(file);
                        if (bitmap != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iv_photo.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }
                }
        ).start();
    }

    /**
     * Fetches the day's record for the store id saved under "StoreId" (empty when absent) and
     * rebuilds both halves of the screen. It also runs after a 201 reply to a sign request, to
     * bring the panels back in line with the server.
     */
    private void signAll() {
        String storeId2 = SharedPreferenceService.getInstance().get("StoreId", "");
        ZillaApi.create(SignService.class).signallDuty(storeId2, new Callback<CommonModel<SignallModel>>() {
            @Override
            public void success(CommonModel<SignallModel> commonModel, Response response) {
                // The shared loading dialog is dismissed in both the success and failure paths.
                loadingDialog.dismiss();
                Log.i(TAG, "signAll: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    SignallModel content = commonModel.getContent();
                    String onDutyTime = content.getOnDutyTime();
                    // A non-empty sign-on time means the user already signed on. The prompt is
                    // hidden and the done panel shows the time, any comment and the photo, and the
                    // sign-off button is enabled.
                    if (!TextUtils.isEmpty(onDutyTime)) {
                        olin.setVisibility(View.GONE);
                        onlin.setVisibility(View.VISIBLE);
                        String onDutyComment = content.getOnDutyComment();
                        if (!TextUtils.isEmpty(onDutyComment)) {
                            commentSignOn_linear.setVisibility(View.VISIBLE);
                            commentSignOn_tv.setText(onDutyComment);
                        }
                        offwork.setEnabled(true);


                        //上班时间
                        String time1 = onDutyTime;
                        tv1.setText(time1);
                        //上班照片
                        String onPath = content.getOnDutyPhoto();
                        // Photos are shown as 100 dp squares converted to pixels for this screen,
                        // centre-cropped, with the camera drawable while loading and on error.
                        int targetWidth = DisplayUtil.dip2px(context, 100);
                        if (StringUtils.isNotEmpty(onPath)) {
                            Picasso.with(context).load(onPath).resize(targetWidth, targetWidth).centerCrop().placeholder(R.drawable.camera).error(R.drawable.camera).into(
                                    img_shangban);
                        }
                        offwork.setBackgroundResource(R.drawable
                                .button);


                    } else {
                        //等待签到
                        olin.setVisibility(View.VISIBLE);
                        // Not yet signed on: the prompt shows and the done panel hides; this path
                        // does not enable the sign-off button.
                        onlin.setVisibility(View.GONE);
                    }

                    // The sign-off half is decided on its own field, independently of the sign-on
                    // half above.
                    String offDutyTime = content.getOffDutyTime();
                    if (!TextUtils.isEmpty(offDutyTime)) {
                        flin.setVisibility(View.GONE);
                        offlin.setVisibility(View.VISIBLE);

                        //下班时间
                        String time2 = offDutyTime;
                        tv2.setText(time2);
                        //下班照片
                        String offPath = content.getOffDutyPhoto();
                        int targetWidth = DisplayUtil.dip2px(context, 100);
                        if (StringUtils.isNotEmpty(offPath)) {
                            Picasso.with(context).load(offPath).resize(targetWidth, targetWidth).centerCrop().placeholder(R.drawable.camera).error(R.drawable.camera).into(
                                    img_xiaban);
                        }
                        String offDutyComment = content.getOffDutyComment();
                        // Unlike the sign-on branch, this one also checks that both comment views
                        // are bound before writing to them.
                        if (!TextUtils.isEmpty(offDutyComment) && commentSignoff_linear != null && commentSignoff_tv != null) {
                            commentSignoff_linear.setVisibility(View.VISIBLE);
                            commentSignoff_tv.setText(offDutyComment);
                        }

                    } else {
                        flin.setVisibility(View.VISIBLE);
                        offlin.setVisibility(View.GONE);
                    }
                } else if (403 == status) {//未登录
                    // On 403, auto-login is cleared, this screen closes, and the login screen
                    // opens.
                    UserConfig.getInstance().clearAutoLogin();
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);//后台异常
                } else if (201 == status) {
                    // 201 shows the server's own message; any status other than those handled here
                    // gives no feedback.
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                Util.toastMsg("获取考勤信息失败，请检查网络！");

            }
        });
    }

    /**
     * The duty buttons only record which action is pending and open the same dialog. The leave
     * icon's action depends on isLeave, which setLeaveOrReturn derives from the latest record.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.onwork_btn: {
                //上班签到
                flag = true;
                showCheckOnDialog();
            }
            break;
            case R.id.offwork_btn: {
                //下班签退
                flag = false;
                showCheckOnDialog();
            }
            break;
            case R.id.ivLigang: {
                //离岗和返岗
                if (isLeave) {
                    startActivity(new Intent(this, DemobilizedActivity.class));
                } else {
                    showReturnDialog();
                }
            }

        }
    }

    /**
     * 签到dialog
     */
    private void showCheckOnDialog() {
        CustomDialogCommon.Builder builder = new CustomDialogCommon.Builder(context);
        builder.setTitle("考勤打卡");
        View view = LayoutInflater.from(context).inflate(R.layout.checkon_item, null);
        builder.setContentView(view);
        checkonTime_tv = (TextView) view.findViewById(R.id.checkon_time);
        // Relies on data having been filled by at least one handler tick; later ticks keep
        // checkonTime_tv current while the dialog is open.
        checkonTime_tv.setText(data[1]);
        iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera and storage permissions are requested on every tap; a photo is only taken
                // when all of them are granted.
                new RxPermissions(AttendanceActivity.this).request(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA
                ).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            mImageFileSelector.takePhoto(AttendanceActivity.this);
                        } else {
                            Util.toastMsg(R.string.please_confer_app_use_camera);
                        }
                    }
                });


            }
        });
        final EditText comment_tv = (EditText) view.findViewById(R.id.checkon_comment_et);

        builder.setPositiveButton("打卡", new android.content.DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.confirm_daka);
                builder.setTitle(R.string.tip);
                builder.setPositiveButton(R.string.app_sure,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface confirmDialog, int which) {
                        // Stops the submit when getPersimmions reports anything still to grant
                        // (and requests it), or when Location holds the string formatted from
                        // coordinates 0,0. The outer dialog stays open in that case so the user
                        // can retry.
                        if (!getPersimmions() || "0.000000,0.000000".equals(Location)) {
                            Util.toastMsg("请允许使用GPS");
                            return;
                        }

                        // The outer dialog is closed only after the check above passes, so the
                        // comment is read from a view that still exists.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        final String comment = comment_tv.getText().toString().trim();

                        new RxPermissions(AttendanceActivity.this).
                                request(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                        android.Manifest.permission.ACCESS_FINE_LOCATION).
                                subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            // An empty Location, or the fixed sentinel string,
                                            // does not block the submit: the user is asked whether
                                            // to send anyway with the current Location value.
                                            if (!Location.equals("4.9E-324,4.9E-324") && !"".equals(Location)) {
                                                commitData(comment);
                                            } else {
                                                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                                                alertBuilder.setMessage("定位异常，是否继续？");
                                                alertBuilder.setTitle(R.string.tip);
                                                alertBuilder.setPositiveButton("继续打卡",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialogInterface, int which) {
                                                                commitData(comment);
                                                                dialogInterface.dismiss();
                                                            }
                                                        });
                                                alertBuilder.setNegativeButton("稍后再试",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                alertBuilder.create().show();
                                            }
                                        } else {
                                            Util.toastMsg(R.string.please_confer_app_use_location);
                                        }
                                    }
                                });
                    }
                }).setNegativeButton(R.string.app_cancel,new DialogInterface.OnClickListener(){
                    public void onClick(final DialogInterface dialog,int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Created on the activity's thread, so handleMessage may update views. Message 0 is the only
     * one acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String dateTime = sdf.format(new Date());
                data = dateTime.split(" ");
                c.setTimeInMillis(System.currentTimeMillis());
                // Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; each value is
                // replaced by the character that follows the weekday prefix below.
                String da = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
                if ("1".equals(da)) {
                    da = "天";
                } else if ("2".equals(da)) {
                    da = "一";
                } else if ("3".equals(da)) {
                    da = "二";
                } else if ("4".equals(da)) {
                    da = "三";
                } else if ("5".equals(da)) {
                    da = "四";
                } else if ("6".equals(da)) {
                    da = "五";
                } else if ("7".equals(da)) {
                    da = "六";
                }
                // Skips the update when any clock view is null, for example after reset has
                // cleared the fields.
                if (date != null && time != null && week != null) {
                    week.setText("星期" + da);
                    date.setText("" + data[0]);
                    time.setText("" + data[1]);
                    if (checkonTime_tv != null) {
                        checkonTime_tv.setText("" + data[1]);
                    }
                }
            }
        }

    };

    /**
     * Stays at its default until leave records load, and is left unchanged when the loaded list is
     * empty.
     */
    private boolean isLeave = true;//默认是离岗

    @Override
    public void onResume() {
        super.onResume();
        visiable = true;
        // Reloads the leave records on every resume, so returning from the leave screen or from
        // another app refreshes the icon.
        queryLeavePostList();
    }

    @Override
    public void onPause() {
        super.onPause();
        visiable = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the image selector can finish a capture it started and call onSuccess or
        // onError.
        mImageFileSelector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the selector keep its pending-capture state if the activity is recreated during a
        // capture.
        mImageFileSelector.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result, whatever its request code, triggers a fresh location request
        // before the selector receives the result.
        mLocationClient.requestLocation();
        mImageFileSelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows a progress dialog that cannot be dismissed by tapping outside, then builds a multipart
     * body. It holds StoreId, Location, LocationAddress and Comment text parts, plus an optional
     * Photos file part, and hands the body to the sign-on or sign-off call.
     */
    private void commitData(String comment) {
        proDia_commit = new ProgressDialog(context);
        proDia_commit.setTitle(R.string.submittingdata);
        proDia_commit.setMessage(getString(R.string.pleasewait));
        proDia_commit.setCanceledOnTouchOutside(false);
        proDia_commit.onStart();
        proDia_commit.show();
        Log.e(TAG, "传过去的...Location=" + Location + " address= " + address + " Comment = " + comment + " mCurrentPhotoPath = " + mCurrentPhotoPath);
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        if (storeId != null) {
            // The value sent is read from preferences under "StoreId", empty when absent, not
            // taken from the storeId field.
            multipartTypedOutput.addPart("StoreId", new TypedString(SharedPreferenceService.getInstance().get("StoreId", "")));
        }
        if (Location != null) {
            multipartTypedOutput.addPart("Location", new TypedString(Location));
        }
        if (address != null) {
            multipartTypedOutput.addPart("LocationAddress", new TypedString(address));
        }
        if (comment != null) {
            multipartTypedOutput.addPart("Comment", new TypedString(comment));
        }
        // The photo is chosen by flag, so a sign-off sends only a photo taken while signing off.
        if (flag) {
            mCurrentPhotoPath = photoPath_on;
        } else {
            mCurrentPhotoPath = photoPath_off;
        }
        // The photo part is optional; without a path the request carries only the text parts.
        if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
            File file = new File(mCurrentPhotoPath);
            multipartTypedOutput.addPart("Photos", new TypedFile("image/jpg", file));
        }


        // flag still holds the value set by the button press that opened the dialog.
        if (flag) {
            signOnDuty(multipartTypedOutput, comment);
        } else {
            signOffDuty(multipartTypedOutput, comment);
        }

    }

    /**
     * On 200, hides the sign-off button and shows the done panel with the device's current time,
     * the typed comment and the photo. On 201, it resyncs through signAll; on 403, it sends the
     * user to login. Any reply clears the progress dialog.
     */
    private void signOffDuty(MultipartTypedOutput multipartTypedOutput, final String comment) {
        SignService signService = ZillaApi.create(SignService.class);
        signService.signoffDuty(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia_commit != null) proDia_commit.dismiss();
                Log.e(TAG, "signoffDuty: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    offwork.setVisibility(View.GONE);
                    flin.setVisibility(View.GONE);
                    offlin.setVisibility(View.VISIBLE);

                    // Shows the device's clock time in "HH:mm", not a time taken from the reply.
                    String dd = format1.format(new Date());
                    tv2.setText(dd);


                    commentSignoff_linear.setVisibility(View.VISIBLE);
                    commentSignoff_tv.setText(comment);
                    if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                        new Thread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Decoding runs off the main thread; only the resulting
                                        // bitmap is posted back to set the image.
                                        final Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                img_xiaban.setImageBitmap(bitmap);
                                            }
                                        });
                                    }
                                }
                        ).start();
                    }
                } else if (201 == status) {
                    // 201 shows the server's message, then reloads the day's record so the panels
                    // match the server.
                    Util.toastMsg(commonModel.getMsg());
                    signAll();
                } else if (403 == status) {//未登录
                    UserConfig.getInstance().clearAutoLogin();
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);//后台异常
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia_commit != null) proDia_commit.dismiss();
                Util.toastMsg("下班签到失败,请检查您的网络！");
            }
        });
    }

    /**
     * Mirrors signOffDuty for sign-on. A 200 also enables the sign-off button. A network failure
     * discards the sign-on photo.
     */
    private void signOnDuty(MultipartTypedOutput multipartTypedOutput, final String comment) {
        SignService signService = ZillaApi.create(SignService.class);
        signService.signOnDuty(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia_commit != null) proDia_commit.dismiss();
                Log.e(TAG, "signOnDuty commonModel: =" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());

                    olin.setVisibility(View.GONE);
                    onlin.setVisibility(View.VISIBLE);


                    String dd = format1.format(new Date());
                    tv1.setText(dd);

                    // Enabling and restyling the sign-off button here lets the user sign off
                    // without reloading the screen.
                    offwork.setEnabled(true);
                    offwork.setBackgroundResource(R.drawable.button);

                    commentSignOn_linear.setVisibility(View.VISIBLE);
                    commentSignOn_tv.setText(comment);

                    if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                        new Thread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        final Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                img_shangban.setImageBitmap(bitmap);
                                            }
                                        });
                                    }
                                }
                        ).start();
                    }
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    signAll();
                } else if (403 == status) {//未登录
                    UserConfig.getInstance().clearAutoLogin();
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);//后台异常
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia_commit != null) proDia_commit.dismiss();

                Util.toastMsg("上班签到失败，请检查您的网络！");
                // On network failure the sign-on photo file is deleted and its path cleared, so a
                // retry needs a new photo; signOffDuty keeps its photo on failure.
                PictureUtil.deleteTempFile(mCurrentPhotoPath);
                photoPath_on = "";
            }
        });
    }

    /**
     * Below Android M it always returns true. On M and later it gathers fine location, coarse
     * location and external write permissions that are not granted. If any are missing it requests
     * them with code 100 and returns false, even when only write is missing. It returns true only
     * when nothing needed requesting.
     */
    private boolean getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            boolean per = true;
            // 定位权限缺失时不能打卡
            if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
                per = false;
            }
            if (context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
                per = false;
            }
            // 读写权限
            if (context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() > 0) {
                // The request is asynchronous, so this call returns false even if the user then
                // grants everything; the answer arrives in onRequestPermissionsResult.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 100);
            } else
                return per;
        } else {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the permission is granted, or when a rationale should be shown. Otherwise
     * it appends the permission to the list for a batch request and returns false.
     */
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission))
                return true;
            else {
                permissionsList.add(permission);
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for confirmation first; only the positive button calls returnPost, and cancel just
     * closes the dialog.
     */
    public void showReturnDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("您确定要返岗么？");
        builder.setTitle(R.string.tip);
        builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                returnPost();
            }
        });
        builder.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sends two empty strings and the stored store id. On 200 it reloads the leave list, so the
     * icon and isLeave flip through setLeaveOrReturn. Other statuses show the server's message,
     * and network errors go to ZillaApi.dealNetError.
     */
    public void returnPost() {
        SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + storeId);
        salesService.returnPost("", "", storeId, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                int status = commonModel.getStatus();
                if (200 == status) {
                    queryLeavePostList();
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

    /**
     * Shows the shared loading dialog and fetches the leave records for the stored store id. On
     * 200 it keeps the list, refreshes the adapter and recomputes the leave state. Otherwise it
     * shows the message; the dialog is dismissed in every outcome.
     */
    public void queryLeavePostList() {
        loadingDialog.show();
        SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + storeId);
        salesService.queryLeavePostList(storeId, new Callback<CommonModel<List<LeaveBackModel>>>() {
            @Override
            public void success(CommonModel<List<LeaveBackModel>> commonModel, Response response) {
                loadingDialog.dismiss();
                int status = commonModel.getStatus();
                if (200 == status) {
                    leaveBackModels = commonModel.getContent();
                    liGangAdapter.update(leaveBackModels);
                    setLeaveOrReturn();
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

    /**
     * Only the last record counts. When its type is "LeaveDuty", isLeave becomes false and the
     * icon shows the return image. For example, a last record "LeaveDuty" makes a tap ask about
     * returning. Any other type sets isLeave true with the leave image; a null or empty list
     * changes nothing.
     */
    public void setLeaveOrReturn() {
        if (leaveBackModels != null && leaveBackModels.size() > 0) {
            String strLeavePostType = leaveBackModels.get(leaveBackModels.size() - 1).getStrLeavePostType();
            if (strLeavePostType.equals("LeaveDuty")) {
                isLeave = false;
                ivLigang.setImageResource(R.drawable.fangang);
            } else {
                isLeave = true;
                ivLigang.setImageResource(R.drawable.ligang);
            }
        }
    }

    /**
     * Stops the timer first, then removes queued clock messages so none reach cleared views. It
     * then stops the location client if it is running.
     */
    @Override
    public void onDestroy() {
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
