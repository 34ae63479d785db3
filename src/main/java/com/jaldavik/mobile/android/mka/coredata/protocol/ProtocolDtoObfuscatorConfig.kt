package com.jaldavik.mobile.android.mka.coredata.protocol

import java.lang.reflect.Type

/**
 * Config class for a [ProtocolDtoObfuscator].
 *
 * @param obfuscator The [ProtocolDtoObfuscator] which should be used.
 * @param responseType The expected response type for this obfuscator.
 * @param requestType The expected request type for this obfuscator.
 */
class ProtocolDtoObfuscatorConfig<T : Any, U : Any>(
    private val obfuscator: ProtocolDtoObfuscator<T, U>,
    val responseType: Type?,
    val requestType: Type?
) {
    fun obfuscateRequest(dto: T): T = obfuscator.obfuscateRequest(dto)

    fun obfuscateResponse(dto: U): U = obfuscator.obfuscateResponse(dto)
}
