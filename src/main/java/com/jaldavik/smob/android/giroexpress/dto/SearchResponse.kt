/*
 * Maps the JSON field "institutes" onto an institutes DTO for Gson.
 */
package com.jaldavik.smob.android.giroexpress.dto

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("institutes") val institutes: GiroExpressInstitutesDto
)
