/*
 * Background job that uploads only the images of the current preinspection,
 * Constants.PREINSPECTION_NO_OUT. onCreate records the tracker's coordinates. onHandleWork then
 * queues that inspection's pending files for NewImageUploadService, prints the queue and backs up
 * the database. When nothing at all is pending, it sends the location instead and does nothing
 * with the result.
 */
package com.evlenex.preinsp.generic;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.database.ImageInfo;
import com.evlenex.preinsp.database.PendingImageDatabase;
import com.evlenex.preinsp.services.NewImageUploadService;
import com.evlenex.preinsp.util_custom.BitmapImageUtils;
import com.evlenex.preinsp.util_custom.ConnectionDetector;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.utilities.GPSTracker;
import com.evlenex.preinsp.webservice_utils.PinLatitudeLongitudeXML;

import java.io.IOException;
import java.util.ArrayList;

public class UploadSingleDocBackgroundService extends JobIntentService{

	/**
	 * Derived from the class name's String.hashCode, which Java defines exactly, so the id stays
	 * the same across runs and devices.
	 */
	public static final int JOB_ID = UploadSingleDocBackgroundService.class.getName().hashCode();
	String TAG = "UploadDocService";
	Context context;
	GPSTracker tracker;
	private int imageUploaded;

	double latitude,longitude;
	/**
	 * Takes latitude first, the same order passed to PinLatitudeLongitudeXML; both upload
	 * callbacks are empty, so no record is marked.
	 */
	private void callLatLongApi(double latitude, double longitude){
		new PinLatitudeLongitudeXML(getApplicationContext(), Constants.PREINSPECTION_NO_OUT, String.valueOf(latitude), String.valueOf(longitude), new PinLatitudeLongitudeXML.IOnUpload() {
			@Override
			public void onUpload(Context context) {

			}

			@Override
			public void onUpload(Context context, String pinNo, String configId, String fileName) {

			}
		});
	}

	public UploadSingleDocBackgroundService() {
		super();
	}

	public static void enqueueWork(Context context, Intent intent) {
		enqueueWork(context, UploadSingleDocBackgroundService.class, JOB_ID, intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();

		tracker = GPSTracker.getInstance(this);
		tracker.getLocation(new Runnable() {
			@Override
			public void run() {

			}
		});
		longitude = tracker.getLongitude();
		latitude = tracker.getLatitude();

	}

	@Override
	protected void onHandleWork(Intent intent) {

		final PendingImageDatabase pendingImageDatabase = new PendingImageDatabase(getApplicationContext());
		// The count covers all pending images, so with images from other inspections this branch
		// runs even if the list for this one is empty, and the loop then adds nothing.
		if(pendingImageDatabase.getImageCount() > 0) {

			if (ConnectionDetector.getInstance().isInternetConnAvailable(this)) {

				ArrayList<ImageInfo> imageInfos = pendingImageDatabase.getAllImages(Constants.PREINSPECTION_NO_OUT);
				for (int i = 0; i < imageInfos.size(); i++) {

					ImageInfo imageInfo = imageInfos.get(i);
					Functionalities.getInstance().checkAndAddInUPloadQueue(imageInfo.get_fileName());

				}
				NewImageUploadService.checkAndStartUpload(context);
				// Logs the upload queue after the upload service has been asked to start.
				Functionalities.getInstance().printPendingQueue();
				try {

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
			callLatLongApi(latitude,longitude);
		}
	}

	protected void showToast(final String msg){
		// Posted to the main looper because onHandleWork runs off the UI thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
