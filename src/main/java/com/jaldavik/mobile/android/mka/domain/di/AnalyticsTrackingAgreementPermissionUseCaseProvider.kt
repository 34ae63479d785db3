package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.AnalyticsTrackingAgreementPermissionUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [AnalyticsTrackingAgreementPermissionUseCase].
 */
val AnalyticsTrackingAgreementPermissionUseCaseProvider: Scope.(ParametersHolder) -> AnalyticsTrackingAgreementPermissionUseCase = {
    AnalyticsTrackingAgreementPermissionUseCase(get<KeyValueRepositoryLocal>())
}
