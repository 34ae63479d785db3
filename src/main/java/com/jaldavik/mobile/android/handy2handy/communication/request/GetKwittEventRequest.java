/*
 * Builds a GET that fetches one event by id. No body is sent because writeUtf8To keeps the base
 * implementation that writes nothing.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;

import app.strings.StringTable;

public class GetKwittEventRequest extends BaseRequest {

    // Request fields
    private final String kwittEventId;

    public GetKwittEventRequest(VersionHeader versionHeader,
                                String kwittEventId,
                                String apiKey) {
        super(versionHeader);
        this.kwittEventId = kwittEventId;
        addHeader(StringTable.get(7978), apiKey);
    }

    @Override
    public String getMethod() {
        return METHOD.GET.name();
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        // The id is appended as given, so an id "42" yields base + "/events/42"; a null id would
        // appear as the text "null".
        builder.append(super.getUrl()).append("/events").append("/").append(kwittEventId);

        return builder.toString();
    }

}
