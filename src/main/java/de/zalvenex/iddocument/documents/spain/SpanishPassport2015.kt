/*
 * Models the 2015 Spanish passport on top of Td3. It registers five pages and places every field
 * on the PERSON_DATA_FRONT page as rectangles. It also supplies, field by field, OCR settings,
 * repair rules and validators. The ocr…ForRegion methods bound the text between fragments of the
 * printed captions, the repair… methods clean the raw lines, and isTextValidForField applies the
 * format rules. initPages must run before initFields, because initFields looks up the data page
 * and the MRZ field and stops without them. The personal identification number is taken from the
 * MRZ optional data first and read from its printed region only as a fallback.
 */
package de.zalvenex.iddocument.documents.spain

import de.zalvenex.iddocument.CharacterSet
import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.containsOnlyDigits
import de.zalvenex.iddocument.rangeOfCharacterFromSet
import de.zalvenex.iddocument.replaceWrongWordsWithCorrectWord
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreter
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterDMYSpace
import de.zalvenex.iddocument.documents.Td3
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName
import app.strings.O

/**
 * id document model for the Spanish passport from 2015
 *
 * @property originalCardName The name of the document as specified on the original document placemat
 * @property releaseDate The date the original document was introduced
 * @property originalCaptionsDict Maps all possible field names to the captions specified on the original document placemat
 * @property type The ID document type
 * @property country The document's country
 */
open class SpanishPassport2015 : Td3() {

    override val originalCardName: String = O.a(14057)

    override val releaseDate = IdDocumentDate.fromStandardDateString("02.01.2015")

    /**
     * Printed captions give the Spanish, English and French wording separated by slashes. The
     * check-digit number and the nationality code point to the MRZ instead of a caption, and the
     * image and CAN entries are empty.
     */
    override val originalCaptionsDict: Map<FieldName, String> = mapOf(
            FieldName.ID_NUMBER to "PASAPORTE N\u00B0/PASSPORT No/PASSEPORT N\u00B0",
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "\u2192 MRZ",
            FieldName.NATIONALITY to "Nacionalidad/Nationality/Nationalit\u00E9",
            FieldName.NATIONALITY_CODE to "\u2192 MRZ",
            FieldName.SURNAME to "Apellidos/Surname/Nom",
            FieldName.GIVEN_NAMES to "Nombre/Given Names/Pr\u00E9noms",
            FieldName.DATE_OF_BIRTH to "Fecha de nacimiento/Date of birth/Date de naissance",
            FieldName.DATE_OF_ISSUE to "Fecha de expedici\u00F3n/Date of issue/Date de d\u00E9liverance",
            FieldName.DATE_OF_EXPIRY to "Fecha de caducidad/Date of expiry/Date d'expiration",
            FieldName.IMAGE_OF_PERSON to "",
            FieldName.SIGNATURE_OF_BEARER to "Firma del titular/Holder's signature/Signature du titulaire",
            FieldName.SEX to "Sexo/Sex/Sexe",
            FieldName.PLACE_OF_BIRTH to "Lugar de nacimiento/Place of birth/Lieu de naissance",
            FieldName.AUTHORITY to "Autoridad/Authority/Autorit\u00E9",
            FieldName.PERSONAL_IDENTIFICATION_NUM to "Id.No.",
            FieldName.CAN to "",
            FieldName.MRZ to "MRZ"
    )

    override val type = IdDocumentType.P_ESP_2015

    override val country = IdDocumentCountry.ESP

    override fun initPages() {

        // initFields places fields only on PERSON_DATA_FRONT. The four cover pages are registered
        // with default settings and get no fields here.
        pages = listOf(createDefaultPageImpl(PageName.PERSON_DATA_FRONT),
                createDefaultPageImpl(PageName.COVER_FRONT),
                createDefaultPageImpl(PageName.COVER_FRONT_INSIDE),
                createDefaultPageImpl(PageName.COVER_BACK),
                createDefaultPageImpl(PageName.COVER_BACK_INSIDE))
    }

    override fun initDateInterpreter() {
        // A single DMYSpace interpreter instance is shared by birth, expiry and issue dates, so
        // all three date kinds are interpreted by the same object.
        val interpreter: IdDocumentDateInterpreter = IdDocumentDateInterpreterDMYSpace()
        birthDateInterpreter = interpreter
        expiryDateInterpreter = interpreter
        issueDateInterpreter = interpreter
    }

    override fun initFields() {
        // position on the front page
        val page = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        val mrz = mrzField() ?: return

        // Rect arguments are x, y, width and height, all between 0 and 1 in this method. The 8 to
        // 9 length bounds match the range isIdNumberValid accepts.
        val fieldIdNumber = FieldImpl.createTextImageField(
                name = FieldName.ID_NUMBER,
                page = page,
                regionRect = Rect(0.712, 0.089, 0.282, 0.1),
                minTextLength = 8,
                maxTextLength = 9,
                isMultilineText = false
        ).apply {
            // This extra position is the same rectangle as the ID_NUMBER_WITH_CHECK_DIGIT region
            // in the lower band. The number is looked for both at the top right and there.
            addPositionForPage(page, Rect(x = 0.035, y = 0.845, width = 0.232, height = 0.113))
        }

        // Ten characters: nine for the number, padded with '<' when shorter, and one check digit.
        // isTextValidForField splits it that way.
        val fieldIdNumberCheck = FieldImpl.createTextImageField(
                FieldName.ID_NUMBER_WITH_CHECK_DIGIT,
                page = page,
                regionRect = Rect(0.035, 0.845, 0.232, 0.113),
                minTextLength = 10,
                maxTextLength = 10,
                isMultilineText = false
        )

        // dataRegionRect lies inside regionRect: y from 0.327 to 0.377 within 0.3 to 0.408. The
        // extra position is the NATIONALITY_CODE rectangle.
        val fieldNationality = FieldImpl.createTextImageField(
                FieldName.NATIONALITY,
                page = page,
                regionRect = Rect(0.293, 0.3, 0.361, 0.108),
                dataRegionRect = Rect(0.294, 0.327, 0.358, 0.05),
                minTextLength = 1, maxTextLength = 0,
                isMultilineText = true
        ).apply { addPositionForPage(page, Rect(x = 0.239, y = 0.851, width = 0.084, height = 0.094)) }

        // At most three characters. Its rectangle is also the extra position added to
        // fieldNationality.
        val fieldNationalityCode = FieldImpl.createTextImageField(FieldName.NATIONALITY_CODE,
                page = page,
                regionRect = Rect(0.239, 0.851, 0.084, 0.094),
                minTextLength = 1, maxTextLength = 3,
                isMultilineText = false
        )

        // Surname and given names get the same extra position, a wide band (width 0.837) low on
        // the page.
        val fieldSurName = FieldImpl.createTextImageField(FieldName.SURNAME,
                page = page,
                regionRect = Rect(0.291, 0.128, 0.449, 0.147),
                minTextLength = 1, maxTextLength = 0,
                isMultilineText = true
        ).apply { addPositionForPage(page, Rect(x = 0.132, y = 0.782, width = 0.837, height = 0.115)) }

        val fieldGivenNames = FieldImpl.createTextImageField(FieldName.GIVEN_NAMES,
                page = page,
                regionRect = Rect(0.3, 0.236, 0.694, 0.096),
                minTextLength = 1, maxTextLength = 0,
                isMultilineText = true
        ).apply { addPositionForPage(page, Rect(x = 0.132, y = 0.782, width = 0.837, height = 0.115)) }

        // Ten characters fit two-digit day, two-digit month, four-digit year and two separators.
        // The extra position lies in the lower band like the other MRZ-backed fields.
        val fieldDateOfBirth = FieldImpl.createDateTextImageField(FieldName.DATE_OF_BIRTH,
                page = page,
                regionRect = Rect(x = 0.786, y = 0.283, width = 0.205, height = 0.118),
                dataRegionRect = Rect(x = 0.79, y = 0.327, width = 0.201, height = 0.049),
                minTextLength = 10,
                maxTextLength = 10,
                isMultilineText = false
        ).apply { addPositionForPage(page, Rect(x = 0.299, y = 0.851, width = 0.171, height = 0.102)) }

        // Unlike birth and expiry dates, the issue date gets no second position.
        val fieldDateOfIssue = FieldImpl.createDateTextImageField(FieldName.DATE_OF_ISSUE,
                page = page,
                regionRect = Rect(x = 0.287, y = 0.505, width = 0.221, height = 0.103),
                dataRegionRect = Rect(x = 0.291, y = 0.534, width = 0.2, height = 0.044),
                minTextLength = 10,
                maxTextLength = 10,
                isMultilineText = false
        )

        val fieldDateOfExpiry = FieldImpl.createDateTextImageField(FieldName.DATE_OF_EXPIRY,
                page = page,
                regionRect = Rect(x = 0.788, y = 0.501, width = 0.205, height = 0.099),
                dataRegionRect = Rect(x = 0.799, y = 0.53, width = 0.193, height = 0.051),
                minTextLength = 10,
                maxTextLength = 10,
                isMultilineText = false
        ).apply {
            addPositionForPage(page, Rect(x = 0.461, y = 0.846, width = 0.170, height = 0.113))
        }

        // Image fields carry only a region and no text length limits.
        val fieldImageOfPerson = FieldImpl.createImageField(FieldName.IMAGE_OF_PERSON,
                page = page,
                regionRect = Rect(0.022, 0.19, 0.278, 0.531))
        val fieldSignature = FieldImpl.createImageField(FieldName.SIGNATURE_OF_BEARER,
                page = page,
                regionRect = Rect(0.303, 0.601, 0.423, 0.137))

        // Exactly one character. The small dataRegionRect (0.046 wide) isolates the letter from
        // the caption above it.
        val fieldSex = FieldImpl.createTextImageField(FieldName.SEX,
                page = page,
                regionRect = Rect(0.291, 0.367, 0.133, 0.111),
                dataRegionRect = Rect(0.294, 0.392, 0.046, 0.063),
                minTextLength = 1, maxTextLength = 1,
                isMultilineText = false
        ).apply { addPositionForPage(page, Rect(0.439, 0.845, 0.056, 0.12)) }

        val fieldPlaceOfBirth = FieldImpl.createTextImageField(FieldName.PLACE_OF_BIRTH,
                page = page,
                regionRect = Rect(0.298, 0.437, 0.693, 0.099),
                minTextLength = 1, maxTextLength = 0,
                isMultilineText = true
        )
        val fieldAuthority = FieldImpl.createTextImageField(FieldName.AUTHORITY,
                page = page,
                regionRect = Rect(0.716, 0.559, 0.280, 0.091),
                minTextLength = 1, maxTextLength = 0,
                isMultilineText = true
        )
        // The creation bounds allow any length here, but isPersonalIdentificationNumberValid
        // accepts only 11 characters.
        val fieldPersonalIdNum = FieldImpl.createTextImageField(FieldName.PERSONAL_IDENTIFICATION_NUM,
                page = page,
                regionRect = Rect(0.769, 0.371, 0.227, 0.096),
                minTextLength = 1, maxTextLength = 0,
                isMultilineText = false
        )
        // Six characters, the same length isCanValid requires.
        val fieldCan = FieldImpl.createNumberTextImageField(FieldName.CAN,
                page = page,
                regionRect = Rect(0.817, 0.63, 0.179, 0.112),
                minTextLength = 6, maxTextLength = 6,
                isMultilineText = false
        )
        // Holds the same 17 keys as originalCaptionsDict. MRZ maps to the field obtained from Td3
        // rather than one built above.
        fieldsMap = mapOf(
                FieldName.ID_NUMBER to fieldIdNumber,
                FieldName.ID_NUMBER_WITH_CHECK_DIGIT to fieldIdNumberCheck,
                FieldName.NATIONALITY to fieldNationality,
                FieldName.NATIONALITY_CODE to fieldNationalityCode,
                FieldName.SURNAME to fieldSurName,
                FieldName.GIVEN_NAMES to fieldGivenNames,
                FieldName.DATE_OF_BIRTH to fieldDateOfBirth,
                FieldName.DATE_OF_ISSUE to fieldDateOfIssue,
                FieldName.DATE_OF_EXPIRY to fieldDateOfExpiry,
                FieldName.IMAGE_OF_PERSON to fieldImageOfPerson,
                FieldName.SIGNATURE_OF_BEARER to fieldSignature,
                FieldName.SEX to fieldSex,
                FieldName.PLACE_OF_BIRTH to fieldPlaceOfBirth,
                FieldName.AUTHORITY to fieldAuthority,
                FieldName.PERSONAL_IDENTIFICATION_NUM to fieldPersonalIdNum,
                FieldName.CAN to fieldCan,
                FieldName.MRZ to mrz
        )
    }

    /**
     * Accepts 8 or 9 characters, drawn only from digits and uppercase letters, whose last six are
     * digits. For example "PAA123456" passes, while "PAA12345X" fails the digit test and "PA12"
     * fails on length.
     */
    internal override fun isIdNumberValid(numString: String): Boolean {
        // rangeOfCharacterFromSet on the inverted set finds the first character outside the
        // allowed set. A location other than -1 means such a character exists.
        if (numString.length < 8 || numString.length > 9 || numString.rangeOfCharacterFromSet(CharacterSet(
                        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ").invertedSet()).location != -1
        ) {
            return false
        }
        // Length is already at least 8 here, so taking the last six characters stays in range.
        val numPart = numString.substring(numString.length - 6)
        if (!numPart.containsOnlyDigits()) {
            return false
        }
        return true
    }

    /**
     * Valid only when exactly 11 characters long and every character belongs to the MRZ alphabet.
     */
    private fun isPersonalIdentificationNumberValid(numString: String): Boolean {
        return numString.length == 11 && numString.rangeOfCharacterFromSet(Mrz.allowedMRZCharacters().invertedSet()).location == -1
    }

    /**
     * A CAN is exactly six digits. For example "123456" passes and "12345A" fails.
     */
    private fun isCanValid(can: String): Boolean {
        return can.length == 6 && can.containsOnlyDigits()
    }

    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        // The base checks from Td3 run first. If they fail, no per-field rule is tried, and fields
        // without a rule below pass as soon as the base check does.
        if (!super.isTextValidForField(text, fieldName)) {
            return false
        }

        return when (fieldName) {
            FieldName.ID_NUMBER ->
                isIdNumberValid(text)
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT ->
                if (text.length != 10 || !Mrz.isMrzCheckDigitStringValid(text)) {
                    false
                } else {
                    // For example, "AB123456<7" gives "AB123456<", then the 8-character "AB123456"
                    // once '<' is removed, which isIdNumberValid accepts.
                    val numWithoutCheckdigit = text.substring(0, 9)
                    val numWithoutFiller = numWithoutCheckdigit.replace("<", "")
                    isIdNumberValid(numWithoutFiller)
                }

            FieldName.CAN ->
                isCanValid(text)

            FieldName.PERSONAL_IDENTIFICATION_NUM ->
                isPersonalIdentificationNumberValid(text)

            // The text is first turned into a date for the field, then checked by
            // internalIsIdDocumentDateValid for that field.
            FieldName.DATE_OF_ISSUE, FieldName.DATE_OF_EXPIRY, FieldName.DATE_OF_BIRTH ->
                internalIsIdDocumentDateValid(convertTextToDate(text, fieldName), fieldName)
            else ->
                true
        }
    }

    /**
     * Personal number and CAN use this class's line-picking repairs. The personal number repair
     * ignores info. Every other field goes to the base implementation.
     */
    override fun repairStringResult(result: String, fieldName: FieldName, info: OcrContextInfo?): String? {

        return when (fieldName) {
            FieldName.PERSONAL_IDENTIFICATION_NUM ->
                repairPersonalIdNumString(result)
            FieldName.CAN ->
                repairCanString(result, info)
            else ->
                super.repairStringResult(result, fieldName, info)
        }
    }

    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {

        return when (fieldName) {
            FieldName.PERSONAL_IDENTIFICATION_NUM -> {
                // The personal number is taken from the MRZ optional data when an MRZ is
                // available, before any OCR of the printed region.
                var ocrString = mrz()?.optionalDataElements

                // Optional data longer than 11 characters is cut to its first 11, the length the
                // validator requires. For example, 14 characters keep only the leading 11.
                if ((ocrString?.length ?: 0) > 11) {
                    ocrString = ocrString?.substring(0, 11)
                }

                // isTextValidForField also runs the base checks. When the MRZ value is missing or
                // fails either check, the printed region is read instead, and that result is
                // returned without further validation here.
                if (ocrString == null || !isTextValidForField(
                        ocrString,
                        FieldName.PERSONAL_IDENTIFICATION_NUM
                    )
                ) {
                    ocrString = ocrPersonalIdNumForRegion(region, fieldName)
                }

                ocrString
            }
            // The CAN is read only from its region, since no MRZ source is used for it.
            FieldName.CAN ->
                ocrCanForRegion(region, fieldName)
            else ->
                super.ocrTextForField(fieldName, region)
        }
    }

    /**
     * Scans the lines in order and returns the first one that becomes a valid ID number. It
     * returns null for empty text or when no line qualifies.
     */
    override fun repairIdNumberString(text: String, info: OcrContextInfo?): String? {
        if (text.isEmpty()) {
            return null
        }
        for (ocrString in text.lines()) {
            if (ocrString.isEmpty()) {
                continue
            }
            var idNumberString = ocrString
            // Spaces are removed before the length test, so "PAA 123456" counts as 9 characters.
            idNumberString = idNumberString.replace(" ", "")
            if (idNumberString.length < 8 || idNumberString.length > 9) {
                continue
            }
            if (isIdNumberValid(idNumberString)) {
                return idNumberString
            }
            // replace letters within the last 6 characters by digits and check again
            val index = idNumberString.length - 6
            // index is 2 for an 8-character number and 3 for a 9-character one, so the leading
            // part keeps its letters untouched.
            val firstPart = idNumberString.substring(0, index)
            val lastPart = idNumberString.substring(index)
            // Only letters in the last six positions are mapped to digits by OcrManager. A number
            // whose tail was misread with letters gets one retry after that mapping.
            idNumberString = firstPart + OcrManager.replaceUppercaseCharactersWithDigits(lastPart)
            if (isIdNumberValid(idNumberString)) {
                return idNumberString
            }
        }
        return null
    }

    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? {
        // The labels are pieces of the "PASAPORTE N°/PASSPORT No/PASSEPORT N°" caption above the
        // number.
        val startLabels = listOf("PASS", "PORT", " NO")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.maxRegionWidth = 300
        parameters.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Replaces the whole text with the accented word when the unaccented spelling appears
     * anywhere. For example, "NACIONALIDAD ESPANOLA" becomes "ESPAÑOLA". Other text is returned
     * unchanged.
     */
    override fun repairNationalityString(text: String, info: OcrContextInfo?): String? {
        var ocrString = text
        if (text.contains("ESPANOLA")) {
            ocrString = "ESPA\u00D1OLA"
        } else if (text.contains("ESPANA")) {
            ocrString = "ESPA\u00D1A"
        }
        return ocrString
    }

    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        // Start labels are fragments of the three-language nationality caption. The end label is
        // the start of the sex caption that follows it. "ESPA" matches both ESPAÑA and ESPAÑOLA
        // with or without the Ñ.
        val startLabels = listOf("NACION", "ALIDAD", "NATION", "NALITY", "ALITE", "ALIT\u00C9")
        val endLabels = listOf("SEX")
        val firstLineKeywords = listOf("ESPA")
        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.firstLineKeywords = firstLineKeywords
        parameters.uppercaseResult = true
        parameters.contrastImageWidth = 250
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Drops lines containing the forbidden words carried by info, turns digits into uppercase
     * letters, and then restores the Ñ in ESPANOL. For example, "ESPANOL" becomes "ESPAÑOL".
     */
    override fun repairSurnameString(text: String, info: OcrContextInfo?): String? {
        val filteredForbiddenWords = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        val ocrString = OcrManager.replaceDigitsWithUppercaseCharacters(filteredForbiddenWords)
        return ocrString.replaceWrongWordsWithCorrectWord(listOf("ESPANOL"), "ESPA\u00D1OL")
    }

    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("APEL", "LIDOS", "S/S", "SURNAME", "E/N", "/NOM")
        // End labels equal the given-names start labels, because the given-names caption follows
        // the surname on the page.
        val endLabels = listOf("NOMBRE", "E/G", "GIVEN", "NAMES", "S/P", "PRENOM", "PR\u00C9NOM")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.multilineResult = true
        parameters.uppercaseResult = true
        parameters.minLineHeightRelative = 0.237
        parameters.contrastImageWidth = 500
        // The caption fragments are also passed as forbidden words, so a repair that filters by
        // the info's forbidden words can drop lines still holding a caption.
        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        parameters.contextInfo = contextInfo
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Same cleanup as the surname, without the ESPAÑOL correction.
     */
    override fun repairGivenNamesString(text: String, info: OcrContextInfo?): String? {
        val filteredForbiddenWords = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        return OcrManager.replaceDigitsWithUppercaseCharacters(filteredForbiddenWords)
    }

    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NOMBRE", "E/G", "GIVEN", "NAMES", "S/P", "PRENOM", "PR\u00C9NOM")
        // End labels come from the nationality caption, including the misread "NACON" and slash
        // fragments such as "D/N" and "Y/N".
        val endLabels = listOf("NACION", "NACON", "ALIDAD", "D/N", "NATION", "NALITY", "Y/N", "ALITE", "ALIT\u00C9")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.multilineResult = true
        parameters.uppercaseResult = true
        parameters.minLineHeightRelative = 0.35
        parameters.contrastImageWidth = 500
        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        parameters.contextInfo = contextInfo
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        // Start labels are parts of the English and French birth-date captions. The end labels
        // come from the "Id.No." caption.
        val startLabels = listOf("DATE", " OF ", "BIRTH", " DE ", "NAIS", "SANCE")
        val endLabels = listOf("ID", "NO")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        // Start labels include the accented and unaccented issue captions. The end labels are
        // parts of the holder's signature caption.
        val startLabels = listOf("FECHA", "EXPED", "DICION", "DICI\u00D3N", "DATE", " OF ", "ISSUE")
        val endLabels = listOf("FIRMA", " DEL ", "TITUL", "HOLDER", "SIGNA")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        // The end labels are fragments of the authority caption in all three languages.
        val startLabels = listOf("DATE", " OF ", "EXPIRY", "EXPIR", "RATION")
        val endLabels = listOf("AUTOR", "IDAD", "AUTH", "ORITY", "RITE", "RIT\u00C9")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Returns the first line that is exactly "X", "M" or "F". A line with anything else, for
     * example "M " or "MF", is skipped, and null comes back when no line matches.
     */
    override fun repairSexString(text: String, info: OcrContextInfo?): String? {
        for (ocrString in text.lines()) {
            when {
                ocrString == "X" ->
                    return "X"
                ocrString == "M" ->
                    return "M"
                ocrString == "F" ->
                    return "F"
            }
        }
        return null
    }

    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        // Start labels cover the three spellings Sex, Sexo and Sexe. The end labels are pieces of
        // the place-of-birth caption.
        val startLabels = listOf("SEX", "EXO", "EXE")
        val endLabels = listOf("LUGAR", " DE ", "NACI", "CIMI")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Filters out lines with forbidden words, then repairs province or country suffixes in
     * parentheses that OCR damaged.
     */
    override fun repairPlaceOfBirthString(text: String, info: OcrContextInfo?): String? {
        var ocrString = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        // A missing closing parenthesis is appended once. For example, "TOLEDO (MADRID" becomes
        // "TOLEDO (MADRID)". The break stops after the first match.
        val wrongEnds = listOf(" (MADRID", " (SIRIA", " (PALENCIA", " (ANGOLA", " (BOLIVIA")
        for (end in wrongEnds) {
            if (ocrString.endsWith(end)) {
                ocrString += ")"
                break
            }
        }

        // Turns a dropped opening parenthesis, or one misread as "C", into "(". For example,
        // "GETAFE CMADRID)" becomes "GETAFE (MADRID)".
        ocrString = ocrString.replaceWrongWordsWithCorrectWord(listOf(" MADRID)", " CMADRID)"), " (MADRID)")
        ocrString = ocrString.replaceWrongWordsWithCorrectWord(listOf(" SIRIA)", " CSIRIA)"), " (SIRIA)")
        ocrString = ocrString.replaceWrongWordsWithCorrectWord(listOf(" PALENCIA)", " CPALENCIA)"), " (PALENCIA)")
        ocrString = ocrString.replaceWrongWordsWithCorrectWord(listOf(" ANGOLA)", " CANGOLA)"), " (ANGOLA)")
        ocrString = ocrString.replaceWrongWordsWithCorrectWord(listOf(" BOLIVIA)", " CBOLIVIA)"), " (BOLIVIA)")
        return ocrString
    }

    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        // Start labels come from the Spanish, English and French place-of-birth captions. The end
        // labels come from the issue-date caption.
        val startLabels = listOf("LUGAR", "R DE NA", "NACIM", "MIENTO", "PLACE", "BIRTH", "LIEU", "NAIS", "SANCE")
        val endLabels = listOf("FECHA", "EXPED", "ICION", "ICI\u00D3N", "DATE", "ISSUE", "DELIVE", "D\u00C9LIVE")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        // Unlike the other multiline text fields, place of birth is requested as a single-line
        // result.
        parameters.multilineResult = false
        parameters.contrastImageWidth = 500
        parameters.minLineHeightRelative = 0.328
        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        parameters.contextInfo = contextInfo
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        // Only start labels are set here. No end label bounds the authority text.
        val startLabels = listOf("AUTOR", "RIDAD", "AUTHOR", "HORITY", "ORITE", "ORIT\u00C9")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.minLineHeightRelative = 0.343
        parameters.contrastImageWidth = 250
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Returns the first line that passes isPersonalIdentificationNumberValid, or null when no line
     * does.
     */
    private fun repairPersonalIdNumString(input: String): String? {
        for (ocrString in input.lines()) {
            if (isPersonalIdentificationNumberValid(ocrString)) {
                return ocrString
            }
        }
        return null
    }

    /**
     * Fallback used by ocrTextForField when the MRZ value is missing or invalid. The start labels
     * are variants around the "Id.No." caption.
     */
    protected open fun ocrPersonalIdNumForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("IDNO", "ID NO", "ID.NO", "(11)", "LD.NO")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Picks the first line that is exactly six digits. A longer line such as "1234567" is
     * rejected, not trimmed.
     */
    override fun repairCanString(text: String, info: OcrContextInfo?): String? {
        for (ocrString in text.lines()) {
            if (isCanValid(ocrString))
                return ocrString
        }
        return null
    }

    override fun ocrCanForRegion(region: Region, fieldName: FieldName): String? {
        // No caption labels or uppercase conversion are set, as the CAN field is read as a number.
        val parameters = OcrParameters(region, fieldName)
        parameters.multilineResult = true
        parameters.contrastImageWidth = 180
        return ocrManager?.ocrWithParameters(parameters)
    }
}
