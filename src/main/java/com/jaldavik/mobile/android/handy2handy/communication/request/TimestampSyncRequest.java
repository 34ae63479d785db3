/*
 * Builds a GET that pulls events using a timestamp query parameter; it sends no body.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;

import app.strings.StringTable;

public class TimestampSyncRequest extends BaseRequest {

    // Request fields
    private long timestamp;

    public TimestampSyncRequest(VersionHeader versionHeader,
                                long timestamp,
                                String apiKey) {
        super(versionHeader);
        this.timestamp = timestamp;
        addHeader(StringTable.get(17225), apiKey);
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        // The long is appended in decimal, so a timestamp of 1500 yields base +
        // "/events/pull?timestamp=1500"; zero gives "?timestamp=0".
        builder.append(super.getUrl()).append("/events")
               .append("/pull")
               .append("?timestamp=").append(this.timestamp);

        return builder.toString();
    }

    @Override
    public String getMethod() {
        return METHOD.GET.name();
    }


}
