/*
 * Uploads up to sixteen inspection photos for one claim in the background while a horizontal
 * progress dialog blocks the screen. A caller passes the context, preferences, claim number,
 * selected count and listener to showDialog on the shared instance. showDialog resets the
 * counters, shows the dialog and starts the task. The task reads the user name, then for each slot
 * decrypts a stored file path, decodes, shrinks and JPEG-compresses the image, and sends it under
 * a generated name to ImageUploadServiceNew. When the loop ends it dismisses the dialog and
 * reports the counted responses to the listener.
 */
package com.evlenex.preinsp.web_service;

import app.util.text.StringHelper2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.util_custom.EncryptionUtils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ImageUploadViewer {
	/**
	 * Eagerly created single instance; its fields hold the state of the current upload run, so
	 * each showDialog call overwrites them.
	 */
	private static ImageUploadViewer instance = new ImageUploadViewer();
	private ImageUploadListener listener;
	private byte[] imageByte;
	private int imageTotal;
	private int imageIndex;
	private int imageUploaded;
	private Context context;
	private ProgressDialog progressDialog;
	String username;
	String imagePath;
	String claimNo;
	private SharedPreferences pref;
	int MODE_PRIVATE = 0;
	String selimgcnt;
	int count;
	/**
	 * Display names for slots 0 to 15, parallel to allFirSecDocCode; generateFileName picks this
	 * list or allFirstSecondListNameTwo from the claim number.
	 */
	public static String[] allFirstSecondListNameCar = { "Front Side",
			"Front Left Side", "Left Side", "Left Rear Side", "Rear Side",
			"Rear Right Side", "Right Side", "Right Front Side", "Odometer Reading",
			"VIN Number", "Close Damage Photo1", "Close Damage Photo2",
			"Close Damage Photo3", "Close Damage Photo4",
			"Close Damage Photo5", "Close Damage Photo6" };

	public static String[] allFirstSecondListNameTwo = { "Front Side",
			"Rear Side", "Left Side", "Right Side", "Chassis Number",
			"Odometer Reading", "Close Photo 1", "Close Photo 2",
			"Odometer Reading", "VIN Number", "Close Damage Photo1",
			"Close Damage Photo2", "Close Damage Photo3",
			"Close Damage Photo4", "Close Damage Photo5",
			"Close Damage Photo6" };

	/**
	 * Document codes per slot, used for every claim type; slots 10 to 15 share one code.
	 */
	public static String[] allFirSecDocCode = { "FRONT-CODE",
			"FRONT-LEFT-CODE", "LEFT-CODE", "LEFT-REAR-CODE", "BACK-CODE",
			"BACK-RIGHT-CODE", "RIGHT-CODE", "RIGHT-FRONT-CODE",
			"ODOMETER-READ", "Vin-No", "Veh-Pts", "Veh-Pts", "Veh-Pts",
			"Veh-Pts", "Veh-Pts", "Veh-Pts" };
	/**
	 * Maximum bitmap width in pixels before upload; wider images are scaled down keeping their
	 * aspect ratio.
	 */
	private static final int IMAGE_SNAP_WIDTH = 1024;

	/**
	 * Interface for listener.
	 */
	public static interface ImageUploadListener {
		/**
		 * When completed upload process.
		 */
		public void uploadPrecessCompleted(int uploadProcess, int count);
	}

	private ImageUploadViewer() {

	}

	/**
	 * Get instance of class
	 * 
	 * @return the single instance
	 */
	public static ImageUploadViewer getInstance() {
		return instance;
	}

	private void getStatusView() {
		this.progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The bar's maximum comes from the caller's selected-count string, so a non-numeric value
		// makes parseInt throw NumberFormatException before the dialog shows.
		progressDialog.setMax(Integer.parseInt(selimgcnt));
		this.progressDialog.setTitle("Please Wait ..");
		this.progressDialog.setProgress(imageIndex);
		this.progressDialog.setCanceledOnTouchOutside(false);
		// Neither touch nor back can close the dialog; only onPostExecute dismisses it.
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
	}

	public void showDialog(Context context, SharedPreferences pref,
			String claimNo, String selimgcnt, ImageUploadListener listener) {
		this.context = context;
		this.pref = pref;
		this.claimNo = claimNo;
		this.listener = listener;
		this.selimgcnt = selimgcnt;
		// Setting default values
		this.imageTotal = 16;
		this.imageIndex = 0;
		this.imageUploaded = 0;
		// count walks the second list of stored paths and must start at zero for each run.
		count = 0;
		getStatusView();
		// getStatusView must run first because the task updates and dismisses the dialog it
		// creates.
		new myAsyncTask().execute();
	}

	private class myAsyncTask extends AsyncTask<String, Integer, String> {
		private String fileName;
		private String folderName;

		@Override
		protected String doInBackground(String... arg0) {
			for (int j = 0; j < 16; j++) {
				String result = EncryptionUtils.decrypt(pref.getString(
						EncryptionUtils.encrypt("indexClicked" + j),
						EncryptionUtils.encrypt("")));
				String result1 = EncryptionUtils.decrypt(pref.getString(
						EncryptionUtils.encrypt("indexClickedSecond" + j),
						EncryptionUtils.encrypt("")));
			}
			// I have 16 Images while taking
			for (int i = 0; i < 16; i++) {
				imagePath = EncryptionUtils.decrypt(pref
						.getString(
								EncryptionUtils.encrypt("indexClicked" + i),
								EncryptionUtils.encrypt("")));
				// Slots 0 to 7 use the first list keyed by i; slots 8 and up, or a null first-list
				// path, use the second list keyed by count. With no earlier nulls, slot 8 reads
				// indexClickedSecond0 and slot 15 reads indexClickedSecond7; a null at slot 3
				// reads indexClickedSecond0 there and shifts the later reads up by one.
				if (imagePath == null || i >= 8) {// Picking Up Image From Second
					// List
					imagePath = EncryptionUtils.decrypt(pref
							.getString(EncryptionUtils
									.encrypt("indexClickedSecond" + count),
									EncryptionUtils.encrypt("")));
					count++;
				} else {
					// Picking Up Image From First List
					imagePath = EncryptionUtils.decrypt(pref
							.getString(
									EncryptionUtils.encrypt("indexClicked" + i),
									EncryptionUtils.encrypt("")));
				}
				// Blank or missing paths upload nothing but still reach the pause below.
				if (imagePath != null && imagePath.trim().length() > 0) {
					Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
					if (bitmap == null) {
						// An undecodable file is skipped with continue, which also skips the
						// progress update and the pause.
						continue;
					}
					try {
						// Example: 3000 by 2000 becomes 1024 by 682, since 1024*2000/3000
						// truncates to 682. If scaling throws, the original bitmap is compressed
						// instead.
						if (bitmap.getWidth() > IMAGE_SNAP_WIDTH) {
							bitmap = Bitmap.createScaledBitmap(bitmap,
									IMAGE_SNAP_WIDTH, (IMAGE_SNAP_WIDTH
											* bitmap.getHeight() / bitmap
											.getWidth()), true);
						}
					} catch (Exception e) {
						IPinApplication.fabricLog(e);
					}
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					// getByteCount is in bytes, so the 1536 threshold is tiny: a 1024 by 682
					// bitmap at four bytes per pixel gives 2,793,472 and uses quality 75; only
					// very small bitmaps get quality 100.
					if (sizeOfImage(bitmap) >= 1536) { // larger images are
						// compressed with quality 75
						bitmap.compress(Bitmap.CompressFormat.JPEG, 75,
								outputStream);
					} else {
						// compress the image to 100
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								outputStream);
					}
					byte[] bb = outputStream.toByteArray();
					if (bitmap != null) {
						if (!bitmap.isRecycled()) {
							// The pixels are no longer needed once the bytes are copied out, so
							// the bitmap is freed before the network call.
							bitmap.recycle();
						}
					}

					fileName = generateFileName(i);
					folderName = claimNo;

					int response = ImageUploadServiceNew.getInstance()
							.uploadImages(bb, fileName, folderName);

					// Every response except bypass and unknown codes increments imageUploaded,
					// both failure flags included.
					switch (response) {
					case ImageUploadServiceNew.FLAG_IMAGE_UPLOAD_SUCCESS:
						imageUploaded++;
						break;
					case ImageUploadServiceNew.FLAG_IMAGE_UPDATE_FAIL:
						imageUploaded++;
						break;
					case ImageUploadServiceNew.FLAG_IMAGE_UPLOAD_BYPASS:
						break;
					case ImageUploadServiceNew.FLAG_IMAGE_UPLOAD_FAIL:
						imageUploaded++;
						break;
					default:
						break;
					}
					// Progress shows the slot index of the last processed image, not the number
					// uploaded.
					progressDialog.setProgress(i);
				}
				try {
					// Each slot not skipped by continue pauses 1.5 seconds, so sixteen such slots
					// add 24 seconds besides the uploads.
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					IPinApplication.fabricLog(e);
				}
			}
			return null;
		}

		private String generateFileName(int index) {
			// The fourth hyphen-separated part of the claim number picks the name list: 1802 uses
			// allFirstSecondListNameTwo, while 1801, any other value or fewer than four parts use
			// allFirstSecondListNameCar. For claim A-B-C-1802 and index 4 the base is the claim,
			// an underscore, the timestamp, then _DocType-Rear Side_DocCode-BACK-CODE_User_.
			String[] clmNo = claimNo.split("-");
			String ImageName = "";
			if (clmNo.length > 3) {
				ImageName = clmNo[3];
			}
			String name = "";
			if (ImageName.equalsIgnoreCase("1801")) {
				name = claimNo + "_" + setCurruntTimeAndDate() + "_DocType-"
						+ allFirstSecondListNameCar[index] + "_DocCode-"
						+ allFirSecDocCode[index] + "_User_";
			} else if (ImageName.equalsIgnoreCase("1802")) {
				name = claimNo + "_" + setCurruntTimeAndDate() + "_DocType-"
						+ allFirstSecondListNameTwo[index] + "_DocCode-"
						+ allFirSecDocCode[index] + "_User_";
			} else {
				// All Other
				name = claimNo + "_" + setCurruntTimeAndDate() + "_DocType-"
						+ allFirstSecondListNameCar[index] + "_DocCode-"
						+ allFirSecDocCode[index] + "_User_";
			}
			// The base name is passed with the username field read in onPreExecute and the .jpg
			// extension to StringHelper2.
			return StringHelper2.appendTwoStrings(new StringBuilder(name), username, ".jpg");
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread after the loop; the listener gets the counted responses and
			// the fixed total of 16, whatever selimgcnt was.
			progressDialog.dismiss();
			if (listener != null) {
				listener.uploadPrecessCompleted(imageUploaded, imageTotal);
			}
		}

		@SuppressLint("SimpleDateFormat")
		private String setCurruntTimeAndDate() {
			Date currentDate = Calendar.getInstance().getTime();
			// hh is the 12-hour clock; after the replacements the text reads yyyyMMdd_hh_mm_ss.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-hh.mm.ss",
					Locale.getDefault());
			String deviceTime = sdf.format(currentDate).replace(".", "_")
					.replace("-", "_");
			return deviceTime;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the main thread before doInBackground, so username is set before any file
			// name is built; it reads the CP_Pref preferences file, not the pref field.
			SharedPreferences pref = context.getSharedPreferences(
					EncryptionUtils.encrypt("CP_Pref"), MODE_PRIVATE);
			username = EncryptionUtils.decrypt(pref.getString(
					EncryptionUtils.encrypt("CP_User_Name"),
					EncryptionUtils.encrypt("")));
		}

		/**
		 * Bitmap.getByteCount exists from API level 12, which the annotation marks.
		 */
		@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
		private int sizeOfImage(Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	}
}
