/*
 * Maps button type names to enum constants.
 */
package com.jaldavik.mobile.android.sfpcontent.response;

public enum ButtonType {
    APPOINTMENT, CONTACT, INFO, CALLBACK, CUSTOM;

    public static ButtonType getType(String currentTypeString) {
        if ("APPOINTMENT".equals(currentTypeString)) {
            return APPOINTMENT;
        } else if ("CONTACT".equals(currentTypeString)) {
            return CONTACT;
        } else if ("INFO".equals(currentTypeString)) {
            return INFO;
        } else if ("CALLBACK".equals(currentTypeString)) {
            return CALLBACK;
        } else if ("CUSTOM".equals(currentTypeString)) {
            return CUSTOM;
        }

        // Matching is exact and case-sensitive; null or any other string, such as "info", yields
        // null instead of an exception, so callers must handle null.
        return null;
    }
}
