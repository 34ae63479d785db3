/*
 * Keeps a PIN in a key-value store under a fixed scope and key, in an in-memory char array, or in
 * both, as chosen by the StorageType passed in. Writes to the in-memory copy run on one dedicated
 * thread. load prefers the stored value and falls back to the cache, and pinLocation reports which
 * stores hold a PIN.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.PinLocalRepository
import com.jaldavik.mobile.android.mka.coredomain.usecase.StorageType
import com.jaldavik.mobile.android.mka.domain.clear
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.strings.O

/**
 * Pin cache data access with multiple thread access
 */
class PinLocalRepositoryImpl(
    private val keyValueRepo: KeyValueRepositoryLocal
) : PinLocalRepository {

    private val singleThreadContext = newSingleThreadContext(PIN_SINGLE_THREAD_CONTEXT)
    /**
     * Holds its own copy, so later edits to the caller's array do not reach the cache.
     */
    internal var cachedPin: CharArray? = null
        private set(value) {
            // Updates are serialized on a dedicated thread; clearing wipes the old contents
            runBlocking {
                withContext(singleThreadContext) {
                    if (value == null) {
                        cachedPin?.clear()
                    }
                    field = value?.copyOf()
                }
            }
        }

    /**
     * For ALL, the PIN is stored before it is cached; any other StorageType value changes nothing.
     */
    override suspend fun save(pin: CharArray?, storageType: StorageType) {
        when (storageType) {
            StorageType.ALL -> {
                save(pin)
                cachedPin = pin
            }
            StorageType.PERSISTENT -> {
                save(pin)
            }
            StorageType.CACHE -> {
                cachedPin = pin
            }
            else -> {
            }
        }
    }

    private suspend fun save(pin: CharArray?) {
        // A null PIN is stored as an empty string, which load and pinLocation treat as no stored
        // PIN.
        keyValueRepo.put(SCOPE, KEY_PIN, pin?.let { String(it) } ?: "")
    }

    override suspend fun load(): CharArray? {
        val persistentPin = getPersistentPin()
        // Example: if the stored value is empty and the cache holds 1234, a copy of 1234 is
        // returned; if 9876 is stored, 9876 is returned and the cache is ignored.
        return if (persistentPin.isEmpty()) {
            cachedPin?.copyOf()
        } else {
            persistentPin.toCharArray()
        }
    }

    override suspend fun delete(storageType: StorageType) {
        when (storageType) {
            StorageType.CACHE -> {
                cachedPin = null
            }
            StorageType.PERSISTENT -> {
                keyValueRepo.delete(SCOPE, KEY_PIN)
            }
            StorageType.ALL -> {
                keyValueRepo.delete(SCOPE, KEY_PIN)
                cachedPin = null
            }
            else -> {
            }
        }
    }

    override suspend fun pinLocation(): StorageType? {
        val persistentPin = getPersistentPin()
        return when {
            // Both stores holding a PIN is checked first, so that case reports ALL rather than
            // PERSISTENT.
            persistentPin.isNotEmpty() and (cachedPin != null) -> StorageType.ALL
            persistentPin.isNotEmpty() -> StorageType.PERSISTENT
            cachedPin != null -> StorageType.CACHE
            else -> null
        }
    }

    private suspend fun getPersistentPin() = keyValueRepo.get(SCOPE, KEY_PIN)

    companion object {
        private const val SCOPE = "pin"
        private val KEY_PIN = Key(
            O.a(1758),
            "",
            String::class.java
        )
        // Name given to the thread that newSingleThreadContext creates for cache updates.
        private const val PIN_SINGLE_THREAD_CONTEXT = "PinContext"
    }
}
