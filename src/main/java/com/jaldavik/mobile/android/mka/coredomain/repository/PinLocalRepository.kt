/*
 * Keeps the PIN as a CharArray in a chosen StorageType; pinLocation reports which one, and load
 * may return null.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.mka.coredomain.usecase.StorageType

interface PinLocalRepository {
    suspend fun load(): CharArray?

    suspend fun save(pin: CharArray?, storageType: StorageType)

    suspend fun delete(storageType: StorageType)

    suspend fun pinLocation(): StorageType?
}
