/*
 * Describes a Dutch TD3 passport for document reading: it declares three pages, places every field
 * of the personal-data page as rectangles, and supplies, per field, an OCR setup, a repair of the
 * raw text and a validity check. Each ocr...ForRegion hook builds OcrParameters whose start and
 * end labels are fragments of the printed trilingual captions that bound the value, and hands them
 * to ocrManager. The repair hooks normalise what comes back, and isTextValidForField adds the
 * passport's number, check-digit and date rules on top of the base class's. initPages must run
 * before initFields, which looks up the personal-data page and builds no fields without it.
 */
package de.zalvenex.iddocument.documents.netherlands

import app.strings.StringTable
import de.zalvenex.iddocument.CharacterSet
import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentRange
import de.zalvenex.iddocument.IdDocumentSex
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.componentsSeparatedByCharactersInSet
import de.zalvenex.iddocument.containsOnlyDigits
import de.zalvenex.iddocument.rangeOfCharacterFromSet
import de.zalvenex.iddocument.replaceWrongWordsWithCorrectWord
import de.zalvenex.iddocument.substringWithRange
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterDutchPassport
import de.zalvenex.iddocument.documents.Td3
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName

class DutchPassport : Td3() {
    override val type: IdDocumentType
        get() = IdDocumentType.P_NLD_2014

    override val originalCardName: String = StringTable.get(19761)

    override val country: IdDocumentCountry
        get() = IdDocumentCountry.NLD

    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("09.03.2014")

    /**
     * The personal-data page has to be in this list, because initFields finds it by name and gives
     * up without it; the two cover pages get no fields here.
     */
    override fun initPages() {
        pages = listOf(
            createDefaultPageImpl(PageName.PERSON_DATA_FRONT),
            createDefaultPageImpl(PageName.COVER_FRONT),
            createDefaultPageImpl(PageName.COVER_BACK)
        )
    }

    /**
     * One interpreter object serves birth, expiry and issue dates, so any state it keeps is shared
     * by all three.
     */
    override fun initDateInterpreter() {
        val dateInterpreter = IdDocumentDateInterpreterDutchPassport()
        birthDateInterpreter = dateInterpreter
        expiryDateInterpreter = dateInterpreter
        issueDateInterpreter = dateInterpreter
    }

    override fun initFields() {
        // If the page or the MRZ field is missing, initFields returns before assigning fieldsMap,
        // so no field of this passport is set up.
        val pagePersonData = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        val mrzField = mrzField() ?: return

        // Document number
        val fieldIdNumber = FieldImpl.createTextImageField(
            FieldName.ID_NUMBER,
            pagePersonData,
            Rect(0.715, 0.112, 0.257, 0.091),
            minTextLength = 9,
            maxTextLength = 9,
            isMultilineText = false
        ).apply {
            // This second position is the same rectangle as the ID_NUMBER_WITH_CHECK_DIGIT field
            // below, so the number has one place in the printed box and one in the lower band
            // where the check-digit form is read.
            addPositionForPage(pagePersonData, Rect(0.035, 0.843, 0.230, 0.085))
        }
        // Ten characters: the nine-character number plus one check digit, which
        // isTextValidForField tests with Mrz.isMrzCheckDigitStringValid.
        val fieldIdNumberWithCheckDigit = FieldImpl.createTextImageField(
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT,
            pagePersonData,
            Rect(0.035, 0.843, 0.230, 0.085),
            minTextLength = 10,
            maxTextLength = 10,
            isMultilineText = false
        )

        // Surname
        val fieldSurname = FieldImpl.createTextImageField(
            FieldName.SURNAME,
            pagePersonData,
            Rect(0.316, 0.175, 0.663, 0.109),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        ).apply {
            // Surname and given names add this same second rectangle, so both fields point at one
            // shared lower area as an alternative position.
            addPositionForPage(pagePersonData, Rect(0.134, 0.784, 0.835, 0.074))
        }

        // Given names
        val fieldGivenNames = FieldImpl.createTextImageField(
            FieldName.GIVEN_NAMES,
            pagePersonData,
            Rect(0.314, 0.274, 0.666, 0.081),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        ).apply {
            addPositionForPage(pagePersonData, Rect(0.134, 0.784, 0.835, 0.074))
        }

        // Image of person
        val fieldImageOfPerson = FieldImpl.createImageField(
            FieldName.IMAGE_OF_PERSON,
            pagePersonData,
            Rect(0.022, 0.141, 0.282, 0.503)
        ).apply {
            addPositionForPage(pagePersonData, Rect(0.632, 0.339, 0.117, 0.225))
        }

        // Signature of bearer
        val fieldSignature = FieldImpl.createImageField(
            FieldName.SIGNATURE_OF_BEARER,
            pagePersonData,
            Rect(0.316, 0.582, 0.308, 0.183)
        )

        // Sex
        val fieldSex = FieldImpl.createTextImageField(
            FieldName.SEX,
            pagePersonData,
            Rect(0.314, 0.436, 0.087, 0.084),
            Rect(0.320, 0.454, 0.060, 0.061),
            minTextLength = 1,
            maxTextLength = 3,
            isMultilineText = false
        ).apply {
            // Whatever is read here ends up reduced by repairSexString to M/M, V/F, X/X or null.
            addPositionForPage(pagePersonData, Rect(0.439, 0.842, 0.048, 0.099))
        }

        // Nationality
        val fieldNationality = FieldImpl.createTextImageField(
            FieldName.NATIONALITY,
            pagePersonData,
            Rect(0.418, 0.107, 0.208, 0.093),
            Rect(0.417, 0.126, 0.199, 0.072),
            1,
            0,
            true
        ).apply {
            // This second position is the same rectangle as the NATIONALITY_CODE field, so the
            // printed nationality and the code share that lower-band area.
            addPositionForPage(pagePersonData, Rect(0.238, 0.850, 0.085, 0.082))
        }
        // Nationality code
        val fieldIssuingStateCode =
            FieldImpl.createTextImageField(
                FieldName.NATIONALITY_CODE,
                pagePersonData,
                Rect(0.238, 0.850, 0.085, 0.082),
                minTextLength = 1,
                maxTextLength = 3,
                isMultilineText = false
            )

        // Date of birth
        val fieldDateOfBirth = FieldImpl.createDateTextImageField(
            name = FieldName.DATE_OF_BIRTH,
            page = pagePersonData,
            Rect(0.317, 0.329, 0.266, 0.084),
            Rect(0.316, 0.335, 0.250, 0.063),
            15,
            15,
            false
        ).apply {
            addPositionForPage(pagePersonData, Rect(0.299, 0.849, 0.168, 0.081))
        }

        // Date of issue
        val fieldDateOfIssue = FieldImpl.createDateTextImageField(
            name = FieldName.DATE_OF_ISSUE,
            page = pagePersonData,
            Rect(0.312, 0.499, 0.257, 0.080),
            Rect(0.317, 0.507, 0.224, 0.066),
            15,
            15,
            false
        )

        // Date of expiry
        val fieldDateOfExpiry = FieldImpl.createDateTextImageField(
            name = FieldName.DATE_OF_EXPIRY,
            page = pagePersonData,
            Rect(0.748, 0.5, 0.236, 0.09),
            Rect(0.754, 0.509, 0.223, 0.065),
            15,
            15,
            false
        ).apply {
            // Birth and expiry dates get a second lower-band position; the date of issue has only
            // its printed box.
            addPositionForPage(pagePersonData, Rect(0.460, 0.845, 0.166, 0.086))
        }

        // Place of birth
        val fieldPlaceOfBirth = FieldImpl.createTextImageField(
            FieldName.PLACE_OF_BIRTH,
            pagePersonData,
            Rect(0.313, 0.378, 0.320, 0.091),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )

        // Authority
        val fieldAuthority = FieldImpl.createTextImageField(
            FieldName.AUTHORITY,
            pagePersonData,
            Rect(0.617, 0.560, 0.379, 0.107),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )

        // Height, in cm
        val fieldHeight = FieldImpl.createNumberTextImageField(
            FieldName.HEIGHT_IN_CM,
            pagePersonData,
            Rect(0.745, 0.444, 0.113, 0.083),
            minTextLength = 1,
            maxTextLength = 3,
            isMultilineText = false
        )

        // Personal identification number
        val fieldPersonalIDNum = FieldImpl.createNumberTextImageField(
            FieldName.PERSONAL_IDENTIFICATION_NUM,
            pagePersonData,
            Rect(0.603, 0.854, 0.332, 0.077),
            minTextLength = 0,
            maxTextLength = 9,
            isMultilineText = false
        )

        // Seventeen entries, the same keys as originalCaptionsDict; the MRZ entry is the field
        // from mrzField(). HEIGHT_IN_CM and PERSONAL_IDENTIFICATION_NUM are not read by the
        // generic path: ocrTextForField sends them to ocrHeightForRegion and to the MRZ optional
        // data.
        fieldsMap = mapOf(
            FieldName.ID_NUMBER to fieldIdNumber,
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to fieldIdNumberWithCheckDigit,
            FieldName.SURNAME to fieldSurname,
            FieldName.GIVEN_NAMES to fieldGivenNames,
            FieldName.IMAGE_OF_PERSON to fieldImageOfPerson,
            FieldName.SIGNATURE_OF_BEARER to fieldSignature,
            FieldName.SEX to fieldSex,
            FieldName.NATIONALITY to fieldNationality,
            FieldName.NATIONALITY_CODE to fieldIssuingStateCode,
            FieldName.DATE_OF_BIRTH to fieldDateOfBirth,
            FieldName.DATE_OF_ISSUE to fieldDateOfIssue,
            FieldName.DATE_OF_EXPIRY to fieldDateOfExpiry,
            FieldName.PLACE_OF_BIRTH to fieldPlaceOfBirth,
            FieldName.AUTHORITY to fieldAuthority,
            FieldName.HEIGHT_IN_CM to fieldHeight,
            FieldName.PERSONAL_IDENTIFICATION_NUM to fieldPersonalIDNum,
            FieldName.MRZ to mrzField
        )
    }

    /**
     * Printed caption text for each key of fieldsMap, in Dutch, English and French; the two arrow
     * entries point to the MRZ, and the photo has no caption.
     */
    override val originalCaptionsDict: Map<FieldName, String> = mapOf(
        FieldName.ID_NUMBER to "documentnummer/document no./no. du document",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
        FieldName.SURNAME to "naam/surname/nom ",
        FieldName.GIVEN_NAMES to "voornamen/given names/prénoms",
        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to "handtekening/signature",
        FieldName.SEX to "geslacht/sex/sexe",
        FieldName.NATIONALITY to "nationaliteit/nationality/nationalité",
        FieldName.NATIONALITY_CODE to "→ MRZ",
        FieldName.DATE_OF_BIRTH to "geboortedatum/date of birth/date de naissance",
        FieldName.DATE_OF_ISSUE to "datum van afgifte/date of issue/date de délivrance",
        FieldName.DATE_OF_EXPIRY to "geldig tot/date of expiry/date d'expiration",
        FieldName.PLACE_OF_BIRTH to "geboorteplaats/place of birth/lieu de naissance",
        FieldName.AUTHORITY to "instantie/authority/autorité",
        FieldName.HEIGHT_IN_CM to "lengte/height/taille",
        FieldName.PERSONAL_IDENTIFICATION_NUM to "persoonsnummer/personal no./identifiant personnel",
        FieldName.MRZ to "MRZ"
    )

    override fun isIdNumberValid(numString: String): Boolean {
        if (numString.length != 9) {
            return false
        }
        // Accepts exactly nine characters from digits and upper-case A to Z: the set is inverted
        // and searched, and location -1 means no character outside it was found. For example
        // "AB1234567" passes, while "ab1234567" or an eight-character string fails.
        val validCharacters = CharacterSet("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ")
        val invertedCharacters = validCharacters.invertedSet()
        val range = numString.rangeOfCharacterFromSet(invertedCharacters)
        return range.location == -1
    }

    // Empty is accepted; 9-digit numbers must pass the weighted mod-11 check (last digit weighted -1)
    private fun isPersonalIdentificationNumberValid(numString: String?): Boolean {
        if (numString.isNullOrEmpty()) {
            return true
        }
        // Anything but eight or nine digits is rejected; eight digits pass without any checksum,
        // which only the nine-digit branch applies.
        if (numString.length !in 8..9 || !numString.containsOnlyDigits()) {
            return false
        }
        if (numString.length == 9) {
            var sum = 0L
            for (idx in numString.indices) {
                val num = numString.substringWithRange(IdDocumentRange(idx, 1)).toLongOrNull() ?: return false
                // Weights run 9, 8, ..., 2 from the left. For "123456782" the first eight digits
                // give 9+16+21+24+25+24+21+16 = 156, minus the last 2 is 154 = 14 × 11, so it
                // passes; a last digit of 3 gives 153 and fails.
                val mult = if (numString.length - idx == 1) -1 else numString.length - idx
                sum += num * mult
            }
            if (sum % 11 != 0L) {
                return false
            }
        }
        return true
    }

    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        // The base class check runs first, so the cases below can only narrow what it accepts.
        if (!super.isTextValidForField(text, fieldName)) {
            return false
        }
        when (fieldName) {
            FieldName.ID_NUMBER -> {
                return isIdNumberValid(text)
            }
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT -> {
                // The text must be ten characters with a valid MRZ check digit, and its first nine
                // characters must also meet the plain number rule.
                if (text.length != 10 || !Mrz.isMrzCheckDigitStringValid(text)) {
                    return false
                }
                val numString = text.substring(0, 9)
                return isIdNumberValid(numString)
            }
            FieldName.DATE_OF_ISSUE, FieldName.DATE_OF_EXPIRY, FieldName.DATE_OF_BIRTH -> {
                // Each of the three date fields is parsed with convertTextToDate and judged by
                // internalIsIdDocumentDateValid; initDateInterpreter gave all three the same
                // interpreter.
                val date = convertTextToDate(text, fieldName)
                return internalIsIdDocumentDateValid(date, fieldName)
            }
            FieldName.PERSONAL_IDENTIFICATION_NUM -> {
                return isPersonalIdentificationNumberValid(text)
            }
            else -> {
                // Other fields, names and nationality included, accept whatever the base check
                // accepted.
                return true
            }
        }
    }

    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        return when (fieldName) {
            // Height is read by the private ocrHeightForRegion instead of the base path, and
            // repairStringResult routes its repair to repairHeightString the same way.
            FieldName.HEIGHT_IN_CM -> {
                ocrHeightForRegion(region)
            }
            FieldName.PERSONAL_IDENTIFICATION_NUM -> {
                // The personal number is not read from the image region but from the MRZ optional
                // data. Null or fewer than nine characters give null; otherwise the '<' fillers
                // are removed, so "123456782<<<<<" becomes "123456782", which passes the checksum
                // and is returned. Data made only of fillers turns into an empty string, which the
                // validity check accepts.
                val optionalData = mrz()?.optionalDataElements
                if (optionalData.isNullOrEmpty() || optionalData.length < 9) {
                    null
                } else {
                    val personalIdentificationNumber = optionalData.replace("<", "")
                    if (isPersonalIdentificationNumberValid(personalIdentificationNumber)) {
                        personalIdentificationNumber
                    } else {
                        null
                    }
                }
            }
            else -> {
                super.ocrTextForField(fieldName, region)
            }
        }
    }

    override fun repairStringResult(result: String, fieldName: FieldName, info: OcrContextInfo?): String? {
        return when (fieldName) {
            FieldName.HEIGHT_IN_CM -> {
                repairHeightString(result)
            }
            else -> {
                super.repairStringResult(result, fieldName, info)
            }
        }
    }

    override fun repairIdNumberString(text: String, info: OcrContextInfo?): String? {
        // Empty input gives null at once; otherwise the multiline OCR text is scanned line by
        // line.
        if (text.isEmpty()) {
            return null
        }

        // Each line is tried separately with spaces removed. The first 9-character line that is
        // valid as read, or else after the letter-to-digit mapping, wins.
        val lines = text.lines()
        for (line in lines) {
            if (line.isEmpty()) {
                continue
            }
            // Spaces are stripped before the length test, so "NX12 AB3C4" counts as the nine
            // characters "NX12AB3C4".
            var foundString: String = line.replace(" ", "")
            if (foundString.length != 9) {
                continue
            }
            if (isIdNumberValid(foundString)) {
                return foundString
            }
            // The mapping is applied only after the line fails as read, so a valid alphanumeric
            // number keeps its letters.
            foundString = OcrManager.replaceUppercaseCharactersWithDigits(foundString)
            if (isIdNumberValid(foundString)) {
                return foundString
            }
        }
        return null
    }

    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? {
        // The labels are fragments of the number caption; the result is uppercased and kept
        // multiline, which repairIdNumberString relies on when it tests each line on its own.
        val startLabels = listOf("PASS", "PORT", " NO", " DU", " DE ", "PASA")
        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.maxRegionWidth = 300
        parameters.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Lines holding a forbidden word from the context info are dropped first, then any digits left
     * in the name are turned into upper-case letters.
     */
    override fun repairSurnameString(text: String, info: OcrContextInfo?): String? {
        val filteredString = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        return OcrManager.replaceDigitsWithUppercaseCharacters(filteredString)
    }

    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("naam", "surname", "/nom")
        // The end labels include the given-names caption fragments, so reading stops where the
        // next field's caption starts.
        val endLabels = listOf(
            "e/v",
            "e/y",
            "voorname",
            "given",
            "names",
            "prenom",
            "prénom",
            "noms",
            "prenams",
            "p/v",
            "p/y",
            "w/v",
            "w/y"
        )
        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.multilineResult = true
        parameters.minLineHeightRelative = 0.204
        parameters.contrastImageWidth = 500
        val contextInfo = OcrContextInfo()
        // The same labels become forbidden words, so a repair step that receives this context can
        // drop lines holding caption text read along with the name.
        contextInfo.forbiddenWords = startLabels + endLabels
        parameters.contextInfo = contextInfo
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun repairGivenNamesString(text: String, info: OcrContextInfo?): String? {
        val filteredString = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        return OcrManager.replaceDigitsWithUppercaseCharacters(filteredString)
    }

    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("voorname", "given", "names", "prenom", "prénom", "noms", "prenams")
        // Reading stops at fragments of the date-of-birth caption, the field printed below the
        // given names.
        val endLabels = listOf("geboort", "edatum", "date ", " of ", "birth", "nais", "sance")
        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.multilineResult = true
        // The minimum relative line height differs per field: 0.278 here, 0.204 for the surname,
        // 0.243 for place of birth and 0.187 for authority.
        parameters.minLineHeightRelative = 0.278
        parameters.contrastImageWidth = 500
        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        parameters.contextInfo = contextInfo
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun convertToStandardSexValue(documentSexString: String): IdDocumentSex? {
        // Only exact matches of the three printed forms map to standard values; anything else is
        // left to the base class.
        return when (documentSexString) {
            "M/M" -> {
                IdDocumentSex.MALE
            }
            "V/F" -> {
                IdDocumentSex.FEMALE
            }
            "X/X" -> {
                IdDocumentSex.DIVERSE_OR_INDEFINITE
            }
            else -> {
                super.convertToStandardSexValue(documentSexString)
            }
        }
    }

    override fun convertStandardSexValueToDocumentSexString(stdSexValue: IdDocumentSex): String {
        // A when expression over an enum must be exhaustive, so adding a value to IdDocumentSex
        // forces a branch here; the strings are the inverse of convertToStandardSexValue.
        return when (stdSexValue) {
            IdDocumentSex.MALE -> {
                "M/M"
            }
            IdDocumentSex.FEMALE -> {
                "V/F"
            }
            IdDocumentSex.DIVERSE_OR_INDEFINITE -> {
                "X/X"
            }
        }
    }

    override fun repairSexString(text: String, info: OcrContextInfo?): String? {
        val lines = text.lines()
        // The first matching line wins, so a line SEX followed by a line V/F gives V/F;
        // ocrSexForRegion uppercases its result, which the upper-case forms depend on.
        for (line in lines) {
            // Only whole lines equal to these six forms are recognised, with or without the
            // slash. Any other line gives null.
            when (line) {
                "MM", "M/M" -> {
                    return "M/M"
                }
                "VF", "V/F" -> {
                    return "V/F"
                }
                "XX", "X/X" -> {
                    return "X/X"
                }
            }
        }
        return null
    }

    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("gesl", "lacht", "sex", "exe")
        // End labels are fragments of the date-of-issue caption, the field printed below the sex
        // box.
        val endLabels = listOf("datum", " van ", "afgifte", "date", " of ", "issue")
        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 150
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun repairNationalityString(text: String, info: OcrContextInfo?): String? {
        // "Nederlandse", "zie/see/voir p.3"
        return when {
            // The checks are case-sensitive, and ocrNationalityForRegion keeps the original case
            // so "Nederl" can match. The Dutch form is tested first, so text matching both rules
            // becomes "Nederlandse", and text matching neither comes back unchanged.
            text.contains("Nederl") || text.contains("rlandse") -> {
                "Nederlandse"
            }
            text.contains("zie/") || text.contains("see/") || text.contains("/voir") || text.contains(" p.3") || text.contains(" p3") -> {
                "zie/see/voir p.3"
            }
            else -> {
                text
            }
        }
    }

    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("nation", "aliteit", "nality", "nalité", "nalite")
        val endLabels = listOf("nom")
        // The first-line keywords are the starts of the two expected values that
        // repairNationalityString recognises.
        val firstLineKeywords = listOf("Nederl", "zie")
        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.firstLineKeywords = firstLineKeywords
        parameters.uppercaseResult = false

        parameters.contrastImageWidth = 250
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        // Labels are upper-case to match the uppercased result; reading ends at place-of-birth
        // caption fragments, the field printed below.
        val startLabels = listOf("GEBOORTED", "EDATUM", "DATE", "M/D", "H/D")
        val endLabels = listOf("PLAATS", "PLACE", "LIEU", "S/P", "H/L")
        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf(
            "DATUM",
            " VAN ",
            "AFGIFTE",
            "DATE",
            " OF I",
            "ISSUE",
            " DE D",
            "DELIVER",
            "DÉLIVER",
            "RANCE"
        )
        // Reading ends at signature caption fragments, the field printed below the issue date.
        val endLabels = listOf("HAND", "TEKEN", "ENING", "SIGNA", "ATURE")
        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GELDIG", "TOT", "DATE", " OF ", "EXPIRY", "EXPIR", "RATION")
        // Reading ends at fragments of the authority caption in its Dutch, English and French
        // spellings.
        val endLabels = listOf("INSTAN", "ANTIE", "AUTHOR", "ORITY", "AUTOR", "ORITE", "ORITÉ")
        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun repairPlaceOfBirthString(text: String, info: OcrContextInfo?): String? {
        val filteredString = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        // Lines left after filtering are joined with single spaces, so a place of birth read over
        // two lines comes back as one line.
        return filteredString.replace("\n", " ")
    }

    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        // The end labels are the sex caption, the box printed below; all labels also go into the
        // forbidden words used when the place of birth is repaired.
        val startLabels =
            listOf("geboortep", "plaats", "place", " of b", "birth", "lieu", " de n", "naiss", "sance")
        val endLabels = listOf("geslacht", "sex", "exe")
        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.multilineResult = true
        parameters.contrastImageWidth = 400
        parameters.minLineHeightRelative = 0.243
        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        parameters.contextInfo = contextInfo
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        // Only start labels are set, and upper-casing is off, so the authority text keeps its
        // printed case.
        val startLabels = listOf("instan", "tantie", "autor", "author", "hrity", "orite", "orité")
        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.uppercaseResult = false
        parameters.multilineResult = true
        parameters.minLineHeightRelative = 0.187
        parameters.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(parameters)
    }

    private fun repairHeightString(heightString: String): String? {
        // "M" is passed to replaceWrongWordsWithCorrectWord with a space as replacement; commas
        // and dots are then removed and the ends trimmed, so "1,75" becomes "175".
        val trimmed = heightString.replaceWrongWordsWithCorrectWord(listOf("M"), " ")
            .replace(",", "")
            .replace(".", "")
            .trim()
        if (trimmed.length == 3 && trimmed.containsOnlyDigits()) {
            return trimmed
        }
        // If the whole string is not three digits, the first whitespace-separated part of exactly
        // three digits wins, e.g. "LENGTE 182" gives "182"; two- or four-digit values give null.
        val parts = trimmed.componentsSeparatedByCharactersInSet(CharacterSet.whitespaceCharacterSet())
        for (part in parts) {
            if (part.length == 3 && part.containsOnlyDigits()) {
                return part
            }
        }
        return null
    }

    private fun ocrHeightForRegion(region: Region): String? {
        // Reading ends at the expiry-date caption, printed below the height box.
        val startLabels = listOf("LENGTE", "HEIGHT", "TAILLE")
        val endLabels = listOf("GELDIG", "TOT", "DATE", " OF ", "EXPIRY")
        val parameters = OcrParameters(region, FieldName.HEIGHT_IN_CM)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.contrastImageWidth = 150
        return ocrManager?.ocrWithParameters(parameters)
    }
}
