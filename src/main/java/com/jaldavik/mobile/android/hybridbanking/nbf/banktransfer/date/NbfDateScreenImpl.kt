/*
 * Drives the transfer-date screen. It copies the shared transfer's date, account, IBAN and amount
 * into the screen's view model, then shows the resulting options in a list. List clicks and
 * date-picker callbacks all go through updateViewData on that view model, and its observed
 * viewData refills the adapter. On apply, the chosen date is written back to the shared view
 * model, and the screen pops back or navigates forward depending on the fromSummary argument. All
 * setup runs in the constructor, so it must be created once the fragment's view exists, because it
 * observes with viewLifecycleOwner.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date

import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.SFActivityHelper
import com.jaldavik.smob.android.databinding.NbfDateTransferFragmentBinding
import com.jaldavik.smob.android.extensions.toSimpleDate
import org.threeten.bp.LocalDate

class NbfDateScreenImpl(
    private val fragment: Fragment,
    private val viewModel: NbfDateViewModel,
    private val sharedViewModel: SharedBankTransferViewModel,
    binding: NbfDateTransferFragmentBinding,
    private val navigateForward: NavDirections,
    private val sfActivityHelper: SFActivityHelper
) {

    /**
     * Info-icon clicks fetch instant-payment info for the shared account and show it in a bottom
     * sheet. Transfer-item clicks first record the item's date type, and a Scheduled type then
     * also opens a date picker. Any other click action is ignored.
     */
    private val onItemClickListener: (NbfTimeAdapter.ClickAction) -> Unit = { clickAction ->
        when (clickAction) {
            is NbfTimeAdapter.ClickAction.OnInfoIcon -> {
                // The callback's two values are passed straight through as the bottom sheet's
                // title and message.
                viewModel.retrieveInstantPaymentInfo(sharedViewModel.transferData.value?.accountIdValue) { instantPaymentError, txUuid ->
                    NbfInstantPaymentInfoBottomSheet(
                        title = instantPaymentError,
                        message = txUuid
                    ).show(
                        fragment.parentFragmentManager, null
                    )
                }
            }
            is NbfTimeAdapter.ClickAction.OnTransferItem -> {
                handleItemClick(clickAction.item.dateTypeBank)
                if (clickAction.item.dateTypeBank is ChosenTransferDate.Scheduled) {
                    // The picker starts at the date already scheduled in the shared transfer data,
                    // or today if there is none; it reads the shared data, not the state
                    // handleItemClick just updated.
                    val chosenDate = (sharedViewModel.transferData.value?.chosenTransferDate as? ChosenTransferDate.Scheduled)?.date
                        ?: LocalDate.now()
                    // The returned picker is kept so the viewData observer can anchor its snackbar
                    // to it.
                    datePicker = sfActivityHelper.showDatePickerDialog(
                        chosenDate.toSimpleDate(),
                        {},
                        {
                            onDateSelection(chosenDate)
                        },
                        { _, year, month, day ->
                            val date = LocalDate.of(year, month + 1, day)
                            // DatePicker months are zero-based, so month + 1 above turns 0 into
                            // January before the LocalDate is built.
                            onDateSelection(date)
                        },
                        { dialog ->
                            dialog?.dismiss()
                        }
                    )
                }
            }
            else -> Unit
        }
    }
    /**
     * The adapter gets onDateSelection directly, so dates picked inside the list take the same
     * path as dates from the dialog.
     */
    private val dateTypeAdapter = NbfTimeAdapter(
        clickListener = onItemClickListener,
        onDateSelection = this::onDateSelection
    )

    /**
     * Stays null until a Scheduled item opens the picker; it is assigned from the click lambda,
     * which only runs after construction.
     */
    private var datePicker: DatePicker? = null
    /**
     * Read from the fragment arguments on each access; missing arguments or a missing key yield
     * false.
     */
    private val fromSummary: Boolean
        get() = fragment.arguments?.getBoolean("fromSummary") ?: false

    init {
        // Both values are set before the first updateViewData call below.
        viewModel.fromSummary = fromSummary
        viewModel.userIntention = sharedViewModel.userIntention

        setupToolbar()
        // Each new state replaces the adapter's data. When the view model marks the date as
        // auto-chosen, the dialog is moved to a Scheduled date, and a snackbar is shown only if a
        // picker has been opened.
        viewModel.viewData.observe(fragment.viewLifecycleOwner) { viewState ->
            dateTypeAdapter.dateViewData = viewState
            if (viewState.autoChosenDate) {
                val autoChosenDate = viewState.chosenTransferDate
                if (autoChosenDate is ChosenTransferDate.Scheduled) {
                    sfActivityHelper.setDatePickerDialogDate(autoChosenDate.date.toSimpleDate())
                }
                datePicker?.let {
                    Snackbar.make(it, R.string.nbf_transfer_auto_chosen_valid_date, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
        // Seeds the view model with the shared date, falling back to NextPossible when none has
        // been chosen yet.
        viewModel.updateViewData(
            updatedTransferDate = sharedViewModel.transferData.value?.chosenTransferDate ?: ChosenTransferDate.NextPossible,
            accountIdValue = sharedViewModel.transferData.value?.accountIdValue,
            receiverIban = sharedViewModel.transferData.value?.recipientIbanValue?.value,
            transferAmount = sharedViewModel.transferData.value?.transferAmountValue?.value
        )

        binding.rvTransferDate.initRecyclerView()
        binding.btnNextTransferDate.apply {
            // When coming from the summary, the bottom button is hidden and the toolbar action
            // applies instead.
            visibility = if (fromSummary) View.GONE else View.VISIBLE
            setOnClickListener { onApply() }
        }
    }

    private fun setupToolbar() {
        val userIntention = sharedViewModel.userIntention
        // Three intentions count as adding a transfer and get the amount title plus an optional
        // reference subtitle. Editing a scheduled transfer gets a fixed title with an empty
        // subtitle, and any other intention gets null for both.
        val isAddTransfer = userIntention.let { it == UserIntention.BankTransfer || it == UserIntention.InternalTransfer || it == UserIntention.CreateStandingOrder }
        val title: String?
        val toolbarSubtitle: String?
        when {
            isAddTransfer -> {
                title = fragment.getString(R.string.nbf_transaction_time_toolbar_title, sharedViewModel.transferData.value?.transferAmountValue?.value?.toDisplayAmount())
                toolbarSubtitle = sharedViewModel.transferData.value?.transferReferenceValue?.value?.let { fragment.getString(R.string.nbf_transaction_time_toolbar_subtitle, it) }
            }
            userIntention == UserIntention.EditScheduledTransfer -> {
                toolbarSubtitle = ""
                title = fragment.getString(R.string.terminueberweisung)
            }
            else -> {
                toolbarSubtitle = null
                title = null
            }
        }
        (fragment.requireActivity() as? ToolbarListener)?.updateToolbar(
            titleConfig = ToolbarListener.TitleConfig(title = title, subTitle = toolbarSubtitle),
            navigationIcon = ToolbarListener.NavigationIcon.asCancelOrBack(fromSummary),
            actionItem = ToolbarListener.ActionItem.asSubmitOrCancel(fromSummary) {
                // Apply is skipped until the view model has emitted a state.
                if (viewModel.viewData.value != null) {
                    onApply()
                }
            }
        )
    }

    private fun onApply() {
        // The date is stored before navigating, so the next screen or the summary sees it; without
        // any state, a null date would be copied in.
        sharedViewModel.update(block = {
            it.copy(
                chosenTransferDate = (viewModel.viewData.value)?.chosenTransferDate
            )
        })
        fragment.findNavController().let { navController ->
            if (fromSummary) {
                navController.popBackStack()
            } else {
                navController.navigate(navigateForward)
            }
        }
    }

    /**
     * Every date from the dialog or the adapter is wrapped as Scheduled before the view data is
     * recomputed.
     */
    fun onDateSelection(date: LocalDate) {
        val dateType = ChosenTransferDate.Scheduled(date = date)
        viewModel.updateViewData(
            updatedTransferDate = dateType,
            accountIdValue = sharedViewModel.transferData.value?.accountIdValue,
            receiverIban = sharedViewModel.transferData.value?.recipientIbanValue?.value,
            transferAmount = sharedViewModel.transferData.value?.transferAmountValue?.value
        )
    }

    /**
     * Same recomputation as onDateSelection, but it keeps whatever date type the clicked item
     * carries.
     */
    private fun handleItemClick(transferDate: ChosenTransferDate) {
        viewModel.updateViewData(
            updatedTransferDate = transferDate,
            accountIdValue = sharedViewModel.transferData.value?.accountIdValue,
            receiverIban = sharedViewModel.transferData.value?.recipientIbanValue?.value,
            transferAmount = sharedViewModel.transferData.value?.transferAmountValue?.value
        )
    }

    /**
     * Written as a RecyclerView extension so the layout manager uses the list's own context.
     */
    private fun RecyclerView.initRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        adapter = dateTypeAdapter
    }
}
