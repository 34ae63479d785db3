/*
 * Holds one file name, serialized under the key "fileName" by both Gson and kotlinx.serialization.
 */
package com.jaldavik.mobile.android.epi.data.model.termsandconditions

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CheckAndGenerateTermsAndConditionsRequestDto(
    @SerializedName("fileName")
    val fileName: String
)
