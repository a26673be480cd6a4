/*
 * Runs an attendance screen: on-duty and off-duty check-in with an optional photo, a comment and a
 * location, plus the store's leave-post records. initDatas starts three things: a one-second Timer
 * whose messages reach handler to refresh the clock texts, a location client that keeps the static
 * Location string current, and signAll, which draws the check-ins the server already holds. A
 * check-in button sets flag, which then picks where the dialog's photo is stored, which path
 * commitData sends and which endpoint is called. onResume reloads the leave-post list, whose last
 * entry decides what the ivLigang button does next.
 */
package com.dorlador.app.module.sales;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.adapter.LiGangAdapter;
import com.dorlador.app.module.sales.model.LeaveBackModel;
import com.dorlador.app.module.sales.model.SignallModel;
import com.dorlador.app.module.sales.service.SalesService;
import com.dorlador.app.module.service.SignService;
import com.dorlador.app.widget.ImageDialog.CustomDialogCommon;
import com.squareup.picasso.Picasso;
import com.sw926.imagefileselector.ImageFileSelector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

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
 * The layout named here supplies every id that ReportsalesFragment$$ViewInjector binds to the
 * widget fields below.
 */
@InjectLayout(R.layout.fragment_attendance)
public class ReportsalesFragment extends BaseFragment implements View.OnClickListener {

    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    private static final String TAG = "ReportsalesFragment";
    /**
     * Static, so one value is shared by every instance. It is set true in onResume and false in
     * onPause.
     */
    static boolean visiable;
    private boolean flag = true;//flag为true时是上班打卡
    private String storeId = "";
    private String address = "";
    LinearLayout olin, onlin, flin, offlin;
    /**
     * checkonTime_tv stays null until showCheckOnDialog first runs. After that it keeps pointing
     * at the most recent dialog's time view, which handler rewrites on every tick.
     */
    TextView tv1, tv2, checkonTime_tv;
    TextView ttitle;
    /**
     * Holds the last clock string split at its space: data[0] is the date part and data[1] the
     * HH:mm part. It stays null until the first timer tick, yet showCheckOnDialog reads data[1]
     * without a check.
     */
    String[] data;
    TextView time, date, week;
    Button onwork, offwork;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    private ImageFileSelector mImageFileSelector;

    private ProgressDialog proDia_commit;
    /**
     * Preview image inside the check-in dialog that is currently built. It is reassigned on each
     * showCheckOnDialog and written by loadImage on the UI thread.
     */
    private ImageView iv_photo;


    /**
     * commitData sets this to photoPath_on or photoPath_off according to flag. The success
     * callbacks read it again later to decode the preview, so it has to keep that value until the
     * response arrives.
     */
    private String mCurrentPhotoPath = "";
    /**
     * One photo path per check-in kind, filled by the selector callback according to flag when the
     * photo arrives. An empty string means commitData sends no Photos part.
     */
    private String photoPath_on = "";
    private String photoPath_off = "";
    /**
     * Gives the hour:minute text written into tv1 or tv2 after a successful check-in, taken from
     * the device clock at response time.
     */
    SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");


    // 签到图片
    ImageView img_shangban, img_xiaban;
    TextView commentSignOn_tv, commentSignoff_tv;
    LinearLayout commentSignOn_linear, commentSignoff_linear;

    /**
     * TimerTask runs on the Timer's own background thread, so ticks are posted through handler
     * instead of touching views directly. onDestroy cancels the timer.
     */
    Timer timer = new Timer();
    /**
     * The single space in this pattern is what handler splits on, yielding a date piece and a time
     * piece such as "08:30".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    final Calendar c = Calendar.getInstance();

    /**
     * olin and flin start INVISIBLE, so neither check-in block shows until signAll reports the
     * server state and turns each one VISIBLE or GONE. getPersimmions runs here so location and
     * storage permissions can be granted before the first check-in attempt.
     */
    @Override
    protected void initViews() {

        ttitle.setText("考勤");

        getPersimmions();


        olin.setVisibility(View.INVISIBLE);
        flin.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initDatas() {

        // The adapter starts empty. queryLeavePostList fills it through update() whenever a 200
        // response arrives.
        liGangAdapter = new LiGangAdapter(getActivity());
        listLigang.setAdapter(liGangAdapter);

        onwork.setOnClickListener(this);
        offwork.setOnClickListener(this);
        ivLigang.setOnClickListener(this);

        // The selector compresses images at quality 70 and reports through the callback below. It
        // only works if activity results, permission results and saved state are forwarded to it,
        // which the lifecycle overrides further down do.
        mImageFileSelector = new ImageFileSelector(getContext());
        mImageFileSelector.setQuality(70);
        mImageFileSelector.setCallback(new ImageFileSelector.Callback() {
            @Override
            public void onSuccess(String file) {
                // flag is read when the photo result arrives, not when the dialog opened. The
                // photo therefore goes to the slot of the button that was pressed last. The
                // picture is transformed in place before preview and storage.
                if (!TextUtils.isEmpty(file)) {
                    // 这里就是得到照片的压缩地址
                    PictureUtil.transImage(file);
                    loadImage(file);
                    if (flag) {
                        photoPath_on = file;
                    } else {
                        photoPath_off = file;
                    }
                }
                else{
                    Toast.makeText(getContext(), "select image file error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError() {
                Toast.makeText(getContext(), "select image file error", Toast.LENGTH_LONG).show();
            }
        });

        //每隔1000毫秒发送一个空消息给handler
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
        //实例化百度定位一波
        mLocationClient = new LocationClient(getActivity());
        // Options request GPS, bd09ll coordinates, address information and network-first
        // positioning, with a new fix every 10000 ms. The client is started here, and each fix
        // reaches the listener registered just after.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");//返回的定位结果包含地址信息
        option.setPriority(LocationClientOption.NetWorkFirst);  //网络定位优先
        option.setProdName("LocationDemo"); //设置产品线名称
        option.setScanSpan(10000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        mLocationClient.registerLocationListener(new BDLocationListener() {

            // Each fix rebuilds a debug string and refreshes the static Location. address changes
            // only when getLocType() returns 161; on any other type the previous address stays in
            // place.
            @Override
            public void onReceiveLocation(BDLocation location) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(location.getLongitude());
                if (location.getLocType() == 161) {
                    sb.append("\nAddress : ");// 位置
                    sb.append(location.getAddrStr());
                    address = location.getAddrStr();
                }
                // Pads both coordinates to six decimals. For example, longitude 121.5 and latitude
                // 31.2 become "121.500000,31.200000", with longitude first as built on the next
                // lines.
                DecimalFormat decimalFormat = new DecimalFormat("#0.000000");// 小数不足6位会以0补足
                String lat = String.valueOf(decimalFormat.format(location.getLatitude()));// format 返回的是字符串
                String lng = String.valueOf(decimalFormat.format(location.getLongitude()));

                Location = lng + "," + lat;
                Log.i("Location", Location + " address = " + address);
            }

        });

        // Loaded once per initDatas, so a restarted fragment re-reads the server state instead of
        // keeping old layout visibility.
        signAll();
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * fragment. Only what == 0, the value the timer sends, is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                //显示日期
                String strDate = sdf.format(new Date());
                data = strDate.split(" ");
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The chain turns it
                // into the character written after 星期. For example, a Monday yields "2", which
                // becomes 一.
                String dayOfWeek = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
                if ("1".equals(dayOfWeek)) {
                    dayOfWeek = "天";
                } else if ("2".equals(dayOfWeek)) {
                    dayOfWeek = "一";
                } else if ("3".equals(dayOfWeek)) {
                    dayOfWeek = "二";
                } else if ("4".equals(dayOfWeek)) {
                    dayOfWeek = "三";
                } else if ("5".equals(dayOfWeek)) {
                    dayOfWeek = "四";
                } else if ("6".equals(dayOfWeek)) {
                    dayOfWeek = "五";
                } else if ("7".equals(dayOfWeek)) {
                    dayOfWeek = "六";
                }

                // The guard skips the whole update whenever any of the three clock views is null.
                // The timer may still fire then, because only onDestroy cancels it.
                if (date != null && time != null && week != null) {
                    week.setText("星期" + dayOfWeek);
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
     * Decodes the file off the UI thread and posts the bitmap to iv_photo. Nothing is shown when
     * decoding returns null or the fragment is no longer attached to an activity. iv_photo is read
     * when the UI runnable executes, so it targets the dialog open at that moment.
     */
    private void loadImage(final String file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapFactory.decodeFile(file);
                if (bitmap != null) {
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_photo.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * 判断是否已经打上班卡,下班卡
     */
    private void signAll() {
        // This local reads StoreId from preferences and hides the field of the same name, which
        // stays as initialised.
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        ZillaApi.create(SignService.class).signallDuty(storeId, new Callback<CommonModel<SignallModel>>() {
            @Override
            public void success(CommonModel<SignallModel> commonModel, Response response) {
                loadingDialog.dismiss();
                Log.i(TAG, "signAll: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                // Only status 200 updates the layout. The on-duty and off-duty halves are decided
                // independently, each by whether its time string is empty.
                if (200 == status) {
                    SignallModel content = commonModel.getContent();

                    //判断上班是否有打卡
                    if (!TextUtils.isEmpty(content.getOnDutyTime())) {
                        //上班的布局
                        olin.setVisibility(View.GONE);
                        onlin.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(content.getOnDutyComment())) {
                            commentSignOn_linear.setVisibility(View.VISIBLE);
                            commentSignOn_tv.setText(content.getOnDutyComment());
                        }
                        // offwork is enabled only once an on-duty time exists. signOnDuty does the
                        // same after a successful on-duty check-in.
                        offwork.setEnabled(true);//下班可点
                        String s = content.getOnDutyTime();
                        tv1.setText(s);

                        String imgUrl = content.getOnDutyPhoto();
                        // 100 dp is converted to pixels for a square, center-cropped thumbnail.
                        // The camera drawable shows while loading and on error; an empty URL
                        // leaves the image view as it is.
                        int widthPx = DisplayUtil.dip2px(getActivity(), 100);
                        if (StringUtils.isNotEmpty(imgUrl)) {
                            Picasso.with(getActivity()).load(imgUrl).resize(widthPx, widthPx)
                                    .centerCrop()
                                    .placeholder(R.drawable.camera)
                                    .error(R.drawable.camera).into(img_shangban);
                        }

                        offwork.setBackgroundResource(R.drawable.button);//下班可点
                    } else {
                        // With no on-duty time, the check-in block olin is shown and the done
                        // block onlin hidden.
                        olin.setVisibility(View.VISIBLE);
                        onlin.setVisibility(View.GONE);

                    }
                    //判断下班是否有打卡
                    if (!TextUtils.isEmpty(content.getOffDutyTime())) {
                        // With an off-duty time, the off-duty done block offlin replaces the
                        // check-in block flin, showing the time, the server photo and any comment.
                        flin.setVisibility(View.GONE);
                        offlin.setVisibility(View.VISIBLE);
                        String s = content.getOffDutyTime();
                        tv2.setText(s);

                        String imgUrl = content.getOffDutyPhoto();
                        int widthPx = DisplayUtil.dip2px(getActivity(), 100);
                        if (StringUtils.isNotEmpty(imgUrl)) {
                            Picasso.with(getActivity()).load(imgUrl).resize(widthPx, widthPx)
                                    .centerCrop()
                                    .placeholder(R.drawable.camera)
                                    .error(R.drawable.camera).into(img_xiaban);
                        }

                        if (!TextUtils.isEmpty(content.getOffDutyComment())) {
                            // The comment row is written only when both of its views are present.
                            if (commentSignoff_linear != null && commentSignoff_tv != null) {
                                commentSignoff_linear.setVisibility(View.VISIBLE);
                                commentSignoff_tv.setText(content.getOffDutyComment());
                            }
                        }


                    } else {
                        flin.setVisibility(View.VISIBLE);
                        offlin.setVisibility(View.GONE);
                    }

                } else if (403 == status) {
                    // Status 403 closes the host activity and opens LoginWorkBenchActivity. 500
                    // shows a generic error and 201 the server's message. Any other status gives
                    // no feedback.
                    getActivity().finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network failure leaves olin and flin in their starting INVISIBLE state and only
                // shows a toast.
                loadingDialog.dismiss();
                Util.toastMsg("获取考勤信息失败，请检查网络！");
            }
        });

    }


    @Override
    public void onClick(View v) {
        // flag is set before the dialog opens because the photo callback, commitData and the
        // choice of endpoint all read it later.
        switch (v.getId()) {
            case R.id.offwork_btn:
                flag = false;
                showCheckOnDialog();
                break;

            case R.id.onwork_btn:
                flag = true;
                showCheckOnDialog();
                break;
            case R.id.ivLigang:
                // isLeave starts true and is changed only by setLeaveOrReturn. true opens
                // DemobilizedActivity; false asks to return through showReturnDialog.
                if (isLeave) {
                    startActivity(new Intent(getActivity(), DemobilizedActivity.class));
                } else {
                    showReturnDialog();
                }
                break;
        }
    }

    /**
     * Latest list from queryLeavePostList. Only its last element decides isLeave.
     */
    private List<LeaveBackModel> leaveBackModels;

    //自定义打卡对话框
    private void showCheckOnDialog() {
        // Builds the check-in dialog from checkon_item. Submitting takes two confirmations: the
        // dialog's own button, then an AlertDialog whose positive button checks permissions and
        // location before commitData runs.
        CustomDialogCommon.Builder builder = new CustomDialogCommon.Builder(getActivity());
        builder.setTitle("考勤打卡");
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.checkon_item, null);
        builder.setContentView(view);

        // Storing the time view in a field lets handler keep it ticking while the dialog is open.
        // It is filled right away from data[1] so it is not blank until the next tick.
        checkonTime_tv = (TextView) view.findViewById(R.id.checkon_time);
        //当前时间
        checkonTime_tv.setText(data[1]);

        //选择相机
        iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests storage and camera access together. The consumer receives true only
                // when all three are granted. takePhoto receives this fragment so the camera
                // result comes back through onActivityResult below.
                final RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions
                        .request(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    mImageFileSelector.takePhoto(ReportsalesFragment.this);
                                } else {
                                    Util.toastMsg(R.string.please_confer_app_use_camera);
                                }
                            }

                        });
            }
        });


        // Read only when the final confirmation is accepted, so edits made up to that moment are
        // sent.
        final EditText comment_tv = (EditText) view.findViewById(R.id.checkon_comment_et);

        //确认打卡
        builder.setPositiveButton("打卡", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {

                // A second confirmation dialog; cancelling it leaves the check-in dialog open.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setMessage(R.string.confirm_daka);
                alertDialog.setTitle(R.string.tip);


                alertDialog.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog2, int which1) {

                        // getPersimmions returns false whenever it had to ask for a permission,
                        // and the zero-coordinate string "0.000000,0.000000" is also rejected. In
                        // both cases the method returns early and the check-in dialog stays open
                        // for another try.
                        boolean flagLocation = getPersimmions();
                        if (flagLocation && !"0.000000,0.000000".equals(Location)) {
                            if (null != dialog) {
                                dialog.dismiss();
                            }
                        } else {
                            Util.toastMsg("请允许使用GPS");
                            return;
                        }

                        // Trimmed before sending; an empty comment is still sent as an empty
                        // Comment part.
                        final String comment = comment_tv.getText().toString().trim();

                        final RxPermissions rxPermissions = new RxPermissions(getActivity());
                        rxPermissions
                                .request(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        // Submits directly when Location is neither empty (no fix
                                        // received yet) nor the literal "4.9E-324,4.9E-324".
                                        // Otherwise the user chooses between continuing anyway and
                                        // trying later.
                                        if (granted) {
                                            //定位成功时直接提交，否则询问是否继续
                                            if (!Location.equals("4.9E-324,4.9E-324") && !"".equals(Location)) {
                                                commitData(comment);
                                            } else {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                builder.setMessage("定位异常，是否继续？");
                                                builder.setTitle(R.string.tip);

                                                builder.setPositiveButton("继续打卡", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        commitData(comment);
                                                        dialog.dismiss();
                                                    }
                                                });

                                                builder.setNegativeButton("稍后再试", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.create().show();
                                            }

                                        } else {
                                            Util.toastMsg("请选择允许使用GPS");
                                        }
                                    }
                                });

                    }
                }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

                alertDialog.create().show();// 显示该对话框

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Reloads the leave-post list on every resume, so returning from DemobilizedActivity refreshes
     * isLeave and the icon.
     */
    @Override
    public void onResume() {
        super.onResume();
        visiable = true;

        queryLeavePostList();

    }


    @Override
    public void onPause() {
        super.onPause();
        visiable = false;
    }


    /**
     * Forwarding is required for the selector to receive the camera result and call onSuccess or
     * onError.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mImageFileSelector.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lets the selector keep its pending capture state if the fragment is recreated while the
     * camera is open.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mImageFileSelector.onSaveInstanceState(outState);
    }

    /**
     * Counterpart of onSaveInstanceState above; restores the selector's state once the view state
     * is back.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mImageFileSelector.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result, including the code-100 request from getPersimmions, asks for a
        // new location fix so Location can update soon after a grant. The selector then gets the
        // result for its own requests.
        mLocationClient.requestLocation();
        mImageFileSelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    //打卡数据提交提交
    private void commitData(String comment) {

        // Cannot be dismissed by an outside touch; only the success or failure callback of the
        // chosen endpoint closes it.
        proDia_commit = new ProgressDialog(getActivity());
        proDia_commit.setTitle(R.string.submittingdata);
        proDia_commit.setMessage(getString(R.string.pleasewait));
        proDia_commit.setCanceledOnTouchOutside(false);
        proDia_commit.onStart();
        proDia_commit.show();

        Log.e(TAG, "传过去的...Location=" + Location + " address= " + address + " Comment = " + comment
                + " mCurrentPhotoPath = " + mCurrentPhotoPath);
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        // The field storeId is initialised to "" and not reassigned in this class, so this part is
        // always added. Its value is read fresh from preferences.
        if (storeId != null) {
            multipartTypedOutput.addPart("StoreId", new TypedString(SharedPreferenceService.getInstance().get("StoreId", "")));
        }
        // Location and address start as "" and only ever receive strings here, so both parts are
        // sent even when no fix or address has arrived.
        if (Location != null) {
            multipartTypedOutput.addPart("Location", new TypedString(Location));
        }
        if (address != null) {
            multipartTypedOutput.addPart("LocationAddress", new TypedString(address));
        }
        if (comment != null) {
            multipartTypedOutput.addPart("Comment", new TypedString(comment));
        }

        // Picks the photo of the current kind. For example, after an off-duty tap with no photo
        // taken, photoPath_off is "", so no Photos part is added.
        if (flag) {
            mCurrentPhotoPath = photoPath_on;
        } else {
            mCurrentPhotoPath = photoPath_off;
        }
        if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
            File f = new File(mCurrentPhotoPath);
            // The photo is uploaded under the name Photos with content type image/jpg.
            multipartTypedOutput.addPart("Photos", new TypedFile("image/jpg", f));
        }


        // The same multipart body goes to one of two endpoints, chosen by flag.
        if (flag) {

            signOnDuty(multipartTypedOutput, comment);
        } else {
            signoffDuty(multipartTypedOutput, comment);
        }

    }

    //下班提交
    private void signoffDuty(MultipartTypedOutput multipartTypedOutput, final String comment) {
        // Uploads an off-duty check-in. On status 200 it updates the off-duty half of the screen
        // locally instead of calling signAll again.
        ZillaApi.create(SignService.class).signoffDuty(multipartTypedOutput,
                new Callback<CommonModel>() {

                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        if (null != proDia_commit) {
                            proDia_commit.dismiss();
                        }


                        Log.e(TAG, "signoffDuty: commonModel=" + new Gson().toJson(commonModel));

                        int status = commonModel.getStatus();
                        if (200 == status) {

                            Util.toastMsg(commonModel.getMsg());

                            // Hiding offwork prevents a second off-duty check-in from this screen.
                            offwork.setVisibility(View.GONE);
                            flin.setVisibility(View.GONE);
                            offlin.setVisibility(View.VISIBLE);

                            // The shown time comes from the device clock at response time,
                            // formatted HH:mm by format1.
                            java.util.Date now = new Date();
                            String time = format1.format(now);
                            tv2.setText(time);

                            commentSignoff_linear.setVisibility(View.VISIBLE);
                            commentSignoff_tv.setText(comment);

                            //显示签退图片
                            if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                                // The thread reads mCurrentPhotoPath when it runs and decodes it
                                // into img_xiaban on the UI thread. It stops early if the fragment
                                // is detached.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                                        final Activity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                img_xiaban.setImageBitmap(bitmap);
                                            }
                                        });
                                    }
                                }).start();
                            }

                        } else if (201 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (403 == status) {
                            // 403 handling matches signAll: the activity finishes and the login
                            // screen opens. Statuses other than 200, 201, 403 and 500 give no
                            // feedback.
                            getActivity().finish();
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                            startActivity(intent);

                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }

                    @Override
                    public void failure(RetrofitError arg0) {
                        // On failure photoPath_off is kept, so a retry sends the same photo again.
                        if (null != proDia_commit) {
                            proDia_commit.dismiss();
                        }

                        Util.toastMsg("下班签到失败,请检查您的网络！");
                    }
                });
    }


    //上班提交
    private void signOnDuty(MultipartTypedOutput multipartTypedOutput, final String comment) {
        // Uploads an on-duty check-in. On status 200 it switches to the done block, shows the time
        // and comment, and enables offwork.
        ZillaApi.create(SignService.class).signOnDuty(multipartTypedOutput,
                new Callback<CommonModel>() {

                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        if (null != proDia_commit) {
                            proDia_commit.dismiss();
                        }

                        int status = commonModel.getStatus();
                        if (200 == status) {
                            Util.toastMsg(commonModel.getMsg());

                            olin.setVisibility(View.GONE);
                            onlin.setVisibility(View.VISIBLE);

                            java.util.Date now = new Date();
                            String time = format1.format(now);
                            tv1.setText(time);

                            // Same enabling and background change that signAll applies when the
                            // server already holds an on-duty time.
                            offwork.setEnabled(true);
                            offwork.setBackgroundResource(R.drawable.button);
                            commentSignOn_linear.setVisibility(View.VISIBLE);
                            commentSignOn_tv.setText(comment);

                            //显示签到图片
                            if (!TextUtils.isEmpty(mCurrentPhotoPath)) {

                                // Decodes the submitted photo off the UI thread and shows it in
                                // img_shangban. If decoding fails, the image is set to null.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                                        final Activity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                img_shangban.setImageBitmap(bitmap);
                                            }
                                        });
                                    }
                                }).start();
                            }

                        } else if (201 == status) {
                            // 201, 403 and 500 are handled as in signoffDuty; other statuses are
                            // ignored.
                            Util.toastMsg(commonModel.getMsg());
                        } else if (403 == status) {
                            getActivity().finish();
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                            startActivity(intent);

                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }

                    @Override
                    public void failure(RetrofitError arg0) {
                        if (null != proDia_commit) {
                            proDia_commit.dismiss();
                        }

                        // The failure branch deletes the sent photo file and clears photoPath_on.
                        // A retry then goes without a photo unless a new one is taken.
                        Util.toastMsg("上班签到失败，请检查您的网络！");
                        PictureUtil.deleteTempFile(mCurrentPhotoPath);
                        photoPath_on = "";

                    }
                });
    }


    /**
     * On API 23 and later, collects fine location, coarse location and external-storage write when
     * not granted. If any are missing it requests them together and returns false, otherwise true.
     * Below API 23 it always returns true. Callers must treat false as "asked, not yet granted".
     */
    private boolean getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 版本兼容 检查定位权限

            ArrayList<String> permissions = new ArrayList<String>();

            if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if ((permissions.size() > 0)) {
                // Request code 100; the answer arrives in onRequestPermissionsResult, which also
                // triggers a fresh location fix.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 100);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * 未获得的权限加入待申请列表
     *
     * @param permissionsList
     * @param permission
     * @return
     */
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    /****************************
     * 百度定位一波
     ******************************************/
    private LocationClient mLocationClient;
    /**
     * Static, so the last fix outlives a single fragment instance and is shared between instances.
     * It holds "longitude,latitude" with six decimals, or "" before any fix.
     */
    private static String Location = "";

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further ticks. The location client is stopped and dropped
        // only if it was started.
        timer.cancel();
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    //离岗
    ImageView ivLigang;
    ListView listLigang;
    private LiGangAdapter liGangAdapter;
    /**
     * true means the next ivLigang tap opens DemobilizedActivity; false means it offers to return.
     * It starts true until a non-empty list is loaded.
     */
    private boolean isLeave = true;

    /**
     * Calls returnPost only on the positive button; cancelling just closes the dialog.
     */
    public void showReturnDialog() {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity());
        alertDialog.setMessage("您确定要返岗么？");
        alertDialog.setTitle(R.string.tip);
        alertDialog.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog2, int which1) {
                returnPost();
            }
        });
        alertDialog.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();// 显示该对话框
    }

    //返岗
    public void returnPost() {
        // Sends two empty strings and the StoreId from preferences. On 200 the list is re-queried,
        // which updates isLeave and the icon; other statuses show the server's message.
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + storeId);
        service.returnPost("", "", storeId, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (200 == commonModel.getStatus()) {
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

    //查询所有离岗返回列表
    public void queryLeavePostList() {
        // Shows the loading dialog, which both callbacks dismiss. On 200 the adapter gets the new
        // list before setLeaveOrReturn reads it; otherwise the old list and button state stay.
        loadingDialog.show();
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + storeId);
        service.queryLeavePostList(storeId, new Callback<CommonModel<List<LeaveBackModel>>>() {
            @Override
            public void success(CommonModel<List<LeaveBackModel>> commonModel, Response response) {
                loadingDialog.dismiss();
                if (200 == commonModel.getStatus()) {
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


    //设置离岗返岗
    public void setLeaveOrReturn() {
        // A null or empty list leaves isLeave and the icon unchanged. Otherwise only the last
        // record counts. For example, if it is typed "LeaveDuty", isLeave becomes false and the
        // fangang icon shows; any other type sets isLeave true with the ligang icon.
        if (leaveBackModels != null && leaveBackModels.size() > 0) {
            if (leaveBackModels.get(leaveBackModels.size() - 1).getStrLeavePostType().equals("LeaveDuty")) {
                isLeave = false;
                ivLigang.setImageResource(R.drawable.fangang);
            } else {
                isLeave = true;
                ivLigang.setImageResource(R.drawable.ligang);
            }
        }
    }

}
