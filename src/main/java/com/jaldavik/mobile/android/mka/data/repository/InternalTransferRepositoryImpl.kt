package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.data.api.InternalTransferService
import com.jaldavik.mobile.android.mka.data.model.transfer.internaltransfer.toInternalTransferRequestDto
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.internaltransfer.AccountReference
import com.jaldavik.mobile.android.mka.domain.model.transfer.internaltransfer.BeneficiaryAccountsRequest
import com.jaldavik.mobile.android.mka.domain.repository.InternalTransferRepository

/**
 * Every call runs through mkaRequestExecutor, and its Result is returned as is.
 */
class InternalTransferRepositoryImpl(
    private val service: InternalTransferService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : InternalTransferRepository {

    /**
     * Fields are copied one by one as named arguments, so a field added to
     * BeneficiaryAccountsRequest is not sent unless it is listed here.
     */
    override suspend fun requestBeneficiaryAccounts(request: BeneficiaryAccountsRequest): Result<DataResponse<List<AccountReference>>> =
        mkaRequestExecutor.doRequest(
            request = {
                service.requestBeneficiaryAccounts(
                    accountId = request.accountId,
                    foreignInstituteLoginName1 = request.foreignInstituteLoginName1,
                    foreignInstituteLoginName2 = request.foreignInstituteLoginName2,
                    foreignInstituteLoginName3 = request.foreignInstituteLoginName3,
                    foreignInstitutePin = request.foreignInstitutePin,
                    tanMediumName = request.tanMediumName
                )
            },
            mapper = { it.toDomainModel() }
        )

    /**
     * doUnitRequest takes no mapper because the caller only gets Unit back. The transfer is still
     * sent wrapped in an MkaPayloadDto.
     */
    override suspend fun sendTransfer(request: TransferRequest): Result<DataResponse<Unit>> =
        mkaRequestExecutor.doUnitRequest(
            request = {
                service.transfer(payload = MkaPayloadDto(payload = request.toInternalTransferRequestDto()))
            }
        )
}
