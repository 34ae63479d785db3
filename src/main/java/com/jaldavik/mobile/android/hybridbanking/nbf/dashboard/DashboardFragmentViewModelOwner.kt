/*
 * Returns the fragment itself, for use as a ViewModel store owner producer.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import androidx.fragment.app.Fragment

internal class DashboardFragmentViewModelOwner(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment = fragment
}
