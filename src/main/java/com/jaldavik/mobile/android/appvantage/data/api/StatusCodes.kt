package com.jaldavik.mobile.android.appvantage.data.api

/**
 * Represents specific HTTP status codes used by the Protocol for TAN and Login errors.
 */
enum class StatusCodes(val code: Int) {
    /**
     * Retrofit counts 202 as successful, so this case must be checked by code.
     */
    TAN_REQUIRED(202),
    LOGIN_REQUIRED(401)
}
