package de.zalvenex.iddocument

/**
 * The standard sex values, with the letter the MRZ uses for each.
 */
enum class IdDocumentSex(val textValue: String) {
    MALE("M"),
    FEMALE("F"),
    DIVERSE_OR_INDEFINITE("X")
}
