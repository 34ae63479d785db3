/*
 * Shows the data privacy page in a WebView next to a consent checkbox, then hands the checkbox
 * state back to the caller. The caller's intent sets the box's starting state through the
 * RESULT_EXTRA_ACCEPT extra. Pressing back returns the current state under the same key with
 * RESULT_OK. The inner web client turns the indeterminate progress indicator on when a page starts
 * loading and off when it finishes.
 */
package com.jaldavik.mobile.android.sfpcontent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import com.jaldavik.mobile.android.base.app.BaseActivity;

import unnamed.Log2;
import com.jaldavik.smob.android.R;

/**
 * Die Klasse ContactDataPrivacyActivity stellt einen WebView mit
 * den Datenschutzbestimmungen in einer Activity dar.
 */
public class ContactDataPrivacyActivity extends BaseActivity {

    public static final String LOG_TAG = Log2.makeTag(ContactDataPrivacyActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.contact_send_message_dataprivacy_title);
        setContentView(R.layout.contact_dataprivacy);

        // If the intent has no RESULT_EXTRA_ACCEPT extra, the box starts unchecked.
        Intent intent = getIntent();
        if(intent != null) {
          CheckBox cb = (CheckBox) findViewById(R.id.cb_accept_dataprivacy);
          boolean cbSelected = intent.getBooleanExtra(
              "RESULT_EXTRA_ACCEPT", false);
          cb.setChecked(cbSelected);
        }

        // Progress shows from the start of loading; the web client's onPageFinished turns it off
        // again.
        setProgressBarIndeterminate(true);
        setProgressBarIndeterminateVisibility(true);

        final WebView webView = (WebView) findViewById(R.id.dataprivacy_webview);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebViewClient(new PrivacyWebViewClient(this));

        Display display = getWindowManager().getDefaultDisplay();
        final int width = display.getWidth();
        final int height = display.getHeight();
        // Larger screens get a farther default zoom. For example, 480x800 selects FAR, 320x480
        // MEDIUM and 240x320 CLOSE. A 480x600 display fails the first test on height and gets
        // MEDIUM.
        if (width > 400 && height > 700) {
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (width > 300 && height > 400) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }

        webView.loadUrl(getString(R.string.data_privacy_url));
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
    	// Back always finishes with RESULT_OK, so the caller gets the checkbox state whether or
    	// not the user changed it.
    	Intent intent = new Intent();
    	CheckBox cb = (CheckBox) findViewById(R.id.cb_accept_dataprivacy);

    	intent.putExtra("RESULT_EXTRA_ACCEPT", cb.isChecked());
    	setResult(RESULT_OK, intent);
    	finish();
    }


    /**
     * Der Klasse PrivacyWebViewClient setzt die ProgressBar, wenn die Seite in der
     * webView gestartet wurde oder beendet wurde.
     */
    final class PrivacyWebViewClient extends WebViewClient {

        Activity activity;

        public PrivacyWebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Calls the enclosing activity's progress methods, undoing what onPageStarted switched
            // on.
            setProgressBarIndeterminate(false);
            setProgressBarIndeterminateVisibility(false);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            setProgressBarIndeterminate(true);
            setProgressBarIndeterminateVisibility(true);
        }
    }
}
