/*
 * Lists the account kinds and maps a possibly null name to one of them, with UNKNOWN for null or
 * unmatched input.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.account

enum class AccountType {
    GIRO,
    SUSTAINABILITY,
    NESTEGG,
    SAVINGS,
    TIME_DEPOSIT,
    PORTFOLIO,
    LOAN,
    CC,
    BLC,
    INVESTMENT_SAVING,
    INSURANCE,
    PAYPAL,
    PAYDIREKT,
    BEVESTOR,
    COYOMI,
    DEKA_LUX,
    DEPOT_MAX,
    FYNDUS,
    S_BROKER_HBCI,
    S_BROKER_REST,
    ASSET,
    UNKNOWN,
    DEKA,
    DWP,
    ;

    companion object {
        /**
         * A null value is checked first and yields UNKNOWN. An unmatched name such as "giro" makes
         * valueOf throw, and that also yields UNKNOWN.
         */
        fun safeValueOf(value: String?) =
                if (value == null) AccountType.UNKNOWN
                else try {
                    AccountType.valueOf(value)
                } catch (e: Exception) {
                    AccountType.UNKNOWN
                }
    }
}
