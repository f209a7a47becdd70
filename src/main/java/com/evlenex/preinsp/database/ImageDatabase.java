package com.evlenex.preinsp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evlenex.preinsp.models.ImageData;
import com.evlenex.preinsp.util_custom.BitmapImageUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Local SQLite store of the photos already uploaded, kept apart from the pending queue in
 * {@link PendingImageDatabase}, and of the progress of each PIN (one row per PinNo).
 * {@link SQLiteOpenHelper}
 */
public class ImageDatabase extends SQLiteOpenHelper {

    /**
     * Its own file: PendingImageDatabase owns "iPinImageDB2", and two helpers on one file would
     * not both get their tables created.
     */
    private static final String DB_NAME = "iPinImageDB";
    private static final String IMAGE_DB_TABLE = "iPinImageDBTable";
    private static final String PIN_DETAILS_TABLE = "iPinPinDetailsTable";

    private static final String IMG_PIN_NO = "PinNo";
    private static final String IMG_FILE_NAME = "FileName";
    public static final String IMG_UPLOADED = "ImageUploaded";
    private static final String IMG_EXT_COL1 = "IMGEXTCOL1";
    private static final String IMG_EXT_COL2 = "IMGEXTCOL2";
    private static final String IMG_EXT_COL3 = "IMGEXTCOL3";
    private static final String IMG_BYTES = "Imagebytes";
    private static final String IMGAE_TYPE = "ImageType";
    private static final String IMGAE_PATH = "ImagePath";

    /**
     * Columns of the PIN details table besides PinNo. Callers read and update them by these names.
     */
    private static final String[] PIN_DETAIL_COLUMNS = {"RegNo", "AllMandatoryImageUploaded",
            "UploadBtnClick", "LocationUpdated", "PinVehicleType", "StatusUpdated", "PinCurrentStatus",
            "PinUserLatitude", "PinUserLongitude"};

    private static final int VERSION = 1;

    public ImageDatabase(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Same columns, in the same order, as PendingImageDatabase; getData reads them by index.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + IMAGE_DB_TABLE +
                " (" + IMG_PIN_NO + " TEXT, " + IMG_FILE_NAME + " TEXT, "
                + IMG_UPLOADED + " TEXT, " + IMG_EXT_COL1 + " TEXT, "
                + IMG_EXT_COL2 + " TEXT, " + IMG_EXT_COL3 + " TEXT, " +
                IMG_BYTES + " BLOB, " + IMGAE_TYPE + " TEXT, " + IMGAE_PATH + " TEXT)");

        StringBuilder pinTable = new StringBuilder("CREATE TABLE IF NOT EXISTS " + PIN_DETAILS_TABLE
                + " (" + IMG_PIN_NO + " TEXT PRIMARY KEY");
        for (String column : PIN_DETAIL_COLUMNS) {
            pinTable.append(", ").append(column).append(" TEXT");
        }
        db.execSQL(pinTable.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * Stores the row with the upload flag it carries.
     * @return true if added, else false
     */
    public boolean AddImage(ImageInfo imageData) {
        boolean loadStatus = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put(IMG_PIN_NO, imageData.get_pinNo());
            cValues.put(IMG_FILE_NAME, imageData.get_fileName());
            cValues.put(IMG_UPLOADED, imageData.get_imageUploaded());
            cValues.put(IMG_EXT_COL1, imageData.get_latitude());
            cValues.put(IMG_EXT_COL2, imageData.get_longitude());
            cValues.put(IMG_EXT_COL3, imageData.get_extCol3());
            cValues.put(IMG_BYTES, imageData.get_imgByte());
            cValues.put(IMGAE_TYPE, imageData.getSectionHeading());
            cValues.put(IMGAE_PATH, imageData.getImagePath());
            db.insert(IMAGE_DB_TABLE, null, cValues);
            db.close();
            loadStatus = true;
        } catch (OutOfMemoryError | Exception e) {
            loadStatus = false;
        }
        return loadStatus;
    }

    /**
     * Every row, whatever its upload flag.
     */
    public ArrayList<ImageInfo> getAllImages() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM " + IMAGE_DB_TABLE, null);
        return getData(cur, db);
    }

    /**
     * Every row of one PIN, whatever its upload flag.
     */
    public ArrayList<ImageInfo> getAllImages(String PinNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM " + IMAGE_DB_TABLE + " WHERE " + IMG_PIN_NO + " = ?",
                new String[]{String.valueOf(PinNo)});
        return getData(cur, db);
    }

    public int getImageCount() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM " + IMAGE_DB_TABLE, null);
        int count = cur.getCount();
        cur.close();
        db.close();
        return count;
    }

    /**
     * Removes the photo's row and its file in the PIN's photo folder.
     */
    public void DeleteImg(ImageInfo imgDetails) {
        deleteRow(imgDetails.get_pinNo(), imgDetails.get_fileName());
        BitmapImageUtils.getInstance().deteleImageFromFolder(imgDetails);
    }

    /**
     * Removes a photo picked in a PIN's photo list, which shows uploaded and pending photos
     * together: its row here, its row in the pending queue and its file.
     */
    public void DeleteImg2(Context context, String pinNo, ImageData imageData) {
        deleteRow(pinNo, imageData.getFileName());
        new PendingImageDatabase(context).deleteLog(imageData.getFileName());
        BitmapImageUtils.getInstance().deteleImageFromFolder(
                new ImageInfo(pinNo, imageData.getFileName(), null, null, null, null, null, null, null));
    }

    private void deleteRow(String pinNo, String fileName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(IMAGE_DB_TABLE, IMG_PIN_NO + " = ? AND " + IMG_FILE_NAME + " = ?",
                new String[]{String.valueOf(pinNo), String.valueOf(fileName)});
        db.close();
    }

    /**
     * Reads the columns by position, in the order of onCreate, then closes cursor and database.
     */
    private ArrayList<ImageInfo> getData(Cursor cur, SQLiteDatabase db) {
        ArrayList<ImageInfo> imageInfo_list = new ArrayList<ImageInfo>();
        while (cur.moveToNext()) {
            imageInfo_list.add(new ImageInfo(cur.getString(0), cur.getString(1), cur.getString(2),
                    cur.getString(3), cur.getString(4), cur.getString(5), cur.getBlob(6),
                    cur.getString(7), cur.getString(8)));
        }
        cur.close();
        db.close();
        return imageInfo_list;
    }

    /**
     * Stores one PIN's row from the JsonObject's keys (PinNo and the detail columns). A row
     * already held for that PinNo is replaced.
     */
    public void AddPinDetails(JsonObject pinDetails) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, JsonElement> entry : pinDetails.entrySet()) {
            if (entry.getValue().isJsonNull()) {
                values.putNull(entry.getKey());
            } else {
                values.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        SQLiteDatabase db = this.getWritableDatabase();
        db.insertWithOnConflict(PIN_DETAILS_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /**
     * Same as AddPinDetails: used when a PIN found by search is taken up for capture.
     */
    public void insertPinDetailstodb(Context context, JsonObject pinDetails) {
        AddPinDetails(pinDetails);
    }

    /**
     * Every PIN row as a JsonObject keyed by column name, each value as a string (or JSON null).
     */
    public ArrayList<JsonObject> getAllPinDetails() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + PIN_DETAILS_TABLE, null);
        ArrayList<JsonObject> rows = new ArrayList<>();
        int columnCount = cursor.getColumnCount();
        while (cursor.moveToNext()) {
            JsonObject object = new JsonObject();
            for (int i = 0; i < columnCount; i++) {
                object.addProperty(cursor.getColumnName(i), cursor.getString(i));
            }
            rows.add(object);
        }
        cursor.close();
        db.close();
        return rows;
    }

    /**
     * One column of one PIN's row; null when the PIN has no row. column must be one of the
     * table's column names.
     */
    public String getPinDetails(String column, String pinNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + column + " FROM " + PIN_DETAILS_TABLE + " WHERE "
                + IMG_PIN_NO + " = ?", new String[]{String.valueOf(pinNo)});
        String value = null;
        if (cursor.moveToFirst()) {
            value = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return value;
    }

    /**
     * Writes the given columns into the PIN's row; nothing changes when the PIN has no row.
     */
    public void UpdatePinDetails(ContentValues values, String pinNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.update(PIN_DETAILS_TABLE, values, IMG_PIN_NO + " = ?", new String[]{String.valueOf(pinNo)});
        db.close();
    }

    /**
     * Logs every PIN row and returns the same text.
     */
    public String printallpindetails() {
        String allPinDetails = getAllPinDetails().toString();
        Log.d("ImageDatabase", "PIN details: " + allPinDetails);
        return allPinDetails;
    }
}
