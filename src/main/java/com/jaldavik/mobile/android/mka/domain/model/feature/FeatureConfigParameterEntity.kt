package com.jaldavik.mobile.android.mka.domain.model.feature

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.feature.FeatureConfigParameter

data class FeatureConfigParameterEntity(
    @SerializedName("name")
    val name: String,
    @SerializedName("values")
    val values: List<String>
) {

    /**
     * map { it } builds a new list, so this entity does not share the source's list instance.
     */
    constructor(featureConfigParameter: FeatureConfigParameter) : this(featureConfigParameter.name, featureConfigParameter.values.map { it })

    fun toDomainModel(): FeatureConfigParameter {
        return FeatureConfigParameter(
            name = name,
            values = values.map { it }
        )
    }
}
