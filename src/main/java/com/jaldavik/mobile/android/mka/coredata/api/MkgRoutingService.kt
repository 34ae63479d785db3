/*
 * Asks the routing endpoint which server serves a bank code. The code is sent as the blz query
 * parameter and the answer comes back as plain text.
 */
package com.jaldavik.mobile.android.mka.coredata.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface MkgRoutingService {

    @Headers(
        "Accept: text/plain",
        "X-Protocol-Name: Routing: Server fuer BLZ",
    )
    @GET("route/blz/mkg")
    suspend fun getRouting(@Query("blz") blz: String)
        : Response<String>
}
