/*
 * Shows the attendance screen: a clock refreshed every second, today's clock-in and clock-out
 * state from the sign service, and the history of leave-post and return-to-post records. initViews
 * loads today's record and the leave list and requests location permission. initDatas wires the
 * adapter and click listeners, starts the one-second timer whose messages the handler turns into
 * date, time and weekday text, and starts periodic location updates that keep Location and Address
 * current. The clock buttons set flag and open a remark dialog, then commitData checks permissions
 * and asks for confirmation before calling goonduty or gooffduty with the latest location. The
 * leave icon either opens the leave screen or asks to return, depending on isLeave, which
 * setLeaveOrReturn derives from the newest record.
 */
package com.dorlador.app.module.sales;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.R;
import com.dorlador.app.Util.DisplayUtil;
import com.dorlador.app.common.BaseFragment;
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
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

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
import retrofit.mime.TypedString;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * The layout comes from the InjectLayout annotation, and the view fields below are filled by
 * AttendanceFragment$$ViewInjector, so each one needs a matching id in fragment_attendance.
 */
@InjectLayout(R.layout.fragment_attendance)
public class AttendanceFragment extends BaseFragment implements View.OnClickListener{

	//考勤信息打印
	private static final String TAG = "AttendanceFragment";

	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;

	TextView ttitle;

	LinearLayout olin;//待签到

	LinearLayout onlin;//上班签到

	LinearLayout flin;//未下班打卡

	LinearLayout offlin;//下班打卡

	Button onwork;//上班签到按钮

	Button offwork;//下班打卡按钮

	TextView tv1;//上班签到时间--出勤

	TextView tv2;//下班打卡时间--出勤

	/**
	 * Rows holding the clock-in and clock-out remarks; gettoday makes them visible only when the
	 * matching comment text is non-empty.
	 */
	LinearLayout commentSignOn_linear;
	LinearLayout commentSignoff_linear;

	TextView commentSignOn_tv;//上班签到-备注--出勤
	TextView commentSignoff_tv;

	/**
	 * Clock-in and clock-out photos, loaded by gettoday through Picasso with the camera drawable
	 * as placeholder.
	 */
	ImageView img_shangban;

	ImageView img_xiaban;

	TextView time;//时间

	TextView date;//时间

	TextView week;//星期

	ImageView ivLigang;

	ListView listLigang;//历史离岗列表

	/**
	 * queryLeavePostList shows this dialog, and both callbacks of that query dismiss it.
	 * gettoday's callbacks dismiss it too, so whichever of the two requests answers first hides
	 * it.
	 */
	@LifeCircleInject
	LoadingDialog loadingDialog;

	private LiGangAdapter liGangAdapter;

	/**
	 * True for a clock-in, false for a clock-out. onClick sets it before opening the dialog, and
	 * the confirmation callbacks in commitData read it later, so it has to stay unchanged between
	 * those steps.
	 */
	private boolean flag = true;

	/**
	 * Rebuilt on every commitData call, and shown only after the user confirms in one of the
	 * location dialogs.
	 */
	private ProgressDialog proDia_commit;

	private String storeId = "";

	/**
	 * Latest list from queryLeavePostList, kept so that setLeaveOrReturn can read its last entry.
	 */
	private List<LeaveBackModel> leaveBackModels;

	private LocationClient mLocationClient;

	/**
	 * Static, so one value is shared by every instance of this fragment. The location listener
	 * writes it as "longitude,latitude" with six decimals, and it stays empty until the first fix
	 * arrives.
	 */
	private static String Location = "";

	/**
	 * Written together with Location by the listener and passed with it to goonduty and gooffduty.
	 */
	String Address = "";

	//构建一个Timer对象
	Timer timer = new Timer();
	//定义一个SimpleDateFormat类，并规定显示的模式
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm" );
	//Calender类可以拿到现在的时间
	final Calendar c = Calendar.getInstance();
	//日期分割
	String[] data;

	/**
	 * Static flag, raised in onResume and cleared in onPause.
	 */
	static boolean visiable = false;//记录是否可见

	/**
	 * Starts the attendance and leave-list requests and the permission prompt. When the prompt is
	 * answered, onRequestPermissionsResult asks the location client for a fix.
	 */
	@Override
	protected void initViews() {
		gettoday();
		ttitle.setText("考勤");
		//动态申请权限
		getPersimmions();

		//查询历史离岗列表
		queryLeavePostList();
	}

	@Override
	protected void initDatas() {
		// The adapter receives data later through update() in queryLeavePostList's success
		// callback.
		liGangAdapter = new LiGangAdapter(getActivity());
		listLigang.setAdapter(liGangAdapter);

		onwork.setOnClickListener(this);
		offwork.setOnClickListener(this);
		ivLigang.setOnClickListener(this);

		// The timer thread must not touch views, so each tick only posts message 0 to the handler.
		// A delay of 0 and a period of 1000 ms give an immediate first update and then one per
		// second, until onDestroy cancels the timer.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		},0, 1000);

		//******************************************************************定位
		// 声明LocationClient类
		mLocationClient = new LocationClient(getActivity());

		// Asks for bd09ll coordinates with address text and a 5000 ms scan span, so the listener
		// runs about every five seconds and overwrites Location and Address each time.
		LocationClientOption option = new LocationClientOption();
		//可选，默认false,设置是否打开gps
		option.setOpenGps(true);
		// 设置坐标类型
		option.setCoorType("bd09ll");
		//可选，设置是否需要地址信息，默认不需要
		option.setAddrType("all");
		option.setPriority(2);// 设置定位优先级
		//设置产品线名称
		option.setProdName("LocationDemo");

		//可选，设置发起定位请求的间隔，int类型，单位ms
		//如果设置为0，则代表单次定位，即仅定位一次，默认为0
		//如果设置非0，需设置1000ms以上才有效
		option.setScanSpan(5000);
		mLocationClient.setLocOption(option);

		mLocationClient.start();//开始定位
		mLocationClient.registerLocationListener( new BDLocationListener(){

			@Override
			public void onReceiveLocation(BDLocation location) {
				StringBuffer sb = new StringBuffer(256);
				sb.append("\nlatitude : ");// 纬度
				sb.append(location.getLatitude());
				sb.append("\nlontitude : ");// 经度
				sb.append(location.getLongitude());
				//格式化输入经纬度
				DecimalFormat df = new DecimalFormat("#0.000000");
				// The "#0.000000" pattern gives exactly six decimals and at least one integer
				// digit, so a latitude of 31.2304 becomes "31.230400".
				String str = df.format(location.getLatitude());
				str = String.valueOf(str);
				// Longitude comes first: longitude 121.4737 with latitude 31.2304 gives
				// "121.473700,31.230400", the string that commitData later checks and sends.
				Location = df.format(location.getLongitude()) + "," + str;
				Address = location.getAddrStr();
				Log.e("Location", Location);
			}
		});

	}

	/**
	 * Reads StoreId from shared preferences, empty when unset, and asks the sign service for
	 * today's record. The reply decides which of the waiting and signed panels show for clock-in
	 * and for clock-out.
	 */
	private void gettoday() {
		SignService service = ZillaApi.NormalRestAdapter.create(SignService.class);
		String storeId = SharedPreferenceService.getInstance().get("StoreId","");
		service.signallDuty(storeId,new Callback<CommonModel<SignallModel>>() {
			@Override
			public void success(CommonModel<SignallModel> commonModel, Response response) {
				loadingDialog.dismiss();
				// The reply can arrive after the fragment has detached; returning here keeps the
				// view updates and getActivity() calls below from running without an activity.
				if (getActivity() == null) {
					return;
				}
				Log.i(TAG, "考勤信息 = ???" + new Gson().toJson(commonModel));
				int status = commonModel.getStatus();
				// Status 200 carries the record. 403 clears auto-login and sends the user to the
				// login screen, 500 and 201 only show a toast, and any other code leaves the
				// screen as it was.
				if(200 == status) {//获取打卡信息成功
					SignallModel signallModel = commonModel.getContent();
					Log.i(TAG, "考勤信息 ====" + new Gson().toJson(signallModel));
					//1.先看上班时间有没有
					if(!TextUtils.isEmpty(signallModel.getOnDutyTime())) {
						//出勤信息页面显示
						olin.setVisibility(View.GONE);
						onlin.setVisibility(View.VISIBLE);
						//上班签到备注
						if(!TextUtils.isEmpty(signallModel.getOnDutyComment())) {
							commentSignOn_linear.setVisibility(View.VISIBLE);
							commentSignOn_tv.setText(signallModel.getOnDutyComment());
						}

						// Clock-out becomes enabled here, once a clock-in time exists.
						offwork.setEnabled(true);
						//签到时间
						String onDutyTime = signallModel.getOnDutyTime();
						tv1.setText(onDutyTime);
						//上班签到照片
						String onDutyPhoto = signallModel.getOnDutyPhoto();
						// 100 dp is converted to pixels so the square crop has the same size on
						// any screen density; the camera drawable shows while loading and on
						// error.
						int width = DisplayUtil.dip2px(getActivity(), 100);
						if(StringUtils.isNotEmpty(onDutyPhoto)) {
							Picasso.with(getActivity()).load(onDutyPhoto).resize(width,width).centerCrop().placeholder(R.drawable.camera).error(R.drawable.camera).into(img_shangban);

						}else {
							// Without a photo URL, the camera icon is loaded directly into the
							// clock-in image.
							Picasso.with(getActivity()).load(R.drawable.camera).into(img_shangban);
						}

						offwork.setBackgroundResource(R.drawable.button);
					}else {
						//没有上班也没有下班---
						olin.setVisibility(View.VISIBLE);
						onlin.setVisibility(View.GONE);
					}
					//2.再看下班时间有没有
					if(!TextUtils.isEmpty(signallModel.getOffDutyTime())) {
						//已经下班
						flin.setVisibility(View.GONE);
						offlin.setVisibility(View.VISIBLE);
						//签到时间,截取字符串,去除多余部分
						String s = signallModel.getOffDutyTime();
						// Only the text after the first space is shown, so a value of "<date>
						// 18:30:00" displays "18:30:00". The value must contain a space, because
						// index 1 is read unconditionally.
						String[] split = s.split(" ");
						String s1 = split[1];
						tv2.setText(s1);
						//下班签到照片
						String offDutyPhoto = signallModel.getOffDutyPhoto();
						int width = DisplayUtil.dip2px(getActivity(), 100);
						if(StringUtils.isNotEmpty(offDutyPhoto)) {
							Picasso.with(getActivity()).load(offDutyPhoto).resize(width,width).centerCrop().placeholder(R.drawable.camera).error(R.drawable.camera).into(img_xiaban);
						}
						//下班签到备注
						if(!TextUtils.isEmpty(signallModel.getOffDutyComment())) {
							if(commentSignoff_linear != null && commentSignoff_tv != null) {
								commentSignoff_linear.setVisibility(View.VISIBLE);
								commentSignoff_tv.setText(signallModel.getOffDutyComment());
							}
						}
					}else {
						//没有下班---
						flin.setVisibility(View.VISIBLE);
						offlin.setVisibility(View.GONE);
					}
				}else if(403 == status) {
					// Clears auto-login, closes the hosting activity and opens the login screen,
					// so the user signs in again.
					UserConfig.getInstance().clearAutoLogin();
					getActivity().finish();
					Util.toastMsg(R.string.relogin);
					Intent intent = new Intent(getActivity(),LoginWorkBenchActivity.class);
					startActivity(intent);
				}else if(500 == status) {
					Util.toastMsg(R.string.background_error);
				}else if(201 == status) {
					Util.toastMsg(commonModel.getMsg());
				}
			}

			@Override
			public void failure(RetrofitError error) {
				// On a network failure the panels keep their current state and only a toast
				// appears.
				loadingDialog.dismiss();
				Util.toastMsg("获取考勤信息失败，请检查网络！");
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.onwork_btn://上班打卡
				flag = true;
				showCheckOnDialog();
				break;
			case R.id.offwork_btn://下班打卡
				flag = false;
				showCheckOnDialog();
				break;
			case R.id.ivLigang:
				// When isLeave is true, the newest record is not an open leave, so the icon opens
				// the leave screen. When it is false, a leave is open and the icon asks to return
				// to post.
				if(isLeave){
					startActivity(new Intent(getActivity(), DemobilizedActivity.class));
				} else {
					showReturnDialog();
				}
				break;
		}
	}

	//上下班打卡弹框
	private void showCheckOnDialog() {
		// Fills the dialog with the current HH:mm. The remark is trimmed and handed to commitData
		// only when the positive button is pressed.
		CustomDialogCommon.Builder builder = new CustomDialogCommon.Builder(getActivity());
		builder.setTitle("考勤打卡");
		View view  = LayoutInflater.from(getActivity()).inflate(R.layout.checkon_item,null);
		builder.setContentView(view);

		final TextView time_tv = (TextView) view.findViewById(R.id.checkon_time);
		// data is written only by the handler, so at least one timer tick must have run before
		// this dialog opens.
		time_tv.setText(data[1]);
		final EditText comment_tv = (EditText) view.findViewById(R.id.checkon_comment_et);
		builder.setPositiveButton(
				"打卡",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						String comment = comment_tv.getText().toString().trim();
						commitData(comment);//向服务器提交签到信息
					}
				});
		builder.setNegativeButton(
				"取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the leave list every time the screen comes back, for example after
		// DemobilizedActivity closes, so the icon matches any new leave record.
		visiable = true;
		queryLeavePostList();
	}

	@Override
	public void onPause() {
		super.onPause();
		visiable = false;
	}

	/**
	 * Prepares a progress dialog and a multipart body with StoreId, Location and Comment, then
	 * requests the location and storage permissions. RxPermissions emits true only if all of them
	 * are granted, and only then does a confirmation appear. The current Location value chooses
	 * between the normal confirmation and the location-error one.
	 */
	private void commitData(String comment) {
		proDia_commit = new ProgressDialog(getActivity());
		proDia_commit.setTitle(R.string.submittingdata);
		proDia_commit.setMessage(getString(R.string.pleasewait));
		proDia_commit.setCanceledOnTouchOutside(false);
		proDia_commit.onStart();

		MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();

		if (storeId != null) {
			multipartTypedOutput.addPart("StoreId", new TypedString(storeId));
		}
		if(Location != null) {
			Log.i(TAG, "传过去的...Location=" + Location);
			multipartTypedOutput.addPart("Location", new TypedString(Location));
		}

		if (comment != null) {
			multipartTypedOutput.addPart("Comment", new TypedString(comment));
		}

		/**
		 * 判断定位权限
		 */
		RxPermissions rxPermissions = new RxPermissions(getActivity());
		rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean isGranted) throws Exception {
				if(isGranted) {//权限通过
					// A location that is empty or equal to the formatted failed-fix value goes to
					// the "定位异常" dialog instead of the normal confirmation.
					String invalid = new DecimalFormat("#0.000000").format(Double.MIN_VALUE);
					if((!Location.equals(invalid + "," + invalid)) && (!TextUtils.isEmpty(Location))){
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
						if(flag) {
							alertDialog.setMessage("您确定要上班签到？");
						}else {
							alertDialog.setMessage("您确定要下班签到？");
						}
						alertDialog.setTitle(R.string.tip);
						alertDialog.setPositiveButton(R.string.app_sure,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										if(flag) { //是上班打卡
											proDia_commit.show();
											// Both duty calls take Location and Address as they
											// are when the user confirms, which can be a newer fix
											// than the one present when the dialog opened.
											goonduty(comment,Location,Address);
										}else {//下班打卡
											gooffduty(comment,Location,Address);
										}
										dialog.dismiss();
									}
								});
						alertDialog.setNegativeButton(R.string.app_cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						alertDialog.create().show();
					}else {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
						alertDialog.setMessage("定位异常，是否继续？");
						alertDialog.setTitle(R.string.tip);
						alertDialog.setPositiveButton("继续打卡",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										proDia_commit.show();
										if(flag) { //是上班打卡
											goonduty(comment,Location,Address);
										}else {//下班打卡
											gooffduty(comment,Location,Address);
										}
										dialog.dismiss();
									}
								});
						alertDialog.setNegativeButton("稍后再试",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						alertDialog.create().show();
					}
				}
				else {//权限未通过
					// A denied permission ends the flow here with a toast, and neither duty call
					// is made.
					Util.toastMsg(R.string.please_confer_app_use_location);
				}
			}
		});


	}

	private void gooffduty(String comment, String location, String address) {
		SignService service = ZillaApi.NormalRestAdapter.create(SignService.class);
	}

	private void goonduty(String comment, String location, String address) {
		SignService service = ZillaApi.NormalRestAdapter.create(SignService.class);
	}

	/**
	 * On API 23 and above, requests only those of fine and coarse location that are not yet
	 * granted, with request code 100. Below API 23, permissions are granted at install time, so
	 * nothing happens.
	 */
	private void getPersimmions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			ArrayList<String> tempList = new ArrayList<>();
			if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {
				tempList.add(Manifest.permission.ACCESS_FINE_LOCATION);
			}
			if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {
				tempList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			}
			if (tempList.size() > 0) {
				requestPermissions(tempList.toArray(new String[tempList.size()]), 100);
			}
		}

	}

	/**
	 * 创建一个权限列表，把需要使用而没用授权的的权限存放在这里
	 * 插入一条数据
	 */
	private boolean addPermission(ArrayList<String> permissionsList, String permission) {
		// Returns true when the permission is already granted or when a rationale should be shown.
		// Only in the remaining case does it append the permission to permissionsList and return
		// false.
		if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果没有授权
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

	/**
	 * Starts true, so until the leave list loads the icon opens the leave screen.
	 */
	private boolean isLeave = true;

	public void showReturnDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setMessage("您确定要返岗么？");
		alertDialog.setTitle(R.string.tip);
		alertDialog.setPositiveButton(R.string.app_sure,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The AlertDialog's own button handling closes the dialog after returnPost
						// starts.
						returnPost();
					}
				});
		alertDialog.setNegativeButton(R.string.app_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		alertDialog.create().show();
	}

	/**
	 * Sends the return request with two empty leading arguments and the saved StoreId. On status
	 * 200 the list is reloaded so that setLeaveOrReturn switches the icon back; other statuses
	 * show the server message.
	 */
	public void returnPost() {
		SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
		String storeId = SharedPreferenceService.getInstance().get("StoreId","");
		Log.e(TAG, "commit: storeId="+storeId );
		service.returnPost("","",storeId,new Callback<CommonModel>() {
			@Override
			public void success(CommonModel dataCommonModel, Response response) {
				int status = dataCommonModel.getStatus();
				if (200 == status) {
					//重新获取历史离岗列表
					queryLeavePostList();
				} else {
					Util.toastMsg(dataCommonModel.getMsg());
				}
			}

			@Override
			public void failure(RetrofitError error) {
				ZillaApi.dealNetError(error);
			}
		});
	}

	//查询历史离岗返岗列表-------------------------------------------------------------------------
	public void queryLeavePostList() {
		loadingDialog.show();
		SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
		String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
		Log.e(TAG, "commit: storeId=" + storeId);
		service.queryLeavePostList(storeId, new Callback<CommonModel<List<LeaveBackModel>>>() {
			@Override
			public void success(CommonModel<List<LeaveBackModel>> listCommonModel, Response response) {
				loadingDialog.dismiss();
				int status = listCommonModel.getStatus();
				if (200 == status) {
					leaveBackModels = listCommonModel.getContent();
					// The adapter is updated before setLeaveOrReturn, so the list and the icon
					// reflect the same content.
					liGangAdapter.update(leaveBackModels);
					setLeaveOrReturn();
				} else {
					Util.toastMsg(listCommonModel.getMsg());
				}
			}

			@Override
			public void failure(RetrofitError error) {
				loadingDialog.dismiss();
				ZillaApi.dealNetError(error);
			}
		});
	}


	//按列表最后一条记录的类型决定显示离岗还是返岗
	public void setLeaveOrReturn() {
		// A null or empty list leaves isLeave and the icon unchanged. The last element counts as
		// the newest: the type "LeaveDuty" sets isLeave to false and shows the return icon, and
		// any other type restores the leave icon.
		if (leaveBackModels != null && leaveBackModels.size() > 0) {
			if (leaveBackModels.get(leaveBackModels.size()-1).getStrLeavePostType().equals("LeaveDuty")) {
				isLeave = false;
				ivLigang.setImageResource(R.drawable.fangang);
			} else {
				isLeave = true;
				ivLigang.setImageResource(R.drawable.ligang);
			}
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Requests a location fix once the permission prompt closes, whatever the request code or
		// grant results.
		mLocationClient.requestLocation();

	}


	@Override
	public void onDestroy() {
		// Cancelling the timer stops new ticks from reaching the handler. The location client is
		// stopped only if it was started, and then the field is cleared.
		timer.cancel();
		if(mLocationClient != null) {
			if (mLocationClient.isStarted()) {
				mLocationClient.stop();// 关闭定位
				mLocationClient = null;
			}
		}
		super.onDestroy();
	}

	/**
	 * Built with the no-argument Handler constructor, so messages are handled on the thread that
	 * creates the fragment, where the view updates below can run.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 0){
				//拿到时间
				String timeStr = sdf.format(new Date());
				//根据空格分割
				data = timeStr.split(" ");
				//拿到星期
				String week_tv = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
				// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so 1 maps to 天,
				// giving 星期天, and 2 maps to 一, giving Monday.
				if("1".equals(week_tv)){
					week_tv ="天";
				}else if("2".equals(week_tv)){
					week_tv ="一";
				}else if("3".equals(week_tv)){
					week_tv ="二";
				}else if("4".equals(week_tv)){
					week_tv ="三";
				}else if("5".equals(week_tv)){
					week_tv ="四";
				}else if("6".equals(week_tv)){
					week_tv ="五";
				}else if("7".equals(week_tv)){
					week_tv ="六";
				}
				// Skips the update while the bound views are null, as they are before inject and
				// after reset, because a tick can still be queued at those times.
				if(date != null && time != null && week != null) {
					week.setText("星期" + week_tv);//星期
					date.setText(data[0]+"");//年月日
					time.setText(data[1]+"");//时分
				}
			}
		}
	};
}
