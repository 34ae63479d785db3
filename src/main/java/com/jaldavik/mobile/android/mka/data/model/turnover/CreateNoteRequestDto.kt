/*
 * Defines the JSON body for creating a note on a turnover, with a required account id, turnover id
 * and content.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName

/**
 * allowAccess is the only optional field.
 */
data class CreateNoteRequestDto(
    @SerializedName("accountId")
    val accountId: String,

    @SerializedName("pfmTurnoverId")
    val pfmTurnoverId: String,

    @SerializedName("content")
    val content: String,

    @SerializedName("allowAccess")
    val allowAccess: Boolean?

) {

    override fun toString() =
        "CreateNoteRequestDto(accountId=$accountId, pfmTurnoverId=$pfmTurnoverId, content=$content, allowAccess=$allowAccess)"

}
