/*
 * Drives a four-step account-setup wizard. Step one resolves a bank code and fetches IKEA data.
 * Step two logs in through a user-shell task, then syncs the HBCI accounts and fetches KAH
 * account-type data. Step three turns the selected accounts into Konto objects, and step four runs
 * the HKSPA, HKTAB and HKKAZ HBCI requests. Each request method ignores repeat calls while its
 * task runs, and each task callback moves currentStep forward through nextStep or finalizeKEA.
 * Callbacks park their results in cached fields while no view is attached, and start() replays
 * them; isFinished keeps callbacks from advancing after onFinish.
 */
package com.jaldavik.smob.android.kea;

import android.view.View;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.hbci.response.AccountSetupResponse;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.sfchannel.client.model.KahResponse;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.mobile.android.mka.MkaLibFacadeBlockingJavaInterop;
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo;
import com.jaldavik.mobile.android.pinmanagement.PinManagementHandler;
import com.jaldavik.mobile.android.sfpcontent.MbaOnboardingHelper;
import com.jaldavik.mobile.android.sfpcontent.SFPCache;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.accountassistant.AccountAssistant;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.RequestManager;
import com.jaldavik.smob.android.communication.smobs.HbciDialog;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.BlzBicDbHelper;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.kea.task.GenerateAccountsTask;
import com.jaldavik.smob.android.kea.task.GenerateAccountsTaskImpl;
import com.jaldavik.smob.android.kea.task.IkeaTask;
import com.jaldavik.smob.android.kea.task.IkeaTaskImpl;
import com.jaldavik.smob.android.kea.task.KahTask;
import com.jaldavik.smob.android.kea.task.KahTaskImpl;
import com.jaldavik.smob.android.kea.task.KeaHbciTaskManager;
import com.jaldavik.smob.android.kea.task.KeaHbciTaskManager.KeaHbciTaskManagerCallback;
import com.jaldavik.smob.android.kea.task.KeaHbciTaskManagerImpl;
import com.jaldavik.smob.android.kea.task.KeaSyncAccountsTask;
import com.jaldavik.smob.android.kea.task.KeaSyncAccountsTaskImpl;
import com.jaldavik.smob.android.kea.task.KeaUserShellTask;
import com.jaldavik.smob.android.kea.task.KeaUserShellTaskImpl;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.utils.KontoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import app.strings.StringTable;

/**
 * Subclasses supply updateData, which refreshes local Konto objects after HKKAZ, and
 * onFinishedKea. Every other step transition lives here and reads the shared fields below.
 */
public abstract class KeaBasePresenter implements Contract.Presenter {

    /**
     * Progress dialogs use id 0 everywhere else, so this separate id marks the non-cancelable
     * dialog shown while the HBCI task manager is being cancelled in step four.
     */
    private static final int DIALOG_ID_CANCELING = 1;
    /**
     * A BLZ contained in this one-entry list is handed to MBA onboarding in onNextClicked, but
     * only if the view agrees to finish and switch over.
     */
    private static final List<String> MBA_ONBOARDING_BANKS =
            Collections.singletonList(StringTable.get(19748));
    /**
     * clear() sets this to DefaultView.instance rather than null, so calls made before init reach
     * a placeholder. Only setView can make it null, and the callbacks check for that case.
     */
    protected Contract.View view;
    /**
     * Advanced only by nextStep, by one ordinal at a time, and moved back by onBackPressed.
     * checkRunningTasks, onNextClicked and onStepShown all branch on it.
     */
    protected Contract.Step currentStep;
    /**
     * Seeded from the prefilled BLZ in init, resolved from the user's input in step one, and
     * replaced by the KEA BLZ from the IKEA response once login data passes validation in step
     * two.
     */
    protected String enteredBlz;
    // data received from IKEA-Server
    protected IKEAResponse ikeaResponse;
    // kea login data
    protected String benutzerkennung;
    protected String kundenId;
    /**
     * Handed to the user-shell, sync, generate-accounts and HBCI task-manager tasks. onNextClicked
     * nulls it and onPinEntered sets it right after.
     */
    protected char[] pin;
    /**
     * Holds the PIN format taken from the IKEA response's hbcipt when the login is submitted.
     */
    protected int pinInputType;
    protected boolean savePin;
    /**
     * HBCI user returned by the user-shell and sync callbacks. It is passed back into later
     * user-shell, sync and generate requests.
     */
    protected Benutzer benutzer;
    // list of all HBCI-accounts
    protected List<KeaAccount> accounts;
    // list of all kontos that are not yet imported via MKA
    protected List<Konto> accountsWithoutMka;
    // generated accounts from selected HBCI-accounts in KeaAccounts
    protected List<Konto> generatedAccounts;
    protected IBrandingService brandingService;
    protected HbciCallback hbciCallback;
    protected IkeaTask ikeaTask;
    protected KeaSyncAccountsTask keaSyncAccountsTask;
    protected KeaUserShellTask keaUserShellTask;
    protected KahTask kahTask;
    protected GenerateAccountsTask generateAccountsTask;
    protected KeaHbciTaskManager keaHbciTaskManager;
    /**
     * Each cached field below holds a task result that arrived while view was null. start()
     * replays it through the matching callback, which clears it again once a view is present.
     */
    private KahResponse kahTaskCachedKahData;
    private HinweisCode ikeaTaskCachedHinweisCode;
    private IKEAResponse ikeaTaskCachedIkeaData;
    private Benutzer keaSyncAccountsTaskCachedBenutzer;
    private String keaSyncAccountsTaskCachedReturnCode;
    private List<KeaAccount> keaSyncAccountsTaskCachedAccounts;
    /**
     * Zero means nothing cached, because start() uses a non-zero value as one of its signals to
     * replay the generate-accounts result.
     */
    private int generateAccountsTaskCachedErrorCode;
    private List<HbciAccount> generateAccountsTaskCachedSelectedHbciAccounts;
    private List<Konto> generateAccountsTaskCachedGeneratedAccounts;
    /**
     * Set when HKSPA finished without a view, so start() can call onHKSPAFinished again.
     */
    private boolean keaHbciTaskCachedHKSPAFlag;
    private KeaHbciTaskManagerCallback.CallbackData keaHbciTaskCachedHKTABData;
    private KeaHbciTaskManagerCallback.CallbackData keaHbciTaskCachedHKKAZData;
    /**
     * Set by onFinish. Callbacks still store their data afterwards, but they return before any
     * further step, dialog or follow-up request.
     */
    private boolean isFinished;
    /**
     * Set by requestHKSPA, even when the task manager is busy. A later REQUEST_HKSPA finalization
     * then goes straight to REQUEST_HKCAZ instead of starting HKSPA again.
     */
    private boolean hkspaRequested;
    /**
     * Index of the account whose name dialog is open; -1 means none, and onAccountNameChanged
     * ignores the new name in that case.
     */
    private int currentChangingAccountPosition = -1;
    /**
     * Selects the shorter default flow. The user-shell callback overwrites it from the response's
     * isScaRequired flag, so a value given to setIsDefaultKEA lasts only until then.
     */
    private boolean isDefaultKEA;
    /**
     * Set by startWithIkeaResponse. onBackPressed then closes the wizard from step two instead of
     * going back to the BLZ step, which was never shown.
     */
    private boolean isStartedWithIkeaData;
    /**
     * Handles the IKEA lookup. It advances from step one only on success and, in step two, either
     * refreshes the step with the new data or closes the view.
     */
    protected IkeaTask.IkeaTaskCallback ikeaTaskCallback =
            new IkeaTask.IkeaTaskCallback() {

                @Override
                public void onPreExecute() {
                    // Uses view without a null check, unlike onPostExecute.
                    view.setProgressDialog(0, true,
                            view.getStringFromResource(R.string.bitte_warten),
                            view.getStringFromResource(R.string.kea_hole_ikea_daten),
                            true);
                }

                @Override
                public void onPostExecute(
                        IKEAResponse ikeaData,
                        HinweisCode errResId) {
                    // The task reference is dropped first, so requestIkeaData can start a new
                    // lookup even when this result is only cached.
                    ikeaTask = null;
                    ikeaTaskCachedIkeaData = ikeaData;
                    ikeaTaskCachedHinweisCode = errResId;
                    if (view == null) {
                        return;
                    }
                    // A view is attached, so the cache is cleared before the result is applied;
                    // this prevents start() from replaying it a second time.
                    ikeaTaskCachedIkeaData = null;
                    ikeaTaskCachedHinweisCode = null;
                    ikeaResponse = ikeaData;
                    view.setNextButtonClickable(true);
                    hideProgressDialog();
                    if (currentStep == Contract.Step.STEP1) {
                        // NO_TOAST is the success signal. Any other HinweisCode is shown as a
                        // toast and keeps the user on step one.
                        if (errResId == HinweisCode.NO_TOAST) {
                            if (!isFinished) {
                                nextStep();
                            }
                        } else {
                            view.displayToast(errResId);
                        }
                    } else if (currentStep == Contract.Step.STEP2) {
                        // In step two the toast shows whatever code came back, and a null response
                        // closes the wizard because step two cannot be drawn without IKEA data.
                        view.displayToast(errResId);
                        if (ikeaResponse != null) {
                            view.updateStep2(ikeaResponse);
                        } else {
                            view.finish();
                        }
                    }
                }
            };
    /**
     * Handles the login, or user-shell, result. It picks one dialog for an error message and
     * otherwise continues to the account sync.
     */
    protected KeaUserShellTask.KeaUserShellTaskCallback keaUserShellTaskCallback =
            new KeaUserShellTask.KeaUserShellTaskCallback() {

                @Override
                public void onPreExecute(String progressMessage) {
                    view.setProgressDialog(0, true,
                            view.getStringFromResource(R.string.bitte_warten),
                            progressMessage, true);
                }

                @Override
                public void onPostExecute(
                        AccountSetupResponse accountSetupResponse,
                        String dialogMessage,
                        boolean errorDialogInteractionReceiver) {
                    // No result fields are cached here, so a result arriving while view is null is
                    // not replayed by start().
                    keaUserShellTask = null;
                    if (view == null) {
                        return;
                    }
                    // The user is stored before the isFinished check, so the returned Benutzer is
                    // kept even when the wizard was closed meanwhile.
                    benutzer = accountSetupResponse.getBenutzer();
                    if (isFinished) {
                        return;
                    }
                    if (dialogMessage != null) {
                        final PinManagementHandler pinManagementHandler =
                                new PinManagementHandler();
                        // The checks run in a fixed order: the hard PIN lock needs both the
                        // message and the user to match, then a required PIN change, then the
                        // maintenance case, and only then the generic error dialog.
                        if ((pinManagementHandler.responseMatchesHardLockConditions(dialogMessage))
                                && (pinManagementHandler.benutzerMatchesHardPinLockDialogConditions(
                                benutzer))) {
                            view.showHardPinLockDialog();
                        } else if (accountSetupResponse.isPinChangeRequired()) {
                            // The dialog's single button does nothing when pressed, so it only
                            // informs the user.
                            HbciDialog changeDialog = HbciDialog.createOneButtonDialog(
                                    23218,
                                    view.getContext().getString(R.string.change_pin_dialog_title),
                                    view.getContext().getString(R.string.change_pin_dialog_text_kea),
                                    view.getContext().getString(R.string.change_pin_dialog_button),
                                    hbciDialog -> { /* nothing to do */ }
                            );
                            changeDialog.show(view.getContext().getSupportFragmentManager());
                        } else if (accountSetupResponse.hasFehlerRueckmeldungen()
                                && hasMaintenanceModeErrorCode(accountSetupResponse)) {
                            // Relies on ikeaResponse being present, which holds once step two was
                            // reached through the IKEA callback.
                            view.showHbciMaintenanceModeErrorDialog(ikeaResponse.getBankName());
                        } else {
                            view.showErrorDialog(dialogMessage);
                        }
                    }
                    hideProgressDialog();
                    view.setNextButtonClickable(true);
                    // When this flag is set, the callback stops after re-enabling the button and
                    // does not request the account sync.
                    if (errorDialogInteractionReceiver) {
                        return;
                    }
                    // Read here and not earlier, because the flag comes from this response; it
                    // decides every later branch between the default flow and the step-four flow.
                    isDefaultKEA = accountSetupResponse.isScaRequired();
                    // The sync starts only when the response has no error feedback, even if no
                    // dialog message was given.
                    if (!accountSetupResponse.hasFehlerRueckmeldungen()) {
                        requestKeaSyncAccounts();
                    }
                }
            };
    /**
     * Handles the synced account list. It splits off the accounts not yet imported via MKA and
     * then requests KAH data for them.
     */
    protected KeaSyncAccountsTask.KeaSyncAccountsTaskCallback keaSyncAccountsTaskCallback =
            new KeaSyncAccountsTask.KeaSyncAccountsTaskCallback() {
                @Override
                public void onPreExecute(String progressMessage) {
                    view.setProgressDialog(0, true,
                            view.getStringFromResource(R.string.bitte_warten),
                            progressMessage, true);
                }

                @Override
                public void onPostExecute(
                        List<KeaAccount> keaAccounts,
                        Benutzer user,
                        String errorMessage) {
                    // Results are cached before the view check, just as in the IKEA callback.
                    keaSyncAccountsTask = null;
                    keaSyncAccountsTaskCachedAccounts = keaAccounts;
                    keaSyncAccountsTaskCachedBenutzer = user;
                    keaSyncAccountsTaskCachedReturnCode = errorMessage;
                    if (view == null) {
                        return;
                    }
                    keaSyncAccountsTaskCachedAccounts = null;
                    keaSyncAccountsTaskCachedBenutzer = null;
                    keaSyncAccountsTaskCachedReturnCode = null;
                    accounts = keaAccounts;
                    // filter out via mka already imported kontos
                    accountsWithoutMka = new ArrayList<>();
                    // Each KeaAccount not flagged as already imported via MKA contributes its
                    // Konto. With three accounts of which one came via MKA, accountsWithoutMka
                    // ends up holding two.
                    for (KeaAccount keaAccount : keaAccounts) {
                        if (!keaAccount.getAlreadyViaMka()) {
                            accountsWithoutMka.add(keaAccount.getAccount());
                        }
                    }
                    benutzer = user;
                    if (isFinished) {
                        return;
                    }

                    // A non-null message means the sync failed. The user stays on step two with
                    // the button usable again and the message in a dialog.
                    if (errorMessage != null) {
                        hideProgressDialog();
                        view.setNextButtonClickable(true);
                        view.showErrorDialog(errorMessage);
                        return;
                    }

                    // With no accounts, the HBCI user is wrapped in an app-level Benutzer and
                    // either updated or added in DataManager, depending on whether the list
                    // already contains an equal one.
                    if (keaAccounts.isEmpty()) {
                        try {
                            com.jaldavik.smob.android.model.Benutzer kontoManagerBenutzer =
                                    new com.jaldavik.smob.android.model.Benutzer();
                            kontoManagerBenutzer.setHbciBenutzer(user);
                            if (DataManager.getInstance().mBenutzer.contains(
                                    kontoManagerBenutzer)) {
                                DataManager.getInstance().updateBenutzer(kontoManagerBenutzer);
                            } else {
                                DataManager.getInstance().addBenutzer(kontoManagerBenutzer);
                            }
                        } catch (Exception e) {
                        } finally {
                            // Runs in finally, so the wizard advances even when storing the user
                            // throws; the exception is discarded.
                            nextStep();
                        }
                    }
                    // Reached on every successful sync, including the empty case above.
                    requestKahData(accountsWithoutMka);
                }
            };
    /**
     * Handles the Konto objects created for the selected accounts. It stores the branding prefill
     * and then starts the finalization path.
     */
    protected GenerateAccountsTask.GenerateAccountsTaskCallback generateAccountsTaskCallback =
            new GenerateAccountsTask.GenerateAccountsTaskCallback() {

                @Override
                public void onPostExecute(
                        List<HbciAccount> selectedAccounts,
                        List<Konto> generatedAccounts,
                        int errorNoDatabase) {
                    generateAccountsTask = null;
                    generateAccountsTaskCachedSelectedHbciAccounts = selectedAccounts;
                    generateAccountsTaskCachedGeneratedAccounts = generatedAccounts;
                    generateAccountsTaskCachedErrorCode = errorNoDatabase;
                    if (view == null) {
                        return;
                    }
                    generateAccountsTaskCachedSelectedHbciAccounts = null;
                    generateAccountsTaskCachedGeneratedAccounts = null;
                    generateAccountsTaskCachedErrorCode = 0;
                    // The outer field is set with an explicit qualifier because the parameter of
                    // the same name shadows it.
                    KeaBasePresenter.this.generatedAccounts = generatedAccounts;
                    if (isFinished) {
                        return;
                    }
                    // A positive code shows the database error dialog, but the rest of the method
                    // still runs.
                    if (errorNoDatabase > 0) {
                        view.showErrorDialog(view.getStringFromResource(
                                R.string.hinweis_database_error));
                    }
                    hideProgressDialog();
                    view.setNextButtonClickable(true);
                    try {
                        // The prefilled BLZ and bank name are cleared first. They are written back
                        // from the IKEA response only when auto-update leaves no branding set, and
                        // init later reads that BLZ back into enteredBlz.
                        BrandingPreferences.getInstance().savePrefilledKeaBlz(null);
                        BrandingPreferences.getInstance().savePrefilledKeaBankname(null);
                    } catch (SFSQLiteException e) {
                    }
                    brandingService.autoUpdateBranding();
                    if (!brandingService.isBrandingSet()) {
                        try {
                            BrandingPreferences.getInstance().savePrefilledKeaBlz(
                                    ikeaResponse.getBlz());
                            BrandingPreferences.getInstance().savePrefilledKeaBankname(
                                    ikeaResponse.getBankName());
                        } catch (SFSQLiteException e) {
                        }
                    }

                    if (BankingApplication.getInstance()
                            .getFeatureManager()
                            .isAccountAssistantAvailable()) {
                        // Passes every account not already imported via MKA, not only the ones
                        // selected in step three.
                        AccountAssistant.getInstance().addKonten(accountsWithoutMka, true);
                    }

                    // finalize
                    if (isDefaultKEA) {
                        // The default flow goes straight into the HKSPA finalization. Otherwise
                        // step four is shown, and its onStepShown triggers the same finalization.
                        finalizeKEA(Contract.KEAAccountFinalization.REQUEST_HKSPA);
                    } else {
                        nextStep();
                    }
                }
            };
    /**
     * Applies account types from the KAH server to the non-MKA Konto list, falling back when no
     * data came back, then sorts both lists and advances.
     */
    protected KahTask.KahTaskCallback kahTaskCallback =
            new KahTask.KahTaskCallback() {

                @Override
                public void onPostExecute(KahResponse kahResponse) {
                    kahTaskCachedKahData = kahResponse;
                    if (view == null) {
                        return;
                    }
                    kahTaskCachedKahData = null;
                    // Runs even with a null response; the fallback below then covers accounts when
                    // the response or its data is missing.
                    KontoUtils.setKontoArtFromKAHServer(accountsWithoutMka, kahResponse);
                    if (kahResponse == null || kahResponse.getDaten() == null) {
                        KontoUtils.setFallbackKontoArt(accountsWithoutMka);
                    }

                    // Sorting happens before the isFinished check, so the lists are ordered even
                    // if the wizard was closed.
                    Collections.sort(accounts, KontoUtils.KEA_ACCOUNT_COMPARATOR);
                    Collections.sort(accountsWithoutMka, KontoUtils.KEA_KONTO_COMPARATOR);

                    if (isFinished) {
                        return;
                    }
                    hideProgressDialog();
                    view.setNextButtonClickable(true);
                    nextStep();
                }
            };
    /**
     * Receives progress and results from the HBCI task manager used in step four. Each result is
     * cached while no view is attached.
     */
    protected KeaHbciTaskManagerCallback keaHbciTaskManagerCallback =
            new KeaHbciTaskManagerCallback() {

                @Override
                public void onProgressStateChanged(
                        String progressTitle,
                        String progressMessage,
                        boolean progressCancelable) {
                    // Progress updates are neither cached nor replayed; without a view they are
                    // dropped.
                    if (view != null) {
                        view.setProgressDialog(0, true, progressTitle, progressMessage,
                                progressCancelable);
                    }
                }

                @Override
                public void onHKSPAFinished() {
                    keaHbciTaskCachedHKSPAFlag = true;
                    if (view == null) {
                        return;
                    }
                    keaHbciTaskCachedHKSPAFlag = false;
                    hideProgressDialog();
                    // The default flow skips HKTAB and moves to HKCAZ finalization; the other flow
                    // requests HKTAB for the generated accounts.
                    if (isDefaultKEA) {
                        finalizeKEA(Contract.KEAAccountFinalization.REQUEST_HKCAZ);
                    } else {
                        requestHKTAB(generatedAccounts);
                    }
                }

                @Override
                public void onHKTABFinished(CallbackData data) {
                    keaHbciTaskCachedHKTABData = data;
                    if (view == null) {
                        return;
                    }
                    keaHbciTaskCachedHKTABData = null;
                    hideProgressDialog();
                    view.setNextButtonClickable(true);
                    // The error dialog appears only when there is feedback and MessageUtils finds
                    // HBCI errors in it. Step four is refreshed in every case, using the first
                    // generated account's user.
                    if (data.anzahlRueckmeldungen > 0) {
                        if (MessageUtils.containsHbciErrors(data.rueckmeldungen)) {
                            view.showHbciErrorDialog(data.rueckmeldungen);
                        }
                    }
                    view.refreshStep4(generatedAccounts.get(0).getBenutzer());
                }

                @Override
                public void onHKKAZFinished(CallbackData data) {
                    keaHbciTaskCachedHKKAZData = data;
                    if (view == null) {
                        return;
                    }
                    keaHbciTaskCachedHKKAZData = null;
                    // Local Konto data is refreshed before the progress dialog is hidden, so the
                    // UI updates against the HKKAZ result.
                    updateData();
                    hideProgressDialog();
                    view.setNextButtonClickable(true);
                    // The error dialog needs both the HBCI error code and at least one feedback
                    // entry. Otherwise the default flow ends at the welcome screen and the other
                    // flow advances.
                    if (data.errResId == HbciTransactionTaskManager.MSG_HBCI_ERROR
                            && data.anzahlRueckmeldungen > 0) {
                        view.showHbciErrorDialog(data.rueckmeldungen);
                    } else {
                        if (isDefaultKEA) {
                            view.showWelcomeScreen();
                        } else {
                            nextStep();
                        }
                    }
                }
            };

    /**
     * Update the local Konto objects after we got a response from the HKKAZ task.
     */
    public abstract void updateData();

    /**
     * Implemented by subclasses.
     */
    @Override
    public abstract void onFinishedKea();

    /**
     * Resets all wizard state through clear() before attaching the new collaborators, so leftovers
     * from an earlier run cannot leak in. It returns this so calls can be chained.
     */
    public KeaBasePresenter init(Contract.View view, IBrandingService brandingService,
                                 HbciCallback hbciCallback) {
        clear();

        this.view = view;
        this.brandingService = brandingService;
        this.hbciCallback = hbciCallback;
        currentStep = Contract.Step.STEP1;

        try {
            // A database failure while reading the prefill is ignored, which leaves enteredBlz
            // null after clear().
            enteredBlz = BrandingPreferences.getInstance().getPrefilledKeaBlz();
        } catch (SFSQLiteException e) {
        }

        return this;
    }

    /**
     * Leaves the cached task results, hbciCallback, isDefaultKEA and isStartedWithIkeaData
     * untouched; it resets only the fields listed here.
     */
    public void clear() {
        view = DefaultView.instance;
        currentStep = Contract.Step.STEP1;
        ikeaResponse = null;
        benutzerkennung = null;
        kundenId = null;
        pin = null;
        pinInputType = 0;
        savePin = false;
        benutzer = null;
        accounts = null;
        accountsWithoutMka = null;
        generatedAccounts = null;
        brandingService = null;
        ikeaTask = null;
        keaSyncAccountsTask = null;
        keaUserShellTask = null;
        kahTask = null;
        generateAccountsTask = null;
        keaHbciTaskManager = null;
        isFinished = false;
        hkspaRequested = false;
        currentChangingAccountPosition = -1;
    }

    @Override
    public void onNextButtonStateConditionChanged() {
        boolean nextEnabled;
        switch (currentStep) {
            case STEP1:
                String blz = view.getBlz();
                // Any string in valid BLZ format enables Next at once. Otherwise the input is
                // looked up in the BLZ/BIC database, and a non-empty result enables it as well.
                nextEnabled = HbciUtils.isValidBlzFormat(view.getBlz());
                if (!nextEnabled) {
                    BlzBicDbHelper blzBicDbHelper =
                            BlzBicDbHelper.getInstance(view.getContext());
                    String existingBlz = blzBicDbHelper
                            .getBlz(blz);
                    nextEnabled = !existingBlz.equals("");
                }
                view.setNextButtonEnabled(nextEnabled);
                break;
            case STEP2:
                Contract.LoginData loginData = view.getLoginData();
                boolean nextUsernameEnabled =
                        (loginData != null && loginData.hasLoginName1());
                // Needs a PIN and IKEA data. For example, with a minimum PIN length of 5, a
                // 4-character PIN keeps Next disabled even with a login name entered.
                boolean nextPinEnabled =
                        (loginData != null && loginData.pin != null && ikeaResponse != null);
                if (ikeaResponse != null) {
                    nextPinEnabled =
                            nextPinEnabled
                                    && (loginData.pin.length
                                    >= ikeaResponse.getHbcipt().getPinLengthMin());
                }
                nextEnabled = nextUsernameEnabled && nextPinEnabled;
                view.setNextButtonEnabled(nextEnabled);
                if (ikeaResponse != null) {
                    try {
                        // The OBKW button appears only when the SFP content gives a non-empty URL
                        // for this BLZ, and the URL becomes the button's target.
                        String obkw = MbaOnboardingHelper.getAccountUrls(
                                SFPCache.getInstance(), ikeaResponse.getBlz()).getObkw();
                        if (obkw.length() > 0) {
                            view.setObkwButtonVisibility(View.VISIBLE);
                            view.setObkwButtonClickListener(obkw);
                        } else {
                            view.setObkwButtonVisibility(View.GONE);
                        }
                    } catch (NoSuchElementException e) {
                        // sfpContent kann ja ggf. auch noch nicht vorliegen
                    }

                    if (ikeaResponse.getHbcipt() != null) {
                        // The lost-credentials button is considered only for Sparkassen, by RZ id
                        // and BLZ, and is shown only when a non-empty URL is stored under
                        // "lostLoginCredentials".
                        if (HbciUtils.isSparkasse(
                                ikeaResponse.getHbcipt().getRzId(),
                                ikeaResponse.getBlz())) {
                            try {
                                String lostLoginCredentials =
                                        DefaultKeyValueDbAdapter.getInstance()
                                                .loadStringValue("lostLoginCredentials", "");
                                if (lostLoginCredentials.length() > 0) {
                                    view.setLostLoginCredentialsButtonVisibility(
                                            View.VISIBLE);
                                    view.setLostLoginCredentialsButtonClickListener(
                                            lostLoginCredentials);
                                } else {
                                    view.setLostLoginCredentialsButtonVisibility(
                                            View.GONE);
                                }
                            } catch (SFSQLiteException ignore) {
                            }
                        }
                    }
                }
                break;
            case STEP3:
                // From step three on the bank helper buttons are hidden and Next is always
                // enabled.
                view.setObkwButtonVisibility(View.GONE);
                view.setLostLoginCredentialsButtonVisibility(View.GONE);
                view.setNextButtonEnabled(true);
                break;
            case STEP4:
                view.setNextButtonEnabled(true);
                break;
            default:
        }
    }

    @Override
    public void onAccountNameClicked(String name, int accountPositionInList) {
        currentChangingAccountPosition = accountPositionInList;
        view.showChangeAccountNameDialog(name);
    }

    @Override
    public void onAccountNameChanged(String newName) {
        // The position is not reset after a change; only cancelling the dialog sets it back to -1.
        if (currentChangingAccountPosition >= 0) {
            view.changeAccountName(newName, currentChangingAccountPosition);
        }
    }

    @Override
    public void onAccountNameDialogCanceled() {
        currentChangingAccountPosition = -1;
    }

    @Override
    public String getBenutzerkennungLabel() {
        // Returns an empty label until IKEA data has arrived.
        if (ikeaResponse != null) {
            return ikeaResponse.getHbcipt().getLabelBenutzerkennung();
        } else {
            return "";
        }
    }

    @Override
    public void onNextClicked() {
        switch (currentStep) {
            case STEP1:
                String blz = view.getBlz();
                // Input in valid BLZ format is used as is. Anything else is resolved through the
                // BLZ/BIC database, whose result may be empty, and that skips the IKEA request
                // below.
                if (HbciUtils.isValidBlzFormat(blz)) {
                    enteredBlz = blz;
                } else {
                    BlzBicDbHelper blzBicDbHelper =
                            BlzBicDbHelper.getInstance(view.getContext());
                    enteredBlz = blzBicDbHelper.getBlz(blz);
                }

                // Stops here only if the view actually switches to MBA onboarding; otherwise the
                // normal IKEA lookup goes ahead.
                if (enteredBlz != null
                        && MBA_ONBOARDING_BANKS.contains(enteredBlz)
                        && view.finishAndGoIntoMbaOnboarding()) {
                    return;
                }

                if (enteredBlz != null && !enteredBlz.equals("")) {
                    if (validateStep1Data(enteredBlz)) {
                        // Safe to parse as an int once validation has passed; an eight-digit BLZ
                        // such as 99999999 stays far below Integer.MAX_VALUE.
                        int blzInt = Integer.parseInt(enteredBlz);
                        // start connection to IKEA-server
                        requestIkeaData(blzInt);
                    }
                }
                break;
            case STEP2:
                // Eingaben überprüfen
                Contract.LoginData loginData = view.getLoginData();
                benutzerkennung = null;
                kundenId = null;
                // Both login names are trimmed, so an entry of only spaces becomes empty and fails
                // validateBenutzerkennung.
                if (loginData.loginName1 != null) {
                    benutzerkennung = loginData.loginName1.trim();
                }
                if (loginData.loginName2 != null) {
                    kundenId = loginData.loginName2.trim();
                }

                BrandingContractInfo brandingContractInfo =
                        MkaLibFacadeBlockingJavaInterop.INSTANCE.getBrandingContractInfo();
                // Stops with an info sheet when the MKA branding contract already has the same
                // bank code and login name.
                if (brandingContractInfo != null
                        && ikeaResponse.getKeaBlz().equals(brandingContractInfo.getBankCode())
                        && brandingContractInfo.getLoginName().equals(benutzerkennung)) {
                    view.showInfoBottomSheet(
                            view.getStringFromResource(R.string.nbf_info_bottom_sheet_title),
                            view.getStringFromResource(
                                    R.string.nbf_kea_info_bottom_sheet_text_user_already_exists));
                    return;
                }

                // reuse the stored PIN of an already known user with the same login
                if (loginData.pin == null) {
                    Vector<com.jaldavik.smob.android.model.Benutzer> benutzerList =
                            DataManager.getInstance().mBenutzer;
                    // The loop does not break, so when several known users match, the PIN of the
                    // last match in the list is the one used. The customer number is compared only
                    // when the IKEA data says it is required.
                    for (int i = 0; benutzerList != null && i < benutzerList.size(); i++) {
                        com.jaldavik.smob.android.model.Benutzer knownBenutzer =
                                benutzerList.get(i);
                        // Kundennummer wenn gebraucht prüfen
                        if (knownBenutzer.getBankCodeNumber() != null
                                && knownBenutzer.getBankCodeNumber().equals(enteredBlz)
                                && knownBenutzer.getLoginName() != null
                                && knownBenutzer.getLoginName().equals(benutzerkennung)
                                && (!ikeaResponse.getHbcipt().isKundennummerBenoetigt()
                                || (knownBenutzer.getCustomerNumber() != null
                                && knownBenutzer.getCustomerNumber().equals(kundenId)))
                                && knownBenutzer.hasKonto()
                                && knownBenutzer.getPinFormat() != 0) {
                            loginData.pin = knownBenutzer.getPin();
                            // savePin becomes true only for a non-null, non-empty stored PIN.
                            loginData.savePin = (knownBenutzer.getPin() != null
                                    && knownBenutzer.getPin().length > 0);
                        }
                    }
                }

                // onPinEntered stores the PIN data and starts the user-shell request, whose
                // callback carries the flow on to the account sync.
                if (validateBenutzerkennung(benutzerkennung) && validatePin(loginData.pin)) {
                    // disable button during userShellTask
                    view.setNextButtonClickable(false);
                    pin = null; // löschen aus Datenmodell
                    // From here on enteredBlz holds the KEA BLZ from the IKEA response rather than
                    // the typed input.
                    enteredBlz = ikeaResponse.getKeaBlz();
                    savePin = loginData.savePin;
                    int pinFormat =
                            ikeaResponse.getHbcipt().getPinFormat().getFormat();
                    onPinEntered(loginData.pin, loginData.savePin, pinFormat);
                }
                break;
            case STEP3:
                boolean hasHbciAccount = false;
                List<KeaAccount> selectedAccounts = view.getSelectedAccounts();
                // An empty selection only shows a toast and stays on step three.
                if (selectedAccounts.isEmpty()) {
                    view.displayToast(
                            view.getStringFromResource(R.string.fehler_konto_fehlt));
                } else {
                    List<HbciAccount> hbciAccounts = new ArrayList<>();
                    for (KeaAccount account : selectedAccounts) {
                        // Accounts already imported via MKA are skipped. If every selected account
                        // is one of them, nothing needs creating and the welcome screen is shown
                        // directly.
                        if (!account.getAlreadyViaMka()) {
                            hbciAccounts.add(account.getAccount().getAccount());
                            hasHbciAccount = true;
                        }
                    }
                    if (hasHbciAccount) {
                        // start GenerateAccountsTask
                        // (creates Benutzer/Konto objects for selected accounts)
                        requestGenerateAccounts(hbciAccounts);
                    } else {
                        view.showWelcomeScreen();
                    }
                }
                break;
            case STEP4:
                // Pressing Next in step four starts the HKCAZ finalization, which stores the data
                // and requests HKKAZ.
                finalizeKEA(Contract.KEAAccountFinalization.REQUEST_HKCAZ);
                break;
            default:
        }
    }

    /**
     * The checks run in order: null, then length, then digits, then format, each with its own
     * toast. For example, "1234567" fails on length with BLZ_TOO_SHORT, and "1234567a" fails the
     * digit check.
     */
    protected boolean validateStep1Data(String blz) {
        if (blz == null) {
            view.displayToast(HinweisCode.TYPE_IN_BLZ_BIC);
            return false;
        } else if (blz.length() < 8) {
            view.displayToast(HinweisCode.BLZ_TOO_SHORT);
            return false;
        } else if (!StringUtils.isNumeric(blz)) {
            view.displayToast(HinweisCode.TYPE_IN_BLZ_BIC);
            return false;
        }

        if (!HbciUtils.isValidBlzFormat(blz)) {
            view.displayToast(HinweisCode.TYPE_IN_BLZ_BIC);
            return false;
        }

        return true;
    }

    protected boolean validateBenutzerkennung(String benutzerkennung) {
        // Rejects null and empty strings only; trimming has already happened in onNextClicked.
        return !(benutzerkennung == null || benutzerkennung.length() <= 0);
    }

    protected boolean validatePin(char[] pin) {
        // Always false before IKEA data exists. With a minimum of 5, a PIN of exactly 5 characters
        // passes.
        boolean ret =
                ikeaResponse != null
                        && pin.length >= ikeaResponse.getHbcipt().getPinLengthMin();
        return ret;
    }

    @Override
    public void onFinish() {
        isFinished = true;
        if (ikeaTask != null) {
            ikeaTask.cancel();
        }
        if (keaSyncAccountsTask != null) {
            keaSyncAccountsTask.cancel();
        }
        if (kahTask != null) {
            kahTask.cancel();
        }
        if (generateAccountsTask != null) {
            generateAccountsTask.cancel();
        }
        if (keaUserShellTask != null) {
            keaUserShellTask.cancel();
        }
        view.hideKeyboard();
    }

    @Override
    public void start() {
        // show filled fields and results from ikeaTask
        Contract.KeaData keaData = getKeaData();
        // Steps are shown in ordinal order from step one up to and including currentStep, each
        // with the same KeaData snapshot.
        for (int i = 0; i <= currentStep.ordinal(); i++) {
            Contract.Step step = Contract.Step.values()[i];
            view.showStep(step, keaData);
        }
        if (ikeaTaskCachedIkeaData != null || ikeaTaskCachedHinweisCode != null) {
            ikeaTaskCallback.onPostExecute(ikeaTaskCachedIkeaData, ikeaTaskCachedHinweisCode);
        }
        // show results from keaSyncAccountsTask
        if (keaSyncAccountsTaskCachedAccounts != null
                || keaSyncAccountsTaskCachedBenutzer != null
                || keaSyncAccountsTaskCachedReturnCode != null) {
            keaSyncAccountsTaskCallback.onPostExecute(
                    keaSyncAccountsTaskCachedAccounts,
                    keaSyncAccountsTaskCachedBenutzer,
                    keaSyncAccountsTaskCachedReturnCode);
        }
        // show results from generateAccountsTask
        if (generateAccountsTaskCachedSelectedHbciAccounts != null
                || generateAccountsTaskCachedGeneratedAccounts != null
                || generateAccountsTaskCachedErrorCode != 0) {
            generateAccountsTaskCallback.onPostExecute(
                    generateAccountsTaskCachedSelectedHbciAccounts,
                    generateAccountsTaskCachedGeneratedAccounts,
                    generateAccountsTaskCachedErrorCode);
        }
        // show result from KAH-Task
        if (kahTaskCachedKahData != null) {
            kahTaskCallback.onPostExecute(kahTaskCachedKahData);
        }
        // show results from keaHbciTaskmanager callback
        if (keaHbciTaskCachedHKSPAFlag) {
            keaHbciTaskManagerCallback.onHKSPAFinished();
        }
        if (keaHbciTaskCachedHKTABData != null) {
            keaHbciTaskManagerCallback.onHKTABFinished(keaHbciTaskCachedHKTABData);
        }
        if (keaHbciTaskCachedHKKAZData != null) {
            keaHbciTaskManagerCallback.onHKKAZFinished(keaHbciTaskCachedHKKAZData);
        }
    }

    @Override
    public void startWithIkeaResponse(IKEAResponse ikeaResponse) {
        isStartedWithIkeaData = true;
        ikeaTaskCallback.onPostExecute(ikeaResponse, HinweisCode.NO_TOAST);
    }

    /**
     * Builds the snapshot used to refill step fields. Login names are read only after step one,
     * with the stored values filling any blanks in the view.
     */
    private Contract.KeaData getKeaData() {
        Contract.KeaData keaData = new Contract.KeaData();
        keaData.enteredBlz = enteredBlz;
        if (currentStep.ordinal() > Contract.Step.STEP1.ordinal()) {
            try {
                Contract.LoginData loginData = view.getLoginData();
                if (loginData.loginName1 == null) {
                    loginData.loginName1 = benutzerkennung;
                }
                if (loginData.loginName2 == null) {
                    loginData.loginName2 = kundenId;
                }
                keaData.enteredBenutzerkennung = loginData.loginName1;
                keaData.enteredKundenId = loginData.loginName2;
            } catch (Exception e) {
            }
        }
        return keaData;
    }

    @Override
    public void onStepShown() {
        view.setNextButtonText(view.getStringFromResource(R.string.kea_weiter));
        switch (currentStep) {
            case STEP1:
                // handle if ikeaTask is running and user leaves the fragment and comes back again
                checkRunningTasks();
                break;
            case STEP2:
                view.hideKeyboard();
                checkRunningTasks();
                view.updateStep2(ikeaResponse);
                view.setNextButtonText(view.getStringFromResource(R.string.anmelden));
                break;
            case STEP3:
                view.hideKeyboard();
                view.updateStep3(accounts);
                checkRunningTasks();
                break;
            case STEP4:
                // Showing step four starts HKSPA, or HKCAZ if HKSPA was already requested.
                finalizeKEA(Contract.KEAAccountFinalization.REQUEST_HKSPA);
                break;
            default:
        }
        onNextButtonStateConditionChanged();
    }

    /**
     * REQUEST_HKSPA marks KEA in preferences and shows the generated accounts; with none it ends
     * the wizard. REQUEST_HKCAZ saves the first account and its user and requests HKKAZ.
     */
    private void finalizeKEA(Contract.KEAAccountFinalization finalization) {
        switch (finalization) {
            case REQUEST_HKSPA:
                PreferenceManager.getInstance().setPrefIsKea(true);
                view.setNextButtonText(view.getStringFromResource(R.string.fertig));
                if (generatedAccounts != null && !generatedAccounts.isEmpty()) {
                    view.updateStep4(
                            generatedAccounts,
                            generatedAccounts.get(0).getBenutzer());
                    checkRunningTasks();
                    if (hkspaRequested) {
                        finalizeKEA(Contract.KEAAccountFinalization.REQUEST_HKCAZ);
                    } else {
                        // start HKSPA-loop
                        requestHKSPA(generatedAccounts);
                    }
                } else {
                    finishKea();
                }
                break;
            case REQUEST_HKCAZ:
                // Requires a non-empty generatedAccounts, because the first entry supplies the
                // user.
                com.jaldavik.smob.android.model.Benutzer mkaBenutzer =
                        generatedAccounts.get(0).getBenutzer();
                try {
                    // The KEA flag is turned into a data-changed flag only once; if data-changed
                    // is already set, both flags are left as they are.
                    if (PreferenceManager.getInstance().isPrefKea()
                            && !PreferenceManager.getInstance().isPrefDataChanged()) {
                        PreferenceManager.getInstance().setPrefDataChanged(true);
                        PreferenceManager.getInstance().setPrefIsKea(false);
                    }
                    DataManager.getInstance().updateKonto(generatedAccounts.get(0), true);
                    DataManager.getInstance().updateBenutzer(mkaBenutzer);
                    requestHKKAZ(generatedAccounts);
                } catch (SFSQLiteException e) {
                    // A database failure shows its HinweisCode and skips the HKKAZ request, but
                    // the SFM and account-alarm requests below still run.
                    view.showErrorDialog(e.getHinweisCode());
                }
                // SFM is requested only when the user's data centre and BLZ both identify a
                // Sparkasse.
                if (HbciUtils.isSparkassenRzFi(mkaBenutzer)
                    && HbciUtils.isSparkassenBlz(mkaBenutzer.getBankCodeNumber())) {
                    RequestManager.getInstance().requestSFM();
                }
                if (BankingApplication.getInstance()
                        .getFeatureManager()
                        .isAccountAlarmEnabled()) {
                    BankingApplication.getInstance()
                            .getAccountAlarm()
                            .requestAccountAlarmSupport();
                }
                break;
            default:
        }
    }

    /**
     * Disables Next while the task for the current step is still running; it never enables it.
     */
    protected void checkRunningTasks() {
        // handle if ikeaTask is running and user leaves the fragment and comes back again
        if (currentStep == Contract.Step.STEP1 || currentStep == Contract.Step.STEP2) {
            if (ikeaTask != null && ikeaTask.isRunning()) {
                view.setNextButtonClickable(false);
                return;
            }
        }
        // Step two also returns here when the sync task is idle, so the later step checks are
        // never reached from step two.
        if (currentStep == Contract.Step.STEP2) {
            if (keaSyncAccountsTask != null && keaSyncAccountsTask.isRunning()) {
                view.setNextButtonClickable(false);
            }
            return;
        }
        if (currentStep == Contract.Step.STEP3) {
            if ((generateAccountsTask != null && generateAccountsTask.isRunning())
                    || (kahTask != null && kahTask.isRunning())) {
                view.setNextButtonClickable(false);
            }
            return;
        }
        if (currentStep == Contract.Step.STEP4) {
            if (keaHbciTaskManager != null && keaHbciTaskManager.isRunning()) {
                view.setNextButtonClickable(false);
            }
        }
    }

    @Override
    public void onProgressDialogCanceled() {
        if (currentStep == Contract.Step.STEP1 || currentStep == Contract.Step.STEP2) {
            if (ikeaTask != null) {
                ikeaTask.cancel();
                ikeaTask = null;
                // Cancelling the IKEA lookup in step two closes the wizard, since step two cannot
                // work without fresh IKEA data.
                if (currentStep == Contract.Step.STEP2) {
                    view.finish();
                }
            }
        }
        if (currentStep == Contract.Step.STEP2) {
            if (keaSyncAccountsTask != null) {
                keaSyncAccountsTask.cancel();
                keaSyncAccountsTask = null;
            }
            if (keaUserShellTask != null) {
                keaUserShellTask.cancel();
                keaUserShellTask = null;
            }
        }

        if (currentStep == Contract.Step.STEP4) {
            if (keaHbciTaskManager != null) {
                // Swaps in a non-cancelable dialog under DIALOG_ID_CANCELING while the manager
                // stops.
                view.setProgressDialog(
                        DIALOG_ID_CANCELING,
                        true,
                        keaHbciTaskManager.getProgressTitle(),
                        view.getStringFromResource(R.string.dialog_canceling),
                        false);
                keaHbciTaskManager.cancel();
            }
        }

        view.setNextButtonClickable(true);
    }

    protected void nextStep() {
        // Moves to the next ordinal and shows it with a fresh snapshot. From the last step it
        // shows the welcome screen instead.
        if (currentStep.ordinal() + 1 < Contract.Step.values().length) {
            currentStep = Contract.Step.values()[currentStep.ordinal() + 1];
            view.showStep(currentStep, getKeaData());
        } else {
            view.showWelcomeScreen();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Checked before the step-one case because a wizard started with IKEA data begins at step
        // two; going back from there closes it.
        if (isStartedWithIkeaData && currentStep == Contract.Step.STEP2) {
            view.finish(0);
            clear();
            return true;
        }
        if (currentStep == Contract.Step.STEP4) {
            view.showWelcomeScreen();
            return true;
        }
        if (currentStep == Contract.Step.STEP1) {
            view.finish(0);
            clear();
            return true;
        } else {
            currentStep = Contract.Step.values()[currentStep.ordinal() - 1];
            return false;
        }
    }

    /**
     * Order matters: the welcome screen and finish go through the live view before clear() swaps
     * it for the placeholder.
     */
    protected void finishKea() {
        view.showWelcomeScreen();
        view.finish();
        clear();
    }

    @Override
    public void onPinCanceled() {
        view.setNextButtonClickable(true);
    }

    @Override
    public void onPinEntered(char[] pin, boolean savePin, int pinFormat) {
        this.pin = pin;
        this.savePin = savePin;
        this.pinInputType = pinFormat;
        requestUserShell(view.getContext());
    }

    @Override
    public void setView(Contract.View view) {
        this.view = view;
    }

    protected void requestIkeaData(int blz) {
        // Ignores the call while a lookup is running. Resetting ikeaResponse keeps step two's PIN
        // check false until new data arrives.
        if (ikeaTask != null && ikeaTask.isRunning()) {
            return;
        }
        view.setNextButtonClickable(false);
        ikeaResponse = null;
        ikeaTask = new IkeaTaskImpl(ikeaTaskCallback);
        ikeaTask.requestIKEAData(blz);
    }

    protected void requestUserShell(BaseFragmentActivity context) {
        // On a retry the Benutzer returned by the earlier attempt is passed back in; on the first
        // attempt it is still null.
        if (keaUserShellTask != null && keaUserShellTask.isRunning()) {
            return;
        }
        view.setNextButtonClickable(false);
        keaUserShellTask = new KeaUserShellTaskImpl();
        keaUserShellTask.requestUserShell(
                context,
                benutzer,
                ikeaResponse,
                benutzerkennung,
                kundenId,
                pin,
                pinInputType,
                keaUserShellTaskCallback);
    }

    protected void requestKeaSyncAccounts() {
        if (keaSyncAccountsTask != null && keaSyncAccountsTask.isRunning()) {
            return;
        }
        view.setNextButtonClickable(false);
        keaSyncAccountsTask = new KeaSyncAccountsTaskImpl();
        keaSyncAccountsTask.requestSyncAccounts(
                view.getContext(),
                ikeaResponse,
                benutzerkennung,
                kundenId,
                pin,
                pinInputType,
                benutzer,
                keaSyncAccountsTaskCallback);
    }

    /**
     * The parameter shadows the accounts field; callers pass the non-MKA Konto list.
     */
    protected void requestKahData(List<Konto> accounts) {
        if (kahTask != null && kahTask.isRunning()) {
            return;
        }
        view.setNextButtonClickable(false);
        kahTask = new KahTaskImpl(kahTaskCallback);
        kahTask.requestKAH(accounts);
    }

    protected void requestGenerateAccounts(List<HbciAccount> selectedAccounts) {
        if (generateAccountsTask != null && generateAccountsTask.isRunning()) {
            return;
        }

        view.setNextButtonClickable(false);
        // The progress message is plural for more than one account, so two accounts show
        // kea_konten_speichern. The dialog cannot be cancelled.
        view.setProgressDialog(
                0,
                true,
                view.getStringFromResource(R.string.bitte_warten),
                view.getStringFromResource(
                        selectedAccounts.size() > 1
                                ? R.string.kea_konten_speichern
                                : R.string.kea_konto_speichern),
                false);

        generateAccountsTask = new GenerateAccountsTaskImpl();
        generateAccountsTask.generateAccounts(
                selectedAccounts,
                benutzer,
                ikeaResponse,
                pin,
                savePin,
                generateAccountsTaskCallback);
    }

    /**
     * Erzeugt ein Objekt des KeaHbciTaskManagers
     *
     * @return Erfolgsstatus
     */
    protected boolean requestKeahHbciTaskManager() {
        // Returns false while a manager is running. Otherwise it replaces any earlier manager with
        // a new one built from the current PIN and gives it a TAN input handler.
        if (keaHbciTaskManager != null && keaHbciTaskManager.isRunning()) {
            return false;
        }
        keaHbciTaskManager =
                new KeaHbciTaskManagerImpl(pin, keaHbciTaskManagerCallback);
        // create TanInputHandler
        keaHbciTaskManager.setTanInputHandler(
                HbciTransactionTaskUiHelperImpl.create(
                        hbciCallback,
                        1,
                        null,
                        "")
                        .getTanInputHandler());
        return true;
    }

    protected void requestHKSPA(List<Konto> kontos) {
        // Set before the busy check, so a repeat finalization never asks for HKSPA twice even when
        // this call returns early.
        hkspaRequested = true;
        if (!requestKeahHbciTaskManager()) {
            return;
        }
        Konto spaKonto = null;
        for (Konto konto : kontos) {
            // Picks the first Konto allowed to use the SPA business transaction; later matches are
            // ignored.
            if (konto.isGvAllowed("SPA") && spaKonto == null) {
                spaKonto = konto;
            }
        }
        if (spaKonto != null) {
            view.setNextButtonClickable(false);
            keaHbciTaskManager.requestHKSPA(spaKonto);
        } else {
            // Without an SPA-capable account, the non-default flow goes on to HKTAB and the
            // default flow simply advances.
            if (!isDefaultKEA) {
                requestHKTAB(kontos);
            } else {
                nextStep();
            }
        }
    }

    protected void requestHKTAB(List<Konto> kontos) {
        if (!requestKeahHbciTaskManager()) {
            return;
        }
        Konto tabKonto = null;
        for (Konto konto : kontos) {
            // Picks the first TAB-capable Konto. If there is none, step four is refreshed at once
            // with the first Konto's user, so the list must not be empty.
            if (tabKonto == null && konto.isGvAllowed("TAB")) {
                tabKonto = konto;
            }
        }
        if (tabKonto != null) {
            view.setNextButtonClickable(false);
            keaHbciTaskManager.requestHKTAB(tabKonto);
        } else {
            view.setNextButtonClickable(true);
            view.refreshStep4(kontos.get(0).getBenutzer());
        }
    }

    /**
     * The caller in finalizeKEA catches the declared SFSQLiteException.
     */
    protected void requestHKKAZ(List<Konto> generatedAccounts) throws SFSQLiteException {
        if (!requestKeahHbciTaskManager()) {
            return;
        }
        view.setNextButtonClickable(false);
        keaHbciTaskManager.requestHKKAZ(generatedAccounts);
    }

    @Override
    public void onUrlClicked(String url) {
        ikeaResponse.getHbcipt().setServiceUrl(url);
        nextStep();
    }

    @Override
    public void onHbciErrorDialogInteraction() {
        if (currentStep.equals(Contract.Step.STEP3) && isDefaultKEA) {
            finishKea();
        } else {
            nextStep();
        }
    }

    /**
     * Diese Methode prüft, ob der übergebene Rückgabewert Hinweise zum aktuellen Wartungsmodus im
     * HBCI Server enthält. Ist das der Fall, wird als Return-Wert true, ansonsten false
     * zurückgegeben.
     */
    private boolean hasMaintenanceModeErrorCode(AccountSetupResponse accountSetupResponse) {
        Vector<Rueckmeldung> rueckmeldungen = accountSetupResponse.getRueckmeldungen();
        int size = rueckmeldungen.size();
        for (int i = 0; i < size; i++) {
            Rueckmeldung rueckmeldung = rueckmeldungen.elementAt(i);
            if (rueckmeldung.getCode() == 9997) {
                return true;
            }
        }
        return false;
    }

    protected void hideProgressDialog() {
        // Hides the dialog with id 0 that the task callbacks and requestGenerateAccounts use.
        view.setProgressDialog(0, false, "", "", false);
    }

    /**
     * The user-shell callback overwrites this value later.
     */
    public void setIsDefaultKEA(boolean defaultKEA) {
        isDefaultKEA = defaultKEA;
    }
}
