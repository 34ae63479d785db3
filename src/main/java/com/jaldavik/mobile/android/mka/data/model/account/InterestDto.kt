/*
 * One interest entry read by Gson and turned into the domain Interest; the limit and the rate are
 * each converted through their own DTO.
 */
package com.jaldavik.mobile.android.mka.data.model.account

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.domain.model.account.Interest
import com.jaldavik.mobile.android.mka.domain.model.account.InterestItemization

data class InterestDto(
    @SerializedName("interestItemization")
    val interestItemization: InterestItemization,
    @SerializedName("limit")
    val limit: AmountDto,
    @SerializedName("interestRate")
    val interestRate: InterestRateDto
) {
    /**
     * interestItemization is already a domain type, so it is passed through without conversion.
     */
    fun toDomainModel(): Interest =
        Interest(interestItemization, limit.toDomainModel(), interestRate.toDomainModel())
}
