/*
 * Holds pending device registrations keyed by their Id; get reads a snapshot, and observe streams
 * the map, whose values may be null.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.PendingDeviceRegistration
import kotlinx.coroutines.flow.Flow

interface PendingDeviceRegistrationRepository {
    suspend fun get(): Map<PendingDeviceRegistration.Id, PendingDeviceRegistration>
    fun observe(): Flow<Map<PendingDeviceRegistration.Id, PendingDeviceRegistration?>>
    /**
     * save, removeAll and remove do not suspend, so callers need no coroutine.
     */
    fun save(pendingDeviceRegistration: PendingDeviceRegistration)
    fun removeAll()
    fun remove(id: PendingDeviceRegistration.Id)
}
