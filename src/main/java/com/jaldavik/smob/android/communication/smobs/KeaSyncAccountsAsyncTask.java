/*
 * Runs an HBCI account setup on a background thread against a bank described by an IKEA response,
 * then reports the accounts it found. onPreExecute builds a Bank from the response's hbcipt data
 * and obtains a Banking instance. doInBackground builds the request from the identifier, customer
 * id and PIN and calls setupAccount. Its TAN handler either posts each challenge to the UI or
 * passes the challenge reference to a consumer, then polls until a TAN or a cancel arrives. TAN
 * input and cancellation travel through static fields that every instance shares and each
 * constructor resets. onPostExecute turns the response, the HBCI messages or a stored HTTP error
 * into an account list, a user and an error message for the callback.
 */
package com.jaldavik.smob.android.communication.smobs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import androidx.core.util.Consumer;

import com.jaldavik.hbci.Banking;
import com.jaldavik.hbci.BankingConfigurationException;
import com.jaldavik.hbci.CancelTransferException;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.TanInputHandler;
import com.jaldavik.hbci.model.Bank;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.Challenge;
import com.jaldavik.hbci.model.HBCIPTParameters;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.hbci.request.AccountSetupRequest;
import com.jaldavik.hbci.response.AccountSetupResponse;
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.api.UserShellModel;
import com.jaldavik.smob.android.communication.BankingFactory;
import com.jaldavik.smob.android.communication.PersistSendProtocolListener;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.kea.KeaAccount;
import com.jaldavik.smob.android.kea.KeaSyncAccountsUtil;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.ChallengeWrapper;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.connector.SCSException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import app.strings.StringTable;

public class KeaSyncAccountsAsyncTask extends MultithreadedAsyncTask<Void, Integer, AccountSetupResponse> implements HbciCallback {

    private static final String TAG = LogUtils.getLogTag(KeaSyncAccountsAsyncTask.class);

    /**
     * Written from UI callbacks on other threads and read by the polling loop, hence volatile;
     * null means no TAN has arrived yet.
     */
    private static volatile String tanInput;
    /**
     * Kept from doInBackground so that onPostExecute, running on the UI thread, can build an error
     * message from it.
     */
    private static HTTPError httpError;
    /**
     * Holds the messages of the last response only when it carries error messages, and is null
     * otherwise.
     */
    private static Vector<Rueckmeldung> hbciFehler;
    /**
     * Set by onCancelled or by OnUserShellTanInputImpl.cancel, and checked before and during the
     * TAN wait so a waiting challenge ends with CancelTransferException.
     */
    private static volatile boolean cancelled = false;

    private transient Context context;
    private transient IKEAResponse ikeaResponse;
    private transient String benutzerkennung;
    private transient String kundenId;
    private transient char[] pin;
    /**
     * A positive value overrides the PIN format the bank supplies; zero or less keeps the bank's
     * format.
     */
    private transient int pinInputType;
    private transient Handler onPreExecuteHandler;
    private transient KeaSyncAccountsAsyncTaskCallback finishedCallback;
    private transient Benutzer benutzer;
    /**
     * Receives the challenge reference when the user is not an existing customer; may be null.
     */
    private final Consumer<String> tanReferenceConsumer;
    private transient Banking banking;
    /**
     * Taken from the UI helper in the constructor; challenge messages for existing customers are
     * posted to it.
     */
    private transient Handler tanInputHandler;

    /**
     * Static, so it feeds the TAN to whichever instance is currently waiting in
     * getTanForChallenge.
     */
    public static void setTanInput(String tanInput) {
        KeaSyncAccountsAsyncTask.tanInput = tanInput;
    }

    public KeaSyncAccountsAsyncTask(Context context, IKEAResponse ikeaResponse,
                                    String benutzerkennung, String kundenId, char[] pin,
                                    final int pinInputType, Benutzer benutzerOld,
                                    Handler onPreExecuteHandler,
                                    KeaSyncAccountsAsyncTaskCallback finishedCallback,
                                    Consumer<String> tanReferenceConsumer) {
        this.context = context;
        this.ikeaResponse = ikeaResponse;
        this.benutzerkennung = benutzerkennung;
        this.kundenId = kundenId;
        this.pin = pin;
        this.pinInputType = pinInputType;
        this.onPreExecuteHandler = onPreExecuteHandler;
        this.finishedCallback = finishedCallback;
        this.benutzer = benutzerOld;
        this.tanReferenceConsumer = tanReferenceConsumer;
        // Static state left by an earlier task is cleared here, so a stale TAN or cancel flag
        // cannot end the new task's first challenge.
        hbciFehler = null;
        httpError = null;
        cancelled = false;
        tanInput = null;
        // The helper's TAN handler is kept so the background thread can post challenges to it, and
        // its callback writes into the shared static fields.
        final HbciTransactionTaskUiHelperImpl hbciTaskUiHelper = HbciTransactionTaskUiHelperImpl.create(
            this,
            1,
            null,
            StringTable.get(10566)
        );
        hbciTaskUiHelper.setTanInputCallback(new OnUserShellTanInputImpl());
        tanInputHandler = hbciTaskUiHelper.getTanInputHandler();
        hbciFehler = null;
    }

    @Override
    protected void onPreExecute() {
        final Bank bank = new Bank();
        bank.hbciPtParameters = new HBCIPTParameters();
        // The bank's "sends no UPD" flag is the inverse of the response's UPD flag.
        bank.hbciPtParameters.sendetKeineUpd = !ikeaResponse.getHbcipt().isUpdFlag();
        bank.hbciPtParameters.comProtocol = 3;
        bank.hbciPtParameters.hbciVersion = ikeaResponse.getHbcipt().getHbciVersion();
        bank.hbciPtParameters.url = ikeaResponse.getHbcipt().getServiceUrl();
        bank.blz = ikeaResponse.getBlz();
        bank.hbciPtParameters.bezBenutzerKennung = ikeaResponse.getHbcipt().getLabelBenutzerkennung();
        bank.hbciPtParameters.bezKundenId = ikeaResponse.getHbcipt().getLabelKundennummer();
        // Example: pinInputType 2 sets pinFormat to 2; with 0 the format comes from the response's
        // PIN format.
        if (pinInputType > 0) {
            bank.hbciPtParameters.pinFormat = pinInputType;
        } else {
            bank.hbciPtParameters.pinFormat = ikeaResponse.getHbcipt()
                .getPinFormat().getFormat();
        }
        bank.hbciPtParameters.pinLengthMin = ikeaResponse.getHbcipt()
            .getPinLengthMin();
        bank.hbciPtParameters.pinLengthMax = ikeaResponse.getHbcipt()
            .getPinLengthMax();
        bank.hbciPtParameters.pinMaxTransferLength = ikeaResponse
            .getHbcipt().getPinMaxTransferLength();
        bank.hbciPtParameters.tanFormat = ikeaResponse.getHbcipt()
            .getTanFormat().getFormat();
        bank.hbciPtParameters.tanLengthMin = ikeaResponse.getHbcipt()
            .getTanLengthMin();
        bank.hbciPtParameters.tanLengthMax = ikeaResponse.getHbcipt()
            .getTanLengthMax();
        bank.hbciPtParameters.rzId = ikeaResponse.getHbcipt().getRzId();
        bank.bankName = ikeaResponse.getBankName();
        // Null fingerprints become an empty list, so the thumbprint list is never null.
        if(ikeaResponse.getHbcipt().getFingerprints() == null) {
            bank.hbciPtParameters.thumbprintList = new Vector<>();
        } else {
            bank.hbciPtParameters.thumbprintList = new Vector<>(ikeaResponse.getHbcipt().getFingerprints());
        }
        // The infoblock hash is the decimal string of the hbcipt object's hashCode.
        bank.setInfoblockHash(String.valueOf(ikeaResponse.getHbcipt().hashCode()));

        // If configuration fails, banking stays null and doInBackground returns null at once. The
        // callback then gets an empty list, a null user and no message, because httpError was
        // reset in the constructor.
        try {
            banking = BankingFactory.getBanking(
                bank,
                context.getString(R.string.userAgent),
                onPreExecuteHandler,
                context.getString(R.string.hbci_app_kennung),
                BankingApplication.getInstance().getAppDerivativeConfig().getHBCIProductVersion(),
                context.getString(R.string.konto)
            );

            // Sent protocol data is stored under this BLZ, identifier and customer id as a general
            // session.
            PersistSendProtocolListener persistSendProtocolListener = new PersistSendProtocolListener(ikeaResponse.getBlz(), benutzerkennung, kundenId);
            persistSendProtocolListener.setSessionType(Protocol.Model.SessionType.GENERAL);
            banking.setSendProtocolListener(persistSendProtocolListener);
        } catch (BankingConfigurationException e) {
            /* cant throw from here */
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected AccountSetupResponse doInBackground(Void... params) throws FingerprintSSLHandshakeException {
        // A missing Banking means onPreExecute could not configure the bank.
        if (banking == null) {
            return null;
        }
        final AccountSetupRequest asr = createRequest(pin);
        AccountSetupResponse asre = null;
        try {
            // setupAccount blocks this thread and calls the handler for each challenge the bank
            // sends.
            asre = banking.setupAccount(asr, benutzer, new TanInputHandler() {
                @Override
                public void setTanRequired(boolean requested) {
                    TransferData.tanInputRequested = requested;
                }

                @Override
                public String getTanForChallenge(Challenge challenge,
                                                 HbciAccount account, BusinessTransaction bussinesTransaction, boolean lastChallenge) throws CancelTransferException {
                    // A cancel that arrived before this challenge skips the UI round trip.
                    if (cancelled) {
                        throw new CancelTransferException();
                    }
                    final ChallengeWrapper cw = new ChallengeWrapper(challenge);

                    final Handler tanInputHandler = KeaSyncAccountsAsyncTask.this.tanInputHandler;
                    final Message msg = Message.obtain();
                    final Bundle data = new Bundle();
                    data.putSerializable(StringTable.get(10653), cw);
                    byte[] auftragsHashwert = challenge.getAuftragsHashwert();

                    data.putSerializable(
                        "USER_SHELL_EXTRA",
                        buildUserShell()
                    );
                    // The challenge is flagged as a read transaction for the TAN screen.
                    data.putBoolean("IS_READ_TRANSACTION", true);
                    data.putSerializable(
                        "TAN_INPUT_CALLBACK_EXTRA",
                        new OnUserShellTanInputImpl()
                    );

                    final String reference;
                     // Example: a hash of bytes 1, 2, 3 gives the reference "AQID"; NO_WRAP keeps
                     // it free of line breaks. An empty or absent hash falls back to the order
                     // reference.
                     if (auftragsHashwert != null &&
                            auftragsHashwert.length > 0) {
                        reference = Base64.encodeToString(auftragsHashwert, Base64.NO_WRAP);

                    } else {
                        reference = challenge.getAuftragsReferenz();
                    }
                     data.putString("EXTRA_REFERENCE", reference);

                    msg.setData(data);

                    // Existing customers get the TAN screen through the handler; others only have
                    // the reference passed on. With no consumer, nothing is shown, yet the loop
                    // below still waits for input or a cancel.
                    boolean isExistingCustomer =
                        PreferecenceKeyValueStorage
                            .getInstance()
                            .get(PreferecenceKeyValueStorage.Keys.IS_EXISTING_CUSTOMER);

                    if (isExistingCustomer) {
                        tanInputHandler.sendMessage(msg);
                    } else if (tanReferenceConsumer != null) {
                        tanReferenceConsumer.accept(reference);
                    }

                    // wait until the TAN was entered or the input was cancelled
                    while (tanInput == null && !cancelled) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            throw new CancelTransferException();
                        }
                    }
                    if (cancelled) {
                        throw new CancelTransferException();
                    } else {
                        final String ret = tanInput ;
                        // Clearing the TAN makes the next challenge wait for fresh input instead
                        // of reusing this one.
                        tanInput = null;
                        return ret;
                    }
                }
            });
        } catch (HTTPError e) {
            // HTTP status 526 is rethrown as a fingerprint handshake failure. Any other HTTP
            // error, and any SCSException, leaves asre null, and only the HTTP error is kept for
            // onPostExecute.
            httpError = e;
            if (e.getHttpReturnCode() == 526) {
                throw new FingerprintSSLHandshakeException(e.getUrl(), e.getMessage());
            }
        } catch (SCSException scse) {
        }
        // A cancelled task always yields null, even if setupAccount returned a response.
        return (cancelled) ? null : asre;
    }

    /**
     * Collects what the TAN screen needs: procedure flags and limits from the user, and bank code,
     * name and rzId from the configured bank. It reads benutzer, so it relies on the user passed
     * to the constructor.
     */
    private UserShellModel buildUserShell() {
        UserShellModel userShellModel = new UserShellModel();
        userShellModel.setTanlistenVerfahren(
            benutzer.isTanlistenVerfahren());
        userShellModel.setMobileTanVerfahren(
            benutzer.isMobileTanVerfahren());
        userShellModel.setPushTan(benutzer.isPushTANVerfahren());
        userShellModel.setAktuellesVerfahrenName(
            benutzer.getAktuellesVerfahrenName());
        userShellModel.setAktuellesVerfahren(
            benutzer.getAktuellesVerfahren());
        userShellModel.setBankCodeNumber(
            banking
                .getBank()
                .blz
        );
        userShellModel.setBankName(
            banking
                .getBank()
                .bankName
        );
        userShellModel.setRzId(
            banking
                .getBank()
                .hbciPtParameters
                .rzId
        );
        // Mobile TAN shows the phone number, or the hidden number when it is empty. chipTAN shows
        // the medium text, or else the masked card number. Other procedures, or no medium at all,
        // give null.
        String tanMedium = null;
        if (benutzer.getVerwendetesTanMedium() != null) {
            if (benutzer.isMobileTanVerfahren()) {
                tanMedium = benutzer
                    .getVerwendetesTanMedium()
                    .getPhoneNumber();
                if (tanMedium == null || tanMedium.length() == 0) {
                    tanMedium = benutzer
                        .getVerwendetesTanMedium()
                        .getPhoneNumberHide();
                }
            } else if (benutzer.isChiptanVerfahren()) {
                tanMedium = benutzer
                    .getVerwendetesTanMedium()
                    .getTanMediumText();
                if (tanMedium == null || tanMedium.length() == 0) {
                    tanMedium = UIBaseUtils.maskCardNumber(benutzer.getVerwendetesTanMedium().getCardNumber());
                }
            }
        }
        userShellModel.setTanMedium(tanMedium);
        userShellModel.setTanFormat(benutzer.bank.hbciPtParameters.tanFormat);
        userShellModel.setTanMinLength(
            benutzer.bank.hbciPtParameters.tanLengthMin);
        userShellModel.setTanMaxLength(
            benutzer.bank.hbciPtParameters.tanLengthMax);
        return userShellModel;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        // The flag stops the TAN wait, and banking.cancel is called only if onPreExecute managed
        // to create it.
        cancelled = true;
        if (banking != null) {
            banking.cancel();
        }
    }

    @Override
    protected void onPostExecute(AccountSetupResponse response) {

        Benutzer benutzer = null;
        String errorMessage = null;
        List<KeaAccount> accountList = new ArrayList<>();

        // With a null response the callback receives an empty list and a null user. A stored HTTP
        // error still yields an error message.
        if (response != null) {

            benutzer = response.getBenutzer();
            // A response without messages produces no error message, even if an HTTP error was
            // stored.
            if ((response.getRueckmeldungen() == null)
                || (response.getRueckmeldungen().size() == 0)) {
                hbciFehler = null;
            } else {
                // Error messages take precedence. Otherwise a stored HTTP error supplies the text:
                // a message of at least 5 characters is appended to the error prefix, while a
                // shorter one, such as "404", gives the generic connection error.
                if (response.hasFehlerRueckmeldungen()) {
                    hbciFehler = response.getRueckmeldungen();
                    errorMessage = HbciUtils.getStringFromRueckmeldung(context,
                        hbciFehler);
                } else {
                    if (httpError != null) {
                        StringBuffer sb = new StringBuffer(150);
                        if ((httpError.getMessage() != null)
                            && (httpError.getMessage().length() >= 5)) {
                            sb.append(context.getString(R.string.kea_folgender_fehler));
                            sb.append(httpError.getMessage());
                        } else {
                            sb.append(context
                                .getString(R.string.kea_connection_error));
                        }
                        errorMessage = sb.toString();
                    }
                }
            }
            // Accounts come only from the user in the response. Without one, the list stays empty.
            if (response.getBenutzer() != null) {
                accountList = KeaSyncAccountsUtil.processAccounts(benutzer);
            }
        } else if (httpError != null) {
            errorMessage = ((httpError.getMessage() != null)
                && (httpError.getMessage().length() >= 5))
                ? context.getString(R.string.kea_folgender_fehler) + httpError.getMessage()
                : context.getString(R.string.kea_connection_error);
        }

        // The callback is optional, so a null callback discards the result.
        if (finishedCallback != null) {
            finishedCallback.onPostExecute(accountList, benutzer, errorMessage);
        }
    }

    /**
     * Only when the bank requires a customer number is the customer id passed, and a null or empty
     * id is replaced by the identifier, which also updates the field. The PIN is copied into a
     * String, and a null PIN stays null.
     */
    private AccountSetupRequest createRequest(char[] pinInput) {
        final AccountSetupRequest as;

        if (ikeaResponse.getHbcipt().isKundennummerBenoetigt()) {
            if (kundenId == null || kundenId.length() == 0) {
                kundenId = benutzerkennung;
            }
            as = new AccountSetupRequest(
                benutzerkennung,
                kundenId,
                pinInput != null ? new String(pinInput) : null
            );
        } else {
            as = new AccountSetupRequest(
                benutzerkennung,
                pinInput != null ? new String(pinInput) : null
            );
        }

        return as;
    }

    /**
     * Serializable so it can travel in a Bundle. Because it writes only static fields, any copy
     * reaches the task that is currently waiting.
     */
    public static class OnUserShellTanInputImpl
        implements TanInputCallback, Serializable {

        public OnUserShellTanInputImpl() {

        }

        @Override
        public void setTanData(String tanInput) {
            KeaSyncAccountsAsyncTask.tanInput = tanInput;
        }

        @Override
        public void cancel() {
            KeaSyncAccountsAsyncTask.cancelled = true;
        }
    }

    /**
     * Receives the outcome on the UI thread: the account list (possibly empty), the user (possibly
     * null) and an error message (possibly null).
     */
    public interface KeaSyncAccountsAsyncTaskCallback {
        void onPostExecute(List<KeaAccount> accountList, Benutzer benutzer,
                           String errorMessage);
    }

    /**
     * Takes the TAN from the message's extra when present and ignores the return code; the polling
     * loop picks the value up.
     */
    @Override
    public void onHbciPostExecute(int returnCode, Message msg) {
        if (msg.getData().containsKey("INTENT_EXTRA_TAN")) {
            tanInput = msg.getData().getString(
                "INTENT_EXTRA_TAN");
        }
    }

    /**
     * Returns an Activity only when the context implements BaseFragmentCallbacks, and null
     * otherwise.
     */
    @Override
    public Activity getActivity() {
        if (context instanceof BaseFragmentCallbacks) {
            return ((BaseFragmentCallbacks)context).getActivity();
        } else {
            return null;
        }
    }
}
