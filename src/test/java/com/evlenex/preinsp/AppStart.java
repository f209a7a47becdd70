package com.evlenex.preinsp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evlenex.preinsp.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone would (mvn test -Dtest=AppStart): the local server, then the launcher
 * with the permissions granted; prints the screen it settles on and writes its picture to
 * target/start.png. With -Dstart.user and -Dstart.password the phone has the disclaimer accepted
 * and that login stored, as after an earlier session.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Phone phone = new Phone();
        String user = System.getProperty("start.user");
        if (user != null) {
            phone.storeLogin(user, System.getProperty("start.password"));
        }
        phone.start(SplashScreenActivity.class);
        phone.waitUntil(() -> !(phone.current() instanceof SplashScreenActivity), 60);
        phone.run(3000);
        Activity screen = phone.current();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView().getRootView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        phone.stop();
    }
}
