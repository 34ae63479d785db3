/*
 * Performs one synchronous fingerprint request for a single URL and records it in the app's
 * protocol log. Each call creates a random 16-byte AES key and IV, shares them between
 * SSLFingerprintRequest and SSLFingerprintResponse, and sends the request through
 * HttpObjectRequester, checked by the given voter. A 200 reply goes to the callback, whose result
 * is returned; every other outcome returns null. A TLS handshake failure also deletes the stored
 * fingerprints of the requested hosts.
 */
package com.jaldavik.mobile.android.base.sslfingerprint;

import android.text.TextUtils;

import com.jaldavik.mobile.android.base.CryptoManager;
import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.interfaces.ISSLFingerprintService;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.interfaces.SSLFingerprintServiceCallbacks;
import com.jaldavik.mobile.android.commons.http.HttpException;
import com.jaldavik.mobile.android.commons.http.HttpObjectRequester;
import com.jaldavik.mobile.android.commons.ssl.IX509TrustManagerVoter;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import app.strings.StringTable;

public class SSLFingerprintServiceImpl implements ISSLFingerprintService {

    /**
     * Always a one-element list holding the constructor's url.
     */
    private List<URL> urls = null;
    private SSLFingerprintServiceCallbacks sslFingerprintServiceCallbacks;
    private IX509TrustManagerVoter voter;
    private final long hash;

    public SSLFingerprintServiceImpl( SSLFingerprintServiceCallbacks sslFingerprintServiceCallbacks,
                                      URL url, long hash, IX509TrustManagerVoter voter ) {

        this.sslFingerprintServiceCallbacks = sslFingerprintServiceCallbacks;
        this.urls = new ArrayList<>();
        this.urls.add( url );
        this.hash = hash;
        this.voter = voter;
    }

    @Override
    public SSLFingerprintContainer updateFingerprintsSynchron( SSLFingerprintUrlHelper sslFingerprintUrlHelper ) {

        // Logs the send side first: the server URL and the requested URLs joined as [u1,u2].
        final Protocol.Builder builder = SFApplication.getInstance()
            .getProtocolBuilder()
            .setName( SFApplication.getContext().getString( R.string.protocol_name_fingerprint ) )
            .setType( Protocol.Model.TYPE.FINGERPRINT )
            .setSessionType( Protocol.Model.SessionType.GENERAL )
            .startEntry( Protocol.Entry.TYPE.SEND )
            .addLine( "url", sslFingerprintUrlHelper.getServerUrl() )
            .addLine( "urls", String.format( "[%s]", TextUtils.join( ",", urls ) ) )
            .endEntry();

        // Generated per call and given to both request and response, since the body is encrypted
        // and the reply decrypted with the same pair.
        byte[] key = CryptoManager.createRandomBytes( 16 );
        byte[] iv = CryptoManager.createRandomBytes( 16 );

		/* create request */
        final SSLFingerprintRequest request = new SSLFingerprintRequest( urls, hash,
            sslFingerprintUrlHelper, key, iv );
		/* create response */
        final SSLFingerprintResponse response = new SSLFingerprintResponse( key, iv );
        try {
            HttpObjectRequester.doRequest( request, response, voter );
            // The receive side is logged before the status check, so non-200 replies are recorded
            // too.
            protocolResponse( builder, response );

            if ( response.isProcessible() ) {

                return sslFingerprintServiceCallbacks.processFingerprintsResult( response );
            }
        } catch(HttpException e) {
        } catch(SSLHandshakeException e) {
            // After a failed handshake the stored fingerprints of each requested host are deleted,
            // so the next lookup for that host finds none stored.
            protocolResponse( builder, response );

            for ( URL url : urls ) {
                SSLFingerprintManager.getInstance().deleteFingerprint( url.getHost() );
            }
        }

        return null;
    }

    private void protocolResponse( Protocol.Builder builder, SSLFingerprintResponse response ) {
        try {
            final String dataAsUtf8String = maskFingerprints( response.getDataAsUtf8String() );
            builder
                .startEntry( Protocol.Entry.TYPE.RECEIVE )
                .addLine( dataAsUtf8String )
                .endEntry()
                .create();
        } catch ( HttpException e ) {
        }
    }

    /**
     * Each match of a pattern looked up from StringTable is replaced by a quoted "..." followed by
     * the match's first capture group before the reply text is logged.
     */
    private String maskFingerprints( String stringFromResponse ) {
        return stringFromResponse.replaceAll( StringTable.get( 2360 ), "\"...$1\"" );
    }
}
