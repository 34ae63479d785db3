package com.jaldavik.mobile.android.mka.domain.model.account

/**
 * Calculation rate for the interest amount.
 */
data class InterestRate(
        val value: Long,
        val decimalPlaces: Int,
        val unitOfMeasurement: UnitOfMeasurement
)
