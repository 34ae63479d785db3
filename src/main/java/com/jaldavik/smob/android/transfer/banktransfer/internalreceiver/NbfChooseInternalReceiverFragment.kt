package com.jaldavik.smob.android.transfer.banktransfer.internalreceiver

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.smob.android.databinding.NbfChooseInternalReceiverFragmentBinding
import com.jaldavik.smob.android.transfer.banktransfer.shared.RecipientAccountNameValue
import com.jaldavik.smob.android.transfer.banktransfer.shared.RecipientIbanValue
import com.jaldavik.smob.android.transfer.banktransfer.shared.RecipientNameValue
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import sf.`CameraSource$zzc`
import sf.DataBufferResponse
import sf.GeneratedBinding
import sf.GooglePlayServicesUtilLight
import sf.ListItemDivider
import sf.NbfChooseInternalReceiverFragmentDirections
import sf.NbfChooseInternalReceiverViewModel
import com.jaldavik.smob.android.R
import sf.RemoteResourceContract
import sf.SharedBankTransferViewModel
import sf.TokenBufferSerializer
import sf.ViewModelOwnerReference

/**
 * Displays list of internal accounts the user is able to transfer given amount to
 */
internal class NbfChooseInternalReceiverFragment : Fragment(R.layout.nbf_choose_internal_receiver_fragment) {

    /**
     * Binds the root view on first access and caches the binding in the view's tags
     */
    private val binding by object : ReadOnlyProperty<Fragment, NbfChooseInternalReceiverFragmentBinding> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): NbfChooseInternalReceiverFragmentBinding {
            // The binding is cached as a tag on the current view, keyed by the property name's
            // hash. A recreated view has no tag, so it gets a fresh binding. requireView throws if
            // this is read while no view exists.
            val cached = requireView().getTag(property.name.hashCode()) as? GeneratedBinding
            if (cached != null) {
                return cached as NbfChooseInternalReceiverFragmentBinding
            }
            val view = requireView()
            // This calls the generated static bind(View) by reflection.
            val bound = NbfChooseInternalReceiverFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as NbfChooseInternalReceiverFragmentBinding
            requireView().setTag(property.name.hashCode(), bound)
            return bound
        }
    }
    /**
     * No synchronization, since this is read only from fragment callbacks and the observer. The
     * owner reference is built from this fragment.
     */
    private val stateViewModel: NbfChooseInternalReceiverViewModel by lazy(LazyThreadSafetyMode.NONE) {
        `CameraSource$zzc`.fromBundle(
            this,
            null,
            { ViewModelOwnerReference.from(this) },
            NbfChooseInternalReceiverViewModel::class,
            null
        )
    }
    /**
     * Unlike stateViewModel, the owner reference here is built from the activity.
     */
    private val viewModel: SharedBankTransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        `CameraSource$zzc`.fromBundle(
            this,
            null,
            { ViewModelOwnerReference.from(requireActivity()) },
            SharedBankTransferViewModel::class,
            null
        )
    }
    /**
     * Missing arguments or a missing key both count as false.
     */
    private val isFromSummary get() = arguments?.getBoolean("fromSummary") ?: false

    private val accountsAdapter = GooglePlayServicesUtilLight { account ->
        val navController = findNavController()

        // Coming from the summary returns there; otherwise the flow moves forward to the amount
        // screen.
        if (isFromSummary) {
            navController.popBackStack()
        } else {
            val direction = NbfChooseInternalReceiverFragmentDirections
                .toAmountFragment()

            navController.navigate(direction)
        }

        // This runs after the navigation call in both branches. copy keeps all other given data. A
        // null name or owner is stored as an empty string.
        viewModel.updateGivenData { previous ->
            previous.copy(
                recipientIban = RecipientIbanValue(account.iban),
                recipientAccountName = account.humanReadableName.orEmpty().let(::RecipientAccountNameValue),
                recipientName = account.accountOwner.orEmpty().let(::RecipientNameValue)
            )
        }
    }

    /**
     * Sets up the header of the hosting activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Display sender in toolbar
         */
        val toolbarTitle = getString(
            R.string.nbf_payments_recipient_title,
            viewModel.intermediateData.value?.senderNameValue?.value
        )
        // The subtitle stays null when there is no sender IBAN.
        val toolbarSubtitle = viewModel
            .intermediateData
            .value
            ?.senderIbanValue
            ?.value
            ?.let(TokenBufferSerializer::fromBundle)

        /**
         * No header option if the cached data is up to date
         */
        val headerOption = if (viewModel.isCacheUpToUpdate()) {
            RemoteResourceContract.HeaderOption.NONE
        } else {
            RemoteResourceContract.HeaderOption.withShowSessionTimeOut(
                isFromSummary
            )
        }

        /**
         * Only if the hosting activity supports withRemoteResource
         */
        (requireActivity() as? RemoteResourceContract)?.withRemoteResource(
            RemoteResourceContract.RemoteResource(
                toolbarTitle,
                toolbarSubtitle
            ),
            headerOption
        )
    }

    /**
     * Observe view state and attach result to adapter
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the observer is registered below.
        binding.rvRecipientAccounts.setupRecyclerView()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, before
        // binding could be read without a view.
        stateViewModel.viewState.observe(viewLifecycleOwner) { state: DataBufferResponse ->
            /**
             * Update visibility of either title / loading /emptyview
             */
            binding.vfRecipientAccounts.displayedChild = when {
                // state.root wins, so child 1 shows even when the list is empty. Otherwise an
                // empty list shows child 2.
                state.root -> 1
                state.fromBundle().isEmpty() -> 2
                else -> 0
            }

            binding.tvRecipientAccountsTitle.text = getString(
                if (state.root || state.fromBundle().isNotEmpty()) {
                    R.string.nbf_choose_internal_receiver_account_title
                } else {
                    R.string.nbf_choose_internal_receiver_account_empty_title
                }
            )

            /**
             * Update list
             */
            accountsAdapter.a(state.fromBundle())
        }

        /**
         * Load the receiver accounts for the sender's IBAN
         */
        viewModel
            .intermediateData
            .value
            ?.senderIbanValue
            ?.let { senderIban ->
                stateViewModel.load(
                    senderIban.value,
                    getString(R.string.nbf_choose_internal_receiver_account_loading_text),
                    requireContext().applicationContext,
                    requireActivity()
                )
            }
    }

    private fun RecyclerView.setupRecyclerView() {
        layoutManager = LinearLayoutManager(requireContext())
        addItemDecoration(ListItemDivider())
        adapter = accountsAdapter
    }

    companion object
}
