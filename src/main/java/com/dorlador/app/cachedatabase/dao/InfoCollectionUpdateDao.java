/*
 * Caches information-collection entries in the InfoCollection table. Each row holds a task plan,
 * store, brand, promotional activity, six photo values, photo ids and a cache ticket. OpenId,
 * StoreId and BrandId identify a row: add deletes any row with that triple before inserting, so a
 * repeated add for the same triple replaces the earlier row. getInfo maps every row for one OpenId
 * into InfoCollectionUpdateModel objects, and clearInfoCollectionTable empties the table. Each
 * step opens and closes its own handle from SfaDatabaseHelper.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.InfoCollectionUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

public class InfoCollectionUpdateDao {
	SfaDatabaseHelper dbOpenHelper;
	Context context;
	
	public InfoCollectionUpdateDao(Context context) {
		this.context = context;
		dbOpenHelper = new SfaDatabaseHelper(context);
	}
	public void clearInfoCollectionTable(){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("DELETE FROM InfoCollection;");
	}
	
	/**
	 * TaskPlanId and PromotionalActivityId are not part of the match. A later add for the same
	 * OpenId, store and brand under a different task plan therefore removes the earlier row.
	 */
	public void add(String OpenId,String TaskPlanId,String StoreId,String BrandId,String PromotionalActivityId,
			String Photo1,String Photo2,String Photo3,String Photo4,String Photo5,String Photo6,
			String PhotosId,String CacheTicket){
		if(isExistedThisItem(OpenId,StoreId,BrandId)){
			Log.e("SecondaryDao","存在相同条目");
			deleteItem(OpenId,StoreId,BrandId);
		}
		
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(db.isOpen()){
			ContentValues values = new ContentValues();
			values.put("OpenId",OpenId);
			values.put("TaskPlanId", TaskPlanId);
			values.put("StoreId", StoreId);
			values.put("BrandId", BrandId);
			values.put("PromotionalActivityId", PromotionalActivityId);
			// The Photo1 to Photo6 arguments go into the columns Photos1 to Photos6, and getInfo
			// reads those same column names.
			values.put("Photos1", Photo1);
			values.put("Photos2", Photo2);
			values.put("Photos3", Photo3);
			values.put("Photos4", Photo4);
			values.put("Photos5", Photo5);
			values.put("Photos6", Photo6);
			values.put("PhotosId", PhotosId);
			values.put("CacheTicket", CacheTicket);
			db.insert("InfoCollection", null, values);
			db.close();
			Util.toastMsg("数据缓存成功！");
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
			Cursor cursor= db.query("InfoCollection", null,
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
			db.delete("InfoCollection","OpenId = ? and StoreId = ? and BrandId = ?", new String[]{OpenId,StoreId,BrandId});
			db.close();
		}
		// This line is logged even when the handle was not open or no row matched.
		Log.e("InfoCollectDao","delete a item...");
	}
	//读取缓存数据
	public List<InfoCollectionUpdateModel> getInfo(String Account){
		// Returns null when the handle is not open, and an empty list when the account has nothing
		// cached.
		List<InfoCollectionUpdateModel> list = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		if(db.isOpen()){
			list = new ArrayList<InfoCollectionUpdateModel>();
			Cursor cursor = db.query("InfoCollection", null,
				"OpenId = ?", new String[]{Account}, null, null, null);
			while(cursor.moveToNext()){
				String TaskPlanId = cursor.getString(cursor.getColumnIndex("TaskPlanId"));
				String StoreId = cursor.getString(cursor.getColumnIndex("StoreId"));
				String BrandId = cursor.getString(cursor.getColumnIndex("BrandId"));
				String PromotionalActivityId = cursor.getString(cursor.getColumnIndex("PromotionalActivityId"));
				String Photo1 = cursor.getString(cursor.getColumnIndex("Photos1"));
				String Photo2 = cursor.getString(cursor.getColumnIndex("Photos2"));
				String Photo3 = cursor.getString(cursor.getColumnIndex("Photos3"));
				String Photo4 = cursor.getString(cursor.getColumnIndex("Photos4"));
				String Photo5 = cursor.getString(cursor.getColumnIndex("Photos5"));
				String Photo6 = cursor.getString(cursor.getColumnIndex("Photos6"));
				String PhotosId = cursor.getString(cursor.getColumnIndex("PhotosId"));
				String CacheTicket = cursor.getString(cursor.getColumnIndex("CacheTicket"));
				// The arguments follow the model's constructor order: TaskPlanId, StoreId,
				// BrandId, PromotionalActivityId, the six photos, PhotosId, CacheTicket. OpenId is
				// omitted.
				InfoCollectionUpdateModel infoCollect = new InfoCollectionUpdateModel(TaskPlanId, StoreId, BrandId, 
					PromotionalActivityId, Photo1, Photo2, Photo3, Photo4, Photo5, Photo6, 
					PhotosId, CacheTicket);
				list.add(infoCollect);	
			}
			cursor.close();
			db.close();
		}
		return list;
	}
}
