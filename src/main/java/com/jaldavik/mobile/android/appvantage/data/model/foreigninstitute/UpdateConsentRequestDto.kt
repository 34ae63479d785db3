/*
 * Request body for updating a consent, with its JSON key names fixed by the SerializedName
 * annotations.
 */
package com.jaldavik.mobile.android.appvantage.data.model.foreigninstitute

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.account.ForeignInstituteLoginDto

/**
 * tanMethodId and foreignInstituteObvId are required, while tanMediumName and
 * foreignInstituteLogin may be null.
 */
data class UpdateConsentRequestDto(

    @SerializedName("tanMethodId")
    val tanMethodId: Int,

    @SerializedName("tanMediumName")
    val tanMediumName: String?,

    @SerializedName("foreignInstituteObvId")
    val foreignInstituteObvId: String,

    @SerializedName("foreignInstituteLogin")
    val foreignInstituteLogin: ForeignInstituteLoginDto?,

    )
