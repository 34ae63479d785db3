/*
 * Runs a transfer-entry screen. It sits between a weakly held fragment and a transfer core that
 * performs the banking operation: it reads user input back from the fragment, validates fields
 * offline, and writes values and error marks into the view by string view keys. Shared state is
 * the last imported or validated TransferData, the committed first and last execution dates and
 * cycle, and separate picker dates that hold a date picker's pending choice until OK copies it.
 * Template, QR and photo imports go through setImportedData and then updateAllViews. The transfer
 * button either validates through the core and then onValidationFinished, or sends directly;
 * account changes reach the observers and then refresh the UI helper.
 */
package com.jaldavik.smob.android.transfer.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.snackbar.Snackbar;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.MultiChoiceIDialogFragment;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.lib.DateUtils.SimpleDate;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.qrcodescan.BarcodeScannerActivity;
import com.jaldavik.mobile.android.base.sfchannel.service.SfcManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.nbfutilities.utils.GooglePlayUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.SFActivityHelper;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.filter.FilterDTAUS;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataService;
import com.jaldavik.smob.android.lib.SepaUtils;
import com.jaldavik.smob.android.lib.UIUtils;
import com.jaldavik.smob.android.model.CycleEntry;
import com.jaldavik.smob.android.model.FilterUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.QRCodeData;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.model.Vorlage;
import com.jaldavik.smob.android.phototransfer.GiniDecoder;
import com.jaldavik.smob.android.phototransfer.GiniHelper;
import com.jaldavik.smob.android.phototransfer.PhotoTransferUtils;
import com.jaldavik.smob.android.transfer.IHelperDauerauftrag;
import com.jaldavik.smob.android.transfer.TemplateListActivity;
import com.jaldavik.smob.android.transfer.TransferFragmentBase;
import com.jaldavik.smob.android.transfer.TransferFragmentOnFinishedHandler;
import com.jaldavik.smob.android.transfer.TransferUtils;
import com.jaldavik.smob.android.transfer.UiHelperDauerauftrag;
import com.jaldavik.smob.android.transfer.UiHelperTerminueberweisung;
import com.jaldavik.smob.android.transfer.core.ITransferCore;
import com.jaldavik.smob.android.transfer.core.TransferCoreBase;
import com.jaldavik.smob.android.transfer.core.TransferCoreHkcdn;
import com.jaldavik.smob.android.transfer.core.TransferCoreHkcsa;
import com.jaldavik.smob.android.validation.OfflineValidator;
import com.jaldavik.smob.android.validation.ValidationResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import app.strings.StringTable;

/**
 * The fragment is held weakly so the presenter does not keep the screen alive, but most methods
 * call weakFragment.get() without a null check, so they require the fragment to still be
 * referenced and attached when they run.
 */
public class TransferPresenter implements ITransferPresenter {

    /**
     * Consulted only in the local instant payment check, with the sender account's IBAN and the
     * parsed amount.
     */
    private final InstantPaymentDataService instantPaymentService;
    /**
     * Holds at most the latest remote instant payment subscription; it is cleared before each new
     * remote check and in onDestroy.
     */
    private final CompositeDisposable compositeDisposable;
    /**
     * May be null; the remote instant payment lookup is then skipped and the local result is
     * reported as final.
     */
    private final SfcManager sfcManager;
    protected static final String TAG = LogUtils.getLogTag(TransferPresenter.class);
    /**
     * Ids passed to the confirmation dialogs so a dialog result can be matched to the delete or
     * consent question that produced it.
     */
    public static final int DIALOG_ID_DELETE_ONE_TIME_TRANSFER = 27;
    public static final int DIALOG_ID_DELETE_STANDING_ORDER = 28;
    public static final int DIALOG_ID_DELETE_TEMPLATE = 29;
    public static final int DIALOG_ID_PHOTO_TRANSFER = 30;
    /**
     * Fixed at construction from the core; the switches on transfer type throughout this class
     * read this field unless a method parameter of the same name shadows it.
     */
    private final TransferTypes.TransferType transferType;
    /**
     * Registered as the first account-change observer and queried for the account, labels,
     * editable fields and the UI helper.
     */
    protected TransferCoreBase transferCore;
    private final WeakReference<TransferFragmentBase> weakFragment;
    /**
     * Built from the fragment's activity at construction and used to show, update, enable and
     * close the date picker dialog.
     */
    private final SFActivityHelper activityHelper;
    /**
     * Last imported or validated data, null until one of those happens; HKCDN input, the delete
     * checks and the button listener dereference it, so those paths need an earlier import.
     */
    private TransferData mTransferData = null;
    /**
     * Committed dates shown in the view; getBaseDataInput copies them into the outgoing
     * TransferData.
     */
    private DateUtils.SimpleDate curFirstExecDate;
    private DateUtils.SimpleDate curLastExecDate;
    /**
     * Pending dates of an open picker; OK copies them into the committed dates and cancel or back
     * sets both to null.
     */
    private DateUtils.SimpleDate pickerShownFirstExecDate;
    private DateUtils.SimpleDate pickerShownLastExecDate;
    /**
     * Selected standing order cycle, null until import, default selection or the cycle picker sets
     * it; last-date formatting and isValidDate dereference it.
     */
    private CycleEntry curCycle;
    /**
     * Untyped because the core supplies different helpers; the code casts it to
     * UiHelperTerminueberweisung or UiHelperDauerauftrag by transfer type, and a cast that does
     * not match the helper the core returned throws ClassCastException.
     */
    private Object transferHelper;
    /**
     * The core is the only observer this class registers.
     */
    private final ArrayList<IKontoChangeObserver> kontoChangeObservers;

    /**
     * Order matters: the transfer type, the observer registration and the helper all come from the
     * core, so the core must be fully set up before it is passed in.
     */
    public TransferPresenter(TransferCoreBase transferCore, TransferFragmentBase fragment, InstantPaymentDataService instantPaymentService, SfcManager sfcManager) {
        this.instantPaymentService = instantPaymentService;
        this.compositeDisposable = new CompositeDisposable();
        this.sfcManager = sfcManager;
        kontoChangeObservers = new ArrayList<>();
        // The helper wraps the fragment's current activity, so the fragment must already be
        // attached when the presenter is created.
        activityHelper = new SFActivityHelper(fragment.getActivity());
        weakFragment = new WeakReference<>(fragment);
        this.transferCore = transferCore;
        transferType = transferCore.getTransferType();
        // Because the core observes account changes, notifyKontoChangeObservers lets it switch its
        // account before the helper is read again.
        kontoChangeObservers.add(transferCore);

        // Runs after the core is stored because the helper is read from it.
        setTransferHelper();
    }

    private void setTransferHelper() {
        // Re-read after each account change, since the core may return a different helper for the
        // new account.
        transferHelper = transferCore.getUiTransferHelper();
    }

    @Override
    public void onDestroy() {
        // clear disposes a running instant payment lookup so its result no longer reaches the
        // callback; the container can still accept new subscriptions.
        compositeDisposable.clear();
    }

    @Override
    public void notifyKontoChangeObservers(final Konto konto, final HbciCallback callback) {
        for (IKontoChangeObserver observer : kontoChangeObservers) {
            observer.onKontoChange(konto);
        }
        // Runs after the observers so the helper matches the account the core has just switched
        // to.
        setTransferHelper();
    }

    @Override
    public void saveTransferAsTemplate(TransferData transferData) throws SFSQLiteException {
        final DataManager dataManager = DataManager.getInstance();

        final Vorlage vorlage = new Vorlage(transferData);

        dataManager.addVorlage(vorlage);

        // Requires the fragment's view to be non-null for the Snackbar.
        Snackbar.make(weakFragment.get().getView(), R.string.vorlage_erfolgreich_erzeugt, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void executeValidateAndSendTransfer(final TransferData transferData) {
        // The core is called first and onValidationFinished is then given the same object, so it
        // reads whatever validation errors and conversion info the core has put into it by the
        // time this call returns.
        transferCore.executeValidateAndSendTransfer(transferData);
        onValidationFinished(transferData);
    }

    @Override
    public void executeSendTransferDirectly(final TransferData transferData) throws SFSQLiteException {
        // Unlike the validating path, a storage failure is thrown to the caller, and each caller
        // in this class shows it in an error dialog.
        transferCore.executeSendTransferDirectly(transferData);
    }

    @Override
    public void executeDeleteAction(final TransferTypes.TransferType transferType) {
        final TransferData transferData = getBaseDataInput();

        // The keyboard is hidden before the null check, so it closes even when there is no input
        // to delete.
        UIUtils.hideKeyboardInFragment(weakFragment.get().getView(), weakFragment.get().getActivity().getApplicationContext());
        if (transferData == null) {
            return;
        }

        // For HKCDB and HKCSB an info dialog appears and the method stops when no account is
        // selected or its parameters need a refresh; the switch below has no case for these two
        // types, so nothing more happens for them.
        if ((transferType == TransferTypes.TransferType.HKCDB || transferType == TransferTypes.TransferType.HKCSB)
                && (transferCore.getAccount() == null || transferCore.getAccount().isAccountParameterRefreshRequired())) {
            BaseDialogFragment.createInfoDialog(weakFragment.get().getString(R.string.sepa_msg_daten_hinterlegen)).show(weakFragment.get().getActivity().getSupportFragmentManager());
            return;
        }

        switch (transferType) {
            case HKCSA:
                // When an SMS TAN warning is needed, the warning replaces the delete question;
                // otherwise the yes/no dialog carries DIALOG_ID_DELETE_ONE_TIME_TRANSFER and the
                // core's title.
                if (TransferUtils.isSmsTanWarningNeeded(transferCore.getAccount())) {
                    BaseDialogFragment.createInfoDialog(weakFragment.get().getActivity().getString(R.string.mobile_tan_popup)).show(weakFragment.get().getActivity().getSupportFragmentManager());
                } else {
                    BaseDialogFragment.createTwoButtonDialog(DIALOG_ID_DELETE_ONE_TIME_TRANSFER,
                            weakFragment.get().getString(transferCore.getTitleId()),
                            weakFragment.get().getString(R.string.dialog_terminueberweisung_loeschen),
                            weakFragment.get().getString(R.string.dialog_button_text_ja),
                            weakFragment.get().getString(R.string.dialog_button_text_nein)).show(weakFragment.get().getActivity().getSupportFragmentManager());
                }
                break;
            case HKCDN:
                if (TransferUtils.isSmsTanWarningNeeded(transferCore.getAccount())) {
                    BaseDialogFragment.createInfoDialog(weakFragment.get().getActivity().getString(R.string.mobile_tan_popup)).show(weakFragment.get().getActivity().getSupportFragmentManager());
                } else if (mTransferData.isSonderdauerauftrag) {
                    BaseDialogFragment.createInfoDialog(weakFragment.get().getActivity().getString(R.string.dialog_dauerauftrag_loeschen_error)).show(weakFragment.get().getActivity().getSupportFragmentManager());
                } else {
                    BaseDialogFragment.createTwoButtonDialog(DIALOG_ID_DELETE_STANDING_ORDER,
                            weakFragment.get().getString(transferCore.getTitleId()),
                            weakFragment.get().getString(R.string.dialog_dauerauftrag_loeschen),
                            weakFragment.get().getString(R.string.dialog_button_text_ja),
                            weakFragment.get().getString(R.string.dialog_button_text_nein)).show(weakFragment.get().getActivity().getSupportFragmentManager());
                }
                break;
            case VORLAGE:
                // Template deletion has no account or TAN precondition and always asks for
                // confirmation.
                BaseDialogFragment.createTwoButtonDialog(DIALOG_ID_DELETE_TEMPLATE,
                            weakFragment.get().getString(R.string.dialog_vorlage_loeschen_titel),
                            weakFragment.get().getString(R.string.dialog_vorlage_loeschen),
                            weakFragment.get().getString(R.string.dialog_button_text_ja),
                            weakFragment.get().getString(R.string.dialog_button_text_nein))
                    .show(weakFragment.get().getActivity().getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void startTemplateSelection() {
        // The current input travels to the template list under TRANSFER_DATA, the same key under
        // which importTransferData reads the chosen template back.
        final TransferData transferData = getBaseDataInput();

        Intent intent = new Intent(weakFragment.get().getActivity(), TemplateListActivity.class);
        intent.putExtra("TRANSFER_DATA", transferData);
        intent.putExtra("EXTRA_CHOOSE_TEMPLATE_FOR_TRANSFER", true);
        // Started from the activity with request code 905, so the activity receives the result and
        // must forward it to importTransferData(int, Intent), which handles 905.
        weakFragment.get().getActivity().startActivityForResult(intent, 905);

        TrackingUtils.track(TrackingEvent.T_AUS_VORLAGE_ERZEUGEN_AUSGEWAEHLT);
    }

    @Override
    public void startGiniCapture() {
        TrackingUtils.track(TrackingEvent.T_GINI_AUSGEWAEHLT);

        // The progress dialog has an empty title and stays up while the requirement check runs
        // asynchronously; the callback removes it before taking any branch.
        BaseProgressDialogFragment.createIndeterminateProgressDialog("", weakFragment.get().getString(R.string.gini_requirements_dialog_text))
                .show(weakFragment.get().getActivity().getSupportFragmentManager());

        PhotoTransferUtils.getInstance().fitsGiniVisionRequirements(fulfillsRequirements -> {
            BaseProgressDialogFragment.removeExisting(weakFragment.get().getActivity().getSupportFragmentManager());

            // A device that meets the requirements goes straight to the camera step when consent
            // is already stored, otherwise it gets the consent dialog with
            // DIALOG_ID_PHOTO_TRANSFER; a device that fails gets an error dialog.
            if (fulfillsRequirements) {
                final PreferenceManager preferenceManager = PreferenceManager.getInstance();
                boolean hasGivenPermission = preferenceManager.isGiniPrivacyAccepted();

                if (hasGivenPermission) {
                    startGiniCameraActivity();
                } else {
                    BaseDialogFragment.createTwoButtonDialog(DIALOG_ID_PHOTO_TRANSFER,
                            weakFragment.get().getString(R.string.dialog_title_info),
                            weakFragment.get().getString(R.string.gini_privacy_dialog_text),
                            weakFragment.get().getString(R.string.gini_privacy_dialog_yes),
                            weakFragment.get().getString(R.string.gini_privacy_dialog_no))
                            .show(weakFragment.get().getActivity().getSupportFragmentManager());
                }
            } else {
                BaseDialogFragment.createErrorDialog(weakFragment.get().getActivity().getString(R.string.gini_requirements_dialog_error_text)).show(weakFragment.get().getActivity().getSupportFragmentManager());
            }
        }, weakFragment.get().getActivity());
    }

    private void startGiniCameraActivity() {
        weakFragment.get().getActivity();
    }

    @Override
    public void startGiniFromIntent(Intent activityResultData) {
        // A photo capture result is handled like any activity result with request code 907.
        importTransferData(907, activityResultData);
    }

    @Override
    public void startQrCodeScan() {
        // Tracking runs after the launch attempt, so it is recorded even when the Play services
        // error dialog is shown instead.
        startQRCodeCapture();
        TrackingUtils.track(TrackingEvent.T_QR_AUSGEWAEHLT);
    }

    private void startQRCodeCapture() {
        final Activity activity = weakFragment.get().getActivity();
        // The scanner is launched with request code 904 only when Play services report SUCCESS;
        // any other status goes to the library's error dialog for that status.
        int status = GooglePlayUtils.getPlayServicesStatus(activity);
        if (status == ConnectionResult.SUCCESS) {
            activity.startActivityForResult(new Intent(activity.getApplicationContext(), BarcodeScannerActivity.class), 904);
        } else {
            GooglePlayUtils.showPlayServicesErrorDialog(activity, status);
        }
    }

    @Override
    public void importTransferData(final TransferData transferData, final int warningStringId) {
        // Imported data without a first date keeps the date already selected, so the later view
        // update does not fall back to the type's initial date.
        if(transferData.firstExecDate == null && this.curFirstExecDate != null)
            transferData.firstExecDate = this.curFirstExecDate.getCalendar();
        setImportedData(transferData);

        // Only QR imports are checked against the bank parameters; the dates are applied
        // afterwards with setExecDate true.
        if (transferData.isQrCodeTransfer) {
            handleQrCodeImportError(warningStringId);
        }
        updateAllViews(transferData, true);
    }

    private void handleQrCodeImportError(final int warningStringId) {
        // Validation runs even when a warning id is passed in, because it may reset invalid dates;
        // an explicit id other than -1 wins over the validation result, and -1 from both means no
        // dialog.
        final int validationWarningId = validateImportedQrCodeData();
        final int warningId = warningStringId != -1 ? warningStringId : validationWarningId;

        if(warningId != -1) {
            // The dialog tag is built from the fragment argument ARG_DIALOG_ID, or becomes
            // DIALOG_-1 when that argument is absent; getArguments must not be null here.
            BaseDialogFragment.createErrorDialog(weakFragment.get().getString(warningId)).show(
                    weakFragment.get().getActivity().getSupportFragmentManager(),
                    "DIALOG_" + weakFragment.get().getArguments().getInt("ARG_DIALOG_ID", -1));
        }
    }

    @Override
    public void importTransferData(final int requestCode, final Intent activityResultData) {
        // A cancelled activity usually returns no intent; it is ignored for every request code.
        if (activityResultData == null) {
            return;
        }
        // Template and photo transfer results are imported; a missing result is ignored.
        if (requestCode == 905) {
            // 905 is the request code startTemplateSelection uses; dates are not applied
            // (setExecDate false), so the first date comes from getInitialFirstExecDate for this
            // type.
            final TransferData transferData = (TransferData) activityResultData.getSerializableExtra("TRANSFER_DATA");
            setImportedData(transferData);
            updateAllViews(transferData, false);
            TrackingUtils.track(TrackingEvent.T_VORLAGE_EINGELESEN);
        } else if (requestCode == 907) {
            // A photo transfer carries the capture's extractions; one without any imports nothing.
            final Bundle extractions = activityResultData.getBundleExtra("GC_EXTRA_OUT_EXTRACTIONS");
            // A result without the extractions bundle, or one that decodes to null, leaves the
            // screen unchanged.
            final QRCodeData qrCodeData = extractions != null ? GiniDecoder.decode(extractions) : null;
            if (qrCodeData != null) {
                // The decoded data is converted to a TransferData and imported the same way as a
                // template, also without applying its dates.
                final TransferData transferData = GiniHelper.createTransferData(qrCodeData);
                setImportedData(transferData);
                updateAllViews(transferData, false);
            }
        }
    }

    private void setImportedData(TransferData transferData) {
        // The fragment gets the data first; caching it in mTransferData lets getBaseDataInput copy
        // HKCDN fields from it later.
        weakFragment.get().setImportedData(transferData);
        mTransferData = transferData;

        // A cycle is taken only when a time unit is set and the count is positive; for example
        // MONTHLY with 3 gives CycleEntry(MONTHLY, 3), while NONE or 0 keeps the previous
        // curCycle.
        if (transferData.timeUnit != TransferTypes.TimeUnit.NONE && transferData.cycle > 0) {
            curCycle = new CycleEntry(transferData.timeUnit, transferData.cycle);
        }
        // Both committed dates are replaced from the imported data on every import, whatever the
        // transfer type.
        curFirstExecDate = new DateUtils.SimpleDate(transferData.firstExecDate);
        curLastExecDate = new DateUtils.SimpleDate(transferData.lastExecDate);
    }

    /**
     * Validates the imported execution dates and cycle against the BPD and resets invalid execution dates.
     *
     * @return The message ID ({@code R.string.xxx}) of the warning, or -1, if valid.
     */
    private int validateImportedQrCodeData() {
        int errorMsgId = -1;

        // Only HKCSE and HKCDE are checked; every other type returns -1 and keeps its dates.
        switch(transferType) {
            case HKCSE:
                // A missing helper skips the HKCSE check; when the check fails, the first date
                // moves to the earliest date the bank parameters allow.
                if(transferHelper != null && !((UiHelperTerminueberweisung)(transferHelper)).validateExecDateImportedData(this.curFirstExecDate)) {
                    errorMsgId = R.string.qr_code_dialog_warning;
                    this.curFirstExecDate = ((UiHelperTerminueberweisung)(transferHelper)).getMinVorlaufzeitFromBpd();
                }
                break;
            case HKCDE:
                // The cycle counts as supported only when it equals an entry of the bank's cycle
                // list; an empty list or a null curCycle therefore yields the warning, but the
                // cycle check alone does not change any date.
                boolean isCycleSupported = false;
                Vector<CycleEntry> cycleBPDs = ((UiHelperDauerauftrag)(transferHelper)).getCycleFromBpd();
                if(cycleBPDs.size() > 0) {
                    for(int i = 0; i < cycleBPDs.size(); i++) {
                        if(cycleBPDs.get(i).equals(this.curCycle))
                            isCycleSupported = true;
                    }
                }
                if(!isCycleSupported) {
                    errorMsgId = R.string.qr_code_dialog_warning;
                }

                // Runs even after a cycle warning; when the dates fail, the first date moves to
                // the earliest allowed one and the last date is cleared, so both checks can
                // produce the same single warning id.
                if(!((UiHelperDauerauftrag)(transferHelper)).validateExecDateImportedData(this.curFirstExecDate, this.curLastExecDate, this.curCycle)) {
                    errorMsgId = R.string.qr_code_dialog_warning;
                    this.curFirstExecDate = ((UiHelperDauerauftrag)(transferHelper)).getMinVorlaufzeitFromBpd();
                    this.curLastExecDate = null;
                }
                break;
            default:
                break;
        }

        return errorMsgId;
    }

    @Override
    public void validateBetrag(String betrag) {
        // The second argument is false only for VORLAGE; an invalid amount marks the amount field,
        // and a valid one does not clear an existing mark.
        final ValidationResult betragValidationResult = OfflineValidator.validateBetrag(betrag, transferType != TransferTypes.TransferType.VORLAGE);
        if (!betragValidationResult.isValid) {
            weakFragment.get().markError("amount", R.string.fehler_betrag_fehlerhaft);
        }
    }

    @Override
    public void validateAbsenderKonto(boolean isAccountBpdsLoaded, boolean isHktanAvailable) {
        // account bpd was loaded
        final Konto konto = transferCore.getAccount();
        // The bank parameters count as loaded only when the whole chain down to bpdUpdHandler is
        // present; this computed flag and the caller's flag both go to the validator.
        final boolean isAccountBpdsLoadedFinal = konto != null && konto.getBenutzer() != null
                && konto.getBenutzer().getHbciBenutzer() != null
                && konto.getBenutzer().getHbciBenutzer().bpdUpdHandler != null;

        final boolean isAccountBicAndIbanPresent = konto != null && konto.hasBicAndIban();

        @SuppressWarnings("unchecked")
        ValidationResult<OfflineValidator.AccountErrors> accountValidationResult = OfflineValidator.validateAbsenderKonto(
                isAccountBpdsLoadedFinal, isAccountBpdsLoaded, isAccountBicAndIbanPresent,
                isHktanAvailable);

        // Only the missing-account and missing-BIC/IBAN states produce a Snackbar; other states
        // are silent here.
        if (accountValidationResult.errorState == OfflineValidator.AccountErrors.MISSING_ACCOUNT) {
            Snackbar.make(weakFragment.get().getView(), R.string.fehler_konto_fehlt, Snackbar.LENGTH_LONG).show();
        } else if (accountValidationResult.errorState == OfflineValidator.AccountErrors.MISSING_BIC_IBAN) {
            Snackbar.make(weakFragment.get().getView(), R.string.fehler_iban_bic_fehlt, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void validateEmpfaengerName(String receiverName) {
        final Konto konto = transferCore.getAccount();
        // The current user of the selected account decides whether the extended character set is
        // used; without an account or user, null is passed to that check.
        final Benutzer benutzer = konto != null && konto.getAccount() != null
                ? konto.getAccount().getAktuellerBenutzer() : null;
        // The validator receives the raw name and its filtered form; EMPTY marks the field as
        // missing, INVALID marks it with the hint that the data was adjusted.
        final String receiverNameDtaus = FilterUtils.apply(receiverName,
                new FilterDTAUS(TransferFragmentBase.supportsExtendedDtausCharSet(benutzer)));
        ValidationResult receiverNameValidationResult = OfflineValidator.validateEmpfaengerName(receiverName, receiverNameDtaus);
        if (receiverNameValidationResult.errorState == OfflineValidator.DefaultErrors.EMPTY) {
            weakFragment.get().markError("receiver.name", R.string.fehler_empfaenger_fehlt);
        } else if (receiverNameValidationResult.errorState == OfflineValidator.DefaultErrors.INVALID) {
            weakFragment.get().markError("receiver.name", R.string.hinweis_daten_angepasst);
        }
    }

    @Override
    public void validateVerwendungszweck(String verwendungszweckRaw, boolean strict) {
        @SuppressWarnings("unchecked")
        ValidationResult purposeValidation = OfflineValidator.validateVerwendungszweck(verwendungszweckRaw,
                TransferData.getConvertedPurposeLines(verwendungszweckRaw), strict);

        if (purposeValidation.errorState == null) {
            // verwendungszweck is valid
            return;
        }
        if (purposeValidation.errorState == OfflineValidator.PurposeErrors.EMPTY) {
            // offline check failed:
            weakFragment.get().markError("purpose", R.string.fehler_verwendungszweck_leer);
        }
        else if (purposeValidation.errorState == OfflineValidator.PurposeErrors.INVALID) {
            // offline check failed:
            weakFragment.get().markError("purpose", R.string.hinweis_daten_angepasst);
            // Only the INVALID case also hands the full validation result to the fragment, after
            // the field has been marked.
            weakFragment.get().handleError("purpose", purposeValidation);
        }
        else if (purposeValidation.errorState == OfflineValidator.PurposeErrors.TOO_LONG) {
            // offline check failed:
            weakFragment.get().markError("purpose", R.string.fehler_verwendungszweck_zu_lang);
        }
    }

    @Override
    public void validateEmpfaengerkonto(String accNumber, String bankCode) {
        // Formatting is removed from the IBAN before every check below, so the same value feeds
        // the presence and the offline checks.
        final String receiverIban = IbanFormatter.unformat(accNumber);

        // Presence errors come first: a missing IBAN and BIC marks the target, IBAN and BIC fields
        // together, while a single missing value marks only its own field.
        ValidationResult<OfflineValidator.AccountErrors> receiverAccountValidationResult = getEmpaengerKontoValidationResult(bankCode, receiverIban);

        if (receiverAccountValidationResult.errorState != null) {
            switch (receiverAccountValidationResult.errorState) {
                case MISSING_BIC_IBAN:
                    weakFragment.get().markError("target", R.string.fehler_iban_bic_fehlt);
                    weakFragment.get().markError("receiver.iban", R.string.fehler_iban_fehlt);
                    weakFragment.get().markError("receiver.bic", R.string.fehler_bic_fehlt);
                    break;
                case MISSING_IBAN:
                    weakFragment.get().markError("receiver.iban", R.string.fehler_iban_fehlt);
                    break;
                case MISSING_BIC:
                    weakFragment.get().markError("receiver.bic", R.string.fehler_bic_fehlt);
                    break;
                default:
                    break;
            }
        }

        // offline IBAN validation only if an IBAN was entered
        if (OfflineValidator.isEmpty(receiverIban)) {
            return;
        }
        // offline validation
        ValidationResult<OfflineValidator.OfflineAccountErrors> offlineIbanValidation = OfflineValidator.validateEmpfaengerkontoOffline(receiverIban);
        if (offlineIbanValidation.errorState == null) {
            return;
        }
        switch (offlineIbanValidation.errorState) {
            case IBAN_INVALID:
                // offline check failed:
                weakFragment.get().markError("receiver.iban", R.string.fehler_iban_falsch);
                break;
            case IBAN_INVALID_CHECKSUM:
                // offline check failed:
                weakFragment.get().markError("receiver.iban", R.string.fehler_iban_falsche_pruefsumme);
                break;
            default:
                break;
        }
    }

    private ValidationResult<OfflineValidator.AccountErrors> getEmpaengerKontoValidationResult(String bankCode, String receiverIban) {
        final Konto konto = transferCore.getAccount();
        // The flag is false when no account is selected; otherwise the account's user and the
        // receiver IBAN decide whether the IBAN alone is supported.
        final boolean isIbanInternational = konto != null && SepaUtils.isIbanOnlySupported(konto.getHbciBenutzer(), receiverIban);

        return OfflineValidator.validateEmpfaengerkontoIbanNotEmpty(receiverIban, bankCode, isIbanInternational);
    }

    /**
     * Synchronous part of the instant payment check; any failed step returns false.
     */
    boolean checkInstantPaymentConditions(final String iban, final String bic, final String betrag) {
        final Konto konto = transferCore.getAccount();

        if (konto == null) {
            return false;
        }

        // The IPZ bank parameters are added to the account before isGvAllowed is queried below.
        HbciTransactionTaskManagerTransfer.addIPZBpdsForFi(konto);

        final String ibanUnformatted = IbanFormatter.unformat(iban);

        // Betrag
        double amount;
        try {
            // A comma decimal is turned into a point: "12,50" becomes 12.5, but "1.234,50" becomes
            // "1.234.50" and fails to parse, as does an empty string, so both return false.
            amount = Double.parseDouble(betrag.replaceAll(",","."));
        } catch(NumberFormatException e) {
            // No Input
            return false;
        }

        // The && chain short-circuits, so the service call and the account checks run only while
        // the earlier conditions hold; the BIC argument is passed where
        // getEmpaengerKontoValidationResult takes a bank code.
        boolean isInstantPaymentConditionsMet =
                // instant payment business transactions allowed for the account
                (konto.isGvAllowed("IPZ") || konto.isGvAllowed("IPC"))
                // BETRAG
                && instantPaymentService.isInstantPaymentAvailable(konto.getIban(), amount)

                // empfaengerkonto
                && getEmpaengerKontoValidationResult(bic, ibanUnformatted).isValid

                // empfaengerkontoOffline()
                && OfflineValidator.validateEmpfaengerkontoOffline(ibanUnformatted).isValid;

        return isInstantPaymentConditionsMet;
    }

    @Override
    public void checkInstantPaymentConditions(final String iban, final String bic, final String betrag, final InstantPaymentCallback instantPaymentCallback) {
        // The local check always runs first; its result is reported directly unless the remote
        // lookup below replaces it.
        final boolean isInstantPaymentConditionsMet = checkInstantPaymentConditions(iban, bic, betrag);
        // Upper-casing makes a lower-case "de" prefix count as German too.
        final String ibanUnformatted = IbanFormatter.unformat(iban).toUpperCase();
        // The remote lookup runs only when the local check passed, a manager exists and the IBAN
        // does not start with DE; otherwise the callback gets the local result at once and no
        // progress callbacks fire.
        if (isInstantPaymentConditionsMet && sfcManager != null && !ibanUnformatted.startsWith("DE")) {
            // Disposing the earlier lookup first ensures only the latest request can report a
            // result.
            compositeDisposable.clear();
            // The lookup runs on the IO scheduler and its result is delivered on the main thread;
            // progress is shown when the subscription starts.
            Disposable ipDisposable = sfcManager.isInstantPaymentAllowed(ibanUnformatted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> instantPaymentCallback.onShowInstantPaymentProgress())
                .subscribe(
                    (instantPaymentAllowed) -> {
                        // Success reports the server's answer; an error reports false. Both hide
                        // the progress indicator afterwards.
                        instantPaymentCallback.onInstantPaymentAvailable(instantPaymentAllowed);
                        instantPaymentCallback.onHideInstantPaymentProgress();
                    },
                    (error) -> {
                        instantPaymentCallback.onInstantPaymentAvailable(false);
                        instantPaymentCallback.onHideInstantPaymentProgress();
                    });
            compositeDisposable.add(ipDisposable);
        } else {
            instantPaymentCallback.onInstantPaymentAvailable(isInstantPaymentConditionsMet);
        }
    }

    @Override
    public TransferData getBaseDataInput() {

        // Starts from the fragment's field values, then overlays the dates and cycle the presenter
        // holds, depending on the transfer type.
        final TransferData transferData = weakFragment.get().getBaseDataInput();

        switch (transferType) {
            case HKCSA:
            case HKIPZ:
            case HKCCS:
                // For these types the fragment's first date is overwritten only when a date is
                // selected.
                if (curFirstExecDate != null) {
                    transferData.firstExecDate = curFirstExecDate.getCalendar();
                }
                break;
            case HKCDN:
                // HKCDN needs mTransferData; the execution day, first date and message id are
                // carried over from the loaded order.
                transferData.ausfuehrungstag = mTransferData.ausfuehrungstag;
                transferData.firstExecDate = mTransferData.firstExecDate;

                // The original BIC is reused when the account number is unchanged, the original
                // has a BIC and the user left the BIC empty; a changed account number keeps the
                // empty input.
                if (mTransferData.accNumber.equals(transferData.accNumber) && !StringUtils.isNullOrEmpty(mTransferData.bankCode) && StringUtils.isNullOrEmpty(transferData.bankCode)) {
                    transferData.bankCode = mTransferData.bankCode;
                }

                transferData.originalMessageId = mTransferData.originalMessageId;
                // getDauerauftragDataInput then overwrites the carried-over first date whenever
                // curFirstExecDate is set.
                getDauerauftragDataInput(transferData);
                break;
            case HKCDE:
                // HKCDE requires both curFirstExecDate and curCycle; the execution day is derived
                // from the first date and the cycle's time unit.
                transferData.ausfuehrungstag = ((UiHelperDauerauftrag) transferHelper).getAusfuehrungstag(curFirstExecDate, curCycle.timeunit);
                transferData.firstExecDate = curFirstExecDate.getCalendar();
                getDauerauftragDataInput(transferData);
                break;
            default:
                break;
        }

        return transferData;
    }

    private void getDauerauftragDataInput(TransferData transferData) {
        // Each value is copied only when set, so a null committed value leaves the fragment's own
        // value in place.
        if (curLastExecDate != null) {
            transferData.lastExecDate = curLastExecDate.getCalendar();
        }

        if (curCycle != null) {
            transferData.cycle = curCycle.cycle;
            transferData.timeUnit = curCycle.timeunit;
        }

        if (curFirstExecDate != null) {
            transferData.firstExecDate = curFirstExecDate.getCalendar();
        }
    }

    @Override
    public ITransferCore getCoreLogic() {
        return transferCore;
    }

    private void clearAllViews() {
        final TransferData transferData = new TransferData();
        transferData.clear();
        updateAllViews(transferData, true);
    }

    private void updateAllViews(TransferData transferData, boolean setExecDate) {
        // Nothing happens for null data or a fragment that is no longer referenced.
        if (transferData == null) {
            return;
        }

        final TransferFragmentBase fragment = weakFragment.get();

        if (fragment == null) {
            return;
        }

        // These five fields are written unconditionally, including null or empty values.
        fragment.updateView("receiver.name", transferData.receiver);
        fragment.updateView("receiver.bic", transferData.bankCode);
        fragment.updateView("receiver.iban", transferData.accNumber);
        fragment.updateView("amount", transferData.amount);
        fragment.updateView("purpose", transferData.purposeLines);

        // Setup cycle from transfer data if valid
        if ((transferData.cycle != 0 && transferType.equals(TransferTypes.TransferType.HKCDN)) || transferType.equals(TransferTypes.TransferType.HKCDE)) {
            final CycleEntry transferDataCycle = new CycleEntry(transferData.timeUnit, transferData.cycle);
            for (CycleEntry bpsCycle : ((UiHelperDauerauftrag) transferHelper).getCycleFromBpd()) {
                if (transferDataCycle.timeunit == bpsCycle.timeunit && transferDataCycle.cycle == bpsCycle.cycle) {
                    setCurrentCycle(transferDataCycle);
                }
            }
        }

        // The type's initial first date is the lower bound and the default; computing it also
        // writes it to the view and may reset curFirstExecDate.
        SimpleDate transferFirstExecDate = getInitialFirstExecDate(transferType);
        SimpleDate transferLastExecDate = null;

        // Imported dates are accepted only when they are not before that bound; for example with a
        // bound on the 10th, a first date on the 8th is dropped and the 10th stays, while a last
        // date on the 12th is accepted.
        if (setExecDate) {
            if (transferData.lastExecDate != null) {
                final SimpleDate simpleLastExecDate = new SimpleDate(transferData.lastExecDate);
                if (simpleLastExecDate.isGreaterOrEqual(transferFirstExecDate)) {
                    transferLastExecDate = new SimpleDate(transferData.lastExecDate);
                }
            }

            if (transferData.firstExecDate != null) {
                final SimpleDate simpleFirstExecDate = new SimpleDate(transferData.firstExecDate);
                if (simpleFirstExecDate.isGreaterOrEqual(transferFirstExecDate)) {
                    transferFirstExecDate = new SimpleDate(transferData.firstExecDate);
                }
            }
        }

        String firstExecDateText = null;
        String lastExecDateText = null;

        // HKCCS uses the fragment's picker label; other types show the date with a short weekday.
        if (transferType == TransferTypes.TransferType.HKCCS && transferFirstExecDate != null) {
            curFirstExecDate = transferFirstExecDate;
            firstExecDateText = fragment.getFirstExecPickerLabel(transferFirstExecDate);
        } else if (transferFirstExecDate != null) {
            curFirstExecDate = transferFirstExecDate;
            firstExecDateText = transferFirstExecDate.getFormattedDateWithDowShort();
        }

        // Without an accepted last date curLastExecDate is left as it is, and the last-date field
        // receives null below.
        if (transferLastExecDate != null) {
            curLastExecDate = transferLastExecDate;
            // HKCDN with a monthly cycle shows only month and year for the last date; this branch
            // requires curCycle to be set.
            if (transferType == TransferTypes.TransferType.HKCDN && curCycle.timeunit == TransferTypes.TimeUnit.MONTHLY) {
                lastExecDateText = new SimpleDate(transferLastExecDate).getFormattedMonthDate();
            } else {
                lastExecDateText = new SimpleDate(transferLastExecDate).getFormattedDateWithDowShort();
            }
        }

        fragment.updateView("firstexecdate", firstExecDateText);
        fragment.updateView("lastexecdate", lastExecDateText);
    }

    @Override
    public int getTransferButtonLabel() {
        // -1 means the core offers no button: the button is hidden, and no label or listener is
        // set.
        int buttonLabelId = -1;

        if (transferCore != null) {
            buttonLabelId = transferCore.getButtonLabel();
        }

        TransferFragmentBase fragment = weakFragment.get();

        if (fragment == null) {
            return buttonLabelId;
        }

        if (buttonLabelId == -1) {
            fragment.setViewVisibility("transferbutton", false);
        } else {
            fragment.updateView("transferbutton", weakFragment.get().getString(buttonLabelId));
            // Fetching the listener also writes the label again; the listener validates before
            // sending.
            fragment.setViewOnClickListener("transferbutton", getTransferButtonOnClickListener(false, true));
        }

        return buttonLabelId;
    }

    @Override
    public SimpleDate getInitialFirstExecDate(final TransferTypes.TransferType transferType) {
        final TransferFragmentBase fragment = weakFragment.get();
        if (fragment == null) {
            return curFirstExecDate;
        }

        switch (transferType) {
            case HKCSA:
            case HKCDN:
                // HKCSA and HKCDN keep the committed date and require it to be non-null.
                fragment.updateView("firstexecdate", curFirstExecDate.getFormattedDateWithDowShort());
                break;
            case HKCSE:
                // HKCSE and HKCDE reset the first date to the earliest one the bank parameters
                // allow on every call, replacing any earlier choice.
                curFirstExecDate = ((UiHelperTerminueberweisung)transferHelper).getMinVorlaufzeitFromBpd();
                fragment.updateView("firstexecdate", curFirstExecDate.getFormattedDateWithDowShort());
                break;
            case HKCDE:
                curFirstExecDate = ((UiHelperDauerauftrag)transferHelper).getMinVorlaufzeitFromBpd();
                fragment.updateView("firstexecdate", curFirstExecDate.getFormattedDateWithDowShort());
                break;
            case HKCCS:
                // HKCCS keeps a stored date only when it is today; tomorrow's date, a past date or
                // null becomes today, and the pending picker date is set to a copy.
                if (curFirstExecDate == null || !curFirstExecDate.isToday()) {
                    curFirstExecDate = new SimpleDate(new Date());
                }
                pickerShownFirstExecDate = DateUtils.copyDate(curFirstExecDate);
                fragment.updateView("firstexecdate", weakFragment.get().getFirstExecPickerLabel(curFirstExecDate));
                break;
            default:
                break;
        }
        return curFirstExecDate;
    }

    @Override
    public void setDefaultCyclePickerValues(TransferTypes.TransferType transferType) {
        switch (transferType) {
            case HKCDN:
            case HKCDE:
            case HKCDL:
                // Selects the entry with cycle count 1; with several such entries, for example
                // weekly and monthly, the last one in the list wins, because the loop does not
                // stop and each match overwrites the one before.
                for (CycleEntry cycleEntry : ((UiHelperDauerauftrag) transferHelper).getCycleFromBpd()) {
                    if (cycleEntry.cycle == 1) {
                        setCurrentCycle(cycleEntry);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public CharSequence[] getDefaultCyclePickerValues(TransferTypes.TransferType transferType) {
        // Returns an empty array for other types or no bank cycles; otherwise labels in the same
        // order as getCycleFromBpd, so a picker index maps back to the same entry.
        CharSequence[] daueraufCycleEntries = new String[0];
        switch (transferType) {
            case HKCDN:
            case HKCDE:
            case HKCDL:
                final Vector<CycleEntry> cycleEntries = ((UiHelperDauerauftrag) transferHelper).getCycleFromBpd();
                int index = 0;
                if (cycleEntries != null && !cycleEntries.isEmpty()) {
                    daueraufCycleEntries = new String[cycleEntries.size()];
                    for (CycleEntry cycleEntry : cycleEntries) {
                        if (cycleEntry.cycle == 1) {
                            // A count of 1 uses the fixed every-month or every-week text; for
                            // example (WEEKLY, 2) gives the every-x-weeks text formatted with 2.
                            daueraufCycleEntries[index++] = weakFragment.get().getString(cycleEntry.timeunit.equals(TransferTypes.TimeUnit.MONTHLY) ? R.string.turnus_jeden_monat : R.string.turnus_jede_woche);
                        } else {
                            daueraufCycleEntries[index++] = weakFragment.get().getString(cycleEntry.timeunit.equals(TransferTypes.TimeUnit.MONTHLY) ? R.string.turnus_alle_x_monate : R.string.turnus_alle_x_wochen, cycleEntry.cycle);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return daueraufCycleEntries;
    }

    private void setCurrentCycle(CycleEntry currentCycle) {
        // A null cycle is allowed and clears the cycle text.
        curCycle = currentCycle;
        String cycleText = null;
        if (curCycle != null) {
            if (curCycle.cycle == 1) {
                cycleText = weakFragment.get().getString(curCycle.timeunit.equals(TransferTypes.TimeUnit.MONTHLY) ? R.string.turnus_jeden_monat : R.string.turnus_jede_woche);
            } else {
                cycleText = weakFragment.get().getString(curCycle.timeunit.equals(TransferTypes.TimeUnit.MONTHLY) ? R.string.turnus_alle_x_monate : R.string.turnus_alle_x_wochen, curCycle.cycle);
            }
        }

        weakFragment.get().updateView("cyclus", cycleText);

        // a changed cycle resets the last execution date
        curLastExecDate = null;
        // The pending last date is dropped too, so a picker opened later does not reuse a date
        // chosen under the old cycle.
        pickerShownLastExecDate = null;
        weakFragment.get().updateView("lastexecdate", null);
    }

    @Override
    public boolean isEditable(String viewId) {
        // Editability is decided by the core per view id.
        return transferCore.isInputField(viewId);
    }

    @Override
    public void handleDatePickerCancel(int dialogId, String tag) {
        // Both pending dates are dropped so the next opening starts again from the committed
        // dates.
        pickerShownFirstExecDate = null;
        pickerShownLastExecDate = null;
        activityHelper.cancelDialog();
    }

    @Override
    public boolean isValidDate(int dialogId, String tag, int year, int monthOfYear, int dayOfMonth) {
        // Only dialog id 2 with the last-date tag is restricted; every other dialog or tag accepts
        // any date.
        if (dialogId == 2 && "lastexecdate".equals(tag)) {
            // The month difference from the first date must be non-negative and a multiple of the
            // cycle: with cycle 3, a difference of 3 passes and 2 fails. curCycle must be set and
            // its count must not be 0.
            int monthsDelta = DateUtils.getDifferenceInMonths(curFirstExecDate, new DateUtils.SimpleDate(year, monthOfYear, dayOfMonth));
            if (monthsDelta >= 0) {
                if (monthsDelta % curCycle.cycle == 0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public void setTransferActivityCallback(TransferFragmentBase.TransferActivityCallback transferActivityCallback) {
        // The core keeps the activity callback; the presenter does not store it.
        transferCore.setTransferActivityCallback(transferActivityCallback);
    }

    @Override
    public View.OnClickListener getExecutionDateOnClickListener(String tag) {
        // A new listener is created on every call, each bound to its own tag or type.
        return new ExecutionDateOnClickListener(tag);
    }

    @Override
    public View.OnClickListener getPickerDialogOnClickListener(TransferTypes.TransferType transferType) {
        return new PickerDialogOnClickListener(transferType);
    }

    @Override
    public View.OnClickListener getTransferButtonOnClickListener(boolean forceSend, boolean withValidation) {
        int buttonLabelId = -1;

        if (transferCore != null) {
            if (forceSend) {
                // forceSend only selects the alternative label; the returned listener depends
                // solely on withValidation.
                buttonLabelId = transferCore.getAlternativeButtonLabel();
            } else {
                buttonLabelId = transferCore.getButtonLabel();
            }
        }

        // The label is written only while the fragment is added, but the listener is returned
        // either way.
        if (buttonLabelId != -1 && weakFragment.get().isAdded()) {
            weakFragment.get().updateView("transferbutton", weakFragment.get().getString(buttonLabelId));
        }

        return new TransferButtonOnClickListener(withValidation);
    }

    public void onValidationFinished(final TransferData transferData) {
        // Results arriving after the fragment is gone or its activity is finishing are ignored.
        if (weakFragment != null && weakFragment.get() != null && weakFragment.get().getActivity() != null && !weakFragment.get().getActivity().isFinishing()) {
            final TransferFragmentBase fragment = weakFragment.get();

            // The progress dialog is hidden before the null check, so a null result still hides
            // it.
            fragment.hideProgressDialog();

            if (transferData != null) {
                // The validated data replaces mTransferData, so later reads see the corrected
                // values and error maps.
                mTransferData = transferData;

                UIUtils.hideKeyboardInFragment(fragment.getView(), fragment.getActivity().getApplicationContext());

                // set focus to the source account selector
                fragment.requestFocusOnSourceAccountSelector();

                // Corrected values are written first, then error marks and at most one Snackbar.
                setValidationResults();

                markValidationErrors(true);

                // execute transaction if no errors
                if (!hasValidationErrorsOffline(mTransferData) && !hasConversionInfo(mTransferData)) {
                    if (!hasValidationWarningsOffline(mTransferData)) {
                        try {
                            executeSendTransferDirectly(mTransferData);
                        } catch (SFSQLiteException e) {
                            if(fragment.getActivity() != null) {
                                BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(fragment.getActivity().getSupportFragmentManager());
                            }
                        }
                        return;
                    }
                }

                // Required-field errors end here; the user must correct the marked fields before
                // sending again.
                if (hasValidationErrorsOffline(mTransferData)) {
                    return;
                }

                // A checksum warning rewires the button to send without validation under the
                // alternative label; conversion info rewires it to send without validation under
                // the normal label, and when both apply the second assignment replaces the first
                // listener.
                if (hasValidationWarningsOffline(mTransferData)) {
                    fragment.setViewOnClickListener("transferbutton", getTransferButtonOnClickListener(true, false));
                }
                if (hasConversionInfo(mTransferData)) {
                    fragment.setViewOnClickListener("transferbutton", getTransferButtonOnClickListener(false, false));
                }
            }
        }
    }

    private boolean hasValidationWarningsOffline(final TransferData transferData) {
        // Only the receiver.iban.checksum key counts as a warning, since it is not a
        // required-field key and so does not block sending.
        if (transferData != null && transferData.getValidationErrors() != null) {
            for (String errorKey : transferData.getValidationErrors().keySet()) {
                if ("receiver.iban.checksum".equals(errorKey)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onDatePickerOkClicked(int dialogId, String tag) {
        final TransferFragmentBase fragment = weakFragment.get();

        // Without a fragment the method returns before closeDialog, so the dialog is not closed
        // here.
        if (fragment == null) {
            return;
        }

        switch (tag) {
            case "firstexecdate": {
                // Requires a committed first date; an unchanged choice leaves the view and the
                // last date alone.
                if (!curFirstExecDate.equals(pickerShownFirstExecDate)) {
                    curFirstExecDate = DateUtils.copyDate(pickerShownFirstExecDate);
                    if (transferType == TransferTypes.TransferType.HKCCS) {
                        fragment.updateView("firstexecdate", fragment.getFirstExecPickerLabel(curFirstExecDate));
                    } else {
                        fragment.updateView("firstexecdate", curFirstExecDate.getFormattedDateWithDowShort());
                    }

                    //If validations on the other field failed, reset that field
                    if (transferType == TransferTypes.TransferType.HKCDE || transferType == TransferTypes.TransferType.HKCDN) {
                        if (curLastExecDate != null) {
                            if (((UiHelperDauerauftrag) transferHelper).validateExecutionDate(curFirstExecDate, curLastExecDate, curCycle) > -1) {
                                curLastExecDate = null;
                                fragment.updateView("lastexecdate", null);
                            }
                        }
                    }
                }
                break;
            }
            case "lastexecdate": {
                // Requires a pending last date and a cycle; monthly cycles show month and year
                // only.
                curLastExecDate = DateUtils.copyDate(pickerShownLastExecDate);
                fragment.updateView("lastexecdate", curCycle.timeunit == TransferTypes.TimeUnit.MONTHLY ? curLastExecDate.getFormattedMonthDate() : curLastExecDate.getFormattedDateWithDowShort());
                break;
            }
            default:
                break;
        }

        // The dialog closes for every tag, including unknown ones.
        activityHelper.closeDialog();

        // enable or disable transfer button depending on data input
        if (transferType == TransferTypes.TransferType.HKCSA || transferType == TransferTypes.TransferType.HKCDN) {
            // For HKCSA and HKCDN the fragment is told the input changed and the button is
            // recolored.
            fragment.onInputChanged(true);
            fragment.colorButton(true, true);
        }
    }

    @Override
    public void onDateChanged(final int dialogId, final String tag, final int year, final int month, final int day) {
        SimpleDate date = new SimpleDate(year, month, day);

        int errorCode = -1;

        switch (tag) {
            case "firstexecdate":
                // One-time types validate through the single-date helper; for HKCCS the error for
                // a date before the earliest allowed one is ignored when the chosen date is today.
                if(transferType == TransferTypes.TransferType.HKCCS || transferType == TransferTypes.TransferType.HKCSA || transferType == TransferTypes.TransferType.HKCSE) {
                    pickerShownFirstExecDate = DateUtils.copyDate(date);
                    errorCode = ((UiHelperTerminueberweisung) transferHelper).validateExecutionDate(pickerShownFirstExecDate);
                    if(transferType == TransferTypes.TransferType.HKCCS && errorCode == R.string.tueb_fehler_vormindat) {
                        if (pickerShownFirstExecDate.isEqual(Calendar.getInstance())) {
                            errorCode = -1;
                        }
                    }
                    // The pending date is replaced by the nearest valid date; when the choice is
                    // already valid, the search returns it at once.
                    pickerShownFirstExecDate = getNextValidDate(tag, pickerShownFirstExecDate, null, null, tag, 1);
                }
                else {
                    pickerShownFirstExecDate = DateUtils.copyDate(date);
                    errorCode = ((UiHelperDauerauftrag) transferHelper).validateExecutionDate(pickerShownFirstExecDate, null, curCycle);
                    pickerShownFirstExecDate = getNextValidDate(tag, pickerShownFirstExecDate, null, curCycle, tag, 1);
                }
                // Any change of the first date drops the pending last date.
                pickerShownLastExecDate = null;
                break;
            case "lastexecdate":
                pickerShownLastExecDate = DateUtils.copyDate(date);
                // The listeners in this class always pass -1, so they take the validate-and-search
                // path; for dialog id 2 the helper instead computes a valid last day from the
                // first date and the choice, and no message is shown.
                if (dialogId != 2) {
                    errorCode = ((UiHelperDauerauftrag) transferHelper).validateExecutionDate(curFirstExecDate, pickerShownLastExecDate, curCycle);
                    pickerShownLastExecDate = getNextValidDate(tag, curFirstExecDate, pickerShownLastExecDate, curCycle, tag, 1);
                } else {
                    pickerShownLastExecDate = ((UiHelperDauerauftrag) transferHelper).calculateValidLastExecDay(curFirstExecDate, pickerShownLastExecDate);
                }
                break;
            default:
                break;
        }

        // When the original choice was invalid, the picker is moved to the corrected date and a
        // message says so; the OK button is enabled in every case.
        if(errorCode > -1) {
            activityHelper.setDatePickerDialogDate("firstexecdate".equals(tag) ? pickerShownFirstExecDate : pickerShownLastExecDate);
            activityHelper.showDatePickerDialogMessage(R.string.auto_choosed_valid_date);
        }
        activityHelper.setDatePickerDialogOkBtnEnabled(true);

        if(transferType == TransferTypes.TransferType.HKCSA || transferType == TransferTypes.TransferType.HKCDN) {
            // Same change notification as after OK, for HKCSA and HKCDN only.
            weakFragment.get().onInputChanged(true);
            weakFragment.get().colorButton(true, true);
        }
    }

    private DateUtils.SimpleDate getNextValidDate(String currentTag, DateUtils.SimpleDate firstExecDate, DateUtils.SimpleDate lastExecDate, CycleEntry curCycle, String currentPickerTag, int n) {
        // When the picker tag equals this table entry, the last date is the one searched and the
        // first date stays fixed; otherwise the first date is searched.
        final String referenceTag = StringTable.get(13162);
        // The calendar comes from the date being searched; later days are added to it, so each
        // recursion starts from the previous candidate.
        Calendar cal;
        if(referenceTag.equals(currentPickerTag) ) {
            cal = lastExecDate.getCalendar();
        }
        else {
            cal = firstExecDate.getCalendar();
        }

        int errorCode = -1;
        SimpleDate simpleDateToCheck = referenceTag.equals(currentPickerTag) ? new SimpleDate(lastExecDate) : new SimpleDate(firstExecDate);
        switch (transferType) {
            case HKCSA:
            case HKCSE:
                // One-time types validate only the first date; a valid candidate is returned as it
                // is.
                errorCode = ((UiHelperTerminueberweisung)transferHelper).validateExecutionDate(firstExecDate);
                if (errorCode == -1) {
                    return simpleDateToCheck;
                }
                break;
            case HKCDN:
            case HKCDE:
                // Standing orders validate the candidate together with the fixed other date and
                // the cycle.
                errorCode = ((UiHelperDauerauftrag)transferHelper).validateExecutionDate(referenceTag.equals(currentPickerTag) ? firstExecDate : simpleDateToCheck, referenceTag.equals(currentPickerTag) ? simpleDateToCheck : lastExecDate, curCycle);
                if (errorCode == -1) {
                    return simpleDateToCheck;
                }
                break;
            case HKCCS:
                errorCode = ((UiHelperTerminueberweisung)transferHelper).validateExecutionDate(firstExecDate);
                // HKCCS also accepts today despite the earliest-date error, matching the check in
                // onDateChanged.
                if(errorCode == -1 || (errorCode == R.string.tueb_fehler_vormindat && simpleDateToCheck.isEqual(Calendar.getInstance()))) {
                    return simpleDateToCheck;
                }
                break;
            default:
                break;
        }

        // A date before the earliest allowed one jumps straight to the earliest date the bank
        // parameters allow instead of stepping day by day.
        if (errorCode == R.string.tueb_fehler_vormindat) {
            if (transferHelper instanceof UiHelperDauerauftrag) {
                simpleDateToCheck = new SimpleDate(((UiHelperDauerauftrag) transferHelper).getMinVorlaufzeitFromBpd());
            } else {
                simpleDateToCheck = new SimpleDate(((UiHelperTerminueberweisung) transferHelper).getMinVorlaufzeitFromBpd());
            }
        } else {
            // step alternately forward and backward around the original date
            final int nextDay = n % 2 == 0 ? -n : n;
            // With n = 1, 2, 3, 4, 5 the steps +1, -2, +3, -4, +5 visit day+1, day-1, day+2,
            // day-2, day+3, so the nearest dates are tried first and the later one wins a tie.
            cal.add(Calendar.DAY_OF_YEAR, nextDay);
            simpleDateToCheck.setDate(cal);
        }
        // The search recurses until a candidate validates; currentTag decides which argument
        // receives the new candidate, and every caller passes the same tag twice.
        return getNextValidDate(currentTag, referenceTag.equals(currentTag) ? firstExecDate : simpleDateToCheck, referenceTag.equals(currentTag) ? simpleDateToCheck : lastExecDate, curCycle, currentTag, n + 1);
    }

    @Override
    public void handleStandingOrderCycleSelection(int requestCode, String tag, int which) {
        // 3 is the id the cycle picker dialog is created with, and which indexes the same list
        // order as the picker labels; an out-of-range index is ignored.
        if (3 == requestCode) {
            final Vector<CycleEntry> cycleEntries = ((UiHelperDauerauftrag) transferHelper).getCycleFromBpd();
            if (which >= 0 && cycleEntries != null && which < cycleEntries.size()) {
                final CycleEntry newCycle = cycleEntries.get(which);
                // The comparison is by reference, so picking the entry that is already selected
                // does nothing, while an equal entry from an import still goes through validation.
                if (newCycle != curCycle) {
                    // The new cycle is checked against the committed dates; if it is rejected, a
                    // Snackbar appears and the old cycle and dates stay.
                    IHelperDauerauftrag.CycleValidationState validationResult = ((UiHelperDauerauftrag) transferHelper).validateCycle(curFirstExecDate, curLastExecDate, newCycle);
                    if (validationResult == IHelperDauerauftrag.CycleValidationState.OKAY) {
                        setCurrentCycle(newCycle);
                        if (transferType == TransferTypes.TransferType.HKCDN) {
                            weakFragment.get().onInputChanged(true);
                            weakFragment.get().colorButton(true, true);
                        }
                    } else {
                        Snackbar.make(weakFragment.get().getView(), R.string.hkdae_cycle_err_notAllowed, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    private void setValidationResults() {
        TransferFragmentBase fragment = weakFragment.get();

        if (fragment == null) {
            return;
        }

        // Nothing is written while the fragment has no view.
        if (fragment.getView() == null) {
            return;
        }

        // Only non-empty values are written, so a partial validation result does not blank fields
        // the user has filled in.
        if (mTransferData.receiver != null && !mTransferData.receiver.isEmpty()) {
            fragment.updateView("receiver.name", mTransferData.receiver);
        }
        if (mTransferData.accNumber != null && !mTransferData.accNumber.isEmpty()) {
            fragment.updateView("receiver.iban", mTransferData.accNumber);
        }

        if (mTransferData.bankCode != null && !mTransferData.bankCode.isEmpty()) {
            final Konto account = transferCore.getAccount();
            // The transfer counts as IBAN-only when an account is selected, the data is a SEPA
            // transfer and the account's user supports the IBAN alone for this account number.
            boolean isIbanOnlyTransfer = account != null && mTransferData.isSepaTransfer() && SepaUtils.isIbanOnlySupported(transferCore.getAccount().getHbciBenutzer(), mTransferData.accNumber);
            if (fragment.getmComponentManager().receiverBicEdit != null) {
                final String bicText = fragment.getmComponentManager().receiverBicEdit.getText().toString();
                // The BIC is written when its field already has text or the transfer is not
                // IBAN-only, so an empty BIC field on an IBAN-only transfer stays empty; without a
                // BIC view nothing is written.
                if ((bicText != null && !bicText.isEmpty()) || !isIbanOnlyTransfer) {
                    fragment.updateView("receiver.bic", mTransferData.bankCode);
                }
            }
        }

        if (mTransferData.amount != null && !mTransferData.amount.isEmpty()) {
            fragment.updateView("amount", mTransferData.amount);
        }

        if (mTransferData.getPurposeLines() != null && !mTransferData.getPurposeLines().isEmpty()) {
            fragment.updateView("purpose", mTransferData.getPurposeLines());
        }
    }

    private void markValidationErrors(boolean showErrorForUnhandledError) {
        TransferFragmentBase fragment = weakFragment.get();

        if (fragment == null) {
            return;
        }

        // These flags rank the conversion messages: the IBAN message wins over everything, the BIC
        // message wins over generic codes, and a generic code is used only when neither has been
        // seen.
        boolean showPopUp = true;
        boolean isConvertInfoErrorCode = true;

        int hasConvertInfoErrorCode;

        int messageId = -1;

        if(mTransferData.getConversionInfo() != null) {
            // Convert only - Info about changed Iban/Bic
            for (String errorKey : mTransferData.getConversionInfo().keySet()) {
                // Every conversion key is marked, whichever message is chosen.
                fragment.markError(errorKey, mTransferData.getConversionInfo().get(errorKey));

                hasConvertInfoErrorCode = mTransferData.getConversionInfo().get(errorKey);

                // In iteration order, BIC then IBAN ends with the IBAN message, while IBAN then
                // BIC keeps the IBAN message, because the IBAN branch clears
                // isConvertInfoErrorCode.
                if(hasConvertInfoErrorCode == R.string.obis_convert_info_iban) {
                    messageId = R.string.obis_convert_info;
                    isConvertInfoErrorCode = false;
                }
                else if ( (hasConvertInfoErrorCode == R.string.obis_convert_info_bic) && isConvertInfoErrorCode) {
                    messageId = R.string.obis_convert_info_bic_ermittelt;
                    showPopUp = false;
                }
                else if (isConvertInfoErrorCode && showPopUp) {
                    messageId = hasConvertInfoErrorCode;
                }
            }
        }

        if(mTransferData.getValidationErrors() != null) {
            // Validate and convert (Result = error/correct values)
            for (String errorKey : mTransferData.getValidationErrors().keySet()) {
                // Only required fields and the checksum key are marked; any of them replaces the
                // message with the general validation error, and errors on other keys are neither
                // marked nor counted.
                if(fragment.getmComponentManager().getRequiredFields().contains(errorKey) || errorKey.equals("receiver.iban.checksum")) {
                    fragment.markError(errorKey, mTransferData.getValidationErrors().get(errorKey));
                    messageId = R.string.obis_error_validate_transfer;
                }
            }
        }

        // At most one Snackbar is shown for all marks; every caller in this class passes true.
        if(messageId > -1 && showErrorForUnhandledError) {
            Snackbar.make(fragment.getView(), messageId, Snackbar.LENGTH_LONG).show();
        }
    }

    private boolean hasValidationErrorsOffline(TransferData transferData) {
        // The fragment is dereferenced only when the error map has keys, so it must still be
        // referenced then.
        TransferFragmentBase fragment = weakFragment.get();

        if (transferData != null && transferData.getValidationErrors() != null) {
            for (String errorKey : transferData.getValidationErrors().keySet()) {
                // Only required-field keys block sending; the checksum key counts as a warning
                // instead.
                if(fragment.getmComponentManager().getRequiredFields().contains(errorKey)) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean hasConversionInfo(TransferData transferData) {
        TransferFragmentBase fragment = weakFragment.get();

        if (transferData != null && transferData.getConversionInfo() != null) {
            for (String convertInfoKey : transferData.getConversionInfo().keySet()) {
                // Conversion info counts only when it concerns a required field.
                if(fragment.getmComponentManager().getRequiredFields().contains(convertInfoKey)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean isDauerauftragAendernAllowed() {
        // Nothing loaded means no changes; weekly orders depend on the bank parameters, and every
        // other time unit is allowed.
        if (mTransferData == null) {
            return false;
        }

        if (mTransferData.isTimeUnitWeekly()) {
            return ((UiHelperDauerauftrag) transferHelper).isWeeklyCycleAllowedFromBpds();
        } else {
            return true;
        }
    }

    @Override
    public TransferData getOriginalTransferData() {
        // May be null before any import or validation.
        return mTransferData;
    }

    @Override
    public void executeDeleteOneTimeTransfer() {
        // Uses the current input, not the loaded data; the core must be a TransferCoreHkcsa or the
        // cast throws.
        final TransferData transferData = getBaseDataInput();
        try {
            ((TransferCoreHkcsa) transferCore).executeDeleteTransferDirectly(transferData);
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(weakFragment.get().getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public boolean hasGiniTransferAccounts() {
        // True as soon as any stored account qualifies.
        for (final Konto konto : DataManager.getInstance().getKonten()) {
            if (isGiniAccount(konto)) {
                return true;
            }
        }
        return false;
    }

    private boolean isGiniAccount(final Konto konto) {
        // The account must allow at least one of CCS, CDE or CSE; the photo transfer check depends
        // on the activity only and runs just for accounts that pass the first test.
        boolean isGiniAccount = konto.isGvAllowed("CCS") ||
                konto.isGvAllowed("CDE") ||
                konto.isGvAllowed("CSE");

        return isGiniAccount && PhotoTransferUtils.getInstance().isPhotoTransferAllowed(weakFragment.get().getActivity());
    }

    @Override
    public Konto getSelectedAccount() {
        return transferCore.getAccount();
    }

    @Override
    public Konto selectFirstGiniAccount() {
        for (final Konto konto : DataManager.getInstance().getKonten()) {
            try {
                // The first qualifying account whose bank code equals the branding bank code
                // becomes the core's account; an account whose check throws is skipped.
                if (isGiniAccount(konto) && konto.getBankCodeNumber().equals(BrandingPreferences.getInstance().getBrandingBlz()) ) {
                    transferCore.setAccount(konto);
                    break;
                }
            } catch (SFSQLiteException e) {
                // try the next account
            }
        }
        // With no match the core keeps its previous account, which may be null.
        return transferCore.getAccount();
    }

    @Override
    public void executeDeleteStandingOrder() {
        final TransferData transferData = getBaseDataInput();
        try {
            // Requires a TransferCoreHkcdn core; the finished handler's postExecuteHandler and the
            // fragment go with the current input.
            final TransferFragmentOnFinishedHandler transferFragmentOnFinishedHandler = TransferFragmentOnFinishedHandler.getInstance(weakFragment.get());
            ((TransferCoreHkcdn) transferCore).executeDeleteTransferDirectly(transferData, transferFragmentOnFinishedHandler.postExecuteHandler, weakFragment.get());
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(weakFragment.get().getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void deleteTemplate() {
        boolean successful;

        try {
            DataManager dataManager = DataManager.getInstance();
            // The template is rebuilt from the current input, not from the one originally loaded.
            // A failed delete shows an error and stays on screen.
            final TransferData transferData = getBaseDataInput();
            final Vorlage vorlage = new Vorlage(transferData);
            // The delete is looked up by a template built from the current input; a false return
            // without an exception shows nothing and stays on screen.
            successful = dataManager.deleteVorlage(vorlage);
        } catch (SFSQLiteException e) {
            successful = false;
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(weakFragment.get().getActivity().getSupportFragmentManager());
        }

        if (successful) {
            // show Snackbar
            if (weakFragment != null && weakFragment.get() != null && weakFragment.get().getView() != null) {
                Snackbar.make(weakFragment.get().getView(), R.string.dialog_vorlage_geloescht, Snackbar.LENGTH_LONG).show();
            }
            // exit transfer dialog
            TrackingUtils.track(TrackingEvent.V_VORLAGE_LOESCHEN);
            // Leaves the screen only after a successful delete, which needs the fragment to still
            // be referenced.
            weakFragment.get().callExit(false);
        }
    }

    @Override
    public void startPhotoTransfer() {
        final PreferenceManager preferenceManager = PreferenceManager.getInstance();

        try {
            // A failed consent write shows an error dialog, but the camera step below still runs.
            preferenceManager.setGiniPrivacyAccepted(true);
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(weakFragment.get().getActivity().getSupportFragmentManager());
        }
        startGiniCameraActivity();
    }

    /**
     * validate selects the path through the core's validation or the direct send; the delete check
     * comes first.
     */
    class TransferButtonOnClickListener implements View.OnClickListener {
        private final boolean validate;

        public TransferButtonOnClickListener(boolean validate) {
            this.validate = validate;
        }

        @Override
        public void onClick(View view) {
            // Delete Action
            if (transferCore != null) {
                // A HKCSA or HKCDN core that is not in edit mode turns the button into delete,
                // using the presenter's transfer type.
                if (transferCore instanceof TransferCoreHkcsa) {
                    if (!((TransferCoreHkcsa) transferCore).isInEditMode()) {
                        executeDeleteAction(transferType);
                        return;
                    }
                }
                if (transferCore instanceof TransferCoreHkcdn) {
                    if (!((TransferCoreHkcdn) transferCore).isInEditMode()) {
                        executeDeleteAction(transferType);
                        return;
                    }
                }
            }

            // Transfer Action
            weakFragment.get().getmComponentManager().completeBetrag(weakFragment.get().getmComponentManager().amountEdit.getText().toString());
            // The amount and purpose views are adjusted before the input is read, so
            // getBaseDataInput sees the adjusted values.
            weakFragment.get().getmComponentManager().trimPurpose();
            final TransferData transferData = getBaseDataInput();

            if (transferCore != null) {
                UIUtils.hideKeyboardInFragment(weakFragment.get().getView(), weakFragment.get().getActivity());

                // Requires a loaded order for HKCDN; a flagged order gets an info dialog instead
                // of being sent.
                if (transferType.equals(TransferTypes.TransferType.HKCDN) && mTransferData.isSonderdauerauftrag) { //SDA cant be changed
                    BaseDialogFragment.createInfoDialog(weakFragment.get().getActivity().getString(R.string.dialog_dauerauftrag_loeschen_error)).show(weakFragment.get().getActivity().getSupportFragmentManager());
                } else if (validate) {
                    executeValidateAndSendTransfer(transferData);
                } else {
                    try {
                        // A direct send that fails in storage shows the exception's code in an
                        // error dialog.
                        executeSendTransferDirectly(transferData);
                    } catch (SFSQLiteException e) {
                        BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(weakFragment.get().getActivity().getSupportFragmentManager());
                    }
                }
            }
        }
    }

    class PickerDialogOnClickListener implements View.OnClickListener {
        final private TransferTypes.TransferType transferType;

        public PickerDialogOnClickListener(final TransferTypes.TransferType transferType) {
            this.transferType = transferType;
        }

        @Override
        public void onClick(View v) {
            final Vector<CycleEntry> cycleEntries = ((UiHelperDauerauftrag) transferHelper).getCycleFromBpd();
            // The picker opens only when the current cycle equals one of the bank cycles;
            // otherwise the click does nothing. Its id 3 and the preselected index match
            // handleStandingOrderCycleSelection.
            if (curCycle != null && cycleEntries.contains(curCycle)) {
                MultiChoiceIDialogFragment.createMultiChoiceDialog(3,
                        weakFragment.get().getString(R.string.turnus), null, getDefaultCyclePickerValues(transferType), cycleEntries.indexOf(curCycle))
                        .show(weakFragment.get().getActivity().getSupportFragmentManager());
            }
        }
    }

    class ExecutionDateOnClickListener implements View.OnClickListener {
        private final String tag;

        public ExecutionDateOnClickListener(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View view) {
            // The tag is compared with a string table entry; in that branch the pending first date
            // is seeded from the committed one when none is pending.
            if (tag.equals(StringTable.get(8802))) {
                if (pickerShownFirstExecDate == null) {
                    pickerShownFirstExecDate = DateUtils.copyDate(curFirstExecDate);
                }
                final Date today = new Date();
                new SimpleDate(today).addDays(1);
            } else if (tag.equals("lastexecdate")) {
                if (pickerShownLastExecDate == null) {
                    // The pending last date is seeded from the committed one, or, when none is
                    // set, from the helper's next last day for the first date and cycle.
                    pickerShownLastExecDate = DateUtils.copyDate(curLastExecDate) != null ? DateUtils.copyDate(curLastExecDate) : ((UiHelperDauerauftrag)(transferHelper)).getNextLastExecDay(curFirstExecDate, curCycle);
                }
                if (curCycle.timeunit == TransferTypes.TimeUnit.MONTHLY) { // monthly cycles use a year/month picker
                    if (weakFragment.get() != null)
                        weakFragment.get().transferActivityCallback.showYearMonthDatePicker(pickerShownLastExecDate.getCalendar());
                    return;
                }
            }

            // Opened with the current first date, or with the preset last date for the last date
            // picker. For the last date, any validation message for the preset value is shown
            // right after opening.
            activityHelper.showDatePickerDialog("lastexecdate".equals(tag) ? pickerShownLastExecDate : curFirstExecDate, new DatePickerOnOkClickListener(tag), new DatePickerOnCancelClickListener(tag), new DatePickerOnChangeListener(tag), new DatePickerOnBackPressListener(tag));
            if ("lastexecdate".equals(tag)) {
                // validateExecutionDate returns -1 when the preset last date is valid; any other
                // value is a string id shown inside the picker.
                final int errorCode = ((UiHelperDauerauftrag)(transferHelper)).validateExecutionDate(curFirstExecDate, pickerShownLastExecDate, curCycle);

                if (errorCode > -1) {
                    activityHelper.showDatePickerDialogMessage(weakFragment.get().getString(errorCode));
                }
            }
        }

    }

    class DatePickerOnOkClickListener implements View.OnClickListener {
        final String tag;
        public DatePickerOnOkClickListener(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View view) {
            // Commits the pending date for this tag; -1 is passed as the dialog id.
            onDatePickerOkClicked(-1, tag);
        }
    }

    class DatePickerOnChangeListener implements DatePicker.OnDateChangedListener {
        final String tag;
        public DatePickerOnChangeListener(String tag) {
            this.tag = tag;
        }
        @Override
        public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
            // Every date change in the picker recomputes and corrects the pending date for this
            // tag, with dialog id -1.
            TransferPresenter.this.onDateChanged(-1, tag, year, month, day);
        }
    }

    class DatePickerOnCancelClickListener implements View.OnClickListener {
        final String tag;
        public DatePickerOnCancelClickListener(String tag) {
            this.tag = tag;
        }
        @Override
        public void onClick(View view) {
            // Cancel and the back key share one path that discards both pending dates.
            handleDatePickerCancel(-1, tag);
        }
    }

    class DatePickerOnBackPressListener implements DialogInterface.OnCancelListener {
        final String tag;
        public DatePickerOnBackPressListener(String tag) {
            this.tag = tag;
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            handleDatePickerCancel(-1, tag);
        }
    }
}
