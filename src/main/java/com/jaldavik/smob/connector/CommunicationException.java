/*
 * Signals a communication failure as an HbciException; Connector.sendMessage throws it when no
 * HTTP client has been set. Each constructor passes its arguments straight to the superclass.
 */
package com.jaldavik.smob.connector;

import com.jaldavik.smob.hbci.exception.HbciException;

public class CommunicationException extends HbciException
{

    private static final long serialVersionUID = -8038856001484860975L;

    public CommunicationException()
    {
        super();
    }

    public CommunicationException(String message)
    {
        super(message);
    }

    public CommunicationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
