/*
 * Deregistration result with no body handling: only HTTP 200 counts as processible, and the
 * exchange is logged after the request.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import java.net.HttpURLConnection;

public class DeregistrationResponse extends BaseResponse {

    public static final int NO_SUCH_CLIENT = 410;

    @Override
    public void process() {
    }

    @Override
    public boolean isProcessible() {
        return httpResponseCode == HttpURLConnection.HTTP_OK;
    }

    @Override
    public boolean writeToProtocolAfterRequest() {
        return true;
    }

}
