/*
 * Checked exception that CryptoUtils uses to wrap failures in key parsing, AES and public-key
 * encoding, built from a message, a cause or both.
 */
package com.jaldavik.mobile.android.pushtaninterface.utils;

public class CryptoManagerException extends Exception {
    private static final long serialVersionUID = -6898094676021560765L;

    public CryptoManagerException(String message) {
        super(message);
    }

    public CryptoManagerException(Throwable throwable) {
        super(throwable);
    }

    public CryptoManagerException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
