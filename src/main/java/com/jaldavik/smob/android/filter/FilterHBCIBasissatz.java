package com.jaldavik.smob.android.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for HBCI identifiers (user and customer id): keeps the characters of HBCI's basic
 * character set, the printable characters of ISO 8859-1, and drops the rest (control characters,
 * characters outside Latin-1 such as emoji or the euro sign).
 */
public class FilterHBCIBasissatz implements InputFilter {

    static boolean isAllowed(char c) {
        return (c >= 0x20 && c <= 0x7E) || (c >= 0xA0 && c <= 0xFF);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder(end - start);
        boolean keepOriginal = true;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isAllowed(c)) {
                sb.append(c);
            } else {
                keepOriginal = false;
            }
        }
        // Null keeps the input as typed; otherwise the input without the dropped characters.
        return keepOriginal ? null : sb.toString();
    }
}
