/*
 * Caches feedback drafts in the FeedbackUpdate table, with OpenId and VisitPlanId together
 * identifying a row. add removes any row for that pair through isExistedThisItem and deleteItem
 * and then inserts the description, photo paths, photo ids and cache ticket. getInfo reads every
 * row for one OpenId back as FeedBackUpdateModel objects, and clearFeedbackTable empties the
 * table. Every insert, query and delete opens its own handle from SfaDatabaseHelper and closes it
 * before returning.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.FeedBackUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

public class FeedbackUpdateDao {
	SfaDatabaseHelper dbOpenHelper;
	Context context;

	public FeedbackUpdateDao(Context context) {
		this.context = context;
		dbOpenHelper = new SfaDatabaseHelper(context);
	}
	public void clearFeedbackTable(){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("DELETE FROM FeedbackUpdate;");
	}
	
	/**
	 * The PhotosPaths argument is written to the column PhotoPaths. getInfo reads the same column
	 * name, so both sides must change together.
	 */
	public void add(String OpenId,String Description, String VisitPlanId,String PhotosPaths,
			String PhotosId,String CacheTicket){
		Log.e("FeedbackUpdateDao","add() is running....");
		if(isExistedThisItem(OpenId, VisitPlanId)){
			Log.e("FeedbackUpdateDao", "存在相同条目");
			deleteItem(OpenId, VisitPlanId);
		}
		
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(db.isOpen()){
			ContentValues values = new ContentValues();
			values.put("OpenId",OpenId);
			values.put("Description", Description);
			values.put("VisitPlanId", VisitPlanId);
			values.put("PhotoPaths", PhotosPaths);
			values.put("PhotosId", PhotosId);
			values.put("CacheTicket", CacheTicket);
			db.insert("FeedbackUpdate",null,values);
			db.close();
			Util.toastMsg("数据缓存成功！");
		}
	}
	
	/**
	 * Returns true when one or more rows match both OpenId and VisitPlanId, and false when none
	 * match or when the handle is not open.
	 */
	public boolean isExistedThisItem(String OpenId,String PlanId){
		boolean isExisted = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		if(db.isOpen()){
			Cursor cursor= db.query("FeedbackUpdate", null,
					"OpenId = ? and VisitPlanId = ? ", new String[]{OpenId,PlanId}, null,null, null);
			isExisted = cursor.moveToFirst();
			cursor.close();
			db.close();
		}
		return isExisted;		
	}
	
	public void deleteItem(String OpenId,String PlanId){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(db.isOpen()){
			db.delete("FeedbackUpdate","OpenId = ? and VisitPlanId = ? ", new String[]{OpenId,PlanId});
			db.close();
		}
	}
	//读取缓存数据
	public List<FeedBackUpdateModel> getInfo(String Account){
		// Returns null when the handle is not open, and an empty list when the account has no
		// cached rows.
		List<FeedBackUpdateModel> list = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		if(db.isOpen()){
			list = new ArrayList<FeedBackUpdateModel>();
			Cursor cursor = db.query("FeedbackUpdate", null,
				"OpenId = ?", new String[]{Account}, null, null, null);
			while(cursor.moveToNext()){
				// OpenId is not read back. The model receives the other five columns in the order
				// Description, VisitPlanId, PhotosPaths, PhotosId, CacheTicket, which must match
				// its constructor.
				String Description = cursor.getString(cursor.getColumnIndex("Description"));
				String VisitPlanId = cursor.getString(cursor.getColumnIndex("VisitPlanId"));
				String PhotosPaths = cursor.getString(cursor.getColumnIndex("PhotoPaths"));
				String PhotosId = cursor.getString(cursor.getColumnIndex("PhotosId"));
				String CacheTicket = cursor.getString(cursor.getColumnIndex("CacheTicket"));
				FeedBackUpdateModel feedback = new FeedBackUpdateModel(Description, VisitPlanId, 
					PhotosPaths, PhotosId, CacheTicket);
				list.add(feedback);	
			}
			cursor.close();
			db.close();
		}
		return list;
	}
}
