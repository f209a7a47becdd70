package com.evlenex.preinsp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.evlenex.preinsp.activities.PreInspectionActivity;
import com.evlenex.preinsp.home.R;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The pre-inspection screen as its user meets it: opened from Home's card, typed into, picked from
 * its lists, answered in its dialogs, waited on while its progress dialogs or tasks run.
 */
public final class PreInspectionForm {

    final Phone phone;
    final PreInspectionActivity screen;

    public PreInspectionForm(Phone phone) throws Exception {
        this.phone = phone;
        phone.home().findViewById(R.id.card_view_new_survey).performClick();
        phone.waitFor(PreInspectionActivity.class, 30);
        screen = (PreInspectionActivity) phone.current();
        phone.settle();
    }

    EditText field(int id) {
        return screen.findViewById(id);
    }

    String text(int id) {
        return field(id).getText().toString();
    }

    public CharSequence error(int tilId) {
        return ((TextInputLayout) screen.findViewById(tilId)).getError();
    }

    public void click(int id) {
        screen.findViewById(id).performClick();
        phone.settle();
    }

    void registration(String p1, String p2, String p3, String p4) {
        phone.type(R.id.edittext_search_reg_no_part1, p1);
        phone.type(R.id.edittext_search_reg_no_part2, p2);
        phone.type(R.id.edittext_search_reg_no_part3, p3);
        phone.type(R.id.edittext_search_reg_no_part4, p4);
    }

    /** Picks the item with this text (the first when null) from the list the field opens. */
    public void pick(int id, String value) {
        phone.pick(field(id), value);
    }

    /** Clicks a view of the dialog shown last. */
    void answer(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        phone.settle();
    }

    /** Chooses the plan date the given days from today in the date picker the field opens. */
    String planDate(int daysAhead) {
        click(R.id.edittext_inspection_plan_date);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(day.getTime());
    }

    /** The text of a view of the dialog shown last. */
    String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    void typeInDialog(int id, String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
    }
}
