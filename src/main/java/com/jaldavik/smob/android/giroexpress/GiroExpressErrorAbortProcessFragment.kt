/*
 * Fills the shared error screen with the something-went-wrong texts and turns its button into an
 * abort of the whole process. A click only asks the process view model to abort, and navigation to
 * onboarding follows when its abort event reaches the observer set up in onViewCreated.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressProcessViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class GiroExpressErrorAbortProcessFragment :
    GiroExpressErrorFragmentBase() {
    override val headingTextResource: Int
        get() = R.string.gex_error_someting_went_wrong_title
    override val errorTextResource: Int
        get() = R.string.gex_error_someting_went_wrong_message
    override val buttonTextResource: Int
        get() = R.string.gex_error_someting_went_wrong_text

    /**
     * Resolved through Koin from the activity, so fragments using activityViewModel in the same
     * activity share one instance.
     */
    private val processViewModel: GiroExpressProcessViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * User is redirected to the onboarding when the abort process event is emitted
         */
        processViewModel.abortProcessEvent.observe(
            viewLifecycleOwner
        ) {
            findNavController().navigate(R.id.giroExpressOnboardingFragment)
        }
    }

    override fun onContinueButtonClicked(view: View) {
        processViewModel.abortGiroExpressProcess()
    }
}
