/*
 * Lets the user file a timed task request of a type chosen by the caller: the type code arrives as
 * the "clickWhich" intent extra, labels the screen, and is sent to the server to fetch the
 * subtypes shown in the spinner. Tapping the start or end row records which field is being edited
 * in whichTime and opens one shared time picker, whose listener checks the pick against the
 * current minute or against the chosen start. Submitting asks for confirmation first; commitData
 * then rebuilds today's date plus the two times, rejects an end that is not after the start, and
 * posts the request while a progress dialog shows until the callback returns.
 */
package com.dorlador.app.module.dudaoac;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.TaskTypeAdapter;
import com.dorlador.app.module.model.TaskTypeModel;
import com.dorlador.app.module.service.SystemParamService;
import com.dorlador.app.widget.DateSlider.dateslider.DateSlider;
import com.dorlador.app.widget.DateSlider.dateslider.TimeSlider;
import com.dorlador.app.widget.DateSlider.labeler.TimeLabeler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 
 * @ClassName: ConferenceApplyActivity
 * @Description: 会议、文案、招聘等申请页面
 */
@InjectLayout(value = R.layout.activity_conference_apply)
public class ConferenceApplyActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG = "ConferenceApplyActivity";
	@InjectView(R.id.add1)
	TextView title;// title显示类型 举例：文案、会议
	@InjectView(R.id.addTask)
	TextView mCompleteBtn;// 提交
	@InjectView(R.id.taskType_tv)
	TextView taskType_tv;// 根据点击的类型显示对应的类型名称
	@InjectView(R.id.startTime_linear)
	LinearLayout startTime_linear;// 开始时间布局
	@InjectView(R.id.startTime_tv)
	TextView startTime_tv;// 开始时间
	@InjectView(R.id.endTime_linear)
	LinearLayout endTime_linear;// 结束时间布局
	@InjectView(R.id.endTime_tv)
	TextView endTime_tv;// 结束时间
	@InjectView(R.id.spinner_linear)
	LinearLayout spinner_linear;// spinner布局
	@InjectView(R.id.taskType_spinner)
	Spinner taskType_spinner;// 任务小分类
	@InjectView(R.id.comment_et)
	EditText comment_et;// 备注

	/**
	 * initViews overwrites this with the intent extra, which is null when absent. The value is
	 * both the subtype query key and the submitted type.
	 */
	private String TaskTypeCode = "";// 任务分类编码
	private static final int TIMESELECTOR_ID = 1;
	/**
	 * Set in onClick just before showDialog and read by mTimeSetListener, because one picker
	 * serves both fields.
	 */
	private int whichTime = 0; // 用来区分选择的是开始时间还是结束时间 开始时间是1结束时间是2
	/**
	 * Replaced by the server list on a 200 reply and handed to the adapter through updateData.
	 */
	private List<TaskTypeModel> tasklist = null;
	/**
	 * Parameter code of the spinner's selected subtype. It stays empty until onItemSelected fires
	 * and is submitted as it is, even when empty.
	 */
	private String TaskDetailTypeCode ="";
	private String cityId ="";
	private TaskTypeAdapter taskTypeAdapter;
	/**
	 * A new dialog is created for each submission, and both callbacks dismiss it.
	 */
	private ProgressDialog proDia;

	@Override
	protected void initViews() {
		mCompleteBtn.setText("提交");
		Intent intent = getIntent();
		// getStringExtra gives null when the extra is missing. The equals checks below put the
		// constant first, so a null code matches no branch and the labels keep their layout text.
		TaskTypeCode = intent.getStringExtra("clickWhich");
		Log.i(TAG, "TaskTypeCode ="+TaskTypeCode);
		// Each known code sets the type label; every branch except this first one also sets the
		// title.
		if ("940".equals(TaskTypeCode)) {
			taskType_tv.setText("巡店");
		}else if ("920".equals(TaskTypeCode)) {
			taskType_tv.setText("文案");
			title.setText("文案");
		}else if ("930".equals(TaskTypeCode)) {
			taskType_tv.setText("零星");
			title.setText("零星");
		}else if("910".equals(TaskTypeCode)){
			taskType_tv.setText("会议");
			title.setText("会议");
		}else if ("950".equals(TaskTypeCode)) {
			taskType_tv.setText("出差");
			title.setText("出差");
		}else if("960".equals(TaskTypeCode)){
			taskType_tv.setText("休假");
			title.setText("休假");
		}else if("970".equals(TaskTypeCode)){
			taskType_tv.setText("招聘");
			title.setText("招聘");
			spinner_linear.setVisibility(View.GONE);//招聘的隐藏spinner
		}
		// All three clickable views share onClick, which switches on the view id.
		startTime_linear.setOnClickListener(this);
		endTime_linear.setOnClickListener(this);
		mCompleteBtn.setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		startTime_tv.setHint(getResources().getString(R.string.please_input_starttime));
		endTime_tv.setHint(getResources().getString(R.string.please_input_endtime));
		// The request goes out before the list and adapter below exist. Its Retrofit callback runs
		// later on the main thread, after this method has finished.
		getTaskType(TaskTypeCode);
		tasklist = new ArrayList<TaskTypeModel>();
		taskTypeAdapter = new TaskTypeAdapter(this, tasklist);
		taskType_spinner.setAdapter(taskTypeAdapter);
		taskType_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Reads the model at the selected position from the adapter and keeps its
				// parameter code for submission.
				TaskTypeModel taskTypeModel = (TaskTypeModel)taskTypeAdapter.getItem(position);
				TaskDetailTypeCode = taskTypeModel.getParameterCode();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.addTask:
			//提交
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.confirm_tip);
			builder.setTitle(R.string.tip);
			builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					commitData();
				}
			}).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
			break;
		case R.id.startTime_linear:
			//选择开始时间
			whichTime = 1; // 点击的开始时间 标志是1
			// Because the picker is shared, the flag set above routes its result to the start or
			// end field.
			showDialog(TIMESELECTOR_ID);
			break;
		case R.id.endTime_linear:
			//选择结束时间
			whichTime = 2; // 点击的结束时间 标志是2
			showDialog(TIMESELECTOR_ID);
			break;
		}
	}
	
	private void commitData() {
		// Both labels must hold text. Each check returns early after a toast, before any parsing.
		if (TextUtils.isEmpty(startTime_tv.getText().toString().trim())) {
			Util.toastMsg(R.string.please_input_starttime); // 提示开始时间不能为空
			return;
		}
		if (TextUtils.isEmpty(endTime_tv.getText().toString().trim())) {
			Util.toastMsg(R.string.please_input_endtime); // 提示结束时间不能为空
			return;
		}
		//获取系统当前日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		String now = sdf.format(new Date());
		// Labels hold text like "09时30分". Replacing 时 with a colon and dropping 分 yields "09:30",
		// so the result reads "yyyy/MM/dd 09:30".
		String startTime = now
				+ " "
				+ startTime_tv.getText().toString().trim()
						.replace("时", ":").replace("分", "");
		String endTime = now
				+ " "
				+ endTime_tv.getText().toString().trim().replace("时", ":")
						.replace("分", "");
		
		Log.i(TAG,"startTime=" + startTime + "    endTime=" + endTime+
				  " TaskTypeCode=" + TaskTypeCode + " TaskDetailTypeCode=" + TaskDetailTypeCode +
				  " cityId=" + cityId);
		
		// Strips the date off again at the first space and splits hour from minute; for example,
		// "09:30" gives ["09","30"].
		String startStr = startTime.substring(startTime.indexOf(" ") + 1);
		String endStr = endTime.substring(endTime.indexOf(" ") + 1);
		String[] startSplit = startStr.split(":");
		String[] endSplit = endStr.split(":");
		if (null != startSplit && null != endSplit) {
			int startHour = Integer.parseInt(startSplit[0]);
			int endHour = Integer.parseInt(endSplit[0]);
			int startMinute = Integer.parseInt(startSplit[1]);
			int endMinute = Integer.parseInt(endSplit[1]);
			// Compares hours first and minutes only when the hours are equal. Start 10:05 with end
			// 09:50 fails on hours, 09:30 against 09:30 fails because 30 >= 30, and 09:30 to 09:45
			// passes.
			if (startHour > endHour) {
				Util.toastMsg("开始时间晚于结束时间,请重新选择任务时间!");
				return;
			}else if (startHour == endHour) {
				if (startMinute >= endMinute) {
					Util.toastMsg("开始时间不早于结束时间,请重新选择任务时间!");
					return;
				}
			}
			String remark = comment_et.getText().toString().trim();
			Log.i(TAG, "startTime = " + startTime + "  endTime =" + endTime + " TaskTypeCode = " + TaskTypeCode + " TaskDetailTypeCode = " + TaskDetailTypeCode +
					" remark= " + remark);
			// Passes this activity's field values to commitOtherNew, whose parameters use the same
			// names and shadow those fields.
			commitOtherNew(startTime, endTime, TaskTypeCode, TaskDetailTypeCode, remark);
		}
	}
	
	/**
	 * 请求任务小分类
	 * */
	private void getTaskType(String code) {
		// Builds a service proxy from the shared rest adapter on each call. The request runs
		// asynchronously, and this method returns at once.
		RestAdapter restAdapter = ZillaApi.NormalRestAdapter;
		SystemParamService taskService = restAdapter.create(SystemParamService.class);
		taskService.getTaskType(code, new Callback<CommonModel<List<TaskTypeModel>>>() {
					@Override
					public void success(CommonModel<List<TaskTypeModel>> taskTypeModel, Response response) {
						// Statuses other than these four are ignored without any message.
						int status = taskTypeModel.getStatus();
						if (200 == status) {
							// 200 成功 初始化列表
							tasklist = taskTypeModel.getContent();
							if (null != tasklist) {
								taskTypeAdapter.updateData(tasklist);
							}
						} else if (403 == status) {
							// 403 表示需要重新登陆
							finish();
							Util.toastMsg(R.string.relogin);
							Intent intent = new Intent(ConferenceApplyActivity.this, LoginWorkBenchActivity.class);
							startActivity(intent);
						} else if (201 == status) {
							// 201 其余错误返回信息
							Util.toastMsg(taskTypeModel.getMsg());
						} else if (500 == status) {
							// 后台程序异常
							Util.toastMsg(R.string.background_error);
						}
					}

					@Override
					public void failure(RetrofitError error) {
						// Network or conversion failures only show a toast, and the spinner keeps
						// whatever it held.
						Util.toastMsg(R.string.get_failure);
					}
				});
	}
	
	private void commitOtherNew(String startTime,String endTime,String TaskTypeCode,String TaskDetailTypeCode,String remark){
		proDia = new ProgressDialog(this);
		proDia.setTitle(R.string.submittingdata);
		proDia.setMessage(getString(R.string.pleasewait));
		// A stray tap outside cannot hide the progress while the request is pending; a back press
		// can still cancel it.
		proDia.setCanceledOnTouchOutside(false);
		proDia.onStart();
		proDia.show();
		RestAdapter restAdapter = ZillaApi.NormalRestAdapter;
		SystemParamService taskService = restAdapter.create(SystemParamService.class);
		taskService.commitOtherNew(startTime, endTime, TaskTypeCode, TaskDetailTypeCode, remark,
				new Callback<CommonModel>() {
					@Override
					public void success(CommonModel model, Response response) {
						// Dismissed before the status is read, so every reply branch closes the
						// dialog.
						if (proDia != null) {
							proDia.dismiss();
						}
						int status = model.getStatus();
						if (200 == status) {
							// 200 成功
							Util.toastMsg(R.string.submit_success);
							// Only a 200 reply closes the screen. The 201 and 500 replies keep the
							// form open so the user can adjust it and resubmit.
							finish();
						} else if (403 == status) {
							// 403 表示需要重新登陆
							finish();
							Util.toastMsg(R.string.relogin);
							Intent intent = new Intent(ConferenceApplyActivity.this, LoginWorkBenchActivity.class);
							startActivity(intent);
						} else if (201 == status) {
							// 201 其余错误返回信息
							Util.toastMsg(model.getMsg());
						} else if (500 == status) {
							// 后台程序异常
							Util.toastMsg(R.string.background_error);
						}
					}

					@Override
					public void failure(RetrofitError error) {
						if (proDia != null) {
							proDia.dismiss();
						}
						Util.toastMsg(R.string.submit_failure);
					}
				});
	}

	/**
	 * One listener serves both time fields, and whichTime routes each result.
	 */
	private DateSlider.OnDateSetListener mTimeSetListener = new DateSlider.OnDateSetListener() {
		@Override
		public void onDateSet(DateSlider view, Calendar selectedDate) {
			// Integer division rounds the minute down to a multiple of TimeLabeler.MINUTEINTERVAL.
			// Only the date before the first space is taken from this string.
			String timeStr = String.format("%tY年%tm月%te日 %tH时%02d",
					selectedDate, selectedDate, selectedDate, selectedDate,
					selectedDate.get(Calendar.MINUTE)
							/ TimeLabeler.MINUTEINTERVAL
							* TimeLabeler.MINUTEINTERVAL);
			// Builds the picked moment from that date plus the %tR time, with 时 in place of the
			// colon and a trailing 分; for example, 14:30 becomes "14时30分". This is the shape
			// StringToDate parses, and the labels take only the time half.
			String str = timeStr
					.substring(0, timeStr.indexOf(" "))
					+ " "
					+ String.format(" %tR分", selectedDate).replace(":", "时");
			Log.i("+++", "compareTime = " + str);
			if (whichTime == 1) {
				Date parseDate = StringToDate(str);
				// Compares at minute precision against getNowDate, so picking the current minute
				// is accepted. A past pick clears the label back to its hint.
				if (parseDate.before(getNowDate())) {
					Util.toastMsg("开始时间必须在当前时间之后,请重新选择！");
					// 选择的开始时间在当前时间之前
					startTime_tv.setText("");
					startTime_tv.setHint(R.string.please_input_starttime);
				} else {
					startTime_tv.setText(String.format(" %tR分", selectedDate)
							.replace(":", "时"));
				}
			} else if (whichTime == 2) {
				// Rebuilds the start moment from the picked date and the start label's text, so
				// the start is judged as if it fell on the same day as the end pick.
				String endtv = startTime_tv.getText().toString().trim();
				String endStr = timeStr.substring(0, timeStr.indexOf(" ")) + " " + endtv;
				Date parseEndDate = StringToDate(str);
				Date parseStartDate = StringToDate(endStr);
				// 尚未选择开始时间时无法解析, 同样视为不合法
				if (parseStartDate == null || !parseEndDate.after(parseStartDate)) {
					Util.toastMsg("结束时间必须在开始时间之后,请重新选择！");
					// 选择的结束时间不在开始时间之后
					endTime_tv.setText("");
					endTime_tv.setHint(R.string.please_input_endtime);
				} else {
					endTime_tv.setText(String.format(" %tR分", selectedDate)
							.replace(":", "时"));
				}
			}
		}
	};

	/**
	 * 
	 * @return 获取当前时间(精确到分钟)
	 */
	public Date getNowDate() {
		// Formatting the current time and parsing it back drops seconds and milliseconds, so
		// 14:30:45 becomes 14:30:00 and compares evenly with picks that carry only minutes. If
		// that parse fails, null is returned.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		curDate = null;
		try {
			curDate = formatter.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Log.i("leave", "now time = " + curDate);
		return curDate;
	}

	/**
	 * String日期转Date
	 * 
	 * @param strDate
	 *            日期字符串
	 * @return 解析失败时返回null
	 */
	public static Date StringToDate(String strDate) {
		// Uses the same pattern as getNowDate so that both sides of a comparison parse alike. A
		// string without a time part, as happens when the start label is empty, fails here.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
		Date date = null;
		try {
			date = formatter.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Seeds the picker with the current moment. showDialog keeps a managed dialog after it is
		// first created, so later opens reuse it instead of calling this method again.
		Calendar c = Calendar.getInstance();
		switch (id) {
		case TIMESELECTOR_ID:
			return new TimeSlider(this, mTimeSetListener, c, 1);
		}
		// Any other id returns null, and showDialog then displays nothing.
		return dialog;
	}
}
