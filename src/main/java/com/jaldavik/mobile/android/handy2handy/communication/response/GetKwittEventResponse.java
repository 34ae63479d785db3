/*
 * Response for fetching an event: it is processible on HTTP 200, is not logged after the request,
 * and its process does nothing.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetKwittEventResponse extends BaseResponse {

    @Override
    public boolean isProcessible() {
        return getHttpResponseCode() == 200;
    }

    @Override
    public void process() {
    }

    @Override
    public boolean writeToProtocolAfterRequest() {
        return false;
    }

    /**
     * Parses the raw body anew on every call; a body that is not a JSON object throws
     * JSONException.
     */
    public JSONObject getEventJson() throws JSONException {
        return new JSONObject(new String(getData()));
    }

}
