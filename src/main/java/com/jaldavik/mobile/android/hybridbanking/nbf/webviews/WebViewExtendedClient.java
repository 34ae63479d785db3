/*
 * WebViewClient for a fragment's WebView that drives loading indicators and decides where each
 * clicked URL goes. A pageLoading flag, set in onPageStarted and cleared in onPageFinished, tells
 * onLoadResource whether to turn the activity's indicator on. keepProgress lets a caller keep the
 * separate ProgressBar visible after a page finishes. shouldOverrideUrlLoading tests URLs in a
 * fixed order: a pattern from StringTable, https, ukv, the whatsapp and zalvenex schemes with an
 * app store fallback, any other scheme intent, and finally an error toast, silent login or loading
 * inside the WebView.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.webviews;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.base.SilentLoginHelper;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.lib.SchemeResolver;
import com.jaldavik.mobile.android.base.utils.WebUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.hybridbanking.nbf.startactivity.QRCodeHelper;
import com.jaldavik.smob.android.webviews.WebViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.strings.StringTable;

public class WebViewExtendedClient extends WebViewClient {

  public static final String TAG = LogUtils.getLogTag(WebViewExtendedClient.class);

  private final Fragment fragment;
  private final FragmentActivity activity;
  private final ProgressBar progressBar;
  private final WebView webView;
  private final String title;
  /**
   * When true, onPageFinished leaves the ProgressBar visible and indeterminate, while the activity
   * indicator is still switched off; false by default.
   */
  private boolean keepProgress;
  /** True between onPageStarted and onPageFinished. */
  private boolean pageLoading;

  public WebViewExtendedClient(Fragment fragment, ProgressBar progressBar, WebView webView, String title) {
    // The activity is read once here and the callbacks use it without a null check, so the
    // fragment must be attached when this client is constructed.
    activity = fragment.getActivity();
    this.fragment = fragment;
    this.progressBar = progressBar;
    this.webView = webView;
    this.title = title;
  }

  public void setKeepProgress(boolean keepProgress) {
    this.keepProgress = keepProgress;
  }

  @SuppressLint("NewApi")
  @SuppressWarnings("deprecation")
  @Override
  public void onPageFinished(WebView view, String url) {
    pageLoading = false;
    activity.setProgressBarIndeterminate(false);
    activity.setProgressBarIndeterminateVisibility(false);
    // The ProgressBar is optional; only the activity's window indicator is switched off when it is
    // null.
    if (progressBar != null && !keepProgress) {
      progressBar.setIndeterminate(false);
      progressBar.setVisibility(View.GONE);
    }
  }

  @SuppressLint("NewApi")
  @SuppressWarnings("deprecation")
  @Override
  public void onPageStarted(WebView view,
                            String url,
                            Bitmap favicon) {
    pageLoading = true;
    activity.setProgressBarIndeterminate(true);
    activity.setProgressBarIndeterminateVisibility(true);
    // The ProgressBar is shown on every page start, whatever keepProgress is set to.
    if (progressBar != null) {
      progressBar.setIndeterminate(true);
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  @SuppressLint("NewApi")
  @Override
  public void onLoadResource(WebView view,
                             String url) {
    // A resource load while the page is loading switches the activity indicator on; only
    // onPageFinished switches it off.
    if (!pageLoading) {
      return;
    }
    activity.setProgressBarIndeterminate(true);
    activity.setProgressBarIndeterminateVisibility(true);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // URLs matching the StringTable pattern are handed to an external ACTION_VIEW activity; this
    // test runs before the https rule, so it wins for URLs that match both.
    if (url.matches(StringTable.a(9708))) {
      fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      return true;
    }

    // let the WebView load https pages itself
    if (url.startsWith("https://")) {
      // Returning false tells the WebView to load the URL itself.
      return false;
    }

    // UKV- start after scan
    if (url.startsWith("ukv://")) {
      String ukvUrl;
      try {
        // The whole URL is decoded before QRCodeHelper gets it; if decoding fails, false lets the
        // WebView try the raw URL.
        ukvUrl = URLDecoder.decode(url, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        return false;
      }

      QRCodeHelper helper = new QRCodeHelper(activity);
      helper.startTransferAfterScan(ukvUrl);
      return true;
    }

    if (url.startsWith("whatsapp") || url.startsWith("zalvenex")) {
      // The catch below also covers NullPointerException, so both a missing app and a failed
      // intent lead to the app store fallback.
      Intent intent = SchemeResolver.Companion.getIntentForScheme(url);

      try {
        fragment.startActivity(intent);
      } catch (ActivityNotFoundException | NullPointerException e) {
        // package to be started is not installed (yet)
        SchemeResolver.PackageInfo packageInfo = SchemeResolver.getPackageInfoForUri(url);

        if (packageInfo != null) {
          // open app marketplace with info about package
          Uri.Builder marketUriBuilder = Uri
              .parse("market://details?id=" + packageInfo.getPackageName())
              .buildUpon();
          if (!packageInfo.getParameters().isEmpty()
              && intent != null) {
            // if parameters are set in packageinfo
            // get values for said packages from intent and set as parameters in marketIntent
            for (String param : packageInfo.getParameters()) {
              if(intent.hasExtra(param)) {
                marketUriBuilder.appendQueryParameter(param, intent.getStringExtra(param));
              }
            }
          }

          try {
            fragment.startActivity(SchemeResolver.Companion.getIntentForScheme(marketUriBuilder.build()));
          } catch (ActivityNotFoundException marketException) {
            // no app store available to open the package details
          }
        }
      }

      // Every outcome of this branch consumes the URL, including when no app store can open the
      // details.
      return true; // url consumed by intent
    }

    // extract scheme to determine action from it and define intent accordingly
    Intent intent = SchemeResolver.Companion.getIntentForScheme(url);

    if (intent != null) {
      fragment.startActivity(intent);
    } else {
      int resultCode = WebUtils.getUrlErrorCode(url);

      // Integer.MIN_VALUE marks a URL without an error code; any other value is passed to the
      // Toast.makeText overload that takes a string resource id.
      if (resultCode == Integer.MIN_VALUE) {
        if (WebUtils.isSilentLoginUrl(url)
            && SilentLoginHelper.hasBenutzer()) {
          Intent startIntent = new Intent();
          startIntent.putExtra("EXTRA_INTENT_TITLE", title);
          startIntent.putExtra("EXTRA_INTENT_URL", url);
          SilentLoginHelper.execute(startIntent, activity);
        } else {
          WebViewUtils.loadUrl(webView, url, activity);
        }
      } else {
        Toast.makeText(SFApplication.getContext(), resultCode, Toast.LENGTH_LONG)
            .show();
      }

      // Every case without a resolved intent returns false, including the error toast.
      return false; // don't consume
    }


    // Only reached after an intent for the URL has been started.
    return true;
  }
}
