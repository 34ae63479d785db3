package de.zalvenex.library.onsite.document

/**
 * Sealed, so a when over the type needs no else branch. Date and Number carry no settings and are
 * single objects.
 */
sealed class IdDocumentFieldType {

    /**
     * The field is of the type Text.
     * [multiLine] allows the InputField to display multiple lines
     */
    data class Text(val multiLine: Boolean) : IdDocumentFieldType()

    /**
     * The field is of the type Date
     */
    object Date : IdDocumentFieldType()

    /**
     * The field is of the type Number
     */
    object Number : IdDocumentFieldType()

    /**
     * The Field is of the Type Selection, [options] represent the given selection values.
     */
    data class Selection(val options: List<String>) : IdDocumentFieldType()
}
