package de.zalvenex.iddocument

/**
 * The outcome of a check on a document image.
 */
enum class IdDocumentCheckResult {
    UNDEFINED,
    NOT_VALID,
    MAYBE_VALID,
    VALID
}
