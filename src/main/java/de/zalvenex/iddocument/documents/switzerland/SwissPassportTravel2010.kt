/*
 * Turns the 2010 Swiss passport's place-of-origin field into a place-of-birth field. initFields
 * edits the field map built by the parent, and originalCaptionsDict edits the parent's captions
 * the same way. Place-of-birth OCR is bounded by start and end label fragments, and those
 * fragments also become forbidden words. SwissPassportAlien2010 inherits all of this.
 */
package de.zalvenex.iddocument.documents.switzerland

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.PageName
import app.strings.StringTable

/**
 * Swiss Travel Passport (2010).
 */

internal open class SwissPassportTravel2010 : SwissPassport2010() {
    override val originalCardName: String = StringTable.lookup(19350)

    override val type: IdDocumentType
        get() = IdDocumentType.PR_CHE_2010

    override fun initFields() {
        super.initFields()

        // Without a PERSON_DATA_FRONT page the method returns early, so the inherited fields,
        // place of origin included, stay unchanged.
        val personDataFrontPage = pageForPageName(PageName.PERSON_DATA_FRONT)
        personDataFrontPage ?: return

        // fieldsMap is read-only as a Map, so a mutable copy is edited and then assigned back as a
        // whole.
        val mutableFieldsMap = fieldsMap.toMutableMap()
        mutableFieldsMap.remove(FieldName.PLACE_OF_ORIGIN)

        mutableFieldsMap[FieldName.PLACE_OF_BIRTH] = FieldImpl.createTextImageField(
            FieldName.PLACE_OF_BIRTH,
            personDataFrontPage,
            Rect(0.301, 0.464, 0.633, 0.098),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )
        fieldsMap = mutableFieldsMap
    }

    /**
     * Rebuilt from the parent's captions on every read, swapping the place-of-origin caption for
     * place of birth just as initFields swaps the fields.
     */
    override val originalCaptionsDict: Map<FieldName, String> get() {
        val dict = super.originalCaptionsDict.toMutableMap()
        dict[FieldName.PLACE_OF_BIRTH] =
            "Geburtsort Lieu de naissance Luogo di nascita Lieu da naschientscha Place of birth"
        dict.remove(FieldName.PLACE_OF_ORIGIN)
        return dict.toMap()
    }

    override fun repairPlaceOfBirthString(text: String, contextInfo: OcrContextInfo?): String =
        OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, contextInfo)

    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val deLabels = listOf("Luogo", "o di n", "nascita")
        val frLabels = listOf("a Lieu D", "u da n", "naschien")
        val enLabels = listOf("entscha", " of b", "birth")

        val startLabels = deLabels + frLabels + enLabels

        val endLabels = listOf("Ausgestellt", " t am D", "Delivre", "Délivre", "Délivré", "Delivré")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = false
        params.multilineResult = false
        params.contrastImageWidth = 500
        params.minLineHeightRelative = 0.270
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 220

        val contextInfo = OcrContextInfo()
        // All fifteen start and end fragments also go on the context as forbidden words, the same
        // kind of list repairPlaceOfBirthString filters lines by.
        contextInfo.forbiddenWords = startLabels + endLabels
        params.contextInfo = contextInfo

        // Yields null when no OCR manager is set.
        return ocrManager?.ocrWithParameters(params)
    }
}
