/*
 * Receives each Unit emitted by the reload signal and resets that same signal on the fragment.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import kotlinx.coroutines.flow.FlowCollector

internal class DashboardReloadSignalCollector(private val fragment: DashboardFragment) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.reloadSignal.reset()
    }
}
