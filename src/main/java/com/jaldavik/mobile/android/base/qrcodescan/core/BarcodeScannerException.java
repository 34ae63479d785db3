package com.jaldavik.mobile.android.base.qrcodescan.core;

import com.jaldavik.mobile.android.base.qrcodescan.BarcodeScannerError;

/**
 * The camera preview could not start; carries the scanner error the screen reports.
 */
public class BarcodeScannerException extends Exception {

    private final BarcodeScannerError error;

    public BarcodeScannerException(BarcodeScannerError error, Throwable cause) {
        super(error.name(), cause);
        this.error = error;
    }

    public BarcodeScannerError getError() {
        return error;
    }
}
