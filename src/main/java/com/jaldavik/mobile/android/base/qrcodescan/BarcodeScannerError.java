/*
 * Lists the scanner status codes. Each carries a fixed int that travels in Message.what and is
 * mapped back by errorOfValue. GOOGLE_PLAY_INSTALLED signals success, not failure.
 */
package com.jaldavik.mobile.android.base.qrcodescan;

public enum BarcodeScannerError {
    UNKNOWN(100),
    NO_CAMERA_PERMISSION(200),
    NO_CAMERA_FOUND(300),
    CREATE_CAMERAPREVIEW_ERROR(400),
    GOOGLE_PLAY_NOT_INSTALLED(500),
    GOOGLE_PLAY_INSTALLED(550),
    LOW_STORAGE(600);

    private final int errorValue;


    BarcodeScannerError(final int errorValue) {
        this.errorValue = errorValue;
    }

    public int getErrorValue() {
        return this.errorValue;
    }

    public static int valueOf(final BarcodeScannerError error) {
        return error.errorValue;
    }

    /**
     * Linear search; a value with no match, such as 700, falls back to UNKNOWN.
     */
    public static BarcodeScannerError errorOfValue(final int value) {
        for (BarcodeScannerError error : values()) {
            if (value == error.getErrorValue()) {
                return error;
            }
        }
        return BarcodeScannerError.UNKNOWN;
    }

}
