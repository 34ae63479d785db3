/*
 * Groups the interest entries of one interest type read from JSON and converts them into the
 * domain InterestInformation.
 */
package com.jaldavik.mobile.android.appvantage.data.model.account

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.domain.model.account.InterestType
import sf.InterestInformation

data class InterestInformationDto(
    @SerializedName("type")
    val interestType: InterestType,
    @SerializedName("interest")
    val interest: List<InterestDto>
) {
    /**
     * Gson already reads the type into the domain InterestType, and each entry is converted in its
     * original order.
     */
    fun toDomainModel() = InterestInformation(
        interestType = interestType,
        interest = interest.map { it.toDomainModel() }
    )
}
