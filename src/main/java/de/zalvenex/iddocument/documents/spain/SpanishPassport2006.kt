/*
 * Describes the 2006 Spanish passport by extending the 2015 model and overriding its document
 * type, release date, date interpretation, printed captions, field layout and per-field OCR
 * settings. initFields builds every field on the front data page, some with a second position, and
 * publishes them with the inherited MRZ field as fieldsMap. Each ocr...ForRegion override packs
 * caption fragments that bracket the value, plus case, line and contrast settings, into an
 * OcrParameters object and passes it to ocrManager. All three date kinds are read through the
 * single interpreter that initDateInterpreter installs.
 */
package de.zalvenex.iddocument.documents.spain

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreter
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterGermanEats
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.PageName
import app.strings.StringTable

/**
 * Left open, so a later layout can subclass it and override only what differs, as this class does
 * with the 2015 one.
 */
open class SpanishPassport2006 : SpanishPassport2015() {
    /**
     * Parsed once when the object is built, and the same instance is returned by every
     * releaseDate read.
     */
    private val releaseDateValue: IdDocumentDate? = IdDocumentDate.fromStandardDateString(StringTable.getString(14227))

    /**
     * Builds nothing: every read yields the same P_ESP_2006 constant.
     */
    override val type: IdDocumentType get() {
        return IdDocumentType.P_ESP_2006
    }

    /**
     * Nullable because the parse result it hands back is declared nullable, so callers must handle
     * a missing release date.
     */
    override val releaseDate: IdDocumentDate? get() {
        return releaseDateValue
    }

    override fun initDateInterpreter() {
        // One interpreter object is shared, so any state it keeps is shared across birth, expiry
        // and issue dates.
        val interpreter: IdDocumentDateInterpreter = IdDocumentDateInterpreterGermanEats()
        birthDateInterpreter = interpreter
        expiryDateInterpreter = interpreter
        issueDateInterpreter = interpreter
    }

    // Captions as printed on the document, keyed by field
    override val originalCaptionsDict: Map<FieldName, String> = mapOf(
        FieldName.ID_NUMBER to "PASAPORTE N°/PASSPORT No/PASSEPORT N°",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
        FieldName.NATIONALITY to "Nacionalidad/Nationality/Nationalité",
        FieldName.NATIONALITY_CODE to "→ MRZ",
        FieldName.SURNAME to "Apellidos/Surname/Nom",
        FieldName.GIVEN_NAMES to "Nombre/Given Names/Prénoms",
        FieldName.DATE_OF_BIRTH to "Fecha de nacimiento/Date of birth/Date de naissance",
        FieldName.DATE_OF_ISSUE to "Fecha de expedición/Date of issue/Date de déliverance",
        FieldName.DATE_OF_EXPIRY to "Fecha de caducidad/Date of expiry/Date d'expiration",
        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to "Firma del titular/Holder's signature/Signature du titulaire",
        FieldName.SEX to "Sexo/Sex/Sexe",
        FieldName.PLACE_OF_BIRTH to "Lugar de nacimiento/Place of birth/Lieu de naissance",
        FieldName.AUTHORITY to "Autoridad/Authority/Autorité",
        FieldName.PERSONAL_IDENTIFICATION_NUM to "Id.No.",
        FieldName.MRZ to "MRZ"
    )

    /**
     * Rebuilds fieldsMap from scratch; the map is replaced whole rather than merged with entries
     * from the base class.
     */
    override fun initFields() {
        // If either the front data page or the MRZ field is missing, the method returns before
        // assigning fieldsMap, leaving whatever value it held before.
        val page = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        val mrz = mrzField() ?: return

        val idNumber = FieldImpl.createTextImageField(
            FieldName.ID_NUMBER, page, Rect(0.712, 0.089, 0.282, 0.1), null, 8, 9, false
        )
        // This second position is the same rectangle used for ID_NUMBER_WITH_CHECK_DIGIT below, so
        // both fields read from one area.
        idNumber.addPositionForPage(page, Rect(0.035, 0.845, 0.232, 0.113))

        val idNumberWithCheckDigit = FieldImpl.createTextImageField(
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT, page, Rect(0.035, 0.845, 0.232, 0.113), null, 10, 10, false
        )

        val nationality = FieldImpl.createTextImageField(
            FieldName.NATIONALITY, page, Rect(0.264, 0.315, 0.504, 0.121), Rect(0.269, 0.348, 0.497, 0.059), 1, 0, true
        )
        // The added position matches NATIONALITY_CODE's rectangle, giving nationality a second
        // source in the same area.
        nationality.addPositionForPage(page, Rect(0.239, 0.851, 0.084, 0.094))

        val nationalityCode = FieldImpl.createTextImageField(
            FieldName.NATIONALITY_CODE, page, Rect(0.239, 0.851, 0.084, 0.094), null, 1, 3, false
        )

        val surname = FieldImpl.createTextImageField(
            FieldName.SURNAME, page, Rect(0.267, 0.164, 0.726, 0.124), null, 1, 0, true
        )
        // Surname and given names both get this same extra rectangle, so a change to one should
        // usually be mirrored in the other.
        surname.addPositionForPage(page, Rect(0.132, 0.782, 0.837, 0.115))

        val givenNames = FieldImpl.createTextImageField(
            FieldName.GIVEN_NAMES, page, Rect(0.267, 0.261, 0.730, 0.090), null, 1, 0, true
        )
        givenNames.addPositionForPage(page, Rect(0.132, 0.782, 0.837, 0.115))

        // The date factory is used for the three date fields, unlike the plain text factory used
        // for the other text fields.
        val dateOfBirth = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_BIRTH, page, Rect(0.277, 0.379, 0.243, 0.098), null, 10, 10, false
        )
        dateOfBirth.addPositionForPage(page, Rect(0.299, 0.851, 0.171, 0.102))

        val dateOfIssue = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_ISSUE, page, Rect(0.278, 0.538, 0.203, 0.106), null, 10, 10, false
        )

        val dateOfExpiry = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_EXPIRY, page, Rect(0.276, 0.623, 0.204, 0.098), null, 10, 10, false
        )
        dateOfExpiry.addPositionForPage(page, Rect(0.461, 0.846, 0.170, 0.113))

        // Image fields take only a name, a page and a rectangle, with none of the extra arguments
        // the text factories take.
        val imageOfPerson = FieldImpl.createImageField(
            FieldName.IMAGE_OF_PERSON, page, Rect(0.024, 0.260, 0.260, 0.482)
        )
        // Gives the portrait a second rectangle on the same page.
        imageOfPerson.addPositionForPage(page, Rect(0.394, 0.124, 0.341, 0.589))

        val signatureOfBearer = FieldImpl.createImageField(
            FieldName.SIGNATURE_OF_BEARER, page, Rect(0.631, 0.585, 0.342, 0.152)
        )

        val sex = FieldImpl.createTextImageField(
            FieldName.SEX, page, Rect(0.880, 0.384, 0.107, 0.113), Rect(0.930, 0.402, 0.055, 0.084), 1, 1, false
        )
        sex.addPositionForPage(page, Rect(0.439, 0.845, 0.056, 0.120))

        val placeOfBirth = FieldImpl.createTextImageField(
            FieldName.PLACE_OF_BIRTH, page, Rect(0.272, 0.444, 0.700, 0.114), null, 1, 0, true
        )

        val authority = FieldImpl.createTextImageField(
            FieldName.AUTHORITY, page, Rect(0.716, 0.504, 0.279, 0.112), null, 1, 0, true
        )

        val personalIdNum = FieldImpl.createTextImageField(
            FieldName.PERSONAL_IDENTIFICATION_NUM, page, Rect(0.765, 0.313, 0.230, 0.104), null, 11, 11, false
        )

        // Includes the inherited MRZ field, so a null mrzField() would have stopped the method
        // before this point.
        this.fieldsMap = mapOf(
            FieldName.ID_NUMBER to idNumber,
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to idNumberWithCheckDigit,
            FieldName.NATIONALITY to nationality,
            FieldName.NATIONALITY_CODE to nationalityCode,
            FieldName.SURNAME to surname,
            FieldName.GIVEN_NAMES to givenNames,
            FieldName.DATE_OF_BIRTH to dateOfBirth,
            FieldName.DATE_OF_ISSUE to dateOfIssue,
            FieldName.DATE_OF_EXPIRY to dateOfExpiry,
            FieldName.IMAGE_OF_PERSON to imageOfPerson,
            FieldName.SIGNATURE_OF_BEARER to signatureOfBearer,
            FieldName.SEX to sex,
            FieldName.PLACE_OF_BIRTH to placeOfBirth,
            FieldName.AUTHORITY to authority,
            FieldName.PERSONAL_IDENTIFICATION_NUM to personalIdNum,
            FieldName.MRZ to mrz
        )
    }

    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        // Fragments of the Spanish, English and French captions, so a label still matches when OCR
        // splits or garbles part of a word.
        val startLabels = listOf("NACION", "ALIDAD", "NATION", "NALITY", "ALITE", "ALITÉ")
        val endLabels = listOf("FECHA", "NACIM", "MIENTO", "DATE", "BIRTH", "NAISS", "SANCE")
        val firstLineKeywords = listOf("ESPA")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.firstLineKeywords = firstLineKeywords
        params.uppercaseResult = true
        // Each method sets its own contrast image width, from 200 for the date fields up to 500
        // for surname, given names and place of birth.
        params.contrastImageWidth = 250

        // The safe call yields null when no ocrManager is set, so callers get no text without an
        // error.
        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("APEL", "LIDOS", "S/S", "SURNAME", "E/N", "/NOM")
        val endLabels = listOf("NOMBRE", "E/G", "GIVEN", "NAMES", "S/P", "PRENOM", "PRÉNOM")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.multilineResult = true
        params.uppercaseResult = true
        params.minLineHeightRelative = 0.22
        params.contrastImageWidth = 500

        val contextInfo = OcrContextInfo()
        // The caption fragments double as forbidden words, presumably so caption text picked up
        // inside the region is not returned as part of the name.
        contextInfo.forbiddenWords = startLabels + endLabels
        params.contextInfo = contextInfo

        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        // Same fragments as the surname's end labels, so the given-names caption closes one field
        // and opens the next.
        val startLabels = listOf("NOMBRE", "E/G", "GIVEN", "NAMES", "S/P", "PRENOM", "PRÉNOM")
        val endLabels = listOf("NACION", "NACON", "ALIDAD", "D/N", "NATION", "NALITY", "Y/N", "ALITE", "ALITÉ")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.multilineResult = true
        params.uppercaseResult = true
        params.minLineHeightRelative = 0.33
        params.contrastImageWidth = 500

        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        params.contextInfo = contextInfo

        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("FECHA", "DATE")
        // Ends at the place-of-birth caption, the caption listed after date of birth in
        // originalCaptionsDict.
        val endLabels = listOf("LUGAR", "PLACE")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 200

        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        // Starts from fragments of the French caption word and ends at fragments of the Spanish
        // caption word for expiry.
        val startLabels = listOf("DELIV", "DÉLIV", "RANCE")
        val endLabels = listOf("CADUC", "IDAD")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 200

        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        // Only start labels are set, so this field has nothing to mark where its value ends.
        val startLabels = listOf("EXPIR", "RATION")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 200

        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        // Ends at fragments of the issue-date and authority captions, so the value is cut off
        // before either caption.
        val startLabels = listOf("LUGAR", "R DE NA", "NACIM", "MIENTO", "PLACE", "BIRTH", "LIEU", "NAIS", "SANCE")
        val endLabels = listOf("FECHA", "EXPED", "ICION", "ICIÓN", "DATE", "ISSUE", "AUTOR", "RIDAD", "AUTHOR", "THORITY", "ORITE", "ORITÉ")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        // Unlike the other multi-word fields, place of birth is read as a single line.
        params.multilineResult = false
        params.contrastImageWidth = 500
        params.minLineHeightRelative = 0.258

        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        params.contextInfo = contextInfo

        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("AUTOR", "RIDAD", "AUTHOR", "HORITY", "ORITE", "ORITÉ")
        // Ends at fragments of the holder's signature caption in its three languages.
        val endLabels = listOf("SIGNA", "NATURE", "E DU T", "TITUL", "LAIRE")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.minLineHeightRelative = 0.25
        params.contrastImageWidth = 250

        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrPersonalIdNumForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("IDNO", "ID NO", "ID.NO", "(11)", "LD.NO")
        // Ends at fragments of the sex caption, as in Sexo, Sex and Sexe.
        val endLabels = listOf("SEX", "EXO", "EXE", "(5)", "O/S", "X/S")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 300

        return ocrManager?.ocrWithParameters(params)
    }
}
