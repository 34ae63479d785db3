/*
 * Lists allowed images, documents, fields and a tries count with a userEntry flag;
 * documentsExcludes and disableUserEntryForDocuments default to null when omitted.
 */
package de.zalvenex.library.api.model

data class RestDocumentFeatureContext(
    val allowedImages: List<String>,
    val documents: List<String>,
    val fields: List<String>,
    val tries: Int,
    val documentsExcludes: List<String>? = null,
    val userEntry: Boolean,
    val disableUserEntryForDocuments: List<String>? = null,
)
