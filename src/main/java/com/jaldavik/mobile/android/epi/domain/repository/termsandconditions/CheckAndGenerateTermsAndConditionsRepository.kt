/*
 * Declares an argument-less suspending call returning CheckAndGenerateTermsAndConditionsResponse
 * directly, without the Result and DataResponse wrappers the other repositories use.
 */
package com.jaldavik.mobile.android.epi.domain.repository.termsandconditions

import com.jaldavik.mobile.android.epi.domain.model.termsandconditions.CheckAndGenerateTermsAndConditionsResponse

interface CheckAndGenerateTermsAndConditionsRepository {
    suspend fun checkAndGenerateTermsAndConditions(): CheckAndGenerateTermsAndConditionsResponse
}
