/*
 * Turns a turnover list entry into an Amount in the currency of its account.
 */
package com.jaldavik.mobile.android.hybridbanking.extensions

import com.jaldavik.mobile.android.banking.IListDto
import com.jaldavik.mobile.android.banking.blcturnover.BLCTurnoverListDto
import com.jaldavik.mobile.android.banking.creditturnover.CreditTurnoverListDto
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListDto
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils
import com.jaldavik.smob.android.model.Konto

/**
 * Only giro, credit and BLC turnovers give a value. Any other IListDto type, or a null value,
 * returns null before the currency is read.
 */
fun IListDto.amountAsAmount(account: Konto): Amount? =
    when (this) {
        is GiroTurnoverListDto -> this.amount
        is CreditTurnoverListDto -> this.amountValue
        is BLCTurnoverListDto -> this.amountValue
        else -> null
    }?.let {
        // Falls back to EUR when the account has no currency. The fraction digits are then looked
        // up for that same code.
        val currencyValue =
            account.getCurrency() ?: "EUR"

        Amount(
            it,
            currencyValue,
            CurrencyUtils.getCurrencyFractionDigits(currencyValue),
        )
    }
