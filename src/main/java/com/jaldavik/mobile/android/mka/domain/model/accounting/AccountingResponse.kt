/*
 * Holds an access token, its lifetime in seconds, and a provider URL.
 */
package com.jaldavik.mobile.android.mka.domain.model.accounting

data class AccountingResponse(
    val accessToken: String,
    val accessTokenExpirationInSeconds: Int,
    val providerUrl: String)
