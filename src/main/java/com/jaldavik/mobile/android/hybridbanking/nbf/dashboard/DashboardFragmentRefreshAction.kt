/*
 * Wraps the fragment's onRefresh as a no-argument callback that runs on each invocation.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

private class DashboardFragmentRefreshAction(private val fragment: DashboardFragment) :
    () -> Unit {

    override fun invoke() = fragment.onRefresh()

}
