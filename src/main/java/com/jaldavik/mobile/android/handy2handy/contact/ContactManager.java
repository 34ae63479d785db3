/*
 * Synchronises the device's contacts with the server and keeps the persisted contact table in line
 * with the server's answer. beginContactSync loads local contacts through
 * LocalContactDataProvider, and SimContactManager adds SIM contacts and calls back
 * onSimContactsChecked. The local contacts then take server ids and blocked flags from persisted
 * rows with the same lookup key and phone hash, and syncContacts sends them. The reply replaces
 * the persisted contacts inside one db transaction, and progress goes out through
 * ContactsUpdatedCallbacks. setContactCallback must be called before beginContactSync, since it
 * creates the provider that call uses.
 */
package com.jaldavik.mobile.android.handy2handy.contact;

import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.SyncContactsResponse;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.ParticipantInfo;
import com.jaldavik.mobile.android.handy2handy.utils.BackgroundWorkerAsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.strings.StringTable;

public class ContactManager implements
		LocalContactDataProvider.IAllLocalContactsLoadedCallback,
		SimContactManager.Callbacks {

	public interface ContactCallback extends
			LocalContactDataProvider.ContentResolverAndLoaderProvider {
		public void showCopyContactsDialog(DialogCallback dialogCallback);
	}

	public interface DialogCallback {
		public void handleCopyDialogResult(boolean answeredWithYes);
	}

	public interface ContactsUpdatedCallbacks {
		public void onContactsUpdated(boolean success);

		public void onNewSyncStatus(SyncStatus status);

		public void onError(BaseResponse baseResponse);
	}

	public enum SyncStatus {
		PARSE_LOCAL_CONTACTS, SYNC_CONTACTS, DONE, DONE_BUT_HINT_FOR_DEACTIVE_AUTO_SYNC, ERROR;
	}

	private static final String TAG = LogUtils.getLogTag(ContactManager.class);

	private ContactsUpdatedCallbacks callbacks;
	private LocalContactDataProvider localContactProvider;
	private ContactCallback contactCallback;
	/**
	 * True from the start of a sync until the server call reports back on either callback path.
	 */
	private boolean running = false;
	private boolean automaticSync = false;

	public ContactManager() {

	}

	public void setContactCallback(ContactCallback contactCallback) {
		this.contactCallback = contactCallback;
		this.localContactProvider = new LocalContactDataProvider(
				this.contactCallback);
	}

	public void beginContactSync(ContactsUpdatedCallbacks callbacksParam,
			boolean automaticSync) {
		this.callbacks = callbacksParam;
		this.automaticSync = automaticSync;
		// Passing this registers onAllLocalContactsLoaded and onParsingLoadedLocalContacts as the
		// provider's callbacks.
		localContactProvider.loadAllContactsWithPhoneNumbers(this,
				this.contactCallback);
		this.running = true;
	}

	public void updateUnpersistedChanges(final List<H2HContact> changedContacts,
			ContactsUpdatedCallbacks callbacksParam) {
		this.callbacks = callbacksParam;
		this.running = true;
		// The merge runs in doInBackground, and the sync starts in onPostExecute with its result.
		new BackgroundWorkerAsyncTask<List<H2HContact>>(
				new BackgroundWorkerAsyncTask.Actions<List<H2HContact>>() {
					@Override
					public void onPreExecute() {

					}

					@Override
					public List<H2HContact> doInBackground() {
						return mergeChangedContactsWithAllContacts(changedContacts);
					}

					@Override
					public void onPostExecute(List<H2HContact> result) {
						syncContacts(result);
					}
				}).execute();
	}

	private List<H2HContact> mergeChangedContactsWithAllContacts(
			List<H2HContact> changedContacts) {
		// Returns every persisted contact, not only the changed ones, so the server receives the
		// full list; only the blocked flag is copied. Example: a persisted registered contact with
		// id 7, unblocked, and a changed registered contact with id 7, blocked, yield id 7
		// blocked. Unregistered contacts on either side are never matched.
		List<H2HContact> recentContacts = GiroPayManagerImpl.getInstance()
				.getPersistanceProvider().getAll(
						GiroPayManagerImpl.getInstance().getPersistanceProvider().load(
								IH2HPersistenceProvider.QUERY.CONTACTS_ALL),
						IH2HPersistenceProvider.TYPE.CONTACT);
		for (H2HContact recentContact : recentContacts) {
			for (H2HContact changedContact : changedContacts) {
				if (recentContact.isRegistered() && changedContact.isRegistered()
						&& recentContact.getId().equals(changedContact.getId()))
					recentContact.setBlocked(changedContact.isBlocked());
			}
		}
		return recentContacts;
	}

	@Override
	public void onAllLocalContactsLoaded(List<H2HContact> localContacts) {
		// SimContactManager reports back through onSimContactsChecked.
		new SimContactManager(contactCallback).addContactsFromSimCardTo(this,
				localContacts);
	}

	@Override
	public void onParsingLoadedLocalContacts() {
		// callbacks is set by beginContactSync, which starts this chain.
		callbacks.onNewSyncStatus(SyncStatus.PARSE_LOCAL_CONTACTS);
	}

	/**
	 * Reloads every persisted contact, asks the provider to refresh its lookup key, and writes
	 * back only those it reports as changed, all within one db transaction committed with true.
	 */
	private void updateAllPersistedGoogleLookupKeys() {
		// ensure that we do not get cached data and invalidate the cache
		GiroPayManagerImpl.getInstance().getContactRepository().invalidateCaches();
		GiroPayManagerImpl.getInstance().getPersistanceProvider().beginDbTransaction();
		List<H2HContact> persistedContacts = GiroPayManagerImpl.getInstance()
				.getPersistanceProvider().getAll(
						GiroPayManagerImpl.getInstance().getPersistanceProvider().load(
								IH2HPersistenceProvider.QUERY.CONTACTS_ALL),
						IH2HPersistenceProvider.TYPE.CONTACT);
		for (H2HContact l : persistedContacts) {
			if (localContactProvider.updateGoogleLookupKey(l))
				GiroPayManagerImpl.getInstance().getPersistanceProvider().updateContact(l);
		}
		GiroPayManagerImpl.getInstance().getPersistanceProvider().endDbTransaction(true);
	}

	private void refineLocalContactsWithPersisted(List<H2HContact> localContacts) {
		// Ensures the costly refresh of all persisted lookup keys runs at most once per call, on
		// the first local contact whose key is unknown.
		boolean alreadyUpdatedAllLocalContactsWithAllPersistedContacts = false;

		Map<String, List<H2HContact>> persistedContactsMap = localContactProvider
				.getAllPersistedContactsAsMap();
		List<H2HContact> persisteContacts = new ArrayList<H2HContact>();
		for (H2HContact contact : localContacts) {
			// if the persisted map has the contacts googleLookUpKey then
			// create a list of contacts to compare with
			if (persistedContactsMap.containsKey(contact.getGoogleLookUpKey())) {
				persisteContacts = persistedContactsMap.get(contact
						.getGoogleLookUpKey());
			} else {
				// if there are no contacts with this googleLookUpKey use the
				// empty list
				persisteContacts = new ArrayList<H2HContact>();
			}

			// if the contact with a given googleLookUpKey is not within the
			// list of persisted contacts, update all
			if (persisteContacts.size() == 0
					&& !alreadyUpdatedAllLocalContactsWithAllPersistedContacts) {
				// update all persisted contacts with current google lookup keys
				updateAllPersistedGoogleLookupKeys();
				// reload the persisted contacts
				persistedContactsMap = localContactProvider
						.getAllPersistedContactsAsMap();
				// tries again
				if (persistedContactsMap.containsKey(contact.getGoogleLookUpKey())) {
					persisteContacts = persistedContactsMap.get(contact
							.getGoogleLookUpKey());
				} else {
					// if there are no contacts with this googleLookUpKey use
					// the empty list
					persisteContacts = new ArrayList<H2HContact>();
				}
				// remember that it was done for this update cycle to avoid to
				// many updates
				alreadyUpdatedAllLocalContactsWithAllPersistedContacts = true;
			}
			// Id and blocked flag come from a persisted contact with the same phone hash; if
			// several match, the last wins. equals is called on the local contact's hash, so it
			// must not be null.
			for (H2HContact persisted : persisteContacts) {
				if (contact.getPhoneHash().equals(persisted.getPhoneHash())) {
					contact.setId(persisted.getId());
					contact.setBlocked(persisted.isBlocked());
				}
			}
		}
	}

	/**
	 * SYNC_CONTACTS is reported before the registration check, so without a registration callers
	 * see that status followed by a RuntimeException, and no request is sent.
	 */
	private void syncContacts(List<H2HContact> localContacts) {
		callbacks.onNewSyncStatus(SyncStatus.SYNC_CONTACTS);
		// a registration is required
		if (!GiroPayManagerImpl.getInstance().hasRegistration())
			throw new RuntimeException(StringTable.get(8186));

		GiroPayManagerImpl.getInstance().syncContactsRequest(new ServiceResponseCallbacks() {

			@Override
			public void onServicePostExecute(BaseResponse response) {

				SyncContactsResponse syncContactsResponse = (SyncContactsResponse) response;
				// A null response or any code other than 200 goes to the error path with the
				// response passed on.
				if (syncContactsResponse != null
						&& syncContactsResponse.getHttpResponseCode() == 200) {

					List<H2HContact> serverContacts = syncContactsResponse
							.getH2HContacts();
					insertUpdateOrDeleteContacts(serverContacts);
					// Only registered server contacts become participant infos, built from phone
					// hash, id and display name.
					List<ParticipantInfo> participantInfos = new ArrayList<ParticipantInfo>();
					for (H2HContact contact : serverContacts) {
						if (contact.isRegistered())
							participantInfos.add(new ParticipantInfo(contact
									.getPhoneHash(), contact.getId(), contact
									.getDisplayName()));
					}
					GiroPayManagerImpl.getInstance().getPersistanceProvider()
							.saveParticipantInfos(participantInfos);
					callbacks.onContactsUpdated(syncContactsResponse
							.isProcessible());
					// With automatic sync, a reply of more than 300 contacts gives the hint
					// status: 301 contacts yields DONE_BUT_HINT_FOR_DEACTIVE_AUTO_SYNC, while 300
					// yields DONE.
					if(automaticSync && syncContactsResponse.getH2HContacts().size() > 300)
						callbacks.onNewSyncStatus(SyncStatus.DONE_BUT_HINT_FOR_DEACTIVE_AUTO_SYNC);
					else
						callbacks.onNewSyncStatus(SyncStatus.DONE);
				} else {
					callbacks.onError(response);
					callbacks.onNewSyncStatus(SyncStatus.ERROR);
				}
				running = false;
			}

			@Override
			public void onError(Handy2HandyServiceException ex) {
				// A service exception carries no response, so the callbacks get null before the
				// ERROR status.
				callbacks.onError(null);
				callbacks.onNewSyncStatus(SyncStatus.ERROR);
				running = false;
			}
		}, GiroPayManagerImpl.getInstance().getRegistration(), localContacts);
	}

	/**
	 * Makes the persisted contacts equal the server list. Each server contact is matched by lookup
	 * key and then phone hash; matched rows are updated under their existing db id, unmatched ones
	 * are inserted, and every row whose id was not kept is deleted. The cache is invalidated first
	 * so the map is read from the database, and all writes share one db transaction.
	 */
	private void insertUpdateOrDeleteContacts(List<H2HContact> serverContacts) {
		Set<Long> dbIdsToKeep = new HashSet<Long>();
		// clean the repository cache so no outdated data get's used
		GiroPayManagerImpl.getInstance().getContactRepository().invalidateCaches();
		GiroPayManagerImpl.getInstance().getPersistanceProvider().beginDbTransaction();
		// get all known contacts for comparision
		Map<String, List<H2HContact>> dbContacts = localContactProvider
				.getAllPersistedContactsAsMap();
		List<H2HContact> contactsOfGivenLookupKey = null;

		// One shared empty list stands in for unknown lookup keys; it is only read.
		List<H2HContact> emptyList = new ArrayList<H2HContact>();
		for (H2HContact contact : serverContacts) {
			boolean found = false;
			// check if the googleLookUpKey matches, if not just put an empty
			// list
			if (dbContacts.containsKey(contact.getGoogleLookUpKey())) {
				contactsOfGivenLookupKey = dbContacts.get(contact
						.getGoogleLookUpKey());
			} else {
				contactsOfGivenLookupKey = emptyList;
			}
			// for each contact with the same googleLookUpKey check if the phone
			// hash equals
			for (H2HContact contactLookAlike : contactsOfGivenLookupKey) {
				// A server contact that matches several rows updates each of them and keeps all
				// their ids; its dbId ends up as the last match's.
				if (StringUtils.equals(contact.getPhoneHash(),
						contactLookAlike.getPhoneHash())) {
					found = true;
					// updates the row if the phone hashes match
					contact.setDbId(contactLookAlike.getDbId());
					GiroPayManagerImpl.getInstance().getPersistanceProvider().updateContact(contact);
					// remember the db id
					dbIdsToKeep.add(contactLookAlike.getDbId());
				}
			}
			// if there is no contact matching, just insert it
			if (!found) {
				// inserts the row
				// remember the db id
				dbIdsToKeep.add(GiroPayManagerImpl.getInstance().getPersistanceProvider()
						.insertContact(contact));
			}
		}
		// everything else has to be erased since it is
		// not within the server list of contacts
		GiroPayManagerImpl.getInstance().getPersistanceProvider().deleteExcept(dbIdsToKeep);
		GiroPayManagerImpl.getInstance().getPersistanceProvider().endDbTransaction(true);

	}

	public boolean isRunning() {
		return this.running;
	}

	@Override
	public void onSimContactsChecked(boolean syncAll,
			final List<H2HContact> googleContacts) {
		// syncAll restarts from loading local contacts with the same callbacks and automatic flag;
		// otherwise the given contacts are refined and synced.
		if (syncAll)
			beginContactSync(callbacks, automaticSync);
		else {
			new BackgroundWorkerAsyncTask<List<H2HContact>>(
					new BackgroundWorkerAsyncTask.Actions<List<H2HContact>>() {
						@Override
						public void onPreExecute() {

						}

						@Override
						public List<H2HContact> doInBackground() {
							// The list is refined in place and returned as is.
							refineLocalContactsWithPersisted(googleContacts);
							return googleContacts;
						}

						@Override
						public void onPostExecute(List<H2HContact> result) {
							syncContacts(result);
						}
					}).execute();
		}
	}

}
