/*
 * Converts an attached note between the domain AttachedNote and a Gson-serializable form.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.AttachedNote

data class AttachedNoteEntity(
    @SerializedName("id") val id: String?,
    @SerializedName("content") val content: String?
) {

    constructor(attachedNote: AttachedNote) :
            this(
                attachedNote.id,
                attachedNote.content
            )

    fun toDomainModel() = AttachedNote(id, content)
}
