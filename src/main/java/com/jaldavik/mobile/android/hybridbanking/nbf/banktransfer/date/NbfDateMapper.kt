/*
 * Builds the view data for choosing when a bank transfer runs: a list of selectable date options
 * plus the allowed minimum and maximum dates. map takes the current choice and optional constraint
 * data. From these it decides which options appear, which one is selected and whether each can be
 * clicked. It then keeps the input so remap can rebuild the same view later, for example after
 * instantPaymentOverride changes. Titles and subtexts are read from string resources through the
 * held Context.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date

import android.content.Context

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate.NextPossible
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate.RealTime
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate.Scheduled
import com.jaldavik.smob.android.R

import org.threeten.bp.LocalDate

class NbfDateMapper(private val context: Context) {

    /**
     * Enables the real-time option even if the transfer data does not allow instant transfers.
     */
    var instantPaymentOverride: Boolean = false

    /**
     * Set only at the end of a completed map call, so remap returns null until map has run once.
     */
    private var lastInput: NbfDateMapperInput? = null

    /**
     * Runs map again on the stored input, which picks up a changed instantPaymentOverride without
     * the caller passing the input again.
     */
    fun remap(): NbfDateViewData? {
        val lastInput = lastInput ?: return null
        return map(lastInput)
    }

    fun map(nbfDateMapperInput: NbfDateMapperInput): NbfDateViewData {
        // Destructuring follows the declaration order of NbfDateMapperInput, so reordering its
        // properties would silently swap these values.
        val (updatedTransferDate, dateTransferData, fromSummary, userIntention) = nbfDateMapperInput

        // Without constraint data, scheduling is disabled and gets its explanatory subtext, while
        // real time stays enabled only if the override is on.
        val scheduledTransfersAllowed = dateTransferData?.scheduledTransferAllowed ?: false
        val instantPaymentAllowed =
            dateTransferData?.instantTransferAllowed == true || instantPaymentOverride
        // The scheduled item always carries a concrete date: the chosen one when Scheduled is
        // selected, otherwise today. For example, with NextPossible chosen it offers
        // Scheduled(today).
        val preChosenDate =
            (updatedTransferDate as? Scheduled)?.date ?: LocalDate.now()

        val isEditScheduledTransfer = fromSummary && userIntention.isEditScheduledTransfer

        val dateSelectionItems: List<NbfDateSelectionItem> =
            if (isEditScheduledTransfer) {
                // Editing a scheduled transfer from the summary offers only the scheduled option,
                // which stays clickable only when the constraint data allows scheduling.
                listOf(
                    NbfDateSelectionItem(
                        dateTypeBank = Scheduled(preChosenDate),
                        title = context.getString(R.string.nbf_transaction_time_scheduled),
                        selected = updatedTransferDate is Scheduled,
                        subText = if (!scheduledTransfersAllowed) {
                            context.getString(R.string.nbf_transaction_time_scheduled_disabled)
                        } else {
                            null
                        },
                        clickable = scheduledTransfersAllowed,
                    ),
                )
            } else {
                // Items are listed as next possible, scheduled, then real time, and exactly one
                // matches the type of the current choice.
                listOf(
                    NbfDateSelectionItem(
                        dateTypeBank = NextPossible,
                        title = context.getString(R.string.nbf_transaction_time_asap),
                        selected = updatedTransferDate is NextPossible,
                    ),
                    NbfDateSelectionItem(
                        dateTypeBank = Scheduled(preChosenDate),
                        title = context.getString(R.string.nbf_transaction_time_scheduled),
                        selected = updatedTransferDate is Scheduled,
                        subText = if (!scheduledTransfersAllowed) {
                            context.getString(R.string.nbf_transaction_time_scheduled_disabled)
                        } else {
                            null
                        },
                        clickable = scheduledTransfersAllowed,
                    ),
                    NbfDateSelectionItem(
                        dateTypeBank = RealTime,
                        title = context.getString(R.string.nbf_transaction_time_real_time),
                        selected = updatedTransferDate is RealTime,
                        subText = if (!instantPaymentAllowed) {
                            context.getString(R.string.nbf_transaction_time_real_time_disabled)
                        } else {
                            null
                        },
                        hasInfoIcon = true,
                        clickable = instantPaymentAllowed,
                    ),
                )
            }

        this.lastInput = nbfDateMapperInput

        // Minimum and maximum dates are null when no constraint data was given.
        return NbfDateViewData(
            updatedTransferDate,
            dateSelectionItems,
            dateTransferData?.minDate,
            dateTransferData?.maxDate,
        )
    }

    data class NbfDateMapperInput(
        val updatedTransferDate: ChosenTransferDate,
        val dateTransferData: NbfDateTransferData? = null,
        val fromSummary: Boolean,
        val userIntention: UserIntention,
    )
}
