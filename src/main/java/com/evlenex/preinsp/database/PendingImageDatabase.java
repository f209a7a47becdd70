package com.evlenex.preinsp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.util_custom.BitmapImageUtils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 *
 * This is derived class database that handles for storing images for offline preinspection
 * Locally it uses SQLite database to store the image and its info
 * {@link SQLiteOpenHelper }
 */
public class PendingImageDatabase extends SQLiteOpenHelper {

    /**
     * Changing the file name opens a different, empty database, and pending rows in the old file
     * are no longer seen.
     */
    private static final String DB_NAME = "iPinImageDB2";
    private static final String IMAGE_DB_TABLE = "iPinImageDBTable";
    private static final String IMAGE_LOGS_TABLE = "iPinImageUploadLogsTable";

    private static final String IMG_PIN_NO = "PinNo";
    private static final String IMG_FILE_NAME = "FileName";
    private static final String IMG_UPLOADED = "ImageUploaded";
    private static final String IMG_EXT_COL1 = "IMGEXTCOL1";
    private static final String IMG_EXT_COL2 = "IMGEXTCOL2";
    private static final String IMG_EXT_COL3 = "IMGEXTCOL3";
    private static final String IMG_BYTES = "Imagebytes";
    private static final String IMGAE_TYPE = "ImageType";
    private static final String IMGAE_PATH = "ImagePath";
    private static final String IMAGE_DATETIME = "InsertedOn";

    private static final String IMAGE_URL = "ImageUrl";
    private static final String IMAGE_REQ = "ImageReq";
    private static final String IMAGE_RES = "ImageRes";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade. Its branches test newVersion against
     * exact values, so a new version needs its own branch.
     */
    private static final int VERSION = 3;

    /**
     * Constructor for Image DB class
     *
     * @param context from UI
     */
    public PendingImageDatabase(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * Create two tables. One is for storing the image data and second table is for upload logs
     * @param db the database being created
     */
    // Table 1 Image details Like ImagePath, Location info etc
    // Table2 Image logs
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters because getData and getImagebyFileName read cells by index 0 to 8.
        // Any new column must go at the end, and onUpgrade must add it in the same position.
        String create_query = "CREATE TABLE IF NOT EXISTS " + IMAGE_DB_TABLE +
                " (" + IMG_PIN_NO + " TEXT, " + IMG_FILE_NAME + " TEXT, "
                + IMG_UPLOADED + " TEXT, " + IMG_EXT_COL1 + " TEXT, "
                + IMG_EXT_COL2 + " TEXT, " + IMG_EXT_COL3 + " TEXT, " +
                IMG_BYTES + " BLOB, " + IMGAE_TYPE + " TEXT " + "," + IMGAE_PATH + " TEXT) ";
        db.execSQL(create_query);

        String create_logs_query = "CREATE TABLE IF NOT EXISTS " + IMAGE_LOGS_TABLE +
                " ("
                + IMAGE_URL + " TEXT, " + IMAGE_REQ + " TEXT, "
                + IMAGE_RES + " TEXT, " + IMG_PIN_NO + " TEXT, "
                + IMG_FILE_NAME + " TEXT," + IMG_UPLOADED + " TEXT, " + IMG_EXT_COL1 + " TEXT, "
                + IMG_EXT_COL2 + " TEXT, " + IMG_EXT_COL3 + " TEXT, " +
                IMG_BYTES + " BLOB, " + IMGAE_TYPE + " TEXT " + "," + IMGAE_PATH + " TEXT"
                + "," + IMAGE_DATETIME + " TEXT" + ") ";

        db.execSQL(create_logs_query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (oldVersion < 2 && newVersion >= 2) {
            sqLiteDatabase.execSQL("ALTER TABLE " + IMAGE_DB_TABLE + " ADD " + IMGAE_TYPE + " TEXT");
        }
        // Version 3 appends ImagePath after ImageType, so upgraded tables keep the same column
        // positions as newly created ones.
        if (oldVersion <= 2 && newVersion == 3) {
            sqLiteDatabase.execSQL("ALTER TABLE " + IMAGE_DB_TABLE + " ADD " + IMGAE_PATH + " TEXT");
            // Existing rows get ImagePath filled from their ImageUploaded value.
            sqLiteDatabase.execSQL("UPDATE " + IMAGE_DB_TABLE +" SET " + IMGAE_PATH + " = "+ IMG_UPLOADED);

            // ver 3 adds the Image Logs table
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + IMAGE_LOGS_TABLE +
                    " ("
                    + IMAGE_URL + " TEXT, " + IMAGE_REQ + " TEXT, "
                    + IMAGE_RES + " TEXT, " + IMG_PIN_NO + " TEXT, "
                    + IMG_FILE_NAME + " TEXT," + IMG_UPLOADED + " TEXT, " + IMG_EXT_COL1 + " TEXT, "
                    + IMG_EXT_COL2 + " TEXT, " + IMG_EXT_COL3 + " TEXT, " +
                    IMG_BYTES + " BLOB, " + IMGAE_TYPE + " TEXT " + "," + IMGAE_PATH + " TEXT"
                    + "," + IMAGE_DATETIME + " TEXT" + ") ");
        }
    }

    /**
     * Helper method for formatting the current date and time for the image logs.
     * @return timestamp
     */

    private String imageDateTimeImage() {
        String date;
        Date today = Calendar.getInstance().getTime();
        // A fresh SimpleDateFormat is built on each call, so no formatter instance is shared
        // between threads.
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy-HH.mm.ss");
        date = df.format(today);
        return date;
    }

    /**
     * A method to add the image to local sql
     * @param imageData is the ImageObj to be added in the DB
     * @return loadStatus Status true if added successfully else false
     */
    public boolean AddImage(ImageInfo imageData) {
        boolean loadStatus = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String pinNo = imageData.get_pinNo();

            ContentValues cValues = new ContentValues();

            cValues.put(IMG_PIN_NO, imageData.get_pinNo());
            cValues.put(IMG_FILE_NAME, imageData.get_fileName());
            // New rows always start as "N". getAllImages only returns rows not marked 'Y', and
            // DeleteImg only removes rows marked 'Y'.
            cValues.put(IMG_UPLOADED, "N");
            cValues.put(IMG_EXT_COL1, imageData.get_latitude());
            cValues.put(IMG_EXT_COL2, imageData.get_longitude());
            cValues.put(IMG_EXT_COL3, imageData.get_extCol3());
            cValues.put(IMG_BYTES, imageData.get_imgByte());
            cValues.put(IMGAE_TYPE, imageData.getSectionHeading());
            cValues.put(IMGAE_PATH, imageData.getImagePath());

            db.insert(IMAGE_DB_TABLE, pinNo, cValues);

            db.close();
            loadStatus = true;
        }
        catch (OutOfMemoryError | Exception e) {
            loadStatus = false;
        }
        return loadStatus;
    }

    // Adds an upload log entry for the image

    public boolean AddImagetoLogs(String imageURL, String request, String response,
                                  ImageInfo imageData) {
        boolean loadStatus = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String pinNo = imageData.get_pinNo();

            ContentValues cValues = new ContentValues();
            cValues.put(IMAGE_URL, imageURL);
            cValues.put(IMAGE_REQ, request);
            cValues.put(IMAGE_RES, response);
            cValues.put(IMG_PIN_NO, imageData.get_pinNo());
            cValues.put(IMG_FILE_NAME, imageData.get_fileName());
            cValues.put(IMG_UPLOADED, imageData.get_imageUploaded());
            cValues.put(IMG_EXT_COL1, imageData.get_latitude());
            cValues.put(IMG_EXT_COL2, imageData.get_longitude());
            cValues.put(IMG_EXT_COL3, imageData.get_extCol3());
            // Log rows store this fixed text instead of the image, so the logs table never holds
            // image data.
            cValues.put(IMG_BYTES, "base64data"); // placeholder instead of the image bytes
            cValues.put(IMGAE_TYPE, imageData.getSectionHeading());
            cValues.put(IMGAE_PATH, imageData.getImagePath());
            // The timestamp is day, month, four-digit year, then hour.minute.second, using the
            // 24-hour HH field.
            cValues.put(IMAGE_DATETIME, imageDateTimeImage());

            db.insert(IMAGE_LOGS_TABLE, pinNo, cValues);
            db.close();
            loadStatus = true;
        }
        catch (OutOfMemoryError | Exception e) {
            loadStatus = false;
        }
        return loadStatus;
    }

    /**
     * Utility to update the image details.
     * @param values is the content values of the image
     * @param imgDetails is the image object which needs to be updated in DB
     * @return loadStatus true when the details are successfully updated else false
     */

    public Boolean updateImageDetails(ContentValues values, ImageInfo imgDetails) {

        boolean loadStatus = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // Every row matching both pin and file name is updated. A null pin becomes the text
            // "null" through the string concatenation.
            db.update(IMAGE_DB_TABLE, values, IMG_PIN_NO + " = ? AND " + IMG_FILE_NAME + " = ? ", new String[]{"" + imgDetails.get_pinNo(), imgDetails.get_fileName()});
            db.close();
            loadStatus = true;
        } catch (OutOfMemoryError e) {
            loadStatus = false;
        } catch (Exception e) {
            loadStatus = false;
        }
        return loadStatus;
    }

    /**
     * A method to delete the specific image which was uploaded.
     * @param imgDetails is the {@link}ImageInfo object which needs to be deleted from DB
     * @return true when the local image file was deleted else false
     */

    public boolean DeleteImg(ImageInfo imgDetails) {

        boolean loadStatus = false;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Only rows already flagged 'Y' are removed; a pending row with the same pin and file
            // name stays.
            db.delete(IMAGE_DB_TABLE, IMG_PIN_NO + " = ? AND " + IMG_UPLOADED + "='Y' AND "
                    + IMG_FILE_NAME + "=?",
                    new String[]{String.valueOf(imgDetails.get_pinNo()), String.valueOf(imgDetails.get_fileName())});

            // Delete from local too since it has been uploaded
            BitmapImageUtils bmImageUtils = BitmapImageUtils.getInstance();
            // The folder delete runs whether or not a row matched. The return value reflects only
            // this file count, not the row delete.
            int count = bmImageUtils.deteleImageFromFolder(imgDetails);
            if(count > 0) {
                loadStatus = true;
            }

        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        } finally {
            // Closes the database on every path, including after an exception.
            if (db != null && db.isOpen())
                db.close();
        }
        return loadStatus;
    }

    /**
     * Utility to get the total image count present in DB
     * @return count is the number of image present
     */

    public int getImageCount() {
        // Counts every row, uploaded or pending.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("Select * from " + IMAGE_DB_TABLE, null);
        int count = cur.getCount();
        cur.close();
        db.close();
        return count;
    }

    /**
     * Utility to get the total image count present in DB
     * @return count is the number of image present
     */

    public int getClaimDocImageCount() {
        // Counts every row in the image table, the same as getImageCount().
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("Select * from " + IMAGE_DB_TABLE, null);
        int count = cur.getCount();
        cur.close();
        db.close();
        return count;
    }

    /**
     * Utility to get the total number of unUploaded images present  for a given pinNumber
     * @return count is the total number os unUploaded image for a Loan
     * @param PinNo is the loan number for which the unloaded image count needs to be calculated
     */

    public int getPendingImageCount(String PinNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only rows flagged exactly 'N' are counted. A NULL flag matches neither this test nor the
        // !='Y' test in getAllImages.
        Cursor cur = db.rawQuery("Select * from " + IMAGE_DB_TABLE + " WHERE " + IMG_PIN_NO +
                " = ? AND " + IMG_UPLOADED + "='N'", new String[]{String.valueOf(PinNo)});
        int count = cur.getCount();
        cur.close();
        db.close();
        return count;
    }

    public int getPinNumberCount() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Counts distinct pin numbers across both uploaded and pending rows.
        Cursor cur = db.rawQuery("Select distinct " + IMG_PIN_NO + " from " + IMAGE_DB_TABLE, null);
        int pin_count = cur.getCount();
        cur.close();
        db.close();
        return pin_count;
    }

    public int getPinNumberCountImage(String PinNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("Select distinct " + IMG_PIN_NO + " from " + IMAGE_DB_TABLE, null);
        int pin_count = cur.getCount();
        cur.close();
        db.close();
        return pin_count;
    }

    /**
     * Utility to get image count for a given pinNo
     * @return count is the total number os image count for a Loan
     * @param PinNo is the loan number for which the image count needs to be calculated
     */
    public int getImageCount(String PinNo) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Counts all rows for the pin, whatever their upload flag.
        Cursor cur = db.rawQuery("Select * from " + IMAGE_DB_TABLE + " WHERE " + IMG_PIN_NO +
                "=?", new String[]{String.valueOf(PinNo)});
        int count = cur.getCount();

        cur.close();
        db.close();
        return count;
    }

    /**
     * Reads columns by position, so it relies on the order fixed in onCreate and onUpgrade: pin,
     * file name, upload flag, three extra columns, bytes, type, path. Both cursor and database are
     * closed here, so callers must not touch either afterwards. A row whose ImageInfo constructor
     * throws is left out of the list rather than ending the read.
     */
    private ArrayList<ImageInfo> getData(Cursor cur, SQLiteDatabase db) {

        ArrayList<ImageInfo> imageInfo_list = new ArrayList<ImageInfo>();

        if (cur != null) {
            if (cur.moveToFirst()) {
                do {
                    String pin = cur.getString(0);
                    String file_name = cur.getString(1);
                    String img_uploaded = cur.getString(2);
                    String ext_col_1 = cur.getString(3);
                    String ext_col_2 = cur.getString(4);
                    String ext_col_3 = cur.getString(5);
                    byte[] img_byte = cur.getBlob(6);
                    String sectionHeading = cur.getString(7);
                    String imagePath = cur.getString((8));
                    try {
                        ImageInfo imageInfo = new ImageInfo(pin, file_name, img_uploaded, ext_col_1, ext_col_2, ext_col_3, img_byte, sectionHeading, imagePath);
                        imageInfo.set_extCol3(ext_col_3);
                        imageInfo_list.add(imageInfo);
                    } catch (Exception e) {
                        System.out.println("### ImageDatabase: file read exception.");
                    }

                } while (cur.moveToNext());
            }
        }

        cur.close();
        db.close();
        return imageInfo_list;

    }

    private ArrayList<String> getPinNumbers(Cursor cur, SQLiteDatabase db) {

        ArrayList<String> pinNumbers = new ArrayList<String>();
        if (cur != null) {
            if (cur.moveToFirst()) {
                do {
                    String pin = cur.getString(0);
                    try {
                        // This per-pin query runs on the same database that is closed once the
                        // loop ends.
                        Cursor pinCursor = db.rawQuery("Select * from " + IMAGE_DB_TABLE + " WHERE "
                                + IMG_PIN_NO + "=?", new String[]{String.valueOf(pin)});
                        int count = pinCursor.getCount();
                        pinCursor.close();
                        if (count >= 0) {
                            pinNumbers.add(pin);
                        }
                    } catch (Exception e) {
                    }
                } while (cur.moveToNext());
            }
        }
        cur.close();
        db.close();
        return pinNumbers;
    }

    /**
     * Utility to get all the images present for uploading.
     * @return Arraylist of image objects
     */

    public ArrayList<ImageInfo> getAllImages() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows flagged anything other than 'Y' are returned.
        String query = "SELECT * FROM " + IMAGE_DB_TABLE + " WHERE " + IMG_UPLOADED + "!='Y'";

        Cursor cur = db.rawQuery(query, null);
        return getData(cur, db);
    }

    /**
     * Opens its own helper from the context, so it can be called without an instance. Returns null
     * when no pending row has this file name. When several rows match, the last one read wins.
     */
    public static ImageInfo getImagebyFileName(Context context, String filename) {
        PendingImageDatabase mehandler = new PendingImageDatabase(context);
        SQLiteDatabase db = mehandler.getWritableDatabase();
        ImageInfo imageInfo = null;
        String query =
                "SELECT * FROM " + IMAGE_DB_TABLE + " WHERE " + IMG_FILE_NAME+ "=?" + " AND " + IMG_UPLOADED + "!='Y'";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(filename)});

        if (cursor.moveToFirst()) {
            do {
                String pin = cursor.getString(0);
                String file_name = cursor.getString(1);
                String img_uploaded = cursor.getString(2);
                String ext_col_1 = cursor.getString(3);
                String ext_col_2 = cursor.getString(4);
                String ext_col_3 = cursor.getString(5);
                byte[] img_byte = cursor.getBlob(6);
                String sectionHeading = cursor.getString(7);
                String imagePath = cursor.getString(8);
                try {
                     imageInfo = new ImageInfo(pin, file_name, img_uploaded, ext_col_1, ext_col_2, ext_col_3, img_byte, sectionHeading,imagePath);
                    imageInfo.set_extCol3(ext_col_3);
                } catch (Exception e) {
                    System.out.println("### ImageDatabase: file read exception.");
                }

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();
        mehandler.close();
        return imageInfo;
    }

    /**
     * Utility to get all the distinct pin numbers present in the image table.
     * @return Arraylist of pinNumbers which have images stored.
     */
    public ArrayList<String> getAllPendingPinNumbers() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Uses the table and column names as literals, so this must change along with
        // IMAGE_DB_TABLE or IMG_PIN_NO.
        String query = "SELECT distinct PinNo FROM iPinImageDBTable";
        Cursor cur = db.rawQuery(query, null);

        return getPinNumbers(cur, db);
    }

    /**
     * Utility get the all the images not yet uploaded for a particular pinNumber.
     * @param PinNo is the loan number for which the images needs to be fetched.
     * @return Arraylist of image objects for the Loan
     */
    public ArrayList<ImageInfo> getAllImages(String PinNo) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Only this pin's rows that are not flagged 'Y'. The list comes from getData, which closes
        // the database.
        Cursor cur = db.rawQuery("Select * from " + IMAGE_DB_TABLE + " WHERE " + IMG_PIN_NO +
                "=? AND " + IMG_UPLOADED + "!='Y'", new String[]{String.valueOf(PinNo)});
        return getData(cur, db);

    }

    /**
     * Utility get the all the entries present in upload logs
     * @return list of log rows as JsonObjects keyed by column name
     */

    public ArrayList<JsonObject> getAllLogs() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from " + IMAGE_LOGS_TABLE, null);
        ArrayList<JsonObject> logs = new ArrayList<>();

        // Each log row becomes a JsonObject keyed by column name. Every cell is read as a string,
        // including the ImageBytes placeholder text.
        int columnCount = cursor.getColumnCount();
        while (cursor.moveToNext()) {
            JsonObject object = new JsonObject();
            for (int i = 0;i < columnCount; i++) {
                object.addProperty(cursor.getColumnName(i), cursor.getString(i));
            }
            logs.add(object);
        }

        cursor.close();

        return logs;
    }

    public void deleteAllImg(String pinNumber) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Removes all of the pin's rows whatever their upload flag. Image files in the folder
            // are not touched.
            db.delete(IMAGE_DB_TABLE, IMG_PIN_NO + "=?",
                    new String[]{String.valueOf(pinNumber)});

            db.close();
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }

    public void deleteLog(String FileName) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Deletes by file name alone, so rows for that name under every pin are removed: the
            // file's upload logs, and its row in the queue if it is still there.
            db.delete(IMAGE_LOGS_TABLE, IMG_FILE_NAME + "=?", new String[]{FileName});
            db.delete(IMAGE_DB_TABLE, IMG_FILE_NAME + "=?",
                    new String[]{FileName});

            db.close();
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }

    } //deleteLog


}
