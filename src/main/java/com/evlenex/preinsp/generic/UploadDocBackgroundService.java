/*
 * Background job that pushes every pending captured image into the upload pipeline, or reports the
 * device location when nothing is pending. Callers start it through enqueueWork. onCreate captures
 * the current coordinates from GPSTracker and fills a label map, then onHandleWork runs on the
 * job's worker thread and reads PendingImageDatabase. Each pending file name goes to the shared
 * upload queue in Functionalities, NewImageUploadService is asked to start, and the database is
 * backed up.
 */
package com.evlenex.preinsp.generic;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.database.ImageInfo;
import com.evlenex.preinsp.database.PendingImageDatabase;
import com.evlenex.preinsp.services.NewImageUploadService;
import com.evlenex.preinsp.util_custom.BitmapImageUtils;
import com.evlenex.preinsp.util_custom.ConnectionDetector;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.utilities.GPSTracker;
import com.evlenex.preinsp.webservice_utils.PinLatitudeLongitudeXML;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class UploadDocBackgroundService extends JobIntentService{

	/**
	 * Fixed job id that enqueueWork passes to the scheduler for this class.
	 */
	public static final int JOB_ID = 101;
	String TAG = "UploadDocService";
	Context context;
	/**
	 * Static, so all instances share the label-to-short-name entries, and each onCreate rewrites
	 * the same keys; several labels map to one short name, such as both front labels to
	 * Front-Side.
	 */
	private static HashMap<String, String> data = new HashMap<>();
	GPSTracker tracker;
	private int imageUploaded;

	double latitude,longitude;
	/**
	 * Parameters arrive longitude first, but PinLatitudeLongitudeXML is handed latitude then
	 * longitude, for the current Constants.PREINSPECTION_NO_OUT.
	 */
	private void callLatLongApi(final double longitude, final double latitude){
		new PinLatitudeLongitudeXML(getApplicationContext(), Constants.PREINSPECTION_NO_OUT, String.valueOf(latitude), String.valueOf(longitude), new PinLatitudeLongitudeXML.IOnUpload() {
			@Override
			public void onUpload(Context context) {

			}

			@Override
			public void onUpload(Context context, String pinNo, String configId, String fileName) {

				ContentValues contentvalues = new ContentValues();
				ImageDatabase imageDatabase = new ImageDatabase(context);
				// When the location upload reports back, LocationUpdated is set to Y on that PIN's
				// record.
				contentvalues.put("LocationUpdated", "Y");
				imageDatabase.UpdatePinDetails(contentvalues, pinNo);

			}
		});
	}

	public UploadDocBackgroundService() {
		super();
	}

	public static void enqueueWork(Context context, Intent intent) {
		enqueueWork(context, UploadDocBackgroundService.class, JOB_ID, intent);
	}

	/**
	 * Formats the current time as yyyyMMdd-hh.mm.ss, then swaps dots and dashes for underscores to
	 * give yyyyMMdd_hh_mm_ss; hh is a 12-hour field, so 14:05 and 02:05 produce the same text.
	 */
	private String setCurruntTimeAndDate() {
		Calendar c = Calendar.getInstance();
		Date date = c.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-hh.mm.ss");
		String formattedDate = dateFormat.format(date);
		String nameArray = formattedDate.replace(".", "_");
		nameArray = nameArray.replace("-", "_");

		return nameArray;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		tracker = GPSTracker.getInstance(this);
		// The runnable does nothing, so the coordinates read just below are whatever the tracker
		// holds when onCreate runs, not a fix awaited here.
		tracker.getLocation(new Runnable() {
			@Override
			public void run() {
			}
		});
		longitude = tracker.getLongitude();
		latitude = tracker.getLatitude();
		showToast("Job Execution Started");
		data.put("Front Side Of Vehicle","Front-Side");
		data.put("Front Right Side Of Vehicle","Front-Right-Side");
		data.put("Rear Right Side Of Vehicle","Rear-Right-Side");
		data.put("Back Side Of Vehicle","Back-Side");
		data.put("Odometer Of Vehicle","Odometer");
		data.put("Engine Of Vehicle","Engine");
		data.put("Chassis Of Vehicle","Chassis");
		data.put("Front Left Side Of Vehicle","Front-Left-Side");
		data.put("Under Carriage Side of Vehicle","Under-Carriage-Side");
		data.put("RC Card /RC Book","RC");
		data.put("Policy Copy","Policy-Copy");
		data.put("Selfie with vehicle","Selfie");

		//Two Wheeler
		data.put("Two Wheeler Front","Front-Side");
		data.put("Two wheeler Right Side","Right-Side");
		data.put("Two wheeler Rear Side","Rear-Side");
		data.put("Two wheeler Left Side","Left-Side");
		data.put("Two wheeler Chassis No.","Chassis");
		data.put("Two wheeler Odometer","Odometer-Side");

		data.put("OTHERS","Others");
		data.put("Left View Of The Vehicle","Left-Side");
        data.put("Right View Of The Vehicle","Right-Side");
        data.put("Rear Left Side Of Vehicle","Rear-Left-Side");

	}

	@Override
	protected void onHandleWork(Intent intent) {

		showToast("Start Background Sync");
		final PendingImageDatabase pendingImageDatabase = new PendingImageDatabase(getApplicationContext());
		// Location is sent only when no images are pending; a run with pending images does not
		// report it.
		if(pendingImageDatabase.getImageCount() > 0) {

			if (ConnectionDetector.getInstance().isInternetConnAvailable(this)) {

				// Takes every pending image, whichever PIN it belongs to.
				ArrayList<ImageInfo> imageInfos = pendingImageDatabase.getAllImages();
				for (int i = 0; i < imageInfos.size(); i++) {

					ImageInfo imageInfo = imageInfos.get(i);
					// Queuing of every file finishes before checkAndStartUpload is called below.
					Functionalities.getInstance().checkAndAddInUPloadQueue(imageInfo.get_fileName());

				}
				NewImageUploadService.checkAndStartUpload(context);
				try {

					// An IOException from the backup is logged and the job still ends normally.
					BitmapImageUtils.getInstance().backupDatabase(getApplicationContext());
				} catch (IOException e) {
					IPinApplication.fabricLog(e);
				}
			}
			else{
				showToast("Please enable internet connection ");
			}

		}else{
			showToast("No images found to upload");
			callLatLongApi(longitude,latitude);
		}
	}

	protected void showToast(final String msg){
		// onHandleWork runs on a worker thread, so the toast is posted to the main looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}


}
