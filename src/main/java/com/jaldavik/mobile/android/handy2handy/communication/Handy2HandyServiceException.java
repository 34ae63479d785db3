/*
 * Checked exception raised by H2H service calls; Handy2HandyServiceAsyncTask passes it to onError
 * or creates one with a generic message.
 */
package com.jaldavik.mobile.android.handy2handy.communication;

public class Handy2HandyServiceException extends Exception {

    public Handy2HandyServiceException() {
        super();
    }

    public Handy2HandyServiceException(String detailMessage) {
        super(detailMessage);
    }

    public Handy2HandyServiceException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public Handy2HandyServiceException(Throwable throwable) {
        super(throwable);
    }

}
