/*
 * Reads the note id returned after a note is created and converts it to the domain
 * CreateNoteResponse.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreateNoteResponse
import app.strings.O

data class CreateNoteResponseDto(

    @SerializedName("noteId")
    val noteId: String?

) {

    /**
     * A missing id stays null.
     */
    fun toDomainModel() = CreateNoteResponse(
        noteId = noteId
    )

    override fun toString() = "${O.a(17238)}$noteId)"
}
