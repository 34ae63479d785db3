/*
 * Public labels for the kinds of exchange, usable outside the module.
 */
package com.jaldavik.mobile.android.core.exchange.model.common

enum class ExchangeType {
    DEPOT_BANK_ACCOUNTS,
    ACCESS_DTO,
    GIRO_EXPRESS_DTO,
    PUSHTAN_REACTIVATION_DTO,
    APP_STATUS
}
