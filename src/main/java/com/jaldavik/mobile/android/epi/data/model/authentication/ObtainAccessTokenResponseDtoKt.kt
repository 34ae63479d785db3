/*
 * Turns the deserialized token reply into the domain response, passing accessToken and expiresIn
 * through unchanged, so no unit conversion or expiry calculation happens here.
 */
@file:JvmName("ObtainAccessTokenResponseDtoKt")

package com.jaldavik.mobile.android.epi.data.model.authentication

import com.jaldavik.mobile.android.epi.domain.model.authentication.ObtainAccessTokenResponse

fun ObtainAccessTokenResponseDto.toDomain(): ObtainAccessTokenResponse {
    return ObtainAccessTokenResponse(
        accessToken = this.accessToken,
        expiresIn = this.expiresIn
    )
}
