/*
 * Uploads pending inspection images one at a time from the shared static list
 * Constants.arrCurrentUploadQueue. checkAndStartUpload loads the head's ImageInfo and builds a
 * document name, and uploadImages stores the context. docUploadService then posts the Base64 image
 * through Retrofit. When the upload succeeds, the callback removes the head, records the location,
 * may start the PIN web service and broadcasts; otherwise the head moves to
 * Constants.arrCurrentUploadFailedQueue. Each callback path calls checkAndStartUpload again, so
 * the queue drains until empty. The singleton's context, db and doc_uplaod_log fields hold values
 * from the most recently started upload.
 */
package com.evlenex.preinsp.services;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Base64;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.Retrofit.RetrofitApiInterface;
import com.evlenex.preinsp.Retrofit.RetrofitService;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.database.ImageInfo;
import com.evlenex.preinsp.database.PendingImageDatabase;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.model.IpinRequestParmModel;
import com.evlenex.preinsp.model.PreinspectionDetailsModel;
import com.evlenex.preinsp.models.Doc_Uplaod;
import com.evlenex.preinsp.models.ResDocUpload;
import com.evlenex.preinsp.ui_custom.AlertProgress;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.webservice_utils.PinConnWithService;
import com.evlenex.preinsp.webservice_utils.PinLatitudeLongitudeXML;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewImageUploadService {
    private static NewImageUploadService instance = new NewImageUploadService();

    public final static int FLAG_IMAGE_UPLOAD_FAIL = 0;
    public final static int FLAG_IMAGE_UPLOAD_BYPASS = 1;
    public final static int FLAG_IMAGE_UPDATE_FAIL = 2;
    public final static int FLAG_IMAGE_UPLOAD_SUCCESS = 3;

    private ProgressDialog progressDialog;

    /**
     * Replaced with a new ImageDatabase on every docUploadService call.
     */
    private ImageDatabase imageDatabase = null;
    /**
     * Created lazily from the application context and then reused by later uploads and callbacks.
     */
    PendingImageDatabase db;
    /**
     * The callbacks log this field, not their own local request, so the log shows the most
     * recently built request.
     */
    Doc_Uplaod doc_uplaod_log;
    IntentFilter intentFilter;
    /**
     * Holds the last PinConnWithService started by callWebService.
     */
    private PinConnWithService connWebServ;
    /**
     * Set by uploadImages, and in checkAndStartUpload's catch, before any helper that reads it
     * runs: the database helpers, the broadcast and the web service task.
     */
    private Context context;
    /**
     * Uploads only the head of the queue and does nothing for a null or empty queue. On an
     * exception the head moves to the failed queue and the next image is tried.
     */
    public static void checkAndStartUpload(Context context) {
        try {
            if (Constants.arrCurrentUploadQueue != null && Constants.arrCurrentUploadQueue.size() > 0) {
                // Maps a section heading to the short label used in the document name; an unknown
                // heading gives null, which concatenation writes as the text "null".
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("Front Side Of Vehicle", "Front-Side");
                hashMap.put("Front Right Side Of Vehicle", "Front-Right-Side");
                hashMap.put("Rear Right Side Of Vehicle", "Rear-Right-Side");
                hashMap.put("Back Side Of Vehicle", "Back-Side");
                hashMap.put("Odometer Of Vehicle", "Odometer");
                hashMap.put("Engine Of Vehicle", "Engine");
                hashMap.put("Chassis Of Vehicle", "Chassis");
                hashMap.put("Front Left Side Of Vehicle", "Front-Left-Side");
                hashMap.put("Under Carriage Side of Vehicle", "Under-Carriage-Side");

                hashMap.put("RC Card /RC Book", "RC");
                hashMap.put("Policy Copy", "Policy-Copy");
                hashMap.put("Selfie with vehicle", "Selfie");

                hashMap.put("Two Wheeler Front", "Front-Side");
                hashMap.put("Two wheeler Right Side", "Right-Side");
                hashMap.put("Two wheeler Rear Side", "Rear-Side");
                hashMap.put("Two wheeler Left Side", "Left-Side");
                hashMap.put("Two wheeler Chassis No.", "Chassis");
                hashMap.put("Two wheeler Odometer", "Odometer-Side");

                hashMap.put("OTHERS", "Others");
                hashMap.put("Left View Of The Vehicle", "Left-Side");
                hashMap.put("Right View Of The Vehicle", "Right-Side");

                hashMap.put("Rear Left Side Of Vehicle", "Rear-Left-Side");

                // The head is looked up by file name; if no ImageInfo comes back, the
                // NullPointerException on the next line is caught below and the head goes to the
                // failed queue.
                ImageInfo imgInfo = PendingImageDatabase.getImagebyFileName(context, Constants.arrCurrentUploadQueue.get(0));
                // This global is later read by docUploadService for the pending count and by
                // addimgetologsdb for log rows.
                Constants.PREINSPECTION_NO_OUT = imgInfo.get_pinNo();
                String id = Functionalities.getInstance().splict_Pin_No(imgInfo.get_fileName());
                String desc = hashMap.get(imgInfo. getSectionHeading());
                // With pin "P1", heading "Engine Of Vehicle" and id "X" from splict_Pin_No, the
                // name is "P1_EngineX".
                String docName = Constants.PREINSPECTION_NO_OUT + "_" + desc + id;
                // Returns once the request is enqueued, and the next head is started from the
                // response callbacks, not here.
                getInstance().uploadImages(Constants.PREINSPECTION_NO_OUT, imgInfo.get_imgByte(), imgInfo.get_fileName(), imgInfo.get_pinNo(), docName, imgInfo, context, Constants.arrCurrentUploadQueue.size(), 0);
            }
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
            // The context must be set first, because addDataToFailedQueue restarts the queue with
            // this field.
            getInstance().context = context;
            getInstance().addDataToFailedQueue();
        }
    }

    public static NewImageUploadService getInstance() {
        return instance;
    }


    private void docUploadService(final String preinspectionNo, final byte[] byteImage, String pinNo, String docName, final ImageInfo imageInfo, String fileName) {

        // NO_WRAP produces Base64 as a single line with no line breaks.
        final String strImage = android.util.Base64.encodeToString(byteImage, Base64.NO_WRAP);
        imageDatabase = new ImageDatabase(context);
        Doc_Uplaod doc_uplaod = new Doc_Uplaod();
        doc_uplaod.setUserId("WEB_SALES");
        doc_uplaod.setFieldName("PREINSPECTION");
        doc_uplaod.setFieldValue(pinNo);
        doc_uplaod.setFileArray(strImage);
        doc_uplaod.setDataClass("PREINSPECTION");
        doc_uplaod.setUser("WCM");
        doc_uplaod.setIpAddress("0.0.0.0");
        doc_uplaod.setFileExtension("jpg");
        // Slashes become spaces and ".jpg" is dropped, because the extension is sent separately:
        // "P1_Front-Side7.jpg" becomes "P1_Front-Side7".
        docName = docName.replace("/", " ");
        docName = docName.replace(".jpg", "");
        doc_uplaod.setDocName(docName);
        doc_uplaod_log = doc_uplaod;
        // Any failure while opening the database or counting is swallowed, so the request still
        // goes out with userId "WEB_SALES".
        try {
            if (db == null)
                db = new PendingImageDatabase(context.getApplicationContext());
            // The count is taken for Constants.PREINSPECTION_NO_OUT, not for the pinNo argument.
            int pending_img_count = db.getPendingImageCount(Constants.PREINSPECTION_NO_OUT);
            // the last pending image asks the server to build the PDF
            if (pending_img_count == 1) {
                doc_uplaod.setUserId("CREATEPDF");
            }
        } catch (Exception e) {

        }
        doc_uplaod.getUserId();
        String url = "https://insp-upload.example/MotorWebInsp/";
        RetrofitApiInterface apiService = RetrofitService.createService(RetrofitApiInterface.class, url);
        Call<ResDocUpload> call = apiService.dodUpload(doc_uplaod);
        // Asynchronous: this method returns at once, and all queue advancing happens in onResponse
        // or onFailure.
        call.enqueue(new Callback<ResDocUpload>() {
            @Override
            public void onResponse(Call<ResDocUpload> call, final Response<ResDocUpload> response) {
                // A non-2xx response or an empty body falls to the else branch below.
                if (response.isSuccessful() && response.body() != null) {
                    AlertProgress.getInstance().dismissProgressDialog();

                    ResDocUpload objBean = response.body();
                    // Tells the catch block whether the head is already gone, so a later exception
                    // doesn't move the next image into the failed queue.
                    boolean headRemoved = false;
                    try {

                        // Only errorCode "0" with status "success", ignoring case, counts as
                        // uploaded; errorMsg must also be non-null even though its value isn't
                        // checked.
                        if (objBean.getErrorCode() != null && objBean.getErrorMsg() != null && objBean.getStatus() != null && objBean.getErrorCode().equalsIgnoreCase("0") && objBean.getStatus().equalsIgnoreCase("success")) {

                            String url = "https://insp-upload.example/MotorWebInsp/";
                            { //-------------Log's code----------------------
                                // The log row is flagged "Y" for an accepted upload.
                                addimgetologsdb(url, doc_uplaod_log, response.body().toString(), "Y", imageInfo.get_fileName(), imageInfo.get_latitude(), imageInfo.get_longitude(), byteImage, imageInfo.getImagePath());
                            }//-----------------End Logs Code---------------------------------------------
                            if (db == null)
                                db = new PendingImageDatabase(context.getApplicationContext());
                            //update image uploaded status
                            ContentValues contentImageValues = new ContentValues();
                            contentImageValues.put(ImageDatabase.IMG_UPLOADED, "Y");
                            db.updateImageDetails(contentImageValues, imageInfo);
                            db.DeleteImg(imageInfo);
                            if (Constants.arrCurrentUploadQueue != null && Constants.arrCurrentUploadQueue.size() > 0) {
                                // Removes the finished head so that the next checkAndStartUpload
                                // picks up the following image.
                                Constants.arrCurrentUploadQueue.remove(0);
                                headRemoved = true;

                            }

                            // The four-argument onUpload callback does the completion work once
                            // the location result comes back.
                            new PinLatitudeLongitudeXML(context, imageInfo.get_pinNo(), imageInfo.get_latitude(), imageInfo.get_longitude(), new PinLatitudeLongitudeXML.IOnUpload() {
                                @Override
                                public void onUpload(final Context context) {
                                }

                                @Override
                                public void onUpload(final Context context, String status, String RegNoOut, String message) {
                                    try {
                                        // Own helpers: the upload callbacks use the shared ones on
                                        // other threads, and every call closes its database.
                                        PendingImageDatabase db = new PendingImageDatabase(context.getApplicationContext());
                                        ImageDatabase imageDatabase = new ImageDatabase(context);
                                        // This is the number of images still stored for this pin,
                                        // which is compared with zero below.
                                        int intImageCount = db.getImageCount(imageInfo.get_pinNo());
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("LocationUpdated", "Y");
                                        imageDatabase.UpdatePinDetails(contentValues, imageInfo.get_pinNo());
                                        String strUploadBtnClick = imageDatabase.getPinDetails("UploadBtnClick", imageInfo.get_pinNo());
                                        // Completion needs no images left for the pin and
                                        // UploadBtnClick "Y"; a PIN without details counts as not
                                        // clicked, and the broadcast still goes out.
                                        if (intImageCount == 0 && "Y".equalsIgnoreCase(strUploadBtnClick)) {
                                            ContentValues valMandatoryImg = new ContentValues();
                                            valMandatoryImg.put("AllMandatoryImageUploaded", "Y");
                                            imageDatabase.UpdatePinDetails(valMandatoryImg, imageInfo.get_pinNo());
                                            String pin = imageInfo.get_pinNo();
                                            // The registration number stored for the pin fills the
                                            // shared request, which callWebService's task then
                                            // uses.
                                            String RegNoIn = Functionalities.getInstance().getSP_REG_PIN(context, pin);
                                            setWebServiceCallParam_RegNO(RegNoIn);
                                            callWebService(WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN);
                                        }
                                        // The broadcast goes out whether or not the pin was
                                        // completed.
                                        broadcastIntent(imageInfo.get_pinNo());
                                    } catch (Exception e) {
                                        IPinApplication.fabricLog(e);
                                    }
                                }
                            });
                            // Starts the next image right away, without waiting for the location
                            // callback.
                            checkAndStartUpload(context);
                        } else {
                            String url = "https://insp-upload.example/MotorWebInsp/";
                            //-------------Log's code----------------------
                            addimgetologsdb(url, doc_uplaod_log, response.body().toString(), "N", imageInfo.get_fileName(), imageInfo.get_latitude(), imageInfo.get_longitude(), byteImage, imageInfo.getImagePath());
                            // A rejected upload is logged as "N", then the head moves to the
                            // failed queue and the next image starts.
                            addDataToFailedQueue();
                            //-----------------End Logs Code---------------------------------------------
                        }
                    } catch (Exception e) {
                        String url = "https://insp-upload.example/MotorWebInsp/";
                        //-------------Log's code----------------------
                        addimgetologsdb(url, doc_uplaod_log, response.body().toString(), "N", imageInfo.get_fileName(), imageInfo.get_latitude(), imageInfo.get_longitude(), byteImage, imageInfo.getImagePath());
                        //-----------------End Logs Code---------------------------------------------
                        if (headRemoved) {
                            checkAndStartUpload(context);
                        } else {
                            addDataToFailedQueue();
                        }
                        e.printStackTrace();


                    }
                } else {
                    String url = "https://insp-upload.example/MotorWebInsp/";
                    //-------------Log's code----------------------
                    addimgetologsdb(url, doc_uplaod_log, "502", "N", imageInfo.get_fileName(), imageInfo.get_latitude(), imageInfo.get_longitude(), byteImage, imageInfo.getImagePath());
                    addDataToFailedQueue();
                    //-----------------End Logs Code---------------------------------------------
                }
            }

            @Override
            public void onFailure(Call<ResDocUpload> call, Throwable t) {
                String url = "https://insp-upload.example/MotorWebInsp/";
                //-------------Log's code----------------------
                addimgetologsdb(url, doc_uplaod_log, t.toString(), "N", imageInfo.get_fileName(), imageInfo.get_latitude(), imageInfo.get_longitude(), byteImage, imageInfo.getImagePath());
                // A transport failure logs the throwable's text and then moves the head to the
                // failed queue.
                addDataToFailedQueue();
                //-----------------End Logs Code---------------------------------------------
                System.out.println(t.toString());
            }
        });
    }


    /**
     * Does nothing on a null or empty queue. Reached from checkAndStartUpload's catch, the two
     * methods recurse synchronously until a head enqueues a request or the queue empties.
     */
    private void addDataToFailedQueue() {
        if (Constants.arrCurrentUploadQueue != null && Constants.arrCurrentUploadQueue.size() > 0) {
            if (Constants.arrCurrentUploadFailedQueue == null) {
                // The failed queue is created on first use.
                Constants.arrCurrentUploadFailedQueue = new ArrayList<>();
            }
            Constants.arrCurrentUploadFailedQueue.add(Constants.arrCurrentUploadQueue.get(0));
            Constants.arrCurrentUploadQueue.remove(0);
            checkAndStartUpload(context);
        }

    }

    /**
     * Writes one log row keyed by Constants.PREINSPECTION_NO_OUT and CURRENT_SREEN_TITLE rather
     * than by the image's own pin; a null lat or lon is stored as "null".
     */
    void addimgetologsdb(String strURL, Doc_Uplaod doc_uplaod, String RES_STR, String FLAG, String imageName, String lat, String lon, byte[] imageData, String imagePath) {
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        // Swaps the image payload for a marker, so the stored request text doesn't hold the Base64
        // image. This mutates the shared request object, and it is only called from the callbacks,
        // after enqueueing.
        doc_uplaod.setFileArray("base64data");
        PendingImageDatabase db = new PendingImageDatabase(context);
        ImageInfo imageInfo = new ImageInfo(Constants.PREINSPECTION_NO_OUT, imageName, FLAG, "" + lat, "" + lon,
                timeStamp, imageData, Constants.CURRENT_SREEN_TITLE, imagePath);
        db.AddImagetoLogs(strURL, doc_uplaod.toString(), RES_STR, imageInfo);
    }

    /**
     * Sends the home broadcast action with the pin number as "pin_no" using the stored context;
     * any exception is printed, not thrown.
     */
    public void broadcastIntent(String pinNo) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.evlenex.preinsp.home.android.action.broadcast");
            intent.putExtra("pin_no", pinNo);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callWebService(int counter) {

        // Only the PIN-generation code updates the global counter; any other value leaves it
        // unchanged.
        if (counter == WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN) {
            Constants.WEBSERVICE_CALL_COUNTER = WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN;
        }
        if (connWebServ != null) {
            if (connWebServ.getStatus() == AsyncTask.Status.FINISHED) {
            }
        }

        // Each call creates a new task and replaces the previous reference, passing the
        // progressDialog field and Constants.MOB_IMEI.
        connWebServ = new PinConnWithService(context, progressDialog, null, true);
        connWebServ.execute(Constants.MOB_IMEI);
    }

    /**
     * Resets the shared request models, keeping only the registration number and the second
     * PREINSPECTION_REQUEST_TYPE flag. The caller runs this before callWebService.
     */
    public void setWebServiceCallParam_RegNO(String RegNoIN) {

        Constants.objIpinRequestParm = new IpinRequestParmModel();
        Constants.objIpinRequestParm.setpProcessFlag(MenuItemData.PREINSPECTION_REQUEST_TYPE[1]);
        Constants.objIpinRequestParm.setpTransId("");
        Constants.objIpinRequestParm.setpUniqueKey("");
        Constants.objIpinRequestParm.setpRegNo(RegNoIN);
        Constants.objIpinRequestParm.setpExpiryDate("");
        Constants.objPreinspectionDetails = new PreinspectionDetailsModel();
        Constants.PinDtlsList_INOUT = new ArrayList<>();
    }


    /**
     * The context is stored first because docUploadService and its callbacks read the field.
     * SUCCESS means the request was enqueued, not that it was accepted; FAIL only if building or
     * enqueuing threw. queueSize and currentIndex are not read.
     */
    public int uploadImages(final String preinspectionNo, final byte[] byteImage, final String fileName, String pinNo, String docName, final ImageInfo imageInfo, Context context, final int queueSize, final int currentIndex) {
        int status = FLAG_IMAGE_UPLOAD_FAIL;
        this.context = context;
        try {

            docUploadService(preinspectionNo, byteImage, pinNo, docName, imageInfo, fileName);
            status = FLAG_IMAGE_UPLOAD_SUCCESS;

        } catch (Exception e) {

            IPinApplication.fabricLog(e);


        } finally {


            System.gc();
        }
        return status;
    }
}
