package de.zalvenex.library.api.photo

/**
 * A side of an ID document to photograph.
 */
enum class IdDocumentPage {
    FRONT,
    BACK
}
