/*
 * Describes one passport type on top of Td3: its pages, where each field sits on the personal-data
 * page, and how each field's text is read, repaired and checked. For most fields an
 * ocr...ForRegion method fills an OcrParameters with label fragments to start or stop at and hands
 * it to ocrManager. The raw text then goes to the matching repair...String method, and
 * isTextValidForField decides whether to accept it. The personal ID number skips the inherited
 * routing, because ocrTextForField and repairStringResult send it to private methods here.
 * initFields builds nothing until pages holds PERSON_DATA_FRONT and mrzField() returns a field.
 */
package de.zalvenex.iddocument.documents.poland

import app.strings.StringTable
import de.zalvenex.iddocument.CharacterSet
import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentSex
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
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterPolishPassport
import de.zalvenex.iddocument.documents.Td3
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName

/**
 * Open, and ocrPersonalIdNumForRegion is protected open, so a subclass can change how the personal
 * ID number is read while keeping the rest of this layout.
 */
open class PolishPassport2006 : Td3() {

    override val originalCardName = StringTable.get(10054)
    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("01.01.2006")
    override val type = IdDocumentType.P_POL_2006
    override val country = IdDocumentCountry.POL
    /**
     * Has one entry for each of the 16 fields that initFields puts into fieldsMap. Most captions
     * give the printed label in three languages. The two "→ MRZ" entries belong to the fields
     * whose regions are the second positions of ID_NUMBER and NATIONALITY.
     */
    override val originalCaptionsDict = mapOf(
        FieldName.ID_NUMBER to "NUMER PASZPORTU/PASSPORT No./PASSEPORT N°",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
        FieldName.SURNAME to "NAZWISKO/SURNAME/NOM",
        FieldName.GIVEN_NAMES to "IMIONA/GIVEN NAMES/PRÉNOMS",
        FieldName.NATIONALITY to "OBYWATELSTWO/NATIONALITY/NATIONALITÉ",
        FieldName.NATIONALITY_CODE to "→ MRZ",
        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to "PODPIS POSIADACZA/HOLDER'S SIGNATURE/SIGNATURE DU TITULAIRE",
        FieldName.SEX to "PŁEĆ/SEX/SEXE",
        FieldName.DATE_OF_BIRTH to "DATA URODZENIA/DATE OF BIRTH/DATE DE NAISSANCE",
        FieldName.DATE_OF_ISSUE to "DATA WYDANIA/DATE OF ISSUE/DATE DE DÉLIVRANCE",
        FieldName.DATE_OF_EXPIRY to "DATA UPŁYWU WAŻNOŚCI/DATE OF EXPIRY/DATE D'EXPIRATION",
        FieldName.PLACE_OF_BIRTH to "MIEJSCE URODZENIA/PLACE OF BIRTH/LIEU DE NAISSANCE",
        FieldName.AUTHORITY to "ORGAN WYDAJĄCY/AUTHORITY/AUTORITÉ",
        FieldName.PERSONAL_IDENTIFICATION_NUM to "NUMER PESEL/PERSONAL ID No./N° NAT. D'IDENTITÉ",
        FieldName.MRZ to "MRZ"
    )

    /**
     * One interpreter instance serves birth, expiry and issue dates, so all three are parsed under
     * the same rules.
     */
    override fun initDateInterpreter() {
        val dateInterpreter = IdDocumentDateInterpreterPolishPassport()
        birthDateInterpreter = dateInterpreter
        expiryDateInterpreter = dateInterpreter
        issueDateInterpreter = dateInterpreter
    }

    /**
     * Six default Td3 pages are created in this order, but only PERSON_DATA_FRONT gets fields in
     * initFields.
     */
    override fun initPages() {
        pages = listOf(
            Td3.createDefaultPageImpl(PageName.PERSON_DATA_FRONT),
            Td3.createDefaultPageImpl(PageName.PERSON_DATA_BACK),
            Td3.createDefaultPageImpl(PageName.COVER_FRONT),
            Td3.createDefaultPageImpl(PageName.COVER_FRONT_INSIDE),
            Td3.createDefaultPageImpl(PageName.COVER_BACK),
            Td3.createDefaultPageImpl(PageName.COVER_BACK_INSIDE)
        )
    }

    override fun initFields() {
        // If either lookup fails the method returns before assigning fieldsMap, so no partial
        // field set is ever published.
        val mrzFieldImpl = mrzField() ?: return
        val personDataSide = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return

        //Id number
        val idNumberField = FieldImpl.createTextImageField(
            name = FieldName.ID_NUMBER,
            page = personDataSide,
            regionRect = Rect(0.709, 0.092, 0.266, 0.087),
            minTextLength = 9,
            maxTextLength = 9,
            isMultilineText = false
        )
        // Gives the ID number a second location on the same page. That Rect is the same one used
        // as the region of ID_NUMBER_WITH_CHECK_DIGIT below.
        idNumberField.addPositionForPage(
            personDataSide,
            Rect(0.039, 0.839, 0.222, 0.083)
        )

        //Id number with check digit
        val idNumberWithCheckDigitField = FieldImpl.createTextImageField(
            name = FieldName.ID_NUMBER_WITH_CHECK_DIGIT,
            page = personDataSide,
            regionRect = Rect(0.039, 0.839, 0.222, 0.083),
            minTextLength = 10,
            maxTextLength = 10,
            isMultilineText = false
        )

        //Surname
        val surnameField = FieldImpl.createTextImageField(
            name = FieldName.SURNAME,
            page = personDataSide,
            regionRect = Rect(0.309, 0.165, 0.674, 0.088),
            dataRegionRect = Rect(0.319, 0.184, 0.661, 0.062),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )
        // Surname and given names get the same second Rect, so both names can also be looked for
        // in that one shared area.
        surnameField.addPositionForPage(
            personDataSide,
            Rect(0.136, 0.766, 0.837, 0.078)
        )

        //Given names
        val givenNamesField = FieldImpl.createTextImageField(
            name = FieldName.GIVEN_NAMES,
            page = personDataSide,
            regionRect = Rect(0.304, 0.234, 0.677, 0.095),
            dataRegionRect = Rect(0.318, 0.258, 0.662, 0.057),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )
        // Same second Rect as the surname field above.
        givenNamesField.addPositionForPage(
            personDataSide,
            Rect(0.136, 0.766, 0.837, 0.078)
        )

        //Image of person
        val imageOfPersonField = FieldImpl.createImageField(
            name = FieldName.IMAGE_OF_PERSON,
            page = personDataSide,
            regionRect = Rect(0.03, 0.284, 0.23, 0.427)
        )

        //Signature of bearer
        val signatureOfBearerField = FieldImpl.createImageField(
            name = FieldName.SIGNATURE_OF_BEARER,
            page = personDataSide,
            regionRect = Rect(0.686, 0.606, 0.304, 0.125)
        )

        //Nationality
        val nationalityField = FieldImpl.createTextImageField(
            name = FieldName.NATIONALITY,
            page = personDataSide,
            regionRect = Rect(0.314, 0.305, 0.339, 0.1),
            dataRegionRect = Rect(0.324, 0.328, 0.329, 0.049),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )
        // The second Rect is exactly the region of NATIONALITY_CODE below.
        nationalityField.addPositionForPage(
            personDataSide,
            Rect(0.235, 0.832, 0.088, 0.101)
        )

        //Nationality code
        val nationalityCodeField = FieldImpl.createTextImageField(
            name = FieldName.NATIONALITY_CODE,
            page = personDataSide,
            regionRect = Rect(0.235, 0.832, 0.088, 0.101),
            minTextLength = 1,
            maxTextLength = 3,
            isMultilineText = false
        )

        //Sex
        val sexField = FieldImpl.createTextImageField(
            name = FieldName.SEX,
            page = personDataSide,
            regionRect = Rect(0.309, 0.442, 0.11, 0.096),
            dataRegionRect = Rect(0.314, 0.466, 0.083, 0.061),
            minTextLength = 1,
            maxTextLength = 3,
            isMultilineText = false
        )
        // Adds a second location for sex on the same page, near the other second positions.
        sexField.addPositionForPage(
            personDataSide,
            Rect(0.439, 0.833, 0.056, 0.092)
        )

        //Date of birth
        val dateOfBirthField = FieldImpl.createDateTextImageField(
            name = FieldName.DATE_OF_BIRTH,
            page = personDataSide,
            regionRect = Rect(0.308, 0.377, 0.298, 0.099),
            dataRegionRect = Rect(0.315, 0.401, 0.273, 0.055),
            minTextLength = 15,
            maxTextLength = 15,
            isMultilineText = false
        )
        // Date of birth gets a second position; date of issue has none, and date of expiry gets
        // one further down.
        dateOfBirthField.addPositionForPage(
            personDataSide,
            Rect(0.304, 0.84, 0.169, 0.091)
        )

        //Date of issue
        val dateOfIssueField = FieldImpl.createDateTextImageField(
            name = FieldName.DATE_OF_ISSUE,
            page = personDataSide,
            regionRect = Rect(0.309, 0.516, 0.287, 0.098),
            dataRegionRect = Rect(0.309, 0.535, 0.287, 0.064),
            minTextLength = 15,
            maxTextLength = 15,
            isMultilineText = false
        )

        //Date of expiry
        val dateOfExpiryField = FieldImpl.createDateTextImageField(
            name = FieldName.DATE_OF_EXPIRY,
            page = personDataSide,
            regionRect = Rect(0.308, 0.585, 0.286, 0.104),
            dataRegionRect = Rect(0.309, 0.608, 0.285, 0.065),
            minTextLength = 15,
            maxTextLength = 15,
            isMultilineText = false
        )
        // Second position for the expiry date, just right of the sex field's second Rect.
        dateOfExpiryField.addPositionForPage(
            personDataSide,
            Rect(0.463, 0.833, 0.164, 0.112)
        )

        //Place of birth
        val placeOfBirthField = FieldImpl.createTextImageField(
            name = FieldName.PLACE_OF_BIRTH,
            page = personDataSide,
            regionRect = Rect(0.434, 0.444, 0.545, 0.09),
            dataRegionRect = Rect(0.432, 0.465, 0.545, 0.063),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )

        //Authority
        val authorityField = FieldImpl.createTextImageField(
            name = FieldName.AUTHORITY,
            page = personDataSide,
            regionRect = Rect(0.693, 0.514, 0.286, 0.097),
            dataRegionRect = Rect(0.698, 0.536, 0.279, 0.066),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )

        //Personal identification number
        val personalIdentificationNumField = FieldImpl.createTextImageField(
            name = FieldName.PERSONAL_IDENTIFICATION_NUM,
            page = personDataSide,
            regionRect = Rect(0.691, 0.375, 0.28, 0.09),
            dataRegionRect = Rect(0.689, 0.391, 0.21, 0.073),
            minTextLength = 11,
            maxTextLength = 11,
            isMultilineText = false
        )

        // Collects each field under its own FieldName, plus the MRZ field obtained at the start,
        // for 16 entries in all.
        val createdFieldMap = mutableMapOf<FieldName, FieldImpl>()
        createdFieldMap[FieldName.ID_NUMBER] = idNumberField
        createdFieldMap[FieldName.ID_NUMBER_WITH_CHECK_DIGIT] = idNumberWithCheckDigitField
        createdFieldMap[FieldName.SURNAME] = surnameField
        createdFieldMap[FieldName.GIVEN_NAMES] = givenNamesField
        createdFieldMap[FieldName.NATIONALITY] = nationalityField
        createdFieldMap[FieldName.NATIONALITY_CODE] = nationalityCodeField
        createdFieldMap[FieldName.IMAGE_OF_PERSON] = imageOfPersonField
        createdFieldMap[FieldName.SIGNATURE_OF_BEARER] = signatureOfBearerField
        createdFieldMap[FieldName.SEX] = sexField
        createdFieldMap[FieldName.DATE_OF_BIRTH] = dateOfBirthField
        createdFieldMap[FieldName.DATE_OF_ISSUE] = dateOfIssueField
        createdFieldMap[FieldName.DATE_OF_EXPIRY] = dateOfExpiryField
        createdFieldMap[FieldName.PLACE_OF_BIRTH] = placeOfBirthField
        createdFieldMap[FieldName.AUTHORITY] = authorityField
        createdFieldMap[FieldName.PERSONAL_IDENTIFICATION_NUM] = personalIdentificationNumField
        createdFieldMap[FieldName.MRZ] = mrzFieldImpl
        // toMap() makes a read-only copy, so later edits to createdFieldMap cannot reach
        // fieldsMap.
        fieldsMap = createdFieldMap.toMap()
    }

    /**
     * Each set is inverted, so it holds every character outside the listed ones. A search that
     * finds anything therefore means the string contains a forbidden character.
     */
    private val invalidIdNumberChars: CharacterSet = CharacterSet("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ").invertedSet()
    private val invalidIdPart1Chars: CharacterSet = CharacterSet("ABCDEFGHIJKLMNOPQRSTUVWXYZ").invertedSet()
    private val invalidIdPart2Chars: CharacterSet = CharacterSet("0123456789").invertedSet()

    /**
     * Accepts exactly nine characters: two uppercase letters followed by seven digits. For example
     * "AB1234567" passes, while "A12345678" fails the letter check and "ab1234567" fails the first
     * character test.
     */
    override fun isIdNumberValid(numString: String): Boolean {
        if (numString.length != 9) {
            return false
        }

        // A location of -1 means no forbidden character was found, so any other value rejects the
        // number.
        if (numString.rangeOfCharacterFromSet(invalidIdNumberChars).location != -1) {
            return false
        }
        else {
            // The first two characters must be letters A–Z.
            if (numString.substring(0, 2).rangeOfCharacterFromSet(invalidIdPart1Chars).location != -1) {
                return false
            }
            // The remaining seven characters must be digits 0–9.
            if (numString.substring(2).rangeOfCharacterFromSet(invalidIdPart2Chars).location != -1) {
                return false
            }
        }
        return true
    }

    /**
     * Checks the 11-digit personal number. The first ten digits are multiplied by the weights 1,
     * 3, 7, 9 repeating, the products are summed, and the last digit must equal (10 − sum mod 10),
     * or 0 when the sum ends in 0.
     */
    private fun isValidPeselNumber(peselNum: String): Boolean {
        if ((peselNum.length != 11) || !peselNum.containsOnlyDigits()) {
            return false
        }

        var peselNumIndex = 0
        var chkSum = 0
        var factor = 1

        // Stops before the last character, which is the check digit and is compared separately.
        while (peselNumIndex < peselNum.length - 1) {
            val c = peselNum[peselNumIndex]
            chkSum += peselNumberValueForChar(c) * factor
            // Cycles 1 → 3 → 7 → 9 → 1. Because factor starts at 1 it only ever takes these four
            // values, so the else branch keeps it unchanged.
            factor = when (factor) {
                1 -> 3
                3 -> 7
                7 -> 9
                9 -> 1
                else -> factor
            }
            peselNumIndex++
        }
        // Example "12345678903": the weighted sum is 1+6+21+36+5+18+49+72+9+0 = 217, so remValue
        // is 7, the expected value is 3, and the last digit 3 matches. A sum ending in 0 expects a
        // check digit of 0.
        val remValue = chkSum % 10
        val expectedCheckValue = if (remValue > 0) 10 - remValue else remValue

        val lastChar = peselNum.last()
        // The check digit goes through the same digit mapping as the others before it is compared.
        return peselNumberValueForChar(lastChar) == expectedCheckValue
    }

    /**
     * Any non-digit maps to 0. isValidPeselNumber rejects strings that are not all digits before
     * it calls this.
     */
    private fun peselNumberValueForChar(character: Char): Int {
        // assuming that the character is a single digit we can take the numeric value from the unicodecharacter set (most charsets have the 0-9 such that the corresponding numeric value can be derived by subtracting '0')
        return if (character in '0'..'9') character - '0' else 0
    }

    /**
     * The inherited check runs first, and only a string that passes it reaches the per-field rules
     * below. Fields with no branch here are accepted once the inherited check passes.
     */
    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        if (!super.isTextValidForField(text, fieldName)) {
            return false
        }
        // An ID number must match the two-letters-plus-seven-digits pattern of isIdNumberValid.
        if (fieldName == FieldName.ID_NUMBER) {
            if (!isIdNumberValid(text)) {
                return false
            }
        }
        else if (fieldName == FieldName.ID_NUMBER_WITH_CHECK_DIGIT) {
            // The check-digit form is the nine-character ID number followed by one check digit.
            if (text.count() != 10) {
                return false
            }
            // The MRZ check digit is validated over the whole ten-character string before the ID
            // pattern is tested.
            if (!Mrz.isMrzCheckDigitStringValid(text)) {
                return false
            }
            // Drops the trailing check digit so the first nine characters can be checked against
            // the ID pattern.
            val idNumWithoutCheckDigit = text.substring(0, 9)
            if (!isIdNumberValid(idNumWithoutCheckDigit)) {
                return false
            }
        }
        else if (fieldName == FieldName.DATE_OF_ISSUE || fieldName == FieldName.DATE_OF_EXPIRY || fieldName == FieldName.DATE_OF_BIRTH) {
            // For dates the result of the interpreter-based validation is returned directly, so no
            // later rule applies to them.
            val date = convertTextToDate(text, fieldName)
            return internalIsIdDocumentDateValid(date, fieldName)
        }
        else if (fieldName == FieldName.PERSONAL_IDENTIFICATION_NUM) {
            // The personal number is accepted or rejected by its checksum alone.
            return isValidPeselNumber(text)
        }
        return true
    }

    /**
     * Only the personal ID number is read with this class's own label fragments; every other field
     * uses the inherited reading.
     */
    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        if (fieldName == FieldName.PERSONAL_IDENTIFICATION_NUM) {
            return ocrPersonalIdNumForRegion(region)
        }
        else {
            return super.ocrTextForField(fieldName, region)
        }
    }

    /**
     * Sends the personal ID number to repairPersonalIdNumString and all other fields to the
     * inherited repair.
     */
    override fun repairStringResult(result: String, fieldName: FieldName, info: OcrContextInfo?): String? {
        if (fieldName == FieldName.PERSONAL_IDENTIFICATION_NUM) {
            return repairPersonalIdNumString(result)
        }
        else {
            return super.repairStringResult(result, fieldName, info)
        }
    }

    /**
     * Looks at each line separately and returns the first line that becomes a valid ID number.
     * Empty input, or no line that validates, gives null.
     */
    override fun repairIdNumberString(text: String, info: OcrContextInfo?): String? {
        if (text.isEmpty()) {
            return null
        }
        // ID number: two letters followed by seven digits
        val lines = text.lines()
        // Blank lines are skipped so that text spread over several lines can still yield a match.
        for (line in lines)  {
            if (line.isEmpty()) {
                continue
            }
            // Spaces are removed before the length test, so "AB 1234567" counts as nine
            // characters.
            var correctedLine = line.replace(" ", "")
            if (correctedLine.count() == 9) {
                val part1 = correctedLine.substring(0, 2)
                val part2 = correctedLine.substring(2)
                // Only the seven-character tail goes through the letter-to-digit conversion; the
                // two leading letters are kept as read, and the result must still pass
                // isIdNumberValid.
                correctedLine = part1 + OcrManager.replaceUppercaseCharactersWithDigits(part2)
                if (isIdNumberValid(correctedLine)) {
                    return correctedLine
                }
            }
        }
        return null
    }

    /**
     * Reading starts at fragments of the printed label in its three languages. The result is
     * uppercased and may span several lines, which repairIdNumberString then walks line by line.
     */
    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NUMER", "PASZP", "PORT", "PASSP", " N.", "PASSE")
        var parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.maxRegionWidth = 300
        parameters.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Lines containing forbidden words from the context info are removed first. If the MRZ
     * supplies a non-empty documentNumberWithCheckDigit value, the remaining lines are filtered
     * against it as well.
     */
    override fun repairSurnameString(text: String, info: OcrContextInfo?): String? {
        var repairedText = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        val mrzSurname = mrz()?.documentNumberWithCheckDigit
        // A line is dropped when its first three characters, or the whole line if it is shorter,
        // begin that MRZ value. The kept lines are joined with single spaces. For example, with an
        // MRZ value "AB12…", a line "ABC" is kept while a line "AB1X" is dropped.
        repairedText = if (mrzSurname.isNullOrEmpty()) repairedText else mrzSurname.let { surName ->
            var filteredText = ""
            repairedText.lines().forEach { line ->
                val titleOfLine = if (line.length > 3) line.substring(0, 3) else line
                if (!surName.startsWith(titleOfLine)) {
                    if (filteredText.isNotEmpty()) {
                        filteredText += " "
                    }
                    filteredText += line
                }
            }
            filteredText
        }
        // Digits left in the text are turned into uppercase letters as the last step.
        return OcrManager.replaceDigitsWithUppercaseCharacters(repairedText)
    }

    /**
     * The region is read between the surname label and the given-names label. Every label fragment
     * is also handed on as a forbidden word, so lines that still contain a label can be filtered
     * out during repair.
     */
    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NAZWIS", "ZWISKO", "SURNAME", "/NOM")
        val endLabels = listOf("IMION", "MIONA", "GIVEN", "NAMES", "PREN", "PRÉN", "NOMS")
        var parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.minLineHeightRelative = 0.359
        parameters.contrastImageWidth = 500

        // The repair methods for surname, given names and place of birth filter lines using the
        // forbidden words in the OcrContextInfo they receive.
        val ocrContextInfo = OcrContextInfo()
        ocrContextInfo.forbiddenWords = startLabels + endLabels
        parameters.contextInfo = ocrContextInfo

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Removes lines containing forbidden words, then turns digits into uppercase letters. Lines
     * are not joined here.
     */
    override fun repairGivenNamesString(text: String, info: OcrContextInfo?): String {
        return OcrManager.replaceDigitsWithUppercaseCharacters(OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info))
    }

    /**
     * Reading ends at nationality label fragments, and both label lists become forbidden words for
     * repairGivenNamesString.
     */
    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("IMION", "MIONA", "GIVEN", "NAME", "PREN", "PRÉN", "NOMS")
        val endLabels = listOf("CITTA", "DINAN", "NANZA", "NATION", "NALITY", "NALITE", "NALITÉ")
        var parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.minLineHeightRelative = 0.328
        parameters.contrastImageWidth = 500

        val ocrContextInfo = OcrContextInfo()
        ocrContextInfo.forbiddenWords = startLabels + endLabels
        parameters.contextInfo = ocrContextInfo

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * If any of the three words appears anywhere in the text, the whole value becomes the fixed
     * three-language form; otherwise the text is returned unchanged.
     */
    override fun repairNationalityString(text: String, info: OcrContextInfo?): String? {
        return if (text.contains("POLSKIE") || text.contains("POLISH") || text.contains("POLONAISE")) "POLSKIE / POLISH / POLONAISE" else text
    }

    /**
     * Reading runs from the nationality label to the date-of-birth label.
     */
    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("OBYWA", "ATELST", "LSTWO", "NATION", "NALITY", "NALITE", "NALITÉ")
        val endLabels = listOf("DATA", "URODZ", "ZENIA", "DATE", " OF ", "BIRTH", " DE ", "NAISS", "SANCE")
        // The same three words that repairNationalityString looks for are passed as keywords for
        // the first line.
        val firstLineKeywords = listOf("POLSKIE", "POLISH", "POLONAISE")
        var parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.firstLineKeywords = firstLineKeywords
        parameters.uppercaseResult = true
        parameters.contrastImageWidth = 400

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Maps the three printed two-letter forms to the standard values. Any other string is left to
     * the inherited conversion.
     */
    override fun convertToStandardSexValue(documentSexString: String): IdDocumentSex? {
        return when(documentSexString) {
            "K/F" -> IdDocumentSex.FEMALE
            "M/M" -> IdDocumentSex.MALE
            "X/X" -> IdDocumentSex.DIVERSE_OR_INDEFINITE
            else -> super.convertToStandardSexValue(documentSexString)
        }
    }

    /**
     * This is the reverse of convertToStandardSexValue for the three printed forms. The when has
     * no else branch, so these three cases cover every IdDocumentSex value.
     */
    override fun convertStandardSexValueToDocumentSexString(stdSexValue: IdDocumentSex): String? {
        return when(stdSexValue) {
            IdDocumentSex.MALE -> "M/M"
            IdDocumentSex.FEMALE -> "K/F"
            IdDocumentSex.DIVERSE_OR_INDEFINITE -> "X/X"
        }
    }

    /**
     * Only K/F, M/M and X/X are matched, with optional spaces around the slash, and the first
     * matching line wins. Any other line gives null.
     */
    override fun repairSexString(text: String, info: OcrContextInfo?): String? {
        val lines = text.lines()
        for (line in lines) {
            when(line) {
                "K/F", "K /F", "K/ F", "K / F" -> return "K/F"
                "M/M", "M /M", "M/ M", "M / M" -> return "M/M"
                "X/X", "X /X", "X/ X", "X / X" -> return "X/X"
            }
        }
        return null
    }

    /**
     * Reading runs from the sex label, including spellings with and without Polish diacritics, to
     * the date-of-issue label, which is printed below it.
     */
    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("PLEC", "PŁEĆ", "PŁEC", "PLEĆ", "SEX", "EXE")
        val endLabels = listOf("DATA", "WYDA", "DANIA", "DATE", " OF ", "ISSUE")
        var parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 150

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Removes lines containing forbidden words and corrects the listed misspellings to the form
     * with both diacritics. Line breaks become spaces, so a place split over two lines comes back
     * as one line.
     */
    override fun repairPlaceOfBirthString(text: String, info: OcrContextInfo?): String {
        val str = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        // The word correction runs before the newline replacement, so it still sees the original
        // line structure.
        return str.replaceWrongWordsWithCorrectWord(listOf("ZAMOSC", "ZAMOŚC", "ZAMOSĆ"), "ZAMOŚĆ").replace("\n", " ")
    }

    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("MIEJSCE", "URODZ", "ZENIA", "PLACE", " OF B", "BIRTH", "LIEU", " DE N", "NAISS", "SANCE")
        val endLabels = listOf("DATE", " OF I", "ISSUE", "DATE", " DE D", "DELIVR", "DÉLIVR", "VRANCE", "ORGAN", "WYDAJ", "AUTHOR", "ORITY", "AUTOR", "ORITE", "ORITÉ")
        var parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 500
        parameters.minLineHeightRelative = 0.323

        val ocrContextInfo = OcrContextInfo()
        ocrContextInfo.forbiddenWords = startLabels + endLabels
        parameters.contextInfo = ocrContextInfo

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * First "MINISTERSWIA" is split into "MINISTER S W I A". After that, " SWIA" and " S WIA" are
     * corrected to " S W I A". The first replacement is needed because the run-together form has
     * no leading space for the second step to find.
     */
    override fun repairAuthorityString(text: String, info: OcrContextInfo?): String {
        return (text.replace("MINISTERSWIA", "MINISTER S W I A")).replaceWrongWordsWithCorrectWord(listOf(" SWIA", " S WIA"), " S W I A")
    }

    /**
     * Reading runs from the authority label to the holder's-signature label that follows it.
     */
    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("ORGA", "WYDA", "DACY", "JĄCY", "AUTHOR", "ORITY", "AUTOR", "ORITE", "ORITÉ")
        val endLabels = listOf("PODPIS", "POSIA", "DACZA", "HOLDER", "SIGNAT", "ATURE", " DU T", "TITUL", "LAIRE")
        var parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.minLineHeightRelative = 0.195
        parameters.contrastImageWidth = 300

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Reading stops at the sex or place-of-birth labels, which follow the date of birth.
     */
    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("DATA", "A/D", "DATE", "H/D", " DE ", "NAISS", "SANCE")
        val endLabels = listOf("PLEC", "PŁEĆ", "PŁEC", "PLEĆ", "SEX", "EXE", "MIEJSCE", "A/P", "PLACE")
        var parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 300

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Reading runs from the date-of-issue label to the date-of-expiry label.
     */
    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("WYDAN", "DANIA", " OF I", "ISSUE", " DE ", "DELIVER", "DÉLIVER", "RANCE")
        val endLabels = listOf("UPLYWU", "UPŁYWU", "WAZNO", "WAŻNO", "NOSCI", "NOŚCI", " OF E", "EXPIR", "RATION")
        var parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 300

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Only start labels are set here, so this reading has no end label to stop at.
     */
    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("DATA", "UPLYWU", "UPŁYWU", "WAZNO", "WAŻNO", "NOSCI", "NOŚCI", "DATE", " OF E", "EXPIR", "RATION")
        var parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 300

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * A null input gives null. Otherwise the first line that becomes a valid checksummed 11-digit
     * number is returned, or null if no line does.
     */
    private fun repairPersonalIdNumString(input: String?): String? {
        if (input != null) {
            var text = input
            var lines = text.lines()
            for (line in lines) {
                // The length test runs before spaces are removed, so a spaced line such as "123
                // 456 789 03" (14 characters) still qualifies and shrinks to 11 digits.
                if (line.length >= 11) {
                    // Letters are converted to digits before the spaces are stripped, and the
                    // result must pass isValidPeselNumber to be returned.
                    val result = OcrManager.replaceUppercaseCharactersWithDigits(line).replace(" ", "")
                    if (isValidPeselNumber(result)) {
                        return result
                    }
                }
            }
        }
        return null
    }

    /**
     * Builds parameters for PERSONAL_IDENTIFICATION_NUM directly, since ocrTextForField passes
     * only the region. Reading ends at the French date-of-birth label fragments.
     */
    protected open fun ocrPersonalIdNumForRegion(region: Region): String? {
        val startLabels = listOf("NUMER", "PESEL", "L/P", "PERSONAL", "NUMBER", "NO.", "IDENT")
        val endLabels = listOf("NAISS", "SANCE")
        var parameters = OcrParameters(region, FieldName.PERSONAL_IDENTIFICATION_NUM)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(parameters)
    }
}
