/*
 * Gives ReviewFacade callers the review repository, the local review repository and the refresh
 * use case, each through an MkaKoin delegate. How a refresh uses the two repositories is left to
 * those objects.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepository
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.review.RefreshReviewUseCase
import com.jaldavik.mobile.android.mka.facades.ReviewFacade

class ReviewFacadeImpl: ReviewFacade {
    override val reviewRepository: ReviewRepository by MkaKoin()
    override val reviewRepositoryLocal: ReviewRepositoryLocal by MkaKoin()
    override val refreshReviewUseCase: RefreshReviewUseCase by MkaKoin()
}
