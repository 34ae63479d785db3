/*
 * Holds a backend feature with a nullable name and its config parameters, and converts it to
 * either an account feature or a contract feature. Both converters resolve the name through the
 * matching type's safeValueOf and map every config parameter to its domain model.
 */
package com.jaldavik.mobile.android.mka.data.model.feature

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeature
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractFeature
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractFeatureType

/**
 * Feature object as returned by the backend.
 */
data class FeatureDto(
    @SerializedName("name") val name: String?,
    @SerializedName("configParameters")
    val configParameterList: List<FeatureConfigParameterDto>,
) {

  fun toAccountFeature(): AccountFeature {
    // A null name is replaced by an empty string before the lookup, so safeValueOf always receives
    // a non-null argument.
    val type = AccountFeatureType.safeValueOf(name ?: "")
    return AccountFeature(
        type = type,
        configParameterList = configParameterList.map { it.toDomainModel() },
    )
  }

  fun toContracteature(): ContractFeature {
    val type = ContractFeatureType.safeValueOf(name ?: "")
    return ContractFeature(
        type = type,
        configParameterList = configParameterList.map { it.toDomainModel() },
    )
  }
}
