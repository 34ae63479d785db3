/*
 * Shows the summary step of a transfer flow and picks which summary screen to bind from the user
 * intention held in the activity-scoped shared view model. Each intention branch builds a screen
 * object from this fragment, the view binding and the shared state, while the fragment itself sets
 * the toolbar and observes the shared view model for navigation, progress and error events. A
 * discount value returned by another screen arrives through a fragment result listener registered
 * in onCreate and is written back into the shared view model.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfSummaryFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.DiscountValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ReferenceWithDiscountTextCreationService
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared.NbfSOSharedViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.SFActivityHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NbfSummaryFragment : Fragment(R.layout.nbf_summary_fragment) {

    /**
     * Set on each InProgress state and dismissed on Success or Error, so those states rely on the
     * dialog shown by the preceding InProgress.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Scoped to the activity, so the intention, discount and event state are shared with the other
     * fragments of the same flow.
     */
    private val sharedViewModel: SharedBankTransferViewModel by activityViewModel()
    private val sharedSOViewModel: NbfSOSharedViewModel by activityViewModel()
    private val binding by viewBinding(NbfSummaryFragmentBinding::class.java) { }
    private val referenceCreationService by inject<ReferenceWithDiscountTextCreationService>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onViewCreated, so the listener exists before the view
        // is built. A bundle without a DiscountValue under RESULT_KEY passes null to
        // updateDiscountValue.
        setFragmentResultListener(REQUEST_DISCOUNT_KEY) { _, bundle ->
            val discountValue = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("RESULT_KEY", DiscountValue::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("RESULT_KEY") as? DiscountValue
            }
            sharedViewModel.updateDiscountValue(discountValue)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // The screen object is not stored here; constructing it with this fragment and binding is
        // the only step taken. A null intention binds no screen, but the toolbar and observers
        // below are still set up.
        when (sharedViewModel.userIntention) {
            UserIntention.InternalTransfer,
            UserIntention.BankTransfer -> {
                NbfBankTransferSummaryScreenImpl(
                    fragment = this,
                    sharedViewModel = sharedViewModel,
                    binding = binding,
                    referenceWithDiscountTextCreationService = referenceCreationService
                )
            }

            UserIntention.CreateStandingOrder,
            UserIntention.EditStandingOrder -> {
                NbfStandingOrderSummaryScreenImpl(
                    fragment = this,
                    sharedViewModel = sharedViewModel,
                    dataManager = injectDataManager(),
                    binding = binding,
                    sfActivityHelper = SFActivityHelper(requireActivity()),
                    sharedSOViewModel = sharedSOViewModel,
                )
            }

            UserIntention.CreateTemplate, UserIntention.EditTemplate -> {
                NbfTemplateSummaryScreenImpl(
                    fragment = this,
                    sharedViewModel = sharedViewModel,
                    binding = binding
                )
            }
            UserIntention.EditScheduledTransfer -> {
                NbfScheduledTransferSummaryScreenImpl(
                    fragment = this,
                    sharedViewModel = sharedViewModel,
                    binding = binding,
                    referenceWithDiscountTextCreationService = referenceCreationService
                )
            }
            null -> Unit
        }

        // Observed with viewLifecycleOwner so navigation stops when the view is destroyed, even if
        // the fragment instance survives.
        sharedViewModel.navigateToStatusEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(NbfSummaryFragmentDirections.toStatusFragment())
        }

        sharedViewModel.navigateToLimitAdjustmentStatusEvent.observe(viewLifecycleOwner) {
            // The event payload is passed straight through as the navigation argument of the limit
            // adjustment status destination.
            findNavController().navigate(NbfSummaryFragmentDirections.toLimitAdjustmentStatus(it))
        }

        sharedViewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SharedBankTransferViewModel.MkaViewState.Error,
                is SharedBankTransferViewModel.MkaViewState.Success -> {
                    progressDialog?.dismiss()
                }

                is SharedBankTransferViewModel.MkaViewState.InProgress -> {
                    // The dialog is tied to viewLifecycleOwner and titled from the state, for
                    // example a state carrying a string resource shows that text as its title.
                    progressDialog = ProgressDialog.create(
                        requireContext(),
                        viewLifecycleOwner,
                        state.titleResId
                    ).also { it.show() }
                }

                SharedBankTransferViewModel.MkaViewState.None -> {
                    // nothing to do
                }
            }
        }

        // Errors are reported through a bottom sheet bound to this fragment instead of through
        // viewState.
        sharedViewModel.errorEvent.observeWithErrorBottomsheet(this)
    }

    private fun setupToolbar() {
        // if we are the start destination, we should not show a back button
        val showBackNavigation = findNavController().graph.startDestinationId != R.id.nbfSummaryFragment
        // Maps each intention to a string resource, then resolves it with getString; a null
        // intention gives a null title, for example EditStandingOrder resolves
        // R.string.dauerauftrag while null skips getString.
        val titleRes = when (sharedViewModel.userIntention) {
            UserIntention.BankTransfer,
            UserIntention.InternalTransfer,
            UserIntention.CreateStandingOrder -> R.string.nbf_transfer_summary_title
            UserIntention.CreateTemplate, UserIntention.EditTemplate -> R.string.mkb_templates_title
            UserIntention.EditScheduledTransfer -> R.string.terminueberweisung
            UserIntention.EditStandingOrder -> R.string.dauerauftrag
            null -> null
        }?.let(::getString)

        (activity as? ToolbarListener)?.updateToolbar(
            titleConfig = ToolbarListener.TitleConfig(titleRes),
            navigationIcon = ToolbarListener.NavigationIcon.asBackOrNone(showBackNavigation),
            actionItem = ToolbarListener.ActionItem.Cancel,
        )
    }

    companion object {
        /**
         * Request key this fragment listens on in onCreate; a screen sending a discount back must
         * use the same key.
         */
        const val REQUEST_DISCOUNT_KEY = "REQUEST_DISCOUNT_FROM_SUMMARY_KEY"
        const val DISCOUNT_RESULT_REQUEST_KEY = "REQUEST_DISCOUNT_FROM_AMOUNT_VIA_SUMMARY_KEY"
    }
}
