/*
 * Declares suspend calls that list the TanMethods for an obvId and apply a TanMethodUpdateRequest.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethodUpdateRequest
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData

interface TanMethodRepository {
    /**
     * foreignInstituteLoginData is nullable, so the list can be requested without foreign
     * institute login data.
     */
    suspend fun list(
        obvId: String,
        foreignInstituteLoginData: ForeignInstituteLoginData?
    ): Result<DataResponse<List<TanMethod>>>

    suspend fun update(request: TanMethodUpdateRequest): Result<DataResponse<Unit>>
}
