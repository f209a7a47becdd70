/*
 * Opens date or time pickers seeded with the current moment and reports the choice through a
 * DateTimeSelectionListener. The choose methods store the target EditText and listener in
 * singleton fields that the shared picker callbacks read. The dismiss listener clears those fields
 * when a picker closes. Dates are written into the EditText and reported, while times are only
 * reported.
 */
package com.evlenex.preinsp.ui_custom;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.evlenex.preinsp.home.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeDialog {
    private static DateTimeDialog instance = new DateTimeDialog();
    private EditText editText;
    DatePickerDialog datePickerDialog;
    private DateTimeSelectionListener listener;
    public static final String DT_SEPARATOR = "-";

    private DateTimeDialog() {
    }

    public static DateTimeDialog getInstance() {
        return instance;
    }

    public void chooseDate(Context context, EditText editText, DateTimeSelectionListener listener) {

        this.editText = editText;
        this.listener = listener;
        Calendar cal = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(context, R.style.DatePickerTheme, datePicker,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        // The minimum is the current instant, so days before today cannot be picked.
        picker.getDatePicker().setMinDate(cal.getTimeInMillis());
        picker.setOnDismissListener(clearOnDismiss);
        picker.show();
    }

    public void chooseTime(Context context, EditText editText, DateTimeSelectionListener listener) {

        this.editText = editText;
        this.listener = listener;
        Calendar cal = Calendar.getInstance();
        // true selects the 24-hour view, which matches the HH pattern used when reporting.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, timePicker, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
        timePickerDialog.setOnDismissListener(clearOnDismiss);
        timePickerDialog.show();
    }

    /**
     * Clearing on dismiss keeps the singleton from holding the EditText and listener after the
     * picker is gone; the next choose call sets them again.
     */
    private final DialogInterface.OnDismissListener clearOnDismiss = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            editText = null;
            listener = null;
        }
    };


    private DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {
        @SuppressLint("SimpleDateFormat")
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Starts from now and overwrites only year, month and day, so the timestamp keeps the
            // current clock time. Month is zero-based, so month 0 formats as "Jan" and day 5 as
            // "05".
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            String dateStr = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(calendar.getTime());
            if (editText != null) {
                editText.setText(dateStr);
            }
            if (DateTimeDialog.this.listener != null) {
                DateTimeDialog.this.listener.dateTimeSelected(dateStr, calendar.getTimeInMillis(), editText);
            }
        }
    };

    private TimePickerDialog.OnTimeSetListener timePicker = new TimePickerDialog.OnTimeSetListener() {
        @SuppressLint("SimpleDateFormat")
        @Override
        public void onTimeSet(TimePicker view, int hour, int min) {

            // The date fields and seconds stay at the current moment. For hour 9 and minute 5 the
            // string is "09-05-" followed by the current seconds, formatted in the default locale.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, min);
            if (DateTimeDialog.this.listener != null) {
                String dateStr = new SimpleDateFormat("HH-mm-ss").format(calendar.getTime());
                DateTimeDialog.this.listener.dateTimeSelected(dateStr, calendar.getTimeInMillis(), editText);

            }
        }
    };


    /**
     * Receives the formatted string, the epoch-millisecond value of the built Calendar, and the
     * EditText stored by the choose call.
     */
    public interface DateTimeSelectionListener {
        void dateTimeSelected(String dateTime, long timeStamp, EditText editText);
    }
}
