/*
 * Wraps I/O failures as an HbciException so callers can handle them together with the other HBCI
 * errors.
 */
package com.jaldavik.smob.hbci.exception;

import java.io.IOException;

import app.strings.StringTable;

public class HBCIIOException extends HbciException {
    private static final long serialVersionUID = -828997751483395491L;

    /**
     * Uses a fixed looked-up message rather than the IOException's own text; the IOException
     * survives only as the cause.
     */
    public HBCIIOException(IOException e) {
        super(StringTable.lookup(7017), e);
    }

    public HBCIIOException(String message) {
        super(message);
    }

    public HBCIIOException(String message, Throwable cause) {
        super(message, cause);
    }

}
