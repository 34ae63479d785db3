/*
 * Appends query parameters to a java.net.URI by converting it to OkHttp's HttpUrl, which encodes
 * names and values. The single-parameter method wraps its pair in a map and delegates.
 */
package com.jaldavik.mobile.android.base.utils;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

import app.strings.StringTable;

public final class UriUtils {

    private UriUtils() {
    }

    @SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
    public static URI addQueryParameter(final URI url, final String name, final String value) {
        final Map<String, String> queryParameters = new HashMap<>();
        queryParameters.put(name, value);
        return addQueryParameters(url, queryParameters);
    }

    public static URI addQueryParameters(final URI url, final Map<String, String> queryParams) {
        // parse returns null for text that is not an http or https URL, such as a relative or
        // mailto URI, which becomes IllegalArgumentException.
        final HttpUrl urlObj = HttpUrl.parse(url.toString());
        if (urlObj == null) {
            throw new IllegalArgumentException(String.format(StringTable.get(9188), url));
        }
        final HttpUrl.Builder newUrlBuilder = urlObj.newBuilder();
        // HashMap iteration order is unspecified, so the order of several added parameters is not
        // fixed.
        for (final Map.Entry<String, String> queryParam : queryParams.entrySet()) {
            //addQueryParameter appends the value and does not replace it if the key already exists.
            newUrlBuilder.addQueryParameter(queryParam.getKey(), queryParam.getValue());
        }
        return newUrlBuilder.build().uri();
    }
}
