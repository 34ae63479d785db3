/*
 * Looks up participant info for a person identified by a contact id or a phone hash.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.handy2handy.model.ParticipantInfo;

public interface ParticipantInfoRepository {
    ParticipantInfo getParticipantInfoByContactIdOrPhoneHash(String contactId, String phoneHash);
}
