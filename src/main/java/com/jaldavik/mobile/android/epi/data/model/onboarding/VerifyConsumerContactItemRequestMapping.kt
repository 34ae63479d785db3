/*
 * Converts a domain VerifyConsumerContactItemRequest into its serializable DTO, copying all four
 * fields as they are.
 */
@file:JvmName("VerifyConsumerContactItemRequestDtoKt")

package com.jaldavik.mobile.android.epi.data.model.onboarding

import com.jaldavik.mobile.android.epi.domain.model.onboarding.VerifyConsumerContactItemRequest

/**
 * A null paymentSourceId stays null in the DTO, because the nullable field is passed straight
 * through.
 */
fun VerifyConsumerContactItemRequest.toDto(): VerifyConsumerContactItemRequestDto =
    VerifyConsumerContactItemRequestDto(
        consumerId = consumerId,
        contactItemId = contactItemId,
        paymentSourceId = paymentSourceId,
        otp = otp,
    )
