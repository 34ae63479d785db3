/*
 * Carries a quantity as an integer value with a decimal-place count and its unit of measurement.
 */
package com.jaldavik.mobile.android.mka.domain.model.portfolioInventory

import com.jaldavik.mobile.android.mka.domain.model.account.UnitOfMeasurement

data class PortfolioValue(
    val value: Int,
    val decimalPlaces: Int,
    val unitOfMeasurement: UnitOfMeasurement
)
