/*
 * Maps lock reasons to fixed response code strings and offers two lookups: fromString finds a
 * constant by its code, ignoring case, while contains checks a value against the constant names,
 * case-sensitively.
 */
package com.jaldavik.mobile.android.pinmanagement;

public enum HardLockCode {
    PIN_ENTERED_IS_WRONG("MBT68200000051"),
    CUSTOMER_NUMBER_HAS_BEEN_LOCKED("MBT68220000092"),
    LOGIN_HAS_BEEN_LOCKED_PIN_TAN_TESTED("MBT68250000003"),
    LOGIN_HAS_BEEN_LOCKED_DKPSA_TESTED("MBT68250009933"),
    LOGIN_ALREADY_LOCKED_PIN_TAN_TESTED("MBT68260000003"),
    PIN_ENTERED_IS_WRONG_PIN_TAN_TESTED("MBT68260000051"),
    PIN_ENTERED_WAS_WRONG_THREE_TIMES("MBV07390022215"),
    ANOTHER_ACCOUNT_OF_CUSTOMER_HAS_BEEN_LOCKED("MBV07390022254");

    private String text;

    HardLockCode(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Scans all constants in order; a null or unmatched text yields null, because
     * equalsIgnoreCase(null) is false.
     */
    public static HardLockCode fromString(String text) {
        for(final HardLockCode hardLockCode : HardLockCode.values()) {
            if(hardLockCode.text.equalsIgnoreCase(text)) {
                return hardLockCode;
            }
        }
        return null;
    }

    /**
     * Compares against name(), not the code text, so passing one of the code strings returns
     * false.
     */
    public static boolean contains(final String value) {
        final HardLockCode[] values = values();
        for(final HardLockCode t : values) {
            if(t.name().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
