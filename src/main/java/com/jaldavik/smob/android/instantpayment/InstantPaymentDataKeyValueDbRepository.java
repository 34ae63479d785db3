/*
 * Persists InstantPaymentData as one JSON string in the default key-value database and reads it
 * back. save serializes with Jackson and returns false if either serialization or the database
 * write fails. find turns a missing, blank, unreadable or failing entry into null.
 */
package com.jaldavik.smob.android.instantpayment;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

import app.strings.StringTable;

public class InstantPaymentDataKeyValueDbRepository implements InstantPaymentDataRepository {

    public static final String TAG = InstantPaymentDataKeyValueDbRepository.class.getName();

    @Override
    public boolean save(InstantPaymentData instantPaymentData) {
        ObjectMapper objectMapper;
        objectMapper = new ObjectMapper();

        String instantPaymentDataJson;
        try {
            instantPaymentDataJson = objectMapper.writeValueAsString(instantPaymentData);

            // The value is written under the literal "IPT_RESPONSE", while find reads the key from
            // StringTable.get(12656).
            DefaultKeyValueDbAdapter.getInstance().saveStringValue("IPT_RESPONSE", instantPaymentDataJson);

            return true;

        } catch (JsonProcessingException | SFSQLiteException e) {
            return false;
        }
    }

    @Override
    public InstantPaymentData find() {
        String instantPaymentDataJson;
        try {
            instantPaymentDataJson = DefaultKeyValueDbAdapter.getInstance().loadStringValue(StringTable.get(12656));

            // Nothing stored, or only whitespace, is treated as no data rather than being parsed.
            if (instantPaymentDataJson == null || instantPaymentDataJson.trim().isEmpty()) {
                return null;
            }

            ObjectMapper objectMapper = new ObjectMapper();

            return objectMapper.readValue(instantPaymentDataJson, InstantPaymentData.class);

        } catch (Exception e) {
            return null;
        }
    }
}
