package com.evlenex.preinsp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evlenex.preinsp.activities.PreInspectionActivity;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The pre-inspection screen as its user meets it: opened from Home's card, typed into, picked from
 * its lists, answered in its dialogs, waited on while its progress dialogs or tasks run.
 */
final class PreInspectionForm {

    final Phone phone;
    final PreInspectionActivity screen;

    PreInspectionForm(Phone phone) throws Exception {
        this.phone = phone;
        phone.home().findViewById(R.id.card_view_new_survey).performClick();
        phone.waitFor(PreInspectionActivity.class, 30);
        screen = (PreInspectionActivity) phone.current();
        settle();
    }

    /** A progress dialog is up or an AsyncTask is still working. */
    boolean busy() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()
                || ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** Waits until the screen has been quiet for a few turns; on a time-out tells what kept it busy. */
    void settle() {
        int[] quiet = {0};
        try {
            phone.waitUntil(() -> (quiet[0] = busy() ? 0 : quiet[0] + 1) >= 5, 60);
        } catch (AssertionError e) {
            ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            throw new AssertionError(e.getMessage() + ": tasks " + tasks.getActiveCount() + " + " + tasks.getQueue().size()
                    + " queued, calls " + phone.server.calls() + ", dialogs " + ShadowDialog.getShownDialogs());
        }
    }

    EditText field(int id) {
        return screen.findViewById(id);
    }

    String text(int id) {
        return field(id).getText().toString();
    }

    CharSequence error(int tilId) {
        return ((TextInputLayout) screen.findViewById(tilId)).getError();
    }

    void click(int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    void type(int id, String text) {
        field(id).setText(text);
        settle();
    }

    void registration(String p1, String p2, String p3, String p4) {
        type(R.id.edittext_search_reg_no_part1, p1);
        type(R.id.edittext_search_reg_no_part2, p2);
        type(R.id.edittext_search_reg_no_part3, p3);
        type(R.id.edittext_search_reg_no_part4, p4);
    }

    /** Taps the field (again, while its list is not ready) and clicks the item in the list it opens. */
    void pick(int id, String value) {
        pick(field(id), value);
    }

    void pick(View field, String value) {
        phone.waitUntil(() -> {
            SpinnerAutoCompleteDialogFragment list = list();
            if (list == null) {
                if (!busy()) {
                    field.performClick();
                }
                return false;
            }
            ListView items = find(list.getDialog().getWindow().getDecorView(), ListView.class);
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                if (value.equals(((SpinnerData) items.getAdapter().getItem(i)).getValue())) {
                    items.performItemClick(items.getChildAt(i - items.getFirstVisiblePosition()), i, i);
                    return true;
                }
            }
            list.dismiss();
            return false;
        }, 60);
        phone.waitUntil(() -> list() == null, 10);
        settle();
    }

    SpinnerAutoCompleteDialogFragment list() {
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("dialog");
        return dialog instanceof SpinnerAutoCompleteDialogFragment && ((SpinnerAutoCompleteDialogFragment) dialog).getDialog() != null
                ? (SpinnerAutoCompleteDialogFragment) dialog : null;
    }

    /** Clicks a view of the dialog shown last. */
    void answer(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        settle();
    }

    /** Chooses the plan date the given days from today in the date picker the field opens. */
    String planDate(int daysAhead) {
        click(R.id.edittext_inspection_plan_date);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(day.getTime());
    }

    /** The text of a view of the dialog shown last. */
    String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    void typeInDialog(int id, String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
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
