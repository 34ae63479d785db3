/*
 * Converts the domain password request into its serializable DTO, copying both identifiers
 * unchanged.
 */
@file:JvmName("RequestPasswordForVerifyingContactRequestDtoKt")

package com.jaldavik.mobile.android.epi.data.model.onboarding

import com.jaldavik.mobile.android.epi.domain.model.onboarding.RequestPasswordForVerifyingContactRequest

/**
 * The JvmName above makes Java callers reach this as a static method on
 * RequestPasswordForVerifyingContactRequestDtoKt.
 */
fun RequestPasswordForVerifyingContactRequest.toDto(): RequestPasswordForVerifyingContactRequestDto =
    RequestPasswordForVerifyingContactRequestDto(
        consumerId = consumerId,
        contactItemId = contactItemId,
    )
