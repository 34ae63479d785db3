/*
 * Builds a POST that sends a list of contact ids as a JSON array to the lookup path under the
 * given participant. The participant supplies only the id in the path; the id list becomes the
 * whole body.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.model.Participant;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.json.JSONArray;

import app.strings.StringTable;

public class ContactLookupRequest extends BaseRequest {

    // Request fields
    private final Participant participant;
    private final List<String> contactIds;

    public ContactLookupRequest(VersionHeader versionHeader,
                                Participant participant,
                                List<String> contactIds,
                                String apiKey) {
        super(versionHeader);
        this.participant = participant;
        this.contactIds = contactIds;
        // The header name comes from the string table and carries the caller's API key.
        addHeader(StringTable.get(4563), apiKey);
        addHeader(CONTENT_TYPE, CONTENT_TYPE_JSON);
    }

    @Override
    public String getMethod() {
        return METHOD.POST.name();
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.getUrl());

        // Produces base + "/contacts/" + id + "/lookupById", e.g. for id "7": base +
        // "/contacts/7/lookupById"; participant must be non-null when the URL is built.
        builder.append("/contacts").append("/").append(participant.getId())
               .append("/lookupById");

        return builder.toString();
    }

    @Override
    public void writeUtf8To(OutputStream out) throws IOException {
        // Each string becomes one array element, so ids "a" and "b" are written as ["a","b"]; an
        // empty list writes [].
        JSONArray ids = new JSONArray(contactIds);
        out.write(ids.toString().getBytes("UTF-8"));
    }

}
