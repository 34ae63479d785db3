/*
 * Holds the fields sent when a document is attached to a turnover, written by Gson under the given
 * JSON keys.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName

/**
 * allowAccess defaults to false when the caller leaves it out.
 */
data class TurnoverDocumentSendRequestDto(
	@SerializedName("accountId")
	val accountId: String,
	@SerializedName("pfmTurnoverId")
	val pfmTurnoverId: String,
	@SerializedName("name")
	val name: String,
	@SerializedName("undReference")
	val undReference: String,
	@SerializedName("allowAccess")
	val allowAccess: Boolean = false
)
