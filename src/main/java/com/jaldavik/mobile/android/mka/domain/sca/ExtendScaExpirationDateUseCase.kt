/*
 * Forwards to ScaRepository.extendExpirationDate, which takes no arguments, and returns its Result
 * unchanged.
 */
package com.jaldavik.mobile.android.mka.domain.sca

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.repository.ScaRepository

class ExtendScaExpirationDateUseCase(private val repo: ScaRepository) {
    suspend fun execute(): Result<DataResponse<Unit>> = repo.extendExpirationDate()
}
