/*
 * Builds the registration requests, whose URL, verb and body depend on the registration type.
 * REGISTER_CLIENT POSTs the registration with its id to a session path, and CHANGE_PHONE_HASH PUTs
 * the phone hash and sms code under the registration's own id. Both URLs carry the session id and
 * an invalidate parameter driven by the force flag. For logging, the body is replaced by the
 * session id and sms code lines.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.model.Registration;

import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;

import app.strings.StringTable;

public class RegistrationRequest extends BaseRequest {

    // Request fields
    private final String sessionId;
    private final Registration registration;
    private final RegistrationType type;
    /**
     * Defaults to false and must be set before getUrl runs to change the invalidate parameter.
     */
    private boolean force;

    public RegistrationRequest(VersionHeader versionHeader,
                               String sessionId,
                               Registration registration,
                               String apiKey,
                               RegistrationType type) {
        super(versionHeader);
        this.sessionId = sessionId;
        this.registration = registration;
        this.type = type;
        addHeader(StringTable.get(15246), apiKey);
        addHeader(CONTENT_TYPE, CONTENT_TYPE_JSON);
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.getUrl());

        // Both cases end in "?invalidate=" followed by the force flag; the default branch is
        // reached only by a constant the switch does not list.
        switch (type) {
            case REGISTER_CLIENT:
                // For session "s1" without force this yields base +
                // "/participant/registration/s1?invalidate=false".
                builder.append("/")
                       .append("participant")
                       .append("/")
                       .append("registration")
                       .append("/")
                       .append(this.sessionId)
                       .append("?invalidate=" + (this.force ? "true" : "false"));
                break;
            case CHANGE_PHONE_HASH:
                // For registration id "7" and session "s1" this yields base +
                // "/participant/7/changephonehash/s1?invalidate=false".
                builder.append("/").append("participant")
                       .append("/").append(registration.getId())
                       .append("/").append("changephonehash")
                       .append("/").append(this.sessionId)
                       .append("?invalidate=" + (this.force ? "true" : "false"));
                break;
            default:
                throw new IllegalArgumentException("Wrong type");
        }

        return builder.toString();
    }

    @Override
    public void writeUtf8To(OutputStream out) throws IOException {
        JSONObject json;
        switch (type) {
            case REGISTER_CLIENT:
                // Registering sends the registration including its id.
                json = registration.asJsonWithId();
                break;
            case CHANGE_PHONE_HASH:
                // A phone hash change sends only the JSON produced by asJsonPhoneHashSmsCode.
                json = registration.asJsonPhoneHashSmsCode();
                break;
            default:
                throw new IllegalArgumentException("Wrong type");
        }
        out.write(json.toString().getBytes("UTF-8"));
    }

    @Override
    public String getMethod() {
        // Registration creates an entry, so it uses POST; a phone hash change updates the existing
        // participant, so it uses PUT.
        switch (type) {
            case REGISTER_CLIENT:
                return METHOD.POST.name();
            case CHANGE_PHONE_HASH:
                return METHOD.PUT.name();
            default:
                throw new IllegalArgumentException("Wrong type");
        }
    }

    /**
     * Type of the registration request. This defines the type transmitted HTTP
     * request.
     */
    public enum RegistrationType {

        REGISTER_CLIENT,
        CHANGE_PHONE_HASH,
    }

    @Override
    public Protocol.EntryBuilder writeToProtocol(Protocol.EntryBuilder builder) {
        // The base method adds the summary and then calls writeRequestBodyToProtocol, which is
        // empty here, so the session id and sms code lines directly follow the summary.
        return super.writeToProtocol(builder).addLine("sessionId", sessionId)
                    .addLine("smsCode", registration.getSmsCode());
    }

    /**
     * Because the base writeToProtocol calls this hook, emptying it keeps the JSON body out of the
     * log while writeUtf8To still produces it.
     */
    @Override
    protected void writeRequestBodyToProtocol(Protocol.EntryBuilder builder) {
        // ignore body for registration
    }

}
