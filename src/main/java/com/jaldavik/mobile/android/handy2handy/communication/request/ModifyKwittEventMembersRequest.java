/*
 * Builds a POST that sends one member entry of an event, with its new role, to that event's
 * members path. The event turns the changed member and role into a JSON object, and the request
 * makes sure that object carries an "id" before writing it.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class ModifyKwittEventMembersRequest extends BaseRequest {

    // Request fields
    private final KwittEvent kwittEvent;
    private final H2HContact changedMember;
    /**
     * Passed unchanged to memberToJson; nothing here checks its value.
     */
    private final String newRole;

    public ModifyKwittEventMembersRequest(VersionHeader versionHeader,
                                          KwittEvent kwittEvent,
                                          String apiKey,
                                          H2HContact changedMember,
                                          String newRole) {
        super(versionHeader);
        this.kwittEvent = kwittEvent;
        this.changedMember = changedMember;
        this.newRole = newRole;

        addHeader(StringTable.get(12371), apiKey);
        addHeader(CONTENT_TYPE, CONTENT_TYPE_JSON);
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        // For event id "3" this yields base + "/events/3/members".
        builder.append(super.getUrl())
               .append("/events")
               .append("/").append(kwittEvent.getEventId())
               .append("/members");

        return builder.toString();
    }

    @Override
    public String getMethod() {
        return METHOD.POST.name();
    }

    @Override
    public void writeUtf8To(OutputStream out) throws IOException {
        try {
            // Serialization of the member and role is left to the event model.
            JSONObject json = kwittEvent.memberToJson(changedMember, newRole);
            // When the returned object has no "id", a new random UUID is put on each call, so the
            // body logged through writeToProtocol and a later written body can carry different
            // ids.
            if (!json.has("id")) {
                json.put("id", UUID.randomUUID().toString());
            }
            out.write(json.toString().getBytes("UTF-8"));
        } catch (JSONException e) {
        }
    }

}
