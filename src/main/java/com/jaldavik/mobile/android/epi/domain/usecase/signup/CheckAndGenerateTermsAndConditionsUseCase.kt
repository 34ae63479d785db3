/*
 * Passes the request to check and generate the terms and conditions to the injected repository,
 * and returns the repository's response unchanged.
 */
package com.jaldavik.mobile.android.epi.domain.usecase.signup

import com.jaldavik.mobile.android.epi.domain.model.termsandconditions.CheckAndGenerateTermsAndConditionsResponse
import com.jaldavik.mobile.android.epi.domain.repository.termsandconditions.CheckAndGenerateTermsAndConditionsRepository

class CheckAndGenerateTermsAndConditionsUseCase(
    private val checkAndGenerateTermsAndConditionsRepository: CheckAndGenerateTermsAndConditionsRepository,
) {
    /**
     * Must be called from a coroutine; repository exceptions reach the caller.
     */
    suspend fun execute(): CheckAndGenerateTermsAndConditionsResponse {
        return checkAndGenerateTermsAndConditionsRepository.checkAndGenerateTermsAndConditions()
    }
}
