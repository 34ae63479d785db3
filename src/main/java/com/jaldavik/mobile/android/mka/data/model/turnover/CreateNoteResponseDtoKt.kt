@file:JvmName("CreateNoteResponseDtoKt")

package com.jaldavik.mobile.android.mka.data.model.turnover

import com.jaldavik.mobile.android.mka.domain.model.turnover.CreateNoteResponse

fun CreateNoteResponse.toDto() = CreateNoteResponseDto(
    noteId = this.noteId
)
