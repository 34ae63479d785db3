/*
 * Describes the 2006 Austrian passport as a TD3 document: six pages, field positions on the
 * personal data page, and an OCR step plus a repair step for each text field. initFields needs the
 * PERSON_DATA_FRONT page that initPages creates and the base class's MRZ field; if either is
 * missing it returns without assigning fieldsMap. Each OCR method crops a field's text between
 * fragments of the bilingual captions printed around it. The repair methods then fix known
 * misreadings, and isTextValidForField checks ID number form, check digit and dates. The class
 * routes height through its own ocrTextForField and repairStringResult branches rather than the
 * inherited ones.
 */
package de.zalvenex.iddocument.documents.austria.passports

import de.zalvenex.iddocument.CharacterSet
import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.componentsSeparatedByCharactersInSet
import de.zalvenex.iddocument.containsOnlyDigits
import de.zalvenex.iddocument.rangeOfCharacterFromSet
import de.zalvenex.iddocument.replaceWrongWordsWithCorrectWord
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreter
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterGermany
import de.zalvenex.iddocument.documents.Td3
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName
import app.strings.StringTable

/**
 * Austrian passport, 2006 model
 */
open class AustrianPassport2006 : Td3() {
    override val type: IdDocumentType
        get() = IdDocumentType.P_AUT_2006
    override val country: IdDocumentCountry
        get() = IdDocumentCountry.AUT
    /**
     * Evaluated once when the instance is constructed, so the string table entry must be readable
     * at that point.
     */
    override val releaseDate = IdDocumentDate.fromStandardDateString(StringTable.getString(3229))
    override val originalCardName = "REISEPASS - REPUBLIK ÖSTERREICH"
    /**
     * The two "→ MRZ" entries belong to the fields whose primary rectangle in initFields lies in
     * the bottom band near y 0.84, and the photo has an empty caption.
     */
    override val originalCaptionsDict = mapOf(
        FieldName.ID_NUMBER to "Pass-Nr./Passport No",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
        FieldName.NATIONALITY to "Staatsangehörigkeit/Nationality",
        FieldName.NATIONALITY_CODE to "→ MRZ",
        FieldName.DATE_OF_BIRTH to "Geburtsdatum/Date of birth",
        FieldName.DATE_OF_ISSUE to "Ausstellungsdatum/Date of issue",
        FieldName.DATE_OF_EXPIRY to "Gültig bis/Date of expiry",
        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to "Unterschrift/Signature",
        FieldName.SURNAME to "Name/Surname",
        FieldName.GIVEN_NAMES to "Vorname/Given name",
        FieldName.SEX to "Geschlecht/Sex",
        FieldName.PLACE_OF_BIRTH to "Geburtsort/Place of birth",
        FieldName.AUTHORITY to "Behörde/Authority",
        FieldName.HEIGHT_IN_CM to "Größe/Height",
        FieldName.MRZ to "MRZ"
    )

    /**
     * Only PERSON_DATA_FRONT receives fields in initFields; the other five pages are declared with
     * no fields here.
     */
    override fun initPages() {
        pages =
            listOf(
                createDefaultPageImpl(PageName.PERSON_DATA_FRONT),
                createDefaultPageImpl(PageName.PERSON_DATA_BACK),
                createDefaultPageImpl(PageName.COVER_FRONT),
                createDefaultPageImpl(PageName.COVER_FRONT_INSIDE),
                createDefaultPageImpl(PageName.COVER_BACK),
                createDefaultPageImpl(PageName.COVER_BACK_INSIDE),
            )
    }

    /**
     * All three date roles share a single German interpreter instance. Every date field below is
     * created with a fixed length of 10 characters.
     */
    override fun initDateInterpreter() {
        val interpreter: IdDocumentDateInterpreter = IdDocumentDateInterpreterGermany()
        birthDateInterpreter = interpreter
        expiryDateInterpreter = interpreter
        issueDateInterpreter = interpreter
    }

    override fun initFields() {
        // Either early return leaves fieldsMap as the base class set it, so no field of this class
        // is registered.
        val mainPage = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        val mrzField = mrzField() ?: return

        // Rectangles are fractions of the page. This field and ID_NUMBER_WITH_CHECK_DIGIT use the
        // same two rectangles with their roles swapped: here the top-right box is primary and the
        // bottom-band box is secondary.
        val idNumberField =
            FieldImpl.createTextImageField(
                FieldName.ID_NUMBER,
                mainPage,
                Rect(0.629, 0.066, 0.269, 0.118),
                minTextLength = 8,
                maxTextLength = 8,
                isMultilineText = false
            ).apply {
                addPositionForPage(mainPage, Rect(0.035, 0.843, 0.230, 0.090))
            }
        // Ten characters. isTextValidForField requires the first eight to form a valid ID number
        // and the whole string to pass the MRZ check-digit test.
        val idNumberWithDigitField =
            FieldImpl.createTextImageField(
                FieldName.ID_NUMBER_WITH_CHECK_DIGIT,
                mainPage,
                Rect(0.035, 0.843, 0.230, 0.090),
                minTextLength = 10,
                maxTextLength = 10,
                isMultilineText = false
            ).apply {
                addPositionForPage(mainPage, Rect(0.629, 0.066, 0.269, 0.118))
            }
        // Positional overload. Judging by the named calls elsewhere, the trailing 1, 0, true are
        // minimum length, maximum length and multiline. The second rectangle lies inside the
        // first. The secondary position is the same box as NATIONALITY_CODE's primary one.
        val nationalityField =
            FieldImpl.createTextImageField(
                FieldName.NATIONALITY,
                mainPage,
                Rect(0.316, 0.342, 0.381, 0.106),
                Rect(0.338, 0.365, 0.358, 0.064),
                1,
                0,
                true
            ).apply {
                addPositionForPage(mainPage, Rect(0.238, 0.850, 0.085, 0.082))
            }
        val nationalityCodeField =
            FieldImpl.createTextImageField(
                FieldName.NATIONALITY_CODE,
                mainPage,
                Rect(0.238, 0.850, 0.085, 0.082),
                minTextLength = 1,
                maxTextLength = 3,
                isMultilineText = false
            )
        // The birth and expiry dates each get a second position in the bottom band. The issue date
        // gets none.
        val dateOfBirthField =
            FieldImpl.createDateTextImageField(
                FieldName.DATE_OF_BIRTH,
                mainPage,
                Rect(0.713, 0.267, 0.211, 0.116),
                Rect(0.717, 0.297, 0.203, 0.064),
                10,
                10,
                false
            ).apply {
                addPositionForPage(mainPage, Rect(0.299, 0.849, 0.168, 0.081))
            }
        val dateOfIssueField =
            FieldImpl.createDateTextImageField(
                FieldName.DATE_OF_ISSUE,
                mainPage,
                Rect(0.711, 0.368, 0.212, 0.078),
                Rect(0.716, 0.373, 0.202, 0.056),
                10,
                10,
                false
            )
        val dateOfExpiryField =
            FieldImpl.createDateTextImageField(
                FieldName.DATE_OF_EXPIRY,
                mainPage,
                Rect(0.707, 0.436, 0.213, 0.079),
                Rect(0.717, 0.440, 0.202, 0.067),
                10,
                10,
                false
            ).apply {
                addPositionForPage(mainPage, Rect(0.460, 0.845, 0.166, 0.086))
            }
        // The photo and signature are image-only fields, so no OCR or repair step below applies to
        // them.
        val imageOfPersonField =
            FieldImpl.createImageField(
                FieldName.IMAGE_OF_PERSON,
                mainPage,
                Rect(0.039, 0.166, 0.291, 0.547)
            )
        val signatureOfBearerField =
            FieldImpl.createImageField(
                FieldName.SIGNATURE_OF_BEARER,
                mainPage,
                Rect(0.699, 0.582, 0.239, 0.135)
            )
        // Surname and given names share the same wide secondary rectangle, which covers the whole
        // name line of the bottom band.
        val surnameField =
            FieldImpl.createTextImageField(
                FieldName.SURNAME,
                mainPage,
                Rect(0.330, 0.170, 0.638, 0.116),
                minTextLength = 1,
                maxTextLength = 0,
                isMultilineText = true
            ).apply {
                addPositionForPage(mainPage, Rect(0.133, 0.775, 0.836, 0.082))
            }
        val givenNamesField =
            FieldImpl.createTextImageField(
                FieldName.GIVEN_NAMES,
                mainPage,
                Rect(0.331, 0.283, 0.374, 0.088),
                minTextLength = 1,
                maxTextLength = 0,
                isMultilineText = true
            ).apply {
                addPositionForPage(mainPage, Rect(0.133, 0.775, 0.836, 0.082))
            }
        // The inner box (0.341, 0.506, 0.043 wide) sits inside the outer one. Both length limits
        // are 1, matching the single letters that repairSexString returns.
        val sexField =
            FieldImpl.createTextImageField(
                FieldName.SEX,
                mainPage,
                Rect(0.322, 0.481, 0.102, 0.107),
                Rect(0.341, 0.506, 0.043, 0.067),
                1,
                1,
                false
            ).apply {
                addPositionForPage(mainPage, Rect(0.439, 0.842, 0.048, 0.099))
            }
        val placeOfBirthField =
            FieldImpl.createTextImageField(
                FieldName.PLACE_OF_BIRTH,
                mainPage,
                Rect(0.330, 0.422, 0.377, 0.099),
                minTextLength = 1,
                maxTextLength = 0,
                isMultilineText = true
            )
        val authorityField =
            FieldImpl.createTextImageField(
                FieldName.AUTHORITY,
                mainPage,
                Rect(0.330, 0.554, 0.376, 0.162),
                minTextLength = 1,
                maxTextLength = 0,
                isMultilineText = true
            )
        // The length limit allows 1 to 3 characters, but repairHeightString returns only values of
        // exactly three digits.
        val heightField =
            FieldImpl.createNumberTextImageField(
                FieldName.HEIGHT_IN_CM,
                mainPage,
                Rect(0.702, 0.486, 0.152, 0.11),
                minTextLength = 1,
                maxTextLength = 3,
                isMultilineText = false
            )

        // The MRZ field comes from the base class's mrzField(); all other entries are built above.
        fieldsMap =
            mapOf(
                FieldName.ID_NUMBER to idNumberField,
                FieldName.ID_NUMBER_WITH_CHECK_DIGIT to idNumberWithDigitField,
                FieldName.NATIONALITY to nationalityField,
                FieldName.NATIONALITY_CODE to nationalityCodeField,
                FieldName.DATE_OF_BIRTH to dateOfBirthField,
                FieldName.DATE_OF_ISSUE to dateOfIssueField,
                FieldName.DATE_OF_EXPIRY to dateOfExpiryField,
                FieldName.IMAGE_OF_PERSON to imageOfPersonField,
                FieldName.SIGNATURE_OF_BEARER to signatureOfBearerField,
                FieldName.SURNAME to surnameField,
                FieldName.GIVEN_NAMES to givenNamesField,
                FieldName.SEX to sexField,
                FieldName.PLACE_OF_BIRTH to placeOfBirthField,
                FieldName.AUTHORITY to authorityField,
                FieldName.HEIGHT_IN_CM to heightField,
                FieldName.MRZ to mrzField
            )
    }

    /**
     * All checks must pass. "P1234567" is valid. "12345678" fails the first-letter test,
     * "P123456A" fails the digits test, "P123456" fails on length, and lowercase letters fail the
     * first set test because only uppercase is allowed.
     */
    override fun isIdNumberValid(numString: String): Boolean {
        if (numString.length != 8) {
            return false
        }
        val invalidNumberCharacters =
            CharacterSet("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ").invertedSet()
        if (numString.rangeOfCharacterFromSet(invalidNumberCharacters
            ).location != -1
        ) {
            return false
        }
        val invalidFirstCharacters = CharacterSet("ABCDEFGHIJKLMNOPQRSTUVWXYZ").invertedSet()
        // Applied to the first character only; any character that is not an uppercase A–Z is
        // rejected.
        if ((numString[0]).rangeOfCharacterFromSet(invalidFirstCharacters).location != -1) {
            return false
        }
        val remainingCharacters = numString.substring(1)
        if (!remainingCharacters.containsOnlyDigits()) {
            return false
        }
        return true
    }

    /**
     * Field-specific checks run only after the base class accepts the text. Fields not named here
     * are accepted once the base check passes.
     */
    override fun isTextValidForField(
        text: String,
        fieldName: FieldName
    ): Boolean {
        if (!super.isTextValidForField(text, fieldName)) {
            return false
        }
        if (fieldName == FieldName.ID_NUMBER) {
            if (!isIdNumberValid(text)) {
                return false
            }
        } else if (fieldName == FieldName.ID_NUMBER_WITH_CHECK_DIGIT) {
            if (text.length != 10) {
                return false
            }
            // The check-digit test covers all ten characters before the eight-character prefix is
            // checked for form.
            if (!Mrz.isMrzCheckDigitStringValid(text)) {
                return false
            }
            val idNumberWithoutCheckDigit = text.substring(0, 8)
            if (!isIdNumberValid(idNumberWithoutCheckDigit)) {
                return false
            }
        } else if (fieldName == FieldName.DATE_OF_ISSUE || fieldName == FieldName.DATE_OF_EXPIRY || fieldName == FieldName.DATE_OF_BIRTH) {
            // Date fields skip the final return and take their result directly from the shared
            // date validation.
            val date = convertTextToDate(text, fieldName)
            return internalIsIdDocumentDateValid(date, fieldName)
        }
        return true
    }

    /**
     * Height bypasses the inherited dispatch and uses the private OCR method below; every other
     * field is delegated.
     */
    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        if (fieldName == FieldName.HEIGHT_IN_CM) {
            return ocrHeightForRegion(region)
        }
        return super.ocrTextForField(fieldName, region)
    }

    override fun repairStringResult(
        result: String,
        fieldName: FieldName,
        info: OcrContextInfo?
    ): String? {
        // Like ocrTextForField, this sends height to this class's own repair method instead of the
        // base class.
        if (fieldName == FieldName.HEIGHT_IN_CM) {
            return repairHeightString(result)
        }

        return super.repairStringResult(result, fieldName, info)
    }

    /**
     * Returns the first line that yields a valid ID number, or null for empty input or when no
     * line qualifies. Spaces are removed before the length test, so "P 1234567" becomes
     * "P1234567". Lines that are not exactly 8 characters after that are skipped.
     */
    override fun repairIdNumberString(text: String, info: OcrContextInfo?): String? {
        if (text.isEmpty()) {
            return null
        }
        text.lines().forEach { line ->
            if (line.isEmpty()) {
                return@forEach
            }
            val trimmedText = line.replace(" ", "")
            if (trimmedText.length == 8) {
                if (isIdNumberValid(trimmedText)) {
                    return trimmedText
                }

                // Retry with the first character read as a letter and the rest read as digits
                val firstDigit = trimmedText[0].toString()
                val remainingText = trimmedText.substring(1)

                // The first character is mapped digit-to-letter and the rest letter-to-digit, so a
                // line whose letter was read as a digit, or whose digits were read as letters,
                // gets one more validity check.
                val correctedCombinedString =
                    OcrManager.replaceDigitsWithUppercaseCharacters(firstDigit) +
                            OcrManager.replaceUppercaseCharactersWithDigits(remainingText)
                if (isIdNumberValid(correctedCombinedString)) {
                    return correctedCombinedString
                }
            }
        }
        return null
    }

    /**
     * The start labels match fragments of "Pass-Nr./Passport No". The result is requested as
     * multiline, and repairIdNumberString tests each line on its own.
     */
    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? {
        val startStrings =
            listOf(
                "PASS",
                "NR.",
                " NO"
            )
        val parameters =
            OcrParameters(region, fieldName).apply {
                this.startLabels = startStrings
                uppercaseResult = true
                multilineResult = true
                maxRegionWidth = 300
                contrastImageWidth = 200
            }

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Any match collapses the whole text to one canonical value. The substrings include readings
     * with 0 for O and 1 for I, so "0STERREICH" becomes "ÖSTERREICH". Text matching neither group
     * is returned unchanged.
     */
    override fun repairNationalityString(text: String, info: OcrContextInfo?): String? {
        var result = text
        if (
            result.contains("ÖSTER") ||
            result.contains("OSTERR") ||
            result.contains("0STERR") ||
            result.contains("RREICH") ||
            result.contains("RRE1CH")
        ) {
            result = "ÖSTERREICH"
        } else if (result.contains("STAATEN") || result.contains("TENLOS")) {
            result = "STAATENLOS"
        }

        return result
    }

    /**
     * The value is bracketed between the nationality caption and the place-of-birth caption below
     * it. The firstLineKeywords list overlaps the substrings that repairNationalityString looks
     * for.
     */
    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        val startStrings =
            listOf(
                "STAATS",
                "ANGEHOR",
                "ANGEHÖR",
                "RIGKEIT",
                "NATION",
                "NALITY"
            )
        val endStrings =
            listOf(
                "GEBURT",
                "TSORT",
                "PLACE",
                "ACE OF",
                " OF B",
                "BIRTH"
            )
        val filterStrings =
            listOf(
                "ÖSTER",
                "OSTERR",
                "RREICH",
                "STAATENLOS"
            )
        val parameters =
            OcrParameters(region, fieldName).apply {
                this.startLabels = startStrings
                this.endLabels = endStrings
                firstLineKeywords = filterStrings
                uppercaseResult = true
                minLineHeightRelative = 0.256
                contrastImageWidth = 250
            }

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * The end labels here are the start labels of ocrDateOfIssueForRegion, and that method's end
     * labels are the start labels of ocrDateOfExpiryForRegion. The three dates therefore chain
     * down the page, each ending at the next caption.
     */
    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startStrings =
            listOf(
                "GEBURT",
                "URTSDATUM",
                " OF B",
                "BIRTH",
            )

        val endStrings =
            listOf(
                "AUSSTE",
                "ELLUNGS",
                "NGSDATUM",
                " OF I",
                "ISSUE",
            )

        val parameters =
            OcrParameters(region, fieldName).apply {
                this.startLabels = startStrings
                this.endLabels = endStrings
                uppercaseResult = true
                multilineResult = true
                contrastImageWidth = 200
            }
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        val startStrings =
            listOf(
                "AUSSTE",
                "ELLUNGS",
                "NGSDATUM",
                " OF I",
                "ISSUE",
            )
        val endStrings =
            listOf(
                "GULTIG",
                "GÜLTIG",
                "BIS",
                " OF E",
                "EXPIRY",
            )
        val parameters =
            OcrParameters(region, fieldName).apply {
                this.startLabels = startStrings
                this.endLabels = endStrings
                uppercaseResult = true
                multilineResult = true

                contrastImageWidth = 200
            }
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Expiry ends at the height caption. "GROBE" is listed alongside "GRÖßE" as another way that
     * caption may be read.
     */
    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        val startStrings =
            listOf(
                "GULTIG",
                "GÜLTIG",
                "BIS",
                " OF E",
                "EXPIRY",
            )
        val endStrings =
            listOf(
                "GRÖßE",
                "GROBE",
                "HEIGHT",
            )
        val parameters =
            OcrParameters(region, fieldName).apply {
                this.startLabels = startStrings
                this.endLabels = endStrings
                uppercaseResult = true
                multilineResult = true
                contrastImageWidth = 200
            }
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * MULLER becomes MÜLLER only when an MRZ is present, its name is not truncated, and its
     * surname contains MUELLER. If mrz() is null, the comparison with false fails and nothing
     * changes. Split or garbled forms of MUSTERFRAU are then rewritten regardless of the MRZ.
     */
    private fun repairCommonAustrianSurnames(surname: String): String {
        var surnameResult = surname
        if (surname.contains("MULLER") && mrz()?.isNameTruncated() == false
            && mrz()?.surname.orEmpty().contains("MUELLER")
        ) {
            surnameResult = surname.replace("MULLER", "MÜLLER")
        }
        val wrongCombinations =
            listOf(
                "MUSTERERAU",
                "MUS TERFRAU",
                "MUSTERFRAAU",
                "MUS TERERAU",
                "MUS TER FRAU"
            )

        return surnameResult.replaceWrongWordsWithCorrectWord(wrongCombinations, "MUSTERFRAU")
    }

    /**
     * Lines containing forbidden words are dropped first, then digits are turned into letters.
     * Each remaining line loses a leading "MAG. " or "MAG " and the lines are rejoined with "\n".
     * For example, "MAG. MUSTERFRAU" becomes "MUSTERFRAU" before the surname fixes run.
     */
    override fun repairSurnameString(text: String, info: OcrContextInfo?): String {
        val cleanedText = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        var result = ""
        OcrManager.replaceDigitsWithUppercaseCharacters(cleanedText).lines().forEach { line ->
            var text = line
            // Strip a leading "Mag." academic title
            if (text.startsWith("MAG. ")) {
                text = text.substring(5)
            } else if (text.startsWith("MAG ")) {
                text = text.substring(4)
            }
            if (result.isNotEmpty()) {
                result += "\n"
            }
            result += text
        }

        return repairCommonAustrianSurnames(result)
    }

    /**
     * The forbidden words are every start and end label plus SPECIMEN, placed in the context info
     * so that caption lines and that word can be filtered out of the multiline result.
     */
    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        val startStrings =
            listOf("NAME/", "E/S", "SURNAME")
        val endStrings =
            listOf(
                "VORN",
                "E/G",
                "GIVEN",
                "N NAME",
                "GEBURT",
                "DATUM",
                "DATE",
                " OF B",
                "BIRTH"
            )
        val forbiddenWords = listOf("SPECIMEN")
        val contextInfo = OcrContextInfo().apply {
            this.forbiddenWords = startStrings + endStrings + forbiddenWords
        }
        val parameters =
            OcrParameters(region, fieldName).apply {
                this.startLabels = startStrings
                this.endLabels = endStrings
                multilineResult = true
                uppercaseResult = true
                minLineHeightRelative = 0.218
                contrastImageWidth = 500
                this.contextInfo = contextInfo
            }
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Same filtering and digit-to-letter step as for surnames, but without title stripping or name
     * corrections.
     */
    override fun repairGivenNamesString(text: String, info: OcrContextInfo?): String =
        OcrManager.replaceDigitsWithUppercaseCharacters(
            OcrManager.filterLinesWithForbiddenWordsInMultilineString(
                text,
                info
            )
        )

    /**
     * "NAME" also occurs in the surname caption "Name/Surname", so the start labels can match
     * there as well as at "Vorname/Given name". The end labels are fragments of the nationality
     * caption.
     */
    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        val startStrings =
            listOf(
                "VORN",
                "NAME",
                "E/G",
                "GIVEN"
            )
        val endStrings =
            listOf(
                "STAAT",
                "SANGEH",
                "HÖRIG",
                "HORIG",
                "IGKEIT",
                "NATION",
                "NALITY"
            )
        val contextInfo = OcrContextInfo().apply { forbiddenWords = startStrings + endStrings }
        val parameters =
            OcrParameters(region, fieldName).apply {
                this.startLabels = startStrings
                this.endLabels = endStrings
                uppercaseResult = true
                multilineResult = true
                this.contextInfo = contextInfo
                minLineHeightRelative = 0.35
                contrastImageWidth = 500
            }
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Only a line that is exactly X, M or F counts, and the first such line wins; "GESCHLECHT\nF"
     * gives "F". A line like "F " with a trailing space, or any other text, yields null.
     */
    override fun repairSexString(text: String, info: OcrContextInfo?): String? {
        text.split("\n").forEach { line ->
            when (line) {
                "X" -> return "X"
                "M" -> return "M"
                "F" -> return "F"
            }
        }
        return null
    }

    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        val startStrings =
            listOf(
                "GESCH",
                "LECHT",
                "SEX"
            )

        // The sex value is bracketed by the authority caption that follows it, not by the height
        // caption beside it.
        val endStrings =
            listOf(
                "BEHORDE",
                "BEHÖRDE",
                "AUTH",
                "HORITY"
            )

        val parameters =
            OcrParameters(region, fieldName).apply {
                this.startLabels = startStrings
                this.endLabels = endStrings
                uppercaseResult = true
                multilineResult = true
                contrastImageWidth = 200
            }

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Rejoins the two known splits of MUSTER; all other text passes through.
     */
    override fun repairPlaceOfBirthString(text: String, info: OcrContextInfo?): String {
        val wrongCombinations =
            listOf(
                "MUS TER",
                "MUSTE R"
            )
        return text.replaceWrongWordsWithCorrectWord(wrongCombinations, "MUSTER")
    }

    /**
     * The only field here read as a single line. Its end labels are fragments of the sex caption
     * "Geschlecht/Sex".
     */
    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startStrings =
            listOf(
                "GEBURT",
                "RTSORT",
                "PLACE",
                " OF B",
                "BIRTH"
            )
        val endStrings =
            listOf(
                "GESCHLECHT",
                "SEX",
                "T/S",
            )
        val contextInfo = OcrContextInfo().apply { forbiddenWords = startStrings + endStrings }

        val parameters =
            OcrParameters(region, fieldName).apply {
                this.startLabels = startStrings
                this.endLabels = endStrings
                this.contextInfo = contextInfo
                uppercaseResult = true
                multilineResult = false
                contrastImageWidth = 400
                minLineHeightRelative = 0.27
            }
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Three passes run in order. "BEHORDE" itself is in the first list, so a reading without the
     * umlaut also becomes "BEHÖRDE". Later passes join "AUSSTELLENDE" and "MUSTER" when OCR splits
     * them with a space.
     */
    override fun repairAuthorityString(text: String, info: OcrContextInfo?): String {
        val wrongCombinations1 = listOf(
            "BEHORDE",
            "BEHO RDE",
            "BEHÖ RDE",
            "BEHOR DE",
            "BEHÖR DE",
            "BEHORD E",
            "BEHÖRD E",
            "EEHORDE",
            "BEHORDDE"
        )
        val str1 = text.replaceWrongWordsWithCorrectWord(wrongCombinations1, "BEHÖRDE")

        val wrongCombinations2 = listOf("AUSS TELLENDE")
        val str2 = str1.replaceWrongWordsWithCorrectWord(wrongCombinations2, "AUSSTELLENDE")

        val wrongCombinations3 = listOf("MUS TER", "MUSTE R")
        val result = str2.replaceWrongWordsWithCorrectWord(wrongCombinations3, "MUSTER")

        return result
    }

    /**
     * Only start labels are given, so the value is not cut off by a following caption.
     */
    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        val startStrings =
            listOf(
                "BEHORDE",
                "BEHÖRDE",
                "AUTHOR",
                "HORITY"
            )
        val parameters =
            OcrParameters(region, fieldName).apply {
                this.startLabels = startStrings
                uppercaseResult = true
                multilineResult = true
                minLineHeightRelative = 0.165
                contrastImageWidth = 300
            }

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * CM/OM is replaced with a space and the text is trimmed. If exactly three digits remain, they
     * are returned. Otherwise the first three-digit whitespace-separated component wins; "GRÖSSE
     * 175 CM" gives "175". Anything without such a component returns null.
     */
    private fun repairHeightString(heightString: String): String? {
        val cleanedHeightString = heightString.replaceWrongWordsWithCorrectWord(listOf("CM", "OM"), " "
        )

        val possibleHeight = cleanedHeightString.trim()
        if (possibleHeight.length == 3 && possibleHeight.containsOnlyDigits()) {
            return possibleHeight
        }

        possibleHeight.componentsSeparatedByCharactersInSet(CharacterSet.whitespaceCharacterSet()
        ).forEach { component ->
            if (component.length == 3 && component.containsOnlyDigits()) {
                return component
            }
        }

        return null
    }

    /**
     * Bracketed between the height caption, including ß read as B, and the signature caption below
     * it.
     */
    private fun ocrHeightForRegion(region: Region): String? {
        val startStrings =
            listOf(
                "GRÖßE",
                "GROßE",
                "GROBE",
                "HEIGHT"
            )
        val endStrings =
            listOf(
                "UNTER",
                "SCHRIFT",
                "SIGNA",
                "NATURE"
            )
        val parameters =
            OcrParameters(region, FieldName.HEIGHT_IN_CM).apply {
                this.startLabels = startStrings
                this.endLabels = endStrings
                uppercaseResult = true
                contrastImageWidth = 150
            }

        return ocrManager?.ocrWithParameters(parameters)
    }
}
