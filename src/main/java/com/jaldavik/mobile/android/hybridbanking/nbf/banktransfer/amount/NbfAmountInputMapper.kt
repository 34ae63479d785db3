/*
 * Turns a validated amount entry into new amount view data, returning the current instance
 * untouched when the input is null or equal to the stored amount.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.amount

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.TransferAmountValue
import com.jaldavik.mobile.android.model.Amount

class NbfAmountInputMapper {

    fun map(validatedInput: Amount?, currentData: NbfAmountViewData): NbfAmountViewData {
        if (validatedInput == null || validatedInput == currentData.transferAmountValue?.value) return currentData

        return with(currentData) {
            // The difference is balance minus entered amount, e.g. 100 − 30 = 70, or 0 − 30 = −30
            // with no balance; continuing needs at least 1.
            copy(
                transferAmountValue = TransferAmountValue(validatedInput),
                amountDiff = (currentAmountValue?.value?.minus(validatedInput))
                    ?: Amount.ZERO.minus(validatedInput),
                continueEnabled = validatedInput.value >= 1,
            )
        }
    }

}
