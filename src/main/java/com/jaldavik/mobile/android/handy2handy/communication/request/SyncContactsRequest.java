/*
 * Builds a POST that sends a list of contacts to the contacts path of the given participant.
 * getJson turns each contact into an object holding only its non-null identifiers and hashes plus
 * its blocked flag, and wraps the array in a "contacts" object. If building fails, getJson returns
 * null and no body is written.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Participant;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class SyncContactsRequest extends BaseRequest {
    /**
     * A log tag of its own, separate from the one inherited from BaseRequest.
     */
    public static final String TAG = LogUtils.getLogTag(SyncContactsRequest.class);

    // Request fields
    private final Participant participant;
    /**
     * Must be non-null when the body is written; an empty list gives {"contacts":[]}.
     */
    private final List<H2HContact> h2hContacts;

    public SyncContactsRequest(VersionHeader versionHeader,
                               Participant participant,
                               List<H2HContact> h2hContacts,
                               String apiKey) {
        super(versionHeader);
        this.participant = participant;
        this.h2hContacts = h2hContacts;
        addHeader(StringTable.get(3472), apiKey);
        addHeader(CONTENT_TYPE, CONTENT_TYPE_JSON);
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        // For participant id "7" this yields base + "/contacts/7", the same path
        // PaymentInfoRequest uses with PUT.
        builder.append(super.getUrl())
               .append("/contacts")
               .append("/").append(this.participant.getId());
        return builder.toString();
    }

    @Override
    public void writeUtf8To(OutputStream out) throws IOException {
        // A null payload leaves the body empty instead of throwing.
        String payload = getJson();
        if (payload != null) {
            out.write(payload.getBytes("UTF-8"));
        }
    }

    @Override
    public String getMethod() {
        return METHOD.POST.name();
    }

    private String getJson() {
        try {
            JSONArray jsonContacts = new JSONArray();
            for (H2HContact c : this.h2hContacts) {
                JSONObject contact = new JSONObject();
                // Each optional field is put only when non-null, so the key is absent rather than
                // null on the server side.
                if (c.getId() != null) {
                    contact.put("participantId", c.getId());
                }
                // Written for every contact, unlike the optional fields.
                contact.put("blocked", c.isBlocked());
                if (c.getPhoneHash() != null) {
                    contact.put("phoneHash", c.getPhoneHash());
                }
                if (c.getMyPhoneYourPhoneHash() != null) {
                    contact.put("myPhoneYourPhoneHash",
                                c.getMyPhoneYourPhoneHash());
                }
                if (c.getYourPhoneMyPhoneHash() != null) {
                    contact.put("yourPhoneMyPhoneHash",
                                c.getYourPhoneMyPhoneHash());
                }
                // Contacts keep the order of the list.
                jsonContacts.put(contact);
            }
            JSONObject json = new JSONObject();
            json.put("contacts", jsonContacts);
            return json.toString();
        } catch (JSONException e) {
            // A JSONException discards the whole array, not just the contact being built.
            return null;
        }
    }
}
