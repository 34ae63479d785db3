/*
 * Turns an HTTP error code into a user-facing message by searching a string-array resource whose
 * items each pair a numeric code with its text. A match whose text equals HIDE_KEYWORD is passed
 * over. With no usable match, a generic message with the code filled in is returned instead.
 */
package com.jaldavik.mobile.android.handy2handy.communication;

import android.util.SparseArray;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.repositories.ResourcesRepository;

import app.strings.StringTable;

public class ServerErrorInterpreter {
    public static final String HIDE_KEYWORD = "HIDE";

    private final ResourcesRepository resourcesRepository;

    public ServerErrorInterpreter(ResourcesRepository resourcesRepository) {
        this.resourcesRepository = resourcesRepository;
    }

    public HttpErrorResult interpretHttpError(int errorCode, int errorsMapResId) {
        SparseArray<String> errors = parseStringArray(errorsMapResId);

        // Example: an item mapping 404 to "Not found" yields HttpErrorResult("Not found", 404). If
        // 404 maps to HIDE, the generic message is returned with code 404.
        for (int i = 0; i < errors.size(); i++) {
            final int key = errors.keyAt(i);
            if (key == errorCode) {
                String message = errors.valueAt(i);
                if (!HIDE_KEYWORD.equals(message)) {
                    return new HttpErrorResult(message, errorCode);
                }
            }
        }
        return new HttpErrorResult(resourcesRepository.getString(R.string.h2h_an_error_occured_x, String.valueOf(errorCode)), errorCode);
    }

    private SparseArray<String> parseStringArray(int errorsMapResId) {
        String[] errorStrings = resourcesRepository.getStringArray(errorsMapResId);
        final SparseArray<String> errors = new SparseArray<>(errorStrings.length);

        for (String errorString : errorStrings) {
            // The limit of 2 splits only at the first separator, so the message text may itself
            // contain the separator.
            final String[] parts = errorString.split(StringTable.get(15795), 2);
            // SparseArray.put replaces an earlier entry, so for a duplicate code the last item
            // wins. The code part must parse as an integer, and each item needs a separator, or
            // this line throws.
            errors.put(Integer.valueOf(parts[0]), parts[1]);
        }

        return errors;
    }

    public static class HttpErrorResult {
        /**
         * A shared static instance with a null message and code -1.
         */
        public static HttpErrorResult notProcessed = new HttpErrorResult(null, -1);
        public final String message;
        public final int code;

        public HttpErrorResult(String message, int code) {
            this.message = message;
            this.code = code;
        }
    }
}
