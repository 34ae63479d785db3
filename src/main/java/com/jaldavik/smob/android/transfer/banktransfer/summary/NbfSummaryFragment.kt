package com.jaldavik.smob.android.transfer.banktransfer.summary

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.mkabanking.presentation.common.ProgressDialog
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfSummaryFragmentBinding
import com.jaldavik.smob.android.transfer.banktransfer.UserIntention
import kotlin.properties.ReadOnlyProperty
import sf.ActivityBridge
import sf.BindingProvider
import sf.InternalTransferController
import sf.LazyViewModels
import sf.NavDirectionsFactory
import sf.NbfSummaryViewModel
import sf.PictureHost
import sf.PictureProvider
import sf.ReconnectViewModel
import sf.ScheduledTransferController
import sf.Serializers
import sf.StandingOrderController
import sf.TemplateController
import sf.ToolbarController

class NbfSummaryFragment : Fragment(R.layout.nbf_summary_fragment) {

    // The binding is cached as a tag on the fragment's view, keyed by the property name.
    private val binding: NbfSummaryFragmentBinding by ReadOnlyProperty<Fragment, NbfSummaryFragmentBinding> { _, property ->
        val cached = requireView().getTag(property.name.hashCode()) as? BindingProvider
        if (cached != null) {
            cached as NbfSummaryFragmentBinding
        } else {
            // Runs on first access for a given view; the generated static bind(View) is called
            // reflectively, so the receiver is null.
            val created = NbfSummaryFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, requireView()) as NbfSummaryFragmentBinding
            // Stored on the view, so a recreated view has no tag and gets a fresh binding. Reading
            // it outside the view's lifetime throws via requireView().
            requireView().setTag(property.name.hashCode(), created)
            created
        }
    }
    /**
     * LazyThreadSafetyMode.NONE has no locking, so this must only be read from one thread.
     */
    private val viewModel: NbfSummaryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        LazyViewModels.getViewModel(
            this,
            null,
            { PictureProvider.create(requireActivity() as PictureHost) },
            NbfSummaryViewModel::class,
            null
        )
    }
    private val reconnectViewModel: ReconnectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        LazyViewModels.getViewModel(
            this,
            null,
            {
                PictureProvider.create(
                    requireActivity() as PictureHost
                )
            },
            ReconnectViewModel::class,
            null
        )
    }
    private var progressDialog: ProgressDialog? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigation icon is shown only when this screen is not the graph's start destination.
        val isNotRootScreen = findNavController().graph.startDestinationId != R.id.nbfSummaryFragment
        (activity as? ToolbarController)?.setToolbar(
            ToolbarController.TitleConfig(getString(R.string.nbf_transfer_summary_title)),
            ToolbarController.NavigationIcon.of(isNotRootScreen),
            ToolbarController.ToolbarAction.Back
        )

        // Exactly one controller is built per intention; its instance is not kept here.
        when (viewModel.userIntention) {
            UserIntention.InternalTransfer, UserIntention.BankTransfer -> {
                InternalTransferController(
                    fragment = this,
                    viewModel = viewModel,
                    viewBinding = this.binding
                )

            }
            UserIntention.CreateStandingOrder, UserIntention.EditStandingOrder -> {
                StandingOrderController(
                    fragment = this,
                    viewModel = viewModel,
                    listSerializer = Serializers.defaultSerializer(),
                    viewBinding = this.binding,
                    activityBridge = ActivityBridge(requireActivity()),
                    reconnectViewModel = reconnectViewModel
                )
            }

            UserIntention.CreateTemplate, UserIntention.EditTemplate ->
                TemplateController(
                    fragment = this,
                    viewModel = viewModel,
                    viewBinding = this.binding
                )

            UserIntention.EditScheduledTransfer ->
                ScheduledTransferController(
                    fragment = this,
                    viewModel = viewModel,
                    viewBinding = this.binding
                )
        }


        // Both observers use viewLifecycleOwner, so they detach when the view is destroyed.
        viewModel.toStatus.observe(viewLifecycleOwner, ::navigateToStatus)
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
    }

    /**
     * The emitted value is ignored; every emission navigates once.
     */
    private fun navigateToStatus(unit: Unit) {
        findNavController().navigate(NavDirectionsFactory.toStatusFragment())
    }

    private fun handleState(state: NbfSummaryViewModel.State?) {
        when (state) {
            is NbfSummaryViewModel.State.Done, is NbfSummaryViewModel.State.Failed -> {
                // Does nothing when no Loading state has created a dialog yet.
                progressDialog?.dismiss()
            }
            is NbfSummaryViewModel.State.Loading -> {
                // The dialog is bound to the view lifecycle and shows the state's message.
                progressDialog = ProgressDialog.create(requireContext(), viewLifecycleOwner, state.message)
                    .apply { show() }
            }
            // Idle, like a null state, changes nothing.
            NbfSummaryViewModel.State.Idle -> {

            }
        }
    }
}
