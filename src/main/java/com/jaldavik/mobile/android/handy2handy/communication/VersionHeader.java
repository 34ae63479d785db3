/*
 * Builds the version description sent under the KEY header. The constructor collects the API name,
 * OS name, OS build and release, and product id, build and version, each cut to at most 20
 * characters, plus the default locale's language. Jackson serializes the public instance fields to
 * JSON, and toJsonBase64 encodes that JSON as the header value.
 */
package com.jaldavik.mobile.android.handy2handy.communication;

import android.os.Build;
import android.util.Base64;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import app.strings.StringTable;

public class VersionHeader {

    private static final int MAX_FIELD_LENGTH = 20;

    public static final String KEY = "X-SF-Version";

    public static final String TAG = "com.jaldavik.mobile.android.handy2handy.communication.VersionHeader";

    public final String kwittAPI;
    public final String operationsystem;
    public final String osbuild;
    public final String osversion;
    public final String productbuild;
    public final String productid;
    public final String productversion;
    public final String locale;

    public VersionHeader(String kwittAPI, String productid, long productbuild, String productversion) {
        this.kwittAPI = kwittAPI;
        this.operationsystem = StringTable.get(2591);
        // OS and product fields are cut to 20 characters. kwittAPI, the operating system name and
        // locale are stored uncut.
        this.osbuild = getLimitedString(Build.VERSION.INCREMENTAL, MAX_FIELD_LENGTH);
        this.osversion = getLimitedString(Build.VERSION.RELEASE, MAX_FIELD_LENGTH);
        this.productbuild = getLimitedString(String.valueOf(productbuild), MAX_FIELD_LENGTH);
        this.productid = getLimitedString(productid, MAX_FIELD_LENGTH);
        this.productversion = getLimitedString(productversion, MAX_FIELD_LENGTH);
        locale = Locale.getDefault().getLanguage();
    }

    /**
     * Example: a 25-character string returns its first 20 characters, while a 12-character string
     * comes back whole. A null argument throws.
     */
    private String getLimitedString(String str, int maxLength) {
        final int l;
        if(str.length() <= maxLength) {
            l = str.length();
        } else {
            l = maxLength;
        }
        return str.substring(0, l);
    }

    public String toJson() {
        // Jackson ignores static fields, so KEY and TAG do not appear in the JSON.
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            // On a serialization failure an empty string is returned, and toJsonBase64 then
            // encodes that.
            return "";
        }
    }

    public String toJsonBase64() {
        try {
            // NO_WRAP keeps the Base64 output on one line, which a header value needs. Null is
            // returned only if UTF-8 is unsupported.
            return Base64.encodeToString(toJson().getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
