/*
 * Builds a GET for the client feature sets; it sends no body and no content type header, only the
 * version and API key headers.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;

import app.strings.StringTable;

public class GetClientConfigurationRequest extends BaseRequest {

    public GetClientConfigurationRequest(VersionHeader versionHeader,
                                         String apiKey) {
        super(versionHeader);
        addHeader(StringTable.get(2773), apiKey);
    }

    @Override
    public String getMethod() {
        return METHOD.GET.name();
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        // Produces base + "/ccm/featuresets", e.g. host + "v4/ccm/featuresets".
        builder.append(super.getUrl()).append("/ccm").append("/featuresets");

        return builder.toString();
    }

}
