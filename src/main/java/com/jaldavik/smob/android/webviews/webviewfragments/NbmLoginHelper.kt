/*
 * Runs PIN resolution and validation for one user in the activity's lifecycle coroutine scope and
 * passes only a success flag to the callback.
 */
package com.jaldavik.smob.android.webviews.webviewfragments

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jaldavik.mobile.android.pin.ResolveAndValidatePinUseCase
import com.jaldavik.smob.android.model.Benutzer
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class NbmLoginHelper(
    private val activity: FragmentActivity,
    private val user: Benutzer,
    private val callback: Callback
) {
    fun execute() {
        activity.lifecycleScope.launch {
            // Fetched from the global Koin container each time execute runs, rather than passed
            // in.
            val useCase: ResolveAndValidatePinUseCase = GlobalContext.get().get()
            val result = useCase.execute(activity, user)
            // Any failure detail in the result is dropped here.
            callback.onFinished(result.isSuccess)
        }
    }

    interface Callback {
        /** Callback for when the nbm login process finishes. [successful] indicates whether the login was successful. */
        fun onFinished(successful: Boolean): Unit
    }
}
