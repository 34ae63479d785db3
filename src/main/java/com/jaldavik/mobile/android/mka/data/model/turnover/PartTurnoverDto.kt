/*
 * Gson-mapped form of one turnover part, converted into the domain PartTurnover, with the amount
 * and each tag converted by their own mappers.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.domain.model.turnover.PartTurnover

data class PartTurnoverDto(
    @SerializedName("id") val id: String,
    @SerializedName("categoryId") val categoryId: Int,
    @SerializedName("amount") val amount: AmountDto,
    @SerializedName("tags") val tags: List<TurnoverTagDto>?,
) {

    /**
     * Null tags stay null instead of becoming an empty list.
     */
    fun toDomainModel(): PartTurnover =
        PartTurnover(
            id = id,
            categoryId = categoryId,
            amount = amount.toDomainModel(),
            tags = tags?.map { it.toDomainModel() },
        )
}
