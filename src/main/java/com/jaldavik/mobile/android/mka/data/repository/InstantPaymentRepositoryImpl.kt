package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.data.api.InstantPaymentService
import com.jaldavik.mobile.android.mka.data.model.transfer.instantpayment.toDto
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentStatusQueryData
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentStatusResponse
import com.jaldavik.mobile.android.mka.domain.repository.InstantPaymentRepository

class InstantPaymentRepositoryImpl(
    private val service: InstantPaymentService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : InstantPaymentRepository {

    override suspend fun send(request: InstantPaymentRequest): Result<DataResponse<InstantPaymentResponse>> =
        mkaRequestExecutor.doRequest(
            request = { service.send(payload = MkaPayloadDto(payload = request.toDto())) },
            mapper = { it.toDomainModel() }
        )

    /**
     * Unlike send, the status query is not wrapped in a payload. Each field of queryData,
     * including the foreign institute login names and PIN, is passed to the service on its own, so
     * a new field must also be added here.
     */
    override suspend fun status(queryData: InstantPaymentStatusQueryData): Result<DataResponse<InstantPaymentStatusResponse>> =
        mkaRequestExecutor.doRequest(
            request = {
                service.status(
                    accountId = queryData.accountId,
                    orderId = queryData.orderId,
                    tanMediumName = queryData.tanMediumName,
                    foreignInstituteLoginName1 = queryData.foreignInstituteLoginName1,
                    foreignInstituteLoginName2 = queryData.foreignInstituteLoginName2,
                    foreignInstituteLoginName3 = queryData.foreignInstituteLoginName3,
                    foreignInstitutePin = queryData.foreignInstitutePin
                )
            },
            mapper = { it.toDomainModel() }
        )
}
