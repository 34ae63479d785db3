/*
 * Supplies, for a DriverLicenseCard, the layout and reading rules of one Austrian card type.
 * initFields places each field as a region on the front or back page, the ocr...ForRegion methods
 * read a region with per-field OCR settings, and the repair...String methods clean the raw text.
 * isTextValidForField then checks the result. One shared interpreter set in initDateInterpreter
 * parses all three dates. ID numbers must be exactly eight digits, and expiry dates must fall
 * within the next fifteen years. Field numbers printed on the card, such as "1." or "4c", serve as
 * first-line keywords when reading and are stripped again when repairing.
 */
package de.zalvenex.iddocument.documents.austria.driverlicense

import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.containsOnlyDigits
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterGermany
import de.zalvenex.iddocument.documents.DriverLicenseCard
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.PageName
import de.zalvenex.iddocument.removeFirstMatchingPrefixFromString
import de.zalvenex.iddocument.replaceWrongWordsWithCorrectWord
import java.util.Calendar
import java.util.Date
import app.strings.O

class AustrianDriverLicense2013 : DriverLicenseCard() {
    override val originalCardName: String = O.a(19770)

    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("19.01.2013")

    override val type: IdDocumentType get() {
        return IdDocumentType.DRIVER_AUT_2013
    }

    override val country: IdDocumentCountry get() {
        return IdDocumentCountry.AUT
    }

    /**
     * Captions as printed on the card, keyed by field. Place and date of birth share the same
     * caption, and the portrait has an empty one.
     */
    override val originalCaptionsDict: Map<FieldName, String> = mapOf(
                FieldName.ID_NUMBER to "5. F\u00FChrerscheinnummer",
                FieldName.IMAGE_OF_PERSON to "",
                FieldName.SIGNATURE_OF_BEARER to "7.",
                FieldName.SURNAME to "1. Name",
                FieldName.GIVEN_NAMES to "2. Vorname",
                FieldName.PLACE_OF_BIRTH to "3. Geburtsdatum und -ort",
                FieldName.AUTHORITY to "4c. Ausstellungsbeh\u00F6rde",
                FieldName.DATE_OF_BIRTH to "3. Geburtsdatum und -ort",
                FieldName.DATE_OF_ISSUE to "4a. Ausstellungsdatum",
                FieldName.DATE_OF_EXPIRY to "4b. Ablaufdatum",
        )

    override fun initDateInterpreter() {
        // One interpreter instance serves all three date roles, so birth, expiry and issue text
        // are parsed by the same rules.
        val germanyDateInterpreter = IdDocumentDateInterpreterGermany()
        this.birthDateInterpreter = germanyDateInterpreter
        this.expiryDateInterpreter = germanyDateInterpreter
        this.issueDateInterpreter = germanyDateInterpreter
    }

    override fun initFields() {
        // If either page is missing, the method returns before fieldsMap is assigned, so this card
        // then has no fields defined.
        val frontPage = pageForPageName(PageName.FRONT) ?: return
        val backPage = pageForPageName(PageName.BACK) ?: return

        // The 8, 8 pair equals the exact length isIdNumberValid demands. The number also gets a
        // second position on the back page.
        val idNumberField = FieldImpl.createTextImageField(FieldName.ID_NUMBER, frontPage, Rect(0.343, 0.541, 0.189, 0.068), null, 8, 8, false)
        idNumberField.addPositionForPage(backPage, Rect(0.093, 0.573, 0.160, 0.087))

        val personField = FieldImpl.createImageField(FieldName.IMAGE_OF_PERSON, frontPage, Rect(0.048, 0.282, 0.243, 0.470))
        personField.addPositionForPage(frontPage, Rect(0.843, 0.075, 0.126, 0.249))

        val signatureField = FieldImpl.createImageField(FieldName.SIGNATURE_OF_BEARER, frontPage, Rect(0.334, 0.599, 0.397, 0.193))

        val surNameField = FieldImpl.createTextImageField(FieldName.SURNAME, frontPage, Rect(0.306, 0.230, 0.526, 0.116), null, 1, 0, true)
        val givenNamesField = FieldImpl.createTextImageField(FieldName.GIVEN_NAMES, frontPage, Rect(0.305, 0.337, 0.646, 0.059), null, 1, 0, true)
        val placeOfBirthField = FieldImpl.createTextImageField(FieldName.PLACE_OF_BIRTH, frontPage, Rect(0.484, 0.387, 0.462, 0.058), null, 1, 0, true)

        val authorityField = FieldImpl.createTextImageField(FieldName.AUTHORITY, frontPage, Rect(0.297, 0.492, 0.655, 0.057), null, 1, 0, true)

        val dateOfBirthField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_BIRTH, frontPage, Rect(0.294, 0.388, 0.194, 0.062), null, 10, 10, false)
        dateOfBirthField.addPositionForPage(frontPage, Rect(0.841, 0.071, 0.125, 0.252))

        val dateOfIssueField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_ISSUE, frontPage, Rect(0.296, 0.442, 0.203, 0.056), null, 10, 10, false)
        val dateOfExpiryField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_EXPIRY, frontPage, Rect(0.502, 0.440, 0.200, 0.060), null, 10, 10, false)

        // Every field built above is registered under its own FieldName. A field created but left
        // out of this map would not belong to the card.
        this.fieldsMap = mapOf(
            FieldName.ID_NUMBER to idNumberField,
            FieldName.IMAGE_OF_PERSON to personField,
            FieldName.SIGNATURE_OF_BEARER to signatureField,
            FieldName.SURNAME to surNameField,
            FieldName.GIVEN_NAMES to givenNamesField,
            FieldName.PLACE_OF_BIRTH to placeOfBirthField,
            FieldName.AUTHORITY to authorityField,
            FieldName.DATE_OF_BIRTH to dateOfBirthField,
            FieldName.DATE_OF_EXPIRY to dateOfExpiryField,
            FieldName.DATE_OF_ISSUE to dateOfIssueField,
        )
    }

    /**
     * Accepts only strings of exactly eight characters that are all digits: "12345678" passes,
     * while "1234567" and "1234567A" fail.
     */
    override fun isIdNumberValid(numString: String): Boolean {
        if (numString.length != 8) {
            return false
        }
        if (!numString.containsOnlyDigits()) {
            return false
        }
        return true
    }

    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        if (!super.isTextValidForField(text, fieldName)) {
            return false
        }
        // Runs only after the base check passes. ID numbers need the eight-digit rule, the three
        // dates are converted and range-checked, and all other fields rest on the base result
        // alone.
        if (fieldName == FieldName.ID_NUMBER) {
            if (!isIdNumberValid(text)) {
                return false
            }
        } else if (fieldName == FieldName.DATE_OF_ISSUE || fieldName == FieldName.DATE_OF_EXPIRY || fieldName == FieldName.DATE_OF_BIRTH) {
            // A null conversion result is rejected by internalIsIdDocumentDateValid.
            val date = convertTextToDate(text, fieldName)
            return internalIsIdDocumentDateValid(date, fieldName)
        }
        return true
    }

    override fun internalIsIdDocumentDateValid(
        date: IdDocumentDate?,
        fieldName: FieldName
    ): Boolean {
        if (date == null) {
            return false
        }
        // the expiry date must lie between now and 15 years from now
        val valid = if (fieldName == FieldName.DATE_OF_EXPIRY) {
            // The upper bound is the current moment moved 15 years ahead with Calendar: on day D
            // of year Y the bound is day D of year Y+15. A leap-day start rolls to the first of
            // March under the default lenient calendar.
            val currentDate = Date()
            val currentCalendar = Calendar.getInstance()
            currentCalendar.time = currentDate
            currentCalendar.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR) + 15)
            isIdDocumentDateValid(date, false, currentDate, currentCalendar.time)
        } else {
            // Birth and issue dates keep the base class rules.
            super.internalIsIdDocumentDateValid(date, fieldName)
        }
        return valid
    }

    /**
     * Tries each line of the OCR text in order, with spaces removed, and returns the first one
     * that is a valid ID number. For example, "AB\n1234 5678" skips "AB" and yields "12345678".
     * Returns null when no line qualifies, including for empty text.
     */
    override fun repairIdNumberString(text: String, ocrContextInfo: OcrContextInfo?): String? {
        val textLines = text.split("\n")
        for (textLine in textLines) {
            if (textLine.isNotEmpty()) {
                val replacedSpacePossibleIdNumber = textLine.replace(" ", "")
                if (isIdNumberValid(replacedSpacePossibleIdNumber)) {
                    return replacedSpacePossibleIdNumber
                }
            }
        }
        return null
    }

    override fun ocrIdNumberForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        // Multiline, uppercased OCR that needs two equal results. Each ocr method here sets its
        // own thresholds, so changing a value affects only that field's read. The result is null
        // when no ocrManager is present.
        val ocrParameters = OcrParameters(region, fieldName).apply {
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 200
            minLineHeightRelative = 0.478
            countOfEqualResultChecks = 2
            minRegionWidth = 60
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairSurnameString(text: String, ocrContextInfo: OcrContextInfo?): String? {
        // strip the "1." field number prefix
        val surnameWithoutNumberPrefix = text.removeFirstMatchingPrefixFromString(listOf("|1. ", "|1.", "1. ", "1.", "1 "))
        // A result that is empty after stripping, such as text that was only "1. ", becomes null
        // rather than an empty surname.
        if (surnameWithoutNumberPrefix.isNotEmpty()) {
            return surnameWithoutNumberPrefix
        }
        return null
    }

    override fun ocrSurnameForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        // The printed field number is passed as a first-line keyword, and repairSurnameString
        // later strips the same prefixes, including forms with a leading "|".
        val linePrefix = listOf("1.", "1 ")
        val ocrParameters = OcrParameters(region, fieldName).apply {
            firstLineKeywords = linePrefix
            uppercaseResult = true
            multilineResult = true
            minLineHeightRelative = 0.272
            contrastImageWidth = 500
            countOfEqualResultChecks = 2
            minRegionWidth = 200
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairGivenNamesString(text: String, ocrContextInfo: OcrContextInfo?): String? {
        // Works like the surname repair, using field number 2.
        val givenNameWithoutNumberPrefix = text.removeFirstMatchingPrefixFromString(listOf("|2. ", "|2.", "2. ", "2.", "2 "))
        if (givenNameWithoutNumberPrefix.isNotEmpty()) {
            return givenNameWithoutNumberPrefix
        }
        return null
    }

    override fun ocrGivenNamesForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        val linePrefix = listOf("2.", "2 ")
        val ocrParameters = OcrParameters(region, fieldName).apply {
            firstLineKeywords = linePrefix
            uppercaseResult = true
            multilineResult = true
            minLineHeightRelative = 0.547
            contrastImageWidth = 500
            countOfEqualResultChecks = 2
            minRegionWidth = 250
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun ocrPlaceOfBirthForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        // Sets no first-line keyword. The place shares caption 3 with the date of birth, whose
        // read uses "3." as its keyword, and this class defines no place-of-birth repair.
        val ocrParameters = OcrParameters(region, fieldName).apply {
            uppercaseResult = true
            multilineResult = true
            minLineHeightRelative = 0.530
            contrastImageWidth = 380
            countOfEqualResultChecks = 2
            minRegionWidth = 180
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairAuthorityString(text: String, ocrContextInfo: OcrContextInfo?): String? {
        // Both letter cases are listed because the authority is read without uppercasing. Dotted
        // and spaced forms come before the bare "4c", so a longer prefix is tried first. Misread
        // spellings of the word are then replaced with the umlaut spelling.
        val authorityWithoutNumberPrefix = text.removeFirstMatchingPrefixFromString(listOf("4c. ", "4c.", "4c ", "4c", "4C. ", "4C.", "4C ", "4C"))
        val repaired = authorityWithoutNumberPrefix.replaceWrongWordsWithCorrectWord(listOf("Behorde", "Beh\u1ed9rde"), "Beh\u00f6rde")
        if (repaired.isNotEmpty()) {
            return repaired
        }
        return null
    }

    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        // Keywords are given in both cases, since this read keeps letter case.
        val categoryParameters = listOf("4c", "4C")
        val ocrParameters = OcrParameters(region, fieldName).apply {
            firstLineKeywords = categoryParameters
            uppercaseResult = false // capital and small letters
            multilineResult = true
            minLineHeightRelative = 0.54
            contrastImageWidth = 400
            countOfEqualResultChecks = 2
            minRegionWidth = 280
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairDateOfBirthString(
        text: String,
        ocrContextInfo: OcrContextInfo?
    ): String? {
        // Strips the "3." prefix and trims, then hands the rest to the base repair. Empty input or
        // a bare prefix returns null without calling the base.
        val dateOfBirthWithoutNumberPrefix = text.removeFirstMatchingPrefixFromString(listOf("3. ", "3.", "3 ")).trim()
        if (dateOfBirthWithoutNumberPrefix.isNotEmpty()) {
            return super.repairDateOfBirthString(dateOfBirthWithoutNumberPrefix, ocrContextInfo)
        }
        return null
    }

    override fun ocrDateOfBirthForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        // The date of birth uses the "3." number shared with place of birth as its keyword.
        val dateOfBirthPrefix = listOf("3.", "3 ")
        val ocrParameters = OcrParameters(region, fieldName).apply {
            firstLineKeywords = dateOfBirthPrefix
            uppercaseResult = true
            multilineResult = true
            minLineHeightRelative = 0.50
            contrastImageWidth = 200
            countOfEqualResultChecks = 2
            minRegionWidth = 80
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairDateOfIssueString(
        text: String,
        ocrContextInfo: OcrContextInfo?
    ): String? {
        // Only uppercase prefixes are needed because ocrDateOfIssueForRegion uppercases its
        // output, so the printed "4a." arrives as "4A.".
        val dateOfIssueWithoutNumberPrefix = text.removeFirstMatchingPrefixFromString(listOf("4A. ", "4A.", "4A ", "4A")).trim()
        if (dateOfIssueWithoutNumberPrefix.isNotEmpty()) {
            return super.repairDateOfIssueString(dateOfIssueWithoutNumberPrefix, ocrContextInfo)
        }
        return null
    }

    override fun ocrDateOfIssueForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        val dateOfIssuePrefix = listOf("4A")
        val ocrParameters = OcrParameters(region, fieldName).apply {
            firstLineKeywords = dateOfIssuePrefix
            uppercaseResult = true
            multilineResult = true
            minLineHeightRelative = 0.50
            contrastImageWidth = 200
            countOfEqualResultChecks = 2
            minRegionWidth = 80
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairDateOfExpiryString(
        text: String,
        ocrContextInfo: OcrContextInfo?
    ): String? {
        // Works like the issue-date repair, using the "4B" prefix and the base expiry repair.
        val dateOfExpiryWithoutNumberPrefix = text.removeFirstMatchingPrefixFromString(listOf("4B. ", "4B.", "4B ", "4B")).trim()
        if (dateOfExpiryWithoutNumberPrefix.isNotEmpty()) {
            return super.repairDateOfExpiryString(dateOfExpiryWithoutNumberPrefix, ocrContextInfo)
        }
        return null
    }

    override fun ocrDateOfExpiryForRegion(
        region: Region,
        fieldName: FieldName
    ): String? {
        // Only the uppercase "4B" is given, matching the uppercased OCR output set below.
        val dateOfExpiryPrefix = listOf("4B")
        val ocrParameters = OcrParameters(region, fieldName).apply {
            firstLineKeywords = dateOfExpiryPrefix
            uppercaseResult = true
            multilineResult = true
            minLineHeightRelative = 0.50
            contrastImageWidth = 200
            countOfEqualResultChecks = 2
            minRegionWidth = 80
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }
}
