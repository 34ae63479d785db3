/*
 * Turns a Request into the JSON string sent to the server. createRequestBody picks a builder by
 * the request's runtime type, and each builder writes the protocol version first and then its own
 * fields. createProtocol then writes a pin-masked copy of the finished body to the optional
 * protocol builder, and the body string is returned. Change-device-token requests also carry login
 * credentials, which putAuthorizationFields checks before writing them. No state is kept between
 * calls.
 */
package com.jaldavik.smob.android.alarm;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.smob.android.alarm.request.AuthorizedRequest;
import com.jaldavik.smob.android.alarm.request.ChangeDeviceTokenRequest;
import com.jaldavik.smob.android.alarm.request.GetInstituteInformationRequest;
import com.jaldavik.smob.android.alarm.request.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.O;

public class RequestCreator {

    /**
     * creates the request body
     * 
     * @param request
     *            the request from which you want to build the body
     * @param protocol
     *            protocol to write the body, may be null
     * 
     * @return the Request body as string
     * @throws JSONException 
     */
    public String createRequestBody(Request request, Protocol.Builder protocol)
            throws JSONException {
        // instanceof also accepts subclasses of these two types; any other Request, and null,
        // falls through to the IllegalArgumentException below.
        if (request instanceof GetInstituteInformationRequest) {
            return createJsonGetInstituteInformation(
                    (GetInstituteInformationRequest) request, protocol);
        } else if (request instanceof ChangeDeviceTokenRequest) {
            return createJsonChangeDeviceTokenRequest(
                    (ChangeDeviceTokenRequest) request, protocol);
        }
        throw new IllegalArgumentException("unknown request type");
    }

    /** JSON methods **/

    private String createJsonGetInstituteInformation(
            GetInstituteInformationRequest request, Protocol.Builder protocol)
            throws JSONException {
        JSONObject result = new JSONObject();
        // The protocol version is written first for both request kinds, and putProtocolVersion
        // calls getVersion() on it, so setProtocolVersion must have been called on the request
        // beforehand.
        putProtocolVersion(request, result);
        result.put("bankcode", ((GetInstituteInformationRequest) request)
                .getBankcode());
        GetInstituteInformationRequest geInstituteInfoRequest = (GetInstituteInformationRequest) request;
        // The bic is sent only when hasBic() accepts it (non-null and exactly 11 characters);
        // otherwise the body carries the bankcode alone.
        if (geInstituteInfoRequest.hasBic()) {
            result.put("bic", geInstituteInfoRequest.getBic());
        }
        // Logging runs after every field is in place, so the protocol entry matches the body that
        // is returned.
        createProtocol(result, protocol);
        return result.toString();
    }

    private String createJsonChangeDeviceTokenRequest(
            ChangeDeviceTokenRequest request, Protocol.Builder protocol)
            throws JSONException {
        JSONObject jsonBody = new JSONObject();
        putProtocolVersion(request, jsonBody);

        // Throws IllegalArgumentException before any credential is written if the login name, pin
        // or bankcode is missing or the pin is too short.
        putAuthorizationFields(request, jsonBody);

        ChangeDeviceTokenRequest deviceTokenRequest = (ChangeDeviceTokenRequest) request;
        jsonBody.put( O.a(17738), deviceTokenRequest.getAppId() );
        jsonBody.put("deviceToken", deviceTokenRequest.getDeviceToken());
        // Wrapped in a JSONArray so the ids go out as a JSON array.
        jsonBody.put("deviceIdList",
                new JSONArray(deviceTokenRequest.getDeviceIdList()));
        createProtocol(jsonBody, protocol);
        return jsonBody.toString();
    }

    /**
     * The checks run in a fixed order: login name, pin, bankcode, then pin length, so the first
     * failing check decides the message. A 4-character pin passes hasPin() but fails the length
     * check.
     */
    private void putAuthorizationFields(AuthorizedRequest request,
            JSONObject json) throws JSONException {
        if (request.hasLoginName() == false) {
            throw new IllegalArgumentException("no loginName provided");
        }
        if (request.hasPin() == false) {
            throw new IllegalArgumentException("no pin provided");
        }
        if (request.hasBankcode() == false) {
            throw new IllegalArgumentException("no bankcode provided");
        }
        if (request.getPin().length < 5) {
            throw new IllegalArgumentException("wrong pin length");
        }
        json.put("bankcode", request.getBankcode());
        // The char[] pin becomes a String only here, inside the JSON body.
        json.put("pin", new String(request.getPin()));
        json.put("loginName", request.getLoginName());
    }

    /**
     * writes a copy of the json with masked pin to the protocol
     */
    private void createProtocol(JSONObject json, Protocol.Builder protocol) {
        try {
            // Copying through a toString round trip means that masking the pin leaves the body
            // that is sent unchanged.
            JSONObject copy = new JSONObject(json.toString());
            if (copy.has("pin")) {
                try {
                    // Any pin value, whatever its length, appears in the log as the same five
                    // asterisks.
                    copy.put("pin", "*****");
                } catch (JSONException e) {
                    // ignore
                }
            }
            // With a null protocol the masked copy is built but nothing is recorded.
            if (protocol != null) {
                protocol.startEntry(Protocol.Entry.TYPE.SEND)
                        .addLine("params", copy.toString()).endEntry();
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    private void putProtocolVersion(Request request, JSONObject jsonBody)
            throws JSONException {
        jsonBody.put("protocolVersion", request.getProtocolVersion()
                .getVersion());
    }

}
