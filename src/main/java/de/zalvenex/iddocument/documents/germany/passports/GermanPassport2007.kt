/*
 * Describes the German passport layout issued from 01.11.2007 as a TD3 document. It covers its
 * pages, where each field sits on them, and how each field is read, repaired and validated.
 * initPages must run before initFields, because initFields looks up two of those pages and the MRZ
 * field and returns early without setting fieldsMap if any is missing. Reading a field follows one
 * path: ocrTextForField picks an OCR method that configures OcrParameters for the shared
 * ocrManager, repairStringResult picks a repair method that cleans the raw text, and
 * isTextValidForField applies the base rules before adding checks for ID numbers, dates, height
 * and MRZ. Several OCR methods pass caption fragments as start or end labels so the recognised
 * text can be cut between the printed captions.
 */
package de.zalvenex.iddocument.documents.germany.passports

import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.containsOnlyDigits
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterGermany
import de.zalvenex.iddocument.documents.Td3
import de.zalvenex.iddocument.documents.germany.GermanCityAndAuthorityNames
import de.zalvenex.iddocument.documents.germany.GermanNames
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.field.FieldPosition
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName
import de.zalvenex.iddocument.replaceWrongWordsWithCorrectWord
import java.util.Locale

/**
 * Open, and most field hooks are open or protected open, so a subclass for a later layout can
 * override the OCR, repair or nationality rules while keeping this field layout.
 */
open class GermanPassport2007 : Td3() {
    override val type: IdDocumentType
        get() = IdDocumentType.P_D_2007

    override val originalCardName = StringTable.get(2863)

    /**
     * The same date string is passed literally in repairDateOfExpiryString, so changing one
     * without the other makes the two disagree.
     */
    override val releaseDate = IdDocumentDate.fromStandardDateString("01.11.2007")

    override val country: IdDocumentCountry
        get() = IdDocumentCountry.D

    /**
     * Builds all nine pages with default settings; initFields depends on PERSON_DATA_FRONT and
     * PAGE1 being among them.
     */
    override fun initPages() {
        pages = listOf(
            createDefaultPageImpl(PageName.PERSON_DATA_FRONT),
            createDefaultPageImpl(PageName.PERSON_DATA_BACK),
            createDefaultPageImpl(PageName.PAGE1),
            createDefaultPageImpl(PageName.PAGE2),
            createDefaultPageImpl(PageName.PAGE3),
            createDefaultPageImpl(PageName.COVER_FRONT),
            createDefaultPageImpl(PageName.COVER_FRONT_INSIDE),
            createDefaultPageImpl(PageName.COVER_BACK),
            createDefaultPageImpl(PageName.COVER_BACK_INSIDE)
        )
    }

    /**
     * One interpreter instance is shared by birth, expiry and issue dates, so all three are parsed
     * with the same German date rules.
     */
    override fun initDateInterpreter() {
        val dateInterpreter = IdDocumentDateInterpreterGermany()
        birthDateInterpreter = dateInterpreter
        expiryDateInterpreter = dateInterpreter
        issueDateInterpreter = dateInterpreter
    }

    /**
     * Each rectangle is given in fractional coordinates of its page, with every value below 1.
     * Fields on PERSON_DATA_FRONT use page1 and fields on PAGE1 use page2, despite the local
     * names.
     */
    override fun initFields() {

        val page1 = pageForPageName(PageName.PERSON_DATA_FRONT)
        if (page1 == null) return

        val page2 = pageForPageName(PageName.PAGE1)
        if (page2 == null) return

        val mrzField = mrzField()
        if (mrzField == null) return

        // MARK: Page 1

        val idNumberFieldPosition1 = FieldPosition(page1, Rect(x = 0.640, y = 0.022, width = 0.272, height = 0.137))
        // Both ID fields get the same two positions in opposite order: the plain number tries the
        // upper right area first, and the check-digit variant tries the lower left area first. The
        // lengths 9,9 and 10,10 match the lengths isTextValidForField requires for these fields.
        val idNumberFieldPosition2 = FieldPosition(page1, Rect(x = 0.024, y = 0.840, width = 0.240, height = 0.090))
        val idNumberField = FieldImpl(FieldName.ID_NUMBER, mutableListOf(idNumberFieldPosition1), 9, 9, false)
        idNumberField.addPosition(idNumberFieldPosition2)
        val idNumberWithCheckDigitField = FieldImpl(FieldName.ID_NUMBER_WITH_CHECK_DIGIT, mutableListOf(idNumberFieldPosition2), 10, 10, false)
        idNumberWithCheckDigitField.addPosition(idNumberFieldPosition1)

        // Surname and birth name share one rectangle. repairSurnameString keeps the text before
        // the " GEB." marker, and repairBirthNameString keeps the text after it.
        val surnameField =
            FieldImpl.createTextImageField(FieldName.SURNAME, page1, Rect(x = 0.288, y = 0.113, width = 0.640, height = 0.205), minTextLength = 1, maxTextLength = 0, isMultilineText = true)
        val birthNameField =
            FieldImpl.createTextImageField(FieldName.BIRTH_NAME, page1, Rect(x = 0.288, y = 0.113, width = 0.640, height = 0.205), minTextLength = 0, maxTextLength = 0, isMultilineText = false)
        val givenNamesField =
            FieldImpl.createTextImageField(FieldName.GIVEN_NAMES, page1, Rect(x = 0.288, y = 0.261, width = 0.640, height = 0.102), minTextLength = 0, maxTextLength = 0, isMultilineText = true)
        val imageOfPersonField = FieldImpl.createImageField(FieldName.IMAGE_OF_PERSON, page1, Rect(x = 0.020, y = 0.045, width = 0.280, height = 0.500))
        val signatureOfBearerField =
            FieldImpl.createImageField(FieldName.SIGNATURE_OF_BEARER, page1, Rect(x = 0.296, y = 0.545, width = 0.656, height = 0.182))
        val placeOfBirthField =
            FieldImpl.createTextImageField(FieldName.PLACE_OF_BIRTH, page1, Rect(x = 0.449, y = 0.419, width = 0.502, height = 0.079), minTextLength = 0, maxTextLength = 0, isMultilineText = false)
        // The three date fields allow 8 to 10 characters, so a full "01.11.2007" form with 10
        // characters fits.
        val dateOfBirthField =
            FieldImpl.createDateTextImageField(FieldName.DATE_OF_BIRTH, page1, Rect(x = 0.640, y = 0.329, width = 0.280, height = 0.125), minTextLength = 8, maxTextLength = 10, isMultilineText = false)
        val dateOfExpiryField =
            FieldImpl.createDateTextImageField(FieldName.DATE_OF_EXPIRY, page1, Rect(x = 0.640, y = 0.443, width = 0.280, height = 0.125), minTextLength = 8, maxTextLength = 10, isMultilineText = false)
        val dateOfIssueField =
            FieldImpl.createDateTextImageField(FieldName.DATE_OF_ISSUE, page1, Rect(x = 0.288, y = 0.443, width = 0.240, height = 0.125), minTextLength = 8, maxTextLength = 10, isMultilineText = false)
        val nationalityField =
            FieldImpl.createTextImageField(FieldName.NATIONALITY, page1, Rect(x = 0.288, y = 0.329, width = 0.304, height = 0.091), minTextLength = 1, maxTextLength = 0, isMultilineText = false)
        // Sits in the lower left strip next to the second ID position; its caption is "→ MRZ",
        // like the check-digit ID.
        val nationalityCodeField =
            FieldImpl.createTextImageField(FieldName.NATIONALITY_CODE, page1, Rect(x = 0.242, y = 0.823, width = 0.096, height = 0.107), minTextLength = 1, maxTextLength = 3, isMultilineText = false)
        val sexField =
            FieldImpl.createTextImageField(FieldName.SEX, page1, Rect(x = 0.288, y = 0.397, width = 0.136, height = 0.091), minTextLength = 0, maxTextLength = 0, isMultilineText = true)
        val authorityField =
            FieldImpl.createTextImageField(FieldName.AUTHORITY, page1, Rect(x = 0.040, y = 0.511, width = 0.272, height = 0.227), minTextLength = 1, maxTextLength = 0, isMultilineText = true)

        // MARK: Page 2

        val residenceField =
            FieldImpl.createTextImageField(FieldName.RESIDENCE, page2, Rect(x = 0.056, y = 0.064, width = 0.909, height = 0.440), minTextLength = 1, maxTextLength = 0, isMultilineText = true)
        // OCR allows up to 3 characters here, but isHeightValid narrows the accepted value to
        // 10–300.
        val heightField =
            FieldImpl.createNumberTextImageField(FieldName.HEIGHT_IN_CM, page2, Rect(x = 0.454, y = 0.496, width = 0.227, height = 0.072), minTextLength = 1, maxTextLength = 3, isMultilineText = false)
        val colorOfEyesField =
            FieldImpl.createTextImageField(FieldName.COLOR_OF_EYES, page2, Rect(x = 0.056, y = 0.544, width = 0.909, height = 0.072), minTextLength = 1, maxTextLength = 0, isMultilineText = false)

        // Every field built above is mapped under its own name, plus the MRZ field from the base
        // class; PSEUDONYM has a caption below but no entry here.
        fieldsMap = mapOf(
            FieldName.ID_NUMBER to idNumberField,
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to idNumberWithCheckDigitField,
            FieldName.SURNAME to surnameField,
            FieldName.BIRTH_NAME to birthNameField,
            FieldName.GIVEN_NAMES to givenNamesField,
            FieldName.IMAGE_OF_PERSON to imageOfPersonField,
            FieldName.SIGNATURE_OF_BEARER to signatureOfBearerField,
            FieldName.PLACE_OF_BIRTH to placeOfBirthField,
            FieldName.DATE_OF_BIRTH to dateOfBirthField,
            FieldName.DATE_OF_EXPIRY to dateOfExpiryField,
            FieldName.DATE_OF_ISSUE to dateOfIssueField,
            FieldName.NATIONALITY to nationalityField,
            FieldName.NATIONALITY_CODE to nationalityCodeField,
            FieldName.SEX to sexField,
            FieldName.AUTHORITY to authorityField,
            FieldName.RESIDENCE to residenceField,
            FieldName.HEIGHT_IN_CM to heightField,
            FieldName.COLOR_OF_EYES to colorOfEyesField,
            FieldName.MRZ to mrzField
        )
    }

    /**
     * Printed captions per field; the empty strings mark fields without a printed caption of their
     * own.
     */
    override val originalCaptionsDict: Map<FieldName, String> = mapOf(
        FieldName.ID_NUMBER to "",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
        FieldName.SURNAME to "Name/Surname/Nom",
        FieldName.BIRTH_NAME to "Name/Surname/Nom → GEB.",
        FieldName.GIVEN_NAMES to "Vornamen/Given names/Prénoms",
        FieldName.NATIONALITY to "Staatsangehörigkeit/Nationality/Nationalité",
        FieldName.NATIONALITY_CODE to "→ MRZ",
        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to "Unterschrift der Inhaberin/des Inhabers - Signature of bearer - Signature de la titulaire/du titulaire",
        FieldName.SEX to "Geschlecht/Sex/Sexe",
        FieldName.DATE_OF_BIRTH to "Geburtstag/Date of birth/Date de naissance",
        FieldName.DATE_OF_EXPIRY to "Gültig bis/Date of expiry/Date d'expiration",
        FieldName.DATE_OF_ISSUE to "Ausstellungsdatum/Date of issue/Date de déliverance",
        FieldName.PLACE_OF_BIRTH to "Geburtsort/Place of birth/Lieu de naissance",
        FieldName.AUTHORITY to "Behörde/Authority/Autorité",
        FieldName.RESIDENCE to "Wohnort/Residence/Domicile",
        FieldName.HEIGHT_IN_CM to "Größe/Height/Taille",
        FieldName.COLOR_OF_EYES to "Augenfarbe/Colour of eyes/Couleur des yeux",
        FieldName.PSEUDONYM to "Ordens- oder Künstlername/Religious name or pseudonym/Nom de religion ou pseudonyme",
        FieldName.MRZ to "MRZ"
    )

    /**
     * Uppercases with the German locale but keeps each "ß". Plain String.uppercase would turn it
     * into "SS". Example: "Straße" splits into ["Stra", "e"], giving "STRA" + "ß" + "E" =
     * "STRAßE". Input "ß" splits into two empty strings and returns "ß".
     */
    override fun documentUppercaseForString(input: String): String {
        if (input.contains("ß")) {
            var suffix = ""
            val substrings = input.split("ß")
            for ((index, substring) in substrings.withIndex()) {
                if (index > 0) {
                    suffix += "ß"
                }
                suffix += substring.uppercase(Locale.GERMANY)
            }
            return suffix
        }
        return input.uppercase(Locale.GERMANY)
    }

    /**
     * Requires exactly 9 characters, all from the allowed set below; lowercase letters are
     * rejected. Example: "L01X00T47" passes, and "A12345678" fails on the A.
     */
    override fun isIdNumberValid(numString: String): Boolean {
        // 9 characters
        if (numString.length != 9) return false

        val allowedCharacters = "0123456789CFGHJKLMNPRTVWXYZ"
        // A negated character class matches any character outside the allowed set, so a single
        // match rejects the whole string.
        val regex = Regex("[^$allowedCharacters]")
        if (regex.containsMatchIn(numString)) {
            return false
        }
        return true
    }

    /**
     * Rejects non-digit text before toInt. Example: "185" is accepted; "9" and "301" fall outside
     * 10–300 and are rejected.
     */
    private fun isHeightValid(heightText: String): Boolean {
        if (!heightText.containsOnlyDigits()) return false

        val heightInCm = heightText.toInt()
        if (heightInCm < 10 || heightInCm > 300) {
            return false
        }
        return true
    }

    /**
     * Only the exact strings "DEUTSCH" and "D" pass; subclasses can widen this.
     */
    protected open fun isNationalityValid(nationality: String): Boolean {
        return nationality == "DEUTSCH" || nationality == "D"
    }

    protected open fun isNationalityCodeValid(nationality: String): Boolean {
        return nationality == "D"
    }

    /**
     * Parses the text as an MRZ of the type declared by the base class and accepts it only if that
     * parse reports it valid.
     */
    open fun isMrzStringValid(text: String): Boolean {
        if (Mrz(mrzType, text).isValid()) {
            return true
        }
        return false
    }

    /**
     * Base-class rules run first, and a failure there rejects the text for every field name.
     */
    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {

        if (!super.isTextValidForField(text, fieldName)) return false

        when (fieldName) {
            FieldName.ID_NUMBER -> return isIdNumberValid(text)
            // Needs 10 characters whose MRZ check digit verifies, and the first 9 characters must
            // also be a valid ID number. If any step fails, the branch falls through to the final
            // return false.
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT ->
                if (text.length == 10 && Mrz.isMrzCheckDigitStringValid(text)) {
                    val idNumberString = text.substring(0, 9)
                    if (isIdNumberValid(idNumberString)) {
                        return true
                    }
                }
            FieldName.DATE_OF_ISSUE,
            FieldName.DATE_OF_EXPIRY,
            FieldName.DATE_OF_BIRTH -> {
                // The date text is converted through the interpreters set in initDateInterpreter,
                // then checked against the rules for that date field.
                val date = convertTextToDate(text, fieldName)
                return internalIsIdDocumentDateValid(date, fieldName)
            }
            FieldName.HEIGHT_IN_CM -> return isHeightValid(text)
            FieldName.MRZ -> return isMrzStringValid(text)
            else ->
                return true
        }

        return false
    }

    /**
     * Residence, height and eye colour go to this class's own OCR helpers; every other field name
     * is handed to the base implementation.
     */
    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        return when (fieldName) {
            FieldName.RESIDENCE -> ocrResidenceForRegion(region, fieldName)
            FieldName.HEIGHT_IN_CM -> ocrHeightForRegion(region, fieldName)
            FieldName.COLOR_OF_EYES -> ocrColorOfEyesForRegion(region, fieldName)
            else -> super.ocrTextForField(fieldName, region)
        }
    }

    /**
     * Mirrors ocrTextForField: the same three fields use local repair methods and the rest go to
     * the base class.
     */
    override fun repairStringResult(result: String, fieldName: FieldName, contextInfo: OcrContextInfo?): String? {
        return when (fieldName) {
            FieldName.RESIDENCE -> repairResidenceString(result, contextInfo)
            FieldName.HEIGHT_IN_CM -> repairHeightString(result)
            FieldName.COLOR_OF_EYES -> repairColorOfEyesString(result)
            else -> super.repairStringResult(result, fieldName, contextInfo)
        }
    }

    /**
     * Returns the first non-empty line that becomes a valid ID number after removing spaces and
     * turning the letter O into zero. O is not in the allowed set, so a misread zero would
     * otherwise reject the line. Example: "L01X 00T47" becomes "L01X00T47". Returns null if no
     * line qualifies.
     */
    override fun repairIdNumberString(text: String, contextInfo: OcrContextInfo?): String? {
        val linesSplit = text.split("\n")
        for (line in linesSplit) {
            if (line.isNotEmpty()) {
                val res = line.replace(" ", "").replace("O", "0")
                if (isIdNumberValid(res)) {
                    return res
                }
            }
        }
        return null
    }

    /**
     * Requests multi-line output so repairIdNumberString can try each line separately.
     */
    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? {
        val params = OcrParameters(region, fieldName)
        params.uppercaseResult = true
        params.multilineResult = true
        params.maxRegionWidth = 200
        params.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Normalises the variants " GEB," and " GEB " to " GEB." and keeps only the part before the
     * marker. Example: "ABC GEB. XYZ" gives "ABC". The result is then passed with the parsed MRZ
     * to GermanNames.repairSurname.
     */
    override fun repairSurnameString(text: String, contextInfo: OcrContextInfo?): String? {
        var str = text
        if (text.isNotEmpty()) {
            str = str.replace(" GEB,", " GEB.").replace(" GEB ", " GEB.")
            if (str.contains(" GEB.")) {
                val split = str.split(" GEB.")
                if (split.isNotEmpty()) str = split[0]
            }
        }
        return GermanNames.repairSurname(str, mrz(), true)
    }

    /**
     * Start and end labels are fragments of the surname and given-names captions, so text is cut
     * between them. Two equal results are requested before a value is taken.
     */
    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NAME/", "SURNAME", "/NOM")
        val endLabels = listOf("GEB.", "GEB,", "VORNAME", "GIVEN N", "N NAME", "NAMES/", "PRENOM", "PRÉNOM", "EN/GI", "ES/PR")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.maxRegionWidth = 600
        params.contrastImageWidth = 500
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 200
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Returns the text after " GEB." only when the marker occurs exactly once; otherwise returns
     * null. Example: "ABC GEB. XYZ" gives " XYZ", with the leading space kept, while "ABC GEB XYZ"
     * becomes "ABC GEB.XYZ" and gives "XYZ".
     */
    override fun repairBirthNameString(text: String, contextInfo: OcrContextInfo?): String? {
        if (text.isNotEmpty()) {
            val str = text.replace(" GEB,", " GEB.").replace(" GEB ", " GEB.")
            if (str.contains(" GEB.")) {
                val split = str.split(" GEB.")
                if (split.size == 2) return split[1]
            }
        }
        return null
    }

    /**
     * Only this method sets equalResultCheckIsMandatoryForValue, on top of requiring two equal
     * results.
     */
    override fun ocrBirthNameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NAME/", "SURNAME", "/NOM")
        val endLabels = listOf("GEB.", "GEB,")
        val firstLineKeywords = listOf("VORNAME", "WORNAME", "GIVEN N", "N NAME", "NAMES/", "PRENOM", "PRÉNOM", "EN/GI", "EN/GI", "ES/PR")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = firstLineKeywords
        params.firstLineKeywords = endLabels
        params.uppercaseResult = true
        params.maxRegionWidth = 350
        params.contrastImageWidth = 300
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 200
        params.equalResultCheckIsMandatoryForValue = true
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Delegates to GermanNames with the parsed MRZ, as repairSurnameString does.
     */
    override fun repairGivenNamesString(text: String, contextInfo: OcrContextInfo?): String? {
        return GermanNames.repairGivenNames(text, mrz(), true)
    }

    /**
     * Start labels include misread spellings of "VORNAME". The end labels are fragments of the
     * nationality and birth-date captions printed below.
     */
    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("VORNAME", "VORNANE", "WORNAME", "N/G", "N / G", "/GIVEN", "GIVEN NAMES", "S/P", "S / P", "PRENOM", "PRÉNOM")
        val endLabels = listOf("3", "STAATS", "GEHORI", "GEHÖRI", "ORIGKEIT", "ÖRIGKEIT", "NATIONA", "ALITY", "ALITE", "ALITÉ", "GEBURTS", "TSTAG", "/DATE", "DATE OF", "OF BIRTH")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.maxRegionWidth = 800
        params.minLineHeightRelative = 0.210
        params.contrastImageWidth = 500
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 200
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * When context is given, lines containing its forbidden words are dropped first.
     * ocrPlaceOfBirthForRegion builds such a context from all its labels. The remaining lines are
     * joined with spaces before German city names are repaired.
     */
    override fun repairPlaceOfBirthString(text: String, contextInfo: OcrContextInfo?): String? {
        var str = text
        if (contextInfo != null) {
            str = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, contextInfo)
        }
        if (str.isNotEmpty()) {
            str = str.replace("\n", " ")
        }
        return GermanCityAndAuthorityNames.repairGermanCityNamesInString(str)
    }

    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GEBURT", "TSORT", "T/P", "PLACE OF", "OF BIRTH", "H/L", "LIUE DE", "NAISSANCE")
        val endLabels = listOf("DATE OF", "OF ISSUE", "E/D", "DATE DE", "DELIVRANCE", "DÉLIVRANCE", "GULTIG", "GÜLTIG", "EXPIRY", "DATE D", "EXPIRATION")

        // Forbidden words are the union of start and end labels, so caption lines captured with
        // the value can be filtered out during repair.
        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.contextInfo = contextInfo
        params.uppercaseResult = true
        params.multilineResult = true
        params.minLineHeightRelative = 0.290
        params.contrastImageWidth = 400
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 180
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Only start labels are set here; unlike expiry and issue dates, no end labels bound the text.
     */
    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GEBURTS", "STAG", "DATE", " OF ", "BIRTH")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Delegates to the base overload with the same date string as releaseDate and the number 10.
     */
    override fun repairDateOfExpiryString(text: String, contextInfo: OcrContextInfo?): String? {
        return repairDateOfExpiryString(text, "01.11.2007", 10)
    }

    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GÜLTIG", "GULTIG", "BIS", "EXPIRY", "DATE", "EXPI")
        // End labels come from the signature caption, which shares the region below the expiry
        // date.
        val endLabels = listOf("BEARER", "SIGNATURE", "DE LA", "TITUL", "AIRE", "DU ", "TITUL")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(params)
    }

    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("AUS", "STELL", "UNGS", "DATUM", "DATE", "ISSUE")
        // End labels come from the signature caption, which begins with "UNTERSCHRIFT DER
        // INHABERIN/DES INHABERS".
        val endLabels = listOf("UNTER", "SCHRIFT", " DER", "INHABER", "/DES")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Any text containing "DEUTSCH" collapses to exactly "DEUTSCH", and text containing "---"
     * collapses to "---" without further checks. Example: "DEUTSCHE" gives "DEUTSCH". Otherwise
     * the filtered text must equal "DEUTSCH" or "D" exactly, or null is returned.
     */
    override fun repairNationalityString(text: String, contextInfo: OcrContextInfo?): String? {

        if (text.contains("DEUTSCH")) return "DEUTSCH"
        if (text.contains("---")) return "---"

        var str = text
        if (contextInfo != null) {
            str = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, contextInfo)
        }
        return if (isNationalityValid(str)) str else null
    }

    /**
     * The two first-line keywords are the same values repairNationalityString accepts directly.
     */
    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("STAAT", "TSANG", "ÖRIGKEIT", "ORIGKEIT", "NATIONALITY")
        val endLabels = listOf("GESCHLECHT", "SEX")

        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels

        val firstLineKeywords = listOf("DEUTSCH", "---")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.contextInfo = contextInfo
        params.firstLineKeywords = firstLineKeywords
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 100
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Returns the first line that is exactly "F", "M" or "X"; a line such as "M." does not count.
     * Example: "SEX\nM\nF" gives "M". Returns null if no line matches.
     */
    override fun repairSexString(text: String, contextInfo: OcrContextInfo?): String? {
        val linesSplit = text.split("\n")
        for (line in linesSplit) {
            if (line == "F") return "F"
            if (line == "M") return "M"
            if (line == "X") return "X"
        }
        return null
    }

    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GESCH", "LECHT", "SEX")
        val endLabels = listOf("7", "AUS", "STELL", "DATUM", "DATE")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Delegates entirely to the German authority-name repair without line filtering.
     */
    override fun repairAuthorityString(text: String, contextInfo: OcrContextInfo?): String? {
        return GermanCityAndAuthorityNames.repairGermanAuthorityNamesInString(text)
    }

    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        // Start labels include misread spellings of "BEHÖRDE" and "AUTHORITY".
        val startLabels = listOf("BEHÖRDE", "BEHORDE", "BEBORDE", "BEHÓRDE", "AUTHORITY", "AUTHORTY", "AUTHCRITY", "AUTORITÉ", "AUTORITE")
        val firstLineKeywords = listOf("STADT", "MELDEAMT")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.firstLineKeywords = firstLineKeywords
        params.uppercaseResult = true
        params.multilineResult = true
        params.minLineHeightRelative = 0.109
        params.contrastImageWidth = 500
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 80
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * A line counts as a caption if it contains any fragment of "Wohnort/Residence/Domicile",
     * matched as substrings of the uppercase OCR text.
     */
    private fun isResidenceHeader(line: String): Boolean {
        val residenceStarts = listOf("WOHN", "NORT", "T/R", "RESID", "DENCE", "S/D", "DOMIC", "ICILE")
        for (residenceStart in residenceStarts) {
            if (line.contains(residenceStart)) {
                return true
            }
        }
        return false
    }

    /**
     * Collects lines and restarts the collection after every caption line, so only the lines after
     * the last caption survive. Example: "A\nWOHNORT/RESIDENCE\nB\nC" gives "B\nC". Text without a
     * caption keeps all its lines. The result is then run through the authority-name repair.
     */
    protected open fun repairResidenceString(text: String, contextInfo: OcrContextInfo?): String? {
        if (text.isEmpty()) return null
        val linesSplit = text.split("\n")
        var laterLinesSuffix = ""
        var isPrevLineHeader = false
        for (line in linesSplit) {
            if (isResidenceHeader(line)) {
                isPrevLineHeader = true
                continue
            }
            if (isPrevLineHeader) {
                laterLinesSuffix = ""
            }
            if (laterLinesSuffix.isNotEmpty()) {
                laterLinesSuffix += "\n"
            }
            laterLinesSuffix += line
            isPrevLineHeader = false
        }
        laterLinesSuffix = GermanCityAndAuthorityNames.repairGermanAuthorityNamesInString(laterLinesSuffix)
        return laterLinesSuffix
    }

    /**
     * No start labels are set, so text is taken from the top of the region until a height-caption
     * fragment appears.
     */
    protected open fun ocrResidenceForRegion(region: Region, fieldName: FieldName): String? {
        val endLabels = listOf("12.", "GROBE", "GROßE", "GRÖßE", "GRÖBE", "HEIGHT", "TAILLE")

        val params = OcrParameters(region, fieldName)
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.maxRegionWidth = 800
        params.contrastImageWidth = 500
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 200
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Passes "CM" and "OM" to replaceWrongWordsWithCorrectWord with a space as replacement, then
     * trims. Unless exactly three digits remain, it scans space-separated words for the first
     * 3-digit numeric word, leaving null if none qualifies. Example: "GR 185" yields "185".
     */
    private fun repairHeightString(text: String): String? {
        val replaceText = text.replaceWrongWordsWithCorrectWord(listOf("CM", "OM"), " ").trim()
        var heightText: String? = replaceText
        if (replaceText.length != 3 || !replaceText.containsOnlyDigits()) {
            for (word in replaceText.split(" ")) {
                if (word.length == 3) {
                    heightText = word
                    if (heightText.containsOnlyDigits()) {
                        break
                    }
                }
                heightText = null
            }
        }
        // The candidate goes through the full field validation, base rules plus the 10–300 range,
        // before it is returned.
        if (heightText != null && isTextValidForField(heightText, FieldName.HEIGHT_IN_CM)) {
            return heightText
        }
        return null
    }


    /**
     * End labels are fragments of the eye-colour caption printed below the height.
     */
    protected open fun ocrHeightForRegion(region: Region, fieldName: FieldName): String? {
        val endLabels = listOf("COUL", "LEUR,", " DES ", "YEUX")

        val params = OcrParameters(region, fieldName)
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Plain substring checks, so longer words that contain one of the colour names also count.
     */
    private fun isColorString(input: String): Boolean {
        return input.contains("GRÜN") || input.contains("BLAU") || input.contains("BRAUN") ||
                input.contains("GRAU") || input.contains("SCHWARZ") || input.contains("ROT")
    }

    /**
     * OCR variants are first mapped to GRÜN, GRAU or BLAU. With several lines, the first line
     * containing a colour name is returned. A single line is returned as is even without a colour.
     * null comes only from multi-line text with no colour line.
     */
    private fun repairColorOfEyesString(text: String): String? {
        var colorOfEyesStr =
            text.replaceWrongWordsWithCorrectWord(listOf("GRUN", "GRON", "GRUM", "GRÜM", "CRUN", "CRÜN", "GRUÜN", "SRUN", "SRÜN"), "GRÜN")
        colorOfEyesStr = colorOfEyesStr.replaceWrongWordsWithCorrectWord(listOf("CRAU"), "GRAU")
        colorOfEyesStr = colorOfEyesStr.replaceWrongWordsWithCorrectWord(listOf("BLAI", "BLAL", "BL AU"), "BLAU")
        val linesSplit = colorOfEyesStr.split("\n")
        if (linesSplit.size > 1) {
            for (line in linesSplit) {
                if (isColorString(line)) {
                    return line
                }
            }
        } else if (linesSplit.size == 1) {
            return colorOfEyesStr
        }
        return null
    }

    /**
     * End labels are fragments of the pseudonym caption printed after the eye colour.
     */
    protected open fun ocrColorOfEyesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("AUGEN", "FARBE", "COLOUR", "OF EYES", "COULEUR", "YEUX")
        val endLabels = listOf("ORDEN", "ODER", "KÜNSTLER", "KUNSTLER", "NAME")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 400
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 180
        return ocrManager?.ocrWithParameters(params)
    }
}
