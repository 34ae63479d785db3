/*
 * Pairs a protocol session type with an optional id and date; the one-argument constructor leaves
 * both null.
 */
package com.jaldavik.smob.android.model

import com.jaldavik.mobile.android.base.interfaces.Protocol
import java.util.Date

data class ProtocolSession(
        val sessionId: String?,
        val date: Date?,
        val sessiontype: Protocol.Model.SessionType
) {
    constructor(sessiontype: Protocol.Model.SessionType) : this(null, null, sessiontype)
}
