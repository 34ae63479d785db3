/*
 * Exposes the review repository, its local counterpart and the review refresh use case, so an
 * implementation must supply all three together.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepository
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.review.RefreshReviewUseCase

interface ReviewFacade {
    val reviewRepository: ReviewRepository
    val reviewRepositoryLocal: ReviewRepositoryLocal
    val refreshReviewUseCase: RefreshReviewUseCase
}
