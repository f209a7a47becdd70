/*
 * Walks the user through a list of photo steps received in the launching intent, one step per
 * screen. Each step shows its title, instruction HTML and sample image. The camera app then writes
 * a photo into a per-PIN folder on external storage, and a SaveImageTask stores it before the
 * screen advances. Progress is INDEX over IMG_ARR, while the PIN, capture folder, screen title and
 * image counters live in static fields on Constants. A capture needs the date-time check to pass,
 * then four runtime permissions on API 23+, then a non-empty PIN. At the end of the list a
 * policy-copy dialog may run before ViewAndUploadImagesActivity opens.
 */
package com.evlenex.preinsp.activities;

import app.util.text.StringHelper2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.async_tasks.SaveImageTask;
import com.evlenex.preinsp.capture_images.GoPrivateCarOrTwoWheelerVehicle;
import com.evlenex.preinsp.database.PendingImageDatabase;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.pin_generation.CommercialCollection;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.util_custom.DateTimeValidation;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.util_custom.PermissionUtil;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * State shared with other screens goes through static Constants fields, so the PIN must be set
 * before this screen captures; launchCamera shows an alert when it is null or empty.
 */
public class TwoWheelerImagesActivity extends AppCompatActivity {
    public static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int CAMERA_VIDEO_CAPTURE_IMAGE_REQUEST_CODE = 101;
    public static final int REQ_WIDTH = 1024;
    public static final int REQ_HEIGHT = 768;
    public static final int IMAGE_QUALITY = 100;

    private ImageView imageview_vehicle_image;
    private TextView textview_image_type;

    /**
     * Ordered capture steps from the intent; each entry supplies a title, instruction, sample
     * resource and, once captured, its image URI. followExistingFlow compares its size with
     * EXISTING_SIZE to tell whether it has changed.
     */
    private ArrayList<CommercialCollection> IMG_ARR = null;
    private TextView textview_photo_note;
    private Button button_take_photo, button_skip_photo;

    private CoordinatorLayout coordinator_two_wheeler;
    /**
     * Target of the capture in progress: launchCamera sets it before the camera app starts and
     * onActivityResult reads it afterwards, which is why it is saved in instance state.
     */
    private Uri fileUri;
    /**
     * 0-based position of the step on screen; generated file names use INDEX + 1.
     */
    private int INDEX = 0;
    /**
     * List size taken in onCreate; nothing later in this file reassigns it, so it marks the length
     * before any dialog choice.
     */
    private int EXISTING_SIZE = 0;
    /**
     * The alert dialog
     */
    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPinApplication.addFabric(this, this.getClass().toString());
        setContentView(R.layout.activity_two_wheeler_images);
        coordinator_two_wheeler = findViewById(R.id.coordinator_two_wheeler);
        textview_photo_note = findViewById(R.id.textview_photo_note);
        imageview_vehicle_image = findViewById(R.id.imageview_vehicle_image);
        textview_image_type = findViewById(R.id.textview_image_type);
        button_take_photo = findViewById(R.id.button_take_photo);
        button_skip_photo = findViewById(R.id.button_skip_photo);

        // Without this extra, or with an empty list, no step is drawn and INDEX stays 0.
        IMG_ARR = getIntent().getParcelableArrayListExtra(Constants.EXTRA_IMA_ARR);

        if (IMG_ARR != null && IMG_ARR.size() > 0) {
            EXISTING_SIZE = IMG_ARR.size();
            CommercialCollection model = IMG_ARR.get(INDEX);
            updateScreen(model);
            updateScreenTitle();
            Constants.TOTAL_NO_OF_IMAGES = EXISTING_SIZE;
        }


        button_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path only proceeds when DateTimeValidation's check returns true;
                // otherwise this click does nothing here.
                if (DateTimeValidation.getInstance().isAutomaticDateTimeEnabled(TwoWheelerImagesActivity.this)) {
                    // Runtime permission requests exist from API 23; below that, permissions are
                    // granted at install, so the camera opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermission();
                    } else {
                        launchCamera();
                    }

                }
            }
        });

        button_skip_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextLevel(null);
            }
        });
    }

    private void updateScreen(CommercialCollection model) {
        updateScreenTitle();
        // Html.fromHtml lets the instruction text carry markup rather than plain text.
        textview_photo_note.setText(Html.fromHtml(model.getInstuction()));
        imageview_vehicle_image.setImageResource(model.getResourceId());
    }

    /**
     * Besides the on-screen heading, this publishes the step title to
     * Constants.CURRENT_SREEN_TITLE, which uploadImage reads to recognise the selfie step; an
     * INDEX at or past the end leaves both untouched.
     */
    private void updateScreenTitle() {
        if (IMG_ARR != null && INDEX < IMG_ARR.size()) {
            Constants.CURRENT_SREEN_TITLE = IMG_ARR.get(INDEX).getTitle();

            updateScreenTitle(IMG_ARR.get(INDEX).getTitle());
        }
    }

    /**
     * Every call hides the skip button, so it stays gone once any step title has been shown.
     */
    protected void updateScreenTitle(String heading) {
        if (textview_image_type != null)
            textview_image_type.setText(heading);
        button_skip_photo.setVisibility(View.GONE);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The PIN is written only when non-empty; on restore a missing key leaves the static value
        // as it already is.
        if (Constants.PREINSPECTION_NO_OUT != null && !Constants.PREINSPECTION_NO_OUT.equals("")) {
            outState.putString("pinNumber", Constants.PREINSPECTION_NO_OUT);
        }
        // The pending capture target, its folder, the current step and the steps are kept the same way.
        outState.putParcelable("fileUri", fileUri);
        outState.putString("imageFolder", Constants.CURRENT_IMGE_FOLDER);
        outState.putInt("index", INDEX);
        outState.putParcelableArrayList(Constants.EXTRA_IMA_ARR, IMG_ARR);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so a saved non-empty list replaces the one read from the
        // intent and the saved step is redrawn; EXISTING_SIZE keeps the value onCreate computed.
        if (savedInstanceState != null) {
            if (savedInstanceState.getString("pinNumber") != null) {
                Constants.PREINSPECTION_NO_OUT = savedInstanceState.getString("pinNumber");

            }
            if (savedInstanceState.getParcelable("fileUri") != null) {
                fileUri = savedInstanceState.getParcelable("fileUri");
            }
            if (savedInstanceState.getString("imageFolder") != null) {
                Constants.CURRENT_IMGE_FOLDER = savedInstanceState.getString("imageFolder");
            }
            ArrayList<CommercialCollection> savedList = savedInstanceState.getParcelableArrayList(Constants.EXTRA_IMA_ARR);
            if (savedList != null && !savedList.isEmpty()) {
                IMG_ARR = savedList;
                INDEX = savedInstanceState.getInt("index", 0);
                // The saved index can equal the list size once the last step is passed; then
                // nothing is redrawn.
                if (INDEX < IMG_ARR.size()) {
                    updateScreen(IMG_ARR.get(INDEX));
                }
            }
        }

    }

    public void twoWheelerOrPrivateCarBackClick(View view) {
        onBackPressed();
    }

    public void signOutTwoWheelerImages(View view) {
        Functionalities.getInstance().signoutFromApplication(this);
    }

    private String generateFileName(int index) {
        // Produces PIN_yyyyMMdd_hh_mm_ss_N.jpg, where N is the passed step number; with PIN "P1"
        // and index 3 the name starts "P1_" and ends "_3.jpg".
        String fileName = Constants.PREINSPECTION_NO_OUT + "_" + setCurruntTimeAndDate() + "_" + index + ".jpg";
        return fileName;
    }

    private String generateFileNameImage(int index) {
        String fileName = Constants.PREINSPECTION_NO_OUT + "_" + setCurruntTimeAndDate() + "_" + index + ".jpg";
        return fileName;
    }

    /**
     * Formats the current time, then swaps dots and the dash for underscores so the result suits a
     * file name. The hh pattern is the 12-hour clock with no AM/PM marker, so 14:05:09 and
     * 02:05:09 both give "02_05_09" in the time part.
     */
    @SuppressLint("SimpleDateFormat")
    private String setCurruntTimeAndDate() {
        String formattedDate = null;
        Calendar c = Calendar.getInstance();
        Date currDate = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd-hh.mm.ss");
        formattedDate = df.format(currDate);
        formattedDate = formattedDate.replace(".", "_");
        formattedDate = formattedDate.replace("-", "_");
        return formattedDate;
    }

    @SuppressLint("SimpleDateFormat")
    private String setCurruntTimeAndDateImage() {
        String formattedDate = null;
        Calendar c = Calendar.getInstance();
        Date currDate = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd-hh.mm.ss");
        formattedDate = df.format(currDate);
        formattedDate = formattedDate.replace(".", "_");
        formattedDate = formattedDate.replace("-", "_");
        return formattedDate;
    }

    /**
     * Capturing Camera Image will lauch camera app requrest image capture
     */
    public void launchCamera() {

        // Refreshes the global count, since the list length may differ from the one recorded in
        // onCreate.
        if (IMG_ARR != null && IMG_ARR.size() > 0) {
            Constants.TOTAL_NO_OF_IMAGES = IMG_ARR.size();
        }

        if (Constants.PREINSPECTION_NO_OUT != null && !Constants.PREINSPECTION_NO_OUT.equals("")) {

            // One folder per PIN under the external storage root; a leading dot marks a directory
            // as hidden by Unix convention.
            Constants.CURRENT_IMGE_FOLDER = Environment.getExternalStorageDirectory() + "/" + ".iPin" + "/" + Constants.PREINSPECTION_NO_OUT;
            File mediaStorageDir = new File(Constants.CURRENT_IMGE_FOLDER);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            // Create a media file name
            String mImageName = generateFileNameImage(INDEX + 1);
            File mediaFile = new File(mediaStorageDir, mImageName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(this, "com.evlenex.preinsp.home.provider", mediaFile);

                if (fileUri == null) {
                    return;
                }
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(cameraIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            } else {
                fileUri = Uri.fromFile(mediaFile);
                if (fileUri == null) {
                    return;
                }
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(cameraIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }

        } else {
            // A null or empty PIN stops the capture here, before any folder or file is created.
            CustomAlertDailog.getInstance().showMsg(this, "Invalid PIN Number", null, CustomAlertDailog.ALERT_OK);
            return;
        }
    }

    /**
     * Invoking camera intent for capturing video.
     */
    public Uri launchVideoCamera(final Context context, StringBuilder fileName) {
        // Videos go to a fixed folder under external storage rather than the per-PIN image folder,
        // named with a 24-hour timestamp and an .mp4 suffix.
        String pathSdcard = Environment.getExternalStorageDirectory() + "/iPin/";
        File path = new File(pathSdcard);
        if (!path.exists()) {
            path.mkdirs();
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        StringBuilder mVideoName = StringHelper2.newBuilder("VD_").append(format.format(new Date())).append(".mp4");
        final Uri imageUri = Uri.fromFile(new File(path, mVideoName.toString()));
        // The capture intent is resolved and started on a new thread, so this method returns the
        // URI before the camera app opens.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                // When no installed app handles video capture nothing is started, yet the caller
                // still receives the URI and the appended path.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    ((Activity) context).startActivityForResult(intent, CAMERA_VIDEO_CAPTURE_IMAGE_REQUEST_CODE);
                }
            }
        }).start();
        if (!fileName.toString().contains("file://")) {
            fileName.append("file://");
        }
        fileName.append(imageUri.getPath());
        return imageUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures leave INDEX and the screen unchanged, so the user can
        // simply take the photo again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                try {
                    // The global counter rises before the save starts, so it counts the capture
                    // even if SaveImageTask later reports an error.
                    Constants.CURRENT_INDEX_OF_IMAGE++;

                    uploadImage(fileUri);

                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                }
            }

        }

    }


    /**
     * Runs when INDEX has just reached the list size. If the size still equals EXISTING_SIZE the
     * policy-copy dialog opens; otherwise goToNextLevel runs again with INDEX equal to the size,
     * skips the URI assignment and steps past the end.
     */
    private void followExistingFlow(Uri uri) {
        if (EXISTING_SIZE == IMG_ARR.size()) {
            showPreviousPolicyCopyMessage(uri);
        } else {
            goToNextLevel(uri);

        }
    }

    private void showPreviousPolicyCopyMessage(final Uri imagePath) {
        // Moves back onto the last step, so the goToNextLevel call made by either dialog button
        // re-stores the image on that step and then advances from it. For a five-step list INDEX
        // goes from 5 back to 4.
        INDEX--;
        try {

            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.custom_dialog_two_buttons, null);

            TextView textViewHeader = view.findViewById(R.id.textview_dialog_heading);
            textViewHeader.setText("iPin");
            TextView textview_dialog_message = view.findViewById(R.id.textview_custom_dailog_message);

            Button btn_cancel = view.findViewById(R.id.btn_choose_dialog_cancel);
            // Only the Yes and No choices are offered; this hidden button's listener is kept but
            // cannot be reached.
            btn_cancel.setVisibility(View.GONE);


            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                }
            });

            textview_dialog_message.setText("Do you have previous policy copy ? If yes then please take picture of Previous Policy.");
            TextView textview_custom_dailog_cancel = view.findViewById(R.id.textview_custom_dailog_cancel);
            textview_custom_dailog_cancel.setText(getResources().getString(R.string.image_selection_no));
            // "No" passes only the selfie call on IMG_ARR before advancing; "Yes" also passes the
            // policy-copy call first.
            textview_custom_dailog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                    GoPrivateCarOrTwoWheelerVehicle.addSelfieIntoCommList(IMG_ARR);
                    goToNextLevel(imagePath);
                }
            });

            TextView btn_custom_dailog_ok = view.findViewById(R.id.btn_custom_dailog_ok);
            btn_custom_dailog_ok.setText(getResources().getString(R.string.image_selection_yes));
            btn_custom_dailog_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }

                    GoPrivateCarOrTwoWheelerVehicle.addPolicyCopyIntoCommList(IMG_ARR);
                    GoPrivateCarOrTwoWheelerVehicle.addSelfieIntoCommList(IMG_ARR);
                    goToNextLevel(imagePath);
                }
            });

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TwoWheelerImagesActivity.this);
            alertDialogBuilder.setView(view);
            // Not cancelable, so back or an outside tap cannot close the dialog without a choice.
            alertDialogBuilder.setCancelable(false);

            // Shows the dialog only when none is held, so a second call while one is open creates
            // nothing new.
            if (alertDialog == null) {
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }

    /**
     * Stores the URI on the current step, then advances. With three steps: INDEX 2 stores and
     * becomes 3, which equals the size and calls followExistingFlow. When the size differs from
     * EXISTING_SIZE, the next call with INDEX 3 skips the store, becomes 4 and opens the upload
     * screen.
     */
    private void goToNextLevel(Uri imagePath) {
        updateScreenTitle();
        // The bounds check matters on the second pass from followExistingFlow, when INDEX already
        // equals the size.
        if (INDEX < IMG_ARR.size()) {
            IMG_ARR.get(INDEX).setImageUri(imagePath);
        }
        INDEX++;
        if (INDEX < IMG_ARR.size()) {
            CommercialCollection model = IMG_ARR.get(INDEX);
            updateScreen(model);
        } else if (IMG_ARR.size() == INDEX) {
            followExistingFlow(imagePath);
        } else {
            // Reached only when INDEX has moved past the end, which needs the list size to differ
            // from EXISTING_SIZE.
            Intent intent = new Intent(this, ViewAndUploadImagesActivity.class);

            startActivity(intent);
            finish();
        }


    }


    /**
     * Picks a power-of-two decode factor from the bounds in options. Example: 4000x3000 with a
     * 1024x768 target. The first loop keeps 2, since 1500/2 is not above 768. Pixels 4000*3000/2 =
     * 6,000,000 exceed the cap 1,572,864, so the factor doubles to 4 (3,000,000) and then to 8
     * (1,500,000). The result is 8. An image within the target returns the starting value 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 2;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            inSampleSize = 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

            // Keep halving until the pixel count is at most twice the requested one
            long totalPixels = width * height / inSampleSize;
            final long totalReqPixelsCap = reqWidth * reqHeight * 2;
            while (totalPixels > totalReqPixelsCap) {
                inSampleSize *= 2;
                totalPixels /= 2;
            }
        }

        return inSampleSize;
    }

    private void uploadImage(Uri filePath) {
        try {
            // The flag is true only for a step titled "Selfie with vehicle" (any case) when the
            // pending-image count for this PIN is zero. If the database call throws, the flag
            // keeps its previous value.
            boolean isFirstDuplicateImage = new PendingImageDatabase(TwoWheelerImagesActivity.this).getPendingImageCount(Constants.PREINSPECTION_NO_OUT) == 0;
            if (Constants.CURRENT_SREEN_TITLE != null && !Constants.CURRENT_SREEN_TITLE.isEmpty()
                    && Constants.CURRENT_SREEN_TITLE.equalsIgnoreCase("Selfie with vehicle") && isFirstDuplicateImage) {
                Constants.PENDING_DOC_CHECK = true;
            } else {
                Constants.PENDING_DOC_CHECK = false;
            }

        } catch (Exception e) {

        }

        // The last URI segment serves as the image name, together with the PIN, a 24-hour
        // timestamp and the current folder. The step advances only after the task reports
        // completion.
        new SaveImageTask(TwoWheelerImagesActivity.this, filePath, filePath.getLastPathSegment(), Constants.PREINSPECTION_NO_OUT, imageDateTimeImage(), Constants.CURRENT_IMGE_FOLDER, new SaveImageTask.SaveImageListener() {

            @Override
            public void saveCompleted(int errorOccur, Uri imagePath) {
                // Any non-zero error code leaves INDEX where it is, so the same step stays on
                // screen for another attempt.
                if (errorOccur == 0) {

                    goToNextLevel(imagePath);
                }


            }
        }).execute();
        return;
    }

    private String imageDateTime() {
        Calendar c = Calendar.getInstance();
        Date cDate = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy-HH.mm.ss");
        String fDate = df.format(cDate);
        return fDate;
    }

    /**
     * Unlike the file-name timestamp, this pattern uses HH, the 24-hour clock, and keeps its dots
     * and dash.
     */
    private String imageDateTimeImage() {
        Calendar c = Calendar.getInstance();
        Date cDate = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy-HH.mm.ss");
        String fDate = df.format(cDate);
        return fDate;
    }

    /**
     * Leaving asks for confirmation; only the OK choice dismisses the dialog and finishes, and the
     * on-screen back control routes here as well.
     */
    @Override
    public void onBackPressed() {
        CustomAlertDailog.getInstance().showMsg(TwoWheelerImagesActivity.this, "Do you want to leave this screen ?",
                new CustomAlertDailog.CustomAlertViewListener() {
                    @Override
                    public void onClick(View view) {
                        CustomAlertDailog.getInstance().dismisDailog();
                        finish();
                    }
                }, CustomAlertDailog.ALERT_OK_CANCEL);
    }

    private void requestPermission() {
        // All four permissions must already be held to launch; if any one is missing, the whole
        // set is requested again.
        if (PermissionUtil.hasPermission(TwoWheelerImagesActivity.this, CAMERA) && PermissionUtil.hasPermission(TwoWheelerImagesActivity.this, WRITE_EXTERNAL_STORAGE) && PermissionUtil.hasPermission(TwoWheelerImagesActivity.this, ACCESS_COARSE_LOCATION) && PermissionUtil.hasPermission(TwoWheelerImagesActivity.this, ACCESS_FINE_LOCATION)) {
            launchCamera();

        } else {
            // 105 is the code onRequestPermissionsResult matches.
            PermissionUtil.requestPermission(TwoWheelerImagesActivity.this, new String[]{CAMERA, WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION},
                    105);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestcode, @NonNull String[] permission, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestcode, permission, grantResult);
        if (requestcode == 105) {
            // With all four granted, requestPermission re-checks and then launches the camera.
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED && grantResult[1] == PackageManager.PERMISSION_GRANTED && grantResult[2] == PackageManager.PERMISSION_GRANTED && grantResult[3] == PackageManager.PERMISSION_GRANTED) {
                requestPermission();
            } else {
                // PermissionUtil.showRationale is checked for camera, then storage, then either
                // location permission; the first true selects its snackbar, and if none is true
                // the snackbar points to the app settings instead.
                if (PermissionUtil.showRationale(this, CAMERA)) {
                    snackBarRequestCameraPermission();
                } else if (PermissionUtil.showRationale(this, WRITE_EXTERNAL_STORAGE)) {
                    snackBarRequestStoragePermission();
                } else if (PermissionUtil.showRationale(this, ACCESS_COARSE_LOCATION) || PermissionUtil.showRationale(this, ACCESS_FINE_LOCATION)) {
                    snackBarRequestLocationPermission();
                } else {
                    snackBarRedirectToSettings();
                }
            }
        }
    }

    private void snackBarRequestCameraPermission() {
        // LENGTH_INDEFINITE keeps the snackbar visible until its action is tapped or it is
        // dismissed.
        Snackbar mSnackbar = Snackbar.make(coordinator_two_wheeler, getResources().getString(R.string.required_permission_camera), Snackbar.LENGTH_INDEFINITE);
        mSnackbar.setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission();
            }
        });
        mSnackbar.show();
    }

    private void snackBarRequestStoragePermission() {
        Snackbar mSnackbar = Snackbar.make(coordinator_two_wheeler, getResources().getString(R.string.required_permission_external_storage), Snackbar.LENGTH_INDEFINITE);
        mSnackbar.setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission();
            }
        });
        mSnackbar.show();
    }

    private void snackBarRequestLocationPermission() {
        Snackbar mSnackbar = Snackbar.make(coordinator_two_wheeler, getResources().getString(R.string.required_permission_location), Snackbar.LENGTH_INDEFINITE);
        mSnackbar.setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission();
            }
        });
        mSnackbar.show();
    }

    private void snackBarRedirectToSettings() {
        Snackbar mSnackbar = Snackbar.make(coordinator_two_wheeler, getResources().getString(R.string.required_permission_settings), Snackbar.LENGTH_INDEFINITE);
        mSnackbar.setAction(getResources().getString(R.string.action_redirect_settings), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // The settings screen is started with the image request code, so its result passes
                // through the same RESULT_OK check in onActivityResult.
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }
        });
        mSnackbar.show();
    }
}
