/*
 * Describes the layout of a TD3 passport and how it is read: six pages, the captions printed on
 * them, and rectangles for every field on the person data front page. Each field also gets an OCR
 * routine, a repair routine and a validation rule. initPages must run before initFields, because
 * initFields looks up the person data front page and the MRZ field and places every field on that
 * page. When a field is read, ocrTextForField prefers values decoded from the MRZ and falls back
 * to OCR of the region, using OcrParameters with start and end labels. The repair methods then
 * clean the raw text, and isTextValidForField accepts or rejects it. Every OCR call goes through
 * the shared ocrManager, so a null manager makes each of them return null.
 */
package de.zalvenex.iddocument.documents.turkey

import android.graphics.Bitmap

import app.strings.StringTable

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
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterTurkishPassport
import de.zalvenex.iddocument.documents.Td3
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName

/**
 * Open, so a later layout can extend it and override single fields while keeping the rest.
 */
open class TurkishPassport2010 : Td3() {
    override val type: IdDocumentType
        get() = IdDocumentType.P_TUR_2010
    override val country: IdDocumentCountry
        get() = IdDocumentCountry.TUR
    /**
     * The card name is fetched from the string table by numeric key, not written inline.
     */
    override val originalCardName = StringTable.lookup(1194)
    override val releaseDate = IdDocumentDate.fromStandardDateString("01.06.2010")

    private val turkishDateFirstLineKeywords = listOf("EKI", "EKİ", "OCT", "KAS", "NOV")

    /**
     * NATIONALITY and NATIONALITY_CODE share one caption because both are read from the same
     * printed box. IMAGE_OF_PERSON has no printed caption.
     */
    override val originalCaptionsDict = mapOf(
        FieldName.ID_NUMBER to "Pasaport No./Passport No.",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
        FieldName.SURNAME to "Soyadı/Surname",
        FieldName.GIVEN_NAMES to "Adı/Name",
        FieldName.NATIONALITY to "Uyruğu/Nationality",
        FieldName.NATIONALITY_CODE to "Uyruğu/Nationality",
        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to "Hamilinin İmzası/Holder´s Signature",
        FieldName.DATE_OF_BIRTH to "Doğum Tarihi/Date of Birth",
        FieldName.PLACE_OF_BIRTH to "Doğum Yeri/Place of Birth",
        FieldName.PERSONAL_IDENTIFICATION_NUM to "T.C. Kimlik No./Personal Identification No.",
        FieldName.AUTHORITY to "Veren Makam/Issued By",
        FieldName.SEX to "Cinsiyeti/Sex",
        FieldName.DATE_OF_ISSUE to "Düzenleme Tarihi/Date of Issue",
        FieldName.DATE_OF_EXPIRY to "Geçerlilik Tarihi/Date of Expiry",
        FieldName.MRZ to "MRZ"
    )

    /**
     * Only PERSON_DATA_FRONT is used by initFields. The other five pages are declared but get no
     * fields here.
     */
    override fun initPages() {
        pages = listOf(
            createDefaultPageImpl(PageName.PERSON_DATA_FRONT),
            createDefaultPageImpl(PageName.PERSON_DATA_BACK),
            createDefaultPageImpl(PageName.COVER_FRONT),
            createDefaultPageImpl(PageName.COVER_FRONT_INSIDE),
            createDefaultPageImpl(PageName.COVER_BACK),
            createDefaultPageImpl(PageName.COVER_BACK_INSIDE)
        )
    }

    /**
     * One interpreter instance serves birth, expiry and issue dates, so all three follow the same
     * date rules.
     */
    override fun initDateInterpreter() {
        val interpreter = IdDocumentDateInterpreterTurkishPassport()
        this.birthDateInterpreter = interpreter
        this.expiryDateInterpreter = interpreter
        this.issueDateInterpreter = interpreter
    }

    override fun initFields() {
        // If the page or the MRZ field is missing, the method returns early and fieldsMap is left
        // as it was, with no error raised.
        val mainPage = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        val mrzFieldImpl = mrzField() ?: return

        val idNumberRect = Rect(0.616, 0.102, 0.28, 0.114)
        // Min and max length of 9 pin the printed number to exactly nine characters, the same
        // length idNumberInImage looks for.
        val idNumberField = FieldImpl.createTextImageField(FieldName.ID_NUMBER, mainPage, idNumberRect, minTextLength = 9, maxTextLength = 9, isMultilineText = false)

        val idNumberWithCheckDigitRect = Rect(0.024, 0.86, 0.232, 0.080)
        // Ten characters: the nine of the number plus one check digit, which isTextValidForField
        // verifies.
        val idNumberWithCheckDigitField = FieldImpl.createTextImageField(FieldName.ID_NUMBER_WITH_CHECK_DIGIT, mainPage, idNumberWithCheckDigitRect, minTextLength = 10, maxTextLength = 10, isMultilineText = false)

        val surnameRect = Rect(0.294, 0.102, 0.354, 0.155)
        // Surname and given names are multiline and take the same length arguments as the other
        // free-text fields.
        val surnameField = FieldImpl.createTextImageField(FieldName.SURNAME, mainPage, surnameRect, minTextLength = 1, maxTextLength = 0, isMultilineText = true)

        val givenNamesRect = Rect(0.292, 0.221, 0.361, 0.134)
        val givenNamesField = FieldImpl.createTextImageField(FieldName.GIVEN_NAMES, mainPage, givenNamesRect, minTextLength = 1, maxTextLength = 0, isMultilineText = true)

        val nationalityRect = Rect(0.648, 0.204, 0.120, 0.125)
        val nationalityField = FieldImpl.createTextImageField(FieldName.NATIONALITY, mainPage, nationalityRect, minTextLength = 1, maxTextLength = 0, isMultilineText = false)
        // Reuses the nationality rect but caps the text at three characters. ocrTextForField
        // treats both nationality fields alike, and only this one gets repairNationalityString.
        val nationalityCodeField = FieldImpl.createTextImageField(FieldName.NATIONALITY_CODE, mainPage, nationalityRect, minTextLength = 1, maxTextLength = 3, isMultilineText = false)

        val imageOfPersonRect = Rect(0.032, 0.136, 0.280, 0.512)
        val imageOfPersonField = FieldImpl.createImageField(FieldName.IMAGE_OF_PERSON, mainPage, imageOfPersonRect)

        val signatureOfBearerRect = Rect(0.640, 0.520, 0.320, 0.114)
        val signatureOfBearerField = FieldImpl.createImageField(FieldName.SIGNATURE_OF_BEARER, mainPage, signatureOfBearerRect)

        val dateOfBirthRect1 = Rect(0.292, 0.293, 0.212, 0.109)
        val dateOfBirthRect2 = Rect(0.302, 0.296, 0.199, 0.103)
        // Each date field gets two alternative rects plus the arguments 15, 15 and false.
        val dateOfBirthField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_BIRTH, mainPage, dateOfBirthRect1, dateOfBirthRect2, 15, 15, false)
        val dateOfBirthMrzRect = Rect(0.297, 0.856, 0.174, 0.093)
        // Adds a second position for the date of birth on the same page, so it can be located by
        // this extra rect as well as by the printed ones.
        dateOfBirthField.addPositionForPage(mainPage, dateOfBirthMrzRect)

        val personalIdRect = Rect(0.648, 0.260, 0.320, 0.125)
        // Exactly 11 characters. This matches the 11-digit check in isTextValidForField and the
        // 11-character line search in repairPersonalIdNumString.
        val personalIdField = FieldImpl.createTextImageField(FieldName.PERSONAL_IDENTIFICATION_NUM, mainPage, personalIdRect, minTextLength = 11, maxTextLength = 11, isMultilineText = false)

        val authorityRect = Rect(0.648, 0.409, 0.320, 0.125)
        val authorityField = FieldImpl.createTextImageField(FieldName.AUTHORITY, mainPage, authorityRect, minTextLength = 1, maxTextLength = 0, isMultilineText = false)

        val sexRect = Rect(0.312, 0.340, 0.120, 0.125)
        // Length 0 to 0 and multiline. repairSexString scans the returned lines for a known code.
        val sexField = FieldImpl.createTextImageField(FieldName.SEX, mainPage, sexRect, minTextLength = 0, maxTextLength = 0, isMultilineText = true)

        val placeOfBirthRect1 = Rect(0.423, 0.360, 0.554, 0.105)
        val placeOfBirthRect2 = Rect(0.424, 0.365, 0.551, 0.094)
        val placeOfBirthField = FieldImpl.createTextImageField(FieldName.PLACE_OF_BIRTH, mainPage, placeOfBirthRect1, placeOfBirthRect2, 1, 0, true)

        val dateOfIssueRect1 = Rect(0.296, 0.409, 0.250, 0.125)
        val dateOfIssueRect2 = Rect(0.298, 0.444, 0.196, 0.096)
        val dateOfIssueField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_ISSUE, mainPage, dateOfIssueRect1, dateOfIssueRect2, 15, 15, false)

        val dateOfExpiryRect1 = Rect(0.292, 0.505, 0.251, 0.104)
        val dateOfExpiryRect2 = Rect(0.300, 0.520, 0.188, 0.086)
        val dateOfExpiryField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_EXPIRY, mainPage, dateOfExpiryRect1, dateOfExpiryRect2, 15, 15, false)
        val dateOfExpiryMrzRect = Rect(0.452, 0.852, 0.196, 0.088)
        // Like the date of birth, the expiry date gets an extra position besides its two printed
        // rects.
        dateOfExpiryField.addPositionForPage(mainPage, dateOfExpiryMrzRect)

        // The keys are the same sixteen as in originalCaptionsDict, so each field has its caption.
        fieldsMap = mapOf(
            FieldName.ID_NUMBER to idNumberField,
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to idNumberWithCheckDigitField,
            FieldName.SURNAME to surnameField,
            FieldName.GIVEN_NAMES to givenNamesField,
            FieldName.NATIONALITY to nationalityField,
            FieldName.NATIONALITY_CODE to nationalityCodeField,
            FieldName.IMAGE_OF_PERSON to imageOfPersonField,
            FieldName.SIGNATURE_OF_BEARER to signatureOfBearerField,
            FieldName.DATE_OF_BIRTH to dateOfBirthField,
            FieldName.PERSONAL_IDENTIFICATION_NUM to personalIdField,
            FieldName.AUTHORITY to authorityField,
            FieldName.SEX to sexField,
            FieldName.PLACE_OF_BIRTH to placeOfBirthField,
            FieldName.DATE_OF_ISSUE to dateOfIssueField,
            FieldName.DATE_OF_EXPIRY to dateOfExpiryField,
            FieldName.MRZ to mrzFieldImpl
        )
    }

    /**
     * Only checks that the characters are legal MRZ characters. Length is enforced by the field's
     * 9 or 10 limits, not here.
     */
    override fun isIdNumberValid(numString: String): Boolean {
        return Mrz.stringContainsOnlyValidMrzCharacters(numString)
    }

    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        // Base rules run first. The cases below only add stricter checks, except for dates and the
        // MRZ, which return their own verdict.
        if (!super.isTextValidForField(text, fieldName)) {
            return false
        }
        when (fieldName) {
            FieldName.ID_NUMBER -> {
                if (!isIdNumberValid(text)) {
                    return false
                }
            }
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT -> {
                // The check digit must match and the text must use only MRZ characters. Failing
                // either rejects the value.
                if (!Mrz.isMrzCheckDigitStringValid(text) || !isIdNumberValid(text)) {
                    return false
                }
            }
            FieldName.PERSONAL_IDENTIFICATION_NUM -> {
                // For example, 12345678901 passes, while 1234567890A or a ten-digit string is
                // rejected.
                if (text.length != 11 || !text.containsOnlyDigits()) {
                    return false
                }
            }
            FieldName.DATE_OF_ISSUE, FieldName.DATE_OF_EXPIRY, FieldName.DATE_OF_BIRTH -> {
                // The text is parsed with this field's interpreter, and the date check alone
                // decides the result.
                return internalIsIdDocumentDateValid(convertTextToDate(text, fieldName), fieldName)
            }
            FieldName.MRZ -> {
                // The whole MRZ is parsed with this document's mrzType, and its own validity check
                // is the answer.
                return Mrz(mrzType, text).isValid()
            }
            else -> Unit
        }
        return true
    }

    /**
     * Nationality, surname, given names and personal ID get special handling. Every other field
     * goes to the base class.
     */
    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        return when (fieldName) {
            FieldName.NATIONALITY, FieldName.NATIONALITY_CODE -> {
                val nationality = this.mrz()?.nationality
                // An MRZ nationality such as TUR is returned as is. A null, blank or shorter
                // value, such as TU, falls back to OCR of the printed box.
                if (nationality.isNullOrBlank() || nationality.length < 3) {
                    ocrNationalityForRegion(region, fieldName)
                } else {
                    nationality
                }
            }
            FieldName.SURNAME -> {
                val textValue = ocrSurnameForRegion(region, fieldName)
                val textValueMrz = mrz()?.surname
                // The printed OCR text wins whenever it is not blank. The MRZ name is used only
                // when OCR gives nothing, and the OCR result, even null, is kept when the MRZ has
                // no name.
                return when {
                    textValueMrz.isNullOrEmpty() -> textValue
                    textValue.isNullOrBlank() -> textValueMrz
                    else -> textValue
                }
            }
            FieldName.GIVEN_NAMES -> {
                val textValue = ocrGivenNamesForRegion(region, fieldName)
                val textValueMrz = mrz()?.givenNames
                // Same rule as for the surname: printed text first, MRZ name only as a fallback.
                return when {
                    textValueMrz.isNullOrEmpty() -> textValue
                    textValue.isNullOrBlank() -> textValueMrz
                    else -> textValue
                }
            }
            FieldName.PERSONAL_IDENTIFICATION_NUM -> {
                val mrz = this.mrz()
                var optionalDataElements: String? = null
                val mrzOptionalData = mrz?.optionalDataElements
                // Example: optional data 12345678901<<< gives 12345678901. Optional data
                // 1234567890<<<< fails the digit test and leaves the value null.
                if (mrzOptionalData != null && mrzOptionalData.length >= 11) {
                    // The personal identification number is stored in the first 11 characters of the optional data
                    val candidate = mrzOptionalData.substring(0, 11)
                    if (candidate.containsOnlyDigits()) {
                        optionalDataElements = candidate
                    }
                }
                // The 11 leading digits of the MRZ optional data take priority. The region is
                // OCR'd only when the MRZ is missing, the optional data is shorter than 11
                // characters, or those characters are not all digits.
                if (optionalDataElements.isNullOrBlank()) ocrPersonalIdNumForRegion(region) else optionalDataElements
            }
            else ->  super.ocrTextForField(fieldName, region)
        }
    }

    override fun repairStringResult(result: String, fieldName: FieldName, contextInfo: OcrContextInfo?): String? {
        // Only the nationality code and the personal ID get repairs of their own. The full
        // nationality and all other fields go to the base class.
        return when (fieldName) {
            FieldName.NATIONALITY_CODE -> {
                return repairNationalityString(result, contextInfo)
            }
            FieldName.PERSONAL_IDENTIFICATION_NUM -> {
                return repairPersonalIdNumString(result)
            }
            else -> {
                return super.repairStringResult(result, fieldName, contextInfo)
            }
        }
    }

    /**
     * Runs OCR on the whole image and returns a line that is exactly nine characters once spaces
     * are removed. For example, U 12345678 becomes U12345678 and is accepted, while U 1234567 is
     * too short.
     */
    private fun idNumberInImage(image: Bitmap): String? {
        val ocrs = ocrManager?.performOcrOnImage(image)
        if (ocrs.isNullOrEmpty()) {
            return null
        }
        // Blocks are sorted only when there is more than one, so a single result is used as
        // returned.
        val sortedOcrs = if (ocrs.size > 1) {
            OcrManager.sortedOcrResultsForBlocks(ocrs)
        }
        else {
            ocrs
        }
        var idNum: String? = null
        // The break leaves only the line loop. A nine-character line in a later block therefore
        // replaces an earlier match, and the last block with a match decides.
        for (textBlock in sortedOcrs) {
            for (ln in textBlock.lines) {
                val text = ln.text
                if (text.isNotEmpty()) {
                    val text1 = text.replace(" ", "")
                    if (text1.length == 9) {
                        idNum = text1
                        break
                    }
                }
            }
        }
        return idNum
    }

    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? {
        // First tries the plain region image at a maximum width of 100. Only if that yields
        // nothing is a contrast image of width 100 tried.
        val image = region.regionImageWithMaxWidth(100)
        var idNum: String? = null
        if (image != null) {
            idNum = idNumberInImage(image)
            if (idNum == null) {
                val contrastImage = region.contrastImageWithWidth(100)
                if (contrastImage != null) {
                    idNum = idNumberInImage(contrastImage)
                }
            }
        }
        return idNum
    }

    /**
     * The start labels match the surname caption, and the end label marks where the given names
     * caption begins.
     */
    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("SOY", "SURNAME", "SUMAME")
        val endLabels = listOf("/N")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.minLineHeightRelative = 0.25
        ocrParameters.contrastImageWidth = 300
        // Only the surname read sets a minimum region width.
        ocrParameters.minRegionWidth = 200
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("ADI", "NAME")
        // Reading stops at words from the date of birth caption, which follows the given names.
        val endLabels = listOf("DOGUM", "TARIHI", "DATE", "BIRTH")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.minLineHeightRelative = 0.25
        ocrParameters.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("UYRUGU", "NATION", "ALITY")
        // The end labels are the personal ID caption words, the same list
        // ocrPersonalIdNumForRegion uses as start labels.
        val endLabels = listOf("T.C.", "KIMLIK", "NO.", "PERSONAL", "IDENT")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.minLineHeightRelative = 0.25
        ocrParameters.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairNationalityString(text: String, contextInfo: OcrContextInfo?): String? {
        // Any text that contains TUR is normalised to exactly TUR, so TURK becomes TUR. Anything
        // else, such as TR, gives null.
        return text.takeIf { it.contains("TUR") }?.let { "TUR" }
    }

    /**
     * Returns the first 11-character line that becomes all digits once uppercase letters are
     * mapped to digits. Null input becomes an empty list and yields null.
     */
    private fun repairPersonalIdNumString(input: String?): String? {
        val lines = input?.lines() ?: listOf()
        for (line in lines) {
            if (line.length == 11) {
                val repaired = OcrManager.replaceUppercaseCharactersWithDigits(line)
                if (repaired.containsOnlyDigits()) {
                    return repaired
                }
            }
        }
        return null
    }

    /**
     * Called only from ocrTextForField, when no usable ID is found in the MRZ. It reads multiline
     * so repairPersonalIdNumString can scan line by line.
     */
    private fun ocrPersonalIdNumForRegion(region: Region): String? {
        val startLabels = listOf("T.C.", "KIMLIK", "NO.", "PERSONAL", "IDENT")
        val endLabels = listOf("VEREN", "MAKAM", "ISSUED", " BY")
        val ocrParameters = OcrParameters(region, FieldName.PERSONAL_IDENTIFICATION_NUM)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairAuthorityString(text: String, contextInfo: OcrContextInfo?): String? {
        // Remove line with "Hamilinin İmzası/Holder´s Signature"
        val cleanInput = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, contextInfo).replace("\n", " ")
        return TurkishPassport2018.repairTurkishPassportCityAndAuthorityNames(cleanInput)
    }

    /**
     * Unlike the other reads, the labels here are mixed case and uppercaseResult is not set.
     */
    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("Veren", "Makam", "Issued", " By")
        val endLabels = listOf("Hamilin", "mzas", "Holder", "Sign", "ature")
        val ocrParameters = OcrParameters(region, FieldName.AUTHORITY)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 300
        val contextInfo = OcrContextInfo()
        // All start and end labels become forbidden words, so repairAuthorityString can drop
        // caption lines that OCR picked up.
        contextInfo.forbiddenWords = startLabels + endLabels
        ocrParameters.contextInfo = contextInfo
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun convertToStandardSexValue(documentSexString: String): IdDocumentSex? {
        // The bilingual codes printed on the page map to standard values. Any other string is left
        // to the base class.
        return when (documentSexString) {
            "E/M" -> IdDocumentSex.MALE
            "K/F" -> IdDocumentSex.FEMALE
            "X/X" -> IdDocumentSex.DIVERSE_OR_INDEFINITE
            else -> super.convertToStandardSexValue(documentSexString)
        }
    }

    override fun convertStandardSexValueToDocumentSexString(stdSexValue: IdDocumentSex): String? {
        // The when covers every IdDocumentSex value with no else, so a new enum value must get a
        // case here.
        return when (stdSexValue) {
            IdDocumentSex.MALE -> "E/M"
            IdDocumentSex.FEMALE -> "K/F"
            IdDocumentSex.DIVERSE_OR_INDEFINITE -> "X/X"
        }
    }

    override fun repairSexString(text: String, contextInfo: OcrContextInfo?): String? {
        // Male, female and X forms are recognised, with or without the slash. The first matching
        // line decides. Anything else yields null.
        for (line in text.lines()) {
            // Lines must match exactly. There is no trimming, so a line with a trailing space or a
            // lowercase code does not match.
            when (line) {
                "E/M", "EM" -> return "E/M"
                "K/F", "KF" -> return "K/F"
                "X/X", "XX" -> return "X/X"
                else -> Unit
            }
        }
        return null
    }

    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        // Reading stops at words from the date of issue caption.
        val startLabels = listOf("CIN", "SLYETI", "SEX")
        val endLabels = listOf("DÜZEN", "DUZEN", "LEME", "TAR")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairPlaceOfBirthString(text: String, contextInfo: OcrContextInfo?): String? {
        // Lines that contain forbidden words are removed first. Those words are the labels set in
        // ocrPlaceOfBirthForRegion.
        val cleanInput = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text ,contextInfo)
        var validLines = cleanInput
        val lines = cleanInput.lines()
        if (lines.size > 1) {
            validLines = ""
            for (line in lines) {
                val repaired = OcrManager.replaceUppercaseCharactersWithDigits(line)
                if (!repaired.containsOnlyDigits()) {
                    if (validLines.isNotEmpty()) {
                        validLines += "\n"
                    }
                    validLines += line
                }
            }
        }
        // The remaining lines are joined with spaces, and the shared city name repair is applied.
        val cleanInput2 = validLines.replace("\n", " ")
        return TurkishPassport2018.repairTurkishPassportCityAndAuthorityNames(cleanInput2)
    }

    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("DOGU", "OGUM ", "YERI", "PLACE", "CE OF", "OF B", "BIRTH")
        val endLabels = listOf("I/D", "DATE", "OF I", "ISSUE", "VEREN", "MAKAM")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.minLineHeightRelative = 0.22
        ocrParameters.contrastImageWidth = 300
        val contextInfo = OcrContextInfo()
        // The labels double as forbidden words, so repairPlaceOfBirthString strips caption lines
        // that fall inside the region.
        contextInfo.forbiddenWords = startLabels + endLabels
        ocrParameters.contextInfo = contextInfo
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("DOGUM", "DOĞUM", "TARIHI", "DATE", " OF ", "BIRTH")
        val endLabels = listOf("CINS", "YETI", "SEX")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        // The shared keywords are passed as firstLineKeywords, and the read stops at words from
        // the sex caption.
        ocrParameters.firstLineKeywords = turkishDateFirstLineKeywords
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 150
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairDateOfExpiryString(text: String, contextInfo: OcrContextInfo?): String? {
        // Delegates to the shared overload with a fixed reference date string and the value 10.
        return repairDateOfExpiryString(text, "16.04.2010", 10)
    }

    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("DÜZEN", "DUZEN", "LEME", "TARIHI", "DATE", " OF ", "ISSUE")
        // Reading stops at words from the expiry caption, which follows the date of issue.
        val endLabels = listOf("GECER", "LILIK", "GEÇER", "EXPIRY")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.firstLineKeywords = turkishDateFirstLineKeywords
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 150
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        // Unlike the birth and issue dates, no end labels are set, so only the start labels and
        // first-line keywords bound the read.
        val startLabels = listOf("GECER", "LILIK", "GEÇER", "TARIHI", "DATE", " OF ", "EXPIRY")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.firstLineKeywords = turkishDateFirstLineKeywords
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 150
        return ocrManager?.ocrWithParameters(ocrParameters)
    }
}
