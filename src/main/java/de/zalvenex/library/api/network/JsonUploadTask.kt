/*
 * Wraps a JSON body as an upload task whose size is its encoded byte count.
 */
package de.zalvenex.library.api.network

data class JsonUploadTask(
    override val path: String,
    val json: String
) : UploadTask() {
    override val size get() = json.toByteArray().size
}
