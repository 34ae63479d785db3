/*
 * Builds a silent-login request body by filling a LegIdParameter with the blz, legitimation id,
 * url and pin and passing it to ServletRequest.buildSilentLoginRequest. The method sends nothing
 * itself; it returns the signed JSON string for the caller to send.
 */
package com.jaldavik.mobile.android.berater;

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

public class SilentLoginDataHelper {

    private static final String TAG = "SilentLoginDataHelper";
    private static DefaultKeyValueDbAdapter keyValueDbAdapter = DefaultKeyValueDbAdapter
            .getInstance();

    public SilentLoginDataHelper() {
    }

    public String sendSilentLoginDataRequest(String blz, String legId,
            String url, char[] pin) throws SFSQLiteException {
        LegIdParameter parameter = new LegIdParameter();
        parameter.setBlz(blz);
        parameter.setLegId(legId);
        parameter.setPin(pin);
        parameter.setUrl(url);
        // create SilentLogin request
        ServletRequest oRequest = new ServletRequest(parameter);

        return oRequest.buildSilentLoginRequest();
    }

}
