/*
 * Defines how the 2016 Italian identity card is read, as a Td1 document: which fields exist, where
 * each sits on the front and back pages, how each is read by OCR, how raw OCR text is repaired,
 * and how results are accepted or rejected. initFields builds every field's page positions and
 * stores them in fieldsMap. ocrTextForField and the ocr...ForRegion methods build OcrParameters,
 * mostly with start and end labels, and pass them to ocrManager. The repair... methods clean the
 * returned text, and isTextValidForField does the final checks. Nationality is taken from the MRZ
 * when it holds at least three characters. The fiscal code is checked by character class at each
 * position and by a mod-26 check character.
 */
package de.zalvenex.iddocument.documents.italy

import app.strings.StringTable
import de.zalvenex.iddocument.CharacterSet
import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentRange
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.componentsSeparatedByCharactersInSet
import de.zalvenex.iddocument.containsOnlyDigits
import de.zalvenex.iddocument.substringWithRange
import de.zalvenex.iddocument.rangeOfCharacterFromSet
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreter
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterGermany
import de.zalvenex.iddocument.documents.Td1
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.field.FieldPosition
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName

internal class ItalianIdentityCard2016 : Td1() {
    override val type: IdDocumentType
        get() = IdDocumentType.C_ITA_2016

    override val country: IdDocumentCountry = IdDocumentCountry.ITA
    override val originalCardName: String = StringTable.get(381)
    protected override val releaseDate: IdDocumentDate? =
        IdDocumentDate.fromStandardDateString("04.07.2016")

    /**
     * Each of these three sets is inverted, so a search with rangeOfCharacterFromSet finds the
     * first character outside the allowed set. A location other than -1 therefore means the text
     * holds a character that is not allowed.
     */
    private val invalidIdNumberChars = CharacterSet("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ").invertedSet()
    private val invalidIdLetterChars = CharacterSet("ABCDEFGHIJKLMNOPQRSTUVWXYZ").invertedSet()
    private val invalidIdDigitChars = CharacterSet("0123456789").invertedSet()

    /**
     * Keys match those in fieldsMap. Empty captions mark fields with no printed label, and "→ MRZ"
     * marks values that come from the machine-readable zone. PLACE_OF_BIRTH and DATE_OF_BIRTH
     * share one caption because both are printed in one box.
     */
    protected override val originalCaptionsDict = mapOf(
        FieldName.ID_NUMBER to "",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
        FieldName.SURNAME to "COGNOME / SURNAME",
        FieldName.GIVEN_NAMES to "NOME / NAME",
        FieldName.SEX to "SESSO / SEX",
        FieldName.CAN to "", /* front digits in lower right corner */
        FieldName.NATIONALITY to "CITTADINANZA / NATIONALITY",
        FieldName.NATIONALITY_CODE to "→ MRZ",

        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to "FIRMA DEL TITOLARE / HOLDER'S SIGNATURE",

        FieldName.PLACE_OF_BIRTH to "LUGO E DATA DI NASCITA / PLACE AND DATE OF BIRTH",
        FieldName.DATE_OF_BIRTH to "LUGO E DATA DI NASCITA / PLACE AND DATE OF BIRTH",
        FieldName.DATE_OF_ISSUE to "EMISSIONE / ISSUING",
        FieldName.DATE_OF_EXPIRY to "SCADENZA / EXPIRY",
        FieldName.AUTHORITY to "COMUNE DE / MUNICIPALITY",
        FieldName.HEIGHT_IN_CM to "STATURA / HEIGHT",

        FieldName.NAMES_OF_PARENTS to "COGNOME E NOME DEI GENITORI O DI CHI NE FA LE VECI / SURNAME AND NAME OF PARENTS OR LEGAL GUARDIAN",
        FieldName.RESIDENCE to "INDIRIZZO DI RESIDENZA / RESIDENCE",
        FieldName.FISCAL_CODE to "CODICE FISCALE / FISCAL CODE",
        FieldName.BIRTH_REGISTRATION_NUMBER to "ESTREMI ATTO DI NASCITA",

        FieldName.MRZ to "MRZ"
    )

    /**
     * One interpreter instance serves birth, expiry and issue dates, so all three dates are parsed
     * the same way.
     */
    override fun initDateInterpreter() {
        val interpreter: IdDocumentDateInterpreter = IdDocumentDateInterpreterGermany()
        birthDateInterpreter = interpreter
        expiryDateInterpreter = interpreter
        issueDateInterpreter = interpreter
    }

    /**
     * A missing front page, back page or MRZ field makes this return before fieldsMap is assigned,
     * so no fields are set up for this card.
     */
    override fun initFields() {
        val front = pageForPageName(PageName.FRONT) ?: return
        val back = pageForPageName(PageName.BACK) ?: return
        val mrz = mrzField() ?: return

        // The ID number is read from the top-right area of the front, and the back MRZ area is
        // added as a second position. ID_NUMBER_WITH_CHECK_DIGIT below uses the same two
        // rectangles in the opposite order, with the back first.
        val idNumberFront = FieldImpl.createTextImageField(
            FieldName.ID_NUMBER,
            front,
            Rect(0.714, 0.024, 0.26, 0.124),
            minTextLength = 9,
            maxTextLength = 9,
            isMultilineText = false,
        )
        idNumberFront.addPositionForPage(back, Rect(0.188, 0.707, 0.330, 0.123)) // bottom MRZ OCR (includes the check digit)

        val idNumberBack = FieldImpl.createTextImageField(
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT,
            back,
            Rect(0.188, 0.707, 0.330, 0.123),
            minTextLength = 10,
            maxTextLength = 10,
            isMultilineText = false,
        )
        idNumberBack.addPositionForPage(front, Rect(0.714, 0.024, 0.26, 0.124))

        // The second rectangle is a tighter area inside the first. The back position is the same
        // rectangle used for given names, so both fields can fall back to one area of the back.
        val surname = FieldImpl.createTextImageField(
            FieldName.SURNAME,
            front,
            Rect(0.321, 0.285, 0.479, 0.124),
            Rect(0.321, 0.310, 0.478, 0.069),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )
        surname.addPositionForPage(back, Rect(0.024, 0.872, 0.951, 0.100))

        val givenNames = FieldImpl.createTextImageField(
            FieldName.GIVEN_NAMES,
            front,
            Rect(0.321, 0.370, 0.479, 0.124),
            Rect(0.321, 0.398, 0.478, 0.069),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )
        givenNames.addPositionForPage(back, Rect(0.024, 0.872, 0.951, 0.100))

        // Only a front position is given. ocrTextForField sends this field to a plain OCR of the
        // region image instead of label-based OCR.
        val can = FieldImpl.createNumberTextImageField(
            FieldName.CAN,
            front,
            Rect(0.746, 0.715, 0.228, 0.107),
            minTextLength = 6,
            maxTextLength = 6,
            isMultilineText = false
        )

        val sex = FieldImpl.createTextImageField(
            FieldName.SEX,
            front,
            Rect(0.321, 0.575, 0.067, 0.110),
            Rect(0.326, 0.595, 0.043, 0.052),
            minTextLength = 1,
            maxTextLength = 1,
            isMultilineText = false
        )
        sex.addPositionForPage(back, Rect(0.246, 0.786, 0.063, 0.111))

        // These two FieldPosition objects are shared by NATIONALITY and NATIONALITY_CODE. Each
        // field lists them in a different order: NATIONALITY starts with the front and
        // NATIONALITY_CODE starts with the back.
        val nationalityPositionFront = FieldPosition(front, Rect(0.644, 0.555, 0.141, 0.110))
        val nationalityPositionBack = FieldPosition(back, Rect(0.481, 0.783, 0.127, 0.120))

        val nationality = FieldImpl(
            FieldName.NATIONALITY,
            mutableListOf(
                nationalityPositionFront,
                nationalityPositionBack
            ), minTextLength = 1, maxTextLength = 0, isMultilineText = false
        )
        val nationalityCode = FieldImpl(
            FieldName.NATIONALITY_CODE,
            mutableListOf(
                nationalityPositionBack,
                nationalityPositionFront
            ), minTextLength = 1, maxTextLength = 3, isMultilineText = false
        )

        val imageOfPerson = FieldImpl.createImageField(
            FieldName.IMAGE_OF_PERSON,
            front,
            Rect(0.033, 0.294, 0.288, 0.567)
        )
        imageOfPerson.addPositionForPage(back, Rect(0.811, 0.133, 0.138, 0.258))

        val signatureOfBearer = FieldImpl.createImageField(
            FieldName.SIGNATURE_OF_BEARER,
            front,
            Rect(0.333, 0.777, 0.241, 0.120)
        )

        // Place and date of birth are printed in one box, so one FieldPosition is shared.
        // repairPlaceOfBirthString keeps the text before the date, and repairDateOfBirthString
        // works on the date.
        val placeAndDateOfBirthFront = FieldPosition(
            front,
            Rect(0.312, 0.474, 0.678, 0.101),
            Rect(0.324, 0.500, 0.666, 0.052)
        )

        val placeOfBirth = FieldImpl(
            FieldName.PLACE_OF_BIRTH,
            mutableListOf(placeAndDateOfBirthFront),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )

        val dateOfBirth = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_BIRTH,
            placeAndDateOfBirthFront,
            minTextLength = 10,
            maxTextLength = 10,
            isMultilineText = false
        )
        // On the back, the date of birth also has its own position, added here.
        dateOfBirth.addPositionForPage(back, Rect(0.041, 0.792, 0.240, 0.097))

        val dateOfIssue = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_ISSUE,
            front,
            Rect(0.320, 0.650, 0.195, 0.095),
            Rect(0.327, 0.671, 0.146, 0.062),
            minTextLength = 10,
            maxTextLength = 10,
            isMultilineText = false,
        )

        val dateOfExpiry = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_EXPIRY,
            front,
            Rect(0.652, 0.642, 0.176, 0.092),
            Rect(0.653, 0.673, 0.139, 0.060),
            minTextLength = 10,
            maxTextLength = 10,
            isMultilineText = false
        )
        dateOfExpiry.addPositionForPage(back, Rect(0.277, 0.795, 0.238, 0.097))

        val authority = FieldImpl.createTextImageField(
            FieldName.AUTHORITY,
            front,
            Rect(0.181, 0.211, 0.599, 0.100),
            Rect(0.186, 0.235, 0.592, 0.059),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )

        val heightInCm = FieldImpl.createNumberTextImageField(
            FieldName.HEIGHT_IN_CM,
            front,
            Rect(0.473, 0.560, 0.087, 0.093),
            minTextLength = 1,
            maxTextLength = 3,
            isMultilineText = false
        )

        val namesOfParents = FieldImpl.createTextImageField(
            FieldName.NAMES_OF_PARENTS,
            back,
            Rect(0.050, 0.083, 0.763, 0.091),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )

        val residence = FieldImpl.createTextImageField(
            FieldName.RESIDENCE,
            back,
            Rect(0.051, 0.252, 0.749, 0.093),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )

        val fiscalCode = FieldImpl.createTextImageField(
            FieldName.FISCAL_CODE,
            back,
            Rect(0.047, 0.178, 0.272, 0.096),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )

        val birthRegistrationNumber = FieldImpl.createTextImageField(
            FieldName.BIRTH_REGISTRATION_NUMBER,
            back,
            Rect(0.454, 0.146, 0.240, 0.098),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )

        // MRZ is stored with the other fields, so later lookups by FieldName reach it like any
        // other field.
        fieldsMap = mapOf(
            FieldName.MRZ to mrz,
            FieldName.ID_NUMBER to idNumberFront,
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to idNumberBack,
            FieldName.SURNAME to surname,
            FieldName.GIVEN_NAMES to givenNames,
            FieldName.SEX to sex,
            FieldName.CAN to can,
            FieldName.NATIONALITY to nationality,
            FieldName.NATIONALITY_CODE to nationalityCode,

            FieldName.IMAGE_OF_PERSON to imageOfPerson,
            FieldName.SIGNATURE_OF_BEARER to signatureOfBearer,

            FieldName.PLACE_OF_BIRTH to placeOfBirth,
            FieldName.DATE_OF_BIRTH to dateOfBirth,
            FieldName.DATE_OF_ISSUE to dateOfIssue,
            FieldName.DATE_OF_EXPIRY to dateOfExpiry,
            FieldName.AUTHORITY to authority,
            FieldName.HEIGHT_IN_CM to heightInCm,

            FieldName.RESIDENCE to residence,
            FieldName.NAMES_OF_PARENTS to namesOfParents,
            FieldName.BIRTH_REGISTRATION_NUMBER to birthRegistrationNumber,
            FieldName.FISCAL_CODE to fiscalCode
        )
    }

    /**
     * Positions below are 0-based, and each IdDocumentRange is (start, length). The expected
     * layout is: letters at 0–5, digits at 6–7, a letter at 8, digits at 9–10, letters or digits
     * at 11–14, and a check letter at 15. Any length other than 16 fails at once.
     */
    private fun isValidFiscalCode(fiscalNumber: String): Boolean {
        if (fiscalNumber.length != 16) return false

        // Check: positions 6 and 7 are numbers
        val numberInvertedChars = CharacterSet("0123456789").invertedSet()
        if (fiscalNumber.substringWithRange(IdDocumentRange(6, 2))
                .rangeOfCharacterFromSet(numberInvertedChars).location != -1
        ) {
            return false
        }

        // Check: positions 9 and 10 are numbers
        if (fiscalNumber.substringWithRange(IdDocumentRange(9, 2))
                .rangeOfCharacterFromSet(numberInvertedChars).location != -1
        ) {
            return false
        }

        // Check: positions 0 to 5 are letters
        val letterInvertedChars = CharacterSet("ABCDEFGHIJKLMNOPQRSTUVWXYZ").invertedSet()
        if (fiscalNumber.substringWithRange(IdDocumentRange(0, 6))
                .rangeOfCharacterFromSet(letterInvertedChars).location != -1
        ) {
            return false
        }

        // Check: position 8 is a letter
        if (fiscalNumber.substringWithRange(IdDocumentRange(8, 1))
                .rangeOfCharacterFromSet(letterInvertedChars).location != -1
        ) {
            return false
        }

        // Check: position 15 is a letter
        val lastCharString = fiscalNumber.substringWithRange(IdDocumentRange(15, 1))
        if (lastCharString.rangeOfCharacterFromSet(letterInvertedChars).location != -1) {
            return false
        }

        // Check: positions 11 to 14 are digits or letters
        val alphaNumericInvertedChars =
            CharacterSet("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ").invertedSet()
        if (fiscalNumber.substringWithRange(IdDocumentRange(11, 4))
                .rangeOfCharacterFromSet(alphaNumericInvertedChars).location != -1
        ) {
            return false
        }

        // Check: all checks passed, so check the checksum
        val odd = mapOf(
            '0' to 1,
            '1' to 0,
            '2' to 5,
            '3' to 7,
            '4' to 9,
            '5' to 13,
            '6' to 15,
            '7' to 17,
            '8' to 19,
            '9' to 21,
            'A' to 1,
            'B' to 0,
            'C' to 5,
            'D' to 7,
            'E' to 9,
            'F' to 13,
            'G' to 15,
            'H' to 17,
            'I' to 19,
            'J' to 21,
            'K' to 2,
            'L' to 4,
            'M' to 18,
            'N' to 20,
            'O' to 11,
            'P' to 3,
            'Q' to 6,
            'R' to 8,
            'S' to 12,
            'T' to 14,
            'U' to 16,
            'V' to 10,
            'W' to 22,
            'X' to 25,
            'Y' to 24,
            'Z' to 23
        )
        val even = mapOf(
            '0' to 0,
            '1' to 1,
            '2' to 2,
            '3' to 3,
            '4' to 4,
            '5' to 5,
            '6' to 6,
            '7' to 7,
            '8' to 8,
            '9' to 9,
            'A' to 0,
            'B' to 1,
            'C' to 2,
            'D' to 3,
            'E' to 4,
            'F' to 5,
            'G' to 6,
            'H' to 7,
            'I' to 8,
            'J' to 9,
            'K' to 10,
            'L' to 11,
            'M' to 12,
            'N' to 13,
            'O' to 14,
            'P' to 15,
            'Q' to 16,
            'R' to 17,
            'S' to 18,
            'T' to 19,
            'U' to 20,
            'V' to 21,
            'W' to 22,
            'X' to 23,
            'Y' to 24,
            'Z' to 25
        )

        // The first loop adds `odd` values for indices 0, 2, …, 14, which is eight characters. The
        // second adds `even` values for indices 1, 3, …, 13, which is seven characters. Index 15
        // is the check letter and is left out of the sum. The null-return on a lookup cannot fire
        // here, because the class checks above already allow only digits and A–Z.
        var checksum = 0
        for (index in 0 until 15 step 2) {
            val oddCharacter = fiscalNumber[index]
            val oddValue = odd[oddCharacter] ?: return false
            checksum += oddValue
        }
        for (index in 1 until 15 step 2) {
            val evenCharacter = fiscalNumber[index]
            val evenValue = even[evenCharacter] ?: return false
            checksum += evenValue
        }

        // The sum mod 26 must equal the `even` value of the last letter. For example, a sum of 51
        // gives 51 % 26 = 25, so the last letter must be 'Z', whose `even` value is 25. getValue
        // cannot throw here because position 15 has already been checked to be a letter.
        return checksum % 26 == even.getValue(lastCharString.single())

    }

    /**
     * A CAN is accepted only as exactly six digits. repairCanString uses the same rule.
     */
    private fun isCanValid(canText: String): Boolean {
        return canText.length == 6 && canText.containsOnlyDigits()
    }

    /**
     * The expected form is 'C', then a letter, five digits and two letters. For example,
     * "CA12345AB" passes, while "CA1234SAB" fails the digit check at index 6.
     */
    override fun isIdNumberValid(numString: String): Boolean {
        if (numString.length != 9)
            return false
        if (numString[0] != 'C')
            return false
        if (numString.rangeOfCharacterFromSet(invalidIdNumberChars).location != -1)
            return false // only digits and capital letters allowed
        if (numString.substringWithRange(IdDocumentRange(1, 1))
                .rangeOfCharacterFromSet(invalidIdLetterChars).location != -1
        )
            return false // second character must be a letter
        if (numString.substringWithRange(IdDocumentRange(2, 5))
                .rangeOfCharacterFromSet(invalidIdDigitChars).location != -1
        )
            return false // middle 5 characters must be digits
        return numString.substringWithRange(IdDocumentRange(7, 2))
            .rangeOfCharacterFromSet(invalidIdLetterChars).location == -1 // last two characters must be letters
    }

    /**
     * The base check runs first, and a failure there ends the check. Date fields and the fiscal
     * code return their own result directly. ID_NUMBER and CAN only reject text here, and any
     * other field falls through to true.
     */
    override fun isTextValidForField(
        text: String,
        fieldName: FieldName
    ): Boolean {
        if (!super.isTextValidForField(text, fieldName))
            return false
        when (fieldName) {
            FieldName.ID_NUMBER -> if (!isIdNumberValid(text))
                return false

            // The text must be 10 characters with an MRZ check digit that matches. Its first 9
            // characters must also pass isIdNumberValid, so a correct check digit on a badly
            // formed number is still rejected.
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT -> {
                var validResult = false
                if (text.length == 10 && Mrz.isMrzCheckDigitStringValid(text)) {
                    if (isIdNumberValid(text.substring(0, 9))) {
                        validResult = true
                    }
                }

                if (!validResult) {
                    return false
                }
            }

            FieldName.CAN -> if (!isCanValid(text)) {
                return false
            }

            FieldName.DATE_OF_ISSUE,
            FieldName.DATE_OF_EXPIRY,
            FieldName.DATE_OF_BIRTH -> return internalIsIdDocumentDateValid(
                convertTextToDate(
                    text,
                    fieldName
                ),
                fieldName
            )

            FieldName.FISCAL_CODE -> return isValidFiscalCode(text)

            else -> {}
        }

        return true
    }

    /**
     * Fields not listed here use the base class's OCR routing.
     */
    override fun ocrTextForField(
        fieldName: FieldName,
        region: Region
    ): String? {
        return when (fieldName) {
            FieldName.CAN -> ocrCanForRegion(region, fieldName)
            // The MRZ value is preferred for both nationality fields. OCR of the printed region
            // runs only when the MRZ is missing or its nationality is blank or shorter than 3
            // characters.
            FieldName.NATIONALITY,
            FieldName.NATIONALITY_CODE -> {
                val mrz = mrz()
                val nationality = mrz?.nationality
                if (!nationality.isNullOrBlank() && nationality.length >= 3) {
                    nationality
                } else {
                    ocrNationalityForRegion(region, fieldName)
                }
            }
            FieldName.HEIGHT_IN_CM -> ocrHeightForRegion(region)
            FieldName.RESIDENCE -> ocrResidenceForRegion(region)
            FieldName.FISCAL_CODE -> ocrFiscalCodeForRegion(region)
            FieldName.NAMES_OF_PARENTS -> ocrNamesOfParentsForRegion(region)
            FieldName.BIRTH_REGISTRATION_NUMBER -> ocrBirthRegistrationNumberForRegion(region)
            else -> super.ocrTextForField(fieldName, region)
        }
    }

    /**
     * NATIONALITY_CODE, HEIGHT_IN_CM and FISCAL_CODE use this class's own repairs. NATIONALITY and
     * every other field go to the base class.
     */
    override fun repairStringResult(
        result: String,
        fieldName: FieldName,
        info: OcrContextInfo?
    ): String? {
        return when (fieldName) {
            FieldName.NATIONALITY_CODE -> repairNationalityString(
                result,
                info
            )
            FieldName.HEIGHT_IN_CM -> repairHeightString(
                result
            )
            FieldName.FISCAL_CODE -> repairFiscalCodeString(
                result
            )
            else -> super.repairStringResult(result, fieldName, info)
        }
    }

    override fun repairIdNumberString(
        text: String,
        info: OcrContextInfo?
    ): String? {
        if (text.isEmpty()) {
            return null
        } else {
            // Lines are tried in order and the first that is valid, or can be repaired, wins.
            // A 10-character line with a valid check digit is cut to its first 9 characters. Other
            // lines whose length without spaces is not 9 are skipped.
            for (line in text.lines()) {
                if (line.isEmpty()) continue

                val compactLine = line.replace(" ", "").let {
                    if (it.length == 10 && Mrz.isMrzCheckDigitStringValid(it)) it.substring(0, 9) else it
                }
                if (compactLine.length == 9) {
                    if (isIdNumberValid(compactLine)) return compactLine

                    // check if a valid number can be generated
                    val firstPart = compactLine.substring(0, 2)
                    val secondPart = compactLine.substring(2, 7)
                    val thirdPart = compactLine.substring(7, 9)

                    // The 9 characters are split 2|5|2. Digits in the two letter groups become
                    // uppercase letters, and letters in the five-digit middle become digits, using
                    // OcrManager's lookalike tables. The first character is not forced to 'C', so
                    // a line that does not start with 'C' after this step still fails.
                    val repairString =
                        OcrManager.replaceDigitsWithUppercaseCharacters(firstPart) +
                                OcrManager.replaceUppercaseCharactersWithDigits(secondPart) +
                                OcrManager.replaceDigitsWithUppercaseCharacters(thirdPart)
                    if (isIdNumberValid(repairString)) {
                        return repairString
                    }
                }
            }

            return null
        }
    }

    /**
     * Multiline output lets repairIdNumberString try each line in turn, for example a front line
     * and an MRZ line that includes the check digit.
     */
    override fun ocrIdNumberForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.maxRegionWidth = 150
        ocrParameters.contrastImageWidth = 150

        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Lines holding any of the forbidden words from info are dropped. The remaining lines are
     * joined with single spaces, and digits are then turned into lookalike letters, since names
     * are expected to hold none.
     */
    override fun repairSurnameString(
        text: String,
        info: OcrContextInfo?
    ): String? {
        var result = ""
        val filteredText = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        for (line in filteredText.lines()) {
            if (result.isNotEmpty())
                result += " "

            result += line
        }

        return OcrManager.replaceDigitsWithUppercaseCharacters(result)
    }

    override fun ocrSurnameForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        // Both the bare labels and their forbidden-word copies include "E/S" and "E / S" with and
        // without spaces, so either way OCR renders the caption it is matched.
        val startLabels = listOf(
            "COGNOME",
            "SURNAME",
            "E/S",
            "E / S"
        )
        val endLabels = listOf(
            " NAME",
            "E/N",
            "E / N"
        )
        val forbiddenWords = listOf("NAME", "NOME")

        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 400
        val contextInfo = OcrContextInfo()
        // The labels are added to the forbidden words, so caption lines caught inside the region
        // are removed again by repairSurnameString.
        contextInfo.forbiddenWords = forbiddenWords + startLabels + endLabels
        ocrParameters.contextInfo = contextInfo

        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * This works the same way as repairSurnameString: it filters lines by forbidden words, joins
     * them with spaces, and turns digits into letters.
     */
    override fun repairGivenNamesString(
        text: String,
        info: OcrContextInfo?
    ): String? {
        var result = ""
        val filteredText = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        for (line in filteredText.lines()) {
            if (result.isNotEmpty())
                result += " "

            result += line
        }

        return OcrManager.replaceDigitsWithUppercaseCharacters(result)
    }

    override fun ocrGivenNamesForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        val startLabels = listOf(
            "NOME ",
            " NAME",
            "E/N",
            "E / N"
        )
        // The end labels are pieces of the place-and-date-of-birth caption that sits below the
        // given names.
        val endLabels = listOf(
            "LUOGO",
            "DATA",
            "DI NA",
            "NASCITA",
            "PLACE",
            "DATE",
            "BIRTH"
        )
        val forbiddenWords = listOf("NAME", "NOME")

        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 400
        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = forbiddenWords + startLabels + endLabels
        ocrParameters.contextInfo = contextInfo

        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * The first line that is exactly "F", "M" or "X" is returned. A line with any extra character,
     * such as "F " or "SEX F", does not match, and null is returned when no line matches.
     */
    override fun repairSexString(text: String, info: OcrContextInfo?): String? {
        return text.split("\n").firstNotNullOfOrNull {
            when (it) {
                "F" -> "F"
                "M" -> "M"
                "X" -> "X"
                else -> null
            }
        }
    }

    override fun ocrSexForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        val startLabels = listOf("SEX")
        // These fragments match the start of the issue-date caption that follows the sex field.
        val endLabels = listOf("EMI", "MIS")

        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 150

        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Lines are tried in order. A line that is already six digits is returned as it stands. A
     * longer line is stripped to its digits and accepted if exactly six remain, so "12 34 56"
     * becomes "123456". Lines shorter than six characters are skipped.
     */
    override fun repairCanString(text: String, info: OcrContextInfo?): String? {
        for (line in text.lines()) {
            if (isCanValid(line)) {
                return line
            } else if (line.length > 6) {
                val digitsOnlyLine = line.replace("[^0-9]".toRegex(), "")
                if (isCanValid(digitsOnlyLine)) {
                    return digitsOnlyLine
                }
            }
        }

        return null
    }

    /**
     * No labels or parameters are used here: raw text from the region image goes straight to
     * repairStringResult under this field's name.
     */
    override fun ocrCanForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        val result = ocrManager?.primitiveTextForImage(region.regionImage)
        return result?.let { repairStringResult(it, fieldName) }
    }

    /**
     * Any text that contains "ITA" is reduced to "ITA", so "ITALIANA" becomes "ITA". Other text is
     * returned unchanged.
     */
    override fun repairNationalityString(
        text: String,
        info: OcrContextInfo?
    ): String? {
        return if (text.contains("ITA")) "ITA" else text
    }

    override fun ocrNationalityForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        val startLabels = listOf(
            "NATION",
            "ALITY"
        )
        val endLabels = listOf(
            "SCAD",
            "ENZA",
            "A / E",
            "A/E",
            "EXPIRY"
        )
        // "ITA" is passed as a first-line keyword for OcrParameters.
        val firstLineKeywords = listOf("ITA")

        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.firstLineKeywords = firstLineKeywords
        ocrParameters.uppercaseResult = true
        ocrParameters.contrastImageWidth = 200

        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Space-separated tokens are collected until the first one that converts to a date of birth.
     * That token and everything after it are dropped, so "ROMA (RM) 01.02.1990" keeps "ROMA (RM)"
     * if the last token converts. The result is null when the first token is already a date or the
     * text is empty.
     */
    override fun repairPlaceOfBirthString(
        text: String,
        info: OcrContextInfo?
    ): String? {
        var result = ""
        for (subString in text.componentsSeparatedByCharactersInSet(CharacterSet(" "))) {
            if (convertTextToDate(subString, FieldName.DATE_OF_BIRTH) != null) {
                break
            }

            if (result.isNotEmpty())
                result += " "

            result += subString
        }

        if (result != "")
            return result
        else
            return null
    }

    /**
     * Spaces become line breaks, so the date printed after the place stands on its own line before
     * the base repair runs.
     */
    override fun repairDateOfBirthString(
        text: String,
        info: OcrContextInfo?
    ): String? {
        val replacedText = text.replace(" ", "\n")
        return super.repairDateOfBirthString(replacedText, info)
    }

    /**
     * Place of birth and date of birth share this one set of parameters because they share one
     * FieldPosition. Only the field name differs, and so does the repair applied later.
     */
    private fun ocrParameterFromPlaceAndDateOfBirthWithRegion(
        region: Region,
        fieldName: FieldName
    ): OcrParameters {
        val startLabels = listOf(
            "PLACE",
            "DATE",
            "OF B",
            "BIRTH"
        )
        // "SESS0" with a zero is listed too, so the caption still matches when OCR reads the final
        // O as a digit.
        val endLabels = listOf(
            "SESSO",
            "SESS0",
            "SEX",
            "STATURA",
            "HEIGHT",
            "CITTA",
            "DINANZA",
            "NATIONALITY"
        )

        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.contrastImageWidth = 500

        return ocrParameters
    }

    override fun ocrPlaceOfBirthForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        return ocrManager?.ocrWithParameters(
            ocrParameterFromPlaceAndDateOfBirthWithRegion(
                region,
                fieldName
            )
        )
    }

    override fun ocrDateOfBirthForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        return ocrManager?.ocrWithParameters(
            ocrParameterFromPlaceAndDateOfBirthWithRegion(
                region,
                fieldName
            )
        )
    }

    override fun ocrDateOfIssueForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        val startLabels = listOf(
            "EMISS",
            "IONE",
            "E / S",
            "ISSU",
            "UING"
        )
        val endLabels = listOf(
            "FIRMA",
            " DEL ",
            "TITO",
            "LARE"
        )

        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 200

        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Only start labels are set, so no end label limits the reading.
     */
    override fun ocrDateOfExpiryForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        val startLabels = listOf(
            "SCAD",
            "ENZA",
            "EXPIRY"
        )

        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 150

        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun ocrAuthorityForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        val startLabels = listOf(
            "COMUNE",
            " DI /",
            "MUNIC",
            "IPALITY"
        )
        // Surname caption fragments are given as first-line keywords for OcrParameters.
        val firstLineKeywords = listOf(
            "COGN",
            "NOME",
            "SURNAME"
        )

        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.firstLineKeywords = firstLineKeywords
        ocrParameters.minLineHeightRelative = 0.257
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 500

        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * The first space-separated token of exactly three digits is returned, so "175 CM" gives
     * "175". A two-digit token such as "95" is not accepted, and null is returned when no token
     * matches.
     */
    private fun repairHeightString(text: String): String? {
        for (element in text.split(" ")) {
            if (element.length == 3 && element.containsOnlyDigits())
                return element
        }

        return null
    }

    private fun ocrHeightForRegion(region: Region): String? {
        val startLabels = listOf("HEIGHT")
        val endLabels = listOf("ISSU", "UING")

        val ocrParameters = OcrParameters(region, FieldName.HEIGHT_IN_CM)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.contrastImageWidth = 200

        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Caption fragments are listed in Italian and English so that a partly read caption still
     * matches.
     */
    private fun ocrResidenceForRegion(region: Region): String? {
        val startLabels = listOf(
            "INDIR",
            "RIZZO",
            "RESID",
            "DENZA",
            "RESID",
            "DENCE"
        )
        val endLabels = listOf(
            "COMUNE",
            "ISCR",
            "RIZIO",
            "ZIONE",
            " AIRE"
        )

        val ocrParameters = OcrParameters(region, FieldName.RESIDENCE)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.minLineHeightRelative = 0.262
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 600

        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    private fun ocrNamesOfParentsForRegion(region: Region): String? {
        val startLabels = listOf(
            "SURNAME",
            " AND ",
            "NAME",
            " OF P",
            "PARENTS",
            " OR L",
            "LEGAL",
            "GUARDIAN"
        )
        // The parents' names end where the fiscal-code caption begins.
        val endLabels = listOf(
            "CODICE",
            "FISC",
            "CALE",
            "FISCAL",
            "CODE"
        )

        val ocrParameters = OcrParameters(region, FieldName.NAMES_OF_PARENTS)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.minLineHeightRelative = 0.266
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 600

        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Text that is already valid is returned unchanged. Text of any length other than 16 gives
     * null. Otherwise each group is rewritten toward its expected class using OcrManager's
     * lookalike tables: letter groups at 0–5, 8 and 15 turn digits into letters, and digit groups
     * at 6–7 and 9–10 turn letters into digits. Positions 11–14 may hold either, so they are left
     * as they are. The result must then pass the full check, checksum included.
     */
    private fun repairFiscalCodeString(text: String): String? {
        if (isValidFiscalCode(text)) {
            return text
        } else {
            if (text.length == 16) {
                val firstPart = text.substringWithRange(IdDocumentRange(0, 6))
                val firstPartRepaired = OcrManager.replaceDigitsWithUppercaseCharacters(firstPart)

                val secondPart = text.substringWithRange(IdDocumentRange(6, 2))
                val secondPartRepaired = OcrManager.replaceUppercaseCharactersWithDigits(secondPart)

                val thirdPart = text.substringWithRange(IdDocumentRange(8, 1))
                val thirdPartRepaired = OcrManager.replaceDigitsWithUppercaseCharacters(thirdPart)

                val forthPart = text.substringWithRange(IdDocumentRange(9, 2))
                val forthPartRepaired = OcrManager.replaceUppercaseCharactersWithDigits(forthPart)

                val middlePart = text.substringWithRange(IdDocumentRange(11, 4))

                val lastPart = text.substringWithRange(IdDocumentRange(15, 1))
                val lastPartRepaired = OcrManager.replaceDigitsWithUppercaseCharacters(lastPart)

                val repairedFiscalCode =
                    firstPartRepaired + secondPartRepaired + thirdPartRepaired + forthPartRepaired + middlePart + lastPartRepaired
                if (isValidFiscalCode(repairedFiscalCode)) return repairedFiscalCode

                return null
            } else {
                return null
            }
        }
    }

    private fun ocrFiscalCodeForRegion(region: Region): String? {
        val startLabels = listOf(
            "FISCAL ",
            "CODE"
        )
        // These end labels are the residence caption fragments used as start labels in
        // ocrResidenceForRegion, so fiscal-code text ends where the residence caption begins.
        val endLabels = listOf(
            "INDIR",
            "RIZZO",
            "RESID",
            "DENZA",
            "RESID",
            "DENCE"
        )

        val ocrParameters = OcrParameters(region, FieldName.FISCAL_CODE)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.minLineHeightRelative = 0.269
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 250

        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Only start labels are set, so the reading runs to the end of the region.
     */
    private fun ocrBirthRegistrationNumberForRegion(region: Region): String? {
        val startLabels = listOf(
            "ESTREMI",
            "ATTO",
            " DI N",
            "NASCITA"
        )

        val ocrParameters = OcrParameters(region, FieldName.BIRTH_REGISTRATION_NUMBER)
        ocrParameters.startLabels = startLabels
        ocrParameters.minLineHeightRelative = 0.246
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 300

        return ocrManager?.ocrWithParameters(ocrParameters)
    }
}
