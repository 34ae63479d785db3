/*
 * Sends one branding-type tan method update for the given id, with the flag choosing a temporary
 * or lasting change.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.tan

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethodUpdateRequest
import com.jaldavik.mobile.android.mka.domain.repository.TanMethodRepository

/** Update the default tan method based on a given tan method id */
public class UpdateBrandingDefaultTanMethodUseCase(
    private val tanMethodRepository: TanMethodRepository,
) {
    public suspend fun execute(tanMethodId: Int, sessionOnly: Boolean): Result<DataResponse<Unit>> {
        return try {
            // The id goes into brandingId, sessionOnly goes into isTemporaryUpdate, and
            // neueUebersichtBrandingId stays null.
            tanMethodRepository.update(
                TanMethodUpdateRequest(
                    tanMethodType = "branding",
                    brandingId = tanMethodId,
                    neueUebersichtBrandingId = null,
                    isTemporaryUpdate = sessionOnly,
                ),
            )
        } catch (e: Throwable) {
            // Repository errors are returned as a failed Result rather than thrown.
            Result.failure(e)
        }
    }
}
