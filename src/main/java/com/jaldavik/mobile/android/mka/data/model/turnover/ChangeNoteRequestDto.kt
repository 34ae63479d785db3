/*
 * Defines the JSON body for editing an existing note, which is addressed by its account, turnover
 * and note ids.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null, unlike the DTOs read from responses.
 */
data class ChangeNoteRequestDto(

    @SerializedName("accountId")
    val accountId: String,

    @SerializedName("pfmTurnoverId")
    val pfmTurnoverId: String,

    @SerializedName("noteId")
    val noteId: String,

    @SerializedName("content")
    val content: String
) {
    override fun toString() =
        "ChangeNoteRequestDto(accountId=$accountId, pfmTurnoverId=$pfmTurnoverId, noteId=$noteId, content=$content)"
}
