/*
 * Connects resolver event flows to navigation in a FragmentActivity. Each extension collects one
 * resolver's flow only while the activity is at least STARTED. For every event, it looks up the
 * NavController under the given view id and navigates to a dedicated nav graph, passing the
 * event's data as a bundle where it carries any. Collection runs in lifecycleScope, so it ends
 * when the activity is destroyed. Each call starts its own collector, so calling the same setup
 * twice makes every event navigate twice.
 */
package com.jaldavik.mobile.android.nbf

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.model.login.TanResolver
import com.jaldavik.mobile.android.mka.coredomain.turnoverrange.AvoidTanDecisionResolver
import com.jaldavik.mobile.android.mkabanking.presentation.tan.choose.ChooseTanFragmentArgs
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.TanReleaseFragmentArgs
import com.jaldavik.smob.android.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun FragmentActivity.setupEnterPinUi(pinResolver: BrandingPinResolver, viewIdToFindNavController: Int) {
    // The emitted value is ignored, and each event simply opens the PIN input graph.
    pinResolver.showPinInputEventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach {
        findNavController(viewIdToFindNavController).navigate(R.id.mkb_pin_input_nav_graph)
    }.launchIn(lifecycleScope)
}

fun FragmentActivity.setupEnterTanUi(tanResolver: TanResolver, viewIdToFindNavController: Int) {
    // The emitted data is wrapped in TanReleaseFragmentArgs, so the TAN graph's start destination
    // receives it as arguments.
    tanResolver.showTanInputEventFlow
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach { data ->
            findNavController(viewIdToFindNavController).navigate(
                R.id.mkb_tan_nav_graph,
                TanReleaseFragmentArgs(data).toBundle()
            )
        }.launchIn(lifecycleScope)
}

fun FragmentActivity.setupAvoidTanDecisionDialog(
    avoidTanDecisionResolver: AvoidTanDecisionResolver,
    viewIdToFindNavController: Int
) {
    avoidTanDecisionResolver.showAvoidTanDecisionDialogEventFlow
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach {
            findNavController(viewIdToFindNavController).navigate(R.id.mkb_avoid_tan_nav_graph)
        }.launchIn(lifecycleScope)
}

fun FragmentActivity.setupChooseSecurityMethodSelectionUi(
    securityMethodSelectionResolver: SecurityMethodSelectionResolver,
    viewIdToFindNavController: Int
) {
    // The security-method list is converted to an array because ChooseTanFragmentArgs takes an
    // array, and the three flags are passed through in order.
    securityMethodSelectionResolver.showSecurityMethodSelectionEventFlow
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach { args: SecurityMethodSelectionResolver.SecurityMethodSelectionArgs ->
            findNavController(viewIdToFindNavController).navigate(
                R.id.mkb_choose_tan_nav_graph, ChooseTanFragmentArgs(
                    args.securityMethods.toTypedArray(),
                    args.isBranding,
                    args.isLogin,
                    args.isNextButtonActive
                ).toBundle()
            )
        }.launchIn(lifecycleScope)
}
