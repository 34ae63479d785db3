/*
 * Drives HBCI runs from a worker thread that talks to the UI only by Handler messages. Every user
 * input it needs, a PIN, a TAN or a medium choice, is requested by a message and then awaited by
 * polling a volatile field every WAIT_MS until another thread fills it in or the task is
 * cancelled; for the PIN and the TAN a missing handler counts as a cancel. Outcomes gather as
 * flags in one Bundle that doInBackground fills per user and onPostExecute passes to the finished
 * handler, while onCancelled also cancels the task's own Banking.
 */
package com.jaldavik.smob.android.communication;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.jaldavik.hbci.Banking;
import com.jaldavik.hbci.CancelTransferException;
import com.jaldavik.hbci.SecurityMediumSelectionHandler;
import com.jaldavik.hbci.TanInputHandler;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.Challenge;
import com.jaldavik.hbci.model.CompoundTransaction;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.HttpError;
import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.hbci.model.Transaction;
import com.jaldavik.hbci.transaction.TanBusinessTransaction;
import com.jaldavik.hbci.transaction.UcaClientAutorisierungTransaction;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.SecurityMediumSelectionDialogFragment;
import com.jaldavik.smob.android.TanInputDialogActivity;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.ChallengeWrapper;
import com.jaldavik.smob.android.model.InputRules;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.connector.SCSException;
import com.jaldavik.smob.hbci.exception.Camt052ParserException;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.MobileTanNotAllowedException;
import com.jaldavik.smob.hbci.exception.UserAbortException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.strings.StringTable;

/**
 * Runs the HBCI transactions of one or more users in the background: one dialog per user (its
 * transactions joined in one compound transaction when the first of them takes a TAN), asks for a
 * missing PIN, a TAN and a security medium through the UI handlers and waits for the answer the
 * {@link HbciTransactionTaskManager} hands in, stores the refreshed accounts and users, and sends
 * the outcome flags to the finished handler. The feedback of the last run stays in the static
 * {@link #rueckmeldungen} and {@link #httpErrors}.
 */
public class HbciTransactionTask extends
        MultithreadedAsyncTask<BenutzerTransactionWrapper, Integer, Bundle> implements TanInputHandler {

    private static final String TAG = LogUtils.getLogTag(HbciTransactionTask.class);

    /** pause between two looks at an awaited user input */
    private static final long WAIT_MS = 100;

    /** the feedback of the latest run, per user */
    static Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen = new HashMap<>();

    /** the HTTP errors of the latest run */
    static List<HttpError> httpErrors = new ArrayList<>();

    /** set by the manager from the PIN dialog's answer */
    boolean savePin;
    /**
     * Written from another thread and polled by providePin, hence volatile; null means no answer
     * yet. providePin clears it before asking and again after taking the PIN.
     */
    volatile char[] pinFromExtern;
    int pinInputType = -1;

    /**
     * The task's own Banking: onCancelled cancels it and getLatestMessage reads its status
     * listener. The transactions themselves run on each wrapper's Banking.
     */
    private final Banking banking;
    private final Handler statusChangedHandler;
    private final Handler onFinishedHandler;
    /**
     * Without it, a user whose transactions lack a PIN ends the whole run as cancelled.
     */
    private final Handler pinInputHandler;
    private final Context context;
    /**
     * When true, doInBackground sets newtanmedia if any given user reports TAN media.
     */
    private final boolean needTanMedienBestandTx;

    /**
     * These handlers are optional plain fields read on the worker thread; set them before the task
     * starts.
     */
    private Handler tanInputHandler;
    private Handler securityMediumSelectorHandler;
    private Handler requestBeraterDataHandler;
    private Handler migrateAccountTypeHandler;
    private boolean rundruf;

    /**
     * Answers handed in from other threads and polled by the worker, hence volatile. Each wait
     * clears its field before sending the request, so an answer to an earlier question is not
     * taken for the new one.
     */
    private volatile String tan;
    private volatile String selectedModeId;
    private volatile String selectedMediumName;
    private volatile boolean mediumSelectionCancelled;
    /**
     * Remaining medium questions to answer automatically: with count 2 the next two questions are
     * answered with automaticTanMethodId and the third goes to the dialog.
     */
    private int automaticTanMethodChanges;
    private String automaticTanMethodId;

    public HbciTransactionTask(Banking banking, Handler statusChangedHandler,
            Handler onFinishedHandler, Handler pinInputHandler, Context context,
            boolean needTanMedienBestandTx) {
        this.banking = banking;
        this.statusChangedHandler = statusChangedHandler;
        this.onFinishedHandler = onFinishedHandler;
        this.pinInputHandler = pinInputHandler;
        this.context = context;
        this.needTanMedienBestandTx = needTanMedienBestandTx;
    }

    public void setTanInputHandler(Handler tanInputHandler) {
        this.tanInputHandler = tanInputHandler;
    }

    public void setSecurityMediumSelectorHandler(Handler handler) {
        this.securityMediumSelectorHandler = handler;
    }

    public void setRequestBeraterDataHandler(Handler handler) {
        this.requestBeraterDataHandler = handler;
    }

    public void setMigrateAccountTypeHandler(Handler handler) {
        this.migrateAccountTypeHandler = handler;
    }

    /** true for the collective refresh of all accounts */
    public void setRundruf(boolean rundruf) {
        this.rundruf = rundruf;
    }

    /**
     * The next count security medium questions are answered with the TAN method tanMethodId
     * (when the bank offers it) without asking the user.
     */
    public void changeTanMethodAutomatically(int count, String tanMethodId) {
        this.automaticTanMethodChanges = count;
        this.automaticTanMethodId = tanMethodId;
    }

    /** The TAN the user entered for the awaited challenge. */
    public void tanEntered(String tan) {
        this.tan = tan;
    }

    /** The TAN method and medium the user chose in the security medium selection. */
    public void setSelectedTanMode(String modeId, String mediumName) {
        // The medium name is written before the mode id because the worker stops waiting as soon
        // as selectedModeId is non-null; the other order could let it read the previous medium
        // name.
        this.selectedMediumName = mediumName;
        this.selectedModeId = modeId;
    }

    public void cancelTanMediumSelection() {
        // Ends the wait in selectNewSecurityMedium without a mode, which then throws
        // CancelTransferException.
        this.mediumSelectionCancelled = true;
    }

    /** The latest progress text of the running communication. */
    public String getLatestMessage() {
        if (banking != null && banking.getCommStatusListener() != null) {
            return banking.getCommStatusListener().getLatestMessage();
        }
        return "";
    }

    @Override
    protected void onPreExecute() {
        // Runs before doInBackground, so the static feedback of an earlier task is dropped before
        // this run adds to it.
        rueckmeldungen = new HashMap<>();
        httpErrors = new ArrayList<>();
        // shows the progress dialog before the first status of the bank arrives
        if (statusChangedHandler != null) {
            // An empty message: the receiver gets no status text yet.
            statusChangedHandler.sendMessage(Message.obtain());
        }
    }

    @Override
    protected Bundle doInBackground(BenutzerTransactionWrapper... wrappers)
            throws FingerprintSSLHandshakeException {
        // Collects every outcome flag of all users; flags are only ever set to true, so one
        // failing user marks the whole run.
        final Bundle result = new Bundle();
        // The first user whose execute returned true; its credentials go into the advisor data
        // request.
        Benutzer beraterBenutzer = null;
        for (BenutzerTransactionWrapper wrapper : wrappers) {
            // Cancellation is checked before each user, so users after it are neither run nor
            // stored.
            if (isCancelled()) {
                break;
            }
            // Wrappers without banking or transactions are skipped here but still count for
            // newtanmedia and the account type request below.
            if (wrapper == null || wrapper.getBanking() == null || !wrapper.hasTransactions()) {
                continue;
            }
            final Benutzer benutzer = wrapper.getBenutzer();
            final List<BusinessTransaction> transactions = wrapper.getTransactions();
            // A PIN prompt that is cancelled or cannot be shown stops the loop for all remaining
            // users, not just this one.
            if (!providePin(benutzer, transactions)) {
                result.putBoolean("cancelled", true);
                break;
            }
            // Makes this task the TAN source of every TAN transaction, so the library's challenges
            // reach getTanForChallenge.
            for (BusinessTransaction transaction : transactions) {
                if (transaction instanceof TanBusinessTransaction) {
                    ((TanBusinessTransaction) transaction).setTanInputHandler(this);
                }
            }
            final boolean ok = execute(wrapper.getBanking(), benutzer, transactions, result);
            // Collected also after a failed run, so its error feedback reaches the hbciFehler and
            // PIN checks below.
            collectRueckmeldungen(benutzer, transactions);
            if (ok && beraterBenutzer == null) {
                beraterBenutzer = benutzer;
            }
            // Stored whatever execute returned; store itself decides per account whether to mark
            // it refreshed.
            store(benutzer, transactions, result);
        }

        for (Map.Entry<Benutzer, Set<Rueckmeldung>> entry : rueckmeldungen.entrySet()) {
            for (Rueckmeldung rueckmeldung : entry.getValue()) {
                if (rueckmeldung.isError()) {
                    result.putBoolean("hbciFehler", true);
                }
            }
            // Two checks, one with the Rz that getRzForUser gives for the user and one on the
            // feedback list alone; a hit in either sets pinfailure.
            if (MsgAnalyzer.hasPinWrongMsg(entry.getValue(), MsgAnalyzer.getRzForUser(entry.getKey()))
                    || MsgAnalyzer.hasPinWrongMsg(new ArrayList<>(entry.getValue()))) {
                result.putBoolean("pinfailure", true);
            }
        }
        // A cancel is reported even when no exception carried it, for example one noticed between
        // runs in execute.
        if (isCancelled()) {
            result.putBoolean("cancelled", true);
        }
        if (needTanMedienBestandTx) {
            for (BenutzerTransactionWrapper wrapper : wrappers) {
                if (wrapper != null && wrapper.getBenutzer() != null && wrapper.getBenutzer().hasTanMedia()) {
                    result.putBoolean("newtanmedia", true);
                }
            }
        }
        if (!isCancelled()) {
            requestFollowUps(wrappers, beraterBenutzer);
        }
        return result;
    }

    /**
     * Gives every transaction without a PIN the one the user enters in the PIN dialog. Returns
     * false when the dialog was cancelled or no PIN dialog can be shown.
     */
    private boolean providePin(Benutzer benutzer, List<BusinessTransaction> transactions) {
        // Becomes true as soon as any transaction lacks a PIN; the first transaction referencing a
        // Konto names the account in the dialog.
        boolean pinMissing = false;
        Konto konto = null;
        for (BusinessTransaction transaction : transactions) {
            pinMissing |= transaction.getPin() == null;
            if (konto == null && transaction.getApplicationReference() instanceof Konto) {
                konto = (Konto) transaction.getApplicationReference();
            }
        }
        if (!pinMissing) {
            return true;
        }
        // No dialog can be shown; the caller treats false like a cancelled prompt.
        if (pinInputHandler == null) {
            return false;
        }
        // Cleared before the request so a PIN left from an earlier prompt is not used.
        pinFromExtern = null;
        final Bundle data = new Bundle();
        if (konto != null) {
            data.putString(StringTable.getString(1803), konto.getAccountName());
        }
        // The dialog shows the login together with the bank's own label for it.
        data.putString("INTENT_EXTRA_BENUTZERKENNUNG", benutzer.getLoginName());
        data.putString("INTENT_EXTRA_BENUTZERKENNUNG_LABEL",
                benutzer.getHbciBenutzer().bank.hbciPtParameters.bezBenutzerKennung);
        InputRules.toBundle(data, benutzer.getPinInputRules());
        final Message msg = Message.obtain();
        msg.setData(data);
        pinInputHandler.sendMessage(msg);

        // Blocks the worker until the PIN arrives or the task is cancelled, checking every WAIT_MS
        // (100 ms).
        while (pinFromExtern == null && !isCancelled()) {
            sleep();
        }
        // Taken once into a local and cleared, so the same array can't answer a later prompt.
        final char[] pin = pinFromExtern;
        pinFromExtern = null;
        if (pin == null) {
            return false;
        }
        final String pinText = new String(pin);
        // Only transactions still without a PIN get the entered one; those already holding a PIN
        // keep it.
        for (BusinessTransaction transaction : transactions) {
            if (transaction.getPin() == null) {
                transaction.setPin(pinText);
            }
        }
        return true;
    }

    /**
     * Runs the transactions of one user, in one dialog when the first of them takes a TAN (as a
     * compound transaction requires), else one after the other. Returns true when no exception
     * ended the run.
     */
    private boolean execute(Banking userBanking, Benutzer benutzer,
            List<BusinessTransaction> transactions, Bundle result)
            throws FingerprintSSLHandshakeException {
        final List<Transaction> runs = new ArrayList<>();
        // Example: [TAN transaction, other] becomes one compound run; [other, TAN transaction] or
        // a single transaction run one by one.
        if (transactions.size() > 1 && transactions.get(0) instanceof TanBusinessTransaction) {
            final CompoundTransaction compound = new CompoundTransaction();
            for (BusinessTransaction transaction : transactions) {
                compound.addTransaction(transaction);
            }
            runs.add(compound);
        } else {
            runs.addAll(transactions);
        }
        try {
            for (Transaction run : runs) {
                // Checked between runs; a cancel here returns false without a flag, which
                // doInBackground then sets from isCancelled.
                if (isCancelled()) {
                    return false;
                }
                userBanking.executeTransaction(run);
            }
            return true;
        } catch (UserAbortException e) {
            // Each caught exception maps to one result flag and makes the method return false; no
            // later run of this user is started.
            result.putBoolean("cancelled", true);
        } catch (MobileTanNotAllowedException e) {
            result.putBoolean("mobileTANError", true);
        } catch (Camt052ParserException e) {
            result.putBoolean("camt052ParserFehler", true);
        } catch (HbciException | SCSException e) {
            LogUtils.LOGE(TAG, "HBCI run failed: " + e);
            result.putBoolean("hbciFehler", true);
        } catch (HTTPError e) {
            if (e.getHttpReturnCode() == HTTPError.ZERTIFIKATSFEHLER) {
                // A certificate error is not turned into a flag: it leaves doInBackground,
                // skipping this user's feedback and storage, all remaining users and the
                // follow-ups.
                throw new FingerprintSSLHandshakeException(e.getUrl(), e.getMessage());
            }
            // Other HTTP errors are kept in the static list with the login and the bank's label
            // for it.
            httpErrors.add(new HttpError(benutzer.getLoginName(), e.getMessage(),
                    benutzer.getHbciBenutzer().bank.hbciPtParameters.bezBenutzerKennung));
            result.putBoolean(StringTable.get(611), true);
        } catch (IllegalArgumentException e) {
            LogUtils.LOGE(TAG, "HBCI request rejected: " + e);
            result.putBoolean("illegalArg", true);
        }
        return false;
    }

    private void collectRueckmeldungen(Benutzer benutzer, List<BusinessTransaction> transactions) {
        // Keeps the feedback in the order of the transactions and drops repeats, as decided by
        // Rueckmeldung's equals and hashCode.
        final Set<Rueckmeldung> set = new LinkedHashSet<>();
        for (BusinessTransaction transaction : transactions) {
            if (transaction.getRueckmeldungen() != null) {
                for (Rueckmeldung rueckmeldung : transaction.getRueckmeldungen()) {
                    if (rueckmeldung != null) {
                        set.add(rueckmeldung);
                    }
                }
            }
        }
        // Users without any feedback get no entry, so the map holds only users with at least one.
        if (!set.isEmpty()) {
            final Set<Rueckmeldung> known = rueckmeldungen.get(benutzer);
            if (known != null) {
                // The same user in two wrappers merges into one set.
                known.addAll(set);
            } else {
                rueckmeldungen.put(benutzer, set);
            }
        }
    }

    /**
     * Stores the accounts the transactions worked on (a run without errors marks them refreshed
     * now) and the user with its BPD, UPD and TAN media.
     */
    private void store(Benutzer benutzer, List<BusinessTransaction> transactions, Bundle result) {
        // LinkedHashSet, so an account touched by several transactions is stored once.
        final Set<Konto> konten = new LinkedHashSet<>();
        for (BusinessTransaction transaction : transactions) {
            if (transaction instanceof UcaClientAutorisierungTransaction
                    && (transaction.hasFehlerRueckmeldungen() || transaction.isExecutionFailed())) {
                result.putBoolean("UCA_RESPONSE_ERROR", true);
            }
            if (transaction.getApplicationReference() instanceof Konto) {
                final Konto konto = (Konto) transaction.getApplicationReference();
                // konten.add is true only for an account's first transaction, so only that one
                // decides the timestamp: if it has status 2 and no error feedback the account is
                // marked, and a later transaction on the same account changes nothing either way.
                if (konten.add(konto) && transaction.getTxStatus() == 2
                        && !transaction.hasFehlerRueckmeldungen()) {
                    konto.setRefreshTimestamp(Calendar.getInstance());
                }
            }
        }
        final DataManager dataManager = DataManager.getInstance();
        // Without a DataManager nothing is written; the timestamps set above stay only in memory.
        if (dataManager == null) {
            return;
        }
        try {
            for (Konto konto : konten) {
                // Accounts and users with id 0 or below are not written.
                if (konto.getId() > 0) {
                    dataManager.updateKonto(konto, false);
                }
            }
            if (benutzer.getId() > 0) {
                dataManager.updateBenutzer(benutzer);
            }
        } catch (SFSQLiteException e) {
            // The first database error ends the writing, so later accounts and the user stay
            // unwritten; the exception goes back in the result as dbError.
            result.putSerializable("dbError", e);
        }
    }

    /**
     * After the run: the advisor data request with the credentials of the first user whose run
     * went through, and the account type request for users with accounts of unknown type.
     */
    private void requestFollowUps(BenutzerTransactionWrapper[] wrappers, Benutzer beraterBenutzer) {
        // Sent only when some user's run went through; it carries that user's bank code, login and
        // PIN.
        if (requestBeraterDataHandler != null && beraterBenutzer != null) {
            final Bundle data = new Bundle();
            data.putString("BERATER_DATA_BLZ", beraterBenutzer.getBankCodeNumber());
            data.putString("BERATER_DATA_USERNAME", beraterBenutzer.getLoginName());
            data.putCharArray("BERATER_DATA_PIN", beraterBenutzer.getPin());
            final Message msg = Message.obtain();
            msg.setData(data);
            requestBeraterDataHandler.sendMessage(msg);
        }
        if (migrateAccountTypeHandler != null) {
            // One message per given user with a Benutzer, also those whose run was skipped or
            // failed.
            for (BenutzerTransactionWrapper wrapper : wrappers) {
                if (wrapper == null || wrapper.getBenutzer() == null) {
                    continue;
                }
                final Bundle data = new Bundle();
                data.putLong(StringTable.get(5674), wrapper.getBenutzer().getId());
                final Message msg = Message.obtain();
                msg.setData(data);
                migrateAccountTypeHandler.sendMessage(msg);
            }
        }
    }

    @Override
    protected void onPostExecute(Bundle result) {
        if (onFinishedHandler != null) {
            final Message msg = Message.obtain();
            // A null result is replaced by an empty Bundle, so the finished handler always gets
            // data.
            msg.setData(result != null ? result : new Bundle());
            if (isCancelled()) {
                msg.getData().putBoolean("cancelled", true);
            }
            onFinishedHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (banking != null) {
            // Cancels the communication of the task's Banking; the waiting loops end on their own
            // through isCancelled.
            banking.cancel();
        }
    }

    @Override
    public void setTanRequired(boolean isTanRequired) {
        // A static field of TransferData, so the flag is shared by all tasks.
        TransferData.tanInputRequested = isTanRequired;
    }

    /**
     * Shows the TAN dialog for the challenge and waits for the TAN; a cancelled task or a missing
     * TAN dialog ends the transaction.
     */
    @Override
    public String getTanForChallenge(Challenge challenge, HbciAccount cardAccount,
            BusinessTransaction transaction, boolean readTransaction) throws CancelTransferException {
        // Without a TAN dialog the transaction cannot get a TAN and is ended.
        if (isCancelled() || tanInputHandler == null) {
            throw new CancelTransferException();
        }
        // Cleared before asking so a TAN for an earlier challenge is not reused.
        tan = null;
        final Bundle data = new Bundle();
        data.putSerializable(TanInputDialogActivity.INTENT_EXTRA_CHALLENGE, new ChallengeWrapper(challenge));
        data.putBoolean(TanInputDialogActivity.IS_READ_TRANSACTION, readTransaction);
        final byte[] hash = challenge.getAuftragsHashwert();
        // The reference is getAuftragsHashwert in Base64 when that hash is non-empty, e.g. 3 bytes
        // give 4 characters with no line break (NO_WRAP); otherwise getAuftragsReferenz.
        data.putString(TanInputDialogActivity.INTENT_EXTRA_REFERENCE, hash != null && hash.length > 0
                ? Base64.encodeToString(hash, Base64.NO_WRAP) : challenge.getAuftragsReferenz());
        final Message msg = Message.obtain();
        msg.setData(data);
        tanInputHandler.sendMessage(msg);

        while (tan == null && !isCancelled()) {
            sleep();
        }
        final String entered = tan;
        tan = null;
        if (entered == null) {
            // Only cancellation leaves the TAN null; the library then gets
            // CancelTransferException.
            throw new CancelTransferException();
        }
        return entered;
    }

    private static void sleep() {
        try {
            Thread.sleep(WAIT_MS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it, so code up the stack can still
            // see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Answers the bank's question for the security medium of one user: automatically while
     * automatic changes are left, else through the selection dialog, waiting for the choice.
     */
    public class SecurityMediumChangedHandler implements SecurityMediumSelectionHandler {

        /**
         * Gives the fallback mode in the automatic branch and the dialog's arguments.
         */
        private final com.jaldavik.hbci.model.Benutzer hbciBenutzer;
        /**
         * The answer the library reads back through the getters; left unchanged when
         * selectNewSecurityMedium returns without choosing.
         */
        private String modeId;
        private String mediumName;

        public SecurityMediumChangedHandler(com.jaldavik.hbci.model.Benutzer hbciBenutzer) {
            this.hbciBenutzer = hbciBenutzer;
        }

        @Override
        public String getSelectedMediumName() {
            return mediumName;
        }

        @Override
        public String getSelectedModeId() {
            return modeId;
        }

        @Override
        public void selectNewSecurityMedium(Hashtable<String, String> tanModes,
                Hashtable<String, List<String>> tanMedia) throws CancelTransferException {
            // Automatic answer while changes are left; each question uses one up, whether or not
            // the bank offers the method.
            if (automaticTanMethodChanges > 0 && automaticTanMethodId != null) {
                automaticTanMethodChanges--;
                final boolean offered = tanModes != null && tanModes.containsKey(automaticTanMethodId);
                // E.g. with automaticTanMethodId "X": when tanModes has key "X" the mode is "X",
                // else the user's current method from getAktuellesVerfahren.
                modeId = offered ? automaticTanMethodId : hbciBenutzer.getAktuellesVerfahren();
                final List<String> media = tanMedia != null ? tanMedia.get(modeId) : null;
                // The first medium listed for that mode, or null when the mode has none.
                mediumName = media != null && !media.isEmpty() ? media.get(0) : null;
                if (securityMediumSelectorHandler != null) {
                    final Bundle data = new Bundle();
                    // The dialog handler only gets a flag telling whether the wanted method was
                    // offered; no user answer is awaited.
                    data.putBoolean(StringTable.getString(9398), offered);
                    final Message msg = Message.obtain();
                    msg.setData(data);
                    securityMediumSelectorHandler.sendMessage(msg);
                }
                return;
            }
            // Nothing to choose or nowhere to ask: returns without a choice, keeping any mode and
            // medium from an earlier call on this handler.
            if (securityMediumSelectorHandler == null || tanModes == null || tanModes.isEmpty()) {
                return;
            }
            // Reset before asking so neither an earlier choice nor an earlier cancel ends this
            // wait.
            selectedModeId = null;
            selectedMediumName = null;
            mediumSelectionCancelled = false;
            final Message msg = Message.obtain();
            msg.setData(SecurityMediumSelectionDialogFragment.createArguments(hbciBenutzer,
                    tanModes, tanMedia, false));
            securityMediumSelectorHandler.sendMessage(msg);

            // Ends on a choice, a cancelled dialog or a cancelled task.
            while (selectedModeId == null && !mediumSelectionCancelled && !isCancelled()) {
                sleep();
            }
            // Both cancel paths leave selectedModeId null and end the transaction.
            if (selectedModeId == null) {
                throw new CancelTransferException();
            }
            modeId = selectedModeId;
            mediumName = selectedMediumName;
        }
    }
}
