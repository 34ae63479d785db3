/*
 * Turns a 200 response whose body is a JSON array of participant objects into a list of
 * ParticipantInfo, which callers read after process has run.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import com.jaldavik.mobile.android.handy2handy.model.ParticipantInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ContactLookupResponse extends BaseResponse {

    public static final String TAG = "com.jaldavik.mobile.android.handy2handy.communication.response.ContactLookupResponse";

    private List<ParticipantInfo> participantInfos;

    @Override
    public boolean isProcessible() {
        return getHttpResponseCode() == 200;
    }

    @Override
    public boolean writeToProtocolAfterRequest() {
        return true;
    }

    @Override
    public void process() {
        // The list is replaced on each call, and getParticipantInfos returns null until process
        // has run.
        participantInfos = new ArrayList<>();

        String responseContent = new String(getData());

        // A parse failure is swallowed. The list then keeps the entries added before the bad
        // element, or stays empty if the body is not an array.
        try {
            final JSONArray jsonArray = new JSONArray(responseContent);
            for (int i = 0; i < jsonArray.length(); i++) {
                participantInfos.add(ParticipantInfo
                        .fromJson(jsonArray.getJSONObject(i)));
            }

        } catch (JSONException e) {
        }
    }

    public List<ParticipantInfo> getParticipantInfos() {
        return participantInfos;
    }
}
