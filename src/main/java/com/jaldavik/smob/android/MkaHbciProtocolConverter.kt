/*
 * Maps protocol records from the core protocol model to the app's Protokoll, ProtokollEntry and
 * ProtocolSession types. The list overloads delegate to the single-item converters. Creation times
 * are read in the zone passed to the constructor and turned into epoch milliseconds. Every
 * protocol and session is marked with the SESSION session type.
 */
package com.jaldavik.smob.android

import com.jaldavik.mobile.android.base.interfaces.Protocol as BaseProtocol
import com.jaldavik.mobile.android.core.protocols.model.Protocol
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import com.jaldavik.mobile.android.core.protocols.model.ProtocolSession
import com.jaldavik.smob.android.model.Protokoll
import com.jaldavik.smob.android.model.ProtokollEintrag
import java.util.Calendar
import org.threeten.bp.ZoneId

class MkaHbciProtocolConverter(private val zoneId: ZoneId) {

    fun convert(protocols: List<Protocol>): List<Protokoll> =
        protocols.map { convert(it) }

    fun convertEntries(protocolEntries: List<ProtocolEntry>) =
        protocolEntries.map { convert(it) }

    fun convertSessions(sessions: List<ProtocolSession>) =
        sessions.map { convert(it) }

    /**
     * The topic and the MKA type go to the constructor, and the remaining fields are set on the
     * new object.
     */
    fun convert(protocol: Protocol) = Protokoll(
        protocol.topic,
        BaseProtocol.Model.TYPE.MKA
    ).also {
        it.id = protocol.id
        it.sessionId = protocol.sessionId
        it.sessionType = BaseProtocol.Model.SessionType.SESSION
        // createdAt is placed in zoneId before being converted to an instant. The same stored time
        // therefore gives different milliseconds in different zones.
        it.timestamp = protocol.createdAt.atZone(zoneId).toInstant().toEpochMilli()
        val cal = Calendar.getInstance()
        cal.timeInMillis = it.timestamp
        // The date is derived from the timestamp just set, so the two always describe the same
        // instant.
        it.setDate(cal.time)
    }

    fun convert(protocolEntry: ProtocolEntry) = ProtokollEintrag(
        protocolEntry.type.map(),
        protocolEntry.body
    )

    /**
     * The app's ProtocolSession is fully qualified because the simple name refers to the imported
     * core type.
     */
    fun convert(session: ProtocolSession) = com.jaldavik.smob.android.model.ProtocolSession(
        session.id,
        Calendar.getInstance().apply {
            timeInMillis = session.createdAt.atZone(zoneId).toInstant().toEpochMilli()
        }.time,
        BaseProtocol.Model.SessionType.SESSION
    )

    /**
     * Log entries stay LOG, outgoing requests become SEND and incoming responses become RECEIVE.
     * The when has no else branch, so a new core type would need its own case.
     */
    fun ProtocolEntry.Type.map() = when (this) {
        ProtocolEntry.Type.LOG -> BaseProtocol.Entry.TYPE.LOG
        ProtocolEntry.Type.NETWORK_REQUEST -> BaseProtocol.Entry.TYPE.SEND
        ProtocolEntry.Type.NETWORK_RESPONSE -> BaseProtocol.Entry.TYPE.RECEIVE
    }
}
