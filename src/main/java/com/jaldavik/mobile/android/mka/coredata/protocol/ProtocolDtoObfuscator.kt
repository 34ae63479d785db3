package com.jaldavik.mobile.android.mka.coredata.protocol

import app.strings.StringTable

/**
 * An obfuscator which can optionally perform an obfuscation on data objects.
 */
interface ProtocolDtoObfuscator<T: Any, U: Any> {

    /**
     * Optional method which can be used to perform an obfuscation on the request object.
     */
    fun obfuscateRequest(dto: T): T = dto

    /**
     * Optional method which can be used to perform an obfuscation on the response object.
     */
    fun obfuscateResponse(dto: U): U = dto

    /**
     * The suffix is read from the string table once, when this companion object is first
     * initialised.
     */
    companion object {

        /**
         * Field name suffix used by obfuscators.
         */
        val OBFUSCATOR_FIELD_SUFFIX = StringTable.get(12255)
    }
}
