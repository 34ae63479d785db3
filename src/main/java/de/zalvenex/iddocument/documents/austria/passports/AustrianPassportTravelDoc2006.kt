/*
 * Defines the travel-document variant of the 2006 Austrian passport, whose nationality is taken
 * from the MRZ instead of printed text. initFields adds a nationality field once the parent has
 * built its fields. The captions map and ocrTextForField then point that field at the MRZ value.
 */
package de.zalvenex.iddocument.documents.austria.passports

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.PageName
import app.strings.StringTable

class AustrianPassportTravelDoc2006 : AustrianPassport2006() {
    override val type: IdDocumentType = IdDocumentType.PT_AUT_2006

    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString(StringTable.lookup(16579))

    override val originalCardName: String = "REISEDOKUMENT - REPUBLIK ÖSTERREICH"

    override fun initFields() {
        // The parent must fill fieldsMap first, or the copy below would lack every inherited
        // field.
        super.initFields()
        // Replace the Nationality field with a dedicated region on the person data front page
        val page = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        val modifiedFields = fieldsMap.toMutableMap()

        modifiedFields[FieldName.NATIONALITY] =
            FieldImpl.createTextImageField(
                FieldName.NATIONALITY,
                page,
                Rect(0.238, 0.85, 0.085, 0.082),
                minTextLength = 1,
                maxTextLength = 0,
                isMultilineText = true,
            )

        fieldsMap = modifiedFields.toMap() // update the main fieldsMap with the modified fields
    }

    override val originalCaptionsDict: Map<FieldName, String>
        get() {
            val captionsDict = super.originalCaptionsDict.toMutableMap()
            // The caption signals that the value comes from the MRZ, as ocrTextForField does
            // below; the residence caption is dropped.
            captionsDict[FieldName.NATIONALITY] = "→ MRZ"
            captionsDict.remove(FieldName.RESIDENCE)
            return captionsDict.toMap()
        }

    override fun ocrTextForField(
        fieldName: FieldName,
        region: Region,
    ): String? =
        if (fieldName == FieldName.NATIONALITY) {
            // Filler '<' characters are removed, so "D<<" becomes "D". A missing MRZ or
            // nationality gives null.
            mrz()?.nationality?.replace("<", "")
        } else {
            super.ocrTextForField(fieldName, region)
        }
}
