/*
 * Keeps account and password pairs in the table userinfo, one row per account. add deletes an
 * existing row for the account before inserting, so a second call for the same account replaces
 * the stored password. getUserAccounts returns every row as a UserModel. Each method opens and
 * closes its own handle from the helper.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.cachedatabase.model.UserModel;

import java.util.ArrayList;

public class UserInfoDao {
	private SfaDatabaseHelper dbOpenHelper;

	public UserInfoDao(Context context) {
		dbOpenHelper = new SfaDatabaseHelper(context);
	}

	public void add(String account, String password) {
		// The check and the delete each close their handle before the insert takes a new one.
		if (isExistedThisItem(account)) {
			deleteItem(account);
		}
		SQLiteDatabase sqLiteDatabase = dbOpenHelper.getWritableDatabase();
		if (sqLiteDatabase.isOpen()) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("account", account);
			contentValues.put("password", password);
			sqLiteDatabase
					.insert("userinfo", null, contentValues);
			sqLiteDatabase.close();
		}
	}

	/**
	 * Returns null when the handle is not open or the cursor is null. Otherwise it returns a list,
	 * empty when the table has no rows; with no ORDER BY, row order is whatever SQLite yields.
	 */
	public ArrayList<UserModel> getUserAccounts() {
		SQLiteDatabase sqLiteDatabase = dbOpenHelper.getReadableDatabase();
		if (sqLiteDatabase.isOpen()) {
			Cursor cursor = sqLiteDatabase.query("userinfo", null,
					null, null, null, null, null);
			if (cursor != null) {
				ArrayList<UserModel> userModels = new ArrayList<UserModel>();
				while (cursor.moveToNext()) {
					String cursor_account = cursor.getString(cursor
							.getColumnIndex("account"));
					String cursor_password = cursor.getString(cursor
							.getColumnIndex("password"));
					UserModel userModel = new UserModel(cursor_account,
							cursor_password);
					userModels.add(userModel);
				}
				cursor.close();
				sqLiteDatabase.close();
				return userModels;
			}
			else {
				return null;
			}
		}
		return null;
	}

	/**
	 * True when at least one row has this account; false when none has or the handle is not open.
	 */
	public boolean isExistedThisItem(String account) {
		SQLiteDatabase sqLiteDatabase = dbOpenHelper.getReadableDatabase();
		boolean isExisted = false;
		if (sqLiteDatabase.isOpen()) {
			Cursor cursor = sqLiteDatabase.query("userinfo", null,
					"account =? ", new String[] { account }, null,
					null, null);
			isExisted = cursor.moveToFirst();
			cursor.close();
			sqLiteDatabase.close();
		}
		return isExisted;
	}

	public void deleteItem(String account) {
		SQLiteDatabase sqLiteDatabase = dbOpenHelper.getWritableDatabase();
		if (sqLiteDatabase.isOpen()) {
			Log.i("UserInfoDao", "删除一条记录");
			// Removes every row for the account, so any earlier duplicates go as well.
			sqLiteDatabase.delete("userinfo",
					"account =? ", new String[] { account });
			sqLiteDatabase.close();
		}
	}
}
