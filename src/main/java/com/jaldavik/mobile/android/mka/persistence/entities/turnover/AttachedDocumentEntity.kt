/*
 * Converts an attached document between the domain AttachedDocument and a Gson-serializable form.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.AttachedDocument

data class AttachedDocumentEntity(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("accessAllowed") val accessAllowed: Boolean?
) {

    constructor(attachedDocument: AttachedDocument) :
            this(
                attachedDocument.id,
                attachedDocument.name,
                attachedDocument.accessAllowed
            )

    /**
     * Each nullable value is passed through as is.
     */
    fun toDomainModel() = AttachedDocument(id, name, accessAllowed)
}
