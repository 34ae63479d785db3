package de.zalvenex.library.onsite.document

/**
 * Each subtype overrides message with its own property, so data-class equality and toString
 * include it.
 */
sealed class UserEntryValidationError(open val message: String) {

    /**
     * User input is not allowed for this document, try less restrictive document
     */
    data class UserEntryNotAllowed(override val message: String) : UserEntryValidationError(message)

    /**
     * User input for field is invalid, error message gets passed in [message]
     */
    data class InputInvalid(override val message: String) : UserEntryValidationError(message)
}
