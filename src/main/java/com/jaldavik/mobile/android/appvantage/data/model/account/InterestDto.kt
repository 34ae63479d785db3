/*
 * Holds one interest entry read from JSON with its itemization, limit and rate, and converts it
 * into the domain Interest.
 */
package com.jaldavik.mobile.android.appvantage.data.model.account

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import com.jaldavik.mobile.android.appvantage.domain.model.account.InterestItemization
import sf.Interest

/**
 * Gson builds interestItemization straight into the domain InterestItemization type, so the JSON
 * value must match that type.
 */
data class InterestDto(
    @SerializedName("interestItemization")
    val interestItemization: InterestItemization,
    @SerializedName("limit")
    val limit: AmountDto,
    @SerializedName("interestRate")
    val interestRate: InterestRateDto
) {
    /**
     * Itemization passes through unchanged; the limit and rate are converted by their own DTOs.
     */
    fun toDomainModel() = Interest(
        interestItemization = interestItemization,
        limit = limit.toDomainModel(),
        interestRate = interestRate.toDomainModel()
    )
}
