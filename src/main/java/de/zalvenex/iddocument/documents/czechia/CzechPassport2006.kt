/*
 * Describes the Czech passport as a TD3 document. It lists its pages and places every field on the
 * personal-data front page with fractional rectangles. It also supplies, per field, OCR
 * parameters, repair rules and validity rules. The start and end labels in each OCR call are
 * fragments of the trilingual captions in originalCaptionsDict, and several neighbouring fields
 * share identical label lists. Raw OCR text is cleaned in the repair overrides and then accepted
 * or rejected by isTextValidForField. The personal identification number is first built from the
 * MRZ optional data, and OCR is used only when that text is missing or invalid.
 */
package de.zalvenex.iddocument.documents.czechia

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
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterGermany
import de.zalvenex.iddocument.documents.Td3
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName
import app.strings.O

open class CzechPassport2006 : Td3() {

    /**
     * Parsed from a day.month.year string; repairDateOfExpiryString passes the same literal
     * separately, so both must change together.
     */
    protected override val releaseDate = IdDocumentDate.fromStandardDateString("01.07.2006")

    override val originalCardName: String = O.a(8267)
    /**
     * Caption texts as printed on the data page, in Czech, English and French; the two fields
     * taken from the machine-readable zone carry "→ MRZ" instead. The OCR label lists further down
     * are fragments of these captions.
     */
    protected override val originalCaptionsDict: Map<FieldName, String> = mapOf(
        FieldName.ID_NUMBER to "ČÍSLO PASU/PASSPORT NO./PASSEPORT NO",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
        FieldName.DATE_OF_BIRTH to "DATUM NAROZENÍ/DATE OF BIRTH/DATE DE NAISSANCE",
        FieldName.DATE_OF_ISSUE to "DATUM VYDÁNÍ/DATE OF ISSUE/DATE DE DÉLIVRANCE",
        FieldName.DATE_OF_EXPIRY to "PLATNOST DO/DATE OF EXPIRY/DATE D'EXPIRATION",
        FieldName.SURNAME to "PŘÍJMENÍ/SURNAME/NOM",
        FieldName.GIVEN_NAMES to "JMÉNO/GIVEN NAMES/PRÉNOM",
        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to  "PODPIS DRŽITELE/HOLDER'SSIGNATURE/SIGNATURE DU TITULAIRE",
        FieldName.NATIONALITY to  "STÁTNÍ OBČANSTVÍ/NATIONALITY/NATIONALITÉ",
        FieldName.NATIONALITY_CODE to  "→ MRZ",
        FieldName.SEX to  "POHLVÍ/SEX/SEXE",
        FieldName.PLACE_OF_BIRTH to  "MÍSTO NAROZENÍ/PLACE OF BIRTH/LIEU DE NAISSANCE",
        FieldName.AUTHORITY to  "PAS VYDAL/AUTHORITY/AUTORITÉ",
        FieldName.PERSONAL_IDENTIFICATION_NUM to  "RODNÉ ČÍSLO/PERSONAL NO./NO PERSONNEL",
        FieldName.MRZ to "MRZ"
    )

    override val type: IdDocumentType
        get() = IdDocumentType.P_CZE_2006

    override val country: IdDocumentCountry
        get() = IdDocumentCountry.CZE

    /**
     * One interpreter instance serves birth, expiry and issue dates, so all three are read with
     * the same rules.
     */
    protected override fun initDateInterpreter() {
        val interpreter = IdDocumentDateInterpreterGermany()
        birthDateInterpreter = interpreter
        expiryDateInterpreter = interpreter
        issueDateInterpreter = interpreter
    }

    /**
     * Six pages are created with defaults; only PERSON_DATA_FRONT receives fields in initFields.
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

    override fun initFields() {
        // Returns before fieldsMap is assigned when either the front page or the MRZ field is
        // absent, so no field is registered in that case.
        val frontPage = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        val mrz = mrzField() ?: return

        // All rectangle values here are fractions between 0 and 1. The ID number's main rectangle
        // is the extra position of idNumberWithCheckDigit, and its extra position is that field's
        // main rectangle; the two fields swap one pair, so edit both together.
        val idNumber = FieldImpl.createTextImageField(
            FieldName.ID_NUMBER,
            frontPage,
            Rect(0.723, 0.092, 0.264, 0.110),
            null,
            8,
            8,
            false
        )
        idNumber.addPositionForPage(frontPage, Rect(0.035, 0.845, 0.232, 0.113))

        val idNumberWithCheckDigit = FieldImpl.createTextImageField(
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT,
            frontPage,
            Rect(0.035, 0.845, 0.232, 0.113),
            null,
            10,
            10,
            false
        )
        idNumberWithCheckDigit.addPositionForPage(frontPage, Rect(0.723, 0.092, 0.264, 0.110))

        val dateOfBirth = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_BIRTH,
            frontPage,
            Rect(0.328, 0.384, 0.243, 0.101),
            Rect(0.349, 0.413, 0.201, 0.052),
            10, 10,
            false
        )
        dateOfBirth.addPositionForPage(frontPage, Rect(0.299, 0.845, 0.171, 0.107))

        // Date of issue, signature, place of birth and authority get no second position, unlike
        // the other fields created here.
        val dateOfIssue = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_ISSUE,
            frontPage,
            Rect(0.327, 0.534, 0.237, 0.087),
            Rect(0.344, 0.547, 0.174, 0.064),
            10, 10,
            false
        )

        val dateOfExpiry = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_EXPIRY,
            frontPage,
            Rect(0.767, 0.529, 0.217, 0.091),
            Rect(0.784, 0.554, 0.189, 0.062),
            10, 10,
            false
        )
        dateOfExpiry.addPositionForPage(frontPage, Rect(0.459, 0.840, 0.170, 0.125))

        // Surname and given names are given the identical second rectangle.
        val surname = FieldImpl.createTextImageField(
            FieldName.SURNAME,
            frontPage,
            Rect(0.333, 0.156, 0.467, 0.123),
            null,
            1, 0,
            true
        )
        surname.addPositionForPage(frontPage, Rect(0.132, 0.774, 0.837, 0.122))

        val givenNames = FieldImpl.createTextImageField(
            FieldName.GIVEN_NAMES,
            frontPage,
            Rect(0.334, 0.230, 0.473, 0.118),
            null,
            1, 0,
            true
        )
        givenNames.addPositionForPage(frontPage, Rect(0.132, 0.774, 0.837, 0.122))

        val imageOfPerson = FieldImpl.createImageField(
            FieldName.IMAGE_OF_PERSON,
            frontPage,
            Rect(0.035, 0.110, 0.289, 0.530)
        )
        imageOfPerson.addPositionForPage(frontPage, Rect(0.841, 0.248, 0.096, 0.147))

        val signatureOfBearer = FieldImpl.createImageField(
            FieldName.SIGNATURE_OF_BEARER,
            frontPage,
            Rect(0.677, 0.613, 0.290, 0.126)
        )

        // Nationality and nationalityCode swap one pair of rectangles the same way the two ID
        // number fields do: each field's main rectangle is the other's extra position.
        val nationality = FieldImpl.createTextImageField(
            FieldName.NATIONALITY,
            frontPage,
            Rect(0.330, 0.309, 0.497, 0.106),
            Rect(0.347, 0.335, 0.477, 0.068),
            0,
            0,
            true
        )
        nationality.addPositionForPage(frontPage, Rect(0.239, 0.851, 0.084, 0.094))

        val nationalityCode = FieldImpl.createTextImageField(
            FieldName.NATIONALITY_CODE,
            frontPage,
            Rect(0.239, 0.851, 0.084, 0.094),
            null,
            1, 3,
            false
        )
        nationalityCode.addPositionForPage(frontPage, Rect(0.347, 0.335, 0.477, 0.068))

        val sex = FieldImpl.createTextImageField(
            FieldName.SEX,
            frontPage,
            Rect(0.887, 0.454, 0.086, 0.105),
            Rect(0.898, 0.486, 0.051, 0.055),
            1,
            1,
            false
        )
        sex.addPositionForPage(frontPage, Rect(0.439, 0.845, 0.056, 0.120))

        val placeOfBirth = FieldImpl.createTextImageField(
            FieldName.PLACE_OF_BIRTH,
            frontPage,
            Rect(0.327, 0.454, 0.495, 0.107),
            null,
            1, 0,
            true
        )

        val authority = FieldImpl.createTextImageField(
            FieldName.AUTHORITY,
            frontPage,
            Rect(0.019, 0.639, 0.492, 0.099),
            null,
            1,
            0,
            true
        )

        val personalIdentificationNum = FieldImpl.createTextImageField(
            FieldName.PERSONAL_IDENTIFICATION_NUM,
            frontPage,
            Rect(0.678, 0.382, 0.309, 0.100),
            null,
            0,
            11,
            false
        )
        personalIdentificationNum.addPositionForPage(frontPage, Rect(0.613, 0.835, 0.325, 0.114))

        // Registers the fifteen fields built above plus the MRZ field from mrzField(), sixteen
        // entries in all.
        fieldsMap = mapOf(
            FieldName.ID_NUMBER to idNumber,
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to idNumberWithCheckDigit,
            FieldName.DATE_OF_BIRTH to dateOfBirth,
            FieldName.DATE_OF_ISSUE to dateOfIssue,
            FieldName.DATE_OF_EXPIRY to dateOfExpiry,
            FieldName.SURNAME to surname,
            FieldName.GIVEN_NAMES to givenNames,
            FieldName.IMAGE_OF_PERSON to imageOfPerson,
            FieldName.SIGNATURE_OF_BEARER to signatureOfBearer,
            FieldName.NATIONALITY to nationality,
            FieldName.NATIONALITY_CODE to nationalityCode,
            FieldName.SEX to sex,
            FieldName.PLACE_OF_BIRTH to placeOfBirth,
            FieldName.AUTHORITY to authority,
            FieldName.PERSONAL_IDENTIFICATION_NUM to personalIdentificationNum,
            FieldName.MRZ to mrz
        )
    }

    /**
     * Accepts exactly eight characters, all digits; "12345678" has the required shape, while
     * "1234567" fails on length.
     */
    override fun isIdNumberValid(numString: String): Boolean {
        return (numString.length == 8) && numString.containsOnlyDigits()
    }

    /**
     * Expects six digits, a slash, then three or four digits. "123456/7890" (length 11) and
     * "123456/789" (length 10) pass. "1234567890" has length 10 but yields one part when split on
     * '/', so it fails. "12345/67890" fails because its first part has five characters.
     */
    private fun isPersonalIdentificationNumberValid(numString: String): Boolean {
        val len = numString.length
        // A length outside 10..11, or any reported location for a character outside digits and
        // '/', rejects the text before it is split.
        if (len < 10 || len > 11 || numString.rangeOfCharacterFromSet(CharacterSet("0123456789/").invertedSet()
            ).location != -1
        ) {
            return false
        }
        val parts = numString.split('/')
        // Two slashes give three parts and fail here, as does a missing slash.
        if (parts.size != 2) {
            return false
        }
        return parts.first().length == 6 && parts.last().length in 3..4
    }

    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        // Base-class checks run first; this override only adds stricter rules for some fields.
        if (!super.isTextValidForField(text, fieldName)) {
            return false
        }
        if (fieldName == FieldName.ID_NUMBER) {
            if (!isIdNumberValid(text)) {
                return false
            }
        } else if (fieldName == FieldName.ID_NUMBER_WITH_CHECK_DIGIT) {
            // Needs ten characters that pass the MRZ check-digit test as a whole; then the first
            // eight must satisfy isIdNumberValid. The last two characters are not checked beyond
            // the check-digit call.
            if (text.length != 10 || !Mrz.isMrzCheckDigitStringValid(text)) {
                return false
            }
            val numString = text.substring(0, 8)
            return isIdNumberValid(numString)
        } else if (
            fieldName == FieldName.DATE_OF_ISSUE ||
            fieldName == FieldName.DATE_OF_EXPIRY ||
            fieldName == FieldName.DATE_OF_BIRTH
        ) {
            // Dates are converted with the configured interpreter, and the result of the date
            // check is returned directly instead of reaching the final true.
            val date = convertTextToDate(text, fieldName)
            return internalIsIdDocumentDateValid(date, fieldName)
        } else if (fieldName == FieldName.PERSONAL_IDENTIFICATION_NUM) {
            // An empty personal number passes this branch; only non-empty text must have the
            // six-slash-three-or-four shape.
            if (text.isNotEmpty() && !isPersonalIdentificationNumberValid(text)) {
                return false
            }
        }
        return true
    }

    override fun repairStringResult(result: String, fieldName: FieldName, info: OcrContextInfo?): String? {
        // Personal numbers skip the base repair and go only through repairPersonalIdNumString.
        if (fieldName == FieldName.PERSONAL_IDENTIFICATION_NUM) {
            return repairPersonalIdNumString(result)
        }
        return super.repairStringResult(result, fieldName, info)
    }

    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        // MRZ path example: optional data "1234567890<<<<" has length 14, so '<' is removed to
        // give "1234567890". That is still at least 9 long and becomes "123456/7890". Data shorter
        // than 9 characters is left as it is and must then pass isTextValidForField like any other
        // value.
        if (fieldName == FieldName.PERSONAL_IDENTIFICATION_NUM) {
            //first try with mrz optionalDataElements
            var result = mrz()?.optionalDataElements
            if ((result?.length ?: 0) >= 9) {
                result = result?.replace("<", "")
                // Checked again because removing '<' can shorten the text below 9, in which case
                // no slash is inserted.
                if ((result?.length ?: 0) >= 9) {
                    result =
                        result?.substring(0, 6) + "/" + result?.substring(6)
                }
            }

            // OCR runs only when the MRZ-derived text is null or fails validation; the OCR result
            // is returned without a further validity check in this method.
            if (result == null || !isTextValidForField(result, FieldName.PERSONAL_IDENTIFICATION_NUM)) {
                //try with ocr
                result = ocrPersonalIdNumForRegion(region, fieldName)
            }
            return result
        }
        return super.ocrTextForField(fieldName, region)
    }

    /**
     * Returns the first line that, with spaces removed, is exactly eight characters long and is
     * valid either as it stands or after replaceUppercaseCharactersWithDigits. For example, "12
     * 345 678" becomes "12345678" and is returned. Lines of other lengths are skipped, and null
     * means that no line qualified.
     */
    override fun repairIdNumberString(text: String, info: OcrContextInfo?): String? {
        if (text.isEmpty()) {
            return null
        }

        for (line in text.lines()) {
            if (line.isEmpty()) {
                continue
            }
            val normLine = line.replace(" ", "")
            if (normLine.length == 8) {
                if (isIdNumberValid(normLine)) {
                    return normLine
                }
                val corrected = OcrManager.replaceUppercaseCharactersWithDigits(normLine)
                if (isIdNumberValid(corrected)) {
                    return corrected
                }
            }
        }
        return null
    }

    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? {
        // Fragments of the passport-number caption. This is the only OCR call in the class that
        // also sets maxRegionWidth.
        val startLabels = listOf("ČÍSLO", "CISLO", "PASU", "PASS", "PORT", " NO")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.maxRegionWidth = 300
        ocrParameters.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        // DATUM NAROZENÍ/DATE OF BIRTH/DATE DE NAISSANCE
        val startLabels = listOf("DATUM", "DATE", "TE OF ", "TE DE ")
        // End labels are fragments of the place-of-birth caption; several of them also appear
        // among the start labels of ocrPlaceOfBirthForRegion.
        val endLabels = listOf("MISTO", "MÍSTO", "PLACE", "CE OF ", "LIEU", "EU DE ")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Only start labels are set here, with no end labels, unlike date of birth.
     */
    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        // DATUM VYDÁNÍ/DATE OF ISSUE/DATE DE DÉLIVRANCE
        val startLabels = listOf("DATUM", "VYNANI", "VYNÁNÍ", "DATE", " OF ", "ISSUE", " DE D")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Ignores info and delegates to a three-argument base overload; the date literal matches the
     * one used for releaseDate.
     */
    override fun repairDateOfExpiryString(text: String, info: OcrContextInfo?): String? {
        return super.repairDateOfExpiryString(text, "01.07.2006", 10)
    }

    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        // Fragments of the expiry caption; no end labels are set.
        val startLabels = listOf("PLATN", "TNOST", "DATE", " OF ", "EXPIRY", "EXPIR", "ATION")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        //PŘÍJMENÍ/SURNAME/NOM
        //JMÉNO/GIVEN NAMES/PRÉNOM
        val startLabels =
            listOf("PRIJM", "PŘÍJM", "PRÍJM", "PŘIJM", "JMENI/", "JMENÍ/", "I/S", "Í/S", "SURNAME", "E/N", "/NOM")
        // These end labels are identical to the start labels of ocrGivenNamesForRegion; keep the
        // two lists equal when editing either one.
        val endLabels = listOf("JMÉNO", "JMENO", "O/G", "GIVEN", "NAMES", "S/P", "PRENOM", "PRÉNOM")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.multilineResult = true
        ocrParameters.uppercaseResult = true
        ocrParameters.minLineHeightRelative = 0.207
        ocrParameters.contrastImageWidth = 500
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        //JMÉNO/GIVEN NAMES/PRÉNOM
        //STÁTNÍ OBČANSTVÍ/NATIONALITY/NATIONALITÉ
        val startLabels = listOf("JMÉNO", "JMENO", "O/G", "GIVEN", "NAMES", "S/P", "PRENOM", "PRÉNOM")
        // Identical to the start labels of ocrNationalityForRegion, continuing the same chain from
        // surname to given names to nationality.
        val endLabels = listOf(
            "STÁTNÍ", "STATNI", "OBČANS", "NSTVÍ", "NSTVI",
            "OBCANS", "I/N", "Í/N", "NATION", "NALITY", "Y/N", "ALITE", "ALITÉ"
        )
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.multilineResult = true
        ocrParameters.uppercaseResult = true
        ocrParameters.minLineHeightRelative = 0.231
        ocrParameters.contrastImageWidth = 500
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairNationalityString(text: String, info: OcrContextInfo?): String? {
        if (text.isEmpty()){
            return null
        }

        // Any listed Czech spelling, or merely "REPUBLI" or "CZECH", maps to one fixed bilingual
        // value. This test runs before the refugee test, so text containing both yields the Czech
        // value.
        if(text.contains("ČESKÁ") || text.contains("CESKA") || text.contains("CESKÁ") || text.contains("ČESKA") || text.contains("REPUBLI") || text.contains("CZECH")){
            return "ČESKÁ REPUBLIKA / CZECH REPUBLIC";
        }

        // Each refugee spelling, with or without accents, maps to one fixed trilingual value.
        if(text.contains("UPRCHLÍK") ||text.contains("UPRCHLIK") || text.contains("REFUGEE") ||
            text.contains("RÉFUGIÉ") ||text.contains("REFUGIÉ") ||text.contains("RÉFUGIE") ||text.contains("REFUGIE")
        ){
            return "UPRCHLÍK / REFUGEE / RÉFUGIÉ";
        }

        // Otherwise the first line of one to three characters found in Mrz.mrzAllowedCountryCodes
        // is returned; a line "SVK", for example, would be returned if that code is listed.
        // Failing that, the input comes back unchanged.
        for (line in text.lines()) {
            if (line.length in 1..3) {
                if (line in Mrz.mrzAllowedCountryCodes) {
                    return line;
                }
            }
        }

        return text
    }

    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        //STÁTNÍ OBČANSTVÍ/NATIONALITY/NATIONALITÉ
        //DATUM NAROZENÍ/DATE OF BIRTH/DATE DE NAISSANCE
        val startLabels = listOf(
            "STÁTNÍ", "STATNI", "OBČANS", "NSTVÍ", "NSTVI",
            "OBCANS", "I/N", "Í/N", "NATION", "NALITY", "Y/N", "ALITE", "ALITÉ"
        )
        // End labels cover fragments of both the date-of-birth caption and the personal-number
        // caption.
        val endLabels = listOf(
            "DATUM", "NAROZ", "OZENÍ", "OZENI", "DATE", " OF ", "BIRTH",
            "H/D", " DE ", "NAIS", "SANCE", "RODNÉ", "RODNE", "ČÍSLO", "CISLO", "O/P", "PERSON"
        )
        // Every entry here is also one of the spellings that repairNationalityString tests for.
        val firstLineKeywords = listOf("ČESKÁ", "ČESKA", "CESKÁ", "CESKA", "UPRCHLÍK", "UPRCHLIK")

        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.firstLineKeywords = firstLineKeywords
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 400
        return ocrManager?.ocrWithParameters(ocrParameters)
    }


    /**
     * Returns the first line that is exactly "M", "F" or "X". Lines are not trimmed, so "M " does
     * not match, and the result is null when no line matches, including for empty input.
     */
    override fun repairSexString(text: String, info: OcrContextInfo?): String? {
        for (sexStr in text.lines()) {
            when (sexStr) {
                "M" -> return "M"
                "F" -> return "F"
                "X" -> return "X"
            }
        }
        return null
    }

    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("LAVÍ", "LAVI", "SEX", "EXE")
        // End labels are fragments of the expiry caption.
        val endLabels = listOf("DATE", "EXPI", "PIRA", "ATION")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 150
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Both replacements run in order: the first swaps the listed wrong word for "PRAHA", and the
     * second replaces "PRAHA1" with "PRAHA 1". Place-of-birth and authority repair both call this
     * method.
     */
    private fun repairCzechCityNamesInString(input: String): String {
        var res = input
        res = res.replaceWrongWordsWithCorrectWord(listOf("PRARA"), "PRAHA")
        res = res.replaceWrongWordsWithCorrectWord(listOf("PRAHA1"), "PRAHA 1")
        return res
    }

    override fun repairPlaceOfBirthString(text: String, info: OcrContextInfo?): String? {
        // Lines containing forbidden words from info are dropped first, and the city-name
        // corrections are applied afterwards.
        val normText = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        return repairCzechCityNamesInString(normText)
    }

    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf(
            "MÍSTO", "MISTO", "NAROZ", "OZENÍ", "OZENI", "PLACE",
            "BIRTH", "LIEU", " DE N", "NAIS", "SANCE"
        )
        val endLabels = listOf(
            "DATUM", "VYDÁNÍ", "VYDANI", "DATE", " OF I", " DE D",
            "DÉLIVR", "DELIVR", "IVERANCE", "PLATNOST", "DO/D", " OF E", "EXPIRY"
        )
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        // Place of birth is the only field in this class read with multilineResult set to false.
        ocrParameters.multilineResult = false
        ocrParameters.contrastImageWidth = 500
        ocrParameters.minLineHeightRelative = 0.243
        // the labels themselves must not end up in the result
        val info = OcrContextInfo()
        // Both label lists together, 11 start and 13 end entries, make up the forbidden words.
        info.forbiddenWords = startLabels + endLabels
        ocrParameters.contextInfo = info
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    override fun repairAuthorityString(text: String, info: OcrContextInfo?): String? {
        var resultStr = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        // A trailing " CR" is replaced over its last three characters, so "ABC CR" becomes "ABC
        // ČR".
        if (resultStr.endsWith(" CR")) {
            resultStr = resultStr.replaceRange(resultStr.length - 3 until resultStr.length, " ČR")
        }

        resultStr = repairCzechCityNamesInString(resultStr)
        resultStr = resultStr.replaceWrongWordsWithCorrectWord(listOf(" OBR "), " OBŘ ")
        // A leading "PCR " (four characters) becomes "PČR ". Because the suffix fix runs first,
        // "PCR ABC CR" ends as "PČR ABC ČR".
        if (resultStr.startsWith("PCR ")) {
            resultStr = resultStr.replaceRange(0 until 4, "PČR ")
        }
        return resultStr
    }

    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        // Only start labels are set, so no end labels limit the authority text.
        val startLabels = listOf("PAS ", "VYDAL", "AUTHOR", "HORITY", "AUTOR", "ORITE", "ORITÉ")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.minLineHeightRelative = 0.236
        ocrParameters.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Lines shorter than 9 characters are skipped. Any other line is returned as it stands when
     * valid, or after replaceUppercaseCharactersWithDigits when that makes it valid; null means no
     * line qualified. A 9-character line still cannot pass, since validation needs length 10 or
     * 11.
     */
    private fun repairPersonalIdNumString(input: String): String? {
        for (line in input.lines()) {
            if (line.length < 9) {
                continue
            }
            if (isPersonalIdentificationNumberValid(line)) {
                return line
            }
            val fixedWithDigits = OcrManager.replaceUppercaseCharactersWithDigits(line)
            if (isPersonalIdentificationNumberValid(fixedWithDigits)) {
                return fixedWithDigits
            }
        }
        return null
    }

    /**
     * Protected and open, so subclasses may override it; it is called only when the MRZ-derived
     * personal number is missing or invalid. Its end labels cover the sex caption.
     */
    protected open fun ocrPersonalIdNumForRegion(region: Region, fieldName: FieldName): String? {
        // RODNÉ ČÍSLO/PERSONAL NO./NO PERSONNEL
        val startLabels = listOf("RODNÉ", "RODNE", "PERSON", "NUMMER", "SONAL", "/NO ", "ONNEL")
        val endLabels = listOf("POHLAV", "HLAVI", "HLAVÍ", "SEX", "EXE")
        val ocrParameters = OcrParameters(region, fieldName)
        ocrParameters.startLabels = startLabels
        ocrParameters.endLabels = endLabels
        ocrParameters.uppercaseResult = true
        ocrParameters.multilineResult = true
        ocrParameters.contrastImageWidth = 300
        return ocrManager?.ocrWithParameters(ocrParameters)
    }
}
