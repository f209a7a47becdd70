package com.evlenex.preinsp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evlenex.preinsp.activities.PinGenerationResultActivity;
import com.evlenex.preinsp.activities.PreInspectionActivity;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;

import localserver.LocalServer;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What a user does on the way to and through the photo capture, for the capture job tests. */
final class Capture {

    private Capture() {
    }

    /** From Home, a self pre-inspection of the registration (the lookup fills the vehicle); returns the PIN shown. */
    static String newPin(Phone phone, String... reg) throws Exception {
        phone.home().findViewById(R.id.card_view_new_survey).performClick();
        phone.waitFor(PreInspectionActivity.class, 30);
        Activity form = phone.current();
        int[] parts = {R.id.edittext_search_reg_no_part1, R.id.edittext_search_reg_no_part2,
                R.id.edittext_search_reg_no_part3, R.id.edittext_search_reg_no_part4};
        for (int i = 0; i < 4; i++) {
            ((EditText) form.findViewById(parts[i])).setText(reg[i]);
        }
        phone.waitUntil(() -> text(form, R.id.edittext_vehicle_model).length() > 0
                && text(form, R.id.edittext_year_of_manufacture).length() > 0, 30);
        if (form.findViewById(R.id.til_vehicle_sub_type).isShown()) {
            form.findViewById(R.id.edittext_sub_type).performClick();
            pick(phone, null);
        }
        form.findViewById(R.id.edittext_inspection_type).performClick();
        pick(phone, "Break In");
        form.findViewById(R.id.button_generate_pin).performClick();
        click(phone, R.id.btn_single_ok_button);
        phone.waitFor(PinGenerationResultActivity.class, 30);
        return text(phone.current(), R.id.textview_pin_number);
    }

    /** Proceeds from the PIN screen to the capture screen. */
    static Activity proceed(Phone phone) {
        phone.current().findViewById(R.id.button_pin_proceed).performClick();
        phone.waitUntil(() -> !(phone.current() instanceof PinGenerationResultActivity), 30);
        return phone.current();
    }

    static final String POLICY_QUESTION = "Do you have previous policy copy ? If yes then please take picture of Previous Policy.";

    /** Photographs each step the capture screen asks for and answers the previous-policy question; returns the titles and questions shown. */
    static List<String> photographAll(Phone phone, boolean policyCopy) throws Exception {
        Activity screen = phone.current();
        List<String> titles = new ArrayList<>();
        while (phone.current() == screen) {
            if (dialog(R.id.btn_custom_dailog_ok) != null) {
                titles.add(((TextView) dialog(R.id.btn_custom_dailog_ok).findViewById(R.id.textview_custom_dailog_message)).getText().toString());
                click(phone, policyCopy ? R.id.btn_custom_dailog_ok : R.id.textview_custom_dailog_cancel);
            } else {
                titles.add(photo(phone, screen));
            }
        }
        return titles;
    }

    /** Photographs the step shown and waits until the screen moves on; returns the step's title. */
    static String photo(Phone phone, Activity screen) throws Exception {
        String title = text(screen, R.id.textview_image_type);
        askCamera(phone, screen, R.id.button_take_photo);
        phone.takePhoto();
        phone.waitUntil(() -> phone.current() != screen || !title.equals(text(screen, R.id.textview_image_type))
                || dialog(R.id.btn_custom_dailog_ok) != null, 60);
        return title;
    }

    /** Taps a photo button and waits for the camera. */
    static void askCamera(Phone phone, Activity screen, int button) {
        int asked = phone.cameraRequests().size();
        screen.findViewById(button).performClick();
        phone.waitUntil(() -> phone.cameraRequests().size() > asked, 30);
    }

    /** The user leaves the camera without a photo. */
    static void cancelCamera(Phone phone) {
        shadowOf(phone.current()).receiveResult(phone.cameraRequests().remove(0), Activity.RESULT_CANCELED, null);
        phone.run(1500);
    }

    /** Turns the phone's network off, and on again. */
    static void online(Phone phone, boolean on) {
        ConnectivityManager cm = (ConnectivityManager) phone.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    private static NetworkInfo network;

    /** Picks the item with this text (or the first) from the pick list the screen shows. */
    static void pick(Phone phone, String item) {
        FragmentActivity screen = (FragmentActivity) phone.current();
        phone.waitUntil(() -> list(screen) != null, 30);
        ListView list = list(screen);
        for (int i = 0; i < list.getCount(); i++) {
            if (item == null || item.equals(((SpinnerData) list.getItemAtPosition(i)).getValue())) {
                list.performItemClick(list.getChildAt(i), i, i);
                phone.run(100);
                return;
            }
        }
        throw new AssertionError("No " + item + " to pick");
    }

    private static ListView list(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpinnerAutoCompleteDialogFragment && ((SpinnerAutoCompleteDialogFragment) f).getDialog() != null) {
                return find(((SpinnerAutoCompleteDialogFragment) f).getDialog().getWindow().getDecorView(), ListView.class);
            }
        }
        return null;
    }

    /** Waits for a dialog with this button and clicks it. */
    static void click(Phone phone, int button) {
        phone.waitUntil(() -> dialog(button) != null, 30);
        dialog(button).findViewById(button).performClick();
        phone.run(100);
    }

    /** The showing dialog that has this view, or null. */
    static Dialog dialog(int view) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(view) != null) {
                return d;
            }
        }
        return null;
    }

    /** The kind of each photo the server received for the PIN, from its document name (PIN_Kind_time_n). */
    static List<String> kinds(Phone phone, String pin) {
        List<String> kinds = new ArrayList<>();
        for (LocalServer.Photo photo : phone.server.uploads(pin)) {
            kinds.add(photo.docName().split("_")[1]);
        }
        return kinds;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static <T extends View> T find(View view, Class<T> type) {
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
}
