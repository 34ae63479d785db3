/*
 * Re-sends locally stored unsent transactions and reports progress as a stream of counters.
 * Nothing runs until subscription; each subscription loads the unsent list from
 * TransactionRepository, then sends each transaction with its latest message, using the
 * registration from UserRepository. On success the transaction the server returns is stored in
 * place of the local one. A progress item is emitted before the loop and after each transaction,
 * then the stream completes.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.communication.response.TransactionResponse;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;

import io.reactivex.Observable;

import java.util.List;

public class UnsentTransactionsService {
    private final UserRepository userRepository;
    private final TransactionRepository transactionRepository;

    public UnsentTransactionsService(UserRepository userRepository, TransactionRepository transactionRepository) {
        this.userRepository = userRepository;
        this.transactionRepository = transactionRepository;
    }

    public Observable<UnsentTransactionInfo> sendUnsentTransactions() {
        // The list is loaded inside create, so every subscription repeats the whole run from
        // scratch on whatever scheduler the subscriber picks.
        return Observable.create(emitter -> {
            // counters for progress reporting
            int numberOfTransactions = 0;
            int numberOfSuccessfullySentTransactions = 0;
            int numberOfFailedTransactions = 0;

            // load unsent transactions
            final List<Transaction> transactions = transactionRepository.getUnsentTransactions();
            numberOfTransactions = transactions.size();

            if(numberOfTransactions == 0) {
                emitter.onComplete();
            }
            // The first progress item carries the total with both counters at zero, for example
            // (3, 0, 0) for three unsent transactions.
            emitter.onNext(new UnsentTransactionInfo(numberOfTransactions, numberOfSuccessfullySentTransactions, numberOfFailedTransactions));

            for (Transaction curTransaction : transactions) {

                // Only the two checked exceptions are counted as failures; an unchecked exception
                // from any step leaves the lambda, and Observable.create reports it to the
                // subscriber through onError, ending the run.
                try {
                    // extract the latest message to be sent
                    TransactionMessage curTrxMsgOfUnsentTrx = curTransaction.getLatestMessage();

                    // send transaction and message to server
                    final TransactionResponse dummyTrxResponse = transactionRepository.createTransaction(userRepository.getRegistration(), curTransaction, curTrxMsgOfUnsentTrx);

                    // trx is processed correctly
                    if (dummyTrxResponse.isProcessible()) {
                        // If a processible response holds no transactions, neither counter moves,
                        // so successful plus failed may end below total.
                        if (!dummyTrxResponse.getTransactions().isEmpty()) {
                            // take the first transaction returned by the server
                            final Transaction dummyTrx = dummyTrxResponse.getTransactions().get(0);

                            final TransactionMessage dummyMsg = dummyTrx.getLatestMessage();
                            // keep the local db id of the original message
                            dummyMsg.setDbId(curTrxMsgOfUnsentTrx.getDbId());
                            // carry over the file data of the original message
                            if (curTrxMsgOfUnsentTrx.hasFile()) {
                                // Without a file on the original message, the returned message
                                // keeps the file data the server sent.
                                dummyMsg.setFileData(curTrxMsgOfUnsentTrx.getFileData());
                            }

                            // store the transaction as returned by the server
                            transactionRepository.saveTransaction(dummyTrx);

                            // Counted only after the save returns.
                            numberOfSuccessfullySentTransactions++;
                        }
                    } else {
                        // response not processible
                        numberOfFailedTransactions++;
                    }
                } catch (final Handy2HandyServiceException | FingerprintSSLHandshakeException exception) {
                    // keep transactions untouched
                    numberOfFailedTransactions++;
                }

                // Progress follows every transaction: with three unsent where the first succeeds
                // and the second fails, the items read (3,0,0), (3,1,0), (3,1,1), then one for the
                // third.
                emitter.onNext(new UnsentTransactionInfo(numberOfTransactions, numberOfSuccessfullySentTransactions, numberOfFailedTransactions));
            }

            emitter.onComplete();
        });
    }

    /**
     * Immutable progress snapshot; within one run total stays fixed while successful and failed
     * only grow.
     */
    public static class UnsentTransactionInfo {
        public final int total;
        public final int successful;
        public final int failed;


        public UnsentTransactionInfo(int total, int successful, int failed) {
            this.total = total;
            this.successful = successful;
            this.failed = failed;
        }
    }
}
