/*
 * Builds the JSON bodies and URLs for the content server. The server URL and protocol version are
 * read from SfmContentConnector once in the constructor, and the caller supplies the product id
 * and version. The initial request sends empty placeholders for agency, phone, contact options and
 * navigation. The delta request sends only the hashes that are non-null. Every body gets a
 * "device" string from getAssetSpec, and the "nav" field depends on the protocol version being in
 * NAV_SUPPORTED_PROTOCOLS. A JSONException is caught and ignored, so callers receive whatever
 * fields were put before the failure.
 */
package com.jaldavik.mobile.android.sfpcontent.request;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.sfpcontent.connector.SfmContentConnector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class RequestBuilder {

    private static final String TAG = LogUtils.getLogTag(RequestBuilder.class);

    private final String serverUrl;
    private final String productVersion;
    private final String productId;
    private final String protocolVersion;

    /**
     * Filled once in the static block below. contains matches exact strings, so a version
     * differing only in case or format does not count.
     */
    private static final List<String> NAV_SUPPORTED_PROTOCOLS = new ArrayList<>();
    private static final String MDPI = "MDPI";
    private static final String HDPI = "HDPI";
    private static final String XHDPI = "XHDPI";
    private static final String XXHDPI = "XXHDPI";
    private static final String PHONE = "PHONE";
    private static final String TABLET = "TABLET";

    static {
        NAV_SUPPORTED_PROTOCOLS.add(StringTable.get(15735));
        NAV_SUPPORTED_PROTOCOLS.add("v2014.01");
        NAV_SUPPORTED_PROTOCOLS.add("v2014.02");
        NAV_SUPPORTED_PROTOCOLS.add("v2015.01");
        NAV_SUPPORTED_PROTOCOLS.add("v2016.01");
        NAV_SUPPORTED_PROTOCOLS.add("v2016.02");
        NAV_SUPPORTED_PROTOCOLS.add("v2018.01");
        NAV_SUPPORTED_PROTOCOLS.add("v2018.02");
        NAV_SUPPORTED_PROTOCOLS.add("v2018.03");
        NAV_SUPPORTED_PROTOCOLS.add("v2019.02");
        NAV_SUPPORTED_PROTOCOLS.add("v2019.03");
        NAV_SUPPORTED_PROTOCOLS.add("v2020.03");
        NAV_SUPPORTED_PROTOCOLS.add("v2020.04");
        NAV_SUPPORTED_PROTOCOLS.add("v2022.01");
        NAV_SUPPORTED_PROTOCOLS.add("v2022.02");
        NAV_SUPPORTED_PROTOCOLS.add("v2022.03");
        NAV_SUPPORTED_PROTOCOLS.add("v2023.02");
        NAV_SUPPORTED_PROTOCOLS.add("v2023.03");
    }

    public RequestBuilder(String productId, String productVersion) {
        // Both values are read once, so later changes on the connector do not reach an existing
        // builder.
        serverUrl = SfmContentConnector.getServerUrl();
        protocolVersion = SfmContentConnector.getProtocolVersion();
        this.productId = productId;
        this.productVersion = productVersion;
    }

    public JSONObject buildInitialContentRequest(final Map<String, Object> additionalParameters,
                                                 final String blz, final String platformId) {

        final JSONObject request = new JSONObject();
        try {

            addDeviceToJsonObject(request);
            request.put("agency", "");
            request.put("phone", "");
            request.put("contactOptions", "");
            request.put("blz", blz);
            request.put("platformId", platformId);
            request.put("build", productVersion);
            request.put("productId", productId);

            // additionalParameters may be null. The raw "bankCodes" value is put as-is under the
            // same key.
            if (additionalParameters != null
                    && additionalParameters.get("bankCodes") != null) {
                final JSONArray bankCodes = new JSONArray();
                bankCodes.put(additionalParameters.get("bankCodes"));
                request.put("bankCodes", additionalParameters.get("bankCodes"));
            }

            // Example: if protocolVersion is "v2018.01", the list contains it and "nav" is sent as
            // an empty string; an unlisted version sends no "nav" key.
            if (NAV_SUPPORTED_PROTOCOLS.contains(protocolVersion)) {
                request.put("nav", "");
            }

        } catch (JSONException e) {
        }

        return request;
    }

    /**
     * hashes is dereferenced without a check, so it must not be null; additionalParameters may be.
     */
    public JSONObject buildDeltaContentRequest(final Hashes hashes, final Map<String, Object> additionalParameters,
                                               final String blz, final String platformId) {
        final JSONObject request = new JSONObject();
        try {

            addDeviceToJsonObject(request);
            request.put("blz", blz);
            request.put("platformId", platformId);
            request.put("build", productVersion);
            request.put("productId", productId);

            if (hashes.getAgencyHash() != null) {
                request.put("agency", hashes.getAgencyHash());
            }

            if (hashes.getPhoneHash() != null) {
                request.put("phone", hashes.getPhoneHash());
            }

            if (hashes.getPageHashes() != null) {
                request.put("page", new JSONObject(hashes.getPageHashes()));
            }

            if (additionalParameters != null
                    && additionalParameters.get("bankCodes") != null) {
                final JSONArray bankCodes = new JSONArray();
                bankCodes.put(additionalParameters.get("bankCodes"));
                request.put("bankCodes", additionalParameters.get("bankCodes"));
            }

            // Both conditions must hold: the protocol is supported and a navigation hash is
            // stored.
            if (NAV_SUPPORTED_PROTOCOLS.contains(protocolVersion)
                    && hashes.getSfpNavigationHash() != null) {
                request.put("nav", hashes.getSfpNavigationHash());
            }

            if (hashes.getBankCodesSettingsHash() != null
                    && hashes.getBankCodesSettingsHash() != null) {
                request.put("bankCodesSettings", hashes.getBankCodesSettingsHash());
            }

            if (hashes.getMobileContactHash() != null) {
                request.put("contactOptions", hashes.getMobileContactHash());
            }

            if (hashes.getSfmNavigationHash() != null) {
                request.put("customNav", hashes.getSfmNavigationHash());
            }

        } catch (JSONException e) {
        }

        return request;
    }

    /**
     * A null hash yields an empty JSON object.
     */
    public JSONObject buildAssetRequestRequest(final String hash) {
        final JSONObject request = new JSONObject();
        if (hash != null) {
            try {
                request.put("hash", hash);
            } catch (JSONException e) {
            }
        }
        return request;
    }

    /**
     * With server URL S and protocol P, this gives S/P/sapp.
     */
    public String buildInitialContentUrl() {
        return serverUrl + "/" + protocolVersion + "/sapp";
    }

    /**
     * Gives S/P/productId/productVersion/assetHash, so the asset URL changes with the product
     * version.
     */
    public String buildAssetUrl(final String assetHash) {
        return serverUrl + "/" + protocolVersion + "/"
                + productId + "/" + productVersion + "/"
                + assetHash;
    }

    public String buildFeedbackUrl() {
        return serverUrl + "/secure/" + protocolVersion + "/support";
    }

    /**
     * The device segment is "9" when AppUtils.isTablet() is true and "3" otherwise, followed by
     * the product version and the country.
     */
    public String buildGiroExpressUrl(final String country) {
        return serverUrl + "/" + protocolVersion + "/giroxpress/" +
                productId + "/" + (AppUtils.isTablet() ? "9" : "3") + "/" +
                productVersion + "/" + country;
    }

    private void addDeviceToJsonObject(final JSONObject json) throws JSONException {
        // SFApplication.getContext() may return null; getAssetSpec then falls back to a fixed
        // phone value.
        String assetSpec = getAssetSpec(SFApplication.getContext());
        json.put("device", assetSpec);
    }

    /**
     * A null context gives "ANDROID_PHONE_HDPI". Low and medium density map to MDPI, high maps to
     * HDPI, and any other densityDpi maps to XHDPI. Example: 480 matches no case, so the result is
     * "ANDROID_PHONE_XHDPI". The device part is always PHONE.
     */
    public static String getAssetSpec(Context context) {
        if (context == null) {
            return "ANDROID_PHONE_HDPI";
        }
        // get density
        String densityPart;
        int density = context.getResources().getDisplayMetrics().densityDpi;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                densityPart = MDPI;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                densityPart = MDPI;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                densityPart = HDPI;
                break;
            default:
                densityPart = XHDPI;

        }
        return "ANDROID_" + PHONE + "_" + densityPart;
    }
}
