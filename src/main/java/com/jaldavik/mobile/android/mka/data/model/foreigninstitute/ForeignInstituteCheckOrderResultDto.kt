package com.jaldavik.mobile.android.mka.data.model.foreigninstitute

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstitutePushTan2StatusType

data class ForeignInstituteCheckOrderResultDto(
  @SerializedName("statusDecoupled") val statusDecoupled: String,
) {
  /**
   * The raw statusDecoupled text goes to safeValueOf unchanged, with no trimming or case change.
   */
  fun toDomainModel(): ForeignInstitutePushTan2StatusType {
    return ForeignInstitutePushTan2StatusType.safeValueOf(statusDecoupled)
  }
}
