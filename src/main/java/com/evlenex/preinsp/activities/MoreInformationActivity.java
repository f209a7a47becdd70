/*
 * Captures vehicle photos for the PIN held in Constants.PREINSPECTION_NO_OUT, taken with the
 * camera or picked from the gallery. Each photo is stamped with the capture time and GPS
 * coordinates, saved as a JPEG in that PIN's folder under .iPin on external storage, and then
 * either uploaded at once or queued as pending. Each launch method records its target file in
 * fileUri; onActivityResult reads it back and passes each bitmap to processSelectedImage.
 * processSelectedImage sets fileNameDB, filePathDB and imageByteDB, which docUploadService and
 * PendImgAddInDB read afterwards. An upload outcome is written to ImageDatabase (uploaded, flag Y)
 * or PendingImageDatabase (pending, flag N), every attempt also writes a log row, and the grid and
 * the two counters are rebuilt from those tables. The upload menu item prunes pending rows older
 * than seven days and then hands off to UploadDocBackgroundService; leaving the screen while
 * online clears the uploaded table.
 */
package com.evlenex.preinsp.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.Retrofit.RetrofitApiInterface;
import com.evlenex.preinsp.Retrofit.RetrofitService;
import com.evlenex.preinsp.adapters.HorizontalRecyclerAdapterNew;
import com.evlenex.preinsp.adapters.MandatoryImagesAdapter;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.database.ImageInfo;
import com.evlenex.preinsp.database.PendingImageDatabase;
import com.evlenex.preinsp.date_utils.DateUtils;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.generic.UploadDocBackgroundService;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.ImageRowModel;
import com.evlenex.preinsp.models.Doc_Uplaod;
import com.evlenex.preinsp.models.ImageData;
import com.evlenex.preinsp.models.ResDocUpload;
import com.evlenex.preinsp.ui_custom.AlertProgress;
import com.evlenex.preinsp.ui_custom.BottomNavigationViewHelper;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.CustomToastMessage;
import com.evlenex.preinsp.ui_custom.ImageViewerDialogFragment;
import com.evlenex.preinsp.ui_custom.WidgetsUtils;
import com.evlenex.preinsp.util_custom.ConnectionDetector;
import com.evlenex.preinsp.util_custom.DateTimeValidation;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.util_custom.PermissionUtil;
import com.evlenex.preinsp.utilities.GPSTracker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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
 * Acts as the callback target for the image adapter: showImageDialog opens a tapped image and
 * imageDetetionEnabled refreshes the counters.
 */
public class MoreInformationActivity extends AppCompatActivity implements HorizontalRecyclerAdapterNew.ViewImages, MandatoryImagesAdapter.RecyclerItemClickListener {

    private CoordinatorLayout coordinator_image_upload;
    private TextView textview_pin_no_veh_photos, textview_image_count_value, textview_image_count_value_pending;
    private RecyclerView recyclerview_more_veh_image;
    private RecyclerView.LayoutManager mLayoutManager;
    private Button button_add_images;
    private BottomNavigationView bottom_navigation_view_images;
    /**
     * Request code for the camera intent; snackBarRedirectToSettings also starts the settings
     * screen with it.
     */
    public final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Request codes for the single-pick and multi-pick gallery choosers; onActivityResult branches
     * on them.
     */
    private static final int SELECT_GALLERY_IMAGE = 200, SELECT_MULTI_GALLERY_IMAGE = 202;
    /**
     * Per-image scratch state shared across methods. selectedImagePath, fileNameDB and filePathDB
     * are rewritten for every image processed, docName is built in processSelectedImage and
     * trimmed in docUploadService, and ip is filled once in initComponents for the upload payload.
     */
    private String selectedImagePath = "", docName, ip, filePathDB, fileNameDB;
    private LinearLayoutManager horizontalLayoutManagaer;
    GPSTracker tracker;
    /**
     * Destination of the image being handled. Each launch method sets it before starting the
     * camera or picker, and onActivityResult reads it. processSelectedImage takes its last path
     * segment as the stored file name. It survives recreation through onSaveInstanceState.
     */
    private Uri fileUri;
    private ImageDatabase imageDatabase;
    private PendingImageDatabase pendingImageDatabase;
    private HorizontalRecyclerAdapterNew horizontalRecyclerAdapter;
    public final String ACTION_MULTIPLE_PICK = "bajaj.ACTION_MULTIPLE_PICK";
    /**
     * Backing list shared with the adapter; getImageListfromDatabase clears it and refills it.
     */
    private ArrayList<ImageRowModel> vehicleImagesList = new ArrayList<>();
    /**
     * JPEG bytes, at quality 75, of the most recently processed image; AddImagesInDB,
     * PendImgAddInDB and addimgetologsdb read them.
     */
    byte[] imageByteDB;
    /**
     * Passed to the adapter as its delete flag and kept at 1 in this class.
     */
    private int deleteEnable = 1;
    /**
     * Maximum stored width in pixels; processSelectedImage scales wider images down to it.
     */
    private final int IMAGE_SNAP_WIDTH = 1024;
    private Trace myTrace;
    Doc_Uplaod doc_uplaod_log;
    /**
     * The single choose-image dialog. It is non-null only while shown, so launchAlertDialog never
     * stacks a second one.
     */
    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture target and the two static values before anything else. The activity
        // can be recreated while the camera or gallery is open, and onActivityResult then needs
        // fileUri and the folder to place the result.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
            if (savedInstanceState.getString("pinNumber") != null) {
                Constants.PREINSPECTION_NO_OUT = savedInstanceState.getString("pinNumber");
            }
            if (savedInstanceState.getString("imageFolder") != null) {
                Constants.CURRENT_IMGE_FOLDER = savedInstanceState.getString("imageFolder");
            }
        }

        // Starts a performance trace named test_trace when the screen is created.
        myTrace = FirebasePerformance.getInstance().newTrace("test_trace");
        myTrace.start();
        setContentView(R.layout.activity_more_information);
        initComponents();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the three values that onCreate restores, under the same keys.
        outState.putParcelable("fileUri", fileUri);
        outState.putString("pinNumber", Constants.PREINSPECTION_NO_OUT);
        outState.putString("imageFolder", Constants.CURRENT_IMGE_FOLDER);
    }

    private void initComponents() {
        coordinator_image_upload = (CoordinatorLayout) findViewById(R.id.coordinator_image_upload);
        textview_pin_no_veh_photos = (TextView) findViewById(R.id.textview_pin_no_veh_photos);
        textview_image_count_value = (TextView) findViewById(R.id.textview_image_count_value);
        textview_image_count_value_pending = (TextView) findViewById(R.id.textview_image_count_value_pending);
        imageDatabase = new ImageDatabase(MoreInformationActivity.this);
        pendingImageDatabase = new PendingImageDatabase(MoreInformationActivity.this);
        recyclerview_more_veh_image = (RecyclerView) findViewById(R.id.recyclerview_more_veh_image);
        // Lays out the image rows as a vertical grid of four columns.
        horizontalLayoutManagaer = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerview_more_veh_image.setLayoutManager(horizontalLayoutManagaer);

        // The adapter shares vehicleImagesList and gets the PIN as it is at creation time, plus
        // deleteEnable; it calls back into this activity through ViewImages.
        horizontalRecyclerAdapter = new HorizontalRecyclerAdapterNew(this, vehicleImagesList, 0, this, Constants.PREINSPECTION_NO_OUT, deleteEnable);
        recyclerview_more_veh_image.setItemAnimator(new DefaultItemAnimator());
        recyclerview_more_veh_image.setAdapter(horizontalRecyclerAdapter);
        // Keeps the grid out of nested scrolling with its parent.
        ViewCompat.setNestedScrollingEnabled(recyclerview_more_veh_image, false);

        bottom_navigation_view_images = (BottomNavigationView) findViewById(R.id.bottom_navigation_view_images);
        BottomNavigationViewHelper.removeShiftMode(bottom_navigation_view_images);
        bottom_navigation_view_images.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Fills the grid and both counters from the two tables for the current PIN before the user
        // adds anything.
        getImageListfromDatabase();
        button_add_images = (Button) findViewById(R.id.button_add_images);
        button_add_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Capture proceeds only when automatic date and time is enabled on the device;
                // otherwise the tap has no effect in this handler.
                boolean dateTime = DateTimeValidation.getInstance().isAutomaticDateTimeEnabled(MoreInformationActivity.this);

                if (dateTime) {
                    // From API 23 the runtime permissions are checked first; older versions grant
                    // them at install and go straight to the camera.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermission();
                    } else {
                        launchCamera();
                    }

                }


            }
        });

        if (Constants.PREINSPECTION_NO_OUT != null) {
            textview_pin_no_veh_photos.setText(Constants.PREINSPECTION_NO_OUT);
        }

        // Reads the Wi-Fi IPv4 address once; Formatter.formatIpAddress turns the int from WifiInfo
        // into dotted form, and the result is sent as ipAddress in every upload.
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wm.getConnectionInfo()
                .getIpAddress());
    }

    private void createAlertDialog() {
        // Inflates the chooser layout and shows it through launchAlertDialog with the heading
        // iPin.
        LayoutInflater lf = getLayoutInflater();
        View view = lf.inflate(R.layout.choose_image_custom_dialog, null);
        launchAlertDialog(this, view, "iPin");

    }

    private void launchAlertDialog(Context mCtx, View view, String strAlertHeading) {

        // Each option first dismisses the dialog, which also clears alertDialog, and then starts
        // its action; the next call can then build a new dialog.
        TextView textview_choose_dialog_heading = (TextView) view.findViewById(R.id.textview_choose_dialog_heading);
        textview_choose_dialog_heading.setText(strAlertHeading);

        Button btnCancel = (Button) view.findViewById(R.id.btn_choose_dialog_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismisCurrentDailog();

            }
        });
        TextView textview_pin_no_veh_photos = (TextView) view.findViewById(R.id.btn_multi_select_gallery);
        textview_pin_no_veh_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismisCurrentDailog();
                launchMultiGallary();
            }
        });


        TextView textview_choose_dialog_cancel = (TextView) view.findViewById(R.id.btn_select_camera);
        textview_choose_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismisCurrentDailog();
                launchCamera();
            }
        });
        TextView textview_pin_nos_vehInf = (TextView) view.findViewById(R.id.btn_select_gallery);


        textview_pin_nos_vehInf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismisCurrentDailog();
                launchSimpleGallery();
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        builder.setView(view);
        // Not cancelable, so only the dialog's own buttons close it.
        builder.setCancelable(false);

        // If a dialog already exists, this call wires the new view's buttons but shows nothing.
        if (null == alertDialog) {
            alertDialog = builder.create();
            alertDialog.show();
        }

    }

    private void launchMultiGallary() {
        // Without a PIN the folder and file names cannot include it, so the pick is refused with
        // an alert.
        if (Constants.PREINSPECTION_NO_OUT == null || Constants.PREINSPECTION_NO_OUT.equals("")) {
            CustomAlertDailog customAlertDailog = CustomAlertDailog.getInstance();
            customAlertDailog.showMsg(MoreInformationActivity.this, "Invalid PIN Number", null, CustomAlertDailog.ALERT_OK);
        } else {
            // The folder is the PIN's directory under .iPin at the external storage root, created
            // on demand; onActivityResult later names each file inside it.
            Constants.CURRENT_IMGE_FOLDER = Environment.getExternalStorageDirectory()
                    + "/.iPin/"
                    + Constants.PREINSPECTION_NO_OUT;

            File mediaStorageDir = new File(Constants.CURRENT_IMGE_FOLDER);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            // Below API 19 multi-selection is not offered, and an alert tells the user so.
            if (Build.VERSION.SDK_INT >= 19) {
                try {
                    Intent intent = new Intent(ACTION_MULTIPLE_PICK);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_MULTI_GALLERY_IMAGE);
                } catch (Exception e) {
                    // A failure to start the chooser is only logged.
                    IPinApplication.fabricLog(e);

                }
            } else {
                CustomAlertDailog customAlertDailog = CustomAlertDailog.getInstance();
                customAlertDailog.initializeContext(this);
                customAlertDailog.showMsg(MoreInformationActivity.this, "Your device does not support Multi Selection. Kindly try with other options", null, CustomAlertDailog.ALERT_OK);
            }

        }
    }

    private void launchSimpleGallery() {
        if (Constants.PREINSPECTION_NO_OUT == null || Constants.PREINSPECTION_NO_OUT.equals("")) {
            CustomAlertDailog customAlertDailog = CustomAlertDailog.getInstance();
            customAlertDailog.showMsg(MoreInformationActivity.this, "Invalid PIN Number", null, CustomAlertDailog.ALERT_OK);
        } else {
            Constants.CURRENT_IMGE_FOLDER = Environment.getExternalStorageDirectory()
                    + "/.iPin/"
                    + Constants.PREINSPECTION_NO_OUT;

            File mediaStorageDir = new File(Constants.CURRENT_IMGE_FOLDER);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }


            // Reserves a new file name with index 0 and keeps it in fileUri. onActivityResult
            // reads the picked image from the returned data and names the saved copy after
            // fileUri.
            File imageFile = new File(mediaStorageDir, generateFileNameImage(0));

            // From API 24 a FileProvider content URI with authority <package>.provider is used,
            // because file URIs cannot be handed to other apps there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(
                        this,
                        getApplicationContext()
                                .getPackageName() + ".provider", imageFile);
            } else {
                fileUri = Uri.fromFile(imageFile);
            }


            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            startActivityForResult(Intent.createChooser(intent, "iPin"), SELECT_GALLERY_IMAGE);
        }
    }

    public void launchCamera() {
        if (Constants.PREINSPECTION_NO_OUT == null || Constants.PREINSPECTION_NO_OUT.equals("")) {
            CustomAlertDailog customAlertDailog = CustomAlertDailog.getInstance();
            customAlertDailog.showMsg(MoreInformationActivity.this, "Invalid PIN Number", null, CustomAlertDailog.ALERT_OK);
        } else {
            Constants.CURRENT_IMGE_FOLDER = Environment.getExternalStorageDirectory()
                    + "/.iPin/"
                    + Constants.PREINSPECTION_NO_OUT;

            File mediaStorageDir = new File(Constants.CURRENT_IMGE_FOLDER);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            // Reserves the file the camera will write, named with index 0.
            File imageFile = new File(mediaStorageDir, generateFileNameImage(0));

            Intent intent;
            // The content URI form comes with a read grant so the camera app can use it; older
            // versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(
                        this,
                        getApplicationContext()
                                .getPackageName() + ".provider", imageFile);
                if (fileUri == null) {
                    return;
                }
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                fileUri = Uri.fromFile(imageFile);
                if (fileUri == null) {
                    return;
                }
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            }

            // The camera writes the full-size image to fileUri, and onActivityResult reads it back
            // from there.
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    private String generateFileNameImage(int count) {

        // Builds PIN_yyyyMMdd_hh_mm_ss_count.jpg; at 03:07:09 with count 2, the name ends in
        // _03_07_09_2.jpg. The count keeps apart files named within the same second, as in the
        // multi-pick loop.
        return Constants.PREINSPECTION_NO_OUT + "_" + setCurruntTimeAndDate() + "_" + (count) + ".jpg";
    }

    private String imageDateTimeImage() {
        // Current time as a string for SaveImageTaskNew in uploadImage; unlike
        // setCurruntTimeAndDate it uses a 24-hour clock.
        Date date = Calendar.getInstance().getTime();
        // Uses the same ddMMyyyy-HH.mm.ss pattern that deleteOldImagesGreaterThanSevenDays parses.
        return new SimpleDateFormat("ddMMyyyy-HH.mm.ss").format(date);
    }

    private void dismisCurrentDailog() {
        // Dismisses the dialog and forgets it so launchAlertDialog can build a fresh one; it does
        // nothing when no dialog is showing.
        if (null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result is ignored here.
        if (resultCode == RESULT_OK) {

            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {

                    try {
                        {
                            // The camera wrote to fileUri, so both the source bitmap and the path
                            // come from it.
                            selectedImagePath = fileUri.getPath();
                            Bitmap bitmap = MediaStore.Images.Media
                                    .getBitmap(getContentResolver(),
                                            fileUri);

                            processSelectedImage(bitmap, selectedImagePath);
                        }
                    } catch (IOException e) {
                        // A failure to read the photo, or running out of memory while decoding it,
                        // is logged and the image is dropped.
                        IPinApplication.fabricLog(e);
                    } catch (OutOfMemoryError e) {
                        IPinApplication.fabricLog(e);
                    }


                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this,
                            "User cancelled image capture", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this,
                            "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == SELECT_GALLERY_IMAGE) {


                try {
                    {
                        // The path of the file reserved in launchSimpleGallery names the saved
                        // copy; the pixels come from the picked item in data.
                        selectedImagePath = fileUri.getPath();


                        Uri selectedImage = data.getData();


                        Bitmap cameraImage = MediaStore.Images.Media.getBitmap(getContentResolver(),
                                selectedImage);


                        if (cameraImage != null) {
                            processSelectedImage(cameraImage, selectedImagePath);
                        }

                    }
                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                }

            } else if (requestCode == SELECT_MULTI_GALLERY_IMAGE) {
                if (data != null) {
                    ClipData clipData = data.getClipData();
                    // Sets the static folder from the current PIN and creates it before any file
                    // is named.
                    getCurrentImagePath();
                    if (clipData != null) {
                        // Each picked item gets its own name, generateFileNameImage(i), and items
                        // are processed one after another. Each pass reuses fileUri, so
                        // processSelectedImage finishes with one image before the next is named.
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            Uri imageUri = clipData.getItemAt(i).getUri();
                            File mediaStorageDir = new File(Constants.CURRENT_IMGE_FOLDER, generateFileNameImage(i));
                            // Both branches build a file URI here; in this loop fileUri is only
                            // read for its path and name.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                fileUri = Uri.fromFile(mediaStorageDir);
                            } else {
                                fileUri = Uri.fromFile(mediaStorageDir);
                            }

                            try {
                                selectedImagePath = fileUri.getPath();
                                Bitmap cameraImage = MediaStore.Images.Media.getBitmap(getContentResolver(),
                                        imageUri);
                                processSelectedImage(cameraImage, selectedImagePath);
                            } catch (IOException e) {
                                IPinApplication.fabricLog(e);
                            }
                        }
                    } else {
                        // Some pickers return a single choice in getData instead of ClipData; it
                        // is handled like item 0.
                        Uri imageURI = data.getData();
                        if (imageURI != null) {
                            File mediaStorageDir = new File(Constants.CURRENT_IMGE_FOLDER, generateFileNameImage(0));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                fileUri = FileProvider.getUriForFile(
                                        this,
                                        getApplicationContext()
                                                .getPackageName() + ".provider", mediaStorageDir);
                            } else {
                                fileUri = Uri.fromFile(mediaStorageDir);
                            }

                            try {
                                selectedImagePath = fileUri.getPath();

                                Bitmap cameraImage = MediaStore.Images.Media.getBitmap(getContentResolver(),
                                        imageURI);

                                if (cameraImage != null) {
                                    processSelectedImage(cameraImage, selectedImagePath);
                                }
                            } catch (IOException e) {
                                IPinApplication.fabricLog(e);
                            }
                        } else {
                            // Shown when the picker returned neither ClipData nor a URI.
                            Toast.makeText(this, "Failed to select images", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs ImageDBDeleted before finishing, so the uploaded-image table is emptied when the
        // user leaves while online.
        ImageDBDeleted();
        finish();

    }

    public void ViewPhotosBackClicked(View view) {
        // Layout click handler that behaves like the back button.
        onBackPressed();
    }

    private void getImageListfromDatabase() {
        ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
        ArrayList<ImageRowModel> yourlist = new ArrayList<ImageRowModel>();
        try {
            if (vehicleImagesList != null) {
                vehicleImagesList.clear();
            }

            //Find heading names

            ArrayList<String> strHeadings = new ArrayList<String>();
            try {

                ImageInfo image_info = null;

                images = new ArrayList<ImageInfo>();

                // Uploaded rows for the PIN come first and pending rows are appended after them,
                // so the grid lists both kinds.
                ArrayList<ImageInfo> pendingImages = pendingImageDatabase.getAllImages(Constants.PREINSPECTION_NO_OUT);
                ArrayList<ImageInfo> images1 = imageDatabase.getAllImages(Constants.PREINSPECTION_NO_OUT);
                if (pendingImages.size() > 0) {
                    images1.addAll(pendingImages);
                }
                if (images1 != null && images1.size() > 0) {
                    for (int i = 0; i < images1.size(); i++) {
                        strHeadings.add(images1.get(i).getSectionHeading());
                    }

                    //Filter duplicates

                    if (strHeadings.size() > 0) {
                        // LinkedHashSet keeps first-seen order and drops exact repeats: headings
                        // Front, Rear, Front become Front, Rear.
                        Set<String> uniqueValues = new LinkedHashSet<String>();
                        uniqueValues.addAll(strHeadings);
                        strHeadings.clear();
                        strHeadings.addAll(uniqueValues);
                    }


                    // Each distinct heading becomes one row holding every image whose heading
                    // matches it, ignoring case. The row's PIN, file name, upload flag and
                    // coordinates come from image_info, the last matching image left by the inner
                    // loop.
                    for (int j = 0; j < strHeadings.size(); j++) {
                        ArrayList<ImageData> imageList = new ArrayList<ImageData>();

                        for (int i = 0; i < images1.size(); i++) {
                            if (images1.get(i).getSectionHeading().equalsIgnoreCase(strHeadings.get(j))) {

                                image_info = images1.get(i);
                                imageList.add(new ImageData(image_info.getThumbnail(), image_info.get_fileName(), image_info.get_fileName(), image_info.get_imgByte()));

                            }
                        }

                        yourlist.add(new ImageRowModel(image_info.getSectionHeading(), image_info.get_pinNo(), image_info.get_fileName(), image_info.get_imageUploaded(), image_info.get_latitude(), image_info.get_longitude(), imageList));
                    }

                    // The adapter and counters are refreshed only when at least one row exists; an
                    // empty result leaves the counters as they were.
                    if (yourlist.size() > 0) {
                        vehicleImagesList.addAll(yourlist);
                        horizontalRecyclerAdapter.refresh(yourlist);
                        horizontalRecyclerAdapter.notifyDataSetChanged();

                        setPendingImages();
                    }
                }

            } catch (Exception e) {
                IPinApplication.fabricLog(e);


            }

        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }


    /**
     * AsyncTask that shows a Saving Image progress dialog and asks the tracker for a location. On
     * completion it reports result 0 and the stored URI to its listener. doInBackground does no
     * work.
     */
    private class SaveImageTaskNew extends AsyncTask<Void, Void, Integer> {
        private static final int IMAGE_SNAP_WIDTH = 1024;
        private Context mContext;
        private ProgressDialog mDialog;
        private Uri mUri;
        private SaveImageListener listener;
        private String fileName, folderName, dateTime, currentImagePath;
        private Bitmap imageOriginal = null;
        private GPSTracker tracker;
        public static final int REQ_WIDTH = 1024;
        public static final int REQ_HEIGHT = 768;
        public static final int IMAGE_QUALITY = 100;

        public SaveImageTaskNew(Context ctx, Bitmap originalBitmap, Uri imgUri, String fileName, String folderName, String dateTMime, String currentFolder, SaveImageListener listener) {
            this.mContext = ctx;
            this.mUri = imgUri;
            this.imageOriginal = originalBitmap;
            this.fileName = fileName;
            this.folderName = folderName;
            this.dateTime = dateTMime;
            this.currentImagePath = currentFolder;
            this.listener = listener;
        }

        /**
         * Deletes the file at the URI's path, then asks the system to rescan external storage with
         * a media-mounted broadcast. If that broadcast throws, it scans the storage root with
         * MediaScannerConnection instead. Any other error is swallowed.
         */
        private void deleteFile(Uri imgUri) {
            try {

                File fdelete = new File(imgUri.getPath());
                if (fdelete.exists()) {
                    fdelete.delete();
                }
                try {
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                    MediaScannerConnection.scanFile(mContext, new String[]{Environment.getExternalStorageDirectory().toString()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            }
                    );

                }
            } catch (Exception e2) {
            }
        }

        @Override
        protected Integer doInBackground(Void... args) {
            // Returns 0 without touching the bitmap, so onPostExecute always takes the completion
            // branch when a listener is set.
            int saveResult = 0;
            return saveResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            String msg = "";
            msg = "Saving Image...";
            mDialog = AlertProgress.getInstance()
                    .showProgressDialog(mContext, msg);

            // getLocation gets an empty callback, so the task does not wait for a fix.
            tracker = GPSTracker.getInstance(mContext);
            tracker.getLocation(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            ;

            // Result 0 with a listener reports completion with the URI given to the constructor.
            if (result == 0 && null != listener) {
                listener.saveCompletedNew(0, mUri);

            }

        }
    }

    private void uploadImage(Uri uri) {
        try {
            // Decodes the bitmap at uri and hands it to SaveImageTaskNew. The task also gets
            // fileUri, its last path segment as the name, the PIN, a current timestamp and the
            // current folder; the listener ignores the result. A read failure is logged and no
            // task starts.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            new SaveImageTaskNew(MoreInformationActivity.this, bitmap, fileUri, fileUri.getLastPathSegment(), Constants.PREINSPECTION_NO_OUT, imageDateTimeImage(), Constants.CURRENT_IMGE_FOLDER, new SaveImageListener() {
                @Override
                public void saveCompletedNew(int result, Uri savedUri) {
                }
            }).execute();
        } catch (IOException e) {
            IPinApplication.fabricLog(e);
        }
    }

    private void requestPermission() {
        // All five permissions are needed: camera, both storage ones and both location ones,
        // because the flow writes files and stamps coordinates. With all of them held the camera
        // opens; otherwise the set is requested with code 105, and onRequestPermissionsResult
        // calls back here.
        boolean isResult = PermissionUtil.hasPermission(MoreInformationActivity.this, Manifest.permission.CAMERA) &&
                PermissionUtil.hasPermission(MoreInformationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                PermissionUtil.hasPermission(MoreInformationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                PermissionUtil.hasPermission(MoreInformationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                PermissionUtil.hasPermission(MoreInformationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);

        if (isResult) {
            launchCamera();
        } else {
            PermissionUtil.requestPermission(MoreInformationActivity.this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                    }, 105);
        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Home clears the uploaded table when online and returns to the home screen; upload
            // starts the pending-image upload. Other items are left unconsumed.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    ImageDBDeleted();
                    callHomeScreenIntent();
                    return true;
                case R.id.navigation_upload:
                    uploadCaptruedImages();
                    return true;

            }
            return false;
        }
    };

    private void callHomeScreenIntent() {
        Intent intent = new Intent(MoreInformationActivity.this, HomeScreenGridActivity.class);
        // With CLEAR_TOP, an existing HomeScreenGridActivity in the task is brought forward with
        // the activities above it removed; this screen is finished either way.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @SuppressLint("SimpleDateFormat")
    private String setCurruntTimeAndDate() {
        final Calendar c = Calendar.getInstance();
        Date date = c.getTime();

        // hh gives an hour from 01 to 12 with no AM/PM marker. Dots and the dash become
        // underscores, so the time part 03.07.09 after the dash ends up as _03_07_09. The result
        // is used in file names and docName.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-hh.mm.ss");
        String strDate = sdf.format(date);
        strDate = strDate.replace(".", "_");
        strDate = strDate.replace("-", "_");
        return strDate;
    }

    private void processSelectedImage(Bitmap bitmap, String path) {
        // The overload used by every result branch; it passes true for the flag.
        processSelectedImage(bitmap, true, path);
    }

    /**
     * Stamps, saves, stores and shows one image. It needs fileUri and
     * Constants.CURRENT_IMGE_FOLDER set by the caller. It sets tracker, which AddImagesInDB,
     * PendImgAddInDB and addimgetologsdb read later.
     */
    private void processSelectedImage(Bitmap bitmap, boolean fromBrowser, String path) {

        tracker = GPSTracker.getInstance(this);

        // The callback is empty and the coordinates are read right after, so they are whatever the
        // tracker already holds.
        tracker.getLocation(new Runnable() {
            @Override
            public void run() {

            }
        });

        double lat = tracker.getLatitude();
        double log = tracker.getLongitude();

        String dateTimeMile = "";
        Bitmap secondIamge = null;
        try {
            dateTimeMile = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());

            // Draws onto a new ARGB_8888 bitmap of the same size so the stamp can be added; the
            // source is drawn unscaled at the origin.
            secondIamge = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            String text = "Lat :" + tracker.getLatitude() + "   Long :" + tracker.getLongitude();
            Canvas canvas = new Canvas(secondIamge);
            Paint paint = new Paint();
            paint.setTextSize(35);
            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.FILL);

            canvas.drawBitmap(bitmap, 0, 0, null);

            float height = paint.measureText("yY");

            canvas.drawText(dateTimeMile, 20f, height + 15f, paint);

            paint.setColor(Color.BLUE);

            canvas.drawText(text, 20f, height + 125f, paint);


        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }

        try {
            // Deletes whatever exists at fileUri's path before the stamped version is written.
            File file = new File(fileUri.getPath());
            if (file.exists()) {
                file.delete();
            }

        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        } catch (OutOfMemoryError e1) {
            IPinApplication.fabricLog(e1);
            CustomAlertDailog customAlertDailog = CustomAlertDailog.getInstance();
            customAlertDailog.showMsg(MoreInformationActivity.this, "Device Memory Full", null, CustomAlertDailog.ALERT_OK);
            return;
        }
        try {
            OutputStream outStream = null;
            String fileName = "";

            File file;

            Bitmap compressedBitmap = secondIamge;

            try {
                {
                    // The stored name is fileUri's last segment, the name made by
                    // generateFileNameImage; the file itself is rebuilt under the current folder.
                    fileName = fileUri.getLastPathSegment();
                    fileNameDB = fileUri.getLastPathSegment();

                    file = new File(Constants.CURRENT_IMGE_FOLDER + "/" + fileName);

                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    if (secondIamge != null) {
                        // Scale down to the snap width, keeping the aspect ratio
                        if (secondIamge.getWidth() > IMAGE_SNAP_WIDTH) {
                            try {
                                // For a 4000x3000 image, 1024 * 3000 / 4000 = 768, so the result
                                // is 1024x768. The product is taken before the division, so
                                // integer rounding happens only once.
                                int inSampleSize = IMAGE_SNAP_WIDTH * secondIamge.getHeight() / secondIamge.getWidth();
                                compressedBitmap = Bitmap.createScaledBitmap(secondIamge, IMAGE_SNAP_WIDTH, inSampleSize, true);
                            } catch (Exception e) {
                                IPinApplication.fabricLog(e);
                            }
                        }
                    }

                    String pathDB = "";
                    try {
                        outStream = new FileOutputStream(file);
                        pathDB = file.getAbsolutePath();
                        filePathDB = pathDB;
                        // At 4 bytes per pixel, an image of 384 pixels or more reaches 1536 bytes
                        // and is saved at quality 75; 1024x768, for example, is 3,145,728 bytes.
                        // Only smaller images are saved at 100.
                        if (sizeOfImage(compressedBitmap) >= (1024 * 1.5)) {
                            if (compressedBitmap != null)
                                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 75, outStream);
                        } else {
                            if (compressedBitmap != null)
                                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        }

                        outStream.flush();
                        outStream.close();
                    } catch (FileNotFoundException e) {
                        IPinApplication.fabricLog(e);
                    } catch (Exception e) {
                        IPinApplication.fabricLog(e);
                    } finally {
                        if (outStream != null) {
                            try {
                                outStream.close();
                            } catch (IOException e) {
                                IPinApplication.fabricLog(e);
                            }
                        }
                    }

                    // Convert to byte array

                    ByteArrayOutputStream byteMS = new ByteArrayOutputStream();

                    // The database blob and the upload payload are a separate encoding at quality
                    // 75, whatever quality the file got.
                    if (compressedBitmap != null) {
                        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteMS);
                    }
                    byte[] inputData = byteMS.toByteArray();


                    // imageByteDB gets its own copy of the same bytes for the database helpers
                    // that run later.
                    imageByteDB = byteMS.toByteArray();

                    // This row, flagged N, only feeds the grid below; the database rows are
                    // written by AddImagesInDB or PendImgAddInDB.
                    ImageInfo image_info = new ImageInfo(Constants.PREINSPECTION_NO_OUT, fileName, "N", lat + "", log + "", dateTimeMile, inputData, Constants.CURRENT_SREEN_TITLE, pathDB);
                    // docName has the form PIN_screen-title_timestamp.jpg; docUploadService later
                    // drops .jpg and turns slashes into spaces.
                    docName = Constants.PREINSPECTION_NO_OUT + "_" + Constants.CURRENT_SREEN_TITLE + "_" + setCurruntTimeAndDate() + ".jpg";


                    // Online, the upload starts and the database row is written from its callback;
                    // offline, the image goes straight to the pending table. Either way the
                    // helpers read fileNameDB, filePathDB and imageByteDB when they run, so these
                    // fields must be set above first; the upload keeps its own copy of them for
                    // its callbacks.
                    boolean connection = ConnectionDetector.getInstance().isInternetConnAvailable(MoreInformationActivity.this);
                    if (connection) {
                        docUploadService(inputData);
                    } else {
                        PendImgAddInDB();
                    }


                    // refresh is given a one-row list holding only this image.
                    ArrayList<ImageData> images = new ArrayList<ImageData>();
                    images.add(new ImageData(image_info.getThumbnail(), image_info.get_fileName(), image_info.get_fileName(), image_info.get_imgByte()));
                    ArrayList<ImageRowModel> yourlist = new ArrayList<ImageRowModel>();

                    yourlist.add(new ImageRowModel(image_info.getSectionHeading(), image_info.get_pinNo(), image_info.get_fileName(), image_info.get_imageUploaded(), image_info.get_latitude(), image_info.get_longitude(), images));

                    horizontalRecyclerAdapter.refresh(yourlist);
                    horizontalRecyclerAdapter.notifyDataSetChanged();
                    // Counters are read right away; when online they change again once the upload
                    // callback writes its row.
                    setPendingImages();

                    try {
                        // Sleeps 500 ms on the calling thread. Called from onActivityResult, that
                        // is the main thread, and the pause comes before the next image of a
                        // multi-pick is handled.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        IPinApplication.fabricLog(e);
                    }
                }
            } catch (OutOfMemoryError ex) {
                // Running out of memory here shows a Device Memory Full alert and stops processing
                // this image.
                IPinApplication.fabricLog(ex);
                CustomAlertDailog customAlertDailog = CustomAlertDailog.getInstance();
                customAlertDailog.showMsg(MoreInformationActivity.this, "Device Memory Full", null, CustomAlertDailog.ALERT_OK);
                return;
            }
        } catch (Exception ex) {
            IPinApplication.fabricLog(ex);
        }

    }

    /**
     * Sends one image to the document upload endpoint with Retrofit and records the outcome. A
     * body with errorCode 0 and status success writes an uploaded row. Any other body, an HTTP
     * error or a network failure writes a pending row instead. Each outcome, including an
     * exception while building the call, writes a log row and dismisses the progress dialog.
     */
    private void docUploadService(byte[] inputData) {
        try {

            // NO_WRAP keeps the Base64 text free of line breaks inside the request field.
            String inputData1 = Base64.encodeToString(inputData, Base64.NO_WRAP);

            AlertProgress.getInstance().showProgressDialog(MoreInformationActivity.this, "Image Uploading, Please wait.");
            final Doc_Uplaod doc_uplaod = new Doc_Uplaod();
            // Fixed identifiers for the document store; only the PIN, payload, IP and document
            // name change from call to call.
            doc_uplaod.setUserId("WEB_SALES");
            doc_uplaod.setFieldName("PREINSPECTION");
            doc_uplaod.setFieldValue(Constants.PREINSPECTION_NO_OUT);
            doc_uplaod.setFileArray(inputData1);
            doc_uplaod.setDataClass("PREINSPECTION");
            doc_uplaod.setUser("WCM");
            doc_uplaod.setIpAddress(ip);
            doc_uplaod.setFileExtension("jpg");
            // Snapshots the shared fields for this request. When three images are multi-picked,
            // three calls are queued, and by the time the first response arrives the fields hold
            // the third image. Restoring the snapshot lets each callback write its own image's
            // row.
            final String uploadFileName = fileNameDB;
            final String uploadFilePath = filePathDB;
            final byte[] uploadBytes = imageByteDB;

            // For example P1_Front/Left_<timestamp>.jpg becomes P1_Front Left_<timestamp>.
            docName = docName.replace("/", " ");
            docName = docName.replace(".jpg", "");
            doc_uplaod.setDocName(docName);

            // Kept in a field so the log helper can reach the request; each callback resets it to
            // its own request.
            doc_uplaod_log = doc_uplaod;

            // A service is built for each upload against a fixed base URL.
            RetrofitApiInterface apiService =
                    RetrofitService.createService(RetrofitApiInterface.class, "https://inspection.example/MotorWebInsp/");

            Call<ResDocUpload> call = apiService.dodUpload(doc_uplaod);

            // enqueue returns at once; Retrofit delivers the callbacks later on the Android main
            // thread, so they can show toasts directly.
            call.enqueue(new Callback<ResDocUpload>() {
                @Override
                public void onResponse(Call<ResDocUpload> call, Response<ResDocUpload> response) {
                    fileNameDB = uploadFileName;
                    filePathDB = uploadFilePath;
                    imageByteDB = uploadBytes;
                    doc_uplaod_log = doc_uplaod;

                    // A successful HTTP response with a body is evaluated here; anything else
                    // stores the image as pending.
                    if (response.isSuccessful() && response.body() != null) {
                        AlertProgress.getInstance().dismissProgressDialog();

                        ResDocUpload resDocUpload = response.body();

                        try {
                            // errorCode, errorMsg and status must all be present; errorCode 0 and
                            // status success, compared ignoring case, count as stored, and any
                            // other body is treated as failed.
                            if (resDocUpload.getErrorCode() != null && resDocUpload.getErrorMsg() != null && resDocUpload.getStatus() != null && resDocUpload.getErrorCode().equalsIgnoreCase("0") && resDocUpload.getStatus().equalsIgnoreCase("success")) {
                                AddImagesInDB();
                                // Logs the response body's toString with status Y after the
                                // uploaded row is written.
                                addimgetologsdb("https://inspection.example/MotorWebInsp/", doc_uplaod_log, response.body().toString(), "Y");
                                setPendingImages();
                            } else {
                                PendImgAddInDB();
                                setPendingImages();
                                // This branch logs the fixed text 502 in place of the response.
                                addimgetologsdb("https://inspection.example/MotorWebInsp/", doc_uplaod_log, "502", "N");
                                Toast.makeText(MoreInformationActivity.this, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
                                AlertProgress.getInstance().dismissProgressDialog();
                            }

                        } catch (Exception e) {
                            // An exception while judging the body or writing rows also falls back
                            // to a pending row.
                            PendImgAddInDB();
                            setPendingImages();
                            addimgetologsdb("https://inspection.example/MotorWebInsp/", doc_uplaod_log, response.body().toString(), "N");
                            e.printStackTrace();
                            Toast.makeText(MoreInformationActivity.this, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
                            AlertProgress.getInstance().dismissProgressDialog();
                        }
                    } else {
                        PendImgAddInDB();
                        setPendingImages();
                        // Logs the HTTP status code, such as 500, for an unsuccessful or bodiless
                        // response.
                        addimgetologsdb("https://inspection.example/MotorWebInsp/", doc_uplaod_log, String.valueOf(response.code()), "N");
                        Toast.makeText(MoreInformationActivity.this, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
                        AlertProgress.getInstance().dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<ResDocUpload> call, Throwable t) {
                    fileNameDB = uploadFileName;
                    filePathDB = uploadFilePath;
                    imageByteDB = uploadBytes;
                    doc_uplaod_log = doc_uplaod;


                    // On a network failure or timeout the image is stored as pending and the
                    // throwable's text is logged.
                    PendImgAddInDB();
                    setPendingImages();
                    addimgetologsdb("https://inspection.example/MotorWebInsp/", doc_uplaod_log, t.toString(), "N");

                    Toast.makeText(MoreInformationActivity.this, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
                    AlertProgress.getInstance().dismissProgressDialog();

                }
            });

        } catch (Exception e) {
            // An exception before the call is queued writes a log row but no pending row.
            e.printStackTrace();
            addimgetologsdb("https://inspection.example/MotorWebInsp/", doc_uplaod_log, e.toString(), "N");
            Toast.makeText(MoreInformationActivity.this, "Image Upload Failed. Please Retry.", Toast.LENGTH_SHORT).show();
            AlertProgress.getInstance().dismissProgressDialog();
        }
    }

    void AddImagesInDB() {
        // Writes an uploaded row (flag Y) from the shared fields, with the current time. The
        // coordinates are read from the tracker at call time, so they can differ from those drawn
        // on the photo. tracker must already have been set by processSelectedImage.
        Date now = Calendar.getInstance().getTime();
        String dateTimeMile = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        ImageDatabase db = new ImageDatabase(MoreInformationActivity.this);
        db.AddImage(new ImageInfo(Constants.PREINSPECTION_NO_OUT, fileNameDB, "Y", tracker.getLatitude() + "", tracker.getLongitude() + "", dateTimeMile, imageByteDB, Constants.CURRENT_SREEN_TITLE, filePathDB));
    }

    void addimgetologsdb(String path, Doc_Uplaod doc_uplaod, String responseMsg, String statusMsg) {
        // setFileArray puts a placeholder in place of the Base64 payload before the request's
        // toString is logged, so the logged text omits the image; the bytes still go in through
        // the ImageInfo. This changes the request object itself.
        Date now = Calendar.getInstance().getTime();
        String dateTimeMile = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        doc_uplaod.setFileArray("base64data");
        PendingImageDatabase db = new PendingImageDatabase(MoreInformationActivity.this);
        db.AddImagetoLogs(path, doc_uplaod.toString(), responseMsg, new ImageInfo(Constants.PREINSPECTION_NO_OUT, fileNameDB, statusMsg, tracker.getLatitude() + "", tracker.getLongitude() + "", dateTimeMile, imageByteDB, Constants.CURRENT_SREEN_TITLE, filePathDB));
    }

    void PendImgAddInDB() {
        // Writes a pending row (flag N) from the shared fields; these are the rows that
        // uploadCaptruedImages counts and prunes.
        Date now = Calendar.getInstance().getTime();
        String dateTimeMile = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        PendingImageDatabase db = new PendingImageDatabase(MoreInformationActivity.this);
        db.AddImage(new ImageInfo(Constants.PREINSPECTION_NO_OUT, fileNameDB, "N", tracker.getLatitude() + "", tracker.getLongitude() + "", dateTimeMile, imageByteDB, Constants.CURRENT_SREEN_TITLE, filePathDB));
    }


    private void snackBarRequestStoragePermission() {
        // The indefinite snackbar stays until the user acts on it; its action re-runs
        // requestPermission, which asks for the whole set again.
        Snackbar.make(coordinator_image_upload, getResources().getString(R.string.required_permission_external_storage), Snackbar.LENGTH_INDEFINITE)
                .setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPermission();
                    }
                }).show();
    }

    private void snackBarRequestCameraPermission() {
        // Same as the storage prompt, worded for the camera.
        Snackbar.make(coordinator_image_upload, getResources().getString(R.string.required_permission_camera), Snackbar.LENGTH_INDEFINITE)
                .setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPermission();
                    }
                }).show();
    }

    private void snackBarRequestLocationPermission() {
        // Same as the storage prompt, worded for location.
        Snackbar.make(coordinator_image_upload, getResources().getString(R.string.required_permission_location), Snackbar.LENGTH_INDEFINITE)
                .setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPermission();
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 105) {
            // An empty result array, which the system returns when the request is interrupted,
            // counts as denied.
            boolean allGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            // permission granted..
            if (allGranted) {
                // requestPermission re-checks all five permissions and now opens the camera.
                requestPermission();
            } else {
                // either permission denied or requested for first time

                if (PermissionUtil.showRationale(MoreInformationActivity.this, Manifest.permission.CAMERA)) {
                    // Prompts are tried in the order camera, storage, location, and only the first
                    // whose rationale applies is shown.
                    snackBarRequestCameraPermission();

                } else if (PermissionUtil.showRationale(MoreInformationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || PermissionUtil.showRationale(MoreInformationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    snackBarRequestStoragePermission();
                } else if (PermissionUtil.showRationale(MoreInformationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) || PermissionUtil.showRationale(MoreInformationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    snackBarRequestLocationPermission();
                } else {
                    // redirect to settings
                    snackBarRedirectToSettings();

                }
            }
        }
    }

    private void snackBarRedirectToSettings() {
        Snackbar.make(coordinator_image_upload, getResources().getString(R.string.required_permission_settings), Snackbar.LENGTH_INDEFINITE)
                .setAction(getResources().getString(R.string.action_redirect_settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // navigate to settings activity.
                        Intent myIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Opens this app's details page in system settings, where permissions can
                        // be granted by hand.
                        myIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        // The settings screen is started with CAMERA_CAPTURE_IMAGE_REQUEST_CODE;
                        // onActivityResult acts on that code only when the result is RESULT_OK.
                        startActivityForResult(myIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                    }
                }).show();
    }

    public void signOutViewAndUploadImages(View view) {
        // Sign-out button handler; delegates the whole sign-out to Functionalities.
        Functionalities.getInstance().signoutFromApplication(this);
    }

    @Override
    public void imageDetetionEnabled() {
        // Adapter callback; refreshes the two counters from the databases.
        setPendingImages();
    }

    /**
     * Required by RecyclerItemClickListener; clicks are ignored on this screen.
     */
    @Override
    public void onMandatoryItemClick(String headingName, ImageRowModel imageInfo, int position, int pos1) {
    }

    private void getCurrentImagePath() {
        // Same folder rule as the launch methods, with no PIN check.
        Constants.CURRENT_IMGE_FOLDER = Environment.getExternalStorageDirectory()
                + "/.iPin/"
                + Constants.PREINSPECTION_NO_OUT;


        File mediaStorageDir = new File(Constants.CURRENT_IMGE_FOLDER);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
    }

    private void setPendingImages() {
        // Counters for the current PIN: uploaded rows in ImageDatabase and pending rows in
        // PendingImageDatabase.
        textview_image_count_value.setText(String.valueOf(generateTotalImageCount()));
        textview_image_count_value_pending.setText(String.valueOf(generateTotalImageCountPending()));
    }

    private int generateTotalImageCount() {
        // Recreates the database helper if it is null, then counts every row for the PIN.
        if (null == imageDatabase) {
            imageDatabase = new ImageDatabase(MoreInformationActivity.this);
        }
        ArrayList<ImageInfo> imList = new ArrayList<>();
        imList = imageDatabase.getAllImages(Constants.PREINSPECTION_NO_OUT);
        return imList.size();

    }

    private int generateTotalImageCountPending() {
        if (null == pendingImageDatabase) {
            pendingImageDatabase = new PendingImageDatabase(MoreInformationActivity.this);
        }
        ArrayList<ImageInfo> imList = new ArrayList<>();
        imList = pendingImageDatabase.getAllImages(Constants.PREINSPECTION_NO_OUT);
        return imList.size();

    }


    /**
     * Completion callback for SaveImageTaskNew.
     */
    public interface SaveImageListener {
        public void saveCompletedNew(int result, Uri uri);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private int sizeOfImage(Bitmap data) {
        // getByteCount needs API 12, hence the annotation; it measures the bitmap's pixel memory,
        // not the JPEG size.
        return data.getByteCount();
    }

    @Override
    public void showImageDialog(ImageData image) {
        // An image without bytes gets a toast instead of the viewer.
        if (image != null && image.get_imgByte() != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(image.get_imgByte(), 0, image.get_imgByte().length);

            // Hides the keyboard before the viewer dialog opens.
            WidgetsUtils.getInstance().hideKeyboard(MoreInformationActivity.this);

            DialogFragment newFragment = ImageViewerDialogFragment.newInstance(
                    MoreInformationActivity.this, "View Image", bitmap);
            newFragment.show(getSupportFragmentManager(), "dialog");
        } else {
            CustomToastMessage.getInstance().showToastMessage(MoreInformationActivity.this, "Unable to display the image", Toast.LENGTH_SHORT);
        }


    }

    public void uploadCaptruedImages() {

        // Works on every pending row on the device, for all PINs, not only the current one; the
        // count in the toast covers them all.
        pendingImageDatabase = new PendingImageDatabase(MoreInformationActivity.this);

        int count = pendingImageDatabase.getImageCount();
        Toast.makeText(MoreInformationActivity.this, "Total :" + count + " File To Be Uploaded.", Toast.LENGTH_SHORT).show();
        ArrayList<ImageInfo> list = pendingImageDatabase.getAllImages();
        boolean isConnAvailable = ConnectionDetector.getInstance().isInternetConnAvailable(MoreInformationActivity.this);
        if (isConnAvailable) {
            // When online, the uploaded table is cleared first and stale pending rows are pruned
            // next. The service is queued and the screen returns home only from the prune
            // callback.
            ImageDBDeleted();

            deleteOldImagesGreaterThanSevenDays(list, new Runnable() {
                @Override
                public void run() {

                    Intent mServiceIntent = new Intent(MoreInformationActivity.this, UploadDocBackgroundService.class);
                    mServiceIntent.putExtra("FLAG", "ACTIVITY");
                    // enqueueWork queues the job for UploadDocBackgroundService; the FLAG extra
                    // tells it the request came from this activity.
                    UploadDocBackgroundService.enqueueWork(MoreInformationActivity.this, mServiceIntent);

                    callHomeScreenIntent();
                }
            });

        } else {
            CustomToastMessage.getInstance().showToastMessage(MoreInformationActivity.this, ConnectionDetector.INTERNET_CONN_REQD, Toast.LENGTH_SHORT);
        }
    }

    // Drops pending images older than seven days, then runs the callback if any remain
    private void deleteOldImagesGreaterThanSevenDays(final ArrayList<ImageInfo> list, final Runnable callback) {

        try {

            final HashMap<String, String> map = new HashMap<String, String>();
            Iterator<ImageInfo> iterator = list.iterator();

            while (iterator.hasNext()) {
                try {
                    ImageInfo info = iterator.next();
                    // A row whose third extra column does not parse as that time is logged and
                    // kept in list.
                    String fileData = info.get_extCol3();
                    Date now = Calendar.getInstance().getTime();

                    // Same pattern as imageDateTimeImage.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy-HH.mm.ss");

                    String dataNow = dateFormat.format(now);

                    Date dateFile = dateFormat.parse(fileData);

                    long days = DateUtils.DateDiffrence(dateFile, now);

                    // More than 7 days by DateUtils.DateDiffrence marks the row's PIN and removes
                    // the row from the in-memory list; the map records each PIN only once.
                    if (days > 7) {
                        map.put(info.get_pinNo(), info.get_pinNo());
                        iterator.remove();
                    }

                } catch (ParseException e) {
                    IPinApplication.fabricLog(e);
                }
            }

            StringBuffer allPinNos = new StringBuffer();

            Set set2 = map.entrySet();

            for (Iterator iter = set2.iterator(); iter.hasNext(); ) {

                Map.Entry me2 = (Map.Entry) iter.next();

                String pinNo = (String) me2.getKey();
                allPinNos.append(pinNo);
                allPinNos.append(", ");

                PendingImageDatabase db = new PendingImageDatabase(MoreInformationActivity.this);
                // deleteAllImg is called once per marked PIN, with that PIN.
                db.deleteAllImg(pinNo);

            }

            if (map.entrySet().size() > 0) {
                // The alert lists the PINs as P1, P2, and so on; after OK, the callback runs only
                // if list still has rows left after pruning.
                CustomAlertDailog.getInstance().showMsg(MoreInformationActivity.this, "Images for the pin no: " + allPinNos.toString() + "would not be uploaded since these images are older.", new CustomAlertDailog.CustomAlertViewListener() {
                    @Override
                    public void onClick(View v) {
                        CustomAlertDailog.getInstance().dismisDailog();

                        if (list.size() > 0) {
                            callback.run();
                        } else {
                            Toast.makeText(MoreInformationActivity.this, "No image to upload", Toast.LENGTH_LONG).show();
                        }
                    }
                }, CustomAlertDailog.ALERT_OK);
            } else {
                // With no stale rows the callback runs at once, even when list is empty.
                callback.run();
            }
        } catch (Exception e) {
            // Any other error is logged and the callback does not run, so no upload starts and the
            // screen stays open.
            IPinApplication.fabricLog(e);
        }
    }


    void ImageDBDeleted() {
        // Deletes every row in ImageDatabase, for all PINs, but only when the table is non-empty
        // and the device is online; offline the rows are kept. Called on back, on home and before
        // an upload run.
        ImageDatabase db = new ImageDatabase(MoreInformationActivity.this);
        int count = db.getImageCount();


        if (count > 0) {
            boolean isConnAvailable = ConnectionDetector.getInstance().isInternetConnAvailable(MoreInformationActivity.this);
            if (isConnAvailable) {
                ArrayList<ImageInfo> list = db.getAllImages();
                for (int j = 0; j < list.size(); j++) {
                    db.DeleteImg(list.get(j));
                }
            }
        }
    }

}
