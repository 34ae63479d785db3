/*
 * Describes one passport layout as a Td3 document: its pages, the field regions on the
 * personal-data page, the date interpreter, and how each text field is read, checked and repaired.
 * initPages must run before initFields, because initFields looks up PERSON_DATA_FRONT by name and
 * returns without building fields if that page is missing. For each text field, an ocr...ForRegion
 * method builds an OcrParameters with start and end label fragments and hands it to ocrManager. A
 * repair... method then cleans the raw text, and isTextValidForField accepts or rejects the
 * result. The same FieldName keys are used in originalCaptionsDict and in fieldsMap, 15 entries in
 * each.
 */
package de.zalvenex.iddocument.documents.croatia

import de.zalvenex.iddocument.CharacterSet
import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentRange
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.componentsSeparatedByCharactersInSet
import de.zalvenex.iddocument.containsOnlyDigits
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterCroatia
import de.zalvenex.iddocument.documents.Td3
import de.zalvenex.iddocument.field.FieldImpl.Companion.createDateTextImageField
import de.zalvenex.iddocument.field.FieldImpl.Companion.createImageField
import de.zalvenex.iddocument.field.FieldImpl.Companion.createTextImageField
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.field.FieldName.*
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName.*
import de.zalvenex.iddocument.stringByReplacingCharactersInRange
import app.strings.StringTable

open class CroatianPassport2009 : Td3() {
    override val originalCardName = StringTable.get(13726)
    override val type: IdDocumentType
        get() = IdDocumentType.P_HRV_2009
    override val country: IdDocumentCountry
        get() = IdDocumentCountry.HRV
    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("29.06.2009")
    /**
     * Keys are the same FieldName values that initFields puts in fieldsMap. Entries marked "→ MRZ"
     * and the empty IMAGE_OF_PERSON entry have no printed caption of their own. The multilingual
     * captions are also where the OCR label fragments further down are cut from.
     */
    override val originalCaptionsDict: Map<FieldName, String> =
        mapOf(
            ID_NUMBER to "Br. putovnice/Passport No./Passeport N°",
            ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
            SURNAME to "Prezime/Surname/Nom",
            GIVEN_NAMES to "Ime/Given name/Prénom",
            IMAGE_OF_PERSON to "",
            SIGNATURE_OF_BEARER to "Vlastoručni potpis/Holder's signature/Signature du titulaire",
            NATIONALITY to "Državljanstvo/Nationality/Nationalité",
            NATIONALITY_CODE to "→ MRZ",
            SEX to "Spol/Sex/Sexe",
            PLACE_OF_BIRTH to "Mjesto rodenja/Place of birth/Lieu de naissance",
            AUTHORITY to "Izdana od/Issued by/Délivré par",
            DATE_OF_BIRTH to "Datum rodenja/Date of birth/Date de naissance",
            DATE_OF_ISSUE to "Datum izdavanja/Date of issue/Date de délivrance",
            DATE_OF_EXPIRY to "Datum isteka valjanosti/Date of expiry/Date d´expiration",
            MRZ to "MRZ",
        )

    /**
     * Seven pages are declared, but initFields places every field on PERSON_DATA_FRONT only. The
     * remaining pages get no fields from this class.
     */
    override fun initPages() {
        pages =
            listOf(
                createDefaultPageImpl(
                    PERSON_DATA_FRONT,
                ),
                createDefaultPageImpl(PERSON_DATA_BACK),
                createDefaultPageImpl(PAGE3),
                createDefaultPageImpl(COVER_FRONT),
                createDefaultPageImpl(COVER_FRONT_INSIDE),
                createDefaultPageImpl(COVER_BACK),
                createDefaultPageImpl(COVER_BACK_INSIDE),
            )
    }

    /**
     * One Croatian interpreter instance is shared by all three date roles, so birth, expiry and
     * issue text are parsed by the same rules.
     */
    override fun initDateInterpreter() {
        val dateInterpreter = IdDocumentDateInterpreterCroatia()
        birthDateInterpreter = dateInterpreter
        expiryDateInterpreter = dateInterpreter
        issueDateInterpreter = dateInterpreter
    }

    override fun initFields() {
        // If either lookup fails, the method returns early and fieldsMap is not assigned here.
        val page1 = pageForPageName(PERSON_DATA_FRONT) ?: return
        val mrzField = this.mrzField() ?: return
        // Rect values are given as x, y, width and height, each between 0 and 1, for regions on
        // page1. A field can have a second position added with addPositionForPage.
        val fieldIdNumber =
            createTextImageField(
                name = ID_NUMBER,
                page = page1,
                regionRect = Rect(0.618, 0.107, 0.257, 0.097),
                minTextLength = 9,
                maxTextLength = 9,
                isMultilineText = false,
            )
        // Adds a second place to read the number: the left end of the bottom strip. It starts
        // where the 10-character ID_NUMBER_WITH_CHECK_DIGIT region starts but is narrower (0.195
        // against 0.219). So 0.024 of width is left out, which is room for the trailing check
        // digit.
        fieldIdNumber.addPositionForPage(page1, Rect(x = 0.036, y = 0.847, width = 0.195, height = 0.092))

        // Ten characters: the nine-digit number plus one check digit. This layout is what
        // isTextValidForField splits at index 9.
        val fieldIdNumberWithCheckDigit =
            createTextImageField(
                name = ID_NUMBER_WITH_CHECK_DIGIT,
                page = page1,
                regionRect = Rect(0.036, 0.847, 0.219, 0.092),
                minTextLength = 10,
                maxTextLength = 10,
                isMultilineText = false,
            )

        // dataRegionRect lies inside regionRect. For the surname it starts 0.011 further right and
        // 0.020 lower, leaving out the caption above the value.
        val fieldSurname =
            createTextImageField(
                name = SURNAME,
                page = page1,
                regionRect = Rect(x = 0.274, y = 0.180, width = 0.450, height = 0.110),
                dataRegionRect = Rect(x = 0.285, y = 0.200, width = 0.439, height = 0.079),
                minTextLength = 1,
                maxTextLength = 0,
                isMultilineText = true,
            )

        val fieldGivenNames =
            createTextImageField(
                name = GIVEN_NAMES,
                page = page1,
                regionRect = Rect(x = 0.274, y = 0.250, width = 0.450, height = 0.110),
                dataRegionRect = Rect(x = 0.285, y = 0.274, width = 0.439, height = 0.079),
                minTextLength = 1,
                maxTextLength = 0,
                isMultilineText = true,
            )
        val fieldImageOfPerson =
            createImageField(
                name = IMAGE_OF_PERSON,
                page = page1,
                regionRect = Rect(x = 0.041, y = 0.266, width = 0.239, height = 0.449),
            )
        // Adds a second, much smaller photo position at the right of the page (0.081 by 0.142,
        // against 0.239 by 0.449 for the main one).
        fieldImageOfPerson.addPositionForPage(page1, Rect(0.722, 0.258, 0.081, 0.142))
        val fieldSignatureOfBearer =
            createImageField(
                name = SIGNATURE_OF_BEARER,
                page = page1,
                regionRect = Rect(0.629, 0.627, 0.344, 0.131),
            )
        val fieldSex =
            createTextImageField(
                name = SEX,
                page = page1,
                regionRect = Rect(x = 0.276, y = 0.463, width = 0.110, height = 0.125),
                dataRegionRect = Rect(x = 0.284, y = 0.497, width = 0.092, height = 0.083),
                minTextLength = 1,
                maxTextLength = 1,
                isMultilineText = false,
            )
        // The second position for sex sits in the bottom strip between the date of birth region
        // (ending at 0.455) and the date of expiry region (starting at 0.463).
        fieldSex.addPositionForPage(page1, Rect(x = 0.444, y = 0.842, width = 0.036, height = 0.100))
        val fieldNationality =
            createTextImageField(
                name = NATIONALITY,
                page = page1,
                regionRect = Rect(x = 0.283, y = 0.319, width = 0.226, height = 0.122),
                dataRegionRect = Rect(x = 0.284, y = 0.350, width = 0.187, height = 0.076),
                minTextLength = 1,
                maxTextLength = 0,
                isMultilineText = false,
            )
        // This second position is exactly the same Rect as the NATIONALITY_CODE region below. Both
        // fields can therefore be read from the same bottom-strip area.
        fieldNationality.addPositionForPage(page1, Rect(x = 0.246, y = 0.845, width = 0.067, height = 0.106))
        // Text length is limited to between 1 and 3 characters, so it holds a code rather than the
        // spelled-out nationality.
        val fieldNationalityCode =
            createTextImageField(
                name = NATIONALITY_CODE,
                page = page1,
                regionRect = Rect(x = 0.246, y = 0.845, width = 0.067, height = 0.106),
                minTextLength = 1,
                maxTextLength = 3,
                isMultilineText = false,
            )
        val fieldPlaceOfBirth =
            createTextImageField(
                name = PLACE_OF_BIRTH,
                page = page1,
                regionRect = Rect(x = 0.398, y = 0.465, width = 0.437, height = 0.127),
                dataRegionRect = Rect(x = 0.405, y = 0.489, width = 0.448, height = 0.093),
                minTextLength = 1,
                maxTextLength = 0,
                isMultilineText = true,
            )
        val fieldAuthority =
            createTextImageField(
                name = AUTHORITY,
                page = page1,
                regionRect = Rect(0.614, 0.523, 0.370, 0.143),
                dataRegionRect = Rect(x = 0.622, y = 0.565, width = 0.361, height = 0.092),
                minTextLength = 1,
                maxTextLength = 0,
                isMultilineText = true,
            )

        // Each of the three date fields requires exactly 11 characters of text.
        // isTextValidForField then converts that text with the shared Croatian interpreter and
        // checks the result.
        val fieldDateOfBirth =
            createDateTextImageField(
                name = DATE_OF_BIRTH,
                page = page1,
                regionRect = Rect(x = 0.273, y = 0.389, width = 0.193, height = 0.121),
                dataRegionRect = Rect(x = 0.281, y = 0.416, width = 0.186, height = 0.084),
                minTextLength = 11,
                maxTextLength = 11,
                isMultilineText = false,
            )
        fieldDateOfBirth.addPositionForPage(
            page1,
            Rect(x = 0.309, y = 0.838, width = 0.146, height = 0.112),
        )

        // Unlike birth and expiry, the date of issue gets no second position, so it is read only
        // from its main region.
        val fieldDateOfIssue =
            createDateTextImageField(
                name = DATE_OF_ISSUE,
                page = page1,
                regionRect = Rect(x = 0.269, y = 0.543, width = 0.198, height = 0.116),
                dataRegionRect = Rect(x = 0.284, y = 0.570, width = 0.165, height = 0.085),
                minTextLength = 11,
                maxTextLength = 11,
                isMultilineText = false,
            )

        val fieldDateOfExpiry =
            createDateTextImageField(
                name = DATE_OF_EXPIRY,
                page = page1,
                regionRect = Rect(x = 0.280, y = 0.631, width = 0.194, height = 0.110),
                dataRegionRect = Rect(x = 0.281, y = 0.634, width = 0.171, height = 0.107),
                minTextLength = 11,
                maxTextLength = 11,
                isMultilineText = false,
            )
        fieldDateOfExpiry.addPositionForPage(page1, Rect(x = 0.463, y = 0.841, width = 0.153, height = 0.110))

        // The MRZ entry is the field returned by mrzField(), not one built here.
        fieldsMap =
            mapOf(
                ID_NUMBER to fieldIdNumber,
                ID_NUMBER_WITH_CHECK_DIGIT to fieldIdNumberWithCheckDigit,
                SURNAME to fieldSurname,
                GIVEN_NAMES to fieldGivenNames,
                IMAGE_OF_PERSON to fieldImageOfPerson,
                SIGNATURE_OF_BEARER to fieldSignatureOfBearer,
                NATIONALITY to fieldNationality,
                NATIONALITY_CODE to fieldNationalityCode,
                SEX to fieldSex,
                PLACE_OF_BIRTH to fieldPlaceOfBirth,
                AUTHORITY to fieldAuthority,
                DATE_OF_BIRTH to fieldDateOfBirth,
                DATE_OF_ISSUE to fieldDateOfIssue,
                DATE_OF_EXPIRY to fieldDateOfExpiry,
                MRZ to mrzField,
            )
    }

    /**
     * Requires exactly nine characters, all digits. For example, "123456789" passes, while
     * "12345678A" and "1234567890" fail.
     */
    override fun isIdNumberValid(numString: String): Boolean =
        numString.length == 9 && numString.containsOnlyDigits()

    /**
     * The base class check runs first, and any rejection there is final. Only fields that pass it
     * get the checks below. Fields not named in a branch, such as SURNAME or SEX, pass on the base
     * check alone.
     */
    override fun isTextValidForField(
        text: String,
        fieldName: FieldName,
    ): Boolean =
        if (!super.isTextValidForField(text, fieldName)) {
            false
        } else if (fieldName == ID_NUMBER) {
            isIdNumberValid(text)
        } else if (fieldName == ID_NUMBER_WITH_CHECK_DIGIT) {
            // The text must be exactly 10 characters and pass the MRZ check-digit test before the
            // number part is looked at. For example, "1234567890" first needs a valid check digit,
            // then "123456789" must pass isIdNumberValid.
            if (text.length != 10 || !Mrz.isMrzCheckDigitStringValid(text)) {
                false
            } else {
                isIdNumberValid(text.substring(0, 9))
            }
        } else if (fieldName == DATE_OF_ISSUE || fieldName == DATE_OF_EXPIRY || fieldName == DATE_OF_BIRTH) {
            // The text is first turned into a date for this particular field. The date check then
            // decides, so text that cannot be converted is judged by internalIsIdDocumentDateValid
            // on whatever convertTextToDate returns.
            internalIsIdDocumentDateValid(convertTextToDate(text, fieldName), fieldName)
        } else {
            true
        }

    override fun repairIdNumberString(
        text: String,
        info: OcrContextInfo?,
    ): String? {
        // Empty input gives null at once, without looking at any line.
        if (text.isEmpty()) {
            return null
        }
        // The OCR for this field is multiline, so each line is tried on its own with spaces
        // removed. "123 456 789" qualifies. The first qualifying line is returned with its spaces
        // removed.
        for (line in text.lines()) {
            if (line.isEmpty()) {
                continue
            }
            val finalLine = line.replace(" ", "")
            if (finalLine.length == 9 && isIdNumberValid(finalLine)) {
                return finalLine
            }
        }
        // Reached when no line has nine digits after removing spaces, for example when the only
        // line is "12345 678".
        return null
    }

    override fun ocrIdNumberForRegion(
        region: Region,
        fieldName: FieldName,
    ): String? {
        // Fragments of the uppercased caption "Br. putovnice/Passport No./Passeport N°". "E/P" and
        // "./P" span the slashes between the language parts, so a partly read caption can still
        // anchor the value.
        val startLabels =
            listOf(
                "BR.",
                "PUTO",
                "VNICE",
                "PASS",
                "PORT",
                " NO",
                "E/P",
                "./P",
            )
        val ocr = OcrParameters(region = region, fieldName = fieldName)
        ocr.startLabels = startLabels
        ocr.uppercaseResult = true
        // Multiline output matches repairIdNumberString, which tries each line on its own.
        ocr.multilineResult = true
        ocr.maxRegionWidth = 200
        ocr.contrastImageWidth = 200
        // Returns null when no ocrManager is set.
        return ocrManager?.ocrWithParameters(ocr)
    }

    override fun ocrSurnameForRegion(
        region: Region,
        fieldName: FieldName,
    ): String? {
        // Start labels come from the surname caption, and end labels from the given-name caption
        // that follows it. Both "PREN" and "PRÉN" are listed so the end is found with or without
        // the accent.
        val startLabels = listOf("PREZ", "ZIME", "SURNAME", "/NOM", "/ NOM")
        val endLabels = listOf("E/G", "GIVEN", "E/P", "PREN", "PRÉN")
        val ocr = OcrParameters(region = region, fieldName = fieldName)
        ocr.startLabels = startLabels
        ocr.endLabels = endLabels
        ocr.uppercaseResult = true
        // This is the smallest line height, relative to the region, that the OCR accepts for this
        // field. The value 0.23 is shared with ocrGivenNamesForRegion.
        ocr.minLineHeightRelative = 0.23
        ocr.contrastImageWidth = 500
        return ocrManager?.ocrWithParameters(ocr)
    }

    override fun ocrGivenNamesForRegion(
        region: Region,
        fieldName: FieldName,
    ): String? {
        val startLabels = listOf("IME", "E/G", "GIVEN", "NAME", "E/P", "PREN", "PRÉN", "NOM")
        // Ends at the nationality caption, in both "DRZAV" and "DRŽAV" spellings, and in French
        // and English forms with or without the accent.
        val endLabels = listOf("DRZAV", "DRŽAV", "LJANSTVO", "NATION", "NALITY", "NALITE", "NALITÉ")
        val ocr = OcrParameters(region = region, fieldName = fieldName)
        ocr.startLabels = startLabels
        ocr.endLabels = endLabels
        ocr.uppercaseResult = true
        ocr.minLineHeightRelative = 0.23
        ocr.contrastImageWidth = 500
        return ocrManager?.ocrWithParameters(ocr)
    }

    override fun repairSexString(
        text: String,
        info: OcrContextInfo?,
    ): String? {
        // Only a whole line equal to "M" or "F" counts, and the first such line wins. For example,
        // "SPOL\nM" gives "M", while " M" with a leading space gives null, as does empty text.
        for (line in text.lines()) {
            if (line == "M") {
                return "M"
            }
            if (line == "F") {
                return "F"
            }
        }
        return null
    }

    override fun ocrSexForRegion(
        region: Region,
        fieldName: FieldName,
    ): String? {
        val startLabels = listOf("SPOL", "SEX", "EXE")
        // The end labels are fragments of the date-of-issue caption "Datum izdavanja", which is
        // printed after the sex field.
        val endLabels = listOf("DATUM", "IZDA", "AVAN", "ANJA")
        val ocr = OcrParameters(region = region, fieldName = fieldName)
        ocr.startLabels = startLabels
        ocr.endLabels = endLabels
        ocr.uppercaseResult = true
        ocr.multilineResult = true
        ocr.contrastImageWidth = 150
        return ocrManager?.ocrWithParameters(ocr)
    }

    override fun repairNationalityString(
        text: String,
        info: OcrContextInfo?,
    ): String? {
        // The spelled-out words are checked before any code, and "HRVATSKO" before "APATRID". For
        // example, "HRVATSKO HRV" gives "HRVATSKO".
        if (text.contains("HRVATSKO")) {
            return "HRVATSKO"
        } else if (text.contains("APATRID")) {
            return "APATRID"
        } else if (text.length >= 3) {
            val components = text.componentsSeparatedByCharactersInSet(CharacterSet(" "))
            val validMrzCountries = Mrz.mrzAllowedCountryCodes
            for (comp in components) {
                if (comp.length != 3) {
                    continue
                }
                // A token is compared in uppercase but returned as it was read. For example, in "X
                // hrv", "hrv" is returned if the allowed set contains "HRV".
                if (validMrzCountries.contains(comp.uppercase())) {
                    return comp
                }
            }
        }
        return null
    }

    override fun ocrNationalityForRegion(
        region: Region,
        fieldName: FieldName,
    ): String? {
        val startLabels = listOf("DRZAV", "DRŽAV", "LJAN", "STVO", "NATION", "ALITY", "ALITE", "ALITÉ")
        // End labels come from the date-of-birth caption, which follows nationality on the page.
        val endLabels = listOf("DATUM", "RODENJA", "DATE", " OF ", "BIRTH", " DE ", "NAIS", "SANCE")
        // The first-line keyword is the same word that repairNationalityString looks for first.
        val firstKeywords = listOf("HRVATSKO")
        val ocr = OcrParameters(region = region, fieldName = fieldName)
        ocr.startLabels = startLabels
        ocr.endLabels = endLabels
        ocr.firstLineKeywords = firstKeywords
        ocr.uppercaseResult = true
        ocr.contrastImageWidth = 150
        return ocrManager?.ocrWithParameters(ocr)
    }

    override fun ocrPlaceOfBirthForRegion(
        region: Region,
        fieldName: FieldName,
    ): String? {
        val startLabels =
            listOf("MJESTO", "RODENJA", "PLACE", " OF B", "BIRTH", "A/P", "H/L", "LIEU", " DE N", "NAISS", "SANCE")
        // End labels are drawn from two captions, date of issue and "Izdana od/Issued by", so
        // reading stops at whichever of the two is found.
        val endLabels =
            listOf(
                "DATE",
                " OF I",
                "ISSUE",
                "E/D",
                "DATE",
                " DE D",
                "DELIVR",
                "DÉLIVR",
                "VRANCE",
                "IZDANA",
                " OD/",
                "ISSUED",
                " BY/",
                "DELIVRE",
                " PAR",
            )
        val ocr = OcrParameters(region = region, fieldName = fieldName)
        ocr.startLabels = startLabels
        ocr.endLabels = endLabels
        ocr.uppercaseResult = true
        ocr.multilineResult = true
        ocr.contrastImageWidth = 500
        // This height limit is slightly lower than the 0.23 used for the name fields.
        ocr.minLineHeightRelative = 0.215
        return ocrManager?.ocrWithParameters(ocr)
    }

    override fun repairAuthorityString(
        text: String,
        info: OcrContextInfo?,
    ): String {
        // Only the first three characters are replaced, so "PUIABC" becomes "PU/ABC" and "PPIABC"
        // becomes "PP/ABC". Any other text, including empty text, is returned unchanged. Unlike
        // the other repair methods, this one never returns null.
        val result =
            if (text.startsWith("PUI")) {
                text.stringByReplacingCharactersInRange(
                    IdDocumentRange(0, 3),
                    "PU/",
                )
            } else if (text.startsWith("PPI")) {
                text.stringByReplacingCharactersInRange(IdDocumentRange(0, 3), "PP/")
            } else {
                text
            }
        return result
    }

    override fun ocrAuthorityForRegion(
        region: Region,
        fieldName: FieldName,
    ): String? {
        val startLabels = listOf("IZDANA", " OD/I", "ISSUED", " BY/D", "DELIVRE", "DÉLIVRÉ", " PAR")
        // End labels come from the signature caption "Vlastoručni potpis/Holder's
        // signature/Signature du titulaire", with and without the "Č".
        val endLabels =
            listOf(
                "VLASTO",
                "TORUCNI",
                "TORUČNI",
                "POTPIS",
                "HOLDER",
                "SIGNAT",
                "ATURE",
                " DU T",
                "TITUL",
                "LAIRE",
            )
        // The parameters are built with AUTHORITY as the field name, whatever fieldName is passed
        // in.
        val ocr = OcrParameters(region = region, fieldName = AUTHORITY)
        ocr.startLabels = startLabels
        ocr.endLabels = endLabels
        ocr.uppercaseResult = true
        ocr.minLineHeightRelative = 0.2
        ocr.contrastImageWidth = 500
        return ocrManager?.ocrWithParameters(ocr)
    }

    override fun ocrDateOfBirthForRegion(
        region: Region,
        fieldName: FieldName,
    ): String? {
        // Only start labels are set, so the read is not cut at a following caption.
        val startLabels = listOf("DATUM", "ROD", "ENJA", "A/D", "DATE", " OF ", "BIRTH")
        val ocr = OcrParameters(region = region, fieldName = fieldName)
        ocr.startLabels = startLabels
        ocr.uppercaseResult = true
        ocr.multilineResult = true
        ocr.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(ocr)
    }

    override fun ocrDateOfIssueForRegion(
        region: Region,
        fieldName: FieldName,
    ): String? {
        val startLabels = listOf("IZDA", "VANJA", " OF I", "ISSUE")
        // The end labels are the same list used as start labels in ocrDateOfExpiryForRegion,
        // because the expiry caption follows the issue date.
        val endLabels = listOf("ISTEKA", "VALJA", "NOSTI", " OF E", "EXPIRY")
        val ocr = OcrParameters(region = region, fieldName = fieldName)
        ocr.startLabels = startLabels
        ocr.endLabels = endLabels
        ocr.uppercaseResult = true
        ocr.multilineResult = true
        ocr.contrastImageWidth = 150
        return ocrManager?.ocrWithParameters(ocr)
    }

    override fun ocrDateOfExpiryForRegion(
        region: Region,
        fieldName: FieldName,
    ): String? {
        // As with the date of birth, there are no end labels. The contrast width of 150 matches
        // the date-of-issue read.
        val startLabels = listOf("ISTEKA", "VALJA", "NOSTI", " OF E", "EXPIRY")
        val ocr = OcrParameters(region = region, fieldName = fieldName)
        ocr.startLabels = startLabels
        ocr.uppercaseResult = true
        ocr.multilineResult = true
        ocr.contrastImageWidth = 150
        return ocrManager?.ocrWithParameters(ocr)
    }
}
