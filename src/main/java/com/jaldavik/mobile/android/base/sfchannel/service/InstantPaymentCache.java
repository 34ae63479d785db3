/*
 * Keeps two in-memory Guava caches for instant payment lookups: one maps a key to an IbanStructure
 * and the other maps a key to a Boolean answer. Each entry expires one hour after it was last read
 * or written. getInstance creates one shared instance on first use. The store methods ignore a
 * null key and treat a null value as a request to drop that key, so a lookup returns null only
 * when nothing is cached.
 */
package com.jaldavik.mobile.android.base.sfchannel.service;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.jaldavik.mobile.android.base.sfchannel.service.model.IbanStructure;

import java.util.concurrent.TimeUnit;

public class InstantPaymentCache {

    private static final int CACHE_TIMEOUT_IN_HOURS = 1;
    private static InstantPaymentCache instance;

    private Cache<String, IbanStructure> ibanStructureCache;
    private Cache<String, Boolean> ibanResultCache;

    private InstantPaymentCache() {
        ibanStructureCache = CacheBuilder.newBuilder().expireAfterAccess(CACHE_TIMEOUT_IN_HOURS, TimeUnit.HOURS).build();
        ibanResultCache = CacheBuilder.newBuilder().expireAfterAccess(CACHE_TIMEOUT_IN_HOURS, TimeUnit.HOURS).build();
    }

    public static InstantPaymentCache getInstance() {
        if (instance == null) {
            instance = new InstantPaymentCache();
        }
        return instance;
    }

    void cacheIbanStructure(String key, IbanStructure value) {
        if (key == null) {
            return;
        }

        if (value != null) {
            ibanStructureCache.put(key, value);
        } else {
            ibanStructureCache.invalidate(key);
        }
    }

    IbanStructure getCachedIbanStructure(String key) {
        // getIfPresent returns null on a miss or after expiry and never loads a value itself.
        return ibanStructureCache.getIfPresent(key);
    }

    void cacheIbanResult(String key, Boolean value) {
        if (key == null) {
            return;
        }

        if (value != null) {
            ibanResultCache.put(key, value);
        } else {
            ibanResultCache.invalidate(key);
        }
    }

    Boolean getCachedIbanResult(String key) {
        return ibanResultCache.getIfPresent(key);
    }
}
