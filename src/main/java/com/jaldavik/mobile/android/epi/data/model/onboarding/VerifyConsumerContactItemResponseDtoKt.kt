/*
 * Maps the serializable verification DTO to its domain counterpart, copying the failure flag and
 * contact item ID field for field.
 */
@file:JvmName("VerifyConsumerContactItemResponseDtoKt")

package com.jaldavik.mobile.android.epi.data.model.onboarding

import com.jaldavik.mobile.android.epi.domain.model.onboarding.VerifyConsumerContactItemResponse

internal fun VerifyConsumerContactItemResponseDto.toDomain(): VerifyConsumerContactItemResponse {
    return VerifyConsumerContactItemResponse(
        failedOtp = failedOtp,
        contactItemId = contactItemId
    )
}
