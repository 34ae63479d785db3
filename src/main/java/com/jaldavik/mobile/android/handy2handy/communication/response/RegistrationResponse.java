/*
 * Registration response whose success statuses include redirects; process takes the participant id
 * from the X-Id header. Logging keeps only header names that match a pattern from the string
 * table, and the participant id is appended.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import com.jaldavik.mobile.android.base.interfaces.Protocol;

import java.net.HttpURLConnection;
import java.util.List;

import app.strings.StringTable;

public class RegistrationResponse extends BaseResponse {

    /**
     * Status codes for registration failures; none of them counts as processible.
     */
    public static final int MODEL_OR_REQUEST_NOT_VALID = 400;

    public static final int REGISTRATION_SESSION_NOT_FOUND = 404;

    public static final int REGISTRATION_PHONE_NUMBER_24H_LOCKED = 423;

    public static final int REGISTRATION_SESSION_GONE = 410;

    public static final int REGISTRATION_NEEDS_INVALIDATION = 409;

    public static final int REGISTRATION_MAX_ATTEMPTS = 403;

    public static final int REGISTRATION_NUMBER_OF_SMS_CODE_TRIES_EXCEEDED_REVALIDATE = 429;

    private String participantId;

    @Override
    public boolean isProcessible() {
        // 302 and 303 count as success here, so a redirect is treated like 200 or 201.
        return httpResponseCode == HttpURLConnection.HTTP_OK
                || httpResponseCode == HttpURLConnection.HTTP_CREATED
                || httpResponseCode == HttpURLConnection.HTTP_SEE_OTHER
                || httpResponseCode == HttpURLConnection.HTTP_MOVED_TEMP;
    }

    @Override
    public boolean writeToProtocolAfterRequest() {
        return false;
    }

    @Override
    public void process() {
        if (header == null)
            return;

        List<String> headers = header.get("X-Id");
        // Zero or several X-Id values leave participantId unchanged, which is null unless it was
        // set earlier.
        if (headers == null || headers.size() != 1)
            return;

        participantId = headers.get(0);
    }

    @Override
    public String toString() {
        String content = super.toString();
        return "Registration" + content;
    }

    public String getParticipantId() {
        return participantId;
    }

    @Override
    public Protocol.EntryBuilder writeToProtocol(Protocol.EntryBuilder builder) {
        // The id line comes after the body, and it is null if process has not run or found no
        // header.
        return super.writeToProtocol(builder).addLine("participantId", getParticipantId());
    }

    @Override
    protected String getHeadersToLog() {
        return StringTable.get(1901);
    }
}
