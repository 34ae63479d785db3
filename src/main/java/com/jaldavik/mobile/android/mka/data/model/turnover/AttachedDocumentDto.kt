/*
 * Models an attached document read from JSON by Gson and maps it field for field into the domain
 * AttachedDocument.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.AttachedDocument
import app.strings.O

data class AttachedDocumentDto(

    @SerializedName("documentId")
    val id: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("accessAllowed")
    val accessAllowed: Boolean?

) {

    /**
     * Nulls pass through unchanged, and no defaults are filled in here.
     */
    fun toDomainModel() = AttachedDocument(
        id = id,
        name = name,
        accessAllowed = accessAllowed
    )

    override fun toString() =
        "${O.a(9172)}$id, name=$name, accessAllowed=$accessAllowed)"
}
