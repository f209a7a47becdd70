package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.activities.HomeScreenGridActivity;
import com.evlenex.preinsp.activities.LoginActivity;
import com.evlenex.preinsp.activities.MoreInformationActivity;
import com.evlenex.preinsp.activities.SearchPreInspectionActivity;
import com.evlenex.preinsp.activities.SplashScreenActivity;
import com.evlenex.preinsp.database.DataBaseManager;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.services.NewImageUploadService;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;

import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Plays the host's part for the app under Robolectric, as Android does on a phone: points the app
 * at the local server, grants the permissions a user grants, starts and finishes the activities the
 * app asks for, answers the camera, turns the network off and on, runs the work the app enqueues,
 * reads the camera's photos, stands at a place, and lets the main looper and the app's threads run
 * until something holds. It also does what a user does in more than one test: picks from lists,
 * types, answers dialogs, taps the camera buttons and searches PINs.
 */
public class Phone {

    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SEND_SMS, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String INSPECTOR = "inspector@mail.example";
    public static final String INSPECTOR_PASSWORD = "Insp@1234";
    /** Where the phone is. */
    public static final double LATITUDE = 19.0760, LONGITUDE = 72.8777;

    public final Application app = RuntimeEnvironment.getApplication();
    public final LocalServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> photos = new ArrayList<>();
    private NetworkInfo network;
    private final TimeZone zone = TimeZone.getDefault();
    /** The colour of the photos the camera takes; a test sets its own. */
    public int colour = Color.rgb(40, 120, 200);

    public Phone() throws Exception {
        // A phone's VM calls itself Dalvik: Retrofit then answers on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        // A new app process: FileProvider keeps each authority's roots in a static map, which would
        // still point at an earlier test's storage; the upload service would keep an earlier
        // test's database, and the upload queues, current PIN and remark an earlier test's values.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field uploader = NewImageUploadService.class.getDeclaredField("instance");
        uploader.setAccessible(true);
        Constructor<NewImageUploadService> create = NewImageUploadService.class.getDeclaredConstructor();
        create.setAccessible(true);
        uploader.set(null, create.newInstance());
        Constants.arrCurrentUploadQueue = Constants.arrCurrentUploadFailedQueue = null;
        Constants.PREINSPECTION_NO_OUT = Constants.NEW_REMARK = "";
        server = LocalServer.start(0);
        System.setProperty(WebServiceCall.SERVER_SETTING, server.baseUrl());
        shadowOf(app).grantPermissions(PERMISSIONS);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(LATITUDE);
        here.setLongitude(LONGITUDE);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
    }

    public void stop() {
        TimeZone.setDefault(zone);
        System.clearProperty(WebServiceCall.SERVER_SETTING);
        server.stop();
    }

    /** Starts an activity as the launcher or another app would, and returns it. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        return controller.get();
    }

    public <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    /** Sets the phone up as after an earlier session: disclaimer accepted, the user's login stored. */
    public void storeLogin(String user, String password) throws Exception {
        DataBaseManager.getInstance(app).addData(SplashScreenActivity.DB_DISCLAIMER_KEY, SplashScreenActivity.DB_DISCLAIMER_KEY);
        LoginActivity.insertUserDetail(app, user, password);
    }

    /** Starts the app from the launcher with a stored login of the server's inspector, and waits for Home. */
    public HomeScreenGridActivity home() throws Exception {
        storeLogin(INSPECTOR, INSPECTOR_PASSWORD);
        start(SplashScreenActivity.class);
        waitFor(HomeScreenGridActivity.class, 60);
        return (HomeScreenGridActivity) current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the phone until the condition holds; fails after the given seconds. */
    public void waitUntil(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out on " + current());
            }
            step();
        }
    }

    /** Runs the phone for the given milliseconds of real time. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    public void waitFor(Class<? extends Activity> type, int seconds) {
        waitUntil(() -> type.isInstance(current()), seconds);
    }

    /** One turn: the main looper, then the activities started and finished, then the app's threads. */
    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            launch(next);
        }
        while (!Jobs.WORK.isEmpty()) {
            runWork(Jobs.WORK.remove(0));
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                finish(i);
            }
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            photos.add(intent);
            return;
        }
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            return;
        }
        try {
            start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void finish(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        boolean top = index == stack.size();
        if (top) {
            controller.pause();
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                ShadowActivity shadow = shadowOf(controller.get());
                below.restart();
                if (shadowOf(below.get()).peekNextStartedActivityForResult() != null) {
                    shadowOf(below.get()).receiveResult(controller.get().getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                }
                below.resume();
            }
            controller.stop();
        }
        controller.destroy();
    }

    /**
     * Takes the photo the app asked for: writes a 1600x1200 JPEG of the phone's colour to the
     * intent's output and returns RESULT_OK.
     */
    public void takePhoto() throws Exception {
        Intent intent = photos.remove(0);
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(colour);
        try (OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(new File(output.getPath()))
                : app.getContentResolver().openOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, null);
    }

    /** The system destroys the screen on top while the camera is in front, and makes it anew from its saved state. */
    public void recreate() {
        int top = stack.size() - 1;
        stack.set(top, stack.get(top).recreate());
    }

    /** The camera answers as if it took the photo, but wrote none. */
    public void takeNoPhoto() {
        shadowOf(current()).receiveResult(photos.remove(0), Activity.RESULT_OK, null);
        run(1500);
    }

    /** Moves the phone to a time zone where it is now between 3 and 4 in the afternoon; stop moves it back. */
    public void afternoon() {
        int hour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(15 - hour + 12, 24) - 12)));
    }

    /** The user leaves the camera without a photo. */
    public void cancelCamera() {
        shadowOf(current()).receiveResult(photos.remove(0), Activity.RESULT_CANCELED, null);
        run(1500);
    }

    /** Turns the phone's network off, and on again. */
    public void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    /** Keeps the work that the app hands to a JobIntentService, which Android's job would run. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class Jobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Intent> WORK = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            WORK.add(new Intent(work.getIntent()).setComponent(job.getService()));
            return super.enqueue(job, work);
        }
    }

    /** Reads a photo as Android's MediaStore does: decodes what the content resolver opens for the URI. */
    @Implements(MediaStore.Images.Media.class)
    public static class Photos {

        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Runs work handed to a JobIntentService as its job would, on a background thread. */
    @SuppressWarnings("unchecked")
    private void runWork(Intent work) {
        try {
            Class<?> type = Class.forName(work.getComponent().getClassName());
            JobIntentService service = (JobIntentService) Robolectric.buildService(
                    (Class<? extends JobIntentService>) type, work).create().get();
            Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            new Thread(() -> {
                try {
                    handle.invoke(service, work);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }).start();
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            throw new AssertionError(e);
        }
    }

    // What a user does, in more than one test.

    /** A progress dialog is up or an AsyncTask is still working. */
    private static boolean busy() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()
                || ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** Waits until the screen has been quiet for a few turns; on a time-out tells what kept it busy. */
    public void settle() {
        int[] quiet = {0};
        try {
            waitUntil(() -> (quiet[0] = busy() ? 0 : quiet[0] + 1) >= 5, 60);
        } catch (AssertionError e) {
            ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            throw new AssertionError(e.getMessage() + ": tasks " + tasks.getActiveCount() + " + " + tasks.getQueue().size()
                    + " queued, calls " + server.calls() + ", dialogs " + ShadowDialog.getShownDialogs());
        }
    }

    /** Types the text into the field of this id on the screen shown, and waits for what it starts. */
    public void type(int id, String text) {
        ((EditText) current().findViewById(id)).setText(text);
        settle();
    }

    /**
     * Taps the field (again, while its list is not ready), clicks the item with this text (the first
     * when null) in the pick list it opens, and waits for what the pick starts.
     */
    public void pick(View field, String item) {
        waitUntil(() -> {
            SpinnerAutoCompleteDialogFragment list = list();
            if (list == null) {
                if (!busy()) {
                    field.performClick();
                }
                return false;
            }
            ListView items = find(list.getDialog().getWindow().getDecorView(), ListView.class);
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                if (item == null || item.equals(((SpinnerData) items.getAdapter().getItem(i)).getValue())) {
                    items.performItemClick(items.getChildAt(i - items.getFirstVisiblePosition()), i, i);
                    return true;
                }
            }
            list.dismiss();
            return false;
        }, 60);
        waitUntil(() -> list() == null, 10);
        settle();
    }

    /** The pick list (a SpinnerAutoCompleteDialogFragment) on the screen shown, or null. */
    private SpinnerAutoCompleteDialogFragment list() {
        Fragment dialog = ((FragmentActivity) current()).getSupportFragmentManager().findFragmentByTag("dialog");
        return dialog instanceof SpinnerAutoCompleteDialogFragment && ((SpinnerAutoCompleteDialogFragment) dialog).getDialog() != null
                ? (SpinnerAutoCompleteDialogFragment) dialog : null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The one view of the screen that shows exactly this text. */
    public static View button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !((TextView) v).getText().toString().equals(text));
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The showing dialog that has this view, or null. */
    public static Dialog dialog(int view) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(view) != null) {
                return d;
            }
        }
        return null;
    }

    /** Waits for a dialog with this button and clicks it. */
    public void click(int button) {
        waitUntil(() -> dialog(button) != null, 30);
        dialog(button).findViewById(button).performClick();
        run(100);
    }

    /** Waits for a new alert of the app (CustomAlertDailog) showing this message and returns it. */
    public Dialog alert(String message) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        int before = shown.size();
        Dialog[] alert = new Dialog[1];
        waitUntil(() -> {
            for (Dialog dialog : shown.subList(before, shown.size())) {
                TextView text = dialog.findViewById(R.id.message_custom_dailog);
                if (dialog.isShowing() && text != null && text.getText().toString().equals(message)) {
                    alert[0] = dialog;
                }
            }
            return alert[0] != null;
        }, 30);
        return alert[0];
    }

    /** Taps a photo button and waits for the camera. */
    public void askCamera(Activity screen, int button) {
        int asked = photos.size();
        screen.findViewById(button).performClick();
        waitUntil(() -> photos.size() > asked, 30);
    }

    /** Clicks add photos on the more information screen and takes the photo, a second after the last. */
    public void addPhoto(Activity more) throws Exception {
        run(1000);
        askCamera(more, R.id.button_add_images);
        takePhoto();
    }

    /** The locations the server received: one after each photo uploaded from the queue. */
    public long located() {
        return server.calls().stream().filter("soap pinLatitudeLongitude"::equals).count();
    }

    /** Opens the search of PINs from Home (starting the app on it when another screen shows). */
    public void openSearch() throws Exception {
        if (!(current() instanceof HomeScreenGridActivity)) {
            home();
        }
        current().findViewById(R.id.card_view_view_report).performClick();
        waitFor(SearchPreInspectionActivity.class, 30);
    }

    /** Types the four parts, clicks search and waits for the listed rows (PIN, status, remark). */
    public List<String[]> search(String... parts) {
        Activity search = current();
        int[] ids = {R.id.edittext_search_reg_no_part1, R.id.edittext_search_reg_no_part2,
                R.id.edittext_search_reg_no_part3, R.id.edittext_search_reg_no_part4};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) search.findViewById(ids[i])).setText(parts[i]);
        }
        RecyclerView list = search.findViewById(R.id.recyclerview_pin_list);
        RecyclerView.Adapter<?> before = list.getAdapter();
        search.findViewById(R.id.button_search_pin).performClick();
        waitUntil(() -> list.getAdapter() != before && list.getChildCount() == list.getAdapter().getItemCount(), 30);
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView remark = row.findViewById(R.id.textview_pin_reject_remark);
            rows.add(new String[]{text(row, R.id.textview_searched_pin_number), text(row, R.id.textview_searched_pin_status),
                    remark.getVisibility() == View.VISIBLE ? remark.getText().toString() : "",
                    row.findViewById(R.id.linear_capture_image).getVisibility() == View.VISIBLE ? "capture" : ""});
        }
        return rows;
    }

    /** Clicks a view of the listed row of this PIN. */
    public void clickRow(String pin, int viewId) {
        RecyclerView list = current().findViewById(R.id.recyclerview_pin_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.textview_searched_pin_number).equals(pin)) {
                list.getChildAt(i).findViewById(viewId).performClick();
                return;
            }
        }
        throw new AssertionError("No row for " + pin);
    }

    /** From Home: search the registration number and open more information for the PIN. */
    public Activity openMoreInformation(String regNo, String pin) throws Exception {
        openSearch();
        search(regNo.substring(0, 2), regNo.substring(2, 4), regNo.substring(4, 6), regNo.substring(6));
        clickRow(pin, R.id.textview_more_info);
        waitFor(MoreInformationActivity.class, 30);
        return current();
    }
}
