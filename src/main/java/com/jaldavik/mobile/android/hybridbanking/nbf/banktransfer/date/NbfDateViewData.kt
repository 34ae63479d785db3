/*
 * Holds the date screen's state as one immutable value: the chosen date, the items to select from
 * and optional earliest and latest dates.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import org.threeten.bp.Instant

/**
 * Without arguments it gives the starting state: the next possible date chosen, no items, no date
 * bounds and autoChosenDate false.
 */
data class NbfDateViewData(
    val chosenTransferDate: ChosenTransferDate? = ChosenTransferDate.NextPossible,
    val items: List<NbfDateSelectionItem> = emptyList(),
    val minDate: Instant? = null,
    val maxDate: Instant? = null,
    val autoChosenDate: Boolean = false,
)
