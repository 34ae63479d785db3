/*
 * Copies a domain Device's id, name and model into a new DeviceDto, field for field.
 */
@file:JvmName("DeviceDtoKt")

package com.jaldavik.mobile.android.epi.data.model

import com.jaldavik.mobile.android.epi.domain.model.Device

fun Device.toDto(): DeviceDto {
    return DeviceDto(id = id, name = name, model = model)
}
