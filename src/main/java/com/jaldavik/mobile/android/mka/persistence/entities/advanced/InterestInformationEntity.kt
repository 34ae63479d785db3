/*
 * Holds one interest type and its list of interest entries, sitting between
 * AdvancedInformationEntity and InterestEntity in the conversion chain.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.advanced

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.account.InterestInformation
import com.jaldavik.mobile.android.mka.domain.model.account.InterestType

data class InterestInformationEntity(
    @SerializedName("interestType") val interestType: String,
    @SerializedName("interest") val interest: List<InterestEntity>,
) {
    /**
     * map keeps list order, so entries come back in the order they were saved, and an empty list
     * stays empty.
     */
    constructor(interest: InterestInformation) : this(
        interest.interestType.name,
        interest.interest.map { InterestEntity(it) },
    )

    fun toDomainModel() = InterestInformation(
        InterestType.safeValueOf(interestType),
        interest.map { it.toDomainModel() }
    )

}
