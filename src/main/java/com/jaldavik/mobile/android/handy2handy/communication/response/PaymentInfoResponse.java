/*
 * Reads a payment-info JSON object for one known contact. If the returned id matches that contact,
 * it stores the IBAN and payment detail on the contact. toString adds an indented copy of the body
 * to the base log text.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.PaymentInfo;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class PaymentInfoResponse extends BaseResponse {

    private static final String TAG = LogUtils.getLogTag(PaymentInfoResponse.class);

    /**
     * Contact passed in by the caller and updated in place by process.
     */
    private H2HContact h2hContact;

    public PaymentInfoResponse(H2HContact h2hContact) {
        this.h2hContact = h2hContact;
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
        String participantId;
        String iban;
        String paymentDetail;

        final String paymentDetailKey = StringTable.get(8600);

        // process checks the status again itself, so calling it on a non-200 response leaves the
        // contact untouched.
        if (isProcessible()) {
            try {
                JSONObject jsonObject =
                        new JSONObject(new String(getData()));

                participantId = jsonObject.has("id") ?
                        jsonObject.getString("id") : null;
                // An absent id, or one belonging to another contact, is silently ignored. Absent
                // iban or detail keys become null fields in the new PaymentInfo.
                if (participantId != null && participantId.equals(h2hContact.getId())) {
                    iban = jsonObject.has("iban") ? jsonObject.getString("iban") : null;
                    paymentDetail = jsonObject.has(paymentDetailKey) ? jsonObject.getString(paymentDetailKey) : null;

                    h2hContact.setPaymentInfo(new PaymentInfo(iban, paymentDetail));
                }
            } catch (JSONException ex) {
            }
        }
    }

    @Override
    public String toString() {
        String content = super.toString();
        String jsonString = "";
        // Pretty-prints the body with a two-space indent when it is a JSON object; otherwise the
        // raw text is kept.
        if (data != null && data.length > 0) {
            jsonString = new String(data);
            JSONObject json;
            try {
                json = new JSONObject(jsonString);
                jsonString = json.toString(2);
            } catch (JSONException ex) {
            }
        }
        return "SyncContacts" + content + "\n" + jsonString;
    }
}
