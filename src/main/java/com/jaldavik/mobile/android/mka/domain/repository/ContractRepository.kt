/*
 * Declares one parameterless suspend call that returns the contract list as ContractData wrapped
 * in Result and DataResponse.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.contract.ContractData

interface ContractRepository {
    suspend fun contractList(): Result<DataResponse<ContractData>>
}
