package de.zalvenex.library.api.network

/**
 * One upload of RestCaller.postMultiple: where it goes and how many bytes it sends.
 */
sealed class UploadTask {
    abstract val path: String
    abstract val size: Int
}
