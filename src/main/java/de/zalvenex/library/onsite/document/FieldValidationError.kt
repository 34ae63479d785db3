/*
 * Sealed base for validation errors, each tied to one FieldId.
 */
package de.zalvenex.library.onsite.document

import de.zalvenex.library.api.document.FieldId

sealed interface FieldValidationError {
    val fieldId: FieldId
}
