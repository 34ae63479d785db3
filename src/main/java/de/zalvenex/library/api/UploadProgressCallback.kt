package de.zalvenex.library.api

/**
 * Told how far an upload has come, in percent.
 */
interface UploadProgressCallback {
    fun onUploadProgress(percentage: Int)
}
