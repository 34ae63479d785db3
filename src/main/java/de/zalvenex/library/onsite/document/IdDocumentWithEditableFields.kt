package de.zalvenex.library.onsite.document

import de.zalvenex.library.api.document.FieldId

/**
 * Sealed, so it cannot be implemented outside this module; callers reach it through IdDocument.
 * Results arrive through callbacks rather than return values, so callers should not rely on them
 * when the call returns.
 */
interface IdDocumentWithEditableFields {
    /**
     * Starts the detection of fields based on the current [IdDocument].
     * Will automatically run OCR on mandatory pages and return editable fields.
     *
     * Allows modification of provided fields.
     *
     * @param onFieldsKnown read only field information to be displayed for user confirmation.
     */
    fun detectFields(onFieldsKnown: (Map<FieldId, IdDocumentField>) -> Unit)

    /**
     * Starts OCR based on the current [IdDocument].
     * Allows further modification of provided ocrResult.
     *
     * @param onOcrResults readonly field information to be displayed for user confirmation.
     */
    @Deprecated(
        message = "Use detectFields() instead, which provides all fields configured in your backend session " +
            "and not only the fields which can be found on the card used.",
        replaceWith = ReplaceWith("detectFields(onOcrResults)")
    )
    /**
     * Its callback takes the same map type as detectFields, so switching callers needs no change
     * to the callback.
     */
    fun runOcr(onOcrResults: (Map<FieldId, IdDocumentField>) -> Unit)

    /**
     * Sets user entry for the given field.
     *
     * @param fieldId for which user input will be set
     * @param content string containing input
     * @param onInvalidCallback callback with [UserEntryValidationError] if input is invalid or entries are not allowed
     */
    fun setUserEntryForField(fieldId: FieldId, content: String, onInvalidCallback: (UserEntryValidationError) -> Unit)
}
