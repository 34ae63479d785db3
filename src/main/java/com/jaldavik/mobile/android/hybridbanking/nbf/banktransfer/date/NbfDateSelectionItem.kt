/*
 * Describes one selectable transfer-date option as plain, immutable display values.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate

/**
 * Only title is required; by default an item stands for NextPossible and is unselected and
 * clickable.
 */
data class NbfDateSelectionItem(
    val dateTypeBank: ChosenTransferDate = ChosenTransferDate.NextPossible,
    val title: String,
    val selected: Boolean = false,
    val subText: String? = null,
    val hasInfoIcon: Boolean = false,
    val clickable: Boolean = true
)
