/*
 * Lists the account feature types in persistence form, with a lookup that maps a name to a
 * constant and never throws.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.account

enum class AccountFeatureTypeEntity() {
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
     * UNKNOWN is the fallback that safeValueOf returns. Renaming any constant makes names stored
     * under the old spelling resolve to UNKNOWN.
     */
    UNKNOWN,
    GIRO_PAY,
    GEO_BLOCKING;

    companion object {
        /**
         * Matching uses the exact, case-sensitive constant name, as Enum.valueOf does. A name with
         * no match, for example "giro_turnover", gives UNKNOWN instead of an exception.
         */
        fun safeValueOf(value: String): AccountFeatureTypeEntity =
            try {
                AccountFeatureTypeEntity.valueOf(value)
            } catch (e: Exception) {
                UNKNOWN
            }
    }
}
