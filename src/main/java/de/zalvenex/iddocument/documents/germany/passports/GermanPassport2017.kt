/*
 * Describes the layout and OCR tuning for a German passport variant. It builds on
 * GermanPassport2007 and overrides its captions, field table and per-field OCR and repair hooks.
 * initFields places every field as a relative rectangle on either the person-data page or PAGE1,
 * then stores them with the MRZ field in fieldsMap. Each ocr…ForRegion method fills an
 * OcrParameters object with label lists and image settings and hands it to ocrManager. The
 * matching repair… methods clean the raw text, and the name repairs use the MRZ and a shared label
 * list to locate the surname line.
 */
package de.zalvenex.iddocument.documents.germany.passports

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrConfiguration
import de.zalvenex.iddocument.OcrConfigurationType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.containsOnlyDigits
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.documents.germany.GermanCityAndAuthorityNames
import de.zalvenex.iddocument.documents.germany.GermanId2010
import de.zalvenex.iddocument.documents.germany.GermanNames
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName
import app.strings.O

open class GermanPassport2017 : GermanPassport2007() {

    /**
     * The value comes from the string resource O.a(6875) parsed by
     * IdDocumentDate.fromStandardDateString, and the property is declared nullable.
     */
    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString(O.a(6875))

    /**
     * Keys are the fields listed in initFields; most values are the trilingual printed labels,
     * while two fields carry an arrow to MRZ instead of a printed label.
     */
    override val originalCaptionsDict: Map<FieldName, String> = mapOf(
            FieldName.ID_NUMBER to "Pass-Nr. / Passport No. / Passeport No.",
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "\u2192 MRZ",
            FieldName.SURNAME to "Name / Surname / Nom",
            FieldName.BIRTH_NAME to "Geburtsname / Name of birth / Nom de naissance",
            FieldName.GIVEN_NAMES to "Vornamen / Given names / Prénoms",
            FieldName.NATIONALITY to "Staatsangehörigkeit / Nationality / Nationalité",
            FieldName.NATIONALITY_CODE to "\u2192 MRZ",
            FieldName.IMAGE_OF_PERSON to "",
            FieldName.SIGNATURE_OF_BEARER to "Unterschrift der Inhaberin, des Inhabers / Signature of bearer / Signature de la titulaire, du titulaire",
            FieldName.SEX to "Geschlecht / Sex / Sexe",
            FieldName.DATE_OF_BIRTH to "Geburtstag / Date of birth / Date de naissance",
            FieldName.DATE_OF_EXPIRY to "Gültig bis / Date of expiry / Date d´expiration",
            FieldName.DATE_OF_ISSUE to "Ausstellungsdatum / Date of issue / Date de délivrance",
            FieldName.PLACE_OF_BIRTH to "Geburtsort / Place of birth / Lieu de naissance",
            FieldName.AUTHORITY to "Behörde / Authority / Autorité",
            FieldName.RESIDENCE to "Wohnort / Residence / Domicile",
            FieldName.HEIGHT_IN_CM to "Größe / Height / Taille",
            FieldName.COLOR_OF_EYES to "Augenfarbe / Colour of eyes / Couleur des yeux",
            FieldName.PSEUDONYM to "Ordens- oder Künstlername / Religious name or pseudonym / Nom de religion ou pseudonyme",
            FieldName.CAN to "Zugangsnummer (CAN)",
            FieldName.MRZ to "MRZ")

    override val type: IdDocumentType
        get() = IdDocumentType.P_D_2017

    /**
     * Rect values are fractions of the page image, so the same layout works at any scan
     * resolution. If the person-data page, PAGE1 or the MRZ field is missing, the method returns
     * before building anything and leaves fieldsMap as it was.
     */
    override fun initFields() {
        val page = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        val backPage = pageForPageName(PageName.PAGE1) ?: return
        val mrz = mrzField() ?: return
        val fields = mutableMapOf<FieldName, FieldImpl>()
        // ID_NUMBER and ID_NUMBER_WITH_CHECK_DIGIT share the same two rectangles, the upper one
        // near the top right and the lower one in the band also used by NATIONALITY_CODE, with the
        // primary and added position swapped between the two fields.
        fields[FieldName.ID_NUMBER] = FieldImpl.createTextImageField(FieldName.ID_NUMBER, page, Rect(0.616, 0.090, 0.200, 0.090), null, 9, 9, false).apply {
            addPositionForPage(page, Rect(0.024, 0.840, 0.240, 0.090)) }
        fields[FieldName.ID_NUMBER_WITH_CHECK_DIGIT] = FieldImpl.createTextImageField(FieldName.ID_NUMBER_WITH_CHECK_DIGIT, page, Rect(0.024, 0.840, 0.240, 0.090), null, 10, 10, false).apply {
            addPositionForPage(page, Rect(0.616, 0.090, 0.200, 0.090)) }
        // The CAN is placed on PAGE1 rather than the person-data page, and it is checked later by
        // isCanValid.
        fields[FieldName.CAN] = FieldImpl.createNumberTextImageField(FieldName.CAN, backPage, Rect(0.420, 0.752, 0.398, 0.096), null, 6, 6, false)
        fields[FieldName.SURNAME] = FieldImpl.createTextImageField(FieldName.SURNAME, page, Rect(0.310, 0.147, 0.562, 0.098), null, 1, 0, true)
        // This rectangle overlaps the surname band vertically (0.155–0.290 against 0.147–0.245),
        // which matches repairBirthNameString reading the birth name from the line directly after
        // the surname line.
        fields[FieldName.BIRTH_NAME] = FieldImpl.createTextImageField(FieldName.BIRTH_NAME, page, Rect(0.310, 0.155, 0.562, 0.135), null, 0, 0, false)
        fields[FieldName.GIVEN_NAMES] = FieldImpl.createTextImageField(FieldName.GIVEN_NAMES, page, Rect(0.330, 0.272, 0.576, 0.135), null, 0, 0, true)
        fields[FieldName.IMAGE_OF_PERSON] = FieldImpl.createImageField(FieldName.IMAGE_OF_PERSON, page, Rect(0.032, 0.170, 0.280, 0.500))
        fields[FieldName.SIGNATURE_OF_BEARER] = FieldImpl.createImageField(FieldName.SIGNATURE_OF_BEARER, page, Rect(0.704, 0.590, 0.280, 0.112))
        fields[FieldName.SEX] = FieldImpl.createTextImageField(FieldName.SEX, page, Rect(0.520, 0.340, 0.120, 0.125), null, 0, 0, true)
        fields[FieldName.NATIONALITY] = FieldImpl.createTextImageField(FieldName.NATIONALITY, page, Rect(0.696, 0.363, 0.2, 0.125), null, 1, 0, false)
        fields[FieldName.NATIONALITY_CODE] = FieldImpl.createTextImageField(FieldName.NATIONALITY_CODE, page, Rect(0.242, 0.823, 0.096, 0.107), null, 1, 3, false)
        fields[FieldName.DATE_OF_BIRTH] = FieldImpl.createDateTextImageField(FieldName.DATE_OF_BIRTH, page, Rect(0.312, 0.375, 0.200, 0.125), null, 8, 10, false)
        fields[FieldName.DATE_OF_EXPIRY] = FieldImpl.createDateTextImageField(FieldName.DATE_OF_EXPIRY, page, Rect(0.520, 0.511, 0.200, 0.125), null, 8, 10, false)
        fields[FieldName.DATE_OF_ISSUE] = FieldImpl.createDateTextImageField(FieldName.DATE_OF_ISSUE, page, Rect(0.312, 0.522, 0.200, 0.125), null, 8, 10, false)
        fields[FieldName.PLACE_OF_BIRTH] = FieldImpl.createTextImageField(FieldName.PLACE_OF_BIRTH, page, Rect(0.312, 0.445, 0.592, 0.093), null, 0, 0, false)
        fields[FieldName.AUTHORITY] = FieldImpl.createTextImageField(FieldName.AUTHORITY, page, Rect(0.312, 0.600, 0.400, 0.131), null, 1, 0, true)
        // Back page
        fields[FieldName.RESIDENCE] = FieldImpl.createTextImageField(FieldName.RESIDENCE, backPage, Rect(0.102, 0.096, 0.738, 0.392), null, 1, 0, true)
        fields[FieldName.HEIGHT_IN_CM] = FieldImpl.createNumberTextImageField(FieldName.HEIGHT_IN_CM, backPage, Rect(0.056, 0.496, 0.227, 0.072), null, 1, 3, false)
        fields[FieldName.COLOR_OF_EYES] = FieldImpl.createTextImageField(FieldName.COLOR_OF_EYES, backPage, Rect(0.056, 0.592, 0.909, 0.072), null, 1, 0, false)
        // add mrz
        fields[FieldName.MRZ] = mrz
        // The map is assigned only once it is fully built, so fieldsMap never holds a half-filled
        // set of fields.
        this.fieldsMap = fields
    }

    /**
     * The parent's rules run first and can reject any field; the CAN gets the extra six-digit
     * check, and every other field passes when the parent accepts it.
     */
    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        if (!super.isTextValidForField(text, fieldName)) {
            return false
        }
        if (fieldName == FieldName.CAN && !isCanValid(text)) {
            return false
        }
        return true
    }

    /**
     * A CAN must be exactly six characters, all digits: "123456" passes, while "12345" and
     * "12345A" fail, and so does an empty string.
     */
    private fun isCanValid(canText: String): Boolean {
        if (canText.length != 6) return false
        if (!canText.containsOnlyDigits()) return false
        return true
    }

    /**
     * Returns the first line that already is a valid CAN; a line longer than six characters is
     * retried with all non-digits removed. For example, "CAN: 123456" becomes "123456" and is
     * accepted. A six-character line such as "12 456" or any shorter line is skipped without
     * stripping. The result is null when no line qualifies, and info is not used.
     */
    override fun repairCanString(text: String, info: OcrContextInfo?): String? {
        var result: String? = null
        val separatedLines = text.split("\n")
        for (line in separatedLines) {
            if (isCanValid(line)) {
                result = line
                break
            } else if (line.length > 6) {
                val regex = Regex("[^0-9]")
                val newLine = line.replace(regex, "")
                if (isCanValid(newLine)) {
                    result = newLine
                    break
                }
            }
        }
        return result
    }

    /**
     * Reads the whole region with the OCR-B configuration through primitiveTextForImage, without
     * the label search used elsewhere. The result is null if ocrManager is null or returns no
     * text; otherwise it goes through repairStringResult for this field.
     */
    override fun ocrCanForRegion(region: Region, fieldName: FieldName): String? {
        val configuration = OcrConfiguration(OcrConfigurationType.OCR_B)
        val can = ocrManager?.primitiveTextForImage(region.regionImage, configuration)
        return can?.let {
            repairStringResult(it, fieldName)
        }
    }

    /**
     * findSurnameInLines returns a pair whose first element is the surname; its second element,
     * the line index, is what repairBirthNameString uses. The surname is then stripped of a
     * bracketed 'A' prefix, has digits mapped to uppercase letters and is repaired against the
     * MRZ.
     */
    override fun repairSurnameString(text: String, info: OcrContextInfo?): String? {
        var surname: String? = null
        val separatedLines = text.split("\n")

        // find the surname in the OCR lines, helped by the MRZ
        surname = Mrz.findSurnameInLines(separatedLines, this.mrz(),
            listOf("NAME/", "NAME /", "SURNAME", "/NOM", "/ NOM", "TSNAME",
                "GEBURTSN", "AT BIRTH", "NOM DE", "NAISSANCE", "2", "VORNAMEN", "GIVEN ", "PRENOM", "PRÉNOM", "NOMS"))?.first
        // An empty match is turned into null, so callers see only null or a non-empty surname.
        if (surname != null && surname!!.isNotEmpty()) {
            surname = GermanId2010.removeBracketPrefixIfNeeded(surname!!, 'A')
            surname = OcrManager.replaceDigitsWithUppercaseCharacters(surname)
            surname = GermanNames.repairSurname(surname, this.mrz(), true)
        } else {
            surname = null
        }
        return surname
    }

    /**
     * Start and end labels mark the text between the surname caption and the given-names caption.
     * Two equal-result checks are requested, and the region is taken to at least 200 wide.
     */
    override fun ocrSurnameForRegion(region: Region, fieldName:FieldName): String? {
        var startLabels = listOf("NAME/", "SURNAME", "/NOM")
        var endLabels = listOf("VORNAME", "GIVEN ", "NAMES", "NOMS")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 600
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 200
        return ocrManager?.ocrWithParameters(params)
    }


    /**
     * Lines containing forbidden words from info are dropped first, then the MRZ-guided search
     * locates the surname line and the next line is the candidate. There are four outcomes. The
     * result is null when no surname line is found, and an empty string when the surname is on the
     * last line. It is null when the candidate lacks a bracketed 'B' prefix or still carries an
     * 'A' prefix after that is removed. Otherwise it is the text after the 'B' prefix, with digits
     * mapped to letters.
     */
    override  fun repairBirthNameString(text: String, info: OcrContextInfo?): String? {
        var birthName: String? = null

        val separatedLines = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info).lines()
        val surnameLine = Mrz.findSurnameInLines(separatedLines, this.mrz(),
            listOf("NAME/", "NAME /", "SURNAME", "/NOM", "/ NOM", "TSNAME",
                "GEBURTSN", "AT BIRTH", "NOM DE", "NAISSANCE", "2", "VORNAMEN", "GIVEN ", "PRENOM", "PRÉNOM", "NOMS"))?.second

        // The index must be non-negative and have a following line before it can be read.
        if (surnameLine != null && surnameLine >= 0 && separatedLines.size > surnameLine + 1) {
            birthName = separatedLines[surnameLine + 1]
            val tempName = GermanId2010.removeBracketPrefixIfNeeded(birthName, 'B')
            // An unchanged string means there was no 'B' prefix to remove, so the line is not
            // treated as a birth name.
            if (tempName == birthName) {
                // means no B prefix
                birthName = null
            } else {
                val tempName2 = GermanId2010.removeBracketPrefixIfNeeded(tempName, 'A')
                if (tempName2 == tempName) {
                    // means no A
                    birthName = tempName
                } else {
                    birthName = null
                }
            }
            if (birthName != null) {
                birthName = OcrManager.replaceDigitsWithUppercaseCharacters(birthName)
            }
        } else if (surnameLine != null && surnameLine >= 0) {
            // An empty string, unlike null, signals that the surname line was found but nothing
            // follows it.
            birthName = ""
        }
        return birthName
    }

    /**
     * Unlike the surname, this field is marked optional, and its equal-result check is mandatory
     * before a value is accepted. The forbidden words, mostly fragments of the caption text,
     * travel in the OcrContextInfo attached to the parameters.
     */
    override fun ocrBirthNameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NAME ", "NAME/", "SURNAME", "/NOM")
        val endLabels = listOf("2", "VORNAMEN", "GIVEN ", "PRENOM", "PRÉNOM", "NOMS")
        val forbiddenWords = listOf("NAME", " BIRTH", "NOM DE", "NAISSA", "SANCE", "VORNAM", "GIVEN ", "PRENOM", "PRÉNOM")

        val ctx = OcrContextInfo()
        ctx.forbiddenWords = forbiddenWords

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.valueIsOptional = true
        params.uppercaseResult = true
        params.multilineResult = true
        params.contextInfo = ctx
        params.contrastImageWidth = 600
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 200
        params.equalResultCheckIsMandatoryForValue = true
        return ocrManager?.ocrWithParameters(params)
    }


    /**
     * Lines holding forbidden words are removed and the remaining lines are joined with spaces,
     * for example "ANNA\nMARIA" becomes "ANNA MARIA", before GermanNames.repairGivenNames checks
     * the result against the MRZ.
     */
    override fun repairGivenNamesString(text: String, info: OcrContextInfo?): String? {
        var result: String? = null

        // drop lines containing forbidden words

        result = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)

        // Guarding against null or empty text keeps the join from running on nothing;
        // repairGivenNames still receives that null or empty value.
        if (!result.isNullOrEmpty()) {
            result = result.replace("\n", " ")
        }
        result = GermanNames.repairGivenNames(result, this.mrz(), true)
        return result
    }

    /**
     * The start labels include misread spellings such as "VORNANE" and "WORNAME" so the caption is
     * still found after OCR errors. Every start and end label is also a forbidden word, so any
     * line carrying caption text can be filtered out.
     */
    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("VORNAME", "VORNANE", "WORNAME", "N/G", "N / G", "N /G", "N/ G", "/GIVEN",
            "GIVEN NAMES", "S/P", "S / P", "S/ P", "S /P", "PRENOM", "PRÉNOM")
        val endLabels = listOf("3", "GEBURTS", "TSTAG", "G/D", "G / D", "G/ D", "G /D", "DATE OF", "OF BIRTH",
            "GESCHLECHT", "T/S", "T / S", "T/ S", "T /S", "SEX", "STAATS", "ANGEHORIGKEIT", "ANGEHÖRIGKEIT", "T/N", "T / N", "T/ N", "T /N", "NATIONA", "ALITY")

        val forbiddenWords = startLabels + endLabels

        val ctx = OcrContextInfo()
        ctx.forbiddenWords = forbiddenWords

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contextInfo = ctx
        params.contrastImageWidth = 600
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 200
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Sex is read with a small contrast width of 200 and, unlike most fields here, without
     * equal-result checks or a minimum region width.
     */
    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        var startLabels = listOf("GESCH", "LECHT", "SEX")
        var endLabels = listOf("NAIS", "SSA", "NCE")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * There are no end labels. Instead, firstLineKeywords "DEUTSCH" or "---" identify the value
     * line, and minLineHeightRelative 0.173 sets a lower limit on line height relative to the
     * region.
     */
    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        var startLabels = listOf("ALITE", "ALITÉ")
        var firstLineKeywords = listOf("DEUTSCH", "---")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.firstLineKeywords = firstLineKeywords
        params.uppercaseResult = true
        params.multilineResult = true
        params.minLineHeightRelative = 0.173
        params.contrastImageWidth = 180
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * The end labels are the place-of-birth caption, which follows the date of birth.
     */
    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("DATE", " DE ", "NAIS", "SANCE")
        val endLabels = listOf("TSORT", "T / P", "T/P", "PLACE")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 200
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 80
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Passes the fixed date string "01.03.2017" and the number 10 to the inherited three-argument
     * overload; the info argument is not forwarded.
     */
    override fun repairDateOfExpiryString(text: String, info: OcrContextInfo?): String? {
        return repairDateOfExpiryString(text, "01.03.2017", 10)
    }

    /**
     * Only start labels are given, so the value is taken from after the expiry caption with no end
     * marker.
     */
    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("DATE", "D'",   "EXPI", "RATION")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 200
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 80
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Reading stops at the authority caption, which follows the date of issue.
     */
    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("OF ", "ISSUE", "DATE",   "DELIV", "DÉLIV", "RANCE")
        val endLabels = listOf("BEHORDE", "BEHÖRDE", "AUTHOR", "ORITY", "AUTOR")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 200
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 80
        return ocrManager?.ocrWithParameters(params);
    }

    /**
     * This is the only name-like field read as a single line (multilineResult is not set). Its
     * start labels double as forbidden words, and it uses the largest minLineHeightRelative here,
     * 0.240.
     */
    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GEBURT", "TSORT", "T / P", "PLACE OF", "OF BIRTH",   "H / L", "LIUE DE", "NAISSANCE")
        val endLabels = listOf("AUSSTELLUNG", "SDATUM", "/ DATE", "/DATE", "GULTIG", "GÜLTIG", "DATE OF", "EXPIRY", "UNTERSCHRIFT", "INHABERIN")

        val ctx = OcrContextInfo()
        ctx.forbiddenWords = startLabels

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.contextInfo = ctx
        params.uppercaseResult = true
        params.minLineHeightRelative = 0.240
        params.contrastImageWidth = 400
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 230
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Drops lines containing forbidden words, then passes the rest to GermanCityAndAuthorityNames
     * for name correction.
     */
    override fun repairAuthorityString(text: String, info: OcrContextInfo?): String? {
        val resultWithoutForbiddenWords = OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
        return GermanCityAndAuthorityNames.repairGermanAuthorityNamesInString(resultWithoutForbiddenWords)
    }

    /**
     * The start labels include OCR misreadings such as "BEBORDE" and "AUTHCRITY". The forbidden
     * words are fragments of "Einigkeit und Recht und Freiheit" and of the country name, so lines
     * containing them are not taken as the authority.
     */
    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("BEHÖRDE", "BEHORDE", "BEBORDE", "BEHÓRDE",   "AUTHORITY", "AUTHORTY", "AUTHCRITY", "AUTORITÉ", "AUTORITE")
        val firstLineKeywords = listOf("STADT", "MELDEAMT")
        val forbiddenWords = listOf("EINIGKEIT", "RECHT", "FREIHE", "EIHEIT", "DEUTSCHLAND", "REPUBLIK", "EIT UND REC", "CHT UND FRE")

        val ctx = OcrContextInfo()
        ctx.forbiddenWords = forbiddenWords

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.firstLineKeywords = firstLineKeywords
        params.uppercaseResult = true
        params.multilineResult = true
        params.contextInfo = ctx
        params.minLineHeightRelative = 0.178
        params.contrastImageWidth = 500
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 180
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Height is read single-line with the smallest minimum region width of any field here, 60, and
     * ends at the eye-colour caption.
     */
    override fun ocrHeightForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GRÖßE", "HEIGHT", "TAILLE")
        val endLabels = listOf("AUGEN", "FARBE", "COLOUR", "OF EYES", "COULEUR", "YEUX")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.contrastImageWidth = 200
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 60
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Reading ends at the religious-name or pseudonym caption, which follows eye colour on PAGE1.
     */
    override fun ocrColorOfEyesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("AUGEN", "FARBE",        "COLOUR", "OF EYES", "COULEUR", "YEUX")
        val endLabels = listOf("ORDEN", "ODER",        "KÜNSTLER", "KUNSTLER", "NAME")

        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 400
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 240
        return ocrManager?.ocrWithParameters(params)
    }

}
