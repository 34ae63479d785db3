/*
 * Fetches maintenance entries for bank codes from the remote repository at most once per UTC day
 * and copies them into local storage. A timestamp in the key-value store decides whether a request
 * may be made, and the remote call happens only after that check passes. The response status is
 * returned to the caller.
 */
package com.jaldavik.mobile.android.sfm.domain.usecase

import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.sfm.domain.repository.MaintenanceRepository
import com.jaldavik.mobile.android.sfm.domain.repository.MaintenanceRepositoryLocal

import kotlinx.coroutines.runBlocking

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset

import app.strings.O

class GetMaintenanceEntriesFromSfmUseCase(
    private val maintenanceRepository: MaintenanceRepository,
    private val maintenanceRepositoryLocal: MaintenanceRepositoryLocal,
    private val keyValueRepositoryLocal: KeyValueRepositoryLocal,
    private val clock: SFClock,
) {

    /**
     * Blocks the calling thread until the suspend calls finish. An empty bank code set returns
     * before the daily check runs, so it does not use up the day's request.
     */
    fun getMaintenanceEntriesForBankcodes(hash: String?, bankcodes: Set<String>): String = runBlocking {
        if (bankcodes.isEmpty()) {
            return@runBlocking O.a(19155)
        }

        // The stored timestamp moves forward before the remote call, so a request that fails below
        // still waits until the next UTC midnight.
        if (!isMaintenanceRequestNeeded()) {
            return@runBlocking O.a(19155)
        }

        val maintenanceResponse = maintenanceRepository.getMaintenanceInfo(hash, bankcodes)

        if (maintenanceResponse.isFailure) {
            return@runBlocking O.a(19155)
        }

        val maintenanceInfoResponse = maintenanceResponse.getOrThrow()

        // Local entries are replaced only when the status differs from this value. If the data is
        // null, the store is left empty.
        if (maintenanceInfoResponse.status != O.a(19155)) {
            maintenanceRepositoryLocal.removeMaintenanceEntries()

            maintenanceInfoResponse.data?.forEach {
                // Each stored entry takes the response-level hash, overwriting its own.
                it.hash = maintenanceInfoResponse.hash
                maintenanceRepositoryLocal.storeMaintenanceEntry(it)
            }
        }

        return@runBlocking maintenanceInfoResponse.status
    }

    private suspend fun isMaintenanceRequestNeeded(): Boolean {
        val persistedMaintenanceTimeStamp = Instant.parse(
            keyValueRepositoryLocal.get(
                baseScope,
                maintenanceRequestKey
            )
        )
        // The default of Instant.MIN lets the first call pass. A clock exactly equal to the stored
        // instant does not pass.
        return if (clock.instant.isAfter(persistedMaintenanceTimeStamp)) {
            // The next request is allowed from the coming UTC midnight
            val tomorrow = LocalDateTime.of(LocalDate.now(ZoneOffset.UTC), LocalTime.MIDNIGHT)
                .plusDays(1)
                .toInstant(ZoneOffset.UTC)
            keyValueRepositoryLocal.put(baseScope, maintenanceRequestKey, tomorrow.toString())

            true
        } else {
            false
        }
    }

    companion object {
        const val baseScope = "sfm_maintenance_request"
        private val maintenanceRequestKey: Key<String> =
            Key("MAINTENANCE_REQUEST_TIMESTAMP", Instant.MIN.toString(), String::class.java)
    }
}
