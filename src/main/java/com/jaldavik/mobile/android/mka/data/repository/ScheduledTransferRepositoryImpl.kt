/*
 * Turns domain requests for scheduled transfers into service calls, handing each network call to
 * the MKA request executor as a lambda. Inventory reads and deletes send the account, optional
 * foreign-institute login names, an encrypted PIN and the TAN medium name as separate arguments.
 * Send and update instead wrap a converted DTO in an MkaPayloadDto body. Only the inventory call
 * supplies a mapper to domain models, and the other three use the executor's unit variant.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.data.api.ScheduledTransferService
import com.jaldavik.mobile.android.mka.data.model.transfer.scheduledtransfer.toScheduledTransferRequestDto
import com.jaldavik.mobile.android.mka.data.model.transfer.scheduledtransfer.toDto
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.model.transfer.InventoryRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransfer
import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransferUpdateRequest
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepository

/**
 * Implementation of the ScheduledTransferRepository.
 *
 * This class is responsible for making API calls to the scheduled transfer endpoints
 * via the ScheduledTransferService. It handles the network requests for fetching,
 * sending, updating, and deleting scheduled transfers.
 *
 * @property service Retrofit service for scheduled transfer-related API calls
 * @property mkaRequestExecutor Utility for making MKA-specific API requests
 * @property pinEncrypter Encrypts the foreign institute PIN before it is sent to the server
 */
class ScheduledTransferRepositoryImpl(
    private val service: ScheduledTransferService,
    private val mkaRequestExecutor: MkaRequestExecutor,
    private val pinEncrypter: ForeignInstitutePinEncrypter,
) : ScheduledTransferRepository {

    /**
     * Fetches one account's scheduled transfers, and the second lambda maps each returned DTO to a
     * ScheduledTransfer in list order.
     */
    override suspend fun getInventory(request: InventoryRequest): Result<DataResponse<List<ScheduledTransfer>>> {
        return mkaRequestExecutor.doRequest(
            {
                // When foreignInstituteLoginData is null, all three login names and the PIN
                // argument are passed as null.
                service.getInventory(
                    request.accountId,
                    request.foreignInstituteLoginData?.loginName1,
                    request.foreignInstituteLoginData?.loginName2,
                    request.foreignInstituteLoginData?.loginName3,
                    request.foreignInstituteLoginData?.let {
                        // The PIN is transformed with the public key from the same login data,
                        // inside the lambda, so this runs only when the executor invokes it.
                        pinEncrypter.transformPinForServer(it.pin, it.publicKey)
                    },
                    request.tanMediumName,
                )
            },
            { dtoList -> dtoList.map { it.toDomainModel() } },
        )
    }

    override suspend fun send(request: TransferRequest): Result<DataResponse<Unit>> {
        return mkaRequestExecutor.doUnitRequest {
            // The domain request is converted to the scheduled-transfer DTO and wrapped as the
            // request payload.
            service.send(MkaPayloadDto(request.toScheduledTransferRequestDto()))
        }
    }

    override suspend fun update(request: ScheduledTransferUpdateRequest): Result<DataResponse<Unit>> {
        return mkaRequestExecutor.doUnitRequest {
            // Update uses its own toDto mapping, not the send conversion.
            service.update(MkaPayloadDto(request.toDto()))
        }
    }

    /**
     * Deletes the transfer with the given id, and the InventoryRequest supplies the same account,
     * login and TAN arguments as getInventory.
     */
    override suspend fun delete(id: String, request: InventoryRequest): Result<DataResponse<Unit>> {
        return mkaRequestExecutor.doUnitRequest {
            service.delete(
                id,
                request.accountId,
                request.foreignInstituteLoginData?.loginName1,
                request.foreignInstituteLoginData?.loginName2,
                request.foreignInstituteLoginData?.loginName3,
                request.foreignInstituteLoginData?.let {
                    // The PIN is encrypted only when login data is present and is null otherwise,
                    // as in getInventory.
                    pinEncrypter.transformPinForServer(it.pin, it.publicKey)
                },
                request.tanMediumName,
            )
        }
    }
}
