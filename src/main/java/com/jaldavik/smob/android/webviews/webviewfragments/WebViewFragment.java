/*
 * Hosts a WebView set up from fragment arguments: title, URL, zoom, share and print menu items, an
 * optional prepaid button and a data privacy bar. onCreate reads the arguments into fields.
 * onViewCreated builds the WebView through showContent, restoring saved history when a bundle is
 * available and loading the URL otherwise, then attaches a download listener that passes PDFs to
 * WebViewDownloadPDF. File choosing goes through ImageUploadChromeClient and an activity result
 * launcher registered when the fragment is built. Permission results retry a pending download or
 * show an explanation dialog. onDestroy expires the eprivacy_closed cookie and clears session
 * cookies unless keepCookies is set.
 */
package com.jaldavik.smob.android.webviews.webviewfragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.PermissionDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.prepaid.PrepaidActivity;
import com.jaldavik.smob.android.webviews.ImageUploadChromeClient;
import com.jaldavik.smob.android.webviews.WebViewExtendedClientFactory;
import com.jaldavik.smob.android.webviews.WebViewUtils;
import com.jaldavik.smob.android.webviews.downloads.WebViewDownloadPDF;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.koin.java.KoinJavaComponent;

import app.strings.StringTable;

public class WebViewFragment extends BaseFragment {
    public static final String TAG = LogUtils.getLogTag(WebViewFragment.class);

    public static final String ARGUMENT_URL = "ARGUMENT_URL";
    public static final String ARGUMENT_TITLE = "ARGUMENT_TITLE";
    public static final String ARGUMENT_SHOW_PREPAID_BUTTON = "ARGUMENT_SHOW_PREPAID_BUTTON";
    public static final String ARGUMENT_SHOW_DATA_PRIVACY_LAYOUT = "ARGUMENT_SHOW_DATA_PRIVACY_LAYOUT";
    public static final String ARGUMENT_SHOW_DATA_PRIVACY_IS_CHECKED = "ARGUMENT_SHOW_DATA_PRIVACY_IS_CHECKED";
    public static final String ARGUMENT_SHOW_SHARE_URL_BUTTON = "ARGUMENT_SHOW_SHARE_URL_BUTTON";
    /**
     * The key string differs from the constant's name, so callers must use the constant and not a
     * literal.
     */
    public static final String ARGUMENT_ZOOM_ENABLED = "EXTRA_ZOOM_ENABLED";
    public static final String ARGUMENT_SHOW_PRINT_BUTTON = "ARGUMENT_SHOW_PRINT_BUTTON";
    public static final String ARGUMENT_KEEP_PROGRESSINDICATOR = "ARGUMENT_KEEP_PROGRESSINDICATOR";

    protected WebView webview;
    private String title;
    private String url;
    private boolean showPrepaidButton = false;
    private boolean showDataPrivacyLayout = false;
    private boolean isPrivacyChecked = false;
    private Button button;
    private View layoutDataPrivacy;
    private MaterialCheckBox privacyCheckbox;
    private View buttonLayout;
    private boolean showShareButton = false;
    private boolean showPrintButton = false;
    private ImageUploadChromeClient imgUploadClient;
    private boolean zoomEnabled = false;
    protected boolean keepProgress = false;
    /**
     * Not set from the arguments here; it stays false unless a subclass sets it, and then
     * onDestroy clears cookies.
     */
    protected boolean keepCookies;
    /**
     * Holds the last non-null saved state across view recreation. When the view is rebuilt with a
     * null bundle, for example on return from the back stack, the older bundle is reused for
     * restoreState.
     */
    private Bundle durableSavedInstanceState;
	/**
	 * onPermissionResult reloads this URL when permission is granted and clears it when permission
	 * is refused.
	 */
	protected String pendingDownloadUrl;

    /**
     * Registered as the fragment is built, since AndroidX allows registering only before the
     * fragment is created; results go to the upload client made in showContent.
     */
    private ActivityResultLauncher<Intent> actionChooseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> imgUploadClient.processActivityResult(result.getResultCode(), result.getData()));

    private ValueCallback<Uri> uploadFilePathCallback;

	private ValueCallback<Uri[]> uploadMultiFilePathCallback;

    public WebViewFragment() {
        // Subclasses using the other constructor need a layout with the same view IDs, because
        // showContent looks them up by ID.
        super(R.layout.webview_fragment);
    }

    public WebViewFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public static WebViewFragment newInstance(final String title, final String url, final Bundle args) {
        WebViewFragment fragment = new WebViewFragment();
        // The caller's bundle itself is used and changed, and URL and title overwrite any values
        // already in it.
        final Bundle d = args != null ? args : new Bundle();
        d.putString(ARGUMENT_URL, url);
        d.putString(ARGUMENT_TITLE, title);
        fragment.setArguments(d);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        final Bundle args = getArguments();
        if (args != null) {
            title = args.getString(WebViewFragment.ARGUMENT_TITLE);
            url = args.getString(WebViewFragment.ARGUMENT_URL);
            showPrepaidButton = args.getBoolean(WebViewFragment.ARGUMENT_SHOW_PREPAID_BUTTON, false);
            showDataPrivacyLayout = args.getBoolean(WebViewFragment.ARGUMENT_SHOW_DATA_PRIVACY_LAYOUT, false);
            isPrivacyChecked = args.getBoolean(WebViewFragment.ARGUMENT_SHOW_DATA_PRIVACY_IS_CHECKED, false);
            showShareButton = args.getBoolean(WebViewFragment.ARGUMENT_SHOW_SHARE_URL_BUTTON, false);
            showPrintButton = args.getBoolean(WebViewFragment.ARGUMENT_SHOW_PRINT_BUTTON, false);
            // Zoom defaults to on when the key is missing, unlike the other flags, which default
            // to off.
            zoomEnabled = args.getBoolean(WebViewFragment.ARGUMENT_ZOOM_ENABLED, true);
            keepProgress = args.getBoolean(WebViewFragment.ARGUMENT_KEEP_PROGRESSINDICATOR, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Only a non-null bundle replaces the kept state, so an earlier saved history outlives
            // a rebuild without saved state.
            durableSavedInstanceState = savedInstanceState;
        }
        showContent(durableSavedInstanceState);

        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cookies are removed only when the fragment itself is destroyed, not when its view goes
        // away.
        if (!keepCookies) {
            removeEprivacyClosedCookies();
            removeSessionCookies();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView history goes into the same bundle that onViewCreated later hands to
        // restoreState.
        webview.saveState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The fragment's items are inflated before super, so items the superclass adds come after
        // them.
        inflater.inflate(R.menu.webview_activity, menu);

        MenuItem shareMenuItem = menu.findItem(R.id.webview_share_url);
        if (shareMenuItem != null ) {
            // Both items are inflated every time, then hidden unless their argument flag was set.
            shareMenuItem.setVisible(showShareButton);
        }

        MenuItem printMenuItem = menu.findItem(R.id.webview_print);
        printMenuItem.setVisible(showPrintButton);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.webview_share_url) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // Shares the URL from the arguments, not the address of the page currently shown.
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.webview_share_url)));
            return true;
        } else if (item.getItemId() == R.id.webview_print) {
            printContent();
        }
        return false;
    }

    private void showContent(Bundle savedInstanceState) {

        getActivity().setTitle(title);
        // The activity's indeterminate progress is turned on before the page starts loading.
        getActivity().setProgressBarIndeterminate(true);
        getActivity().setProgressBarIndeterminateVisibility(true);

        final View view = getView();
        // With no view there is no WebView, and none of the setup below runs.
        if (view != null) {
            webview = view.findViewById(R.id.webview_fragment);
            WebViewUtils.extendUserAgentWithAppInfo(getActivity(), webview);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setSupportZoom(zoomEnabled);
            webview.getSettings().setBuiltInZoomControls(true);
            imgUploadClient = new ImageUploadChromeClient(this);
            webview.setWebChromeClient(imgUploadClient);

            // A saved bundle restores the history in place of loading the URL again.
            if (savedInstanceState != null) {
                webview.restoreState(savedInstanceState);
            } else {
                WebViewUtils.loadUrl(webview, url, getActivity());
            }

            WebViewExtendedClientFactory clientFactory = KoinJavaComponent.<WebViewExtendedClientFactory>inject(WebViewExtendedClientFactory.class).getValue();

            // The factory comes from Koin; the client gets the progress bar, the WebView and the
            // title.
            webview.setWebViewClient(clientFactory.createWebViewExtendedClient(this, (ProgressBar) view.findViewById(R.id.progressindicator), webview, title, null));
            buttonLayout = view.findViewById(R.id.button_layout);
            button = view.findViewById(R.id.buttonbar_btn1);
            layoutDataPrivacy = view.findViewById(R.id.toolbar_data_privacy);
            privacyCheckbox = view.findViewById(R.id.cb_accept_dataprivacy);
            // Hidden by default; initButton shows it only when the data privacy argument is set.
            layoutDataPrivacy.setVisibility(View.GONE);
            initButton();
        }
    }

    private void removeSessionCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
    }

    private void removeEprivacyClosedCookies() {
        // Without a URL there is no cookie to look up, so nothing is expired.
        if (url == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();

        //get all cookies to see whether the eprivacy cookie is set or not
        String allCookies = cookieManager.getCookie(url);
        if (StringUtils.isNullOrEmpty(allCookies)) {
            return;
        }

        Pattern pattern = Pattern.compile("eprivacy_closed=");
        // Cookies come back as "a=1; eprivacy_closed=x"; splitting on "; " gives ["a=1",
        // "eprivacy_closed=x"], and the second pair matches.
        String[] cookies = allCookies.split("; ");

        String newCookie = null;

        for (String cookie : cookies) {
            if (pattern.matcher(cookie).find()) {
                // expire the cookie immediately
                newCookie = cookie + "; Max-Age=0; Path=/; Domain=" + extractSecondLevelDomain(url);
                // Only the first matching cookie is expired.
                break;
            }
        }

        // if there's a new cookie, update it
        if (newCookie != null) {
            cookieManager.setCookie(url, newCookie);
        }
    }

    private String extractSecondLevelDomain(String url) {
        // Used when the URL cannot be parsed or the host has no dot.
        String domain = StringTable.get(9592);

        try {
            URL urlObj = new URL(url);
            String host = urlObj.getHost();

            // Matches the last two dot-separated labels of the host: "a.b.c" gives "b.c", returned
            // as ".b.c" so subdomains are covered too.
            Pattern domainPattern = Pattern.compile("([^.\\s]+\\.[^.\\s]+)$");
            Matcher matcher = domainPattern.matcher(host);
            if (matcher.find()) {
                return '.' + matcher.group();
            }
        } catch (MalformedURLException e) {
            // fall back to the default domain
        }
        return domain;
    }

    private void printContent() {
        PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = webview.createPrintDocumentAdapter(title);
        // The job name is the app name, a space, then the title.
        String jobName = getString(R.string.app_name) + " " + title;
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }

    protected void setListener() {
        webview.setDownloadListener((url, userAgent, contentDisposition, mimetype,
                                     contentLength) ->
        {

            // Only PDF downloads are handled; other MIME types are ignored.
            if (mimetype.equals("application/pdf")) {
                WebViewDownloadPDF wpdf = new WebViewDownloadPDF(getActivity());
                wpdf.downloadPDF(url, contentDisposition);
            }
        });
    }

    public void onPermissionResult(PermissionHelper.PermissionCallback.Action action) {
		if (action == PermissionHelper.PermissionCallback.Action.ALLOW) {
			// ALLOW loads the pending URL again, which starts the download once more.
			if (webview != null && pendingDownloadUrl != null) {
				// Re-try loading the pending download
				webview.loadUrl(pendingDownloadUrl);
			}
		} else if (action != PermissionHelper.PermissionCallback.Action.UNDEFINED) {
			// A refusal drops the pending URL and explains why in a dialog; UNDEFINED leaves
			// everything as it is.
			pendingDownloadUrl = null;

			PermissionDialogFragment.show("OP_DOWNLOAD_PDF", getActivity().getSupportFragmentManager());
		}
	}

    public void onCameraPermissionResult(PermissionHelper.PermissionCallback.Action action) {
        // The action is not inspected here; the upload client continues with the file chooser
        // launcher.
        imgUploadClient.proceedWithPermissions(actionChooseLauncher);
    }

    private void initButton() {
        if (button != null) {
            if (showPrepaidButton) {
                // The button bar is visible only for the prepaid button and is hidden otherwise.
                buttonLayout.setVisibility(View.VISIBLE);
                button.setText(getString(R.string.prepaid_einrichten));
                button.setOnClickListener(v -> {
                    final Intent intent = new Intent(getActivity(), PrepaidActivity.class);
                    intent.putExtra("INTENT_CALL_VIEW_ID", 2);
                    startActivity(intent);

                    try {
                        // Recorded after the prepaid activity starts; a database error is ignored,
                        // so the flag may stay unsaved.
                        DefaultKeyValueDbAdapter.getInstance().saveBooleanValue("hasreadprepaidagbs", true);
                    } catch (SFSQLiteException e) {
                        //ignore
                    }

                });
            } else {
                buttonLayout.setVisibility(View.GONE);
            }
        }

        // Without this flag the bar keeps the GONE state set in showContent.
        if (showDataPrivacyLayout) {
            layoutDataPrivacy.setVisibility(View.VISIBLE);
            privacyCheckbox.setChecked(isPrivacyChecked);
        }
    }
}
