package com.jaldavik.mobile.android.mka.domain.model.account

/**
 * Defines the unit of measurement for the interest amount calculation.
 */
enum class UnitOfMeasurement {
    P1,
    PCE,
    UNKNOWN;

    companion object {
        fun safeValueOf(value: String?) = try {
            // Null, like any name not matching a constant exactly, yields UNKNOWN.
            value?.run { valueOf(this) } ?: UNKNOWN
        } catch (e: Exception) {
            UNKNOWN
        }
    }
}
