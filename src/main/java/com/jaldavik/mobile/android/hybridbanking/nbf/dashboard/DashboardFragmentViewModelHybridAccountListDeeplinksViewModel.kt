/*
 * Produces the HybridAccountListDeeplinksViewModel through Koin's ViewModel resolution. Invoke
 * asks ownerProducer for the store and picks the creation extras. resolveViewModel then returns
 * the model already held in that store or creates one from the fragment's Koin scope. The result
 * is typed as plain ViewModel, so callers must cast it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.HybridAccountListDeeplinksViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DashboardFragmentViewModelHybridAccountListDeeplinksViewModel(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel = resolveViewModel(
        vmClass = HybridAccountListDeeplinksViewModel::class,
        viewModelStore = ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = (fragment as ComponentCallbacks).getKoinScope(),
        parameters = parameters,
    )
}
