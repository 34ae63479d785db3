/*
 * Shows certificate details from an eID process and lets the user continue to PIN entry or be sent
 * to an exception screen. On view creation it opens a progress sheet, registers observers on the
 * activity-scoped GiroExpressEIDViewModel, then calls startZalvenexProcess. When certificateInfo
 * arrives, the observer fills the text, builds an HTML details string for a bottom sheet, enables
 * both buttons and dismisses the sheet. A non-null exception value is mapped to string resources
 * and passed, through the generated navigation directions, to the exception fragment.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.DelegateViewModelFactory
import com.jaldavik.mobile.android.base.app.BaseProgressBottomSheetFragment
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexCertificationInformationFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressEIDViewModel
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import java.net.URL

/**
 * Fragment responsible for displaying certification information.
 */
class GiroExpressCertificationInformationFragment :
    Fragment(R.layout.gex_certification_information_fragment) {

    private val binding by viewBinding(GexCertificationInformationFragmentBinding::class.java)

    /**
     * activityViewModels keys the instance to the activity's store, so other fragments of the same
     * activity get this same ViewModel. The factory lambda runs only when that store has no
     * instance yet, so the library config is built once per store.
     */
    private val zalvenexViewModel:
            GiroExpressEIDViewModel by activityViewModels(
        factoryProducer = {
            DelegateViewModelFactory(GiroExpressEIDViewModel::class.java) {
                val config = ZalvenexAuthenticationLibraryConfig.newInstance(
                    URL(getString(R.string.gex_zalvenex_api_url)),
                    PromonSaromService().fields.zalvenexCertHash,
                    requireActivity()
                )
                GiroExpressEIDViewModel(config)
            }
        },
    )

    // region Fragment Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet stays visible until the certificateInfo observer dismisses it.
        val appLoader = BaseProgressBottomSheetFragment(getString(R.string.gex_certificate_info_loading))
        appLoader.show(childFragmentManager, "TAG_BASE_PROGRESS_BOTTOM_SHEET")
        // The emitted value is destructured into three components. The observer is tied to the
        // view lifecycle, and if the LiveData already holds a value it fires right away.
        zalvenexViewModel.certificateInfo.observe(viewLifecycleOwner) { (subjectIssuer, cardSerialNumber, passportValues) ->
            binding.pbCertificateLoadingIndicator.visibility = View.GONE

            binding.tvCertificationInformationText.text = String.format(
                getString(R.string.gex_certification_text),
                subjectIssuer
            )
            // The string is assembled as HTML. For serials ["A","B"] and values
            // {"Name":"X","City":""}, the result is title<br/>A<br
            // />B<br/><br/><b>Name</b><br/>X<br/><br/>, because entries with empty values are
            // dropped.
            val certificationInformationText = getString(R.string.read_passport_info_title)
                .plus("<br/>")
                .plus(cardSerialNumber.joinToString("<br />"))
                .plus("<br/><br/>")
                .plus(
                    passportValues.filterValues { it.isNotEmpty() }.entries.joinToString("") {
                        "<b>${it.key}</b><br/>${it.value}<br/><br/>"
                    }
                )

            // The listener is set again on each emission, so the bottom sheet always shows the
            // text from the latest value.
            binding.btnCertificationInformation.setOnClickListener {
                DefaultTextBottomSheetFragment(
                    getString(R.string.weitere_informationen),
                    certificationInformationText
                ).show(childFragmentManager, "TAG_DEFAULT_TEXT_BOTTOM_SHEET_FRAGMENT")
            }
            binding.btnCertificationInformation.isEnabled = true
            binding.btnContinue.isEnabled = true
            appLoader.dismiss()
        }

        zalvenexViewModel.exception.observe(viewLifecycleOwner) { exceptionState ->
            exceptionState?.apply {
                navigateTo(
                    headline = getString(headline),
                    description = getString(description),
                    lottieResId = lottieResId,
                    buttonText = getString(buttonText),
                    nextResId = nextResId,
                    targetResId = targetResId,
                    secondButtonText = getString(secondButtonText),
                    showSecondButton = showSecondButton,
                    informationText = getString(informationText),
                    showInfoImage = showInfoImage,
                    showInformation = showInformation
                )
            }
        }

        // This call is made on every onViewCreated, so recreating the view starts the process
        // again.
        zalvenexViewModel.startZalvenexProcess()

        binding.btnContinue.setOnClickListener {
            findNavController().navigate(R.id.action_giroExpressCertificationInformationFragment_to_giroExpressPinEntryFragment)
        }
    }
    // endregion

    // region Helpers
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
        showInfoImage: Boolean = false,
        showInformation: Boolean = false
    ) {
        // Clears only ViewModels scoped to this fragment; zalvenexViewModel belongs to the
        // activity's store and survives this call.
        viewModelStore.clear()
        // The required arguments are passed by position, so their order must match the generated
        // action's signature, where nextResId comes before lottieResId. The optional arguments are
        // set afterwards on the directions object.
        findNavController().navigate(
            GiroExpressCertificationInformationFragmentDirections
                .actionGiroExpressCertificationInformationFragmentToGiroExpressExceptionFragment(
                    headline,
                    description,
                    nextResId,
                    lottieResId,
                    buttonText,
                    secondButtonText,
                    informationText
                ).apply {
                    this.targetResId = targetResId
                    this.showSecondButton = showSecondButton
                    this.showInfoImage = showInfoImage
                    this.showInformation = showInformation
                })
    }
    // endregion
}
