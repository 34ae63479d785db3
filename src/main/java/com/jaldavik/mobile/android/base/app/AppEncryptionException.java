package com.jaldavik.mobile.android.base.app;

public class AppEncryptionException extends Exception {

    private static final long serialVersionUID = 1993811758542013673L;

    /**
     * Constructs a new {@code AppEncryptionException} with the current stack trace
     * filled in.
     *
     * @param detailMessage
     *            the detail message for this exception.
     * @param exception
     *            the cause of this exception.
     */
    public AppEncryptionException(final String detailMessage, final Exception exception) {
        super(detailMessage, exception);
    }
}
