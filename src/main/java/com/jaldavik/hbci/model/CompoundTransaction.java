/*
 * Runs a list of business transactions one after another inside banking dialogs and aggregates
 * their outcome. execute opens a dialog before the first child, executes each child that needs it,
 * lets an optional TransactionDoneHandler request a fresh dialog between children, and ends the
 * dialog after the last one. Before the loop, an update transaction is put in front when the first
 * child reports cost cutting as active. After each child the flag lastWasTanManagementGV is
 * stored, which the next child's BusinessTransaction.execute reads to decide whether to open a new
 * dialog. Error checks treat return codes of 9000 and above as failures.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.hbci.Banking;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.transaction.NoGvTransaction;
import com.jaldavik.hbci.transaction.TanBusinessTransaction;
import com.jaldavik.smob.connector.SCSException;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;

import java.util.ArrayList;
import java.util.List;

import app.strings.O;

/**
 * Zusammengesetzte Transaktion, die mehrere andere Transaktionen in einem
 * Dialog durchfuehrt.
 */
public class CompoundTransaction extends Transaction {

    /**
     * Return codes at or above this value count as errors in hasFehlerRueckmeldungen and
     * hasAnySuccessfulTransaction; codes below it, such as 3010, are ignored.
     */
    private static final int RUECKMELDUNG_FEHLER_SCHWELLE = 9000;

    private final List<BusinessTransaction> childTransactions = new ArrayList<BusinessTransaction>();

    private BusinessTransaction currTransaction = null;

    private TransactionDoneHandler transactionDoneHandler = null;

    private boolean lastWasTanManagementGV;

    @Override
    public void execute(Banking banking) throws UserAbortException,
            HbciException, HTTPError, SCSException {

        this.txStatus = 1;

        // With no children no dialog is opened and the status goes straight from 1 to 2.
        if (!this.childTransactions.isEmpty()) {

            boolean advertisement = false;

            // The first child must be a TanBusinessTransaction, since it is cast here; its user,
            // account, TAN handler, pin and application reference are copied to the update
            // transaction.
            TanBusinessTransaction advertisementHelper = (TanBusinessTransaction) this.childTransactions
                    .get(0);

            if (advertisementHelper.isCostCuttingActive()) {

                final NoGvTransaction aktualisierungTransaction = new NoGvTransaction(
                        advertisementHelper.getBenutzer(), advertisementHelper
                                .getAccount(), O.a(14808));

                aktualisierungTransaction.setTanInputHandler(advertisementHelper
                        .getTanInputHandler());

                aktualisierungTransaction.setStatusTextKey(
                        "starte.aktualisierung", true);

                aktualisierungTransaction.setPin(advertisementHelper
                        .getPin());

                aktualisierungTransaction
                        .setApplicationReference(advertisementHelper
                                .getApplicationReference());

                /* an die erste Position stellen */

                addTransactionAt(aktualisierungTransaction, 0);

                // Remembers the prepended transaction so the final endDialog uses the variant with
                // the user and the closing status key.
                advertisement = true;
            }

            // The size is read on each pass and includes a prepended update transaction.
            for (int indexTransaction = 0; indexTransaction < this.childTransactions
                    .size(); indexTransaction++) {

                this.currTransaction = this.childTransactions
                        .get(indexTransaction);

                if (0 == indexTransaction) {

                    // The dialog opens with the first child's user, account and pin.
                    banking.startDialog(this.currTransaction.getBenutzer(),
                            this.currTransaction.getAccount(),
                            this.currTransaction.getPin());
                }

                // The first child always runs, while later children that report no need are marked
                // with status 3 and skipped. Example: for children A, B and C where B needs no
                // run, A and C execute and B gets status 3.
                if (0 != indexTransaction
                        && !this.currTransaction.isExecutionNecessary()) {

                    this.currTransaction.setTxStatus(3);

                } else {

                    this.currTransaction.setTxStatus(1);

                    this.currTransaction.executionWillStart(banking
                            .getConnector(this.currTransaction.getComProtocol()));

                    // Because addTransactionAt made this the parent, the child's execute joins the
                    // open dialog unless it is, or follows, a TAN management transaction.
                    this.currTransaction.execute(banking);

                    this.currTransaction.setTxStatus(2);

                    // Read by the next child's execute through lastWasTanManagementGV.
                    this.lastWasTanManagementGV = this.currTransaction
                            .isTanManagementGV();

                    if (null != this.transactionDoneHandler) {

                        // A true result restarts the dialog only if more children follow: with
                        // three children, a true result after the third causes no restart.
                        if (this.transactionDoneHandler
                                .transactionDone(this.currTransaction, this)) {

                            // Dialog neu beginnen, wenn noch Transaktionen folgen
                            if (indexTransaction < this.childTransactions
                                    .size() - 1) {

                                banking.endDialog(false);
                                banking.startDialog(this.currTransaction
                                        .getBenutzer(),
                                        this.currTransaction.getAccount(),
                                        this.currTransaction.getPin());
                            }
                        }
                    }
                }

                // entgegengenommene Meldungen auf null setzen
                banking.getConnector(this.currTransaction.getComProtocol()).meldungen = null;
            }

            // The closing call differs only when the update transaction was added.
            if (advertisement) {

                banking.endDialog(false, advertisementHelper.benutzer,
                        "ende.aktualisierung");

            } else {

                banking.endDialog(false);
            }
        }

        this.txStatus = 2;
    }

    public void addTransaction(final BusinessTransaction transaction) {

        addTransactionAt(transaction, -1);
    }

    public void addTransactionAt(final BusinessTransaction transaction,
            final int position) {

        transaction.setParent(this);

        if (position >= 0) {

            this.childTransactions.add(position, transaction);

        } else {

            this.childTransactions.add(transaction);
        }
    }

    public List<BusinessTransaction> getChildTransactions() {
        return childTransactions;
    }

    public BusinessTransaction getCurrTransaction() {
        return currTransaction;
    }

    @Override
    public boolean hasFehlerRueckmeldungen() {
        if (super.hasFehlerRueckmeldungen()) {
            return true;
        }

        // Besides its own messages, any child with a return code of 9000 or more makes the whole
        // compound count as erroneous.
        for (final BusinessTransaction transaction : childTransactions) {

            if (hasRueckmeldungFehlerSchwelle(transaction)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAnySuccessfulTransaction() {

        for (final BusinessTransaction transaction : childTransactions) {

            // A child counts as successful when its status is 2 and none of its return codes
            // reaches 9000; skipped children with status 3 never count.
            if (!hasRueckmeldungFehlerSchwelle(transaction)
                    && 2 == transaction.txStatus) {

                return true;
            }
        }

        return false;
    }

    private boolean hasRueckmeldungFehlerSchwelle(
            final BusinessTransaction transaction) {

        // Codes are scanned only when the child reports error messages at all, and null entries
        // are passed over. Example: codes 3010 and 9050 give true, while 3010 alone gives false.
        if (transaction.hasFehlerRueckmeldungen()) {

            for (final Rueckmeldung rueckmeldung : transaction.getRueckmeldungen()) {

                if (null != rueckmeldung
                        && rueckmeldung.getCode() >= RUECKMELDUNG_FEHLER_SCHWELLE) {

                    return true;
                }
            }
        }

        return false;
    }

    public void setTransactionDoneHandler(
            final TransactionDoneHandler transactionDoneHandler) {
        this.transactionDoneHandler = transactionDoneHandler;
    }

    public boolean lastWasTanManagementGV() {
        return lastWasTanManagementGV;
    }
}
