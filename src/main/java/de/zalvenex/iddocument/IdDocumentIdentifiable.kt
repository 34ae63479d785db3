package de.zalvenex.iddocument

/**
 * A document whose identity can be distinguished by [isDocumentIdentified].
 */
interface IdDocumentIdentifiable : IdDocument {

    /**
     * Indicates whether the document is identified.
     */
    fun isDocumentIdentified(): Boolean

    /**
     * Indicates that the document is valid in itself, but not identified.
     */
    fun isDocumentValidButUnidentified(): Boolean
}
