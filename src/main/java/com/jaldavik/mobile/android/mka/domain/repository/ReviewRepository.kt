package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.review.Review

/**
 * getReview takes four String parameters, so the compiler cannot catch swapped arguments.
 */
interface ReviewRepository {
    /**
     * @param lang language setting
     * @param userId user identifier
     *
     * @see Review
     */
    suspend fun getReview(
        reviewId: String,
        lang: String,
        userId: String,
        bankCode: String
    ): Result<DataResponse<Review>>
}
