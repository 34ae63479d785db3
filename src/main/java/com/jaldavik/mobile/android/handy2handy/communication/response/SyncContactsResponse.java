/*
 * Applies a contact-sync result to the caller's list of H2HContact objects, matching entries by
 * phone hash. The body is a JSON object with an optional "contacts" array and an optional
 * "invalidReferences" array of ids. Each "contacts" entry gives a participant id and a feature set
 * name for one phone hash. process fills two lookup maps and a set, then overwrites the id and
 * feature set name on every local contact in one pass.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class SyncContactsResponse extends BaseResponse {

    private static final String TAG = LogUtils.getLogTag(SyncContactsResponse.class);

    /**
     * Owned by the caller and changed in place; getH2HContacts returns this same list.
     */
    private final List<H2HContact> h2hContacts;
    public static final String CONTACTS = "contacts";
    public static final String INVALID_REFERENCES = "invalidReferences";

    public SyncContactsResponse(List<H2HContact> h2hContacts) {
        this.h2hContacts = h2hContacts;
    }

    @Override
    public boolean isProcessible() {
        return httpResponseCode == HttpURLConnection.HTTP_OK;
    }

    @Override
    public boolean writeToProtocolAfterRequest() {
        return true;
    }

    @Override
    public void process() {
        JSONObject contact;
        JSONObject contactsJsonObject;
        JSONArray contactsJsonArray;
        JSONArray invalidIds;
        Map<String, String> participantIds;
        Map<String, String> featureSetNames;
        Set<String> invalidIdSet;

        final String featureSetNameKey = StringTable.get(1565);

        if (isProcessible()) {
            try {
                participantIds = new HashMap<>();
                featureSetNames = new HashMap<>();
                invalidIdSet = new HashSet<>();
                contactsJsonObject =
                        new JSONObject(new String(getData()));

                if (contactsJsonObject.has(CONTACTS)) {
                    contactsJsonArray =
                            contactsJsonObject.getJSONArray(CONTACTS);

                    for (int i = 0; i < contactsJsonArray.length(); i++) {
                        // An element that is not a JSON object raises ClassCastException, which
                        // the JSONException handler below does not catch.
                        contact = (JSONObject) contactsJsonArray.get(i);

                        // Entries without a phoneHash are skipped. If a hash repeats, the later
                        // entry wins: two entries for hash h with ids A and then B leave h mapped
                        // to B.
                        if (contact.has("participantId") && contact.has("phoneHash")) {
                            participantIds.put(contact.getString("phoneHash"),
                                    contact.getString("participantId"));
                        }
                        if (contact.has(featureSetNameKey) && contact.has("phoneHash")) {
                            featureSetNames.put(contact.getString("phoneHash"),
                                    contact.getString(featureSetNameKey));
                        }

                    }
                }

                if (contactsJsonObject.has(INVALID_REFERENCES)) {
                    invalidIds = contactsJsonObject.getJSONArray(INVALID_REFERENCES);

                    for (int i = 0; i < invalidIds.length(); i++) {
                        invalidIdSet.add(invalidIds.getString(i));
                    }
                }

                // Contacts whose hash is absent from the response get a null id and feature set
                // name, which discards their earlier values.
                for (H2HContact h2hContact : h2hContacts) {
                    h2hContact.setId(participantIds.get(h2hContact.getPhoneHash()));
                    h2hContact.setFeatureSetName(
                            featureSetNames.get(h2hContact.getPhoneHash()));
                    // An id listed as invalid is cleared unless the same id was also returned as a
                    // participant id for some hash.
                    if (invalidIdSet.contains(h2hContact.getId())
                            && !participantIds.containsValue(h2hContact.getId())) {
                        h2hContact.setId(null);
                    }
                }
            } catch (JSONException ex) {
                // Fails the request, so the caller reports a sync error instead of success.
                throw new IllegalStateException(ex);
            }
        }
    }

    public List<H2HContact> getH2HContacts() {
        return h2hContacts;
    }

    @Override
    public String toString() {
        String content = super.toString();
        String jsonString = "";
        // Only an array body is pretty-printed with a two-space indent; an object body, which is
        // what process expects, is logged as raw text.
        if (data != null && data.length > 0) {
            jsonString = new String(data);
            JSONArray json;
            try {
                json = new JSONArray(jsonString);
                jsonString = json.toString(2);
            } catch (JSONException ex) {
            }
        }
        return "SyncContacts" + content + "\n" + jsonString;
    }
}
