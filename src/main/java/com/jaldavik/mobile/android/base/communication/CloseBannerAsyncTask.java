/*
 * Sends a close-banner request to the single URL passed to execute, checked against the SSL voter
 * for that URL's host, and always returns null.
 */
package com.jaldavik.mobile.android.base.communication;

import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.sfchannel.client.ChannelClient;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.net.URL;

public class CloseBannerAsyncTask extends MultithreadedAsyncTask<String, String, Void> {

    private static final String TAG = LogUtils.getLogTag(CloseBannerAsyncTask.class);

    @Override
    protected Void doInBackground(final String... url) throws FingerprintSSLHandshakeException {
        if (url != null && url.length == 1) {
            try {
                URL _url = new URL(url[0]);
                ChannelClient
                        .sendCloseBannerRequest(_url.toString(), SSLFingerprintManager.getInstance().getVoterForHost(
                                _url));
            } catch (HTTPError e) {
                // Only HTTPError becomes FingerprintSSLHandshakeException, built from the URL the
                // error carries, so the base class can refresh the fingerprint and retry; every
                // other exception, such as a malformed URL, is swallowed.
                throw new FingerprintSSLHandshakeException(e.getUrl(), e.getMessage());
            } catch (Exception e) {
                // ignored
            }
        }
        return null;
    }
}
