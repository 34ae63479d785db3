package com.jaldavik.mobile.android.mka.persistence.entities.advanced

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.account.Interest
import com.jaldavik.mobile.android.mka.domain.model.account.InterestItemization
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity

data class InterestEntity(
    @SerializedName("interestItemization") val interestItemization: String,
    @SerializedName("limit") val limit: AmountEntity,
    @SerializedName("interestRate") val interestRate: InterestRateEntity,
) {
    /**
     * Because each child is converted in its constructor, building an AdvancedInformationEntity
     * builds this whole tree in one call.
     */
    constructor(interest: Interest) : this(
        interest.interestItemization.name,
        AmountEntity(interest.limit),
        InterestRateEntity(interest.interestRate)
    )

    /**
     * The stored itemization string is turned back into a value through safeValueOf.
     */
    fun toDomainModel() = Interest(
        InterestItemization.safeValueOf(interestItemization),
        limit.toDomainModel(),
        interestRate.toDomainModel(),
    )
}
