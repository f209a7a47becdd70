package com.evlenex.preinsp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evlenex.preinsp.model.DBUserDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the bajajeasypay database. It holds userinfo (key_id primary key, value, value1) and
 * genutilsdata, which DBTableData reads and writes through this helper.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 2;

	// Database Name
	private static final String DATABASE_NAME = "bajajeasypay";

	// User info table name
	private static final String TABLE_USERINFO = "userinfo";

	// User info table column names
	private static final String KEY_ID = "key_id";
	private static final String KEY_VALUE = "value";
	private static final String KEY_VALUE1 = "value1";

	public DatabaseHandler(Context con) {
		super(con, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_TABLE_UserInFO = "CREATE TABLE IF NOT EXISTS " + TABLE_USERINFO + "(" + KEY_ID + " TEXT PRIMARY KEY," + KEY_VALUE + " TEXT "
				+ "," + KEY_VALUE1 + " TEXT)";
		db.execSQL(CREATE_TABLE_UserInFO);

		// The composite key (keyId, srNo) lets one keyId hold many rows, one per srNo. There is no
		// IF NOT EXISTS here, so this only runs on a fresh database or after onUpgrade drops the
		// table.
		String table_GenUtilsData = "CREATE TABLE genutilsdata" + "(" + "keyId" + " TEXT NOT NULL" + "," + "srNo" + " INTEGER NOT NULL" + ","
				+ "keyName" + " TEXT " + "," + "keyValue" + " TEXT" + "," + "checkedStatus" + " TEXT " + "," + "PRIMARY KEY (keyId,srNo))";
		db.execSQL(table_GenUtilsData);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERINFO);
		// Upgrading drops both tables, so all stored rows are discarded.
		db.execSQL("DROP TABLE IF EXISTS genutilsdata");
		// Create tables again

		onCreate(db);
	}

	// function to add data
	public void addData(DBUserDetail userDetail) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ID, userDetail.getId());
		values.put(KEY_VALUE, userDetail.getValue());
		values.put(KEY_VALUE1, userDetail.getValue1());
		try {
			// A duplicate key_id makes this insert throw, and the exception is swallowed, so an
			// existing row is not changed here. updateData is what changes an existing row's
			// value.
			db.execSQL("INSERT INTO " + TABLE_USERINFO + " (" + KEY_ID + "," + KEY_VALUE + "," + KEY_VALUE1 + ") VALUES " + "(?,?,?);",
					new Object[] { userDetail.getId(), userDetail.getValue(), userDetail.getValue1() });
		} catch (Exception e) {
		} finally {
			db.close();
		} // Closing database connection
	}

	/**
	 * Changes the value and value1 columns. Returns the number of rows updated, which is 0 when
	 * the id is not found.
	 */
	public int updateData(DBUserDetail userDetail) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues updateValues = new ContentValues();

		updateValues.put(KEY_VALUE, userDetail.getValue());
		updateValues.put(KEY_VALUE1, userDetail.getValue1());

		// Which row to update, based on the ID
		String selection = KEY_ID + " = ?";
		String[] selectionArgs = { String.valueOf(userDetail.getId()) };

		int count = db.update(TABLE_USERINFO, updateValues, selection, selectionArgs);

		return count;
	}

	// function to get particular DATA ID
	public DBUserDetail getData(String id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		DBUserDetail mObjUserDetail = null;
		try {

			cursor = db.query(TABLE_USERINFO, new String[] { KEY_ID, KEY_VALUE, KEY_VALUE1 }, KEY_ID + "=?", new String[] { String.valueOf(id) },
					null, null, null, null);
			if (cursor != null)
				cursor.moveToFirst();

			// With no matching row the cursor is empty, so getString throws and the catch returns
			// an empty DBUserDetail instead of null.
			mObjUserDetail = new DBUserDetail(cursor.getString(0), cursor.getString(1), cursor.getString(2));

		} catch (Exception e) {
			mObjUserDetail = new DBUserDetail();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return mObjUserDetail;
	};

	// Getting All Data
	public List<DBUserDetail> getAllData() {
		List<DBUserDetail> dataList = new ArrayList<DBUserDetail>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_USERINFO;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					DBUserDetail data = new DBUserDetail(cursor.getString(0), cursor.getString(1), cursor.getString(2));
					data.setID(cursor.getString(0));
					data.setValue(cursor.getString(1));
					// Adding data to list
					dataList.add(data);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		} // Closing database connection

		return dataList;
	}

	public int getDataCount() {
		int count = 0;
		String countQuery = "SELECT  * FROM " + TABLE_USERINFO;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);

		try {
			// The count covers every row in userinfo.
			count = cursor.getCount();
			db.close();
			cursor.close();
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return count;
	}

	// function to delete a particular entry
	public void deleteData(DBUserDetail userDetail) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.delete(TABLE_USERINFO, KEY_ID + " = ?", new String[] { String.valueOf(userDetail.getId()) });
			db.close();
		} catch (Exception e) {
		} finally {
			db.close();
		}
	}

	// function to drop the user info table and create it again empty
	public void deleteTableUSERINFO() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL("drop table if EXISTS " + TABLE_USERINFO);
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_USERINFO + "(" + KEY_ID + " TEXT PRIMARY KEY," + KEY_VALUE + " TEXT "
					+ "," + KEY_VALUE1 + " TEXT)");
			db.close();
		} catch (Exception e) {
		} finally {
			db.close();
		}
	}
}
