/*
 * Stores and reads city rows made of a city id, city name and province id in CityTable through
 * SfaDatabaseHelper. addCity inserts one row without checking for duplicates, so adding the same
 * city twice leaves two rows. getCities reads the whole table back as CityModel objects, and
 * clearCityTable empties the table.
 */
package com.dorlador.app.cachedatabase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorlador.app.cachedatabase.helper.SfaDatabaseHelper;
import com.dorlador.app.module.model.CityModel;

import java.util.ArrayList;
import java.util.List;

public class CityDao {
	private SfaDatabaseHelper dbOpenHelper;
	private Context context;
	public CityDao(Context context) {
		dbOpenHelper = new SfaDatabaseHelper(context);
		this.context = context;
	}
	
	public void clearCityTable(){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("DELETE FROM CityTable;");
	}
	
	public void addCity(String cityId, String cityName, String provinceId){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		if(db.isOpen()){
			ContentValues values = new ContentValues();
			values.put("CityId", cityId);
			values.put("CityName", cityName);
			values.put("ProvinceId", provinceId);
			db.insert("CityTable", null, values);
			db.close();
			Log.i("CityDao", "add 一条数据。。");
		}
	}
	
	public List<CityModel> getCities(){
		Log.i("CityDao", "去数据库去数据。。");
		// Stays null if the handle is not open, so callers must allow for null as well as for an
		// empty list when the table has no rows.
		List<CityModel> list = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		if(db.isOpen()){
			list = new ArrayList<CityModel>();
			// No selection and no ORDER BY, so every row is returned in whatever order SQLite
			// yields.
			Cursor cursor = db.query("CityTable", null, null, null, null, null, null);
			while(cursor.moveToNext()){
				String cityId = cursor.getString(cursor.getColumnIndex("CityId"));
				String cityName = cursor.getString(cursor.getColumnIndex("CityName"));
				String provinceId = cursor.getString(cursor.getColumnIndex("ProvinceId"));
				CityModel city = new CityModel(cityId, cityName, provinceId);
				list.add(city);
			}
			cursor.close();
			db.close();
		}
		return list;
	}
}
