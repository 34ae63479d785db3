/*
 * Enumerates units of measurement; parse returns UNKNOWN for null or for any name other than
 * exactly P1 or PCE.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.account

enum class UnitOfMeasurement {
    P1,
    PCE,
    UNKNOWN;

    companion object {
        fun parse(value: String?): UnitOfMeasurement {
            return try {
                if (value != null) UnitOfMeasurement.valueOf(value) else UNKNOWN
            } catch (e: Exception) {
                UNKNOWN
            }
        }
    }

}
