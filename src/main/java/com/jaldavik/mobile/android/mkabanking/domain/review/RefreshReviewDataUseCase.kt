/*
 * Refreshes review data for the locally stored user on the injected dispatcher, which defaults to
 * IO. It reads the user record and stops when there is no branding. Otherwise it clears old review
 * data, and only when the GenZ review flag is set does it request a fresh review and then update
 * the temporary quicklaunch items with the same branding.
 */
package com.jaldavik.mobile.android.mkabanking.domain.review

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.model.review.Review
import com.jaldavik.mobile.android.mka.domain.usecase.review.RefreshReviewUseCase
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.UpdateTemporaryQuicklaunchItemsUseCase
import com.jaldavik.mobile.android.mkabanking.domain.usecases.CleanupReviewDataUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshReviewDataUseCase(
    private val resourceProvider: ResourceProvider,
    private val userInfoRepo: ContractListRepositoryLocal,
    private val refreshReviewUseCase: RefreshReviewUseCase,
    private val cleanupReviewDataUseCase: CleanupReviewDataUseCase,
    private val updateTemporaryQuicklaunchItemsUseCase: UpdateTemporaryQuicklaunchItemsUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun execute() = withContext(dispatcher) {
        val userInfo = userInfoRepo.get()
        val branding = userInfo?.branding
        // A missing user record and missing branding both end here, before any cleanup runs.
        if (branding == null) {
            return@withContext
        }

        // Cleanup runs before the flag check, so old review data is cleared even when the review
        // is inactive.
        cleanupReviewDataUseCase.execute()

        if (!branding.isGenZReviewActive) {
            return@withContext
        }

        requestReview(
            userId = branding.loginName,
            bankCode = branding.bankCode,
        )

        // The Result of requestReview is not inspected, so this runs whether or not the refresh
        // succeeded.
        updateTemporaryQuicklaunchItemsUseCase.execute(branding)
    }

    /**
     * Asks for review REVIEW_ID in the language given by a string resource, with onlyIfEmpty set
     * to false.
     */
    private suspend fun requestReview(
        userId: String,
        bankCode: String,
    ): Result<DataResponse<Review>> = refreshReviewUseCase.execute(
        reviewId = REVIEW_ID,
        lang = resourceProvider.getString(R.string.mkb_review_language_token),
        userId = userId,
        bankCode = bankCode,
        onlyIfEmpty = false,
    )

    companion object {
        const val REVIEW_ID = "STDD_Q"
    }
}
