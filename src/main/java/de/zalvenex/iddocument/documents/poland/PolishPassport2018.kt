/*
 * Describes the 2018 Polish passport on top of PolishPassport2006: it sets the document type, a
 * release date and the printed caption for each field. initFields places every field on the
 * PERSON_DATA_FRONT page, and some fields get a second position via addPositionForPage. The
 * ocr…ForRegion overrides each fill an OcrParameters with caption fragments and tuning values and
 * pass it to ocrManager, so each returns null whenever ocrManager is null. initFields needs both
 * mrzField() and the front page; if either is missing it returns early and leaves fieldsMap as it
 * was.
 */
package de.zalvenex.iddocument.documents.poland

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.PageName
import app.strings.O

/**
 * Open so that PolishPassportDiplomatic2018 and PolishPassportService2018 inherit these fields and
 * OCR settings unchanged, changing only the type and card name.
 */
open class PolishPassport2018 : PolishPassport2006()
{
    override val type: IdDocumentType
        get() = IdDocumentType.P_POL_2018

    /**
     * Parsed once, when the object is built, from an encoded string; the property is declared
     * nullable.
     */
    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString(O.a(10233))

    /**
     * Bilingual captions as printed on the page. ID_NUMBER_WITH_CHECK_DIGIT and NATIONALITY_CODE
     * carry "→ MRZ" instead of a caption, and IMAGE_OF_PERSON has an empty caption.
     */
    override val originalCaptionsDict: Map<FieldName, String> = mapOf(
        FieldName.ID_NUMBER to "NUMER PASZPORTU/PASSPORT No.",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
        FieldName.SURNAME to "NAZWISKO/SURNAME",
        FieldName.GIVEN_NAMES to "IMIONA/GIVEN NAMES",
        FieldName.NATIONALITY to "OBYWATELSTWO/NATIONALITY",
        FieldName.NATIONALITY_CODE to "→ MRZ",
        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to "PODPIS POSIADACZA/HOLDER\'S SIGNATURE",
        FieldName.SEX to "PŁEĆ/SEX",
        FieldName.DATE_OF_BIRTH to "DATA URODZENIA/DATE OF BIRTH",
        FieldName.DATE_OF_ISSUE to "DATA WYDANIA/DATE OF ISSUE",
        FieldName.DATE_OF_EXPIRY to "DATA UPŁYWU WAŻNOŚCI/DATE OF EXPIRY",
        FieldName.PLACE_OF_BIRTH to "MIEJSCE URODZENIA/PLACE OF BIRTH",
        FieldName.AUTHORITY to "ORGAN WYDAJĄCY/AUTHORITY",
        FieldName.PERSONAL_IDENTIFICATION_NUM to "NUMER PESEL/PERSONAL ID No.",
        FieldName.MRZ to "MRZ"
    )


    override fun initFields()
    {
        // The MRZ field comes from the superclass and goes into the map unchanged; without it no
        // field of this document is built.
        val mrzField = mrzField() ?: return
        val page = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        // Every text field takes an outer rect and an optional inner rect, with all values between
        // 0 and 1; fields in the lower band pass null for the inner rect.
        val idNumberField = FieldImpl.createTextImageField(
            FieldName.ID_NUMBER, page,
            Rect(0.544, 0.087, 0.197, 0.106), null, 9, 9, false
        )
        // This second position is exactly the rect of ID_NUMBER_WITH_CHECK_DIGIT (0.039, 0.842,
        // 0.222, 0.106), so both fields read the same area.
        idNumberField.addPositionForPage(page, Rect(0.039, 0.842, 0.222, 0.106))
        val idNumberWithCheckDigitField = FieldImpl.createTextImageField(
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT,
            page,
            Rect(0.039, 0.842, 0.222, 0.106),
            null,
            10,
            10,
            false
        )
        // The inner rect starts lower in the same box, with a top of 0.186 against 0.165, and has
        // a smaller height of 0.068 against 0.098.
        val surnameField = FieldImpl.createTextImageField(
            FieldName.SURNAME, page,
            Rect(0.292, 0.165, 0.698, 0.098), Rect(0.291, 0.186, 0.698, 0.068), 1, 0, true
        )
        // Surname and given names share one second position (0.135, 0.77, 0.838, 0.097); keep the
        // two in step if it moves.
        surnameField.addPositionForPage(page, Rect(0.135, 0.77, 0.838, 0.097))
        val givenNamesField = FieldImpl.createTextImageField(
            FieldName.GIVEN_NAMES, page,
            Rect(0.292, 0.237, 0.678, 0.098), Rect(0.294, 0.265, 0.677, 0.064), 1, 0, true
        )
        givenNamesField.addPositionForPage(page, Rect(0.135, 0.77, 0.838, 0.097))
        val imageOfPersonField = FieldImpl.createImageField(
            FieldName.IMAGE_OF_PERSON, page,
            Rect(0.019, 0.186, 0.263, 0.536)
        )
        // The second portrait position is much smaller than the main one: 0.078 by 0.147 against
        // 0.263 by 0.536.
        imageOfPersonField.addPositionForPage(page, Rect(0.602, 0.448, 0.078, 0.147))
        val signatureField = FieldImpl.createImageField(
            FieldName.SIGNATURE_OF_BEARER, page,
            Rect(0.736, 0.63, 0.254, 0.112)
        )
        val nationalityField = FieldImpl.createTextImageField(
            FieldName.NATIONALITY, page,
            Rect(0.295, 0.393, 0.192, 0.093), Rect(0.293, 0.41, 0.193, 0.062), 1, 0, true
        )
        // This second position equals the rect of NATIONALITY_CODE (0.235, 0.836, 0.088, 0.111),
        // so both fields read the same area.
        nationalityField.addPositionForPage(page, Rect(0.235, 0.836, 0.088, 0.111))
        val nationalityCodeField = FieldImpl.createTextImageField(
            FieldName.NATIONALITY_CODE,
            page,
            Rect(0.235, 0.836, 0.088, 0.111),
            null,
            1,
            3,
            false
        )
        val sexField = FieldImpl.createTextImageField(
            FieldName.SEX, page,
            Rect(0.729, 0.46, 0.098, 0.093), Rect(0.743, 0.485, 0.072, 0.068), 1, 3, false
        )
        sexField.addPositionForPage(page, Rect(0.439, 0.833, 0.056, 0.111))
        val dateOfBirthField = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_BIRTH,
            page,
            Rect(0.286, 0.31, 0.263, 0.105),
            Rect(0.289, 0.337, 0.252, 0.068),
            15,
            15,
            false
        )
        dateOfBirthField.addPositionForPage(page, Rect(0.304, 0.84, 0.169, 0.111))
        // Date of issue gets no second position, unlike date of birth and date of expiry;
        // signature, place of birth and authority also keep a single rect.
        val dateOfIssueField = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_ISSUE,
            page,
            Rect(0.282, 0.463, 0.256, 0.1),
            Rect(0.29, 0.49, 0.246, 0.061),
            15,
            15,
            false
        )
        val dateOfExpiryField = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_EXPIRY,
            page,
            Rect(0.282, 0.539, 0.256, 0.1),
            Rect(0.288, 0.564, 0.244, 0.06),
            15,
            15,
            false
        )
        dateOfExpiryField.addPositionForPage(page, Rect(0.463, 0.833, 0.164, 0.111))
        val placeOfBirthField = FieldImpl.createTextImageField(
            FieldName.PLACE_OF_BIRTH, page,
            Rect(0.548, 0.311, 0.446, 0.096), Rect(0.552, 0.334, 0.441, 0.067), 1, 0, true
        )
        val authorityField = FieldImpl.createTextImageField(
            FieldName.AUTHORITY, page,
            Rect(0.283, 0.611, 0.448, 0.118), Rect(0.287, 0.633, 0.444, 0.094), 1, 0, true
        )
        val personalIdNumField = FieldImpl.createTextImageField(
            FieldName.PERSONAL_IDENTIFICATION_NUM,
            page,
            Rect(0.735, 0.381, 0.22, 0.104),
            Rect(0.741, 0.411, 0.198, 0.066),
            11,
            11,
            false
        )
        // The second PESEL position lies at the left edge, above the lower band used by the other
        // second positions.
        personalIdNumField.addPositionForPage(page, Rect(0.015, 0.627, 0.206, 0.102))
        // The entries follow the order of originalCaptionsDict, and put replaces a duplicate key,
        // so each FieldName maps to one field. fieldsMap is assigned only after every field is
        // built.
        val fields = mutableMapOf<FieldName, FieldImpl>()
        fields.put(FieldName.ID_NUMBER, idNumberField)
        fields.put(FieldName.ID_NUMBER_WITH_CHECK_DIGIT, idNumberWithCheckDigitField)
        fields.put(FieldName.SURNAME, surnameField)
        fields.put(FieldName.GIVEN_NAMES, givenNamesField)
        fields.put(FieldName.NATIONALITY, nationalityField)
        fields.put(FieldName.NATIONALITY_CODE, nationalityCodeField)
        fields.put(FieldName.IMAGE_OF_PERSON, imageOfPersonField)
        fields.put(FieldName.SIGNATURE_OF_BEARER, signatureField)
        fields.put(FieldName.SEX, sexField)
        fields.put(FieldName.DATE_OF_BIRTH, dateOfBirthField)
        fields.put(FieldName.DATE_OF_ISSUE, dateOfIssueField)
        fields.put(FieldName.DATE_OF_EXPIRY, dateOfExpiryField)
        fields.put(FieldName.PLACE_OF_BIRTH, placeOfBirthField)
        fields.put(FieldName.AUTHORITY, authorityField)
        fields.put(FieldName.PERSONAL_IDENTIFICATION_NUM, personalIdNumField)
        fields.put(FieldName.MRZ, mrzField)
        fieldsMap = fields
    }

    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String?
    {
        // Each label is a fragment of the ID number caption in originalCaptionsDict, such as
        // "PASZP" and "PORT". " NO." keeps its leading space.
        val startLabels = listOf("NUMER", "PASZP", "PORT", "PASSP", " NO.")
        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        // Only the ID number sets maxRegionWidth, and no end labels are given.
        parameters.maxRegionWidth = 300
        parameters.contrastImageWidth = 200
        // Yields null when ocrManager is null; otherwise it yields whatever ocrWithParameters
        // returns. Every other OCR method here ends the same way.
        return ocrManager?.ocrWithParameters(parameters)
    }

    protected override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String?
    {
        val startLabels = listOf("NAZWIS", "ZWISKO", "SURNAME")
        // The end labels are fragments of the GIVEN NAMES caption, which follows the surname.
        val endLabels = listOf("IMION", "MIONA", "GIVEN", "NAMES")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.minLineHeightRelative = 0.309
        params.contrastImageWidth = 500
        val contextInfo = OcrContextInfo()
        // Every start and end label, seven in all, is also a forbidden word for this field.
        contextInfo.forbiddenWords = startLabels + endLabels
        params.contextInfo = contextInfo
        return ocrManager?.ocrWithParameters(params)
    }

    protected override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String?
    {
        val startLabels = listOf("IMION", "MIONA", "GIVEN", "NAME")
        // The end labels are fragments of the DATE OF BIRTH caption that follows the given names.
        val endLabels = listOf("DATA", "URODZ", "ZENIA", "DATE", " OF B", "BIRTH")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.minLineHeightRelative = 0.309
        params.contrastImageWidth = 500
        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        params.contextInfo = contextInfo
        return ocrManager?.ocrWithParameters(params)
    }


    override fun repairNationalityString(text: String, info: OcrContextInfo?): String
    {
        // The check is case-sensitive. For example, "OBYWATELSTWO POLISH" becomes "POLSKIE /
        // POLISH", while "polish" and any other text come back unchanged.
        if (text.contains("POLSKIE") || text.contains("POLISH"))
            return "POLSKIE / POLISH"
        return text
    }

    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String?
    {
        val startLabels = listOf("OBYWA", "ATELST", "LSTWO", "NATION", "NALITY")
        val endLabels = listOf("DATA", "WYDAN", "DANIA", "DATE", " OF ", "ISSUE")
        // These keywords are the same two words that repairNationalityString looks for.
        val firstLineKeywords = listOf("POLSKIE", "POLISH")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.firstLineKeywords = firstLineKeywords
        params.uppercaseResult = true
        // Unlike the other text fields, nationality leaves multilineResult unset.
        params.contrastImageWidth = 400

        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String?
    {
        // The labels cover PŁEĆ with and without each diacritic, since the OCR text may lack them.
        val startLabels = listOf("PLEC", "PŁEĆ", "PŁEC", "PLEĆ", "SEX")
        // The end labels come from the holder's signature caption.
        val endLabels = listOf("PODPIS", "POSIA", "DACZA", "HOLDER", "SIGNATURE")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 150
        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String?
    {
        val startLabels = listOf("DATA", "A/D", "DATE", "URODZ", "ZENIA", " OF B", "BIRTH")
        // The end labels are nationality caption fragments.
        val endLabels = listOf("OBYWA", "TELSTWO", "NATION", "NALITY")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(params)
    }


    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String?
    {
        val startLabels = listOf("WYDAN", "DANIA", " OF I", "ISSUE")
        // The end labels are fragments of the date-of-expiry caption, both with and without
        // diacritics.
        val endLabels =
            listOf("WAZNO", "WAŻNO", "NOSCI", "NOŚCI", " OF E", "EXPIR", "XPIRY")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String?
    {
        // "DATA" and "DATE" also start the date-of-birth labels; the other entries are expiry
        // caption fragments with and without diacritics.
        val startLabels = listOf(
            "DATA",
            "WAZNO",
            "WAŻNO",
            "NOSCI",
            "NOŚCI",
            "DATE",
            " OF E",
            "EXPIR",
            "XPIRY"
        )
        // The end labels are authority caption fragments, including the variant spelling "OEGAN".
        val endLabels = listOf("ORGAN", "OEGAN", "WYDAJ", "AJACY", "AJĄCY", "AUTHOR", "THORITY")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String?
    {
        val startLabels = listOf("MIEJSCE", "URODZ", "ZENIA", "PLACE", " OF B", "BIRTH")
        // The end labels come from the PESEL caption that follows place of birth.
        val endLabels = listOf("NUMER", "PESEL", "L/P", "PERSONAL", "NO.")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 500
        // Place of birth uses 0.315, a little above the 0.309 used for the name fields.
        params.minLineHeightRelative = 0.315
        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        params.contextInfo = contextInfo
        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String?
    {
        // Authority has no end labels, and its minLineHeightRelative of 0.142 is the lowest in
        // this class.
        val startLabels = listOf("ORGA", "WYDA", "DACY", "JĄCY", "AUTHOR", "ORITY", "10. ", "10 ")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.minLineHeightRelative = 0.142
        params.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * This method takes no fieldName; it always builds parameters for PERSONAL_IDENTIFICATION_NUM.
     */
    override fun ocrPersonalIdNumForRegion(region: Region): String?
    {
        val startLabels = listOf("NUMER", "PESEL", "L/P", "PERSONAL", " ID ", "NO.")
        // The end labels are the same sex caption variants that ocrSexForRegion uses as start
        // labels.
        val endLabels = listOf("PLEC", "PŁEĆ", "PŁEC", "PLEĆ", "SEX")
        val params = OcrParameters(region, FieldName.PERSONAL_IDENTIFICATION_NUM)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 300

        return ocrManager?.ocrWithParameters(params)
    }


}
