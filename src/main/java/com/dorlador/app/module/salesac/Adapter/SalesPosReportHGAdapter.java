/*
 * Binds a list of maps, each holding a SalesReportListModel under the key "list_item_inputvalue",
 * to rows showing a product name and unit plus three inputs: count, total and a group amount kept
 * as text. getView inflates a row, attaches one watcher per input, tags each input with the row
 * position, then fills the fields, which fires the watchers once. The count and total watchers
 * parse text into doubles in the shared model, the group watcher stores its text unparsed, and
 * only total edits send a message with what 1 to the Handler. canEdit enables or disables all
 * three inputs.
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

public class SalesPosReportHGAdapter extends BaseAdapter {
	private static final String TAG = "SalesPosReportHGAdapter";
	/**
	 * Same list object the caller passed in; edits are written into the models it holds, so
	 * getList returns the edited data.
	 */
	private List<Map<String,SalesReportListModel>> mData;
	private Context context;
	private Handler handler;
	private boolean canEdit = true;
	public SalesPosReportHGAdapter(Context context, Handler handler, List<Map<String,SalesReportListModel>> mData, boolean canEdit) {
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
		// A new row with fresh watchers is inflated on every call; convertView is not reused.
		View v = LayoutInflater.from(context).inflate(R.layout.item_list_sales_pos_report_hg, null);
		ViewHolder holder = new ViewHolder(v);
		holder.editSkuCount.addTextChangedListener(new MyCountTextWatcher(holder));
		holder.editSkuTotal.addTextChangedListener(new MyTotalTextWatcher(holder));
		holder.groupAmount.addTextChangedListener(new MyGroupTextWatcher(holder));
		// All three tags must exist before the setText calls below, since the watchers are
		// attached first and cast the tag to Integer when setText fires them.
		holder.editSkuCount.setTag(position);
		holder.editSkuTotal.setTag(position);
		holder.groupAmount.setTag(position);
		v.setTag(holder);
		SalesReportListModel model = mData.get(position).get("list_item_inputvalue");
		holder.tvSkuName.setText(model.getProductName());
		holder.editSkuCount.setText(doubleFormat(model.getCount()));
		holder.tvSkuUnit.setText(model.getUnitCode());
		holder.editSkuTotal.setText(doubleFormat(model.getTotal()));
		// The group amount is a String in the model and is shown as-is, without doubleFormat; this
		// setText also runs MyGroupTextWatcher.
		holder.groupAmount.setText(model.getGroupAmountTax());
		// A single flag drives all three inputs, so a read-only adapter shows values that cannot
		// be edited.
		holder.editSkuCount.setEnabled(canEdit);
		holder.editSkuTotal.setEnabled(canEdit);
		holder.groupAmount.setEnabled(canEdit);
		return v;
	}
	
	
	/**
	 * Double.toString gives the shortest decimal form and toPlainString drops exponent notation,
	 * so 1.0E7 displays as "10000000" and 2.5 as "2.5".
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
		EditText groupAmount;
		public ViewHolder(View v){
			tvSkuName = (TextView) v.findViewById(R.id.tv_item_pos_sku_name);
			editSkuCount = (EditText) v.findViewById(R.id.edit_item_pos_sku_count);
			tvSkuUnit = (TextView) v.findViewById(R.id.tv_item_pos_sku_unit);
			editSkuTotal = (EditText) v.findViewById(R.id.edit_item_pos_sku_total);
			groupAmount = (EditText) v.findViewById(R.id.edit_item_pos_sku_group);
		}
	}
	
	
	class MyGroupTextWatcher implements TextWatcher{
		private ViewHolder mHolder;
		
		public MyGroupTextWatcher(ViewHolder mHolder) {
			super();
			this.mHolder = mHolder;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if(s != null){
				// The tag set in getView ties this watcher to its own row's model.
				int position = (Integer)mHolder.groupAmount.getTag();
				SalesReportListModel model = mData.get(position).get("list_item_inputvalue");
				// Select-all on focus is turned off once the typed text no longer matches the
				// stored group amount string.
				if(!s.toString().equals(model.getGroupAmountTax()+"")){
					mHolder.groupAmount.setSelectAllOnFocus(false);
				}
				// Passes the trimmed text unparsed, so unlike count and total there is no 0.0
				// fallback and no handler message for this field.
				model.setGroupAmountTax(mHolder.groupAmount.getText().toString().trim());
			}
			// Keeps at most two decimals by cutting the last character: "12.345" becomes "12.34".
			// The setText re-enters this method, which then stores "12.34".
			if(s.toString().contains(".")){
				if(s.toString().substring(s.toString().indexOf(".") + 1).length() > 2){
					mHolder.groupAmount.setText(s.toString().substring(0, s.toString().length() - 1));
					mHolder.groupAmount.setSelection(mHolder.groupAmount.getText().toString().length());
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
			int position = (Integer)mHolder.editSkuCount.getTag();
			SalesReportListModel model = mData.get(position).get("list_item_inputvalue");
			// A count of 3.0 prints as "3.0", so the flag stays on until the text differs from
			// that form.
			if(!s.toString().equals(model.getCount()+"")){
				mHolder.editSkuCount.setSelectAllOnFocus(false);
			}
				double count = 0.0;
				BigDecimal bg = new BigDecimal("0.0");
				// Text such as "", "." or "-" fails to parse and the count becomes 0.0.
				try{
					bg = new BigDecimal(mHolder.editSkuCount.getText().toString().trim());
				}catch(NumberFormatException e){
					bg = new BigDecimal("0.0");
				}finally{
					count = bg.doubleValue();
					model.setCount(count);
				}
			// Same two-decimal trim as the group field; the re-entered call stores the shortened
			// value, for example 1.23 instead of 1.234.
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
					// Parses s directly; unparsable text stores 0.0.
					bg = new BigDecimal(s.toString().trim());
				}catch(NumberFormatException e){
					bg = new BigDecimal("0.0");
				}finally{
					money = bg.doubleValue();
					model.setTotal(money);
					// The model goes back under the same key, then the handler gets what 1 on
					// every total change, including the one caused by getView's initial setText.
					mData.get(position).put("list_item_inputvalue", model);
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			// A trim here re-enters the method, so the handler receives a second message carrying
			// the shortened total.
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
