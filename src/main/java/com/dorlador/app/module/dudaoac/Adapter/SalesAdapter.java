/*
 * A ListView adapter that renders each SalesModel as an item_sales_commit row holding the SKU
 * name, price, product code and remark. Whether those fields can be edited depends on the canEdit
 * flag, which is fixed at construction. update() replaces the whole backing list and redraws. When
 * the list is editable, tapping the SKU name posts the tapped view to the BusProvider bus.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.dudaoac.model.SalesModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.BusProvider;

public class SalesAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<SalesModel> salesModels;

	/**
	 * Set once in the constructor and read on every getView, so all rows share one editable state
	 * for the adapter's lifetime.
	 */
	private boolean canEdit = true;

	/**
	 * Starts with an empty list, so getCount returns 0 until update supplies data.
	 */
	public SalesAdapter(Context mContext, boolean canEdit) {
		inflater = LayoutInflater.from(mContext);
		this.canEdit = canEdit;
		salesModels = new ArrayList<>();
	}

	/**
	 * Keeps the caller's list reference as-is rather than copying it. Changes the caller makes
	 * later appear on the next notifyDataSetChanged.
	 */
	public void update(List<SalesModel> list) {
		salesModels = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return salesModels.size();
	}

	@Override
	public Object getItem(int position) {
		return salesModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids follow positions rather than items after an
		// update.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SalesModel salesModel = salesModels.get(position);

		// Inflates a new row only when the ListView has no recycled one. Otherwise the old views
		// are refilled below.
		if(convertView == null){
			convertView = inflater
					.inflate(R.layout.item_sales_commit, null);
		}

		TextView tvSkuName = ViewHolderUtil.get(convertView, R.id.tvSkuName);
		EditText editPrice = ViewHolderUtil.get(convertView, R.id.editPrice);
		EditText editImei = ViewHolderUtil.get(convertView, R.id.editImei);
		EditText editRemark = ViewHolderUtil.get(convertView, R.id.editRemark);

		String skuName = salesModel.getSkuName();
		// A null or empty SKU name is replaced by the placeholder text, so the tap target never
		// renders blank.
		if (TextUtils.isEmpty(skuName)) {
			skuName = "请选择";
		}
		tvSkuName.setText(skuName);
		String price = salesModel.getPrice();
		editPrice.setText(price);

		String imei = salesModel.getProducet_Code();
		editImei.setText(imei);

		String remark = salesModel.getRemark();
		editRemark.setText(remark);

		// Both branches set every enabled flag and the listener explicitly, so a row's state never
		// depends on the layout's defaults.
		if (!canEdit) {//不可编辑
			editPrice.setEnabled(false);
			editImei.setEnabled(false);
			editRemark.setEnabled(false);
			tvSkuName.setOnClickListener(null);
		} else {//可编辑
			editPrice.setEnabled(true);
			editImei.setEnabled(true);
			editRemark.setEnabled(true);
			// The event carries the tapped TextView itself, not the row position.
			tvSkuName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BusProvider.getInstance().post(view);
				}
			});
		}

		return convertView;
	}

}
