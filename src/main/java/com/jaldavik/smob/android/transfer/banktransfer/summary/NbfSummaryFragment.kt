/*
 * Shows a transfer summary screen by choosing a screen controller from the shared view model's
 * user intention and handing it the fragment, view binding and view model. Both view models are
 * scoped to the hosting activity, so this screen reads the state that earlier screens put there.
 * After the toolbar and controller are set up, the fragment observes a navigation event that opens
 * the status screen and a view state that shows or dismisses a progress dialog.
 */
package com.jaldavik.smob.android.transfer.banktransfer.summary

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.mkabanking.presentation.common.ProgressDialog
import com.jaldavik.smob.android.R
import androidx.viewbinding.ViewBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfSummaryFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel as NbfSummaryViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared.NbfSOSharedViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary.NbfBankTransferSummaryScreenImpl as InternalTransferController
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary.NbfScheduledTransferSummaryScreenImpl as ScheduledTransferController
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary.NbfStandingOrderSummaryScreenImpl as StandingOrderController
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary.NbfSummaryFragmentDirections as NavDirectionsFactory
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary.NbfTemplateSummaryScreenImpl as TemplateController
import com.jaldavik.mobile.android.nbf.ToolbarListener as ToolbarController
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.smob.android.SFActivityHelper as ActivityBridge
import kotlin.properties.ReadOnlyProperty
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NbfSummaryFragment : Fragment(R.layout.nbf_summary_fragment) {

    // The binding is cached as a tag on the fragment's view, keyed by the property name.
    private val binding: NbfSummaryFragmentBinding by ReadOnlyProperty<Fragment, NbfSummaryFragmentBinding> { _, property ->
        val cached = requireView().getTag(property.name.hashCode()) as? ViewBinding
        if (cached != null) {
            cached as NbfSummaryFragmentBinding
        } else {
            // On a first read, the generated static bind method is called by reflection on the
            // root view and stored under the same tag, so later reads reuse one binding per view.
            // A recreated view starts with no tag. requireView makes any read before onViewCreated
            // or after the view is destroyed throw.
            val created = NbfSummaryFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, requireView()) as NbfSummaryFragmentBinding
            requireView().setTag(property.name.hashCode(), created)
            created
        }
    }
    /**
     * The owner lambda returns the activity, so this instance is shared with the activity's other
     * fragments. NONE skips locking, so the first read must come from one thread.
     */
    private val viewModel: NbfSummaryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<NbfSummaryViewModel>(
            null,
            { requireActivity() }
        )
    }
    /**
     * In the code shown, this is handed only to the standing order controller.
     */
    private val sharedSOViewModel: NbfSOSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<NbfSOSharedViewModel>(
            null,
            { requireActivity() }
        )
    }
    /**
     * Holds the dialog made for an InProgress state so that a later Success or Error can dismiss
     * it. It stays null until the first InProgress.
     */
    private var progressDialog: ProgressDialog? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is true when the graph starts at another destination, and the flag goes to
        // asBackOrNone.
        val isNotRootScreen = findNavController().graph.startDestinationId != R.id.nbfSummaryFragment
        (activity as? ToolbarController)?.updateToolbar(
            ToolbarController.TitleConfig(getString(R.string.nbf_transfer_summary_title)),
            ToolbarController.NavigationIcon.asBackOrNone(isNotRootScreen),
            ToolbarController.ActionItem.Cancel
        )

        // No field keeps the controller. Paired intentions share one type, so EditStandingOrder
        // builds the same StandingOrderController as CreateStandingOrder. A null intention creates
        // no controller, but the observers below are still registered.
        when (viewModel.userIntention) {
            UserIntention.InternalTransfer, UserIntention.BankTransfer -> {
                // get() resolves the reference text service from Koin.
                InternalTransferController(
                    fragment = this,
                    sharedViewModel = viewModel,
                    binding = this.binding,
                    referenceWithDiscountTextCreationService = get()
                )

            }
            UserIntention.CreateStandingOrder, UserIntention.EditStandingOrder -> {
                StandingOrderController(
                    fragment = this,
                    sharedViewModel = viewModel,
                    dataManager = injectDataManager(),
                    binding = this.binding,
                    sfActivityHelper = ActivityBridge(requireActivity()),
                    sharedSOViewModel = sharedSOViewModel
                )
            }

            UserIntention.CreateTemplate, UserIntention.EditTemplate ->
                TemplateController(
                    fragment = this,
                    sharedViewModel = viewModel,
                    binding = this.binding
                )

            UserIntention.EditScheduledTransfer ->
                ScheduledTransferController(
                    fragment = this,
                    sharedViewModel = viewModel,
                    binding = this.binding,
                    referenceWithDiscountTextCreationService = get()
                )
            null -> Unit
        }


        // Because the observers are bound to viewLifecycleOwner, they stop when the view is
        // destroyed and are not doubled when the view is rebuilt.
        viewModel.navigateToStatusEvent.observe(viewLifecycleOwner, ::navigateToStatus)
        viewModel.viewState.observe(viewLifecycleOwner, ::handleState)
    }

    /**
     * The Unit argument is ignored. It exists only to match the observer's signature.
     */
    private fun navigateToStatus(unit: Unit) {
        findNavController().navigate(NavDirectionsFactory.toStatusFragment())
    }

    private fun handleState(state: NbfSummaryViewModel.MkaViewState?) {
        when (state) {
            is NbfSummaryViewModel.MkaViewState.Success, is NbfSummaryViewModel.MkaViewState.Error -> {
                // The safe call covers a result that arrives before any InProgress state has
                // created a dialog.
                progressDialog?.dismiss()
            }
            is NbfSummaryViewModel.MkaViewState.InProgress -> {
                // The state's title resource sets the dialog's title, and the new dialog replaces
                // any earlier reference.
                progressDialog = ProgressDialog.create(requireContext(), viewLifecycleOwner, state.titleResId)
                    .apply { show() }
            }
            // None, like a null state, changes nothing.
            NbfSummaryViewModel.MkaViewState.None, null -> {

            }
        }
    }
}
