/*
 * Downloads one URL in the background into a content URI, sending the WebView cookies stored for
 * that URL. The result and the target URI reach the Callbacks on the main thread through the
 * AsyncTask hooks. fileUri is the only state carried from doInBackground to onPostExecute.
 */
package com.jaldavik.smob.android.webviews.downloads;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.CookieManager;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.webviews.webviewfragments.SilentLoginWebViewFragment;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.strings.StringTable;

public class PostfachDownloadPdfOrZip extends AsyncTask<SilentLoginWebViewFragment.DownloadContainer, Integer, Boolean> {

    private static final String TAG = LogUtils.getLogTag(PostfachDownloadPdfOrZip.class);
    public static final int BYTE_ARRAY_LENGTH = 1024;
    public static final String ZIP = "ZIP";
    public static final String PDF = "PDF";
    public static final int LENGTH = 10;
    private Callbacks callbacks;
    private Uri fileUri;

    public interface Callbacks {
        void onPreExecute();

        void onPostExecute(Boolean response, Uri fileUri);
    }

    {
        // The instance initializer installs no-op callbacks before the constructor body runs, so
        // passing null still leaves callbacks non-null.
        callbacks = new Callbacks() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(Boolean response, Uri fileUri) {

            }
        };
    }

    public PostfachDownloadPdfOrZip(Callbacks callbacks) {
        if (callbacks != null) {
            this.callbacks = callbacks;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callbacks.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(SilentLoginWebViewFragment.DownloadContainer... containers) {
        HttpURLConnection httpURLConnection = null;
        try {
            Context applicationContext = SFApplication.getContext();
            // Only the first container is used; any others are ignored.
            SilentLoginWebViewFragment.DownloadContainer container = containers[0];

            // A malformed url throws MalformedURLException here, which is an IOException, so it
            // ends in the false result.
            String cookies = CookieManager.getInstance().getCookie(new URL(container.url).toString());
            URL url = new URL(container.url);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // The cookie string is sent under the header named by the string table.
            httpURLConnection.setRequestProperty(StringTable.get(17290), cookies);
            httpURLConnection.connect();

            try (InputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream())) {
                try (OutputStream outputStream = applicationContext.getContentResolver().openOutputStream(container.uri)) {

                    // fileUri is set only once the output stream is open, so a failure before this
                    // point leaves it null in onPostExecute.
                    fileUri = container.uri;

                    byte[] byteArray = new byte[BYTE_ARRAY_LENGTH];
                    int bytesWritten;
                    // Copies in 1024-byte chunks until read returns -1; a 2500-byte body takes
                    // writes of 1024, 1024 and 452 bytes.
                    while (-1 != (bytesWritten = inputStream.read(byteArray))) {
                        outputStream.write(byteArray, 0, bytesWritten);
                    }
                    httpURLConnection.disconnect();
                    outputStream.flush();
                }
            }
            // The result is true only after the whole body has been copied; any IOException is
            // logged and gives false.
            return true;
        } catch (IOException ioException) {
            LogUtils.LOGE(TAG, "Download failed", ioException);
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean response) {
        super.onPostExecute(response);
        callbacks.onPostExecute(response, fileUri);
    }

}
