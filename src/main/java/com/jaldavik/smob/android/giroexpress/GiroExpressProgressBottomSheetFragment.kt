/*
 * Shows a progress bottom sheet whose title comes from navigation arguments, and turns each
 * emission of three LiveData streams on a shared GiroExpressEIDViewModel into a navigation step.
 * The view model lives in the activity's store, so other fragments of the same activity see the
 * same instance and its emissions. Exception data is resolved to strings and handed through
 * navigateTo to the exception screen, while tan and smm states pick the verification,
 * wrong-document or error screens. Any state that no when branch matches is ignored, and the sheet
 * stays on screen.
 */
package com.jaldavik.smob.android.giroexpress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.DelegateViewModelFactory
import com.jaldavik.mobile.android.base.app.BaseProgressBottomSheetFragment
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.base.databinding.BaseProgressBottomSheetFragmentBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressEIDViewModel
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import app.strings.O
import java.net.URL

class GiroExpressProgressBottomSheetFragment : BaseProgressBottomSheetFragment(O.a(13535)) {

    private lateinit var binding: BaseProgressBottomSheetFragmentBinding

    private val args: GiroExpressProgressBottomSheetFragmentArgs by navArgs()

    /**
     * The factory lambda runs only when the activity's store has no GiroExpressEIDViewModel yet,
     * so the URL, hash and activity captured here come from whichever fragment first reached the
     * view model.
     */
    private val zalvenexViewModel: GiroExpressEIDViewModel by activityViewModels {
        DelegateViewModelFactory(GiroExpressEIDViewModel::class.java) {
            val config = ZalvenexAuthenticationLibraryConfig.newInstance(
                URL(getString(R.string.gex_zalvenex_api_url)),
                PromonSaromService().fields.zalvenexCertHash,
                requireActivity(),
            )
            GiroExpressEIDViewModel(config)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated without a parent. Reading binding before onCreateView has run
        // throws, because the property is lateinit.
        binding = BaseProgressBottomSheetFragmentBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvProgressTitle.setText(args.progressText)

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed. LiveData
        // hands its current value to a new observer, so a value already set triggers navigation
        // again when the view is recreated.
        zalvenexViewModel.exception.observe(viewLifecycleOwner) { exceptionData ->
            exceptionData?.apply {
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
                    showInformation = showInformation
                )
            }
        }

        zalvenexViewModel.tanState.observe(viewLifecycleOwner) { state ->
            when (state) {
                O.a(1416) -> {
                    findNavController().navigate(
                        R.id.action_giroExpressProgressBottomSheetFragment_to_giroExpressVerificationFragment
                    )
                }

                "STATE_DOCUMENT_NOT_SUPPORTED", "STATE_WRONG_DOCUMENT" -> {
                    // Both states lead to the same wrong-document screen. The actual state goes
                    // along as smmState so the target screen can tell them apart.
                    val action =
                        GiroExpressProgressBottomSheetFragmentDirections.actionGiroExpressProgressBottomSheetFragmentToGiroExpressErrorWrongDocumentFragment()
                    action.setSmmState(state)
                    findNavController().navigate(action)
                }
            }
        }

        zalvenexViewModel.smmState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // These branches navigate by destination id rather than by an action id. Values
                // other than the two matched here do nothing.
                O.a(1412) -> findNavController().navigate(
                    R.id.giroExpressErrorContactBankFragment
                )

                "STATE_OTHER" -> findNavController().navigate(
                    R.id.giroExpressErrorAbortProcessFragment
                )

            }
        }
    }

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
        showInformation: Boolean = false
    ) {
        // Clears only view models in this fragment's own store. zalvenexViewModel is held in the
        // activity's store and is not affected.
        viewModelStore.clear()
        // The required arguments are positional, and nextResId comes before lottieResId here,
        // which is the reverse of navigateTo's parameter order. Swapping them would put the wrong
        // integer into each argument.
        val actionToExceptionFragment =
            GiroExpressProgressBottomSheetFragmentDirections.actionGiroExpressProgressBottomSheetFragmentToGiroExpressExceptionFragment(
                headline,
                description,
                nextResId,
                lottieResId,
                buttonText,
                secondButtonText,
                informationText
            )
        // The optional arguments are set through chained setters, each of which returns the same
        // directions object. For example, targetResId defaults to 0 when the caller omits it.
        actionToExceptionFragment.setTargetResId(targetResId)
            .setShowSecondButton(showSecondButton)
            .setShowInformation(showInformation)

        findNavController().navigate(actionToExceptionFragment)
    }
}
