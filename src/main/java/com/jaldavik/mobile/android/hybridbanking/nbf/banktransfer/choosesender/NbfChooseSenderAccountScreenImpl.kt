/*
 * Binds the choose-sender-account screen's views to its own view model and the shared transfer
 * view model. Construction sets the toolbar and account list, then observes view data to switch
 * between loading and list, show or hide the disclaimer and fill the adapter. Each shared
 * transfer-data change reloads the accounts. Tapping an account writes it into the shared transfer
 * data and leaves the screen.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.accountlist.AccountAdapter
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.AccountIdValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SenderAmountValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SenderIbanValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SenderNameValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbfcomponents.decoration.DynamicItemDecorator
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfChooseSenderAccountFragmentBinding

internal class NbfChooseSenderAccountScreenImpl(
    private val fragment: Fragment,
    private val viewModel: NbfChooseSenderAccountViewModel,
    private val sharedViewModel: SharedBankTransferViewModel,
    private val binding: NbfChooseSenderAccountFragmentBinding,
    fromSummary: Boolean,
    iconLoader: MkaIconLoader
) {
    companion object {
        /**
         * Child indices of vfSenderAccounts, so they must match the order of its children in the
         * layout.
         */
        private const val SHOW_RESULT_LIST = 0
        private const val SHOW_LOADING_SCREEN = 1
    }

    private val senderAccountAdapter = AccountAdapter(iconLoader) { entry ->
        val saldo = entry.accountSaldo
        val currency = entry.accountCurrency
        // An entry without balance or currency is ignored, so tapping it does nothing.
        if (saldo != null && currency != null) {
            val senderAmount = Amount(saldo.value, saldo.currency, saldo.decimalPlaces)
            // Removing the observer first keeps the update below from firing the reload observer
            // while the screen is being left.
            sharedViewModel.transferData.removeObservers(fragment.viewLifecycleOwner)
            sharedViewModel.update {
                it.copy(
                    accountIdValue = AccountIdValue(entry.accountId),
                    senderNameValue = SenderNameValue(entry.accountOwner.orEmpty()),
                    senderIbanValue = SenderIbanValue(entry.accountIban),
                    senderAmountValue = SenderAmountValue(senderAmount)
                )
            }
            // When opened from the summary, it goes back there instead of moving on to the next
            // destination.
            if (fromSummary) {
                fragment.findNavController().popBackStack()
            } else {
                fragment.findNavController().navigate(viewModel.getNextDestinationId())
            }
        }
    }

    /**
     * The safe cast skips the toolbar update when the host activity is not a ToolbarListener.
     */
    init {
        (fragment.activity as? ToolbarListener)?.updateToolbar(
            ToolbarListener.TitleConfig(fragment.getString(R.string.nbf_choose_sender_account_title)),
            ToolbarListener.NavigationIcon.asCancelOrNone(fromSummary),
            ToolbarListener.ActionItem.asNoneOrCancel(fromSummary)
        )

        initRecyclerView(binding.rvSenderAccounts)

        // viewLifecycleOwner throws when the fragment has no view, so this class must be built
        // between view creation and destruction.
        viewModel.viewData.observe(fragment.viewLifecycleOwner) { viewData ->
            binding.vfSenderAccounts.displayedChild =
                if (viewData.isLoading) SHOW_LOADING_SCREEN else SHOW_RESULT_LIST
            if (viewData.legalDisclaimerText.isNotEmpty()) {
                binding.tvLegalDisclaimer.visibility = View.VISIBLE
                binding.tvLegalDisclaimer.text = viewData.legalDisclaimerText
            } else {
                binding.tvLegalDisclaimer.visibility = View.GONE
                // Clearing the text keeps a stale disclaimer from showing if the view is made
                // visible again.
                binding.tvLegalDisclaimer.text = String()
            }
            senderAccountAdapter.items = viewData.items
        }

        // The observed value is ignored, and userIntention is read instead. LiveData replays a set
        // value on observe, which starts the first load.
        sharedViewModel.transferData.observe(fragment.viewLifecycleOwner) {
            viewModel.loadAccountData(sharedViewModel.userIntention)
        }
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.run {
            val linearLayoutManager = LinearLayoutManager(
                fragment.requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            layoutManager = linearLayoutManager
            addItemDecoration(DynamicItemDecorator())
            adapter = senderAccountAdapter
        }
    }
}
