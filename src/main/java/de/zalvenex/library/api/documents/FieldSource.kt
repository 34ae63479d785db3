package de.zalvenex.library.api.documents

/**
 * Where the content of a document field came from.
 */
enum class FieldSource {
    OCR,
    USER_INPUT
}
