/*
 * Holds a document record parsed from JSON and copies it into the domain UndDocument.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.UndDocument

/**
 * The JSON key documentId is read into the property id. Every field is nullable, so absent keys
 * give nulls that are passed on unchanged.
 */
data class UndDocumentDto(
	@SerializedName("documentId")
	val id: String?,
	@SerializedName("name")
	val name: String?,
	@SerializedName("undReference")
	val undReference: String?
) {
	fun toDomainModel() =
		UndDocument(
			id = id,
			name = name,
			undReference = undReference
		)
}
