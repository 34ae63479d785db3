/*
 * Converts a domain App to AppDto and uses its packageName as the id.
 */
@file:JvmName("AppDtoKt")

package com.jaldavik.mobile.android.epi.data.model

import com.jaldavik.mobile.android.epi.domain.model.App

fun App.toDto() = AppDto(id = packageName, name = name)
