/*
 * Holds the account type and interest details read from JSON and converts them into the domain
 * AdvancedInformation.
 */
package com.jaldavik.mobile.android.appvantage.data.model.account

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.domain.model.account.AccountType
import sf.AdvancedInformation

data class AdvancedInformationDto(
    @SerializedName("accountType")
    val accountType: String,
    @SerializedName("interestInformations")
    val interestInformation: List<InterestInformationDto>?
) {
    /**
     * The account type string goes through AccountType.parse, and a missing interestInformations
     * list becomes an empty list, so the domain object never holds null there.
     */
    fun toDomainModel() = AdvancedInformation(
        accountType = AccountType.parse(accountType),
        interestInformation = interestInformation?.map { it.toDomainModel() } ?: emptyList()
    )
}
