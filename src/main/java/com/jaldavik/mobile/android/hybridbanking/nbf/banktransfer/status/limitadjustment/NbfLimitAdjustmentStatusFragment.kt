/*
 * Shows the status screen for a transfer limit adjustment, driving two buttons from view-model
 * button states and reflecting shared transfer data in the host toolbar. Once the view exists, the
 * fragment observes the primary and secondary button states, a progress flag and the
 * activity-scoped transfer data, and maps each button state to text, visibility and a click
 * action. Button actions launch activities through result launchers: returning from the limit
 * adjustment pops back to the previous destination, while returning from the service center
 * finishes the activity with RESULT_OK.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status.limitadjustment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldavik.mobile.android.base.app.AppUtils
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfLimitAdjustmentStatusFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status.limitadjustment.NbfLimitAdjustmentStatusViewModel.ButtonState
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbfcomponents.buttons.BaseButton
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.toFormattedIban
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NbfLimitAdjustmentStatusFragment : Fragment(R.layout.nbf_limit_adjustment_status_fragment) {
    private val args: NbfLimitAdjustmentStatusFragmentArgs by navArgs()
    /**
     * The hbciAccountId argument is passed as a Koin parameter, so the arguments are read lazily
     * on first access in onViewCreated, after the fragment already has them.
     */
    private val viewModel by viewModel<NbfLimitAdjustmentStatusViewModel> {
        parametersOf(args.hbciAccountId)
    }
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance,
     * including its transfer data and list-refresh flag.
     */
    private val sharedViewModel by activityViewModel<SharedBankTransferViewModel>()
    private val binding by viewBinding<NbfLimitAdjustmentStatusFragmentBinding>()
    /**
     * Holds the dialog between show and dismiss events. Each true value creates a new dialog and
     * replaces this reference.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.setHomeAsUpEnabled(false, requireActivity())

        viewModel.primaryButtonState.observe(viewLifecycleOwner) { state ->
            updateButton(binding.btnPrimaryAction, state)
        }
        viewModel.secondaryButtonState.observe(viewLifecycleOwner) { state ->
            updateButton(binding.btnSecondaryAction, state)
        }

        viewModel.showProgress.observe(viewLifecycleOwner) { show ->
            if (show) {
                progressDialog = ProgressDialog.create(requireContext(), viewLifecycleOwner)
                progressDialog?.show()
            } else {
                progressDialog?.dismiss()
            }
        }

        sharedViewModel.transferData.observe(viewLifecycleOwner) { data ->
            val toolbarListener = activity as? ToolbarListener
            if (toolbarListener != null) {
                val senderName = data.senderNameValue?.value
                // Uses a fixed fallback string when the sender name or its value is null.
                val title = getString(R.string.nbf_payment_status_toolbar_title, senderName ?: app.strings.O.a(10192))
                val subtitle = data.senderIbanValue?.value?.toFormattedIban()

                toolbarListener.updateToolbar(
                    titleConfig = ToolbarListener.TitleConfig(title, subtitle),
                    navigationIcon = ToolbarListener.NavigationIcon.NONE,
                    actionItem = ToolbarListener.ActionItem.Cancel
                )
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. If
        // the shared model says the list needs refreshing, back finishes the activity with
        // RESULT_OK so the caller can reload. Otherwise it only pops this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (sharedViewModel.getListNeedsRefresh()) {
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                } else {
                    findNavController().popBackStack()
                }
            }
        })
    }

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * registerForActivityResult requires. The returned result is ignored.
     */
    private val limitAdjustmentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        findNavController().popBackStack()
    }

    private val serviceCenterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * Each call replaces the button's click listener, so the most recently observed state decides
     * the action. GONE only hides the button and leaves its earlier text and listener in place.
     */
    private fun updateButton(button: BaseButton, state: ButtonState) {
        when (state) {
            ButtonState.LIMIT_ADJUSTMENT -> {
                button.text = getString(R.string.nbf_limit_adjustment_status_btn_adjust_limit)
                button.isVisible = true
                button.setOnClickListener { viewModel.openLimitAdjustmentWebView(requireActivity(), limitAdjustmentLauncher) }
            }
            ButtonState.SERVICE_CENTER -> {
                button.text = getString(R.string.nbf_limit_adjustment_status_btn_service_center)
                button.isVisible = true
                button.setOnClickListener { viewModel.openServiceCenter(requireActivity(), serviceCenterLauncher) }
            }
            ButtonState.CANCEL -> {
                button.text = getString(R.string.nbf_limit_adjustment_status_btn_cancel)
                button.isVisible = true
                button.setOnClickListener {
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
            }
            ButtonState.GONE -> {
                button.isVisible = false
            }
        }
    }
}
