/*
 * Describes the 2010 Austrian identity card as a TD1 document. It supplies the trilingual
 * captions, one shared date interpreter, the field layout on the front and back pages, and
 * per-field OCR, repair and validation rules. ocrTextForField sends names and height to private
 * routines and everything else to Td1. Td1 in turn calls the per-field overrides here, each of
 * which builds OcrParameters with caption fragments as start and end labels and runs ocrManager.
 * The repair methods then clean the raw text, and isTextValidForField accepts or rejects it.
 * initFields needs both pages and the MRZ field to exist before any field is defined.
 */
package de.zalvenex.iddocument.documents.austria

import app.strings.StringTable
import de.zalvenex.iddocument.CharacterSet
import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.componentsSeparatedByCharactersInSet
import de.zalvenex.iddocument.containsOnlyDigits
import de.zalvenex.iddocument.replaceWrongWordsWithCorrectWord
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreter
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterGermany
import de.zalvenex.iddocument.documents.Td1
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.field.FieldPosition
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName

class AustrianId2010 : Td1() {
    override val originalCardName: String = StringTable.get(10134)
    override val releaseDate = IdDocumentDate.fromStandardDateString("03.05.2010")

    /**
     * Each caption lists the printed label in German, English and French, separated by "|".
     * Surname and given names share one caption string, and the image field has an empty caption.
     */
    override val originalCaptionsDict = mapOf(
        FieldName.ID_NUMBER to "Nummer|Number|Numéro",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
        FieldName.DATE_OF_BIRTH to "Geburtsdatum|Date of birth|Date de naissance",
        FieldName.DATE_OF_ISSUE to "Datum der Ausstellung|Date of issuance|Date de déliverance",
        FieldName.DATE_OF_EXPIRY to "Gültig bis|Valid until|Date d'expiration",
        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to "Unterschrift|Signature|Signature du titulaire",
        FieldName.SEX to "Geschlecht|Sex|Sexe",
        FieldName.PLACE_OF_BIRTH to "Geburtsort|Place of birth|Lieu de naissance",
        FieldName.AUTHORITY to "Behörde|Issuing authority|Autorité",
        FieldName.NATIONALITY to "Staatsangehörigkeit|Nationality|Nationalité",
        FieldName.NATIONALITY_CODE to "→ MRZ",
        FieldName.HEIGHT_IN_CM to "Größe|Height|Taille",
        FieldName.SURNAME to "Name und Vorname(n)|Surname and first name(s)|Nom et Prénom(s)",
        FieldName.GIVEN_NAMES to "Name und Vorname(n)|Surname and first name(s)|Nom et Prénom(s)",
        FieldName.MRZ to "MRZ"
    )
    override val type
        get() = IdDocumentType.ID_AUT_2010

    override val country
        get() = IdDocumentCountry.AUT

    /**
     * A single interpreter instance is shared by birth, expiry and issue dates, so all three are
     * parsed the same way.
     */
    override fun initDateInterpreter() {
        val dateInterpreter: IdDocumentDateInterpreter = IdDocumentDateInterpreterGermany()

        birthDateInterpreter = dateInterpreter
        expiryDateInterpreter = dateInterpreter
        issueDateInterpreter = dateInterpreter
    }

    override fun initFields() {
        // If either page is missing, the method returns before fieldsMap is assigned, so the
        // document ends up with no fields.
        val frontPage = pageForPageName(PageName.FRONT) ?: return
        val backPage = pageForPageName(PageName.BACK) ?: return

        // The number must be exactly 8 characters on one line. Its second back-page position is
        // the same rectangle as the primary position of ID_NUMBER_WITH_CHECK_DIGIT, so both fields
        // read that area.
        val idNumber = FieldImpl.createTextImageField(
            FieldName.ID_NUMBER,
            frontPage,
            Rect(0.265, 0.208, 0.238, 0.123),
            minTextLength = 8,
            maxTextLength = 8,
            isMultilineText = false
        ).apply {
            addPositionForPage(backPage, Rect(0.428, 0.012, 0.228, 0.131))
            addPositionForPage(backPage, Rect(0.185, 0.65, 0.325, 0.12))
        }

        // Holds 10 characters, which isTextValidForField checks with the MRZ check-digit rule. Its
        // positions are the same three rectangles as idNumber's, with the primary and the
        // front-page alternative swapped.
        val idNumberAndCheckDigit = FieldImpl.createTextImageField(
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT,
            backPage,
            Rect(0.185, 0.65, 0.325, 0.12),
            minTextLength = 10,
            maxTextLength = 10,
            isMultilineText = false
        ).apply {
            addPositionForPage(backPage, Rect(0.428, 0.012, 0.228, 0.131))
            addPositionForPage(frontPage, Rect(0.265, 0.208, 0.238, 0.123))
        }

        // Without an MRZ field the method also returns early, leaving fieldsMap unassigned.
        val mrzField = mrzField() ?: return

        // The second rectangle lies wholly inside the first: x runs 0.277 to 0.487 inside 0.274 to
        // 0.525, and y runs 0.706 to 0.787 inside 0.665 to 0.839. Both length limits are 10 and
        // the text is single-line.
        val dateOfBirth = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_BIRTH,
            frontPage,
            Rect(0.274, 0.665, 0.251, 0.174),
            Rect(0.277, 0.706, 0.210, 0.081),
            10,
            10,
            false
        ).apply {
            addPositionForPage(backPage, Rect(0.030, 0.732, 0.246, 0.108))
        }

        val dateOfIssue = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_ISSUE,
            backPage,
            Rect(0.427, 0.307, 0.289, 0.156),
            Rect(0.434, 0.343, 0.169, 0.072),
            10,
            10,
            false
        )

        val dateOfExpiry = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_EXPIRY,
            backPage,
            Rect(0.430, 0.442, 0.232, 0.131),
            Rect(0.436, 0.493, 0.160, 0.075),
            10,
            10,
            false
        ).apply {
            // Expiry is also searched at a second back-page position, beside the back-page
            // positions of birth date and sex.
            addPositionForPage(backPage, Rect(0.272, 0.737, 0.240, 0.099))
        }

        val image = FieldImpl.createImageField(
            FieldName.IMAGE_OF_PERSON,
            frontPage,
            Rect(0.664, 0.225, 0.274, 0.523)
        )

        val signature = FieldImpl.createImageField(
            FieldName.SIGNATURE_OF_BEARER,
            frontPage,
            Rect(0.284, 0.823, 0.442, 0.163)
        )

        // Sex is exactly one character. Besides the front-page rectangle it has an alternative
        // position on the back page.
        val sex = FieldImpl.createTextImageField(
            FieldName.SEX,
            frontPage,
            Rect(0.814, 0.777, 0.059, 0.104),
            minTextLength = 1,
            maxTextLength = 1,
            isMultilineText = false
        ).apply {
            addPositionForPage(backPage, Rect(0.238, 0.734, 0.068, 0.109))
        }

        val placeOfBirth = FieldImpl.createTextImageField(
            FieldName.PLACE_OF_BIRTH,
            backPage,
            Rect(0.066, 0.246, 0.374, 0.213),
            Rect(0.080, 0.298, 0.355, 0.117),
            1,
            0,
            true
        )

        val authority = FieldImpl.createTextImageField(
            FieldName.AUTHORITY,
            backPage,
            Rect(0.068, 0.010, 0.376, 0.248),
            Rect(0.078, 0.095, 0.361, 0.126),
            1,
            0,
            true
        )

        // Nationality and nationalityCode point at each other's areas. Nationality's alternative
        // position is the code's primary rectangle, and the code's alternative is nationality's
        // inner rectangle.
        val nationality = FieldImpl.createTextImageField(
            FieldName.NATIONALITY,
            backPage,
            Rect(0.065, 0.444, 0.370, 0.131),
            Rect(0.071, 0.496, 0.362, 0.068),
            1,
            0,
            false
        ).apply {
            addPositionForPage(backPage, Rect(0.480, 0.737, 0.123, 0.101))
        }

        // The nationality code accepts 1 to 3 characters.
        val nationalityCode = FieldImpl.createTextImageField(
            FieldName.NATIONALITY_CODE,
            backPage,
            Rect(0.480, 0.737, 0.123, 0.101),
            minTextLength = 1,
            maxTextLength = 3,
            isMultilineText = false
        ).apply {
            addPositionForPage(backPage, Rect(0.071, 0.496, 0.362, 0.068))
        }

        // The length limits of 1 to 3 characters are narrowed further by isHeightValid, which only
        // accepts values from 10 to 300.
        val height = FieldImpl.createNumberTextImageField(
            FieldName.HEIGHT_IN_CM,
            backPage,
            Rect(0.428, 0.144, 0.138, 0.168),
            Rect(0.429, 0.195, 0.133, 0.075),
            1,
            3,
            false
        )

        // Surname and given names share both positions in the same order, so either field reads
        // the front-page block first and the back-page strip second.
        val surnamePosition = FieldPosition(
            frontPage,
            Rect(0.269, 0.375, 0.406, 0.299)
        )

        val givenNamesPosition = FieldPosition(
            backPage,
            Rect(0.029, 0.812, 0.936, 0.115)
        )

        val surname = FieldImpl(
            FieldName.SURNAME,
            mutableListOf(surnamePosition, givenNamesPosition),
            1,
            0,
            false
        )

        val givenNames = FieldImpl(
            FieldName.GIVEN_NAMES,
            mutableListOf(surnamePosition, givenNamesPosition),
            1,
            0,
            false
        )

        // Every key in originalCaptionsDict has an entry here, 16 in all.
        fieldsMap = mapOf(
            FieldName.ID_NUMBER to idNumber,
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to idNumberAndCheckDigit,
            FieldName.DATE_OF_BIRTH to dateOfBirth,
            FieldName.DATE_OF_ISSUE to dateOfIssue,
            FieldName.DATE_OF_EXPIRY to dateOfExpiry,
            FieldName.IMAGE_OF_PERSON to image,
            FieldName.SIGNATURE_OF_BEARER to signature,
            FieldName.SEX to sex,
            FieldName.PLACE_OF_BIRTH to placeOfBirth,
            FieldName.AUTHORITY to authority,
            FieldName.NATIONALITY to nationality,
            FieldName.NATIONALITY_CODE to nationalityCode,
            FieldName.HEIGHT_IN_CM to height,
            FieldName.SURNAME to surname,
            FieldName.GIVEN_NAMES to givenNames,
            FieldName.MRZ to mrzField
        )
    }

    /**
     * Only the length is checked, so any 8 characters pass, letters included; for example
     * "AB12CD34" is valid.
     */
    override fun isIdNumberValid(numString: String): Boolean {
        return numString.length == 8
    }

    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        // The superclass checks run first, and any rejection there wins over the field-specific
        // rules below.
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
                // The length check comes before substring so that taking the first 8 characters
                // cannot go out of range. For "1234567890" the check-digit rule runs first, and
                // then "12345678" is tested as an ID number.
                if (text.length != 10 || !Mrz.isMrzCheckDigitStringValid(text)) {
                    return false
                }
                val idNumber = text.substring(0, 8)
                if (!isIdNumberValid(idNumber)) {
                    return false
                }
            }

            FieldName.DATE_OF_ISSUE,
            FieldName.DATE_OF_EXPIRY,
            FieldName.DATE_OF_BIRTH -> {
                // Dates are converted with the field's own interpreter, and the date check alone
                // decides the result.
                val date = convertTextToDate(text, fieldName)
                return internalIsIdDocumentDateValid(date, fieldName)
            }

            // Height is accepted only when it is all digits and the value lies between 10 and 300.
            FieldName.HEIGHT_IN_CM -> return isHeightValid(text)

            else -> {}
        }
        return true
    }

    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        return when (fieldName) {
            // Names and height use the private OCR routines in this class. Every other field goes
            // to Td1.
            FieldName.SURNAME, FieldName.GIVEN_NAMES -> ocrNamesForRegion(region, fieldName)
            FieldName.HEIGHT_IN_CM -> ocrHeightForRegion(region, fieldName)
            else -> super.ocrTextForField(fieldName, region)
        }
    }

    override fun repairStringResult(result: String, fieldName: FieldName, info: OcrContextInfo?): String? {
        return when (fieldName) {
            // Only height has a local repair; every other field defers to the superclass.
            FieldName.HEIGHT_IN_CM -> repairHeightString(result)
            else -> super.repairStringResult(result, fieldName, info)
        }
    }

    /**
     * Lines containing forbidden words are dropped first, using the context info. The first
     * non-empty remaining line whose space-free form has 8 characters is returned, so "1234 5678"
     * becomes "12345678". Empty text, or no matching line, gives null.
     */
    override fun repairIdNumberString(text: String, info: OcrContextInfo?): String? {
        if (text.isNotEmpty()) {
            val lines = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info).lines()
            for (line in lines) {
                if (line.isNotEmpty()) {
                    val lineWithoutSpaces = line.replace(" ", "")
                    if (isIdNumberValid(lineWithoutSpaces)) {
                        return lineWithoutSpaces
                    }
                }
            }
        }
        return null
    }

    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? {
        // Start labels are fragments of the number caption, and end labels are fragments of the
        // name caption below it. Both lists are also put into contextInfo.
        val endLabels = listOf("NAME", "UND", "VORN", "AME(N)")
        val startLabels = listOf("NUM", "MMER", "MBER", "MERO", "MÉRO")

        val params = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 200
            contextInfo = OcrContextInfo(startLabels + endLabels)
        }

        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        // Reading stops at fragments of the signature caption, which follows the birth date on the
        // front page.
        val startLabels = listOf("DATE", " OF ", "BIRTH", " DE ", "NAIS")
        val endLabels = listOf("UNTER", "SCHRIFT", "SIGNA", "NATURE")

        val params = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 200
        }

        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        // Reading stops at the "Gültig bis" caption, with and without the umlaut.
        val endLabels = listOf("GULTIG", "GÜLTIG", "BIS")
        val startLabels = listOf("DATE", " OF ", "ISSU", "UANCE", " DE ", "DELIV", "DÉLIV")

        val params = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 200
        }

        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        // Only start labels are set, so no end label limits the expiry text.
        val startLabels = listOf("VALID", "UNTIL", "DATE", "EXPIR", "ATION")

        val params = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 200
        }

        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Returns the first line that is exactly "F", "M" or "X". A line such as "F " or "SEX F" does
     * not match, and if no line matches the result is null.
     */
    override fun repairSexString(text: String, info: OcrContextInfo?): String? {
        val lines = text.lines()
        for (line in lines) {
            when (line) {
                "F" -> return "F"

                "M" -> return "M"

                "X" -> return "X"

                else -> {}
            }
        }
        return null
    }

    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        // No labels are set for sex, and it uses a narrower contrast width of 150 than the other
        // fields.
        val params = OcrParameters(region, fieldName).apply {
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 150
        }

        return ocrManager?.ocrWithParameters(params)
    }

    override fun repairPlaceOfBirthString(text: String, info: OcrContextInfo?): String? {
        // Empty text gives null. Otherwise the forbidden-word filter's output is returned as it
        // stands.
        if (text.isEmpty()) {
            return null
        }
        return OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
    }

    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        // The end labels cover the German nationality caption both with and without the umlaut.
        val startLabels = listOf("PLACE", " OF B", "BIRTH", "LIEU", " DE N", "NAISS", "SANCE")
        val endLabels = listOf("STAAT", "TSANGEH", "HORIGKEIT", "HÖRIGKEIT")

        val params = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 300
            contextInfo = OcrContextInfo(startLabels + endLabels)
        }

        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        // Authority text ends where fragments of the place-of-birth caption begin.
        val startLabels = listOf("ISSUI", "ING AU", "AUTHORITY", "AUTORITE", "AUTORITÉ")
        val endLabels = listOf("GEBURT", "RTSORT")

        val params = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            contrastImageWidth = 300
        }

        return ocrManager?.ocrWithParameters(params)
    }

    override fun repairNationalityString(text: String, info: OcrContextInfo?): String? {
        // Any text containing "ÖSTER" or "OSTER" becomes the full "ÖSTERREICH", so "OSTERREICH"
        // with a lost umlaut is corrected. Any other text, including empty text, is returned
        // unchanged.
        val austria = "ÖSTERREICH"
        return when {
            text.contains("ÖSTER") || text.contains("OSTER") -> austria
            else -> text
        }
    }

    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NATION", "ALITY", "ALITE", "ALITÉ")
        // These first-line keywords are the same two fragments that repairNationalityString looks
        // for.
        val austria = listOf("ÖSTER", "OSTER")

        val params = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            firstLineKeywords = austria
            uppercaseResult = true
            contrastImageWidth = 300
        }

        return ocrManager?.ocrWithParameters(params)
    }

    private fun repairHeightString(text: String): String? {
        // "CM" and "OM" are passed as the words to replace with a space before trimming, so a read
        // such as "178 CM" can reduce to "178".
        var height: String? = text
            .replaceWrongWordsWithCorrectWord(listOf("CM", "OM"), " ")
            .trim()

        // Fall back to the first three-digit word in the text
        if (height?.length != 3 || !height.containsOnlyDigits()) {
            // The text is split on whitespace and the first three-digit word is taken, for example
            // "GRÖSSE 178" gives "178". If no word qualifies, height becomes null.
            height = height?.componentsSeparatedByCharactersInSet(CharacterSet.whitespaceCharacterSet())
                ?.firstOrNull {
                    it.length == 3 && it.containsOnlyDigits()
                }
        }

        // Validation goes through isTextValidForField, so the superclass checks and the 10 to 300
        // range both apply. "350" is three digits but exceeds 300, so it returns null.
        if (height != null && !isTextValidForField(height, FieldName.HEIGHT_IN_CM)) {
            return null
        }

        return height
    }

    private fun isHeightValid(heightText: String): Boolean {
        // Non-digit text is rejected here, before toInt is called.
        if (!heightText.containsOnlyDigits()) {
            return false
        }

        val height = heightText.toInt()
        // The range is inclusive: "9" fails and "300" passes.
        if (height !in 10..300) {
            return false
        }

        return true
    }

    private fun ocrHeightForRegion(region: Region, fieldName: FieldName): String? {
        // The end labels are fragments of the issue-date caption, which follows height on the back
        // page.
        val startLabels = listOf("HEIGHT ", "TAILLE")
        val endLabels = listOf("DATUM", " DER ", "AUSS", "STELL")

        val params = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            contrastImageWidth = 200
        }

        return ocrManager?.ocrWithParameters(params)
    }

    override fun repairSurnameString(text: String, info: OcrContextInfo?): String? {
        val lines = text.lines()
        // The MRZ surname is used only when the MRZ name is not truncated; otherwise it is empty
        // and the method returns null.
        val mrzSurname = mrz()?.takeIf { !it.isNameTruncated }?.surname.orEmpty()
        var result = ""

        // Keep only the lines whose MRZ form is part of the MRZ surname
        if (mrzSurname.isNotEmpty()) {
            for (line in lines) {
                if (line.isEmpty()) {
                    continue
                }

                // Each OCR line is converted to MRZ characters with the standard table. The line
                // is kept in its original OCR form only when the MRZ surname contains the
                // converted text, and kept lines are joined with newlines.
                val mrzLine = Mrz.convertUppercasedStringToMRZString(
                    line,
                    Mrz.standardConversionDictForMRZChars()
                )
                if (mrzLine != null && mrzSurname.contains(mrzLine)) {
                    result += if (result.isNotEmpty()) "\n$line" else line
                }
            }
        }

        // When no line matched, the result is null rather than an empty string.
        if (result.isNotEmpty()) {
            return result
        }

        return null
    }

    override fun repairGivenNamesString(text: String, info: OcrContextInfo?): String? {
        val lines = text.lines()
        // This works like repairSurnameString, but it returns the empty string instead of null
        // when nothing matches or the MRZ given names are unavailable.
        val mrzGivenNames = mrz()?.takeIf { !it.isNameTruncated }?.givenNames.orEmpty()
        var result = ""

        // Keep only the lines whose MRZ form is part of the MRZ given names
        if (mrzGivenNames.isNotEmpty()) {
            for (line in lines) {
                if (line.isEmpty()) {
                    continue
                }

                val mrzLine = Mrz.convertUppercasedStringToMRZString(
                    line,
                    Mrz.standardConversionDictForMRZChars()
                )
                if (mrzLine != null && mrzGivenNames.contains(mrzLine)) {
                    result += if (result.isNotEmpty()) "\n$line" else line
                }
            }
        }

        return result
    }

    private fun ocrNamesForRegion(region: Region, fieldName: FieldName): String? {
        // Start labels cover fragments of the trilingual name caption. Reading ends at the
        // birth-date caption, and the contrast width of 400 is the widest in this class.
        val startLabels = listOf("SURN", "NAME", " AND F", "FIRST", "(S)", "NOM E", " ET P", "PRENOM", "PRÉNOM")
        val endLabels = listOf("GEBURT", "URTSDA", "DATUM")
        val params = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            multilineResult = true
            uppercaseResult = true
            contrastImageWidth = 400
        }
        return ocrManager?.ocrWithParameters(params)
    }
}
