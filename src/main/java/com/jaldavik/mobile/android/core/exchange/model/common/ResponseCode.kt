/*
 * Lists the four status values a serialized exchange response can report.
 */
package com.jaldavik.mobile.android.core.exchange.model.common

internal enum class ResponseCode {
	OK,
	CANCELLED,
	ERROR,
	ROOTED,
}
