package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.discount

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.DiscountValue
import com.jaldavik.mobile.android.model.Amount

import kotlin.math.roundToLong

/**
 * A null discount returns this unchanged. Example: 10000 with 2500 gives 7500.
 */
fun Amount.subtractDiscount(discount: DiscountValue?): Amount {
    return if (discount == null) this
    else {
        val subtractedAmount =
            value - (value * (discount.value.toDouble() / 10000)) // Because discount value is in basis points and not in percent
        Amount(subtractedAmount.roundToLong(), this.currency, this.decimalPlaces)
    }
}
