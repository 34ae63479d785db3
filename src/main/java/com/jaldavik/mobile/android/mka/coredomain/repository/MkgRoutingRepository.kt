/*
 * doRouting takes a blz and yields a string Result; routingHost is a mutable, nullable bank-code
 * and host pair.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

interface MkgRoutingRepository {
    var routingHost: RoutingHost?
    suspend fun doRouting(blz: String): Result<String>

    data class RoutingHost(val bankCode: String, val host: String)
}
