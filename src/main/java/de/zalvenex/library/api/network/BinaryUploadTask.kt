/*
 * Wraps JPEG bytes as an upload task sized by byte count.
 */
package de.zalvenex.library.api.network

data class BinaryUploadTask(override val path: String, val jpgContent: ByteArray) : UploadTask() {
    override val size get() = jpgContent.size
}
