/*
 * Carries a named feature setting with its values, read from the JSON key "value", into a domain
 * AccountFeatureConfigParameter.
 */
package com.jaldavik.mobile.android.appvantage.data.model.account

import com.google.gson.annotations.SerializedName
import sf.AccountFeatureConfigParameter

data class AccountFeatureConfigParameterDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val values: List<String>,
) {
    /**
     * values.map { it } builds a new list with the same strings.
     */
    fun toDomainModel() = AccountFeatureConfigParameter(
        name = name,
        values = values.map { it },
    )
}
