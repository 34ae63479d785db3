/*
 * Screen where the user enters a six-digit code to verify the contact item named in the navigation
 * arguments. Typing enables the continue button only for exactly six digits. The continue and
 * request buttons pass the contact item id to the view model. The fragment observes the view
 * model's navigation and progress LiveData to move to the welcome screen or show a progress
 * dialog. A global layout listener shows or hides the cancel button as the keyboard changes the
 * visible height.
 */
package com.jaldavik.mobile.android.epipresentation.onboarding.verifymobilenumber

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.epipresentation.EpiSharedViewModel
import com.jaldavik.mobile.android.epipresentation.R
import com.jaldavik.mobile.android.epipresentation.databinding.EpiVerifyMobileNumberFragmentBinding
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyMobileNumberFragment :
    Fragment(R.layout.epi_verify_mobile_number_fragment) {

    private val CODE_LENGTH = 6
    // These should only contain digits
    private val NUMBER_REGEX = Regex("^\\d+$")
    /**
     * Last seen difference between the root view height and this fragment's view height. It starts
     * at 0, so the first layout with a nonzero difference already toggles the cancel button.
     */
    private var lastHeightDiff = 0
    /**
     * Only the latest dialog is kept here; each progress update dismisses it before any new one is
     * created.
     */
    private var progressDialog: ProgressDialog? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val binding by viewBinding<EpiVerifyMobileNumberFragmentBinding>()

    private val viewModel by viewModel<VerifyMobileNumberViewModel>()

    private val sharedViewModel by activityViewModels<EpiSharedViewModel>()
    private val navArgs: VerifyMobileNumberFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etVerifyCodeInput.addTextChangedListener { editable ->
            if (editable.isNullOrEmpty()) {
                // Empty text returns before the check, so clearing the field leaves the continue
                // button in its previous enabled state.
                return@addTextChangedListener
            }

            checkConditions(editable.toString())
        }

        binding.btnVerifyMobileNumberContinue.setOnClickListener {
            viewModel.verifyMobileNumber(
                navArgs.contactItemId,
                binding.etVerifyCodeInput.text.toString()
            )
        }

        binding.btnRequestPasswordForVerify.setOnClickListener {
            viewModel.requestPasswordForVerifyingContactItem(navArgs.contactItemId)
        }

        binding.btnVerifyMobileNumberCancel.setOnClickListener {
            findNavController().navigate(
                VerifyMobileNumberFragmentDirections.actionVerifyMobileNumberFragmentToWelcomeFragment()
            )
        }

        // Reports this screen to the activity-wide view model as process step 3.
        sharedViewModel.updateProcessStep(3)

        viewModel.navigationEvent.observe(viewLifecycleOwner, { navigationAction ->
            when (navigationAction) {
                is VerifyMobileNumberViewModel.NavigationAction.VerifyMobileNumberSuccess -> {
                    findNavController().navigate(
                        VerifyMobileNumberFragmentDirections.actionVerifyMobileNumberFragmentToWelcomeFragment()
                    )
                }
                is VerifyMobileNumberViewModel.NavigationAction.VerifyMobileNumberFailure -> {
                    // Do nothing
                }
            }
        })

        // Dismissing first means a true value replaces any open dialog and a false value closes
        // it.
        viewModel.progress.observe(viewLifecycleOwner, { showProgress ->
            progressDialog?.dismiss()

            if (showProgress) {
                progressDialog = ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.epi_request_code
                )

                progressDialog?.show()
            }
        })

        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            onKeyBoardStateChanged()
        }
        globalLayoutListener = listener
        requireView().viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onDestroyView() {
        globalLayoutListener?.let { listener ->
            val observer = activity?.window?.decorView?.viewTreeObserver
            // Calling remove on an observer that is no longer alive throws, so a dead one is
            // skipped.
            if (observer != null && observer.isAlive) {
                observer.removeOnGlobalLayoutListener(listener)
            }
        }
        globalLayoutListener = null
        super.onDestroyView()
    }

    /**
     * Toggle cancel button when the visible height of the view changes (keyboard shown or hidden)
     */
    private fun onKeyBoardStateChanged() {
        // The layout listener may still fire after the view is gone, when
        // requireView would throw.
        view ?: return

        // Example: root 1920 and view 1200 give 720; if the view then grows to 1800, the
        // difference becomes 120 and the cancel button toggles.
        val heightDiff = requireView().rootView.height - requireView().height

        if (heightDiff != lastHeightDiff) {
            lastHeightDiff = heightDiff
            // This flips the current visibility instead of deriving it from the height. It stays
            // matched to the keyboard only if each change in the difference is one show or hide.
            binding.btnVerifyMobileNumberCancel.visibility =
                if (binding.btnVerifyMobileNumberCancel.visibility == View.GONE) View.VISIBLE else View.GONE
        }
    }

    private fun checkConditions(text: String) {
        checkButtonConditions(text)
    }

    private fun checkButtonConditions(text: String) {
        // Example: "123456" enables the button, while "12345a" (fails the regex) and "1234567"
        // (wrong length) disable it.
        binding.btnVerifyMobileNumberContinue.isEnabled =
            (text.length == CODE_LENGTH && text.matches(NUMBER_REGEX))
    }
}
