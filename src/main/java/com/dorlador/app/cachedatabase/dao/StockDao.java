/*
 * Caches per-store out-of-stock text in the table StockTable, one row per Account, StoreId and
 * SubBrandId. add checks the private isExistedThisItem and deletes a matching row before
 * inserting, so a repeat save for the same key overwrites it. getInfo returns all rows of one
 * account as StockupdateModel objects. Each method opens and closes its own handle, and
 * clearStockDao empties the table for every account.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.StockupdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

public class StockDao
{

	SfaDatabaseHelper dbOpenHelper;
	Context context;

	public StockDao(Context context)
	{
		this.context = context;
		dbOpenHelper = new SfaDatabaseHelper(context);
	}

	/**
	 * No filter: rows of all accounts are deleted.
	 */
	public void clearStockDao()
	{
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("DELETE FROM StockTable;");
	}

	public void add(String account, String storeId, String subBrandId,
			String storeOutOfStocksString)
	{

		// The key starts with Account here rather than OpenId; the check and the delete each close
		// their handle before the insert opens a new one.
		if (isExistedThisItem(account, storeId, subBrandId))
		{
			deleteItem(account, storeId, subBrandId);
		}
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

		if (db.isOpen())
		{
			ContentValues values = new ContentValues();
			values.put("Account", account);
			values.put("StoreId", storeId);
			values.put("SubBrandId", subBrandId);
			// The out-of-stock data is stored as one string and is never parsed here, so its
			// format belongs to the caller and to StockupdateModel.
			values.put("StoreOutOfStocksString",
					storeOutOfStocksString);
			db.insert("StockTable", null, values);
			db.close();
			Log.e("db", account + "," + storeId + subBrandId
					+ storeOutOfStocksString);
			Util.toastMsg("缓存成功");
		}
	}

	/**
	 * 删除单个商品数据
	 * 
	 * @param account
	 * @param storeId
	 * @param subBrandId
	 */
	public void deleteItem(String account, String storeId, String subBrandId)
	{
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

		if (db.isOpen())
		{
			db.delete("StockTable",
					"Account = ? and StoreId = ? and SubBrandId = ? ", new String[]
					{ account, storeId, subBrandId });
			db.close();
		}

	}

	/**
	 * 验证数据表中是否存在某项
	 * 
	 * @param account
	 * @param storeId
	 * @param subBrandId
	 */
	private boolean isExistedThisItem(String account, String storeId,
			String subBrandId)
	{

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		boolean isExisted = false;
		if (db.isOpen())
		{
			Cursor cursor = db.query("StockTable", null,
					"Account = ? and StoreId = ?and SubBrandId = ? ", new String[]
					{ account, storeId, subBrandId }, null, null, null);
			isExisted = cursor.moveToFirst();
			cursor.close();
			db.close();
		}
		return isExisted;
	}

	/**
	 * 获取数据
	 * 
	 * @param account
	 * @return
	 */
	public List<StockupdateModel> getInfo(String account)
	{
		// The list is created before the open check, so this method never returns null; if the
		// handle is not open, the list is empty.
		List<StockupdateModel> list = new ArrayList<StockupdateModel>();
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		if (db.isOpen())
		{
			Cursor cursor = db.query("StockTable", null,
					"Account= ? ", new String[]
					{ account }, null, null, null);

			while (cursor.moveToNext())
			{
				String storeId = cursor.getString(cursor
						.getColumnIndex("StoreId"));
				String subBrandId = cursor
						.getString(cursor
								.getColumnIndex("SubBrandId"));
				String storeOutOfStocksString = cursor
						.getString(cursor
								.getColumnIndex("StoreOutOfStocksString"));
				// Account is only the filter and is not stored in the model.
				StockupdateModel stockupdateModel = new StockupdateModel(
						storeId, subBrandId, storeOutOfStocksString);
				Log.e("getdate", account + "," + storeId + subBrandId
						+ storeOutOfStocksString);
				list.add(stockupdateModel);
			}
			cursor.close();
			db.close();
		}

		return list;

	}

}
