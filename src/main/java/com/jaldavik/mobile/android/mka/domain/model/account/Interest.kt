package com.jaldavik.mobile.android.mka.domain.model.account

import com.jaldavik.mobile.android.model.Amount

/**
 * Holds details for an account's interests.
 *
 * @param interestItemization Defines the interest amount calculation.
 * @param limit The maximum amount upto which the credit interest is paid to the account.
 * @param interestRate Current interest rate.
 */
data class Interest(
        val interestItemization: InterestItemization,
        val limit: Amount,
        val interestRate: InterestRate
)
