/*
 * Two-value exchange mode flag, visible only inside this module.
 */
package com.jaldavik.mobile.android.core.exchange.model.common

internal enum class ExchangeMode {
    CONFIRMED,
    INSTANT,
}
