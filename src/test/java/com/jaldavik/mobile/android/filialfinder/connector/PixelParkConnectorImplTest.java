/*
 * Checks, with a stub HTTPClient that records the requested URL, that a search at 52.5, 13.4 puts
 * 13.4 first in the path.
 */
package com.jaldavik.mobile.android.filialfinder.connector;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PixelParkConnectorImplTest {

    @Test
    public void theSearchUrlCarriesLongitudeThenLatitude() throws Exception {
        // A one-element array lets the anonymous client store the URL, since Java lambdas and
        // inner classes capture only effectively final locals.
        final String[] requested = new String[1];
        HTTPClient client = new HTTPClient() {
            @Override
            public byte[] processRequest(String url) {
                requested[0] = url;
                return "<result></result>".getBytes();
            }
        };

        new PixelParkConnectorImpl(client, "K").searchFifiObjects(52.5, 13.4, 5);

        assertTrue(requested[0], requested[0].contains("/objects/13.4/52.5/?key=K"));
    }
}
