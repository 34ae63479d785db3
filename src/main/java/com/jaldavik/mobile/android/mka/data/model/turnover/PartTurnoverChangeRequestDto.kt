/*
 * Request body that carries a part turnover's new category and amount, both required, plus an
 * optional list of tag changes.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto

data class PartTurnoverChangeRequestDto(
        @SerializedName("categoryId")
        val categoryId: Int,
        @SerializedName("amount")
        val amount: AmountDto,
        @SerializedName("tags")
        val tags: List<TagChangeRequestDto>?
)
