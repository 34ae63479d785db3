/*
 * Converts the domain token request into its serializable transfer object, copying scope and
 * assertion field for field without any checks.
 */
@file:JvmName("ObtainAccessTokenRequestDtoKt")

package com.jaldavik.mobile.android.epi.data.model.authentication

import com.jaldavik.mobile.android.epi.domain.model.authentication.ObtainAccessTokenRequest

fun ObtainAccessTokenRequest.toDto(): ObtainAccessTokenRequestDto {
    return ObtainAccessTokenRequestDto(
        scope = this.scope,
        assertion = this.assertion
    )
}
