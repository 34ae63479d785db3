/*
 * Maps a domain AccountWithDisplayName to its DTO and passes id and displayName through unchanged.
 */
@file:JvmName("AccountWithDisplayNameDtoKt")

package com.jaldavik.mobile.android.epi.data.model

import com.jaldavik.mobile.android.epi.domain.model.AccountWithDisplayName

fun AccountWithDisplayName.toDto() = AccountWithDisplayNameDto(id = id, displayName = displayName)
