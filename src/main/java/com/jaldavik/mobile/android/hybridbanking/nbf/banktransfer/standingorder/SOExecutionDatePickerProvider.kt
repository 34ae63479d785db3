/*
 * Connects the first-execution and last-execution rows of a standing-order summary list to a date
 * picker dialog. The standing order's dates are read from and written to the shared transfer view
 * model. Each click handler reads the current standing order when it is clicked, works out the
 * date the dialog opens on, and passes that date, a reference date and four callbacks to the
 * activity helper. The date-change callbacks write to the view model directly. The button
 * callbacks then restore or fill in dates after those writes.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder

import android.content.DialogInterface
import android.view.View
import android.widget.DatePicker
import android.widget.Toast

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.standingorder.shared.NbfSOSharedViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary.NbfSummaryList
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.SFActivityHelper
import com.jaldavik.smob.android.extensions.of
import com.jaldavik.smob.android.extensions.toSimpleDate

import org.threeten.bp.LocalDate

open class SOExecutionDatePickerProvider(private val sfActivityHelper: SFActivityHelper,
                                    private val sharedViewModel: SharedBankTransferViewModel,
                                    private val sharedSOViewModel: NbfSOSharedViewModel) {

    fun setDatePickerActions(nbfSummaryList: NbfSummaryList) {
        val transferData = sharedViewModel.transferData.value
        val chosenTransferDate = transferData?.chosenTransferDate

        val standingOrder = chosenTransferDate as? ChosenTransferDate.StandingOrder
        val selectedFirstExecutionDate = standingOrder?.first?.toSimpleDate()

        // This is computed once, when the actions are set, and not on each click. It serves as a
        // fallback and as the dialog's final argument, and it is today's date when no first date
        // was chosen yet.
        val defaultFirstExecutionDate = selectedFirstExecutionDate ?: LocalDate.now().toSimpleDate()

        nbfSummaryList.setFirstExecutionClickAction {
            // The order is read again on each click, since its dates may have changed after setup.
            // The restore callback puts back these captured values.
            val openedStandingOrder = sharedViewModel.transferData.value?.chosenTransferDate as? ChosenTransferDate.StandingOrder
            val currentFirstExecutionDate = openedStandingOrder?.first?.toSimpleDate() ?: defaultFirstExecutionDate

            val onNegativeAction = View.OnClickListener {
                // no operation
            }

            // Given to the dialog as its cancel button: puts back the dates it was opened with.
            val onPositiveAction = View.OnClickListener {
                sharedViewModel.updateStandingOrderDate { order ->
                    order.copy(first = LocalDate.now().of(currentFirstExecutionDate), last = openedStandingOrder?.last)
                }
            }

            val onDateSetAction = DatePicker.OnDateChangedListener { view, year, month, day ->
                val newDate = LocalDate.of(year, month + 1, day)
                // An invalid date leaves the view model unchanged and only shows a toast. A valid
                // date also clears the last date, so the last date must be picked again or
                // defaulted.
                if (sharedSOViewModel.isValidDate(newDate)) {
                    sharedViewModel.updateStandingOrderDate { order ->
                        order.copy(first = newDate, last = null)
                    }
                } else {
                    Toast.makeText(view?.context, view?.context?.getString(R.string.nbf_date_out_of_range), Toast.LENGTH_SHORT).show()
                }
            }

            val onCancelAction = DialogInterface.OnCancelListener { dialog ->
                dialog.dismiss()
            }

            sfActivityHelper.showDatePickerDialog(currentFirstExecutionDate,
                    onNegativeAction,
                    onPositiveAction,
                    onDateSetAction,
                    onCancelAction,
                    defaultFirstExecutionDate)
        }

        nbfSummaryList.setLastExecutionClickAction {
            val transferData2 = sharedViewModel.transferData.value
            val chosenTransferDate2 = transferData2?.chosenTransferDate
            val standingOrder2 = chosenTransferDate2 as? ChosenTransferDate.StandingOrder
            val selectedLastExecutionDate = standingOrder2?.last?.toSimpleDate()

            val transferHelper = sharedSOViewModel.getTransferHelper(transferData2)
            // If no last date is set, this uses the transfer helper's next last-execution day,
            // based on the first date (or today) and the cycle. It is null when there is no
            // helper.
            val defaultLastExecutionDate = selectedLastExecutionDate
                    ?: transferHelper?.getNextLastExecDay(standingOrder2?.first?.toSimpleDate()
                            ?: LocalDate.now().toSimpleDate(), standingOrder2?.cycle)

            val onNegativeAction = View.OnClickListener {
                val currentStandingOrder = sharedViewModel.transferData.value?.chosenTransferDate as ChosenTransferDate.StandingOrder
                // The default is written only when no last date exists, so a date the user picked
                // in the dialog is kept.
                if (currentStandingOrder.last == null) {
                    sharedViewModel.updateStandingOrderDate { order ->
                        order.copy(last = defaultLastExecutionDate?.let { LocalDate.now().of(it) })
                    }
                }
            }

            val onPositiveAction = View.OnClickListener {
                // This puts back the last date captured when the dialog opened. It passes through
                // toSimpleDate and LocalDate.now().of, and a null last date stays null.
                sharedViewModel.updateStandingOrderDate { order ->
                    order.copy(last = standingOrder2?.last?.toSimpleDate()?.let { LocalDate.now().of(it) })
                }
            }

            // Unlike the first-date picker, this callback applies no range check before writing
            // the last date.
            val onDateSetAction = DatePicker.OnDateChangedListener { _, year, month, day ->
                sharedViewModel.updateStandingOrderDate {order ->
                    order.copy(last = LocalDate.of(year, month + 1, day))
                }
            }

            val onCancelAction = DialogInterface.OnCancelListener { dialog ->
                dialog.dismiss()
            }

            // This is passed as the dialog's final argument: the order's first date, or the
            // first-date default captured at setup.
            val dateToShow = standingOrder2?.first?.toSimpleDate() ?: defaultFirstExecutionDate

            sfActivityHelper.showDatePickerDialog(defaultLastExecutionDate,
                    onNegativeAction,
                    onPositiveAction,
                    onDateSetAction,
                    onCancelAction,
                    dateToShow)
        }
    }
}
