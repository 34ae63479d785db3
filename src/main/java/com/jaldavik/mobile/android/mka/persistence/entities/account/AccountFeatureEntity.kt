/*
 * Converts an account feature between its domain form and a Gson form keyed "name" and
 * "configParameterList". The two feature-type enums are matched by constant name, and each config
 * parameter is converted one by one.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.account

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeature
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.domain.model.feature.FeatureConfigParameterEntity

data class AccountFeatureEntity(
    @SerializedName("name")
    val name: AccountFeatureTypeEntity,

    @SerializedName("configParameterList")
    val configParameterList: List<FeatureConfigParameterEntity>
) {
    /**
     * A domain type whose name has no constant in AccountFeatureTypeEntity is stored as UNKNOWN,
     * so the original type is not kept.
     */
    constructor(accountFeature: AccountFeature) : this(
        name = AccountFeatureTypeEntity.safeValueOf(accountFeature.type.name),
        configParameterList = accountFeature.configParameterList.map { FeatureConfigParameterEntity(it) }
    )

    /**
     * Reverses the secondary constructor: the stored constant's name is looked up in the domain
     * enum, and each parameter is converted back.
     */
    fun toDomainModel() = AccountFeature(
        type = AccountFeatureType.safeValueOf(name.name),
        configParameterList = configParameterList.map { it.toDomainModel() }
    )
}
