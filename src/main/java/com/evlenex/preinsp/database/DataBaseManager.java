/*
 * Keeps string key/value pairs in a userinfo table in its own database file. Both the key and the
 * value are stored Base64-encoded with the URL-safe alphabet and no line wrapping. encrypt is
 * applied on the way in and decrypt on the way out, so every lookup encodes the caller's key
 * before matching. addData first removes any row for the key and then inserts, leaving one value
 * per key. getInstance builds a new helper on each call, and each method opens and closes its own
 * connection.
 */
package com.evlenex.preinsp.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

public class DataBaseManager extends SQLiteOpenHelper {
    public  static final String DATABASE_NAME = "2131820578 DATABASE";

    private static final int DATABASE_VERSION = 2;
	private static final String TABLE_NAME = "userinfo";
	private static final String KEY_ID = "key_id";
	private static final String KEY_VALUE = "value";

	public static DataBaseManager getInstance(Context context) {
		return new DataBaseManager(context);
	}

	private DataBaseManager(Context con) {
		super(con, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
				+ KEY_ID + " TEXT PRIMARY KEY,"
				+ KEY_VALUE + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards every stored pair and recreates an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	public void deleteData(String keyId) {
		// The key is encoded so that it matches the encoded form stored by addData.
		keyId = encrypt(keyId);

		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.delete(TABLE_NAME, KEY_ID + " = ?", new String[] {keyId});

		} catch (Exception e) {
			
		} finally {
			db.close();
		}
	}
	
	public String getData(String keyId) {
		keyId = encrypt(keyId);
		String value = null;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		try {
			 cursor = db.query(TABLE_NAME, new String[] { KEY_ID
					,KEY_VALUE  }, KEY_ID + "=?", new String[] { keyId }, null, null, null, null);

			if (cursor != null && cursor.getCount()>0) {
				cursor.moveToFirst();

				// Column 1 is the stored value. It stays null when no row exists, and
				// decrypt(null) then returns null.
				value = cursor.getString(1);
			}
		} catch (Exception e) {

		} finally {
			if(cursor != null)
				cursor.close();

			db.close();
		}
		
		// decrypt runs outside the try, so malformed stored text makes Base64.decode throw to the
		// caller.
		return decrypt(value);
	}

	public void addData(String keyId, String value) {
		// getData and deleteData encode the raw key themselves, which is why keyId is encoded only
		// after this loop.
		while (getData(keyId) != null) {
			deleteData(keyId);
		}

		keyId = encrypt(keyId);
		value = encrypt(value);

		SQLiteDatabase db = this.getWritableDatabase();
		
		try {
			db.execSQL("INSERT INTO " + TABLE_NAME + " (" + KEY_ID + ","
					+ KEY_VALUE + ") VALUES " + "(?,?);",
					new Object[] { keyId, value });

		} catch (Exception e) {
		} finally {
			db.close();
		}
	}

	public static String encrypt(String input) {
		if(input != null){
			StringBuilder builder = new StringBuilder("");
			
			String temp;
			
			String seed = builder.append("").toString();
			
			temp = seed + input;
			
			// Padding is kept because NO_PADDING is not set. For example, "ab" encodes as "YWI=".
			return Base64.encodeToString(new String(temp).getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
		} else
			return null;
	}

	public static String decrypt(String input) {
		if(input != null){
			StringBuilder builder = new StringBuilder("");
			
			String temp;
			
			String seed = builder.append("").toString();
			
			temp = seed + input;
			
			return new String(Base64.decode(new String(temp).getBytes(), Base64.NO_WRAP | Base64.URL_SAFE));
		} else
			return null;
	}

}
