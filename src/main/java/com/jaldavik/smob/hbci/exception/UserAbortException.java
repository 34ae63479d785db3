/*
 * Checked exception for an aborted action that, like HbciException, keeps its cause in a private
 * field read by getCause and toString, yet does not extend HbciException.
 */
package com.jaldavik.smob.hbci.exception;

import app.strings.StringTable;

public class UserAbortException extends Exception {
    private static final long serialVersionUID = -7940047239306974759L;

    private Throwable fCause;

    @Override
    public Throwable getCause() {
        return fCause;
    }

    public UserAbortException() {
        super();
    }

    public UserAbortException(String message) {
        super(message);
    }

    public UserAbortException(String message, Throwable cause) {
        super(message);
        fCause = cause;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());
        if (fCause != null) {
            // Adds a looked-up separator and the cause's message only when the two-argument
            // constructor supplied a cause.
            sb.append(StringTable.lookup(8316)).append(fCause.getMessage()); // if Cause is set, display Cause!
        }
        return sb.toString();
    }

}
