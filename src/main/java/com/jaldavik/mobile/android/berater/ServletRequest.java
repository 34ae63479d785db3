/*
 * Builds signed JSON request bodies for the institute's servlet. The constructor uses the blz to
 * pick a test or live application id and secret key. Each builder writes an envelope with API
 * version, application id, blz, timestamp, service name and a params object filled from the
 * parameter subtype. It then stores what CryptoManager.createHmacSignedJSONString returns for the
 * key and envelope text under a single signature key. The silent-login builder returns a String;
 * the advisor builder returns bytes for BeraterRequest.
 */
package com.jaldavik.mobile.android.berater;

import com.jaldavik.mobile.android.base.CryptoManager;
import com.jaldavik.mobile.android.base.app.FIServletConfig;
import com.jaldavik.mobile.android.base.app.PromonSaromService;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.nbfutilities.utils.AppUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class ServletRequest {

    private static final String JSON_TAG_APPLICATIONID = "applicationId";
    private static final String JSON_TAG_BLZ = "blz";
    private static final String JSON_TAG_SERVICE = "service";
    private static final String JSON_TAG_PARAMETER = "params";
    private static final String JSON_TAG_SIGNATURE = "signature";
    private static final String JSON_TAG_TIMESTAMP = "timestamp";
    private static final String JSON_TAG_APIVERSION = "apiVersion";

    private static final String JSON_TAG_URL = "url";

    private static final String JSON_TAG_LEGID = "legitimationsId";
    private static final String JSON_TAG_PIN = "pin";

    private static final String JSON_TAG_KUNDENREF = "beraterDatenKundenreferenz";
    private static final String JSON_TAG_KUNDENREF_PERSNR = "persNr";
    private static final String JSON_TAG_KUNDENREF_VALIDATION = "validation";

    private static final String SERVICE_BERATER_DATEN_ERMITTELN = "BERATER_DATEN_ERMITTELN";
    private static final String SERVICE_SILENT_LOGIN = "IF_SILENT_LOGIN";

    private static final String API_VERSION = "1.0";

    private String applicationId;
    /**
     * Chosen once in the constructor; every signature this instance makes uses it.
     */
    private String secretKey;
    private RequestParameter parameter;

    /**
     * parameter must be non-null, since its blz is read at once. A test-institute blz selects the
     * test id and key; any other blz selects the live id and servlet key.
     */
    public ServletRequest(RequestParameter parameter) {
        FIServletConfig config = new PromonSaromService().getFiServletConfig();
        if (AppUtils.isTestInstitute(parameter.getBlz())) {
            applicationId = config.getTestApplicationId();
            secretKey = config.getTestKey();
        } else {
            applicationId = config.getApplicationId();
            secretKey = config.getServletKey();
        }
        this.parameter = parameter;
    }

    /**
     * Only a LegIdParameter fills params, with the legitimation id, the pin copied from its char
     * array into a String, and the url; any other subtype sends an empty params object.
     */
    public String buildSilentLoginRequest() {
        JSONObject oRequestJson = new JSONObject();
        try {
            oRequestJson.put(JSON_TAG_APIVERSION, API_VERSION);
            oRequestJson.put(JSON_TAG_APPLICATIONID, applicationId);
            oRequestJson.put(JSON_TAG_BLZ, parameter.getBlz());
            oRequestJson.put(JSON_TAG_TIMESTAMP, createTimeStamp());
            oRequestJson.put(JSON_TAG_SERVICE, SERVICE_SILENT_LOGIN);
            JSONObject oParameterJSON = new JSONObject();
            if (parameter instanceof LegIdParameter) {
                oParameterJSON.put(JSON_TAG_LEGID,
                        ((LegIdParameter) parameter).getLegId());
                oParameterJSON.put(JSON_TAG_PIN, new String(
                        ((LegIdParameter) parameter).getPin()));
                oParameterJSON.put(JSON_TAG_URL,
                        ((LegIdParameter) parameter).getUrl());
            }
            oRequestJson.put(JSON_TAG_PARAMETER, oParameterJSON);
        } catch (JSONException e1) {
        }
        // A JSONException while building is ignored, and the envelope built up to that point is
        // still signed. The returned object has the single key signature.
        JSONObject oSingedRequest = new JSONObject();
        try {
            oSingedRequest.put(JSON_TAG_SIGNATURE, CryptoManager
                    .createHmacSignedJSONString(secretKey,
                            oRequestJson.toString()));
        } catch (JSONException e) {
        }
        return oSingedRequest.toString();
    }

    /**
     * Advisor lookup with service BERATER_DATEN_ERMITTELN. A LegIdParameter sends the legitimation
     * id and pin, with a null pin sent as an empty string. A KundenRefParameter sends persNr and
     * validation nested under beraterDatenKundenreferenz. A plain RequestParameter sends empty
     * params. Here the API-version key comes from the string table.
     */
    public byte[] buildBeraterRequest() {
        JSONObject oRequestJson = new JSONObject();
        try {
            oRequestJson.put(StringTable.get(13309), API_VERSION);
            oRequestJson.put(JSON_TAG_APPLICATIONID, applicationId);
            oRequestJson.put(JSON_TAG_BLZ, parameter.getBlz());
            oRequestJson.put(JSON_TAG_TIMESTAMP, createTimeStamp());
            oRequestJson.put(JSON_TAG_SERVICE, SERVICE_BERATER_DATEN_ERMITTELN);
            JSONObject oParameterJSON = new JSONObject();
            if (parameter instanceof LegIdParameter) {
                String pinAsString = "";
                if (((LegIdParameter) parameter).getPin() != null) {
                    pinAsString = new String(
                            ((LegIdParameter) parameter).getPin());
                }
                oParameterJSON.put(JSON_TAG_LEGID,
                        ((LegIdParameter) parameter).getLegId());
                oParameterJSON.put(JSON_TAG_PIN, pinAsString);
            } else if (parameter instanceof KundenRefParameter) {
                JSONObject oKundenReferenzJSON = new JSONObject();
                oKundenReferenzJSON.put(JSON_TAG_KUNDENREF_PERSNR,
                        ((KundenRefParameter) parameter).getPersNr());
                oKundenReferenzJSON.put(JSON_TAG_KUNDENREF_VALIDATION,
                        ((KundenRefParameter) parameter).getValidation());
                oParameterJSON.put(JSON_TAG_KUNDENREF, oKundenReferenzJSON);
            }
            oRequestJson.put(JSON_TAG_PARAMETER, oParameterJSON);
        } catch (JSONException e1) {
        }
        JSONObject oSingedRequest = new JSONObject();
        try {
            oSingedRequest.put(JSON_TAG_SIGNATURE, CryptoManager
                    .createHmacSignedJSONString(secretKey,
                            oRequestJson.toString()));
        } catch (JSONException e) {
        }
        // getBytes uses the platform default charset, which on Android is UTF-8.
        return oSingedRequest.toString().getBytes();
    }

    /**
     * Formats the current time, with its time zone, through DateUtils; each build therefore
     * carries a fresh timestamp.
     */
    private String createTimeStamp() {
        return DateUtils.formatTimestampIncludingTimezone(Calendar
                .getInstance());
    }

}
