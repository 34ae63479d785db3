/*
 * Bundles a wallet public key, a host, the chosen accounts with display names and an SCA method
 * into one request body. Each Gson name equals its property name, so Gson and kotlinx produce the
 * same JSON keys.
 */
package com.jaldavik.mobile.android.epi.data.model.keyhandling

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.epi.data.model.AccountWithDisplayNameDto
import com.jaldavik.mobile.android.epi.data.model.HostDto
import com.jaldavik.mobile.android.epi.data.model.JwkDto
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateWalletProvisionEpiAccountsRequestDto(
    @SerializedName("walletPublicKey")
    val walletPublicKey: JwkDto,
    @SerializedName("host")
    val host: HostDto,
    @SerializedName("chosenAccounts")
    val chosenAccounts: List<AccountWithDisplayNameDto>,
    @SerializedName("scaMethod")
    val scaMethod: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("scaConnectionName")
    val scaConnectionName: String?,
)
