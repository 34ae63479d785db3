/*
 * Runs a delta sync: fetches server data newer than a stored timestamp and merges it into local
 * storage. It then notifies weakly held listeners and starts a background download of missing
 * message images. downSync requires a registration and sends a request. The callback persists
 * events and transactions, collects participant ids for lookup, links transactions to events and
 * finally stores the new timestamp. ImageDownloadsTask runs after that, notifies listeners again
 * and runs one pending action only when every image download succeeded.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.os.AsyncTask;

import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.TimestampSyncResponse;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.model.PaymentInfo;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.strings.StringTable;

public class DeltaSyncManager implements SyncManager {

    public static final String SYNCED_AT = "KWITT_V5_SYNCED_AT";

    private static final String TAG = LogUtils.getLogTag(DeltaSyncManager.class);

    /**
     * Weak keys let a listener drop out once nothing else references it; every add, remove and
     * notify locks this set.
     */
    private final Set<ISyncListener> observers = Collections.newSetFromMap(
        new WeakHashMap<ISyncListener, Boolean>());

    private final IH2HPersistenceProvider persistanceProvider;

    /**
     * One pending action, replaced by addPendingAction and cleared after each image task finishes,
     * whether or not it ran.
     */
    Runnable doOnSuccess = null;

    public DeltaSyncManager(IH2HPersistenceProvider persistanceProvider) {
        this.persistanceProvider = persistanceProvider;
    }

    @Override
    public void addSyncListener(ISyncListener observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    @Override
    public void removeSyncListener(ISyncListener observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    private Set<ISyncListener> getObservers() {
        return new HashSet<>(observers);
    }

    @Override
    public void downSync() {
        Registration registration = GiroPayManagerImpl.getInstance().getRegistration();
        // Fails synchronously, before any request is sent.
        if (registration == null) {
            throw new RuntimeException("No Registration!");
        }
        // A missing value or a database error leaves 0, which makes firstSync true and is sent as
        // the last-sync timestamp.
        long life = 0L;
        try {
            life = DefaultKeyValueDbAdapter.getInstance().loadLongValue(
                    StringTable.get(9732), 0L);
        } catch (SFSQLiteException e) {
            // keep 0, which is treated as the first sync
        }

        boolean firstSync = life == 0;

        GiroPayManagerImpl.getInstance().getNewData(new ServiceResponseCallbacks() {
            @Override
            public void onServicePostExecute(BaseResponse result) {
                GiroPayManagerImpl giroPayManager = GiroPayManagerImpl.getInstance();
                // The registration may be gone by the time the response arrives; in that case an
                // error is reported instead of writing data.
                if (!giroPayManager.hasRegistration()) {
                    onError(new Handy2HandyServiceException(
                            StringTable.get(12577)));
                    return;
                }
                // Any other result, such as a non-processible response, is reported as an error
                // carrying its HTTP code, e.g. "Server error 500".
                if (result instanceof TimestampSyncResponse && result.isProcessible()) {
                    TimestampSyncResponse timestampSync = (TimestampSyncResponse) result;
                    // A set, so an id found both by event parsing and as an unknown initiator is
                    // looked up only once.
                    Set<String> allAffectedKeysOfThisSync = new HashSet<>();
                    // assign messages and create new events
                    timestampSync.parseAndPersistEvents(giroPayManager.getKwittEventRepository(), giroPayManager.getContactRepository(), giroPayManager.getKwittImageRepository(), allAffectedKeysOfThisSync, firstSync);

                    // lookup keys of contacts that were sent with transactions
                    List<Transaction> downloadedTransactions = timestampSync.getTransactions();
                    if (downloadedTransactions != null) {
                        // Must run before saveTransactions. It copies fields the server does not
                        // send from the stored copy; saving first would overwrite them.
                        updateLookupKeysAndAdoptPersistedFields(downloadedTransactions);
                        giroPayManager.makeRecentContactsVisibleOnNewTransaction(downloadedTransactions);
                        persistanceProvider.saveTransactions(downloadedTransactions);
                        // Runs after the save. Any initiator id without a stored contact joins the
                        // lookup set.
                        for (Transaction tx : downloadedTransactions) {
                            H2HContact contact = persistanceProvider.getFirst(
                                    persistanceProvider.load(IH2HPersistenceProvider.QUERY.CONTACT_BY_ID,
                                            tx.getInitiatorId()),
                                    IH2HPersistenceProvider.TYPE.CONTACT);
                            if (contact == null) {
                                allAffectedKeysOfThisSync.add(tx.getInitiatorId()); // unknown contacts are looked up immediately
                            }
                        }
                    }

                    // update events for all downloaded transactions
                    assignTransactionsToKwittEvents(timestampSync.getEventsToTransactions());
                    // Sends every id collected above, from events and from unknown initiators, in
                    // one lookup.
                    giroPayManager.getParticipantInfoManager().lookupParticipantInfo(new ArrayList<>(allAffectedKeysOfThisSync));

                    // Listeners are notified here and again when the image task finishes.
                    notifyObserversOnSyncData();
                    Utils.updateUnreadMessagesInSApp();
                    // kick off download of missing files
                    new ImageDownloadsTask(downloadedTransactions).execute();
                    // kick off download of images
                    giroPayManager.getKwittImageRepository().downloadImagesInQueue(giroPayManager.getRegistration());
                    // If saving fails, the stored timestamp is unchanged and the next sync fetches
                    // from the older point again.
                    try {
                        DefaultKeyValueDbAdapter.getInstance().saveLongValue(
                                SYNCED_AT, timestampSync.getSyncedAt());
                    } catch (SFSQLiteException e2) {
                        // the next sync starts from the previous timestamp
                    }
                } else {
                    onError(new Handy2HandyServiceException("Server error " + result.getHttpResponseCode()));
                }
            }

            @Override
            public void onError(Handy2HandyServiceException e) {
                // Listener callbacks run while the lock is held.
                synchronized (observers) {
                    for (ISyncListener observer : observers) {
                        observer.onSyncError(e);
                    }
                }
            }
        }, registration, life);
    }

    /**
     * Each key is a transaction id and each value an event id. Ids with no stored transaction are
     * skipped, and a null map does nothing.
     */
    private void assignTransactionsToKwittEvents(Map<String, String> eventsToTransactions) {
        if (eventsToTransactions == null)
            return;
        for (Map.Entry<String, String> eventsToTrans : eventsToTransactions.entrySet()) {
            Transaction transaction = persistanceProvider.getTransactionById(eventsToTrans.getKey());
            if (transaction != null) {
                transaction.setKwittEventId(eventsToTrans.getValue());
                persistanceProvider.saveTransaction(transaction);
            }
        }
    }

    /**
     * A transaction already stored adopts its local fields. A new one takes the lookup key of the
     * other party's contact, found through the registration id. In both cases a payment info built
     * from the message is saved.
     */
    private void updateLookupKeysAndAdoptPersistedFields(List<Transaction> downloadedTransactions) {
        final String registeredPhoneNbr = GiroPayManagerImpl.getInstance().getRegistration().getId();
        for (Transaction downloaded : downloadedTransactions) {
            Transaction persisted = persistanceProvider.getTransactionById(downloaded.getId());
            if (persisted != null) {
                downloaded.adoptFieldsNotSentFromServer(persisted);
            } else {
                // no transaction persisted. Take the other H2HContact Info
                final String idToLookup = downloaded.getOtherId(registeredPhoneNbr);
                H2HContact otherContact = persistanceProvider.getFirst(persistanceProvider.load(IH2HPersistenceProvider.QUERY.CONTACT_BY_ID, idToLookup),
                        IH2HPersistenceProvider.TYPE.CONTACT);
                if (otherContact != null) {
                    downloaded.setGoogleLookUpKey(otherContact.getGoogleLookUpKey());
                }
            }
            // Runs for every transaction, stored or new.
            PaymentInfo oldPaymentInfo = downloaded.createPaymentInfoFromMessage();
            if (oldPaymentInfo != null) {
                persistanceProvider.savePaymentInfo(oldPaymentInfo);
            }
        }
    }

    @Override
    public void notifyObserversOnSyncData() {
        synchronized (observers) {
            for (ISyncListener syncListener : observers) {
                if (syncListener != null) {
                    syncListener.onSyncData();
                }
            }
        }
    }

    @Override
    public void addPendingAction(Runnable r) {
        // Only the latest action is kept; an earlier one is dropped without running.
        doOnSuccess = r;
    }

    /**
     * @return true if at least one file could not be downloaded
     */
    private boolean downloadMissingFiles(Registration registration, Transaction downloaded) {
        boolean failed = false;
        if (downloaded.hasMissingFiles()) {
            GiroPayManagerImpl giroPayManager = GiroPayManagerImpl.getInstance();
            // download missing images
            Transaction theTransactionAfterPersisting = giroPayManager.getPersistanceProvider().getTransactionById(downloaded.getId());
            if (theTransactionAfterPersisting.hasMissingFiles()) {
                for (TransactionMessage msg : theTransactionAfterPersisting.getMessages()) {
                    if (msg.hasFile() && msg.getFileData() == null) {
                        try {
                            // The resized image is saved after each message, so partial progress
                            // survives a later failure.
                            msg.setFileData(KwittImage.resizeIfHuge(giroPayManager.getHandy2HandyService()
                                    .downloadMessageImage(registration, theTransactionAfterPersisting, msg).getData()));
                            persistanceProvider.saveTransaction(theTransactionAfterPersisting);
                        } catch (Handy2HandyServiceException | FingerprintSSLHandshakeException e) {
                            // remember the failure and continue with the next message
                            failed = true;
                        }
                    }
                }
            }
        }
        return failed;
    }

    /**
     * Non-static, so it reads the outer doOnSuccess and notifies the outer listeners.
     */
    class ImageDownloadsTask extends AsyncTask<Void, Void, Boolean> {

        List<Transaction> transactions;

        public ImageDownloadsTask(List<Transaction> transactions) {
            this.transactions = transactions;
        }

        @Override
        protected Boolean doInBackground(Void... nothing) {
            Registration registration = GiroPayManagerImpl.getInstance().getRegistration();
            boolean failed = false;
            if (transactions != null) {
                for (Transaction downloaded : transactions) {
                    // The |= makes one failure stick. For results false, true, false the total is
                    // true, so doInBackground returns false.
                    failed |= DeltaSyncManager.this.downloadMissingFiles(registration, downloaded);
                }
            }
            // A null list counts as success.
            return !failed;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // Notifies even when some downloads failed.
            notifyObserversOnSyncData();

            // Runs only on full success, and at most once, since the next line clears it.
            if (doOnSuccess != null && success) {
                doOnSuccess.run();
            }
            doOnSuccess = null;
        }
    }
}
