/*
 * Represents an identity document in which only the birth name, the nationality code or both need
 * user input, with the scanned IdDocument as the source. runOcr fills the inherited fieldContents
 * and returns captioned fields only for the detected defects, and detectFields simply delegates to
 * it. setUserEntryForField refuses any field outside that set, then validates the text against the
 * scanned document before storing it through the superclass. The uploader later reads
 * fieldContents for BIRTH_NAME and NATIONALITY_CODE.
 */
package de.zalvenex.library.onsite.defectfields

import android.content.res.Resources
import de.zalvenex.aal_onsite_impl.R
import de.zalvenex.iddocument.IdDocument
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.library.api.defectfields.DefectFields
import de.zalvenex.library.api.document.FieldId
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.document.IdDocumentField
import de.zalvenex.library.onsite.document.IdDocumentFieldType
import de.zalvenex.library.onsite.document.UserEntryValidationError
import de.zalvenex.library.onsite.documents.IdDocumentWithEditableFieldsImpl

/**
 * The document representation in case the native application identifies defect fields
 *
 * The defect fields contain the birth name or the nationality or both.
 */
class IdDocumentWithDefectFieldsImpl(
    private val detectedDefectFields: DefectFields.Companion.RequiredFields,
    private val idDocForOcr: IdDocument
) : IdDocumentWithEditableFieldsImpl(), IdDocumentWithDefectFields {

    private val logger = LogUtil.getLogger(javaClass)
    /**
     * Read once during construction from the inherited activity, so that activity must be
     * available when this object is created.
     */
    private val resources: Resources = activity.resources

    override fun setUserEntryForField(
        fieldId: FieldId,
        content: String,
        onInvalidCallback: (UserEntryValidationError) -> Unit,
    ) {
        logger.info("setUserEntryForField")

        // First gate: any field other than the two defect candidates is refused, whatever was
        // detected.
        if (fieldId !in listOf(FieldId.BIRTH_NAME, FieldId.NATIONALITY_CODE)) {
            logger.error("Not supported: Only User input for possible defect fields BIRTH_NAME or NATIONALITY_CODE is supported")
            onInvalidCallback(
                UserEntryValidationError.UserEntryNotAllowed(
                    resources.getString(R.string.user_entry_not_allowed)
                )
            )
            return
        }

        /*
         * Allow only input for birth name if birth name or both birth name and nationality are defect
         */
        if (fieldId == FieldId.BIRTH_NAME &&
            detectedDefectFields != DefectFields.Companion.RequiredFields.BIRTH_NAME &&
            detectedDefectFields != DefectFields.Companion.RequiredFields.BIRTH_NAME_AND_NATIONALITY
        ) {
            // Reached for BIRTH_NAME when the detected value is NATIONALITY or NONE.
            logger.error("Not supported: Only User input for defect field NATIONALITY_CODE is supported at this stage.")
            onInvalidCallback(
                UserEntryValidationError.UserEntryNotAllowed(
                    resources.getString(R.string.user_entry_not_allowed)
                )
            )
            return
        }

        /*
         * Allow only input for nationality if nationality or both birth name and nationality are defect
         */
        if (fieldId == FieldId.NATIONALITY_CODE
            && detectedDefectFields != DefectFields.Companion.RequiredFields.NATIONALITY
            && detectedDefectFields != DefectFields.Companion.RequiredFields.BIRTH_NAME_AND_NATIONALITY
        ) {
            // Reached for NATIONALITY_CODE when the detected value is BIRTH_NAME or NONE.
            logger.error("Not supported: Only User input for defect field BIRTH_NAME is supported at this stage.")
            onInvalidCallback(
                UserEntryValidationError.UserEntryNotAllowed(
                    resources.getString(R.string.user_entry_not_allowed)
                )
            )
            return
        }

        // valueOf cannot throw here because the gates above leave only BIRTH_NAME and
        // NATIONALITY_CODE, and FieldName has both entries.
        if (!idDocForOcr.isTextValidForField(
                text = content,
                fieldName = FieldName.valueOf(fieldId.name)
            )
        ) {
            onInvalidCallback(
                UserEntryValidationError.InputInvalid(
                    resources.getString(R.string.user_entry_is_invalid)
                )
            )
        } else {
            // Only text that is allowed and valid reaches the superclass, and the same
            // invalid-callback is passed on with it.
            super.setUserEntryForField(fieldId, content, onInvalidCallback)
        }
    }

    override fun runOcr(onOcrResults: (Map<FieldId, IdDocumentField>) -> Unit) {
        // Clear previous OCR recognitions
        fieldContents.clear()

        // Entries are added in a fixed order, birth name before nationality; with
        // BIRTH_NAME_AND_NATIONALITY both blocks run and the map gets two entries.
        val resultMap: MutableMap<FieldId, IdDocumentField> = mutableMapOf()

        if (detectedDefectFields == DefectFields.Companion.RequiredFields.BIRTH_NAME ||
            detectedDefectFields == DefectFields.Companion.RequiredFields.BIRTH_NAME_AND_NATIONALITY
        ) {
            // Missing OCR text becomes an empty string, so the field is still created and offered
            // for input.
            val birthName = idDocForOcr.textForFieldName(FieldName.BIRTH_NAME) ?: ""
            updateOcrFieldOrCreateNewEntry(FieldId.BIRTH_NAME, birthName)

            // Birth name is built as Text(true) and nationality as Text(false); each caption falls
            // back to a fixed label when the scanned document lacks that field.
            resultMap[FieldId.BIRTH_NAME] = IdDocumentField(
                caption = idDocForOcr.fieldForName(FieldName.BIRTH_NAME)?.localizedName()
                    ?: "Geburtsname",
                originalTitle = null,
                type = IdDocumentFieldType.Text(true),
                ocrResult = birthName
            )
        }
        if (detectedDefectFields == DefectFields.Companion.RequiredFields.NATIONALITY ||
            detectedDefectFields == DefectFields.Companion.RequiredFields.BIRTH_NAME_AND_NATIONALITY
        ) {
            val nationality = idDocForOcr.textForFieldName(FieldName.NATIONALITY_CODE) ?: ""
            updateOcrFieldOrCreateNewEntry(FieldId.NATIONALITY_CODE, nationality)

            resultMap[FieldId.NATIONALITY_CODE] = IdDocumentField(
                caption = idDocForOcr.fieldForName(FieldName.NATIONALITY_CODE)?.localizedName()
                    ?: "Nationalität",
                originalTitle = null,
                type = IdDocumentFieldType.Text(false),
                ocrResult = nationality
            )
        }

        // The callback runs on the caller's thread before runOcr returns; with NONE detected it
        // receives an empty map.
        onOcrResults(resultMap)
    }

    override fun detectFields(onFieldsKnown: (Map<FieldId, IdDocumentField>) -> Unit) {
        // The silent path in DefectFieldsFeature calls this and then uploads straight away, which
        // works because the OCR results are written before detectFields returns.
        runOcr(onFieldsKnown)
    }
}
