/*
 * Stamps a captured photo with the capture time and GPS position, saves a downscaled JPEG copy,
 * and then uploads it or queues it for later. onPreExecute runs first on the UI thread and sets up
 * the title-to-label map, the device IP and the GPS tracker, which doInBackground and the database
 * helpers rely on. doInBackground draws the text, deletes the original capture, writes the new
 * file under currentImagePath, and keeps the JPEG bytes in imageByteDoc and the document name in
 * docName. onPostExecute then reports a failure, uploads through Retrofit, or, with no connection,
 * writes a pending row. Retrofit callback outcomes go to ImageDatabase on success or
 * PendingImageDatabase otherwise, each with a log entry, while capture counters and times are
 * shared across tasks through static Constants fields.
 */
package com.evlenex.preinsp.async_tasks;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Base64;
import android.widget.Toast;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.Retrofit.RetrofitApiInterface;
import com.evlenex.preinsp.Retrofit.RetrofitService;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.database.ImageInfo;
import com.evlenex.preinsp.database.PendingImageDatabase;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.models.Doc_Uplaod;
import com.evlenex.preinsp.models.ResDocUpload;
import com.evlenex.preinsp.ui_custom.AlertProgress;
import com.evlenex.preinsp.util_custom.ConnectionDetector;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.utilities.GPSTracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("JavaDoc")
public class SaveImageTask extends AsyncTask<Void, Void, Integer> {
    /**
     * JPEG quality used only when the stamped bitmap is under 1536 bytes in memory; larger bitmaps
     * are written at 75.
     */
    public static final int IMAGE_QUALITY = 100;
    public static final int REQ_WIDTH = 1024;
    public static final int REQ_HEIGHT = 768;
    /**
     * Maximum width of the saved image; wider bitmaps are scaled down to it with their aspect
     * ratio kept.
     */
    private static final int IMAGE_SNAP_WIDTH = 1024;
    public static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static int uploaded_failed;
    private Integer doc_status = 0;
    byte[] imageByteDoc = null;
    String savedImagePath = "";
    int flag = 0;
    /**
     * Maps a screen title to the label placed in docName; filled in onPreExecute, so
     * doInBackground must run after it.
     */
    HashMap<String, String> data = new HashMap<>();
    private Context mContext;
    private Uri mUri;
    private String fileName;
    private String folderName;
    private String currentImagePath;
    private String dateTime;
    private SaveImageListener listener;
    private ProgressDialog mDialog;
    /**
     * Set in onPreExecute; doInBackground, addImagesInDB, addimgetologsdb and imageDB all read
     * coordinates from it.
     */
    private GPSTracker tracker;
    private int imageUploaded;
    /**
     * Built in doInBackground, then rewritten in docUploadService with slashes turned into spaces
     * and ".jpg" removed.
     */
    private String docName;
    private String ip;
    Doc_Uplaod doc_uplaod_log;

    /**
     * status 0 means the image was saved, whether or not the upload then succeeded; 1 means saving
     * failed.
     */
    public interface SaveImageListener {
        void saveCompleted(int status, Uri uri);
    }

    /**
     * fileName, folderName and dateTime go only into the database rows; the file written to disk
     * is named from the URI's last path segment instead.
     */
    public SaveImageTask(Context context, Uri uri, String fileName, String folderName, String dateTime, String currentImagePath, SaveImageListener listener) {
        mContext = context;
        mUri = uri;
        this.fileName = fileName;
        this.folderName = folderName;
        this.dateTime = dateTime;
        this.currentImagePath = currentImagePath;
        this.listener = listener;
    }

    /**
     * Deletes the file behind the URI, then asks the system to rescan external storage; any
     * exception around the delete is swallowed.
     */
    private void deleteFile(Uri uri) {
        try {
            File file = new File(uri.getPath());
            if (file.exists()) {
                file.delete();
            }
            try {
                //register the event to gallery so new image is available to view in gallery.
                mContext.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            } catch (Exception e) {
                // If the broadcast throws, the external storage root is scanned with
                // MediaScannerConnection instead, with an empty completion callback.
                IPinApplication.fabricLog(e);
                MediaScannerConnection.scanFile(mContext, new String[]{Environment.getExternalStorageDirectory().toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        // Scanning Completed
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends the JPEG bytes as Base64 to the document service; the only caller passes status 0, so
     * every path here notifies a non-null listener with 0.
     */
    private void docUploadService(byte[] imagesData, final Integer status) {
        try {

            AlertProgress.getInstance().showProgressDialog(mContext, "Image Uploading, Please wait.");
            String base64File = Base64.encodeToString(imagesData, Base64.NO_WRAP);
            Doc_Uplaod objDocUplaod = new Doc_Uplaod();
            objDocUplaod.setUserId("WEB_SALES");
            objDocUplaod.setFieldName("PREINSPECTION");
            objDocUplaod.setFieldValue(Constants.PREINSPECTION_NO_OUT);
            objDocUplaod.setFileArray(base64File);
            objDocUplaod.setDataClass("PREINSPECTION");
            objDocUplaod.setUser("WCM");
            objDocUplaod.setIpAddress(ip);
            objDocUplaod.setFileExtension("jpg");
            // Example: a name such as "A/B_Front-Side9.jpg" becomes "A B_Front-Side9", and the
            // stripped form is stored back into docName.
            docName = docName.replace("/", " ");
            objDocUplaod.setDocName(docName = docName.replace(".jpg", ""));
            // Same object as the request, not a copy, so the later userId choice and the
            // file-array overwrite in addimgetologsdb also apply to it.
            doc_uplaod_log = objDocUplaod;
            // Overrides the "WEB_SALES" set at the top whenever PENDING_DOC_CHECK is on.
            if (Constants.PENDING_DOC_CHECK) {
                objDocUplaod.setUserId("CREATEPDF");
            } else {
                objDocUplaod.setUserId("WEB_SALES");
            }
            String tokenid = objDocUplaod.getUserId();
            // The call is enqueued, so this method returns at once; Retrofit on Android delivers
            // the callbacks on the main thread, which is why they may show Toasts.
            RetrofitService.createService(RetrofitApiInterface.class, "https://docs.insurer.example/WebInsp/").dodUpload(objDocUplaod).enqueue(new Callback<ResDocUpload>() {
                @Override
                public void onResponse(Call<ResDocUpload> call, Response<ResDocUpload> response) {
                    // An HTTP error or an empty body counts as a failed upload: the image goes to
                    // the pending database and the log records "502".
                    if (!response.isSuccessful() || (response.body() == null)) {
                        addImagesInDB();
                        addimgetologsdb("https://docs.insurer.example/WebInsp/", doc_uplaod_log, "502", "N");
                        Toast.makeText(mContext, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
                        AlertProgress.getInstance().dismissProgressDialog();
                        if (status == 0) {
                            if (listener != null) {
                                listener.saveCompleted(0, mUri);
                            }
                        }
                        return;
                    }
                    AlertProgress.getInstance().dismissProgressDialog();
                    ResDocUpload resDocUpload = response.body();
                    try {
                        Boolean CreaateImage = false;
                        // Success needs errorCode, errorMsg and status all present, errorCode
                        // equal to "0" and status equal to "success", both ignoring case; anything
                        // else queues the image as pending.
                        if(resDocUpload.getErrorCode()!=null && resDocUpload.getErrorMsg()!=null && resDocUpload.getStatus() !=null && resDocUpload.getErrorCode().equalsIgnoreCase("0") && resDocUpload.getStatus().equalsIgnoreCase("success")) {
                            CreaateImage = true;
                        }
                        if (CreaateImage){
                            imageDB();
                            addimgetologsdb("https://docs.insurer.example/WebInsp/", doc_uplaod_log, response.body().toString(), "Y");
                        } else{
                            addImagesInDB();
                            addimgetologsdb("https://docs.insurer.example/WebInsp/", doc_uplaod_log, response.body().toString(), "N");
                            Toast.makeText(mContext, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
                            AlertProgress.getInstance().dismissProgressDialog();
                        }
                        if (status == 0) {
                            if (listener != null) {
                                listener.saveCompleted(0, mUri);
                            }
                        }
                    } catch (Exception e) {
                        // A failure while handling the body still queues the image as pending and
                        // logs with flag "N".
                        addImagesInDB();
                        addimgetologsdb("https://docs.insurer.example/WebInsp/", doc_uplaod_log, response.body().toString(), "N");
                        e.printStackTrace();
                        Toast.makeText(mContext, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
                        AlertProgress.getInstance().dismissProgressDialog();
                        if (status == 0) {
                            if (listener != null) {
                                listener.saveCompleted(0, mUri);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResDocUpload> call, Throwable t) {
                    t.printStackTrace();
                    addImagesInDB();
                    addimgetologsdb("https://docs.insurer.example/WebInsp/", doc_uplaod_log, t.toString(), "N");
                    Toast.makeText(mContext, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
                    AlertProgress.getInstance().dismissProgressDialog();
                    if (status == 0) {
                        if (listener != null) {
                            listener.saveCompleted(0, mUri);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Reached only for exceptions thrown before or during enqueueing; unlike the callback
            // paths, no pending row is added, and the log entry is written only once the request
            // object exists.
            e.printStackTrace();
            if (doc_uplaod_log != null)
                addimgetologsdb("https://docs.insurer.example/WebInsp/", doc_uplaod_log, e.toString(), "N");
            Toast.makeText(mContext, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
            AlertProgress.getInstance().dismissProgressDialog();
            if (status == 0) {
                if (listener != null) {
                    listener.saveCompleted(0, mUri);
                }
            }
        }
    }


    /**
     * Returns whole minutes from startDate to endDate, both in "yyyy-MM-dd HH:mm:ss"; null, empty
     * or unparseable input gives 0. Example: 10:00:00 to 10:02:59 is 179000 ms, which gives 2.
     */
    private long findMinuteDifference(String startDate, String endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diffMinutes = 0;
        try {
            if (startDate != null && endDate != null) {
                if (!startDate.equals("") && !endDate.equals("")) {
                    Date d1 = format.parse(startDate);
                    Date d2 = format.parse(endDate);

                    //in milliseconds
                    long diff = d2.getTime() - d1.getTime();
                    // The seconds remainder is computed but does not affect the returned minutes.
                    long diffSeconds = diff / 1000 % 60;
                    // The whole minutes of the gap are kept: a gap under one minute gives 0.
                    diffMinutes = diff / (60 * 1000);
                }
            }
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
        return diffMinutes;
    }


    /**
     * Formats the current time as yyyyMMdd_hh_mm_ss after the dots and dash are replaced; hh is
     * the 12-hour clock with no AM/PM marker, so 3:04:05 PM gives "03_04_05" for the time part.
     */
    @SuppressLint("SimpleDateFormat")
    private String setCurruntTimeAndDate() {
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd-hh.mm.ss");
        String currentDateandTime = df.format(today);
        currentDateandTime = currentDateandTime.replace(".", "_");
        currentDateandTime = currentDateandTime.replace("-", "_");

        return currentDateandTime;
    }

    /**
     * getByteCount needs API 12; for an ARGB_8888 bitmap it is about width × height × 4, so
     * 1024×768 gives 3145728 bytes.
     */
    @TargetApi(12)
    private int sizeOfImage(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    void addImagesInDB() {
        // Needs imageByteDoc and savedImagePath from doInBackground; rows here carry flag "N" in the
        // pending database.
        ImageInfo imageInfo = new ImageInfo(folderName, fileName, "N",
                "" + String.valueOf(tracker.getLatitude()) + "", "" + String.valueOf(tracker.getLongitude()) + "", dateTime, imageByteDoc, Constants.CURRENT_SREEN_TITLE, savedImagePath);

        PendingImageDatabase db = new PendingImageDatabase(mContext);
        db.AddImage(imageInfo);

    }

    /**
     * Replaces the request's Base64 payload with the fixed text "base64data" before its toString
     * goes into the log, then stores the log row with the given flag.
     */
    void addimgetologsdb(String url, Doc_Uplaod docUplaod, String response, String Flag) {
        docUplaod.setFileArray("base64data");
        ImageInfo imageInfo = new ImageInfo(folderName, fileName, Flag,
                "" + String.valueOf(tracker.getLatitude()) + "", "" + String.valueOf(tracker.getLongitude()) + "", dateTime, imageByteDoc, Constants.CURRENT_SREEN_TITLE, savedImagePath);

        PendingImageDatabase db = new PendingImageDatabase(mContext);
        db.AddImagetoLogs(url, docUplaod.toString(), response.toString(), imageInfo);

    }

    /**
     * Returns 0 when the stamped image was written and its bytes kept, and 1 on any exception or
     * interruption; the later steps depend on tracker, data and mUri set before it runs.
     */
    @Override
    protected Integer doInBackground(Void... voids) {
        int status = 0;
        try {
            double lat1 = tracker.getLatitude();
            double long1 = tracker.getLongitude();
            // Counted before the bitmap is loaded, so a failed load still advances the count used
            // in the selfie stamp.
            Constants.CAPTURED_NO_OF_IMAGES++;
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), mUri);
            Bitmap mutableBitmap = null;

            String currentDateTime = "";
           try {
               currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
               // A blank ARGB_8888 bitmap of the same size is drawn over with the original, which
               // gives a mutable copy the text can be painted on.
               mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
               String latlong = "Lat :" + tracker.getLatitude() + "   Long :" + tracker.getLongitude();

               Bitmap icon = bitmap;
               Canvas canvas = new Canvas(mutableBitmap);
               Paint paint = new Paint();
               paint.setTextSize(35);
               paint.setColor(Color.BLUE);
               paint.setStyle(Paint.Style.FILL);
               canvas.drawBitmap(icon, 0, 0, null);

               //To Write First Line Of Image
               float textOffset = paint.measureText("yY");
               canvas.drawText(currentDateTime,
                       20,
                       textOffset + 15,
                       paint);

               //To Write Second Line Of Image
               paint.setColor(Color.BLUE);
               canvas.drawText(latlong,
                       20,
                       textOffset + 125,
                       paint);
               // The first capture of a series records the start time used for the duration on the
               // selfie stamp.
               if(Constants.CAPTURED_NO_OF_IMAGES == 1){
                   if (currentDateTime !=null && !currentDateTime.equals("")){
                       Constants.CAPTURE_STRAT_TIME = currentDateTime;
                   }
               }
               // Only the selfie screen, matched ignoring case, sets the end time and draws a
               // third line; both numbers in "Images: N of N" are the same counter.
               if (Constants.CURRENT_SREEN_TITLE !=null && Constants.CURRENT_SREEN_TITLE.equalsIgnoreCase("Selfie with vehicle")){
                   Constants.CAPTURE_END_TIME = currentDateTime;
                   //To Write Third Line Of Image
                   paint.setTextSize(45);
                   paint.setColor(Color.YELLOW);
                   canvas.drawText(
                           String.valueOf("Images: "+ Constants.CAPTURED_NO_OF_IMAGES + " of " + Constants.CAPTURED_NO_OF_IMAGES + "  Duration: " + findMinuteDifference(Constants.CAPTURE_STRAT_TIME, Constants.CAPTURE_END_TIME) + " minutes"),
                           20,
                           textOffset + 230,
                           paint);
               }

           }catch (Exception | OutOfMemoryError e){
               IPinApplication.fabricLog(e);
               if (mutableBitmap == null)
                   mutableBitmap = bitmap;
           }


            // Remove the original capture before writing the stamped copy
            try {
                // The bitmap is already in memory, so the source file is no longer needed for the
                // steps below.
                File originalFile = new File(mUri.getPath());
                if (originalFile.exists()) {
                    originalFile.delete();
                }
            } catch (Exception e) {
                IPinApplication.fabricLog(e);
            }
            // Shadows the fileName field; the output file takes the URI's last segment, while the
            // database rows keep the constructor's name.
            String fileName = mUri.getLastPathSegment();
            File imagePath = new File(currentImagePath + "/" + fileName);
            if (!imagePath.exists()) {
                imagePath.createNewFile();
            }
            FileOutputStream outputStream = null;
            try {
                // If the copy above failed, mutableBitmap holds the unstamped capture instead.
                if (mutableBitmap.getWidth() > IMAGE_SNAP_WIDTH) {
                    // Keeps the aspect ratio at width 1024: a 4000×3000 bitmap gives 3000 × 1024 /
                    // 4000 = 768.
                    int height1 = (int) ((double) mutableBitmap.getHeight() * 1024.0
                            / mutableBitmap.getWidth());
                    mutableBitmap = Bitmap.createScaledBitmap(mutableBitmap, IMAGE_SNAP_WIDTH,
                            height1, true);
                }
            } catch (Exception e) {
                IPinApplication.fabricLog(e);
            }

            try {
                outputStream = new FileOutputStream(imagePath);
                String pathOfImage = imagePath.getAbsolutePath();
                savedImagePath = imagePath.getAbsolutePath();


                // The threshold is 1536 bytes of in-memory size, not file size; a 19×20 ARGB_8888
                // bitmap is 1520 bytes and gets quality 100, while anything near photo size gets
                // 75.
                if (sizeOfImage(mutableBitmap) >= 1024 + 512) {
                    if (mutableBitmap != null)
                        mutableBitmap.compress(Bitmap.CompressFormat.JPEG, 75,
                                outputStream);
                } else {
                    if (mutableBitmap != null)
                        mutableBitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY,
                                outputStream);
                }
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                IPinApplication.fabricLog(e);
            } catch (Exception e) {
                IPinApplication.fabricLog(e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        IPinApplication.fabricLog(e);
                    }
                }
            }


            // A second JPEG encoding at quality 75 supplies the bytes for upload and the database,
            // apart from the file written above.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            if (mutableBitmap != null)
                mutableBitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);

            byte[] imageByte = stream.toByteArray();
            imageByteDoc = imageByte;

            // Uses the URI-derived file name; the result is appended after the screen label. A
            // title missing from data puts the text "null" into the name, since HashMap lookups
            // are exact and case-sensitive.
            String splitedPinno = Functionalities.getInstance().splict_Pin_No(fileName);
            docName = Constants.PREINSPECTION_NO_OUT + "_" + data.get(Constants.CURRENT_SREEN_TITLE) + splitedPinno;

            ContentValues values = new ContentValues();
            // Stores the current coordinates against the pre-inspection number in ImageDatabase.
            values.put("PinUserLatitude", tracker.getLatitude());
            values.put("PinUserLongitude", tracker.getLongitude());

            ImageDatabase imageDatabase = new ImageDatabase(mContext);
            imageDatabase.UpdatePinDetails(values, Constants.PREINSPECTION_NO_OUT);

            try {
                // An interruption during the one-second pause returns 1, so onPostExecute reports
                // a failure to the listener.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                IPinApplication.fabricLog(e);
                return 1;
            }
            status = 0;

        } catch (Exception e) {
            status = 1;
            IPinApplication.fabricLog(e);
        }
        return status;
    }

    void imageDB(){
        ImageInfo imageInfo = new ImageInfo(folderName, fileName, "Y",
                "" + String.valueOf(tracker.getLatitude()) + "", "" + String.valueOf(tracker.getLongitude()) + "", dateTime, imageByteDoc, Constants.CURRENT_SREEN_TITLE, savedImagePath);

        ImageDatabase db = new ImageDatabase(mContext);
        db.AddImage(imageInfo);
    }

    @Override
    protected void onPostExecute(Integer status) {
        // A failed save is neither uploaded nor queued: the listener gets its status. Online, the
        // listener is called from the upload callback; offline, the image goes straight to the
        // pending database and the listener is called here.
        if (status != 0) {
            if (listener != null) {
                listener.saveCompleted(status, mUri);
            }
        } else if (ConnectionDetector.getInstance().isInternetConnAvailable(mContext)) {
            // Here status is 0, so the upload callbacks take over telling the listener.
            docUploadService(imageByteDoc, status);
        } else {
            addImagesInDB();
            if (listener != null) {
                listener.saveCompleted(0, mUri);
            }
        }
        // Closes the "Saving Image..." dialog shown in onPreExecute; the upload shows its own
        // message through AlertProgress.
        if (mDialog != null) {
            if (mDialog.isShowing())
                mDialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The Wi-Fi IP is read as an int and formatted in dotted form for the upload request's
        // ipAddress.
        WifiManager wm = (WifiManager) mContext.getApplicationContext().getSystemService(mContext.WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        // Several titles share a label, for example "Front Side Of Vehicle" and "Two Wheeler
        // Front" both give "Front-Side".
        data.put("Front Side Of Vehicle", "Front-Side");
        data.put("Front Right Side Of Vehicle", "Front-Right-Side");
        data.put("Rear Right Side Of Vehicle", "Rear-Right-Side");
        data.put("Back Side Of Vehicle", "Back-Side");
        data.put("Odometer Of Vehicle", "Odometer");
        data.put("Engine Of Vehicle", "Engine");
        data.put("Chassis Of Vehicle", "Chassis");
        data.put("Front Left Side Of Vehicle", "Front-Left-Side");
        data.put("Under Carriage Side of Vehicle", "Under-Carriage-Side");
        data.put("RC Card /RC Book", "RC");
        data.put("Policy Copy", "Policy-Copy");
        data.put("Selfie with vehicle", "Selfie");
        data.put("Two Wheeler Front", "Front-Side");
        data.put("Two wheeler Right Side", "Right-Side");
        data.put("Two wheeler Rear Side", "Rear-Side");
        data.put("Two wheeler Left Side", "Left-Side");
        data.put("Two wheeler Chassis No.", "Chassis");
        data.put("Two wheeler Odometer", "Odometer-Side");
        data.put("OTHERS", "Others");
        data.put("Left View Of The Vehicle", "Left-Side");
        data.put("Right View Of The Vehicle", "Right-Side");
        data.put("Rear Left Side Of Vehicle", "Rear-Left-Side");

        mDialog = AlertProgress.getInstance().showProgressDialog(mContext, "Saving Image...");

        //Get Current Location
        tracker = GPSTracker.getInstance(mContext);
        // The callback does nothing; the coordinates are read straight from the tracker later.
        tracker.getLocation(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

}
