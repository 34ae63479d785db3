/*
 * Describes one passport layout: trilingual captions, six pages, a shared date interpreter and the
 * front-page field regions, then per-field OCR settings, text repair and validation. initPages
 * must run before initFields, which looks up PERSON_DATA_FRONT and needs mrzField(). If either is
 * missing it returns without assigning fieldsMap. Each ocr...ForRegion method builds an
 * OcrParameters with start labels, end labels or forbidden words and hands it to ocrManager,
 * returning null when ocrManager is null. The matching repair...String methods clean the raw text,
 * and isTextValidForField accepts or rejects the result.
 */
package de.zalvenex.iddocument.documents.italy

import app.strings.StringTable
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
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterItalianPassport
import de.zalvenex.iddocument.documents.Td3
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName

/**
 * Represents an Italian passport.
 */
open class ItalianPassport : Td3() {
    override val originalCardName = StringTable.getString(19109)
    override val releaseDate = IdDocumentDate.fromStandardDateString("26.10.2006")
    /**
     * Maps each field to its printed caption in Italian, English and French; the two fields marked
     * "→ MRZ" have no caption of their own, and their regions lie in the bottom band of the page.
     */
    override val originalCaptionsDict = mapOf(
        FieldName.ID_NUMBER to "Passaporto N. Passport No Passeport N°",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
        FieldName.SURNAME to "Cognome. Surname. Nom.",
        FieldName.GIVEN_NAMES to "Nome. Given Names. Prénoms.",
        FieldName.NATIONALITY to "Cittadinanza. Nationality. Nationalité.",
        FieldName.NATIONALITY_CODE to "→ MRZ",
        FieldName.SEX to "Sesso. Sex. Sexe.",
        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to "Firma del titolare. Holder's signature / Signature du titulaire",
        FieldName.PLACE_OF_BIRTH to "Luogo di nascita. Place of birth. Lieu de naissance.",
        FieldName.AUTHORITY to "Autorità. Authority. Autorité.",
        FieldName.DATE_OF_BIRTH to "Data di nascita. Date of birth. Date de naissance.",
        FieldName.DATE_OF_ISSUE to "Data di rilascio. Date of issue. Date de déliverance.",
        FieldName.DATE_OF_EXPIRY to "Data di scadenza. Date of expiry. Date d'expiration.",
        FieldName.MRZ to "MRZ",
    )

    override val type: IdDocumentType
        get() = IdDocumentType.P_ITA_2006

    override val country: IdDocumentCountry
        get() = IdDocumentCountry.ITA

    /**
     * Only PERSON_DATA_FRONT receives fields in initFields; the five other pages carry no fields
     * here.
     */
    override fun initPages() {
        pages = listOf(
            createDefaultPageImpl(PageName.PERSON_DATA_FRONT),
            createDefaultPageImpl(PageName.PERSON_DATA_BACK),
            createDefaultPageImpl(PageName.COVER_FRONT),
            createDefaultPageImpl(PageName.COVER_FRONT_INSIDE),
            createDefaultPageImpl(PageName.COVER_BACK),
            createDefaultPageImpl(PageName.COVER_BACK_INSIDE),
        )
    }

    /**
     * One interpreter instance serves all three date roles, so birth, expiry and issue dates are
     * read by the same rules.
     */
    override fun initDateInterpreter() {
        val dateInterpreter = IdDocumentDateInterpreterItalianPassport()
        birthDateInterpreter = dateInterpreter
        expiryDateInterpreter = dateInterpreter
        issueDateInterpreter = dateInterpreter
    }

    override fun initFields() {
        // A missing front page or MRZ field ends setup early, so fieldsMap keeps whatever value it
        // had before and no field of this class is registered.
        val frontPage = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        val mrzField = mrzField() ?: return
        // The printed number must be exactly 9 characters, the same length isIdNumberValid
        // demands.
        val idDocField = FieldImpl.createTextImageField(
            name = FieldName.ID_NUMBER, page = frontPage,
            regionRect = Rect(x = 0.715, y = 0.082, width = 0.243, height = 0.144),
            minTextLength = 9, maxTextLength = 9, isMultilineText = false,
        )
        // This second position is the same rectangle as idDocFieldWithCheckDigit's region, so the
        // number is also looked for in the lower band.
        idDocField.addPositionForPage(frontPage, Rect(x = 0.032, y = 0.853, width = 0.227, height = 0.089))
        // Ten characters: the 9-character number plus one check digit, as isTextValidForField
        // checks.
        val idDocFieldWithCheckDigit = FieldImpl.createTextImageField(
            name = FieldName.ID_NUMBER_WITH_CHECK_DIGIT, page = frontPage,
            regionRect = Rect(x = 0.032, y = 0.853, width = 0.227, height = 0.089),
            minTextLength = 10, maxTextLength = 10, isMultilineText = false,
        )
        // dataRegionRect lies inside regionRect (0.194..0.265 inside 0.173..0.269 vertically),
        // with the caption above it.
        val surname = FieldImpl.createTextImageField(
            name = FieldName.SURNAME, page = frontPage,
            regionRect = Rect(x = 0.3, y = 0.173, width = 0.665, height = 0.096),
            dataRegionRect = Rect(x = 0.303, y = 0.194, width = 0.633, height = 0.071),
            minTextLength = 1, maxTextLength = 0, isMultilineText = true,
        )
        // Surname and given names share the same second rectangle in the lower band.
        surname.addPositionForPage(frontPage, Rect(x = 0.137, y = 0.782, width = 0.813, height = 0.084))
        val givenNames = FieldImpl.createTextImageField(
            name = FieldName.GIVEN_NAMES, page = frontPage,
            regionRect = Rect(x = 0.288, y = 0.242, width = 0.654, height = 0.115),
            dataRegionRect = Rect(x = 0.298, y = 0.261, width = 0.637, height = 0.074),
            minTextLength = 1, maxTextLength = 0, isMultilineText = true,
        )
        givenNames.addPositionForPage(frontPage, Rect(x = 0.137, y = 0.782, width = 0.813, height = 0.084))
        val nationality = FieldImpl.createTextImageField(
            name = FieldName.NATIONALITY, page = frontPage,
            regionRect = Rect(x = 0.288, y = 0.325, width = 0.654, height = 0.115),
            dataRegionRect = Rect(x = 0.299, y = 0.332, width = 0.625, height = 0.094),
            minTextLength = 1, maxTextLength = 0, isMultilineText = true,
        )
        // This second position equals nationalityCode's region, so nationality is also read from
        // the lower band.
        nationality.addPositionForPage(frontPage, Rect(x = 0.234, y = 0.858, width = 0.083, height = 0.106))
        val nationalityCode = FieldImpl.createTextImageField(
            name = FieldName.NATIONALITY_CODE, page = frontPage,
            regionRect = Rect(x = 0.234, y = 0.858, width = 0.083, height = 0.106),
            minTextLength = 1, maxTextLength = 3, isMultilineText = false,
        )
        // Both text lengths are 0 here; repairSexString later accepts only a line that is exactly
        // "M" or "F".
        val sex = FieldImpl.createTextImageField(
            name = FieldName.SEX, page = frontPage,
            regionRect = Rect(x = 0.297, y = 0.448, width = 0.107, height = 0.146),
            dataRegionRect = Rect(x = 0.297, y = 0.484, width = 0.053, height = 0.088),
            minTextLength = 0, maxTextLength = 0, isMultilineText = false,
        )
        sex.addPositionForPage(frontPage, Rect(x = 0.436, y = 0.861, width = 0.045, height = 0.076))
        // The person image has a second, smaller position on the right side of the page (0.193 by
        // 0.323).
        val personImage = FieldImpl.createImageField(
            name = FieldName.IMAGE_OF_PERSON, page = frontPage,
            regionRect = Rect(x = 0.021, y = 0.193, width = 0.272, height = 0.481),
        )
        personImage.addPositionForPage(frontPage, Rect(x = 0.728, y = 0.163, width = 0.193, height = 0.323))
        val signature = FieldImpl.createImageField(
            name = FieldName.SIGNATURE_OF_BEARER, page = frontPage,
            regionRect = Rect(x = 0.698, y = 0.649, width = 0.253, height = 0.086),
        )
        val placeOfBirth = FieldImpl.createTextImageField(
            name = FieldName.PLACE_OF_BIRTH, page = frontPage,
            regionRect = Rect(x = 0.441, y = 0.452, width = 0.516, height = 0.113),
            dataRegionRect = Rect(x = 0.445, y = 0.486, width = 0.510, height = 0.066),
            minTextLength = 1, maxTextLength = 0, isMultilineText = true,
        )
        val authority = FieldImpl.createTextImageField(
            name = FieldName.AUTHORITY, page = frontPage,
            regionRect = Rect(x = 0.685, y = 0.529, width = 0.291, height = 0.142),
            dataRegionRect = Rect(x = 0.684, y = 0.560, width = 0.289, height = 0.091),
            minTextLength = 1, maxTextLength = 0, isMultilineText = true,
        )
        // All three date fields require exactly 15 characters, and each reads through the shared
        // interpreter set in initDateInterpreter.
        val birthDate = FieldImpl.createDateTextImageField(
            name = FieldName.DATE_OF_BIRTH, page = frontPage,
            regionRect = Rect(x = 0.286, y = 0.370, width = 0.334, height = 0.150),
            dataRegionRect = Rect(x = 0.303, y = 0.413, width = 0.282, height = 0.069),
            minTextLength = 15, maxTextLength = 15, isMultilineText = false,
        )
        birthDate.addPositionForPage(frontPage, Rect(x = 0.300, y = 0.843, width = 0.166, height = 0.095))
        val issueDate = FieldImpl.createDateTextImageField(
            name = FieldName.DATE_OF_ISSUE, page = frontPage,
            regionRect = Rect(x = 0.297, y = 0.532, width = 0.342, height = 0.109),
            dataRegionRect = Rect(x = 0.303, y = 0.560, width = 0.282, height = 0.070),
            minTextLength = 15, maxTextLength = 15, isMultilineText = false,
        )
        val expiryDate = FieldImpl.createDateTextImageField(
            name = FieldName.DATE_OF_EXPIRY, page = frontPage,
            regionRect = Rect(x = 0.299, y = 0.634, width = 0.346, height = 0.086),
            dataRegionRect = Rect(x = 0.301, y = 0.651, width = 0.289, height = 0.062),
            minTextLength = 15, maxTextLength = 15, isMultilineText = false,
        )
        expiryDate.addPositionForPage(frontPage, Rect(x = 0.458, y = 0.860, width = 0.164, height = 0.074))

        // The MRZ field found above is registered alongside the fourteen fields created here.
        fieldsMap = mapOf(
            FieldName.ID_NUMBER to idDocField,
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to idDocFieldWithCheckDigit,
            FieldName.SURNAME to surname,
            FieldName.GIVEN_NAMES to givenNames,
            FieldName.NATIONALITY to nationality,
            FieldName.NATIONALITY_CODE to nationalityCode,
            FieldName.SEX to sex,
            FieldName.IMAGE_OF_PERSON to personImage,
            FieldName.SIGNATURE_OF_BEARER to signature,
            FieldName.PLACE_OF_BIRTH to placeOfBirth,
            FieldName.AUTHORITY to authority,
            FieldName.DATE_OF_BIRTH to birthDate,
            FieldName.DATE_OF_ISSUE to issueDate,
            FieldName.DATE_OF_EXPIRY to expiryDate,
            FieldName.MRZ to mrzField,
        )
    }

    // MARK: - OCR preprocessing methods
    override fun isIdNumberValid(numString: String): Boolean {
        // The length check runs first, so the substring calls below never go out of range.
        if (numString.length != 9) {
            return false
        }

        // Characters at positions 2 through 8 must all be digits, for example "1234567" in
        // "AB1234567".
        val digits = numString.substring(2)
        if (!digits.containsOnlyDigits()) {
            return false
        }

        // The first two characters may be digits or uppercase letters; the inverted set holds
        // everything else, lowercase letters included.
        val validCharset = CharacterSet("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ")
        val invalidCharsSet = validCharset.invertedSet()
        val range = numString.substring(0, 2).rangeOfCharacterFromSet(invalidCharsSet)
        // A negative location means no forbidden character was found, so "AB1234567" passes and
        // "ab1234567" fails.
        return range.location < 0
    }

    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        // The base check runs first, and a failure there rejects the text for every field.
        if (!super.isTextValidForField(text, fieldName)) {
            return false
        }

        if (fieldName == FieldName.ID_NUMBER) {
            if (!isIdNumberValid(text)) {
                return false
            }
        } else if (fieldName == FieldName.ID_NUMBER_WITH_CHECK_DIGIT) {
            // The first 9 characters must also pass isIdNumberValid. For example, "AB12345670" is
            // accepted only when its 10th character matches the check digit and "AB1234567" is a
            // valid number.
            if (text.length == 10 && Mrz.isMrzCheckDigitStringValid(text)) {
                val idNumber = text.substring(0, 9)
                if (isIdNumberValid(idNumber)) {
                    return true
                }
            }
            // This branch returns directly, so the final return true is never reached for this
            // field.
            return false
        } else if (fieldName == FieldName.DATE_OF_ISSUE
            || fieldName == FieldName.DATE_OF_EXPIRY
            || fieldName == FieldName.DATE_OF_BIRTH
        ) {
            // The text is turned into a date for the field's role, and that date's validity
            // becomes the result.
            val date = convertTextToDate(text, fieldName)
            return internalIsIdDocumentDateValid(date, fieldName)
        }
        return true
    }

    override fun repairIdNumberString(text: String, info: OcrContextInfo?): String? {
        // Empty input yields null, so the caller gets no number.
        if (text.isEmpty()) {
            return null
        }
        // Each line is tried on its own, and the first one that yields a valid number wins.
        val strings: MutableList<String> = text.lines().toMutableList()
        strings.toList().forEach {

            if (it.isEmpty()) {
                return@forEach
            }
            // Spaces are removed before the length check, so "AB 1234567" counts as 9 characters.
            val text = it.replace(" ", "")
            if (text.length != 9) {
                return@forEach
            }

            val prefix = text.substring(0, 2)
            val suffix = text.substring(2)
            // Only positions 2 through 8 have letters turned into digits; the two-character prefix
            // may hold letters and is kept unchanged.
            val updatedSuffix = OcrManager.replaceUppercaseCharactersWithDigits(input = suffix)
            val idNumber = prefix + updatedSuffix
            // A line that is still invalid after conversion is skipped, and if no line is valid
            // the method returns null.
            if (isIdNumberValid(idNumber)) {
                return idNumber
            }
        }
        return null
    }

    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? {
        // The caption fragments are passed as start labels, so text is read after the printed
        // number caption.
        val forbiddenWords = listOf("PASS", "PORT", " N.", " NO", "N°", "DOCUM", "MENTO")
        val ocrParameters = OcrParameters(
            region = region,
            fieldName = fieldName,
        ).apply {
            startLabels = forbiddenWords
            uppercaseResult = true
            multilineResult = true
            // This field caps region width at 300, which no other field in this class sets.
            maxRegionWidth = 300
            contrastImageWidth = 200
        }
        // The OCR result is returned raw; repairIdNumberString and isTextValidForField handle it
        // afterwards.
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairSurnameString(text: String, info: OcrContextInfo?): String? {
        // The info argument carries the forbidden words that ocrSurnameForRegion placed in
        // contextInfo, and lines containing them are filtered out first.
        var surname = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        val mrzData = mrz()
        // The MRZ number including its check digit is used to spot a number line the OCR picked up
        // inside the surname region.
        val documentNumber = mrzData?.documentNumberWithCheckDigit
        if (!documentNumber.isNullOrEmpty()) {
            // Drop lines whose start matches the document number from the MRZ
            val filteredSurname = StringBuilder()
            surname.lines().forEach { line ->
                val startLine = if (line.length > 3) line.substring(0, 3) else line
                // With an MRZ number "AB12345670", a line "AB1 XYZ" is dropped, while "ROSSI" is
                // kept. Kept lines are joined with single spaces.
                if (!documentNumber.startsWith(startLine)) {
                    if (filteredSurname.isNotEmpty()) {
                        filteredSurname.append(" ")
                    }
                    filteredSurname.append(line)
                }
            }
            surname = filteredSurname.toString()
        }
        // Digits left in the name are turned into uppercase letters, and this runs whether or not
        // an MRZ number was found.
        surname = OcrManager.replaceDigitsWithUppercaseCharacters(surname)
        return surname
    }

    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("COGNO", "SURNAME", " NOM")
        val endLabels = listOf("GIVEN", "PREN", "PRÉN")
        val forbiddenWords = listOf(
            "REPUB", "BBLIC", "BLICA",
            "ITALIA", "LIANA",
            "NOME", "NAME",
        )
        val ocrParameters = OcrParameters(
            region = region,
            fieldName = fieldName,
        ).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            // Surname requires a relative line height of 0.25; the given names and place-of-birth
            // fields use 0.214 and 0.216.
            minLineHeightRelative = 0.25
            contrastImageWidth = 500
            // The forbidden words include the start and end labels, so caption lines are removed
            // by repairSurnameString.
            contextInfo = OcrContextInfo().apply {
                this.forbiddenWords = forbiddenWords + startLabels + endLabels
            }
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairGivenNamesString(text: String, info: OcrContextInfo?): String? {
        // Same filtering as the surname, but without the MRZ number check.
        val givenNames = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        return OcrManager.replaceDigitsWithUppercaseCharacters(givenNames)
    }

    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NOME", "GIVEN", "NAMES", "PREN", "PRÉN", "NOMS")
        val endLabels = listOf("CITTA", "DINAN", "NANZA", "NATION", "NALITY", "NALITE", "NALITÉ")
        val forbiddenWords = listOf(
            "REPUB", "BBLIC", "BLICA",
            "ITALIA", "LIANA",
            "NAME",
        )
        val ocrParameters = OcrParameters(
            region = region,
            fieldName = fieldName,
        ).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            minLineHeightRelative = 0.214
            contrastImageWidth = 500
            contextInfo = OcrContextInfo().apply {
                this.forbiddenWords = forbiddenWords + startLabels + endLabels
            }
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairNationalityString(text: String, info: OcrContextInfo?): String? {
        // ITALIANA is tested before APOLIDE, and any text containing it collapses to that word;
        // "ITALI ANA" covers an OCR space inside the word.
        return when {
            text.contains("ITALIANA") || text.contains("ITALI ANA") -> "ITALIANA"
            text.contains("APOLIDE") -> "APOLIDE"
            else -> text
        }
    }

    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("CITTA", "DINAN", "NANZA", "NATION", "NALITY", "NALITE", "NALITÉ")
        val endLabels = listOf("DATA", "NASCITA", "DATE", " OF ", "BIRTH", " DE ", "NAIS", "SANCE")
        // Nationality is read as a single line, since multilineResult is not set here as it is for
        // most other fields.
        val firstLineKeywords = listOf("ITALIANA")
        val ocrParameters = OcrParameters(
            region = region,
            fieldName = fieldName,
        ).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            this.firstLineKeywords = firstLineKeywords
            uppercaseResult = true
            contrastImageWidth = 500
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairSexString(text: String, info: OcrContextInfo?): String? {
        // Returns the first line that is exactly "M" or "F". Lines such as "M." or " F" do not
        // match, and then the result is null.
        text.lines().forEach { line ->
            when (line) {
                "M" -> return "M"
                "F" -> return "F"
            }
        }
        return null
    }

    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("SESSO", "SEX", "EXE")
        val endLabels = listOf("DATA", " DI ", "SCAD", "ENZA")
        val ocrParameters = OcrParameters(
            region = region,
            fieldName = fieldName,
        ).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 150
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairPlaceOfBirthString(text: String, info: OcrContextInfo?): String? {
        // The closing parenthesis is left out on purpose and added only at the end.
        val correctPlaceOfBirth = "ROMA (RM"
        val wrongPlaceOfBirths = listOf("ROMA RM", "ROMARM", "ROMACRM", "ROMA CRM", "RCMA RM", "ROMAERM")
        val placeOfBirth =
            OcrManager
                .filterLinesWithForbiddenWordsInMultilineString(text, info)
                .replace("\n", " ")
                .replaceWrongWordsWithCorrectWord(wrongPlaceOfBirths, correctPlaceOfBirth)

        // "ROMACRM" becomes "ROMA (RM" and then "ROMA (RM)". Text that already ends in "ROMA (RM)"
        // does not end with the marker, so it gets no second parenthesis.
        return if (placeOfBirth.endsWith(correctPlaceOfBirth)) "$placeOfBirth)" else placeOfBirth
    }

    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf(
            "LUOGO", "NASCI", "SCITA",
            "PLACE", " OF B", "BIRTH",
            "LIEU", " DE N", "NAISS", "SANCE",
        )
        val endLabels = listOf(
            "DATE", " OF I", "ISSUE",
            "DATE", " DE D", "DELIVR", "DÉLIVR", "VRANCE",
            "AUTOR", "AUTHOR", "RITA", "RITÀ", "ORITY", "ORITE", "ORITÉ",
        )
        val forbiddenWords = listOf(
            "REPUB", "BBLIC", "BLICA",
            "ITALIA", "LIANA",
        )
        val ocrParameters = OcrParameters(
            region = region,
            fieldName = fieldName,
        ).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 500
            minLineHeightRelative = 0.216
            contextInfo = OcrContextInfo().apply {
                this.forbiddenWords = forbiddenWords + startLabels + endLabels
            }
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairAuthorityString(text: String, info: OcrContextInfo?): String? {
        // The fix applies only when the text starts with "LMINISTRO"; elsewhere in the text it is
        // left as is.
        var result = if (text.startsWith("LMINISTRO")) {
            text.replace("LMINISTRO", "IL MINISTRO")
        } else {
            text
        }
        // Every "DEGL " becomes "DEGLI "; an existing "DEGLI " has no space after the L, so it is
        // not doubled.
        return result.replace("DEGL ", "DEGLI ")
    }

    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("AUTOR", "AUTHOR", "RITA", "RITÀ", "ORITY", "ORITE", "ORITÉ")
        val endLabels = listOf("FIRMA", "TITOL", "OLARE", "HOLDER", "SIGNAT", "ATURE", " DU T", "TITUL", "LAIRE")
        val ocrParameters = OcrParameters(
            region = region,
            fieldName = fieldName,
        ).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 300
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Date of birth sets no end label, so reading stops only at the region's edge.
     */
    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("DATUM", "ROD", "ENJA", "A/D", "DATE", " OF ", "BIRTH")
        val ocrParameters = OcrParameters(
            region = region,
            fieldName = fieldName,
        ).apply {
            this.startLabels = startLabels
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 300
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("IZDA", "VANJA", " OF I", "ISSUE")
        val endLabels = listOf("ISTEKA", "VALJA", "NOSTI", " OF E", "EXPIRY")
        val ocrParameters = OcrParameters(
            region = region,
            fieldName = fieldName,
        ).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 300
            // Only the issue date asks for two matching OCR results and a minimum region width of
            // 110.
            countOfEqualResultChecks = 2
            minRegionWidth = 110
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Like the date of birth, expiry sets start labels only.
     */
    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("ISTEKA", "VALJA", "NOSTI", " OF E", "EXPIRY")
        val ocrParameters = OcrParameters(
            region = region,
            fieldName = fieldName,
        ).apply {
            this.startLabels = startLabels
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 300
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }
}
