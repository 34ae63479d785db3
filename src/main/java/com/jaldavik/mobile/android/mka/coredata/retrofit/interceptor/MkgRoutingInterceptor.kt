/*
 * Rewrites the host of each request to a routing host chosen by configuration: either a fixed
 * host, or one resolved per bank code and cached in the routing repository. For authenticate calls
 * the bank code comes from the parsed request body; otherwise it comes from the locally stored
 * contract list branding. A cached host is dropped when an authenticate call carries a different
 * bank code, and an empty cache triggers a blocking fetch whose result is stored for later
 * requests. Invalid hosts, a missing bank code and failed fetches all surface as
 * MkaErrorWrapperException.
 */
package com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor

import com.jaldavik.mobile.android.mka.coredata.converters.LoginParser
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaErrorWrapperException
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.MkgRoutingRepository
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MkgRoutingInterceptor(
    private val routingRepository: MkgRoutingRepository,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val loginParser: LoginParser,
    private val routingConfigProvider: () -> AppConfig.RoutingConfig
) : Interceptor {

    companion object {
        private const val AUTHENTICATE_PATH = "/fisession/authenticate"
    }

    /**
     * Matches by suffix, so any path ending in /fisession/authenticate counts as the authenticate
     * call.
     */
    private fun isAuthenticateEndpoint(request: Request): Boolean =
        request.url.encodedPath.endsWith(AUTHENTICATE_PATH)

    override fun intercept(chain: Interceptor.Chain): Response {
        val origRequest = chain.request()

        val routingHostToUse = when (val config = routingConfigProvider()) {
            is AppConfig.RoutingConfig.SpecificHost -> config.host
            is AppConfig.RoutingConfig.DoRouting -> doRoutingIfNecessary(origRequest)
        }

        val validUrl = try {
            // toHttpUrl needs a full URL with a scheme, not a bare host name; only its host part
            // is used below.
            routingHostToUse.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            throw MkaErrorWrapperException(MkaError.Unknown(cause = e))
        }

        // Only the host changes; the scheme, port, path and query of the original request are
        // kept.
        val rewrittenRequest = origRequest.newBuilder()
            .url(
                origRequest.url.newBuilder()
                    .host(validUrl.host)
                    .build()
            )
            .build()

        return chain.proceed(rewrittenRequest)
    }

    private fun doRoutingIfNecessary(origRequest: Request): String {

        val blzFromAuthenticate =
            if (isAuthenticateEndpoint(origRequest)) {
                origRequest.body?.let { loginParser.parseRequestBody(it) }?.bankCode
            } else null
        // If the carried blz does not match the blz of the cached routing host -> delete cached routing host
        if (blzFromAuthenticate != null) {
            val routingHost = routingRepository.routingHost
            if (routingHost?.bankCode != blzFromAuthenticate) {
                routingRepository.routingHost = null
            }
        }
        val existingRoutingHost = routingRepository.routingHost

        if (existingRoutingHost != null) {
            return existingRoutingHost.host
        }

        // runBlocking holds the OkHttp calling thread until the routing fetch finishes.
        return runBlocking {
            /*
            * fetch routing host with the blz from the authenticate call
            * or, if absent, the blz of contract list branding (if contract list is available)
            */
            val branding = contractListRepositoryLocal.get()?.branding
            val bankCode = blzFromAuthenticate ?: branding?.bankCode

            // Both a missing bank code and an empty one stop routing here.
            if (bankCode.isNullOrEmpty()) {
                throw MkaErrorWrapperException(
                    MkaError.Unknown(
                        "Could not determine blz for routing",
                    )
                )
            }

            val fetchedHost =
                routingRepository.doRouting(
                    blz = bankCode
                ).onFailure {
                    // Throwing inside onFailure means getOrThrow is only reached on success;
                    // causes that are not an MkaError are wrapped as Unknown.
                    throw if (it is MkaError) {
                        MkaErrorWrapperException(it)
                    } else {
                        MkaErrorWrapperException(MkaError.Unknown(cause = it))
                    }
                }.getOrThrow()
            routingRepository.routingHost =
                MkgRoutingRepository.RoutingHost(
                    bankCode = bankCode,
                    host = fetchedHost
                )
            fetchedHost
        }
    }
}
