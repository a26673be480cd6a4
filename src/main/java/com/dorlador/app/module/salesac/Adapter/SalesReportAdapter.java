/*
 * Backs a list of sales order lines: each row shows a product name, editable price and count, unit
 * and line total, all read from the "list_item_inputvalue" entry of a map in mData. getView reuses
 * rows through a ViewHolder. For unfinished orders it attaches one price watcher and one count
 * watcher per holder, and each watcher finds its row through the position stored as the EditText
 * tag. Touching either field sets canCalculate. From then on, edits recompute price × count
 * rounded to two places, store it on the model and send message what=1 to the handler. isFinish
 * turns editing off, and newScale caps the count's decimal digits.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

/**
 * 销售订单适配器
 *
 */
public class SalesReportAdapter extends BaseAdapter {
	
	private static final String TAG = "SalesReportAdapter";
	private Context context;

	private Handler handler;
	private List< Map<String, SalesReportListModel> > mData;
	
	/**
	 * 用于判断已完成的订单还是未完成的订单(已完成为true,未完成为false)
	 */
	private boolean isFinish = true;
	// 是否允许计算
	private boolean canCalculate = false;
	
	/**
	 * Most digits allowed after the decimal point in the count field; the price field is held to
	 * two no matter what this is.
	 */
	private int newScale = 2;

	private LayoutInflater inflater = null;
	private float MIN_MARK = (float) 0.00; // 最小值
	private float MAX_MARK = Float.MAX_VALUE; // 最大值


	/**
	 * Caches a row's views and holds at most one watcher of each kind, so a reused row never gets
	 * a second listener of the same kind.
	 */
	class ViewHolder {
		TextView txtSkuName;
		EditText editSkuPrice;
		EditText editSkuCount;
		TextView txtSkuUnit;
		TextView txtSkuTotal;
		MyTextWatcherPrice priceWatcher;
		MyTextWatcherNumber countWatcher;

		public ViewHolder(View view) {
			txtSkuName = (TextView) view.findViewById(R.id.txt_sku_name);
			editSkuPrice = (EditText) view.findViewById(R.id.edit_sku_price);
			editSkuCount = (EditText) view.findViewById(R.id.edit_sku_count);
			txtSkuUnit = (TextView) view.findViewById(R.id.txt_sku_unit);
			txtSkuTotal = (TextView) view.findViewById(R.id.txt_sku_total);
		}
	}

	/**
	 * The list is kept by reference, so model changes made by the watchers show through getList
	 * and in the caller's own list.
	 */
	public SalesReportAdapter(Context context,Handler handler,List< Map<String, SalesReportListModel> > data,
							  boolean isFinish) {
		this.context = context;
		this.handler = handler;
		mData = data;
		this.isFinish = isFinish;
		inflater = LayoutInflater.from(context);
	}
	
	// 更新数据
	public void updateData(List<Map<String, SalesReportListModel>> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}
	
	// 提供给外部获取数据
	public List< Map<String, SalesReportListModel> > getList(){
		return this.mData;
	}
	
	public boolean isFinish() {
		return isFinish;
	}

	public void setFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}
	
	public int getNewScale() {
		return newScale;
	}

	public void setNewScale(int newScale) {
		this.newScale = newScale;
	}
	
	public int getCount() {
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.category_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Tags are set again on every bind because the watchers read the position from the tag, so
		// they write to whichever row the reused view now shows.
		holder.editSkuPrice.setTag(position);
		holder.editSkuCount.setTag(position);
		holder.txtSkuTotal.setTag(position);
		// 已完成的订单不可编辑金额与数量
		if (isFinish) {
			holder.editSkuPrice.setEnabled(false);
			holder.editSkuCount.setEnabled(false);
		}else {
			holder.editSkuPrice.setEnabled(true);
			holder.editSkuCount.setEnabled(true);
			// Watchers are added only once per holder; adding them on every bind would stack
			// listeners on reused views.
			if (holder.priceWatcher == null) {
				holder.priceWatcher = new MyTextWatcherPrice(holder);
				holder.editSkuPrice.addTextChangedListener(holder.priceWatcher);
			}
			if (holder.countWatcher == null) {
				holder.countWatcher = new MyTextWatcherNumber(holder);
				holder.editSkuCount.addTextChangedListener(holder.countWatcher);
			}

			// Returning false lets the EditText still handle the touch, and the flag is never set
			// back to false here.
			holder.editSkuPrice.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					canCalculate = true;
					return false;
				}
			});

			holder.editSkuCount.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					canCalculate = true;
					return false;
				}
			});
		}

		// These setText calls fire the watchers; while canCalculate is false they only store the
		// parsed price and count back on the model, with no total or message.
		SalesReportListModel model = mData.get(position).get("list_item_inputvalue");
		holder.txtSkuName.setText(model.getProductName());
		holder.editSkuPrice.setText(doubleFormat(model.getPrice()));
		holder.editSkuCount.setText(doubleFormat(model.getCount()));
		holder.txtSkuUnit.setText(model.getUnitCode());
		holder.txtSkuTotal.setText(doubleFormat(model.getTotal()));
		return convertView;
	}

	/**
	 * Going through Double.toString gives the double's short decimal form without exponent, e.g.
	 * 2.0 gives "2.0" and 1.0E7 gives "10000000".
	 */
	private String doubleFormat(double dbNum)
	{
		BigDecimal bd = new BigDecimal(Double.toString(dbNum));
		return  bd.toPlainString();
	}

	class MyTextWatcherNumber implements TextWatcher {
		private ViewHolder mHolder; 
		public MyTextWatcherNumber(ViewHolder holder){
			this.mHolder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
					// The position comes from the tag set in getView, not from the holder, which
					// may have been reused.
					int tag =  (Integer) mHolder.editSkuCount.getTag();
					SalesReportListModel model = mData.get(tag).get("list_item_inputvalue");

					// Once the text differs from the stored count's string (e.g. "3.0"),
					// select-all on focus is turned off.
					if (!s.toString().equals("" + model.getCount())){
						mHolder.editSkuCount.setSelectAllOnFocus(false);
					}
					// Empty or malformed text such as "" or "." becomes zero, and the finally
					// block still stores it.
					BigDecimal bd = new BigDecimal("0.0");
					try {
						// 这里用String构造BigDecimal
						bd = new BigDecimal(mHolder.editSkuCount.getText().toString().trim());
					}catch (NumberFormatException e) {
						bd = new BigDecimal("0.0");
					}finally{
						model.setCount(bd.doubleValue());
						if (canCalculate){
							double total = model.getPrice() * bd.doubleValue();
							// new BigDecimal(double) keeps the binary error, then HALF_UP to two
							// places removes it, e.g. 0.1 × 3 = 0.30000000000000004 becomes 0.3.
							total = new BigDecimal(total) .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
							model.setTotal(total);
							// For an empty field the model total is 0 but the row shows "--".
							if (!"".equals(s.toString())){
								mHolder.txtSkuTotal.setText(doubleFormat(total));
							}else{
								mHolder.txtSkuTotal.setText("--");
							}
							mData.get(tag).put("list_item_inputvalue", model);
							Message msg = new Message();
							msg.what = 1;
							// what=1 tells the handler a row's total has changed.
							handler.sendMessage(msg);
						}
					}
					// 判断是否差值大于需要保留的小数位
					if (s.toString().contains(".")){
						int num = s.toString().substring(s.toString().indexOf(".")+1).length();
						if (num > newScale) {
							mHolder.editSkuCount.setText(s.toString().substring(0, s.toString().length()-1));
							mHolder.editSkuCount.setSelection(mHolder.editSkuCount.getText().toString().length());
						}
					}
			}
			
		}
	}
	
	/**
	 * Same flow as the count watcher, but it writes the price, multiplies by the stored count, and
	 * caps the price at two decimals.
	 */
	class MyTextWatcherPrice implements TextWatcher {
		private ViewHolder mHolder;
		public MyTextWatcherPrice(ViewHolder holder){
			this.mHolder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
					int tag =  (Integer) mHolder.editSkuPrice.getTag();
					SalesReportListModel model = mData.get(tag).get("list_item_inputvalue");
					if (!s.toString().equals("" + model.getPrice())){
						mHolder.editSkuPrice.setSelectAllOnFocus(false);
					}
					BigDecimal bd = new BigDecimal("0.0");
					try {
						// 这里用String构造BigDecimal
						bd = new BigDecimal(mHolder.editSkuPrice.getText().toString().trim());
					}catch (NumberFormatException e) {
						bd = new BigDecimal("0.0");
					}finally{
						model.setPrice(bd.doubleValue());
						if (canCalculate){
							double total = bd.doubleValue() * model.getCount();
							total = new BigDecimal(total) .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
							model.setTotal(total);
							if (!"".equals(s.toString())){
								mHolder.txtSkuTotal.setText(doubleFormat(total));
							}else{
								mHolder.txtSkuTotal.setText("--");
							}
							mData.get(tag).put("list_item_inputvalue", model);
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
						}
					}
					// 判断是否差值大于需要保留的小数位
					if (s.toString().contains(".")){
						int num = s.toString().substring(s.toString().indexOf(".")+1).length();
						// The price limit stays at two decimals whatever newScale is.
						if (num > 2) {
							mHolder.editSkuPrice.setText(s.toString().substring(0, s.toString().length()-1));
							mHolder.editSkuPrice.setSelection(mHolder.editSkuPrice.getText().toString().length());
						}
					}
			}
		}
	}
		
}
