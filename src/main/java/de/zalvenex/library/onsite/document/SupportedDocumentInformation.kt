package de.zalvenex.library.onsite.document

/**
 * Document information used for User Interface presentation.
 */
data class SupportedDocumentInformation(
    val country: String,
    val documentName: String,
    val yearFirstIssued: Int,
    val nfcReadoutSupported: Boolean,
    val supportState: DocumentSupportState,
)
