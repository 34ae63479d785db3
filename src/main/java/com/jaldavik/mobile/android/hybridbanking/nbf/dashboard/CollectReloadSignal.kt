/*
 * Suspends while collecting the fragment's reload signal, resetting that signal after each
 * emission.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

private suspend fun DashboardFragment.collectReloadSignal() =
    reloadSignal.signal.collect(DashboardReloadSignalCollector(this))
