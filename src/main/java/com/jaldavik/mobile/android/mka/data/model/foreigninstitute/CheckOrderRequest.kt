/*
 * Converts a domain check-order request into its request DTO. JvmName sets the generated JVM class
 * name to CheckOrderRequestDtoKt, and a null login stays null.
 */
@file:JvmName("CheckOrderRequestDtoKt")

package com.jaldavik.mobile.android.mka.data.model.foreigninstitute

import com.jaldavik.mobile.android.mka.data.model.account.toDto
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.CheckOrderRequest

internal fun CheckOrderRequest.toDto(): CheckOrderRequestDto {
  return CheckOrderRequestDto(
      accountId = accountId,
      orderReference = orderReference,
      foreignInstituteLogin = foreignInstituteLogin?.toDto(),
  )
}
