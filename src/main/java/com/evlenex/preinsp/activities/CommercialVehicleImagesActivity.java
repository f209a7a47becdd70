/*
 * Walks the user through an ordered list of commercial-vehicle photo steps received by intent, one
 * CommercialCollection at a time, showing each step's title, HTML instruction and sample image.
 * Take Photo checks automatic date/time, then runtime permissions, then launches the camera into a
 * file named from the PIN, a timestamp and the step number. A successful capture is saved by
 * SaveImageTask, and goToNextLevel stores the resulting URI on the step and advances INDEX; Skip
 * advances with a null URI. When the original list is finished, a dialog about a previous policy
 * copy calls GoForCommercialVehicle helpers on IMG_ARR, and the flow ends in
 * ViewAndUploadImagesActivity. The PIN, image folder, current title and counters are shared
 * through static Constants fields, and the list, step and pending camera URI are saved and
 * restored across recreation.
 */
package com.evlenex.preinsp.activities;

import app.util.text.StringHelper2;

import android.Manifest;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.async_tasks.SaveImageTask;
import com.evlenex.preinsp.capture_images.GoForCommercialVehicle;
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

public class CommercialVehicleImagesActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private CoordinatorLayout coordinator_commercial_vehicle;
    private TextView textview_photo_note;
    private ImageView imageview_vehicle_image;
    private Button button_take_photo;
    private Button button_skip_photo;
    /**
     * Kept in a field because the camera result only reports success; onActivityResult reads this
     * value, or the copy restored after recreation, to find the file the camera wrote.
     */
    private Uri fileUri;
    private TextView textview_image_type;
    public static final String EXTRA_IMA_ARR = "EXTRA_IMA_ARR";
    /**
     * Steps in display order; each gets its image URI set as it is completed, and the list can
     * grow when the policy dialog's helpers are called on it.
     */
    private ArrayList<CommercialCollection> IMG_ARR = null;
    /**
     * Zero-based current step; past the last step it reaches size(), and once size()+1, which
     * goToNextLevel uses to choose between the dialog and the upload screen.
     */
    private int INDEX = 0;
    /**
     * List size as received in onCreate; followExistingFlow compares it with the current size to
     * tell whether the list has been extended yet.
     */
    private int EXISTING_SIZE = 0;
    /**
     * Holds the policy dialog while it is showing; every button sets it back to null so a later
     * dialog can be built.
     */
    private AlertDialog alertDialog = null;
    public static final int IMAGE_QUALITY = 100;
    public static final int REQ_WIDTH = 1024;
    public static final int REQ_HEIGHT = 768;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPinApplication.addFabric(this, CommercialVehicleImagesActivity.this.getClass().toString());
        setContentView(R.layout.activity_commercial_vehicle_images);
        this.coordinator_commercial_vehicle = (CoordinatorLayout) findViewById(R.id.coordinator_commercial_vehicle);

        this.textview_photo_note = (TextView) findViewById(R.id.textview_photo_note);
        this.imageview_vehicle_image = (ImageView) findViewById(R.id.imageview_vehicle_image);
        this.textview_image_type = (TextView) findViewById(R.id.textview_image_type);
        this.button_take_photo = (Button) findViewById(R.id.button_take_photo);
        this.button_skip_photo = (Button) findViewById(R.id.button_skip_photo);
        // Precondition: the intent must carry a non-empty list under EXTRA_IMA_ARR, since size()
        // and get(0) are used straight away.
        this.IMG_ARR = getIntent().getParcelableArrayListExtra(EXTRA_IMA_ARR);
        this.EXISTING_SIZE = this.IMG_ARR.size();
        updateScreen(this.IMG_ARR.get(this.INDEX));

        updateScreenTitle();
        // Static counter shared with other code; launchCamera refreshes it because the list can
        // grow later.
        Constants.TOTAL_NO_OF_IMAGES = EXISTING_SIZE;
        this.button_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The photo flow only starts when automatic date/time is enabled as judged by
                // DateTimeValidation; otherwise this click does nothing here. Runtime permissions
                // exist only from API 23 (M), so older devices go straight to the camera.
                if (DateTimeValidation.getInstance().isAutomaticDateTimeEnabled(CommercialVehicleImagesActivity.this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermission();
                    } else {
                        launchCamera();
                    }
                }
            }
        });
        this.button_skip_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Skipping passes a null URI, so the step is stored with no image and the flow
                // advances exactly as after a successful save.
                goToNextLevel(null);
            }
        });
    }

    /**
     * given the title of image type
     *
     * @param title
     */
    protected void updateScreenTitle(String title) {
        // Guards against being called before onCreate has bound the view.
        if (textview_image_type != null) {
            this.textview_image_type.setText(title);
        }
    }

    /**
     * update screen title
     */
    private void updateScreenTitle() {
        // INDEX can equal the list size once the last step is done, so the bound check avoids
        // get() past the end; the title is also written to Constants, where uploadImage compares
        // it against the selfie step.
        if (this.IMG_ARR != null && this.INDEX < this.IMG_ARR.size()) {
            Constants.CURRENT_SREEN_TITLE = this.IMG_ARR.get(this.INDEX).getTitle();
            updateScreenTitle(Constants.CURRENT_SREEN_TITLE);
        }
    }

    /**
     * show the instruction and sample image of the given collection
     *
     * @param collection
     */
    private void updateScreen(CommercialCollection collection) {
        updateScreenTitle();
        // The instruction is stored as HTML and rendered with Html.fromHtml; the sample picture
        // comes from the step's drawable resource id.
        this.textview_photo_note.setText( Html.fromHtml(collection.getInstuction()));
        this.imageview_vehicle_image.setImageResource(collection.getResourceId());
    }

    /**
     * check for permission available or not
     */
    private void requestPermission() {
        // All four permissions are needed; if any one is missing, all four are requested together
        // with code 105, which onRequestPermissionsResult matches.
        if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)
                && PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                && PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            launchCamera();
        } else {
            PermissionUtil.requestPermission(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 105);
        }
    }

    /**
     * The View parameter matches the signature of an android:onClick handler.
     */
    public void signOutCommercialVehicleImages(View view) {
        Functionalities.getInstance().signoutFromApplication(CommercialVehicleImagesActivity.this);
    }

    /**
     * show snackbar for camera permission
     */
    private void snackBarRequestCameraPermission() {
        // The indefinite snackbar stays until its action is used; the action re-runs
        // requestPermission, which checks all four permissions again.
        Snackbar permissionSnackBar = Snackbar
                .make(this.coordinator_commercial_vehicle, getResources().getString(R.string.required_permission_camera), Snackbar.LENGTH_INDEFINITE)
                .setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPermission();
                    }
                });
        permissionSnackBar.show();
    }

    /**
     * show snackbar for external storage permission
     */
    private void snackBarRequestStoragePermission() {
        Snackbar permissionSnackBar = Snackbar
                .make(this.coordinator_commercial_vehicle, getResources().getString(R.string.required_permission_external_storage), Snackbar.LENGTH_INDEFINITE)
                .setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPermission();
                    }
                });
        permissionSnackBar.show();
    }

    /**
     * show snackbar for location permission
     */
    private void snackBarRequestLocationPermission() {
        Snackbar permissionSnackBar = Snackbar
                .make(this.coordinator_commercial_vehicle, getResources().getString(R.string.required_permission_location), Snackbar.LENGTH_INDEFINITE)
                .setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPermission();
                    }
                });
        permissionSnackBar.show();
    }

    /**
     * redirect to settings of application
     */
    private void snackBarRedirectToSettings() {
        // Shown when no rationale applies, so the only remaining route is the app details screen
        // for this package, where the user can grant permissions by hand.
        Snackbar permissionSnackBar = Snackbar
                .make(this.coordinator_commercial_vehicle, getResources().getString(R.string.required_permission_settings), Snackbar.LENGTH_INDEFINITE)
                .setAction(getResources().getString(R.string.action_redirect_settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(myAppSettings, 100);
                    }
                });
        permissionSnackBar.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 105) {
            // When all four are granted, requestPermission is called again; it now finds every
            // permission present and launches the camera. Otherwise the first denied permission
            // with a rationale picks the message, in the order camera, storage, location; when
            // none has one (as after a permanent denial), the settings snackbar is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                requestPermission();
            } else if (PermissionUtil.showRationale(this, Manifest.permission.CAMERA)) {
                snackBarRequestCameraPermission();
            } else if (PermissionUtil.showRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                snackBarRequestStoragePermission();
            } else if (PermissionUtil.showRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) || PermissionUtil.showRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                snackBarRequestLocationPermission();
            } else {
                snackBarRedirectToSettings();
            }
        }
    }

    /**
     * launch camera with specific image name
     */
    public void launchCamera() {
        // Refreshes the shared total, because the policy dialog may have grown the list since
        // onCreate.
        if (this.IMG_ARR != null && this.IMG_ARR.size() > 0) {
            Constants.TOTAL_NO_OF_IMAGES = this.IMG_ARR.size();
        }

        // A PIN is required because it names both the image folder and the file; without one an
        // alert is shown and no camera is started.
        if (Constants.PREINSPECTION_NO_OUT != null && !Constants.PREINSPECTION_NO_OUT.equals("")) {
            Constants.CURRENT_IMGE_FOLDER = Environment.getExternalStorageDirectory() + "/.iPin/" + Constants.PREINSPECTION_NO_OUT;
            File folder = new File(Constants.CURRENT_IMGE_FOLDER);

            if (!folder.exists())
                folder.mkdirs();

            // INDEX+1 makes the step number one-based, so the first step's file ends in _1.jpg.
            String fileName = generateFileNameImage(this.INDEX + 1);

            File fileImage = new File(folder, fileName);

            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(this, "com.evlenex.preinsp.home.provider",
                        fileImage);
                if (fileUri == null) {
                    return;
                }
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                fileUri = Uri.fromFile(fileImage);
                if (fileUri == null) {
                    return;
                }
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            }
            // The result comes back to onActivityResult under request code 100.
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        } else {
            CustomAlertDailog.getInstance().showMsg(CommercialVehicleImagesActivity.this, "Invalid PIN Number",
                    null, CustomAlertDailog.ALERT_OK);
        }
    }

    public static final int CAMERA_VIDEO_CAPTURE_IMAGE_REQUEST_CODE = 101;

    /**
     * starts video capture into a new file and appends its path to the given builder
     */
    public Uri launchVideoCamera(final Context context, final StringBuilder viewInfo) {

        // To create Directory to save video
        final String dir = Environment.getExternalStorageDirectory() + "/iPin/";
        // Videos go to a folder under the external storage root, created on first use.
        File newdir = new File(dir);
        if (!newdir.exists()) {
            newdir.mkdirs();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String file = StringHelper2.newBuilder("VD_").append(dateFormat.format(new Date())).append(".mp4").toString();
        File newfile = new File(newdir, file);
        final Uri imageUri = Uri.fromFile(newfile);
        // The camera gets a content URI on N and above, but the value returned and appended to
        // viewInfo is always the file URI built from the same path.
        final Uri outputUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "com.evlenex.preinsp.home.provider", newfile) : imageUri;

        // The intent is started from a new thread, so this method returns before the camera opens;
        // context must be an Activity for the cast. If no app can handle video capture, nothing
        // starts, yet the path is still appended and returned.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    ((Activity) context).startActivityForResult(intent, CAMERA_VIDEO_CAPTURE_IMAGE_REQUEST_CODE);
                }
            }
        });
        thread.start();

        if (!viewInfo.toString().contains("file://")) {
            viewInfo.append("file://");
        }
        viewInfo.append(imageUri.getPath());

        return imageUri;
    }


    /**
     * set currunt time and date as a file name
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private String setCurruntTimeAndDate() {
        Date date = Calendar.getInstance().getTime();
        // The dots and dash are replaced with underscores, giving yyyyMMdd_hh_mm_ss; hh is the
        // 12-hour field with no AM/PM marker.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-hh.mm.ss");
        String imageFileName = dateFormat.format(date);
        imageFileName = imageFileName.replace(".", "_");
        imageFileName = imageFileName.replace("-", "_");
        return imageFileName;
    }

    @SuppressLint("SimpleDateFormat")
    private String setCurruntTimeAndDateImage() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-hh.mm.ss");
        String imageFileName = dateFormat.format(date);
        imageFileName = imageFileName.replace(".", "_");
        imageFileName = imageFileName.replace("-", "_");
        return imageFileName;
    }

    public static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful captures are handled; a cancelled capture leaves INDEX unchanged, so the
        // same step stays on screen for a retake.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                try {
                    // The shared counter is incremented before the save starts, so it counts
                    // captures even if the save later fails.
                    Constants.CURRENT_INDEX_OF_IMAGE = Constants.CURRENT_INDEX_OF_IMAGE + 1;
                    uploadImage(fileUri);
                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                }
            }
        }
    }

    /**
     * saves the captured image and moves on once it is stored
     *
     * @param image
     */
    private void uploadImage(final Uri image) {
        try {
            final PendingImageDatabase pendingImageDatabase = new PendingImageDatabase(CommercialVehicleImagesActivity.this);
            int pendingImageCount = pendingImageDatabase.getPendingImageCount(Constants.PREINSPECTION_NO_OUT);
            int currentImageCount = this.IMG_ARR.size();
            // The flag is set only when the current step's title matches the selfie title,
            // ignoring case, and no images are pending for this PIN; if the database call throws,
            // the flag keeps its previous value.
            if (Constants.CURRENT_SREEN_TITLE != null && !Constants.CURRENT_SREEN_TITLE.isEmpty() && Constants.CURRENT_SREEN_TITLE.equalsIgnoreCase("Selfie with vehicle") && pendingImageCount == 0) {
                Constants.PENDING_DOC_CHECK = true;
            } else {
                Constants.PENDING_DOC_CHECK = false;
            }
        } catch (Exception e) {
        }

        // The file name passed on is the URI's last path segment, with a day-first 24-hour
        // timestamp and the folder chosen in launchCamera.
        SaveImageTask saveImageTaskSingleImage = new SaveImageTask(CommercialVehicleImagesActivity.this, image, image.getLastPathSegment(), Constants.PREINSPECTION_NO_OUT, imageDateTimeImage(), Constants.CURRENT_IMGE_FOLDER, new SaveImageTask.SaveImageListener() {
            @Override
            public void saveCompleted(int saveStatus, Uri imageUri) {
                // Only status 0 moves the flow on; any other status leaves the user on the current
                // step.
                switch (saveStatus) {
                    case 0:
                        goToNextLevel(imageUri);
                        break;
                    default:
                        break;
                }
            }
        });
        saveImageTaskSingleImage.execute();

    }

    /*
    get image date and time with specific format
     */
    private String imageDateTime() {
        Date date = Calendar.getInstance().getTime();
        // Day-first format with a 24-hour hour field, unlike the file-name timestamp.
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy-HH.mm.ss");
        return dateFormat.format(date);
    }

    /*
get image date and time with specific format
 */
    private String imageDateTimeImage() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy-HH.mm.ss");
        return dateFormat.format(date);
    }

    /**
     * stores the uri for the current image and advances to the next one
     *
     * @param uri
     */
    private void goToNextLevel(Uri uri) {
        // Called before INDEX is incremented, so the shared title still names the step being
        // completed.
        updateScreenTitle();
        // When called from followExistingFlow after the list has grown, INDEX already equals
        // size(), so no URI is stored.
        if (this.INDEX < this.IMG_ARR.size()) {
            this.IMG_ARR.get(this.INDEX).setImageUri(uri);
        }
        // Example with 5 steps: finishing INDEX 3 moves to 4 and shows it; finishing 4 makes INDEX
        // 5, equal to size(), so followExistingFlow decides what comes next. Only when INDEX
        // passes size() does the upload screen open and this activity finish.
        if (++this.INDEX < this.IMG_ARR.size()) {
            updateScreen(this.IMG_ARR.get(this.INDEX));
        } else {
            if (this.IMG_ARR.size() == this.INDEX) {
                followExistingFlow(uri);
            } else {
                Intent viewAndUploadImagesActivity = new Intent(CommercialVehicleImagesActivity.this, ViewAndUploadImagesActivity.class);
                startActivity(viewAndUploadImagesActivity);
                finish();
            }
        }
    }

    /**
     * asks for the previous policy copy when the original list is done, else continues
     *
     * @param uri
     */
    private void followExistingFlow(Uri uri) {
        // An unchanged size means the dialog has not yet grown the list, so it is shown; once the
        // list is larger, the extra goToNextLevel call pushes INDEX past size() and opens the
        // upload screen.
        if (this.EXISTING_SIZE == this.IMG_ARR.size()) {
            showPreviousPolicyCopyMessage(uri);
        } else {
            goToNextLevel(uri);
        }
    }

    /**
     * ask whether a previous policy copy is available
     *
     * @param uri
     */
    private void showPreviousPolicyCopyMessage(final Uri uri) {
        // Stepping back to the last completed step means the dialog's next goToNextLevel stores
        // the URI on that step again and then moves to the first step the helpers may have added;
        // if the list did not grow, INDEX equals size() again and the dialog returns.
        this.INDEX--;
        try {
            LayoutInflater inflater = getLayoutInflater();
            View dialoglayout = inflater.inflate(R.layout.custom_dialog_two_buttons, null);
            TextView textview_dialog_heading = (TextView) dialoglayout.findViewById(R.id.textview_dialog_heading);
            textview_dialog_heading.setText("iPin");
            TextView textview_custom_dailog_message = (TextView) dialoglayout.findViewById(R.id.textview_custom_dailog_message);
            Button btn_choose_dialog_cancel = (Button) dialoglayout.findViewById(R.id.btn_choose_dialog_cancel);
            // With the cancel button hidden and the dialog not cancelable, the user must answer
            // yes or no.
            btn_choose_dialog_cancel.setVisibility(View.GONE);
            btn_choose_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                }
            });
            textview_custom_dailog_message.setText("Do you have previous policy copy ? If yes then please take picture of Previous Policy.");

            TextView textview_custom_dailog_cancel = (TextView) dialoglayout.findViewById(R.id.textview_custom_dailog_cancel);
            textview_custom_dailog_cancel.setText(getResources().getString(R.string.image_selection_no));
            textview_custom_dailog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                    // No runs only the selfie helper on the list before moving on.
                    GoForCommercialVehicle.addSelfieIntoCommList(IMG_ARR);
                    goToNextLevel(uri);
                }
            });

            TextView btn_custom_dailog_ok = (TextView) dialoglayout.findViewById(R.id.btn_custom_dailog_ok);
            btn_custom_dailog_ok.setText(getResources().getString(R.string.image_selection_yes));
            btn_custom_dailog_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                    // Yes runs the policy-copy helper and then the selfie helper, so their order
                    // in the list follows these calls.
                    GoForCommercialVehicle.addPolicyCopyIntoCommList(IMG_ARR);
                    GoForCommercialVehicle.addSelfieIntoCommList(IMG_ARR);
                    goToNextLevel(uri);
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(CommercialVehicleImagesActivity.this);
            builder.setView(dialoglayout);
            builder.setCancelable(false);
            // A dialog is built only when none is held, so a second call while one is showing does
            // not stack another.
            if (this.alertDialog == null) {
                this.alertDialog = builder.create();
                this.alertDialog.show();
            }
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }

    public void commercialVehicleBackBtnClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation; OK dismisses the alert and finishes, discarding progress on
        // this screen.
        CustomAlertDailog.getInstance().showMsg(this, "Do you want to leave this screen ?",
                new CustomAlertDailog.CustomAlertViewListener() {
                    @Override
                    public void onClick(View view) {
                        CustomAlertDailog.getInstance().dismisDailog();
                        finish();
                    }
                }, CustomAlertDailog.ALERT_OK_CANCEL);
    }

    /**
     * computes a power-of-two sample size for decoding an image near the requested size
     *
     * @param reqWidth
     * @param reqHeight
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image

        int height = options.outHeight;
        int width = options.outWidth;
        // Starts at 2, so even an image already within the requested size is decoded at half width
        // and height.
        int inSampleSize = 2;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            inSampleSize = 2;
            // Example with a 4000x3000 image and 1024x768 requested: the halves are 2000 and 1500,
            // and 1500/2 = 750 is not above 768, so the loop stops at 2.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases this code will select
            // a sample size that is a power of 2 and makes the largest dimension
            // less than or equal to the required value, while keeping the smallest
            // dimension larger than the required one.
            long totalPixels = width * height / inSampleSize;

            // Anything more than 2x the requested pixels we'll sample down further
            final long totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Continuing the example: 4000*3000/2 = 6,000,000 pixels against a cap of 1024*768*2 =
            // 1,572,864; doubling gives 4 with 3,000,000, then 8 with 1,500,000, which fits, so 8
            // is returned.
            while (totalPixels > totalReqPixelsCap) {
                inSampleSize *= 2;
                totalPixels /= 2;
            }
        }
        return inSampleSize;
    }

    private String generateFileName(int size) {
        String fileName = Constants.PREINSPECTION_NO_OUT + "_" + setCurruntTimeAndDate() + "_" + size + ".jpg";
        return fileName;
    }

    private String generateFileNameImage(int size) {
        // Produces PIN_yyyyMMdd_hh_mm_ss_N.jpg, where N is the one-based step number passed in.
        String fileName = Constants.PREINSPECTION_NO_OUT + "_" + setCurruntTimeAndDate() + "_" + size + ".jpg";
        return fileName;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The static PIN is saved so that launchCamera and uploadImage still have it if the
        // process is recreated while the camera app is in front.
        if (Constants.PREINSPECTION_NO_OUT != null && !Constants.PREINSPECTION_NO_OUT.equals("")) {
            outState.putString("pinNumber", Constants.PREINSPECTION_NO_OUT);
        }
        // The pending camera output, the current step and the image folder are kept as well.
        outState.putParcelable("fileUri", this.fileUri);
        outState.putInt("index", this.INDEX);
        outState.putString("imageFolder", Constants.CURRENT_IMGE_FOLDER);
        outState.putParcelableArrayList(EXTRA_IMA_ARR, this.IMG_ARR);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored into the static field only when one was saved.
        if (savedInstanceState != null && savedInstanceState.getString("pinNumber") != null) {
            String pinNumber = savedInstanceState.getString("pinNumber");
            Constants.PREINSPECTION_NO_OUT = pinNumber;
        }
        if (savedInstanceState != null) {
            this.fileUri = savedInstanceState.getParcelable("fileUri");
            if (savedInstanceState.getString("imageFolder") != null) {
                Constants.CURRENT_IMGE_FOLDER = savedInstanceState.getString("imageFolder");
            }
            ArrayList<CommercialCollection> savedList = savedInstanceState.getParcelableArrayList(EXTRA_IMA_ARR);
            // The list and step replace those read in onCreate only when a non-empty list was
            // saved; INDEX falls back to 0, and the screen is refreshed only while it still points
            // at a valid step.
            if (savedList != null && !savedList.isEmpty()) {
                this.IMG_ARR = savedList;
                this.INDEX = savedInstanceState.getInt("index", 0);
                if (this.INDEX < this.IMG_ARR.size()) {
                    updateScreen(this.IMG_ARR.get(this.INDEX));
                }
            }
        }
    }
}
