/*
 * Binds a list of maps, each holding a SalesReportListModel under the key "list_item_inputvalue",
 * to rows that show a product name and unit plus an editable count and total. getView inflates a
 * row, attaches a count watcher and a total watcher that find their row through the position
 * stored in each EditText's tag, then fills the fields. Each edit is parsed back into the shared
 * model, so the list returned by getList holds the typed values. Total edits also send a message
 * with what 1 to the supplied Handler, and canEdit only enables or disables the two inputs.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.SalesReportListModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class SalesPosReportAdapter extends BaseAdapter {
	private static final String TAG = "SalesPosReportAdapter";
	/**
	 * Same list object the caller passed in; the watchers write edited values into the models
	 * inside these maps.
	 */
	private List<Map<String,SalesReportListModel>> mData;
	private Context context;
	private Handler handler;
	private boolean canEdit = true;
	public SalesPosReportAdapter(Context context, Handler handler, List<Map<String,SalesReportListModel>> mData, boolean canEdit) {
		super();
		this.context = context;
		this.handler = handler;
		this.mData = mData;
		this.canEdit = canEdit;
	}
	
	/**
	 * 更新数据
	 * @param mData
	 */
	public void updateData(List<Map<String,SalesReportListModel>> mData){
		this.mData = mData;
		notifyDataSetChanged();
	}
	
	/**
	 * 获取数据
	 * @return
	 */
	public List<Map<String,SalesReportListModel>> getList(){
		return mData;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int i) {
		return mData.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so each row has its
		// own pair of watchers.
		View v = LayoutInflater.from(context).inflate(R.layout.item_list_sales_pos_report, null);
		ViewHolder holder = new ViewHolder(v);
		holder.editSkuCount.addTextChangedListener(new MyCountTextWatcher(holder));
		holder.editSkuTotal.addTextChangedListener(new MyTotalTextWatcher(holder));
		// Tags must be set before the setText calls below, because the watchers are already
		// attached, setText fires them, and they read the position from the tag.
		holder.editSkuCount.setTag(position);
		holder.editSkuTotal.setTag(position);
		v.setTag(holder);
		SalesReportListModel model = mData.get(position).get("list_item_inputvalue");
		holder.tvSkuName.setText(model.getProductName());
		// This setText runs MyCountTextWatcher, which parses the text back into the model; the
		// total setText below also sends a handler message.
		holder.editSkuCount.setText(doubleFormat(model.getCount()));
		holder.tvSkuUnit.setText(model.getUnitCode());
		holder.editSkuTotal.setText(doubleFormat(model.getTotal()));
		if(canEdit){
			holder.editSkuCount.setEnabled(true);
			holder.editSkuTotal.setEnabled(true);
		}else{
			holder.editSkuCount.setEnabled(false);
			holder.editSkuTotal.setEnabled(false);
		}
		return v;
	}
	
	
	/**
	 * Going through Double.toString lets BigDecimal keep the shortest decimal form, and
	 * toPlainString avoids exponent notation: 1.0E7 becomes "10000000", while 2.5 stays "2.5".
	 */
	private String doubleFormat(double d){
		BigDecimal big = new BigDecimal(Double.toString(d));
		return big.toPlainString();
	}
	
	
	/**
	 * item中所有控件实例
	 */
	class ViewHolder{
		TextView tvSkuName;
		EditText editSkuCount;
		TextView tvSkuUnit;
		EditText editSkuTotal;
		public ViewHolder(View v){
			tvSkuName = (TextView) v.findViewById(R.id.tv_item_pos_sku_name);
			editSkuCount = (EditText) v.findViewById(R.id.edit_item_pos_sku_count);
			tvSkuUnit = (TextView) v.findViewById(R.id.tv_item_pos_sku_unit);
			editSkuTotal = (EditText) v.findViewById(R.id.edit_item_pos_sku_total);
		}
	}
	
	
	
	class MyCountTextWatcher implements TextWatcher{
		private ViewHolder mHolder;
		
		public MyCountTextWatcher(ViewHolder mHolder) {
			super();
			this.mHolder = mHolder;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if(s == null){
				return ;
			}
			// Position comes from the tag set in getView, so this watcher updates the model of the
			// row it was created for.
			int position = (Integer)mHolder.editSkuCount.getTag();
			SalesReportListModel model = mData.get(position).get("list_item_inputvalue");
			// Once the text differs from the stored value as Java prints it (a count of 3.0 prints
			// as "3.0"), select-all on focus is turned off for this field.
			if(!s.toString().equals(model.getCount()+"")){
				mHolder.editSkuCount.setSelectAllOnFocus(false);
			}
				double count = 0.0;
				BigDecimal bg = new BigDecimal("0.0");
				// Empty or non-numeric text such as "" or "." fails to parse, so 0.0 is stored in
				// the model.
				try{
					bg = new BigDecimal(mHolder.editSkuCount.getText().toString().trim());
				}catch(NumberFormatException e){
					bg = new BigDecimal("0.0");
				}finally{
					count = bg.doubleValue();
					model.setCount(count);
				}
			// Input is held to two decimals by dropping the last character: "1.234" becomes
			// "1.23". That setText re-enters this method, which stores 1.23 after 1.234 was stored
			// on the first pass.
			if(s.toString().contains(".")){
				if(s.toString().substring(s.toString().indexOf(".") + 1).length() > 2){
					mHolder.editSkuCount.setText(s.toString().substring(0, s.toString().length() - 1));
					mHolder.editSkuCount.setSelection(mHolder.editSkuCount.getText().toString().length());
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}
	
	
	class MyTotalTextWatcher implements TextWatcher{
		private ViewHolder mHolder;
		
		public MyTotalTextWatcher(ViewHolder mHolder) {
			super();
			this.mHolder = mHolder;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if(s == null){
				return ;
			}
			int position = (Integer)mHolder.editSkuTotal.getTag();
			SalesReportListModel model = mData.get(position).get("list_item_inputvalue");
			if(!s.toString().equals(model.getTotal()+"")){
				mHolder.editSkuTotal.setSelectAllOnFocus(false);
			}
				double money = 0.0;
				BigDecimal bg = new BigDecimal("0.0");
				try{
					// Parses s directly rather than the field text, with the same 0.0 fallback on
					// bad input.
					bg = new BigDecimal(s.toString().trim());
				}catch(NumberFormatException e){
					bg = new BigDecimal("0.0");
				}finally{
					money = bg.doubleValue();
					model.setTotal(money);
					// Writes the model back under the same key, then messages the handler with
					// what 1 on every total change, including the one fired by getView's setText.
					mData.get(position).put("list_item_inputvalue", model);
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			if(s.toString().contains(".")){
				if(s.toString().substring(s.toString().indexOf(".") + 1).length() > 2){
					mHolder.editSkuTotal.setText(s.toString().substring(0, s.toString().length() - 1));
					mHolder.editSkuTotal.setSelection(mHolder.editSkuTotal.getText().toString().length());
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}
	
}
