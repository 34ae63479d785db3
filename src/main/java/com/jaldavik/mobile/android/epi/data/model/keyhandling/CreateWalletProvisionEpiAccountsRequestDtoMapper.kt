@file:JvmName("CreateWalletProvisionEpiAccountsRequestDtoKt")

package com.jaldavik.mobile.android.epi.data.model.keyhandling

import com.jaldavik.mobile.android.epi.data.model.JwkDto
import com.jaldavik.mobile.android.epi.data.model.toDto
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.CreateWalletProvisionEpiAccountsRequest
import kotlinx.serialization.json.Json

/**
 * Map [CreateWalletProvisionEpiAccountsRequest] DomainModel to [CreateWalletProvisionEpiAccountsRequestDto] Data Transfer Object.
 */
internal fun CreateWalletProvisionEpiAccountsRequest.toDto(): CreateWalletProvisionEpiAccountsRequestDto =
    CreateWalletProvisionEpiAccountsRequestDto(
        Json.decodeFromString<JwkDto>(walletPublicKey),
        host.toDto(),
        chosenAccounts.map { it.toDto() },
        scaMethod,
        phoneNumber,
        scaConnectionName
    )
