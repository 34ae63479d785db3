package com.jaldavik.mobile.android.mka.data.model.account

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.account.InterestInformation
import com.jaldavik.mobile.android.mka.domain.model.account.InterestType

data class InterestInformationDto (
    @SerializedName("type")
    val interestType : InterestType,
    @SerializedName("interest")
    val interest : List<InterestDto>
) {
    /**
     * The type passes through unchanged, and the interest entries are converted in order.
     */
    fun toDomainModel(): InterestInformation =
        InterestInformation(interestType, interest.map { it.toDomainModel() })
}
