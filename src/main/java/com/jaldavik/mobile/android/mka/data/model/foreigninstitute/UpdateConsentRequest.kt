/*
 * Converts a domain consent-update request into its request DTO, copying the TAN medium name and
 * the institute ID. The login is converted only when present, and JvmName sets the JVM class name.
 */
@file:JvmName("UpdateConsentRequestDtoKt")

package com.jaldavik.mobile.android.mka.data.model.foreigninstitute

import com.jaldavik.mobile.android.mka.data.model.account.toDto
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.UpdateConsentRequest

internal fun UpdateConsentRequest.toDto(): UpdateConsentRequestDto {
  return UpdateConsentRequestDto(
      tanMediumName = tanMediumName,
      foreignInstituteObvId = foreignInstituteObvId,
      foreignInstituteLogin = foreignInstituteLogin?.toDto(),
  )
}
