/*
 * Checked exception that carries a message, a cause or both, each constructor handing them
 * straight to Exception.
 */
package com.jaldavik.mobile.android.base;

@SuppressWarnings("serial")
public class CryptoManagerException extends Exception {

    public CryptoManagerException(String message) {
        super(message);
    }

    public CryptoManagerException(String message, Throwable throwable) {
        super(message, throwable);
    }
    
    public CryptoManagerException(Throwable throwable) {
        super(throwable);
    }

}
