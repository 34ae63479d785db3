package com.jaldavik.mobile.android.mka.persistence.entities.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.turnover.PartTurnover
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity

/**
 * SerializedName keys fix the stored JSON names, so renaming a property still reads existing data.
 */
data class PartTurnoverEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("categoryId")
    val categoryId: Int,
    @SerializedName("amount")
    val amount: AmountEntity,
    @SerializedName("tags")
    val tags: List<TurnoverTagEntity>?,
) {
    /**
     * Null tags stay null in both directions instead of becoming an empty list, so absent and
     * empty tag lists stay distinct.
     */
    constructor(partTurnover: PartTurnover) : this(
        id = partTurnover.id,
        categoryId = partTurnover.categoryId,
        amount = AmountEntity(partTurnover.amount),
        tags = partTurnover.tags?.map { TurnoverTagEntity(it) },
    )

    fun toDomainModel(): PartTurnover {
        return PartTurnover(
            id = id,
            categoryId = categoryId,
            amount = this.amount.toDomainModel(),
            tags = this.tags?.map { it.toDomainModel() },
        )
    }
}
