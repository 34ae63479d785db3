/*
 * Maps a domain Host to a HostDto, keeping its type and converting device and app through their
 * toDto extensions.
 */
@file:JvmName("HostDtoKt")

package com.jaldavik.mobile.android.epi.data.model

import com.jaldavik.mobile.android.epi.domain.model.Host

fun Host.toDto() : HostDto {
    return HostDto(type = type,
        device = device.toDto(),
        app = app.toDto())
}
