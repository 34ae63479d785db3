/*
 * Lists the feature types an account can carry, and turns a name string into one of them, falling
 * back to UNKNOWN instead of throwing.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.account

enum class AccountFeatureType {
    GIRO_TURNOVER,
    BLC_TURNOVER,
    CC_TURNOVER,
    PAYMENT_TURNOVER,
    BANK_TRANSFER,
    STANDING_ORDER_CREATE,
    STANDING_ORDER_UPDATE,
    STANDING_ORDER_DELETE,
    STANDING_ORDER_READ_INVENTORY,
    SCHEDULED_BANK_TRANSFER_CREATE,
    SCHEDULED_BANK_TRANSFER_UPDATE,
    SCHEDULED_BANK_TRANSFER_DELETE,
    SCHEDULED_BANK_TRANSFER_READ_INVENTORY,
    INTERNAL_TRANSFER,
    TIME_DEPOSIT_TURNOVER,
    INSTANT_PAYMENT,
    BALANCE,
    ADVANCED_ACCOUNT_INFORMATIONS,
    PUSHTAN_DECOUPLED,
    PREPAID_MOBILE_REFILL,
    DEKA_PORTFOLIO_INVENTORY,
    DWP_PORTFOLIO_INVENTORY,
    TURNOVER_CHANGE,
    PFM_ASSETS,
    PFM_BUDGET,
    PFM_CATEGORIES,
    PFM_CONTRACTCHECK,
    PFM_FORECAST,
    PFM_GENZ_REVIEW,
    PFM_STANDARD_ACCOUNT,
    PFM_DOCUMENT_UPLOAD,
    PFM_NOTES_UPLOAD,
    /**
     * UNKNOWN is the fallback result of safeValueOf, so it must stay a constant of this enum.
     */
    UNKNOWN,
    GIRO_PAY,
    GEO_BLOCKING;

    companion object {
        /**
         * The match is exact and case-sensitive. For example, "BALANCE" gives BALANCE, while
         * "balance" makes valueOf throw; the exception is caught and mapped to UNKNOWN.
         */
        fun safeValueOf(value: String) =
                try {
                    AccountFeatureType.valueOf(value)
                } catch (e: Exception) {
                    AccountFeatureType.UNKNOWN
                }
    }
}
