/*
 * Builds a PUT to the same events path that GetKwittEventRequest reads with GET; only the verb
 * differs, and the request sends an empty body.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;

import app.strings.StringTable;

public class MarkKwittEventReadRequest extends BaseRequest {

    // Request fields
    private final String kwittEventId;

    public MarkKwittEventReadRequest(VersionHeader versionHeader,
                                     String kwittEventId,
                                     String apiKey) {
        super(versionHeader);
        this.kwittEventId = kwittEventId;
        addHeader(StringTable.get(11844), apiKey);
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        // For event id "42" this yields base + "/events/42".
        builder.append(super.getUrl()).append("/events").append("/").append(kwittEventId);

        return builder.toString();
    }

    @Override
    public String getMethod() {
        // The verb is what distinguishes this request from the plain event fetch on the same path.
        return METHOD.PUT.name();
    }

}
