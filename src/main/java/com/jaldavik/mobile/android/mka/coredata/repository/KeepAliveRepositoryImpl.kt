/*
 * Answers keep-alive requests for the domain layer by handing the service call to the shared
 * request executor, whose doUnitRequest helper produces the Result of a body-less DataResponse.
 */
package com.jaldavik.mobile.android.mka.coredata.repository

import com.jaldavik.mobile.android.mka.coredata.api.KeepAliveService
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.repository.KeepAliveRepository

class KeepAliveRepositoryImpl(
    private val keepAliveService: KeepAliveService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : KeepAliveRepository {

    /**
     * The service call is passed as a lambda, so it runs only when the executor invokes it.
     */
    override suspend fun keepAlive(): Result<DataResponse<Unit>> =
        mkaRequestExecutor.doUnitRequest { keepAliveService.keepAlive() }
}
