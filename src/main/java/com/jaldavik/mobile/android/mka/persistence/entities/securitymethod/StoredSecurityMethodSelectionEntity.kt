package com.jaldavik.mobile.android.mka.persistence.entities.securitymethod

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection

/**
 * Stored form of the user's SecurityMethodSelection; a selection without medium keeps a null name.
 */
data class StoredSecurityMethodSelectionEntity(
    @SerializedName("tanMethodId")
    val tanMethodId: Int,
    @SerializedName("tanMediumName")
    val tanMediumName: String?
) {
    constructor(selection: SecurityMethodSelection) : this(selection.tanMethodId, selection.tanMediumName)

    fun toDomainModel() = SecurityMethodSelection(tanMethodId, tanMediumName)
}
