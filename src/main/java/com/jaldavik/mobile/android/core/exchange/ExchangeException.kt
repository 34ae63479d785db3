/*
 * Exception signalling exchange failures, optionally wrapping the underlying cause.
 */
package com.jaldavik.mobile.android.core.exchange

class ExchangeException : Exception {
    constructor() {}

    constructor(e: Throwable) : super(e)
}
