/*
 * Creates a zip through ZipBuilderImpl from InMemoryProtocolsStorage, with a fixed clock and a
 * formatter that turns colons into dashes, so every name is predictable. The test expects the zip
 * to be named after the clock time, with one text entry per protocol of the requested session in
 * creation order. Each entry name is built from the creation time and the topic, a repeated name
 * gets a counter suffix, and each body lists entry type, time and text, each followed by a blank
 * line.
 */
package com.jaldavik.mobile.android.core.protocols

import com.jaldavik.mobile.android.core.protocols.internal.ZipBuilderImpl
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.Month
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import java.util.zip.ZipFile

class ZipBuilderImplTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val time = LocalDateTime.of(2024, 5, 6, 7, 8, 9)

    private val clock = object : SFClock {
        override val zonedNow: ZonedDateTime get() = time.atZone(ZoneOffset.UTC)
        override val instant: Instant get() = zonedNow.toInstant()
        override val now: LocalDateTime get() = time
        override val today: LocalDate get() = time.toLocalDate()
    }

    private val formatter = object : SFDateTimeFormatter {
        // 2024-05-06T07:08:09 becomes 2024-05-06T07-08-09, and the expected zip and entry names
        // are built from that string.
        override fun format(dateTime: LocalDateTime) = dateTime.toString().replace(':', '-')
        override fun format(date: LocalDate) = date.toString()
        override fun format(time: LocalTime) = time.toString()
        override fun formatShort(time: LocalTime) = time.toString()
        override fun monthShort(month: Month) = month.name
        override fun monthFull(month: Month) = month.name
    }

    @Test
    fun zipHoldsOneEntryPerProtocolOfTheSessionWithSafeAndUniqueNames() = runBlocking {
        val storage = InMemoryProtocolsStorage()
        val first = storage.createProtocol("s1", "Log in/out", time)
        storage.createProtocolEntry(first.id, ProtocolEntry.Type.NETWORK_REQUEST, "GET /a", time)
        storage.createProtocolEntry(first.id, ProtocolEntry.Type.LOG, "done", time)
        storage.createProtocol("s1", "Log in/out", time)
        // This protocol belongs to another session and must not appear in the zip.
        storage.createProtocol("other", "ignored", time)

        val zip = ZipBuilderImpl(storage, formatter, clock).createZip(folder.root, "s1")

        assertEquals("protocol_2024-05-06T07-08-09.zip", zip.name)
        ZipFile(zip).use { file ->
            val names = file.entries().toList().map { it.name }
            // In "Log in/out" both the space and the slash become underscores, and the second
            // protocol, with the same time and topic, gets "(1)" before the extension.
            assertEquals(
                listOf("2024-05-06T07-08-09_Log_in_out.txt", "2024-05-06T07-08-09_Log_in_out(1).txt"),
                names
            )
            val body = file.getInputStream(file.getEntry(names[0])).readBytes().toString(Charsets.UTF_8)
            // Only the first protocol has entries; they appear in creation order, as type name,
            // formatted time and body, each followed by an empty line.
            assertEquals(
                "NETWORK_REQUEST\n2024-05-06T07-08-09\nGET /a\n\nLOG\n2024-05-06T07-08-09\ndone\n\n",
                body
            )
        }
    }
}
