/*
 * Each extension wires one event flow from a resolver to navigation in the activity. Events are
 * collected only while the activity is at least STARTED, and each event navigates the
 * NavController found on the given view id to a nested graph. Collection runs in lifecycleScope,
 * so it ends when the activity is destroyed, and every call starts another collector. Two of the
 * graphs receive arguments built from the event payload.
 */
@file:JvmName("ActivityExtKt")

package com.jaldavik.mobile.android.mkabanking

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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun FragmentActivity.setupEnterPinUi(
    pinResolver: BrandingPinResolver,
    viewIdToFindNavController: Int,
) {

    // flowWithLifecycle stops collecting below STARTED and restarts when the activity returns, so
    // navigation is never attempted while the activity is stopped. findNavController runs at event
    // time, so the view with that id must be in the current layout then.
    pinResolver.showPinInputEventFlow
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach {
            findNavController(viewIdToFindNavController).navigate(R.id.mkb_pin_input_nav_graph)
        }
        .launchIn(lifecycleScope)
}

fun FragmentActivity.setupEnterTanUi(
    tanResolver: TanResolver,
    viewIdToFindNavController: Int,
) {

    tanResolver.showTanInputEventFlow
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach { tanInfo ->
            findNavController(viewIdToFindNavController).navigate(R.id.mkb_tan_nav_graph,
                TanReleaseFragmentArgs(tanInfo).toBundle())
        }
        .launchIn(lifecycleScope)
}

fun FragmentActivity.setupAvoidTanDecisionDialog(
    avoidTanDecisionResolver: AvoidTanDecisionResolver,
    viewIdToFindNavController: Int,
) {

    avoidTanDecisionResolver.showAvoidTanDecisionDialogEventFlow
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach {
            findNavController(viewIdToFindNavController).navigate(R.id.mkb_avoid_tan_nav_graph)
        }
        .launchIn(lifecycleScope)
}

fun FragmentActivity.setupChooseSecurityMethodSelectionUi(
    securityMethodSelectionResolver: SecurityMethodSelectionResolver,
    viewIdToFindNavController: Int,
) {

    securityMethodSelectionResolver.showSecurityMethodSelectionEventFlow
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach { choosingTanMethodInfo ->
            findNavController(viewIdToFindNavController).navigate(
                R.id.mkb_choose_tan_nav_graph,
                ChooseTanFragmentArgs(
                    choosingTanMethodInfo.securityMethods.toTypedArray(),
                    choosingTanMethodInfo.isBranding,
                    choosingTanMethodInfo.isLogin,
                    choosingTanMethodInfo.isNextButtonActive
                ).toBundle()
            )
        }
        .launchIn(lifecycleScope)
}
