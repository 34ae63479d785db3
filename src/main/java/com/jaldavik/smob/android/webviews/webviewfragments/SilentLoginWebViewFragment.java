/*
 * Opens a web page in a WebView for a banking user and, where it can, signs the user in first
 * without asking for credentials. After the view is created, handleSilentLogin picks a route. With
 * no user it loads the plain URL. With no stored PIN it asks for one, or first runs a helper login
 * when the user has no accounts. Otherwise startLoginProcess gets a signature from the UCA service
 * connector and runs SilentLogin, whose returned cookies are set before the landing page loads.
 * Downloads go through a save-as picker and PostfachDownloadPdfOrZip, then an open-document dialog
 * whose answer returns through handleDialogResult. Session cookies are cleared when an instance is
 * created and again when it is destroyed.
 */
package com.jaldavik.smob.android.webviews.webviewfragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.app.AccountUrls;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.PermissionDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.app.SessionStore;
import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.utils.MimeType;
import com.jaldavik.mobile.android.base.utils.WebUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentActivity;
import com.jaldavik.smob.android.PinInputDialogFragment;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.api.IUcaServiceConnector;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.InputRules;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.webviews.PdfBlobUtil;
import com.jaldavik.smob.android.webviews.SfBridge;
import com.jaldavik.smob.android.webviews.SilentLogin;
import com.jaldavik.smob.android.webviews.WebViewActivity;
import com.jaldavik.smob.android.webviews.WebViewDialogCallback;
import com.jaldavik.smob.android.webviews.WebViewUtils;
import com.jaldavik.smob.android.webviews.downloads.PostfachDownloadPdfOrZip;
import com.jaldavik.smob.notepad.NotepadMessageFlagHandlerProvider;

import app.strings.StringTable;

import java.io.File;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.koin.java.KoinJavaComponent;

public class SilentLoginWebViewFragment extends BaseFragment {
    /**
     * Marker that silentLoginForUrlPossible looks for in the lower-cased URL; only URLs that
     * contain it can use the signature login.
     */
    private static final String INDICATOR_FOR_SILENT_LOGIN = "if_silent_login=true";
    public static final String TAG = LogUtils.getLogTag(SilentLoginWebViewFragment.class);
    public static final String ARGUMENT_TITLE = "ARGUMENT_TITLE";
    public static final String ARGUMENT_URL = "ARGUMENT_URL";
    public static final String ARGUMENT_USER = "ARGUMENT_USER";
    public static final String ARGUMENT_NOTEPAD = "ARGUMENT_NOTEPAD";
    /**
     * Keys for the transaction flag and the pending download, written in onSaveInstanceState and
     * read back in onCreate, so that a result arriving after the fragment is recreated still finds
     * its state.
     */
    private static final String STATE_HBCI_TRANSACTION_RUNNING = "STATE_HBCI_TRANSACTION_RUNNING";
    private static final String STATE_DOWNLOAD_URL = "STATE_DOWNLOAD_URL";
    private static final String STATE_DOWNLOAD_CONTENT_DISPOSITION = "STATE_DOWNLOAD_CONTENT_DISPOSITION";
    private static final String STATE_DOWNLOAD_MIME_TYPE = "STATE_DOWNLOAD_MIME_TYPE";
    /**
     * Used both when requesting camera and microphone permissions and when matching the answer in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_VIDEO_CHAT = 10001;
    /**
     * Upload picker opened by onShowFileChooser; REQUEST_CODE_DIRECTORY_CHOOSER below belongs to
     * the save-as document picker opened for downloads.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 12345;
    private static final int REQUEST_CODE_DIRECTORY_CHOOSER = 13579;
    /**
     * Resolved from benutzerKennung in onCreate; null means no user is known, which forces the
     * standard login without a signature.
     */
    public Benutzer benutzer;
    public String benutzerKennung;
    public int countPinFailure = 0;
    private String url;
    private String title;
    private ProgressBar progressBar;
    private WebView webView;
    private Callback callback;
    private SilentLogin silentLogin;
    private SfBridge sfBridge;
    /**
     * Servlet URL found by bank code in startLoginProcess; onReceivedError also compares against
     * it to decide whether a failure hit the login itself.
     */
    private String urlLoginServlet;
    /**
     * Held from onShowFileChooser until onActivityResult hands the chosen file, or null, back to
     * the page.
     */
    private ValueCallback<Uri[]> uploadMultiFilePathCallback;
    /**
     * Set when an external viewer is launched, so that the next onResume shows the download toast
     * once and then clears it.
     */
    private boolean isWatchingPDF = false;
    private WebViewDialogCallback dialogCallback;
    /**
     * Set together with fileUri by showPdfDialog and read by handleDialogResult once the host's
     * dialog has been answered.
     */
    private String mimeType;
    private Uri fileUri;
    private boolean isHbciTransactionRunning;
    private PostfachDownloadPdfOrZip postfachDownloadPdfOrZip;
    /**
     * Pending download, filled by the download listener and completed with the target uri from the
     * save-as picker.
     */
    private DownloadContainer downloadContainer;
    private boolean markNotepadAsReadAfterLogin = false;
    /**
     * Video chat URL held while camera and microphone permissions are requested; it is loaded and
     * cleared only after both are granted.
     */
    private String videoChatRedirectUrl;
    private String pendingDownloadUrl;
    private static final String VIDEOCHAT_PATTERN = "https://\\w*\\.meeting-host\\.example.*";

    /**
     * Static, so these values outlive single instances; OnSuccesPinDialog overwrites them only
     * when the PIN message holds both the save flag and the PIN.
     */
    private static boolean savePin;
    private static char[] tmpPin = null;

    /**
     * Injected when the fragment is constructed; a null PIN from getPin is what sends
     * handleSilentLogin to the PIN dialog.
     */
    PinProvider pinProvider = KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue();

    /**
     * Clears session cookies before building the fragment, so no web session from an earlier page
     * carries over into this login.
     */
    public static SilentLoginWebViewFragment newInstance(String title, String url, String benutzerKennung, Boolean markNotepadAsReadAfterLogin) {
        removeSessionCookies();
        SilentLoginWebViewFragment fragment = new SilentLoginWebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_TITLE, title);
        args.putString(ARGUMENT_URL, url);
        args.putString(ARGUMENT_USER, benutzerKennung);
        args.putBoolean(ARGUMENT_NOTEPAD, markNotepadAsReadAfterLogin);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the four-argument factory, with the notepad flag off.
     */
    public static SilentLoginWebViewFragment newInstance(String title, String url, String benutzerKennung) {
        return newInstance(title, url, benutzerKennung, false);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (!(activity instanceof WebViewDialogCallback)) {
            throw new RuntimeException(activity.toString() + " must implement WebViewDialogCallback");
        }
        dialogCallback = (WebViewDialogCallback) activity;
        if (activity instanceof Callback) {
            callback = (Callback) activity;
        } else {
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = getArguments().getString(ARGUMENT_TITLE);
            url = getArguments().getString(ARGUMENT_URL);
            benutzerKennung = getArguments().getString(ARGUMENT_USER);
            // Without a user (not logged in) benutzer stays null and the standard login runs.
            benutzer = benutzerKennung == null ? null : HbciUtils.getBenutzerFor(benutzerKennung);
            markNotepadAsReadAfterLogin = getArguments().getBoolean(ARGUMENT_NOTEPAD, false);
        }
        // A restored running-transaction flag keeps handleSilentLogin from starting a second login
        // after recreation.
        if (savedInstanceState != null) {
            isHbciTransactionRunning = savedInstanceState.getBoolean(STATE_HBCI_TRANSACTION_RUNNING, false);
            // The URL key is written only when a download was pending, so its presence decides
            // whether the container is rebuilt.
            if (savedInstanceState.containsKey(STATE_DOWNLOAD_URL)) {
                downloadContainer = new DownloadContainer();
                downloadContainer.url = savedInstanceState.getString(STATE_DOWNLOAD_URL);
                downloadContainer.contentDisposition = savedInstanceState.getString(STATE_DOWNLOAD_CONTENT_DISPOSITION);
                downloadContainer.mimeType = savedInstanceState.getString(STATE_DOWNLOAD_MIME_TYPE);
            }
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            boolean showCloseAction = false;
            if (activity instanceof WebViewActivity) {
                showCloseAction = ((WebViewActivity) activity).showCloseAction;
            }
            // Unless a WebViewActivity asks for its own close action, the up arrow is replaced by
            // a cancel icon.
            if (!showCloseAction) {
                ((AppCompatActivity) activity).getSupportActionBar().setHomeAsUpIndicator(R.drawable.nbf_ic_cancel_s);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.silent_login_webview_fragment, container, false);
        webView = (WebView) rootView.findViewById(R.id.webview);
        // The user agent is extended before any page loads, so the very first request already
        // carries the app information.
        WebViewUtils.extendUserAgentWithAppInfo(getActivity(), webView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The clients and bridges must exist before login starts; posting handleSilentLogin lets
        // it run on the main thread after onViewCreated has returned.
        initWebView();
        view.post(this::handleSilentLogin);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from an external viewer shows the download toast once; the flag is reset right
        // after.
        if (isWatchingPDF) {
            Toast.makeText(SFApplication.getContext(), getString(R.string.download_toast), Toast.LENGTH_LONG).show();
        }
        isWatchingPDF = false;
        TrackingUtils.track(TrackingScreen.IF_WEBVIEW);
        // sfBridge exists only once initWebView has run, hence the null check.
        if (sfBridge != null) {
            sfBridge.checkForTans();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_HBCI_TRANSACTION_RUNNING, isHbciTransactionRunning);
        if (downloadContainer != null) {
            outState.putString(STATE_DOWNLOAD_URL, downloadContainer.url);
            outState.putString(STATE_DOWNLOAD_CONTENT_DISPOSITION, downloadContainer.contentDisposition);
            outState.putString(STATE_DOWNLOAD_MIME_TYPE, downloadContainer.mimeType);
        }
    }

    /**
     * Chooses the route: no user gives a plain load with an error toast, no PIN opens the PIN
     * dialog, and otherwise the login starts unless a transaction is still running. A running
     * transaction with a PIN present does nothing here.
     */
    private void handleSilentLogin() {
        if (benutzer == null) {
            executeStandardLogin(null);
        } else if (pinProvider.getPin(benutzer.getId()) == null) {
            showPinDialog();
        } else if (!isHbciTransactionRunning) {
            startLoginProcess();
        }
    }

    /**
     * Clears the transaction flag, then resolves the servlet before asking
     * silentLoginForUrlPossible, which reads it. Example: with an if_silent_login=true URL, a
     * matching servlet and a signature, the signature login runs; a URL ending in "=" gets the
     * login name appended; anything else loads the plain URL. The notepad flag is deleted as soon
     * as a route has started, whatever its outcome.
     */
    public void startLoginProcess() {
        isHbciTransactionRunning = false;
        urlLoginServlet = getUrlLoginServletForBankcode(benutzer.getBankCodeNumber());
        String silentLoginSignature = getSignatureForSilentLogin(pinProvider.getPin(benutzer.getId()), benutzer);
        if (silentLoginForUrlPossible() && silentLoginSignature != null) {
            executeSilentLogin(silentLoginSignature);
        } else if (standardLoginWithBenutzerkennungPossible()) {
            executeStandardLogin(benutzer.getLoginName());
        } else {
            executeStandardLogin(null);
        }
        if (markNotepadAsReadAfterLogin) {
            NotepadMessageFlagHandlerProvider.getNotepadMessageFlagHandler().deleteNotepadMessageFlag(benutzer.getHbciBenutzer());
        }
    }

    /**
     * Returns the servlet URL of the first entry whose bank code matches, or null when there is no
     * list or no match, which rules out the silent login.
     */
    private String getUrlLoginServletForBankcode(String bankcode) {
        List<AccountUrls> liste = BankingApplication.getInstance().getSfpContentListener().getAccountUrls();
        if (liste != null) {
            for (AccountUrls item : liste) {
                if (item.getBankCode().equals(bankcode)) {
                    return item.getServletUrl();
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Removes any progress dialog and PIN dialog so they don't outlive the fragment, and
        // cancels a pending SilentLogin without interrupting it.
        BaseProgressDialogFragment.removeExisting(getActivity().getSupportFragmentManager());
        PinInputDialogFragment pinInputDialogFragment = (PinInputDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(PinInputDialogFragment.TAG);
        if (pinInputDialogFragment != null) {
            pinInputDialogFragment.dismissAllowingStateLoss();
        }
        if (silentLogin != null) {
            silentLogin.cancel(false);
        }

        // The WebView is destroyed and dropped so that no later callback reaches a destroyed view.
        if(webView != null)
            webView.destroy();
        webView = null;
        super.onDestroy();
        // Runs while url is still set, because removeEprivacyClosedCookies needs it to look up and
        // expire the cookie.
        removeEprivacyClosedCookies();
        removeSessionCookies();
    }

    /**
     * Static because newInstance calls it before any instance exists; passing null asks for no
     * completion callback.
     */
    static void removeSessionCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
    }

    private void removeEprivacyClosedCookies() {
        if(url == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);
        if (StringUtils.isNullOrEmpty(cookies)) {
            return;
        }
        Pattern pattern = Pattern.compile("eprivacy_closed=");
        for (String cookie : cookies.split("; ")) {
            Matcher matcher = pattern.matcher(cookie);
            if (matcher.find()) {
                String ccs = cookie + "; Max-Age=0; Path=/; Domain=" + extractSecondLevelDomain(url);
                cookieManager.setCookie(url, ccs);
                break;
            }
        }
    }

    private String extractSecondLevelDomain(final String uri) {
        String fallback = StringTable.get(6995);
        String hostName;
        try {
            hostName = new URL(uri).getHost();
        } catch (MalformedURLException mue) {
            return fallback;
        }
        // Anchored at the end: the match is two dot-free, space-free labels joined by one dot.
        Pattern pattern = Pattern.compile("([^.\\s]+\\.[^.\\s]+)$");
        Matcher matcher = pattern.matcher(hostName);
        if (!matcher.find()) {
            return fallback;
        }
        return "." + matcher.group();
    }

    private void initWebView() {
        if (getActivity() instanceof WebViewActivity) {
            getActivity().setTitle(title);
        }
        progressBar.setVisibility(View.INVISIBLE);
        // Pages and both JavaScript bridges need scripts and DOM storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new SilentLoginProgressbarWebChromeClient());
        webView.setWebViewClient(new SilentLoginWebViewClient());
        // Only allowed MIME types are handled. A blob URL is loaded as the URL that PdfBlobUtil
        // builds for it, which runs inside the page and can reach the BlobInterface object
        // registered below. Any other download is remembered and the save-as picker opens; the
        // transfer itself starts in onActivityResult.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (MimeType.allowedESafeMimeTypes(mimetype)) {
                if (url.startsWith("blob:")) {
                    webView.loadUrl(PdfBlobUtil.fetchFileFromBlobUrl(url));
                } else {
                    downloadContainer = new DownloadContainer();
                    downloadContainer.url = url;
                    downloadContainer.contentDisposition = contentDisposition;
                    downloadContainer.mimeType = mimetype;
                    openFilePickerIntent();
                }
            }
        });
        // Passing true also drops cached files on disk, so every page is fetched fresh.
        webView.clearCache(true);
        webView.setWebChromeClient(new SilentLoginProgressbarWebChromeClient());
        webView.addJavascriptInterface(new PdfBlobUtil(requireContext()), "BlobInterface");
        // Builds a javascript: URL that calls SfTan._bridgeConnector with the three values
        // inserted as they are, so callers must pass JavaScript literals, and null becomes null.
        // Example: 'f', null, null gives "javascript:SfTan._bridgeConnector('f',null,null)". The
        // load is posted to the UI thread because bridge calls arrive on a WebView background
        // thread.
        sfBridge = new SfBridge((functionName, ucaResultString, loginBenutzerKennung) -> {
            String script = String.format("javascript:SfTan._bridgeConnector(%s,%s,%s)", functionName, ucaResultString == null ? "null" : ucaResultString, loginBenutzerKennung == null ? "null" : loginBenutzerKennung);
            getActivity().runOnUiThread(() -> webView.loadUrl(script));
        }, getActivity(), benutzer);
        webView.addJavascriptInterface(sfBridge, "SfBridge");
    }

    private void openFilePickerIntent() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // Find file name
        String fileName = "";
        if (!downloadContainer.contentDisposition.isEmpty() && downloadContainer.contentDisposition.contains("filename=")) {
            fileName = downloadContainer.contentDisposition.replaceFirst("(?i)^.*filename=\"?((?<=\")[^\"]+|[^\";]+)\"?.*$", "$1");
        }
        if (fileName.isEmpty()) {
            try {
                String urlPath = downloadContainer.url.split("[?#]")[0];
                fileName = URLDecoder.decode(urlPath.substring(urlPath.lastIndexOf("/") + 1), "UTF-8");
            } catch (Exception ignored) {
            }
        }
        // Check if file does exist
        File suggestedFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        suggestedFile = new File(suggestedFile + File.separator + fileName);
        // Rename file if name does exist
        if (suggestedFile.exists()) {
            // Splits at the last dot only: "a.b.pdf" becomes "a.b(1).pdf", then "a.b(2).pdf", and
            // so on until no such file exists; a name without a dot becomes "name(1)".
            String[] splitFileName = fileName.split("\\.(?=[^\\.]+$)");
            int number = 1;
            while (suggestedFile.exists()) {
                fileName = splitFileName.length > 1
                        ? splitFileName[0] + "(" + number + ")." + splitFileName[1]
                        : splitFileName[0] + "(" + number + ")";
                suggestedFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                suggestedFile = new File(suggestedFile + File.separator + fileName);
                number++;
            }
        }
        intent.putExtra(Intent.EXTRA_TITLE, fileName);
        // The chosen target arrives in onActivityResult under this request code.
        startActivityForResult(intent, REQUEST_CODE_DIRECTORY_CHOOSER);
    }

    /**
     * On ALLOW, loads a pending download URL if the view still exists; on any other action, drops
     * it and shows the download-permission dialog.
     */
    public void onPermissionResult(PermissionHelper.PermissionCallback.Action action) {
        if (action == PermissionHelper.PermissionCallback.Action.ALLOW) {
            if (webView != null && pendingDownloadUrl != null) webView.loadUrl(pendingDownloadUrl);
        } else {
            pendingDownloadUrl = null;
            if (getActivity() != null) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                PermissionDialogFragment.show("OP_DOWNLOAD_PDF", getActivity().getSupportFragmentManager());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Camera is checked first, so when both permissions are refused the camera message is
            // shown. Only when both are granted is the held URL loaded and cleared.
            case REQUEST_CODE_VIDEO_CHAT: {
                // If request is granted, the size of the results array is > 0 and each dangerous permission request has its own index in the grantResult array.
                if (!isPermissionGranted(permissions, grantResults, Manifest.permission.CAMERA)) {
                    showMissingPermissionInfo(true);
                } else if (!isPermissionGranted(permissions, grantResults, Manifest.permission.RECORD_AUDIO)) {
                    showMissingPermissionInfo(false);
                } else {
                    WebViewUtils.loadUrl(webView, videoChatRedirectUrl, getActivity());
                    videoChatRedirectUrl = null;
                }
            }
        }
    }

    /**
     * Looks up the permission by its position in the request; a permission that is absent, as with
     * the empty arrays of an interrupted request, counts as refused.
     */
    private boolean isPermissionGranted(String[] permissions, int[] grantResults, String requestedPermission) {
        // Check if the result contains the requested permission
        int indexOfRequestedPermission = Arrays.asList(permissions).indexOf(requestedPermission);
        if (indexOfRequestedPermission < 0) {
            return false;
        }
        return grantResults[indexOfRequestedPermission] == PackageManager.PERMISSION_GRANTED;
    }

    private void showMissingPermissionInfo(boolean isCameraPermissionMissing) {
        int missingPermissionTitleResId = isCameraPermissionMissing ? com.jaldavik.mobile.android.base.R.string.videochat_permission_camera_missing_title : com.jaldavik.mobile.android.base.R.string.videochat_permission_recordaudio_missing_title;
        int missingPermissionTextResId = isCameraPermissionMissing ? com.jaldavik.mobile.android.base.R.string.videochat_permission_camera_missing_text : com.jaldavik.mobile.android.base.R.string.videochat_permission_recordaudio_missing_text;
        // Confirming with OK finishes the activity, so a refused permission ends the screen.
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(missingPermissionTitleResId)
                .setMessage(missingPermissionTextResId)
                .setPositiveButton(com.jaldavik.mobile.android.base.R.string.ok, (dialog, which) -> {
                    requireActivity().finish();
                })
                .show();
    }

    /**
     * Does nothing once detached. On success it remembers the file with a PDF MIME type and asks
     * the host to show its dialog; the answer comes back through handleDialogResult.
     */
    private void showPdfDialog(Boolean downloadSucess, Uri file) {
        if (getActivity() != null) {
            if (downloadSucess) {
                mimeType = "application/pdf";
                fileUri = file;
                dialogCallback.showOpenDocumentDialog();
            } else {
                Toast.makeText(SFApplication.getContext(), getString(R.string.download_async_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the file only when it was confirmed and both values are set, granting the viewer read
     * and write access. Without a matching app, it shows the text after the URI's last dot, e.g.
     * "pdf" for ".../file.pdf". Declining shows the download toast at once.
     */
    public void handleDialogResult(boolean confirmed) {
        if (fileUri != null && mimeType != null && confirmed) {
            isWatchingPDF = true;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, mimeType);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (WebUtils.queryActivitiesForIntent(SFApplication.getContext(), intent)) {
                getActivity().startActivity(intent);
            } else {
                String[] uriString = fileUri.toString().split("\\.");
                String extension = uriString[uriString.length - 1];
                Toast.makeText(SFApplication.getContext(), getString(R.string.download_no_pdf_viewer_installed, new Object[]{extension}), Toast.LENGTH_LONG).show();
            }
        } else {
            isWatchingPDF = false;
            Toast.makeText(SFApplication.getContext(), getString(R.string.download_toast), Toast.LENGTH_LONG).show();
        }
    }

    private boolean silentLoginForUrlPossible() {
        // Needs a URL of at least 20 characters containing the marker, plus a non-empty servlet
        // URL; a null url fails first, so toLowerCase is never called on null.
        return !(url == null || url.length() < 20 || !url.toLowerCase(Locale.US).contains(INDICATOR_FOR_SILENT_LOGIN) || urlLoginServlet == null || urlLoginServlet.isEmpty());
    }

    /**
     * A URL ending in "=", such as "...?user=", expects the login name to be appended.
     */
    private boolean standardLoginWithBenutzerkennungPossible() {
        return url != null && url.endsWith("=");
    }

    private void executeSilentLogin(String silentLoginSignature) {
        loginWithSignature(silentLoginSignature);
    }

    /**
     * Returns null when the user or PIN is missing, no connector is available, or the connector
     * throws SFSQLiteException; startLoginProcess then falls back to a standard login.
     */
    private String getSignatureForSilentLogin(char[] gespeichertePin, Benutzer benutzer) {
        String signatureResult = null;
        if (benutzer != null && gespeichertePin != null) {
            IUcaServiceConnector ucaServiceConnector = BankingApplication.getInstance().getUcaServiceConnectorProvider().getUcaServiceConnector();
            if (ucaServiceConnector != null) {
                try {
                    signatureResult = ucaServiceConnector.getSilentLoginSignature(benutzer.getBankCodeNumber(), benutzer.getLoginName(), url, gespeichertePin);
                } catch (SFSQLiteException sfsqLiteException) {
                }
            }
        }
        return signatureResult;
    }

    private void loginWithSignature(String signature) {
        // While the task runs, cancelling the progress dialog cancels it and finishes the
        // activity. On completion, every returned pair is set as a cookie for its URL, and the
        // first pair's URL is the landing page. An HTTPS landing page loads directly and fires
        // afterSuccessfulLogin; any other goes through WebViewUtils.loadUrl. A null result shows a
        // failure dialog that finishes the activity.
        silentLogin = new SilentLogin(new SilentLogin.Callbacks() {
            @Override
            public void onPreExecute() {
                showProgressDialog(getString(R.string.app_name), getString(R.string.progressdialog_silentlogin), dialogInterface -> {
                    if (silentLogin != null && silentLogin.getStatus() == AsyncTask.Status.RUNNING) {
                        silentLogin.cancel(true);
                    }
                    getActivity().finish();
                });
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute(Pair<String, String>[] params) {
                hideProgressDialog();
                if (params != null) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    for (Pair<String, String> pair : params) {
                        cookieManager.setCookie(pair.first, pair.second);
                    }
                    if (URLUtil.isHttpsUrl(params[0].first)) {
                        webView.loadUrl(params[0].first);
                        afterSuccessfulLogin();
                    } else {
                        WebViewUtils.loadUrl(webView, params[0].first, getActivity());
                    }
                } else {
                    new MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.failed_silent_login_title)
                            .setMessage(R.string.failed_silent_login_message)
                            .setPositiveButton(R.string.failed_silent_login_positive, (dialog, which) -> {
                                requireActivity().finish();
                            })
                            .create()
                            .show();
                }
            }
        });
        // The signature and servlet URL are the two inputs the task receives.
        silentLogin.execute(signature, urlLoginServlet);
    }

    /**
     * Hook for subclasses, called only after an HTTPS landing page has started loading; it does
     * nothing here.
     */
    protected void afterSuccessfulLogin() {
    }

    /**
     * A null kennung loads the plain URL and shows the error toast, which also happens when no
     * user is known; otherwise the kennung is appended directly to url.
     */
    protected void executeStandardLogin(String benutzerKennung) {
        String webLoginUrl = url;
        if (benutzerKennung != null) {
            webLoginUrl = url + benutzerKennung;
        } else {
            Toast.makeText(getActivity(), R.string.silent_login_error, Toast.LENGTH_LONG).show();
        }
        WebViewUtils.loadUrl(webView, webLoginUrl, getActivity());
    }

    public void showPinDialog() {
        // A user without accounts first runs NbmLoginHelper behind a progress dialog with no
        // cancel listener; nbmLoginCallback resumes the login. Otherwise the PIN dialog gets the
        // login name, PIN rules, label and a purpose text chosen by subclass.
        if (benutzer.getKonten() == null || benutzer.getKonten().isEmpty()) {
            showProgressDialog(getString(R.string.app_name), getString(R.string.progressdialog_silentlogin), null);
            new NbmLoginHelper(getActivity(), benutzer, nbmLoginCallback).execute();
        } else {
            Bundle dialogData = new Bundle();
            dialogData.putString("INTENT_EXTRA_BENUTZERKENNUNG", benutzer.getLoginName());


            InputRules.toBundle(dialogData, benutzer.getPinInputRules());
            dialogData.putString("INTENT_EXTRA_BENUTZERKENNUNG_LABEL", getString(R.string.label_benutzerkennungdp));
            if (this instanceof KontoweckerWebViewFragment) {
                dialogData.putString("INTENT_EXTRA_ZWECK", getString(R.string.pin_zweck_kto_wecker));
            } else {
                dialogData.putString("INTENT_EXTRA_ZWECK", getString(R.string.pin_zweck_postfach));
            }

            PinInputDialogFragment pinDialog = PinInputDialogFragment.createInstance(getActivity(), dialogData);
            pinDialog.setOnOkClickedHandler(new OnSuccesPinDialog());
            pinDialog.setCancelable(true);
            pinDialog.setOnCancelListener(new OnCancelPinDialog());
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(pinDialog, PinInputDialogFragment.TAG);
            // Committing with state loss lets the dialog be added even after the activity has
            // saved its state.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Shows nothing once detached; the listener, when given, runs on cancel.
     */
    private void showProgressDialog(String title, String message, DialogInterface.OnCancelListener onCancelListener) {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            BaseProgressDialogFragment progressDialog = BaseProgressDialogFragment.createIndeterminateProgressDialogWithRetainedListener(title, message, onCancelListener);
            progressDialog.show(fragmentManager);
        }
    }

    private void hideProgressDialog() {
        if (getActivity() != null) {
            BaseProgressDialogFragment.removeExisting(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * Hides the helper's progress dialog and, only on success, restarts the login; a failed helper
     * login leaves the page unloaded.
     */
    private NbmLoginHelper.Callback nbmLoginCallback = loggedIn -> {
        hideProgressDialog();
        if (loggedIn) {
            startLoginProcess();
        }
    };

    private void setValueToProgressBar(int newProgress) {
        progressBar.setProgress(newProgress);
    }

    private Boolean compareUrlDomains(String url1, String url2) throws MalformedURLException {
        URL url1Domain = new URL(url1);
        URL url2Domain = new URL(url2);
        return url1Domain.getHost().equals(url2Domain.getHost());
    }

    /**
     * Shows the progress bar while a page loads and hides it when loading finishes.
     */
    private class SilentLoginWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.INVISIBLE);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A video chat URL opened without camera or microphone permission is held and both
            // permissions are requested; returning true stops this navigation, and
            // onRequestPermissionsResult loads it later.
            if (url.matches(StringTable.get(1064)) &&
                    (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
                videoChatRedirectUrl = url;
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_VIDEO_CHAT);
                return true;
            }
            // Register the bridge again before each navigation
            webView.addJavascriptInterface(sfBridge, "SfBridge");
            // The returned flag from checkUrl decides whether the WebView skips the navigation.
            return WebViewUtils.checkUrl(webView, url, getActivity());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            //Only modify Url if Error was triggered in main Url
            if (request.getUrl().toString().equals(url) || request.getUrl().toString().equals(urlLoginServlet))
                webView.loadUrl(WebUtils.getErrorUrl());
        }
    }

    /**
     * Returning true from onShowFileChooser commits the fragment to calling the stored callback,
     * which onActivityResult does.
     */
    class SilentLoginWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMultiFilePathCallback = filePathCallback;
            startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_CHOOSER);
            return true;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Requests from origins that don't match the string-table pattern are denied outright.
            if (!request.getOrigin().toString().matches(StringTable.get(10013))) {
                deny(request);
                return;
            }
            // Each audio or video resource needs the matching app permission; one missing
            // permission denies the whole request. Other resources are left out of the grant.
            // Example: audio plus video with both permissions grants both.
            List<String> neededGrantedPermissions = new ArrayList<>(2);
            for (String permission : request.getResources()) {
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(permission)) {
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        deny(request);
                        return;
                    } else {
                        neededGrantedPermissions.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
                    }
                }
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(permission)) {
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        deny(request);
                        return;
                    } else {
                        neededGrantedPermissions.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
                    }
                }
            }
            grant(request, neededGrantedPermissions.toArray(new String[0]));
        }

        /**
         * grant and deny are posted to the UI thread.
         */
        private void grant(PermissionRequest request, String[] grantedPermissions) {
            requireActivity().runOnUiThread(() -> request.grant(grantedPermissions));
        }

        private void deny(PermissionRequest request) {
            requireActivity().runOnUiThread(request::deny);
        }
    }

    /**
     * Adds progress-bar updates to the file chooser and permission handling it extends.
     */
    class SilentLoginProgressbarWebChromeClient extends SilentLoginWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            setValueToProgressBar(newProgress);
        }
    }

    /**
     * Marks the transaction as running and hands the PIN data to HbciTransactionTaskManager. For a
     * user with accounts, it stores the PIN as persistent or session according to the save flag,
     * then asks the host to run transaction type 2 for the first account.
     */
    private class OnSuccesPinDialog extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            isHbciTransactionRunning = true;
            if (msg.getData() != null) {
                HbciTransactionTaskManager.getInstance().setPinData(msg.getData());
                Bundle data = msg.getData();
                String key = StringTable.get(6521);
                if (data.containsKey(key) && msg.getData().containsKey("INTENT_EXTRA_PIN")) {
                    savePin = msg.getData().getBoolean(key, false);
                    tmpPin = msg.getData().getCharArray("INTENT_EXTRA_PIN");
                }
            }

            if (benutzer != null && benutzer.getKonten() != null && !benutzer.getKonten().isEmpty()) {
                pinProvider.setPermission(savePin, benutzer.getId());
                pinProvider.savePin(tmpPin, savePin ? Benutzer.PinType.PERSISTANT : Benutzer.PinType.SESSION, benutzer.getId());
                callback.executeTransaction(benutzer.getKonten().iterator().next(), 2);
            }
        }
    }

    /**
     * A WebViewActivity host is finished and an SfpContentActivity host is told of the cancel; any
     * other host sees nothing happen.
     */
    private class OnCancelPinDialog extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if(getActivity() instanceof WebViewActivity) {
                getActivity().finish();
            } else if (getActivity() instanceof SfpContentActivity) {
                callback.onCancelPinDialog();
            }
        }
    }

    /**
     * Removes the "PIN_" session value stored under this user's login name.
     */
    public void removePin() {
        SessionStore.getInstance().removeValue("PIN_", benutzer.getLoginName());
    }

    /**
     * url, contentDisposition and mimeType come from the download listener and are saved across
     * recreation; uri is set from the save-as picker just before the container goes to
     * PostfachDownloadPdfOrZip.
     */
    public class DownloadContainer implements Serializable {
        public String url;
        public String contentDisposition;
        public String mimeType;
        public Uri uri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The upload picker passes a single URI to the page. The save-as picker stores the target
        // and starts the download behind a cancelable progress dialog, which finishes in
        // showPdfDialog. A cancelled upload picker still answers the page with null so its file
        // request completes; a cancelled save-as does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
                Uri result = data.getData();
                if (result != null && uploadMultiFilePathCallback != null) {
                    uploadMultiFilePathCallback.onReceiveValue(new Uri[]{result});
                }
            } else if (requestCode == REQUEST_CODE_DIRECTORY_CHOOSER) {
                downloadContainer.uri = data.getData();
                postfachDownloadPdfOrZip = new PostfachDownloadPdfOrZip(new PostfachDownloadPdfOrZip.Callbacks() {
                    @Override
                    public void onPreExecute() {
                        showProgressDialog(getString(R.string.download_progressdialog_title), getString(R.string.download_progressdialog_message), dialogInterface -> {
                            if (postfachDownloadPdfOrZip != null && postfachDownloadPdfOrZip.getStatus() == AsyncTask.Status.RUNNING) {
                                postfachDownloadPdfOrZip.cancel(true);
                            }
                        });
                    }

                    @Override
                    public void onPostExecute(Boolean downloadSucess, Uri file) {
                        hideProgressDialog();
                        showPdfDialog(downloadSucess, file);
                    }
                });
                postfachDownloadPdfOrZip.execute(downloadContainer);
            }
        } else {
            if (requestCode == REQUEST_CODE_FILE_CHOOSER && uploadMultiFilePathCallback != null) {
                uploadMultiFilePathCallback.onReceiveValue(null);
            }
        }
    }

    /**
     * Implemented by the host activity: executeTransaction receives the first account after a
     * confirmed PIN, and onCancelPinDialog is called when an SfpContentActivity host's PIN dialog
     * is cancelled.
     */
    public interface Callback {
        void executeTransaction(Konto konto, int transactionType);
        void onCancelPinDialog();
    }
}
