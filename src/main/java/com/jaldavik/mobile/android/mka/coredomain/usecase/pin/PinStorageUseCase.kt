/*
 * Stores, loads, moves and deletes the PIN through PinLocalRepository, running every repository
 * call on Dispatchers.IO. The isRooted flag decides whether PIN writes happen: savePin skips them
 * when it is true, and clearPasswordIfRooted nulls both stores only when it is true.
 * movePinToStorage uses loadPin and getPinLocation to move the PIN between PERSISTENT and CACHE.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase.pin

import com.jaldavik.mobile.android.mka.coredomain.repository.PinLocalRepository
import com.jaldavik.mobile.android.mka.coredomain.usecase.StorageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PinStorageUseCase(
    private val pinLocalRepository: PinLocalRepository,
    private val isRooted: Boolean
) {

    /**
     * Writes null to PERSISTENT and then to CACHE, but only when isRooted is true; otherwise it
     * does nothing.
     */
    suspend fun clearPasswordIfRooted() {
        withContext(Dispatchers.IO) {
            if (isRooted) {
                pinLocalRepository.save(null, StorageType.PERSISTENT)
                pinLocalRepository.save(null, StorageType.CACHE)
            }
        }
    }

    suspend fun savePin(pin: CharArray?, storageType: StorageType = StorageType.PERSISTENT) {
        withContext(Dispatchers.IO) {
            // When isRooted is true, nothing is written and no error is raised.
            if (!isRooted) {
                pinLocalRepository.save(pin, storageType)
            }
        }
    }

    suspend fun loadPin(): CharArray? = withContext(Dispatchers.IO) {
        pinLocalRepository.load()
    }

    /**
     * Returns true only for PERSISTENT; a location of CACHE or null gives false.
     */
    suspend fun isPinSavedInDatabase(): Boolean = withContext(Dispatchers.IO) {
        pinLocalRepository.pinLocation() == StorageType.PERSISTENT
    }

    suspend fun getPinLocation(): StorageType? = withContext(Dispatchers.IO) {
        pinLocalRepository.pinLocation()
    }

    suspend fun movePinToStorage(storageType: StorageType) {
        withContext(Dispatchers.IO) {
            val cs: CharArray? = loadPin()
            when (storageType) {
                StorageType.PERSISTENT -> {
                    // Moves the PIN only when it sits in the other store. If it is already in
                    // PERSISTENT or has no location, nothing happens. Otherwise the CACHE entry is
                    // deleted before the loaded value is written to PERSISTENT.
                    if (getPinLocation() == StorageType.CACHE) {
                        pinLocalRepository.delete(StorageType.CACHE)
                        pinLocalRepository.save(cs, StorageType.PERSISTENT)
                    }
                }

                StorageType.CACHE -> {
                    if (getPinLocation() == StorageType.PERSISTENT) {
                        pinLocalRepository.delete(StorageType.PERSISTENT)
                        pinLocalRepository.save(cs, StorageType.CACHE)
                    }
                }

                else -> {}
            }
        }
    }

    suspend fun deletePin(storageType: StorageType) {
        withContext(Dispatchers.IO) {
            pinLocalRepository.delete(storageType)
        }
    }
}
