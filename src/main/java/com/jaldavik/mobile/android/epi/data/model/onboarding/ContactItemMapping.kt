/*
 * Maps a domain ContactItem to its data-layer DTO by copying type and value unchanged.
 */
@file:JvmName("ContactItemDtoKt")

package com.jaldavik.mobile.android.epi.data.model.onboarding

import com.jaldavik.mobile.android.epi.domain.model.onboarding.ContactItem

fun ContactItem.toDto(): ContactItemDto =
    ContactItemDto(
        type = type,
        value = value,
    )
