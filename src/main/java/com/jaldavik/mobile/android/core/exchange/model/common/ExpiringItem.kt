/*
 * Pairs a value with its expiry time in epoch milliseconds.
 */
package com.jaldavik.mobile.android.core.exchange.model.common

import kotlin.time.Duration.Companion.minutes

/**
 * The default expiry is set at construction to now plus five minutes, so an item made at 1,000 ms
 * expires at 301,000 ms.
 */
internal data class ExpiringItem<out T>(
    val item: T,
    val expirationTimestamp: Long = System.currentTimeMillis() + extensionTimeout
)

private val extensionTimeout = 5.minutes.inWholeMilliseconds
