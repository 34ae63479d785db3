/*
 * Accepts 200 or 201 as processible and does no processing. A flag lets callers leave the body out
 * of the protocol entry.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import com.jaldavik.mobile.android.base.interfaces.Protocol;

import java.net.HttpURLConnection;

/**
 * Generic response that only checks the HTTP status code.
 */
public class RawResponse extends BaseResponse {

    /**
     * Defaults to true; when false, writeToProtocol logs the status and headers but not the body.
     */
    boolean writeBodyToProtocol = true;

    @Override
    public boolean isProcessible() {
        // Any other status, including other 2xx codes such as 204, is not processible.
        return getHttpResponseCode() == HttpURLConnection.HTTP_OK || getHttpResponseCode() == HttpURLConnection.HTTP_CREATED;
    }

    @Override
    public boolean writeToProtocolAfterRequest() {
        return true;
    }

    @Override
    protected void writeResponseBodyToProtocol(Protocol.EntryBuilder builder) {
        if (isWriteBodyToProtocol()) {
            super.writeResponseBodyToProtocol(builder);
        }
    }

    public boolean isWriteBodyToProtocol() {
        return writeBodyToProtocol;
    }

    public void setWriteBodyToProtocol(boolean writeBodyToProtocol) {
        this.writeBodyToProtocol = writeBodyToProtocol;
    }

    @Override
    public void process() {
        // Nothing to do
    }

}
