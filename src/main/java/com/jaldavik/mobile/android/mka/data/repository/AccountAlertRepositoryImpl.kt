/*
 * Implements the account-alert repository by passing each service call to MkaRequestExecutor,
 * which runs the call and applies the given mapper. Support checks and registration map their
 * response to a domain model. Device-token changes map nothing.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.AccountAlertService
import com.jaldavik.mobile.android.mka.data.model.accountalert.toDto as toRegisterRequestDto
import com.jaldavik.mobile.android.mka.data.model.accountalert.toDto as toChangeDeviceTokenRequestDto
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertChangeDeviceTokenRequest
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertRegistrationRequest
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepository

class AccountAlertRepositoryImpl(
    private val service: AccountAlertService,
    private val mkaRequestExecutor: MkaRequestExecutor
) : AccountAlertRepository {
    override suspend fun checkSupportState() =
        mkaRequestExecutor.doRequest(request = { service.checkState() }, mapper = { it.toDomainModel() })

    override suspend fun register(request: AccountAlertRegistrationRequest) =
        mkaRequestExecutor.doRequest(
            request = {
                service.register(MkaPayloadDto(request.toRegisterRequestDto()))
            },
            mapper = { it.toDomainModel() }
        )

    /**
     * doUnitRequest is used here because this call has no response to map.
     */
    override suspend fun changeDeviceToken(request: AccountAlertChangeDeviceTokenRequest) =
        mkaRequestExecutor.doUnitRequest(
            request = {
                service.changeDeviceToken(MkaPayloadDto(request.toChangeDeviceTokenRequestDto()))
            }
        )
}
