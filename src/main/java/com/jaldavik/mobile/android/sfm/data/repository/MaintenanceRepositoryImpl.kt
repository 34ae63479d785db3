/*
 * Asks the SFM maintenance service for maintenance entries about a set of bank codes and returns
 * the outcome as a Result. The constructor's configuration values are combined with the caller's
 * hash and bank codes to build the request body; productId and platformId must parse as integers.
 */
package com.jaldavik.mobile.android.sfm.data.repository

import com.jaldavik.mobile.android.mka.data.model.sfm.SfmMaintenanceRequestBodyDto
import com.jaldavik.mobile.android.sfm.data.api.SfmMaintenanceService
import com.jaldavik.mobile.android.sfm.data.model.MaintenanceEntryResponse
import com.jaldavik.mobile.android.sfm.data.model.SfmResponse
import com.jaldavik.mobile.android.sfm.domain.repository.MaintenanceRepository

class MaintenanceRepositoryImpl(
    val service: SfmMaintenanceService,
    private val protocolVersion: String,
    private val productId: String,
    private val platformId: String,
    private val build: String
) : MaintenanceRepository {

    /**
     * Any exception raised inside runCatching, such as a NumberFormatException from toInt or a
     * failure in the service call, is returned as Result.failure and is not thrown.
     */
    override suspend fun getMaintenanceInfo(
        hash: String?,
        bankcodes: Collection<String>
    ): Result<SfmResponse<List<MaintenanceEntryResponse>>> = runCatching {
        val requestDto = SfmMaintenanceRequestBodyDto(
            productId.toInt(),
            build,
            platformId.toInt(),
            bankcodes.toTypedArray(),
            hash
        )

        // The HTTP status is not checked here; any response whose body() is null ends up as the
        // fallback below.
        val response = service.getMaintenanceEntry(
                protocolVersion,
                requestDto
            )
            .body()

        // An empty body yields an empty response instead of a failure
        response ?: SfmResponse("", "", emptyList())
    }
}
