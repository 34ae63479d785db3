package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.data.api.TransferService
import com.jaldavik.mobile.android.mka.data.model.transfer.toDto
import com.jaldavik.mobile.android.mka.domain.model.transfer.IbanValidationResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import com.jaldavik.mobile.android.mka.domain.repository.TransferRepository

class TransferRepositoryImpl(
    private val service: TransferService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : TransferRepository {

    /**
     * doUnitRequest is used because the transfer returns no payload, so success carries
     * DataResponse<Unit>.
     */
    override suspend fun createTransfer(request: TransferRequest): Result<DataResponse<Unit>> =
        mkaRequestExecutor.doUnitRequest { service.transfer(MkaPayloadDto(request.toDto())) }

    override suspend fun validateIban(iban: String): Result<DataResponse<IbanValidationResponse>> =
        mkaRequestExecutor.doRequest(
            {
                // The IBAN is sent unchanged, with no local checks.
                service.validateIban(iban)
            },
            { response ->
                response.toDomainModel()
            },
        )
}
