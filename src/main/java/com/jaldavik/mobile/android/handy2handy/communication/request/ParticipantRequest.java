/*
 * Builds participant requests whose URL, verb and body are all chosen by the transaction type.
 * UPDATE_PARTICIPANT sends the participant as JSON with PUT, UPDATE_PARTICIPANT_PUSH_DATA sends
 * its notification target with PUT to a sub-path, and DELETE_PARTICIPANT sends an empty DELETE.
 * The force flag only changes the invalidate query parameter of the update and delete URLs, so it
 * must be set before the URL is built.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.model.Participant;
import com.jaldavik.mobile.android.handy2handy.model.Registration;

import java.io.IOException;
import java.io.OutputStream;

import app.strings.StringTable;

public class ParticipantRequest extends BaseRequest {

    // Request fields
    private final Participant participant;
    /**
     * Drives the switches in getUrl, writeUtf8To and getMethod; all three constants are handled in
     * each of them.
     */
    private final TransactionType transactionType;
    /**
     * Defaults to false; it has no effect on UPDATE_PARTICIPANT_PUSH_DATA URLs.
     */
    private boolean force;

    public ParticipantRequest(VersionHeader versionHeader,
                              Participant participant,
                              TransactionType transactionType,
                              String apiKey) {
        super(versionHeader);
        this.participant = participant;
        this.transactionType = transactionType;
        addHeader(StringTable.get(10075), apiKey);
        addHeader(CONTENT_TYPE, CONTENT_TYPE_JSON);
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.getUrl());

        // The default branch is reached only by a constant the switch does not list.
        switch (transactionType) {
            case UPDATE_PARTICIPANT_PUSH_DATA:
                // For id "7" this yields base + "/participant/7/notificationTarget", with no query
                // string.
                builder.append("/participant").append("/")
                       .append(participant.getId())
                       .append("/notificationTarget");
                break;
            case UPDATE_PARTICIPANT:
            case DELETE_PARTICIPANT:
                // For id "7" without force this yields base + "/participant/7?invalidate=false";
                // with setForce(true) it ends in "?invalidate=true".
                builder.append("/participant").append("/")
                       .append(participant.getId())
                       .append("?invalidate="
                               + (this.force ? "true" : "false"));
                break;
            default:
                throw new IllegalArgumentException("Wrong type");
        }

        return builder.toString();
    }

    @Override
    public void writeUtf8To(OutputStream out) throws IOException {
        String body;
        switch (transactionType) {
            // A Registration passed in is changed in place before serialization, so the caller's
            // object has no sms code once the body has been written, including when it is written
            // only for logging.
            case UPDATE_PARTICIPANT:
                // set smsCode to null if registration
                if (participant instanceof Registration) {
                    ((Registration) participant).setSmsCode(null);
                }
                // Passes false to asJson; what that flag selects is decided by the participant
                // model.
                body = participant.asJson(false).toString();
                break;
            case UPDATE_PARTICIPANT_PUSH_DATA:
                // Only the notification target is sent, not the participant itself.
                body = participant.getNotificationTarget().asJson().toString();
                break;
            case DELETE_PARTICIPANT:
                // An empty string writes zero bytes, so the DELETE carries no body.
                body = "";
                break;
            default:
                throw new IllegalArgumentException("Wrong type");
        }
        out.write(body.getBytes("UTF-8"));
    }

    @Override
    public String getMethod() {
        // Both update types use PUT and differ only in URL and body.
        switch (transactionType) {
            case UPDATE_PARTICIPANT:
            case UPDATE_PARTICIPANT_PUSH_DATA:
                return METHOD.PUT.name();
            case DELETE_PARTICIPANT:
                return METHOD.DELETE.name();
            default:
                throw new IllegalArgumentException("Wrong type");
        }
    }

    /**
     * Selects one of the three participant operations for a request instance.
     */
    public enum TransactionType {

        UPDATE_PARTICIPANT, UPDATE_PARTICIPANT_PUSH_DATA, DELETE_PARTICIPANT;

    }
}
