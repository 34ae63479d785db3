/*
 * Carries the institute id, plus an optional TAN medium name and login, for a consent update.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute.models

import com.jaldavik.mobile.android.mka.domain.model.account.ForeignInstituteLogin

data class UpdateConsentRequest(
    val tanMediumName: String?,
    val foreignInstituteObvId: String,
    val foreignInstituteLogin: ForeignInstituteLogin?
)
