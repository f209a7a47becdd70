package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evlenex.preinsp.activities.PinGenerationResultActivity;
import com.evlenex.preinsp.activities.ViewAndUploadImagesActivity;
import com.evlenex.preinsp.home.R;

import localserver.LocalServer;

import java.util.ArrayList;
import java.util.List;

/** What a user does on the way to and through the photo capture, for the capture job tests. */
final class Capture {

    private Capture() {
    }

    /** From Home, a self pre-inspection of the registration (the lookup fills the vehicle); returns the PIN shown. */
    static String newPin(Phone phone, String... reg) throws Exception {
        PreInspectionForm form = new PreInspectionForm(phone);
        form.registration(reg[0], reg[1], reg[2], reg[3]);
        phone.waitUntil(() -> form.text(R.id.edittext_vehicle_model).length() > 0
                && form.text(R.id.edittext_year_of_manufacture).length() > 0, 30);
        if (form.screen.findViewById(R.id.til_vehicle_sub_type).isShown()) {
            form.pick(R.id.edittext_sub_type, null);
        }
        form.pick(R.id.edittext_inspection_type, "Break In");
        form.click(R.id.button_generate_pin);
        phone.click(R.id.btn_single_ok_button);
        phone.waitFor(PinGenerationResultActivity.class, 30);
        return Phone.text(phone.current(), R.id.textview_pin_number);
    }

    /** Proceeds from the PIN screen to the capture screen. */
    static Activity proceed(Phone phone) {
        phone.current().findViewById(R.id.button_pin_proceed).performClick();
        phone.waitUntil(() -> !(phone.current() instanceof PinGenerationResultActivity), 30);
        return phone.current();
    }

    static final String POLICY_QUESTION = "Do you have previous policy copy ? If yes then please take picture of Previous Policy.";

    /**
     * Photographs each step the capture screen asks for and answers the previous-policy question;
     * once the review screen shows, returns the titles and questions shown.
     */
    static List<String> photographAll(Phone phone, boolean policyCopy) throws Exception {
        Activity screen = phone.current();
        List<String> titles = new ArrayList<>();
        while (phone.current() == screen) {
            if (Phone.dialog(R.id.btn_custom_dailog_ok) != null) {
                titles.add(Phone.text(Phone.dialog(R.id.btn_custom_dailog_ok), R.id.textview_custom_dailog_message));
                phone.click(policyCopy ? R.id.btn_custom_dailog_ok : R.id.textview_custom_dailog_cancel);
            } else {
                titles.add(photo(phone, screen));
            }
        }
        phone.waitFor(ViewAndUploadImagesActivity.class, 30);
        return titles;
    }

    /** Photographs the step shown and waits until the screen moves on; returns the step's title. */
    static String photo(Phone phone, Activity screen) throws Exception {
        String title = Phone.text(screen, R.id.textview_image_type);
        phone.askCamera(screen, R.id.button_take_photo);
        phone.takePhoto();
        phone.waitUntil(() -> phone.current() != screen || !title.equals(Phone.text(screen, R.id.textview_image_type))
                || Phone.dialog(R.id.btn_custom_dailog_ok) != null, 60);
        return title;
    }

    /** As photo, while the system makes the screen anew behind the camera; returns the step's title. */
    static String photoAcrossRecreation(Phone phone, Activity screen) throws Exception {
        String title = Phone.text(screen, R.id.textview_image_type);
        phone.askCamera(screen, R.id.button_take_photo);
        phone.recreate();
        phone.takePhoto();
        phone.waitUntil(() -> !title.equals(Phone.text(phone.current(), R.id.textview_image_type)), 60);
        return title;
    }

    /**
     * The photo the server received is the one the phone took: scaled by the app from 1600x1200 to
     * 1024x768, and of the camera's colour away from the stamp.
     */
    static void assertTaken(Phone phone, LocalServer.Photo photo) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(photo.bytes(), 0, photo.bytes().length);
        assertEquals("1024x768", bitmap.getWidth() + "x" + bitmap.getHeight());
        int pixel = bitmap.getPixel(1000, 740);
        for (int shift : new int[]{16, 8, 0}) {
            assertEquals(phone.colour >> shift & 0xFF, pixel >> shift & 0xFF, 8.0);
        }
    }

    /** The kind of each photo the server received for the PIN, from its document name (PIN_Kind_time_n). */
    static List<String> kinds(Phone phone, String pin) {
        List<String> kinds = new ArrayList<>();
        for (LocalServer.Photo photo : phone.server.uploads(pin)) {
            kinds.add(photo.docName().split("_")[1]);
        }
        return kinds;
    }
}
