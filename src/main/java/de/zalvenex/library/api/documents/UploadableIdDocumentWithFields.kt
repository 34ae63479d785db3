/*
 * Gives a document's type and field contents, with a check that its ID matches the check-digit ID.
 */
package de.zalvenex.library.api.documents

import de.zalvenex.library.api.document.FieldId

interface UploadableIdDocumentWithFields {
    val documentType: String
    val fields: Map<FieldId, IdDocumentFieldContent>

    fun doIdAndIdWithCheckDigitMatch(): Boolean
}
