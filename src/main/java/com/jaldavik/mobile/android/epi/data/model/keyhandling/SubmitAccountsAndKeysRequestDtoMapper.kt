@file:JvmName("SubmitAccountsAndKeysRequestDtoKt")

package com.jaldavik.mobile.android.epi.data.model.keyhandling

import com.jaldavik.mobile.android.epi.data.model.JwkDto
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.AccountsAndPublicKeysRequest
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.SubmitAccountsAndKeysRequest
import kotlinx.serialization.json.Json

/**
 * Map [SubmitAccountsAndKeysRequest] DomainModel to [SubmitAccountsAndKeysRequestDto] Data Transfer Object.
 */
internal fun SubmitAccountsAndKeysRequest.toDto(): SubmitAccountsAndKeysRequestDto =
    SubmitAccountsAndKeysRequestDto(
        accountsAndKeys = chosenAccountsAndPublicKeys.map { it.toDto() }
    )

/**
 * Map [AccountsAndPublicKeysRequest] DomainModel to [AccountsAndPublicKeysRequestDto] Data Transfer Object.
 */
internal fun AccountsAndPublicKeysRequest.toDto(): AccountsAndPublicKeysRequestDto =
    AccountsAndPublicKeysRequestDto(
        accountId = accountId,
        accountPublicKey = Json.decodeFromString<JwkDto>(accountPublicKey.orEmpty())
    )
