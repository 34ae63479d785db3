/*
 * Resolves DashboardRefreshViewModel through Koin each time it is invoked. The view model is
 * stored in the ViewModelStore of whatever owner ownerProducer returns at that moment. The Koin
 * scope comes from the fragment, and the internal-API opt-in covers resolveViewModel.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class DashboardRefreshViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val ownerProducer: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?) : Function0<ViewModel> {
    /**
     * When no extrasProducer is given, the fragment's default creation extras are used instead.
     */
    override fun invoke(): ViewModel = resolveViewModel(vmClass = DashboardRefreshViewModel::class, viewModelStore = ownerProducer().viewModelStore, extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters)
}
