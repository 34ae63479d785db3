/*
 * Builds a PUT that sends one contact's id and phone hashes as a JSON object to the contacts path
 * of the given participant. The object is built in getJson, which returns null if building fails,
 * and writeUtf8To then writes nothing. SyncContactsRequest targets the same path with POST and a
 * list of contacts.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Participant;

import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class PaymentInfoRequest extends BaseRequest {

    // Request fields
    private final Participant participant;
    /**
     * Supplies every field of the body; participant supplies only the id in the path.
     */
    private final H2HContact h2hContact;

    public PaymentInfoRequest(VersionHeader versionHeader,
                              Participant participant,
                              H2HContact h2hContact,
                              String apiKey) {
        super(versionHeader);
        this.participant = participant;
        this.h2hContact = h2hContact;
        addHeader(StringTable.get(868), apiKey);
        addHeader(CONTENT_TYPE, CONTENT_TYPE_JSON);
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        // For participant id "7" this yields base + "/contacts/7".
        builder.append(super.getUrl())
               .append("/contacts")
               .append("/").append(participant.getId());

        return builder.toString();
    }

    @Override
    public String getMethod() {
        return METHOD.PUT.name();
    }

    @Override
    public void writeUtf8To(OutputStream out) throws IOException {
        // A null payload from getJson leaves the body empty instead of throwing.
        String payload = getJson();
        if (payload != null) {
            out.write(payload.getBytes("UTF-8"));
        }
    }

    /**
     * Writes the four keys contactId, myPhoneYourPhoneHash, phoneHash and yourPhoneMyPhoneHash;
     * with org.json, putting a null value removes the key, so any null field is left out of the
     * object.
     */
    private String getJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("contactId", h2hContact.getId());
            json.put("myPhoneYourPhoneHash",
                     h2hContact.getMyPhoneYourPhoneHash());
            json.put("phoneHash", h2hContact.getPhoneHash());
            json.put("yourPhoneMyPhoneHash",
                     h2hContact.getYourPhoneMyPhoneHash());

            return json.toString();
        } catch (JSONException e) {
            // A JSONException is turned into null, which writeUtf8To treats as no body.
            return null;
        }
    }

}
