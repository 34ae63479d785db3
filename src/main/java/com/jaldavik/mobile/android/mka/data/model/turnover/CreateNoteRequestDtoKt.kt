/*
 * Maps a domain CreateNoteRequest onto CreateNoteRequestDto, passing allowAccess through even when
 * it is null, and returns the DTO wrapped in an MkaPayloadDto.
 */
@file:JvmName("CreateNoteRequestDtoKt")

package com.jaldavik.mobile.android.mka.data.model.turnover

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreateNoteRequest

fun CreateNoteRequest.toDto() = MkaPayloadDto(
    CreateNoteRequestDto(
        accountId = this.accountId,
        pfmTurnoverId = this.pfmTurnoverId,
        content = this.content,
        allowAccess = this.allowAccess
    )
)
