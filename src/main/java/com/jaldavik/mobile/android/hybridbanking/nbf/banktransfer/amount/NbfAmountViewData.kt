/*
 * Immutable screen state for the amount step: sender balance, entered amount and the balance left
 * after it, reference text and its length, and whether continuing is allowed.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SenderAmountValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.TransferAmountValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.TransferReferenceValue
import com.jaldavik.mobile.android.model.Amount

data class NbfAmountViewData(
    val currentAmountValue: SenderAmountValue? = null,
    val transferAmountValue: TransferAmountValue? = TransferAmountValue(Amount.ZERO),
    val amountDiff: Amount?,
    val transferReferenceValue: TransferReferenceValue? = null,
    val balanceText: String,
    val counterTextLength: Int = 0,
    val continueEnabled: Boolean = false,
) {

    /**
     * Computed on each read from the stored length, e.g. 40 characters leaves 140 − 40 = 100; the
     * view model only stores lengths up to 140.
     */
    val symbolsLeft get() = NbfAmountViewModel.MAX_REFERENCE_LENGTH - counterTextLength

}
