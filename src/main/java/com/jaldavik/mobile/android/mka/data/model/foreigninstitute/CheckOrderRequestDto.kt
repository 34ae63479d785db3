/*
 * Request body for checking an order, serialized by Gson. accountId and orderReference are
 * required, while the foreign institute login may be null.
 */
package com.jaldavik.mobile.android.mka.data.model.foreigninstitute

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.data.model.account.ForeignInstituteLoginDto

data class CheckOrderRequestDto(
    @SerializedName("accountId") val accountId: String,
    @SerializedName("orderReference") val orderReference: String,
    @SerializedName("foreignInstituteLogin") val foreignInstituteLogin: ForeignInstituteLoginDto?,
)
