/*
 * Holds account details read by Gson and turns them into the domain AdvancedInformation,
 * converting the account type string and every nested interest entry.
 */
package com.jaldavik.mobile.android.mka.data.model.account

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.domain.model.account.AdvancedInformation

data class AdvancedInformationDto(
    @SerializedName("accountType")
    val accountType : String,
    @SerializedName("interestInformations")
    val interestInformation: List<InterestInformationDto>?
) {
    /**
     * A missing interestInformations list yields an empty list rather than null, and the interest
     * entries keep their order.
     */
    fun toDomainModel(): AdvancedInformation = AdvancedInformation(
        AccountType.safeValueOf( accountType ),
        interestInformation?.map { it.toDomainModel() } ?: emptyList() )
}
