/*
 * Resolves contacts from three size-bounded in-memory Guava caches, and falls back to the
 * persistence provider only when every cache misses. A contact loaded from persistence that has an
 * ID but no name takes its name from the participant info for that ID. Every resolved contact,
 * whether it came from a cache or from persistence, is put back into the caches under each of its
 * non-empty keys. invalidateCaches clears all three caches at once.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.ParticipantInfo;

import app.strings.StringTable;

public class ContactRepository {
    /**
     * Each of the three caches is built with this maximum size, and Guava may evict entries once a
     * cache nears it.
     */
    protected static final int MAX_CONTACTS_IN_CACHE = 250;

    private final Cache<String, H2HContact> kwittContactByIdCache;
    private final Cache<String, H2HContact> kwittContactByPhoneCache;
    private final Cache<String, H2HContact> kwittContactByLookupKeyCache;

    private IH2HPersistenceProvider persistenceProvider;

    public ContactRepository(IH2HPersistenceProvider persistenceProvider) {
        this.kwittContactByIdCache = CacheBuilder.newBuilder().maximumSize(MAX_CONTACTS_IN_CACHE).build();
        this.kwittContactByPhoneCache = CacheBuilder.newBuilder().maximumSize(MAX_CONTACTS_IN_CACHE).build();
        this.kwittContactByLookupKeyCache = CacheBuilder.newBuilder().maximumSize(MAX_CONTACTS_IN_CACHE).build();

        this.persistenceProvider = persistenceProvider;
    }


    /**
     * Same lookup with a null Google lookup key, so only the hash and the ID are tried.
     */
    public H2HContact resolveContact(String phoneNumberHash, String contactId) {
        return resolveContact(null, phoneNumberHash, contactId);
    }

    /**
     * Checks the caches in a fixed order and stops at the first hit; a null or empty key skips its
     * cache. Returns null when neither the caches nor persistence find the contact.
     */
    public H2HContact resolveContact(String googleLookUpKey, String phoneNumberHash, String contactId) {
        H2HContact contact = null;
        if (!StringUtils.isNullOrEmpty(phoneNumberHash)) {
            contact = kwittContactByIdCache.getIfPresent(phoneNumberHash);
        }

        if (contact == null && !StringUtils.isNullOrEmpty(contactId)) {
            contact = kwittContactByPhoneCache.getIfPresent(contactId);
        }

        if (contact == null && !StringUtils.isNullOrEmpty(googleLookUpKey)) {
            contact = kwittContactByLookupKeyCache.getIfPresent(googleLookUpKey);
        }

        if (contact == null) {
            // A null hash is replaced by a string-table value before the query, while an empty
            // hash is passed through unchanged.
            contact = persistenceProvider.resolveContact(googleLookUpKey, phoneNumberHash == null ? StringTable.get(124) : phoneNumberHash, contactId);
            // Only contacts just loaded from persistence are completed this way, so cache hits
            // never trigger a participant-info query.
            if (contact != null && contact.getId() != null && StringUtils.isNullOrEmpty(contact.getName())) {
                // a contact without a name takes the name of its participant info, if there is one
                ParticipantInfo participantInfo = persistenceProvider.getParticipantInfoByContactId(contact.getId());
                if (participantInfo != null) {
                    contact.setName(participantInfo.getName());
                }
            }
        }

        // Cache hits are stored again too, which also places them under their keys in the other
        // caches.
        if (contact != null) {
            // put in cache for next queries
            putInCache(contact);
        }

        return contact;
    }

    /**
     * The contact must not be null. It is stored under its ID, its phone hash and its lookup key,
     * each only if non-empty, so a contact with none of them is not cached.
     */
    public void putInCache(H2HContact contact) {
        if (!StringUtils.isNullOrEmpty(contact.getId())) {
            kwittContactByIdCache.put(contact.getId(), contact);
        }

        if (!StringUtils.isNullOrEmpty(contact.getPhoneHash())) {
            kwittContactByPhoneCache.put(contact.getPhoneHash(), contact);
        }

        if (!StringUtils.isNullOrEmpty(contact.getGoogleLookUpKey())) {
            kwittContactByLookupKeyCache.put(contact.getGoogleLookUpKey(), contact);
        }
    }

    /**
     * After this, the next resolveContact call misses every cache and reads from persistence.
     */
    public void invalidateCaches() {
        kwittContactByIdCache.invalidateAll();
        kwittContactByPhoneCache.invalidateAll();
        kwittContactByLookupKeyCache.invalidateAll();
    }
}
