/*
 * Shows a silent-login web page for switching from SMS to push. On creation it turns on up
 * navigation and writes a status protocol entry. executeStandardLogin saves a flag that refreshes
 * the TAN medium for all SMS accounts. afterSuccessfulLogin saves the user's identifier under a
 * second key. On resume, when openInExternalWebview is set and a login is active, a
 * WebViewActivity host is told to run its transaction for all SMS users.
 */
package com.jaldavik.smob.android.webviews.webviewfragments;

import android.os.Bundle;

import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.StatusProtokoll;
import com.jaldavik.smob.android.webviews.WebViewActivity;

import app.strings.StringTable;

public class SMS2PushWebViewFragment extends SilentLoginWebViewFragment {

    public static final String KEY_REFRESH_TAN_MEDIUM_FOR_ALL_SMS_ACCOUNTS = "KEY_REFRESH_TAN_MEDIUM_FOR_ALL_SMS_ACCOUNTS";
    public static final String KEY_REFRESH_TAN_MEDIUM_FOR_USER = "KEY_REFRESH_TAN_MEDIUM_FOR_ALL_USER";
    /**
     * Public so the code that creates the fragment can set it; onResume acts on it only while
     * logged in.
     */
    public boolean openInExternalWebview = false;
    private boolean forAllSMSUser = false;

    public static SMS2PushWebViewFragment newInstance(final String title, final String url, String kennung) {

        final SMS2PushWebViewFragment fragment = new SMS2PushWebViewFragment();

        final Bundle args = new Bundle();
        // The title key comes from the string table.
        args.putString(StringTable.get(2305), title);
        args.putString("ARGUMENT_URL", url);
        args.putString("ARGUMENT_USER", kennung);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.setHomeAsUpEnabled(true, getActivity());

        new StatusProtokoll().logAccesses(getString(R.string.statusprotokoll_sms2push_before));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (openInExternalWebview && LoginManager.getInstance().isLoggedIn()) {
            // Other host activities are skipped, because the flag and the call exist only on
            // WebViewActivity.
            if (getActivity() instanceof WebViewActivity) {
                ((WebViewActivity) getActivity()).forAllSMSUser = true;
                ((WebViewActivity) getActivity()).executeNoGvTransactionForAllSmsUser();
            }
        }
    }

    @Override
    public void executeStandardLogin(String kennung) {
        // The superclass login runs first, and the flag is saved afterwards.
        super.executeStandardLogin(kennung);
        try {
            forAllSMSUser = true;
            // A database error is swallowed, so the refresh flag may go unsaved without any sign.
            DefaultKeyValueDbAdapter.getInstance().saveBooleanValue(KEY_REFRESH_TAN_MEDIUM_FOR_ALL_SMS_ACCOUNTS, true);
        } catch (SFSQLiteException e) {
            //ignore
        }
    }

    @Override
    protected void afterSuccessfulLogin() {
        super.afterSuccessfulLogin();
        try {
            // Saves the inherited benutzerKennung; as with the other key, a failed write is
            // ignored.
            DefaultKeyValueDbAdapter.getInstance().saveStringValue(KEY_REFRESH_TAN_MEDIUM_FOR_USER, benutzerKennung);
        } catch (SFSQLiteException e) {
            //ignore
        }
    }
}
