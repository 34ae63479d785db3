/*
 * Request body that Gson serializes under the annotated keys; only tanMediumName may be null, and
 * the other three fields are non-null.
 */
package com.jaldavik.mobile.android.mka.coredata.model.securitymethod

import com.google.gson.annotations.SerializedName

data class TanMethodUpdateRequestDto(
    @SerializedName("obvId") val obvId: String,
    @SerializedName("tanMethodId") val tanMethodId: Int,
    @SerializedName("tanMediumName") val tanMediumName: String?,
    @SerializedName("sessionOnly") val sessionOnly: Boolean,
)
