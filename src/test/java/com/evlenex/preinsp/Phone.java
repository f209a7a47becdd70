package com.evlenex.preinsp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.app.JobIntentService;
import androidx.core.content.FileProvider;

import com.evlenex.preinsp.activities.HomeScreenGridActivity;
import com.evlenex.preinsp.activities.LoginActivity;
import com.evlenex.preinsp.activities.SplashScreenActivity;
import com.evlenex.preinsp.database.DataBaseManager;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;

import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays the host's part for the app under Robolectric, as Android does on a phone: points the app
 * at the local server, grants the permissions a user grants, starts and finishes the activities the
 * app asks for, answers the camera, runs the work the app enqueues, and lets the main looper and the
 * app's threads run until something holds.
 */
public class Phone {

    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SEND_SMS, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String INSPECTOR = "inspector@mail.example";
    public static final String INSPECTOR_PASSWORD = "Insp@1234";

    public final Application app = RuntimeEnvironment.getApplication();
    public final LocalServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> photos = new ArrayList<>();

    public Phone() throws Exception {
        // A phone's VM calls itself Dalvik: Retrofit then answers on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        // A new app process: FileProvider keeps each authority's roots in a static map, which would
        // still point at an earlier test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = LocalServer.start(0);
        System.setProperty(WebServiceCall.SERVER_SETTING, server.baseUrl());
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    public void stop() {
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

    /** The camera intents the app has sent, answered or not. */
    public List<Intent> cameraRequests() {
        return photos;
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

    /** Takes the photo the app asked for: writes a JPEG to the intent's output and returns RESULT_OK. */
    public void takePhoto() throws Exception {
        Intent intent = photos.remove(0);
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(40, 120, 200));
        try (OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(new File(output.getPath()))
                : app.getContentResolver().openOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, null);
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
}
