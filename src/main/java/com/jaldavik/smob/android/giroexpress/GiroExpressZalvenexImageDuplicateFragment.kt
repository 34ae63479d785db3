/*
 * Shows the screen for a duplicate ID image and gives the user two ways out: back to image
 * verification or on to an info screen. It shares two view models with the activity: one holds the
 * captured document and the retry state, the other uploads photos through a Zalvenex configuration
 * built from a URL resource, a certificate hash and the activity. On view creation it resets the
 * detection counter and wires both buttons. It then waits for a successful retry, opens a progress
 * sheet and starts the upload.
 */
package com.jaldavik.smob.android.giroexpress

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.DelegateViewModelFactory
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexZalvenexImageDuplicateFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressEIDViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressIdImageViewModel
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import java.net.URL

class GiroExpressZalvenexImageDuplicateFragment :
    Fragment(R.layout.gex_zalvenex_image_duplicate_fragment) {

    private val binding by viewBinding<GexZalvenexImageDuplicateFragmentBinding>()

    private val viewModel: GiroExpressIdImageViewModel by activityViewModels()

    /**
     * Scoped to the activity, so the factory runs only when no instance exists yet, and later
     * fragments reuse the same Zalvenex configuration.
     */
    private val zalvenexViewModel: GiroExpressEIDViewModel by activityViewModels {
        DelegateViewModelFactory(GiroExpressEIDViewModel::class.java) {
            val zalvenexUrl = URL(getString(R.string.gex_zalvenex_api_url))
            val hash = PromonSaromService().fields.zalvenexCertHash
            val activity: Activity = requireActivity()
            val zalvenexConfig =
                ZalvenexAuthenticationLibraryConfig.newInstance(zalvenexUrl, hash, activity)
            GiroExpressEIDViewModel(zalvenexConfig)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // reset tries for document detection
        viewModel.resetDetectionTryCount()
        // Passing false keeps the verification fragment and pops only the destinations above it;
        // if it is not on the back stack, nothing is popped.
        binding.mbtnZalvenexImageDuplicateContinue.setOnClickListener {
            // return to the image verification screen
            findNavController().popBackStack(R.id.giroExpressZalvenexImageVerificationFragment, false)
        }

        // This pushes the info screen on top of the current stack instead of popping back to it.
        binding.mbtnZalvenexImageDuplicateAbort.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.giroExpressIdNowInfoFragment
            )
        )

        // once the document retry succeeded, show progress and upload the photos
        viewModel.onDocumentRetrySuccess.observe(viewLifecycleOwner) { success: Boolean ->
            if (success) {
                // The generated directions class carries the progress text as a navigation
                // argument to the bottom sheet.
                val progressBottomSheetDir =
                    GiroExpressZalvenexImageDuplicateFragmentDirections
                        .actionGiroExpressZalvenexImageDuplicateFragmentToGiroExpressProgressBottomSheetFragment()
                progressBottomSheetDir.setProgressText(getString(R.string.gex_data_sent_and_checked))
                // Navigation happens first, so the sheet is shown while the upload runs.
                findNavController().navigate(progressBottomSheetDir)
                // The document must already hold a value here, because `!!` throws on null.
                zalvenexViewModel.uploadPhotos(viewModel.document.value!!)
            }
        }
    }
}
