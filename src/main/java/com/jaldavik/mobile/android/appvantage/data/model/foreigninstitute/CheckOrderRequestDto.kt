/*
 * Request body for checking an order, with its JSON key names set by SerializedName.
 */
package com.jaldavik.mobile.android.appvantage.data.model.foreigninstitute

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.account.ForeignInstituteLoginDto

/**
 * accountKey and orderReference are required, while foreignInstituteLogin may be null.
 */
data class CheckOrderRequestDto(

    @SerializedName("accountKey")
    val accountKey: String,

    @SerializedName("orderReference")
    val orderReference: String,

    @SerializedName("foreignInstituteLogin")
    val foreignInstituteLogin: ForeignInstituteLoginDto?,

)
