/*
 * Loads one review for an id, language, user and bank code, preferring the locally stored copy and
 * otherwise fetching it remotely and saving the fetched review locally. With onlyIfEmpty set to
 * false, the local lookup is skipped and the remote call always runs.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.review

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.review.Review
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepository
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepositoryLocal

class RefreshReviewUseCase(
    private val reviewRepository: ReviewRepository,
    private val reviewRepositoryLocal: ReviewRepositoryLocal,
) {

    suspend fun execute(
        reviewId: String,
        lang: String,
        userId: String,
        bankCode: String,
        onlyIfEmpty: Boolean = true
    ): Result<DataResponse<Review>> = runCatching {
        // The return below exits execute itself because runCatching is inline, so the remote
        // Result is not wrapped a second time.
        val cached =
            if (onlyIfEmpty) reviewRepositoryLocal.find(reviewId, lang, userId, bankCode)
            else null

        // The remote result is handed back as it is, failures included
        cached?.let { DataResponse(it) }
            ?: return fetchFromRemote(reviewId, lang, userId, bankCode)
    }

    /**
     * The review is saved locally only when the remote call succeeds; a failed Result passes
     * through and leaves the local store untouched.
     */
    private suspend fun fetchFromRemote(
        reviewId: String,
        lang: String,
        userId: String,
        bankCode: String
    ): Result<DataResponse<Review>> =
        reviewRepository.getReview(reviewId, lang, userId, bankCode)
            .onSuccess { response -> reviewRepositoryLocal.save(response.data) }
}
