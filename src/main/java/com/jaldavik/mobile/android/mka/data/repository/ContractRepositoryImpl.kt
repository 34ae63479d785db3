/*
 * Fetches the contract list through ContractService and converts the returned ContractListDto into
 * ContractData, with MkaRequestExecutor running the call and wrapping the mapped value in a Result
 * of DataResponse.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.data.api.ContractService
import com.jaldavik.mobile.android.mka.data.model.contract.ContractListDto
import com.jaldavik.mobile.android.mka.domain.model.contract.ContractData
import com.jaldavik.mobile.android.mka.domain.repository.ContractRepository

internal class ContractRepositoryImpl(
    private val service: ContractService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : ContractRepository {

    override suspend fun contractList(): Result<DataResponse<ContractData>> {
        // Both arguments are function references, so neither the service call nor the mapping runs
        // here; the executor invokes them.
        return mkaRequestExecutor.doRequest(
            request = service::contractList,
            mapper = ContractListDto::toContractData
        )
    }
}
