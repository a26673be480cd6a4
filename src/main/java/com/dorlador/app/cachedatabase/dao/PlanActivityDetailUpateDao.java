/*
 * Caches planned-activity detail entries in the PlanActivityDetail table. OpenId and
 * StorePlanActivityId identify a row. Each row carries an options string and four photo groups
 * (TG, gift, cargo and POP), each stored as a photos value plus a photos-id value, together with a
 * cache ticket. add deletes any existing row for the pair before inserting. getData reads every
 * row for one OpenId back as PlanActivityDetailUpdateModel objects, and
 * clearPlanActivityDetailTable empties the table.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.PlanActivityDetailUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

public class PlanActivityDetailUpateDao {
	SfaDatabaseHelper dbOpenHelper;
	Context context;
	
	public PlanActivityDetailUpateDao(Context context) {
		this.context = context;
		dbOpenHelper = new SfaDatabaseHelper(context);
	}
	public void clearPlanActivityDetailTable(){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("DELETE FROM PlanActivityDetail;");
	}
	
	/**
	 * Only OpenId and StorePlanActivityId decide replacement. Resaving the same store activity
	 * with new options or photos deletes the old row and inserts a new one.
	 */
	public void add(String OpenId,String StorePlanActivityId, String PlanActivityOptionsString,String TgPhotos,
			String TgPhotosId,String GiftPhotos,String GiftPhotosId,String CargoPhotos,String CargoPhotosId,
			String PopPhotos,String PopPhotosId,String CacheTicket){
		Log.e("PlanActivityDetail","add() is running....");
		if(isExistedThisItem(OpenId, StorePlanActivityId)){
			Log.e("SecondaryDao", "存在相同条目");
			deleteItem(OpenId, StorePlanActivityId);
		}
		
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(db.isOpen()){
			ContentValues values = new ContentValues();
			values.put("OpenId",OpenId);
			values.put("StorePlanActivityId", StorePlanActivityId);
			values.put("PlanActivityOptionsString", PlanActivityOptionsString);
			// The mixed-case arguments TgPhotos and PopPhotos map to the upper-case columns
			// TGPhotos and POPPhotos. getData reads those same upper-case names.
			values.put("TGPhotos", TgPhotos);
			values.put("TGPhotosId", TgPhotosId);
			values.put("GiftPhotos", GiftPhotos);
			values.put("GiftPhotosId", GiftPhotosId);
			values.put("CargoPhotos", CargoPhotos);
			values.put("CargoPhotosId", CargoPhotosId);
			values.put("POPPhotos", PopPhotos);
			values.put("POPPhotosId", PopPhotosId);
			values.put("CacheTicket", CacheTicket);
			db.insert("PlanActivityDetail",null,values);
			db.close();
			Util.toastMsg("数据缓存成功！");
		}
	}
	
	/**
	 * Returns true when at least one row matches both columns, and false when none match or the
	 * handle is not open.
	 */
	public boolean isExistedThisItem(String OpenId,String StorePlanActId){
		boolean isExisted = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		if(db.isOpen()){
			Cursor cursor= db.query("PlanActivityDetail", null,
					"OpenId =? and StorePlanActivityId =? ", new String[]{OpenId,StorePlanActId}, null,null, null);
			isExisted = cursor.moveToFirst();
			cursor.close();
			db.close();
		}
		return isExisted;		
	}
	
	public void deleteItem(String OpenId,String StorePlanActId){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(db.isOpen()){
			db.delete("PlanActivityDetail","OpenId =? and StorePlanActivityId = ? ", new String[]{OpenId,StorePlanActId});
			db.close();
		}
		// This line is logged whether or not a row was deleted.
		Log.e("PlanActivity","delete a item..." );
	}
	//读取缓存数据
	public List<PlanActivityDetailUpdateModel> getData(String Account){
		// Returns null when the handle is not open, and an empty list when the account has no
		// rows.
		List<PlanActivityDetailUpdateModel> list = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		if(db.isOpen()){
			list = new ArrayList<PlanActivityDetailUpdateModel>();
			Cursor cursor = db.query("PlanActivityDetail", null,
				"OpenId = ?", new String[]{Account}, null, null, null);
			while(cursor.moveToNext()){
				String StorePlanActivityId = cursor.getString(cursor.getColumnIndex("StorePlanActivityId"));
				// The PlanActivityOptionsString column is passed to the model second, as
				// OptionResult, right after StorePlanActivityId. The remaining arguments follow
				// the TG, gift, cargo and POP order, with each photos value followed by its id.
				String OptionResult = cursor.getString(cursor.getColumnIndex("PlanActivityOptionsString"));
				String TGPhotos = cursor.getString(cursor.getColumnIndex("TGPhotos"));
				String TGPhotosId = cursor.getString(cursor.getColumnIndex("TGPhotosId"));
				String GiftPhotos = cursor.getString(cursor.getColumnIndex("GiftPhotos"));
				String GiftPhotosId = cursor.getString(cursor.getColumnIndex("GiftPhotosId"));
				String CargoPhotos = cursor.getString(cursor.getColumnIndex("CargoPhotos"));
				String CargoPhotosId = cursor.getString(cursor.getColumnIndex("CargoPhotosId"));
				String PopPhotos = cursor.getString(cursor.getColumnIndex("POPPhotos"));
				String PopPhotosId = cursor.getString(cursor.getColumnIndex("POPPhotosId"));
				String CacheTicket = cursor.getString(cursor.getColumnIndex("CacheTicket"));
				PlanActivityDetailUpdateModel planActivityDetail = new PlanActivityDetailUpdateModel(StorePlanActivityId, 
						OptionResult, TGPhotos, TGPhotosId, GiftPhotos, GiftPhotosId, CargoPhotos, 
						CargoPhotosId, PopPhotos, PopPhotosId, CacheTicket);
				list.add(planActivityDetail);	
			}
			cursor.close();
			db.close();
		}
		return list;
	}
}
