/*
 * Caches price-check entries in the PriceUpdate table. OpenId, StoreId and BrandId identify a row,
 * and add deletes any row with that triple before inserting the new one. A row holds task plan,
 * anomaly flag, remark, a photo value stored under PhotosId, six photo values, a cache ticket and
 * a price string. getInfo reads every row for one OpenId back as PriceUpdateModel objects, and
 * clearPriceUpdateTable empties the table.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.PriceUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

public class PriceDao {
	SfaDatabaseHelper dbOpenHelper;
	Context context;
	
	public PriceDao(Context context) {
	this.context = context;
	dbOpenHelper = new SfaDatabaseHelper(context);
	}
	
	public void clearPriceUpdateTable(){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("DELETE FROM PriceUpdate;");
	}
	
	/**
	 * TaskPlanId is not part of the match, so a later add for the same OpenId, store and brand
	 * replaces the row even when the task plan differs.
	 */
	public void add(String OpenId,String TaskPlanId, String StoreId,String BrandId,String IsAnomaly,
			String Remark,String IsUpPhotos,String Photo1,String Photo2,String Photo3,
			String Photo4,String Photo5,String Photo6,String CacheTicket,String PriceString){
		if(isExistedThisItem(OpenId, StoreId, BrandId)){
			Log.e("PriceDao", "存在相同条目");
			deleteItem(OpenId, StoreId, BrandId);
		}
		
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(db.isOpen()){
			ContentValues values = new ContentValues();
			values.put("OpenId",OpenId);
			values.put("TaskPlanId", TaskPlanId);
			values.put("StoreId", StoreId);
			values.put("BrandId", BrandId);
			values.put("IsAnomaly", IsAnomaly);
			values.put("Remark", Remark);
			// The IsUpPhotos argument is written to the PhotosId column. getInfo reads it back
			// from PhotosId into IsUpPhotos, so the two must stay paired.
			values.put("PhotosId", IsUpPhotos);
			values.put("Photos1", Photo1);
			values.put("Photos2", Photo2);
			values.put("Photos3", Photo3);
			values.put("Photos4", Photo4);
			values.put("Photos5", Photo5);
			values.put("Photos6", Photo6);
			values.put("CacheTicket", CacheTicket);
			// PriceString is stored in the lower-case column price, and getInfo reads that same
			// name.
			values.put("price", PriceString);
			db.insert("PriceUpdate",null,values);
			db.close();
			Util.toastMsg("数据缓存成功");
		}
	}
	
	/**
	 * A row counts as present only when all three columns match. The method returns false when the
	 * handle is not open.
	 */
	public boolean isExistedThisItem(String OpenId,String StoreId,String BrandId){
		boolean isExisted = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		if(db.isOpen()){
			Cursor cursor= db.query("PriceUpdate", null,
					"OpenId =? and StoreId =? and BrandId = ?", new String[]{OpenId,StoreId,BrandId}, null,null, null);
			isExisted = cursor.moveToFirst();
			cursor.close();
			db.close();
		}
		return isExisted;		
	}
	
	public void deleteItem(String OpenId,String StoreId,String BrandId){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(db.isOpen()){
			db.delete("PriceUpdate","OpenId =? and StoreId = ? and BrandId = ?", new String[]{OpenId,StoreId,BrandId});
			db.close();
		}
		// This line is logged even when nothing was deleted.
		Log.e("PriceDao","delete a item..." );
	}
	//读取缓存数据
	public List<PriceUpdateModel> getInfo(String Account){
		// Returns null when the handle is not open, and an empty list when the account has no
		// cached rows. A writable handle is opened here even though the method only reads.
		List<PriceUpdateModel> list = null;
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(db.isOpen()){
			list = new ArrayList<PriceUpdateModel>();
			Cursor cursor = db.query("PriceUpdate", null,
				"OpenId = ?", new String[]{Account}, null, null, null);
			while(cursor.moveToNext()){
				String TaskPlanId = cursor.getString(cursor.getColumnIndex("TaskPlanId"));
				String StoreId = cursor.getString(cursor.getColumnIndex("StoreId"));
				String BrandId = cursor.getString(cursor.getColumnIndex("BrandId"));
				String IsAnomaly = cursor.getString(cursor.getColumnIndex("IsAnomaly"));
				String Remark = cursor.getString(cursor.getColumnIndex("Remark"));
				String IsUpPhotos = cursor.getString(cursor.getColumnIndex("PhotosId"));
				String Photo1 = cursor.getString(cursor.getColumnIndex("Photos1"));
				String Photo2 = cursor.getString(cursor.getColumnIndex("Photos2"));
				String Photo3 = cursor.getString(cursor.getColumnIndex("Photos3"));
				String Photo4 = cursor.getString(cursor.getColumnIndex("Photos4"));
				String Photo5 = cursor.getString(cursor.getColumnIndex("Photos5"));
				String Photo6 = cursor.getString(cursor.getColumnIndex("Photos6"));
				String CacheTicket = cursor.getString(cursor.getColumnIndex("CacheTicket"));
				// The price string is passed last to the model, after CacheTicket, matching the
				// order of the constructor arguments.
				String PriceString = cursor.getString(cursor.getColumnIndex("price"));
				PriceUpdateModel priceModel = new PriceUpdateModel(TaskPlanId, StoreId, 
					BrandId, IsAnomaly, Remark, IsUpPhotos, Photo1, Photo2, 
					Photo3, Photo4, Photo5, Photo6, CacheTicket, PriceString);
				list.add(priceModel);	
			}
			cursor.close();
			db.close();
		}
		return list;
	}
}
