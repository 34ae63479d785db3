/*
 * Exception built only from a cause; RetrofitFactory wraps build failures in it.
 */
package com.jaldavik.mobile.android.core.network.exception

class NetworkException(cause: Throwable) : Exception(cause)
