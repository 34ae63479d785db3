/*
 * Declares one parameterless suspend call for single sign-on, which yields an AccountingResponse
 * wrapped in Result and DataResponse.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.accounting.AccountingResponse

interface AccountingRepository {

    suspend fun requestSingleSignOn(): Result<DataResponse<AccountingResponse>>
}
