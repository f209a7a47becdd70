/*
 * Checks the shared FieldsValidation instance. Pincode and mobile-number rules are tested on plain
 * strings. On a TextInputLayout holding a field, the tests cover the blank check and the error
 * being set, read and cleared.
 */
package com.evlenex.preinsp.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;

import com.evlenex.preinsp.home.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The field checks the forms share: blank fields, pincodes, mobile numbers, and the field error. */
@RunWith(RobolectricTestRunner.class)
public class FieldsValidationTest {

    private final FieldsValidation check = FieldsValidation.getInstance();

    @Test
    public void pincodeHasSixDigitsNotStartingWithZero() {
        assertTrue(check.isValidPinCode("411001"));
        // Six digits are not enough on their own: a leading zero fails, so 000000 and 011001 are
        // refused along with the five-digit 41100.
        assertFalse(check.isValidPinCode("000000"));
        assertFalse(check.isValidPinCode("011001"));
        assertFalse(check.isValidPinCode("41100"));
    }

    @Test
    public void mobileStartsWithSixToNine() {
        // The first digit must be 6, 7, 8 or 9, and the assertion message names any number that
        // fails.
        for (String mobile : new String[]{"9876543210", "8876543210", "7876543210", "6876543210"}) {
            assertTrue(mobile, check.validateFirstDigitsMobileNo(mobile));
        }
        assertFalse(check.validateFirstDigitsMobileNo("5876543210"));
    }

    @Test
    public void blankFieldGetsItsErrorUntilCleared() {
        // Material text fields need an app theme, which is why the application context is wrapped
        // in AppTheme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        TextInputLayout layout = new TextInputLayout(context);
        TextInputEditText field = new TextInputEditText(context);
        // The field sits inside the layout, so the error set below is shown by that layout.
        layout.addView(field);
        field.setText("   ");
        // Unlike StringHelper.isEmpty, this check trims, so three spaces count as blank.
        assertTrue(check.isEmpty(field));
        check.setErrorAndReturn(field, layout, "Enter Pincode");
        assertEquals("Enter Pincode", layout.getError().toString());
        // isNonEmptyTIL reports whether the layout shows an error, not whether the field has text,
        // so it is true here while the field is blank.
        assertTrue(check.isNonEmptyTIL(layout));
        // Clearing sets the error back to null, and isNonEmptyTIL then reads false.
        check.disableTILErrorMessage(layout);
        assertNull(layout.getError());
        assertFalse(check.isNonEmptyTIL(layout));
    }
}
