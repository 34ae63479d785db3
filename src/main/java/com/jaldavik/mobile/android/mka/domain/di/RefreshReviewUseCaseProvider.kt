package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepository
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.review.RefreshReviewUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [RefreshReviewUseCase].
 */
val RefreshReviewUseCaseProvider: Scope.(ParametersHolder) -> RefreshReviewUseCase = {
    RefreshReviewUseCase(get<ReviewRepository>(), get<ReviewRepositoryLocal>())
}
