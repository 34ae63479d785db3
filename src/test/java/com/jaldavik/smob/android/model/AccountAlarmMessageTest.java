/*
 * Checks AccountAlarmMessage equality: two messages built from the same record string under row
 * ids 1 and 2 are unequal, and a message is not equal to null.
 */
package com.jaldavik.smob.android.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AccountAlarmMessageTest {

    /**
     * One record string is shared by every message, so the row id is the only thing that differs
     * between the compared pair.
     */
    private static final String RECORD = "\u001Etrue\u001Efalse\u001E1000\u001E0\u001ESubject\u001EMessage"
            + "\u001EText\u001E12345678\u001Ejdoe";

    @Test
    public void messagesRestoredFromDifferentRowsAreDifferentMessages() {
        assertNotEquals(new AccountAlarmMessage(1L, RECORD), new AccountAlarmMessage(2L, RECORD));
    }

    @Test
    public void aMessageIsNotEqualToNull() {
        // equals is called directly with null, so this checks equals itself, not an assertion
        // helper's null handling.
        assertFalse(new AccountAlarmMessage(1L, RECORD).equals(null));
    }
}
