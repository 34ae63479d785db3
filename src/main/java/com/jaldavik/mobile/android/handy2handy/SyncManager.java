/*
 * Contract for a sync service: listener registration, notifying observers, a down-sync, and
 * queueing pending actions.
 */
package com.jaldavik.mobile.android.handy2handy;

public interface SyncManager
{
	interface ISyncListener
	{
		void onSyncData();

		void onSyncError(Exception e);
	}

	void addSyncListener(ISyncListener syncListener);

	void removeSyncListener(ISyncListener syncListener);

	void notifyObserversOnSyncData();

	void downSync();

	void addPendingAction(Runnable action);
}
