/*
 * Declares one parameterless suspend call that extends an expiration date and returns Unit.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

interface ScaRepository {

    suspend fun extendExpirationDate(): Result<DataResponse<Unit>>
}
