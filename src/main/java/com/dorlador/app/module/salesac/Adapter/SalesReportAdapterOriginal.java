/*
 * Backs a list of sales order lines: each row shows name, price, count and total from the
 * "list_item_inputvalue" model in mData. getView inflates a new row on each call and attaches new
 * watchers, so each watcher only sees its own holder. When start > 1, each watcher's onTextChanged
 * tidies the typed text: out-of-range values, more than two decimals, a lone "." and a leading
 * zero. afterTextChanged then parses the field with BigDecimal, updates the model's value and
 * total, and sends message what=1 to the handler. An empty field only shows the hint "0.0".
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

import zilla.libcore.util.Util;

/**
 * 销售订单适配器
 *
 */
public class SalesReportAdapterOriginal extends BaseAdapter {

	private Context context;

	private Handler handler;
	private List< Map<String, SalesReportListModel> > mData;
	private LayoutInflater inflater = null;


	/**
	 * Bounds checked in onTextChanged; a parsed value below zero is reset to "0.0".
	 */
	private float MIN_MARK = (float) 0.00; // 最小值
	private float MAX_MARK = Float.MAX_VALUE; // 最大值

	
	/**
	 * Holds a row's name, price, count and total views; the watchers reach the fields through it.
	 */
	class ViewHolder {
		TextView name_tv;
		EditText price_et;
		EditText number_et;
		TextView total_tv;

		public ViewHolder(View convertView) {
			name_tv = (TextView) convertView.findViewById(R.id.txt_sku_name);
			price_et = (EditText) convertView.findViewById(R.id.edit_sku_price);
			number_et = (EditText) convertView.findViewById(R.id.edit_sku_count);
			total_tv = (TextView) convertView.findViewById(R.id.txt_sku_total);
		}
	}
	
	public SalesReportAdapterOriginal(Context context,Handler handler,List< Map<String, SalesReportListModel> > data) {
		this.context = context;
		this.handler = handler;
		mData = data;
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
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is always replaced, so rows are never reused and every bind builds a new
		// holder with new watchers.
		convertView = LayoutInflater.from(context).inflate(R.layout.category_list, null);
		ViewHolder holder = new ViewHolder(convertView);
		holder.price_et.addTextChangedListener(new MyTextWatcherPrice(holder));
		holder.number_et.addTextChangedListener(new MyTextWatcherNumber(holder));
		// afterTextChanged reads the row position back from these tags.
		holder.price_et.setTag(position);
		holder.number_et.setTag(position);
		holder.total_tv.setTag(position);
		convertView.setTag(holder);
		
		SalesReportListModel model = mData.get(position).get("list_item_inputvalue");
		holder.name_tv.setText(model.getProductName());
		// setText replaces the text from index 0, so the tidy block in onTextChanged is skipped,
		// but afterTextChanged still recomputes the total and sends a message.
		holder.price_et.setText(""+model.getPrice());
		holder.number_et.setText(""+model.getCount());
		holder.total_tv.setText(""+model.getTotal());
		return convertView;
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
			// The tidy steps run only for edits that start at index 2 or later, e.g. typing a
			// third character; edits in the first two places skip them.
			if (start > 1) {
				try {
					float curVal = Float.parseFloat(s.toString().trim());// 把输入的值转换float型
					if (curVal > MAX_MARK) {
						s = String.valueOf(MAX_MARK);
						mHolder.price_et.setText(s);
					} else if (curVal < MIN_MARK) {
						s = String.valueOf(MIN_MARK);
						mHolder.price_et.setText(s);
					}else {
						// 小数位超过两位时截断
						if (s.toString().contains(".")) {
							// Counts digits after the point: "1.234" gives 5 - 1 - 1 = 3 > 2, so
							// it is cut at indexOf(".") + 3 to "1.23".
							if (s.length() - 1 - s.toString().indexOf(".") > 2) {
								s = s.toString().subSequence(0,
										s.toString().indexOf(".") + 3);
								mHolder.number_et.setText(s);
								mHolder.number_et.setSelection(s.length());
							}
						}
						
						// 只输入“.”时补为“0.”
						if (s.toString().trim().substring(0).equals(".")) {
							s = "0" + s;
							mHolder.number_et.setText(s);
							mHolder.number_et.setSelection(2);
						}
						
						// 以0开头且后面不是小数点时只保留0
						if (s.toString().startsWith("0")&& s.toString().trim().length() > 1) {
							if (!s.toString().substring(1, 2).equals(".")) {
								mHolder.number_et.setText(s.subSequence(0, 1));
								mHolder.number_et.setSelection(1);
								return;
							}
						}
					}

				} catch (NumberFormatException e) {
					// Text that Float.parseFloat rejects shows a toast and sets the hint to "0.0",
					// and the text is left as typed.
					Util.toastMsg("数据非法.请重新输入！");
					s  = String.valueOf(0.0);
					mHolder.number_et.setHint(s);
				}

			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Empty text leaves the model unchanged and only shows the hint.
			if (s != null && !"".equals(s.toString())) {
				int tag = (Integer) mHolder.number_et.getTag();
				SalesReportListModel model = mData.get(tag).get("list_item_inputvalue");
				BigDecimal bd = new BigDecimal("0.0");
				try {
					bd = new BigDecimal(mHolder.number_et.getText().toString().trim());
				}catch (NumberFormatException e) {
					bd = new BigDecimal("0.0");
				}finally{
					model.setCount(bd.doubleValue());
					// The price goes through its string form, so the product is exact before
					// doubleValue, e.g. 0.1 × 3 gives 0.3 and 1.25 × 1.5 gives 1.875, with no
					// rounding.
					double total = (new BigDecimal(""+model.getPrice()).multiply(bd)).doubleValue();
					model.setTotal(total);
					mHolder.total_tv.setText(""+total);
					mData.get(tag).put("list_item_inputvalue", model);
					Message msg = new Message();
					msg.what = 1;
					// what=1 tells the handler a row's total has changed.
					handler.sendMessage(msg);
				}
			} else {
				mHolder.number_et.setHint(String.valueOf(0.0));
			}
			
		}
	}
	
	/**
	 * Mirrors the count watcher on the price field: the same tidy steps, and the total is the new
	 * price × the stored count.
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
			
			if (start > 1) {
				try {
					float curVal = Float.parseFloat(s.toString().trim());// 把输入的值转换float型
					if (curVal > MAX_MARK) {
						s = String.valueOf(MAX_MARK);
						mHolder.price_et.setText(s);
					} else if (curVal < MIN_MARK) {
						s = String.valueOf(MIN_MARK);
						mHolder.price_et.setText(s);
					}else {
						// 小数位超过两位时截断
						if (s.toString().contains(".")) {
							if (s.length() - 1 - s.toString().indexOf(".") > 2) {
								s = s.toString().subSequence(0,
										s.toString().indexOf(".") + 3);
								mHolder.price_et.setText(s);
								mHolder.price_et.setSelection(s.length());
							}
						}
						
						// 只输入“.”时补为“0.”
						if (s.toString().trim().substring(0).equals(".")) {
							s = "0" + s;
							mHolder.price_et.setText(s);
							mHolder.price_et.setSelection(2);
						}
						
						// 以0开头且后面不是小数点时只保留0
						if (s.toString().startsWith("0")&& s.toString().trim().length() > 1) {
							if (!s.toString().substring(1, 2).equals(".")) {
								mHolder.price_et.setText(s.subSequence(0, 1));
								mHolder.price_et.setSelection(1);
								return;
							}
						}
					}

				} catch (NumberFormatException e) {
					Util.toastMsg("数据非法.请重新输入！");
					s  = String.valueOf(0.0);
					mHolder.price_et.setHint(s);
				}

			}
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null && !"".equals(s.toString())) {
				int tag = (Integer) mHolder.price_et.getTag();
				SalesReportListModel model = mData.get(tag).get("list_item_inputvalue");
				BigDecimal bd = new BigDecimal("0.0");
				try {
					bd = new BigDecimal(mHolder.price_et.getText().toString().trim());
				}catch (NumberFormatException e) {
					bd = new BigDecimal("0.0");
				}finally{
					model.setPrice(bd.doubleValue());
					// Multiplies by the count's string form as a BigDecimal, e.g. price 2.5 and
					// count 4.0 give 10.0.
					double total = (bd.multiply(new BigDecimal(""+model.getCount()))).doubleValue();
					model.setTotal(total);
					mHolder.total_tv.setText(""+total);
					mData.get(tag).put("list_item_inputvalue", model);
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			} else {
				// Clearing the price leaves the old price and total on the model.
				mHolder.price_et.setHint(String.valueOf(0.0));
			}
			
		}
	}
	
	
}
