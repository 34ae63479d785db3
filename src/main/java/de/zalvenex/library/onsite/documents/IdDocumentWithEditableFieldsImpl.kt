/*
 * Base for documents whose fields can each hold an OCR value and a user value side by side in one
 * IdDocumentFieldContent, keyed by FieldSource. User input and OCR updates write into the same
 * per-field content, so neither replaces the other's source.
 */
package de.zalvenex.library.onsite.documents

import android.app.Activity
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.document.FieldId
import de.zalvenex.library.api.documents.FieldSource
import de.zalvenex.library.api.documents.IdDocumentFieldContent
import de.zalvenex.library.onsite.document.IdDocumentWithEditableFields
import de.zalvenex.library.onsite.document.UserEntryValidationError
import org.kodein.di.generic.instance
import java.util.concurrent.ConcurrentHashMap

abstract class IdDocumentWithEditableFieldsImpl : IdDocumentWithEditableFields {

    /**
     * A ConcurrentHashMap does not accept null keys or values.
     */
    internal var fieldContents: ConcurrentHashMap<FieldId, IdDocumentFieldContent> = ConcurrentHashMap()

    protected val activity by GlobalKodein.kodein.instance<Activity>()

    override fun setUserEntryForField(
        fieldId: FieldId,
        content: String,
        onInvalidCallback: (UserEntryValidationError) -> Unit
    ) {
        when {
            // If OCR read "MUSTER" and the user types "MUSTER", the user entry is removed and only
            // the OCR value remains.
            fieldContents[fieldId]?.get(FieldSource.OCR) == content -> {
                // input equal to the OCR value drops the user entry
                fieldContents[fieldId]?.remove(FieldSource.USER_INPUT)
            }
            fieldContents[fieldId] != null -> {
                // Adds or replaces only the user source, keeping any OCR value.
                fieldContents[fieldId]?.put(FieldSource.USER_INPUT, content)
            }
            else -> {
                // First value for this field; any later OCR update is added alongside it.
                fieldContents[fieldId] = IdDocumentFieldContent(content, FieldSource.USER_INPUT)
            }
        }
    }

    protected fun updateOcrFieldOrCreateNewEntry(fieldId: FieldId, content: String) {
        if (fieldContents.containsKey(fieldId)) { // to make sure User Entry values are not overwritten
            fieldContents[fieldId]?.put(FieldSource.OCR, content)
        } else {
            fieldContents[fieldId] = IdDocumentFieldContent(content, FieldSource.OCR)
        }
    }
}
