/*
 * Hosts one of several web view fragments in a single container, picked by an integer view id in
 * the launching intent, and repeats that choice when a new intent arrives unless both URL and user
 * match the current ones. setupForIntent copies the intent extras into fields, and callFragment
 * passes them to the fragment it creates. Back presses, destruction, permission results and dialog
 * clicks branch on the runtime type of the current fragment. For the SMS-to-push and silent-login
 * fragments these can start HBCI transactions through executeTransaction, whose results come back
 * to onHbciPostExecute keyed by request id. On the first resume a permissions screen is launched
 * unless the intent turns that off.
 */
package com.jaldavik.smob.android.webviews;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.PermissionsActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.StatusProtokoll;
import com.jaldavik.smob.android.webviews.webviewfragments.KontoweckerWebViewFragment;
import com.jaldavik.smob.android.webviews.webviewfragments.SMS2PushWebViewFragment;
import com.jaldavik.smob.android.webviews.webviewfragments.SilentLoginWebViewFragment;
import com.jaldavik.smob.android.webviews.webviewfragments.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends BaseHbciViewModelActivity implements PermissionHelper.PermissionCallback, WebViewDialogCallback, BaseDialogFragment.DialogCallbacks.ButtonListener, SilentLoginWebViewFragment.Callback {

    /**
     * Request ids passed to executeTransaction and matched again in onHbciPostExecute.
     * REQUEST_ID_NONE fetches the account data without a follow-up in onHbciPostExecute.
     */
    public static final int REQUEST_ID_LOGIN = 2;
    /**
     * Used both for a single account and for the all-users tan-method change. Its result is only
     * handled in onHbciPostExecute while a fragment tagged as the silent-login fragment is in the
     * container.
     */
    public static final int REQUEST_ID_SMS2PUSH = 3;
    public static final int REQUEST_ID_NONE = Integer.MIN_VALUE;

    /**
     * Values of EXTRA_INTENT_CALL_VIEW_ID, which callFragment maps to a fragment type; a missing
     * extra selects VIEW_WEBVIEW.
     */
    public static final int VIEW_SILENTLOGIN = 1;
    public static final int VIEW_KONTOWECKER = 2;
    public static final int VIEW_WEBVIEW = 3;
    public static final int VIEW_SMS2PUSH = 4;

    /**
     * Extra keys read in setupForIntent. The boolean ones default to false, except
     * EXTRA_INTENT_REQUEST_PERMISSIONS, which defaults to true.
     */
    public static final String EXTRA_INTENT_CALL_VIEW_ID = "INTENT_CALL_VIEW_ID";
    public static final String EXTRA_INTENT_HIDE_HOME_BUTTON = "EXTRA_INTENT_HIDE_HOME_BUTTON";
    public static final String EXTRA_INTENT_SHOW_CLOSE_ACTION = "EXTRA_INTENT_SHOW_CLOSE_ACTION";
    public static final String EXTRA_INTENT_TITLE = "EXTRA_INTENT_TITLE";
    public static final String EXTRA_INTENT_URL = "EXTRA_INTENT_URL";
    public static final String EXTRA_INTENT_USER = "EXTRA_INTENT_USER";
    public static final String EXTRA_ZOOM_ENABLED = "EXTRA_ZOOM_ENABLED";
    public static final String EXTRA_HOMEICON_AS_BACKBUTTON = "EXTRA_HOMEICON_AS_BACKBUTTON";
    public static final String EXTRA_INTENT_BANKCODE = "EXTRA_INTENT_BANKCODE";
    public static final String EXTRA_FETCH_BPD_AFTER_LEAVE = "EXTRA_FETCH_BPD_AFTER_LEAVE";
    public static final String EXTRA_MARK_NOTEPAD_AS_READ_AFTER_LOGIN =
            "EXTRA_MARK_NOTEPAD_AS_READ_AFTER_LOGIN";

    /**
     * Falls true wird nach dem Laden der Webseite zusätzliche Daten-Schutz-Informationen eingeblendet
     */
    public static final String EXTRA_INTENT_SHOW_DATA_PRIVACY_LAYOUT = "EXTRA_INTENT_SHOW_DATA_PRIVACY_LAYOUT";

    /**
     * Falls EXTRA_INTENT_SHOW_DATA_PRIVACY_LAYOUT true ist, kann EXTRA_INTENT_SHOW_DATA_PRIVACY_IS_CHECKED
     * auf true gesetzt werden, damit die Checkbox initial gesetzt ist.
     */
    public static final String EXTRA_INTENT_SHOW_DATA_PRIVACY_IS_CHECKED = "EXTRA_INTENT_SHOW_DATA_PRIVACY_IS_CHECKED";

    /**
     * Falls dieses boolean auf true gesetzt ist, wird im WebViewFragment der Prepaid-Button angezeigt.
     */
    public static final String EXTRA_INTENT_SHOW_PREPAID_BUTTON = "EXTRA_INTENT_SHOW_PREPAID_BUTTON";

    /**
     * Falls dieses boolean auf true gesetzt ist, kann die URL geteilt werden
     *
     */
    public static final String EXTRA_SHOW_SHARE_URL_BUTTON = "EXTRA_SHOW_SHARE_URL_BUTTON";

    /**
     * Falls dieses boolean auf true gesetzt ist, ist in der Ansicht der Druckbutton sichtbar
     *
     */
    public static final String EXTRA_SHOW_PRINT_BUTTON = "EXTRA_SHOW_PRINT_BUTTON";

    /**
     * Falls dieses boolean auf true gesetzt ist, wird nach dem erfolgreichen Login die Notiz als gelesen markiert.
     *
     */
    public boolean markNotepadAsReadAfterLogin = false;

    /**
     * Falls dieses boolean auf true gesetzt ist, wird beim ersten onResume die PermissionsActivity gestartet
     *
     */
    public static final String EXTRA_INTENT_REQUEST_PERMISSIONS = "EXTRA_INTENT_REQUEST_PERMISSIONS";

    /**
     * Carries the data-privacy checkbox state back to the caller when the privacy layout was
     * requested and the user presses back outside the SMS-to-push fragment.
     */
    public static final String RESULT_EXTRA_ACCEPT = "RESULT_EXTRA_ACCEPT";

    /**
     * onDialogButtonClick matches this id to forward the open-document answer to the silent-login
     * fragment.
     */
    public static final int DIALOG_ID_OPEN_DOCUMENT = 32;

    /**
     * Cleared whenever an SMS-to-push transaction starts. The next back press in the SMS-to-push
     * fragment then falls through to normal back navigation instead of starting another
     * transaction.
     */
    private boolean doItOnce = true;
    /**
     * Set once the permissions screen has been launched and never reset, not even by onNewIntent,
     * so it runs at most once per activity instance.
     */
    private boolean calledPermissionActivity = false;

    /**
     * Result code set when the close menu item finishes the activity, so the caller can tell this
     * exit apart from RESULT_OK or a plain back press.
     */
    @SuppressWarnings("WeakerAccess")
    public final static int RESULT_FINISHED_VIA_CLOSE = 1337;

    /**
     * Replaced each time setupForIntent gets past its same-URL-and-user check. Back, destroy,
     * permission and dialog handling all branch on its runtime type.
     */
    public Fragment fragment;

    // intent extra values
    private String title, url, user, bankCode;
    private boolean showPrepaidButton, showDataPrivacyLayout, isPrivacyChecked, showShareButton, showPrintButton, zoomEnabled;
    /**
     * setupForIntent overwrites this from the intent, so only the extra's default of true matters
     * in practice.
     */
    private boolean requestPermissions = true;

    /**
     * Filled by executeNoGvTransactionForAllSmsUser and handed whole to the all-users tan-method
     * change.
     */
    private List<Benutzer> allSMSUsers = new ArrayList<>();
    /**
     * Loaded from the key-value store on back press in the SMS-to-push fragment. When true and
     * executeTransaction gets no account, the all-users branch runs.
     */
    public boolean forAllSMSUser = false;

    /**
     * Registered as a field initialiser because activity result launchers must be registered
     * before the activity is started. The returned result is ignored.
     */
    private ActivityResultLauncher<Intent> permissionsLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {}
    );

    /**
     * When true, onCreateOptionsMenu adds the menu with the close item and setupForIntent keeps
     * the default up indicator instead of the cancel icon.
     */
    public boolean showCloseAction = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout supplies main_fragment_container_id, which callFragment replaces.
        setContentViewWithoutAutoBorders(R.layout.fragment_container_root);

        setupForIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Launches only on the first resume, and only if the intent did not set
        // EXTRA_INTENT_REQUEST_PERMISSIONS to false.
        if (!calledPermissionActivity && requestPermissions) {
            Intent permissionsIntent = new Intent(this, PermissionsActivity.class);
            permissionsLauncher.launch(permissionsIntent);
            calledPermissionActivity = true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setupForIntent(intent);
    }

    /**
     * Applies an intent's extras and shows the matching fragment. If an intent repeats both the
     * current URL and the current user, only showCloseAction is updated and the current fragment
     * stays. Any other intent re-reads every extra, sets the title and replaces the fragment.
     */
    private void setupForIntent(Intent aIntent) {
        boolean sameURL = false;
        boolean sameUser = false;

        if (aIntent.getExtras() != null) {
            // On the first call from onCreate, url and user are still null, so both comparisons
            // are skipped and the setup always runs.
            if (url != null) {
                sameURL = url.equals(aIntent.getExtras().getString(EXTRA_INTENT_URL));
            }

            if (user != null) {
                sameUser = user.equals(aIntent.getExtras().getString(EXTRA_INTENT_USER));
            }

            // Read before the early return, so even an intent for the same page updates the
            // close-action flag.
            showCloseAction = aIntent.getExtras().getBoolean(EXTRA_INTENT_SHOW_CLOSE_ACTION, false);
        }

        // Both must match. A different user on the same URL rebuilds the fragment. So does any
        // call while the current user is null, because sameUser then stays false.
        if (sameURL && sameUser) {
            return;
        }

        ActionBar actionBar = getSupportActionBar();
        // The cancel icon becomes the up indicator unless the close menu item takes over that
        // role.
        if (actionBar != null && !showCloseAction) {
            actionBar.setHomeAsUpIndicator(R.drawable.nbf_ic_cancel_s);
        }

        if (aIntent.getBooleanExtra(EXTRA_HOMEICON_AS_BACKBUTTON, false)) {
            setupActionBarHomeAsUp();
        }

        if (aIntent.getExtras().getBoolean(EXTRA_INTENT_HIDE_HOME_BUTTON, false)) {
            hideHomeButton();
        }

        title = aIntent.getExtras().getString(EXTRA_INTENT_TITLE, "");
        url = aIntent.getExtras().getString(EXTRA_INTENT_URL);
        user = aIntent.getExtras().getString(EXTRA_INTENT_USER);
        bankCode = aIntent.getExtras().getString(EXTRA_INTENT_BANKCODE);
        requestPermissions = aIntent.getExtras().getBoolean(EXTRA_INTENT_REQUEST_PERMISSIONS, true);
        showPrepaidButton = aIntent.getExtras().getBoolean(EXTRA_INTENT_SHOW_PREPAID_BUTTON, false);
        showDataPrivacyLayout = aIntent.getExtras().getBoolean(EXTRA_INTENT_SHOW_DATA_PRIVACY_LAYOUT, false);
        isPrivacyChecked = aIntent.getExtras().getBoolean(EXTRA_INTENT_SHOW_DATA_PRIVACY_IS_CHECKED, false);
        showShareButton = aIntent.getExtras().getBoolean(EXTRA_SHOW_SHARE_URL_BUTTON, false);
        showPrintButton = aIntent.getExtras().getBoolean(EXTRA_SHOW_PRINT_BUTTON, false);
        zoomEnabled = aIntent.getExtras().getBoolean(EXTRA_ZOOM_ENABLED, false);
        markNotepadAsReadAfterLogin = aIntent.getExtras().getBoolean(EXTRA_MARK_NOTEPAD_AS_READ_AFTER_LOGIN, false);

        final int callView;
        // Without the extra, the plain web view is shown.
        callView = aIntent.getExtras().getInt(EXTRA_INTENT_CALL_VIEW_ID, VIEW_WEBVIEW);

        setTitle(title);

        callFragment(callView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(showCloseAction){
            getMenuInflater().inflate(R.menu.nbf_base_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.item_close){
            setResult(RESULT_FINISHED_VIA_CLOSE);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the fragment for the view id from the fields set in setupForIntent and swaps it into
     * the container under its class tag. onHbciPostExecute later finds the silent-login fragment
     * through that tag. commitAllowingStateLoss lets the swap also happen from onNewIntent after
     * state has been saved; the framework may then drop it if the activity is restored.
     */
    private void callFragment(int aViewId) {
        final String tag;
        if (aViewId == VIEW_SILENTLOGIN) {
            tag = SilentLoginWebViewFragment.TAG;
            fragment = SilentLoginWebViewFragment.newInstance(title, url, user, markNotepadAsReadAfterLogin);
        } else if (aViewId == VIEW_KONTOWECKER) {
            tag = KontoweckerWebViewFragment.TAG;
            fragment = KontoweckerWebViewFragment.newInstance(title, url, user, bankCode);
        } else if (aViewId == VIEW_SMS2PUSH) {
            tag = SMS2PushWebViewFragment.TAG;
            fragment = SMS2PushWebViewFragment.newInstance(title, url, user);
        } else if (aViewId == VIEW_WEBVIEW) {

            // Only the plain web view reports a tracking screen, using the page title as its name.
            TrackingUtils.track(TrackingScreen.CUSTOM_WEBVIEW, title);

            tag = WebViewFragment.TAG;

            // The plain web view gets its button, privacy and zoom options as a bundle. The zoom
            // flag is stored under the intent extra key itself.
            Bundle arguments = new Bundle();
            arguments.putBoolean(app.strings.O.a(5731), showPrepaidButton);
            arguments.putBoolean("ARGUMENT_SHOW_DATA_PRIVACY_LAYOUT", showDataPrivacyLayout);
            arguments.putBoolean("ARGUMENT_SHOW_DATA_PRIVACY_IS_CHECKED", isPrivacyChecked);
            arguments.putBoolean("ARGUMENT_SHOW_SHARE_URL_BUTTON", showShareButton);
            arguments.putBoolean("ARGUMENT_SHOW_PRINT_BUTTON", showPrintButton);
            arguments.putBoolean(EXTRA_ZOOM_ENABLED, zoomEnabled);

            fragment = WebViewFragment.newInstance(title, url, arguments);
        } else {
            tag = null;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container_id, fragment, tag).commitAllowingStateLoss();
    }

    public void executeNoGvTransactionForAllSmsUser() {
        allSMSUsers = HbciUtils.getAllSmsToPushTanUser();
        if(!allSMSUsers.isEmpty()){
            // No account is passed. executeTransaction takes its all-users branch because
            // forAllSMSUser is true on this path and no account is given.
            executeTransaction(null, REQUEST_ID_SMS2PUSH);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            // In the SMS-to-push fragment the first back press may start a tan-method change
            // instead of leaving. A stored single-user id takes precedence over the all-users
            // flag. Once doItOnce has been cleared, back closes normally.
            if (fragment instanceof SMS2PushWebViewFragment) {
                String userID = null;
                try {
                    // On a read error userID stays null and forAllSMSUser keeps its previous
                    // value, so the all-users path depends on earlier state.
                    userID = DefaultKeyValueDbAdapter.getInstance().loadStringValue("KEY_REFRESH_TAN_MEDIUM_FOR_ALL_USER");
                    forAllSMSUser = DefaultKeyValueDbAdapter.getInstance().loadBooleanValue("KEY_REFRESH_TAN_MEDIUM_FOR_ALL_SMS_ACCOUNTS", false);
                } catch (SFSQLiteException aE) {
                    // Lesefehler: es bleibt bei den bisherigen Werten
                }
                if (userID != null && doItOnce) {
                    // The stored id only decides that this path runs. The account is the first one
                    // of the fragment's own user.
                    Benutzer user = ((SMS2PushWebViewFragment) fragment).benutzer;
                    Konto acc = user.getKonten().iterator().next();
                    if (acc != null) {
                        executeTransaction(acc, REQUEST_ID_SMS2PUSH);
                    }
                } else if (forAllSMSUser && doItOnce) {
                    executeNoGvTransactionForAllSmsUser();
                } else {
                    super.onBackPressed();
                }
            } else {
                // When the privacy layout was requested, RESULT_OK and the checkbox state are set
                // before the normal back handling runs.
                if (getIntent().getBooleanExtra(EXTRA_INTENT_SHOW_DATA_PRIVACY_LAYOUT, false)) {
                    Intent resultIntent = new Intent();
                    CheckBox cbAccepted = findViewById(com.jaldavik.mobile.android.base.R.id.cb_accept_dataprivacy);
                    resultIntent.putExtra(RESULT_EXTRA_ACCEPT, cbAccepted.isChecked());
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // isFinishing excludes destroys caused by configuration changes. Only a finishing
        // silent-login screen opened with EXTRA_FETCH_BPD_AFTER_LEAVE fetches account data for its
        // user's first account. It uses REQUEST_ID_NONE, so onHbciPostExecute does nothing further
        // with the result.
        if (fragment instanceof SilentLoginWebViewFragment) {
            if (isFinishing() && getIntent().getBooleanExtra(EXTRA_FETCH_BPD_AFTER_LEAVE, false)) {
                Konto acc = ((SilentLoginWebViewFragment) fragment).benutzer.getKonten().iterator().next();
                if (acc != null) {
                    executeTransaction(acc, REQUEST_ID_NONE);
                }
            }
        }

        super.onDestroy();
    }

    @Override
    protected boolean isWebViewActivity() {
        return true;
    }

    /**
     * Enables the up arrow and routes toolbar navigation clicks to onBackPressed, so the up button
     * gets the same per-fragment back handling as the system back key.
     */
    private void setupActionBarHomeAsUp() {
        AppUtils.setHomeAsUpEnabled(true, this);
        if(getToolbar() != null) {
            getToolbar().setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    public void onCancelPinDialog() {

    }

    /**
     * Only request code 0 is forwarded, and only to the plain web view or the silent-login
     * fragment. Other codes and fragment types are ignored.
     */
    @Override
    public void runPermissionAction(int requestCode, PermissionHelper.PermissionCallback.Action aAction) {
        if (requestCode == 0)
            if (fragment instanceof WebViewFragment) {
                ((WebViewFragment) fragment).onPermissionResult(aAction);
            } else if (fragment instanceof SilentLoginWebViewFragment) {
                ((SilentLoginWebViewFragment) fragment).onPermissionResult(aAction);
            }
    }

    /**
     * The answer comes back through onDialogButtonClick under DIALOG_ID_OPEN_DOCUMENT.
     */
    @Override
    public void showOpenDocumentDialog() {
        BaseDialogFragment
                .createTwoButtonDialog(
                        DIALOG_ID_OPEN_DOCUMENT,
                        getString(R.string.app_name),
                        getString(R.string.download_two_button_dialog_message),
                        getString(R.string.download_two_button_dialog_positiv),
                        getString(R.string.download_two_button_dialog_negativ)).show(
                getSupportFragmentManager());
    }

    /**
     * Open-document answers reach the silent-login fragment as true for the positive button and
     * false for the negative one. Other buttons and other fragment types are dropped. For dialog
     * id 7, only the negative button registers the device for account alarms with the current
     * user.
     */
    @Override
    public void onDialogButtonClick(int dialogId, int which) {
        switch (dialogId) {
            case DIALOG_ID_OPEN_DOCUMENT:
                if (fragment instanceof SilentLoginWebViewFragment) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            ((SilentLoginWebViewFragment) fragment).handleDialogResult(true);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            ((SilentLoginWebViewFragment) fragment).handleDialogResult(false);
                            break;
                    }
                }
                break;
            case 7:
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    BankingApplication.getInstance().getAccountAlarm().registerDevice(this, user);
                }
                break;
        }
    }

    /**
     * Looks up the silent-login fragment by its tag rather than using the field, so results are
     * acted on only while such a fragment is present.
     */
    @Override
    public void onHbciPostExecute(int aRequestId, Message aMessage) {
        super.onHbciPostExecute(aRequestId, aMessage);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SilentLoginWebViewFragment.TAG);
        if (fragment instanceof SilentLoginWebViewFragment) {
            switch (aRequestId) {
                case REQUEST_ID_LOGIN:
                    final SilentLoginWebViewFragment silentLoginFragment = (SilentLoginWebViewFragment) fragment;
                    // A login without a pin failure continues in the fragment. Each failure clears
                    // the stored pin and raises the counter: failures 1 and 2 show the pin dialog
                    // again, and the third closes the activity.
                    if (!aMessage.getData().getBoolean("pinfailure")) {
                        silentLoginFragment.startLoginProcess();
                    } else {
                        silentLoginFragment.countPinFailure++;
                        silentLoginFragment.removePin();
                        if (silentLoginFragment.countPinFailure >= 3) {
                            getActivity().finish();
                        } else {
                            silentLoginFragment.showPinDialog();
                        }
                    }
                    break;
                case REQUEST_ID_SMS2PUSH:
                    // Writes the status-protocol entry and shows a snackbar whose text follows the
                    // success flag, which defaults to failure. The activity finishes once the
                    // snackbar is dismissed, whatever the cause of the dismissal.
                    if (aMessage != null) {
                        new StatusProtokoll().logAccesses(getString(R.string.statusprotokoll_sms2push_after));

                        boolean success = aMessage.getData().getBoolean("INTENT_EXTRA_CHANGE_TAN_METHOD_SUCCESSFUL", false);

                        Snackbar snackbar = Snackbar.make(
                            getWindow().getDecorView().findViewById(android.R.id.content),
                            success ? R.string.sms_to_push_successful : R.string.sms_to_push_failure,
                            Snackbar.LENGTH_LONG
                        );

                        snackbar.show();

                        snackbar.addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar transientBottomBar, int event) {
                                // Activity schließen, sobald die Snackbar verschwunden ist
                                finish();
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * In the single-account branch the helper is first built for the given request id and then
     * adjusted per case. SMS-to-push changes the tan method for that account and clears doItOnce.
     * LOGIN refreshes the account data under its own progress title. NONE fetches the account data
     * with the default helper.
     */
    @Override
    public void executeTransaction(Konto konto, int requestId) {
        // The all-users mode, asked for without an account, ignores requestId and always reports
        // as REQUEST_ID_SMS2PUSH. A given account, such as a stored single user's, goes its own way.
        if (forAllSMSUser && konto == null) {
            setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, REQUEST_ID_SMS2PUSH, null, getString(R.string.pin_eingabe_tan_verfahren_aktualisieren)));
            // The same value is set in the single-account SMS-to-push case, so both paths
            // configure the helper alike.
            getHbciUiHelper().setChangeTanMediumAutomatically("921");
            getHbciUiHelper().setProgressDialogTitle(getString(R.string.SMS2PushProgressTitle));
            getHbciUiHelper().hideAccountName();
            getHbciUiHelper().setIsCancelable(true);
            HbciTransactionTaskManager.getInstance().executeChangeTanMethodForAccounts(getHbciUiHelper(), allSMSUsers, this, false);
            // Cleared after the start, so the next back press in the SMS-to-push fragment leaves
            // the screen.
            doItOnce = false;
        } else {
            // For request ids other than the three cases below only this helper is set and no
            // transaction runs.
            setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, requestId, konto,
                    getString(R.string.pin_eingabe_konten_abholen)));
            switch (requestId) {
                case REQUEST_ID_SMS2PUSH:
                    setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, requestId, konto,
                            getString(R.string.pin_eingabe_konten_abholen)));
                    getHbciUiHelper().setProgressDialogTitle(getString(R.string.SMS2PushProgressTitle));
                    getHbciUiHelper().hideAccountName();
                    getHbciUiHelper().setIsCancelable(true);
                    getHbciUiHelper().setChangeTanMediumAutomatically("921");
                    // Cleared before the change starts, matching the all-users branch.
                    doItOnce = false;
                    HbciTransactionTaskManager.getInstance().executeChangeTanMethod(getHbciUiHelper(), konto, this, false);
                    break;
                case REQUEST_ID_LOGIN:
                    setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, requestId, konto,
                            getString(R.string.pin_eingabe_tan_verfahren_aktualisieren)));
                    getHbciUiHelper().setProgressDialogTitle(getString(R.string.kontodaten_aktualisieren));
                    HbciTransactionTaskManager.getInstance().executeGetAccountData(getHbciUiHelper(), konto, this, false, true);
                    break;
                case REQUEST_ID_NONE:
                    HbciTransactionTaskManager.getInstance().executeGetAccountData(getHbciUiHelper(), konto, this, false, true);
                    break;
            }
        }
    }
}
