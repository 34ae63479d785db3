package com.jaldavik.mobile.android.mka.data.model.limitadjustment

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.limitadjustment.LimitAdjustment

data class LimitAdjustmentResponseDto(
    @SerializedName("limitaenderungVerfuegbar")
    val limitAdjustmentAvailable: Boolean
) {
    /**
     * If the key is missing, Gson leaves the field false, so no adjustment is reported.
     */
    fun toDomainModel(): LimitAdjustment {
        return LimitAdjustment(
            available = limitAdjustmentAvailable
        )
    }
}
