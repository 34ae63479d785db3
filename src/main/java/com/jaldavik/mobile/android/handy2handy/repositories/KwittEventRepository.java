/*
 * Keeps kwitt events in a bounded in-memory cache backed by the persistence provider, merges
 * server JSON into local events, and pushes locally created or changed events and their expenses
 * to the server one at a time. Reads go through getKwittEvent, which loads from the database on a
 * cache miss, and private writes go through persistKwittEvent, which updates cache, database and
 * observers together. Sending is a chain: sendEnqueuedKwittEvents moves one queued event into
 * currentlySendingKwittEvent and sends it if needed. sendCurrentKwittEventsExpenses then sends its
 * locally modified expenses one by one, and clears that field before starting the next queued
 * event. Read confirmations travel separately through confirmationQueue.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import android.content.Context;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceAsyncTask;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceImpl;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.GetKwittEventResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ResponseError;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.IKwittEventInfo;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventInfo;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.model.ServerState;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class KwittEventRepository extends ObservableKwittRepository<ObservableKwittRepository.IKwittEventRepoObserver> {
	
	/**
	 * Receives per-event and per-expense results of a send chain, plus a delay notice whenever a
	 * request fails with status -1 and the event is re-queued.
	 */
	public interface IKwittEventSyncStatusHandler
	{
		void onKwittEventSynced(KwittEvent event);
		void onKwittEventSyncFailed(KwittEvent event, int statusCode, ResponseError error);
		
		void onKwittEventExpenseSynced(KwittEvent event, KwittEventExpense expense);
		void onKwittEventExpenseSyncFailed(KwittEvent event, KwittEventExpense expense, int statusCode, ResponseError error);
		
		void onKwittEventsSyncDelayed();
	}
	
	/**
	 * Used by requestMemberModificationOnServer to report whether the member change request
	 * succeeded.
	 */
	public interface IAsyncOperationCallback {
		void onSuccess();
		void onError();
	}
	
	private final IH2HPersistenceProvider persistenceProvider;
	
	private final Handy2HandyServiceImpl handy2handyService;
	private KwittImageRepository imageRepo;
	/**
	 * Holds event ids whose expenses were marked read; each id is sent as a MarkKwittEventReadTask
	 * once a registration is available.
	 */
	private final ServerRequestQueue<String> confirmationQueue;
	/**
	 * At most 50 entries with weak values, so an event no longer referenced elsewhere can drop out
	 * and be reloaded later; callers receive and mutate the cached instance itself.
	 */
	private final Cache<String, KwittEvent> kwittEventCache;
	/**
	 * Every add is guarded by a contains check, so an event (by equals) appears at most once.
	 */
	private Queue<KwittEvent> eventsToSendQueue = new ConcurrentLinkedQueue<KwittEvent>();
	/**
	 * Non-null while one event's send chain is running; sendEnqueuedKwittEvents uses it to avoid
	 * starting a second chain.
	 */
	private KwittEvent currentlySendingKwittEvent;
	
	public KwittEventRepository(final IH2HPersistenceProvider persistenceProvider, final Handy2HandyServiceImpl handy2handyServiceArg) {
		this.kwittEventCache = CacheBuilder.newBuilder().maximumSize(50).weakValues().build();
		this.persistenceProvider = persistenceProvider;
		this.handy2handyService = handy2handyServiceArg;
		this.confirmationQueue = new ServerRequestQueue<String>() {
			@Override
			protected void executeTask(Handy2HandyServiceAsyncTask asyncTask, Registration registration, String eventId) {
				asyncTask.execute(asyncTask.new MarkKwittEventReadTask(eventId, registration));
			}
		};
		
		// Only fills the queue from the database; nothing is sent until a registration is passed
		// to a send method.
		this.enqueueAllKwittEventsForSync();
	}
	
	/** Sets the KwittImageRepository after construction. */
	public void setImageRepository(KwittImageRepository kwittImageRepo) {
		this.imageRepo = kwittImageRepo;
	}
	
	/**
	 * Cache loader that throws when the database has no event, so a missing id is never cached;
	 * getKwittEvent turns the exception into null.
	 */
	private class KwittEventDbLoader implements Callable<KwittEvent> {
		private String eventId;
		public KwittEventDbLoader(String eventId) { this.eventId = eventId; }
		public KwittEvent call() {
			KwittEvent loaded = persistenceProvider.resolveKwittEvent(eventId);
			if (loaded == null) {
				throw new RuntimeException(StringTable.get(4371) + eventId);
			} else {
				return loaded;
			}
		}
	}
	
	/**
	 * Returns the cached instance or loads and caches it; a missing event or any loading failure
	 * yields null.
	 */
	public KwittEvent getKwittEvent(String eventId) {
		try {
			return kwittEventCache.get(eventId, new KwittEventDbLoader(eventId));
		} catch (Throwable ex) { return null; }
	}

	/**
	 * Builds the symmetric difference of old and new members: members {A,B} and new list {B,C}
	 * give changedPersons [C, A]. An empty difference reports success without any request.
	 */
	public void requestMemberModificationOnServer(final Registration registration,final ContactRepository contactRepo,final String kwittEventId, List<H2HContact> newMemberContacts, final Context context,final IAsyncOperationCallback callback) {
		final KwittEvent kwittEvent = getKwittEvent(kwittEventId);
		
		List<H2HContact> changedPersons = new LinkedList<H2HContact>();
		for (H2HContact newPerson : newMemberContacts) {
			if (!kwittEvent.getEventMembers().contains(newPerson)) {
				changedPersons.add(newPerson);
			}
		}
		for (H2HContact existingPerson : kwittEvent.getEventMembers()) {
			if (!newMemberContacts.contains(existingPerson)) {
				changedPersons.add(existingPerson);
			}
		}
		
		if (changedPersons.isEmpty()) {
			callback.onSuccess();
		} else {
			// An event not upToDate is refused with a toast when a context exists, and neither
			// callback is invoked.
			if (kwittEvent.getEventServerState() != ServerState.upToDate) {
				if (context != null) H2HToast.showImportantToast(context,R.string.h2h_change_members_event_not_in_sync);
				return;
			}
			
			Handy2HandyServiceAsyncTask asyncTask = new Handy2HandyServiceAsyncTask(handy2handyService, new ServiceResponseCallbacks.ErrorHandling(context) {
				@Override
				public void onSuccess(BaseResponse data) {
					// The event is re-fetched after success and after failure, so the local copy
					// follows whatever the server now holds.
					forceUpdateKwittEventFromServer(contactRepo, registration,kwittEventId, null,context);
					callback.onSuccess();
				}
				public void onFail(int statusCode, BaseResponse data) {
					forceUpdateKwittEventFromServer(contactRepo, registration, kwittEventId, null,context);
					callback.onError();
				};
			});
			asyncTask.execute(asyncTask.new ModifyKwittEventMembersTask(kwittEvent, registration, changedPersons));
		}
	}
	
	public void invalidateCache() {
		kwittEventCache.invalidateAll();
	}
	
	/**
	 * With a null deletedExpenseId, the whole local event is deleted before it is rebuilt from the
	 * server JSON. Otherwise only that expense is removed. If rebuilding a deleted event fails, the
	 * previous local event is stored again; request failures are silently ignored.
	 */
	public void forceUpdateKwittEventFromServer(final ContactRepository contactRepo,Registration registration,final String kwittEventId, final String deletedExpenseId, Context ctxt) {
		Handy2HandyServiceAsyncTask asyncTask = new Handy2HandyServiceAsyncTask(handy2handyService, new ServiceResponseCallbacks.ErrorHandling(ctxt) {
			@Override
			public void onSuccess(BaseResponse data) {
				KwittEvent previousEvent = null;
				try {
					JSONObject eventData = ((GetKwittEventResponse) data).getEventJson();
					// The previous event is kept only for a full deletion, so the catch block can
					// store it again if the rebuild fails.
					if(deletedExpenseId == null) previousEvent = getKwittEvent(kwittEventId);
					
					//In case of deletion we delete the kwittEvent or expense in the db before updating
					if(deletedExpenseId == null)
						deleteKwittEvent(kwittEventId, false);					
					else {
						KwittEvent deletedEvent = getKwittEvent(kwittEventId);
						if(deletedEvent != null) {
							KwittEventExpense deletedEventExpense = deletedEvent.findExpense(deletedExpenseId);
							if(deletedEventExpense != null) {
								 removeExpenseFromEvent(deletedEvent, deletedEventExpense);
							}
						}
					}						
					updateKwittEventFromServerJson(contactRepo, eventData);
				} catch (Throwable ex) {
					// For an expense-only update nothing is restored, so a removed expense stays
					// removed after a failure.
					if (previousEvent != null) persistKwittEvent(previousEvent);
				}
			}
			
			// Failed fetches leave local data untouched.
			public void onFail(int statusCode, BaseResponse data) {}
		});
		asyncTask.execute(asyncTask.new GetKwittEventTask(kwittEventId, registration));
	}
	
	/**
	 * A soft delete: the event stays stored with its flag set, and observers are notified through
	 * persistKwittEvent.
	 */
	public void markDeleted(KwittEvent event) {
		event.setDeleted(true);
		persistKwittEvent(event);
	}	

	/**
	 * The database is always updated, but notification and the server confirmation happen only if
	 * a cached instance had an unread expense; when the event is not cached, nothing is enqueued.
	 */
	public void markKwittEventExpensesAsRead(String eventId, Registration registration) {
		//Update database
		persistenceProvider.markKwittEventExpensesAsRead(eventId);
		
		//Update objects in memory if they are cached
		KwittEvent kwittEvent = kwittEventCache.getIfPresent(eventId);
		boolean atLeastOneChanged = false;
		if (kwittEvent != null) {
			for (KwittEventExpense expense : kwittEvent.getExpenses()) {
				if (!expense.isRead()) {
					atLeastOneChanged = true;
					expense.setRead(true);
				}
			}
		}
		
		//Update UI and server if anything changed
		if (atLeastOneChanged) {
			notifyObserversEventChanged(eventId);
			confirmationQueue.enqueue(eventId);
			// Without a registration the id stays queued until sendEnqueuedData runs.
			if (registration != null) confirmationQueue.sendEnqueuedData(handy2handyService, registration);
		}
	}
	
	/**
	 * The cache entry is invalidated after the database delete so the next getKwittEvent cannot
	 * return the removed instance.
	 */
	public void deleteKwittEvent(String eventId, boolean updateObservers) {
		persistenceProvider.deleteKwittEvent(eventId);
		kwittEventCache.invalidate(eventId);
		if (updateObservers) notifyObserversEventChanged(eventId);
	}
	
	/**
	 * Merges a server event into the local one, creating it when unknown; the owner is the member
	 * whose role equals OWNER ignoring case, the last one if several match, and null goes to
	 * resolveContact if none does.
	 */
	public KwittEvent updateKwittEventFromServerJson(ContactRepository contactRepo, JSONObject jsonEvent) throws JSONException {
		KwittEvent kwittEvent = getKwittEvent(jsonEvent.getString(StringTable.get(17438)));

		if (kwittEvent == null) { //Create new event based on initialization parameters in "jsonEvent".
				JSONArray members = jsonEvent.getJSONArray("members");
				String ownerId = null;
				
				for (int i=0 ; i<members.length() ; i++) {
					JSONObject member = members.getJSONObject(i);
					if (member.getString("role").equalsIgnoreCase("OWNER")) {
						ownerId = member.getString("participantId");
					}
				}
				
				H2HContact ownerContact = contactRepo.resolveContact(ownerId, null);
				kwittEvent = new KwittEvent(ownerContact, jsonEvent.getString(StringTable.get(17438)), jsonEvent.getLong("createdAt"));
		}
			
		//update from data in JSON
		kwittEvent.updateFromServer(jsonEvent, persistenceProvider, contactRepo);
		// The event is persisted here with its own fields and again after its expenses are merged,
		// so a later exception still leaves these fields stored.
		persistKwittEvent(kwittEvent);
		
		//handle expenses in JSON
		JSONArray expensesJson = jsonEvent.has("expenses") ? jsonEvent.getJSONArray("expenses") : new JSONArray();
		// Ids are stored lowercased and compared with lowercased local ids below, matching the
		// case-insensitive lookup in the loop.
		List<String> allExistingExpenseIds = new ArrayList<String>(expensesJson.length());
		
		for (int i=0 ; i<expensesJson.length() ; i++) {
			JSONObject expenseJson = expensesJson.getJSONObject(i);
			
			List<KwittEventExpense> existingExpenses = kwittEvent.getExpenses();
			KwittEventExpense expense = null;
			String id = expenseJson.getString(StringTable.get(17438));
			allExistingExpenseIds.add(id.toLowerCase());
			
			for (KwittEventExpense expenseFromList : existingExpenses) {
				if (expenseFromList.getExpenseId().equalsIgnoreCase(id)) {
					expense = expenseFromList; break;
				}
			}
			
			if (expense == null) {
				//Expense is not yet contained in list, so create a new one.
				H2HContact creditor = kwittEvent.findContactFromMembershipId(expenseJson.getString("creditorId"), contactRepo);
				H2HContact creator = kwittEvent.findContactFromMembershipId(expenseJson.getString("creatorId"), contactRepo);
				
				// Throwing aborts the merge of remaining expenses; forceUpdateKwittEventFromServer
				// catches it.
				if (creditor == null || creator == null) throw new IllegalStateException ("Creditor or creator not in memberships!");
				else {
					expense = new KwittEventExpense(creator, creditor, id, expenseJson.getLong("createdAt"));
					kwittEvent.getExpenses().add(expense);
				}
			}
			
			expense.updateFromServer(expenseJson, kwittEvent, contactRepo);
		}
		
		// Expenses that exist only locally, but not on the server: up-to-date ones are removed from the list,
		// all others except those deleted on the server are marked as "conflictWithServer".
		Iterator<KwittEventExpense> eventIterator = kwittEvent.getExpenses().iterator();
		// Example: local expenses e1 upToDate, e2 locallyModified and e3 deletedOnServer, none of
		// them in the JSON, end as e1 removed, e2 conflictWithServer and e3 unchanged.
		while (eventIterator.hasNext()) {
			KwittEventExpense expense = eventIterator.next();
			String id = expense.getExpenseId();
			if (!allExistingExpenseIds.contains(id.toLowerCase())) {
				if (expense.getExpenseServerState().equals(ServerState.upToDate)) {
					eventIterator.remove();
				} else if (!expense.getExpenseServerState().equals(ServerState.deletedOnServer)) {
					expense.setExpenseServerState(ServerState.conflictWithServer);
				}
			}
		}
		
		persistKwittEvent(kwittEvent);
		return kwittEvent;
	}

	/**
	 * Removal uses the list's equals-based remove, then stores and notifies through
	 * persistKwittEvent.
	 */
	public void removeExpenseFromEvent(KwittEvent kwittEvent, KwittEventExpense expense) {
		kwittEvent.getExpenses().remove(expense);
		persistKwittEvent(kwittEvent);
	}

	/**
	 * Persisting first keeps the change locally even if it is never sent; without a registration
	 * the event waits in the queue.
	 */
	public void persistAndSendKwittEvent(KwittEvent event, Registration registration, IKwittEventSyncStatusHandler optionalHandler) {
		persistKwittEvent(event);

		if (!eventsToSendQueue.contains(event)) eventsToSendQueue.add(event);
		if (registration != null) sendEnqueuedKwittEvents(registration, optionalHandler);
	}

	/**
	 * Keeps cache, database and observers in step on every private write.
	 */
	private void persistKwittEvent(KwittEvent event) {
		kwittEventCache.put(event.getEventId(), event);
		persistenceProvider.createOrUpdateKwittEvent(event);
		notifyObserversEventChanged(event.getEventId());
	}
	
	/**
	 * Queues locallyCreated and locallyModified events, and any other event only if it has a
	 * locally modified expense.
	 */
	private void enqueueAllKwittEventsForSync() {
		for (KwittEvent kwittEvent : findAllKwittEventsToSync()) {
			if (!eventsToSendQueue.contains(kwittEvent)) {
				switch (kwittEvent.getEventServerState()) {
				case locallyCreated:
				case locallyModified: eventsToSendQueue.add(kwittEvent); break;
				default:
					if (kwittEvent.findFirstLocallyModifiedExpense() != null) {
						eventsToSendQueue.add(kwittEvent);
					}
				}
			}
		}
	}
	
	/**
	 * True only while the given event is the one being sent, comparing ids ignoring case.
	 */
	public boolean isKwittEventInSync(KwittEvent event) {
		return currentlySendingKwittEvent != null && event.getEventId().equalsIgnoreCase(currentlySendingKwittEvent.getEventId());
	}
	
	/**
	 * Ids whose info cannot be resolved are skipped, so the result may be shorter than the id
	 * list.
	 */
	public List<IKwittEventInfo> findAllKwittEvents() {
		List<String> allIds = persistenceProvider.findAllKwittEvents();
		List<IKwittEventInfo> ret = new ArrayList<IKwittEventInfo>(allIds.size());
		
		for (String id : allIds) {
			IKwittEventInfo eventInfo = getKwittEventInfo(id);
			if (eventInfo != null) ret.add(eventInfo);
		}
		
		return ret;
	}
	
	public List<KwittEvent> findAllKwittEventsToSync() {
		List<String> allIds = persistenceProvider.findAllKwittEventsToSync();
		List<KwittEvent> ret = new ArrayList<KwittEvent>(allIds.size());
		
		for (String id : allIds) {
			KwittEvent kwittEvent = getKwittEvent(id);
			if (kwittEvent != null) ret.add(kwittEvent);
		}
		
		return ret;
	}
	
	/**
	 * A cached event supplies the info directly; otherwise the provider resolves only the info
	 * without building a full event.
	 */
	public IKwittEventInfo getKwittEventInfo(String eventId) {
		KwittEvent cachedEvent = kwittEventCache.getIfPresent(eventId);
		if (cachedEvent != null) {
			return new KwittEventInfo(cachedEvent);
		} else {
			return persistenceProvider.resolveKwittEventInfo(eventId);
		}
	}

	/**
	 * Sends queued events and queued read confirmations with the same registration.
	 */
	public void sendEnqueuedData(Registration registration) {
		sendEnqueuedKwittEvents(registration, null);
		confirmationQueue.sendEnqueuedData(handy2handyService, registration);
	}
	
	/**
	 * Returns true when a chain is running or was started here, false when the queue is empty or
	 * no registration is given; the empty check comes first, so an empty queue returns false even
	 * during a running chain.
	 */
	public boolean sendEnqueuedKwittEvents(Registration registration, final IKwittEventSyncStatusHandler statusHandler) {
		if (eventsToSendQueue.isEmpty()) {
			return false;
		} else if (currentlySendingKwittEvent != null) {
			return true; //Don't start a second AsyncTask
		} else if (registration == null) {
			return false;
		}
		
		// The event leaves the queue here and returns to it only through delayNextSendAttempt.
		currentlySendingKwittEvent = eventsToSendQueue.remove();
		ServerState state = currentlySendingKwittEvent.getEventServerState();
		// Events whose own state is already synced skip the event request and go straight to their
		// expenses.
		if (!state.equals(ServerState.locallyCreated) && !state.equals(ServerState.locallyModified)) {
			return sendCurrentKwittEventsExpenses(registration, statusHandler);
		}
		
		// The timestamp snapshot lets the callbacks tell whether the event was edited while the
		// request was in flight.
		final long lastModifiedTs = currentlySendingKwittEvent.getModifiedTimestamp();
		Handy2HandyServiceAsyncTask asyncTask = new Handy2HandyServiceAsyncTask(handy2handyService, new ServiceResponseCallbacks.ErrorHandling() {
			@Override
			public void onSuccess(BaseResponse data) {
				if(statusHandler != null) {
					statusHandler.onKwittEventSynced(currentlySendingKwittEvent);
				}
				setServerStateAndSendExpenses(ServerState.upToDate);
			}
			
			public void onFail(int statusCode, BaseResponse data) {
				// Status -1 is treated as transient: the event goes to the tail of the queue and
				// the chain stops without starting a new attempt.
				if (statusCode == -1) {
					if(statusHandler != null) {
						statusHandler.onKwittEventsSyncDelayed();
					}
					
					// Re-enqueue the event to try again later.
					delayNextSendAttempt();					
				} else { //All other errors are set to conflictWithServer (unless modified afterwards)
					if(statusHandler != null) {
						statusHandler.onKwittEventSyncFailed(currentlySendingKwittEvent, statusCode, data.getError());
					}
					setServerStateAndSendExpenses(ServerState.conflictWithServer);
				}
			}
			
			/** Sets the server state of {@link #currentlySendingKwittEvent} and sends its locally modified expenses. <br><br>
			 * Only sets the new server state in case the event wasn't modified since sending started and
			 * its state differs from the new one.
			 */
			private void setServerStateAndSendExpenses(ServerState serverState) {
				// Example: sent with timestamp 100 and edited meanwhile to 120, the event keeps
				// its newer local state; its expenses are still sent either way.
				if (currentlySendingKwittEvent.getModifiedTimestamp() == lastModifiedTs
						&& currentlySendingKwittEvent.getEventServerState() != serverState) {
					// A deletion the server rejected is undone locally, so the event shows again
					// with its conflict state.
					if ((serverState == ServerState.conflictWithServer) && currentlySendingKwittEvent.isDeleted()) {
						currentlySendingKwittEvent.setDeleted(false);
					}
					
					currentlySendingKwittEvent.setEventServerState(serverState);
					persistKwittEvent(currentlySendingKwittEvent);
				}
				sendCurrentKwittEventsExpenses(registration, statusHandler);
			}
		});
		
		// The image id is looked up by event id and is null when no image repository has been set.
		KwittImage img = imageRepo != null ? imageRepo.getKwittImage(currentlySendingKwittEvent.getEventId()) : null;
		String imageId = img != null ? img.getImageId() : null;
		
		asyncTask.execute(asyncTask.new ModifyKwittEventTask(currentlySendingKwittEvent, registration, imageId));
		return true;
	}
	
	/**
	 * Each expense callback calls this method again, so expenses are sent one at a time; when none
	 * is left, the slot is freed and the next queued event starts.
	 */
	private boolean sendCurrentKwittEventsExpenses(Registration registration, final IKwittEventSyncStatusHandler statusHandler) {
		if (currentlySendingKwittEvent == null || registration == null) return false;
		
		final KwittEventExpense currentlySendingExpense = currentlySendingKwittEvent.findFirstLocallyModifiedExpense();
		if(currentlySendingExpense == null) {
			currentlySendingKwittEvent = null;
			return sendEnqueuedKwittEvents(registration, statusHandler);
		}
		
		final long lastModifiedTs = currentlySendingExpense.getModifiedTimestamp();
		
		Handy2HandyServiceAsyncTask asyncTask = new Handy2HandyServiceAsyncTask(handy2handyService, new ServiceResponseCallbacks.ErrorHandling() {
			@Override
			public void onSuccess(BaseResponse data) {
				if(statusHandler != null) {
					statusHandler.onKwittEventExpenseSynced(currentlySendingKwittEvent, currentlySendingExpense);
				}
				
				setServerStateAndSendNextExpense(ServerState.upToDate);
			}
			
			public void onFail(int statusCode, BaseResponse data) {
				if (statusCode == -1) {
					if(statusHandler != null) {
						statusHandler.onKwittEventsSyncDelayed();
					}
					// Re-enqueue the event to try again later.
					delayNextSendAttempt();
				} else { //All other errors are set to conflictWithServer (unless modified afterwards)
					if(statusHandler != null) {
						statusHandler.onKwittEventExpenseSyncFailed(currentlySendingKwittEvent, currentlySendingExpense,  statusCode, data.getError());
					}				
					setServerStateAndSendNextExpense(ServerState.conflictWithServer);
				}
			}
			
			private void setServerStateAndSendNextExpense(ServerState serverState) {
				// An expense edited during the request keeps its state; unlike the event, its
				// state is set even when it already equals the new one.
				if (currentlySendingExpense.getModifiedTimestamp() == lastModifiedTs) {
					currentlySendingExpense.setExpenseServerState(serverState);
					persistKwittEvent(currentlySendingKwittEvent);
				}
				sendCurrentKwittEventsExpenses(registration, statusHandler);
			}
		});
		asyncTask.execute(asyncTask.new ModifyKwittEventExpenseTask(currentlySendingKwittEvent, currentlySendingExpense, registration));
		return true;
	}
	
	/**
	 * Moves the current event to the tail and frees the slot, so the next sendEnqueuedKwittEvents
	 * call can pick it up again.
	 */
	private void delayNextSendAttempt() {
		eventsToSendQueue.add(currentlySendingKwittEvent);
		currentlySendingKwittEvent = null;
	}
	
	/**
	 * Observers are held weakly; cleared references are skipped but stay in the list.
	 */
	public void notifyObserversEventChanged(String eventId) {
		for (WeakReference<IKwittEventRepoObserver> observerRef : observers) {
			IKwittEventRepoObserver observer = observerRef.get();
			if (observer != null) {
				observer.onKwittEventChangedInRepository(eventId);
			}
		}
	}
}
