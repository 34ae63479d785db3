/*
 * Connects an activity to push-TAN activation events, so that each payload the interceptor emits
 * opens the activation bottom sheet with that payload as its argument.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.bottomsheet.pushtanactivation

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.mka.coredata.login.PushTanActivationInterceptor

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun FragmentActivity.setupPushTanActivationUi(
    @IdRes viewIdToFindNavController: Int
) {
    // Collection pauses below STARTED and ends with lifecycleScope. Every call adds another
    // collector, so calling this twice navigates twice per event.
    PushTanActivationInterceptor.showPushTanActivationBottomSheetEvent
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach { payload: String ->
            findNavController(viewIdToFindNavController).navigate(
                R.id.pushTanActivationBottomSheet,
                PushTanActivationBottomSheetFragmentArgs.Builder(payload).build().toBundle()
            )
        }
        .launchIn(lifecycleScope)
}
