/*
 * Supplies the TrackerStore interface to Koin by building TrackerStoreImpl with one dependency
 * from the calling scope, upcast so that invoke returns TrackerStore.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.core.vka.feedback.TrackerStore
import com.jaldavik.mobile.android.vka.TrackerStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackerStoreDefinition : Function2<Scope, ParametersHolder, TrackerStore> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = TrackerStoreImpl(scope.get()) as TrackerStore
}
