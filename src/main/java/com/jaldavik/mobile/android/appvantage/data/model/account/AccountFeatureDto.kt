/*
 * Holds one account feature read from JSON with Gson and turns it into the domain AccountFeature,
 * resolving the feature name to a type and converting each config parameter.
 */
package com.jaldavik.mobile.android.appvantage.data.model.account

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.domain.model.account.AccountFeatureType
import sf.AccountFeature

data class AccountFeatureDto(
    @SerializedName("name") val name: String?,
    @SerializedName("configParameterList") val configParameterParameterList: List<AccountFeatureConfigParameterDto>
) {
    /**
     * A missing name is passed to AccountFeatureType.parse as an empty string rather than null,
     * and parameters keep their order.
     */
    fun toDomainModel() = AccountFeature(
        type = AccountFeatureType.parse(name ?: ""),
        configParameter = configParameterParameterList.map { it.toDomainModel() }
    )
}
