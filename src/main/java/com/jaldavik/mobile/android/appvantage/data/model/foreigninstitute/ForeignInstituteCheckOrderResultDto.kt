package com.jaldavik.mobile.android.appvantage.data.model.foreigninstitute

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.domain.foreigninstitute.models.ForeignInstitutePushTan2StatusType

data class ForeignInstituteCheckOrderResultDto(

    @SerializedName("statusDecoupled")
    val statusDecoupled: String,
) {
    /**
     * The raw statusDecoupled string is handed to fromString unchanged. How unknown values map is
     * decided there.
     */
    fun toDomainModel(): ForeignInstitutePushTan2StatusType {
        return ForeignInstitutePushTan2StatusType.fromString(statusDecoupled)
    }
  }
