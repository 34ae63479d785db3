/*
 * Base checked exception that keeps its cause in its own field instead of Throwable's, so getCause
 * and toString both read that field.
 */
package com.jaldavik.smob.hbci.exception;

import app.strings.StringTable;

public class HbciException extends Exception {
    private static final long serialVersionUID = 1473144988515368699L;

    private Throwable fCause;

    @Override
    public Throwable getCause() {
        return fCause;
    }

    public HbciException() {
        super();
    }

    public HbciException(String message) {
        super(message);
    }

    public HbciException(String message, Throwable cause) {
        // Only the message goes to the superclass; the cause is held in fCause alone, which the
        // getCause override returns.
        super(message);
        fCause = cause;
    }
    
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());
        if (fCause != null) {
            // Appends a looked-up separator and the cause's message after the usual
            // class-and-message text; nothing is appended when no cause was passed.
            sb.append(StringTable.lookup(1724)).append(fCause.getMessage()); // if Cause is set, display Cause!
        }
        return sb.toString();
    }

}
