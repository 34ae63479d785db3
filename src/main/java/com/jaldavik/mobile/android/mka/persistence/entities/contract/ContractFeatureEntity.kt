/*
 * Persists one contract feature with its config parameters. It translates the feature type between
 * the domain enum and ContractFeatureTypeEntity by constant name.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.contract

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractFeature
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractFeatureType
import com.jaldavik.mobile.android.mka.domain.model.feature.FeatureConfigParameterEntity

data class ContractFeatureEntity(
        @SerializedName("name")
        val name: ContractFeatureTypeEntity,
        @SerializedName("configParameterList")
        val configParameterList: List<FeatureConfigParameterEntity>
) {

    /**
     * A domain type with no same-named entity constant is stored as UNKNOWN, and its original name
     * is lost.
     */
    constructor(feature: ContractFeature) : this(ContractFeatureTypeEntity.safeValueOf(feature.type.name),
            feature.configParameterList.map { FeatureConfigParameterEntity(it) })

    fun toDomainModel(): ContractFeature {
        // Converts back through the constant's name, so UNKNOWN is passed to
        // ContractFeatureType.safeValueOf like any other name.
        val contractFeatureType = ContractFeatureType.safeValueOf(name.name)
        val domainConfigParams = configParameterList.map { it.toDomainModel() }
        return ContractFeature(contractFeatureType, domainConfigParams)
    }
}
