/*
 * Sets up the standing-order execution details screen on top of the shared transfer view model. On
 * construction it seeds a standing-order date when none or NextPossible is chosen, limits the
 * summary list to start date, end date and turns, and redraws toolbar and list on every
 * transferData change. The summary button checks the chosen cycle through the transfer helper. On
 * OKAY it may first confirm a month-end choice built by checkForUltimo, then navigates to the
 * summary; on ERROR_FIRST_DATE it posts an error bottom sheet.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.executiondetails

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfStandingOrderExecutionDetailsFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.SOExecutionDatePickerProvider
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared.NbfSOSharedViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary.NbfSummaryList
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.smob.android.SFActivityHelper
import com.jaldavik.smob.android.extensions.of
import com.jaldavik.smob.android.extensions.toSimpleDate
import com.jaldavik.smob.android.model.CycleEntry
import com.jaldavik.smob.android.model.TransferTypes
import com.jaldavik.smob.android.transfer.IHelperDauerauftrag
import org.threeten.bp.LocalDate
import kotlin.math.abs

/**
 * The fragment is kept as a property because the click listeners and checkForUltimo use it after
 * init. The other arguments are read only while init runs.
 */
class NbfSOExecutionDetailsScreenImpl(
    private val fragment: Fragment,
    sharedViewModel: SharedBankTransferViewModel,
    binding: NbfStandingOrderExecutionDetailsFragmentBinding,
    sharedSOViewModel: NbfSOSharedViewModel,
    sfActivityHelper: SFActivityHelper) : SOExecutionDatePickerProvider(sfActivityHelper, sharedViewModel, sharedSOViewModel) {

    init {
        // If getTransferHelper returns null, no default date is seeded and the current
        // chosenTransferDate stays as it is.
        sharedSOViewModel.getTransferHelper(sharedViewModel.transferData.value)?.let { transferHelper ->

            if (sharedViewModel.transferData.value?.chosenTransferDate == null
                || sharedViewModel.transferData.value?.chosenTransferDate == ChosenTransferDate.NextPossible
            ) {
                // The start date is derived from today and the helper's minVorlaufzeitFromBpd
                // through the of extension.
                val firstDate = LocalDate.now().of(transferHelper.minVorlaufzeitFromBpd)

                // When cycleFromBpd is empty, the cycle falls back to weekly with a count of 1.
                val cycle = transferHelper.cycleFromBpd.firstOrNull() ?: CycleEntry(TransferTypes.TimeUnit.WEEKLY, 1)

                // The seeded order has a null last date. Its execution day comes from
                // getAusfuehrungstag, using the first date and the cycle's time unit.
                sharedViewModel.update { it.copy(
                    chosenTransferDate = ChosenTransferDate.StandingOrder(
                        firstDate,
                        null,
                        cycle,
                        transferHelper.getAusfuehrungstag(firstDate.toSimpleDate(), cycle.timeunit)
                    )
                ) }
            }
        }

        binding.llExecution.apply {
            // Only the three standing-order rows (start date, end date, turns) stay visible; every
            // other summary row is hidden.
            setVisibilityConfig(
                NbfSummaryList.VisibilityConfig(
                    isSenderVisible = false,
                    isRecipientAccountVisible = false,
                    isRecipientNameVisible = false,
                    isRecipientIbanVisible = false,
                    isRecipientBicVisible = false,
                    isDateVisible = false,
                    isAmountVisible = false,
                    isReferenceVisible = false,
                    isStartDateVisible = true,
                    isEndDateVisible = true,
                    isTurnsVisible = true
                )
            )

            setDatePickerActions(this)

            // Tapping the turns row opens the turns screen through the navigation graph.
            setTurnClickAction {
                    fragment.findNavController().navigate(NbfSOExecutionDetailsFragmentDirections.toTurns())
            }
        }


        // The observer is bound to viewLifecycleOwner, so it stops when the fragment's view is
        // destroyed. It refreshes the toolbar and list for every new transferData value.
        sharedViewModel.transferData.observe(fragment.viewLifecycleOwner) { transferData ->
            (fragment.activity as? ToolbarListener)?.run {
                val amount = sharedViewModel.transferData.value?.transferAmountValue?.value?.toDisplayAmount()
                val mainTitle = fragment.getString(
                    R.string.nbf_execution_toolbar_title,
                    amount
                )
                // The subtitle is null when no transfer reference is set, so the toolbar gets a
                // title alone.
                val subTitle = transferData.transferReferenceValue?.value?.let {
                    fragment.getString(R.string.nbf_execution_toolbar_sub_title, it)
                }
                updateToolbar(ToolbarListener.TitleConfig(mainTitle, subTitle))
            }

            binding.llExecution.updateFromTransferData(transferData)
        }

        // A click does nothing unless the chosen date is a StandingOrder and a transfer helper is
        // available.
        binding.btnToSummary.setOnClickListener {
            (sharedViewModel.transferData.value?.chosenTransferDate as? ChosenTransferDate.StandingOrder)?.let { selectedDate ->
                sharedSOViewModel.getTransferHelper(sharedViewModel.transferData.value)?.let { transferHelper ->

                    val cycleValidationState =
                        transferHelper.validateCycle(selectedDate.first.toSimpleDate(), selectedDate.last?.toSimpleDate(), selectedDate.cycle)

                    // This stays null when checkForUltimo returns an empty message. A null dialog
                    // means no confirmation is needed, so the code navigates straight away.
                    var dialog: AlertDialog? = null

                    when (cycleValidationState) {
                        IHelperDauerauftrag.CycleValidationState.OKAY -> {
                            checkForUltimo(selectedDate).takeIf { it.first.isNotEmpty() }?.let { answer ->

                                dialog = AlertDialog.Builder(fragment.requireContext())
                                    .setMessage(answer.first)
                                    .setPositiveButton(
                                        when (answer.second) {
                                            0 -> R.string.btn_da_ultimo_0
                                            1 -> R.string.btn_da_ultimo_1
                                            else -> R.string.btn_da_ultimo_2
                                        }
                                    ) { dialog, which ->
                                        sharedViewModel.updateStandingOrderDate {
                                            it.copy(
                                                executionDay = when (answer.second) {
                                                    0 -> 99
                                                    1 -> 98
                                                    else -> 97
                                                }
                                            )
                                        }
                                        fragment.findNavController().navigate(NbfSOExecutionDetailsFragmentDirections.toSummary())
                                    }
                                    .setNegativeButton(R.string.no, null)
                                    .show()
                            }

                            // without an ultimo dialog, go straight to the summary
                            if (dialog == null) {
                                fragment.findNavController().navigate(NbfSOExecutionDetailsFragmentDirections.toSummary())
                            }
                        }
                        // A first-date error keeps the user on this screen and shows the date
                        // error bottom sheet.
                        IHelperDauerauftrag.CycleValidationState.ERROR_FIRST_DATE -> sharedViewModel.errorHandler.postPresentation(
                            ErrorBottomSheetPresentation(
                                R.string.nbf_standing_order_error_date_title,
                                R.string.nbf_standing_order_error_first_date
                            )
                        )
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Returns a message and an index from 0 to 2. It does so only when the first date is the last
     * day of its month and the cycle is MONTHLY; in every other case it returns an empty message
     * with index 0, which suppresses the dialog.
     */
    private fun checkForUltimo(selectedDate: ChosenTransferDate.StandingOrder) = if (selectedDate.first.dayOfMonth == selectedDate.first.lengthOfMonth()
        && selectedDate.cycle.timeunit == TransferTypes.TimeUnit.MONTHLY
    ) {
        // A null last date compares the first date with itself. Examples: first Jan 31 with no
        // last date gives 0; first Jan 31 and last Jun 30 gives |31−30| = 1; first Feb 28, 2023
        // and last Mar 31 gives 3, so the else branch applies.
        when (abs(selectedDate.first.dayOfMonth - (selectedDate.last ?: selectedDate.first).dayOfMonth)) {
            0 -> {
                // A cycle of 1 uses the message that takes only the day of month; larger cycles
                // use the variant that also takes the cycle count.
                if (selectedDate.cycle.cycle == 1) {
                    fragment.getString(R.string.msg_da_ultimo_01, selectedDate.first.dayOfMonth) to 0
                } else {
                    fragment.getString(
                        R.string.msg_da_ultimo_0n, selectedDate.cycle.cycle,
                        selectedDate.first.dayOfMonth
                    ) to 0
                }
            }
            1 -> {
                if (selectedDate.cycle.cycle == 1) {
                    fragment.getString(R.string.msg_da_ultimo_11, selectedDate.first.dayOfMonth) to 1
                } else {
                    fragment.getString(
                        R.string.msg_da_ultimo_1n, selectedDate.cycle.cycle,
                        selectedDate.first.dayOfMonth
                    ) to 1
                }
            }
            else -> {
                if (selectedDate.cycle.cycle == 1) {
                    fragment.getString(R.string.msg_da_ultimo_21, selectedDate.first.dayOfMonth) to 2
                } else {
                    fragment.getString(
                        R.string.msg_da_ultimo_2n, selectedDate.cycle.cycle,
                        selectedDate.first.dayOfMonth
                    ) to 2
                }
            }
        }
    } else {
        "" to 0
    }
}
