/*
 * Supplies the fragment's host activity on demand. requireActivity throws IllegalStateException if
 * the fragment is not attached when this is invoked.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class DashboardRefreshViewModelActivityProvider(private val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
