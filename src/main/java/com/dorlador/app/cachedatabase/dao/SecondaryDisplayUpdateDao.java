/*
 * Caches secondary-display survey records in the SQLite table SecondDisUpdate, one row per OpenId,
 * StoreId and CategoryNo. add first calls isExistedThisItem and, on a match, deleteItem before it
 * inserts, so saving again for the same key replaces the old row instead of adding a second one.
 * getSecondaryDisplayData reads every row of one OpenId back into SecondaryDisplayUpdateModel
 * objects. Each data method takes its own handle from the helper and closes it before returning,
 * so no call order is needed. clearSecondaryDisplayTable empties the table for all users.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.SecondaryDisplayUpdateModel;

import java.util.ArrayList;
import java.util.List;

import zilla.libcore.util.Util;

public class SecondaryDisplayUpdateDao
{
	/**
	 * Built once per DAO from the given context; each method asks it for a fresh readable or
	 * writable handle instead of keeping one open.
	 */
	SfaDatabaseHelper dbOpenHelper;
	Context context;

	public SecondaryDisplayUpdateDao(Context context)
	{
		this.context = context;
		dbOpenHelper = new SfaDatabaseHelper(context);

	}

	/**
	 * No WHERE clause, so rows of every OpenId are removed, not only the current user's.
	 */
	public void clearSecondaryDisplayTable()
	{
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("DELETE FROM SecondDisUpdate;");
	}

	/**
	 * 添加模型到数据表
	 * 
	 * @param openId
	 * @param taskPlanId
	 * @param storeId
	 * @param categoryNo
	 * @param storeImageTG
	 * @param storeOrdinaryTG
	 * @param storePromotion
	 * @param storePackage
	 * @param storeOthers
	 * @param storeEndShelf
	 * @param myStoreImageTG
	 * @param myStoreOrdinaryTG
	 * @param myStorePromotion
	 * @param myStorePackage
	 * @param myStoreOthers
	 * @param myStoreEndShelf
	 * @param imageTGPhotosId
	 * @param ordinaryTGPhotosId
	 * @param endShelfPhotosId
	 * @param promotionPhotosId
	 * @param packagePhotosId
	 * @param othersPhotosId
	 * @param imageTGPhotos
	 * @param ordinaryTGPhotos
	 * @param endShelfPhotos
	 * @param promotionPhotos
	 * @param packagePhotos
	 * @param othersPhotos
	 * @param cacheTicket
	 */
	public void add(String openId, String taskPlanId, String storeId,
			String categoryNo, String storeImageTG, String storeOrdinaryTG,
			String storePromotion, String storePackage, String storeOthers,
			String storeEndShelf, String myStoreImageTG,
			String myStoreOrdinaryTG, String myStorePromotion,
			String myStorePackage, String myStoreOthers,
			String myStoreEndShelf, String imageTGPhotosId,
			String ordinaryTGPhotosId, String endShelfPhotosId,
			String promotionPhotosId, String packagePhotosId,
			String othersPhotosId, String imageTGPhotos,
			String ordinaryTGPhotos, String endShelfPhotos,
			String promotionPhotos, String packagePhotos, String othersPhotos,
			String cacheTicket)
	{

		// The key is OpenId, StoreId and CategoryNo only; TaskPlanId and CacheTicket are not
		// matched, so a save for the same store and category under another task plan still
		// replaces the earlier row. The check and the delete each open and close their own handle
		// before the insert below.
		if (isExistedThisItem(openId, storeId, categoryNo))
		{
			Log.e("SecondaryDao", "存在相同条目");
			deleteItem(openId, storeId, categoryNo);
		}
		Log.i("SecondaryDisplayDao", "storeImageTG=" + storeImageTG
				+ "myStoreOrdinaryTG=" + myStoreOrdinaryTG);
		// Taken only after the check and delete, because those calls closed their handles; if the
		// helper gives no open database, nothing is written and no message appears.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if (db.isOpen())
		{
			// The six store and six my-store measures are stored as the strings passed in.
			// getSecondaryDisplayData reads those columns with getFloat, so they need numeric
			// text: "12.5" comes back as 12.5f.
			ContentValues values = new ContentValues();
			values.put("OpenId", openId);
			values.put("TaskPlanId", taskPlanId);
			values.put("StoreId", storeId);
			values.put("CategoryNo", categoryNo);
			values.put("StoreImageTG",
					storeImageTG);
			values.put("StoreOrdinaryTG",
					storeOrdinaryTG);
			values.put("StorePromotion",
					storePromotion);
			values.put("StorePackage",
					storePackage);
			values.put("StoreOthers",
					storeOthers);
			values.put("StoreEndShelf",
					storeEndShelf);
			values.put("MyStoreImageTG",
					myStoreImageTG);
			values.put("MyStoreOrdinaryTG",
					myStoreOrdinaryTG);
			values.put("MyStorePromotion",
					myStorePromotion);
			values.put("MyStorePackage",
					myStorePackage);
			values.put("MyStoreOthers",
					myStoreOthers);
			values.put("MyStoreEndShelf",
					myStoreEndShelf);
			values.put("ImageTGPhotos",
					imageTGPhotos);
			values.put("OrdinaryTGPhotos",
					ordinaryTGPhotos);
			values.put("EndShelfPhotos",
					endShelfPhotos);
			values.put("PromotionPhotos",
					promotionPhotos);
			values.put("PackagePhotos",
					packagePhotos);
			values.put("OthersPhotos",
					othersPhotos);
			// Photo id columns are kept apart from the photo columns; getSecondaryDisplayData
			// hands both groups to the model, ids first, then photos.
			values.put("ImageTGPhotosId",
					imageTGPhotosId);
			values.put("OrdinaryTGPhotosId",
					ordinaryTGPhotosId);
			values.put("EndShelfPhotosId",
					endShelfPhotosId);
			values.put("PromotionPhotosId",
					promotionPhotosId);
			values.put("PackagePhotosId",
					packagePhotosId);
			values.put("OthersPhotosId",
					othersPhotosId);

			values.put("CacheTicket",
					cacheTicket);
			db.insert("SecondDisUpdate", null, values);
			db.close();
			// Runs only inside the open-handle branch, after the insert call; the Chinese text
			// reports that the data was cached.
			Util.toastMsg("数据缓存成功！");
		}
	}

	/**
	 * 是否存在重复条目
	 * 
	 * @param openId
	 * @param storeId
	 * @param categoryNo
	 * @return
	 */
	public boolean isExistedThisItem(String openId, String storeId,
			String categoryNo)
	{
		// Returns true when at least one row matches all three values, since moveToFirst is false
		// on an empty cursor. It also returns false when the handle is not open, and add then
		// skips the delete. Values are bound as selection arguments, so quotes in them need no
		// escaping.
		SQLiteDatabase sqLiteDatabase = dbOpenHelper.getReadableDatabase();
		boolean isExisted = false;
		if (sqLiteDatabase.isOpen())
		{
			Cursor c = sqLiteDatabase.query(
					"SecondDisUpdate", null,
					"OpenId =? and StoreId =? and CategoryNo = ?", new String[]
					{ openId, storeId, categoryNo }, null, null, null);
			isExisted = c.moveToFirst();
			c.close();
			sqLiteDatabase.close();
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
		// Removes every row with the three-part key, so any duplicates all go in one call.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if (db.isOpen())
		{
			db.delete("SecondDisUpdate",
					"OpenId =? and StoreId = ? and CategoryNo = ?", new String[]
					{ openId, storeId, categoryNo });
			db.close();
		}
		// Logged whether or not the delete branch ran.
		Log.e("SecondaryDao", "delete a item...");
	}
	/**
	 * 获取表中信息
	 * @param openId
	 * @return
	 */
	public List<SecondaryDisplayUpdateModel> getSecondaryDisplayData(
			String openId)
	{

		// Returns null when the handle is not open. Otherwise it returns a list, empty when the
		// user has no rows. With no ORDER BY, rows come in whatever order SQLite yields them, so
		// callers must handle null, empty and any order.
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		List<SecondaryDisplayUpdateModel> list = null;
		if (db.isOpen())
		{
			Cursor cursor = db.query("SecondDisUpdate",
					null, "OpenId = ?",
					new String[]
					{ openId }, null, null, null);
			list = new ArrayList<SecondaryDisplayUpdateModel>();
			while (cursor.moveToNext())
			{
				// OpenId serves only as the filter; it is not read back into the model.
				String taskplanId = cursor
						.getString(cursor
								.getColumnIndex("TaskPlanId"));
				String storeId = cursor
						.getString(cursor
								.getColumnIndex("StoreId"));
				String categoryNo = cursor
						.getString(cursor
								.getColumnIndex("CategoryNo"));
				String imageTGPhotos = cursor
						.getString(cursor
								.getColumnIndex("ImageTGPhotos"));
				String ordinaryTGPhotos = cursor
						.getString(cursor
								.getColumnIndex("OrdinaryTGPhotos"));
				String endShelfPhotos = cursor
						.getString(cursor
								.getColumnIndex("EndShelfPhotos"));
				String promotionPhotos = cursor
						.getString(cursor
								.getColumnIndex("PromotionPhotos"));
				String packagePhotos = cursor
						.getString(cursor
								.getColumnIndex("PackagePhotos"));
				String otherPhotos = cursor
						.getString(cursor
								.getColumnIndex("OthersPhotos"));
				String imageTGPhotosId = cursor
						.getString(cursor
								.getColumnIndex("ImageTGPhotosId"));
				String ordinaryTGPhotosId = cursor
						.getString(cursor
								.getColumnIndex("OrdinaryTGPhotosId"));
				String endShelfPhotosId = cursor
						.getString(cursor
								.getColumnIndex("EndShelfPhotosId"));
				String promotionPhotosId = cursor
						.getString(cursor
								.getColumnIndex("PromotionPhotosId"));
				String packagePhotosId = cursor
						.getString(cursor
								.getColumnIndex("PackagePhotosId"));
				String othersPhotosId = cursor
						.getString(cursor
								.getColumnIndex("OthersPhotosId"));

				// getFloat converts the stored text; a row saved with "3" yields 3.0f here.
				float STORE_IMAGETG = cursor
						.getFloat(cursor
								.getColumnIndex("StoreImageTG"));
				float STORE_ORDINARYTG = cursor
						.getFloat(cursor
								.getColumnIndex("StoreOrdinaryTG"));
				float STORE_PROMOTION = cursor
						.getFloat(cursor
								.getColumnIndex("StorePromotion"));
				float STORE_PACKAGE = cursor
						.getFloat(cursor
								.getColumnIndex("StorePackage"));
				float STORE_OTHERS = cursor
						.getFloat(cursor
								.getColumnIndex("StoreOthers"));
				float STORE_ENDSHELF = cursor
						.getFloat(cursor
								.getColumnIndex("StoreEndShelf"));

				float MYSTORE_IMAGETG = cursor
						.getFloat(cursor
								.getColumnIndex("MyStoreImageTG"));
				float MYSTORE_ORDINARYTG = cursor
						.getFloat(cursor
								.getColumnIndex("MyStoreOrdinaryTG"));
				float MYSTORE_PROMOTION = cursor
						.getFloat(cursor
								.getColumnIndex("MyStorePromotion"));
				float MYSTORE_PACKAGE = cursor
						.getFloat(cursor
								.getColumnIndex("MyStorePackage"));
				float MYSTORE_OTHERS = cursor
						.getFloat(cursor
								.getColumnIndex("MyStoreOthers"));
				float MYSTORE_ENDSHELF = cursor
						.getFloat(cursor
								.getColumnIndex("MyStoreEndShelf"));
				String cacheTicket = cursor
						.getString(cursor
								.getColumnIndex("CacheTicket"));
				// Arguments follow add's parameter order without OpenId. The measure groups end
				// with EndShelf, while the id and photo groups put EndShelf third, so both orders
				// must be kept in step with the model constructor.
				SecondaryDisplayUpdateModel secondaryDisplayUpdateModel = new SecondaryDisplayUpdateModel(
						taskplanId, storeId, categoryNo, STORE_IMAGETG,
						STORE_ORDINARYTG, STORE_PROMOTION, STORE_PACKAGE,
						STORE_OTHERS, STORE_ENDSHELF, MYSTORE_IMAGETG,
						MYSTORE_ORDINARYTG, MYSTORE_PROMOTION, MYSTORE_PACKAGE,
						MYSTORE_OTHERS, MYSTORE_ENDSHELF, imageTGPhotosId,
						ordinaryTGPhotosId, endShelfPhotosId,
						promotionPhotosId, packagePhotosId, othersPhotosId,
						imageTGPhotos, ordinaryTGPhotos, endShelfPhotos,
						promotionPhotos, packagePhotos, otherPhotos,
						cacheTicket);
				list.add(secondaryDisplayUpdateModel);
			}
			cursor.close();
			db.close();
		}
		return list;
	}

}
