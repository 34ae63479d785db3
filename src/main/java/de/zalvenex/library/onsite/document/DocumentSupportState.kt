/*
 * Three-level support rating that SupportedDocumentInformation.supportState reports for each
 * document shown in the interface.
 */
package de.zalvenex.library.onsite.document

enum class DocumentSupportState {
    FULL,
    PARTIAL,
    FORBIDDEN
}
