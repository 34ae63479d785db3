/*
 * Implements the standing-order repository on top of a Retrofit service. Each operation builds a
 * suspending request lambda and hands it to the shared request executor, which returns a Result.
 * Sending wraps the converted request in an MkaPayloadDto, while updating sends the converted DTO
 * directly. Listing and deleting pass the account, optional foreign-institute login names and an
 * encrypted PIN as separate arguments.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.data.api.StandingOrderService
import com.jaldavik.mobile.android.mka.data.model.transfer.standingorder.StandingOrderResponseDto
import com.jaldavik.mobile.android.mka.data.model.transfer.standingorder.toDto
import com.jaldavik.mobile.android.mka.data.model.transfer.standingorder.toStandingOrderDto
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.model.transfer.InventoryRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.standingorder.StandingOrder
import com.jaldavik.mobile.android.mka.domain.repository.StandingOrderRepository
import retrofit2.Response

/**
 * Holds no mutable state; the injected service, executor and PIN encrypter are shared by every
 * operation.
 */
class StandingOrderRepositoryImpl(
    private val service: StandingOrderService,
    private val mkaRequestExecutor: MkaRequestExecutor,
    private val pinEncrypter: ForeignInstitutePinEncrypter,
) : StandingOrderRepository {

    override suspend fun sendTransfer(request: TransferRequest): Result<DataResponse<Unit>> {
        // The call sits in a suspending lambda, so it runs only when the executor invokes it; the
        // payload is built at that point too.
        val send: suspend () -> Response<MkaResponseDto<Unit>> = {
            val payload = MkaPayloadDto(request.toStandingOrderDto())
            service.send(payload)
        }

        return mkaRequestExecutor.doUnitRequest(send)
    }

    override suspend fun getInventory(request: InventoryRequest): Result<DataResponse<List<StandingOrder>>> {
        val getInventory: suspend () -> Response<MkaResponseDto<List<StandingOrderResponseDto>>> = {
            with(request) {
                // The PIN is encrypted with the login data's public key only when
                // foreign-institute login data exists; without it, the PIN and all three login
                // names go to the service as null.
                val encryptedPin = foreignInstituteLoginData?.let {
                    pinEncrypter.transformPinForServer(it.pin, it.publicKey)
                }
                service.getInventory(
                    accountId = accountId,
                    foreignInstituteLoginName1 = foreignInstituteLoginData?.loginName1,
                    foreignInstituteLoginName2 = foreignInstituteLoginData?.loginName2,
                    foreignInstituteLoginName3 = foreignInstituteLoginData?.loginName3,
                    foreignInstitutePin = encryptedPin,
                    tanMediumName = tanMediumName
                )
            }
        }

        return mkaRequestExecutor
            .doRequest(getInventory) { response -> response.map { it.toDomainModel() } }
    }

    override suspend fun update(request: TransferRequest): Result<DataResponse<Unit>> {
        val send: suspend () -> Response<MkaResponseDto<Unit>> = {
            val payload = request.toDto()
            service.update(payload)
        }

        return mkaRequestExecutor.doUnitRequest(send)
    }

    override suspend fun delete(id: String, request: InventoryRequest): Result<DataResponse<Unit>> {
        val delete: suspend () -> Response<MkaResponseDto<Unit>> = {
            with(request) {
                // The PIN is encrypted only when login data exists, as in getInventory; the order
                // id is sent alongside the account and login fields.
                val encryptedPin = foreignInstituteLoginData?.let {
                    pinEncrypter.transformPinForServer(it.pin, it.publicKey)
                }
                service.delete(
                    id = id,
                    accountId = accountId,
                    foreignInstituteLoginName1 = foreignInstituteLoginData?.loginName1,
                    foreignInstituteLoginName2 = foreignInstituteLoginData?.loginName2,
                    foreignInstituteLoginName3 = foreignInstituteLoginData?.loginName3,
                    foreignInstitutePin = encryptedPin,
                    tanMediumName = tanMediumName
                )
            }
        }
        return mkaRequestExecutor.doUnitRequest(delete)
    }
}
