/*
 * Shows the photos stored for the current pre-inspection PIN, grouped by section, and lets the
 * user capture more with the camera. Each capture is stamped with the time and GPS position,
 * scaled to at most 1024 px wide, and written back over the camera's file. It is then JPEG-encoded
 * and either uploaded at once as Base64 through Retrofit or, when offline, stored in the pending
 * database. The upload result decides whether the image lands in the uploaded or the pending
 * database, and every attempt also writes a log row. The bottom bar's upload action drops old
 * pending images and hands the rest to a background service. State is shared through static
 * Constants fields (PIN, image folder, section title) and through instance fields (fileUri,
 * fileNamebd, filePathbd, docName, tracker), which the capture path must set before the database
 * helpers read them.
 */
package com.evlenex.preinsp.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.Retrofit.RetrofitApiInterface;
import com.evlenex.preinsp.Retrofit.RetrofitService;
import com.evlenex.preinsp.adapters.HorizontalRecyclerAdapter;
import com.evlenex.preinsp.adapters.MandatoryImagesAdapter;
import com.evlenex.preinsp.adapters.OtherImagesAdapter;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.database.ImageInfo;
import com.evlenex.preinsp.database.PendingImageDatabase;
import com.evlenex.preinsp.date_utils.DateUtils;
import com.evlenex.preinsp.generic.ApplicationContext;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.generic.UploadDocBackgroundService;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.ImageRowModel;
import com.evlenex.preinsp.model.IpinRequestParmModel;
import com.evlenex.preinsp.model.PreinspectionDetailsModel;
import com.evlenex.preinsp.models.Doc_Uplaod;
import com.evlenex.preinsp.models.ImageData;
import com.evlenex.preinsp.models.ResDocUpload;
import com.evlenex.preinsp.ui_custom.AlertProgress;
import com.evlenex.preinsp.ui_custom.BottomNavigationViewHelper;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.CustomToastMessage;
import com.evlenex.preinsp.ui_custom.ImageViewerDialogFragment;
import com.evlenex.preinsp.ui_custom.WidgetsUtils;
import com.evlenex.preinsp.util_custom.BitmapImageUtils;
import com.evlenex.preinsp.util_custom.ConnectionDetector;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.util_custom.PermissionUtil;
import com.evlenex.preinsp.utilities.GPSTracker;
import com.evlenex.preinsp.webservice_utils.PinConnWithService;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener handed to both adapters in onCreate, so thumbnail taps from either list
 * reach showImageDialog.
 */
public class ViewAndUploadImagesActivity extends AppCompatActivity implements
		HorizontalRecyclerAdapter.ViewImages, MandatoryImagesAdapter.RecyclerItemClickListener,
		OtherImagesAdapter.RecyclerItemClickListener {
	private TextView textview_image_count_value, textview_image_count_value_pending, textview_pin_no_veh_photos;
	private Button button_add_images;
	private BottomNavigationView bottom_navigation_view_images;
	private ImageDatabase imageDatabase = null;
	private PendingImageDatabase pendingImageDatabase = null;
	private RecyclerView recyclerview_veh_image, recyclerview_other_image;
	private RecyclerView.LayoutManager mLayoutManager;
	private MandatoryImagesAdapter mandatoryImagesAdapter;
	/**
	 * vehicleImagesList stays null until getImageListfromDatabase builds it, and that null check
	 * is what lets the build run only once. otherImagesList starts empty and is the same list
	 * object given to OtherImagesAdapter, so rows added here appear after notifyDataSetChanged.
	 */
	private ArrayList<ImageRowModel> vehicleImagesList, otherImagesList = new ArrayList<>();
	private OtherImagesAdapter otherImagesAdapter;
	private LinearLayoutManager linearLayoutManager;
	private String ip;
	private ProgressDialog progressDialog;
	private PinConnWithService connWebServ;

	/**
	 * Matched in onActivityResult to recognise the camera's result.
	 */
	public final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	private String selectedImagePath = "";
	/**
	 * Output location handed to the camera app. It is saved and restored through the instance
	 * state, so a recreated activity can still read the photo when the result arrives.
	 */
	private Uri fileUri;

	/**
	 * Maximum bitmap width in pixels. Wider photos are scaled down to this width and keep their
	 * aspect ratio.
	 */
	private final int IMAGE_SNAP_WIDTH = 1024;
	private int flag = 0;
	private static final int SELECT_GALLERY_IMAGE = 200, SELECT_MULTI_GALLERY_IMAGE = 202;


	/**
	 * Home first removes uploaded image records (only when online) and then returns to the home
	 * screen. Upload flags UploadBtnClick = Y for the PIN shown on screen and then starts the
	 * pending-image upload. Returning true marks the item as handled.
	 */
	private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
			= new BottomNavigationView.OnNavigationItemSelectedListener() {

		@Override
		public boolean onNavigationItemSelected(@NonNull MenuItem item) {
			switch (item.getItemId()) {
				case R.id.navigation_home:
					imageDBDeleted();
					callHomeScreenIntent();
					return true;
				case R.id.navigation_upload:
					ContentValues cv = new ContentValues();
					cv.put("UploadBtnClick", "Y");
					imageDatabase.UpdatePinDetails(cv, textview_pin_no_veh_photos.getText().toString());
					uploadCaptruedImages(docName, ip);
					return true;
			}
			return false;
		}
	};
	/**
	 * Acts only when the pending database holds no images for the current PIN. It then fills the
	 * request parameters, starts the PIN-generation web call, and records
	 * AllMandatoryImageUploaded = Y for the PIN shown on screen. It must run after
	 * textview_pin_no_veh_photos is bound, because it reads that view. Any exception is printed
	 * and swallowed.
	 */
	private void callGenerateMotPin() {
		try {
			int pendigImages = generateTotalImageCountPending();
			if (pendigImages == 0){
				String preInspectionPin = Functionalities.getInstance().getSP_REG_PIN(this,Constants.PREINSPECTION_NO_OUT);
				setWebServiceCallParam(preInspectionPin);
				callWebService(WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN);

				ContentValues cv = new ContentValues();
				cv.put("AllMandatoryImageUploaded", "Y");
				imageDatabase = new ImageDatabase(this);
				imageDatabase.UpdatePinDetails(cv, textview_pin_no_veh_photos.getText().toString());
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * CLEAR_TOP with NEW_TASK reuses an existing home activity, and finish() keeps this screen off
	 * the back stack.
	 */
	private void callHomeScreenIntent() {
		Intent homeIntent = new Intent(this, HomeScreenGridActivity.class);
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(homeIntent);
		finish();
	}

	/**
	 * Filters imgList in place, so the caller's list loses the expired entries. Each PIN that had
	 * an expired image is passed to deleteAllImg on the pending database. If nothing expired, the
	 * callback runs at once. Otherwise an alert lists the PINs, and pressing OK runs the callback
	 * only if some images remain. Example: three images, one of them expired for PIN A, leaves two
	 * in the list; the alert names A, and OK runs the callback. Any exception outside the
	 * per-image parse is logged, and the callback is not run.
	 */
	private void deleteOldImagesGreaterThanSevenDays(ArrayList<ImageInfo> imgList, final Runnable callback) {
		try {
			Iterator<ImageInfo> iter;
			Date currentDate;
			// Used as a set keyed by PIN, so a PIN with several expired images is reported and
			// deleted once.
			Map<String, String> pinNoMap = new HashMap<>();
			iter = imgList.iterator();
			while (iter.hasNext()) {
				try {
					ImageInfo imgInfo = iter.next();
					String imgDate = imgInfo.get_extCol3();
					currentDate = Calendar.getInstance().getTime();
					SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy-HH.mm.ss");
					String curDate = sdf.format(currentDate);
					Date d1 = null;
					Date d2 = null;

					d2 = sdf.parse(imgDate);
					d1 = currentDate;

					long diff = DateUtils.DateDiffrence(d2, d1);
					// Images whose DateUtils.DateDiffrence result exceeds 7 are dropped, and their
					// pin numbers are collected. Dates that do not parse with "ddMMyyyy-HH.mm.ss"
					// are logged and the image is kept.
					if (diff > 7) {
						pinNoMap.put(imgInfo.get_pinNo(), imgInfo.get_pinNo());
						iter.remove();
					}
				} catch (ParseException e) {
					IPinApplication.fabricLog(e);
				}
			}

			// Show Message
			StringBuffer sbPinNo = new StringBuffer();
			for (Map.Entry<String, String> entry : pinNoMap.entrySet()) {
				sbPinNo.append(entry.getKey());
				sbPinNo.append(", ");
				new PendingImageDatabase(this).deleteAllImg(entry.getKey());
			}
			if (pinNoMap.entrySet().size() > 0) {
				CustomAlertDailog.getInstance().showMsg(this, "Images for the pin no: " +
						sbPinNo.toString() + "would not be uploaded since these images are older.",
						new CustomAlertDailog.CustomAlertViewListener() {
							@Override
							public void onClick(View view) {
								CustomAlertDailog.getInstance().dismisDailog();
								// imgList has already been shrunk by iter.remove, so this counts
								// only images that survived the age check. When none survive, a
								// toast replaces the upload and navigation done by the callback.
								if (imgList.size() > 0) {
									callback.run();
								} else {
									Toast.makeText(ViewAndUploadImagesActivity.this, "No image to upload", Toast.LENGTH_LONG).show();
								}
							}
						}, CustomAlertDailog.ALERT_OK);
			} else {
				// Nothing expired, so the callback runs with no alert.
				callback.run();
			}
		} catch (Exception e) {
			IPinApplication.fabricLog(e);
		}
	}

	private String docName;

	/**
	 * Sends one image asynchronously and decides where it is stored from the reply. Success
	 * requires errorCode, errorMsg and status to be non-null, errorCode to equal "0" and status to
	 * equal "success", both compared case-insensitively; the image then goes to ImageDatabase
	 * flagged Y. An error code, an exception while reading the reply, a non-2xx or empty response,
	 * or a network failure stores it in PendingImageDatabase flagged N. Each of these branches
	 * writes a log row and refreshes the counters, and the progress dialog shown here is dismissed
	 * on every path.
	 */
	private void docUploadService(final byte[] imageByte) {
		try {
			AlertProgress.getInstance().showProgressDialog(this, "Image Uploading, Please wait.");
			// NO_WRAP keeps the whole Base64 text on one line with no line breaks.
			String encodedString = Base64.encodeToString(imageByte, Base64.NO_WRAP);
			Doc_Uplaod doc_uplaod = new Doc_Uplaod();
			doc_uplaod.setUserId(ApplicationContext.USER_ID);
			doc_uplaod.setFieldName("PREINSPECTION");
			doc_uplaod.setFieldValue(Constants.PREINSPECTION_NO_OUT);
			doc_uplaod.setFileArray(encodedString);
			doc_uplaod.setDataClass("PREINSPECTION");
			doc_uplaod.setUser("WCM");
			doc_uplaod.setIpAddress(ip);
			doc_uplaod.setFileExtension("jpg");
			// docName must already be set; processSelectedImage assigns it just before calling
			// here. Slashes become spaces and ".jpg" is stripped because the extension is sent
			// separately. Example: "A/1_OTHERS_x.jpg" becomes "A 1_OTHERS_x".
			docName = docName.replace("/", " ");
			docName = docName.replace(".jpg", "");
			doc_uplaod.setDocName(docName);
			// Kept in a field so the asynchronous callbacks can pass the request to
			// addimgetologsdb.
			doc_uplaod_log = doc_uplaod;
			final RetrofitApiInterface apiService =
					RetrofitService.createService(RetrofitApiInterface.class, "https://upload.insurer.example/MotorWebInsp/");
			Call<ResDocUpload> call = apiService.dodUpload(doc_uplaod);
			call.enqueue(new Callback<ResDocUpload>() {
				@Override
				public void onResponse(Call<ResDocUpload> call, Response<ResDocUpload> resDocUploadResponse) {
					if (resDocUploadResponse.isSuccessful() && resDocUploadResponse.body() != null) {
						AlertProgress.getInstance().dismissProgressDialog();
						ResDocUpload resDocUpload = resDocUploadResponse.body();
						try {
							if (resDocUpload.getErrorCode() != null
									&& resDocUpload.getErrorMsg() != null
									&& resDocUpload.getStatus() != null &&
									resDocUpload.getErrorCode().equalsIgnoreCase("0")
									&& resDocUpload.getStatus().equalsIgnoreCase("success")) {
								// success
								ViewAndUploadImagesActivity.this.addImagesInDB(imageByte);
								addimgetologsdb("https://upload.insurer.example/MotorWebInsp/",doc_uplaod_log,resDocUploadResponse.body().toString(),"Y", imageByte);
								setPendingImages();
							} else {
								// error
								ViewAndUploadImagesActivity.this.addPendImagesInDB(imageByte);
								setPendingImages();
								addimgetologsdb("https://upload.insurer.example/MotorWebInsp/",doc_uplaod_log,resDocUploadResponse.body().toString(),"N", imageByte);
								Toast.makeText(ViewAndUploadImagesActivity.this, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
								AlertProgress.getInstance().dismissProgressDialog();
							}
						} catch (Exception ex) {
							ViewAndUploadImagesActivity.this.addPendImagesInDB(imageByte);
							setPendingImages();
							addimgetologsdb("https://upload.insurer.example/MotorWebInsp/",doc_uplaod_log,resDocUploadResponse.body().toString(),"N", imageByte);
							ex.printStackTrace();
							Toast.makeText(ViewAndUploadImagesActivity.this, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
							AlertProgress.getInstance().dismissProgressDialog();
						}
					} else {
						AlertProgress.getInstance().dismissProgressDialog();
						ViewAndUploadImagesActivity.this.addPendImagesInDB(imageByte);
						// A non-2xx status or an empty body has no usable body text, so a fixed
						// string is logged in its place.
						addimgetologsdb("https://upload.insurer.example/MotorWebInsp/",doc_uplaod_log,"502","N", imageByte);
						setPendingImages();
						Toast.makeText(ViewAndUploadImagesActivity.this, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(Call<ResDocUpload> call, Throwable t) {
					ViewAndUploadImagesActivity.this.addPendImagesInDB(imageByte);
					setPendingImages();
					addimgetologsdb("https://upload.insurer.example/MotorWebInsp/",doc_uplaod_log,t.toString(),"N", imageByte);
					Toast.makeText(ViewAndUploadImagesActivity.this, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
					AlertProgress.getInstance().dismissProgressDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			addimgetologsdb("https://upload.insurer.example/MotorWebInsp/",doc_uplaod_log,e.toString(),"N", imageByte);
			Toast.makeText(ViewAndUploadImagesActivity.this, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
			AlertProgress.getInstance().dismissProgressDialog();
		}
	}

	Doc_Uplaod doc_uplaod_log;

	/**
	 * Produces the PIN, then setCurruntTimeAndDate's text, then count, joined by underscores and
	 * ending in ".jpg". launchCamera always passes 0.
	 */
	private String generateFileNameImage(int count) {
		return Constants.PREINSPECTION_NO_OUT + "_" + setCurruntTimeAndDate() + "_" + count + ".jpg";
	}

	/**
	 * Counts uploaded rows for the current PIN, or returns 0 while the database field is still
	 * null.
	 */
	private int generateTotalImageCount() {
		int imageCount = 0;
		if (imageDatabase != null) {
			ArrayList<ImageInfo> imgList = new ArrayList<>();
			imgList = imageDatabase.getAllImages(Constants.PREINSPECTION_NO_OUT);
			imageCount = imgList.size();
		}
		return imageCount;
	}

	/**
	 * Counts pending rows for the current PIN. callGenerateMotPin treats 0 as "nothing left to
	 * upload".
	 */
	private int generateTotalImageCountPending() {
		int imageCount = 0;
		if (pendingImageDatabase != null) {
			ArrayList<ImageInfo> imgList = new ArrayList<>();
			imgList = pendingImageDatabase.getAllImages(Constants.PREINSPECTION_NO_OUT);
			imageCount = imgList.size();
		}
		return imageCount;
	}

	/**
	 * Set by processSelectedImage and read by addImagesInDB, addPendImagesInDB and
	 * addimgetologsdb. An upload callback therefore records whatever capture last ran
	 * processSelectedImage when the callback fires.
	 */
	private String fileNamebd;
	private String filePathbd;

	private void getCurrentImagePath() {
		Constants.CURRENT_IMGE_FOLDER = Environment.getExternalStorageDirectory() + "/.iPin"
				+ "/" + Constants.PREINSPECTION_NO_OUT;

		File f = new File(Constants.CURRENT_IMGE_FOLDER);

		if (!f.exists()) {
			f.mkdirs();
		}
	}

	/**
	 * Runs its build only while vehicleImagesList is null. Uploaded and pending rows for the
	 * current PIN are merged, and section headings are de-duplicated in first-seen order through a
	 * LinkedHashSet. One ImageRowModel is built per heading and holds every image with that
	 * heading. The "OTHERS" heading (any case) goes to otherImagesList; every other heading goes
	 * to vehicleImagesList. Row metadata comes from the last matching image. Example: headings
	 * FRONT, OTHERS, FRONT give a FRONT row with two images and an OTHERS row with one. Exceptions
	 * are logged, leaving the lists as far as they were filled.
	 */
	private void getImageListfromDatabase() {
		ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
		ArrayList<String> sectionHeading_uniq = new ArrayList<>();

		try {
			// Cleared first so a rebuild does not duplicate the Others rows.
			if (otherImagesList != null && otherImagesList.size() > 0) {
				otherImagesList.clear();
			}
			if (vehicleImagesList == null) {
				vehicleImagesList = new ArrayList<>();
				ArrayList<ImageInfo> imageInfoArrayList = null;
				ArrayList<ImageInfo> imageInfoArrayList2 = new ArrayList<>();
				imageInfoArrayList = imageDatabase.getAllImages(Constants.PREINSPECTION_NO_OUT);
				imageInfoArrayList2 = pendingImageDatabase.getAllImages(Constants.PREINSPECTION_NO_OUT);
				if (imageInfoArrayList2.size() > 0) {
					imageInfoArrayList.addAll(imageInfoArrayList2);
				}
				if (imageInfoArrayList != null && imageInfoArrayList.size() > 0) {
					ImageInfo imageInfo = null;
					for (int i = 0; i < imageInfoArrayList.size(); i++) {
						sectionHeading_uniq.add(imageInfoArrayList.get(i).getSectionHeading());
					}
					if (sectionHeading_uniq.size() > 0) {
						Set<String> hsUnique = new LinkedHashSet<>();
						hsUnique.addAll(sectionHeading_uniq);
						sectionHeading_uniq.clear();
						sectionHeading_uniq.addAll(hsUnique);
					}

					for (int j = 0; j < sectionHeading_uniq.size(); j++) {
						imageDataArrayList = new ArrayList<>();
						for (int i = 0; i < imageInfoArrayList.size(); i++) {
							if (imageInfoArrayList.get(i).getSectionHeading().equalsIgnoreCase(sectionHeading_uniq.get(j))) {
								imageInfo = imageInfoArrayList.get(i);
								imageDataArrayList.add(new ImageData(imageInfo.getThumbnail(), imageInfo.get_fileName(), imageInfo.get_fileName(), imageInfo.get_imgByte()));
							}
						}
						if (imageInfo != null && imageInfo.getSectionHeading() != null && imageInfo.getSectionHeading().equalsIgnoreCase("OTHERS")) {
							otherImagesList.add(new ImageRowModel(imageInfo.getSectionHeading(), imageInfo.get_pinNo(), imageInfo.get_fileName(),
									imageInfo.get_imageUploaded(), imageInfo.get_latitude(), imageInfo.get_longitude(), imageDataArrayList));
						} else {
							vehicleImagesList.add(new ImageRowModel(imageInfo.getSectionHeading(), imageInfo.get_pinNo(), imageInfo.get_fileName(),
									imageInfo.get_imageUploaded(), imageInfo.get_latitude(), imageInfo.get_longitude(), imageDataArrayList));
						}
					}
				}
			}
		} catch (Exception e) {
			IPinApplication.fabricLog(e);
		}

	}

	private void getImageListfromDatabaseOld() {
		ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
		if (vehicleImagesList == null) {
			vehicleImagesList = new ArrayList<>();
			ArrayList<ImageInfo> imageInfoArrayList = new ArrayList<>();
			imageInfoArrayList = imageDatabase.getAllImages(Constants.PREINSPECTION_NO_OUT);
			if (imageInfoArrayList != null && imageInfoArrayList.size() > 0) {
				for (int i = 0; i < imageInfoArrayList.size(); i++) {
					ImageInfo imageInfo = imageInfoArrayList.get(i);
					imageDataArrayList = new ArrayList<>();
					imageDataArrayList.add(new ImageData(imageInfo.getThumbnail(), imageInfo.get_fileName(), imageInfo.get_fileName(), imageInfo.get_imgByte()));
					vehicleImagesList.add(new ImageRowModel(imageInfo.getSectionHeading(), imageInfo.get_pinNo(), imageInfo.get_fileName(),
							imageInfo.get_imageUploaded(), imageInfo.get_latitude(), imageInfo.get_longitude(), imageDataArrayList));
				}
			}
		}
	}

	private void getImageListfromDatabasetrial() {
		ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
		if (vehicleImagesList == null) {
			vehicleImagesList = new ArrayList<>();
			ArrayList<ImageInfo> imageInfoArrayList = new ArrayList<>();
			imageInfoArrayList = imageDatabase.getAllImages(Constants.PREINSPECTION_NO_OUT);
			if (imageInfoArrayList != null && imageInfoArrayList.size() > 0) {
				for (int i = 0; i < imageInfoArrayList.size(); i++) {
					ImageInfo imageInfo = imageInfoArrayList.get(i);
					imageDataArrayList = new ArrayList<>();
					int countIntest = 0;
					int deteteRowId = 0;
					for (int k = 1; k < imageInfoArrayList.size(); k++) {
						ImageInfo imageInfoTest = imageInfoArrayList.get(k);
						if (imageInfo != null && imageInfoTest != null
								&& imageInfo.get_pinNo() != null && imageInfoTest.get_pinNo() != null &&
								imageInfo.get_pinNo().equalsIgnoreCase(imageInfoTest.get_pinNo())
								&& (imageInfo.getSectionHeading() != null
								&& imageInfoTest.getSectionHeading() != null
								&& imageInfo.getSectionHeading().equalsIgnoreCase(imageInfoTest.getSectionHeading()))) {
							countIntest++;
							deteteRowId = k;
							imageDataArrayList.add(new ImageData(imageInfoTest.getThumbnail(), imageInfoTest.get_fileName(), imageInfoTest.get_fileName(), imageInfoTest.get_imgByte()));
						}
						if (countIntest > 1) {
							imageInfoArrayList.remove(deteteRowId);
							countIntest = 0;
						} else {
							imageDataArrayList.add(new ImageData(imageInfo.getThumbnail(), imageInfo.get_fileName(), imageInfo.get_fileName(), imageInfo.get_imgByte()));
						}
					}
					vehicleImagesList.add(new ImageRowModel(imageInfo.getSectionHeading(), imageInfo.get_pinNo(), imageInfo.get_fileName(),
							imageInfo.get_imageUploaded(), imageInfo.get_latitude(), imageInfo.get_longitude(), imageDataArrayList));
				}
			}
		}

	}

	private String imageDateTimeImage() {
		String imageDate = "";
		Date currentDate = Calendar.getInstance().getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy-HH.mm.ss");
		String curDate = sdf.format(currentDate);
		imageDate = curDate;
		return imageDate;
	}

	@Override
	public void imageDetetionEnabled() {

	}

	/**
	 * Decodes the stored JPEG bytes into a full-size bitmap for the viewer dialog; an item with no
	 * bytes gets a toast instead.
	 */
	@Override
	public void showImageDialog(ImageData imageData) {
		if (imageData != null && imageData.get_imgByte() != null) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(imageData.get_imgByte(), 0, imageData.get_imgByte().length);
			WidgetsUtils.getInstance().hideKeyboard(this);
			ImageViewerDialogFragment.newInstance(this, "View Image", bitmap).show(getSupportFragmentManager(), "dialog");
		} else {
			CustomToastMessage.getInstance().showToastMessage(this, "Unable to display the image", 0);
		}
	}

	@Override
	public void onMandatoryItemClick(String position, ImageRowModel item, int rownbr, int groupCount) {
	}

	/**
	 * Launches the camera only when all five camera, storage and location permissions are granted.
	 * Otherwise it requests them together under request code 105, and this method does not launch
	 * the camera in that branch.
	 */
	private void requestPermission() {
		if (PermissionUtil.hasPermission(ViewAndUploadImagesActivity.this, Manifest.permission.CAMERA) &&
				PermissionUtil.hasPermission(ViewAndUploadImagesActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
				PermissionUtil.hasPermission(ViewAndUploadImagesActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
				PermissionUtil.hasPermission(ViewAndUploadImagesActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) &&
				PermissionUtil.hasPermission(ViewAndUploadImagesActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
			launchCamera();
		} else {
			PermissionUtil.requestPermission(ViewAndUploadImagesActivity.this,
					new String[]{
							Manifest.permission.CAMERA,
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.ACCESS_COARSE_LOCATION,
							Manifest.permission.ACCESS_FINE_LOCATION},
					105);
		}
	}

	public void launchCamera() {
		if (Constants.PREINSPECTION_NO_OUT == null || Constants.PREINSPECTION_NO_OUT.equals("")) {
			CustomAlertDailog.getInstance().showMsg(this, "Invalid PIN Number", null, CustomAlertDailog.ALERT_OK);
			return;
		}
		Constants.CURRENT_IMGE_FOLDER = Environment.getExternalStorageDirectory() + "/.iPin"
				+ "/" + Constants.PREINSPECTION_NO_OUT;
		File f = new File(Constants.CURRENT_IMGE_FOLDER);
		if (!f.exists()) {
			f.mkdirs();
		}
		String counter = generateFileNameImage(0);
		File file = new File(f, counter);
		Intent intent = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fileUri = FileProvider.getUriForFile(ViewAndUploadImagesActivity.this,
					getApplicationContext().getPackageName() + ".provider", file);
			if (fileUri == null) {
				return;
			}
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			fileUri = Uri.fromFile(file);
			if (fileUri == null) {
				return;
			}
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		}
		startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	}

	/**
	 * Handles only the camera request code. On RESULT_OK it loads the full photo from fileUri
	 * rather than from the intent, because EXTRA_OUTPUT was set. An out-of-memory error or an
	 * IOException is logged and the capture is dropped.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				try {
					selectedImagePath = fileUri.getPath();
					Bitmap bitmapx = MediaStore.Images.Media.getBitmap(this.getContentResolver(), fileUri);
					processSelectedImage(bitmapx, selectedImagePath);
				} catch (OutOfMemoryError | IOException e) {
					IPinApplication.fabricLog(e);
				}
			} else if (resultCode == RESULT_CANCELED) {
				Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Delegates to the three-argument form with the camera flag set to true.
	 */
	private void processSelectedImage(Bitmap bitmapx, String selectedImagePath) {
		processSelectedImage(bitmapx, true, selectedImagePath);
	}

	/**
	 * Stamps the current time and the tracker's position onto a copy of the photo. The copy is
	 * scaled, written over the camera's file, encoded to bytes, and then uploaded or queued as
	 * pending. The capture is also appended to the first Others row, and the counters are
	 * refreshed. An out-of-memory error shows a "Device Memory Full" alert; other exceptions are
	 * only logged.
	 */
	private void processSelectedImage(Bitmap bitmapx, boolean isCapturedFromCamera, String selectedImagePath) {
		flag = 0;
		tracker = GPSTracker.getInstance(this);
		// The callback passed to getLocation is empty, so the coordinates read next are whatever
		// the tracker already holds at this moment.
		tracker.getLocation(new Runnable() {
			@Override
			public void run() {
			}
		});

		double latitude = tracker.getLatitude();
		double longitude = tracker.getLongitude();
		String imageDateTime = "";
		byte[] imageByte = null;
		Bitmap bitmap = null;

		try {
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date currentDate = Calendar.getInstance().getTime();
			imageDateTime = format1.format(currentDate);
			String text = "Lat :" + tracker.getLatitude() + "   Long :" + tracker.getLongitude();

			// Canvas needs a mutable bitmap, so the photo is drawn onto a new ARGB_8888 bitmap of
			// the same size rather than stamped directly.
			bitmap = Bitmap.createBitmap(bitmapx.getWidth(), bitmapx.getHeight(), Bitmap.Config.ARGB_8888);

			// Stamp the capture time and location onto a copy of the photo
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			paint.setTextSize(35);
			paint.setColor(Color.BLUE);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawBitmap(bitmapx, 0, 0, null);
			// The width of "yY" serves as the vertical offset. Both lines start at x = 20, the
			// time at baseline offset + 15 and the location at offset + 125; a width of 40 gives
			// baselines 55 and 165.
			float height = paint.measureText("yY");
			canvas.drawText(imageDateTime, 20f, height + 15f, paint);
			paint.setColor(Color.BLUE);
			canvas.drawText(text, 20f, height + 125f, paint);
		} catch (Exception e) {
			IPinApplication.fabricLog(e);
		}

		try {
			//////////// Old File Deletion ///////

			try {
				// Removes the camera's original file before the stamped version is written under
				// the same name.
				File fileDel = new File(fileUri.getPath());
				if (fileDel.exists()) {
					fileDel.delete();
				}
			} catch (Exception e) {
				IPinApplication.fabricLog(e);
			}

			// The last URI segment is the name generated in launchCamera. It is reused for the
			// stamped file and kept in fileNamebd for the database rows.
			String counter = fileUri.getLastPathSegment();
			String folderName = Constants.CURRENT_IMGE_FOLDER;
			fileNamebd = fileUri.getLastPathSegment();
			File f = new File(folderName + "/" + counter);
			if (!f.exists()) {
				f.createNewFile();
			}
			try {
				// Height scales by the same ratio as width, computed in double before the
				// division. Example: 4000x3000 becomes 1024 x (3000*1024/4000) = 1024x768.
				if (bitmap.getWidth() > IMAGE_SNAP_WIDTH) {
					double newHeight = bitmap.getHeight() * (double) IMAGE_SNAP_WIDTH;
					int newHeightInt =(int)( newHeight/bitmap.getWidth());
					bitmap = Bitmap.createScaledBitmap(bitmap, IMAGE_SNAP_WIDTH, newHeightInt, true);
				}
			} catch (Exception e) {
				IPinApplication.fabricLog(e);
			}
			String extension = "";
			try {
				FileOutputStream fos = new FileOutputStream(f);
				extension = f.getAbsolutePath();
				filePathbd = extension;
				// sizeOfImage is the bitmap's in-memory byte count, not its file size. At or above
				// 1536 bytes the file is written at JPEG quality 75, below it at 100. A 1024x768
				// ARGB_8888 bitmap is 3,145,728 bytes, so it gets 75.
				if (sizeOfImage(bitmap) >= 1536) {
					if (bitmap != null) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
					}
				} else {
					if (bitmap != null) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					}
				}
				fos.flush();
				fos.close();

			} catch (FileNotFoundException ex) {
				IPinApplication.fabricLog(ex);
			} catch (Exception ez) {
				IPinApplication.fabricLog(ez);
			}
			// The uploaded and stored bytes come from a separate encode, always at quality 75,
			// whatever quality the file used.
			ByteArrayOutputStream byteArrayOutputStream1 = new ByteArrayOutputStream();
			if (bitmap != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream1);
			}
			imageByte = byteArrayOutputStream1.toByteArray();

			// Flagged N here. This object only feeds the Others row below; the database rows are
			// written later by addImagesInDB or addPendImagesInDB.
			ImageInfo imageInfo = new ImageInfo(Constants.PREINSPECTION_NO_OUT,
					counter,
					"N",
					latitude + "",
					longitude + "",
					imageDateTime,
					imageByte,
					Constants.CURRENT_SREEN_TITLE, extension);
			// Combines the PIN, the section title and the current time; docUploadService later
			// replaces slashes with spaces and strips ".jpg".
			docName = Constants.PREINSPECTION_NO_OUT + "_" + Constants.CURRENT_SREEN_TITLE + "_" + setCurruntTimeAndDate() + ".jpg";
			// Offline images go straight to the pending database. Online, the asynchronous upload
			// decides which database receives them.
			if (!ConnectionDetector.getInstance().isInternetConnAvailable(this)) {
				addPendImagesInDB(imageByte);
			} else {
				docUploadService(imageByte);
			}

			ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
			// Every capture from this screen is appended to the first Others row, which is created
			// if the list is empty.
			if (otherImagesList != null && otherImagesList.size() == 0) {
				imageDataArrayList.add(new ImageData(imageInfo.getThumbnail(), imageInfo.get_fileName(), imageInfo.get_fileName(), imageInfo.get_imgByte()));
				otherImagesList.add(new ImageRowModel(imageInfo.getSectionHeading(), imageInfo.get_pinNo(), imageInfo.get_fileName(),
						imageInfo.get_imageUploaded(), imageInfo.get_latitude(), imageInfo.get_longitude(), imageDataArrayList));
			} else if (otherImagesList != null && otherImagesList.size() > 0) {
				imageDataArrayList = otherImagesList.get(0).getImageDataArrayList();
				imageDataArrayList.add(new ImageData(imageInfo.getThumbnail(), imageInfo.get_fileName(), imageInfo.get_fileName(), imageInfo.get_imgByte()));
			}
			otherImagesAdapter.notifyDataSetChanged();
			// Runs before an online upload has answered, so the counters change again when the
			// upload callback calls setPendingImages.
			setPendingImages();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				IPinApplication.fabricLog(e);
			}
		} catch (OutOfMemoryError oe) {
			IPinApplication.fabricLog(oe);
			CustomAlertDailog.getInstance().showMsg(this, "Device Memory Full", null, CustomAlertDailog.ALERT_OK);
		} catch (Exception e) {
			IPinApplication.fabricLog(e);
		}
	}

	/**
	 * getByteCount needs API 12. It returns the bytes used to hold the pixels in memory.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private int sizeOfImage(Bitmap data) {
		return data.getByteCount();
	}

	/**
	 * Order matters here. Saved PIN and folder values are restored into Constants before anything
	 * reads them. Both databases exist before getImageListfromDatabase queries them. The count
	 * labels need the databases, and callGenerateMotPin runs last because it needs the PIN view
	 * and the pending database.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IPinApplication.addFabric(this, this.getClass().toString());
		if (savedInstanceState != null) {
			fileUri = savedInstanceState.getParcelable("fileUri");
			if (savedInstanceState.getString("pinNumber") != null) {
				Constants.PREINSPECTION_NO_OUT = savedInstanceState.getString("pinNumber");
			}
			if (savedInstanceState.getString("imageFolder") != null) {
				Constants.CURRENT_IMGE_FOLDER = savedInstanceState.getString("imageFolder");
			}
		}
		setContentView(R.layout.activity_view_and_upload_images);
		imageDatabase = new ImageDatabase(this);
		pendingImageDatabase = new PendingImageDatabase(this);
		getImageListfromDatabase();
		// If the list build threw before creating the list, no mandatory adapter is created and
		// the RecyclerView gets a null adapter.
		if (vehicleImagesList != null) {
			mandatoryImagesAdapter = new MandatoryImagesAdapter(this, vehicleImagesList, this, this,
					Constants.PREINSPECTION_NO_OUT,0);
		}
		textview_image_count_value = (TextView) findViewById(R.id.textview_image_count_value);
		textview_image_count_value.setText(String.valueOf(generateTotalImageCount()));
		textview_image_count_value_pending = (TextView) findViewById(R.id.textview_image_count_value_pending);
		textview_image_count_value_pending.setText(String.valueOf(generateTotalImageCountPending()));
		textview_pin_no_veh_photos = (TextView) findViewById(R.id.textview_pin_no_veh_photos);
		if (Constants.PREINSPECTION_NO_OUT != null) {
			textview_pin_no_veh_photos.setText(Constants.PREINSPECTION_NO_OUT);
		}
		recyclerview_veh_image = (RecyclerView) findViewById(R.id.recyclerview_veh_image);
		mLayoutManager = new LinearLayoutManager(this);
		recyclerview_veh_image.setLayoutManager(mLayoutManager);
		recyclerview_veh_image.setItemAnimator(new DefaultItemAnimator());
		recyclerview_veh_image.setAdapter(mandatoryImagesAdapter);// Set Adapter to RecyclerView
		ViewCompat.setNestedScrollingEnabled(recyclerview_veh_image, false);
		otherImagesAdapter = new OtherImagesAdapter(this, otherImagesList, this, this,Constants.PREINSPECTION_NO_OUT,0);
		recyclerview_other_image = (RecyclerView) findViewById(R.id.recyclerview_other_image);
		linearLayoutManager = new LinearLayoutManager(this);
		recyclerview_other_image.setLayoutManager(linearLayoutManager);
		recyclerview_other_image.setItemAnimator(new DefaultItemAnimator());
		recyclerview_other_image.setAdapter(otherImagesAdapter);// Set Adapter to RecyclerView
		ViewCompat.setNestedScrollingEnabled(recyclerview_other_image, false);
		bottom_navigation_view_images = (BottomNavigationView) findViewById(R.id.bottom_navigation_view_images);
		BottomNavigationViewHelper.removeShiftMode(bottom_navigation_view_images);
		bottom_navigation_view_images.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
		BitmapImageUtils.deleteEmptyFolders();
		button_add_images = (Button) findViewById(R.id.button_add_images);
		button_add_images.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the section to OTHERS before capture, so every photo from this button is
				// named and stored under that heading.
				Constants.CURRENT_SREEN_TITLE = "OTHERS";
				// Runtime permission checks apply only from API 23; earlier versions launch the
				// camera directly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					requestPermission();
				} else {
					launchCamera();
				}
			}
		});

		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		ip = Formatter.formatIpAddress(ipAddress);
		callGenerateMotPin();
	}

	/**
	 * Saves the pending camera URI and the static PIN and folder. A recreated activity restores
	 * them in onCreate before the camera result arrives.
	 */
	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("fileUri", fileUri);
		outState.putString("pinNumber", Constants.PREINSPECTION_NO_OUT);
		outState.putString("imageFolder", Constants.CURRENT_IMGE_FOLDER);
	}

	/**
	 * Formats the time as yyyyMMdd-hh.mm.ss, then replaces dots and dashes with underscores. hh is
	 * the 12-hour clock with no AM/PM marker, so 13:05:09 appears as 01_05_09.
	 */
	private String setCurruntTimeAndDate() {
		String format = "";
		Date currentDate = Calendar.getInstance().getTime();
		@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-hh.mm.ss");
		String curDate = sdf.format(currentDate).replace(".", "_").replace("-", "_");
		format = curDate;
		return format;
	}

	public void signOutViewAndUploadImages(View view) {
		Functionalities.getInstance().signoutFromApplication(this);
	}

	public void ViewPhotosBackClicked(View view) {
		onBackPressed();
	}

	/**
	 * Leaving this screen also clears uploaded image records through imageDBDeleted.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		imageDBDeleted();
		finish();
	}

	GPSTracker tracker;

	/**
	 * Reads both counts straight from the databases, so it must run only after onCreate has bound
	 * both labels.
	 */
	private void setPendingImages() {
		textview_image_count_value.setText(String.valueOf(generateTotalImageCount()));
		textview_image_count_value_pending.setText(String.valueOf(generateTotalImageCountPending()));
	}

	/**
	 * Stores an uploaded row flagged Y with the current time, the tracker's current coordinates,
	 * and the name and path from the last capture. tracker must already be set by
	 * processSelectedImage.
	 */
	void addImagesInDB(byte[] imageByte) {
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentDate = Calendar.getInstance().getTime();
		String imageDateTime = format1.format(currentDate);
		ImageDatabase imageDatabase = new ImageDatabase(this);
		ImageInfo imageInfo = new ImageInfo(Constants.PREINSPECTION_NO_OUT,
				fileNamebd,
				"Y",
				tracker.getLatitude() + "",
				tracker.getLongitude() + "",
				imageDateTime,
				imageByte,
				Constants.CURRENT_SREEN_TITLE, filePathbd);
		imageDatabase.AddImage(imageInfo);

	}

	/**
	 * Same as addImagesInDB, but the row goes to the pending database flagged N, ready for a later
	 * upload.
	 */
	void addPendImagesInDB(byte[] imageByte) {
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentDate = Calendar.getInstance().getTime();
		String imageDateTime = format1.format(currentDate);
		PendingImageDatabase pendingImageDatabase = new PendingImageDatabase(this);
		ImageInfo imageInfo = new ImageInfo(Constants.PREINSPECTION_NO_OUT,
				fileNamebd,
				"N",
				tracker.getLatitude() + "",
				tracker.getLongitude() + "",
				imageDateTime,
				imageByte,
				Constants.CURRENT_SREEN_TITLE, filePathbd);
		pendingImageDatabase.AddImage(imageInfo);

	}

	/**
	 * Replaces the request's Base64 payload with a placeholder, so the logged request text does
	 * not carry the image. Callers pass the response body or error text as request, and the Y/N
	 * result as response; that result is stored in the uploaded-flag slot of the logged ImageInfo.
	 */
	void addimgetologsdb(String url, Doc_Uplaod imageInfo, String request, String response, byte[] imageByte) {
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentDate = Calendar.getInstance().getTime();
		String imageDateTime = format1.format(currentDate);
		PendingImageDatabase pendingImageDatabase = new PendingImageDatabase(this);
		imageInfo.setFileArray("base64data");
		pendingImageDatabase.AddImagetoLogs(url, imageInfo.toString(), request, new ImageInfo(Constants.PREINSPECTION_NO_OUT,
				fileNamebd,
				response,
				tracker.getLatitude() + "",
				tracker.getLongitude() + "",
				imageDateTime,
				imageByte,
				Constants.CURRENT_SREEN_TITLE, filePathbd));

	}

	/**
	 * Acts only when ImageDatabase has rows and a connection is available. It then deletes every
	 * uploaded row for all PINs, one at a time. The pending database is untouched, so images not
	 * yet uploaded remain; offline, nothing is deleted.
	 */
	void imageDBDeleted() {
		ImageDatabase imageDatabase = new ImageDatabase(this);
		if (imageDatabase.getImageCount() > 0) {
			if (ConnectionDetector.getInstance().isInternetConnAvailable(this)) {
				ArrayList<ImageInfo> imageInfoArrayList = imageDatabase.getAllImages();
				for (int i = 0; i < imageInfoArrayList.size(); i++) {
					imageDatabase.DeleteImg(imageInfoArrayList.get(i));
				}
			}
		}
	}

	/**
	 * Replaces the global request and response holders before each call. The process flag comes
	 * from index 1 of PREINSPECTION_REQUEST_TYPE, the PIN goes into the registration field, and
	 * the other fields are blank.
	 */
	public void setWebServiceCallParam(String pinNo) {
		// Set Parm Details
		Constants.objIpinRequestParm = new IpinRequestParmModel();
		Constants.objIpinRequestParm.setpProcessFlag(MenuItemData.PREINSPECTION_REQUEST_TYPE[1]);
		Constants.objIpinRequestParm.setpTransId("");
		Constants.objIpinRequestParm.setpUniqueKey("");
		Constants.objIpinRequestParm.setpRegNo(pinNo);
		Constants.objIpinRequestParm.setpExpiryDate("");

		// Set Response Object
		Constants.objPreinspectionDetails = new PreinspectionDetailsModel();
		Constants.PinDtlsList_INOUT = new ArrayList<>();
	}


	/**
	 * Records the PIN-generation call type in the global counter, then starts a new
	 * PinConnWithService task with the device identifier on every call.
	 */
	public void callWebService(int callType) {
		if (callType == WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN) {
			Constants.WEBSERVICE_CALL_COUNTER = WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN;
		}
		if (connWebServ != null) {
			if (connWebServ.getStatus() == AsyncTask.Status.FINISHED) {
			}
		}
		connWebServ = new PinConnWithService(this, progressDialog, null, true
		);
		connWebServ.execute(Constants.MOB_IMEI);
	}

	public void showData(String msg) {
		CustomToastMessage.getInstance().showToastMessage(getApplicationContext(), msg, Toast.LENGTH_SHORT);
	}

	/**
	 * The toast counts pending images across all PINs. Offline, only a connection message is
	 * shown. Online, uploaded records are cleared first, then expired pending images are removed.
	 * The callback starts UploadDocBackgroundService with FLAG = ACTIVITY. It then opens the
	 * user-details screen when FOR_CUSTOMER_DTLS_FLAG is Y (any case) and goes home otherwise.
	 */
	public void uploadCaptruedImages(String filenamekey, String ipAddress) {
		pendingImageDatabase = new PendingImageDatabase(this);
		int imgCount = pendingImageDatabase.getImageCount();
		Toast.makeText(this, "Total :" + imgCount + " File To Be Uploaded.", Toast.LENGTH_SHORT).show();
		// This list only drives the age check and its alert; the service receives the flag extra,
		// not the list.
		ArrayList<ImageInfo> imageInfoArrayList = pendingImageDatabase.getAllImages();
		if (!ConnectionDetector.getInstance().isInternetConnAvailable(this)) {
			CustomToastMessage.getInstance().showToastMessage(this, ConnectionDetector.INTERNET_CONN_REQD, Toast.LENGTH_SHORT);
		} else {
			imageDBDeleted();
			deleteOldImagesGreaterThanSevenDays(imageInfoArrayList, new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(ViewAndUploadImagesActivity.this, UploadDocBackgroundService.class);
					intent.putExtra("FLAG", "ACTIVITY");
					UploadDocBackgroundService.enqueueWork(ViewAndUploadImagesActivity.this, intent);
					if (Constants.FOR_CUSTOMER_DTLS_FLAG!=null && !Constants.FOR_CUSTOMER_DTLS_FLAG.equals("") && Constants.FOR_CUSTOMER_DTLS_FLAG.equalsIgnoreCase("Y")){
						Intent objIntent = new Intent(ViewAndUploadImagesActivity.this, PreInspectionUserDetailsActivity.class);
						startActivity(objIntent);
						finish();
					}else {
						callHomeScreenIntent();
					}
				}
			});
		}
	}
}
