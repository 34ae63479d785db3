/*
 * Enumerates account features: turnover kinds, transfer and standing order operations, balance,
 * push TAN and more, ending with UNKNOWN.
 */
package com.jaldavik.mobile.android.appvantage.persistence.entities.account

enum class AccountFeatureTypeEntity {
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
    UNKNOWN,
    ;

    companion object {
    }
}
