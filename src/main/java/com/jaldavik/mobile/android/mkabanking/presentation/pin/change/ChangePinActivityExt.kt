/*
 * Shows a non-cancelable dialog each time the resolver's showChangePinEventFlow emits while the
 * activity is started; its positive button navigates to the change-PIN graph.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.pin.change

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.mka.coredomain.login.LimitedAuthenticationResolver
import com.jaldavik.mobile.android.mkabanking.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun FragmentActivity.setupChangePinDialog(
    limitedAuthenticationResolver: LimitedAuthenticationResolver,
    viewIdToFindNavController: Int,
) {

    // flowWithLifecycle stops collecting below STARTED and restarts on return, so dialogs are only
    // built while the activity is visible.
    limitedAuthenticationResolver.showChangePinEventFlow
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach {
            MaterialAlertDialogBuilder(this).apply {
                setTitle(R.string.mkb_change_pin_dialog_title)
                setMessage(R.string.mkb_change_pin_dialog_text)
                // viewIdToFindNavController must name a view in this activity that hosts a
                // NavController, or the lookup fails on click.
                setPositiveButton(R.string.mkb_change_pin_dialog_button_positive) { _, _ ->
                    findNavController(viewIdToFindNavController).navigate(R.id.mkb_change_pin_graph)
                }
                // Back and outside taps do not dismiss it, so the positive button is the only way
                // out.
                setCancelable(false)
                create().show()
            }
        }.launchIn(lifecycleScope)
}
