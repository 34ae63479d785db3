/*
 * Declares a remote source of one account's turnovers, generic over a Turnover subtype T so that
 * each implementation returns its own kind.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRange

interface TurnoversRepository<T : Turnover>{
    /**
     * securityMethod may be null, and foreignInstituteLoginData defaults to null so callers may
     * omit it. range bounds the turnovers requested.
     */
    suspend fun getTurnovers(
        accountId: String,
        securityMethod: SecurityMethodSelection?,
        range: TurnoverRange,
        foreignInstituteLoginData: ForeignInstituteLoginData? = null
    ): Result<DataResponse<List<T>>>
}
