/*
 * Checks two static helpers: the e-mail test, which needs text before the '@' and a dot in the
 * domain, and the state-list parser, whose output convertListToArrayList turns into code and name
 * pairs.
 */
package com.evlenex.preinsp.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlenex.preinsp.model.KeyValuePair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The contact e-mail check and the parsing of the server's "code#NAME~code#NAME" state list. */
@RunWith(RobolectricTestRunner.class)
public class CommonFiledValidationTest {

    @Test
    public void emailNeedsLocalPartAndDottedDomain() {
        assertTrue(CommonFiledValidation.validateEmail("inspector@mail.example"));
        assertFalse(CommonFiledValidation.validateEmail("inspector@mail"));
        assertFalse(CommonFiledValidation.validateEmail("@mail.example"));
    }

    @Test
    public void statesSplitIntoCodesAndNames() {
        // Empty input gives null, not an empty list.
        assertNull(CommonFiledValidation.splitArrayListStates(""));
        // Entries split on '~' and then on '#', with the first piece as the code and the second as
        // the name. The trailing "#X" on the second entry is dropped, so KARNATAKA remains its
        // name.
        List<KeyValuePair> states = CommonFiledValidation.convertListToArrayList(
                CommonFiledValidation.splitArrayListStates("27#MAHARASHTRA~29#KARNATAKA#X"));
        assertEquals(2, states.size());
        assertEquals("27", states.get(0).getKeyStr());
        assertEquals("MAHARASHTRA", states.get(0).getValuesStr());
        assertEquals("KARNATAKA", states.get(1).getValuesStr());
    }
}
