/*
 * Backs the screen for one shared-expense event. It loads the event by id, picks the first stage
 * from the event state, and exposes LiveData for the stage, a UI lock, down-sync progress and a
 * change counter that observers use to redraw. Every write goes through the event repository or
 * the persistence provider and ends by bumping that counter. setKwittEvent registers this object
 * as repository observer and sync listener, and onCleared removes both. Most methods dereference
 * the loaded event, so setKwittEvent must succeed first. Work that reaches the server locks the UI
 * and can poll every 500 ms on a Handler before sending.
 */
package com.jaldavik.mobile.android.handy2handy.event;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.KwittStartScreenActivity;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.SyncManager;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfiguration;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceAsyncTask;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.ServerState;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.repositories.KwittEventRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.ObservableKwittRepository;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Queue;

import app.strings.StringTable;

public class KwittEventViewModel extends ViewModel implements ObservableKwittRepository.IKwittEventRepoObserver,
        SyncManager.ISyncListener {
    private MutableLiveData<Stage> stage;
    private MutableLiveData<Boolean> userInterfaceLocked;
    /**
     * A counter whose number carries no meaning. Each increment only tells observers that the
     * event or its transactions changed.
     */
    private MutableLiveData<Integer> dataChangedLiveData;
    private MutableLiveData<Boolean> downSyncInProgress;

    private final KwittEventRepository kwittEventRepository;
    private KwittEvent kwittEvent;
    private final GiroPayManagerImpl handy2HandyManager;

    /**
     * Transactions the UI reported as displayed. They are marked read in onCleared, and stay null
     * until setShownTransactions is called.
     */
    private ArrayList<Transaction> shownTransactions;

    public KwittEventViewModel() {
        stage = new MutableLiveData<>();
        userInterfaceLocked = new MutableLiveData<>();
        dataChangedLiveData = new MutableLiveData<>();
        downSyncInProgress = new MutableLiveData<>();

        handy2HandyManager = GiroPayManagerImpl.getInstance();
        kwittEventRepository = handy2HandyManager.getKwittEventRepository();

        // postValue is asynchronous, so these starting values reach observers only after the main
        // thread handles them.
        userInterfaceLocked.postValue(false);
        dataChangedLiveData.postValue(0);
    }

    public KwittEvent getKwittEvent() {
        return kwittEvent;
    }

    public boolean isMemberListContainingMe() {
        // Returns false while no event is loaded. The check covers the owner as well as the
        // members.
        return kwittEvent != null && kwittEvent.getEventMembersWithOwner().contains(GiroPayManagerImpl.getInstance().getOwnContact());
    }

    public boolean setKwittEvent(String kwittEventId) {
        // The event loads only once. A later call with a different id keeps the current event and
        // still returns true.
        if (kwittEvent == null) {
            kwittEvent = kwittEventRepository.getKwittEvent(kwittEventId);
            if (kwittEvent == null) {
                return false;
            }
            // States not listed here leave the stage unset.
            switch (kwittEvent.getEventState()) {
                case editable:
                    stage.postValue(Stage.EXPENSES_LIST);
                    break;
                case accounting:
                case accounted:
                case closed:
                    stage.postValue(Stage.BALANCES);
                    break;
            }
        }
        // This is reached only with an event loaded, because the null lookup returned early above.
        kwittEventRepository.addObserver(this);
        handy2HandyManager.getTransactionSyncManager().addSyncListener(this);

        return kwittEvent != null;
    }

    public MutableLiveData<Stage> getStage() {
        return stage;
    }

    public void switchToStage(Stage newstage) {
        // getValue does not yet see a value that is still pending from postValue. Two quick
        // switches to the same stage can therefore both post.
        if (stage.getValue() != newstage) {
            stage.postValue(newstage);
        }
    }

    public LiveData<Boolean> getUserInterfaceLocked() {
        return userInterfaceLocked;
    }
    public LiveData<Boolean> getDownSyncInProgress() {
        return downSyncInProgress;
    }
    public LiveData<Integer> getDataChangedLiveData() {
        return dataChangedLiveData;
    }

    public enum Stage {
        EXPENSES_LIST,
        BALANCES,
        EXPENSE_DETAILS,
        EDIT_MEMBERS
    }

    public void deleteExpense(KwittEvent kwittEvent, final KwittEventExpense expense, Context context) {
        // An expense the server never stored is removed only locally, with no request.
        if (!expense.getExpenseServerState().isStoredOnServer()) {
            deleteExpenseAndUpdateGui(expense);
        } else {
            userInterfaceLocked.postValue(true);
            // While the repository reports this.kwittEvent as in sync, the same call is retried
            // every 500 ms and the UI stays locked. The request below uses the kwittEvent
            // parameter, not the field.
            if (kwittEventRepository.isKwittEventInSync(this.kwittEvent)) {
                // Retry after a short delay
                new Handler().postDelayed(() ->
                        deleteExpense(kwittEvent, expense, context), 500);
            } else {
                // Both callbacks unlock the UI. The local copy is removed on success, or on a
                // failure that carries the error code looked up from the string table.
                Handy2HandyServiceAsyncTask removeExpenseTask = new Handy2HandyServiceAsyncTask(handy2HandyManager.getHandy2HandyService(), new ServiceResponseCallbacks.ErrorHandling(context) {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        userInterfaceLocked.postValue(false);
                        deleteExpenseAndUpdateGui(expense);
                    }

                    @Override
                    public void onFail(int statusCode, BaseResponse response) {
                        userInterfaceLocked.postValue(false);
                        if (response != null && response.hasErrors() && response.hasErrorCode(StringTable.get(8633))) {
                            deleteExpenseAndUpdateGui(expense);
                        }
                    }
                });
                // The request is an inner-class instance bound to removeExpenseTask, which
                // executes it.
                Handy2HandyServiceAsyncTask.Handy2HandyServiceTask request = removeExpenseTask.new RemoveKwittEventExpenseTask(
                        kwittEvent, expense, handy2HandyManager.getRegistration());

                removeExpenseTask.execute(request);
            }
        }


    }

    private void deleteExpenseAndUpdateGui(KwittEventExpense expense) {
        // The expense is removed from the repository first, so observers woken by the counter read
        // the updated event.
        kwittEventRepository.removeExpenseFromEvent(kwittEvent, expense);
        postNewDataAvailable();
    }

    public void setEventStateToAccounted() {
        setEventState(KwittEvent.KwittEventState.accounted);
    }

    public void setEventStateToAccounting() {
        // Requests are sent only when the state actually changed. A repeated call therefore sends
        // no duplicate requests.
        if (setEventState(KwittEvent.KwittEventState.accounting)) {
            createAndSendRequestTransactions();
        }
    }

    public boolean closeKwittEvent() {
        // An event that is already closed returns true without being marked deleted a second time.
        if (kwittEvent.getEventState() == KwittEvent.KwittEventState.closed) {
            return true;
        }
        kwittEventRepository.markDeleted(kwittEvent);
        // The state differs at this point, so this returns true.
        return setEventState(KwittEvent.KwittEventState.closed);
    }

    public void markKwittEventDeleted() {
        kwittEventRepository.markDeleted(kwittEvent);
    }

    /**
     * Returns false and does nothing when the state is unchanged. Otherwise it mutates and touches
     * the event, persists and sends it with no callback, and bumps the counter.
     */
    private boolean setEventState(KwittEvent.KwittEventState state) {
        if (!kwittEvent.getEventState().equals(state)) {
            kwittEvent.setEventState(state);
            kwittEvent.setTouched();
            kwittEventRepository.persistAndSendKwittEvent(kwittEvent, handy2HandyManager.getRegistration(), null);
            postNewDataAvailable();
            return true;
        }

        return false;
    }

    public void markBalancePaid(KwittEvent.MemberBalance memberBalance, String comment) {
        // Records a settled balance only as a locally saved transaction, with no server call here.
        // The amount is the absolute delta, so a delta of -12.5 is stored as 12.5.
        Transaction balanceTransaction = Transaction.createNewRequestTransaction(
                handy2HandyManager.getOwnContact().getId(),
                memberBalance.getMember(),
                Math.abs(memberBalance.getDeltaAmount()),
                kwittEvent.getEventName(),
                null);

        // Drops the messages the factory created, leaving the ACCEPT message with the user's
        // comment as the only one.
        balanceTransaction.getMessages().clear();

        // A positive delta gets SENT, while zero or negative gets ACCEPTED.
        if (memberBalance.isDeltaAmountPositive()) {
            balanceTransaction.setStatus(STATUS.SENT);
        } else {
            balanceTransaction.setStatus(STATUS.ACCEPTED);
        }

        TransactionMessage balanceTransactionMessage = TransactionMessage.create(balanceTransaction, comment, null, TransactionMessage.ACTION.ACCEPT);

        balanceTransaction.setKwittEventId(kwittEvent.getEventId());
        balanceTransaction.addMessage(balanceTransactionMessage);
        handy2HandyManager.getPersistanceProvider().saveTransaction(balanceTransaction);

        postNewDataAvailable();
    }

    public void deleteBalanceTransaction(Transaction balanceTransaction) {
        handy2HandyManager.getPersistanceProvider().deleteTransaction(balanceTransaction);
        postNewDataAvailable();
    }

    private void createAndSendRequestTransactions() {
        // Each balance that passes shouldCreateRequestTransaction becomes one request transaction
        // in the queue. The queue is then sent one transaction at a time.
        Collection<KwittEvent.MemberBalance> balances = kwittEvent.calculateBalances();
        Queue<Transaction> requestTransactions = new LinkedList<>();

        for (KwittEvent.MemberBalance balance : balances) {
            if (shouldCreateRequestTransaction(balance)) {
                Transaction requestTransaction = Transaction.createNewRequestTransaction(
                        handy2HandyManager.getOwnContact().getId(),
                        balance.getMember(),
                        Math.abs(balance.getDeltaAmount()),
                        kwittEvent.getEventName(),
                        null);

                requestTransaction.setKwittEventId(kwittEvent.getEventId());
                requestTransaction.getLatestMessage().setStatus(STATUS.REQUESTED);
                requestTransactions.add(requestTransaction);
            }
        }

        // The UI is locked only when something will be sent. The send chain unlocks it once the
        // queue is empty.
        if (!requestTransactions.isEmpty()) {
            userInterfaceLocked.postValue(true);
            sendEnqueuedRequestTransaction(requestTransactions);
        }
    }

    private boolean shouldCreateRequestTransaction(KwittEvent.MemberBalance memberBalance) {
        ClientConfiguration configMn = handy2HandyManager
                .getClientConfigurationManager()
                .getClientConfiguration();

        // A request needs all of these: a negative delta, a registered member who is not the
        // owner, and request-money enabled for the member's feature set. The limit must also be
        // strictly above the amount. With a limit of 100, an amount of 100 gets no request.
        return memberBalance.isDeltaAmountNegative()
                && memberBalance.getMember().isRegistered()
                && !memberBalance.getMember().equals(handy2HandyManager.getOwnContact())
                && configMn.isRequestMoney(memberBalance.getMember().getFeatureSetName())
                && configMn.getRequestMoneyMaxAmount(memberBalance.getMember().getFeatureSetName())
                > Math.abs(memberBalance.getDeltaAmount());
    }

    // Sends the queued transactions one after another, waiting while the event is locally modified
    private void sendEnqueuedRequestTransaction(Queue<Transaction> requestTransactions) {
        // An empty queue ends the chain. It unlocks the UI and bumps the counter once for all
        // requests.
        if (requestTransactions.isEmpty()) {
            userInterfaceLocked.postValue(false);
            postNewDataAvailable();
        } else {

            // While the event has unsent local changes, this polls every 500 ms without taking
            // anything from the queue.
            if (kwittEvent.getEventServerState() == ServerState.locallyModified) {
                new Handler().postDelayed(() ->
                        sendEnqueuedRequestTransaction(requestTransactions), 500);
            } else {
                // The transaction is removed before sending, so each is sent at most once. Error
                // and success both continue with the next one, so a failed request is not retried.
                Transaction transactionToSend = requestTransactions.remove();

                handy2HandyManager.requestCreateTransaction(new KwittStartScreenActivity.SendTransactionCallbacks() {
                    @Override
                    public void onError(int errormessageId) {
                        sendEnqueuedRequestTransaction(requestTransactions);
                    }

                    @Override
                    public void onSuccess() {
                        sendEnqueuedRequestTransaction(requestTransactions);
                    }
                }, transactionToSend);

            }
        }
    }

    public void setShownTransactions(ArrayList<Transaction> transactionsFromBubbles) {
        // Keeps the caller's list itself, so later changes to that list are seen in onCleared.
        this.shownTransactions = transactionsFromBubbles;
    }

    private boolean markShownTransactionsAsRead() {
        boolean shouldNotify = false;
        if (shownTransactions != null) {
            GiroPayManagerImpl manager = GiroPayManagerImpl.getInstance();
            for (Transaction transaction : this.shownTransactions) {
                // Null entries and transactions with no unread messages are skipped.
                if (transaction != null && transaction.hasUnreadMessages()) {
                    manager.getTransactionRepository().markAsReadPersistAndEnqueue(manager.getRegistration(), transaction);
                    shouldNotify = true;
                }
            }
        }

        // Observers are notified at most once, however many transactions changed.
        if (shouldNotify) {
            kwittEventRepository.notifyObserversEventChanged(kwittEvent.getEventId());
            return true;
        }
        return false;
    }

    public void doRefresh() {
        // The flag stays true until onSyncData or onSyncError resets it.
        downSyncInProgress.postValue(true);
        handy2HandyManager.getTransactionSyncManager().downSync();
    }

    @Override
    public void onSyncData() {
        downSyncInProgress.postValue(false);
    }

    @Override
    public void onSyncError(Exception ex) {
        downSyncInProgress.postValue(false);
    }

    @Override
    public void onKwittEventChangedInRepository(String changedEventId) {
        // Only changes to the loaded event matter, and ids are compared case-insensitively.
        if (changedEventId.equalsIgnoreCase(kwittEvent.getEventId())) {
            KwittEvent changedEvent = kwittEventRepository.getKwittEvent(changedEventId);

            // If the fresh lookup returns null, the previous event object is kept.
            if (changedEvent != null) {
                kwittEvent = changedEvent;

                postNewDataAvailable();
            }
        }
    }

    private void postNewDataAvailable() {
        // A null value counts as 0, so a value of 3 posts 4. getValue can lag behind a pending
        // post, so two quick bumps may post the same number.
        Integer currentValue = dataChangedLiveData.getValue();
        if (currentValue == null) {
            currentValue = 0;
        }
        dataChangedLiveData.postValue(++currentValue);
    }

    @Override
    protected void onCleared() {
        // Both listeners are removed first. The notification sent from markShownTransactionsAsRead
        // then no longer reaches this object.
        handy2HandyManager.getTransactionSyncManager().removeSyncListener(this);
        kwittEventRepository.removeObserver(this);

        markShownTransactionsAsRead();
        // This dereferences the loaded event, so it needs a successful setKwittEvent beforehand.
        kwittEventRepository.markKwittEventExpensesAsRead(kwittEvent.getEventId(), handy2HandyManager.getRegistration());
        Utils.updateUnreadMessagesInSApp();
    }
}
