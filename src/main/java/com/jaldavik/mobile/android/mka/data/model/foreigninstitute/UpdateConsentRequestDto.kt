/*
 * Request body for updating consent, serialized by Gson. Only foreignInstituteObvId is non-null,
 * while the TAN medium name and the foreign institute login are optional.
 */
package com.jaldavik.mobile.android.mka.data.model.foreigninstitute

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.data.model.account.ForeignInstituteLoginDto

data class UpdateConsentRequestDto(
    @SerializedName("tanMediumName") val tanMediumName: String?,
    @SerializedName("foreignInstituteObvId") val foreignInstituteObvId: String,
    @SerializedName("foreignInstituteLogin") val foreignInstituteLogin: ForeignInstituteLoginDto?,
)
