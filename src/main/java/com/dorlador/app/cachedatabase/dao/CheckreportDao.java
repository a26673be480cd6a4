/*
 * Caches check-report submissions in the CheckreportTable SQLite table through SfaDatabaseHelper,
 * with account, store id and task plan id identifying each row. add first asks isExistedThisItem
 * whether that key is present and, if so, calls deleteItem, then inserts the new
 * FeedBackDetailString, so a resubmission replaces the earlier one instead of adding beside it.
 * getInfo turns every row for one account into a CheckreportUpdateModel, and clearcheckreport
 * deletes every row in the table. The existence check, the delete, the insert and each read open
 * their own handle from the helper and close it before returning.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.CheckreportUpdateModel;

import java.util.ArrayList;

import zilla.libcore.util.Util;

public class CheckreportDao {

	SfaDatabaseHelper dbOpenHelper;
	Context context;
	
	public CheckreportDao(Context context) {
		this.context = context;
		dbOpenHelper = new SfaDatabaseHelper(context);		
	}
	
	public void clearcheckreport(){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("DELETE FROM CheckreportTable;");
	}
	
	/**
	 * The existence check, the delete and the insert each open and close a separate handle, so
	 * they run as three independent database steps rather than one.
	 */
	public void add(String account,String storeId,String taskPlanId,String feedBackDetailString){
		if(isExistedThisItem(account, storeId, taskPlanId)){
			deleteItem(account, storeId, taskPlanId);
		}
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(db.isOpen()){
			ContentValues values = new ContentValues();
			values.put("Account", account);
			values.put("StoreId",storeId);
			values.put("TaskPlanId", taskPlanId);
			values.put("FeedBackDetailString",feedBackDetailString);
			db.insert("CheckreportTable", null, values);
			db.close();
			Log.e("Feedstring",feedBackDetailString);
			// The toast is reached only inside the isOpen branch, after the handle has already
			// been closed.
			Util.toastMsg("缓存成功");
		}
	}
	public void deleteItem(String account,String storeId,String taskPlanId){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(db.isOpen()){
			db.delete("CheckreportTable","Account = ? and StoreId = ? and TaskPlanId = ? "
					, new String[]{account,storeId,taskPlanId});
			db.close();
		}
	}
	/**
	 * Returns true when at least one row matches all three key columns, because moveToFirst is
	 * false on an empty cursor. It also returns false when the handle reports it is not open.
	 */
	private boolean isExistedThisItem(String account,String storeId,String taskPlanId){
		boolean isExisted = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		if(db.isOpen()){
			Cursor cursor =db.query("CheckreportTable", null, 
					"Account = ? and StoreId = ?and TaskPlanId = ? ", new String[]{account,storeId,taskPlanId}, null, null, null);
			isExisted = cursor.moveToFirst();
			cursor.close();
			db.close();
		}
		return isExisted;		
	}
	//读取缓存数据
	public ArrayList<CheckreportUpdateModel> getInfo(String Account){
		// The list is created up front, so this method returns an empty list, never null, both
		// when no rows match and when the database is not open.
		ArrayList<CheckreportUpdateModel> checkreport = new ArrayList<CheckreportUpdateModel>();
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		if(db.isOpen()){
			Cursor cursor = db.query("CheckreportTable", null,
				"Account= ? ", new String[]{Account}, null, null, null);
			while(cursor.moveToNext()){
				// Columns are looked up by name on every row, so these names must match the ones
				// written in add. The account itself is not copied into the model.
				String StoreId = cursor.getString(cursor.getColumnIndex("StoreId"));
				String TaskPlanId = cursor.getString(cursor.getColumnIndex("TaskPlanId"));
				String FeedBackDetailString = cursor.getString(cursor.getColumnIndex("FeedBackDetailString"));
				checkreport.add(new CheckreportUpdateModel(StoreId,TaskPlanId,FeedBackDetailString));
				Log.e("getdate",Account+","+StoreId+TaskPlanId+FeedBackDetailString);
			}
			cursor.close();
			db.close();
		}
		return checkreport;
	}
}
