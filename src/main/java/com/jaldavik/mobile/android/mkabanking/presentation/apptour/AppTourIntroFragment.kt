/*
 * Shows the tour's start screen. Through activityViewModel it shares the StoryViewModel instance
 * held by its host activity, so clicking next asks that view model to begin the tour. Close ends
 * the host activity with RESULT_OK. Showing the view records the intro as seen in
 * LegacyDependencies.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.apptour

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbAppTourStartFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.story.StoryViewModel
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AppTourIntroFragment : Fragment(R.layout.mkb_app_tour_start_fragment) {

    private val storyViewModel: StoryViewModel by activityViewModel()

    private val binding by viewBinding<MkbAppTourStartFragmentBinding>()

    private val legacyDependencies by inject<LegacyDependencies>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnNext.setOnClickListener {
            // The started flag is set before the view model call, so it is already true when the
            // view model reacts.
            legacyDependencies.appTourStarted = true
            storyViewModel.onStartAppTourClick()
        }
        binding.btnClose.setOnClickListener {
            finish()
        }

        // User has seen the App Tour intro
        legacyDependencies.setAppTourStateShown(true)
    }

    /**
     * Ends the host activity the same way as the activity's own finish event, with RESULT_OK.
     */
    private fun finish() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }
}
