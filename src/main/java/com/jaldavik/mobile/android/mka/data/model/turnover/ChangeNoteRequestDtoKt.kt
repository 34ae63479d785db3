/*
 * Converts a domain ChangeNoteRequest into its wire DTO, copying the four fields unchanged, and
 * wraps that DTO in an MkaPayloadDto.
 */
@file:JvmName("ChangeNoteRequestDtoKt")

package com.jaldavik.mobile.android.mka.data.model.turnover

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.domain.model.turnover.ChangeNoteRequest

fun ChangeNoteRequest.toDto() = MkaPayloadDto(
    ChangeNoteRequestDto(
        accountId = this.accountId,
        pfmTurnoverId = this.pfmTurnoverId,
        noteId = this.noteId,
        content = this.content
    )
)
