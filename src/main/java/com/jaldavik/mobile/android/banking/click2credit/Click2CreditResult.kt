/*
 * Outcome of a Click2Credit check: the credit amount, the matching parameters and the bank code.
 */
package com.jaldavik.mobile.android.banking.click2credit

import com.jaldavik.smob.android.model.Click2CreditParameters

data class Click2CreditResult(
    val amount: Float? = null,
    val click2CreditParameters: Click2CreditParameters? = null,
    val bankCode: String? = null
) {
    /**
     * UNAVAILABLE leaves all three fields null, so it always reports false here.
     */
    fun isClick2CreditAvailable() = amount != null && click2CreditParameters != null && bankCode != null

    companion object {
        val UNAVAILABLE = Click2CreditResult()
    }
}
