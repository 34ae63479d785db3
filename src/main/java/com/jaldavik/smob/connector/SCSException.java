/*
 * Checked exception carrying a numeric error code, 9999 when none is given, plus its own cause.
 * toString builds the code, a separator from the string table, the standard text and, if present,
 * the cause.
 */
package com.jaldavik.smob.connector;

import app.strings.StringTable;

public class SCSException extends Exception
{

    private int         errorCode;
    /**
     * Kept in its own field and returned by the overridden getCause, since the superclass
     * constructor receives only the message.
     */
    private Throwable   cause;

    @Override
    public Throwable getCause()
    {
        return cause;
    }

    public SCSException(final String message)
    {
        this(9999, message);
    }

    public SCSException(final int errorCode, final String message)
    {
        super(message);
        this.errorCode = errorCode;
    }

    public SCSException(final String message, final Throwable cause)
    {
        this(9999, message, cause);
    }

    public SCSException(final int errorCode, final String message, final Throwable cause)
    {
        super(message);
        this.errorCode = errorCode;
        this.cause = cause;
    }

    @Override
    public String toString()
    {
        // With code 9999, the text starts with "9999", then the table string, then the usual
        // exception text, and ends with a cause line if there is one.
        final StringBuffer msg = new StringBuffer(Integer.toString(errorCode));
        msg.append(StringTable.get(8993));
        msg.append(super.toString());
        if (cause != null)
        {
            msg.append("\n cause: ").append(cause.toString());
        }
        return msg.toString();
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
