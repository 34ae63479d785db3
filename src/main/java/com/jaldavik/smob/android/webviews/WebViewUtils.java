/*
 * Helpers that decide how a URL from a WebView reaches the user: it is loaded in the view, handed
 * to another app through an intent, or replaced by an error dialog or error page. loadUrl and
 * checkUrl use the same rule for plain http: when an activity is given, it opens through an
 * external ACTION_VIEW intent and the host activity may be closed. handleRedirection resolves one
 * redirect on a background thread before passing the target to IntentResolver. The user-agent
 * helpers append an app tag built from resources and package info, and getContactWebViewIntent
 * chooses the intent for a contact link.
 */
package com.jaldavik.smob.android.webviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.base.SilentLoginHelper;
import com.jaldavik.mobile.android.base.masterdetail.MasterDetailBaseActivity;
import com.jaldavik.mobile.android.base.utils.WebUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.widgets.utils.IntentResolver;
import com.jaldavik.mobile.webview.NbfWebViewActivity;
import com.jaldavik.mobile.webview.NbfWebViewConfig;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.webviews.webviewfragments.SMS2PushWebViewFragment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import app.strings.StringTable;

public class WebViewUtils {

    public static final String TAG = LogUtils.getLogTag(WebViewUtils.class);
    /**
     * Connect timeout in milliseconds for handleRedirection; no read timeout is set there.
     */
    public static final int CONNECT_TIMEOUT = 5000;

    public static void extendUserAgentWithAppInfo(Context context, WebView webView) {
        // The tag goes after the WebView's current user agent, separated by one space; a second
        // call reads the already extended string and appends the tag again.
        String userAgentWithAppInfo = String.format(Locale.getDefault(), "%s %s", webView.getSettings().getUserAgentString(), getUserAgentWithAppInfo(context));

        webView.getSettings().setUserAgentString(userAgentWithAppInfo);
    }

    /**
     * Builds the tag as SFGAPP-name-versionName-versionCode; for example, name X, version 1.2 and
     * code 34 give SFGAPP-X-1.2-34.
     */
    public static String getUserAgentWithAppInfo(Context context) {
        String appName = context.getResources().getString(R.string.useragent_app_name);

        // Versionsinformationen aus App holen
        //
        String appVersionName = "";
        // If the package lookup fails these defaults stay, giving for example SFGAPP-X--0.
        Integer appVersionCode = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appVersionName = pInfo.versionName;
            appVersionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {

        }

        return String.format(Locale.getDefault(), "SFGAPP-%s-%s-%d", appName, appVersionName, appVersionCode);
    }

    /**
     * Resolves at most one redirect for url without following it, then passes the target to
     * IntentResolver. The work runs on a new thread, so the method returns at once and never
     * reports a result to the caller.
     */
    public static void handleRedirection(final String url, final FragmentActivity context) {
        Thread redirectionThread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpsURLConnection con = null;
                try {
                    URL url2 = new URL(url);
                    // The cast makes an https URL a precondition.
                    con = (HttpsURLConnection) url2.openConnection();
                    con.setConnectTimeout(CONNECT_TIMEOUT);
                    // Redirects are not followed, so the 302 or 303 response and its target header
                    // can be read below.
                    con.setInstanceFollowRedirects(false);
                    con.connect();
                    // Only the status and the headers are used, so the body stream is closed right
                    // away.
                    con.getInputStream().close();

                    String header = null;

                    // Only 303 and 302 count as redirects; 301, 307 and any other code fall
                    // through, and the original url is used.
                    if (con.getResponseCode() == HttpURLConnection.HTTP_SEE_OTHER || con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                        // The header name comes from the string table; if the response lacks that
                        // header, header stays null.
                        header = con.getHeaderField(StringTable.get(1935));
                    }

                    // For example, a 302 carrying the header starts the action for the header
                    // value, while a 200 starts it for the original url.
                    if (header != null) {
                        IntentResolver.Companion.getInstance().startAction(context, header);
                    } else {
                        IntentResolver.Companion.getInstance().startAction(context, url);
                    }
                } catch (IOException e) {
                    // The error dialog is posted with runOnUiThread because this code runs on the
                    // background thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WebUtils.showErrorDialog(context, false);
                        }
                    });
                } finally {
                    // con is null when the URL could not be parsed or opened, so disconnect is
                    // skipped then.
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        });
        redirectionThread.start();
    }

    /**
     * Returns false only when there is connectivity, the URL has a scheme, and either activity is
     * null or the scheme is javascript or the string-table entry. Every other path returns true,
     * after handling the URL itself, showing an error or loading the error page.
     */
    public static boolean checkUrl(WebView view, final String url, final Activity activity) {

        boolean result = true;   // url wird als ungültig eingestuft

        if (WebUtils.checkConnectivity()) {

            Uri uri = Uri.parse(url);

            // A URL without a scheme is rejected before any scheme comparison, which also keeps
            // the equalsIgnoreCase calls below from running on null.
            if (uri.getScheme() == null) {

                WebUtils.showErrorDialog(activity, true);

                return result;
            }

            // Every branch inside needs activity, so a null activity falls through and returns
            // false.
            if (activity != null && !uri.getScheme().equalsIgnoreCase(StringTable.get(14392)) && !uri.getScheme().equalsIgnoreCase("javascript")) {

                if (uri.getScheme().equalsIgnoreCase("http")) {

                    // Plain http is never loaded in the view; it goes to whichever app handles
                    // ACTION_VIEW.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    activity.startActivity(intent);

                    // In an SMS2Push fragment a flag records that the page opened externally and
                    // nothing is closed; a MasterDetailBaseActivity is also left open, and any
                    // other activity is finished.
                    if (activity instanceof WebViewActivity
                            && ((WebViewActivity) activity).fragment instanceof SMS2PushWebViewFragment) {
                        ((SMS2PushWebViewFragment) ((WebViewActivity) activity).fragment).openInExternalWebview = true;
                    } else if (!(activity instanceof MasterDetailBaseActivity)) {
                        //
                        // Die darunter liegende WebView Instanz wird geschlossen.
                        // Dabei dürfen Elemente, welche sich oberhalb der WebView befinden
                        // nicht geschlossen werden!
                        //
                        activity.finish();
                    }

                    return true;
                } else {

                    if (url.startsWith("blob:")) {
                        // dann ist es ein Blob und den muessen wir anders behandeln
                        PdfBlobUtil utilBlob = new PdfBlobUtil(activity);

                        // damit kann spaeter JS Werte zurueckliefern
                        view.addJavascriptInterface(utilBlob, "BlobInterface");
                        // The interface must be added before loadUrl so the script from
                        // fetchFileFromBlobUrl can call back into utilBlob under the name
                        // BlobInterface.
                        view.loadUrl(PdfBlobUtil.fetchFileFromBlobUrl(url));

                        return true;
                    }

                    if (url.startsWith("data:application/pdf")) {
                        // dann ist es ein Base64-PDF und den muessen wir anders behandeln
                        PdfBlobUtil utilBlob = new PdfBlobUtil(activity);
                        // PdfBlobUtil decodes and stores the data URL and returns the intent that
                        // is started next.
                        Intent intentReceived = utilBlob.convertBase64StringToPdfAndStoreIt(url);

                        activity.startActivity(intentReceived);

                        return true;
                    }

                    if (url.startsWith("tel:")) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);

                        return true;
                    }

                    // Any other scheme ends in an error dialog, yet the method still returns true.
                    WebUtils.showErrorDialog(activity, false);

                    return true;
                }
            }

            result = false;
        } else

        {
            // When offline, the view shows the error page and result stays true.
            view.loadUrl(WebUtils.getErrorUrl());
        }

        return result;
    }

    /**
     * Loads url into view or hands it off, and returns nothing. Unlike checkUrl, it decides the
     * file scheme before checking connectivity, so bundled assets open offline.
     */
    public static void loadUrl(WebView view, final String url, final Activity activity) {
        if (url == null || url.isEmpty()) {
            // The second argument is true only when the host is a WebViewActivity.
            WebUtils.showErrorDialog(activity, activity instanceof WebViewActivity);
        } else {
            Uri uri = Uri.parse(url);

            if (uri.getScheme() == null) {
                WebUtils.showErrorDialog(activity, true);
            } else {

                // Korrektur der Androidschwachstelle.
                // Bei einer lokalen URL kann auf einen anderen Pfad als die der App zugehörigen Assets zugegriffen werden
                //
                if (uri.getScheme().equalsIgnoreCase("file")) {
                    if (uri.getPathSegments() != null && uri.getPathSegments().size() > 1 && uri.getPathSegments().get(0).equalsIgnoreCase("android_asset")) {
                        view.loadUrl(url);
                    } else {
                        WebUtils.showErrorDialog(activity, false);
                    }

                } else if (WebUtils.checkConnectivity()) {
                    // Only https and javascript are loaded inside the view.
                    if (uri.getScheme().equalsIgnoreCase("https") || uri.getScheme().equalsIgnoreCase("javascript")) {
                        view.loadUrl(url);
                    } else if (uri.getScheme().equalsIgnoreCase("http")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);

                        // With a null activity the http intent is built but never started, so
                        // nothing visible happens.
                        if (activity != null) {
                            activity.startActivity(intent);

                            if (activity instanceof WebViewActivity
                                    && ((WebViewActivity) activity).fragment instanceof SMS2PushWebViewFragment) {
                                ((SMS2PushWebViewFragment) ((WebViewActivity) activity).fragment).openInExternalWebview = true;
                            } else if (!(activity instanceof MasterDetailBaseActivity)) {
                                //
                                // Die darunter liegende WebView Instanz wird geschlossen.
                                // Dabei dürfen Elemente, welche sich oberhalb der WebView befinden
                                // nicht geschlossen werden!
                                //
                                activity.finish();
                            }
                        }
                    } else {
                        // tel: is rejected here too, unlike in checkUrl.
                        WebUtils.showErrorDialog(activity, false);
                    }
                } else {
                    view.loadUrl(WebUtils.getErrorUrl());
                }
            }
        }
    }

    /**
     * Returns an ACTION_VIEW intent, an intent carrying only extras, or an NbfWebViewActivity
     * intent. It returns null after a toast when WebUtils reports an error code for the URL.
     */
    public static Intent getContactWebViewIntent(Context context, String titel, String url, boolean openExternal) {
        Intent i = null;

        if (openExternal || url.contains("http://")) {
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
        } else {
            int urlError = WebUtils.getUrlErrorCode(url);
            // Integer.MIN_VALUE marks no error; any other value is used as the string resource id
            // for the toast.
            if (urlError != Integer.MIN_VALUE) {
                Toast.makeText(context, urlError, Toast.LENGTH_SHORT).show();
                return null;
            }

            if (WebUtils.isSilentLoginUrl(url) && SilentLoginHelper.hasBenutzer()) {
                // This intent carries only extras; no component or action is set here.
                i = new Intent();

                i.putExtra("EXTRA_INTENT_TITLE", titel);
                i.putExtra("EXTRA_INTENT_URL", url);
                i.putExtra("INTENT_CALL_VIEW_ID", 1);
            } else {
                // In all other cases the URL opens in NbfWebViewActivity, with titel as the
                // toolbar title.
                i = NbfWebViewActivity.Companion.getIntent(context, new NbfWebViewConfig.Builder(url)
                        .toolbar(new NbfWebViewConfig.ToolbarConfig.Builder()
                                .title(titel))
                        .build());
            }
        }

        return i;
    }
}
