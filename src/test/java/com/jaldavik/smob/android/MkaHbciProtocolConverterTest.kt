/*
 * Feeds the converter MKA protocols and protocol entries, then checks the fields of the results.
 * The converter is built with UTC, and the expected timestamp turns the same local time into epoch
 * milliseconds at that offset. The protocol's date must carry the same milliseconds as its
 * timestamp. Entry types map one to one and keep their input order: a network request becomes
 * SEND, a response becomes RECEIVE and a log line becomes LOG, with the text kept as given.
 */
package com.jaldavik.smob.android

import com.jaldavik.mobile.android.base.interfaces.Protocol as BaseProtocol
import com.jaldavik.mobile.android.core.protocols.model.Protocol
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/** The MKA protocols in the send protocol's terms: a session of type MKA, its entries as sent, received or log. */
class MkaHbciProtocolConverterTest {

    /**
     * The offset given here is the one used to turn each LocalDateTime into a timestamp, so the
     * expected value below uses the same offset.
     */
    private val converter = MkaHbciProtocolConverter(ZoneOffset.UTC)

    @Test
    fun aProtocolBecomesAnMkaSession() {
        val createdAt = LocalDateTime.of(2024, 3, 1, 12, 30)
        val protocol = converter.convert(listOf(Protocol(7, "s-1", "Umsatzabruf", createdAt))).single()

        // The Int id 7 of the input comes back as the Long 7L.
        assertEquals(7L, protocol.id)
        assertEquals("s-1", protocol.sessionId)
        assertEquals("Umsatzabruf", protocol.transaktionName)
        assertEquals(BaseProtocol.Model.TYPE.MKA, protocol.type)
        assertEquals(BaseProtocol.Model.SessionType.SESSION, protocol.sessionType)
        assertEquals(createdAt.toInstant(ZoneOffset.UTC).toEpochMilli(), protocol.timestamp)
        assertEquals(protocol.timestamp, protocol.date.time)
    }

    @Test
    fun requestsAreSentAndResponsesReceived() {
        val at = LocalDateTime.of(2024, 3, 1, 12, 30)
        val entries = converter.convertEntries(
            listOf(
                ProtocolEntry(1, 7, ProtocolEntry.Type.NETWORK_REQUEST, "GET /accounts", at),
                ProtocolEntry(2, 7, ProtocolEntry.Type.NETWORK_RESPONSE, "200", at),
                ProtocolEntry(3, 7, ProtocolEntry.Type.LOG, "done", at),
            )
        )
        assertEquals(
            listOf(BaseProtocol.Entry.TYPE.SEND, BaseProtocol.Entry.TYPE.RECEIVE, BaseProtocol.Entry.TYPE.LOG),
            entries.map { it.type }
        )
        // The text of a request is passed through unchanged.
        assertEquals("GET /accounts", entries[0].text)
    }
}
