/*
 * Fetches participant info for phone hashes that have none yet, with at most one lookup running at
 * a time. The isRunning flag is set before the service call and cleared in both callbacks. A
 * successful ContactLookupResponse is saved through the persistence provider, and each returned
 * name is copied onto the contact that the repository resolves by id and phone hash.
 */
package com.jaldavik.mobile.android.handy2handy;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ContactLookupResponse;
import com.jaldavik.mobile.android.handy2handy.model.ParticipantInfo;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.repositories.ContactRepository;

import java.util.List;

public class ParticipantInfoManager {
	private static final String TAG = LogUtils.getLogTag(ParticipantInfoManager.class);

	private final IH2HPersistenceProvider persistanceProvider;
	private final GiroPayManagerImpl handy2HandyManager;

	private boolean isRunning = false;

	public ParticipantInfoManager( IH2HPersistenceProvider persistanceProvider, GiroPayManagerImpl handy2HandyManager) {
		this.persistanceProvider = persistanceProvider;
		this.handy2HandyManager = handy2HandyManager;
	}

	public void lookupParticipantInfo(List<String> missingPhoneHashes) {
		// An empty list, or a call made while a lookup is pending, is dropped and not queued.
		// Callers must ask again to get those hashes looked up.
		if (!missingPhoneHashes.isEmpty() && !isRunning) {
			isRunning = true;
			final Registration registration = handy2HandyManager.getRegistration();
			handy2HandyManager.lookupParticipantInfo(new ServiceResponseCallbacks() {
				@Override
				public void onServicePostExecute(BaseResponse response) {
					// The flag is cleared before the response type is checked, so a response of
					// another type still allows the next lookup.
					isRunning = false;
					if (response instanceof ContactLookupResponse) {
						ContactLookupResponse contactLookupResponse = ((ContactLookupResponse) response);
						List<ParticipantInfo> infos = contactLookupResponse.getParticipantInfos();
						persistanceProvider.saveParticipantInfos(infos);
						ContactRepository contactRepository = handy2HandyManager.getContactRepository();
						for (ParticipantInfo info : infos) {
							// The repository resolves the contact from the id and phone hash, and
							// the stored name is overwritten with the server's name.
							contactRepository.resolveContact(info.getId(), info.getPhoneHash()).setName(info.getName());
						}
					}
				}

				@Override
				public void onError(Handy2HandyServiceException error) {
					isRunning = false;
				}
			}, registration, missingPhoneHashes);
		}
	}

}
