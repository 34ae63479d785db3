package com.jaldavik.smob.android.communication.smobs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.hbci.Banking;
import com.jaldavik.hbci.BankingConfigurationException;
import com.jaldavik.hbci.CancelTransferException;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.SecurityMediumSelectionHandler;
import com.jaldavik.hbci.UserShellListener;
import com.jaldavik.hbci.model.Bank;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HBCIPTParameters;
import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.hbci.request.AccountSetupRequest;
import com.jaldavik.hbci.response.AccountSetupResponse;
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.mka.MkaLibFacadeBlockingJavaInterop;
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.SecurityMediumSelectionCallback;
import com.jaldavik.smob.android.SecurityMediumSelectionDialogFragment;
import com.jaldavik.smob.android.communication.BankingFactory;
import com.jaldavik.smob.android.communication.PersistSendProtocolListener;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.mkabridge.MapSecurityMethodSelectionFromMkaToHbciUseCase;

import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.koin.java.KoinJavaComponent;

import app.strings.StringTable;

/**
 * Sets up an HBCI session from the IKEA response in onPreExecute, requests the user shell in the
 * background, and hands the response and any HBCI messages to finishedCallback on the UI thread.
 */
public class KeaUserShellAsyncTask extends MultithreadedAsyncTask<Void, Integer, AccountSetupResponse>
        implements HbciCallback, TanInputCallback, UserShellListener, SecurityMediumSelectionHandler {
    /**
     * Static, so it is shared by all instances; written both by onHbciPostExecute and by
     * setTanData.
     */
    public static String tanInput;
    private static final String TAG = LogUtils.getLogTag(KeaUserShellAsyncTask.class);
    /**
     * handler for displaying and processing security medium selection
     */
    private SecurityMediumSelectionCallback securityMediumSelectionCallback;
    private transient BaseFragmentCallbacks callbacks;
    private transient Banking banking;
    private transient Vector<Rueckmeldung> hbciFehler;
    private transient IKEAResponse ikeaResponse;
    private transient String benutzerkennung;
    private transient char[] pin;
    private transient int pinInputType;
    private transient Handler onPreExecuteHandler;
    private transient KeaUserShellAsyncTaskCallback finishedCallback;
    private transient Benutzer benutzer;
    private HbciTransactionTaskUiHelperImpl handlerHolder;
    // will be set to true when the tan medium selection returns
    private volatile boolean tanMediumSelectionClosed;
    // true if the operation was cancelled by the user
    private static volatile boolean cancelled = false;
    private transient String kundenId;
    private transient HTTPError httpError;

    /**
     * implementation of the interface for security medium selection: updates the Benutzer with
     * the selected mode and medium and marks the selection as closed
     */
    public class OnShellSecurityMediumSelectionImpl implements SecurityMediumSelectionCallback {
        @Override
        public void setSecurityMedium(final String modeId, final String mediumName) {
            benutzer.setAktuellesVerfahren(modeId);
            benutzer.setVerwendetesTanMedium(benutzer.getMediumForName(mediumName));
            // Set last: doInBackground stops polling once this is true, so the Benutzer must
            // already hold the chosen mode and medium.
            tanMediumSelectionClosed = true;
        }

        @Override
        public void cancelTanMediumSelection() {
            // ends the wait loop in doInBackground
            cancelled = true;
        }
    }

    /**
     * Interface definition for a callback to be invoked when a KeaUserShellAsyncTask has completed.
     */
    public interface KeaUserShellAsyncTaskCallback {
        /**
         * Called on the UI thread when the task has finished.
         * 
         * @param accountInformation the {@link AccountSetupResponse} of the request (Can be
         *            <code>null</code>).
         * @param hbciErrorMessage {@link String} that contains HBCI-errors that occured
         *            (Can be <code>null</code>).
         * @param operationCanceled <code>true</code> if the operation was cancelled,
         * <code>false</code> otherwise.
         */
        void onPostExecute(AccountSetupResponse accountInformation, String hbciErrorMessage,
                final boolean operationCanceled);
    }

    /**
     * The pin array is kept as passed and turned into a String only when the request is built.
     */
    public KeaUserShellAsyncTask(BaseFragmentCallbacks callbacks, Benutzer user,
            IKEAResponse auth, String username, String kundenId, char[] pin,
            int pinInputType, Handler onPreExecuteHandler, KeaUserShellAsyncTaskCallback finishedCallback) {
        super();
        this.callbacks = callbacks;
        ikeaResponse = auth;
        benutzerkennung = username;
        this.kundenId = kundenId;
        this.pin = pin;
        this.pinInputType = pinInputType;
        this.onPreExecuteHandler = onPreExecuteHandler;
        this.finishedCallback = finishedCallback;
        benutzer = user;
        // Resets the shared static flag, so a cancel left over from an earlier task does not end
        // this task's wait.
        cancelled = false;

        // set the handler for updating the UI
        handlerHolder = HbciTransactionTaskUiHelperImpl.create(callbacks, this, 1, null, StringTable.get(9373));

        // set the callback for displaying and handling the security medium selection
        this.securityMediumSelectionCallback = new OnShellSecurityMediumSelectionImpl();
        // Dialog results shown through handlerHolder come back to
        // OnShellSecurityMediumSelectionImpl, which updates benutzer and ends the wait.
        handlerHolder.setSecurityMediumSelectionCallback(this.securityMediumSelectionCallback);

        hbciFehler = null;
    }

    @Override
    public void onHbciPostExecute(int operationId, Message msg) {
        // Only a message carrying the TAN extra overwrites tanInput; any other message keeps the
        // previous value.
        if (msg.getData().containsKey("INTENT_EXTRA_TAN")) {
            tanInput = msg.getData().getString("INTENT_EXTRA_TAN");
        }
    }

    @Override
    public Activity getActivity() {
        return callbacks.getActivity();
    }

    @Override
    public void setTanData(String tanValue) {
        KeaUserShellAsyncTask.tanInput = tanValue;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    /**
     * updates the benutzer attribute with the given value
     * 
     * @param benutzer
     */
    @Override
    public void updateBenutzer(final Benutzer benutzer) {
        this.benutzer = benutzer;
    }

    /**
     * Called by the banking framework during requestUserShell. Every path must close the selection
     * or set cancelled, or doInBackground keeps polling while SCA is required.
     */
    @Override
    public void selectNewSecurityMedium(Hashtable<String, String> tanModes,
            Hashtable<String, List<String>> tanMedia) throws CancelTransferException {
        boolean showSmsTanWarning = false;

        // The SMS-TAN warning is only computed for this rzId; for every other bank it stays false.
        if (banking.getBank().hbciPtParameters.rzId == 8) {
            final Set<String> modeKeys = tanModes.keySet();
            for (String key : modeKeys) {
                if (key.toLowerCase().contains("911")) {
                    showSmsTanWarning = true;
                    break;
                }
            }
        }

        // A stored MKA selection takes precedence over asking the user.
        SecurityMethodSelection storedSelection = MkaLibFacadeBlockingJavaInterop.INSTANCE
                .getStoredSecurityMethodSelection();

        // In case a security method selection is stored, map it and use it
        SecurityMethodSelection selection = storedSelection != null
                ? KoinJavaComponent.<MapSecurityMethodSelectionFromMkaToHbciUseCase> inject(MapSecurityMethodSelectionFromMkaToHbciUseCase.class).getValue()
                        .executeBlocking(benutzer.benutzerKennung, banking.getBank().blz, storedSelection, tanModes, tanMedia)
                : null;
        // A mapped selection goes through the same callback as a dialog result, so the Benutzer
        // update and the closed flag happen in one place.
        if (selection != null) {
            securityMediumSelectionCallback.setSecurityMedium(
                    String.valueOf(selection.getTanMethodId()),
                    selection.getTanMediumName());
        } else if (benutzer == null || tanModes == null || tanMedia == null || tanModes.isEmpty()) {
            /*
             * something went wrong, banking framework is waiting on
             * tanMediumSelectionClosed
             */
            tanMediumSelectionClosed = true;
        } else {
            Bundle arguments = SecurityMediumSelectionDialogFragment
                    .createArguments(benutzer, tanModes, tanMedia, showSmsTanWarning);

            Message msg = new Message();
            arguments.putBoolean("EXTRA_SHOW_SMS_TAN_WARNING", showSmsTanWarning);
            msg.setData(arguments);

            // Returns at once; the user's answer arrives later through the selection callback on
            // the UI thread.
            handlerHolder.getSecurityMediumSelectionHandler().sendMessage(msg);
            // and now the framework waits for the tanMediumSelectionClosed flag
        }
    }

    /**
     * Both getters return an empty string instead of null when no Benutzer is set.
     */
    @Override
    public String getSelectedModeId() {
        return benutzer != null ? benutzer.getAktuellesVerfahren() : "";
    }

    @Override
    public String getSelectedMediumName() {
        return benutzer != null ? benutzer.getVerwendetesTanMedium().tanMediumText : "";
    }

    /**
     * Runs before doInBackground and builds the Bank from the HBCI-PT data of the IKEA response;
     * doInBackground uses the banking object created here.
     */
    @Override
    protected void onPreExecute() {
        // create a new instance of banking and set some data from the Auth
        Bank bank = new Bank();
        // create parameterList
        bank.hbciPtParameters = new HBCIPTParameters();
        // Inverted: a missing UPD flag in the response means the bank sends no UPD.
        bank.hbciPtParameters.sendetKeineUpd = !ikeaResponse.getHbcipt().isUpdFlag();
        bank.hbciPtParameters.comProtocol = 3;
        bank.hbciPtParameters.hbciVersion = ikeaResponse.getHbcipt().getHbciVersion();
        bank.hbciPtParameters.url = ikeaResponse.getHbcipt().getServiceUrl();
        bank.blz = ikeaResponse.getBlz();
        bank.hbciPtParameters.bezBenutzerKennung = ikeaResponse.getHbcipt()
                .getLabelBenutzerkennung();
        bank.hbciPtParameters.bezKundenId = ikeaResponse.getHbcipt().getLabelKundennummer();
        // an explicit pin input type overrides the pin format of the bank
        if (pinInputType > 0) {
            bank.hbciPtParameters.pinFormat = pinInputType;
        } else {
            bank.hbciPtParameters.pinFormat = ikeaResponse.getHbcipt().getPinFormat().getFormat();
        }
        bank.hbciPtParameters.pinLengthMin = ikeaResponse.getHbcipt().getPinLengthMin();
        bank.hbciPtParameters.pinLengthMax = ikeaResponse.getHbcipt().getPinLengthMax();
        bank.hbciPtParameters.pinMaxTransferLength = ikeaResponse.getHbcipt()
                .getPinMaxTransferLength();
        bank.hbciPtParameters.tanFormat = ikeaResponse.getHbcipt().getTanFormat().getFormat();
        bank.hbciPtParameters.tanLengthMin = ikeaResponse.getHbcipt().getTanLengthMin();
        bank.hbciPtParameters.tanLengthMax = ikeaResponse.getHbcipt().getTanLengthMax();

        // creates a bank which we can finally pass for creating a new banking
        // object
        bank.hbciPtParameters.rzId = ikeaResponse.getHbcipt().getRzId();
        bank.bankName = ikeaResponse.getBankName();
        // add ssl thumbprint if necessary
        if (ikeaResponse.getHbcipt().getFingerprints() == null) {
            bank.hbciPtParameters.thumbprintList = new Vector();
        } else {
            bank.hbciPtParameters.thumbprintList = new Vector(
                    ikeaResponse.getHbcipt().getFingerprints());
        }

        // store the hash code of the HBCI-PT data as string
        bank.setInfoblockHash(String.valueOf(ikeaResponse.getHbcipt().hashCode()));

        try {
            banking = BankingFactory.getBanking(bank,
                    SFApplication.getContext().getString(R.string.userAgent), onPreExecuteHandler,
                    SFApplication.getContext().getString(R.string.hbci_app_kennung),
                    BankingApplication.getInstance().getAppDerivativeConfig()
                            .getHBCIProductVersion(),
                    SFApplication.getContext().getString(R.string.konto));
            // Send protocols are recorded under BLZ, Benutzerkennung and Kunden-ID with session
            // type GENERAL.
            final PersistSendProtocolListener sendParams = new PersistSendProtocolListener(
                    ikeaResponse.getBlz(), benutzerkennung, kundenId);
            sendParams.setSessionType(Protocol.Model.SessionType.GENERAL);
            banking.setSendProtocolListener(sendParams);
        } catch (BankingConfigurationException e) {
            LogUtils.LOGE(TAG, "Banking configuration could not be created", e);
            // reported to the caller as an aborted operation
            cancelled = true;
        }
    }

    /**
     * Polls every 100 ms after requestUserShell returns. Exceptions other than the 526 case are
     * swallowed, and whatever response was assigned so far, possibly null, is returned.
     */
    @Override
    protected AccountSetupResponse doInBackground(Void... params) throws FingerprintSSLHandshakeException {
        AccountSetupRequest request = createRequest(pin);
        AccountSetupResponse response = null;
        try {
            response = banking.requestUserShell(request, this, this);
            // the framework has to wait for the tan medium selection, if it
            // occurs
            while (!tanMediumSelectionClosed && !cancelled && response.isScaRequired()) {
                // wait for the UI to close
                Thread.sleep(100);
            }
        } catch (Exception e) {
            // The assignment keeps the error in httpError; a 526 return code is the only failure
            // passed on, carrying the request URL.
            if (e instanceof HTTPError && (httpError = (HTTPError) e).getHttpReturnCode() == 526) {
                throw new FingerprintSSLHandshakeException(httpError.getUrl(), e.getMessage());
            }
        }
        return response;
    }

    /**
     * Does nothing without finishedCallback. hbciFehler stays null unless messages exist and
     * either SCA is required or they contain errors; only errors set cancelled.
     */
    @Override
    protected void onPostExecute(AccountSetupResponse response) {
        if (finishedCallback != null) {
            if (response != null) {
                // check if there is any info for the user
                if (response.getRueckmeldungen() == null
                        || response.getRueckmeldungen().size() == 0) {
                    // we have no rueckmeldungen so set to null
                    hbciFehler = null;
                } else {
                    // With SCA required the messages are passed on without cancelling.
                    if (response.isScaRequired()) {
                        hbciFehler = response.getRueckmeldungen();
                    } else if (response.getRueckmeldungen() != null
                            && response.hasFehlerRueckmeldungen()) {
                        hbciFehler = response.getRueckmeldungen();
                        // errors occurred - give up
                        cancelled = true;
                    }
                }
                // update Benutzer with any changes (new security medium or
                // security mode)
                response.setBenutzer(benutzer);
            }
            // and call the event handler
            finishedCallback.onPostExecute(response,
                    HbciUtils.getStringFromRueckmeldung(hbciFehler), cancelled);
        }
    }

    @Override
    protected void onCancelled() {
        // Also cancels the banking request so requestUserShell can return, and sets the flag that
        // ends the polling loop.
        super.onCancelled();
        if (banking != null) {
            banking.cancel();
        }
        // ends the wait loop in doInBackground
        cancelled = true;
    }

    /**
     * A null pin gives a request with a null pin string.
     */
    private AccountSetupRequest createRequest(char[] pin) {
        // Either take the set Kundennummer or the Benutzerkennung
        // depending if the bank needs the Kundennummer
        AccountSetupRequest rq;
        if (ikeaResponse.getHbcipt().isKundennummerBenoetigt()) {
            // If no kundennummer is set use the username to login
            if (this.kundenId == null || this.kundenId.length() == 0) {
                // Overwrites the field too, so the Benutzerkennung is used as Kunden-ID from here
                // on.
                kundenId = benutzerkennung;
            }
            // use the usernumber to login
            rq = new AccountSetupRequest(benutzerkennung, kundenId, pin == null ? null
                    : new String(pin));
        } else {
            rq = new AccountSetupRequest(benutzerkennung, pin == null ? null : new String(pin));
        }
        return rq;
    }
}
