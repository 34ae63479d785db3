/*
 * Lists the accounts that can receive a transfer from the sender held in the shared transfer data,
 * and writes the chosen account back as the recipient. Two view models are involved: one scoped to
 * this fragment loads and publishes the account list, and one scoped to the activity carries the
 * transfer data between screens. onCreate reads the sender from the shared model to set the
 * toolbar. onViewCreated sets up the list, observes the loaded view data, and then starts loading
 * for the sender's IBAN. A tap on an account navigates onward, or back when the screen was opened
 * from the summary, and stores the recipient in the shared model.
 */
package com.jaldavik.smob.android.transfer.banktransfer.internalreceiver

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.smob.android.databinding.NbfChooseInternalReceiverFragmentBinding
import androidx.viewbinding.ViewBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.accountlist.AccountAdapter
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver.ChooseInternalReceiverViewData
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver.NbfChooseInternalReceiverFragmentDirections
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver.NbfChooseInternalReceiverViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.RecipientAccountNameValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.RecipientIbanValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.RecipientNameValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbfcomponents.decoration.DynamicItemDecorator as ListItemDivider
import com.jaldavik.mobile.android.nbfutilities.extensions.toFormattedIban
import com.jaldavik.smob.android.R
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Displays list of internal accounts the user is able to transfer given amount to
 */
internal class NbfChooseInternalReceiverFragment : Fragment(R.layout.nbf_choose_internal_receiver_fragment) {

    /**
     * Binds the root view on first access and caches the binding in the view's tags
     */
    private val binding by object : ReadOnlyProperty<Fragment, NbfChooseInternalReceiverFragmentBinding> {
        /**
         * The binding is kept in the view's tags under the hash of the property name. A recreated
         * view therefore starts without a tag and gets a fresh binding, while a destroyed view
         * takes its binding with it. requireView throws if the binding is read before the view
         * exists or after it is destroyed.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>): NbfChooseInternalReceiverFragmentBinding {
            val cached = requireView().getTag(property.name.hashCode()) as? ViewBinding
            if (cached != null) {
                return cached as NbfChooseInternalReceiverFragmentBinding
            }
            val view = requireView()
            // The generated binding class has a static bind(View) method, so it is invoked with a
            // null receiver.
            val bound = NbfChooseInternalReceiverFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as NbfChooseInternalReceiverFragmentBinding
            requireView().setTag(property.name.hashCode(), bound)
            return bound
        }
    }
    /**
     * Scoped to this fragment, so the loaded list belongs to this screen only. NONE skips
     * synchronisation, which is fine because it is only read from main-thread lifecycle callbacks.
     */
    private val stateViewModel: NbfChooseInternalReceiverViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<NbfChooseInternalReceiverViewModel>(
            null,
            { this }
        )
    }
    /**
     * Scoped to the activity, so the screens before and after this one share the same transfer
     * data instance.
     */
    private val viewModel: SharedBankTransferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SharedBankTransferViewModel>(
            null,
            { requireActivity() }
        )
    }
    /**
     * Defaults to false when there are no arguments or the key is absent.
     */
    private val isFromSummary get() = arguments?.getBoolean("fromSummary") ?: false

    /**
     * Created together with the fragment rather than the view, so it outlives view recreation. Its
     * first argument is resolved through Koin.
     */
    private val accountsAdapter = AccountAdapter(get()) { account ->
        val navController = findNavController()

        // Opened from the summary: return to it. Otherwise continue forward to the amount step.
        if (isFromSummary) {
            navController.popBackStack()
        } else {
            val direction = NbfChooseInternalReceiverFragmentDirections
                .toAmountFragment()

            navController.navigate(direction)
        }

        // copy keeps every other transfer field. A null account name or owner is stored as an
        // empty string.
        viewModel.update { previous ->
            previous.copy(
                recipientIbanValue = RecipientIbanValue(account.accountIban),
                recipientAccountNameValue = account.accountName.orEmpty().let(::RecipientAccountNameValue),
                recipientNameValue = account.accountOwner.orEmpty().let(::RecipientNameValue)
            )
        }
    }

    /**
     * Sets up the header of the hosting activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The transfer data is read once, here. If the sender IBAN is missing anywhere along the
        // chain, the subtitle stays null.
        super.onCreate(savedInstanceState)

        /**
         * Display sender in toolbar
         */
        val toolbarTitle = getString(
            R.string.nbf_payments_recipient_title,
            viewModel.transferData.value?.senderNameValue?.value
        )
        val toolbarSubtitle = viewModel
            .transferData
            .value
            ?.senderIbanValue
            ?.value
            ?.toFormattedIban()

        /**
         * No navigation icon when the sender account was preselected
         */
        val headerOption = if (viewModel.preSelectedAccountAvailable) {
            ToolbarListener.NavigationIcon.NONE
        } else {
            ToolbarListener.NavigationIcon.asCancelOrBack(
                isFromSummary
            )
        }

        /**
         * Only if the hosting activity has the toolbar
         */
        (requireActivity() as? ToolbarListener)?.updateToolbar(
            ToolbarListener.TitleConfig(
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
        // This runs on every new view, so each view gets exactly one divider and is attached to
        // the same long-lived adapter.
        binding.rvRecipientAccounts.setupRecyclerView()

        // The observer is bound to the view lifecycle, so the binding is only touched while a view
        // exists.
        stateViewModel.viewData.observe(viewLifecycleOwner) { state: ChooseInternalReceiverViewData ->
            /**
             * Update visibility of either title / loading /emptyview
             */
            binding.vfRecipientAccounts.displayedChild = when {
                // Loading wins, so child 1 shows even when the list is empty. Otherwise an
                // empty list shows child 2.
                state.isLoading -> 1
                state.receiverAccounts.isEmpty() -> 2
                else -> 0
            }

            // The empty title is shown only when loading has finished and the list is empty, which
            // matches child 2 above. For example, isLoading=false with 0 accounts gives the empty
            // title, and isLoading=true with 0 accounts gives the normal title.
            binding.tvRecipientAccountsTitle.text = getString(
                if (state.isLoading || state.receiverAccounts.isNotEmpty()) {
                    R.string.nbf_choose_internal_receiver_account_title
                } else {
                    R.string.nbf_choose_internal_receiver_account_empty_title
                }
            )

            /**
             * Update list
             */
            accountsAdapter.items = state.receiverAccounts
        }

        /**
         * Load the receiver accounts for the sender's IBAN
         */
        viewModel
            .transferData
            .value
            ?.senderIbanValue
            ?.let { senderIban ->
                stateViewModel.loadAccountData(
                    senderIban.value,
                    getString(R.string.nbf_choose_internal_receiver_account_loading_text),
                    requireContext().applicationContext,
                    requireActivity()
                )
            }
    }

    override fun onDestroyView() {
        // This detaches the adapter, which outlives the view, so that it no longer points at the
        // destroyed RecyclerView. It runs before super so that the view and its cached binding can
        // still be reached.
        binding.rvRecipientAccounts.adapter = null
        super.onDestroyView()
    }

    /**
     * The function is declared inside the fragment so that it can use requireContext and
     * accountsAdapter.
     */
    private fun RecyclerView.setupRecyclerView() {
        layoutManager = LinearLayoutManager(requireContext())
        addItemDecoration(ListItemDivider())
        adapter = accountsAdapter
    }

    companion object
}
