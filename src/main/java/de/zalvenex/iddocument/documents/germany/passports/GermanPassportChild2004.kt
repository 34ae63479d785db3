/*
 * Describes one German child passport layout on top of Td3: its pages, where each field sits on
 * them, how OCR is steered toward each field, and how raw OCR text is repaired and validated.
 * initPages builds the four pages, and initFields then looks them up by name, places the fields on
 * them and fills fieldsMap, so initPages must run first. For each field, an ocr…ForRegion method
 * fills OcrParameters with caption fragments around the value and passes them to ocrManager, a
 * repair…String method cleans the text, and isTextValidForField accepts or rejects it. The ID
 * number prefers the MRZ document number over OCR, and the name repairs keep only OCR words that
 * match complete MRZ names.
 */
package de.zalvenex.iddocument.documents.germany.passports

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
import de.zalvenex.iddocument.rangeOfCharacterFromSet
import de.zalvenex.iddocument.replaceWrongWordsWithCorrectWord
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreter
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterGermany
import de.zalvenex.iddocument.documents.Td3
import de.zalvenex.iddocument.documents.germany.GermanCityAndAuthorityNames
import de.zalvenex.iddocument.documents.germany.GermanNames
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageImpl
import de.zalvenex.iddocument.page.PageName
import app.strings.O
import java.util.Locale

/**
 * Overrides of Td3 that supply this passport's captions, page layout, date interpreters, OCR
 * settings, repairs and validation rules.
 */
internal class GermanPassportChild2004 : Td3() {
    override val originalCardName: String = O.a(11760)

    override val type: IdDocumentType
        get() = IdDocumentType.PC_D_2004
    override val country: IdDocumentCountry
        get() = IdDocumentCountry.D
    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("01.01.2004")

    /**
     * Inverted set, so it holds every character except the digits and the letters C F G H J K L M
     * N P R T V W X Y Z. Any hit from rangeOfCharacterFromSet therefore means a disallowed
     * character in the ID number tail; for example 'A', 'I' and 'O' are all hits.
     */
    private val invalidIdNumberChars = CharacterSet("0123456789CFGHJKLMNPRTVWXYZ").invertedSet()

    /**
     * Printed caption for each field key, with the German, English and French wording joined by
     * slashes. The two code keys carry "→ MRZ" and the photo has an empty caption. The OCR start
     * and end labels further down are uppercase fragments of these captions.
     */
    override val originalCaptionsDict: Map<FieldName, String> = mapOf(
                FieldName.ID_NUMBER to "Pass-Nr./Passport No./Passeport N°",
                FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
                FieldName.MRZ to "MRZ",
                FieldName.SURNAME to "Name/Surname/Nom",
                FieldName.GIVEN_NAMES to "Vornamen/Given names/Prénoms",
                FieldName.DATE_OF_BIRTH to "Geburtstag/Date of birth/Date de naissance",
                FieldName.DATE_OF_ISSUE to "Ausstellungsdatum/Date of issue/Date de déliverance",
                FieldName.DATE_OF_EXPIRY to "Gültig bis/Date of expiry/Date d'expiration",
                FieldName.IMAGE_OF_PERSON to "",
                FieldName.SIGNATURE_OF_BEARER to "Unterschrift der Inhaberin/des Inhabers - Signature of bearer - Signature de la titulaire/du titulaire",
                FieldName.NATIONALITY to "Staatsangehörigkeit/Nationality/Nationalité",
                FieldName.NATIONALITY_CODE to "→ MRZ",
                FieldName.SEX to "Geschlecht/Sex/Sexe",
                FieldName.PLACE_OF_BIRTH to "Geburtsort/Place of birth/Lieu de naissance",
                FieldName.AUTHORITY to "Ausstellende Behörde/Issuing authority/Autorité ayant délivre le passeport",
                FieldName.RESIDENCE to "Wohnort/Residence/Domicile",
                FieldName.HEIGHT_IN_CM to "Größe/Height/Taille",
                FieldName.COLOR_OF_EYES to "Augenfarbe/Colour of eyes/Couleur des yeux")

    /**
     * Builds the pages in a fixed order. PAGE1 is constructed with explicit PageImpl arguments,
     * while the other three come from createDefaultPageImpl. initFields reads these pages back by
     * name, so this must run before it.
     */
    override fun initPages() {
        val personDataPage = createDefaultPageImpl(PageName.PERSON_DATA_FRONT)
        val coverFrontPage = createDefaultPageImpl(PageName.COVER_FRONT)
        val coverBackPage = createDefaultPageImpl(PageName.COVER_BACK)

        pages = listOf(
                personDataPage,
                PageImpl(PageName.PAGE1, 125.0, 88.0, 3.18, false),
                coverFrontPage,
                coverBackPage
                               )
    }

    /**
     * A single German interpreter instance serves the birth, expiry and issue dates, so any state
     * it keeps is shared by all three.
     */
    override fun initDateInterpreter() {
        val interpreter: IdDocumentDateInterpreter = IdDocumentDateInterpreterGermany()
        birthDateInterpreter = interpreter
        expiryDateInterpreter = interpreter
        issueDateInterpreter = interpreter
    }

    override fun initFields() {
        // Each lookup returns early if pageForPageName finds no page for that name, and in that
        // case fieldsMap is left as it was.
        val personDataPage = this.pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        val page1 = this.pageForPageName(PageName.PAGE1) ?: return
        val coverFrontPage = pageForPageName(PageName.COVER_FRONT) ?: return
        val coverBackPage = pageForPageName(PageName.COVER_BACK) ?: return

        // Reassigns pages in the same order initPages used, built from the instances just looked
        // up.
        pages = listOf(personDataPage, page1, coverFrontPage, coverBackPage)

        // The ID number and ID_NUMBER_WITH_CHECK_DIGIT use the same two rectangles on
        // personDataPage with primary and extra position swapped, plus one identical rectangle on
        // page1. Lengths 8 to 9 match what isIdNumberValid accepts.
        val idNumber = FieldImpl.createTextImageField(
                FieldName.ID_NUMBER, personDataPage, Rect(0.734, 0.053, 0.240, 0.101),
                minTextLength = 8, maxTextLength = 9, isMultilineText = false
                                                     )
        idNumber.addPositionForPage(personDataPage, Rect(0.035, 0.845, 0.232, 0.113))
        idNumber.addPositionForPage(page1, Rect(0.74, 0.097, 0.237, 0.095))

        // Exactly 10 characters: the nine-character number that isTextValidForField checks with
        // isIdNumberValid, plus the character that Mrz.isMrzCheckDigitStringValid checks.
        val idNumberWithCheckZigit = FieldImpl.createTextImageField(
                FieldName.ID_NUMBER_WITH_CHECK_DIGIT, personDataPage, Rect(0.035, 0.845, 0.232, 0.113),
                minTextLength = 10, maxTextLength = 10, isMultilineText = false
                                                                   )
        idNumberWithCheckZigit.addPositionForPage(personDataPage, Rect(0.734, 0.053, 0.240, 0.101))
        idNumberWithCheckZigit.addPositionForPage(page1, Rect(0.74, 0.097, 0.237, 0.095))

        // The MRZ field comes from the base class, and if it is null, fieldsMap is not set.
        val mrzField = this.mrzField() ?: return

        // Surname and given names each have their own rectangle and share a second rectangle on
        // personDataPage.
        val surname = FieldImpl.createTextImageField(
                FieldName.SURNAME, personDataPage, Rect(0.330, 0.128, 0.649, 0.166),
                minTextLength = 1, maxTextLength = 0, isMultilineText = true
                                                    )
        surname.addPositionForPage(personDataPage, Rect(0.132, 0.774, 0.837, 0.122))

        val givenNames = FieldImpl.createTextImageField(
                FieldName.GIVEN_NAMES, personDataPage, Rect(0.318, 0.263, 0.655, 0.099),
                minTextLength = 0, maxTextLength = 0, isMultilineText = true
                                                       )
        givenNames.addPositionForPage(personDataPage, Rect(0.132, 0.774, 0.837, 0.122))

        // The date fields pass a second rectangle positionally, then min length 10, max length 10
        // and single-line.
        val birth = FieldImpl.createDateTextImageField(
                FieldName.DATE_OF_BIRTH, personDataPage, Rect(0.543, 0.339, 0.220, 0.095),
                Rect(0.544, 0.360, 0.198, 0.069), 10, 10, false
                                                      )
        birth.addPositionForPage(personDataPage, Rect(0.299, 0.845, 0.171, 0.107))

        // The issue date is the only date with no extra position.
        val issue = FieldImpl.createDateTextImageField(
                FieldName.DATE_OF_ISSUE, personDataPage, Rect(0.330, 0.482, 0.198, 0.100),
                Rect(0.330, 0.502, 0.191, 0.055), 10, 10, false
                                                      )

        val expiry = FieldImpl.createDateTextImageField(
                FieldName.DATE_OF_EXPIRY, personDataPage, Rect(0.326, 0.616, 0.212, 0.101),
                Rect(0.331, 0.639, 0.196, 0.055), 10, 10, false
                                                       )
        expiry.addPositionForPage(
                personDataPage, Rect(0.459, 0.840, 0.170, 0.125)
                                 )

        val imageOfPerson = FieldImpl.createImageField(
                FieldName.IMAGE_OF_PERSON, personDataPage, Rect(0.042, 0.048, 0.275, 0.508)
                                                      )

        val signatureOfBearer = FieldImpl.createImageField(
                FieldName.SIGNATURE_OF_BEARER, personDataPage, Rect(0.549, 0.620, 0.413, 0.122)
                                                          )

        // Nationality and nationalityCode swap the same two rectangles, just as the two ID number
        // fields do.
        val nationality = FieldImpl.createTextImageField(
                FieldName.NATIONALITY, personDataPage, Rect(0.324, 0.346, 0.216, 0.091),
                Rect(0.330, 0.359, 0.203, 0.062), 0, 0, true
                                                        )
        nationality.addPositionForPage(personDataPage, Rect(0.238, 0.854, 0.096, 0.091))

        val nationalityCode = FieldImpl.createTextImageField(
                FieldName.NATIONALITY_CODE, personDataPage, Rect(0.238, 0.854, 0.096, 0.091),
                minTextLength = 1, maxTextLength = 3, isMultilineText = false
                                                            )
        nationalityCode.addPositionForPage(personDataPage, Rect(0.330, 0.359, 0.203, 0.062))

        // Exactly one character, on a single line, with an extra position on personDataPage.
        val sex = FieldImpl.createTextImageField(
                FieldName.SEX, personDataPage, Rect(0.322, 0.412, 0.062, 0.093),
                Rect(0.332, 0.428, 0.045, 0.060), 1, 1, false
                                                )
        sex.addPositionForPage(personDataPage, Rect(0.439, 0.845, 0.056, 0.120))

        val placeOfBirth = FieldImpl.createTextImageField(
                FieldName.PLACE_OF_BIRTH, personDataPage, Rect(0.536, 0.414, 0.448, 0.094),
                minTextLength = 0, maxTextLength = 0, isMultilineText = true
                                                         )

        val authority = FieldImpl.createTextImageField(
                FieldName.AUTHORITY, personDataPage, Rect(0.542, 0.480, 0.438, 0.166),
                minTextLength = 1, maxTextLength = 0, isMultilineText = true
                                                      )

        // These three fields sit on page1. ocrTextForField and repairStringResult route them to
        // private helpers of this class.
        val residence = FieldImpl.createTextImageField(
                FieldName.RESIDENCE, page1, Rect(0.045, 0.268, 0.432, 0.179),
                minTextLength = 0, maxTextLength = 0, isMultilineText = true
                                                      )

        val height = FieldImpl.createNumberTextImageField(
                FieldName.HEIGHT_IN_CM, page1, Rect(0.046, 0.415, 0.186, 0.103),
                minTextLength = 1, maxTextLength = 3, isMultilineText = false
                                                         )

        val colorOfEyes = FieldImpl.createTextImageField(
                FieldName.COLOR_OF_EYES, page1, Rect(0.045, 0.480, 0.434, 0.129),
                minTextLength = 1, maxTextLength = 0, isMultilineText = true
                                                        )

        // Holds the same 18 keys as originalCaptionsDict.
        fieldsMap = mapOf(
                FieldName.ID_NUMBER to idNumber,
                FieldName.ID_NUMBER_WITH_CHECK_DIGIT to idNumberWithCheckZigit,
                FieldName.MRZ to mrzField,
                FieldName.SURNAME to surname,
                FieldName.GIVEN_NAMES to givenNames,
                FieldName.DATE_OF_BIRTH to birth,
                FieldName.DATE_OF_ISSUE to issue,
                FieldName.DATE_OF_EXPIRY to expiry,
                FieldName.IMAGE_OF_PERSON to imageOfPerson,
                FieldName.SIGNATURE_OF_BEARER to signatureOfBearer,
                FieldName.NATIONALITY to nationality,
                FieldName.NATIONALITY_CODE to nationalityCode,
                FieldName.SEX to sex,
                FieldName.PLACE_OF_BIRTH to placeOfBirth,
                FieldName.AUTHORITY to authority,
                FieldName.RESIDENCE to residence,
                FieldName.HEIGHT_IN_CM to height,
                FieldName.COLOR_OF_EYES to colorOfEyes)
    }


    /**
     * Uppercases with the German locale but keeps every ß. Locale-aware uppercase would turn ß
     * into "SS", so the input is split at each ß, the pieces are uppercased one by one and
     * rejoined with ß. For example, "Straße" becomes "STRAßE" rather than "STRASSE".
     */
    override fun documentUppercaseForString(input: String): String {
        if (input.contains("ß")) {
            var result = ""
            input.split("ß").forEachIndexed { index, component ->
                if (index > 0) {
                    result += "ß"
                }
                result += component.uppercase(Locale.GERMANY)
            }
            return result
        } else {
            return input.uppercase(Locale.GERMANY)
        }
    }

    /**
     * Accepts 8 characters, or 9 characters with a space at index 1. In both cases the seven
     * characters after the letter and the optional space become check. Example: "F1234567" and "F
     * 1234567" pass, "F12345678" (9 characters, no space) is rejected, and "A1234567" fails the
     * first-letter test.
     */
    internal override fun isIdNumberValid(numString: String): Boolean {
        if (numString.length < 8 || numString.length > 9) {
            return false
        }

        val check: String
        if (numString.length == 8) {
            check = numString.substring(1)
        } else if (numString.length == 9 && numString[1] == ' ') {
            check = numString.substring(2)
        } else {
            return false
        }

        // the first character must be 'E', 'G' or 'F'
        when (numString[0]) {
            'E', 'G', 'F' -> {
                // OK, fall through
            }
            else -> {
                // these are invalid
                return false
            }
        }

        // A location of -1 means no character from the inverted set was found, so every character
        // of check is a digit or one of the allowed letters.
        if (check.rangeOfCharacterFromSet(set = invalidIdNumberChars).location != -1) {
            return false
        }

        return true
    }

    /**
     * The full word or the single letter passes for nationality, while isNationalityCodeValid
     * accepts only the letter.
     */
    private fun isNationalityValid(nationality: String): Boolean {
        return nationality == "DEUTSCH" || nationality == "D"
    }

    private fun isNationalityCodeValid(nationality: String): Boolean {
        return nationality == "D"
    }

    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        // The base check runs first, and a rejection there is final.
        super.isTextValidForField(text, fieldName) || return false
        // ID_NUMBER and HEIGHT_IN_CM fall through to the closing true when they pass, every other
        // listed case returns its own result, and unlisted fields pass once the base check does.
        when (fieldName) {
            FieldName.ID_NUMBER -> {
                if (!isIdNumberValid(text)) {
                    return false
                }
            }
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT -> {
                // The text must be ten characters long and pass Mrz.isMrzCheckDigitStringValid.
                // Its first nine characters, with '<' turned into spaces, must then form a valid
                // ID number; for example "F<1234567" plus one more character is checked as "F
                // 1234567".
                return if (text.length != 10 || !Mrz.isMrzCheckDigitStringValid(text)) {
                    false
                } else {
                    val checkStr = text.substring(0, 9).replace('<', ' ')
                    if (!isIdNumberValid(checkStr)) {
                        false
                    } else {
                        true
                    }
                }
            }
            FieldName.NATIONALITY -> return isNationalityValid(text)
            FieldName.NATIONALITY_CODE -> return isNationalityCodeValid(text)
            // Each date is converted for its own field name and then judged by
            // internalIsIdDocumentDateValid.
            FieldName.DATE_OF_ISSUE -> return internalIsIdDocumentDateValid(
                    convertTextToDate(text, fieldName), fieldName)
            FieldName.DATE_OF_EXPIRY -> return internalIsIdDocumentDateValid(
                    convertTextToDate(text, fieldName), fieldName)
            FieldName.DATE_OF_BIRTH -> return internalIsIdDocumentDateValid(
                    convertTextToDate(text, fieldName), fieldName)
            // Only digits are allowed, and the parsed value must lie between 10 and 300 inclusive:
            // "165" passes, while "9" and "301" fail.
            FieldName.HEIGHT_IN_CM -> {
                if (!text.containsOnlyDigits()) {
                    return false
                }
                val height = Integer.parseInt(text)
                if (height < 10 || height > 300) {
                    return false
                }
            }
            else -> {
            }
        }
        return true
    }

    /**
     * Residence, height and eye colour use the private repairs below, and every other field is
     * passed on to the base class.
     */
    override fun repairStringResult(result: String, fieldName: FieldName, info: OcrContextInfo?): String? {
        when (fieldName) {
            FieldName.RESIDENCE -> {
                return repairResidenceString(result)
            }
            FieldName.HEIGHT_IN_CM -> {
                return repairHeightString(result)
            }
            FieldName.COLOR_OF_EYES -> {
                return repairColorOfEyesString(result)
            }
            else -> {}
        }
        return super.repairStringResult(result, fieldName, info)
    }

    /**
     * The three page1 fields go to the private OCR helpers, the ID number is taken from the MRZ
     * when possible, and all other fields use the base class.
     */
    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        when (fieldName) {
            FieldName.RESIDENCE -> {
                return ocrResidenceForRegion(region, fieldName)
            }
            FieldName.HEIGHT_IN_CM -> {
                return ocrHeightForRegion(region, fieldName)
            }
            FieldName.COLOR_OF_EYES -> {
                return ocrColorOfEyesForRegion(region, fieldName)
            }
            FieldName.ID_NUMBER -> {
                // Example: the MRZ document number "F<1234567" fails the first check because index
                // 1 is '<' instead of a space. It becomes "F 1234567", passes, and is returned
                // without OCR.
                var idNum = mrz()?.documentNumber
                if (idNum == null || !isIdNumberValid(idNum)) {
                    // as we don't care for the check digits, we can just
                    // replace the '<' characters with whitespaces, before
                    // checking the id number value
                    if (idNum != null) {
                        // An MRZ number that is still invalid after '<' is replaced, including an
                        // empty one, is set to null so that it falls through to OCR below.
                        idNum = idNum.replace('<', ' ')

                        if (!isIdNumberValid(idNum)) {
                            idNum = null
                        }
                    }
                    if (idNum == null) {
                        // if the MRZ document number is missing or invalid, OCR:
                        idNum = this.ocrIdNumberForRegion(region = region, fieldName = FieldName.ID_NUMBER)
                    }
                }
                return idNum
            }
            else -> {}
        }
        return super.ocrTextForField(fieldName, region)
    }

    /**
     * Handles each non-empty line in turn with its spaces removed, and only when exactly eight
     * characters remain. The line is returned with a space after its first character. If it fails,
     * the seven trailing characters go through OcrManager.replaceUppercaseCharactersWithDigits and
     * are checked again. Example: "F 12345 67" becomes "F1234567" and is returned as "F 1234567".
     * The first line that passes wins, and the result is null if the text is empty or no line
     * passes.
     */
    override fun repairIdNumberString(text: String, info: OcrContextInfo?): String? {
        if (text.isEmpty()) {
            return null
        }

        for (line in text.lines()) {
            if (line.isEmpty()) {
                continue
            }

            val lineTmp = line.replace(" ", "")
            if (lineTmp.length == 8) {
                val firstPart = lineTmp.substring(0, 1)
                val secondPart = lineTmp.substring(1)

                if (isIdNumberValid(lineTmp)) {
                    return firstPart + " " + secondPart
                } else {
                    val tmp = firstPart + " " + OcrManager.replaceUppercaseCharactersWithDigits(secondPart)
                    if (isIdNumberValid(tmp)) {
                        return tmp
                    }
                }
            }
        }
        return null
    }


    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? {
        val ocrParams = OcrParameters(
                region = region,
                fieldName = fieldName
                                     )
        // Only start labels, taken from the passport-number caption, bound this value. The result
        // is uppercased and may span lines.
        ocrParams.startLabels = listOf("PASS", "-NR.", "SPORT", "EPORT", "PORT", " NO")
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.maxRegionWidth = 300
        ocrParams.contrastImageWidth = 200
        // The ?. call yields null when ocrManager is null, and every OCR helper below ends the
        // same way.
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    private fun repairedMrzNameString(inputString: String, mrzString: String): String? {

        // wir verwenden einen hier einen etwas anderen Ansatz. Anstatt einen MRZ Namen in einen OCR Namen umzuwandeln
        // wandeln wir hier den OCR Namen in einen MRZ Namen um und vergleichen diesen mit dem MRZ Namen.
        val nameComponents = inputString.componentsSeparatedByCharactersInSet(CharacterSet.whitespaceAndNewlineCharacterSet())
        val mrzNameComponents = mrzString.componentsSeparatedByCharactersInSet(CharacterSet(" "))

        val conversionDict = Mrz.standardConversionDictForMRZChars()
        // Keeps each OCR word, in its OCR spelling and order, whose MRZ conversion appears among
        // the space-separated MRZ name words, and drops the rest. Example: OCR "ANNA X" against
        // the MRZ name "ANNA" gives "ANNA". The result is null when no word matches.
        var result = ""

        nameComponents.forEach { component ->
            val mrzComponent = Mrz.convertUppercasedStringToMRZString(component, conversionDict)
            if (mrzNameComponents.contains(mrzComponent)) {
                if (result.isNotEmpty()) {
                    result += " "
                }
                result += component
            }
        }

        return if (result.isNotEmpty()) result else null
    }

    override fun repairSurnameString(text: String, info: OcrContextInfo?): String? {
        var new: String? = text
        // The MRZ filter runs only when the MRZ name is not truncated and the MRZ surname is
        // non-empty. If no word matched, null is passed on to GermanNames.repairSurname.
        if (this.mrz()?.isNameTruncated == false && mrz()?.surname?.isNotEmpty() == true) {
            new = repairedMrzNameString(inputString = text, mrzString = mrz()?.surname ?: "")
        }

        return GermanNames.repairSurname(namesToRepair = new, mrz = this.mrz(), uppercaseResult = true)
    }

    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NAME/", "E/S", "SURNA", "E/N", "/NOM")
        // The end labels are the given-names caption fragments and are identical to the start
        // labels of ocrGivenNamesForRegion.
        val endLabels = listOf("VORNAM", "NAMEN", "N/G", "GIVEN", "NAMES", "S/P", "PRENOM", "PRÉNOM", "NOMS")

        val ocrParams = OcrParameters(region = region, fieldName = fieldName)
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.multilineResult = true
        ocrParams.uppercaseResult = true
        ocrParams.minLineHeightRelative = 0.139
        ocrParams.maxRegionWidth = 500
        ocrParams.contrastImageWidth = 500
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 250
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    override fun repairGivenNamesString(text: String, info: OcrContextInfo?): String? {
        var new: String? = text
        // Same flow as repairSurnameString, but filtered against the MRZ given names.
        if (this.mrz()?.isNameTruncated == false && this.mrz()?.givenNames.isNullOrEmpty().not()) {
            new = this.repairedMrzNameString(inputString = text, mrzString = this.mrz()?.givenNames ?: "")
        }

        return GermanNames.repairGivenNames(namesToRepair = new, mrz = this.mrz(), uppercaseResult = true)
    }


    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("VORNAM", "NAMEN", "N/G", "GIVEN", "NAMES", "S/P", "PRENOM", "PRÉNOM", "NOMS")
        // The end labels are fragments of the nationality caption, listed with and without umlaut
        // or accent, such as ANGEHORIG and ANGEHÖRIG.
        val endLabels = listOf("STAATS", "ANGEHORIG", "ANGEHÖRIG", "IGKEIT", "T/N", "NATION", "ALITY", "Y/N", "ALITE", "ALITÉ")

        val ocrParams = OcrParameters(region = region, fieldName = fieldName)
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.multilineResult = true
        ocrParams.uppercaseResult = true
        ocrParams.minLineHeightRelative = 0.243
        ocrParams.maxRegionWidth = 500
        ocrParams.contrastImageWidth = 500
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 220
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GEBURTST", "STAG", "DATE", "TE OF ", "TE DE")
        // The end labels come from the place-of-birth caption.
        val endLabels = listOf("GEBURTSO", "TSORT", "PLACE", "CE OF ", "LIEU", "EU DE ")

        val ocrParams = OcrParameters(region = region, fieldName = fieldName)
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        // This field has only start labels and no end labels.
        val startLabels = listOf("AUS", "STELL", "UNGS", "DATUM", "DATE", "ISSUE")

        val ocrParams = OcrParameters(region = region, fieldName = fieldName)
        ocrParams.startLabels = startLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    override fun repairDateOfExpiryString(text: String, info: OcrContextInfo?): String? {
        // The fixed issue date and the 6-year limit are passed on to the base repair. The date
        // string matches releaseDate.
        return this.repairDateOfExpiryString(text = text, minStdDate = "01.01.2004", maxValidYears = 6)
    }

    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        // GÜLTIG and GULTIG are both listed so the caption matches with or without the umlaut.
        val startLabels = listOf("GÜLTIG", "GULTIG", "BIS", "EXPIRY", "DATE", "EXPI")
        val ocrParams = OcrParameters(region = region, fieldName = fieldName)
        ocrParams.startLabels = startLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(ocrParams)
    }


    override fun repairNationalityString(text: String, info: OcrContextInfo?): String? {
        // Any text that contains DEUTSCH collapses to exactly "DEUTSCH", so "DEUTSCH ---" gives
        // "DEUTSCH". Anything else, including a bare "D" that isNationalityValid would accept,
        // gives null.
        return if (text.contains("DEUTSCH")) {
            "DEUTSCH"
        } else {
            null
        }
    }

    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("STAAT", "TSANG", "ÖRIGKEIT", "ORIGKEIT", "NATIONALITY")
        val endLabels = listOf("GESCHLECHT", "SEX")
        // The first-line keywords are DEUTSCH and "---", and the end labels come from the sex
        // caption.
        val firstLineKeywords = listOf("DEUTSCH", "---")

        val ocrParams = OcrParameters(region = region, fieldName = fieldName)
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.firstLineKeywords = firstLineKeywords
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.minLineHeightRelative = 0.269
        ocrParams.contrastImageWidth = 100
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    override fun repairSexString(text: String, info: OcrContextInfo?): String? {
        // Returns the first line that is exactly M, F or X. A line such as "M." or " F" does not
        // match, and the result is null when no line matches.
        text.lines().forEach { component ->
            when (component) {
                "M" -> {
                    return "M"
                }
                "F" -> {
                    return "F"
                }
                "X" -> {
                    return "X"
                }
            }
        }
        return null
    }

    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GESC", "SCHLECHT", "SEX", "EXE")
        // The end labels are fragments of the date-of-issue caption.
        val endLabels = listOf("AUS", "STELL", "UNGS", "DATUM", "DATE")
        val ocrParams = OcrParameters(region = region, fieldName = fieldName)
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.maxRegionWidth = 40 // e.g. "F"
        ocrParams.contrastImageWidth = 40
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    override fun repairPlaceOfBirthString(text: String, info: OcrContextInfo?): String? {
        return GermanCityAndAuthorityNames.repairGermanCityNamesInString(text)
    }

    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GEBURT", "TSORT", "T/P", "PLACE", "E OF B", "BIRTH", "LIEU", " DE N", "NAIS", "SANCE")
        // The end labels are the issuing-authority caption fragments, reused unchanged as start
        // labels in ocrAuthorityForRegion.
        val endLabels = listOf("AUSSTE", "STELLEN", "LENDE ", "BEHORDE", "BEHÖRDE", "ISSUING", "AUTHOR",
                               "ORITY", "AUTOR", "ORITE", "ORITÉ", "AYANT", "DELIVRE", "DÉLIVRE", "E LE P",
                               "PASSEP", "SEPORT")

        val ocrParams = OcrParameters(region = region, fieldName = fieldName)
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = true
        // multilineResult is false here, unlike the other multiline text fields.
        ocrParams.multilineResult = false
        ocrParams.maxRegionWidth = 350
        ocrParams.contrastImageWidth = 350
        ocrParams.minLineHeightRelative = 0.289
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 180
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    override fun repairAuthorityString(text: String, info: OcrContextInfo?): String? {
        return GermanCityAndAuthorityNames.repairGermanAuthorityNamesInString(text)
    }

    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("AUSSTE", "STELLEN", "LENDE ", "BEHORDE", "BEHÖRDE", "ISSUING", "AUTHOR",
                                 "ORITY", "AUTOR", "ORITE", "ORITÉ", "AYANT", "DELIVRE", "DÉLIVRE", "E LE P",
                                 "PASSEP", "SEPORT")
        // The end labels are fragments of the bearer-signature caption.
        val endLabels = listOf("UNTERSC", "SCHRIFT", "T DER I ", "INHABER", "IN/DES", "SIGNATURE",
                               " DE LA ", "TITULAIRE")
        val ocrParams = OcrParameters(region = region, fieldName = fieldName)
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.minLineHeightRelative = 0.163
        ocrParams.maxRegionWidth = 350
        ocrParams.contrastImageWidth = 350
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 150
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    private fun repairResidenceString(ocrString: String): String? {
        // Uses the same city-name repair as the place of birth.
        return GermanCityAndAuthorityNames.repairGermanCityNamesInString(ocrString)
    }

    private fun ocrResidenceForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("WOHN", "ORT", "T/R", "RESID ", "DENCE", "E/D", "DOMIC", "MICILE")
        // The end labels cover the height caption spelled with ß, SS or B, with and without
        // umlaut.
        val endLabels = listOf("GRÖßE", "GROßE", "GROBE", "GRÖBE", "GRÖSSE", "GROSSE",
                               "E/H", "HEIGHT", "T/T", "TAILLE", "TITULAIRE")

        val ocrParams = OcrParameters(region = region, fieldName = fieldName)
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.minLineHeightRelative = 0.156
        ocrParams.maxRegionWidth = 300
        ocrParams.contrastImageWidth = 300
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 150
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    private fun repairHeightString(heightOcrString: String): String? {
        val input = heightOcrString.replaceWrongWordsWithCorrectWord(wrongWords = listOf("CM", "OM"), correctWord = " ").trim()
        // "CM" and "OM" are replaced by a space before trimming. For example, "165CM" becomes
        // "165". A whole string of two or three digits, such as "95", is returned as it is.
        if ((input.length == 2 || input.length == 3) && input.containsOnlyDigits()) {
            return input
        }

        // If the whole string is not two or three digits, the first word that is exactly three digits is
        // used instead.
        val components = input.split(" ")
        components.forEach { component ->
            if (component.length == 3 && component.containsOnlyDigits()) {
                return component
            }
        }
        return null
    }

    private fun ocrHeightForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GRÖßE", "GROßE", "GROBE", "GRÖBE", "HEIGHT", "TAILLE")
        // The end labels are fragments of the eye-colour caption that follows the height.
        val endLabels = listOf("COUL", "LEUR,", " DES ", "YEUX")
        val ocrParams = OcrParameters(region = region, fieldName = fieldName)
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = true
        ocrParams.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    private fun repairColorOfEyesString(ocrString: String): String? {
        // mögliche Augenfarben Grün, Braun, Blau, grau(ocr: gran CRAU), (rot?) -> GRÜN, BRAUN, BLAU, GRAU, ROT
        var new = ocrString.replaceWrongWordsWithCorrectWord(wrongWords = listOf("GRUN", "GRON", "GRUM", "GRÜM", "CRUN", "CRÜN"), correctWord = "GRÜN")

        new = new.replaceWrongWordsWithCorrectWord(listOf("CRAU"), "GRAU")
        // After the misreadings are replaced, a multi-line result is cut down to the first line
        // naming a colour; for example "AUGENFARBE\nGRUN" gives "GRÜN". A single line, or lines
        // that name no colour, are returned whole.
        val components = new.split("\n")
        if (components.count() > 1) {
            // OCR may split lines
            components.forEach { part ->
                if (part.contains("GRÜN") || part.contains("BLAU") || part.contains("BRAUN") || part.contains("GRAU") || part.contains(
                                "ROT")
                ) {
                    return part
                }
            }
        }
        return new
    }

    private fun ocrColorOfEyesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("AUGEN", "FARBE", "COLOUR", "OF EYES", "COULEUR", "YEUX")
        val endLabels = listOf("ORDEN", "ODER", "KÜNSTLER", "KUNSTLER", "NAME")

        // Set up like ocrResidenceForRegion except for the labels and a minRegionWidth of 160, and
        // it sets no minLineHeightRelative.
        val ocrParams = OcrParameters(region = region, fieldName = fieldName)
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.maxRegionWidth = 300
        ocrParams.contrastImageWidth = 300
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 160
        return ocrManager?.ocrWithParameters(ocrParams)
    }
}
