/*
 * Returns the fragment's host activity lazily. requireActivity throws IllegalStateException unless
 * the fragment is attached when this is invoked.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class DashboardViewModelActivityProvider(private val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
