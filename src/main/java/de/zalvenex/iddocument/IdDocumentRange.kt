/*
 * Holds a mutable location and length for a span of characters.
 */
package de.zalvenex.iddocument

/**
 * A location equal to this means no match; new ranges start with it.
 */
const val CHARACTERS_NOT_FOUND = -1

data class IdDocumentRange(var location: Int = CHARACTERS_NOT_FOUND, var length: Int = 0)
