/*
 * Exports one protocol session as a zip archive, with each stored protocol becoming a UTF-8 text
 * entry that lists its entries' type, timestamp and body. The entry is named by creation date and
 * sanitized topic. createZip first builds every entry in memory through buildZipEntries, then
 * writes them into a file named by the current time. A per-call counter map adds numbered suffixes
 * to repeated names.
 */
package com.jaldavik.mobile.android.core.protocols.internal

import com.jaldavik.mobile.android.core.protocols.ProtocolsStorage
import com.jaldavik.mobile.android.core.protocols.ZipBuilder
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream

class ZipBuilderImpl(
    private val protocolsStorage: ProtocolsStorage,
    private val dateTimeFormatter: SFDateTimeFormatter,
    private val clock: SFClock
) : ZipBuilder {

    override suspend fun createZip(directory: File, protocolSessionId: String): File {
        // Counts uses of each entry name within this one archive, so suffixes restart for every
        // new zip.
        val map = mutableMapOf<String, Int>()

        val file: File = File(directory, "protocol_${dateTimeFormatter.format(clock.now)}.zip")
        val entries: List<ZipEntry> = buildZipEntries(protocolSessionId)

        // Passing false truncates any existing file with the same timestamped name; use closes the
        // stream even when a write throws.
        ZipOutputStream(FileOutputStream(file.absolutePath, false))
            .use { stream ->
                entries.forEach { zipEntry ->
                    val name = buildEntryName(zipEntry.name, map)
                    stream.putNextEntry(java.util.zip.ZipEntry("$name.txt"))
                    stream.write(zipEntry.body.toByteArray(Charsets.UTF_8))
                    stream.closeEntry()
                }
            }

        return file
    }

    private suspend fun buildZipEntries(protocolSessionId: String): List<ZipEntry> {
        val zipEntries = mutableListOf<ZipEntry>()
        val protocols = protocolsStorage.getProtocols(protocolSessionId)
        protocols.forEach { protocol ->
            val protocolEntries = protocolsStorage.getProtocolEntries(protocol.id)
            val stringBuilder = StringBuilder()
            protocolEntries.forEach { protocolEntry ->
                protocolEntryToZipFileString(protocolEntry, stringBuilder)
            }
            val date: String = dateTimeFormatter.format(protocol.createdAt)
            val topic: String = safeFileName(protocol.topic)
            val name = "${date}_$topic"
            zipEntries.add(ZipEntry(name, stringBuilder.toString()))
        }
        return zipEntries
    }

    private fun protocolEntryToZipFileString(
        entry: ProtocolEntry,
        stringBuilder: StringBuilder
    ) {
        // Each protocol entry adds four lines: type name, formatted time, body, and a blank
        // separator.
        stringBuilder
            .append(entry.type.name).append('\n')
            .append(dateTimeFormatter.format(entry.createdAt)).append('\n')
            .append(entry.body).append('\n')
            .append('\n')
    }

    private fun safeFileName(fileName: String): String {
        // Anything except ASCII letters, digits, dot or hyphen becomes an underscore, e.g. "Team
        // Sync/Q1" gives "Team_Sync_Q1".
        return fileName.replace("[^a-zA-Z0-9.\\-]".toRegex(), "_")
    }

    // Appends a counter to names that were already used in the archive
    private fun buildEntryName(name: String, names: MutableMap<String, Int>): String {

        if (!names.containsKey(name)) {
            names[name] = 0
        }

        // For a name "x": the first call returns "x" and stores 1, the second returns "x(1)" and
        // stores 2, the third returns "x(2)".
        return when {
            names[name]!! > 0 -> {
                val entryName = String.format("$name(%d)", names[name])
                names[name] = names[name]!! + 1
                entryName
            }

            else -> {
                names[name] = names[name]!! + 1
                name
            }
        }
    }

    /**
     * Holds one entry's text in memory before writing; the ".txt" extension is added only at write
     * time.
     */
    data class ZipEntry(val name: String, val body: String)
}
