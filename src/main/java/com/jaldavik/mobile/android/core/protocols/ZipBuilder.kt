package com.jaldavik.mobile.android.core.protocols

import java.io.File

/**
 * Packs the protocols of one session into a zip file in the given directory.
 */
interface ZipBuilder {
    suspend fun createZip(directory: File, protocolSessionId: String): File
}
