/*
 * Domain record of a single protocol item that points to its protocol by the Long protocolId and
 * is classified by Type.
 */
package com.jaldavik.mobile.android.core.protocols.model

import org.threeten.bp.LocalDateTime

data class ProtocolEntry(
    val id: Long,
    val protocolId: Long,
    val type: Type,
    val body: String,
    val createdAt: LocalDateTime
) {

    enum class Type {
        NETWORK_REQUEST, NETWORK_RESPONSE, LOG
    }
}
