/*
 * Abstract base for one business transaction that a banking dialog runs: subclasses build request
 * segments, report status and process the collected response segments. execute picks how to use
 * the dialog from the parent: alone it opens and closes its own dialog, and under a
 * CompoundTransaction it usually joins the running one. The caller is expected to call
 * executionWillStart, which stores the connector, then addResponseSegment for each reply segment,
 * then executionDidFinish. executionDidFinish either processes the responses or, if a continuation
 * point was set, sends the transaction again through the stored connector. resetForRetry clears
 * the per-run state so the same object can run again.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.hbci.Banking;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.UUIDGenerator;
import com.jaldavik.smob.connector.Connector;
import com.jaldavik.smob.connector.SCSException;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;

import hbci.parser.Segment;

import java.util.Vector;

public abstract class BusinessTransaction extends Transaction {

    protected String pin;

    private boolean userAbort = false;

    protected Connector executingConnector;

    protected Transaction parent = null;

    protected Vector<Segment> responseSegments = new Vector<>();

    /**
     * Continuation point set through setContinuationFlag; while it is non-null, executionDidFinish
     * sends the transaction again instead of processing the responses.
     */
    protected String aufsetzpunkt = null;

    protected boolean isTransactionFailed = false;

    protected Object applicationReference = null;

    protected static final int SCHWELLE_TRANSAKTION_DEFAULT = 9000;
    protected static final int SCHWELLE_INITIALISIERUNG_DEFAULT = 3000;

    protected Benutzer benutzer;
    protected HbciAccount hbciAccount;

    /**
     * Shared fallback counter, starting at 1, used only when no UUIDGenerator is passed; each such
     * construction takes the current value and advances it.
     */
    private static int txId = 1;

    private final int transactionId;

    public abstract void writeStatus();

    public abstract String getKennung();

    public abstract String getGvKennung();

    public abstract void processResponse();

    public abstract String createRequestSegment(int i);

    public BusinessTransaction(final UUIDGenerator uuidGenerator) {

        // With a null generator the IDs come from the static counter, so the first two such
        // transactions get 1 and 2.
        if (null == uuidGenerator) {

            /* Ohne Generator wird ein lokaler Zaehler verwendet */
            transactionId = getNextTransactionId();

        } else {

            transactionId = uuidGenerator.getNextTransactionId();
        }
    }

    public BusinessTransaction(final Benutzer benutzer,
            final HbciAccount hbciAccount, final UUIDGenerator uuidGenerator) {

        this(uuidGenerator);

        this.benutzer = benutzer;

        this.hbciAccount = hbciAccount;

        // Registers the account with the user if no equal entry exists, so benutzer must be
        // non-null here. Example: konten holds accounts A and B; passing an account equal to B
        // leaves two entries, and passing a new account C makes three.
        if (null != hbciAccount) {

            boolean vorhanden = false;

            final int verfuegbareAnzahl = this.benutzer.konten.size();

            for (int i = 0; i < verfuegbareAnzahl && !vorhanden; i++) {

                final HbciAccount ref = this.benutzer.konten.get(i);

                if (ref.equals(hbciAccount)) {

                    vorhanden = true;
                }
            }

            if (!vorhanden) {

                this.benutzer.konten.add(hbciAccount);
            }
        }
    }

    private int getNextTransactionId() {

        return txId++;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void addResponseSegment(Segment responseSegment)
            throws HbciException {
        // Null segments are dropped, so the vector holds only real segments.
        if (responseSegment != null) {
            responseSegments.addElement(responseSegment);
        }
    }

    public Vector<Segment> getResponseSegments() {
        return responseSegments;
    }

    public HbciAccount getAccount() {
        return hbciAccount;
    }

    public Benutzer getBenutzer() {
        return benutzer;
    }

    /**
     * Must run before executionDidFinish whenever a continuation point may arrive, since the
     * resend uses the connector stored here.
     */
    public void executionWillStart(Connector connector) {
        this.executingConnector = connector;
        writeStatus();
    }

    public void executionDidFinish() throws HTTPError {

        // Without a continuation point the responses are processed; with one, the transaction is
        // registered as current on the connector and executed again, and an HbciException or
        // UserAbortException there only sets the failure flag.
        if (aufsetzpunkt == null) {
            processResponse();
        } else {
            // Aufsetzpunkt vorhanden: Transaktion fortsetzen
            try {
                executingConnector.setCurrentTransaction(this);
                executingConnector.executeTransaction(this, true);
            } catch (HbciException e) {
                executionDidFail();
            } catch (UserAbortException e) {
                executionDidFail();
            }
        }
        // Status 2 is set in every branch, also after a failed resend.
        setTxStatus(2);
    }

    public void executionDidFail() {
        isTransactionFailed = true;
    }

    public boolean isExecutionFailed() {
        return isTransactionFailed;
    }

    public void setContinuationFlag(String aufsetzpunkt) {
        this.aufsetzpunkt = aufsetzpunkt;
    }

    protected boolean isTanManagementGV() {
        return false;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void resetBpdUpd() {

        if (null == this.benutzer || null == this.benutzer.getBpdUpdHandler()) {

            return;
        }

        // Both versions are set to 0 on the user's handler; nothing happens when the user or the
        // handler is missing.
        this.benutzer.getBpdUpdHandler().setBpdVersion(0);
        this.benutzer.getBpdUpdHandler().setUpdVersion(0);
    }

    public Object getApplicationReference() {
        return applicationReference;
    }

    public void setApplicationReference(Object applicationReference) {
        this.applicationReference = applicationReference;
    }

    public boolean isUserAbort() {
        return userAbort;
    }

    public void setUserAbort(boolean userAbort) {
        this.userAbort = userAbort;
    }

    @Override
    public void execute(Banking banking) throws UserAbortException,
            HbciException, HTTPError, SCSException {

        if (null == this.parent) {

            // With no parent, the transaction runs in a dialog of its own that is opened and
            // closed around it.
            banking.startDialog(this.benutzer, this.hbciAccount, this.pin);
            banking.executeGV(this, false);
            banking.endDialog(false);

        } else if (isTanManagementGV()) {

            // A TAN management transaction closes the running dialog, runs in a fresh dialog and
            // closes that again, so the parent's next child finds no open dialog;
            // CompoundTransaction records this through lastWasTanManagementGV.
            banking.endDialog(false);
            banking.startDialog(this.benutzer, this.hbciAccount, this.pin);
            banking.executeGV(this, false);
            banking.endDialog(false);

        } else if (!(this.parent instanceof CompoundTransaction)
                || !((CompoundTransaction) this.parent)
                        .lastWasTanManagementGV()) {
            // im laufenden Dialog ausfuehren
            banking.executeGV(this, false);
        } else {
            // nach einem TAN-Management-GV einen neuen Dialog beginnen
            banking.getSendProtocolListener().finish();
            // When the previous sibling was a TAN management transaction its dialog is already
            // closed, so a new dialog is opened here and left open for the following siblings; the
            // parent ends it after its last child.
            banking.startDialog(this.benutzer, this.hbciAccount, this.pin);
            banking.executeGV(this, false);
        }
    }

    public Transaction getParent() {
        return parent;
    }

    public void setParent(Transaction parent) {
        this.parent = parent;
    }

    public int getComProtocol() {
        // Needs a user with a BPD/UPD handler; the protocol is looked up by getGvKennung.
        return benutzer.getBpdUpdHandler().getComProtocol(getGvKennung());
    }

    protected int getHbciRzIdFromBenutzer() {

        // Returns -1 when the user, its bank or the bank's parameters are missing, otherwise the
        // stored rzId.
        if (null == this.benutzer || null == this.benutzer.bank
                || null == this.benutzer.bank.hbciPtParameters) {

            /* RZ-ID kann nicht gefunden werden */
            return -1;
        }

        return this.benutzer.bank.hbciPtParameters.rzId;
    }

    public void resetForRetry() {

        // Resets the return messages, status 0, responses, continuation point and failure flag;
        // pin, user abort flag, parent and transaction ID stay as they are.
        rueckmeldungen = new Vector();

        txStatus = 0;

        responseSegments = new Vector();

        aufsetzpunkt = null;

        isTransactionFailed = false;
    }

    public int getRueckmeldungscodeSchwelleDialoginitialisierung() {

        // Return-code thresholds default to 3000 for dialog initialisation and 9000 for the
        // transaction; subclasses may override these methods.
        return SCHWELLE_INITIALISIERUNG_DEFAULT;
    }

    public int getRueckmeldungscodeSchwelleTransaktion() {

        return SCHWELLE_TRANSAKTION_DEFAULT;
    }

    public boolean isCostCuttingActive() {

        return false;
    }

    public boolean isExecutionNecessary() {

        return true;
    }
}
