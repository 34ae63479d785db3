/*
 * Builds an UpdateConsentRequestDto from an UpdateConsentRequestSource.
 */
@file:JvmName("UpdateConsentRequestDtoKt")

package com.jaldavik.mobile.android.appvantage.data.model.foreigninstitute

import com.jaldavik.mobile.android.appvantage.data.model.account.toDto
import sf.UpdateConsentRequestSource

/**
 * Plain fields are copied as they are, and the login goes through its own toDto only when it is
 * non-null, so a null login stays null.
 */
fun UpdateConsentRequestSource.toDto() =
    UpdateConsentRequestDto(
        tanMethodId = tanMethodId,
        tanMediumName = tanMediumName,
        foreignInstituteObvId = foreignInstituteObvId,
        foreignInstituteLogin = foreignInstituteLogin?.toDto(),
    )
