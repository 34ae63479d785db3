/*
 * Shows a bottom sheet while a card operation runs, driven by a view model shared with the hosting
 * activity. Navigation arguments set the starting texts, whether the sheet can be dismissed, and
 * which stop call the abort button makes. The view model then updates the texts and the
 * card-connection icon as the operation moves on. A success flag turning true, or any non-null
 * exception, sends the user to the exception screen with the matching texts, animation and next
 * destination.
 */
package com.jaldavik.smob.android.giroexpress

import android.view.ViewGroup
import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.DelegateViewModelFactory
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.DialogSheetScanBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.AbortType
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressEIDViewModel
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import java.net.URL

class GiroExpressScanBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_sheet_scan, container, false)

    companion object {
        const val TAG = "TAG_GIRO_EXPRESS_SCAN__PROGRESS_SHEET"
    }

    private val binding by viewBinding<DialogSheetScanBinding>()
    /**
     * Scoped to the activity, so other screens of the flow share this instance; the factory lambda
     * runs only when no instance exists yet, and only then are the API URL and certificate hash
     * read.
     */
    private val zalvenexViewModel: GiroExpressEIDViewModel by activityViewModels(
        factoryProducer = {
            DelegateViewModelFactory(GiroExpressEIDViewModel::class.java) {
                GiroExpressEIDViewModel(
                    ZalvenexAuthenticationLibraryConfig.newInstance(
                        URL(getString(R.string.gex_zalvenex_api_url)),
                        PromonSaromService().fields.zalvenexCertHash,
                        requireActivity()
                    )
                )
            }
        })
    private val args: GiroExpressScanBottomSheetFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(
            STYLE_NORMAL,
            R.style.NbfThemeOverlayBottomSheetDialog
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // These argument texts are only the starting state; the progressTitle and progressText
            // observers below replace them once those emit.
            tvScanCardProgressHeadline.text = getString(args.progressHeadline)
            tvScanCardProgressText.text = getString(args.progressText)
            // When false, back presses and taps outside do not dismiss the sheet, so the abort
            // button is the only way out.
            isCancelable = args.cancelable

            btnScanCardAbort.setOnClickListener {
                abortService()
            }
        }

        zalvenexViewModel.unBlocked.observe(viewLifecycleOwner) {
            if (it) {
                // Success screens rely on navigateTo defaults: no second button, no information
                // text, target id 0 and the info image shown.
                navigateTo(
                    headline = getString(R.string.gex_eid_unlocked_header),
                    description = getString(R.string.gex_eid_unlocked_description),
                    lottieResId = R.raw.m_success,
                    buttonText = getString(R.string.gex_to_enter_pin_button),
                    nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdMethodSelectionFragment
                )
            }
        }

        zalvenexViewModel.pinChanged.observe(viewLifecycleOwner) {
            if (it) {
                navigateTo(
                    headline = getString(R.string.gex_change_pin_success_headline),
                    description = getString(R.string.gex_change_pin_success_text),
                    lottieResId = R.raw.m_success,
                    buttonText = getString(R.string.next),
                    nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressReadPassportDataFragment
                )
            }
        }

        zalvenexViewModel.exception.observe(viewLifecycleOwner) {
            it?.let {
                // Forwards every field of the exception; text resource ids are resolved to strings
                // here, while navigation and animation ids pass through unchanged.
                navigateTo(
                    headline = getString(it.headline),
                    description = getString(it.description),
                    nextResId = it.nextResId,
                    lottieResId = it.lottieResId,
                    targetResId = it.targetResId,
                    buttonText = getString(it.buttonText),
                    secondButtonText = getString(it.secondButtonText),
                    informationText = getString(it.informationText),
                    showSecondButton = it.showSecondButton,
                    showInformation = it.showInformation,
                    showInfoImage = it.showInfoImage
                )
            }
        }

        zalvenexViewModel.isConnectedToCard.observe(viewLifecycleOwner) {
            if (it) {
                // INVISIBLE rather than GONE keeps both views' space, so swapping the waiting
                // animation for the connected icon does not shift the layout.
                binding.lavScanCardWaiting.visibility = View.INVISIBLE
                binding.ivScanCardConnected.visibility = View.VISIBLE
            } else {
                binding.lavScanCardWaiting.visibility = View.VISIBLE
                binding.ivScanCardConnected.visibility = View.INVISIBLE
            }
        }

        zalvenexViewModel.progressTitle.observe(viewLifecycleOwner) {
            binding.tvScanCardProgressHeadline.text = it
        }

        zalvenexViewModel.progressText.observe(viewLifecycleOwner) {
            binding.tvScanCardProgressText.text = it
        }
    }

    private fun abortService() {
        // Only these three abort types lead to a stop call; any other value makes the button do
        // nothing.
        if (AbortType.AUTHENTICATE == args.abortType) {
            zalvenexViewModel.stopAuthentication()
        } else if (AbortType.CHANGE_PIN == args.abortType) {
            zalvenexViewModel.stopChangePin()
        } else if (AbortType.UNBLOCK_CARD == args.abortType) {
            zalvenexViewModel.stopUnblockCard()
        }
    }

    /**
     * Shared exit for all outcomes; the defaulted parameters describe a plain single-button
     * screen, which exception results override.
     */
    private fun navigateTo(
        headline: String,
        description: String,
        lottieResId: Int,
        buttonText: String,
        nextResId: Int,
        targetResId: Int = 0,
        secondButtonText: String? = null,
        showSecondButton: Boolean = false,
        informationText: String? = null,
        showInformation: Boolean = false,
        showInfoImage: Boolean = true
    ) {
        this@GiroExpressScanBottomSheetFragment.viewModelStore.clear()
        // The generated action takes its required arguments positionally; the optional ones are
        // applied afterwards through setters, so targetResId 0 and the boolean flags are always
        // sent explicitly.
        findNavController().navigate(
            GiroExpressScanBottomSheetFragmentDirections
                .actionGiroExpressScanBottomSheetFragmentToGiroExpressExceptionFragment(
                    headline,
                    description,
                    nextResId,
                    lottieResId,
                    buttonText,
                    secondButtonText,
                    informationText
                ).apply {
                    setTargetResId(targetResId)
                    setShowSecondButton(showSecondButton)
                    setShowInformation(showInformation)
                    setShowInfoImage(showInfoImage)
                }
        )
    }
}
