/*
 * Base activity for the navigation screen that starts online-banking work and routes its results
 * to the view model that subclasses return from getNavViewModel. Dashboard resumes trigger device
 * registration for account alarms, an optional SMS-to-push TAN method change and, once per day, an
 * account refresh. Each transaction first installs a new HBCI UI helper with a request id, and
 * onHbciPostExecute uses that id to pick the follow-up step. A cancel flag for the TAN change
 * survives recreation through the saved state. Subclasses must supply the view model, the accounts
 * to refresh and the navController used for back handling.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.jaldavik.mobile.android.WebViewOpenHelper;
import com.jaldavik.mobile.android.banking.IListDto;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.SilentLoginHelper;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.InputDialogFragment;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciStatus;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.utils.WebUtils;
import com.jaldavik.mobile.android.base.widgets.RepositoryManager;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.NbfBaseAccountDetailsViewModel;
import com.jaldavik.mobile.android.hybridbanking.nbf.dashboard.DashboardFragment;
import com.jaldavik.mobile.android.nbf.NbfDependencies;
import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationViewModel;
import com.jaldavik.mobile.android.sfpcontent.SfpPageTeaser;
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentItem;
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentListAdapter;
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentViewModel;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.BenutzerTransactionFilter;
import com.jaldavik.smob.android.CustomTextItemDialogFragment;
import com.jaldavik.smob.android.HbciViewModel;
import com.jaldavik.smob.android.accountassistant.AccountAssistant;
import com.jaldavik.smob.android.accountassistant.AccountAssistantPresenter;
import com.jaldavik.smob.android.agb.AgbChangeDisruptorActivity;
import com.jaldavik.smob.android.alarm.AccountAlarmInterface;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.communication.HbciTransactionFactory;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.data.PushtanDecoupledVerfahrenMigration;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.StatusProtokoll;
import com.jaldavik.smob.android.webviews.WebViewDialogCallback;
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection;
import com.jaldavik.smob.decoupled.DecoupledState;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public abstract class NbfNavigationActivityJavaBase extends BaseHbciViewModelActivity<HbciViewModel> implements
        DashboardFragment.Callbacks,
        BaseDialogFragment.DialogCallbacks.ButtonListener,
        AccountAssistantPresenter.AccountAssistantUiCallback,
        WebViewDialogCallback,
        SfpContentViewModel.Callback,
        SfpContentListAdapter.Callback,
        NbfBaseAccountDetailsViewModel.RefreshAccountCallback,
        InputDialogFragment.DialogCallbacks.TextInputListener,
        PermissionHelper.PermissionCallback {

    /**
     * Dialog ids for the account detail text inputs, matched in onTextInput to decide which view
     * model event receives the entered text.
     */
    public static final int ACCOUNT_DETAIL_EMAIL_DIALOG = 202;
    public static final int ACCOUNT_DETAIL_ACCOUNT_NAME_DIALOG = 203;
    public static final int ACCOUNT_DETAIL_OWNER_DIALOG = 204;

    public static final String EXTRAS_NAVIGATION_ID = "NavigationItemContentList.extras.navId";

    /**
     * Request ids passed to HbciTransactionTaskUiHelperImpl.create; the matching id comes back in
     * onHbciPostExecute and selects the follow-up for that transaction.
     */
    private static final int HBCI_REQUEST_REFRESH_TAN_MEDIEN = 4;
    private static final int HBCI_REQUEST_REFRESH_ACCOUNT = 5;
    private static final int REQUEST_HBCI_ACCOUNT_DETAILS = 6;
    private static final int HBCI_REQUEST_REFRESH_ALL_ACCOUNTS = 7;
    private static final int REQUEST_ID_SMS2PUSH = 9;
    /**
     * Bundle key under which the SMS-to-push cancel flag is saved and restored.
     */
    private static final String KEY_SMS2PUSH_STATUS_CANCELED = "KEY_SMS2PUSH_STATUS_CANCELED";


    public static final int REQUEST_CODE_LOGINCREDENTIALS = 123;

    private AccountAssistantPresenter accountAssistantPresenter;
    /**
     * Kept so onPause can dismiss the account assistant dialog that showDialog opened.
     */
    private CustomTextItemDialogFragment accountAssistentDialog = null;
    private AlertDialog alert;
    /**
     * Set once a TAN method change reports a canceled status; while true,
     * refreshTanMethodSmsToPush starts no further change in this activity.
     */
    private boolean sms2PushTanHbciStatusCanceled;
    /**
     * Fetched in onCreate and used by initKontowecker, so onCreate must run before any dashboard
     * callback.
     */
    private AccountAlarmInterface accountAlarm;

    /**
     * Not assigned in this class; a subclass must set it before isCurrentDestination or
     * onBackPressed runs.
     */
    protected NavController navController;

    /**
     * Resolved through Koin only on the first getValue call, which happens in openWebView for
     * silent login URLs.
     */
    protected Lazy<WebViewEntryWithUserSelection> webViewEntryWithUserSelection = KoinJavaComponent.inject(WebViewEntryWithUserSelection.class);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring the flag keeps a canceled TAN method change from being offered again after
            // rotation or process recreation.
            sms2PushTanHbciStatusCanceled = savedInstanceState.getBoolean(KEY_SMS2PUSH_STATUS_CANCELED, false);
        }
        BankingApplication.getInstance().getGiroPayManager().updateGCMTokenOncePerDay();

        accountAlarm = BankingApplication.getInstance().getAccountAlarm();

        // The permission request uses request code 2 and never blocks; the outcome comes back
        // through runPermissionAction, which forwards it to the view model.
        getNavViewModel().getRequestImageCapturePermissionEvent().observe(
                this,
                unused -> SFApplication.getInstance().getPermissionHelper().executeAfterPermissions(
                        this, this, 2, new String[]{app.strings.O.a(17679)}, PermissionHelper.BlockMode.NEVER_BLOCK
                )
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alert != null) {
            alert.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SMS2PUSH_STATUS_CANCELED, sms2PushTanHbciStatusCanceled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 41 passes only the result code to the view model. For 1234, a cancel marks
        // the decoupled push TAN as release pending and OK marks it completed. Any other result
        // code for 1234 is dropped without calling super.
        if (requestCode == 41) {
            getNavViewModel().callImageCaptureResultEvent(resultCode);
        } else if (requestCode == 1234) {
            if (resultCode == Activity.RESULT_CANCELED) {
                getNavViewModel().postPushTanDecouledStatus(DecoupledState.ReleasePending);
            } else if (resultCode == Activity.RESULT_OK) {
                getNavViewModel().postPushTanDecouledStatus(DecoupledState.TransactionCompleted);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing the reference after dismissing keeps a later pause from dismissing a fragment
        // that is already gone.
        if (accountAssistentDialog != null) {
            accountAssistentDialog.dismiss();
            accountAssistentDialog = null;
        }
    }

    protected boolean isCurrentDestination(int id) {
        // A null destination, before the graph is set, counts as not matching.
        NavDestination destination = navController.getCurrentDestination();
        return destination != null && destination.getId() == id;
    }

    @Override
    public void onBackPressed() {
        // On the dashboard, back leaves the app instead of popping the navigation stack.
        if (!isCurrentDestination(R.id.dashboardFragment)) {
            super.onBackPressed();
        } else {
            exitApp();
        }
    }

    protected abstract NbfNavigationViewModel getNavViewModel();

    @Override
    public void onDashboardResume() {
        // Logged-out resumes do nothing, not even recreating the account assistant presenter.
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        initKontowecker();

        // The block runs once per application start. refreshTanMethodSmsToPush is called first and
        // may start a TAN method change. When it does, the else branch still fires the dashboard
        // finished event at once, and the account refresh is deferred to the snackbar callback in
        // onHbciPostExecute. With no change started, a refresh is tried when the startup
        // preference is on or no accounts exist.
        if (LoginManager.getInstance().doRunOncePerApplicationStart(13)) {
            IBrandingService brandingService = (IBrandingService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING);
            if (HbciUtils.isSparkassenBlz(brandingService.getBranding().blz)) {
                BankingApplication.getInstance().executeBeraterAssetRequest();
            }

            if (!refreshTanMethodSmsToPush()
                    && (PreferenceManager.getInstance().isAccountRefreshAtStartup() || DataManager.getInstance().konten.isEmpty())) {
                refreshAccountsIfNecessary();
            } else {
                getNavViewModel().callDashboardRefreshFinishedEvent();
            }
        }

        // A new presenter is built on every logged-in resume; onFinishedRefreshAllHbciAccounts and
        // onDialogButtonClick rely on it being set.
        accountAssistantPresenter = new AccountAssistantPresenter(this);
        accountAssistantPresenter.showAccountAssistantDialog();
    }

    @Override
    public void initKontowecker() {
        if (!BankingApplication.getInstance().getFeatureManager().isAccountAlarmEnabled()) {
            return;
        }

        if (DataManager.getInstance().mBenutzer == null || DataManager.getInstance().mBenutzer.size() == 0) {
            return;
        }

        // Read once before the loop so every user gets the same decision; the Boolean is unboxed
        // in the if below.
        Boolean forceRegister = accountAlarm.needsForcedAutoRegister();

        for (Benutzer benutzer : DataManager.getInstance().mBenutzer) {
            // A token update needs both a changed registration id and a user who uses account
            // alarms, while a forced registration applies to every user regardless of that
            // setting.
            if (accountAlarm.wasRegIdChanged(benutzer.getLoginName()) && benutzer.usesAccountAlarm())
                    accountAlarm.updateDeviceToken(this, benutzer.getLoginName(), benutzer.getBankCodeNumber());

            if (forceRegister)
                    accountAlarm.registerDevice(this, benutzer.getLoginName());

        }

        // Never reached when account alarms are disabled or no users exist, because of the early
        // returns above.
        if (LoginManager.getInstance().doRunOncePerApplicationStart(18)) {
            accountAlarm.requestAccountAlarmSupport();
        }
    }

    /**
     * Returns true only when a TAN method change was started, which tells onDashboardResume not to
     * start an account refresh now. If the key-value store fails, the defaults false and empty
     * string apply and the method returns false.
     */
    private boolean refreshTanMethodSmsToPush() {
        boolean refreshTanMedium = false;
        String tanMediumAccount = "";
        try {
            refreshTanMedium = DefaultKeyValueDbAdapter.getInstance().loadBooleanValue("KEY_REFRESH_TAN_MEDIUM_FOR_ALL_SMS_ACCOUNTS", false);
            tanMediumAccount = DefaultKeyValueDbAdapter.getInstance().loadStringValue("KEY_REFRESH_TAN_MEDIUM_FOR_ALL_USER", "");
        } catch (SFSQLiteException e) {
        }
        // A cancel flag blocks both branches for this activity, including after recreation,
        // because it is saved in onSaveInstanceState. The single-user key wins over the all-users
        // flag. If that user is missing, inactive or has no accounts, this returns false without trying the
        // all-users branch.
        if (!tanMediumAccount.isEmpty() && !sms2PushTanHbciStatusCanceled) {
            Benutzer benutzer = HbciUtils.getBenutzerFor(tanMediumAccount);
            if (benutzer != null && benutzer.isActive() && benutzer.getKonten().iterator().hasNext()) {
                // Only the first account of that user is passed to the TAN method change.
                Konto konto = (Konto) benutzer.getKonten().iterator().next();
                setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, REQUEST_ID_SMS2PUSH, konto, getString(R.string.pin_eingabe_tan_verfahren_aktualisieren)));
                getHbciUiHelper().setProgressDialogTitle(getString(R.string.SMS2PushProgressTitle));
                getHbciUiHelper().hideAccountName();
                getHbciUiHelper().setIsCancelable(true);
                // Both branches configure the helper identically and use REQUEST_ID_SMS2PUSH, so
                // either result is handled by the same case in onHbciPostExecute.
                getHbciUiHelper().setChangeTanMediumAutomatically("921");
                HbciTransactionTaskManager.getInstance().executeChangeTanMethod(getHbciUiHelper(), konto, this, false);
                return true;
            }
        } else if (refreshTanMedium && !HbciUtils.getAllSmsToPushTanUser().isEmpty() && !sms2PushTanHbciStatusCanceled) {
            // The list is fetched again here so that the same instance is passed to the
            // transaction manager.
            final List<Benutzer> allSmsToPushTanUser = HbciUtils.getAllSmsToPushTanUser();
            if (!allSmsToPushTanUser.isEmpty()) {
                setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, REQUEST_ID_SMS2PUSH, null, getString(R.string.pin_eingabe_tan_verfahren_aktualisieren)));
                getHbciUiHelper().setProgressDialogTitle(getString(R.string.SMS2PushProgressTitle));
                getHbciUiHelper().hideAccountName();
                getHbciUiHelper().setIsCancelable(true);
                getHbciUiHelper().setChangeTanMediumAutomatically("921");
                HbciTransactionTaskManager.getInstance().executeChangeTanMethodForAccounts(getHbciUiHelper(), allSmsToPushTanUser, this, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Starts at most one automatic refresh per calendar day. The stored day string is parsed, and
     * today is formatted and parsed again so its time drops to midnight. If the stored value is
     * yesterday, compareTo is negative, so today is stored and the refresh event fires. If it is
     * today, the result is zero and only the finished event fires.
     */
    private void refreshAccountsIfNecessary() {
        try {
            DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

            try {
                Date doRefresh = format.parse(PreferenceManager.getInstance().getDoRefreshAuto());
                Date today = format.parse(format.format(new Date()));
                if (doRefresh.compareTo(today) < 0) {
                    PreferenceManager.getInstance().setDoRefreshAuto(format.format(new Date()));

                    getNavViewModel().callStartRefreshAccountsEvent();
                } else {
                    getNavViewModel().callDashboardRefreshFinishedEvent();
                }
            } catch (ParseException e) {
            }
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(getSupportFragmentManager());
        }
    }

    @Override
    public void refreshAccounts() {
        // The subclass decides which accounts take part; an empty list shows a toast and starts
        // nothing.
        List<Konto> accountsToRefreshViaHbci = getAccountsToRefreshViaHbci();
        // Set before any dialog or transaction so the view model knows whether some accounts were
        // left out of the collective refresh.
        getNavViewModel().setHasAccountExcludedFromP2R(DataManager.getInstance().konten.anyNotInRundruf());
        if (!accountsToRefreshViaHbci.isEmpty()) {
            try {
                // The positive answer or a silent run uses avoidTan false, and the avoid button
                // uses true.
                showTanNecessaryWarning(
                        this,
                        accountsToRefreshViaHbci,
                        () -> executeRundruf(accountsToRefreshViaHbci, false),
                        () -> executeRundruf(accountsToRefreshViaHbci, true)
                );
            } catch (SFSQLiteException e) {
                BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(getSupportFragmentManager());
            }
        } else {
            StarMoneyToast.showToast(this, R.string.rundruf_keine_konten);
        }
        // Runs right after the warning is shown or the refresh is started, not when the refresh
        // ends; the end is signalled from onFinishedRefreshAllHbciAccounts.
        getNavViewModel().callDashboardStopSwipeRefreshEvent();
    }

    private void executeRundruf(List<Konto> accountsToRefreshViaHbci, boolean avoidTan) {
        // The filter is taken from the view model at the moment the user confirms, not when
        // refreshAccounts ran.
        BenutzerTransactionFilter benutzerTransactionFilter = getNavViewModel().getRefreshTransactionsFilter();
        try {
            // No single account is bound to this helper, because the list is handed to
            // executeRefreshSomeAccounts instead.
            setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, HBCI_REQUEST_REFRESH_ALL_ACCOUNTS, null, getString(R.string.pin_eingeben_umsaetze)));
            HbciTransactionTaskManager.getInstance().executeRefreshSomeAccounts(
                    accountsToRefreshViaHbci, getHbciUiHelper(), this, avoidTan, benutzerTransactionFilter
            );
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(getSupportFragmentManager());
        }
    }

    @Override
    public void onHbciPostExecute(int requestId, final Message msg) {
        // Super handles the shared result processing first; nothing below runs once the user is
        // logged out.
        super.onHbciPostExecute(requestId, msg);
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        switch (requestId) {
            case HBCI_REQUEST_REFRESH_ACCOUNT:
                onFinishedRefreshHbciAccount();

                break;
            case REQUEST_HBCI_ACCOUNT_DETAILS:
                // Closes account details only when the data bundle exists and reports MSG_SUCCESS
                // as true; a missing bundle counts as a failure.
                boolean refreshSuccessful = msg.getData() != null && msg.getData().getBoolean("MSG_SUCCESS");
                if (refreshSuccessful) {
                    getNavViewModel().callCloseAccountDetailsEvent();
                }
                break;
            case HBCI_REQUEST_REFRESH_ALL_ACCOUNTS:
                // Alarm registration for all accounts happens only when the result carries an
                // error id other than MSG_HBCI_ERROR and the feature is enabled.
                if (msg.getData().getInt("MSG_ERROR_ID") != HbciTransactionTaskManager.MSG_HBCI_ERROR
                        && BankingApplication.getInstance().getFeatureManager().isAccountAlarmEnabled()) {
                    BankingApplication.getInstance().getAccountAlarm().registerAllAccounts();
                }
                if (HbciStatus.AGB_DISRUPTOR.name().equals(msg.getData().getString("MSG_HBCI_STATUS"))) {
                    // Goes through the overridden startActivity, so the terms activity gets the
                    // clear-top and single-top flags and the custom animation.
                    Intent intent = new Intent(this, AgbChangeDisruptorActivity.class);
                    startActivity(intent);
                }
                onFinishedRefreshAllHbciAccounts();
                break;
            case REQUEST_ID_SMS2PUSH:
                // The protocol entry and snackbar appear only with a result bundle; the follow-up
                // work waits until the snackbar is dismissed.
                if (msg != null && msg.getData() != null) {
                    new StatusProtokoll().logAccesses(getString(R.string.statusprotokoll_sms2push_after));
                    boolean success = msg.getData().getBoolean("INTENT_EXTRA_CHANGE_TAN_METHOD_SUCCESSFUL", false);
                    Snackbar snackbar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                            success ? R.string.sms_to_push_successful : R.string.sms_to_push_failure, Snackbar.LENGTH_LONG);
                    snackbar.show();
                    snackbar.addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar snackbar, int event) {
                            String sms2PushStatus = msg.getData().getString(app.strings.O.a(2686));
                            // A canceled status, compared ignoring case, sets the flag that stops
                            // refreshTanMethodSmsToPush from offering the change again.
                            if (sms2PushStatus != null && sms2PushStatus.equalsIgnoreCase(HbciStatus.CANCELED.name())) {
                                sms2PushTanHbciStatusCanceled = true;
                            }
                            // After a change without the HBCI error id, the account refresh that
                            // onDashboardResume skipped is done here, still subject to the
                            // once-per-day check.
                            if (msg.getData().getInt("MSG_ERROR_ID") != HbciTransactionTaskManager.MSG_HBCI_ERROR) {
                                if (PreferenceManager.getInstance().isAccountRefreshAtStartup()) {
                                    refreshAccountsIfNecessary();
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Completion path for the collective refresh. It reloads the user-account relation, ends both
     * dashboard refresh states and activates the account assistant if needed. It then shows the
     * assistant dialog, runs the push TAN migration and refreshes the navigation badges. A failed
     * reload is ignored and the rest still runs.
     */
    public void onFinishedRefreshAllHbciAccounts() {
        try {
            DataManager.getInstance().loadBenutzerKontoRelation();
        } catch (SFSQLiteException e) {

        }
        getNavViewModel().callDashboardStopSwipeRefreshEvent();
        getNavViewModel().callDashboardRefreshFinishedEvent();

        if (!PreferenceManager.getInstance().isAccountAssistantActivated()) {
            AccountAssistant.getInstance().activate();
        }

        // Relies on onDashboardResume having created the presenter before any collective refresh
        // finished.
        accountAssistantPresenter.showAccountAssistantDialog();
        migratePushtanVerfahren();
        NbfDependencies.INSTANCE.getNbfNavigationBadgeMarker().refreshBadges();
    }

    /**
     * Completion path for a single-account refresh: it tells the turnover list to reload and
     * repeats the migration and badge refresh.
     */
    private void onFinishedRefreshHbciAccount() {
        getNavViewModel().callTurnoverListRefreshEvent();
        migratePushtanVerfahren();
        NbfDependencies.INSTANCE.getNbfNavigationBadgeMarker().refreshBadges();
    }

    private void migratePushtanVerfahren() {
        // A new migration object is built on each call, from the data manager, the key-value
        // storage and this app's default shared preferences.
        final PushtanDecoupledVerfahrenMigration mig = new PushtanDecoupledVerfahrenMigration(
                DataManager.getInstance(), PreferecenceKeyValueStorage.getInstance(),
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        );
        mig.execute();
    }

    @Override
    public void onDialogButtonClick(
            final int dialogId,
            final int positiveButton
    ) {
        // Ids 1, 3, 4 and 5 belong to the account assistant, which gets the id and the button. Id
        // 31 deletes the photo only on the positive button. Every other id, including 32 from
        // showOpenDocumentDialog, is not handled here.
        switch (dialogId) {
            case 1:
            case 3:
            case 4:
            case 5:
                accountAssistantPresenter.onDialogButtonClick(dialogId, positiveButton);
                break;
            case 31:
                if (positiveButton == DialogInterface.BUTTON_POSITIVE) {
                    getNavViewModel().callDeletePhotoEvent();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showDialog(
            final int accountAssistantDialogType,
            ArrayList textItems, int messageId, int positiveButtonId,
            int negativeButtonId, String objectName, String data
    ) {
        // The message resource is used as a format string with data as its argument; the fragment
        // is stored so onPause can dismiss it.
        accountAssistentDialog = CustomTextItemDialogFragment
                .createTwoButtonDialog(accountAssistantDialogType, String.format(SFApplication
                        .getContext().getString(messageId), data), textItems, SFApplication
                        .getContext().getString(positiveButtonId), SFApplication.getContext()
                        .getString(negativeButtonId));
        accountAssistentDialog.show(getSupportFragmentManager());
    }

    @Override
    public void startActivityForIntent(Intent result) {
        startActivity(result);
    }

    @Override
    public void showEmptyDetailFragmentInitial() {

    }

    @Override
    public void openWebViewInitial(
            final SfpContentItem item,
            final int actionId
    ) {
    }

    @Override
    public void openUserSelectedWebView(
            final SfpContentItem item,
            final int actionId
    ) {
        openWebView(item);
    }

    @Override
    public void reloadKonten() {
        // Only the accounts repository is refreshed; the views that observe it pick up the change.
        RepositoryManager repositoryManager = SFApplication.getInstance().getRepositoryManager();
        repositoryManager.getRepository(RepositoryManager.RepoType.ACCOUNTS).refresh();
    }

    /**
     * The page opens inside the app only when the teaser asks for the internal web view and the
     * URL is https. Anything else goes to an external app through ACTION_VIEW.
     */
    private void openWebView(SfpContentItem item) {
        SfpPageTeaser pageTeaser = item.getPageTeaser();
        if (pageTeaser.internalWebView() && WebUtils.isHttpsUrl(pageTeaser.getUrl())) {
            int urlError = WebUtils.getUrlErrorCode(pageTeaser.getUrl());
            // Integer.MIN_VALUE means no error. Any other value is shown as a string resource in a
            // toast, and the page still opens afterwards.
            if (urlError != Integer.MIN_VALUE) {
                final Toast urlErrorToast = Toast.makeText(
                        getApplicationContext(),
                        urlError,
                        Toast.LENGTH_LONG
                );
                urlErrorToast.show();
            }

            // A silent login URL with at least one stored user opens the user selection for every
            // user of the branding bank code; otherwise the page opens directly.
            if (WebUtils.isSilentLoginUrl(pageTeaser.getUrl())
                    && SilentLoginHelper.hasBenutzer()) {
                webViewEntryWithUserSelection
                        .getValue()
                        .openUserSelection(
                                new WebViewEntryWithUserSelection.UserIndependentData(
                                        HbciUtils.getAllBenutzerForBrandingBlz(),
                                        pageTeaser.getUrl()
                                ),
                                item.getTitle(),
                                this
                        );
            } else {
                WebViewOpenHelper.Companion.show(
                        this, pageTeaser.getUrl(), item.getTitle()
                );
            }
        } else {
            Intent externalBrowser = new Intent(
                    Intent.ACTION_VIEW, Uri.parse(pageTeaser.getUrl())
            );
            startActivity(externalBrowser);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every start through this activity gets these flags and animations, including
        // startActivityForIntent, the external browser and the terms screen; the flags are added
        // to the caller's Intent object.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        super.startActivity(intent);
        overridePendingTransition(
                com.jaldavik.mobile.android.base.R.anim.start_animation,
                com.jaldavik.mobile.android.base.R.anim.stop_animation
        );
    }

    @Override
    public void showOpenDocumentDialog() {
        // Dialog id 32 is not matched in onDialogButtonClick of this class.
        BaseDialogFragment dialog = BaseDialogFragment.createTwoButtonDialog(
                32,
                getString(R.string.app_name),
                getString(R.string.download_two_button_dialog_message),
                getString(R.string.download_two_button_dialog_positiv),
                getString(R.string.download_two_button_dialog_negativ)
        );
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onTextInput(
            final int dialogId,
            final char[] text
    ) {
        switch (dialogId) {
            // The email input is accepted and ignored.
            case ACCOUNT_DETAIL_EMAIL_DIALOG:
                // nix
                break;
            case ACCOUNT_DETAIL_ACCOUNT_NAME_DIALOG:
                // The char array is turned into a String before it is passed to the view model.
                String accountName = new String(text);
                getNavViewModel().callAccountNameChangedEvent(accountName);
                break;
            case ACCOUNT_DETAIL_OWNER_DIALOG:
                String accountOwner = new String(text);
                getNavViewModel().callOwnerChangedEvent(accountOwner);
                break;
            default:
                // nop
        }
    }

    @Override
    public BaseFragmentActivity getActivity() {
        return this;
    }

    public void startRefreshAccount(long accountLocalId) {
        try {
            // The single account is wrapped in a one-element list so that the same TAN warning
            // logic as the collective refresh applies.
            final Konto konto = DataManager.getInstance().getKonto(accountLocalId);
            showTanNecessaryWarning(
                    this,
                    Collections.singletonList(konto),
                    () -> startExecuteRefresh(konto, false),
                    () -> startExecuteRefresh(konto, true)
            );
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(getSupportFragmentManager());
        }
    }

    public void loadMoreTurnovers(long accountLocalId, IListDto.TYPE type, int pageIndex) {

    }

    public void onAccountContentListEntryClicked(long accountLocalId, long entryId) {

    }

    public void onAccountContentListCategoryClicked(long acccountLocalId, long catId) {

    }

    public List<IListDto> getTurnoversForAccountAndType(long accountLocalId, IListDto.TYPE type) {
        return new ArrayList<>();
    }

    public void refreshSelectedItem(long selectedAccountId, long selectedEntryId, int refreshTransactionInMonth) {

    }

    protected abstract List<Konto> getAccountsToRefreshViaHbci();

    /**
     * Shows the TAN warning when at least one relevant account might need a TAN, and otherwise
     * runs executeWithTan directly, which includes an empty list. Example: a building savings
     * account and a checking account whose refresh timestamp makes tanMightBeNecessary true give
     * the dialog, because only the checking account is checked. Closing the dialog without a
     * button runs neither callback.
     */
    public static void showTanNecessaryWarning(
            Context context,
            List<Konto> accountsToRefreshViaHbci,
            Runnable executeWithTan,
            Runnable executeWithoutTan
    ) throws SFSQLiteException {
        boolean shouldAskForTan = false;
        // Building savings and credit card turnover accounts are not taken into account
        for (final Konto account : accountsToRefreshViaHbci) {
            if (!account.isBausparUmsatzKonto() && !account.isKreditkartenUmsatzKonto()) {
                // Once the flag is true, the short-circuit skips the timestamp checks for the
                // remaining accounts.
                if (shouldAskForTan || HbciTransactionFactory.tanMightBeNecessary(account.getRefreshTimestamp())) {
                    shouldAskForTan = true;
                }
            }
        }

        if (shouldAskForTan) {
            new MaterialAlertDialogBuilder(context)
                    .setMessage(R.string.tan_input_neccessary_desc)
                    .setPositiveButton(R.string.tan_input_ok,
                            (dialog, id) -> executeWithTan.run())
                    .setNegativeButton(R.string.tan_input_avoid,
                            (dialog, id) -> executeWithoutTan.run())
                    .create()
                    .show();
        } else {
            executeWithTan.run();
        }
    }

    private void startExecuteRefresh(Konto konto, boolean avoidTan) {
        try {
            // The helper is bound to this account and executeRefreshSingleAccount reads it from
            // there; the result arrives as HBCI_REQUEST_REFRESH_ACCOUNT and reloads the turnover
            // list.
            setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, HBCI_REQUEST_REFRESH_ACCOUNT, konto, getString(R.string.pin_eingeben_umsaetze)));
            HbciTransactionTaskManager.getInstance().executeRefreshSingleAccount(getHbciUiHelper(), this, avoidTan);
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(getSupportFragmentManager());
        }
    }

    public void setTypeExpanded(long accountLocalId, IListDto.TYPE type, boolean isExpanded) {

    }

    public boolean isSectionTypeExpanded(long accountLocalId, IListDto.TYPE type, boolean currentIsExpanded) {
        return false;
    }

    public int getTotalTurnoverCount(long accountLocalDbId) {
        return 0;
    }

    public int getTurnoverCount(long accountLocalDbId, IListDto.TYPE type) {
        return 0;
    }

    @Override
    public void executeRefreshAccount(
            final Konto konto,
            Calendar timestampForLimitedHbciCommands,
            Calendar abholenAb,
            boolean avoidTan
    ) {
        // The fetch start is set to the limited timestamp and both extension fields are cleared
        // before the account is saved and refreshed.
        konto.setAbholenAb(timestampForLimitedHbciCommands);
        konto.setNeuKontobezogeneErweiterung(null);
        konto.setKontobezogeneErweiterung(null);
        try {
            DataManager.getInstance().updateKonto(konto, true);
            setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, REQUEST_HBCI_ACCOUNT_DETAILS, konto, getString(R.string.pin_eingeben_umsaetze)));
            HbciTransactionTaskManager.getInstance().executeRefreshSingleAccount(getHbciUiHelper(), this, avoidTan);
            // Marks the account list and this account's content list for reloading once the
            // transaction has started.
            DataManager.getInstance().setRefreshAccountList(true);
            DataManager.getInstance().addRefreshAccountContentList(konto.getId());
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(getSupportFragmentManager());
        } finally {
            // Runs even after a database error. If abholenAb lies after the limited timestamp, for
            // example 30 days back against a limit of 90 days back, the in-memory account gets
            // abholenAb as both refresh timestamp and fetch start again. The value saved by
            // updateKonto above is left as it was.
            if (abholenAb != null && abholenAb.after(timestampForLimitedHbciCommands)) {
                konto.setRefreshTimestamp(abholenAb);
                konto.setAbholenAb(abholenAb);
            }
        }
    }

    public String getSearchString() {
        return "";
    }

    public void setSearchString(String search) {

    }

    public void searchInTurnovers(Konto aktuellesKonto, String searchString, int pageId) {

    }

    @Override
    public void runPermissionAction(int requestCode, PermissionHelper.PermissionCallback.Action action) {
        // Permission results are not handled here; the request code and action go to the view
        // model, which observers such as the image capture flow read.
        getNavViewModel().callPermissionActionEvent(requestCode, action);
    }
}
