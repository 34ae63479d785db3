/*
 * Runs one advisor-data request off the UI thread and reports the outcome to a Handler.
 * doInBackground takes the first ServletRequest and wraps its signed JSON bytes in a
 * BeraterRequest for the configured URL. It sends the request with a certificate-fingerprint voter
 * for that host and logs each received body, status code or error message to the protocol builder.
 * A received body is parsed with BeraterResponseParser. The method stores a
 * BeraterRequestResultState, the raw body and the status code in fields, and onPostExecute later
 * reads them to build the Handler message, so the two methods share state and run in that order.
 */
package com.jaldavik.mobile.android.berater;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.communication.BeraterRequest;
import com.jaldavik.mobile.android.base.communication.BeraterResponse;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.http.HttpException;
import com.jaldavik.mobile.android.commons.http.HttpObjectRequester;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import app.strings.StringTable;

public class BeraterRequestAsyncTask extends
        MultithreadedAsyncTask<ServletRequest, String, Berater> {

    private static final String TAG = LogUtils
            .getLogTag(BeraterRequestAsyncTask.class);

    public static final String KEY_BERATER_RESULT = "BERATER_RESULT";
    public static final String KEY_BERATER_RAWRESPONSE = "BERATER_RAWRESPONSE";
    public static final String KEY_BERATER_HTTPRETURNCODE = "BERATER_HTTPRETURNCODE";

    /**
     * Receives the finish message; when it is null, onPostExecute sends nothing.
     */
    private Handler finishedHandler;
    private String urlAsString;
    private String responseString;
    private int httpReturnCode;
    /**
     * Set on every path through doInBackground that returns normally; message.what carries its
     * ordinal, so reordering the constants changes the codes receivers see.
     */
    private BeraterRequestResultState resultState;

    private Protocol.Builder protocolBuilder;

    public BeraterRequestAsyncTask(Handler notifyFinished, String urlAsString,
            Protocol.Builder protocolBuilder) {
        super();
        this.urlAsString = urlAsString;
        this.finishedHandler = notifyFinished;
        this.protocolBuilder = protocolBuilder;
    }

    /**
     * The ordinals become msg.what: OKAY is 0, HTTPERROR is 1 and JSONERROR is 2.
     */
    public enum BeraterRequestResultState {
        OKAY, HTTPERROR, JSONERROR
    }

    /**
     * Only the first argument is used. Returns the parsed Berater on success and null otherwise; a
     * non-processible response returns early with HTTPERROR and keeps its status code for the
     * message.
     */
    @Override
    protected Berater doInBackground(ServletRequest... servletRequest)
            throws FingerprintSSLHandshakeException {

        Berater result = null;
        URL url = null;
        try {
            BeraterRequest request = new BeraterRequest(urlAsString,
                    servletRequest[0].buildBeraterRequest());
            BeraterResponse response = new BeraterResponse();

            // create the url
            URL oURL = new URL(request.getUrl());
            // url is declared outside the try so the handshake handler can name the URL in the
            // exception it rethrows.
            url = oURL;
            // make the call
            HttpObjectRequester.doRequest(request, response,
                    SSLFingerprintManager.getInstance().getVoterForHost(oURL));

            // Both branches record the status code, but only a processible response has its body
            // read as UTF-8.
            if (response.isProcessible()) {
                httpReturnCode = response.getHttpResponseCode();
                responseString = response.getDataAsUtf8String();
            } else {

                resultState = BeraterRequestResultState.HTTPERROR;
                httpReturnCode = response.getHttpResponseCode();
                protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE,
                        String.valueOf(httpReturnCode)).create();
                return null;
            }

            // The whole body is logged before parsing, so the protocol still holds it when parsing
            // then fails with JSONERROR.
            protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, responseString)
                    .create();

            BeraterResponseParser parser = new BeraterResponseParser();
            result = parser.parseBeraterResponse(responseString);

            // Reached only when parsing returns without exception; if the body string was null,
            // the parser returns null and this still marks OKAY with a null result.
            resultState = BeraterRequestResultState.OKAY;
        } catch (JSONException e) {
            resultState = BeraterRequestResultState.JSONERROR;
            protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, e.getMessage())
                    .create();
        } catch (MalformedURLException | HttpException e) {
            resultState = BeraterRequestResultState.HTTPERROR;
            protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, e.getMessage())
                    .create();
        } catch (SSLHandshakeException el) {
            resultState = BeraterRequestResultState.HTTPERROR;
            protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, el.getMessage())
                    .create();
            throw new FingerprintSSLHandshakeException(url.toString(),
                    el.getMessage());
        } catch (Exception e) {
            resultState = BeraterRequestResultState.HTTPERROR;
            protocolBuilder.addEntry(Protocol.Entry.TYPE.RECEIVE, e.getMessage())
                    .create();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Berater result) {
        super.onPostExecute(result);
        if (finishedHandler != null) {
            if (resultState == BeraterRequestResultState.OKAY) {
                Message msg = finishedHandler.obtainMessage();

                Bundle bundle = new Bundle();
                bundle.putSerializable(StringTable.get(4220), result);
                bundle.putString(KEY_BERATER_RAWRESPONSE, responseString);
                msg.setData(bundle);

                msg.what = resultState.ordinal();
                finishedHandler.sendMessage(msg);

            } else if (resultState == BeraterRequestResultState.JSONERROR) {
                Message msg = finishedHandler.obtainMessage();

                msg.what = resultState.ordinal();
                finishedHandler.sendMessage(msg);

            } else if (resultState == BeraterRequestResultState.HTTPERROR) {
                Message msg = finishedHandler.obtainMessage();

                Bundle bundle = new Bundle();
                // When an exception struck before any response code was read, this is still the
                // int default 0.
                bundle.putInt(KEY_BERATER_HTTPRETURNCODE, httpReturnCode);
                msg.setData(bundle);

                msg.what = resultState.ordinal();
                finishedHandler.sendMessage(msg);
            }
        }
    }

}
