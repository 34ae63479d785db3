package com.jaldavik.mobile.android.core.storage.keyvalue

import com.jaldavik.mobile.android.core.types.Key

/**
 * Storage System for primitive values / single objects.
 */
interface KeyValueStorage {

    /**
     * Return the object stored with key "key". If no object is stored, return defaultValue.
     *
     * @param key the key of the stored object
     * @param <T> The type of the object
     * @return the object stored with key "key". If no object is stored, return defaultValue.
     */
    public operator fun <T> get(key: Key<T>): T

    /**
     * Store the object "value" under the key "key".
     *
     * @param key the key of the stored object
     * @param value the object to store
     * @param <T> the type of the object
     */
    public fun <T> put(key: Key<T>, value: T)

    /**
     * Delete all preferences under the key "key".
     *
     * @param key the key of the objects to delete
     */
    public fun delete(key: Key<*>)

    /**
     * Check, whether there's an entry for the given key
     * @param key the key to check
     * @return true, if an entry could be found
     */
    public operator fun contains(key: Key<*>): Boolean

}
