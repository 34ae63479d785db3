package com.jaldavik.mobile.android.core.inappwidgets.consultant.domain

import kotlinx.coroutines.flow.Flow

/**
 * Exposes consultant presentation data as a Flow that collectors observe over time.
 */
interface ConsultantPresentationUseCase {
    fun execute(): Flow<ConsultantPresentationData>
}
