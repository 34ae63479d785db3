/*
 * Builds the fingerprint server endpoint from string resources and the app version: the base URL
 * followed by /protocolVersion/fingerprint/productId/platformId/appVersion. All resource values
 * are read once in the constructor.
 */
package com.jaldavik.mobile.android.base.sslfingerprint;

import android.content.Context;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;

import app.strings.StringTable;

public class SSLFingerprintUrlHelper {

    public final String serverUrl;
    public final String protocolVersion;
    public final String productId;
    public final String platformId;
    public final String appVersion;

    /**
     * Example: protocol 1, product p, platform a and version v give /1/fingerprint/p/a/v after the
     * base URL.
     */
    private static final String SERVER_URL_PATH = "/%s/fingerprint/%s/%s/%s";

    public SSLFingerprintUrlHelper( Context context ) {

        serverUrl = context.getString( R.string.server_url_sfm );
        protocolVersion = context.getString( R.string.protocol_version_sfm );
        productId = context.getString( R.string.idProduct );
        platformId = context.getString( R.string.idPlatform );
        // Every match of a pattern from StringTable is removed from the version string before it
        // goes into the path.
        appVersion = AppVersionInfo.AppVersionCode.currentVersion().versionString.replaceAll( StringTable.get( 7077 ), "" );
    }

    public String getServerUrl() {
        return serverUrl + String.format(
                SERVER_URL_PATH,
                protocolVersion,
                productId,
                platformId,
                appVersion
        );
    }

}
