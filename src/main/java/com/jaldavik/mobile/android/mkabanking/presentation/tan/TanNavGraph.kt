package com.jaldavik.mobile.android.mkabanking.presentation.tan

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.mkabanking.R

/**
 * A property delegate to create tan nav graphs scoped ViewModels: this allows the ViewModel that
 * is returned to be scoped to a specific tan nav graph when using the tan nav graph extension
 *
 * ### Example with TAN-Navigation and navArgs
 * ```kotlin
 * @AndroidEntryPoint
 * class SampleTanStepFragment : Fragment() {
 *
 * // SharedViewModel between all Tan-Fragments to collect the User-Input
 * private val sharedTanViewModel: SharedTanViewModel by tanNavGraphViewModels()
 *
 * // TanStep-specific Arguments
 * private val args: SampleTanStepFragmentArgs by navArgs()
 *
 * // TanStep-specific ViewModel
 * private val viewModel: SampleTanStepViewModel by viewModels()
 *
 *...
 * ```
 */
internal inline fun <reified VM : ViewModel> Fragment.tanNavGraphViewModels(): Lazy<VM> {
    val navGraphId = R.id.mkb_tan_nav_graph
    // Lazy so the nav controller is only queried on first ViewModel access; getBackStackEntry
    // throws if the tan graph is not on the back stack.
    val backStackEntry by lazy { findNavController().getBackStackEntry(navGraphId) }
    // All three come from that entry, so fragments in the graph share one instance, cleared when
    // the graph is popped.
    return createViewModelLazy(
        VM::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelCreationExtras },
        { backStackEntry.defaultViewModelProviderFactory }
    )
}
