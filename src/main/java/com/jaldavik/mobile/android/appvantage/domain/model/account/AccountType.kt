/*
 * Enumerates account types; parse maps a name string to its constant and returns UNKNOWN for null
 * or unmatched input.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.account

enum class AccountType {
    GIRO,
    SAVINGS,
    TIME_DEPOSIT,
    PORTFOLIO,
    LOAN,
    CC,
    BLC,
    INVESTMENT_SAVING,
    INSURANCE,
    PAYPAL,
    PAYDIRECT,
    DEKA_LUX_SDD,
    DEKA_LUX_VK,
    S_BROKER,
    ASSET,
    UNKNOWN,
    DEKA,
    DWP;

    companion object {
        fun parse(value: String?): AccountType {
            // Null is handled before valueOf is reached; for example, "GIRO" gives GIRO, but
            // "giro" gives UNKNOWN.
            if (value == null)
                return UNKNOWN
            return try {
                AccountType.valueOf(value)
            } catch (e: Exception) {
                UNKNOWN
            }
        }
    }
}
