/*
 * Gathers local transaction storage, transaction creation on the server and read confirmations for
 * messages. Reads and writes use the persistence provider given at construction, except the
 * one-on-one lookup, which uses the manager singleton's provider. Marking messages read saves the
 * transaction first, then queues one confirmation per returned message in a ServerRequestQueue
 * that sends one item at a time. sendEnqueuedConfirmations restarts that queue, for example once a
 * registration exists or after an attempt that failed with status -1 was put back.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceAsyncTask;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceImpl;
import com.jaldavik.mobile.android.handy2handy.communication.response.TransactionResponse;
import com.jaldavik.mobile.android.handy2handy.model.H2HContactReference;
import com.jaldavik.mobile.android.handy2handy.model.Participant;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;

import java.util.List;

public class TransactionRepository {
    private final IH2HPersistenceProvider persistanceProvider;
    private final Handy2HandyServiceImpl handy2HandyService;
    private final ServerRequestQueue<EnqueuedTransactionConfirmation> confirmationQueue;

    public TransactionRepository(final IH2HPersistenceProvider persistanceProvider,
                                 final Handy2HandyServiceImpl handy2HandyService) {
        this.persistanceProvider = persistanceProvider;
        this.handy2HandyService = handy2HandyService;

        // The anonymous subclass supplies only how one queued confirmation is sent; queueing,
        // one-at-a-time sending and the retry on status -1 come from ServerRequestQueue.
        this.confirmationQueue = new ServerRequestQueue<EnqueuedTransactionConfirmation>() {
            @Override
            protected void executeTask(final Handy2HandyServiceAsyncTask service, final Registration registration,
                                       final EnqueuedTransactionConfirmation data) {

                // ConfirmTransactionTask is an inner class of the task, so it is created through
                // the task instance whose callbacks the queue has already set.
                Handy2HandyServiceAsyncTask.ConfirmTransactionTask confirmTask = service.new ConfirmTransactionTask(registration, data.transaction, data.transactionMessage);
                service.execute(confirmTask);
            }
        };
    }

    public void saveTransaction(final Transaction transaction) {
        persistanceProvider.saveTransaction(transaction);
    }

    public void setDeletedStateLocallyForIds(final boolean value, final String... transactionIds) {
        // The flag is stored as 1 or 0, and every id in the varargs gets the same value; with no
        // ids an empty array is passed on.
        persistanceProvider.setDeletedStateLocally(transactionIds, value ? 1 : 0);
    }

    public List<Transaction> getPrivateTransactionsWith(final H2HContactReference contactReference) {
        return GiroPayManagerImpl.getInstance().getPersistanceProvider().getContactOneOnOneTransactions(contactReference);
    }

    public List<Transaction> getUnsentTransactions() {
        final IH2HPersistenceProvider persistenceProvider = this.persistanceProvider;

        // Runs the unsent-transactions query and converts the loaded result into Transaction
        // objects.
        return persistenceProvider.getAll(
                persistenceProvider.load(IH2HPersistenceProvider.QUERY.TRANSACTION_UNSENT),
                IH2HPersistenceProvider.TYPE.TRANSACTION);
    }

    public void deleteAllPrivateTransactionsWith(final H2HContactReference contactReference) {
        persistanceProvider.deleteContactOneOnOneTransactions(contactReference);
    }

    public TransactionResponse createTransaction(final Participant curParticipant, final Transaction transaction, final TransactionMessage transactionMessage) throws FingerprintSSLHandshakeException, Handy2HandyServiceException {
        return handy2HandyService.createTransaction(curParticipant, transaction, transactionMessage);
    }

    public boolean markAsReadPersistAndEnqueue(final Registration registration, final Transaction transaction) {
        // The returned list drives everything below: when it is empty, nothing is saved, queued or
        // sent, and false is returned.
        final List<TransactionMessage> unreadMessages = transaction.markMessagesAsRead();

        if(!unreadMessages.isEmpty()) {
            // Saving before queueing keeps the local read state even when a confirmation later
            // fails or waits for a retry.
            saveTransaction(transaction);

            for (TransactionMessage transactionMessage : unreadMessages) {
                confirmationQueue.enqueue(new EnqueuedTransactionConfirmation(transaction, transactionMessage));
            }
            // If a send is already in flight or the registration is null, the new items stay
            // queued for the running chain or a later call.
            sendEnqueuedConfirmations(registration);
        }
        // Reports whether messages were marked read, not whether their confirmations were sent.
        return !unreadMessages.isEmpty();
    }

    public boolean sendEnqueuedConfirmations(final Registration registration) {
        // True while items wait or one is in flight; false when the queue is empty, or items wait
        // but the registration is null.
        return confirmationQueue.sendEnqueuedData(handy2HandyService, registration);
    }


    /**
     * Pairs a transaction with one of its messages so that each confirmation is queued and sent on
     * its own.
     */
    static class EnqueuedTransactionConfirmation {
        final Transaction transaction;
        final TransactionMessage transactionMessage;

        EnqueuedTransactionConfirmation(Transaction transaction, TransactionMessage transactionMessage) {
            this.transaction = transaction;
            this.transactionMessage = transactionMessage;
        }
    }
}
