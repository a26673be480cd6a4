/*
 * Caches shelf-rack survey records in the table StoreRackUpdate, keyed by OpenId, StoreId and
 * CategoryNo. Each row holds a rack text, a photo-id text, six photo slots and a cache ticket. add
 * deletes any row with the same key, found through isExistedThisItem, before inserting, so each
 * save replaces the previous one. getStoreRackUpdateInfo turns every row of one OpenId into a
 * StoreRackUpdateModel. Each method opens and closes its own handle from the helper, and
 * clearStoreRackTable empties the table for every user.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.StoreRackUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

public class StoreRackUpdateDao
{
	/**
	 * Shared by all methods; only handles obtained from it are opened and closed, never the helper
	 * itself.
	 */
	private SfaDatabaseHelper dbOpenHelper;
	private Context context;

	public StoreRackUpdateDao(Context context)
	{
		super();
		this.context = context;
		dbOpenHelper = new SfaDatabaseHelper(context);
	}
	
	/**
	 * Deletes every row with no filter, across all OpenIds.
	 */
	public void clearStoreRackTable(){
		SQLiteDatabase db=dbOpenHelper.getWritableDatabase();
		db.execSQL("DELETE FROM StoreRackUpdate;");
	}

	/**
	 * 添加模型
	 * 
	 * @param openId
	 * @param taskPlanId
	 * @param storeId
	 * @param categoryNo
	 * @param storeRacksString
	 * @param photosId
	 * @param photos1
	 * @param photos2
	 * @param photos3
	 * @param photos4
	 * @param photos5
	 * @param photos6
	 * @param cacheTicket
	 */
	public void add(String openId, String taskPlanId, String storeId,
			String categoryNo, String storeRacksString, String photosId,
			String photos1, String photos2, String photos3, String photos4,
			String photos5, String photos6, String cacheTicket)
	{
		// Logged before any check, so every call is recorded even when no row is written later.
		Log.e("StoreRackUpdateDao", "StoreId= " + storeId + "  No=" + categoryNo
				+ "  StoreRacksString=" + storeRacksString + "photoNames_remain= "
				+ photosId + "cacheticket=" + cacheTicket);
		// TaskPlanId and CacheTicket are not part of the key, so only the store and category
		// decide which row is replaced.
		if (isExistedThisItem(openId, storeId, categoryNo))
		{
			deleteItem(openId, storeId, categoryNo);
		}
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if (db.isOpen())
		{
			Log.e("StoreRackUpdateDao", "添加数据");
			Log.e("StoreRackUpdateDao", "OpenId=" + openId);
			// The order of the puts does not matter; ContentValues keys the values by column name.
			ContentValues values = new ContentValues();
			values.put("OpenId", openId);
			values.put("TaskPlanId", taskPlanId);
			values.put("StoreId", storeId);
			values.put("CategoryNo", categoryNo);
			values.put("StoreRacksString",
					storeRacksString);
			// One photo-id string is kept beside the six photo slots; this DAO stores it as given
			// and never splits it.
			values.put("PhotosId", photosId);
			values.put("Photos1", photos1);
			values.put("Photos2", photos2);
			values.put("Photos3", photos3);
			values.put("Photos4", photos4);
			values.put("Photos5", photos5);
			values.put("Photos6", photos6);
			values.put("CacheTicket", cacheTicket);
			db.insert("StoreRackUpdate", null, values);
			db.close();
			Util.toastMsg("数据缓存成功！");
		}
	}

	/**
	 * Returns true when at least one row has all three values; it also returns false when the
	 * handle is not open, and add then inserts without deleting.
	 */
	public boolean isExistedThisItem(String openId, String storeId,
			String categoryNo)
	{
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		boolean isExisted = false;
		if (db.isOpen())
		{
			Cursor cursor = db.query("StoreRackUpdate", null,
					"OpenId =? and StoreId =? and CategoryNo = ?", new String[]
					{ openId, storeId, categoryNo }, null, null, null);
			isExisted = cursor.moveToFirst();
			cursor.close();
			db.close();
		}
		return isExisted;
	}

	/**
	 * 删除指定条目
	 * 
	 * @param openId
	 * @param storeId
	 * @param categoryNo
	 */
	public void deleteItem(String openId, String storeId, String categoryNo)
	{
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if (db.isOpen())
		{
			// Removes every row with the key, so duplicates from earlier inserts go in one call.
			db.delete("StoreRackUpdate",
					"OpenId =? and StoreId = ? and CategoryNo = ?", new String[]
					{ openId, storeId, categoryNo });
			db.close();
		}
	}

	/**
	 * 得到所有条目信息
	 * 
	 * @param openId
	 * @return
	 */
	public List<StoreRackUpdateModel> getStoreRackUpdateInfo(String openId)
	{

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// Created before the open check, so this method never returns null, unlike
		// getSecondaryDisplayData and StorePromoterUpdateDao.getInfo; an unopened handle yields an
		// empty list.
		List<StoreRackUpdateModel> list = new ArrayList<StoreRackUpdateModel>();
		Log.e("StoreRackUpdateDao", "come into query data...111++++++"
				+ openId);
		if (db.isOpen())
		{
			Cursor cursor = db.query("StoreRackUpdate", null,
					"OpenId = ?", new String[]
					{ openId }, null, null, null);

			while (cursor.moveToNext())
			{
				Log.e("StoreRackUpdateDao", "come into query data...222++++++");
				String taskplanId = cursor
						.getString(cursor
								.getColumnIndex("TaskPlanId"));
				String storeId = cursor.getString(cursor
						.getColumnIndex("StoreId"));
				String categoryNo = cursor
						.getString(cursor
								.getColumnIndex("CategoryNo"));
				String storeRacksString = cursor
						.getString(cursor
								.getColumnIndex("StoreRacksString"));
				String photosId = cursor.getString(cursor
						.getColumnIndex("PhotosId"));
				String photos1 = cursor.getString(cursor
						.getColumnIndex("Photos1"));
				String photos2 = cursor.getString(cursor
						.getColumnIndex("Photos2"));
				String photos3 = cursor.getString(cursor
						.getColumnIndex("Photos3"));
				String photos4 = cursor.getString(cursor
						.getColumnIndex("Photos4"));
				String photos5 = cursor.getString(cursor
						.getColumnIndex("Photos5"));
				String photos6 = cursor.getString(cursor
						.getColumnIndex("Photos6"));
				String cacheTicket = cursor
						.getString(cursor
								.getColumnIndex("CacheTicket"));

				// Arguments follow add's parameter order with OpenId left out, since OpenId is
				// only the query filter; keep this order in step with the model constructor.
				StoreRackUpdateModel storeRackUpdateModel = new StoreRackUpdateModel(
						taskplanId, storeId, categoryNo, storeRacksString,
						photosId, photos1, photos2, photos3, photos4, photos5,
						photos6, cacheTicket);
				list.add(storeRackUpdateModel);
			}
			cursor.close();
			db.close();
		}
		return list;
	}
}
