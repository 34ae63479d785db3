/*
 * Wraps an underlying failure as the cause of a crypto-specific exception.
 */
package com.jaldavik.mobile.android.core.crypto

class CryptoException(cause: Throwable) : Exception(cause)
