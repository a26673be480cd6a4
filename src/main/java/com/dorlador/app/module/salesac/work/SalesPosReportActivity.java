/*
 * Screen for reporting a store's POS sales by product. On start it reads the store, sub-brand,
 * report ID and edit flag from the intent, loads the product rows from the server into a list
 * adapter, and shows the server's subtotal. The adapter gets a handler and posts a message whose
 * what is 1, which makes the activity recount the total from the adapter's rows. On submit the
 * rows are mapped to a slimmer model, deduplicated by product ID, sent as JSON, and on success the
 * returned report ID goes back to the caller. Status codes 403, 201 and 500 share the same
 * handling in both requests.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.SalesPosReportAdapter;
import com.dorlador.app.module.salesac.model.SalesPosReportModel;
import com.dorlador.app.module.salesac.model.SalesReportListModel;
import com.dorlador.app.module.salesac.model.SalesReportListModel2;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.ScrollListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * Pos销量提报
 */
@InjectLayout(R.layout.activity_sales_pos_report)
public class SalesPosReportActivity extends BaseActivity {
	private static final String TAG = "SalesPosReportActivity";
	private Context context;
	private ProgressDialog proDia;

	/**
	 * Defaults to true and is replaced by the "canEdit" intent extra, which also defaults to true.
	 */
	private boolean canEdit = true;
	private List<SalesReportListModel> salesReportListModels;
	private List<SalesReportListModel2> salesReportListModels2;
	Toolbar toolbar;
	TextView tvTitle;
	TextView tvCommit;
	ScrollListView listView;
	TextView txtPosTotal;
	/**
	 * Each row is a single-entry map under the key "list_item_inputvalue". The same list object is
	 * handed to the adapter, and the submit and recount paths read rows back under that key.
	 */
	private List<Map<String,SalesReportListModel>> mData;
	SalesPosReportAdapter salesPosReportAdapter;
	/**
	 * Filled from the adapter's list just before submitting or recounting, so it reflects the
	 * values as they are on screen.
	 */
	private List<Map<String,SalesReportListModel>> mDataLater;

	private String subBrandId;
	private String storeId;
	/**
	 * Sent with the submission; on success the server's content is returned to the caller under
	 * this same extra name.
	 */
	private String storeSalesVolumeId;

	@Override
	protected void initViews() {
		this.context = this;
		tvTitle.setText("POS销量提报");
		tvCommit.setText("提交");
		tvCommit.setVisibility(View.VISIBLE);
		salesReportListModels = new ArrayList<>();
		salesReportListModels2 = new ArrayList<>();
		mData = new ArrayList<>();
	}

	@Override
	protected void initDatas() {
		Intent intent = this.getIntent();
		subBrandId = intent.getStringExtra("subBrandId");
		storeId = intent.getStringExtra("storeId");
		canEdit = getIntent().getBooleanExtra("canEdit", true);
		storeSalesVolumeId = intent.getStringExtra("storeSalesVolumeId");
		// Only an editable report asks for confirmation before leaving, and only then is the
		// commit button shown.
		if (canEdit) {
			tvCommit.setVisibility(View.VISIBLE);
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(R.string.comeback);
					builder.setTitle(R.string.tip);
					builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Leaves without saving once the user confirms.
							finish();
						}
					});
					builder.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			});
		} else {
			// INVISIBLE keeps the button's space in the toolbar while hiding it.
			tvCommit.setVisibility(View.INVISIBLE);
		}

		// The handler lets the adapter ask for a recount; canEdit is passed on to the adapter.
		salesPosReportAdapter = new SalesPosReportAdapter(this, handler, mData, canEdit);
		listView.setAdapter(salesPosReportAdapter);

		// The list starts empty and is filled when this request returns.
		getSalesPosListData(storeId, subBrandId);
		tvCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On mobile data without Wi-Fi, and also on Wi-Fi, the user must confirm before
				// submitting. With neither connection type reported, the click does nothing.
				if (NetUtil.isMobile(context) && !NetUtil.isWifi(context)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(R.string.confirm_tip);
					builder.setTitle(R.string.tip);
					builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							collectAndCommitData();
						}
					}).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create().show();
				} else if (NetUtil.isWifi(context)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(R.string.confirm_tip);
					builder.setTitle(R.string.tip);
					builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							collectAndCommitData();
						}
					}).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					}).create().show();
				}
			}
		});
	}
	/**
	 * Builds the submission from the adapter's current rows, drops repeated products and sends the
	 * rest as JSON.
	 */
	private void collectAndCommitData() {
		try {
			// The parsed total is only logged; a blank or non-numeric total is caught so the
			// submission still goes ahead.
			float total = Float.parseFloat(txtPosTotal.getText().toString().trim());
			Log.e(TAG, "collectAndCommitData total = " + total);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		mDataLater = salesPosReportAdapter.getList();
		salesReportListModels2.clear();
		if (mDataLater != null) {
			for(int i = 0; i < mDataLater.size(); i++){
				SalesReportListModel model = mDataLater.get(i).get("list_item_inputvalue");
				// Copies only the report ID, product ID, price, count and total of each row into
				// the model that is serialized.
				SalesReportListModel2 model2 = new SalesReportListModel2(model.getSalesVolumeId(), model.getProductId(), model.getPrice(), model.getCount(), model.getTotal());
				salesReportListModels2.add(model2);
				salesReportListModels.add(model);
			}
		}

		// 去除重复产品，删除后从头重新比较
		for(int i = 0; i < salesReportListModels2.size(); i++){
			SalesReportListModel2 model = salesReportListModels2.get(i);
			for(int j = i+1; j < salesReportListModels2.size(); j++){
				SalesReportListModel2 model1 = salesReportListModels2.get(j);
				if(model.getProductId().equals(model1.getProductId())){
					salesReportListModels2.remove(j);
					i = -1;
				}
			}
		}

		Gson gson = new Gson();
		// The deduplicated list becomes the posSkus JSON string in the submit request.
		String posSkus = gson.toJson(salesReportListModels2);
		addOrUpdateSalesPosSkuData(storeId, posSkus);
	}
	/**
	 * 获取门店提报需要填写POS产品列表
	 */
	private void getSalesPosListData(String StoreId, String subBrandId) {
		// The dialog is stored in proDia so the callback can dismiss it whether the request
		// succeeds or fails.
		proDia = new ProgressDialog(context);
		proDia.setTitle("正在获取数据");
		proDia.setMessage(getString(R.string.pleasewait));
		proDia.setCanceledOnTouchOutside(false);
		proDia.onStart();
		proDia.show();

		// 创建访问远程接口的实例
		ProductService apiService = ZillaApi.NormalRestAdapter.create(ProductService.class);
		// The callback runs asynchronously; until it arrives the list keeps whatever rows it held
		// before.
		apiService.getSalesPosListData(StoreId,subBrandId, new Callback<CommonModel<SalesPosReportModel<List<SalesReportListModel>>>>() {
			@Override
			public void success(CommonModel<SalesPosReportModel<List<SalesReportListModel>>> commonModel, Response response) {
				Gson gson = new Gson();
				String infoStr = gson.toJson(commonModel);
				Log.e(TAG, "getSalesPosListData success: =" + infoStr);
				int status = commonModel.getStatus();
				if (200 == status) {
					// Both lists are cleared before the new rows are added, so repeated loads do
					// not pile up rows.
					salesReportListModels.clear();
					mData.clear();
					// The displayed total starts as the server's subtotal; later edits replace it
					// through the handler's recount.
					txtPosTotal.setText("" + commonModel.getContent().getSubTotal());
					// When the server sends no volumes the list stays empty, and the adapter is
					// not refreshed.
					if (commonModel.getContent().getPosSalesVolumes() != null) {
						salesReportListModels.addAll(commonModel.getContent().getPosSalesVolumes().getList());
						for (int i = 0; i < salesReportListModels.size(); i++){
							Map<String,SalesReportListModel> map = new HashMap<>();
							map.put("list_item_inputvalue", salesReportListModels.get(i));
							mData.add(map);
						}

						salesPosReportAdapter.updateData(mData);
					}
				} else if (403 == status) {
					UserConfig.getInstance().clearAutoLogin();
					Util.toastMsg(R.string.relogin);
					Intent intent = new Intent(context, LoginWorkBenchActivity.class);
					startActivity(intent);
					finish();
				} else if (201 == status) {
					Util.toastMsg(commonModel.getMsg());
				} else if (500 == status) {
					Util.toastMsg(R.string.background_error);
				}
				// Closes the dialog after every status, including ones not matched above.
				if (null != proDia) {
					proDia.dismiss();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				if (null != proDia) {
					proDia.dismiss();
				}
				Util.toastMsg(R.string.get_failure);
				ZillaApi.dealNetError(error);
				error.printStackTrace();
			}
		});
	}

	/**
	 * 提交门店Pos提报信息请求
	 */
	@SuppressWarnings("rawtypes")
	private void addOrUpdateSalesPosSkuData(String StoreId, String posSkus) {
		// Replaces proDia with a new dialog for this request, so the callbacks dismiss this dialog
		// and not the one from loading.
		proDia = new ProgressDialog(context);
		proDia.setTitle(R.string.submittingdata);
		proDia.setMessage(getString(R.string.pleasewait));
		proDia.setCanceledOnTouchOutside(false);
		proDia.onStart();
		proDia.show();

		// 创建访问远程接口的实例
		ProductService apiService = ZillaApi.NormalRestAdapter.create(ProductService.class);
		// Falls back to an empty string when no "PromoterUserId" is stored.
		String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
		apiService.addUpdateSalesPosSku(StoreId, subBrandId , userId, storeSalesVolumeId, posSkus, new Callback<CommonModel>() {
			@Override
			public void success(CommonModel commonModel, Response response) {
				Gson gson = new Gson();
				String infoStr = gson.toJson(commonModel);
				Log.e(TAG, "addOrUpdateSalesPosSkuData success: commonModel=" + infoStr);
				if (null != proDia) {
					proDia.dismiss();
				}
				// Hides the soft keyboard left open by the list's input fields before a toast or a
				// screen change.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				View focusView = getCurrentFocus();
				if (focusView != null) {
					imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				int status = commonModel.getStatus();
				// On success the content is converted to text and returned as "storeSalesVolumeId"
				// with RESULT_OK, letting the caller keep the report ID.
				if (200 == status) {
					Util.toastMsg(R.string.submit_success);
					Intent intent = new Intent();
					intent.putExtra("storeSalesVolumeId", commonModel.getContent().toString());
					setResult(RESULT_OK, intent);
					finish();
				} else if (403 == status) {
					UserConfig.getInstance().clearAutoLogin();
					Util.toastMsg(R.string.relogin);
					Intent intent = new Intent(context, LoginWorkBenchActivity.class);
					startActivity(intent);
					finish();
				} else if (201 == status) {
					Util.toastMsg(commonModel.getMsg());
				} else if (500 == status) {
					Util.toastMsg(R.string.background_error);
				}
			}
			
			@Override
			public void failure(RetrofitError error) {
				// 请求失败关闭进度条
				if (null != proDia) {
					proDia.dismiss();
				}
				Util.toastMsg(R.string.submit_failure);
				ZillaApi.dealNetError(error);
				error.printStackTrace();
			}
		});
	}
	/**
	 * Created as a field so it already exists when initDatas passes it to the adapter. It recounts
	 * only for messages whose what is 1.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				mDataLater = salesPosReportAdapter.getList();
				// Each row total is turned into a BigDecimal through its text form, so decimal
				// sums stay exact: 0.1 plus 0.2 shows as 0.3.
				BigDecimal total = new BigDecimal("0.0");
				for (int i = 0; i < mDataLater.size(); i++){
					SalesReportListModel model = mDataLater.get(i).get("list_item_inputvalue");
					total = total.add(new BigDecimal(""+model.getTotal()));
				}
				// The check skips the update if the views have already been cleared when a message
				// arrives.
				if (txtPosTotal != null) {
					txtPosTotal.setText(total.toString());
				}
			}
		}
	};

}
