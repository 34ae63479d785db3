/*
 * Holds a backend config parameter whose JSON value field carries a list of strings, and converts
 * it to the domain parameter type.
 */
package com.jaldavik.mobile.android.mka.data.model.feature

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.feature.FeatureConfigParameter

/**
 * Feature config parameter object as returned by the backend.
 */
data class FeatureConfigParameterDto(
    @SerializedName("name") val name: String,
    @SerializedName("value") val values: List<String>,
) {
  /**
   * map { it } builds a new list with the same elements instead of handing over the DTO's list.
   */
  fun toDomainModel() = FeatureConfigParameter(name = name, values = values.map { it })
}
