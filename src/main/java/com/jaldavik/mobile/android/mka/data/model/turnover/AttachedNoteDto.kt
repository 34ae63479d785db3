/*
 * Models an attached note read by Gson, with a nullable id and content, and converts it to the
 * domain AttachedNote.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.AttachedNote
import app.strings.O

data class AttachedNoteDto(

    @SerializedName("id")
    val id: String?,

    @SerializedName("content")
    val content: String?,

) {

    /**
     * Nothing is checked or validated before the copy.
     */
    fun toDomainModel() = AttachedNote(
        id = id,
        content = content
    )

    override fun toString() = "${O.a(2585)}$id, content=$content)"
}
