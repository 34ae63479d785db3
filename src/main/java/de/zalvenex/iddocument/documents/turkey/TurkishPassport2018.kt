/*
 * Describes the 2018 Turkish passport as a TD3 document: it declares its pages, places each data
 * field at fixed rectangles on the front data page, and supplies per-field OCR settings, repair
 * rules and validity checks. ocrTextForField takes nationality and the personal ID number from the
 * MRZ when possible, and otherwise calls the ocr...ForRegion methods, which fill OcrParameters
 * with caption fragments as start and end labels. Raw text is cleaned by repairStringResult and
 * the repair... overrides and then checked by isTextValidForField. initFields sets no fields
 * unless the front data page and the MRZ field already exist, so pages must be set up before it
 * runs.
 */
package de.zalvenex.iddocument.documents.turkey

import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentSex
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.containsOnlyDigits
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreter
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterTurkishPassport
import de.zalvenex.iddocument.documents.Td3
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName
import de.zalvenex.iddocument.replaceWrongWordsWithCorrectWord
import app.strings.O

open class TurkishPassport2018 : Td3() {
    override val type: IdDocumentType
        get() = IdDocumentType.P_TUR_2018

    override val country: IdDocumentCountry
        get() = IdDocumentCountry.TUR

    override val originalCardName: String = O.a(1071)

    /**
     * Printed Turkish/English caption for each field. ID_NUMBER_WITH_CHECK_DIGIT and
     * NATIONALITY_CODE carry the marker "→ MRZ" instead of a printed caption, and the photo has an
     * empty caption.
     */
    override val originalCaptionsDict: Map<FieldName, String> = mapOf(
        FieldName.ID_NUMBER to "PASAPORT NO./ PASSPORT NO.",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "\u2192 MRZ",
        FieldName.DATE_OF_BIRTH to "DO\u011eUM TAR\u0130H\u0130 / DATE OF BIRTH",
        FieldName.DATE_OF_ISSUE to "D\u00dcZENLEME TAR\u0130H\u0130 / DATE OF ISSUE",
        FieldName.DATE_OF_EXPIRY to "GE\u00c7ERL\u0130L\u0130K TAR\u0130H\u0130 / DATE OF EXPIRY",
        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to "HAM\u0130L\u0130N\u0130N \u0130MZASI / HOLDER'S SIGNATURE",
        FieldName.SURNAME to "SOYADI / SURNAME",
        FieldName.GIVEN_NAMES to "ADI / NAME",
        FieldName.NATIONALITY to "UYRU\u011eU / NATIONALITY",
        FieldName.NATIONALITY_CODE to "\u2192 MRZ",
        FieldName.SEX to "C\u0130NS\u0130YET\u0130 / SEX",
        FieldName.AUTHORITY to "VEREN MAKAM / ISSUED BY",
        FieldName.PLACE_OF_BIRTH to "DO\u011eUM YER\u0130 / PLACE OF BIRTH",
        FieldName.PERSONAL_IDENTIFICATION_NUM to "T.C. K\u0130ML\u0130K NO. / PERS. ID NO.",
        FieldName.MRZ to "MRZ"
    )

    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("01.04.2018")

    /**
     * PERSON_DATA_FRONT is the page that initFields looks up and attaches every field to. The
     * other five pages are only listed here.
     */
    override fun initPages() {
        val main = createDefaultPageImpl(PageName.PERSON_DATA_FRONT)
        val back = createDefaultPageImpl(PageName.PERSON_DATA_BACK)
        val coverfront = createDefaultPageImpl(PageName.COVER_FRONT)
        val coverfrontInside = createDefaultPageImpl(PageName.COVER_FRONT_INSIDE)
        val coverback = createDefaultPageImpl(PageName.COVER_BACK)
        val coverbackInside = createDefaultPageImpl(PageName.COVER_BACK_INSIDE)
        this.pages = listOf(main, back, coverfront, coverfrontInside, coverback, coverbackInside)
    }

    /**
     * A single interpreter instance serves birth, expiry and issue dates, so any state it keeps is
     * shared by all three fields.
     */
    override fun initDateInterpreter() {
        val interpreter: IdDocumentDateInterpreter = IdDocumentDateInterpreterTurkishPassport()
        birthDateInterpreter = interpreter
        expiryDateInterpreter = interpreter
        issueDateInterpreter = interpreter
    }

    /**
     * Returns early, leaving fieldsMap untouched, if the front page or the MRZ field is missing.
     * All rectangle coordinates lie between 0 and 1. Where a field has a fixed length, the two
     * integers after the rectangles match the lengths that isTextValidForField enforces: 9 for the
     * ID number, 10 with its check digit, 11 for the personal ID number.
     */
    override fun initFields() {
        val infoMainPage = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        val mrzField = mrzField() ?: return
        val idNumberField = FieldImpl.createTextImageField(FieldName.ID_NUMBER, infoMainPage, Rect(0.727, 0.068, 0.178, 0.111), null, 9, 9, false)
        // The extra position is the same rectangle used for ID_NUMBER_WITH_CHECK_DIGIT, so the
        // number can be read from the printed box or from the lower band.
        idNumberField.addPositionForPage(infoMainPage, Rect(0.04, 0.877, 0.227, 0.081))
        val idNumberWithCheckDigitField = FieldImpl.createTextImageField(FieldName.ID_NUMBER_WITH_CHECK_DIGIT, infoMainPage, Rect(0.040, 0.877, 0.227, 0.081), null, 10, 10, false)
        val dateOfBirthField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_BIRTH, infoMainPage, Rect(0.292, 0.504, 0.192, 0.076), Rect(0.297, 0.527, 0.179, 0.048), 15, 15, false)
        dateOfBirthField.addPositionForPage(infoMainPage, Rect(0.307, 0.872, 0.166, 0.072))
        val dateOfIssueField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_ISSUE, infoMainPage, Rect(0.289, 0.613, 0.202, 0.067), Rect(0.297, 0.633, 0.181, 0.043), 15, 15, false)
        val dateOfExpiryField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_EXPIRY, infoMainPage, Rect(0.290, 0.664, 0.207, 0.083), Rect(0.294, 0.688, 0.182, 0.042), 15, 15, false)
        dateOfExpiryField.addPositionForPage(infoMainPage, Rect(0.472, 0.875, 0.164, 0.075))
        val imageOfPersonField = FieldImpl.createImageField(FieldName.IMAGE_OF_PERSON, infoMainPage, Rect(0.021, 0.208, 0.275, 0.515))
        val signatureField = FieldImpl.createImageField(FieldName.SIGNATURE_OF_BEARER, infoMainPage, Rect(0.561, 0.597, 0.347, 0.123))
        val surnameField = FieldImpl.createTextImageField(FieldName.SURNAME, infoMainPage, Rect(0.288, 0.130, 0.616, 0.093), Rect(0.287, 0.151, 0.617, 0.072), 1, 0, true)
        // Surname and given names get the same extra rectangle in the lower band, so both fields
        // read the same area there.
        surnameField.addPositionForPage(infoMainPage, Rect(0.140, 0.807, 0.827, 0.069))
        val givenNamesField = FieldImpl.createTextImageField(FieldName.GIVEN_NAMES, infoMainPage, Rect(0.292, 0.200, 0.608, 0.078), Rect(0.292, 0.207, 0.608, 0.063), 1, 0, true)
        givenNamesField.addPositionForPage(infoMainPage, Rect(0.140, 0.807, 0.827, 0.069))
        val nationalityField = FieldImpl.createTextImageField(FieldName.NATIONALITY, infoMainPage, Rect(0.730, 0.339, 0.156, 0.081), Rect(0.728, 0.363, 0.079, 0.050), 1, 0, true)
        // The extra nationality position is the rectangle of NATIONALITY_CODE.
        nationalityField.addPositionForPage(infoMainPage, Rect(0.244, 0.881, 0.086, 0.070))
        val nationalityCodeField = FieldImpl.createTextImageField(FieldName.NATIONALITY_CODE, infoMainPage, Rect(0.244, 0.881, 0.086, 0.070), null, 1, 3, false)
        val sexField = FieldImpl.createTextImageField(FieldName.SEX, infoMainPage, Rect(0.727, 0.282, 0.103, 0.091), Rect(0.734, 0.308, 0.058, 0.059), 0, 0, false)
        sexField.addPositionForPage(infoMainPage, Rect(0.441, 0.871, 0.047, 0.081))
        val placeOfBirthField = FieldImpl.createTextImageField(FieldName.PLACE_OF_BIRTH, infoMainPage, Rect(0.499, 0.502, 0.414, 0.077), Rect(0.498, 0.532, 0.413, 0.041), 1, 0, true)
        val authorityField = FieldImpl.createTextImageField(FieldName.AUTHORITY, infoMainPage, Rect(0.292, 0.562, 0.275, 0.065), Rect(0.291, 0.582, 0.274, 0.045), 1, 0, true)
        val personalIdNumField = FieldImpl.createTextImageField(FieldName.PERSONAL_IDENTIFICATION_NUM, infoMainPage, Rect(0.724, 0.406, 0.175, 0.068), Rect(0.736, 0.419, 0.148, 0.047), 11, 11, false)
        personalIdNumField.addPositionForPage(infoMainPage, Rect(0.605, 0.867, 0.332, 0.082))
        // mrzField comes from the base class and is stored under FieldName.MRZ next to the fields
        // built here.
        fieldsMap = mapOf(
            FieldName.ID_NUMBER to idNumberField,
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to idNumberWithCheckDigitField,
            FieldName.DATE_OF_BIRTH to dateOfBirthField,
            FieldName.DATE_OF_ISSUE to dateOfIssueField,
            FieldName.DATE_OF_EXPIRY to dateOfExpiryField,
            FieldName.IMAGE_OF_PERSON to imageOfPersonField,
            FieldName.SIGNATURE_OF_BEARER to signatureField,
            FieldName.SURNAME to surnameField,
            FieldName.GIVEN_NAMES to givenNamesField,
            FieldName.NATIONALITY to nationalityField,
            FieldName.NATIONALITY_CODE to nationalityCodeField,
            FieldName.SEX to sexField,
            FieldName.PLACE_OF_BIRTH to placeOfBirthField,
            FieldName.AUTHORITY to authorityField,
            FieldName.PERSONAL_IDENTIFICATION_NUM to personalIdNumField,
            FieldName.MRZ to mrzField
        )
    }

    /**
     * Requires exactly nine characters, all valid MRZ characters; for example, an eight-character
     * string fails on length before its characters are checked.
     */
    override fun isIdNumberValid(numString: String): Boolean {
        if (numString.length != 9) {
            return false
        }
        return Mrz.stringContainsOnlyValidMrzCharacters(numString)
    }

    /**
     * The base check runs first, and only text that passes it reaches these per-field rules.
     */
    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        if (!super.isTextValidForField(text, fieldName)) {
            return false
        }
        when (fieldName) {
            FieldName.ID_NUMBER -> {
                return isIdNumberValid(text)
            }
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT -> {
                // Ten characters whose last is a valid MRZ check digit for the first nine; those
                // nine must then pass the same rule as ID_NUMBER.
                if (text.length != 10 || !Mrz.isMrzCheckDigitStringValid(text)) {
                    return false
                }
                val idNum = text.substring(0, 9)
                return isIdNumberValid(idNum)
            }
            FieldName.DATE_OF_EXPIRY,
            FieldName.DATE_OF_ISSUE,
            FieldName.DATE_OF_BIRTH -> {
                // Dates are parsed for their own field and then checked by the field-specific date
                // validation.
                val date = convertTextToDate(text, fieldName)
                return internalIsIdDocumentDateValid(date, fieldName)
            }
            FieldName.PERSONAL_IDENTIFICATION_NUM -> {
                // Exactly eleven characters, all digits; "1234567890" (ten digits) is rejected.
                return text.length == 11 && text.containsOnlyDigits()
            }
            else -> {
                // Other fields are valid once the base check accepts them.
                return true
            }
        }
    }

    /**
     * Chooses the source per field. Nationality prefers the MRZ, the personal ID number prefers
     * the MRZ optional data, and every other field is handled by the base class.
     */
    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        var text: String? = null
        when (fieldName) {
            FieldName.NATIONALITY,
            FieldName.NATIONALITY_CODE -> {
                val mrz = this.mrz()
                val nationalityString = mrz?.nationality
                // The MRZ nationality is used only if it is non-null, non-blank and at least three
                // characters long. It is then returned at once without reading the region.
                if (nationalityString == null || nationalityString.isBlank() || nationalityString.length < 3) {
                    text = ocrNationalityForRegion(region, fieldName)
                } else {
                    return nationalityString
                }
            }
            FieldName.PERSONAL_IDENTIFICATION_NUM -> {
                // The personal identification number is taken from the MRZ optional data if possible
                val mrz = this.mrz()
                val optionalDataElementsMayContainIdNum = mrz?.optionalDataElements
                text = optionalDataElementsMayContainIdNum
                // Optional data longer than eleven characters is cut to its first eleven, so
                // "12345678901<<<" gives "12345678901". Shorter or exactly eleven-character data
                // is kept whole.
                if (optionalDataElementsMayContainIdNum != null && optionalDataElementsMayContainIdNum.length > 11) {
                    text = optionalDataElementsMayContainIdNum.substring(0, 11)
                }
                // Falls back to OCR of the region when the MRZ gives nothing or the candidate is
                // not eleven digits.
                if (text == null || !isTextValidForField(text, FieldName.PERSONAL_IDENTIFICATION_NUM)) {
                    text = ocrPersonalIdNumForRegion(region)
                }
            }
            else -> {
                text = super.ocrTextForField(fieldName, region)
            }
        }
        return text
    }

    /**
     * Only NATIONALITY_CODE and PERSONAL_IDENTIFICATION_NUM get special handling. All other
     * fields, including those with overrides below, go through the base implementation.
     */
    override fun repairStringResult(result: String, fieldName: FieldName, info: OcrContextInfo?): String? {
        when (fieldName) {
            FieldName.NATIONALITY_CODE -> {
                return repairNationalityString(result, info)
            }
            FieldName.PERSONAL_IDENTIFICATION_NUM -> {
                return repairPersonalIdNumString(result)
            }
            else -> {}
        }
        return super.repairStringResult(result, fieldName, info)
    }
    /**
     * Scans the lines in order and returns the first one that, with spaces removed, is a valid
     * nine-character ID number. For example, "U 1234 5678" becomes "U12345678". Empty input or no
     * matching line gives null.
     */
    override fun repairIdNumberString(text: String, info: OcrContextInfo?): String? {
        if (text.length <= 0) {
            return null
        }
        val lines = text.lines()
        for (line in lines) {
            if (line.length <= 0) {
                continue
            }

            var strippedLine = line.replace(" ", "")

            if (strippedLine.length != 9) {
                continue
            }

            if (isIdNumberValid(strippedLine)) {
                // Returns only the line that matched, with its spaces removed.
                return strippedLine
            }
        }

        return null
    }

    /**
     * Start labels are fragments of the caption "PASAPORT NO./ PASSPORT NO."; this is the only
     * reader here that also caps the region width.
     */
    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("PASA", "PORT", "NO.", "PASS")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.maxRegionWidth = 300
        params.contrastImageWidth = 200

        return ocrManager?.ocrWithParameters(params)
    }
    /**
     * Start labels cover the birth-date caption with and without Turkish letters, so OCR that
     * drops the diacritics still matches. End labels are the authority caption, which the layout
     * places just below.
     */
    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf(
            "DOGUM",
            "DO\u011eUM",
            "TARIHI",
            "TAR\u0130H\u0130",
            "DATE", " OF ",
            "BIRTH"
        )
        val endLabels = listOf("VEREN", "MAKAM", "ISSUED", " BY")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 300

        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * End labels are fragments of the expiry caption, whose rectangle lies just below the issue
     * date.
     */
    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf(
            "DUZEN",
            "D\u00dcZEN",
            "LEME",
            " OF I", "ISSUE"
        )
        val endLabels = listOf(
            "GECER",
            "GE\u00c7ER",
            "LILIK",
            "L\u0130L\u0130K",
            " OF E",
            "EXPIRY"
        )
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 300

        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Unlike the other date readers, no end labels are set, so the read is limited only by the
     * start labels and the region.
     */
    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf(
            "GECER",
            "GE\u00c7ER",
            "LILIK",
            "L\u0130L\u0130K",
            "TARIHI",
            "TAR\u0130H\u0130", "DATE", " OF E",
            "EXPIRY"
        )
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 300

        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Drops lines that are caption fragments (via the forbidden words from ocrSurnameForRegion), a
     * lone "P" or "TUR", or whose first three characters begin the MRZ document number. The
     * remaining lines are joined with spaces, and digits are turned into letters.
     */
    override fun repairSurnameString(text: String, info: OcrContextInfo?): String? {
        val filteredResult = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        val mrzWithCheckDigit = mrz()?.documentNumberWithCheckDigit
        var result = ""
        for (line in filteredResult.lines()) {
            // Sometimes the keyword "P" or the nationality is erroneously read from the ID card
            if (line == "P" || line == "TUR") {
                continue
            }
            // Skip lines that match the beginning of the document number
            if (mrzWithCheckDigit?.isNotBlank() == true) {
                // Lines of three characters or fewer are compared whole. An empty line always
                // matches, since every string starts with "", so it is skipped whenever the MRZ
                // number is known. Example: MRZ "U123456780" and line "U12XYZ" compare "U12" and
                // the line is skipped.
                val line9 = if (line.length > 3) line.substring(0, 3) else line
                if (mrzWithCheckDigit.startsWith(line9)) {
                    continue
                }
            }
            if (result.isNotEmpty()) {
                result += " "
            }
            result += line
        }
        return OcrManager.replaceDigitsWithUppercaseCharacters(result)
    }
    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        // Start labels are fragments of the surname caption and end labels fragments of the
        // given-names caption below it. Both lists become forbidden words so repairSurnameString
        // can remove caption lines that OCR picked up.
        val startLabels = listOf("SOYA", "YADI", "SURN", "RNAME", "I / S", "I/S")
        val endLabels = listOf("ADI ", "ADI/", " NAME", "/NAME", "I / N", "I/N")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.minLineHeightRelative = 0.257
        params.contrastImageWidth = 500

        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        params.contextInfo = contextInfo

        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Removes caption lines using the forbidden words from ocrGivenNamesForRegion, then replaces
     * digits with letters. Unlike the surname, the lines are not joined.
     */
    override fun repairGivenNamesString(text: String, info: OcrContextInfo?): String? {
        val filteredResult = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        return OcrManager.replaceDigitsWithUppercaseCharacters(filteredResult)
    }

    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("ADI ", "ADI/", " NAME", "/NAME", "I / N", "I/N")
        // End labels are fragments of the sex caption "CİNSİYETİ / SEX", the next caption in the
        // reading order these labels expect.
        val endLabels = listOf("CINSI", "IYETI", " SEX")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.minLineHeightRelative = 0.242
        params.contrastImageWidth = 500

        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        params.contextInfo = contextInfo

        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Any text containing "TUR", such as "TURKISH" or "XTURX", becomes "TUR". Anything else is
     * rejected with null, so only the Turkish code can come out.
     */
    protected override fun repairNationalityString(text: String, info: OcrContextInfo?): String? {
        if (text.contains("TUR")) {
            return "TUR"
        }
        return null
    }

    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("UYRU", "RUGU", "RU\u011eU", "NATION", "NALITY")
        val endLabels = listOf("T.C", "KIMLIK", " NO.", "PERS.", " ID NO")
        // Unlike most readers here, multilineResult is not set, and "TUR" is given as a first-line
        // keyword.
        val firstLineKeywords = listOf("TUR")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.firstLineKeywords = firstLineKeywords
        params.uppercaseResult = true
        params.contrastImageWidth = 200

        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Maps the bilingual codes printed on the page; any other string is left to the base
     * conversion.
     */
    override fun convertToStandardSexValue(documentSexString: String): IdDocumentSex? {
        return when (documentSexString) {
            "E/M" -> IdDocumentSex.MALE
            "K/F" -> IdDocumentSex.FEMALE
            "X/X" -> IdDocumentSex.DIVERSE_OR_INDEFINITE
            else -> super.convertToStandardSexValue(documentSexString)
        }
    }
    /**
     * The when has no else branch, so as an expression it must cover every IdDocumentSex value. A
     * new value there will not compile until it is mapped here.
     */
    override fun convertStandardSexValueToDocumentSexString(stdSexValue: IdDocumentSex): String {
        return when (stdSexValue) {
            IdDocumentSex.MALE -> "E/M"
            IdDocumentSex.FEMALE -> "K/F"
            IdDocumentSex.DIVERSE_OR_INDEFINITE -> "X/X"
        }
    }
    /**
     * Accepts the code with or without the slash, so "EM" becomes "E/M". Male, female and X are
     * recovered here.
     */
    override fun repairSexString(text: String, info: OcrContextInfo?): String? {
        // Each line must equal a code exactly. "E M" with a space or "E/M " with a trailing blank
        // is not recognised. The first matching line wins, and no match gives null.
        var lines = text.lines()
        for (line in lines) {
            when (line) {
                "EM", "E/M" -> {
                    return "E/M"
                }
                "KF", "K/F" -> {
                    return "K/F"
                }
                "XX", "X/X" -> {
                    return "X/X"
                }
            }
        }

        return null
    }

    /**
     * End labels are the nationality caption, which follows the sex field in this order.
     */
    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("CIN", "C\u0130N", "SIYETI", "S\u0130YET\u0130", "SEX")
        val endLabels = listOf("UYRU", "RUGU", "RU\u011eU", "NATION", "NALITY")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 150

        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Removes caption lines, joins the rest into one line with spaces, then applies the shared
     * city and authority corrections.
     */
    override fun repairPlaceOfBirthString(text: String, info: OcrContextInfo?): String? {
        var filteredResult = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)

        filteredResult = filteredResult.replace("\n", " ")

        return repairTurkishPassportCityAndAuthorityNames(filteredResult)
    }
    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        // Labels are fragments of the place-of-birth and signature captions, in ASCII and Turkish
        // spellings. They also serve as forbidden words for repairPlaceOfBirthString.
        val startLabels = listOf("DOGUM", "DO\u011eUM", "YERI", "YER\u0130", "PLACE", " OF B", "BIRTH")
        val endLabels = listOf("HAMIL", "HAM\u0130L", "LININ", "L\u0130N\u0130N", "HOLDER", "SIGNA", "NATURE")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 500
        params.minLineHeightRelative = 0.258

        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        params.contextInfo = contextInfo

        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Same steps as the place of birth: drop caption lines, join lines with spaces, apply the city
     * and authority corrections.
     */
    override fun repairAuthorityString(text: String, info: OcrContextInfo?): String? {
        val filteredResult = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info).replace("\n", " ")
        return repairTurkishPassportCityAndAuthorityNames(filteredResult)
    }
    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        // End labels are fragments of the date-of-issue caption. The lists are reused as forbidden
        // words for repairAuthorityString.
        val startLabels = listOf("VEREN", "MAKAM", "ISSUED", " BY", "M / I", "M/I")
        val endLabels = listOf("DUZEN", "D\u00dcZEN", "LEME", "DATE", " OF I", "F ISSUE")
        val params = OcrParameters(region, FieldName.AUTHORITY)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.minLineHeightRelative = 0.306
        params.contrastImageWidth = 300

        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        params.contextInfo = contextInfo

        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Null input gives an empty line list and so null. Each eleven-character line has letters
     * converted to digits by the OCR manager, and the first line that is then all digits is
     * returned. A twelve-character line is never accepted.
     */
    private fun repairPersonalIdNumString(input: String?): String? {
        val lines = input?.lines() ?: emptyList()
        for (line in lines) {
            if (line.length != 11) {
                continue
            }
            val output = OcrManager.replaceUppercaseCharactersWithDigits(line)
            if (output.containsOnlyDigits()) {
                return output
            }
        }

        return null
    }

    /**
     * Called only as the fallback in ocrTextForField. Start labels are fragments of the caption
     * "T.C. KİMLİK NO. / PERS. ID NO."; no end labels are set.
     */
    private fun ocrPersonalIdNumForRegion(region: Region): String? {
        val startLabels = listOf("T.C", "KIMLIK", " NO.", "PERS.", " ID NO")
        val params = OcrParameters(region, FieldName.PERSONAL_IDENTIFICATION_NUM)
        params.startLabels = startLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 300

        return ocrManager?.ocrWithParameters(params)
    }

    companion object {
        // Corrects common OCR misreadings in city and authority names
        internal fun repairTurkishPassportCityAndAuthorityNames(input: String?): String? {
            // Whole-string matches, one of them the truncated "NKARA", become "ANKARA". Any other
            // input runs through three replacement passes in order.
            if (input == O.a(16555) || input == "NKARA") {
                return "ANKARA"
            } else {
                return input?.let {
                    // Adds the missing dot after "T.C" when it is followed by a space.
                    it.replaceWrongWordsWithCorrectWord(listOf("T.C "),
                        "T.C. "
                    )
                }?.let {
                    // Spellings of DIŞİŞLERİ that lack the Turkish letters, or have only some of
                    // them, are replaced by the fully accented form.
                    it.replaceWrongWordsWithCorrectWord(listOf("DISISLERI", "DI\u015eI\u015eLERI", "DISI\u015eLERI", "DI\u015eISLERI",
                            "DI\u015eI\u015eLER\u0130", "DI\u015e\u0130\u015eLERI"
                        ),
                        "DI\u015e\u0130\u015eLER\u0130"
                    )
                }?.let {
                    // "BALMANYA" and "B ALMANYA" are both replaced by "B.ALMANYA", the spelling
                    // with the dot.
                    it.replaceWrongWordsWithCorrectWord(listOf(
                        "BALMANYA",
                        "B ALMANYA"), "B.ALMANYA")
                }
            }
        }
    }
}
