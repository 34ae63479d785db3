/*
 * Fetches one review by id and language, then maps it to the domain model with caller-supplied
 * context.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.data.api.ReviewService
import com.jaldavik.mobile.android.mka.domain.model.review.Review
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepository

internal class ReviewRepositoryImpl(
    private val service: ReviewService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : ReviewRepository {
    /**
     * Only reviewId and lang reach the service. userId and bankCode go only to the mapper,
     * together with reviewId and lang again.
     */
    override suspend fun getReview(reviewId: String, lang: String, userId: String, bankCode: String): Result<DataResponse<Review>> = mkaRequestExecutor.doRequest(
        request = {
            service.getReview(
                reviewId,
                lang,
            )
        },
        mapper = { reviewDto ->
            reviewDto.toDomainModel(reviewId, lang, userId, bankCode)
        },
    )
}
