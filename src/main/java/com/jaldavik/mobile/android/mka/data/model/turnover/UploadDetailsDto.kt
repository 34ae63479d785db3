/*
 * Holds the reference and the upload address returned for a document upload, and copies both into
 * the domain UploadDetails.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.UploadDetails

/**
 * The JSON key is the all-lowercase uploadurl, so a camel-case key would not fill uploadUrl.
 */
data class UploadDetailsDto(
	@SerializedName("undReference")
	val undReference: String?,
	@SerializedName("uploadurl")
	val uploadUrl: String?
) {
	fun toDomainModel() =
		UploadDetails(
			undReference = undReference,
			uploadUrl = uploadUrl
		)
}
