/*
 * Abstract activity base that hosts the navigation graph and turns callbacks from dashboard,
 * account, content, dialog and permission components into banking transactions and view-model
 * events. Each logged-in onScreenResumed checks push-alarm registrations. Once per application
 * start it either begins a TAN medium change or, if the stored refresh day is before today,
 * refreshes all accounts. Refreshes pass through askForTanInput, which may prompt before running
 * one of two actions, then through HbciTransactionTaskManager with a UI helper created for a
 * request id; onHbciPostExecute switches on that id to update the view model, run the migration
 * and refresh badges. Subclasses supply the NbfNavigationViewModel and onRequestFinished.
 */
package com.jaldavik.mobile.android.nbf.navigation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;
import com.jaldavik.mobile.android.banking.AccountContentListFragment;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.InputDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.dashboard.DashboardFragment;
import com.jaldavik.mobile.android.nbf.accountDetails.NbfAccountDetailsFragment;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.CustomTextItemDialogFragment;
import com.jaldavik.smob.android.agb.AgbChangeDisruptorActivity;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.webviews.WebViewActivity;

import ekenmmmh.H;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.SilentLoginHelper;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciStatus;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.utils.WebUtils;
import com.jaldavik.mobile.android.base.widgets.RepositoryManager;
import com.jaldavik.mobile.android.nbf.NbfDependencies;
import com.jaldavik.mobile.android.sfpcontent.SfpPageTeaser;
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentItem;
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentListAdapter;
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentViewModel;
import com.jaldavik.smob.android.accountassistant.AccountAssistant;
import com.jaldavik.smob.android.accountassistant.AccountAssistantPresenter;
import com.jaldavik.smob.android.alarm.AccountAlarmInterface;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.communication.HbciTransactionFactory;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.data.PushtanDecoupledVerfahrenMigration;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.StatusProtokoll;
import com.jaldavik.smob.android.webviews.WebViewDialogCallback;
import com.jaldavik.smob.android.R;
import sf.Account;
import sf.UserSpinnerAdapter;
import sf.TurnoverItem;

/**
 * Many callbacks of the implemented interfaces are empty here or return neutral values; only the
 * ones with bodies below take part in the flows.
 */
public abstract class NbfNavigationActivityJavaBase extends BaseHbciViewModelActivity implements

        DashboardFragment.Callbacks,
        BaseDialogFragment.DialogCallbacks.ButtonListener
        , AccountAssistantPresenter.AccountAssistantUiCallback
        , WebViewDialogCallback
        , SfpContentListAdapter.Callback
        , SfpContentViewModel.Callback
        , AccountContentListFragment.Callbacks
        , NbfAccountDetailsFragment.Callback
        , InputDialogFragment.DialogCallbacks.TextInputListener
        , PermissionHelper.PermissionCallback {

    /**
     * Taken from the application's account alarm in onCreate and used by checkSmsPush, so
     * onScreenResumed relies on onCreate having run first.
     */
    private AccountAlarmInterface smsPushHelper;
    /**
     * The dialog last shown by showDialog; a later call replaces the reference, and onPause
     * dismisses and clears it.
     */
    private CustomTextItemDialogFragment dialogFragment;
    /**
     * Built anew on every logged-in onScreenResumed; onStatementsFetched and the dialog request
     * codes 1, 3, 4 and 5 call into it and so depend on that having happened.
     */
    private AccountAssistantPresenter flowController;
    /**
     * The user picker from selectUserAndOpen, kept so onDestroy can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Set when a TAN medium change reports CANCELED; while true, startTanMediumRefresh starts
     * nothing. It is saved and restored across recreation.
     */
    private boolean smsPushCanceled;

    /**
     * Returns this activity, through getBaseActivity.
     */
    public FragmentActivity getFragmentActivity() {
        return getBaseActivity();
    }

    @Override
    public BaseFragmentActivity getActivity() {
        return getBaseActivity();
    }

    protected NavController findNavController() {
        return Navigation.findNavController(this,
                R.id.main_nav_host_fragment);
    }

    /**
     * A null current destination, such as before the graph is set, gives false instead of failing.
     */
    protected boolean isCurrentDestination(int resId) {
        NavDestination currentDestination = findNavController().getCurrentDestination();
        return (currentDestination != null) && (currentDestination.getId() == resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle exists only when the activity is recreated; on a fresh start the flag keeps
        // its default false.
        if (savedInstanceState != null) {
            smsPushCanceled = savedInstanceState.getBoolean("KEY_SMS2PUSH_STATUS_CANCELED", false);
        }
        BankingApplication.getInstance().getGiroPayManager().updateGCMTokenOncePerDay();
        smsPushHelper = BankingApplication.getInstance().getAccountAlarm();

        // Each time the view model fires the image-capture permission event, asks for the camera
        // permission with request code 2 without blocking; the outcome comes back through
        // runPermissionAction on this activity.
        getSettingsProvider().getRequestImageCapturePermissionEvent().observe(this,
                aVoid -> SFApplication.getInstance().getPermissionHelper().executeAfterPermissions(
                        this,
                        this,
                        2,
                        new String[]{Manifest.permission.CAMERA},
                        PermissionHelper.BlockMode.NEVER_BLOCK));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null unless a user picker was ever created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads, so the canceled flag survives recreation.
        outState.putBoolean("KEY_SMS2PUSH_STATUS_CANCELED", smsPushCanceled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 99 for request 123 is passed on as this activity's own result and closes the
        // account details; request 41 forwards only its result code to the view model; every other
        // pair goes to the base class.
        if (requestCode == 123 && resultCode == 99) {
            setResult(99);
            getSettingsProvider().callCloseAccountDetailsEvent();

        } else if (requestCode == 41) {
            getSettingsProvider().callImageCaptureResultEvent(resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed on pause so the dialog does not outlive the visible screen; the null reset
        // keeps a later pause from dismissing it twice.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
    }


    /**
     * Used from onCreate onward and by most callbacks, so subclasses must be able to return it as
     * soon as onCreate runs.
     */
    protected abstract NbfNavigationViewModel getSettingsProvider();

    /**
     * Called after request ids 5 and 7 complete.
     */
    protected abstract void onRequestFinished();

    @Override
    public void onBackPressed() {
        // On the dashboard, back leaves the app through exitApp; on any other destination the
        // normal back handling pops the stack.
        if (!isCurrentDestination(R.id.dashboardFragment)) {
            super.onBackPressed();
        } else {
            // Call exit entry point of app
            exitApp();
        }
    }

    @Override
    public void onScreenResumed() {
        // When logged out nothing runs, not even the account assistant dialog.
        if (LoginManager.getInstance().isLoggedIn() == false) {
            return;
        }
        // Runs on every logged-in resume, unlike the block below.
        checkSmsPush();


        // Gated by the once-per-start check with key 13, separate from key 18 used in
        // checkSmsPush.
        if (LoginManager.getInstance().doRunOncePerApplicationStart(13)) {
            // The branding service's bank code decides whether the asset request is made.
            if (HbciUtils.isSparkassenBlz(((IBrandingService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING)).getBranding().blz)) {
                BankingApplication.getInstance().executeBeraterAssetRequest();
            }


            // A started TAN medium change takes precedence: the dashboard is marked finished at
            // once, and the automatic refresh is reconsidered only when the change's snackbar
            // closes. With no change started, the refresh-at-startup setting chooses between
            // updateIfOutdated and finishing directly.
            if (!startTanMediumRefresh()) {
                if (PreferenceManager.getInstance().isAccountRefreshAtStartup()) {
                    updateIfOutdated();
                } else {
                    getSettingsProvider().callDashboardRefreshFinishedEvent();

                }
            } else {
                getSettingsProvider().callDashboardRefreshFinishedEvent();
            }

        }

        // A new presenter per resume, so its dialog is offered again on each logged-in resume.
        flowController = new AccountAssistantPresenter(this);
        flowController.showAccountAssistantDialog();

    }

    private void checkSmsPush() {
        // With the feature off, neither token updates nor registrations happen.
        if (BankingApplication.getInstance().getFeatureManager().isAccountAlarmEnabled() == false) {
            return;
        }
        // Asked once before the loop; its answer applies to every user.
        Boolean sms2pushFixed = smsPushHelper.needsForcedAutoRegister();

        // For each user, a changed registration id updates the device token only if that user uses
        // the account alarm, while a forced auto-register registers every user.
        for (Benutzer mBankingOrgConfig : DataManager.getInstance().mBenutzer) {
            if (smsPushHelper.wasRegIdChanged(mBankingOrgConfig.getLoginName())) {
                if (mBankingOrgConfig.usesAccountAlarm()) {
                    smsPushHelper.updateDeviceToken(this, mBankingOrgConfig.getLoginName(),
                            mBankingOrgConfig.getBankCodeNumber());
                }
            }
            if (sms2pushFixed) {
                smsPushHelper.registerDevice(this, mBankingOrgConfig.getLoginName());
            }
        }

        // Key 18 limits the support request to one per application start.
        if (LoginManager.getInstance().doRunOncePerApplicationStart(18)) {
            smsPushHelper.requestAccountAlarmSupport();
        }
    }

    /**
     * Starts a TAN medium refresh for the stored user or, if enabled, for all refreshable
     * banking configurations.
     *
     * @return True if a refresh was started.
     */
    private boolean startTanMediumRefresh() {
        // Starts from a built-in default that the stored value replaces. On SFSQLiteException both
        // settings keep their defaults, so the refresh-all flag stays false and startup goes on.
        String kontoNrs = H.a(7107);
        // Starts false and keeps that value if loading fails, so a storage error never starts the
        // refresh-all path.
        boolean allowRefresh = false;
        try {
            allowRefresh =
                    DefaultKeyValueDbAdapter.getInstance().loadBooleanValue("KEY_REFRESH_TAN_MEDIUM_FOR_ALL_SMS_ACCOUNTS",
                            false);
            kontoNrs = DefaultKeyValueDbAdapter.getInstance().loadStringValue(
                    "KEY_REFRESH_TAN_MEDIUM_FOR_ALL_USER", kontoNrs);
        } catch (SFSQLiteException e) {
            // dont care
        }

        // A non-empty stored user value wins: if that user is then missing or inactive, the
        // refresh-all branch is not tried and the method returns false. With smsPushCanceled set,
        // neither branch is taken.
        if (!kontoNrs.isEmpty() && smsPushCanceled == false) {
            // refreshable user
            Benutzer mBankingOrgConfig = HbciUtils.getBenutzerFor(kontoNrs);
            if (mBankingOrgConfig != null &&
                    mBankingOrgConfig.isActive()) {
                // Takes the first account from the user's collection; next() throws
                // NoSuchElementException if getKonten is empty.
                Konto account =
                        (Konto) mBankingOrgConfig
                                .getKonten().iterator()
                                .next();

                // Uses request id 9, the value handled by the case 9 branch of onHbciPostExecute.
                setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(
                        this,
                        9,
                        account,
                        getString(R.string.pin_eingabe_tan_verfahren_aktualisieren)));

                // The progress is titled for the push change, hides the account name and can be
                // canceled, which is how a CANCELED result can arise.
                getHbciUiHelper().setProgressDialogTitle(getString(R.string.SMS2PushProgressTitle));
                getHbciUiHelper().hideAccountName();
                getHbciUiHelper().setIsCancelable(true);
                getHbciUiHelper().setChangeTanMediumAutomatically("921");

                HbciTransactionTaskManager
                        .getInstance()
                        .executeChangeTanMethod(getHbciUiHelper(),
                                account, this, false);
                return true;
            }

        } else if (allowRefresh && !HbciUtils.getAllSmsToPushTanUser().isEmpty() && smsPushCanceled == false) {
            // refresh all
            List<Benutzer> bankingOrgConfigs =
                    HbciUtils.getAllSmsToPushTanUser();

            if (!bankingOrgConfigs.isEmpty()) {
                // Passes no account because the change covers several users at once; otherwise the
                // same helper setup and request id 9 as the single-user path.
                setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(
                        this,
                        9,
                        null,
                        getString(R.string.pin_eingabe_tan_verfahren_aktualisieren)));

                getHbciUiHelper().setProgressDialogTitle(getString(R.string.SMS2PushProgressTitle));
                getHbciUiHelper().hideAccountName();
                getHbciUiHelper().setIsCancelable(true);
                getHbciUiHelper().setChangeTanMediumAutomatically("921");

                HbciTransactionTaskManager
                        .getInstance()
                        .executeChangeTanMethodForAccounts(getHbciUiHelper(),
                                bankingOrgConfigs, this, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Updates all accounts if the last update was before today, otherwise finishes loading.
     */
    private void updateIfOutdated() {
        try {
            // Both dates go through the same yyyyMMdd pattern, so the time of day is dropped and
            // only whole days compare: a stored day before today gives a negative result, today's
            // day gives 0 and no refresh.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

            try {
                // If the stored string cannot be parsed, the ParseException below is caught and
                // neither a refresh nor the finished event follows.
                Date lastProcessDate =
                        dateFormat.parse(PreferenceManager.getInstance().getDoRefreshAuto());
                Date today = dateFormat.parse(dateFormat.format(new Date()));
                if (lastProcessDate.compareTo(today) < 0) {
                    // Today's day is stored before refreshing, so a second call on the same day
                    // reaches the else branch.
                    PreferenceManager.getInstance().setDoRefreshAuto(dateFormat.format(new Date()));
                    // since we have to update, we do update all
                    onRefreshRequested();
                } else {
                    getSettingsProvider().callDashboardRefreshFinishedEvent();
                }

            } catch (ParseException e) {
                // ignored
            }

        } catch (SFSQLiteException e) {
            // Shows the exception's hint code in an error dialog instead of refreshing.
            BaseDialogFragment.createErrorDialog(e.getHinweisCode())
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    public void onRefreshRequested() {
        // Only accounts with isRundruf join the batch; any skipped account sets the view model
        // flag, which is reset first so it reflects only this pass.
        List<Konto> accounts = new LinkedList<>();
        getSettingsProvider().setHasAccountExcludedFromP2R(false);
        for (Konto acc : DataManager.getInstance().konten) {
            if (acc.isRundruf()) {
                accounts.add(acc);
            } else {
                getSettingsProvider().setHasAccountExcludedFromP2R(true);
            }
        }

        if (!accounts.isEmpty()) {
            try {
                // OK fetches with the flag false, cancel with true; when no account needs a TAN
                // the OK action runs at once without a dialog.
                askForTanInput(
                        this,
                        accounts,
                        () -> {
                            fetchAllStatements(accounts, false);
                        },
                        () -> {
                            fetchAllStatements(accounts, true);
                        });

            } catch (SFSQLiteException e) {
                BaseDialogFragment.createErrorDialog(e.getHinweisCode())
                        .show(getSupportFragmentManager());
            }

        } else {
            // With no eligible account, only a toast appears and no request starts.
            StarMoneyToast.showToast(this, R.string.rundruf_keine_konten);
        }
        // Sent right away in every case, before any started request finishes.
        getSettingsProvider().callDashboardStopSwipeRefreshEvent();
    }

    /**
     * The flag is passed unchanged to executeRefreshSomeAccounts with the view model's transaction
     * filter; request id 7 is handled by case 7 of onHbciPostExecute.
     */
    private void fetchAllStatements(List<Konto> accounts, boolean b) {
        try {


            setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(
                    this,
                    7,
                    null,
                    getString(R.string.pin_eingeben_umsaetze)));
            HbciTransactionTaskManager
                    .getInstance()
                    .executeRefreshSomeAccounts(accounts, getHbciUiHelper(), this, b, getSettingsProvider().getRefreshTransactionsFilter());

        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(getSupportFragmentManager());
        }
    }

    @Override
    public void onHbciPostExecute(int requestId, Message message) {
        // The base class handles the result first; after that, a logged-out state stops all
        // further handling.
        super.onHbciPostExecute(requestId, message);
        if (LoginManager.getInstance().isLoggedIn() == false) {
            return;
        }
        boolean success;
        switch (requestId) {
            // Request id 5 comes from fetchStatements.
            case 5:
                finishRequest();

                onRequestFinished();

                break;
            // Request id 6 comes from the single-account refresh with a date range; a missing
            // bundle or a false or absent MSG_SUCCESS leaves the details open.
            case 6:
                success = false;
                if (message.getData() != null
                        && message.getData()
                        .getBoolean("MSG_SUCCESS")) {
                    success = true;
                }

                if (success) {
                    getSettingsProvider().callCloseAccountDetailsEvent();
                }

                break;
            // Request id 7 comes from fetchAllStatements; accounts are registered for the alarm
            // unless the error id equals MSG_HBCI_ERROR or the feature is off.
            case 7:
                if (message.getData().getInt("MSG_ERROR_ID") != HbciTransactionTaskManager
                        .MSG_HBCI_ERROR
                        && BankingApplication.getInstance()
                        .getFeatureManager()
                        .isAccountAlarmEnabled()) {
                    BankingApplication
                            .getInstance()
                            .getAccountAlarm().registerAllAccounts();
                }

                String statprotokollstatus =
                        message.getData().getString("MSG_HBCI_STATUS");
                // This status opens the disruptor screen, through the startActivity override
                // below, before the usual finishing steps run.
                if (HbciStatus.AGB_DISRUPTOR
                        .name().equals(statprotokollstatus)) {
                    Intent intent = new Intent(this, AgbChangeDisruptorActivity.class);
                    startActivity(intent);
                }

                onStatementsFetched();
                onRequestFinished();

                break;
            // Request id 9 comes from startTanMediumRefresh; a null message or bundle skips the
            // log entry, the snackbar and any follow-up refresh.
            case 9:
                if (message != null && message.getData() != null) {
                    Bundle data = message.getData();
                    StatusProtokoll
                            customEvent =
                            new StatusProtokoll();
                    // Logs a status protocol entry after the change, whatever its outcome.
                    customEvent.logAccesses(getString(R.string.statusprotokoll_sms2push_after));

                    int feedbackResId;
                    success =
                            data.getBoolean(
                                    "INTENT_EXTRA_CHANGE_TAN_METHOD_SUCCESSFUL",
                                    false);
                    if (success) {
                        feedbackResId = R.string.sms_to_push_successful;
                    } else {
                        feedbackResId = R.string.sms_to_push_failure;
                    }

                    Snackbar snackbar = Snackbar.make(getWindow().getDecorView().findViewById(
                            android.R.id.content), feedbackResId, Snackbar.LENGTH_LONG);
                    snackbar.show();
                    // The callback fires when the snackbar is dismissed, so marking a cancel and
                    // any follow-up refresh wait until the message has gone.
                    snackbar.addCallback(new Snackbar.Callback() {

                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            // A result equal to CANCELED, ignoring case, blocks further TAN medium
                            // changes through smsPushCanceled.
                            String result = message.getData().getString(H.a(2993));
                            if (result != null && result
                                    .equalsIgnoreCase(HbciStatus.CANCELED.name())) {
                                smsPushCanceled = true;
                            }
                            // Picks up the automatic refresh that onScreenResumed skipped while
                            // the change was running, unless an HBCI error was reported or refresh
                            // at startup is off.
                            if (message.getData().getInt("MSG_ERROR_ID") != HbciTransactionTaskManager.MSG_HBCI_ERROR
                                    && PreferenceManager
                                    .getInstance()
                                    .isAccountRefreshAtStartup()) {
                                updateIfOutdated();
                            }
                        }
                    });
                }

                break;
        }

    }

    /**
     * Stops the swipe indicator, marks the dashboard finished, activates the assistant if it is
     * not yet activated, shows its dialog, runs the migration and refreshes badges, in that order.
     */
    public void onStatementsFetched() {
        getSettingsProvider().callDashboardStopSwipeRefreshEvent();

        getSettingsProvider().callDashboardRefreshFinishedEvent();

        if (!PreferenceManager.getInstance().isAccountAssistantActivated()) {
            AccountAssistant.getInstance().activate();
        }

        flowController.showAccountAssistantDialog();

        startSync();

        NbfDependencies.INSTANCE.getNbfNavigationBadgeMarker().refreshBadges();
    }

    /**
     * Used for single-account refreshes; it fires the turnover-list event instead of the dashboard
     * events.
     */
    private void finishRequest() {
        getSettingsProvider().callTurnoverListRefreshEvent();

        startSync();

        NbfDependencies.INSTANCE.getNbfNavigationBadgeMarker().refreshBadges();
    }

    /**
     * Runs PushtanDecoupledVerfahrenMigration over the data manager, the key-value storage and the
     * default shared preferences.
     */
    private void startSync() {
        DataManager fileSerializer = DataManager.getInstance();
        PreferecenceKeyValueStorage
                root = PreferecenceKeyValueStorage.getInstance();
        new PushtanDecoupledVerfahrenMigration(fileSerializer,
                root,
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)).execute();
    }

    @Override
    public void onDialogButtonClick(int requestCode, int resultCode) {
        // 31 deletes the photo and 8 starts the account refresh, both only on RESULT_OK; 1, 3, 4
        // and 5 go to the assistant presenter whatever the result; any other code is ignored.
        switch (requestCode) {
            case 31:
                if (resultCode == RESULT_OK) {
                    getSettingsProvider().callDeletePhotoEvent();
                }
                break;
            case 1:
            case 3:
            case 4:
            case 5:
                flowController.onDialogButtonClick(requestCode, resultCode);
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    getSettingsProvider().callStartRefreshAccountsEvent();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showDialog(int msgCode, ArrayList items, int titleId, int positiveButtonId, int negativeButtonId, String identifier, String PIN) {
        // The title resource is formatted with PIN through String.format, so it needs a matching
        // placeholder; the new dialog replaces any earlier reference.
        dialogFragment =
                CustomTextItemDialogFragment
                        .createTwoButtonDialog(
                                msgCode,
                                String.format(SFApplication.getContext().getString(titleId), PIN),
                                items,
                                SFApplication.getContext().getString(positiveButtonId),
                                SFApplication.getContext().getString(negativeButtonId));
        dialogFragment.show(getSupportFragmentManager());
    }

    @Override
    public void startActivityForIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void reloadKonten() {
        SFApplication.getInstance().getRepositoryManager()
                .getRepository(RepositoryManager.RepoType.ACCOUNTS).refresh();
    }

    @Override
    public void showOpenDocumentDialog() {
        // Uses request code 32 for its button clicks.
        BaseDialogFragment.createTwoButtonDialog(32,
                getString(R.string.app_name),
                getString(R.string.download_two_button_dialog_message),
                getString(R.string.download_two_button_dialog_positiv),
                getString(R.string.download_two_button_dialog_negativ))
                .show(getSupportFragmentManager());
    }

    @Override
    public void openUserSelectedWebView(SfpContentItem account, int submenuId) {
        selectUserAndOpen(account, submenuId);
    }

    /**
     * Opens the teaser URL in the in-app web view only when internal viewing is set and the URL is
     * HTTPS; otherwise it goes to an ACTION_VIEW intent.
     */
    private void openMenuItem(SfpContentItem account) {
        // do everything for this menuid
        SfpPageTeaser userConfig = account.getPageTeaser();
        if (userConfig.internalWebView() && WebUtils.isHttpsUrl(userConfig.getUrl())) {
            int resId = WebUtils.getUrlErrorCode(userConfig.getUrl());

            // A URL error code other than Integer.MIN_VALUE only raises a toast; the web view
            // still opens.
            if (resId != Integer.MIN_VALUE) {
                Toast.makeText(getApplicationContext(), resId,
                        Toast.LENGTH_LONG).show();
            }

            if (userConfig.internalWebView()) {
                if (WebUtils.isHttpsUrl(userConfig.getUrl())) {
                    // With a silent-login user the user and view id 1 are added and the last
                    // access is reset; without one only the URL is passed.
                    if (account.getSilentLoginUser() != null) {
                        LoginManager.getInstance().resetLastAccess();

                        // webapp
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra(
                                "EXTRA_INTENT_URL", userConfig.getUrl());
                        intent.putExtra(
                                "EXTRA_INTENT_USER", account.getSilentLoginUser());
                        intent.putExtra(
                                "INTENT_CALL_VIEW_ID", 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra(
                                "EXTRA_INTENT_URL", userConfig.getUrl());
                        startActivity(intent);
                    }
                }
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(userConfig.getUrl()));
            startActivity(intent);
        }

    }

    private void selectUserAndOpen(SfpContentItem account, int submenuId) {
        List<String> users = SFApplication.getInstance().getiBankingInterface().getBenutzerNameList();

        // A user is needed only for a silent-login URL when the helper reports a user; otherwise
        // the item opens directly.
        if (!WebUtils.isSilentLoginUrl(account.getPageTeaser().getUrl()) ||
                !SilentLoginHelper.hasBenutzer()) {
            openMenuItem(account);

        } else {
            // ask for user
            if (users.size() > 1) {
                UserSpinnerAdapter customTitleAdapter = new UserSpinnerAdapter(getApplicationContext(),
                        R.layout.benutzerspinner,
                        users);

                AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(
                        this);
                dialogBuilder.setTitle(R.string.benutzer_dialog_title);
                dialogBuilder.setAdapter(customTitleAdapter,
                        (di, choice) -> {
                            account.setSilentLoginUser(
                                    users.get(choice));
                            openMenuItem(account);
                        });
                // Kept in the field so onDestroy can dismiss a picker that is still showing.
                dialog = dialogBuilder.create();
                dialog.show();


            } else {
                // choose the only one
                account.setSilentLoginUser(users.get(0));
                openMenuItem(account);
            }
        }

    }

    @Override
    public void startActivity(Intent intent) {
        // Every start from this activity, including startActivityForIntent and the ACTION_VIEW
        // path, gets SINGLE_TOP and CLEAR_TOP and the custom transition; the flags are added to
        // the caller's intent itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        super.startActivity(intent);
        overridePendingTransition(com.jaldavik.mobile.android.base.R.anim.start_animation,
                com.jaldavik.mobile.android.base.R.anim.stop_animation);
    }

    @Override
    public void onTextInput(int requestId, char[] pin) {
        // Request 203 changes the account name and 204 the owner; other ids are ignored.
        if (requestId == 203) {
            getSettingsProvider().callAccountNameChangedEvent(new String(pin));
        } else if (requestId == 204) {
            getSettingsProvider().callOwnerChangedEvent(new String(pin));
        }

    }

    /**
     * Loading the account may throw SFSQLiteException, shown as an error dialog; OK fetches with
     * all false, cancel with all true.
     */
    public void refreshAccount(long id) {
        try {
            Konto account = DataManager.getInstance().getKonto(id);
            askForTanInput(
                    this,
                    Collections.singletonList(account),
                    () -> fetchStatements(account, false),
                    () -> fetchStatements(account, true));
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode())
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * These turnover-list callbacks do nothing here.
     */
    @Override
    public void onItemPositionSaved(long id, long entryId, int position) {

    }

    @Override
    public void onTurnoverSelected(long id, long entryId) {

    }

    @Override
    public void onFilterChanged(long id, TurnoverItem.Category category, boolean checked) {

    }

    @Override
    public void onTurnoverShown(long from, long to) {

    }

    @Override
    public void onAccountChanged(long id) {

    }

    /**
     * Neutral answers: zero counts, an empty query, a new empty list and no filter selected.
     */
    @Override
    public int getTotalCount(long id) {
        return 0;
    }

    @Override
    public int getCategoryCount(long id, TurnoverItem.Category category) {
        return 0;
    }

    @Override
    public String getSearchQuery() {
        return "";
    }

    @Override
    public List<TurnoverItem> getFilterItems(long id, TurnoverItem.Category category) {
        return new ArrayList<>();
    }

    @Override
    public boolean isFilterSelected(long id, TurnoverItem.Category category,
                                     boolean showSearch) {
        return false;
    }

    /**
     * Skips building-savings and credit-card turnover accounts; for the others, once one account
     * might need a TAN the rest are not checked. Example: a credit-card account, one not needing a
     * TAN and one that might need it gives true and shows the dialog; an empty list runs OKAction
     * at once.
     */
    public static void askForTanInput(
            Context application,
            List<Konto> accounts,
            Runnable OKAction,
            Runnable cancelAction) throws SFSQLiteException {
        boolean e_tan_needed = false;
        // ask only if at least one account needs a TAN
        outer:
        for (Konto acc : accounts) {
            if (acc.isBausparUmsatzKonto()) {
            } else if (acc.isKreditkartenUmsatzKonto()) {

            } else {
                if (!e_tan_needed && HbciTransactionFactory.tanMightBeNecessary(
                        acc.getRefreshTimestamp()) == false) {
                    // check if user has chip tan
                    continue outer;
                }
                e_tan_needed = true;
            }
        }

        if (e_tan_needed) {
            // The positive button runs OKAction and the negative runs cancelAction; closing the
            // dialog without a button runs neither.
            new MaterialAlertDialogBuilder(application).setMessage(R.string.tan_input_neccessary_desc)
                    .setPositiveButton(R.string.tan_input_ok, (dialog, id) -> OKAction.run())
                    .setNegativeButton(R.string.tan_input_avoid, (dialog, id) -> cancelAction.run())
                    .create()
                    .show();
        } else {
            OKAction.run();
        }

    }

    /**
     * Request id 5, handled by case 5 of onHbciPostExecute; all is passed on unchanged.
     */
    private void fetchStatements(Konto acc, boolean all) {

        try {
            setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(
                    this,
                    5,
                    acc,
                    getString(R.string.pin_eingeben_umsaetze)));
            HbciTransactionTaskManager
                    .getInstance()
                    .executeRefreshSingleAccount(getHbciUiHelper(), this, all);
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode())
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    public void onRefreshRequested(Konto acc, Calendar startDate, Calendar endDate, boolean all) {
        // Sets the fetch-from date and clears both extension fields before updateKonto stores the
        // account.
        acc.setAbholenAb(startDate);
        acc.setNeuKontobezogeneErweiterung(null);
        acc.setKontobezogeneErweiterung(null);

        try {
            DataManager.getInstance()
                    .updateKonto(acc, true);

            // Request id 6, handled by case 6; the account is then marked for the account list and
            // content refresh.
            setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this,
                    6,
                    acc,
                    getString(R.string.pin_eingeben_umsaetze)));
            HbciTransactionTaskManager.getInstance()
                    .executeRefreshSingleAccount(getHbciUiHelper(), this, all);
            DataManager.getInstance()
                    .setRefreshAccountList(true);
            DataManager.getInstance()
                    .addRefreshAccountContentList(acc.getId());
            // Moves the refresh timestamp and fetch-from date to endDate only when it lies after
            // startDate; these changes come after updateKonto, so that write does not contain
            // them.
            if (endDate != null) {
                if (endDate.after(startDate)) {
                    acc.setRefreshTimestamp(endDate);
                    acc.setAbholenAb(endDate);
                }
            }
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode())
                    .show(getSupportFragmentManager());
        }

    }

    @Override
    public void onSearchResultSelected(Account network, String reporterId, int typeId) {

    }

    /**
     * Does nothing; only openUserSelectedWebView leads on to selectUserAndOpen.
     */
    @Override
    public void openWebViewInitial(SfpContentItem account, int submenuId) {

    }

    /**
     * Returns this activity, which getActivity and getFragmentActivity both expose.
     */
    public BaseFragmentActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onItemOpened(long id, TurnoverItem.Category nbfMenuSubRef, int catTmpId) {

    }

    @Override
    public void runPermissionAction(int requestCode, PermissionHelper.PermissionCallback.Action grantResults) {
        getSettingsProvider().callPermissionActionEvent(requestCode, grantResults);
    }

    @Override
    public void showEmptyDetailFragmentInitial() {

    }

    @Override
    public void setSearchQuery(String omeURL) {

    }
}
