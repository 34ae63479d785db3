package com.jaldavik.mobile.android.appvantage.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * BLZ-based server-routing lookup against the mkg routing endpoint.
 *
 * The response body is plain text, hence `@Headers("Accept: text/plain")` and
 * `Response<String>`.
 */
interface MkgRoutingService {

    /**
     * The `blz` travels as a query parameter, and the plain-text body comes back unparsed as a
     * `String`.
     */
    @GET("route/blz/mkg")
    @Headers("Accept: text/plain")
    @ProtocolName("Routing: Server für BLZ")
    suspend fun getRouting(@Query("blz") blz: String): Response<String>
}
