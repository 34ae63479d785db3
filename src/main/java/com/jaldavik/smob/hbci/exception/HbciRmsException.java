/*
 * Checked exception outside the HbciException hierarchy that folds a cause's message into its own
 * message instead of keeping the cause object.
 */
package com.jaldavik.smob.hbci.exception;

public class HbciRmsException extends Exception {
    public HbciRmsException() {
        super();
    }

    public HbciRmsException(String message) {
        super(message);
    }

    public HbciRmsException(Throwable cause) {
        super(cause.getMessage());
    }

    public HbciRmsException(String message, Throwable cause) {
        // Joins message and cause text with no separator; a null cause throws NullPointerException
        // here.
        super(message + cause.getMessage());
    }
}
