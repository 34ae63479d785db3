/*
 * Checks PinValidator with a minimum length of 5 and a maximum of 8. Each length and equality
 * check passes on an empty PIN, getInvalidSymbol returns an offending character or null, and a
 * maximum of 0 is read as 38.
 */
package com.jaldavik.mobile.android.pinmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The PIN rules of the PIN change: length limits, repetition and the allowed characters. */
public class PinValidatorTest {

    private final PinValidator validator = new PinValidator(5, 8);

    @Test
    public void acceptsAPinWithinTheRules() {
        // Five characters meet the minimum and eight stay within the maximum, so both bounds are
        // inclusive.
        assertTrue(validator.pinIsEmptyOrReachedMinimumLength("ab1!x"));
        assertTrue(validator.pinIsEmptyOrNotReachedMaximumLength("ab1!xyz9"));
        assertTrue(validator.pinIsEmptyOrEquals("ab1!x", "ab1!x"));
        // The umlaut and the dollar sign are allowed characters, so no symbol is returned.
        assertNull(validator.getInvalidSymbol("Üb1$x"));
    }

    @Test
    public void refusesTooShortTooLongMismatchedAndForeignCharacters() {
        assertFalse(validator.pinIsEmptyOrReachedMinimumLength("ab1"));
        // Nine characters exceed the maximum of 8.
        assertFalse(validator.pinIsEmptyOrNotReachedMaximumLength("ab1!xyz9q"));
        assertFalse(validator.pinIsEmptyOrEquals("ab1!x", "ab1!y"));
        // The at sign is outside the allowed set and comes back as the invalid symbol.
        assertEquals(Character.valueOf('@'), validator.getInvalidSymbol("ab@1x"));
        // An untouched field shows no error; a maximum of 0 means 38.
        assertTrue(validator.pinIsEmptyOrReachedMinimumLength(""));
        assertEquals(38, new PinValidator(5, 0).getMaximumLength());
    }
}
