/*
 * Shows a configurable exception screen whose toolbar title, texts, image, buttons and navigation
 * targets all come from navigation arguments. onViewCreated first fills the content and then wires
 * the buttons to navigate by the resource ids in those arguments. An optional information button
 * opens a bottom sheet. On every resume, the activity-scoped view model's exception state is
 * reset.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.DelegateViewModelFactory
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexExceptionFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressEIDViewModel
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import java.net.URL

class GiroExpressExceptionFragment : Fragment(R.layout.gex_exception_fragment) {

    private val binding by viewBinding(GexExceptionFragmentBinding::class.java)

    /**
     * Built lazily and scoped to the host activity, so the factory runs only when the activity
     * holds no instance yet. The factory calls requireActivity, so first access must happen while
     * the fragment is attached.
     */
    private val zalvenexViewModel: GiroExpressEIDViewModel by activityViewModels {
        DelegateViewModelFactory(
                GiroExpressEIDViewModel::class.java,
        ) {
            GiroExpressEIDViewModel(
                    ZalvenexAuthenticationLibraryConfig.newInstance(
                            URL(getString(R.string.gex_zalvenex_api_url)),
                            PromonSaromService().fields.zalvenexCertHash,
                            requireActivity(),
                    )
            )
        }
    }

    private val args: GiroExpressExceptionFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContent()
        setupListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including when returning from a screen pushed on top, so the
        // exception state is cleared every time this screen becomes visible again.
        zalvenexViewModel.resetExceptionState()
    }

    private fun setupContent() {
        // set toolbar text
        requireActivity().title = args.headline

        // set exception text
        binding.tvExceptionHeadline.text = args.headline
        binding.tvExceptionDescription.text = args.description

        // set button text
        binding.btnExceptionNext.text = args.buttonText

        // set lottie visibility
        binding.lavException.visibility = if (args.showInfoImage) View.VISIBLE else View.GONE

        // set lottie image
        if (args.lottieResId > 0) {
            // Only positive ids are applied; 0 or less keeps the layout's default image. A
            // resource whose type name is "drawable" is set as a static image, and any other type
            // is handed to setAnimation.
            if (resources.getResourceTypeName(args.lottieResId) == RESOURCE_TYPE_DRAWABLE) {
                binding.lavException.setImageResource(args.lottieResId)
            } else {
                binding.lavException.setAnimation(args.lottieResId)
            }
        }

        // The text is replaced only when the button is shown and a text was given; otherwise the
        // layout text stays. Visibility itself is set in setupListener.
        if (args.showSecondButton && args.secondButtonText != null) {
            binding.btnExceptionNavigate.text = args.secondButtonText
        }
    }

    private fun setupListener() {
        // Both buttons always get click listeners, even if hidden, and each navigates to its own
        // argument id.
        binding.btnExceptionNavigate.visibility = if (args.showSecondButton) View.VISIBLE else View.GONE
        binding.btnExceptionNext.setOnClickListener {
            navigateToScreen(args.nextResId)
        }
        binding.btnExceptionNavigate.setOnClickListener {
            navigateToScreen(args.targetResId)
        }

        binding.btnMoreInformation.visibility = if (args.showInformation) View.VISIBLE else View.GONE
        // With a null informationText, no click listener is set, so a button made visible by
        // showInformation does nothing.
        args.informationText?.let { informationText ->
            binding.btnMoreInformation.setOnClickListener {
                DefaultTextBottomSheetFragment(getString(R.string.weitere_informationen), informationText).show(
                        childFragmentManager,
                        "TAG_DEFAULT_TEXT_BOTTOM_SHEET_FRAGMENT"
                )
            }
        }
    }

    private fun navigateToScreen(resId: Int) {
        // NavController throws if resId is neither an action nor a destination reachable from the
        // current destination.
        findNavController().navigate(resId)
    }

    companion object {
        /**
         * Compared with the type name that Resources.getResourceTypeName returns.
         */
        const val RESOURCE_TYPE_DRAWABLE = "drawable"
    }
}
