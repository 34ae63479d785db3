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

import sf.Account;
import sf.AccountMenu;
import sf.AppDialog;
import sf.AppDialogBuilder;
import sf.BankingOrgConfig;
import sf.BaseR;
import sf.BrandingConfig;
import sf.ChipTanCheck;
import sf.ConfigOverride;
import sf.ConfigStore;
import sf.ConnectionState;
import sf.CustomEvent;
import sf.DefaultBaseTypeLimitingValidator;
import sf.Destination;
import sf.EntryList;
import sf.FeatureFlags;
import sf.FileSerializer;
import sf.FilterProvider;
import sf.FlowController;
import sf.HbciJobs;
import sf.HbciRequest;
import sf.HbciStatus;
import sf.MenuEntry;
import sf.NavigationViewModel;
import sf.OrgConfigUtils;
import com.jaldavik.smob.android.R;
import sf.RegisterListenerMethod;
import sf.SerializerFactoryConfig;
import sf.SmsPushHelper;
import sf.StartupCheck;
import sf.StorageException;
import sf.SyncSettings;
import sf.SyncTask;
import sf.TypeDeserializer;
import sf.UpdateSettings;
import sf.UrlHelper;
import sf.UserSelection;
import sf.UserSpinnerAdapter;
import sf.WidgetUpdater;

/**
 * Abstract base for the navigation activity; subclasses supply the view model and react to
 * finished requests. The HBCI request ids used here (5, 6, 7, 9) must match the cases in
 * onHbciResult.
 */
public abstract class NbfNavigationActivityJavaBase extends BaseHbciViewModelActivity implements

        DashboardFragment.Listener,
        BaseDialogFragment.Listeners.Callback
        , FlowController.Listener
        , RegisterListenerMethod
        , AccountMenu.Listener
        , EntryList.Listener
        , AccountContentListFragment.Callbacks
        , NbfAccountDetailsFragment.Listener
        , InputDialogFragment.Listeners.PinListener
        , ConfigOverride.PermissionListener {

    private SmsPushHelper smsPushHelper;
    private CustomTextItemDialogFragment dialogFragment;
    private FlowController flowController;
    private AppDialog dialog;
    private boolean smsPushCanceled;

    @Override
    public FragmentActivity getFragmentActivity() {
        return getBaseActivity();
    }

    @Override
    public Activity getActivity() {
        return getBaseActivity();
    }

    /**
     * Requires the layout with main_nav_host_fragment to be set; the navigation library throws
     * otherwise.
     */
    protected NavController findNavController() {
        return Navigation.findNavController(this,
                R.id.main_nav_host_fragment);
    }

    /**
     * False while no destination is current.
     */
    protected boolean isCurrentDestination(int resId) {
        NavDestination currentDestination = findNavController().getCurrentDestination();
        return (currentDestination != null) && (currentDestination.getId() == resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the cancel flag so a canceled SMS-to-push change is not retried after
            // recreation; the key must match onSaveInstanceState.
            smsPushCanceled = savedInstanceState.getBoolean("KEY_SMS2PUSH_STATUS_CANCELED", false);
        }
        BankingApplication.getInstance().getNotificationHelper().cancel();
        smsPushHelper = BankingApplication.getInstance().getSmsPushHelper();

        // Camera permission with request code 2; the result returns through onPermissionResult to
        // the view model.
        getViewModel().getPermissionRequest().observe(this,
                aVoid -> SFApplication.getInstance().getPermissionManager().requestPermissions(
                        this,
                        this,
                        2,
                        new String[]{Manifest.permission.CAMERA},
                        ConfigOverride.Builder.NEVER_BLOCK));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the user picker so its window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("KEY_SMS2PUSH_STATUS_CANCELED", smsPushCanceled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 99 from request 123 is passed on to this activity's caller and triggers a reload;
        // request 41 goes to the view model.
        if (requestCode == 123 && resultCode == 99) {
            setResult(99);
            getViewModel().reload();

        } else if (requestCode == 41) {
            getViewModel().handleResult(resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed and released on pause; showTextItemDialog creates a new one when needed.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
    }


    protected abstract NavigationViewModel getViewModel();

    protected abstract void onRequestFinished();

    @Override
    public void onBackPressed() {
        // On the dashboard, back exits the app instead of popping the back stack.
        if (!isCurrentDestination(R.id.dashboardFragment)) {
            super.onBackPressed();
        } else {
            // Call exit entry point of app
            exitApp();
        }
    }

    @Override
    public void onScreenResumed() {
        // The flow controller below is created only after feature flags are initialized;
        // onStatementsFetched and onDialogResult use that instance.
        if (FeatureFlags.getInstance().isInitialized() == false) {
            return;
        }
        checkSmsPush();


        // Order matters: branding first, then the TAN medium refresh. Only when no refresh was
        // started does the daily auto update run. After a refresh, loading finishes at once and
        // the update may follow from the request 9 snackbar callback.
        if (FeatureFlags.getInstance().isActive(13)) {
            if (OrgConfigUtils.isValid(((BrandingConfig) ConfigStore.getInstance().get(ConfigStore.Type.BRANDING)).getSettings().value)) {
                BankingApplication.getInstance().applyBranding();
            }


            if (!startTanMediumRefresh()) {
                if (UpdateSettings.getInstance().isAutoUpdateEnabled()) {
                    updateIfOutdated();
                } else {
                    getViewModel().finishLoading();

                }
            } else {
                getViewModel().finishLoading();
            }

        }

        // A new controller replaces the previous one on every resume.
        flowController = new FlowController(this);
        flowController.start();

    }

    private void checkSmsPush() {
        if (BankingApplication.getInstance().getSmsPushConfig().isEnabled() == false) {
            return;
        }
        // Pending registrations are sent only for configs with SMS-to-push active; the fix is
        // applied to every config whenever the helper reports fixed.
        Boolean sms2pushFixed = smsPushHelper.isFixed();

        for (BankingOrgConfig mBankingOrgConfig : FileSerializer.getInstance().bankingOrgConfigs) {
            if (smsPushHelper.isPending(mBankingOrgConfig.getId())) {
                if (mBankingOrgConfig.isSms2PushActive()) {
                    smsPushHelper.register(this, mBankingOrgConfig.getId(),
                            mBankingOrgConfig.getTanMethod());
                }
            }
            if (sms2pushFixed) {
                smsPushHelper.fix(this, mBankingOrgConfig.getId());
            }
        }

        if (FeatureFlags.getInstance().isActive(18)) {
            smsPushHelper.sync();
        }
    }

    /**
     * Starts a TAN medium refresh for the stored user or, if enabled, for all refreshable
     * banking configurations.
     *
     * @return True if a refresh was started.
     */
    private boolean startTanMediumRefresh() {
        // Starts from a built-in default that the stored value replaces. On StorageException both
        // settings keep their defaults, so the refresh-all flag stays false and startup goes on.
        String kontoNrs = H.a(7107);
        boolean allowRefresh = false;
        try {
            allowRefresh =
                    SerializerFactoryConfig.getInstance().getBoolean("KEY_REFRESH_TAN_MEDIUM_FOR_ALL_SMS_ACCOUNTS",
                            false);
            kontoNrs = SerializerFactoryConfig.getInstance().getString(
                    "KEY_REFRESH_TAN_MEDIUM_FOR_ALL_USER", kontoNrs);
        } catch (StorageException e) {
            // dont care
        }

        // A stored user takes precedence over refreshing all configs. If that user has no
        // refreshable config, false is returned and the refresh-all branch is not tried. Both
        // paths are suppressed once an SMS-to-push change was canceled in this activity.
        if (!kontoNrs.isEmpty() && smsPushCanceled == false) {
            // refreshable user
            BankingOrgConfig mBankingOrgConfig = OrgConfigUtils.findForUser(kontoNrs);
            if (mBankingOrgConfig != null &&
                    mBankingOrgConfig.isRefreshable()) {
                // Only the first account of the config is used; the config must have at least one
                // account, since next() on an empty collection throws.
                Account account =
                        (Account) mBankingOrgConfig
                                .getAccounts().iterator()
                                .next();

                setRequest(HbciRequest.create(
                        this,
                        9,
                        account,
                        getString(R.string.pin_eingabe_tan_verfahren_aktualisieren)));

                // The request runs silently with transaction code "921"; its result arrives in
                // onHbciResult as request 9.
                getRequest().setProgressTitle(getString(R.string.SMS2PushProgressTitle));
                getRequest().cancel();
                getRequest().setSilent(true);
                getRequest().setTransactionCode("921");

                HbciJobs
                        .getInstance()
                        .refreshTanMedium(getRequest(),
                                account, this, false);
                return true;
            }

        } else if (allowRefresh && !OrgConfigUtils.getRefreshable().isEmpty() && smsPushCanceled == false) {
            // refresh all
            List<BankingOrgConfig> bankingOrgConfigs =
                    OrgConfigUtils.getRefreshable();

            if (!bankingOrgConfigs.isEmpty()) {
                setRequest(HbciRequest.create(
                        this,
                        9,
                        null,
                        getString(R.string.pin_eingabe_tan_verfahren_aktualisieren)));

                getRequest().setProgressTitle(getString(R.string.SMS2PushProgressTitle));
                getRequest().cancel();
                getRequest().setSilent(true);
                getRequest().setTransactionCode("921");

                HbciJobs
                        .getInstance()
                        .refreshTanMedia(getRequest(),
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
        // Dates are compared by day: formatting and reparsing now with "yyyyMMdd" drops the time.
        // A stored value from any earlier day compares below today, while one from today does not.
        // The new date is stored before updating, so the update runs at most once per day even if
        // it fails. An unparsable stored date leads to neither an update nor finishLoading.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

            try {
                Date lastProcessDate =
                        dateFormat.parse(UpdateSettings.getInstance().getLastUpdateDate());
                Date today = dateFormat.parse(dateFormat.format(new Date()));
                if (lastProcessDate.compareTo(today) < 0) {
                    UpdateSettings.getInstance().setLastUpdateDate(dateFormat.format(new Date()));
                    // since we have to update, we do update all
                    updateAllAccounts();
                } else {
                    getViewModel().finishLoading();
                }

            } catch (ParseException e) {
                // ignored
            }

        } catch (StorageException e) {
            BaseDialogFragment.create(e.getErrorMessage())
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    public void updateAllAccounts() {
        List<Account> accounts = new LinkedList<>();
        // The skipped flag is reset first and set if any account is not updatable.
        getViewModel().setHasSkippedAccounts(false);
        for (Account acc : FileSerializer.getInstance().accounts) {
            if (acc.isUpdatable()) {
                accounts.add(acc);
            } else {
                getViewModel().setHasSkippedAccounts(true);
            }
        }

        if (!accounts.isEmpty()) {
            try {
                // Confirming fetches with false; the negative button still fetches, passing true.
                askForTanInput(
                        this,
                        accounts,
                        () -> {
                            fetchAllStatements(false);
                        },
                        () -> {
                            fetchAllStatements(true);
                        });

            } catch (StorageException e) {
                BaseDialogFragment.create(e.getErrorMessage())
                        .show(getSupportFragmentManager());
            }

        } else {
            // Shown when no account can be updated; the view model is refreshed in both cases,
            // before any fetch completes.
            FilterProvider.showMessage(this, R.string.rundruf_keine_konten);
        }
        getViewModel().refresh();
    }

    private void fetchAllStatements(boolean b) {
        try {


            setRequest(HbciRequest.create(
                    this,
                    7,
                    null,
                    getString(R.string.pin_eingeben_umsaetze)));
            HbciJobs
                    .getInstance()
                    .fetchAllStatements(getRequest(), this, b);

        } catch (StorageException e) {
            BaseDialogFragment.create(e.getErrorMessage()).show(getSupportFragmentManager());
        }
    }

    @Override
    public void onHbciResult(int requestId, Message message) {
        super.onHbciResult(requestId, message);
        if (FeatureFlags.getInstance().isInitialized() == false) {
            return;
        }
        boolean success;
        // Request ids: 5 is a single-account fetch, 6 a fetch for a date range, 7 the fetch of all
        // statements, and 9 the TAN medium refresh.
        switch (requestId) {
            case 5:
                finishRequest();

                onRequestFinished();

                break;
            case 6:
                // Missing data counts as failure; the view model is reloaded only on explicit
                // success.
                success = false;
                if (message.getData() != null
                        && message.getData()
                        .getBoolean("MSG_SUCCESS")) {
                    success = true;
                }

                if (success) {
                    getViewModel().reload();
                }

                break;
            case 7:
                // The SMS-to-push state is refreshed unless the user canceled the request or
                // SMS-to-push is disabled.
                if (message.getData().getInt("MSG_ERROR_ID") != HbciJobs
                        .CANCELED_ERROR_ID
                        && BankingApplication.getInstance()
                        .getSmsPushConfig()
                        .isEnabled()) {
                    BankingApplication
                            .getInstance()
                            .getSmsPushHelper().refresh();
                }

                String statprotokollstatus =
                        message.getData().getString("MSG_HBCI_STATUS");
                // The AGB disruptor screen is started before the regular post-fetch steps run.
                if (HbciStatus.AGB_DISRUPTOR
                        .name().equals(statprotokollstatus)) {
                    Intent intent = new Intent(this, AgbChangeDisruptorActivity.class);
                    startActivity(intent);
                }

                onStatementsFetched();
                onRequestFinished();

                break;
            case 9:
                // Feedback is shown in a long snackbar. Everything that depends on the result is
                // deferred until it is dismissed.
                if (message != null && message.getData() != null) {
                    Bundle data = message.getData();
                    CustomEvent
                            customEvent =
                            new CustomEvent();
                    customEvent.send(getString(R.string.statusprotokoll_sms2push_after));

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
                    snackbar.getInterfaceDescriptor();
                    snackbar.a(new Snackbar.Callback() {

                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            // A canceled status, compared case-insensitively, sets
                            // smsPushCanceled. That blocks further TAN medium refreshes here, and
                            // the flag survives recreation.
                            String result = message.getData().getString(H.a(2993));
                            if (result != null && result
                                    .equalsIgnoreCase(HbciStatus.CANCELED.name())) {
                                smsPushCanceled = true;
                            }
                            // The daily update follows the refresh unless the request was canceled
                            // or auto update is off.
                            if (message.getData().getInt("MSG_ERROR_ID") != HbciJobs.CANCELED_ERROR_ID
                                    && UpdateSettings
                                    .getInstance()
                                    .isAutoUpdateEnabled()) {
                                updateIfOutdated();
                            }
                        }
                    });
                }

                break;
        }

    }

    /**
     * Order: the view model is refreshed and loading finished, the startup check runs until it is
     * marked done, then the flow restarts and sync and widgets update.
     */
    public void onStatementsFetched() {
        getViewModel().refresh();

        getViewModel().finishLoading();

        if (!UpdateSettings.getInstance().isStartupCheckDone()) {
            StartupCheck.getInstance().run();
        }

        flowController.start();

        startSync();

        WidgetUpdater.Companion.getInstance().update();
    }

    /**
     * Used for request 5; it cancels the view model state instead of finishing loading.
     */
    private void finishRequest() {
        getViewModel().cancel();

        startSync();

        WidgetUpdater.Companion.getInstance().update();
    }

    /**
     * Each call starts a new sync task with the current connection state.
     */
    private void startSync() {
        FileSerializer fileSerializer = FileSerializer.getInstance();
        SyncSettings
                root = SyncSettings.getInstance();
        new SyncTask(fileSerializer,
                root,
                ConnectionState.of(this)).start();
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode) {
        // Codes 1, 3, 4 and 5 belong to the flow controller. Codes 31 and 8 act only on RESULT_OK,
        // and all other codes are ignored.
        switch (requestCode) {
            case 31:
                if (resultCode == RESULT_OK) {
                    getViewModel().onConfirmed();
                }
                break;
            case 1:
            case 3:
            case 4:
            case 5:
                flowController.onDialogResult(requestCode, resultCode);
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    getViewModel().onAccepted();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showTextItemDialog(int msgCode, ArrayList items, int titleId, int positiveButtonId, int negativeButtonId, String identifier, String PIN) {
        // The title resource is used as a format pattern with the PIN as its single argument.
        dialogFragment =
                CustomTextItemDialogFragment
                        .newInstance(
                                msgCode,
                                String.format(SFApplication.getContext().getString(titleId), PIN),
                                items,
                                SFApplication.getContext().getString(positiveButtonId),
                                SFApplication.getContext().getString(negativeButtonId));
        dialogFragment.show(getSupportFragmentManager());
    }

    @Override
    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showAccounts() {
        SFApplication.getInstance().getNavigator()
                .to(Destination.Type.ACCOUNTS).navigate();
    }

    @Override
    public void showDownloadDialog() {
        BaseDialogFragment.newInstance(32,
                getString(R.string.app_name),
                getString(R.string.download_two_button_dialog_message),
                getString(R.string.download_two_button_dialog_positiv),
                getString(R.string.download_two_button_dialog_negativ))
                .show(getSupportFragmentManager());
    }

    @Override
    public void onMenuItemSelected(TypeDeserializer account, int submenuId) {
        selectUserAndOpen(account, submenuId);
    }

    private void openMenuItem(TypeDeserializer account) {
        // do everything for this menuid
        DefaultBaseTypeLimitingValidator userConfig = account.getConfig();
        if (userConfig.hasUrl() && UrlHelper.isWebApp(userConfig.getUrl())) {
            int resId = UrlHelper.getHintResId(userConfig.getUrl());

            // Integer.MIN_VALUE marks a URL without a hint text.
            if (resId != Integer.MIN_VALUE) {
                Toast.makeText(getApplicationContext(), resId,
                        Toast.LENGTH_LONG).show();
            }

            if (userConfig.hasUrl()) {
                if (UrlHelper.isWebApp(userConfig.getUrl())) {
                    // With a chosen user, the user and view id 1 are passed to the web view;
                    // otherwise only the URL is passed.
                    if (account.getUser() != null) {
                        SFApplication.getInstance().prepareWebApp();

                        // webapp
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra(
                                "EXTRA_INTENT_URL", userConfig.getUrl());
                        intent.putExtra(
                                "EXTRA_INTENT_USER", account.getUser());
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
            // Non-web-app entries open the URL in whatever app handles ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(userConfig.getUrl()));
            startActivity(intent);
        }

    }

    private void selectUserAndOpen(TypeDeserializer account, int submenuId) {
        List<String> users = SFApplication.getInstance().getUserStore().getUsers();

        // A user is asked for only when the URL needs one and user selection is enabled. A single
        // user is taken directly; the list must hold at least one user.
        if (!UrlHelper.needsUser(account.getConfig().getUrl()) ||
                !UserSelection.isEnabled()) {
            openMenuItem(account);

        } else {
            // ask for user
            if (users.size() > 1) {
                UserSpinnerAdapter customTitleAdapter = new UserSpinnerAdapter(getApplicationContext(),
                        R.layout.benutzerspinner,
                        users);

                AppDialog.Builder dialogBuilder = new AppDialogBuilder(
                        this);
                dialogBuilder.setTitle(R.string.benutzer_dialog_title);
                dialogBuilder.setAdapter(customTitleAdapter,
                        (di, choice) -> {
                            account.setUser(
                                    users.get(choice));
                            openMenuItem(account);
                        });
                // Kept in a field so that onDestroy can dismiss it and the window does not outlive
                // the activity.
                dialog = dialogBuilder.create();
                dialog.show();


            } else {
                // choose the only one
                account.setUser(users.get(0));
                openMenuItem(account);
            }
        }

    }

    @Override
    public void startActivity(Intent intent) {
        // Applies to every activity started from here, including openIntent and menu entries. An
        // existing instance of the target is brought to front, and activities above it are cleared
        // instead of stacking another copy. The caller's intent is modified.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        super.startActivity(intent);
        overridePendingTransition(BaseR.anim.start_animation,
                BaseR.anim.stop_animation);
    }

    @Override
    public void onPinEntered(int requestId, char[] pin) {
        // 203 reports an entered PIN and 204 a changed PIN; other ids are ignored.
        if (requestId == 203) {
            getViewModel().onPinEntered(new String(pin));
        } else if (requestId == 204) {
            getViewModel().onPinChanged(new String(pin));
        }

    }

    @Override
    public void refreshAccount(long id) {
        try {
            Account account = FileSerializer.getInstance().getAccount(id);
            askForTanInput(
                    this,
                    Collections.singletonList(account),
                    () -> fetchStatements(account, false),
                    () -> fetchStatements(account, true));
        } catch (StorageException e) {
            BaseDialogFragment.create(e.getErrorMessage())
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * The entry list callbacks do nothing here and report zero counts, an empty query and empty
     * lists.
     */
    @Override
    public void onEntryClicked(long id, long entryId, int position) {

    }

    @Override
    public void onEntrySelected(long id, long entryId) {

    }

    @Override
    public void onCategoryChecked(long id, MenuEntry.Category category, boolean checked) {

    }

    @Override
    public void onEntryMoved(long from, long to) {

    }

    @Override
    public int getEntryCount(long id) {
        return 0;
    }

    @Override
    public int getCategoryCount(long id, MenuEntry.Category category) {
        return 0;
    }

    @Override
    public String getSearchQuery() {
        return "";
    }

    @Override
    public List<MenuEntry> getFilterItems(long id, MenuEntry.Category category) {
        return new ArrayList<>();
    }

    @Override
    public boolean isCategoryVisible(long id, MenuEntry.Category category,
                                     boolean showSearch) {
        return false;
    }

    /**
     * Shows the TAN notice only for an online account that needs a TAN and whose user has chip TAN
     * available. Offline and TAN-free accounts never trigger it. For example, an offline account
     * plus a TAN account without chip TAN runs OKAction directly, as does an empty list. Once one
     * account qualifies, later accounts are not checked for chip TAN.
     */
    public static void askForTanInput(
            Context application,
            List<Account> accounts,
            Runnable OKAction,
            Runnable cancelAction) throws StorageException {
        boolean e_tan_needed = false;
        // ask only if at least one account needs a TAN
        outer:
        for (Account acc : accounts) {
            if (acc.isOffline()) {
            } else if (acc.isWithoutTan()) {

            } else {
                if (!e_tan_needed && ChipTanCheck.isAvailable(
                        acc.getUser()) == false) {
                    // check if user has chip tan
                    continue outer;
                }
                e_tan_needed = true;
            }
        }

        if (e_tan_needed) {
            new AppDialogBuilder(application).setMessage(R.string.tan_input_neccessary_desc)
                    .setPositiveButton(R.string.tan_input_ok, (dialog, id) -> OKAction.run())
                    .setNegativeButton(R.string.tan_input_avoid, (dialog, id) -> cancelAction.run())
                    .create()
                    .show();
        } else {
            OKAction.run();
        }

    }

    private void fetchStatements(Account acc, boolean all) {

        try {
            setRequest(HbciRequest.create(
                    this,
                    5,
                    acc,
                    getString(R.string.pin_eingeben_umsaetze)));
            HbciJobs
                    .getInstance()
                    .fetchStatements(getRequest(), this, all);
        } catch (StorageException e) {
            BaseDialogFragment.create(e.getErrorMessage())
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    public void fetchStatementsInRange(Account acc, Calendar startDate, Calendar endDate, boolean all) {
        // Cached transactions are cleared and the account saved before the request, so the fetch
        // starts from startDate.
        acc.setFromDate(startDate);
        acc.setTransactions(null);
        acc.setPendingTransactions(null);

        try {
            FileSerializer.getInstance()
                    .saveAccount(acc, true);

            setRequest(HbciRequest.create(this,
                    6,
                    acc,
                    getString(R.string.pin_eingeben_umsaetze)));
            HbciJobs.getInstance()
                    .fetchStatements(getRequest(), this, all);
            FileSerializer.getInstance()
                    .setModified(true);
            FileSerializer.getInstance()
                    .markUpdated(acc.getId());
        } catch (StorageException e) {
            BaseDialogFragment.create(e.getErrorMessage())
                    .show(getSupportFragmentManager());
        } finally {
            if (endDate != null) {
                if (endDate.after(startDate)) {
                    acc.setToDate(endDate);
                    acc.setFromDate(endDate);
                }
            }
        }

    }

    @Override
    public void onReportSelected(Account network, String reporterId, int typeId) {

    }

    @Override
    public void onMenuItemLongClicked(TypeDeserializer account, int submenuId) {

    }

    /**
     * getFragmentActivity and getActivity both resolve to this activity through here.
     */
    @Override
    public BaseFragmentActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onCategorySelected(long id, MenuEntry.Category nbfMenuSubRef, int catTmpId) {

    }

    @Override
    public void onPermissionResult(int requestCode, ConfigOverride.PermissionListener.Result grantResults) {
        getViewModel().onPermissionResult(requestCode, grantResults);
    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onUrlSelected(String omeURL) {

    }
}
