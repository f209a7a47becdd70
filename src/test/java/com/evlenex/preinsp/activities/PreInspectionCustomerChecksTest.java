package com.evlenex.preinsp.activities;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evlenex.preinsp.Phone;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * validatePreInspectionDetails in "PIN only" mode: the customer checks run first, in order, and
 * each stops the PIN with its own field error (address length, pincode, mobile length and first
 * digit); once they pass, the vehicle checks follow.
 */
@RunWith(RobolectricTestRunner.class)
public class PreInspectionCustomerChecksTest {

    private Phone phone;
    private PreInspectionActivity form;

    @After
    public void stop() {
        phone.stop();
    }

    @Test
    public void customerChecksStopThePinOneByOne() throws Exception {
        phone = new Phone();
        phone.home().findViewById(R.id.card_view_new_survey).performClick();
        phone.waitFor(PreInspectionActivity.class, 60);
        form = (PreInspectionActivity) phone.current();
        idle();
        form.findViewById(R.id.radiobtn_generate_pin).performClick();
        idle();
        type(R.id.edittext_first_name, "Rahul");
        type(R.id.edittext_last_name, "Sharma");
        type(R.id.edittext_customer_address, "12 Main");
        assertEquals("Enter minimum 10 characters for address", submit(R.id.til_customer_address));
        type(R.id.edittext_customer_address, "12 Main Road, Shivajinagar");
        type(R.id.edittext_pincode, "011001");
        assertEquals("Enter valid Pincode", submit(R.id.til_pincode));
        type(R.id.edittext_pincode, "411001");
        idle();
        form.findViewById(R.id.edittext_select_area).performClick();
        phone.waitUntil(() -> areaList() != null, 30);
        areaList().performItemClick(null, 0, 0);
        type(R.id.edittext_customer_mobile_no, "98765");
        assertEquals("Enter 10 digit Mobile No", submit(R.id.til_customer_mobile_no));
        type(R.id.edittext_customer_mobile_no, "5876543210");
        assertEquals("Enter valid Mobile No - Mobile No. starts with 9 / 8 / 7 / 6", submit(R.id.til_customer_mobile_no));
        type(R.id.edittext_customer_mobile_no, "9876543210");
        assertEquals("Select Inspection Type", submit(R.id.til_inspection_type));
    }

    private void type(int field, String text) {
        ((TextView) form.findViewById(field)).setText(text);
    }

    /** Taps "generate" and returns the error the given field then shows. */
    private String submit(int layout) {
        form.findViewById(R.id.button_generate_pin).performClick();
        phone.run(200);
        CharSequence error = ((TextInputLayout) form.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    private void idle() {
        phone.waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 60);
    }

    private ListView areaList() {
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            Dialog dialog = f instanceof SpinnerAutoCompleteDialogFragment ? ((SpinnerAutoCompleteDialogFragment) f).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                return find(dialog.getWindow().getDecorView());
            }
        }
        return null;
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
