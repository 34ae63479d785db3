/*
 * Exposes a single tracker use case that an implementing class supplies.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerUseCase

@Suppress("PropertyName")
interface VkaFacade {
    val vkaTrackerUseCase: VkaTrackerUseCase
}
