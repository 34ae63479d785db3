/*
 * Enumerates account features, and parse turns a name string into its constant, returning UNKNOWN
 * instead of throwing.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.account

enum class AccountFeatureType {
    GIRO_TURNOVER,
    BLC_TURNOVER,
    CC_TURNOVER,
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
    UNKNOWN,
    GIRO_PAY,
    GEO_BLOCKING;

    companion object {
        fun parse(value: String): AccountFeatureType {
            return try {
                AccountFeatureType.valueOf(value)
            } catch (e: Exception) {
                UNKNOWN
            }
        }
    }
}
