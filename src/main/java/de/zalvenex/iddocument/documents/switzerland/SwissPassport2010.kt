/*
 * Describes one Swiss passport layout for the OCR framework. It fixes the document's type,
 * country, release date and multilingual captions, builds seven pages, and places fields on them
 * as rectangles. Each ocr…ForRegion method builds an OcrParameters set of label words and image
 * limits and passes it to ocrManager. The repair…String methods clean the text that comes back,
 * and isTextValidForField checks the result. initFields looks pages up by name and gives up when
 * they are missing, so initPages must have run before it.
 */
package de.zalvenex.iddocument.documents.switzerland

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
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterGermany
import de.zalvenex.iddocument.documents.Td3
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageImpl
import de.zalvenex.iddocument.page.PageName
import de.zalvenex.iddocument.replaceWrongWordsWithCorrectWord

internal open class SwissPassport2010: Td3() {

    override val originalCardName: String = StringTable.get(12097)

    override val type: IdDocumentType
        get() = IdDocumentType.PM_CHE_2010

    override val country: IdDocumentCountry
        get() = IdDocumentCountry.CHE

    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("01.03.2010")

    /**
     * Printed label texts keyed by field, with German, French, Italian, Romansh and English side
     * by side as on the page. Fields read only from the machine readable zone carry "→ MRZ"
     * instead of a printed caption.
     */
    override val originalCaptionsDict: Map<FieldName, String> = mapOf (
        FieldName.ID_NUMBER to "Pass Passeport Passaporto Passaport Passport No N° Nr",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
        FieldName.DATE_OF_BIRTH to "Geburtsdatum Date de naissance Data di nascita Data da naschientscha Date of birth",
        FieldName.DATE_OF_ISSUE to "Ausgestellt am Délivré le Rilasciato il Emess ils Date of issue",
        FieldName.DATE_OF_EXPIRY to "Gültig bis Date d´expiration Data di scadenza Data da scadenza Date of expiry",
        FieldName.SURNAME to "Name Nom Cognome Num Surname",
        FieldName.GIVEN_NAMES to "Vornamen(n) Prénom(s) Nome(i) Prenum(s) Given name(s)",
        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to "Unterschrift Signature Firma",
        FieldName.NATIONALITY to "Nationalität, Nationalité Cittadinanza Naziunalitad Nationality",
        FieldName.NATIONALITY_CODE to "→ MRZ",
        FieldName.PLACE_OF_ORIGIN to "Heimatort Lieu d´origine Luogo di attinenza Lieu d´origin Place of origin",
        FieldName.HEIGHT_IN_CM to "Grösse Taille Statura Grondezza Height",
        FieldName.SEX to "Geschlecht Sexe Sesso Schlattaina Sex",
        FieldName.AUTHORITY to "Behörde Autorité Autorità Autoritad Authority",
        FieldName.MRZ to "MRZ",
    )

    //region *** Initialization ***
    override fun initPages() {
        // Seven pages are listed, but initFields places fields only on PERSON_DATA_FRONT and
        // PAGE1. The other pages have no fields in this class.
        pages = listOf(
            createDefaultPageImpl(PageName.PERSON_DATA_FRONT),
            createDefaultPageImpl(PageName.PERSON_DATA_BACK),
            createDefaultPageImpl(PageName.PAGE1),
            createDefaultPageImpl(PageName.COVER_FRONT),
            createDefaultPageImpl(PageName.COVER_FRONT_INSIDE),
            createDefaultPageImpl(PageName.COVER_BACK),
            createDefaultPageImpl(PageName.COVER_BACK_INSIDE),
        )
    }

    /**
     * A single German-style interpreter instance is shared by birth, expiry and issue dates, so
     * all three parse the same date format.
     */
    override fun initDateInterpreter() {
        IdDocumentDateInterpreterGermany().also {
            birthDateInterpreter = it
            expiryDateInterpreter = it
            issueDateInterpreter = it
        }
    }

    /**
     * Any missing lookup here ends the method before fieldsMap is assigned. That happens if the
     * PERSON_DATA_FRONT page, the PAGE1 page or the MRZ field is absent.
     */
    override fun initFields() {
        val page1 = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        val page2 = pageForPageName(PageName.PAGE1) ?: return
        val mrzField = mrzField() ?: return

        // Rectangles are given as fractions between 0 and 1. The 8 and 9 match the length range
        // that isIdNumberValid accepts. The extra position is the rectangle the check-digit field
        // uses as its main one, so each ID field can also be looked for in the other's spot.
        val idNumberField = FieldImpl.createTextImageField(FieldName.ID_NUMBER, page1, Rect(0.621, 0.114, 0.268, 0.104), null, 8, 9, false).also {
            it.addPositionForPage(page1, Rect(0.035, 0.845, 0.232, 0.113))
        }
        // 10 and 10 match the exact length that isTextValidForField demands for this field. The
        // main and extra rectangles are the ID number field's two, swapped.
        val idNumberWithCheckDigitField = FieldImpl.createTextImageField(FieldName.ID_NUMBER_WITH_CHECK_DIGIT, page1, Rect(0.035, 0.845, 0.232, 0.113), null, 10, 10, false).also {
            it.addPositionForPage(page1, Rect(0.621, 0.114, 0.268, 0.104))
        }
        // Date fields get a second, slightly inset rectangle inside the first. Birth and expiry
        // dates also get a lower position near the bottom of the page; the issue date has none.
        val birthDateField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_BIRTH, page1, Rect(0.298, 0.401, 0.161, 0.098), Rect(0.306, 0.414, 0.139, 0.071), 10, 10, false).also {
            it.addPositionForPage(page1, Rect(0.299, 0.845, 0.171, 0.107))
        }
        val issueDateField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_ISSUE, page1, Rect(0.292, 0.542, 0.158, 0.089), Rect(0.3, 0.554, 0.146, 0.062), 10, 10, false)
        val expiryDateField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_EXPIRY, page1, Rect(0.293, 0.618, 0.16, 0.08), Rect(0.3, 0.626, 0.152, 0.058), 10, 10, false).also {
            it.addPositionForPage(page1, Rect(0.459, 0.84, 0.17, 0.125))
        }
        // Surname and given names share the same lower extra rectangle, so both can be read from
        // one combined band.
        val surnameField = FieldImpl.createTextImageField(FieldName.SURNAME, page1, Rect(0.297, 0.200, 0.685, 0.081), null, 1, 0, true).also {
            it.addPositionForPage(page1, Rect(0.132, 0.774, 0.837, 0.122))
        }
        val givenNamesField = FieldImpl.createTextImageField(FieldName.GIVEN_NAMES, page1, Rect(0.298, 0.272, 0.688, 0.084), null, 1, 0, true).also {
            it.addPositionForPage(page1, Rect(0.132, 0.774, 0.837, 0.122))
        }
        val imageOfPersonImageField = FieldImpl.createImageField(FieldName.IMAGE_OF_PERSON, page1, Rect(0.068, 0.266, 0.222, 0.408))
        // The only field placed on PAGE1 rather than PERSON_DATA_FRONT.
        val signatureOfBearerImageField = FieldImpl.createImageField(FieldName.SIGNATURE_OF_BEARER, page2, Rect(0.204, 0.094, 0.633, 0.220))
        val nationalityField = FieldImpl.createTextImageField(FieldName.NATIONALITY, page1, Rect(0.299, 0.333, 0.631, 0.087), null, 0, 0, true).also {
            it.addPositionForPage(page1, Rect(0.239, 0.851, 0.084, 0.094))
        }
        // Mirrors the nationality field: each uses the other's main rectangle as its extra
        // position.
        val nationalityCodeField = FieldImpl.createTextImageField(FieldName.NATIONALITY_CODE, page1, Rect(0.239, 0.851, 0.084, 0.094), null, 1, 3, false).also {
            it.addPositionForPage(page1, Rect(0.299, 0.333, 0.631, 0.087))
        }
        val placeOfOriginField = FieldImpl.createTextImageField(FieldName.PLACE_OF_ORIGIN, page1, Rect(0.301, 0.464, 0.633, 0.098), null, 1, 0, true)
        // The 3 matches the three-digit token that repairHeightString keeps.
        val heightInCmField = FieldImpl.createNumberTextImageField(FieldName.HEIGHT_IN_CM, page1, Rect(0.767, 0.400, 0.114, 0.082), null, 0, 3, false)
        val sexField = FieldImpl.createTextImageField(FieldName.SEX, page1, Rect(0.610, 0.400, 0.073, 0.085), Rect(0.623, 0.411, 0.032, 0.069), 1, 1, false).also {
            it.addPositionForPage(page1, Rect(0.439, 0.845, 0.056, 0.120))
        }
        val authorityField = FieldImpl.createTextImageField(FieldName.AUTHORITY, page1, Rect(0.626, 0.535, 0.306, 0.122), null, 1, 0, true)

        fieldsMap = mapOf(
            FieldName.ID_NUMBER to idNumberField,
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to idNumberWithCheckDigitField,
            FieldName.DATE_OF_BIRTH to birthDateField,
            FieldName.DATE_OF_ISSUE to issueDateField,
            FieldName.DATE_OF_EXPIRY to expiryDateField,
            FieldName.SURNAME to surnameField,
            FieldName.GIVEN_NAMES to givenNamesField,
            FieldName.IMAGE_OF_PERSON to imageOfPersonImageField,
            FieldName.SIGNATURE_OF_BEARER to signatureOfBearerImageField,
            FieldName.NATIONALITY to nationalityField,
            FieldName.NATIONALITY_CODE to nationalityCodeField,
            FieldName.PLACE_OF_ORIGIN to placeOfOriginField,
            FieldName.HEIGHT_IN_CM to heightInCmField,
            FieldName.SEX to sexField,
            FieldName.AUTHORITY to authorityField,
            FieldName.MRZ to mrzField,
        )
    }
    //endregion

    //region *** Validation methods ***
    override fun isIdNumberValid(numString: String): Boolean {
        // Accepts 8 or 9 characters with no '<' filler. For example, "X1234567" passes, while
        // "X123456" (too short) and "X123456<" (filler) fail.
        return numString.length >= 8 &&
                numString.length <= 9 &&
                Mrz.stringContainsOnlyValidMrzCharacters(numString) &&
                !numString.contains("<")
    }

    /**
     * Blank text counts as valid, so an unread height does not reject the document. Digits are
     * accepted only from 10 through 300. For example, "182" passes, "5" fails, and "350" fails.
     */
    private fun isHeightValid(heightText: String): Boolean {
        // check Height
        if (heightText.isNotBlank()) {
            if (!heightText.containsOnlyDigits()) {
                return false
            }

            val intValue = heightText.toInt()
            if (intValue < 10 || intValue > 300) {
                return false
            }
        }
        return true
    }

    /**
     * The base class rule must pass first; only then do the per-field checks below apply. Fields
     * not listed fall through and are accepted.
     */
    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        if (!super.isTextValidForField(text, fieldName)) return false

        when (fieldName) {
            FieldName.ID_NUMBER -> return isIdNumberValid(text)
            // The whole string must be 10 characters long and pass the MRZ check-digit test. Then
            // its first eight characters, with '<' removed, must pass isIdNumberValid. Any '<'
            // among those eight leaves fewer than eight characters, so it fails.
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT -> return if (text.length == 10 && Mrz.isMrzCheckDigitStringValid(text)) {
                isIdNumberValid(text.substring(0, 8).replace("<",""))
            } else
                false
            // The text is first turned into a date by the interpreter chosen for that field, then
            // range-checked by the shared date rule.
            FieldName.DATE_OF_ISSUE,FieldName.DATE_OF_EXPIRY,FieldName.DATE_OF_BIRTH -> return internalIsIdDocumentDateValid(convertTextToDate(text, fieldName), fieldName)
            FieldName.HEIGHT_IN_CM -> return isHeightValid(text)
            else -> {}
        }

        return true
    }
    //endregion

    //region *** OCR and repair methods ***
    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        // Place of origin and height have private readers in this class; every other field uses
        // the base class reader.
        return when (fieldName) {
            FieldName.PLACE_OF_ORIGIN -> ocrPlaceOfOriginForRegion(region, fieldName)
            FieldName.HEIGHT_IN_CM -> ocrHeightForRegion(region)
            else -> super.ocrTextForField(fieldName, region)
        }
    }

    /**
     * Pairs with ocrTextForField: the two fields read privately here are also repaired privately.
     * Everything else goes to the base repair.
     */
    override fun repairStringResult(result: String, fieldName: FieldName, info: OcrContextInfo?): String? {
        return when (fieldName) {
            FieldName.PLACE_OF_ORIGIN -> repairPlaceOfOriginString(result, info)
            FieldName.HEIGHT_IN_CM -> repairHeightString(result)
            else -> super.repairStringResult(result, fieldName, info)
        }
    }

    /**
     * Returns the first line that becomes a valid ID number once its spaces are removed. For
     * example, "PASS NO\nX123 4567" gives "X1234567". Empty text, or no qualifying line, yields
     * null.
     */
    override fun repairIdNumberString(text: String, info: OcrContextInfo?): String? {
        if (text.isEmpty()) {
            return null
        }

        text.lines().forEach {
            if (it.isNotEmpty()) {
                val cleanStr = it.replace(" ", "")
                if (isIdNumberValid(cleanStr)) {
                    return cleanStr
                }
            }
        }

        return null
    }

    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? {
        // The leading space in " NO" and " NR" keeps these labels from matching inside other
        // words.
        val startLabels = listOf("PASS", "PORT", " NO", " NR")
        val ocrParameter = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.uppercaseResult = true
            this.multilineResult = true
            this.maxRegionWidth = 300
            this.contrastImageWidth = 200
        }

        // With no OCR manager set, every reader in this class returns null.
        return ocrManager?.ocrWithParameters(ocrParameter)
    }
    //endregion

    //region *** OCR and repair methods per field ***
    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {

        // Label fragments are written in upper case, like those of every reader here that sets
        // uppercaseResult. End labels are taken from the place-of-origin caption that follows the
        // birth date.
        val startLabels = listOf("DATA", " DI ", "NASCITA", " DA ", "NASCH")
        val endLabels = listOf("HEIMAT", "TORT", "LIEU", "ORIGIN")

        val ocrParameter = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            this.uppercaseResult = true
            this.multilineResult = true
            this.contrastImageWidth = 200
        }

        return ocrManager?.ocrWithParameters(ocrParameter)
    }

    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {

        // End labels include both "GULTIG" and "GÜLTIG", so the expiry caption is caught with or
        // without the umlaut.
        val startLabels = listOf("RILA", "SCIATO", " IL ", "EMESS", "ILS")
        val endLabels = listOf("GULTIG", "GÜLTIG", " BIS ", "EXPIR")

        val ocrParameter = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            this.uppercaseResult = true
            this.multilineResult = true
            this.contrastImageWidth = 200
        }

        return ocrManager?.ocrWithParameters(ocrParameter)
    }

    /**
     * Passes the same date string used for releaseDate, together with the value 10, to the base
     * overload.
     */
    override fun repairDateOfExpiryString(text: String, info: OcrContextInfo?): String? {
        return repairDateOfExpiryString(text, "01.03.2010", 10)
    }

    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {

        val startLabels = listOf("DATA", " DI ", "SCADENZA", " DA ")
        val ocrParameter = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.uppercaseResult = true
            this.multilineResult = true
            this.contrastImageWidth = 200
        }
        return ocrManager?.ocrWithParameters(ocrParameter)
    }

    /**
     * Lines are filtered through the forbidden-word helper with the given context info. Then a
     * single trailing '.' or '-' is cut off: "MÜLLER-" becomes "MÜLLER", while "A.." only becomes
     * "A.".
     */
    override fun repairSurnameString(text: String, info: OcrContextInfo?): String? {
        var resultStr = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, true, info)
        // remove "." and "-" at end of the string
        if (resultStr.endsWith(".") || resultStr.endsWith("-")) {
            resultStr = resultStr.substring(0, resultStr.length - 1)
        }
        return resultStr
    }

    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        // These labels keep their mixed case because uppercaseResult is false for this field.
        val startLabels = listOf("Cognome", " Num ", "Surname")
        val endLabels = listOf("Vorna", "orname", "name(n)", "Prénom", "Prenom", "nom(s)")
        val forbiddenWords = listOf("name", " nom ")

        val ocrParameter = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            this.multilineResult = true
            this.uppercaseResult = false
            this.minLineHeightRelative = 0.37
            this.contrastImageWidth = 500
            this.countOfEqualResultChecks = 2
            this.minRegionWidth = 250
        }
        val contextInfo = OcrContextInfo()
        // Start labels, end labels and extra words are attached together as forbidden words. The
        // repair step's line filter uses them whenever it is handed this context info.
        contextInfo.forbiddenWords = startLabels + endLabels + forbiddenWords
        ocrParameter.contextInfo = contextInfo

        return ocrManager?.ocrWithParameters(ocrParameter)
    }

    override fun repairGivenNamesString(text: String, info: OcrContextInfo?): String? {
        // Same cleanup as repairSurnameString: filter forbidden-word lines, then drop one trailing
        // '.' or '-'.
        var resultStr = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, true, info)
        // remove "." and "-" at end of the string
        if (resultStr.endsWith(".") || resultStr.endsWith("-")) {
            resultStr = resultStr.substring(0, resultStr.length - 1)
        }
        return resultStr
    }

    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("Nome", "e(i)", "Prenum", "num(s)", "Given", "name(s)")
        val endLabels = listOf("Nation", "alität", "alitat", "alité", "alite")

        val ocrParameter = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            this.multilineResult = true
            this.uppercaseResult = false
            this.minLineHeightRelative = 0.324
            this.contrastImageWidth = 500
            this.countOfEqualResultChecks = 2
            this.minRegionWidth = 250
        }
        val contextInfo = OcrContextInfo()
        // Only the start and end labels are forbidden here; the surname reader also adds its own
        // extra words.
        contextInfo.forbiddenWords = startLabels + endLabels
        ocrParameter.contextInfo = contextInfo

        return ocrManager?.ocrWithParameters(ocrParameter)
    }

    override fun repairNationalityString(text: String, info: OcrContextInfo?): String? {
        // any known country name yields the full multilingual nationality text
        if (!(text.contains("Schweiz") || text.contains("Suisse") || text.contains("Svizzera") || text.contains("Svizra") || text.contains("Switzerland"))) {
            return text
        }
        // Any single language match is replaced by the full five-language text. Text with no match
        // is returned as it came.
        return "Schweiz Suisse Svizzera Svizra Switzerland"
    }

    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {

        val startLabels = listOf("Citta", "dinan", "nanza", "Naziun", "alitad","ality")
        val endLabels = listOf("Geburts", "datum", "Date", " de ", "naiss", "sance", "Geschlecht","Sexe","Grösse","Taille")
        // These are the country names repairNationalityString looks for, so a first line matched
        // here is later expanded to the full text.
        val firstLineKeywords = listOf("Schweiz", "Suisse", "Svizzera", "Svizra", "Switzerland")

        val ocrParameter = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            this.firstLineKeywords = firstLineKeywords
            this.uppercaseResult = false
            this.multilineResult = true
            this.minLineHeightRelative = 0.32
            this.contrastImageWidth = 400
        }

        return ocrManager?.ocrWithParameters(ocrParameter)
    }

    private fun repairPlaceOfOriginString(text: String, info: OcrContextInfo?): String? {
        // Uses the filter overload without the boolean flag that the name repairs pass.
        return OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
    }

    private fun ocrPlaceOfOriginForRegion(region: Region, fieldName: FieldName): String? {

        val startLabels = listOf("Luogo", "o di a", "attine", "nenza", "a Lieu D", "origin", "Place", "e of b", "birth")
        val endLabels = listOf("Ausgestellt", " t am D", "Delivre", "Délivre", "Délivré", "Delivré")

        val ocrParameter = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            this.uppercaseResult = false
            // The only reader here that asks for a single-line result.
            this.multilineResult = false
            this.contrastImageWidth = 500
            this.minLineHeightRelative = 0.27
            this.countOfEqualResultChecks = 2
            this.minRegionWidth = 220
        }
        val contextInfo = OcrContextInfo()
        contextInfo.forbiddenWords = startLabels + endLabels
        ocrParameter.contextInfo = contextInfo

        return ocrManager?.ocrWithParameters(ocrParameter)
    }

    private fun repairHeightString(heightString: String): String? {
        // After the unit words are handled and the text is trimmed, an exact three-digit string is
        // kept as it is. Otherwise the first whitespace-separated three-digit token is used. For
        // example, "A 182 X" gives "182". Any text without such a token, including a two-digit
        // height, yields null.
        var verifiedResult = heightString.replaceWrongWordsWithCorrectWord(listOf("CM", "OM"), " ").trim()
        if (!(verifiedResult.length == 3 && verifiedResult.containsOnlyDigits())) {
            verifiedResult = verifiedResult.componentsSeparatedByCharactersInSet(CharacterSet.whitespaceCharacterSet()).firstOrNull { (it.length == 3 && it.containsOnlyDigits()) } ?: return null
        }
        return verifiedResult
    }

    private fun ocrHeightForRegion(region: Region): String? {

        val startLabels = listOf("STATURA", "GROND", "EZZA", "HEIGHT")
        // Uses the height field name directly instead of taking it as a parameter, since
        // ocrTextForField calls this reader only for that field.
        val ocrParameter = OcrParameters(region, FieldName.HEIGHT_IN_CM).apply {
            this.startLabels = startLabels
            this.uppercaseResult = true
            this.contrastImageWidth = 200
        }

        return ocrManager?.ocrWithParameters(ocrParameter)
    }

    override fun repairSexString(text: String, info: OcrContextInfo?): String? {
        // Only a line that is exactly "X", "F" or "M" counts. "F " or "SEXE F" does not match, and
        // text without such a line returns null.
        text.lines().forEach {
            when (it) {
                "X" -> return "X"
                "F" -> return "F"
                "M" -> return "M"
            }
        }
        return null
    }

    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {

        // Short fragments so that the French, Italian and German captions can be found.
        val startLabels = listOf("SES", "SSO", "SCH")
        val ocrParameter = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.uppercaseResult = true
            this.multilineResult = true
            this.contrastImageWidth = 150
        }

        return ocrManager?.ocrWithParameters(ocrParameter)
    }

    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {

        val startLabels = listOf("Autor", "torit", "Author", "oritad", "thority")

        val ocrParameter = OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.uppercaseResult = false
            this.multilineResult = true
            // This field has the lowest minimum relative line height and the narrowest minimum
            // region width of the readers that set them.
            this.minLineHeightRelative = 0.217
            this.contrastImageWidth = 500
            this.countOfEqualResultChecks = 2
            this.minRegionWidth = 140
        }

        return ocrManager?.ocrWithParameters(ocrParameter)
    }
    //endregion
}
