/*
 * Resolves participant info through the persistence provider of the shared manager singleton,
 * fetched again on each call.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventMembership;
import com.jaldavik.mobile.android.handy2handy.model.ParticipantInfo;

public class ParticipantInfoRepositoryImpl implements ParticipantInfoRepository {
    @Override
    public ParticipantInfo getParticipantInfoByContactIdOrPhoneHash(final String contactId, final String phoneHash) {
        // The persistence lookup takes a membership object, so a throwaway one is built here only
        // to carry the two keys; it is not stored.
        final KwittEventMembership kwittEventMembership = new KwittEventMembership();
        kwittEventMembership.setContactId(contactId);
        kwittEventMembership.setPhoneHash(phoneHash);

        return GiroPayManagerImpl.getInstance().getPersistanceProvider().getParticipantInfoByContactIdOrPhoneHash(kwittEventMembership);
    }
}
