/*
 * Caches promoter survey records in the table StorePromoterUpdate, keyed by OpenId, StoreId and
 * CategoryNo. Each row holds a promoter text, a photo-id text, six photo slots and a cache ticket.
 * add removes any row with the same key through isExistedThisItem and deleteItem before inserting,
 * so each save replaces the last. getInfo lists every row of one OpenId as
 * StorePromoterUpdateModel objects. Each method takes a fresh handle from the helper and closes it
 * itself. clearPromoterTable wipes the rows of all users.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.StorePromoterUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

public class StorePromoterUpdateDao
{

	private SfaDatabaseHelper dbOpenHelper;
	private Context context;
	/**
	 * Used by add's duplicate log only; deleteItem logs under its own tag.
	 */
	private static final String TAG="StorePromoterUpdateDao";
	public StorePromoterUpdateDao(Context context)
	{
		super();
		this.context = context;
		dbOpenHelper=new SfaDatabaseHelper(context);
	}
	
	/**
	 * No WHERE clause, so records of every OpenId are removed.
	 */
	public void clearPromoterTable(){
		SQLiteDatabase db=dbOpenHelper.getWritableDatabase();
		db.execSQL("DELETE FROM StorePromoterUpdate;");
	}
	
	/**
	 * 添加模型到表
	 * @param openId
	 * @param taskPlanId
	 * @param storeId
	 * @param categoryNo
	 * @param StorePromotersString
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
			String categoryNo, String StorePromotersString, String photosId,
			String photos1, String photos2, String photos3, String photos4,
			String photos5, String photos6, String cacheTicket){
		// The same three-column key as the other survey tables: TaskPlanId is stored but not
		// matched, so a later save for the same store and category replaces the row even under
		// another task plan.
		if(isExistedThisItem(openId, storeId, categoryNo)){
			Log.e(TAG, "存在重复记录...");
			deleteItem(openId, storeId, categoryNo);
		}
		SQLiteDatabase sqLiteDatabase=dbOpenHelper.getWritableDatabase();
		if(sqLiteDatabase.isOpen()){
			// ContentValues maps column names to values, so the order of the puts below has no
			// effect on the stored row.
			ContentValues contentValues=new ContentValues();
			contentValues.put("OpenId", openId);
			contentValues.put("TaskPlanId", taskPlanId);
			contentValues.put("CategoryNo", categoryNo);
			contentValues.put("StorePromotersString", StorePromotersString);
			contentValues.put("PhotosId", photosId);
			contentValues.put("StoreId", storeId);
			
			// Six fixed slots; a slot passed as null is stored as SQL NULL and comes back as null
			// from getInfo.
			contentValues.put("Photos1", photos1);
			contentValues.put("Photos2", photos2);
			contentValues.put("Photos3", photos3);
			contentValues.put("Photos4", photos4);
			contentValues.put("Photos5", photos5);
			contentValues.put("Photos6", photos6);
			contentValues.put("CacheTicket", cacheTicket);
			
			sqLiteDatabase.insert("StorePromoterUpdate", null, contentValues);
			sqLiteDatabase.close();
			Util.toastMsg("数据缓存成功！");
		}
	}

	/**
	 * 得到所有记录信息
	 * @param openId
	 * @return
	 */
	public List<StorePromoterUpdateModel> getInfo(String openId){
		SQLiteDatabase sqLiteDatabase=dbOpenHelper.getReadableDatabase();
		// Stays null when the handle is not open. Otherwise a list is returned, empty when the
		// user has no rows, so callers must check both cases.
		List<StorePromoterUpdateModel> list=null;
		if(sqLiteDatabase.isOpen()){
			Cursor cursor=sqLiteDatabase.query("StorePromoterUpdate", null, 
					"OpenId = ?", new String[]{openId}, null, null, null);
			list=new ArrayList<StorePromoterUpdateModel>();
			while(cursor.moveToNext()){
				// OpenId is used only to filter and is not read back.
				String taskPlanId=cursor.getString(cursor.getColumnIndex("TaskPlanId"));
				String storeId=cursor.getString(cursor.getColumnIndex("StoreId"));
				String categoryNo=cursor.getString(cursor.getColumnIndex("CategoryNo"));
				String promotersString=cursor.getString(cursor.getColumnIndex("StorePromotersString"));
				String photosId=cursor.getString(cursor.getColumnIndex("PhotosId"));				
				
				String photos1=cursor.getString(cursor.getColumnIndex("Photos1"));
				String photos2=cursor.getString(cursor.getColumnIndex("Photos2"));
				String photos3=cursor.getString(cursor.getColumnIndex("Photos3"));
				String photos4=cursor.getString(cursor.getColumnIndex("Photos4"));				
				String photos5=cursor.getString(cursor.getColumnIndex("Photos5"));
				String photos6=cursor.getString(cursor.getColumnIndex("Photos6"));
				
				String cacheTicket=cursor.getString(cursor.getColumnIndex("CacheTicket"));
				
				// Arguments follow add's order minus OpenId: key fields, promoter text, photo ids,
				// six photos, then the ticket; a change to either side must keep the two in step.
				StorePromoterUpdateModel storePromoterUpdateModel=new StorePromoterUpdateModel(taskPlanId, storeId, categoryNo, promotersString, photosId, photos1, photos2,
						photos3, photos4, photos5, photos6, cacheTicket);
				
				list.add(storePromoterUpdateModel);
			}
			cursor.close();
			sqLiteDatabase.close();
		}
		return list;
	}
	
	/**
	 * 是否存在重复记录
	 * @param openId
	 * @param storeId
	 * @param categoryNo
	 * @return
	 */
	public boolean isExistedThisItem(String openId, String storeId,
			String categoryNo)
	{
		SQLiteDatabase sqLiteDatabase = dbOpenHelper.getReadableDatabase();
		boolean isExisted = false;
		if (sqLiteDatabase.isOpen())
		{
			// True when at least one row matches; false when none does or the handle is not open.
			// In that last case add skips the delete and inserts anyway.
			Cursor c = sqLiteDatabase.query(
					"StorePromoterUpdate", null,
					"OpenId =? and StoreId =? and CategoryNo = ?", new String[]
					{ openId, storeId, categoryNo }, null, null, null);
			isExisted = c.moveToFirst();
			c.close();
			sqLiteDatabase.close();
		}
		return isExisted;
	}

	/**
	 * 删除指定记录
	 * @param openId
	 * @param storeId
	 * @param categoryNo
	 */
	public void deleteItem(String openId, String storeId, String categoryNo)
	{
		SQLiteDatabase sqLiteDatabase=dbOpenHelper.getWritableDatabase();
		if(sqLiteDatabase.isOpen()){
			// Deletes all rows with the key; the log below is written only when this branch ran.
			sqLiteDatabase.delete("StorePromoterUpdate", 
					"OpenId =? and StoreId = ? and CategoryNo = ?", 
					new String[]{openId, storeId, categoryNo});
			sqLiteDatabase.close();
			Log.e("++++", "删除重复记录....");
		}
	}
	
	
}
