/*
 * Reads a server reply stream into the Response object that matches the request that produced it.
 * parseResponse reads the whole stream into a string and chooses a parser by the request's runtime
 * type. It then records the raw text in the optional protocol and links the result back to its
 * request. Both parsers build a fresh response and share extractResponseCode, which fills the
 * response code and, for authorized responses, the login return codes.
 */
package com.jaldavik.smob.android.alarm;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.base.lib.StreamConvert;
import com.jaldavik.smob.android.alarm.request.ChangeDeviceTokenRequest;
import com.jaldavik.smob.android.alarm.request.GetInstituteInformationRequest;
import com.jaldavik.smob.android.alarm.request.Request;
import com.jaldavik.smob.android.alarm.response.AuthorizedResponse;
import com.jaldavik.smob.android.alarm.response.ChangeDeviceTokenResponse;
import com.jaldavik.smob.android.alarm.response.GetInstituteInformationResponse;
import com.jaldavik.smob.android.alarm.response.Response;
import com.jaldavik.smob.android.alarm.response.ResponseCode;
import com.jaldavik.smob.android.alarm.response.SupportedChannel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.O;

public class ResponseParser {

    private static final String TAG = LogUtils.getLogTag(ResponseParser.class);

    /**
     * @see com.jaldavik.smob.android.alarm.ResponseParser#parseResponse(InputStream inputStream,Request request, Protocol.Builder protocol)
     * @param inputStream
     * @param request
     * @return Response
     * @throws JSONException
     * @throws IOException
     */
    public Response parseResponse(InputStream inputStream, Request request)
        throws JSONException, IOException {
            // Delegates with a null protocol, so no RECEIVE entry is written.
            return parseResponse(inputStream, request, null);
    }

    /**
     * parses a JSON response stream to its corresponding Response object
     * @param inputStream json stream
     * @param request request
     * @param protocol protocol        
     *            
     * @return Response
     * @throws IOException
     * @throws JSONException
     */
    public Response parseResponse(InputStream inputStream, Request request, Protocol.Builder protocol)
            throws JSONException, IOException {

        // The stream is consumed in full before the request type is checked, so an unknown request
        // type still drains the input before throwing.
        String responseAsString = StreamConvert.convertInputStreamToString(inputStream);

        Response response;
        if(request instanceof GetInstituteInformationRequest){
            response = parseGetInstituteInformationResponse(responseAsString);
        }
        else if(request instanceof ChangeDeviceTokenRequest){
            response = parseChangeDeviceTokenResponse(responseAsString);
        }
        else{
            throw new IllegalArgumentException("unknown request type");
        }

        // The raw text is logged only after parsing succeeded. A JSONException from either parser
        // propagates before this point and leaves no RECEIVE entry.
        if (protocol != null) {
            protocol.startEntry(Protocol.Entry.TYPE.RECEIVE).addLine("response", responseAsString).endEntry();
        }

        if (response != null) {
            response.setCorrespondingRequest(request);
        }

        return response;
    }

    /** create modelled intitute information response **/

    private Response parseGetInstituteInformationResponse(String instituteInfoResponseAsString)
            throws JSONException {
        // Throws JSONException if the text is not a JSON object.
        JSONObject jsonBody = new JSONObject(instituteInfoResponseAsString);

        GetInstituteInformationResponse response = new GetInstituteInformationResponse();
        extractResponseCode(jsonBody, response);

        // make sure to only reset the supported channel list if there really is a field to fill in

        if (jsonBody.has("supportedChannels")) {
            // getJSONArray throws JSONException if the field is present but not an array.
            JSONArray supportedChannels = jsonBody.getJSONArray("supportedChannels");
            int length = supportedChannels.length();
            // The reset comes only after the array was read successfully. An empty array therefore
            // leaves no channels apart from a MEDIAL that usageFlag may add below.
            response.resetAllSupportedChannels();
            for (int i = 0; i < length; i++) {
                String temp = supportedChannels.getString(i);
                SupportedChannel channel = SupportedChannel.get(temp);
                // Entries that SupportedChannel.get maps to INVALID are skipped, so unknown
                // channel names do not abort the parse.
                if (channel != SupportedChannel.INVALID) {
                    response.addSupportedChannel(channel);
                }
            }
        }
        // MEDIAL is added on top of the list only when usageFlag equals "J" exactly; any other
        // value, or a missing flag, adds nothing.
        if (jsonBody.has("usageFlag") && "J".equals(jsonBody.getString("usageFlag"))) {
            response.addSupportedChannel(SupportedChannel.MEDIAL);
        }
        return response;
    }

    /** create modeled change device token response **/

    private Response parseChangeDeviceTokenResponse(String changeDeviceTokenResponseAsString)
            throws JSONException {
        JSONObject jsonBody = new JSONObject(changeDeviceTokenResponseAsString);
        ChangeDeviceTokenResponse response = new ChangeDeviceTokenResponse();
        extractResponseCode(jsonBody, response);
        return response;
    }

    /** helpers **/

    private void extractResponseCode(JSONObject jsonBody, Response response) throws JSONException {
        // Null arguments make this a no-op rather than an error.
        if (jsonBody == null) {
            return;
        }
        if (response == null) {
            return;
        }

        // If the key from O.a(13541) is absent, setResponseCode is not called here.
        String responseCodeKey = O.a(13541);
        if (jsonBody.has(responseCodeKey)) {
            // getInt throws JSONException for a non-numeric value, and the exception reaches the
            // caller of parseResponse.
            response.setResponseCode(ResponseCode.find(jsonBody.getInt(responseCodeKey)));
        }
        if (!jsonBody.has("loginReturnCodeList")) {
            return;
        }
        // Login return codes are stored only on AuthorizedResponse instances; for any other
        // response the list is ignored.
        if (!(response instanceof AuthorizedResponse)) {
            return;
        }
        AuthorizedResponse authResponse = (AuthorizedResponse) response;
        JSONArray returnCodeArray;
        try {
            returnCodeArray = jsonBody.getJSONArray("loginReturnCodeList");
        } catch (JSONException e) {
            // A loginReturnCodeList that is not an array is treated as empty, so
            // setLoginReturnCodes is never called.
            returnCodeArray = new JSONArray();
        }
        int length = returnCodeArray.length();
        if (length <= 0) {
            return;
        }
        List<Integer> returnCodes = new ArrayList<Integer>();
        for (int i = 0; i < length; i++) {
            // getInt throws on a non-numeric element, which aborts the parse. The codes are set
            // only once every element has been read.
            returnCodes.add(returnCodeArray.getInt(i));
        }
        authResponse.setLoginReturnCodes(returnCodes);
    }
}
