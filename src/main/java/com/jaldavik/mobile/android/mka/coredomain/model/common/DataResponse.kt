/*
 * Wraps a response payload with optional messages; messages may be null.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.common

data class DataResponse<T>(val data: T, val messages: List<Message>? = null)
