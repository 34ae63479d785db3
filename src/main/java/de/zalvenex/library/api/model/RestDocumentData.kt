/*
 * Ties a documentIdentifier to an optional mutable map of RestDataValues keyed by string; copy()
 * shares that map.
 */
package de.zalvenex.library.api.model

data class RestDocumentData(
    val documentIdentifier: String,
    val additionalData: MutableMap<String, RestDataValues>?,
)
