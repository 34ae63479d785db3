/*
 * Holds the accounting token response as parsed by Gson and copies its three values unchanged into
 * the domain AccountingResponse.
 */
package com.jaldavik.mobile.android.mka.data.model.accounting

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.accounting.AccountingResponse

/**
 * The JSON key providerURL is read into providerUrl, and the expiry is a number of seconds held as
 * an Int.
 */
data class AccountingResponseDto(
  @SerializedName("accessToken")
  val accessToken: String,
  @SerializedName("accessTokenExpirationInSeconds")
  val accessTokenExpirationInSeconds: Int,
  @SerializedName("providerURL")
  val providerUrl: String
) {
  fun toDomainModel() = AccountingResponse(
    accessToken = accessToken,
    accessTokenExpirationInSeconds = accessTokenExpirationInSeconds,
    providerUrl = providerUrl
  )
}
