@file:JvmName("CreateWalletProvisionEpiAccountsResponseDtoKt")

package com.jaldavik.mobile.android.epi.data.model.keyhandling

import com.jaldavik.mobile.android.epi.domain.model.keyhandling.CreateWalletProvisionEpiAccountsResponse

/**
 * Maps [CreateWalletProvisionAccountsResponseDto] to [CreateWalletProvisionEpiAccountsResponse] DomainModel
 */
internal fun CreateWalletProvisionAccountsResponseDto.toDomain(): CreateWalletProvisionEpiAccountsResponse =
    CreateWalletProvisionEpiAccountsResponse(
        consumerId = consumerId,
        walletId = walletId
    )
