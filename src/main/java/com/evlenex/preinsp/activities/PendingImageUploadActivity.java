/*
 * Lists the pin numbers that still have images in PendingImageDatabase and hands them to
 * background upload jobs. The user can send all of them at once from the bottom navigation, or one
 * pin from a list row. Before any upload, images whose get_extCol3 date is more than seven days
 * old are dropped and their pins' images deleted; the upload starts only from the callback this
 * pruning runs. A broadcast receiver, registered between onStart and onStop, reloads the pin list
 * when an upload broadcast with extras arrives. Both upload paths refuse to start while
 * Constants.arrCurrentUploadQueue holds items.
 */
package com.evlenex.preinsp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.adapters.PendingPinImagesAdapter;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.database.ImageInfo;
import com.evlenex.preinsp.database.PendingImageDatabase;
import com.evlenex.preinsp.date_utils.DateUtils;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.generic.UploadDocBackgroundService;
import com.evlenex.preinsp.generic.UploadSingleDocBackgroundService;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.ui_custom.BottomNavigationViewHelper;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.CustomToastMessage;
import com.evlenex.preinsp.util_custom.ConnectionDetector;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.utilities.GPSTracker;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PendingImageUploadActivity extends AppCompatActivity {

    private RecyclerView recyclerview_pending_images;
    private RecyclerView.LayoutManager mLayoutManager;
    private PendingPinImagesAdapter pendingPinImagesAdapter;
    private ImageDatabase imageDatabase = null;
    /**
     * Filled by getPendingUploadPinList, which clears and refills this object in place; this same
     * object is the one handed to the adapter.
     */
    private ArrayList<String> pendingPinsList;
    private PendingImageDatabase pendingImageDatabase = null;
    private BottomNavigationView bottom_navigation_pending_pins;
    private String pin_no;
    GPSTracker tracker;
    /**
     * Read once in onCreate straight after getLocation is requested, so they hold whatever the
     * tracker reports at that moment.
     */
    double latitude;
    double longitude;

    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without extras are ignored. Otherwise the list is reloaded in place and the
            // adapter is told to redraw.
            if (intent.getExtras() != null) {
                getPendingUploadPinList();
                pendingPinImagesAdapter.notifyDataSetChanged();
            }
        }
    };

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Home navigates away and upload sends every pending pin. Other ids return false, so
            // they are not shown as selected.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    callHomeScreenIntent();
                    return true;
                case R.id.navigation_upload:
                    uploadCaptruedImages();
                    return true;
            }
            return false;
        }
    };

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing home screen are cleared; this
     * screen is then finished.
     */
    private void callHomeScreenIntent() {
        Intent intent = new Intent(PendingImageUploadActivity.this, HomeScreenGridActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IPinApplication.addFabric(this, this.getClass().toString());
        setContentView(R.layout.activity_pending_image_upload);

        recyclerview_pending_images = (RecyclerView) findViewById(R.id.recyclerview_pending_images);
        // Both databases must exist before getPendingUploadPinList, which reads
        // pendingImageDatabase.
        imageDatabase = new ImageDatabase(this);
        pendingImageDatabase = new PendingImageDatabase(this);
        getPendingUploadPinList();

        mLayoutManager = new LinearLayoutManager(this);
        recyclerview_pending_images.setLayoutManager(mLayoutManager);
        recyclerview_pending_images.setItemAnimator(new DefaultItemAnimator());

        if (pendingPinsList != null) {
            // A row's upload button stores the pin in Constants.PREINSPECTION_NO_OUT before the
            // single-pin upload; the intent sent there carries only the FLAG extra.
            pendingPinImagesAdapter = new PendingPinImagesAdapter(this, pendingPinsList, new PendingPinImagesAdapter.RecyclerItemClickListener() {
                @Override
                public void onUploadClicked(int position, String pin_no) {
                    Constants.PREINSPECTION_NO_OUT = pin_no;
                    uploadSinglePinImages(pin_no, position);
                }
            });
        }

        recyclerview_pending_images.setAdapter(pendingPinImagesAdapter);
        ViewCompat.setNestedScrollingEnabled(recyclerview_pending_images, false);
        bottom_navigation_pending_pins = (BottomNavigationView) findViewById(R.id.bottom_navigation_pending_pins);
        BottomNavigationViewHelper.removeShiftMode(bottom_navigation_pending_pins);
        bottom_navigation_pending_pins.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        tracker = GPSTracker.getInstance(this);
        // The callback is empty, and the coordinates are read right after without waiting for it.
        tracker.getLocation(new Runnable() {
            @Override
            public void run() {

            }
        });
        latitude = tracker.getLatitude();
        longitude = tracker.getLongitude();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refresh the pending list when an upload broadcast arrives
        IntentFilter filter = new IntentFilter("com.evlenex.preinsp.home.android.action.broadcast");
        // Paired with unregisterReceiver in onStop, so the receiver is live only while the screen
        // is started.
        registerReceiver(mHandleMessageReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // An unregister failure is swallowed so onStop always completes.
            unregisterReceiver(mHandleMessageReceiver);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void pendingUploadBackClicked(View view) {
        onBackPressed();
    }

    public void signOutPendingImages(View view) {
        Functionalities.getInstance().signoutFromApplication(PendingImageUploadActivity.this);
    }

    /**
     * Counts and loads all pending images. When online, it prunes old ones, and the callback
     * enqueues UploadDocBackgroundService unless the shared upload queue is non-empty. Either way
     * the callback then returns to the home screen. If pruning leaves no images, the callback
     * never runs and the screen stays open.
     */
    public void uploadCaptruedImages() {
        pendingImageDatabase = new PendingImageDatabase(PendingImageUploadActivity.this);
        int count = pendingImageDatabase.getImageCount();
        Toast.makeText(PendingImageUploadActivity.this, "Total :" + count + " File To Be Uploaded.", Toast.LENGTH_SHORT).show();
        ArrayList<ImageInfo> mImage = pendingImageDatabase.getAllImages();

        if (ConnectionDetector.getInstance().isInternetConnAvailable(PendingImageUploadActivity.this)) {
            deleteOldImagesGreaterThanSevenDays(mImage, new Runnable() {
                @Override
                public void run() {
                    // The queue counts as busy only when it exists and has at least one item; a
                    // null or empty queue lets the upload start.
                    if (Constants.arrCurrentUploadQueue != null && (Constants.arrCurrentUploadQueue != null ? Constants.arrCurrentUploadQueue.size() : 0) != 0) {
                        Toast.makeText(PendingImageUploadActivity.this, "There are images already in upload queue. Please check again in some time.", Toast.LENGTH_SHORT).show();
                    } else {
                        // call intent service and close activity
                        Intent intentService = new Intent(PendingImageUploadActivity.this, UploadDocBackgroundService.class);
                        intentService.putExtra("FLAG", "ACTIVITY");
                        UploadDocBackgroundService.enqueueWork(PendingImageUploadActivity.this, intentService);
                    }
                    callHomeScreenIntent();
                }
            });
        } else {
            CustomToastMessage.getInstance().showToastMessage(this, ConnectionDetector.INTERNET_CONN_REQD, 0);
        }
    }

    /**
     * Does nothing past the toast when the pin has no pending images. Unlike the bulk upload it
     * stays on this screen. Once the job is enqueued, it asks the adapter to update the tapped row
     * at the given position.
     */
    public void uploadSinglePinImages(String pin_no, int position) {
        pendingImageDatabase = new PendingImageDatabase(PendingImageUploadActivity.this);
        int count = pendingImageDatabase.getImageCount(pin_no);
        Toast.makeText(PendingImageUploadActivity.this, "Total :" + count + " File To Be Uploaded.", Toast.LENGTH_SHORT).show();

        if (count > 0) {
            final int itemPosition = position;
            ArrayList<ImageInfo> mImage = pendingImageDatabase.getAllImages(pin_no);
            if (ConnectionDetector.getInstance().isInternetConnAvailable(PendingImageUploadActivity.this)) {

                deleteOldImagesGreaterThanSevenDays(mImage, new Runnable() {
                    public void run() {
                        if (Constants.arrCurrentUploadQueue != null && (Constants.arrCurrentUploadQueue != null ? Constants.arrCurrentUploadQueue.size() : 0) != 0) {
                            Toast.makeText(PendingImageUploadActivity.this, "There are images already in upload queue. Please check again in some time.", Toast.LENGTH_SHORT).show();
                        } else {
                            // call intent service
                            Intent intentService = new Intent(PendingImageUploadActivity.this, UploadSingleDocBackgroundService.class);
                            intentService.putExtra("FLAG", "ACTIVITY");
                            UploadSingleDocBackgroundService.enqueueWork(PendingImageUploadActivity.this, intentService);

                            // update the uploaded item in the list
                            pendingPinImagesAdapter.updateAdapter(itemPosition);
                        }
                    }
                });
            } else {
                CustomToastMessage.getInstance().showToastMessage(this, ConnectionDetector.INTERNET_CONN_REQD, 0);
            }
        }
    }

    /**
     * Refills pendingPinsList from the database. The list is created on first use, so later calls
     * keep the same object. A database error is logged and leaves the list empty.
     */
    private void getPendingUploadPinList() {
        try {
            if (pendingPinsList == null)
                pendingPinsList = new ArrayList<>();
            pendingPinsList.clear();
            pendingPinsList.addAll(pendingImageDatabase.getAllPendingPinNumbers());
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }

    /**
     * Removes from imgList, in place, each image whose date parses with pattern ddMMyyyy-HH.mm.ss
     * and lies more than seven days before now. It then deletes all images of each affected pin
     * with deleteAllImg. A result of 8 from DateUtils.DateDiffrence drops the image; 7 keeps it.
     * Images whose dates fail to parse are logged and kept.
     */
    private void deleteOldImagesGreaterThanSevenDays(ArrayList<ImageInfo> imgList, Runnable callback) {
        try {
            HashMap<String, String> map = new HashMap<>();
            Iterator<ImageInfo> iterator = imgList.iterator();

            while (iterator.hasNext()) {
                try {
                    ImageInfo info = iterator.next();
                    String date1 = info.get_extCol3();
                    Date date2 = Calendar.getInstance().getTime();
                    SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy-HH.mm.ss");
                    format.format(date2);
                    Date startDate = format.parse(date1);
                    long dayDiff = DateUtils.DateDiffrence(startDate, date2);
                    if (dayDiff > 7) {
                        // The map keeps each pin once, however many of its images are old.
                        map.put(info.get_pinNo(), info.get_pinNo());
                        iterator.remove();
                    }
                } catch (ParseException skipExc) {
                    IPinApplication.fabricLog(skipExc);
                    continue;
                }
            }
            StringBuffer buffer = new StringBuffer();
            // Builds the text shown to the user: pins A and B give "A, B, " with the trailing
            // separator. HashMap order is not fixed.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                buffer.append(entry.getKey());
                buffer.append(", ");
                new PendingImageDatabase(PendingImageUploadActivity.this).deleteAllImg(entry.getKey());
            }

            // When pins were pruned, the callback waits for the alert's OK and runs only if images
            // remain; otherwise a toast says nothing is left. When none were pruned, it runs at
            // once.
            if (map.entrySet().size() > 0) {
                CustomAlertDailog.getInstance().showMsg(PendingImageUploadActivity.this, "Images for the pin no: " + buffer.toString() + "would not be uploaded since these images are older.", new CustomAlertDailog.CustomAlertViewListener() {
                    @Override
                    public void onClick(View v) {
                        CustomAlertDailog.getInstance().dismisDailog();
                        if (imgList.size() > 0) {
                            callback.run();
                        } else {
                            Toast.makeText(PendingImageUploadActivity.this, "No image to upload", Toast.LENGTH_LONG).show();
                        }
                    }
                }, CustomAlertDailog.ALERT_OK);
            } else {
                // run method for passing as callback..
                callback.run();
            }
        } catch (Exception e) {
            // Any other exception is logged and the callback is not run, so no upload starts.
            IPinApplication.fabricLog(e);
        }
    }
}
