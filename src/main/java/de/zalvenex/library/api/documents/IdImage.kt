/*
 * Pairs a photo identifier with the image's raw binary content.
 */
package de.zalvenex.library.api.documents

data class IdImage(val photoIdentifier: String, val binaryContent: ByteArray)
