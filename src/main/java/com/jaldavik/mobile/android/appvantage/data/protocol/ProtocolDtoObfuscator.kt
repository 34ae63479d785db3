package com.jaldavik.mobile.android.appvantage.data.protocol

import app.strings.StringTable

/**
 * Obfuscation interface for protocol DTOs.
 *
 * @param T is the type of the Dto for the request.
 * @param U is the type of the Dto for the response.
 */
interface ProtocolDtoObfuscator<T, U> {
    /**
     * Obfuscates [dto] and returns the result. By default [dto] is returned unchanged.
     *
     * @param dto the dto to be obfuscated
     * @return the obfuscated result
     */
    fun obfuscateRequest(dto: T): T = dto

    /**
     * Obfuscates [dto] and returns the result. By default [dto] is returned unchanged.
     *
     * @param dto the dto to be obfuscated
     * @return the obfuscated result
     */
    fun obfuscateResponse(dto: U): U = dto

    companion object {
        /**
         * Resolved from StringTable once, when the companion object is first initialized, and then
         * kept for the lifetime of the class.
         */
        private val lookupKey = StringTable.get(11564)
    }
}
