package com.jaldavik.mobile.android.core.vka.implementation

import java.util.Date

/**
 * A class that represents a string and its metadata.
 *
 * @property[body] a string
 * @property[type] type displays what kind of information is in that block
 * and it is required when building a new object of this class
 * @property[createdAt] creation date represented in milliseconds.This value is set automatically
 * and does not need to be provided.
 */
data class VkaProtocolEntry(
    val type: Type,
    val body: String,
    val createdAt: Long = Date().time
) {

    /**
     *  An enumeration that keeps track of the type of information that is contained in an entry.
     */
    enum class Type {

        /**
         *  This type means that the body of the coming up entry is related to a request.
         */
        NETWORK_REQUEST,

        /**
         *  This type means that the body of the coming up entry is related to a response.
         */
        NETWORK_RESPONSE
    }
}
