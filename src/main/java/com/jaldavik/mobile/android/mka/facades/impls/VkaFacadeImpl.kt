/*
 * Exposes a VkaTrackerUseCase through VkaFacade via Koin's Java lazy injection, which resolves it
 * on first read and then returns that same instance.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerUseCase
import com.jaldavik.mobile.android.mka.facades.VkaFacade
import org.koin.java.KoinJavaComponent

class VkaFacadeImpl : VkaFacade {
    private val vkaTrackerUseCaseLazy: Lazy<VkaTrackerUseCase> =
        KoinJavaComponent.inject(VkaTrackerUseCase::class.java)

    override val vkaTrackerUseCase: VkaTrackerUseCase
        get() = vkaTrackerUseCaseLazy.value
}
