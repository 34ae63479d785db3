/*
 * Lets the user pick the receiving account for an internal bank transfer. When created, it fills
 * the activity toolbar from the sender data in the activity-scoped shared transfer view model.
 * Once the view exists, it observes this screen's own view model to switch between loading, empty
 * and result panels and to feed the adapter, then asks that model to load accounts for the sender
 * IBAN. Tapping an account navigates onward and writes that account's IBAN, name and owner into
 * the shared model, so later steps of the flow can read them.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.accountlist.AccountAdapter
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.RecipientAccountNameValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.RecipientIbanValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.RecipientNameValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbfcomponents.decoration.DynamicItemDecorator
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.toFormattedIban
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfChooseInternalReceiverFragmentBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NbfChooseInternalReceiverFragment : Fragment(R.layout.nbf_choose_internal_receiver_fragment) {

    private val binding: NbfChooseInternalReceiverFragmentBinding by viewBinding()

    private val viewModel: NbfChooseInternalReceiverViewModel by viewModel()
    private val sharedViewModel: SharedBankTransferViewModel by activityViewModel()
    private val iconLoader: MkaIconLoader by inject()
    /**
     * The "fromSummary" argument decides whether a tap pops back to the summary or moves on to the
     * amount step. A null account name or owner is stored as an empty string.
     */
    private val accountAdapter = AccountAdapter(iconLoader) { item ->
        val navController = findNavController()
        if (fromSummary) {
            navController.popBackStack()
        } else {
            val action = NbfChooseInternalReceiverFragmentDirections.toAmountFragment()
            navController.navigate(action)
        }

        sharedViewModel.update {
            it.copy(
                recipientIbanValue = RecipientIbanValue(item.accountIban),
                recipientAccountNameValue = RecipientAccountNameValue(item.accountName ?: ""),
                recipientNameValue = RecipientNameValue(item.accountOwner ?: "")
            )
        }
    }

    /**
     * If the arguments are absent or lack the key, this is false, so the screen acts as a normal
     * step in the flow.
     */
    private val fromSummary: Boolean
        get() = arguments?.getBoolean("fromSummary") ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sender values are read once at creation and not observed, so later changes to the
        // shared data do not update the toolbar.
        val senderName = sharedViewModel.transferData.value?.senderNameValue?.value
        val title = getString(R.string.nbf_payments_recipient_title, senderName)
        val iban = sharedViewModel.transferData.value?.senderIbanValue?.value?.toFormattedIban()
        // A pre-selected account hides the navigation icon completely. Otherwise "fromSummary"
        // chooses between a cancel icon and a back icon.
        val navigationIcon = if (sharedViewModel.preSelectedAccountAvailable) {
            ToolbarListener.NavigationIcon.NONE
        } else {
            ToolbarListener.NavigationIcon.asCancelOrBack(fromSummary)
        }
        (requireActivity() as? ToolbarListener)?.updateToolbar(ToolbarListener.TitleConfig(title, iban), navigationIcon)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvRecipientAccounts.initRecyclerView()

        viewModel.viewData.observe(viewLifecycleOwner) { viewData ->
            with(binding) {
                // Loading takes priority over an empty list. For example, isLoading true with zero
                // accounts shows LOADING, not EMPTY.
                vfRecipientAccounts.displayedChild = when {
                    viewData.isLoading -> LOADING
                    viewData.receiverAccounts.isEmpty() -> EMPTY
                    else -> RESULT
                }

                // The empty-state title appears only after loading has finished with no accounts.
                tvRecipientAccountsTitle.text = getString(if (viewData.isLoading || viewData.receiverAccounts.isNotEmpty()) {
                    R.string.nbf_choose_internal_receiver_account_title
                } else {
                    R.string.nbf_choose_internal_receiver_account_empty_title
                })
            }
            accountAdapter.items = viewData.receiverAccounts
        }

        // Without a sender IBAN, no load is requested, and the observer shows whatever the view
        // model already holds.
        val senderAccountIbanValue = sharedViewModel.transferData.value?.senderIbanValue ?: return

        viewModel.loadAccountData(
            senderAccountIbanValue.value,
            title = getString(R.string.nbf_choose_internal_receiver_account_loading_text),
            context = requireContext().applicationContext,
            activity = requireActivity()
        )
    }

    private fun RecyclerView.initRecyclerView() {
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        addItemDecoration(DynamicItemDecorator())
        adapter = accountAdapter
    }

    /**
     * These are child indices for the view flipper, so they must match the order of its children
     * in the layout.
     */
    companion object {
        const val RESULT = 0
        const val LOADING = 1
        const val EMPTY = 2
    }
}
