/*
 * Reads protocol sessions, protocols and their entries from protocol storage and builds a zip file
 * for one session ID; every method passes its arguments and result straight through.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.core.protocols.ProtocolsStorage
import com.jaldavik.mobile.android.core.protocols.ZipBuilder
import com.jaldavik.mobile.android.core.protocols.model.Protocol
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import com.jaldavik.mobile.android.core.protocols.model.ProtocolSession

import java.io.File

class ProtocolUseCases(
    private val protocolsStorage: ProtocolsStorage,
    private val zipBuilder: ZipBuilder
) {

    suspend fun getAllSessions(): List<ProtocolSession> {
        return protocolsStorage.getAllSessions()
    }

    /**
     * The return type is non-null, so this layer has no not-found case; any handling of an unknown
     * ID lies in the storage.
     */
    suspend fun getProtocol(id: Long): Protocol {
        return protocolsStorage.getProtocol(id)
    }

    suspend fun getProtocols(sessionId: String): List<Protocol> {
        return protocolsStorage.getProtocols(sessionId)
    }

    suspend fun getProtocolEntries(protocolId: Long): List<ProtocolEntry> {
        return protocolsStorage.getProtocolEntries(protocolId)
    }

    /**
     * The directory and session ID go to the zip builder unchanged, and the File it creates is
     * returned as is.
     */
    suspend fun zipSessionProtocols(zipFilesDir: File, sessionId: String): File {
        return zipBuilder.createZip(zipFilesDir, sessionId)
    }
}
