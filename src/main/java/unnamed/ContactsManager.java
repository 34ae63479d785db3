/*
 * Passes the transaction sync manager's callbacks on to registered listeners. The first
 * addListener call after handy2handy is initialized registers this object with the sync manager
 * once. refresh starts a down-sync whose data or error then reaches each listener, and a missing
 * sync manager is reported as an error at once.
 */
package unnamed;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.SyncManager;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells handy2handy's older contact screens when the module's sync brought new data (with the
 * stored transactions), failed, or when contacts changed.
 */
public class ContactsManager implements SyncManager.ISyncListener {

	public interface Listener {
		void onContactsLoaded(List<Transaction> transactions);

		void onContactsError(SyncError error);

		void onContactsChanged();
	}

	private final List<Listener> listeners = new ArrayList<>();
	/**
	 * Set once this object is registered with the sync manager and never reset, even after every
	 * listener is removed.
	 */
	private boolean listening;

	public void addListener(Listener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		final SyncManager sync = syncManager();
		// If the module is not initialized yet, registration is tried again on the next
		// addListener call.
		if (!listening && sync != null) {
			sync.addSyncListener(this);
			listening = true;
		}
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	/** Asks the server for what changed; the listeners hear the answer. */
	public void refresh() {
		final SyncManager sync = syncManager();
		if (sync == null) {
			onSyncError(new IllegalStateException("handy2handy is not set up"));
		} else {
			sync.downSync();
		}
	}

	/** Tells the listeners that contacts changed here (blocked, renamed, ...). */
	public void notifyContactsChanged() {
		// Iterating over a copy lets a listener add or remove listeners inside its callback
		// without a ConcurrentModificationException.
		for (Listener listener : new ArrayList<>(listeners)) {
			listener.onContactsChanged();
		}
	}

	@Override
	public void onSyncData() {
		final IH2HPersistenceProvider provider = GiroPayManagerImpl.getInstance().getPersistanceProvider();
		// Loads all stored transactions, not just those from this sync, and hands the same list to
		// each listener.
		final List<Transaction> transactions = provider.getAll(provider.load(IH2HPersistenceProvider.QUERY.TRANSACTION_ALL),
				IH2HPersistenceProvider.TYPE.TRANSACTION);
		for (Listener listener : new ArrayList<>(listeners)) {
			listener.onContactsLoaded(transactions);
		}
	}

	@Override
	public void onSyncError(Exception e) {
		final SyncError error = new SyncError(e);
		for (Listener listener : new ArrayList<>(listeners)) {
			listener.onContactsError(error);
		}
	}

	private static SyncManager syncManager() {
		return GiroPayManagerImpl.isInitialized() ? GiroPayManagerImpl.getInstance().getTransactionSyncManager() : null;
	}
}
