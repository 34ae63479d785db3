/*
 * Sealed set of validation outcomes: a missing page, field errors that carry a FieldId (missing
 * entry, invalid content), or a document that is unknown or not allowed.
 */
package de.zalvenex.library.onsite.document

import de.zalvenex.library.api.document.FieldId

sealed class ValidationError {
    data class MissingPage(val missingPage: DocumentPage) : ValidationError()
    data class MissingEntry(override val fieldId: FieldId) : ValidationError(), FieldValidationError
    data class InvalidContent(override val fieldId: FieldId) : ValidationError(), FieldValidationError
    object NotAllowedDocument : ValidationError()
    object UnknownDocument : ValidationError()
}
