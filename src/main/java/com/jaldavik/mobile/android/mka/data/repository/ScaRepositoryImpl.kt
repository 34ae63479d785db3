package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.data.api.ScaService
import com.jaldavik.mobile.android.mka.domain.repository.ScaRepository

/**
 * This class implements services for SCA (Strong Customer Authentication) established within the PSD2 (2nd Payment Service Directive).
 *
 * @param service the [ScaService] used for the SCA requests
 * @param mkaRequestExecutor mkaRequestExecutor to simplify requests
 */
internal class ScaRepositoryImpl(
    private val service: ScaService,
    private val mkaRequestExecutor: MkaRequestExecutor
) : ScaRepository {

    /**
     * The outcome comes back as a Result holding a Unit response, so callers check for success
     * rather than read returned data.
     */
    override suspend fun extendExpirationDate(): Result<DataResponse<Unit>> {
        return mkaRequestExecutor.doUnitRequest {
            // The request carries no fields of its own, so the payload envelope wraps Unit instead
            // of a request object.
            service.extendExpirationDate(MkaPayloadDto(Unit))
        }
    }
}
