/*
 * Screen that replaces one clerk in a store sale with a new person. Its data comes from two Intent
 * extras: the store's sale info and the outgoing clerk. It fetches the list of positions from the
 * server, which the user picks from in a dialog. It then collects the new clerk's name, phone and
 * optional training dates from date pickers. On submit, the input is validated and sent to
 * replaceSellUser. The replace button stays disabled from the click until validation fails or the
 * server call returns. On success the activity returns RESULT_OK and finishes.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoModel;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoUserModel;
import com.dorlador.app.module.dudaoac.model.UserPostModel;
import com.dorlador.app.module.sales.ShowTypeDialog;
import com.dorlador.app.module.service.StoreService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_shop_sold_replace)
public class ShopSoldReplaceActivity extends BaseActivity implements View.OnClickListener, ShowTypeDialog.OnDialogClickListener, DatePickerPopWin.OnDatePickedListener {

	private static final String TAG = "ShopSoldReplaceActivity";

	TextView tvTitle;

	TextView tvShopName;
	TextView tvShopPlanCount;
	TextView tvShopActualCount;
	TextView tvShopAddress;
	TextView tvOldName;
	TextView tvOldPhone;
	TextView tvOldTrainDate;

	EditText editPost;
	EditText editName;
	EditText editPhone;
	TextView tvTrainDateStart;
	TextView tvTrainDateEnd;
	LinearLayout layoutStart;
	LinearLayout layoutEnd;
	Button btnReplace;

	private Context context;
	private String[] items;

	private List<UserPostModel> userPostModels;
	private ShopSellInfoModel infoModel;
	private ShopSellInfoUserModel oldUserModel;
	/**
	 * Static field that initViews assigns a freshly constructed ShopSoldInfoActivity on each run.
	 */
	public static ShopSoldInfoActivity infoActivity;

	/**
	 * Filled only after getUserPostData succeeds, with the names in the same order as the filtered
	 * userPostModels; the dialog shows an empty list until then.
	 */
	private List<String> postNames = new ArrayList<>();// 岗位类型

	/**
	 * Set by onDialogClickListener from the picked name; it stays null if no position was chosen
	 * through the dialog.
	 */
	private String positionId;// 岗位Id
	/**
	 * Remembers which date layout was tapped, so onDatePickCompleted knows which text view gets
	 * the picked date; it must be set before the picker opens.
	 */
	private View view;


	@Override
	protected void initViews() {
		context = this;
		infoActivity = new ShopSoldInfoActivity();
		tvTitle.setText("替换店员");
		editPost.setOnClickListener(this);
		layoutStart.setOnClickListener(this);
		layoutEnd.setOnClickListener(this);
		// The button disables itself first so repeated taps cannot send a second request;
		// verifyInput or the server callbacks turn it back on.
		btnReplace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btnReplace.setEnabled(false);
				replaceUser();
			}
		});
	}

	@Override
	protected void initDatas() {
		// Both extras are optional here, but replaceUser reads infoModel and oldUserModel without
		// a null check.
		infoModel = (ShopSellInfoModel) getIntent().getSerializableExtra("shopSellInfoModel");
		oldUserModel = (ShopSellInfoUserModel) getIntent().getSerializableExtra("userModel");

		if (infoModel != null) {
			tvShopName.setText(infoModel.getStoreName());

			String planCount =  "应卖进人数:" + infoModel.getShouldSellCount() + "人";
			String actualCount = "实卖进人数:" + infoModel.getActuallySellCount() + "人";

			Spannable sp1 = new SpannableStringBuilder(planCount);
			Spannable sp2 = new SpannableStringBuilder(actualCount);
			// The span starts at index 6, right after the six-character label, and stops before
			// the trailing unit character. For example, a count of 12 gives "应卖进人数:12人" of length
			// 9, so span 6..8 colours just "12".
			sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#0E79FE")), 6, planCount.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp2.setSpan(new ForegroundColorSpan(Color.parseColor("#FB2F3E")), 6, actualCount.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			tvShopPlanCount.setText(sp1);
			tvShopActualCount.setText(sp2);
			tvShopAddress.setText(infoModel.getStoreAddress());
		}

		if (oldUserModel != null) {
			tvOldName.setText(oldUserModel.getUserName() + "(" + oldUserModel.getPositionName() + ")");
			tvOldPhone.setText("手机号:" + oldUserModel.getUserMobile());
			tvOldTrainDate.setText("培训时间:" + oldUserModel.getTrainingBegin() + "~" + oldUserModel.getTrainingEnd());
		}

		getUserPostData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.edit_user_post:
				showUserPostSelectDialog();
				break;
			case R.id.layout_train_start:
				view = v;
				showDatePickerDialog();
				break;
			case R.id.layout_train_end:
				view = v;
				showDatePickerDialog();
				break;
		}
	}

	@Override
	public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
		// Only the tapped layout's id is compared, so a date always goes to the start or end field
		// that opened this picker.
		Log.e(TAG, "onDateSet: dateDesc=" + dateDesc);
		if (view.getId() == R.id.layout_train_start) {
			tvTrainDateStart.setText(dateDesc);
		}
		if (view.getId() == R.id.layout_train_end) {
			tvTrainDateEnd.setText(dateDesc);
		}
	}

	@Override
	public void onDialogClickListener(int position, String msg) {
		editPost.setText(msg);
		// Matches by display name; if two positions share a name the last one wins, and if none
		// matches, positionId keeps its earlier value.
		for (UserPostModel userPostModel : userPostModels) {
			if (userPostModel.getPositionName().equals(msg)) {
				positionId = userPostModel.getId();
			}
		}
	}

	private void showDatePickerDialog() {
		DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(context,
				this)
				.textConfirm("确认")
				.textCancel("取消")
				.maxYear(Calendar.getInstance().get(Calendar.YEAR) + 2)
				.minYear(Calendar.getInstance().get(Calendar.YEAR) - 1)
				.btnTextSize(14)
				.viewTextSize(20)
				.colorCancel(Color.parseColor("#999999"))
				.colorConfirm(Color.parseColor("#009900"))
				.build();
		pickerPopWin.showPopWin(this);

	}

	private void showUserPostSelectDialog() {
		ShowTypeDialog dialog = new ShowTypeDialog(this, "职位类型", false, 18);
		dialog.showDialog(postNames);
		dialog.setOnDialogClickListener(this);
	}

	/**
	 * Checks run in order: position, name, phone present, then phone length. Only the first
	 * failure is shown, and each failure re-enables the replace button, because the click handler
	 * disabled it.
	 */
	private boolean verifyInput() {
		if(TextUtils.isEmpty(editPost.getText().toString().trim())) {
			Util.toastMsg("请选择新店员的职位");
			btnReplace.setEnabled(true);
			return false;
		} else if (TextUtils.isEmpty(editName.getText().toString().trim())) {
			Util.toastMsg("请填写新店员的姓名");
			btnReplace.setEnabled(true);
			return false;
		} else if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
			Util.toastMsg("请填写新店员的手机号码");
			btnReplace.setEnabled(true);
			return false;
		} else if(editPhone.getText().toString().trim().length() != 11) {
			Util.toastMsg("手机号码应该为11位");
			btnReplace.setEnabled(true);
			return false;
		} else {
			return true;
		}
	}


	/**
	 * 获取岗位类型
	 */
	private void getUserPostData() {
		ZillaApi.create(StoreService.class).getShopUserPostData(new Callback<CommonModel<List<UserPostModel>>>() {
			@Override
			public void success(CommonModel<List<UserPostModel>> listCommonModel, Response response) {
				Log.e(TAG, "getUserPostData success: =" + new Gson().toJson(listCommonModel));
				if (200 == listCommonModel.getStatus()) {
					userPostModels = listCommonModel.getContent();
					// Removing an entry and setting i to -1 restarts the scan from index 0 after
					// the loop increment. This keeps entries from being skipped when indices
					// shift, so every position with an empty id is dropped.
					for (int i = 0; i < userPostModels.size(); i++) {
						if (TextUtils.isEmpty(userPostModels.get(i).getId())) {
							userPostModels.remove(i);
							i = -1;
						}
					}
					for (UserPostModel model : userPostModels) {
						postNames.add(model.getPositionName());
					}
				} else {
					Util.toastMsg(listCommonModel.getMsg());
				}

			}

			// Failures are reported to the user, and the post list stays empty.
			@Override
			public void failure(RetrofitError error) {
				ZillaApi.dealNetError(error);
			}
		});
	}

	/**
	 * 替换店员
	 */
	private void replaceUser() {
		if (verifyInput()) {
			String post = editPost.getText().toString().trim();
			String name = editName.getText().toString().trim();
			String phone = editPhone.getText().toString().trim();
			String startDate = tvTrainDateStart.getText().toString().trim();
			String endDate = tvTrainDateEnd.getText().toString().trim();

			// The date fields still show their placeholder text when no date was picked; that text
			// is turned into an empty string so it is not sent as a date.
			if(startDate.equals("开始日期")) {
				startDate = "";
			}
			if(endDate.equals("结束日期")) {
				endDate = "";
			}
			Log.e(TAG, "replaceUser: StoreSellId～～～" + infoModel.getStoreSellId());
			Log.e(TAG, "replaceUser: UserId～～～" + oldUserModel.getUserGuid());
			Log.e(TAG, "replaceUser: positionId～～～" + positionId);
			Log.e(TAG, "replaceUser: PositionName～～～" + post);
			Log.e(TAG, "replaceUser: newUserName～～～" + name);
			Log.e(TAG, "replaceUser: newUserPhone～～～" + phone);
			Log.e(TAG, "replaceUser: newUserStartDate～～～" + startDate);
			Log.e(TAG, "replaceUser: newUserEndDate～～～" + endDate);


			ZillaApi.create(StoreService.class).replaceSellUser(infoModel.getStoreSellId(), oldUserModel.getUserGuid(), positionId,
					post, name, phone, startDate, endDate, new Callback<CommonModel>() {
				@Override
				public void success(CommonModel commonModel, Response response) {
					Log.e(TAG, "fireUser success: =" + new Gson().toJson(commonModel));
					btnReplace.setEnabled(true);
					// Only status 200 counts as success; any other status shows the server message
					// and leaves the form open for another try.
					if(200 == commonModel.getStatus()) {
						Util.toastMsg("替换成功");
						setResult(RESULT_OK);
						finish();

					} else {
						Util.toastMsg(commonModel.getMsg());
					}

				}

				@Override
				public void failure(RetrofitError error) {
					btnReplace.setEnabled(true);
					ZillaApi.dealNetError(error);
					error.printStackTrace();
				}
			});
		}
	}
}
