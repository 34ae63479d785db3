/*
 * Looks up a routing string for a bank code from one of two injected routing services and returns
 * it wrapped in a Result, so callers never receive a thrown exception. Every failure passes
 * through MkaError.convertIfNeeded before reaching the caller.
 */
package com.jaldavik.mobile.android.mka.coredata.repository

import com.jaldavik.mobile.android.mka.coredata.api.MkgRoutingService
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.repository.MkgRoutingRepository

public class MkgRoutingRepositoryImpl(
    private val mkgProductionRoutingService: MkgRoutingService,
    private val mkgTestInstituteRoutingService: MkgRoutingService,
    override var routingHost: MkgRoutingRepository.RoutingHost? = null
) : MkgRoutingRepository {

    // Bank codes starting with '9' are routed via the test institute service.
    override suspend fun doRouting(blz: String): Result<String> = runCatching {
        // An empty blz makes first() throw; runCatching captures that exception and it is
        // converted like any other failure.
        val response = if (blz.first() == '9') {
            mkgTestInstituteRoutingService.getRouting(blz)
        } else {
            mkgProductionRoutingService.getRouting(blz)
        }
        val statusCode = response.code()
        val body = response.body()
        // Any status other than 200, including other 2xx codes, fails with MkaError.Http even if a
        // body was returned.
        if (statusCode != 200) {
            throw MkaError.Http(statusCode, null)
        }
        body ?: throw MkaError.Unknown("body was empty")
    }.recoverCatching { throwable ->
        throw MkaError.convertIfNeeded(throwable)
    }
}
