/*
 * Builds the encrypted POST that asks the fingerprint server for the fingerprints of the given
 * hosts. The constructor puts the caller's AES key and IV into a header, encrypted with
 * CryptoManager.sfEncrypt and Base64-encoded. The body is a JSON object with the hash and the host
 * names, encrypted with doAES under that same key and IV. SSLFingerprintResponse uses the same
 * pair to decrypt the reply.
 */
package com.jaldavik.mobile.android.base.sslfingerprint;

import android.util.Base64;

import com.google.common.primitives.Bytes;
import com.jaldavik.mobile.android.base.CryptoManager;
import com.jaldavik.mobile.android.base.CryptoManagerException;
import com.jaldavik.mobile.android.commons.http.HttpBaseRequest;
import com.jaldavik.mobile.android.commons.http.HttpException;
import com.jaldavik.mobile.android.commons.http.HttpJsonRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class SSLFingerprintRequest extends HttpJsonRequest {

    /**
     * Echoes the hash of the stored container, or 0 on a first request.
     */
    private final long hash;
    private List<URL> urls;
    private byte[] key;
    private byte[] iv;
    private SSLFingerprintUrlHelper sslFingerprintUrlHelper;

    public SSLFingerprintRequest( List<URL> urls, long hash, SSLFingerprintUrlHelper sslFingerprintUrlHelper, byte[] key, byte[] iv ) {
        this.urls = urls;
        this.hash = hash;
        this.sslFingerprintUrlHelper = sslFingerprintUrlHelper;
        this.key = key;
        this.iv = iv;
        setEncryptionHeader();
    }

    /**
     * The header is set only when both key and iv are present and encryption succeeds. The
     * plaintext is key followed by iv, so 16-byte values give 32 bytes. Flag 10 is Base64.URL_SAFE
     * | NO_WRAP, giving one line without + or /.
     */
    private void setEncryptionHeader() {
        if ( key != null && iv != null ) {
            try {
                byte[] concatByteArr = Bytes.concat( key, iv );
                byte[] encrypt64 = CryptoManager.sfEncrypt( true, concatByteArr );
                getHeader().put( StringTable.get( 15192 ), Base64.encodeToString( encrypt64, 10 ) );
            } catch ( CryptoManagerException e ) {
            }
        }
    }

    @Override
    public String getUrl() throws HttpException {
        return sslFingerprintUrlHelper.getServerUrl();
    }

    @Override
    public String getMethod() {
        return HttpBaseRequest.METHOD.POST.name();
    }

    /**
     * Only hosts are sent, not paths or schemes. For example, hash 0 and a URL with host h1 give
     * {"hash":0,"urls":["h1"]} before encryption. Every checked failure is rethrown as
     * HttpException.
     */
    @Override
    public void writeUtf8To( OutputStream os ) throws HttpException {
        try {
            JSONObject object = new JSONObject();
            object.put( "hash", hash );

            JSONArray urlArray = new JSONArray();
            for ( URL url : urls ) {
                urlArray.put( url.getHost() );
            }
            object.put( "urls", urlArray );

            byte[] jsonString = object.toString().getBytes( "UTF-8" );
            byte[] encryptedJSONString = CryptoManager.doAES( true, jsonString, key, iv );
            os.write( encryptedJSONString );
        } catch ( JSONException e ) {
            throw new HttpException( e );
        } catch ( UnsupportedEncodingException e ) {
            throw new HttpException( e );
        } catch ( IOException e ) {
            throw new HttpException( e );
        } catch( CryptoManagerException e ) {
            throw new HttpException( e );
        }
    }
}
