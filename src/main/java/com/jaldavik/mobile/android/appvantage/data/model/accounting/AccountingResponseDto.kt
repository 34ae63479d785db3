/*
 * Holds a JSON reply with an access token, its lifetime in seconds and a provider URL. Gson reads
 * it through the SerializedName keys, including "providerURL", and it converts into the domain
 * AccountingResponse.
 */
package com.jaldavik.mobile.android.appvantage.data.model.accounting

import com.google.gson.annotations.SerializedName

import com.jaldavik.mobile.android.mka.domain.model.accounting.AccountingResponse

data class AccountingResponseDto (

    @SerializedName("accessToken") val accessToken : String,
    @SerializedName("accessTokenExpirationInSeconds") val accessTokenExpirationInSeconds : Int,
    @SerializedName("providerURL") val providerUrl : String
){
    fun toDomainModel(): AccountingResponse {
        // The arguments are positional. The token and the URL are both strings, so a reordered
        // constructor would still compile but would swap those values.
        return AccountingResponse(
            this.accessToken,
            this.accessTokenExpirationInSeconds,
            this.providerUrl
        )
    }
}
