/*
 * Models the Gson-parsed reply to a document send and converts it into the domain response.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverDocumentSendResponse

/**
 * The fields are non-null in Kotlin, but Gson fills them by reflection, so a missing JSON key can
 * still leave null here.
 */
data class TurnoverDocumentSendResponseDto(
	@SerializedName("documentId")
	val documentId: String,
	@SerializedName("name")
	val name: String,
	@SerializedName("allowAccess")
	val allowAccess: Boolean
) {
	fun toDomainModel() =
		TurnoverDocumentSendResponse(
			documentId = documentId,
			name = name,
			allowAccess = allowAccess
		)
}
