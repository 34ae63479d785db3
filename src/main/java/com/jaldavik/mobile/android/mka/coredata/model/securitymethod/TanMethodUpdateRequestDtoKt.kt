/*
 * Copies a domain TanMethodUpdateRequest into its Gson DTO by position, so the argument order must
 * match the DTO constructor's parameter order.
 */
package com.jaldavik.mobile.android.mka.coredata.model.securitymethod

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethodUpdateRequest

fun TanMethodUpdateRequest.toDto(): TanMethodUpdateRequestDto = TanMethodUpdateRequestDto(
    obvId,
    tanMethodId,
    tanMediumName,
    sessionOnly,
)
