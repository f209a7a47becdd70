/*
 * Stores and reads rows of the genutilsdata table, which DatabaseHandler creates with a composite
 * primary key of keyId and srNo. Each row also carries a key name, a value and a checked status
 * taken from a BjazWapDataObjWsUser. Rows are grouped by keyId: the insert methods write a group,
 * getData and getDataCount read it back, and the delete methods clear one or more groups or the
 * whole table. Every method opens its own connection through the handler and closes it before
 * returning, so calls share no open database and need no set order.
 */
package com.evlenex.preinsp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;

import java.util.ArrayList;

public class DBTableData {
	Context cntx;
	DatabaseHandler dbHandler;

	/**
	 * These names must match those hard-coded in DatabaseHandler.onCreate, because that is where
	 * the table is created.
	 */
	static final String TABLE_GEN_INFO = "genutilsdata";
	static final String KEY_ID = "keyId";
	static final String SR_NO = "srNo";
	static final String KEY_NAME = "keyName";
	static final String KEY_VALUE = "keyValue";
	static final String CHECKED_STATUS = "checkedStatus";

	public DBTableData(Context cntx) {
		this.cntx = cntx;
		dbHandler = new DatabaseHandler(this.cntx);
	}

	// function to delete a particular entry

	public void deleteData(String keyId) {
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		try {
			// Removes every row in the keyId group, not just one. String.valueOf on a null keyId
			// yields the text "null", so a null id matches rows stored under that word.
			db.delete(TABLE_GEN_INFO, KEY_ID + " = ?",
					new String[] { String.valueOf(keyId) });
			db.close();
		} catch (Exception e) {
		} finally {
			db.close();
		}
	}

	// function to delete all entries for the given key ids

	public void deleteData(String[] keyIds) {
		// An empty array returns early; without this guard, substring(0, -1) below would throw.
		if (keyIds.length > 0) {
			String placeholders = "";
			// Three ids build " ?, ?, ?,", and the trailing comma is cut to give "IN ( ?, ?, ?)",
			// with one bound argument per id.
			for (int i = 0; i < keyIds.length; i++) {
				placeholders = placeholders + " ?,";
			}
			final String deleteQuery = "delete FROM " + TABLE_GEN_INFO
					+ " Where " + KEY_ID + " IN ("
					+ placeholders.substring(0, placeholders.length() - 1)
					+ ")";
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			try {
				db.execSQL(deleteQuery, keyIds);
				db.close();
			} catch (Exception e) {
				IPinApplication.fabricLog(e);
			} finally {
				db.close();
			}
		}
	}

	// function to delete ALL data

	public void deleteAllData() {
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		try {
			db.delete(TABLE_GEN_INFO, null, null);
			db.close();
		} catch (Exception e) {
		} finally {
			db.close();
		}
	}

	// function to get all entries for a particular key id
	public ArrayList<BjazWapDataObjWsUser> getData(String keyId) {
		SQLiteDatabase db = dbHandler.getReadableDatabase();
		ArrayList<BjazWapDataObjWsUser> dataUserList = new ArrayList<BjazWapDataObjWsUser>();
		Cursor cursor = null;
		BjazWapDataObjWsUser mObjUserDetail = new BjazWapDataObjWsUser();
		try {

			cursor = db.query(TABLE_GEN_INFO, new String[] { KEY_ID, SR_NO,
					KEY_NAME, KEY_VALUE, CHECKED_STATUS }, KEY_ID + "=?",
					new String[] { String.valueOf(keyId) }, null, null, null,
					null);

			// moveToFirst is false for an empty result, so an unknown keyId returns an empty list.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// Passes columns 1 to 4 of the projection (srNo, keyName, keyValue,
					// checkedStatus) in that order. keyId in column 0 is not copied into the
					// object.
					mObjUserDetail = new BjazWapDataObjWsUser(
							cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4));
					dataUserList.add(mObjUserDetail);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return dataUserList;
	};

	// function that returns count for particular KeyId

	public int getDataCount(String keyId) {
		int count = 0;
		// The count is the row total of the full result set for the keyId.
		final String selectQuery = "SELECT  * FROM " + TABLE_GEN_INFO
				+ " Where " + KEY_ID + "=?";
		SQLiteDatabase db = dbHandler.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(keyId) });
		try {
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

	/**
	 * Inserts one row with srNo used exactly as given. A null srNo breaks the NOT NULL rule, and a
	 * srNo already used under the same keyId breaks the composite primary key; either exception is
	 * swallowed and nothing is written.
	 */
	public void insertInto_GEN_INFO(BjazWapDataObjWsUser ObjUserDetail,
			String keyId) {
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(KEY_ID, keyId);
		values.put(SR_NO, ObjUserDetail.getSrNo());
		values.put(KEY_NAME, ObjUserDetail.getKeyName());
		values.put(KEY_VALUE, ObjUserDetail.getKeyValue());
		values.put(CHECKED_STATUS, ObjUserDetail.getCheckedStatus());

		try {
			db.execSQL("INSERT INTO "
					+ TABLE_GEN_INFO
					+ " ("
					+ KEY_ID
					+ ","
					+ SR_NO
					+ ","
					+ KEY_NAME
					+ ","
					+ KEY_VALUE
					+ ","
					+ CHECKED_STATUS
					+ ") VALUES "
					+ "(?,?,?,?,?);",
					new Object[] {
							keyId,
							ObjUserDetail.getSrNo(),
							ObjUserDetail.getKeyName(),
							ObjUserDetail.getKeyValue(),
							ObjUserDetail.getCheckedStatus() });
		} catch (Exception e) {
		} finally {
			db.close();
		}
	}

	public void insertAllData_GEN_INFO(
			ArrayList<BjazWapDataObjWsUser> dataList, String keyId) {
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		// InsertHelper resolves each column index once, so the loop only binds values and
		// executes.
		DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(db,
				TABLE_GEN_INFO);
		final int key_idColumn = ih.getColumnIndex(KEY_ID);
		final int sr_NoColumn = ih.getColumnIndex(SR_NO);
		final int key_nameColumn = ih.getColumnIndex(KEY_NAME);
		final int key_valu_Column = ih.getColumnIndex(KEY_VALUE);
		final int checkedStatusColumn = ih.getColumnIndex(CHECKED_STATUS);

		// The whole list is written inside one transaction instead of one commit per row.
		db.beginTransaction();
		try {
			for (int i = 0; i < dataList.size(); i++) {
				final BjazWapDataObjWsUser mObjUserDetail = dataList.get(i);
				int tempI = i + 1;
				// fall back to the 1-based position when no serial number is set
				if (mObjUserDetail.getSrNo() == null
						|| "".equals(mObjUserDetail.getSrNo().trim())
						|| "null"
								.equals(mObjUserDetail.getSrNo().trim())) {
					// This changes the caller's list element in place. For example, the third item
					// (i = 2) with srNo "null" becomes "3" and keeps that value after the call.
					mObjUserDetail.setSrNo(String
							.valueOf(tempI));
				}

				// prepareForInsert resets the bindings from the previous row before new values are
				// bound.
				ih.prepareForInsert();
				ih.bind(key_idColumn, keyId);
				ih.bind(sr_NoColumn, mObjUserDetail.getSrNo());
				ih.bind(key_nameColumn, mObjUserDetail.getKeyName());
				ih.bind(key_valu_Column, mObjUserDetail.getKeyValue());
				ih.bind(checkedStatusColumn, mObjUserDetail.getCheckedStatus());
				ih.execute();
			}
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
			ih.close();
			if (db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Writes one row whose keyValue is imdCode, with empty strings in srNo, keyName and
	 * checkedStatus. A second call with the same keyId therefore repeats the (keyId, "") primary
	 * key.
	 */
	public  void insertGeneralDbImdCode(String imdCode,String keyId) {
		
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(db,
				TABLE_GEN_INFO);
		final int key_idColumn = ih.getColumnIndex(KEY_ID);
		final int sr_NoColumn = ih.getColumnIndex(SR_NO);
		final int key_nameColumn = ih.getColumnIndex(KEY_NAME);
		final int key_valu_Column = ih.getColumnIndex(KEY_VALUE);
		final int checkedStatusColumn = ih.getColumnIndex(CHECKED_STATUS);

		db.beginTransaction();
		try {
			
			ih.prepareForInsert();
			ih.bind(key_idColumn, keyId);
			ih.bind(sr_NoColumn, "");
			ih.bind(key_nameColumn, "");
			ih.bind(key_valu_Column, imdCode);
			ih.bind(checkedStatusColumn,"");
			ih.execute();
			
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
			ih.close();
			if (db.isOpen()) {
				db.close();
			}
		}
		
	}
}
