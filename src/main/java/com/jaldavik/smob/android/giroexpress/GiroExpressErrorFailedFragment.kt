/*
 * Supplies the failed-process texts to the shared error screen and turns its button into an abort
 * request. The tap only asks the activity-scoped process view model to abort, and navigation back
 * to onboarding waits until that model emits abortProcessEvent.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressProcessViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class GiroExpressErrorFailedFragment : GiroExpressErrorFragmentBase() {
    override val headingTextResource = R.string.gex_error_failed_title
    override val errorTextResource = R.string.gex_error_failed_message
    override val buttonTextResource = R.string.gex_error_failed_button_text
    private val processViewModel: GiroExpressProcessViewModel by activityViewModel()

    override fun onContinueButtonClicked(view: View) {
        processViewModel.abortGiroExpressProcess()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the observer is removed with the view, and every
        // emission while it lives navigates.
        processViewModel.abortProcessEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.giroExpressOnboardingFragment)
        }
    }
}
