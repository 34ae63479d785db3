/*
 * Runs one terms-and-conditions check-and-generate call. The service request is passed as a lambda
 * to MkaRequestExecutor along with the DTO-to-domain mapper, and the executor's result is
 * unwrapped with getOrThrow, so the caller receives the mapped domain data directly.
 */
package com.jaldavik.mobile.android.epi.data.repository.termsandconditions

import com.jaldavik.mobile.android.epi.data.model.termsandconditions.CheckAndGenerateTermsAndConditionsRequestDto
import com.jaldavik.mobile.android.epi.data.model.termsandconditions.CheckAndGenerateTermsAndConditionsResponseDto
import com.jaldavik.mobile.android.epi.data.service.termsandconditions.TermsAndConditionsService
import com.jaldavik.mobile.android.epi.domain.model.termsandconditions.CheckAndGenerateTermsAndConditionsResponse
import com.jaldavik.mobile.android.epi.domain.repository.termsandconditions.CheckAndGenerateTermsAndConditionsRepository
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor

internal class CheckAndGenerateTermsAndConditionsRepositoryImpl(
    private val mkaRequestExecutor: MkaRequestExecutor,
    private val termsAndConditionsService: TermsAndConditionsService,
) : CheckAndGenerateTermsAndConditionsRepository {
    /**
     * The request body is always the fixed document name "consentDocument.pdf" wrapped in
     * MkaPayloadDto; the method takes no arguments, so callers cannot ask for another document.
     */
    override suspend fun checkAndGenerateTermsAndConditions(): CheckAndGenerateTermsAndConditionsResponse {
        val apiResponse =
            mkaRequestExecutor.doRequest(
                request = {
                    termsAndConditionsService.checkAndGenerateTermsAndConditions(
                        dto = MkaPayloadDto(CheckAndGenerateTermsAndConditionsRequestDto("consentDocument.pdf")),
                    )
                },
                mapper = CheckAndGenerateTermsAndConditionsResponseDto::toDomainModel,
            )

        return apiResponse.getOrThrow().data
    }
}
