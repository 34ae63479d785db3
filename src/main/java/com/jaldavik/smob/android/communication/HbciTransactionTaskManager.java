/*
 * Runs HBCI banking transactions in the background as one shared instance, and turns their outcome
 * into a result message for the UI. Each execute method sets the running flag, clears the error
 * results of the previous run, and builds a Banking object for each user through createBanking. It
 * then groups the transactions per user in BenutzerTransactionWrapper objects, configures an
 * HbciTransactionTask with PIN, TAN and security-medium handlers, and starts it. While the task
 * runs, user input reaches it through setPinData, setTanData and setSecurityMedium. When it ends,
 * OnTransactionFinishedHandler clears the running state, copies the task's error results into the
 * static fields, picks a status and text id, and posts a Bundle to the caller's handler.
 */
package com.jaldavik.smob.android.communication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.jaldavik.hbci.Banking;
import com.jaldavik.hbci.BankingConfigurationException;
import com.jaldavik.hbci.IBpdUpdHandler;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.GeoBlockingInformation;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.HttpError;
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;
import com.jaldavik.hbci.model.Kontokarte;
import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.hbci.transaction.BestandVorhandenerKartenTransaction;
import com.jaldavik.hbci.transaction.FreischaltungGeoblockingTransaction;
import com.jaldavik.hbci.transaction.KontoinformationenTransaction;
import com.jaldavik.hbci.transaction.NachtraeglicheTANFreigabeTransaction;
import com.jaldavik.hbci.transaction.NoGvTransaction;
import com.jaldavik.hbci.transaction.PrepaidkarteAufladenTransaction;
import com.jaldavik.hbci.transaction.RegisterDeviceTransaction;
import com.jaldavik.hbci.transaction.SepaInstantPaymentStatusTransaction;
import com.jaldavik.hbci.transaction.TanBusinessTransaction;
import com.jaldavik.hbci.transaction.TanMedienBestandTransaction;
import com.jaldavik.hbci.transaction.VerwaltungFreilaenderGeoblockingTransaction;
import com.jaldavik.hbci.transaction.WhitelistEintragHinzufuegenTransaction;
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditTransactionFactory;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.interfaces.HbciStatus;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.sfchannel.client.model.KahResponse;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.BenutzerTransactionFilter;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelper;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.model.RechargePrePaidCarrierInfo;
import com.jaldavik.smob.android.lib.HBCIUtilsKt;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.utils.KontoUtils;

import hbci.parser.HbciParserException;
import hbci.parser.segments.XINTFS1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.koin.java.KoinJavaComponent;

import app.strings.StringTable;

/**
 * Filters and executes HbciTransactions asynchronously using
 * HbciTransactionTask
 */
public class HbciTransactionTaskManager {

    /**
     * Log tag derived from the class, used for this class's log output.
     */
    private static final String TAG = LogUtils
            .getLogTag(HbciTransactionTaskManager.class);

    /**
     * String resource ids from here on are the candidates that OnTransactionFinishedHandler stores
     * under MSG_ERROR_ID; its if/else chain decides which one a finished run reports.
     */
    private static final int MSG_CAMT052PARSER_ERROR = R.string.fehler_camt052parser;

    public static final int MSG_HBCI_ERROR = R.string.fehler_auftrag;

    public static final int MSG_HBCI_LIMIT_ERROR = R.string.h2h_fehler_limits;

    public static final int MSG_HBCI_OK = R.string.aktualisierung_erfolgreich;

    public static final int MSG_HBCI_CANCEL = R.string.transaktion_abbruch_pin;

    public static final int MSG_HTTP_ERROR = R.string.kea_connection_error;

    private static final int MSG_ILLEGAL_ARGUMENT_EX = R.string.fehler_hbci_request;

    /**
     * Bundle keys of the result message sent to the UI handler; MSG_SUCCESS holds true only when
     * none of the five error or cancel flags was set by the task.
     */
    public static final String MSG_SUCCESS = "MSG_SUCCESS";

    public static final String MSG_ERROR_ID = "MSG_ERROR_ID";

    public static final String MSG_CNT_HBCI_ERRORS = "MSG_CNT_HBCI_ERRORS";

    /**
     * Holds the int array returned by HBCIUtilsKt.extractErrorCodes for the bank responses of the
     * finished run.
     */
    public static final String MSG_HBCI_ERROR_CODES = "MSG_HBCI_ERROR_CODES";

    /**
     * Holds HbciStatus.name(), so receivers must map the string back with HbciStatus.valueOf.
     */
    public static final String MSG_HBCI_STATUS = "MSG_HBCI_STATUS";

    /**
     * Holds the SFSQLiteException passed on from the task's message under "dbError", only when one
     * was present.
     */
    public static final String KEY_DATABASE_ERROR = "DATABASE_ERROR";

    /**
     * Hbci request errros
     */
    private static Map<Benutzer, Set<Rueckmeldung>> hbciFehler = null;

    /**
     * Replaced by a new empty list at the start of every run and swapped for the task's list when
     * the run finishes, so callers holding the old reference keep the old contents.
     */
    private static List<HttpError> httpErrors = new ArrayList<HttpError>();

    /**
     * Indicates if an request is running.
     */
    private boolean asyncTaskIsRunning = false;

    /**
     * Non-null from task creation until the finish handler or cancelTransaction clears it; the
     * refresh paths and executeChangeTanMethodForAccounts start a new task only while this is
     * null.
     */
    private HbciTransactionTask asyncTask = null;

    /**
     * Overwritten by every successful createBanking call, so it always refers to the Banking
     * object of the user processed last; the new task is built with this value.
     */
    private Banking banking = null;

    // Singleton
    private static HbciTransactionTaskManager instance = new HbciTransactionTaskManager();

    // interface for the command pattern
    private HbciTransactionTaskUiHelper hbciTransactionTaskUiHelper;

    // the owner of the hbcihelper
    private String currentHbciUiHelperOwner;

    /**
     * Protected so a subclass can be created and installed through setInstance.
     */
    protected HbciTransactionTaskManager() {
    }

    /**
     * Unsynchronized read of the static field; a concurrent resetInstance or setInstance may not
     * be visible at once to other threads.
     */
    public static HbciTransactionTaskManager getInstance() {
        return instance;
    }

    /**
     * Replaces the shared instance; code that still holds the old instance keeps using it and its
     * task.
     */
    public static synchronized void resetInstance() {
        instance = new HbciTransactionTaskManager();
    }

    /**
     * Installs a caller-supplied instance, such as a subclass, as the shared one.
     */
    public static synchronized void setInstance(HbciTransactionTaskManager obj) {
        instance = obj;
    }

    /**
     * Resets instance fields and the static error fields; the task reference is only dropped, not
     * cancelled, so stopping a run needs cancelTransaction.
     */
    public void init() {
        // Indicates if an request is running.
        asyncTaskIsRunning = false;
        asyncTask = null;
        banking = null;
        hbciFehler = null;
        httpErrors = new ArrayList<HttpError>();
        hbciTransactionTaskUiHelper = null;
        currentHbciUiHelperOwner = null;
    }

    /**
     * Returns the HbciErrors of the latest HbciTransaction.
     */
    public Map<Benutzer, Set<Rueckmeldung>> getHbciRueckmeldung() {
        // Null before the first finished run and again from the start of each new run until it
        // finishes.
        return hbciFehler;
    }

    /**
     * Empty from the start of each run; after the finish handler runs it is the list taken from
     * HbciTransactionTask.
     */
    public List<HttpError> getHttpErrors() {
        return httpErrors;
    }

    /**
     * Returns the progress information of the running transaction
     * 
     * @return latest status message, empty string if no transaction is running
     */
    public String getTransferStatus() {
        // Delegates to the running task; after a finish or cancel the reference is null and the
        // method returns an empty string.
        if (asyncTask != null) {
            return asyncTask.getLatestMessage();
        }
        return "";
    }

    /**
     * Check if an transaction task is running.
     * 
     * @return true if a transaction task is running
     */
    public boolean isTaskRunning() {
        // Set to true by the execute methods before any work begins, and back to false on setup
        // failure, cancel, or in the finish handler.
        return asyncTaskIsRunning;
    }

    /**
     * Copies each extra only when it is present, so a missing extra leaves the task's earlier
     * value in place; without a running task the data is dropped.
     */
    public void setPinData(Intent data) {
        if (asyncTask != null) {
            if (data != null
                    && data.hasExtra("INTENT_EXTRA_SAVE_PIN")) {
                // Decides whether the task keeps the PIN that was entered.
                asyncTask.savePin = data
                        .getExtras()
                        .getBoolean("INTENT_EXTRA_SAVE_PIN");
            }

            if (data != null
                    && data.hasExtra("INTENT_EXTRA_PIN")) {
                // The PIN goes to the task as a char array and is never turned into a String here.
                asyncTask.pinFromExtern = data.getExtras().getCharArray(
                        "INTENT_EXTRA_PIN");
            }

            if (data != null
                    && data.hasExtra("INTENT_EXTRA_INPUTTYPE")) {
                // This Intent overload reads the input type from "INTENT_EXTRA_INPUTTYPE", while
                // the Bundle overload reads "INTENT_EXTRA_PIN_INPUTTYPE", so each caller must use
                // the key that matches the overload it calls.
                asyncTask.pinInputType = data.getExtras().getInt(
                        "INTENT_EXTRA_INPUTTYPE");
            }
        }
    }

    /**
     * Same field transfer as the Intent overload, but a null Bundle or a missing task makes the
     * whole call a no-op.
     */
    public void setPinData(Bundle data) {
        if (asyncTask != null && data != null) {
            if (data.containsKey("INTENT_EXTRA_SAVE_PIN")) {
                asyncTask.savePin = data
                        .getBoolean("INTENT_EXTRA_SAVE_PIN");
            }
            if (data.containsKey("INTENT_EXTRA_PIN")) {
                asyncTask.pinFromExtern = data
                        .getCharArray("INTENT_EXTRA_PIN");
            }
            if (data.containsKey("INTENT_EXTRA_PIN_INPUTTYPE")) {
                asyncTask.pinInputType = data
                        .getInt("INTENT_EXTRA_PIN_INPUTTYPE");
            }
        }
    }

    /**
     * A null TAN is ignored and the task keeps waiting; otherwise the task gets the entered value.
     */
    public void setTanData(String data) {
        if (asyncTask != null && data != null) {
            asyncTask.tanEntered(data);
        }
    }

    /**
     * Passes the user's choice of TAN method and medium to the task, which waits on its
     * security-medium selection handler.
     */
    public void setSecurityMedium(String autoTanMethodOff,
            String autoTanMediumId) {
        if (asyncTask != null) {
            asyncTask.setSelectedTanMode(autoTanMethodOff, autoTanMediumId);
        }
    }

    /**
     * Tells the waiting task that medium selection was aborted; does nothing when no task exists.
     */
    public void cancelTanMediumSelection() {
        if (asyncTask != null) {
            asyncTask.cancelTanMediumSelection();
        }
    }

    /**
     * cancel(true) lets the task's thread be interrupted; the reference and the running flag are
     * cleared at once, whether or not a task existed, so a new run can start.
     */
    public void cancelTransaction() {
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        asyncTask = null;
        asyncTaskIsRunning = false;
    }

    /**
     * Hands out the stored helper only to the owner that registered it, and returns null for
     * anyone else; owner must not be null because equals is called on it.
     */
    public HbciTransactionTaskUiHelper getHbciTransactionTaskUiHelper(String owner) {
        HbciTransactionTaskUiHelper result = null;
        if (owner.equals(currentHbciUiHelperOwner)) {
            result = hbciTransactionTaskUiHelper;
        }
        return result;
    }

    /**
     * Replaces both the helper and its owner, so only the last registration can be fetched.
     */
    public void setHbciTransactionTaskUiHelper(
            HbciTransactionTaskUiHelper hbciTransactionTaskUiHelper,
            String owner) {
        this.hbciTransactionTaskUiHelper = hbciTransactionTaskUiHelper;
        this.currentHbciUiHelperOwner = owner;
    }

    /**
     * Creates a new banking object for further communication with the bank.
     * 
     * @param benutzer
     *            the user to create the banking object for
     * @param statusHandler
     *            the handler to notify the ui about actions and tan requests
     * @param startGeneralSession
     *            true to protocol the communication as general session
     * @return true if the creation was successful
     */
    private boolean createBanking(Benutzer benutzer, Handler statusHandler,
            boolean startGeneralSession) {
        // Returns true only if the factory succeeded; a BankingConfigurationException gives false,
        // and other exceptions reach the caller.
        boolean result = false;
        Context context = SFApplication.getContext();
        try {
            // On failure this assignment never happens, so this.banking keeps the object from the
            // previous call.
            this.banking = BankingFactory.getBanking(benutzer.getHbciBenutzer()
                    .bank, context.getString(R.string.userAgent),
                    statusHandler,
                    context.getString(R.string.hbci_app_kennung),
                    BankingApplication.getInstance().getAppDerivativeConfig()
                            .getHBCIProductVersion(), context.getString(R.string.konto));
            // The protocol listener is keyed by bank code, user ID and customer ID of the HBCI
            // user, so every message sent through this Banking is logged for that login.
            PersistSendProtocolListener listener = new PersistSendProtocolListener(
                    benutzer.getHbciBenutzer().bank.blz, benutzer
                            .getHbciBenutzer().benutzerKennung, benutzer
                            .getHbciBenutzer().kundenId);
            // startGeneralSession selects a GENERAL session type for the protocol, otherwise
            // SESSION; refresh and single-transaction paths pass false.
            if (startGeneralSession) {
                listener.setSessionType(Protocol.Model.SessionType.GENERAL);
            } else {
                listener.setSessionType(Protocol.Model.SessionType.SESSION);
            }
            this.banking.setSendProtocolListener(listener);
            result = true; // everything went fine
        } catch (BankingConfigurationException bce) {
            // banking object could not be created
            result = false;
        }
        return result;
    }

    /**
     * Builds a cancelable helper titled for instant payments and runs the status query through the
     * shared multi-transaction path; the helper is returned so the caller can track the run.
     */
    public HbciTransactionTaskUiHelper executeInstantPaymentStatusRequest(Konto konto,
            HbciCallback callback, int fragmentId, String transactionId,
            SepaInstantPaymentStatusTransaction.SepaInstantPaymentStatusTransactionCallback transactionCallback,
            Context context) {
        final SepaInstantPaymentStatusTransaction trans = HbciTransactionFactory
                .createSepaInstantPaymentStatusTransaction(konto, transactionId, transactionCallback);
        HbciTransactionTaskUiHelper helper = HbciTransactionTaskUiHelperImpl.create(
                callback, fragmentId, konto,
                context.getString(R.string.instant_payment_title));
        helper.setIsCancelable(true);
        helper.setProgressDialogTitle(context
                .getString(R.string.instant_payment_title));

        executeMultiTransaction(trans, konto, helper, context);
        return helper;
    }

    /**
     * addNTFBPDsForFi runs first, so the user's bank parameters are extended before the
     * transaction is created and executed.
     */
    public HbciTransactionTaskUiHelper executeTanReleaseRequest(Konto konto,
                                                                 HbciCallback callback, int fragmentId, Context context) {
        addNTFBPDsForFi(konto);
        final NachtraeglicheTANFreigabeTransaction trans = HbciTransactionFactory.createNachtraeglicheFreigabeTransaction(konto);
        HbciTransactionTaskUiHelperImpl helper = HbciTransactionTaskUiHelperImpl.create(
                callback, fragmentId, konto,
                context.getString(R.string.key_status_nachtraeglich_tan_freigabe));
        executeMultiTransaction(trans, konto, helper, context);
        return helper;
    }

    /**
     * Loads the account by id; a missing account returns without change through the null check of
     * the Konto overload.
     */
    public static void addNTFBPDsForFi(long kontoId) {
        DataManager dataManager = DataManager.getInstance();

        Konto konto = dataManager.getKonto(kontoId);
        addNTFBPDsForFi(konto);
    }

    public static void addNTFBPDsForFi(Konto konto) {
        if (konto == null) {
            return;
        }
        // Goes on with the HBCI user of the account; a null user also returns without change.
        addNTFBPDsForFi(konto.getHbciBenutzer());
    }

    private static void addNTFBPDsForFi(final com.jaldavik.hbci.model.Benutzer user) {
        if (user == null) {
            return;
        }
        // Only users whose bank reports an rzId of 8 get the parameter segment; every other bank
        // is left unchanged.
        if (user.bank.hbciPtParameters.rzId != 8) {
            return;
        }
        IBpdUpdHandler bpdUpdHandler = user.bpdUpdHandler;
        // The segment name is read from StringTable and used as the lookup key in the checks
        // below.
        String segmentName = StringTable.get(15004);
        // add the segment only if the bank neither supports nor knows it
        if (!bpdUpdHandler.isSegmentSupported(segmentName, Integer.MIN_VALUE)
                && user.bpdUpdHandler.getComProtocol(segmentName) == -1) {
            ((KeepAllBpdUpdHandler) user.bpdUpdHandler).addBpdAsString(3, "XINTFS1", "XINTFS:1:1:4+1+1+1'");
            // The segment is also stored in parsed form; if parsing throws, the string entry added
            // above stays in place.
            try {
                user.bpdUpdHandler.storeBpdSegment(3,
                        XINTFS1.createSegment("XINTFS:1:1:4+1+1+1'".getBytes()));
            } catch (HbciParserException h) {
                // segment could not be stored; ignored
            }
        }
    }

    /**
     * Builds a cancelable helper whose prompt and progress title both use the whitelist-add text,
     * then runs the single whitelist transaction through the multi-transaction path.
     */
    public HbciTransactionTaskUiHelper executeAddWhiteListRequest(Konto konto,
     HbciCallback callback, int fragmentId,
     TransferData transferData, Context context) {
        final WhitelistEintragHinzufuegenTransaction trans = HbciTransactionFactory
                .createWhitelistEintragHinzufuegenTransaction(konto, transferData);
        HbciTransactionTaskUiHelper helper = HbciTransactionTaskUiHelperImpl
                .create(callback, fragmentId, konto,
                        context.getString(R.string.transfer_whitelist_button_add));
        helper.setIsCancelable(true);
        helper.setProgressDialogTitle(context
                .getString(R.string.transfer_whitelist_button_add));

        executeMultiTransaction(trans, konto, helper, context);
        return helper;
    }
    
    /**
     * The given konto is only used to build the transaction; the user, Banking object and handlers
     * come from helper.getKonto() inside executeSingleTransaction.
     */
    public void executeRegisterDeviceTransaction(
            HbciTransactionTaskUiHelper helper, Context context, Konto konto) {
        final RegisterDeviceTransaction trans = HbciTransactionFactory
                .createRegisterDeviceTransaction(konto);
        
        helper.setProgressDialogTitle(context
                .getString(R.string.register_device_progress));
        
        executeSingleTransaction(trans, helper.getKonto(), helper, context);
    }

    /**
     * Refreshes all given accounts which take part in the collective refresh.
     * 
     * @throws SFSQLiteException
     * **/
    public void executeRefreshSomeAccounts(List<Konto> konten,
            HbciTransactionTaskUiHelper helper, Context context,
            boolean fullRefresh, BenutzerTransactionFilter filter)
            throws SFSQLiteException {
        // The flag is set before setup, so isTaskRunning already reports true while Banking
        // objects are built.
        this.asyncTaskIsRunning = true;
        hbciFehler = null;
        httpErrors = new ArrayList<HttpError>();

        helper.setProgressDialogTitle(context.getString(R.string.konten_aktualisieren));
        helper.setIsCancelable(true);

        // Groups accounts by owning user, so all accounts of one user share one wrapper and one
        // Banking object.
        Map<Benutzer, BenutzerTransactionWrapper> benutzerTransaction = new HashMap<Benutzer, BenutzerTransactionWrapper>();

        for (Konto konto : konten) {
            // Only accounts marked for the collective refresh are included; all others are
            // skipped.
            if (konto.isRundruf()) {
                Benutzer benutzer = konto.getBenutzer();
                BenutzerTransactionWrapper tuple = null;
                if (benutzerTransaction.containsKey(benutzer)) {
                    tuple = benutzerTransaction.get(benutzer);
                } else {
                    // create only one banking object for every user
                    boolean result = createBanking(benutzer,
                            helper.getStatusChangedHandler(), false);
                    if (result) {
                        // The wrapper stores this.banking right after its creation, because the
                        // next user's createBanking overwrites the field.
                        tuple = new BenutzerTransactionWrapper(benutzer,
                                this.banking, filter);
                        benutzerTransaction.put(benutzer, tuple);
                    }
                }

                // A user whose Banking could not be created has no wrapper, so that user's
                // accounts are skipped without an error.
                if (tuple != null) {
                    List<BusinessTransaction> transactions = HbciTransactionFactory
                            .createRefreshTransactions(konto, true, fullRefresh);
                    tuple.addTransactions(transactions);
                }
            }
        }

        // With no user left there is nothing to start, so the flag is cleared here; otherwise
        // executeRefreshAccounts runs with rundruf set to true.
        if (benutzerTransaction.size() < 1) {
            this.asyncTaskIsRunning = false;
        } else {
            executeRefreshAccounts(benutzerTransaction,
                    helper.getStatusChangedHandler(),
                    helper.getPostExecuteHandler(), helper.getPinInputHandler(),
                    helper.getSecurityMediumSelectionHandler(),
                    helper.getTanInputHandler(), context, true);
        }
    }

    /**
     * change tanmethod for the accounts of the given users
     */
    public void executeChangeTanMethodForAccounts(
            HbciTransactionTaskUiHelper helper, List<Benutzer> benutzer,
            Context context, boolean withAccountData) {
        // Starts one parameter-fetch run for several users; each user's first account in
        // getKonten() is used, so a user without accounts makes iterator().next() throw.
        this.asyncTaskIsRunning = true;
        hbciFehler = null;
        httpErrors = new ArrayList<HttpError>();

        Map<Benutzer, BenutzerTransactionWrapper> benutzerTransaction = new HashMap<Benutzer, BenutzerTransactionWrapper>();

        for (Benutzer nutzer : benutzer) {
            BenutzerTransactionWrapper wrapper = null;
            if (benutzerTransaction.containsKey(nutzer)) {
                wrapper = benutzerTransaction.get(nutzer);
            } else {
                // create only one banking object for every user
                boolean result = createBanking(nutzer,
                        helper.getStatusChangedHandler(), false);
                if (result) {
                    wrapper = new BenutzerTransactionWrapper(nutzer,
                            this.banking);
                    benutzerTransaction.put(nutzer, wrapper);
                }
            }

            if (wrapper != null) {
                Vector<BusinessTransaction> transactions = new Vector<BusinessTransaction>();

                // The account-parameter fetch carries the label "TAN-Verfahren ändern" and
                // requests account data when withAccountData is true.
                transactions
                        .add(HbciTransactionFactory
                                .createKontoparameterAbholenTransaction(nutzer
                                        .getKonten().iterator().next(),
                                        withAccountData, "TAN-Verfahren ändern"));
                wrapper.addTransactions(transactions);
            }
        }

        // An empty map means every createBanking call failed, so the flag is cleared and nothing
        // starts.
        if (benutzerTransaction.size() < 1) {
            this.asyncTaskIsRunning = false;
        } else {
            // A task that already exists is left as is, and no new run starts.
            if (asyncTask == null) {
                // The task is built with this.banking, the Banking object of the last user that
                // got one; each wrapper still carries its own Banking object.
                this.asyncTask = new HbciTransactionTask(
                        this.banking,
                        helper.getStatusChangedHandler(),
                        new OnTransactionFinishedHandler(helper
                                .getPostExecuteHandler()), helper
                                .getPinInputHandler(), context, false);

                int size = benutzerTransaction.values().size();
                BenutzerTransactionWrapper[] wrappers = new BenutzerTransactionWrapper[size];
                int i = 0;
                for (BenutzerTransactionWrapper w : benutzerTransaction
                        .values()) {
                    Banking tb = w.getBanking();
                    // SecurityMediumChangedHandler is an inner class of the task, so the task must
                    // exist first; each Banking object gets a handler bound to its own HBCI user.
                    tb.setSecurityMediumChangedHandler(this.asyncTask.new SecurityMediumChangedHandler(
                            w.getBenutzer().getHbciBenutzer()));
                    if (helper.isChangeTanMediumAutomatically()) {
                        tb.setChangeTanMethodAutomatically(true);
                    }

                    wrappers[i++] = w;
                }

                this.asyncTask.setSecurityMediumSelectorHandler(helper
                        .getSecurityMediumSelectionHandler());

                if (helper.isChangeTanMediumAutomatically()) {
                    // The automatic medium change is announced for size users, the number of
                    // wrappers, with the medium id the helper provides.
                    this.asyncTask.changeTanMethodAutomatically(size,
                            helper.getChangeTanMediumId());
                }
                asyncTask.execute(wrappers);
            }
        }
    }

    /**
     * Refreshes the given accounts, which all belong to the user of the first
     * account.
     * 
     * @throws SFSQLiteException
     * **/
    public void executeRefreshSomeAccounts(List<Konto> konten,
            Handler statusChangedHandler, Handler postExecuteHandler,
            Handler bankCreationHandler, Handler pinInputHandler,
            Handler tanInputHandler, Context context,
            boolean startGeneralSession)
            throws SFSQLiteException {
        // All accounts are taken to belong to the user of the first account: one Banking object is
        // made for that user and every account's refresh transactions go into its wrapper.
        this.asyncTaskIsRunning = true;
        BenutzerTransactionWrapper wrapper = null;
        hbciFehler = null;
        httpErrors = new ArrayList<HttpError>();

        if (konten != null && konten.size() > 0) {

            Map<Benutzer, BenutzerTransactionWrapper> benutzerTransaction = new HashMap<Benutzer, BenutzerTransactionWrapper>();

            // create only one banking object for all konten because they belong
            // to one benutzer
            boolean result = createBanking(konten.get(0).getBenutzer(),
                    bankCreationHandler, startGeneralSession);
            if (result) {
                wrapper = new BenutzerTransactionWrapper(konten.get(0)
                        .getBenutzer(), this.banking);
                for (Konto konto : konten) {
                    List<BusinessTransaction> transactions = HbciTransactionFactory
                            .createRefreshTransactions(konto, false, false);
                    wrapper.addTransactions(transactions);
                }
            }
            // If createBanking failed the map stays empty, and executeRefreshAccounts then clears
            // the running flag because no task exists.
            if (wrapper != null) {
                benutzerTransaction.put(konten.get(0).getBenutzer(), wrapper);
            }

            // No security-medium selection handler is passed and rundruf is false.
            executeRefreshAccounts(benutzerTransaction, statusChangedHandler,
                    postExecuteHandler, pinInputHandler, null,
                    tanInputHandler, context, false);
        }
    }

    /**
     * @throws SFSQLiteException
     * **/
    public void executeRefreshSingleAccount(HbciTransactionTaskUiHelper helper,
            Context context,
            boolean fullRefresh) throws SFSQLiteException {
        // Single-account refresh: the same flag and error reset as the other paths, then one
        // wrapper holding the refresh transactions for helper.getKonto().
        this.asyncTaskIsRunning = true;
        hbciFehler = null;
        httpErrors = new ArrayList<HttpError>();

        helper.setProgressDialogTitle(context.getString(R.string.konto_aktualisieren));
        helper.setIsCancelable(true);
        // If the Banking object cannot be created, the flag is cleared and the method returns
        // without informing the helper's handlers.
        if (!createBanking(
                helper.getKonto().getBenutzer(),
                helper.getStatusChangedHandler(), false)) {
            this.asyncTaskIsRunning = false;
            return;
        }
        BenutzerTransactionWrapper wrapper = new BenutzerTransactionWrapper(
                helper.getKonto().getBenutzer(), this.banking);
        // fullRefresh is passed on to the factory; the second argument is false, unlike the
        // collective refresh, which passes true.
        List<BusinessTransaction> transactions = HbciTransactionFactory
                .createRefreshTransactions(helper.getKonto(), false, fullRefresh);
        wrapper.addTransactions(transactions);

        Map<Benutzer, BenutzerTransactionWrapper> benutzerTransaction = new HashMap<Benutzer, BenutzerTransactionWrapper>();
        benutzerTransaction.put(helper.getKonto().getBenutzer(), wrapper);

        executeRefreshAccounts(benutzerTransaction,
                helper.getStatusChangedHandler(),
                helper.getPostExecuteHandler(), helper.getPinInputHandler(),
                helper.getSecurityMediumSelectionHandler(),
                helper.getTanInputHandler(), context, false);
    }

    /**
     * Common start for refresh runs: removes empty wrappers, adds SEPA data fetches and TAN media
     * inventory transactions as needed, then starts one task over all wrappers.
     */
    private void executeRefreshAccounts(
            Map<Benutzer, BenutzerTransactionWrapper> anstehendeTransaktionen,
            Handler statusChangedHandler, Handler postExecuteHandler,
            Handler pinInputHandler, Handler tanBestandInputHandler,
            Handler tanInputHandler,
            Context context,
            boolean rundruf) {
        if (anstehendeTransaktionen == null) {
            return;
        }

        // remove all users from list, which have no konto to refresh
        List<Benutzer> toRemove = new ArrayList<Benutzer>();
        // Users to remove are collected first and removed afterwards, because removing entries
        // while forEach runs over the map would break the iteration.
        anstehendeTransaktionen.forEach((benutzer, transactions) -> {
            if (!transactions.hasTransactions()) {
                toRemove.add(benutzer);
            }
        });
        toRemove.forEach(benutzer -> {
            anstehendeTransaktionen.remove(benutzer);
        });

        // With nothing to do and no task running, the flag set by the caller is cleared here.
        if (this.asyncTask == null && anstehendeTransaktionen.isEmpty()) {
            this.asyncTaskIsRunning = false;
        }

        // A new task starts only when none exists; if one is already running, the prepared
        // wrappers are discarded.
        if (this.asyncTask == null && anstehendeTransaktionen.size() > 0) {
            boolean kontoartNotSet = false;
            boolean needTanMedienBestandTx = false;

            Set<Benutzer> benutzerSet = anstehendeTransaktionen.keySet();

            if (benutzerSet.size() > 0) {
                for (Benutzer benutzer : benutzerSet) {
                    // Null users and users without accounts add no SEPA or TAN media transaction,
                    // but their wrappers still run.
                    if (benutzer == null || !benutzer.hasKonto()) {
                        continue;
                    }

                    Konto ibanKonto = null;
                    for (Konto konto : benutzer.getKonten()) {
                        // Once an account has been chosen, the remaining accounts skip the whole
                        // loop body, including the account type check below.
                        if (ibanKonto != null) {
                            continue;
                        }

                        // An account qualifies for a SEPA data fetch only if it allows the "SPA"
                        // business transaction.
                        boolean rundruf1 = konto.isGvAllowed("SPA");

                        // Account numbers longer than 10 characters with country indicator "280"
                        // are excluded; for example "12345678901" (11 chars) with "280" gives
                        // false here.
                        if (rundruf1 == true && konto.getAccountNumber() != null
                                && konto.getAccountNumber().length() > 10
                                && "280".equals(konto.getCountryIndicator()))
                                    rundruf1 = false;

                        // The account must also lack BIC and IBAN and belong directly to this user
                        // (matching user id), so shared accounts of other users are not used.
                        if (rundruf1 == true
                                && konto.hasBicAndIban() == false
                                && benutzer.getId() == konto.getBenutzerId()) {
                            ibanKonto = konto;
                        }

                        // Any account whose two account-type fields are both 0 causes the
                        // migration handler to be attached to the task later.
                        if (konto.getKontoart() == 0
                                && konto.getAccountKontoart() == 0) {
                            kontoartNotSet = true;
                        }
                    }

                    // At most one SEPA data fetch per user is appended, built for the chosen
                    // account.
                    if (ibanKonto != null) {
                        anstehendeTransaktionen.get(benutzer).addTransaction(
                                HbciTransactionFactory
                                        .createSepaDatenAbholenTransaction(
                                                ibanKonto, true));
                    }

                    // add TanMedienBestandTx if neccessary
                    needTanMedienBestandTx = addTanMedienBestandTxIfNecessary(
                            benutzer, anstehendeTransaktionen.get(benutzer)
                                    .getTransactions());
                }
            }

            // The task uses this.banking, the Banking object of the last user that got one; each
            // wrapper also carries its own Banking for its transactions.
            this.asyncTask = new HbciTransactionTask(this.banking,
                    statusChangedHandler, new OnTransactionFinishedHandler(
                            postExecuteHandler), pinInputHandler,
                            context, needTanMedienBestandTx);
            this.asyncTask.setTanInputHandler(tanInputHandler);

            // The adviser-data handler is attached only if the application has a listener to
            // receive it.
            if (BankingApplication.getInstance().hasBeraterDatenListener()) {
                this.asyncTask
                        .setRequestBeraterDataHandler(new BeraterDataRequestHandler());
            }
            
            // Attached only when an account with both type fields at 0 was seen;
            // MigrateAccountTypeHandler itself then updates every account where either field is 0.
            if (kontoartNotSet) {
                this.asyncTask.setMigrateAccountTypeHandler(new MigrateAccountTypeHandler());
            }
            BenutzerTransactionWrapper[] wrappers = new BenutzerTransactionWrapper[anstehendeTransaktionen
                    .values().size()];
            int i = 0;
            for (BenutzerTransactionWrapper w : anstehendeTransaktionen
                    .values()) {
                Banking tb = w.getBanking();
                // The task must exist before this line, because the handler is an inner class
                // instance of it; each Banking gets a handler for its own user.
                tb.setSecurityMediumChangedHandler(this.asyncTask.new SecurityMediumChangedHandler(
                        w.getBenutzer().getHbciBenutzer()));
                wrappers[i++] = w;
            }
            
            // Medium selection is enabled only when the caller passed a handler; the Handler-based
            // refresh path passes null.
            if (tanBestandInputHandler != null) {
                asyncTask
                        .setSecurityMediumSelectorHandler(tanBestandInputHandler);
            }
            // Tells the task whether this is a collective refresh; only the helper-based
            // executeRefreshSomeAccounts passes true.
            asyncTask.setRundruf(rundruf);

            this.asyncTask.execute(wrappers);
        }
    }

    /**
     * Executes the given transactions without security medium selection, e.g.
     * to validate the PIN.
     */
    public void executeNoGvTransactionToValidatePin(Vector<BusinessTransaction> trans,
            Konto konto, Handler statusChangedHandler,
            Handler bankInitHandler, Handler postExecuteHandler,
            Handler pinInputHandler, Handler tanInputHandler,
            Context context) {
        // Passes null for the selection handler and medium id, so no security-medium selection or
        // automatic medium change takes place; isGeneral is false through the delegated overload.
        this.executeMultiTransactions(trans, konto, statusChangedHandler,
                bankInitHandler,
                postExecuteHandler, pinInputHandler, tanInputHandler, null,
                null, context);
    }

    @Deprecated
    public void executeSingleTransaction(BusinessTransaction transaction,
            Konto konto, Handler statusChangedHandler,
            Handler bankInstantiatedHandler, Handler postExecuteHandler,
            Handler pinInputHandler, Context context,
            boolean isGeneral) {
        // Wraps the single transaction in a mutable Vector, since the multi path may insert a TAN
        // media inventory transaction at index 0; no TAN handler is set.
        Vector<BusinessTransaction> trans = new Vector<BusinessTransaction>();
        trans.add(transaction);
        this.executeMultiTransactions(trans, konto, statusChangedHandler,
                bankInstantiatedHandler, postExecuteHandler, pinInputHandler,
                null,
                null, null, context, isGeneral);
    }

    @Deprecated
    public void executeSingleTransaction(BusinessTransaction transaction,
            Konto konto, Handler statusChangedHandler,
            Handler bankInstantiatedHandler, Handler postExecuteHandler,
            Handler pinInputHandler, Handler tanInputHandler,
            Context context, boolean isGeneral) {
        // Same as the overload above, but the TAN handler is passed so TAN-requiring transactions
        // can ask for input.
        Vector<BusinessTransaction> trans = new Vector<BusinessTransaction>();
        trans.add(transaction);
        this.executeMultiTransactions(trans, konto, statusChangedHandler,
                bankInstantiatedHandler, postExecuteHandler, pinInputHandler,
                tanInputHandler, null, null, context, isGeneral);
    }

    /**
     * execute a single hbci transaction
     * 
     * @param transaction
     *            the transaction to perform
     * @param konto
     *            the konto for which the transaction is performed
     * @param helper
     *            provides the handlers for ui updates, pin and tan input and
     *            the result
     * @param context
     */
    public void executeSingleTransaction(BusinessTransaction transaction,
            Konto konto, HbciTransactionTaskUiHelper helper, Context context) {
        // Invalid input returns without touching the running flag or calling any handler.
        if (konto == null || konto.getBenutzer() == null || transaction == null) {
            return;
        }

        Benutzer benutzer = konto.getBenutzer();
        this.asyncTaskIsRunning = true;
        hbciFehler = null;
        httpErrors = new ArrayList<HttpError>();

        // create the banking object
        if (!createBanking(
                benutzer, helper.getStatusChangedHandler(),
                false)) {
            this.asyncTaskIsRunning = false;
            return;
        }

        // Unlike the multi path, this path neither attaches the adviser-data handler nor inserts a
        // TAN media inventory transaction.
        this.asyncTask = new HbciTransactionTask(this.banking,
                helper.getStatusChangedHandler(), 
                new OnTransactionFinishedHandler(helper.getPostExecuteHandler()),
                helper.getPinInputHandler(),
                context, false);

        // if transaction needs tan, set tan handler
        if (transaction instanceof TanBusinessTransaction) {
            helper.setTanRequired(true);
            this.asyncTask.setTanInputHandler(helper.getTanInputHandler());
        }

        // Medium handling is set up only when the helper has a selection handler; an automatic
        // change also needs a medium id and is announced for one user.
        if (helper.getSecurityMediumSelectionHandler() != null) {
            this.banking.setSecurityMediumChangedHandler(this.asyncTask.new SecurityMediumChangedHandler(
                    konto.getBenutzer().getHbciBenutzer()));
            this.asyncTask.setSecurityMediumSelectorHandler(helper
                    .getSecurityMediumSelectionHandler());

            if (helper.getChangeTanMediumId() != null) {
                this.asyncTask.changeTanMethodAutomatically(1,
                        helper.getChangeTanMediumId());
                this.banking.setChangeTanMethodAutomatically(true);
            }
        }

        BenutzerTransactionWrapper wrapper = new BenutzerTransactionWrapper(
                benutzer, banking);
        wrapper.addTransaction(transaction);

        // The wrapper is built from this.banking, the object created above for this user.
        this.asyncTask.execute(wrapper);
    }

    /**
     * A Vector is used because addTanMedienBestandTxIfNecessary may insert at the front of the
     * list.
     */
    private void executeMultiTransaction(BusinessTransaction transaction,
            Konto konto, HbciTransactionTaskUiHelper helper, Context context) {
        final Vector<BusinessTransaction> trans = new Vector<BusinessTransaction>();
        trans.add(transaction);
        executeMultiTransactions(trans, konto, helper, context);
    }

    /**
     * execute a list of hbci Transactions asynchronously
     * 
     * @param transactions
     *            the transactions to perform
     * @param konto
     *            the konto for which the transactions are performed
     * @param helper
     *            provides the handlers for ui updates, pin and tan input and
     *            the result
     * @param context
     */
    public void executeMultiTransactions(
            List<BusinessTransaction> transactions,
            Konto konto, HbciTransactionTaskUiHelper helper,
            Context context) {
        // if a transaction needs a tan, mark the helper accordingly
        for (BusinessTransaction trans : transactions) {
            // One TAN-requiring transaction is enough to mark the whole helper as needing a TAN.
            if (trans instanceof TanBusinessTransaction) {
                helper.setTanRequired(true);
                break;
            }
        }
        
        // The status handler also serves as the Banking object's handler, and the helper's
        // selection handler and medium id are passed on as given.
        this.executeMultiTransactions(transactions, konto,
                helper.getStatusChangedHandler(),
                helper.getStatusChangedHandler(), helper.getPostExecuteHandler(), helper.getPinInputHandler(),
                helper.getTanInputHandler(),
                helper.getSecurityMediumSelectionHandler(), helper.getChangeTanMediumId(), context);
    }

    /**
     * execute a list of hbci Transactions asynchronously
     * 
     * @param transactions
     *            the transactions to perform
     * @param konto
     *            the konto for which the transactions are performed
     * @param statusChangedHandler
     *            the listener to actualize the ui if neccessary
     * @param bankInstantiatedHandler
     *            the handler passed on when creating the banking object
     * @param postExecuteHandler
     *            the handler which is called after finish (success or error
     *            or ...)
     * @param pinInputHandler
     *            the handler for getting the pin from the user
     * @param tanInputHandler
     *            the handler to handle a tan input for transactions that
     *            require a tan
     * @param securityMediumSelectionHandler
     *            the handler for selecting the security medium, may be null
     * @param changeTanMediumId
     *            the tan medium to change to automatically, may be null
     * @param context
     */
    public void executeMultiTransactions(
            List<BusinessTransaction> transactions,
            Konto konto, Handler statusChangedHandler,
            Handler bankInstantiatedHandler, Handler postExecuteHandler,
            Handler pinInputHandler, Handler tanInputHandler,
            Handler securityMediumSelectionHandler,
            String changeTanMediumId, Context context) {
        // Delegates with isGeneral false, so the protocol records a normal session.
        this.executeMultiTransactions(transactions, konto, statusChangedHandler,
                bankInstantiatedHandler, postExecuteHandler, pinInputHandler, tanInputHandler,
                securityMediumSelectionHandler, changeTanMediumId, context,
                false);
    }

    /**
     * execute a list of hbci Transactions asynchronously
     * 
     * @param transactions
     *            the transactions to perform
     * @param konto
     *            the konto for which the transactions are performed
     * @param statusChangedHandler
     *            the listener to actualize the ui if neccessary
     * @param bankInstantiatedHandler
     *            the handler passed on when creating the banking object
     * @param postExecuteHandler
     *            the handler which is called after finish (success or error
     *            or ...)
     * @param pinInputHandler
     *            the handler for getting the pin from the user
     * @param tanInputHandler
     *            the handler to handle a tan input for transactions that
     *            require a tan
     * @param securityMediumSelectionHandler
     *            the handler for selecting the security medium, may be null
     * @param changeTanMediumId
     *            the tan medium to change to automatically, may be null
     * @param context
     * @param isGeneral
     *            true to protocol the communication as general session
     */
    public void executeMultiTransactions(
            List<BusinessTransaction> transactions,
            Konto konto, Handler statusChangedHandler,
            Handler bankInstantiatedHandler, Handler postExecuteHandler,
            Handler pinInputHandler, Handler tanInputHandler,
            Handler securityMediumSelectionHandler, String changeTanMediumId,
            Context context, boolean isGeneral) {
        // A null account or user, or a null or empty list, makes the call a no-op without touching
        // the running flag.
        if (konto != null && konto.getBenutzer() != null &&
                transactions != null && transactions.size() > 0) {
            Benutzer benutzer = konto.getBenutzer();
            this.asyncTaskIsRunning = true;
            hbciFehler = null;
            httpErrors = new ArrayList<HttpError>();

            // create the banking object
            if (!createBanking(
                    benutzer, bankInstantiatedHandler, isGeneral)) {
                this.asyncTaskIsRunning = false;
                return;
            }

            // The task is built after createBanking has replaced this.banking, so it uses this
            // user's Banking object.
            this.asyncTask = new HbciTransactionTask(this.banking,
                    statusChangedHandler, new OnTransactionFinishedHandler(postExecuteHandler), pinInputHandler,
                    context, false);

            if (BankingApplication.getInstance().hasBeraterDatenListener()) {
                this.asyncTask
                        .setRequestBeraterDataHandler(new BeraterDataRequestHandler());
            }

            // if one of the transactions needs tan, set tan handler
            for (BusinessTransaction trans : transactions) {
                // The TAN handler check runs on the list as given, before any TAN media inventory
                // transaction is inserted below.
                if (trans instanceof TanBusinessTransaction) {
                    this.asyncTask.setTanInputHandler(tanInputHandler);
                    break;
                }
            }

            // Without a selection handler the Banking gets no medium-change handler and no
            // automatic change is set up, even when a medium id is given.
            if (securityMediumSelectionHandler != null) {
                this.banking.setSecurityMediumChangedHandler(this.asyncTask.new SecurityMediumChangedHandler(
                        konto.getBenutzer().getHbciBenutzer()));
                this.asyncTask.setSecurityMediumSelectorHandler(securityMediumSelectionHandler);

                if (changeTanMediumId != null) {
                    this.asyncTask.changeTanMethodAutomatically(1,
                            changeTanMediumId);
                    this.banking.setChangeTanMethodAutomatically(true);
                }
            }

            // Changes the caller's list in place, so the list must support add(0, ...); an
            // unmodifiable list would throw here.
            addTanMedienBestandTxIfNecessary(benutzer, transactions);

            BenutzerTransactionWrapper wrapper = new BenutzerTransactionWrapper(
                    benutzer, this.banking);
            wrapper.addTransactions(transactions);

            // execute transactions
            this.asyncTask.execute(wrapper);
        }
    }

    /**
     * Returns true whenever the user has no TAN media and the list holds no inventory transaction,
     * even when no account qualified for the insertion.
     */
    private boolean addTanMedienBestandTxIfNecessary(Benutzer benutzer,
            List<BusinessTransaction> transactions) {
        if (benutzer == null || transactions == null) {
            return false;
        }

        if (!benutzer.hasTanMedia()
                && !containsTanMedienBestandTransaction(transactions)) {
            // Inserts at index 0 for the first account that belongs directly to the user and
            // allows "TAB"; for example, accounts A (other user) and B (own, TAB allowed) give one
            // inventory transaction for B at the front.
            for (Konto konto : benutzer.getKonten()) {
                if (benutzer.getId() == konto.getBenutzerId()
                        && konto.isGvAllowed("TAB")) {
                    // The PIN is taken from the injected PinProvider for this user id and embedded
                    // in the transaction.
                    transactions.add(0, HbciTransactionFactory
                            .createTanMedienBestandTransaction(konto,
                                    KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue()
                                            .getPin(Long.valueOf(benutzer.getId()))));
                    break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Only type matters: any element that is a TanMedienBestandTransaction counts, and a null list
     * counts as none.
     */
    private boolean containsTanMedienBestandTransaction(
            List<BusinessTransaction> transactions) {
        if (transactions == null) {
            return false;
        }

        for (BusinessTransaction trans : transactions) {
            if (trans instanceof TanMedienBestandTransaction) {
                return true;
            }
        }
        return false;
    }
    
    public void executeGetAccountData(HbciTransactionTaskUiHelper helper, Konto konto,
            Context context, Boolean isSettingsCalled, boolean withAccountData) {
        helper.setIsCancelable(true);
        NoGvTransaction trans = HbciTransactionFactory
                .createKontoparameterAbholenTransaction(konto, withAccountData,
                        "Kontoparameter aktualisieren");
        // isSettingsCalled is a boxed Boolean, so null throws on unboxing; the settings path uses
        // the helper's selection handler, the other path the PIN validation route without medium
        // selection.
        if (isSettingsCalled) {
            executeMultiTransaction(trans, konto, helper, context);
        } else {
            Vector<BusinessTransaction> transactions = new Vector<BusinessTransaction>();
            transactions.add(trans);
            executeNoGvTransactionToValidatePin(transactions, konto,
                    helper.getStatusChangedHandler(),
                    helper.getStatusChangedHandler(),
                    helper.getPostExecuteHandler(), helper.getPinInputHandler(),
                    helper.getTanInputHandler(), context);
        }
    }

    public void executeGetAccountDataAndClick2CreditParameterIfNecessary(HbciTransactionTaskUiHelper helper,
                                                                         Konto konto,
                                                                         Context context) {
        helper.setIsCancelable(true);
        List<BusinessTransaction> trans = new ArrayList<>();
        trans.add(HbciTransactionFactory
                .createKontoparameterAbholenTransaction(konto, false,
                        "Kontoparameter aktualisieren"));
        // The Click2Credit factory may add its own transactions to the list; the result is copied
        // into a Vector so the TAN media insertion can change it.
        Click2CreditTransactionFactory.INSTANCE.addClick2CreditTransaction(konto, trans);
        executeNoGvTransactionToValidatePin(new Vector<>(trans), konto,
                        helper.getStatusChangedHandler(),
                        helper.getStatusChangedHandler(),
                        helper.getPostExecuteHandler(), helper.getPinInputHandler(),
                        helper.getTanInputHandler(), context);
    }

    public void executeChangeLoginName(HbciTransactionTaskUiHelper helper,
            Context context) {
        Konto konto = helper.getKonto();
        // Fetches account parameters with account data, labelled "Benutzerkennung ändern", through
        // the helper-based single-transaction path.
        executeMultiTransaction(HbciTransactionFactory
                .createKontoparameterAbholenTransaction(konto, true,
                        "Benutzerkennung ändern"), konto, helper, context);
    }

    public void executeChangeTanMethod(HbciTransactionTaskUiHelper helper,
            Konto konto, Context context, boolean withAccountData) {
        // Same parameter fetch as the settings route, labelled "TAN-Verfahren ändern", with
        // withAccountData chosen by the caller.
        executeMultiTransaction(HbciTransactionFactory
                .createKontoparameterAbholenTransaction(konto, withAccountData,
                        "TAN-Verfahren ändern"), konto, helper, context);
    }

    public void executeGetAccountDataWithHkspa(HbciTransactionTaskUiHelper helper,
            Konto konto, Context context) {
        helper.setProgressDialogTitle(context
                .getString(R.string.kontodaten_aktualisieren));
        helper.setIsCancelable(true);
        // Account parameters are fetched first, then the SEPA data for the same account in the
        // same run; the SEPA fetch passes false.
        NoGvTransaction transRollout = HbciTransactionFactory
                .createKontoparameterAbholenTransaction(konto, true,
                        "Kontoparameter aktualisieren");
        Vector<BusinessTransaction> transactions = new Vector<BusinessTransaction>();
        transactions.add(transRollout);
        transactions.add(HbciTransactionFactory
                .createSepaDatenAbholenTransaction(konto, false));
        executeMultiTransactions(transactions, konto, helper, context);
    }

    public void executeGetPrepaidkarteAufladenData(HbciTransactionTaskUiHelper helper,
                                                   RechargePrePaidCarrierInfo carrierInfo,
            TanDialogFields tanDialogFields, Context context) {
        helper.setProgressDialogTitle(context.getString(R.string.prepaid_card_menu_info));
        helper.setIsCancelable(true);
        // The TAN dialog fields are stored on the helper before the run, so a later TAN prompt can
        // use them.
        helper.setTanDialogFields(tanDialogFields);

        PrepaidkarteAufladenTransaction trans = HbciTransactionFactory
                .createPrepaidkarteAufladenTransaction(helper.getKonto(), carrierInfo);
        Vector<BusinessTransaction> transactions = new Vector<BusinessTransaction>();
        transactions.add(trans);
        executeMultiTransactions(transactions, helper.getKonto(), helper,
                context);
    }

    public void executeGetFreistellungsDaten(HbciTransactionTaskUiHelper helper,
            Context context) {
        helper.setIsCancelable(true);
        // Runs the exemption-data query for the helper's account as a cancelable single
        // transaction.
        executeMultiTransaction(HbciTransactionFactory
                .createFreistellungsdatenAbfragenTransaction(helper.getKonto()),
                helper.getKonto(), helper, context);
    }

    public void executeGetSepaData(Konto konto,
            Handler statusChangedHandler, Handler postExecuteHandler,
            Handler bankInitHandler, Handler pinInputHandler,
            Handler tanInputHandler, Context context, boolean isGeneral) {
        // A null account ends the call before the factory is asked for a transaction.
        if (konto == null) {
            return;
        }

        this.executeSingleTransaction(HbciTransactionFactory
                .createSepaDatenAbholenTransaction(konto, true), konto, statusChangedHandler,
                bankInitHandler, postExecuteHandler, pinInputHandler,
                tanInputHandler, context, isGeneral);
    }

    /**
     * The caller supplies the PIN and the withTanLiteral flag; this uses the deprecated overload
     * without a TAN handler.
     */
    public void executeGetTanMedienBestand(Konto konto, char[] pin,
            Handler statusChangedHandler, Handler postExecuteHandler,
            Handler bankInitHandler, Handler pinInputHandler,
            Context context, boolean isGeneral, boolean withTanLiteral) {
        this.executeSingleTransaction(HbciTransactionFactory
                .createTanMedienBestandTransaction(konto, pin, withTanLiteral), konto, statusChangedHandler,
                bankInitHandler, postExecuteHandler, pinInputHandler, context, isGeneral);
    }

    public void executeGetTanMedienBestand(Konto konto, Fragment fragment,
            Context context, HbciCallback callback, int fragmentId) {
        // Builds its own cancelable helper for the caller's callback and takes the PIN from the
        // injected PinProvider for the account's user.
        HbciTransactionTaskUiHelper helper = HbciTransactionTaskUiHelperImpl.create(callback,
                fragmentId,
                konto,
                context.getString(R.string.pin_eingabe_konten_abholen));
        helper.setIsCancelable(true);
        executeMultiTransaction(HbciTransactionFactory
                .createTanMedienBestandTransaction(
                konto,
                KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue().getPin(Long.valueOf(konto.getBenutzer().getId()))),
                konto, helper, context);
    }

    public void executeGetTanMedienBestand(HbciTransactionTaskUiHelper helper,
            Context context) {
        // Runs through executeSingleTransaction, so no further inventory transaction is added and
        // no adviser-data handler is attached.
        helper.setIsCancelable(true);
        helper.setProgressDialogTitle(context
                .getString(R.string.kontodetails_btn_hktab));
        Konto konto = helper.getKonto();
        executeSingleTransaction(HbciTransactionFactory
                .createTanMedienBestandTransaction(
                        konto,
                        KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue().getPin(Long.valueOf(konto.getBenutzer().getId()))),
                konto, helper, context);
    }

    public void executeGetKontoinformationen(HbciTransactionTaskUiHelper helper,
            Context context) {
        helper.setIsCancelable(true);
        // The account-information transaction is created with true as its flag and run as a
        // one-item list through the helper path.
        KontoinformationenTransaction trans = HbciTransactionFactory
                .createKontoinformationTransaction(helper.getKonto(), true);
        Vector<BusinessTransaction> transactions = new Vector<BusinessTransaction>();
        transactions.add(trans);
        this.executeMultiTransactions(transactions, helper.getKonto(), helper,
                context);
    }

    public void executeRefreshSaldo(HbciTransactionTaskUiHelper helper,
            Context context) {
        helper.setIsCancelable(true);
        // Balance refresh for the helper's account, created with the flag set to true.
        executeMultiTransaction(HbciTransactionFactory.createSaldoTransaction(helper.getKonto(), true),
                helper.getKonto(), helper, context);
    }

    public void executeRefreshKKSaldo(HbciTransactionTaskUiHelper helper,
            Context context) {
        helper.setIsCancelable(true);
        // Credit card balance refresh for the helper's account through the same helper path.
        executeMultiTransaction(HbciTransactionFactory.createKreditkartenSaldoTransaction(helper
                .getKonto()), helper.getKonto(), helper, context);
    }

    /**
     * Executes the fetching of all cards for this account.
     * 
     * @return the helper used for the transaction
     */
    public HbciTransactionTaskUiHelper executeGetkartenBestand(Konto konto,
            HbciCallback callback, int fragmentId, Context context) {
        // Builds the card inventory transaction for the account, without a specific card, and a
        // cancelable helper with geoblocking texts.
        BestandVorhandenerKartenTransaction trans = HbciTransactionFactory.createBestandVorhandenerKartenTransaction(konto);
        HbciTransactionTaskUiHelper helper = HbciTransactionTaskUiHelperImpl
                .create(callback, fragmentId, konto,
                        context.getString(R.string.geoblocking_pin_eingabe_kartenbestand));
        helper.setIsCancelable(true);
        helper.setProgressDialogTitle(context
                .getString(R.string.geoblocking_karten_abholen));
        executeMultiTransaction(trans, konto, helper, context);
        return helper;
    }

    public HbciTransactionTaskUiHelper executeGeoblockingSperre(Konto konto,
            Kontokarte kontokarte, String gesperrteKarten,
            TanDialogFields tanDialogFields, HbciCallback callback,
            int fragmentId, Context context) {
        HbciTransactionTaskUiHelper helper = HbciTransactionTaskUiHelperImpl
                .create(callback, fragmentId, konto,
                        context.getString(R.string.geoblocking_pin_eingabe_sperre));
        helper.setIsCancelable(true);
        helper.setTanDialogFields(tanDialogFields);
        helper.setProgressDialogTitle(context
                .getString(R.string.geoblocking_title));

        // The unlock transaction comes first and the inventory fetch for the same card second, so
        // the run rereads that card's state after the change.
        FreischaltungGeoblockingTransaction tranGeoBlock = HbciTransactionFactory
                .createFreischaltungGeoblockingTransaction(konto, kontokarte,
                        gesperrteKarten);
        BestandVorhandenerKartenTransaction transBestandVorhandenerKarten = HbciTransactionFactory
                .createBestandVorhandenerKartenTransaction(konto, kontokarte);
        Vector<BusinessTransaction> transactions = new Vector<BusinessTransaction>();
        transactions.add(tranGeoBlock);
        transactions.add(transBestandVorhandenerKarten);

        executeMultiTransactions(transactions, konto, helper, context);

        return helper;
    }

    public HbciTransactionTaskUiHelper executeGeoblockingEinzellaender(Kontokarte kontokarte,
            GeoBlockingInformation gViewInfo,
            Konto konto,
            HbciCallback callback,
            TanDialogFields tanDialogFields,
            int fragmentId, Context context) {
        HbciTransactionTaskUiHelper helper = HbciTransactionTaskUiHelperImpl
                .create(callback, fragmentId, konto,
                        context.getString(R.string.geoblocking_pin_eingabe_sperre));
        helper.setIsCancelable(true);
        helper.setTanDialogFields(tanDialogFields);
        helper.setProgressDialogTitle(context
                .getString(R.string.geoblocking_title));

        // Same order as the blocking call: first the country list change for the card, then the
        // inventory fetch for that card.
        VerwaltungFreilaenderGeoblockingTransaction tranVerwaltungEinzellaender = HbciTransactionFactory
                .createVerwaltungFreilaenderGeoblockingTransaction(
                        konto, kontokarte, gViewInfo);
        BestandVorhandenerKartenTransaction transBestandVorhandenerKarten = HbciTransactionFactory
                .createBestandVorhandenerKartenTransaction(konto, kontokarte);
        Vector<BusinessTransaction> transactions = new Vector<BusinessTransaction>();
        transactions.add(tranVerwaltungEinzellaender);
        transactions.add(transBestandVorhandenerKarten);

        executeMultiTransactions(transactions, konto, helper, context);

        return helper;
    }

    public void executePINChangeTransaction(
            HbciTransactionTaskUiHelper helper,
            Context context, String pin) {
        // The new PIN string goes into the transaction; the helper path adds the TAN handler only
        // if the transaction type needs one.
        executeSingleTransaction(HbciTransactionFactory
                .createPINAendernTransaction(helper.getKonto(), pin),
                helper.getKonto(), helper, context);
    }

    public void executePINEntsperrenTransaction(
            HbciTransactionTaskUiHelper helper,
            Context context, String pin) {
        // Unblocking uses the same single-transaction path as the PIN change, with the given PIN.
        executeSingleTransaction(HbciTransactionFactory
                .createPINEntsperrenTransaction(helper.getKonto(), pin),
                helper.getKonto(), helper, context);
    }

    /**
     * Handler of postExecution. Calls the handler registered in the specific
     * ui.
     *
     */
    class OnTransactionFinishedHandler extends Handler {
        /** the handler registered in ui */
        private final Handler onFinishedHandler;

        /**
         * Runs on the looper of the UI handler, so the handler passed in must not be null.
         */
        public OnTransactionFinishedHandler(Handler onFinishedHandler) {
            super(onFinishedHandler.getLooper());
            this.onFinishedHandler = onFinishedHandler;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The running flag is cleared before anything else, so isTaskRunning is already false
            // when the UI handler gets the result.
            asyncTaskIsRunning = false;

            // Results are copied only while the task reference is still held; after
            // cancelTransaction has cleared it, the static fields keep their reset values.
            if (HbciTransactionTaskManager.this.asyncTask != null) {
                HbciTransactionTaskManager.hbciFehler = HbciTransactionTask.rueckmeldungen;
                HbciTransactionTaskManager.httpErrors = HbciTransactionTask.httpErrors;
            }

            // The key for the HTTP failure flag is read from StringTable; the first branch below
            // checks the same key.
            String errorKey = StringTable.get(611);

            // indicator for the error flag stored under errorKey
            boolean keinErrorKeyFehler = !msg.getData().getBoolean(
                    errorKey, false);

            // indicator for parsing error because of changes of CAMT052
            boolean keinParserFehler = !msg.getData().getBoolean(
                    "camt052ParserFehler", false);

            // indicator for hbci error
            boolean keinHbciFehler = !msg.getData().getBoolean(
                    "hbciFehler", false);

            // indicator for general error
            boolean keinIllegalArg = !msg.getData().getBoolean(
                    "illegalArg", false);

            // indicator for cancellation
            boolean keinAbbruch = !msg.getData().getBoolean(
                    "cancelled", false);

            // indicator for success of the operation
            boolean keinStuetzMeldungen = keinErrorKeyFehler
                    && keinParserFehler
                    && keinHbciFehler
                    && keinIllegalArg
                    && keinAbbruch;

            // number of hbci errors, warnings, ...
            int cntHbciFehler = MessageUtils
                    .filterHbciRueckmeldungen(hbciFehler);

            // Fixed priority: HTTP flag, illegal argument, mobile TAN, CAMT052 parser, bank
            // responses, cancel, then OK; a run with both cancelled set and two real HBCI errors
            // reports HBCI_ERROR, because the bank responses are checked first.
            int id = 0;
            // Set error_id corresponding to the error type
            HbciStatus hbciStatus = HbciStatus.OK;
            // Can become true only in the final OK branch.
            boolean ucaSuccess = false;

            if (msg.getData().getBoolean(errorKey, false)) {
                id = MSG_HTTP_ERROR;
                hbciStatus = HbciStatus.HTTP_ERROR;
            } else if (msg.getData().getBoolean(
                    "illegalArg", false)) { // illegal argument exception exists
                id = MSG_ILLEGAL_ARGUMENT_EX;
                hbciStatus = HbciStatus.ILLEGAL_ARGUMENT_ERROR;
            } else if (msg.getData().getBoolean(
                    "mobileTANError", false)) {
                id = R.string.mobile_tan_popup;
                hbciStatus = HbciStatus.MOBILE_TAN_ERROR;
            } else if (msg.getData().getBoolean(
                    "camt052ParserFehler", false)) { // parsing problem according to CAMT052 document
                id = MSG_CAMT052PARSER_ERROR;
                hbciStatus = HbciStatus.PARSER_ERROR;
            } else if (cntHbciFehler > 0) { // exists hbci errors
                // Among bank responses, a limit warning wins over the terms notice, which wins
                // over real errors; only warnings left give HBCI_WARNING with the OK text.
                if (MessageUtils
                        .containsH2hLimitWarning(hbciFehler)) {
                    id = MSG_HBCI_LIMIT_ERROR; // successfully performed but
                                               // limits exceeded

                    hbciStatus = MessageUtils
                            .determineLimitError(hbciFehler);
                } else if (MessageUtils
                        .agbDisruptorWarningNeeded(hbciFehler)) {
                    id = MSG_HBCI_OK; // show OK
                    hbciStatus = HbciStatus.AGB_DISRUPTOR;
                } else if (MessageUtils
                        .containsHbciErrors(hbciFehler)) {
                    id = MSG_HBCI_ERROR;
                    hbciStatus = HbciStatus.HBCI_ERROR;
                } else {
                    id = MSG_HBCI_OK; // show successfull hbci way but show
                                      // warnings
                    hbciStatus = HbciStatus.HBCI_WARNING;
                }
            } else if (msg.getData().getBoolean(
                    "cancelled")) { // no error but cancelled by user
                id = MSG_HBCI_CANCEL;
                hbciStatus = HbciStatus.CANCELED;
            } else {
                id = MSG_HBCI_OK; // show successfull hbci way
                hbciStatus = HbciStatus.OK;
                // Reading without a default gives false when the key is missing, so a missing
                // "UCA_RESPONSE_ERROR" counts as success.
                ucaSuccess = !msg.getData().getBoolean(
                        "UCA_RESPONSE_ERROR");
            }

            // clean up asyncTask
            HbciTransactionTaskManager.this.asyncTask = null;

            // create message to call corresponding result ui
            Message m = Message.obtain();
            // A new Bundle is built, so only the keys set below reach the UI, not the task's whole
            // message.
            Bundle data = new Bundle();
            data.putString(MSG_HBCI_STATUS, hbciStatus.name());
            // The new-TAN-media and PIN-failure flags are passed through unchanged, with false
            // when missing.
            data.putBoolean("newtanmedia", msg.getData()
                    .getBoolean("newtanmedia"));
            // pin failure handling
            data.putBoolean(
                    "pinfailure",
                    msg.getData().getBoolean("pinfailure",
                            false));
            data.putInt(MSG_ERROR_ID, id);
            data.putInt(MSG_CNT_HBCI_ERRORS, cntHbciFehler);
            data.putBoolean(MSG_SUCCESS, keinStuetzMeldungen);
            data.putBoolean("UCA_SUCCESS", ucaSuccess);
            
            // Error codes are taken from the responses copied above, so after a cancel they come
            // from the reset value.
            final int[] errorCodes = HBCIUtilsKt.extractErrorCodes(hbciFehler);
            data.putIntArray(MSG_HBCI_ERROR_CODES, errorCodes);

            // pass on a database exception from asyncTask
            SFSQLiteException dbE = (SFSQLiteException) msg.getData()
                    .getSerializable("dbError");
            // The database exception is added only when the task put one under "dbError".
            if (dbE != null) {
                data.putSerializable(KEY_DATABASE_ERROR, dbE);
            }

            m.setData(data);
            if (onFinishedHandler != null) {
                onFinishedHandler.sendMessage(m);
            }
        }
    }
    
    /**
     * Forwards the task's request for adviser data to the application's listener, with a protocol
     * entry of type BERATER in a general session; a database failure is shown as a toast with its
     * hint code.
     */
    private class BeraterDataRequestHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            try {
                BankingApplication.getInstance().getBeraterDatenListener().sendBeraterDataRequest(message,
                        BankingApplication.getInstance().getProtocolBuilder()
                                .setType(Protocol.Model.TYPE.BERATER)
                                .setSessionType(Protocol.Model.SessionType.GENERAL)
                                .setName(BankingApplication.getContext().getString(R.string.protocol_name_berater)));
            } catch (SFSQLiteException e) {
                StarMoneyToast.showToast(SFApplication.getContext(), e.getHinweisCode());
            }
        }
    }

    /**
     * Reads a user id from the message under a StringTable key, collects every account of that
     * user with either type field at 0, and asks ChannelManager for their account types.
     */
    private class MigrateAccountTypeHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            DataManager dm = DataManager.getInstance();

            Benutzer benutzer = dm.getBenutzer(message.getData().getLong(StringTable.get(5674)));
            // An unknown user, or one without an account list, ends the handler without a request.
            if (benutzer == null || benutzer.getKonten() == null) {
                return;
            }
            
            List<HbciAccount> accounts = new ArrayList<>();
            boolean updateRequired = false;
            for (Konto konto : benutzer.getKonten()) {
                if (konto.getKontoart() == 0 || konto.getAccountKontoart() == 0) {
                    accounts.add(konto.getAccount());
                    updateRequired = true;
                }
            }
            
            // Both conditions become true together in the loop above, so the request is sent only
            // when at least one account needs an update.
            if (updateRequired && !accounts.isEmpty()) {
                ChannelManager.requestAccountType(accounts, BankingApplication.getContext(),
                        new OnKahRequestFinischedHandler(), false);
            }

        }
        
        /**
         * Receives the account-type response and hands it to KontoUtils only when it contains at
         * least one data entry.
         */
        private class OnKahRequestFinischedHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg != null && msg.getData() != null) {
                    final Bundle data = msg.getData();
                    String responseKey = StringTable.get(3153);
                    // The key is checked before the cast, so a message without a response is
                    // ignored; a value of another type would raise a ClassCastException.
                    if (data.containsKey(responseKey)) {
                        final KahResponse kahResponse = (KahResponse) msg.getData().getSerializable(
                                responseKey);

                        if (kahResponse != null && kahResponse.getDaten() != null
                                && kahResponse.getDaten().length > 0) {
                            KontoUtils.setKontoArtFromKAHServer(kahResponse);
                        }
                    }
                }
            }
        }
    }
}
