/*
 * Builds VkaTrackerUseCaseImpl for Koin with one dependency from a scope of a newly created
 * MkaKoin component and one from the calling scope; the file-level opt-in allows access to Koin's
 * internal scopeRegistry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerUseCase
import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerUseCaseImpl
import com.jaldavik.mobile.android.mka.MkaKoin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VkaTrackerUseCaseDefinition : Function2<Scope, ParametersHolder, VkaTrackerUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): VkaTrackerUseCase {
        // The data source comes from the MKA Koin instance, not from the calling scope
        val component: KoinComponent = MkaKoin()
        // A KoinScopeComponent supplies its own scope, while any other component falls back to the
        // root scope of the Koin instance it returns.
        val mainScope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return VkaTrackerUseCaseImpl(
            mainScope.get(),
            scope.get()
        )
    }
}
