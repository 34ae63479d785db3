/*
 * Describes one card layout for OCR-based reading of an identity document, built on GermanId2010:
 * where each field sits on the front and back page, how to tell whether a photo shows this card's
 * front or back, and how to read and clean each field's text. initFields builds fieldsMap, which
 * needs both pages and the MRZ field. ocrTextForField and the ocr*ForRegion methods send each
 * field to ocrManager with its own labels and limits. repairStringResult and the repair*String
 * methods then clean the raw text, often checking it against the parsed mrz(). Several field pairs
 * share one rectangle, and their repair methods split one multi-line OCR text between them.
 */
package de.zalvenex.iddocument.documents.germany

import android.graphics.Bitmap

import de.zalvenex.iddocument.IdDocumentCheckResult
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreter
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterGermanEats
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName
import de.zalvenex.iddocument.replaceWrongWordsWithCorrectWord

import app.strings.O

/**
 * Card type whose field layout, page checks and OCR settings are tuned to this card; open, and
 * GermanAr2019 provides the checks that tell the newer version apart.
 */
open class GermanAr2011 : GermanId2010() {
    override val type: IdDocumentType
        get() = IdDocumentType.AR_D_2011

    override val isEidCoreProcessSupported: Boolean = true

    override val originalCardName: String = O.a(14941)

    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("01.09.2011")

    /**
     * Maps each field to the German caption printed next to it, or to "→ MRZ" where the value is
     * taken from the machine-readable zone; paired fields such as surname and given names share
     * one caption because they share one printed block.
     */
    override val originalCaptionsDict: Map<FieldName, String> = mapOf(
            FieldName.MRZ to "MRZ",
            FieldName.ID_NUMBER to "",
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
            FieldName.SURNAME to "Name",
            FieldName.GIVEN_NAMES to "Name",
            FieldName.AUTHORITY to "Ausländerbehörde",
            FieldName.PLACE_OF_BIRTH to "Geburtsort/-datum",
            FieldName.NATIONALITY to "Staatsangehörigkeit",
            FieldName.NATIONALITY_CODE to "Staatsangehörigkeit",
            FieldName.DATE_OF_BIRTH to "Geburtsort/-datum",
            FieldName.DATE_OF_EXPIRY to "→ MRZ",
            FieldName.DATE_OF_ISSUE to "Gültig ab",
            FieldName.IMAGE_OF_PERSON to "",
            FieldName.SIGNATURE_OF_BEARER to "Unterschrift der Inhaberin/des Inhabers",
            FieldName.HEIGHT_IN_CM to "Größe",
            FieldName.COLOR_OF_EYES to "Augenfarbe",
            FieldName.SEX to "Geschlecht",
            FieldName.ADDRESS to "Anschrift",
            FieldName.TYPE_RESIDENCE_PERMIT to "Art des Titels",
            FieldName.COMMENT to "Anmerkungen",
            FieldName.CAN to ""
        )

    /**
     * A single interpreter instance serves birth, expiry and issue dates, so all three share the
     * same date parsing rules.
     */
    override fun initDateInterpreter() {
        val interpreter: IdDocumentDateInterpreter = IdDocumentDateInterpreterGermanEats()
        birthDateInterpreter = interpreter
        expiryDateInterpreter = interpreter
        issueDateInterpreter = interpreter
    }

    /**
     * Builds fieldsMap from relative rectangles on the two pages; if the front page, back page or
     * MRZ field is missing it returns early and leaves fieldsMap unassigned.
     */
    override fun initFields() {
        val frontPage = pageForPageName(PageName.FRONT)
        if (frontPage == null) {
            return
        }
        val backPage = pageForPageName(PageName.BACK)
        if (backPage == null) {
            return
        }
        val mrzField = mrzField()
        if (mrzField == null) {
            return
        }

        // The nine-character number on the front has a ten-character counterpart on the back that
        // adds the check digit, read from the MRZ area.
        val idNumberField = FieldImpl.createTextImageField(FieldName.ID_NUMBER,
            frontPage, Rect(0.676, 0.015, 0.304, 0.131), minTextLength = 9, maxTextLength = 9, isMultilineText = false)
        val idNumberWithCheckField = FieldImpl.createTextImageField(FieldName.ID_NUMBER_WITH_CHECK_DIGIT,
            backPage, Rect(0.186, 0.648, 0.314, 0.111), minTextLength = 10, maxTextLength = 10, isMultilineText = false)
        val canField = FieldImpl.createNumberTextImageField(FieldName.CAN,
            frontPage, Rect(0.71, 0.61, 0.26, 0.18), minTextLength = 6, maxTextLength = 6, isMultilineText = false)
        // Date and place of birth are printed in one block, so both fields read this rectangle and
        // repairPlaceOfBirthString and repairDateOfBirthString pick their own line from the shared
        // text.
        val dateOfBirthRectOnBackPage = Rect(0.029, 0.024, 0.404, 0.192)
        val dateOfBirthField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_BIRTH,
            backPage, dateOfBirthRectOnBackPage, minTextLength = 8, maxTextLength = 10, isMultilineText = false)
        val placeOfBirthField = FieldImpl.createTextImageField(FieldName.PLACE_OF_BIRTH,
            backPage, dateOfBirthRectOnBackPage, minTextLength = 1, maxTextLength = 0, isMultilineText = false)
        val dateOfExpiryField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_EXPIRY,
            backPage, Rect(0.277, 0.723, 0.21, 0.108), minTextLength = 8, maxTextLength = 10, isMultilineText = false)
        val dateOfIssueField = FieldImpl.createDateTextImageField(FieldName.DATE_OF_ISSUE,
            frontPage,Rect(0.290, 0.420, 0.240, 0.100), minTextLength = 8, maxTextLength = 10, isMultilineText = false)
        val sexField = FieldImpl.createTextImageField(FieldName.SEX,
            backPage, Rect(0.035, 0.277, 0.118, 0.116), minTextLength = 1, maxTextLength = 1, isMultilineText = false)
        val heightField = FieldImpl.createNumberTextImageField(FieldName.HEIGHT_IN_CM,
            backPage, Rect(0.034, 0.363, 0.139, 0.131), minTextLength = 1, maxTextLength = 3, isMultilineText = false)
        val colorOfEyesField = FieldImpl.createTextImageField(FieldName.COLOR_OF_EYES,
            backPage, Rect(0.167, 0.363, 0.273, 0.133), minTextLength = 1, maxTextLength = 0, isMultilineText = false)
        // The portrait appears on both pages: a larger one on the front and a smaller one on the
        // back, registered through addPositionForPage.
        val imageOfPersonField = FieldImpl.createImageField(FieldName.IMAGE_OF_PERSON, frontPage,
            Rect(0.035, 0.379, 0.267, 0.507))
        imageOfPersonField.addPositionForPage(backPage, Rect(0.302, 0.158, 0.122, 0.161))
        val signatureOfBearerField = FieldImpl.createImageField(FieldName.SIGNATURE_OF_BEARER, frontPage,
            Rect(0.697, 0.752, 0.288, 0.178))
        // The address rectangle, y 0.013 to 0.376, overlaps the authority rectangle that starts at
        // y 0.310, which is why ocrAddressForRegion stops at the authority caption.
        val addressField = FieldImpl.createTextImageField(FieldName.ADDRESS, backPage,
            Rect(0.443, 0.013, 0.514, 0.363), minTextLength = 1, maxTextLength = 0, isMultilineText = true)
        val authorityField = FieldImpl.createTextImageField(FieldName.AUTHORITY, backPage,
            Rect(0.440, 0.310, 0.420, 0.220), minTextLength = 1, maxTextLength = 0, isMultilineText = true)

        // Nationality and its code share one rectangle, and ocrNationalityForRegion runs the same
        // OCR for both of them.
        val nationalityRectOnBackPage = Rect(0.029, 0.180, 0.174, 0.150)
        val nationalityField = FieldImpl.createTextImageField(FieldName.NATIONALITY, backPage,
            nationalityRectOnBackPage, minTextLength = 1, maxTextLength = 3, isMultilineText = false)
        val nationalityCodeField = FieldImpl.createTextImageField(FieldName.NATIONALITY_CODE, backPage,
            nationalityRectOnBackPage, minTextLength = 1, maxTextLength = 3, isMultilineText = false)

        // Surname and given names share one multi-line rectangle; the repair methods take the
        // first line as surname and the last line as given names.
        val nameRect = Rect(0.302, 0.112, 0.614, 0.182)
        val surnameField = FieldImpl.createTextImageField(FieldName.SURNAME, frontPage,
            nameRect, minTextLength = 1, maxTextLength = 0, isMultilineText = true)
        val givenNamesField = FieldImpl.createTextImageField(FieldName.GIVEN_NAMES, frontPage,
            nameRect, minTextLength = 1, maxTextLength = 0, isMultilineText = true)

        val typeResidenceField = FieldImpl.createTextImageField(FieldName.TYPE_RESIDENCE_PERMIT, frontPage,
            Rect(0.296, 0.494, 0.692, 0.138), minTextLength = 1, maxTextLength = 0, isMultilineText = false)

        val commentField = FieldImpl.createTextImageField(FieldName.COMMENT, frontPage,
            Rect(0.293, 0.578, 0.411, 0.321), minTextLength = 0, maxTextLength = 0, isMultilineText = true)

        fieldsMap = mapOf(
            FieldName.MRZ to mrzField,
            FieldName.ID_NUMBER to idNumberField,
            FieldName.ID_NUMBER_WITH_CHECK_DIGIT to idNumberWithCheckField,
            FieldName.SURNAME to surnameField,
            FieldName.GIVEN_NAMES to givenNamesField,
            FieldName.PLACE_OF_BIRTH to placeOfBirthField,
            FieldName.DATE_OF_BIRTH to dateOfBirthField,
            FieldName.DATE_OF_EXPIRY to dateOfExpiryField,
            FieldName.DATE_OF_ISSUE to dateOfIssueField,
            FieldName.NATIONALITY to nationalityField,
            FieldName.NATIONALITY_CODE to nationalityCodeField,
            FieldName.SEX to sexField,
            FieldName.HEIGHT_IN_CM to heightField,
            FieldName.COLOR_OF_EYES to colorOfEyesField,
            FieldName.IMAGE_OF_PERSON to imageOfPersonField,
            FieldName.SIGNATURE_OF_BEARER to signatureOfBearerField,
            FieldName.ADDRESS to addressField,
            FieldName.AUTHORITY to authorityField,
            FieldName.TYPE_RESIDENCE_PERMIT to typeResidenceField,
            FieldName.COMMENT to commentField,
            FieldName.CAN to canField,
        )
    }

    /**
     * Checks the front by matching text in a bottom strip and then a top strip, and checks the
     * back by matching the MRZ start and then parsing the full MRZ. Any branch that does not
     * return ends in NOT_VALID, and so does an unknown page name. With no ocrManager the result is
     * UNDEFINED.
     */
    override fun isPageNameCorrectForImage(name: PageName, image: Bitmap): IdDocumentCheckResult {
        val ocrManager = ocrManager ?: return IdDocumentCheckResult.UNDEFINED
        if (name == PageName.FRONT) {
            // Index 0 means a fragment of the first (only) group was found in the bottom strip;
            // the second list holds words that exclude the match.
            if (ocrManager.indexOfMatchInRegion(
                    Region(image, Rect(0.042, 0.856, 0.954, 0.129)),
                    listOf(listOf("RESIDENCE", "CE PER", "PERMI")),
                    listOf("FAMILY", "MEMBER", "UNION C", "N CITIZEN", "FAMTLY"),
                    true, 380) == 0)
            {
                // The newer card version has a similar layout, so it is ruled out before the older
                // card is accepted.
                val is2019Eat = GermanAr2019.isGermanEat2019VersionFrontImage(image, ocrManager)
                if (!is2019Eat)
                {
                    // Searches the top strip: a match in group 0 gives VALID, a match in group 1
                    // gives MAYBE_VALID, and any other index falls through to NOT_VALID.
                    val indexOfExampleInText = ocrManager.indexOfMatchInRegion(Region(image,
                        Rect(0.005, 0.004, 0.697, 0.133)),
                        listOf(listOf("TSTITEL", "LTSTIT"), listOf("TEST ON", "ONLINE-A", "AUSWEISF", "SFUNKTION")),
                        listOf("FAMILY", "MEMBER", "UNION C", "N CITIZEN", "FAMTLY"),
                        true, 230)
                    if (indexOfExampleInText == 0)
                        return IdDocumentCheckResult.VALID
                    if (indexOfExampleInText == 1)
                        return IdDocumentCheckResult.MAYBE_VALID
                }
            }
        } else if (name == PageName.BACK) {

            // Looks for the document code at the start of the MRZ ("ARD" or "TAD"). The exclusion
            // list holds MRZ starts of other documents, so those images do not match.
            val arIndexInMRZ = ocrManager.indexOfMatchInRegion(Region(image,
                Rect(0.031, 0.612, 0.207, 0.177)),
                listOf(listOf("ARD","TAD")), listOf("IDD<<", "ASD<<",
                    "AFD<<", "IDAUT", "IDFRA", "I<POL", "IDESP", "IDCZE", "C<ITA", "CIITA",
                    "I<NLD", "IDROU", "P<TUR"), true, 50)

            if (arIndexInMRZ == 0) {
                val is2019Eat = GermanAr2019.isGermanEat2019VersionBackImage(image, ocrManager)
                if (!is2019Eat) {
                    // The fast keyword match only selects a candidate; the full MRZ parse decides
                    // the final result.
                    return isPageBackCorrectForImage(image, "AR", ocrManager)
                }
            }
        }
        return IdDocumentCheckResult.NOT_VALID
    }

    /**
     * Reads the MRZ at the first position of the MRZ field and needs a valid MRZ issued by "D<<".
     * A document code equal to mainDocumentType gives VALID, "TA" gives MAYBE_VALID, and anything
     * else, or a missing MRZ field, gives NOT_VALID.
     */
    protected open fun isPageBackCorrectForImage(image: Bitmap, mainDocumentType: String, ocrMgr: OcrManager): IdDocumentCheckResult {
        val mrzPosition: FieldImpl? = mrzField()
        val posOfMrzPosition = mrzPosition?.positions?.first()
        posOfMrzPosition?.let {
            val region = Region(image, it.regionRect)
            val mrrz = Mrz(mrzType, region, ocrMgr)
            if (mrrz.isValid && mrrz.issuingStateOrOrganization == "D<<") {
                if (mrrz.documentCode == mainDocumentType)
                    return IdDocumentCheckResult.VALID
                else if (mrrz.documentCode == "TA")
                    return IdDocumentCheckResult.MAYBE_VALID
            }
        }
        return IdDocumentCheckResult.NOT_VALID
    }

    /**
     * Text-only counterpart of isPageBackCorrectForImage: it accepts a valid "D<<" MRZ with code
     * "AR" or "TA" and does not take a main document type.
     */
    open fun isMrzStringValid(text: String): Boolean {
        val mrzToCheck = Mrz(mrzType, text)
        return (mrzToCheck.isValid && mrzToCheck.issuingStateOrOrganization == "D<<" &&
                (mrzToCheck.documentCode == "AR" || mrzToCheck.documentCode == "TA"))
    }

    /**
     * Only the residence-permit type and comment get card-specific repair here; every other field
     * goes through the parent's repair, which in turn calls the repair*String overrides below.
     */
    override fun repairStringResult(result: String, fieldName: FieldName, info: OcrContextInfo?): String? {
        return when (fieldName) {
            FieldName.TYPE_RESIDENCE_PERMIT -> repairTypeResidencePermit(result)
            FieldName.COMMENT -> repairComment(result)
            else -> super.repairStringResult(result, fieldName, info)
        }
    }

    /**
     * Sends each field to its own OCR routine. Fields without their own branch use the parent's
     * OCR.
     */
    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        if (fieldName == FieldName.NATIONALITY || fieldName == FieldName.NATIONALITY_CODE) {
            val nationalityFromOcr = ocrNationalityForRegion(region, fieldName)
            // If OCR of the nationality region gives nothing, the MRZ nationality is used with
            // filler characters removed. Example: "D<<" becomes "D" and is kept, "TUR" is kept,
            // and "<<<" becomes empty and yields null.
            return nationalityFromOcr ?: mrz()?.nationality?.replace("<", "")?.let { tempName ->
                tempName.ifEmpty { null }?.let {
                    if (it.length == 3 || it == "D") {
                        it
                    } else {
                        null
                    }
                }
            }
        } else if (fieldName == FieldName.TYPE_RESIDENCE_PERMIT) {
            return ocrTypeResidencePermitForRegion(region, fieldName)
        } else if (fieldName == FieldName.COMMENT) {
            return ocrCommentForRegion(region, fieldName)
        } else if (fieldName == FieldName.HEIGHT_IN_CM) {
            return ocrHeightForRegion(region, fieldName)
        } else if (fieldName == FieldName.COLOR_OF_EYES) {
            return ocrColorOfEyesForRegion(region, fieldName)
        }
        return super.ocrTextForField(fieldName, region)
    }

    /**
     * With an untruncated MRZ surname, the first line that matches it, either directly or after
     * GermanNames repair and MRZ conversion, is returned; if no line matches, the result is null.
     * Without that MRZ data, a two-line text gives its first line, repaired. Example: line "DR.
     * SMITH" is trimmed to "SMITH" and equals MRZ "SMITH".
     */
    override fun repairSurnameString(text: String, info: OcrContextInfo?): String? {
        val mrzSurname = mrz()?.surname
        val strings = text.split("\n")

        if (mrzSurname != null && mrz()?.isNameTruncated == false) {
            for (str in strings) {
                // Academic titles printed before the name are removed before the comparison with
                // the MRZ, which does not contain them.
                val repairedName = str.replace("DR.", "").replace("HC.", "").trim()
                if (repairedName == mrzSurname) {
                    return repairedName
                }

                val secondRepairedName = GermanNames.repairSurname(repairedName,
                    mrz(), true)

                secondRepairedName?.let {
                    // The repaired name is converted to MRZ characters, so printed letters that
                    // the MRZ spells differently can still match.
                    val secondRepairedMrzString = Mrz.convertUppercasedStringToMRZString(secondRepairedName, Mrz.standardConversionDictForMRZChars())

                    if (secondRepairedMrzString == mrzSurname) {
                        return secondRepairedName
                    }
                }
            }
            // When the MRZ could have confirmed a line but none matched, no guess from the
            // two-line layout is made.
            return null
        }

        if (strings.size == 2) {
            return GermanNames.repairSurname(strings.first(),
                mrz(), true)
        }

        return null
    }

    /**
     * Mirrors repairSurnameString but without removing titles. With an untruncated MRZ, the result
     * is a line that equals or converts to the MRZ given names. Otherwise the last of exactly two
     * lines is used.
     */
    override fun repairGivenNamesString(text: String, info: OcrContextInfo?): String? {
        val mrzGivenNameFromMrz = mrz()?.givenNames
        val strings = text.split("\n")

        if (mrzGivenNameFromMrz != null && mrz()?.isNameTruncated == false) {
            for (str in strings) {
                if (str == mrzGivenNameFromMrz) {
                    return str
                }
                val repairedName = GermanNames.repairGivenNames(str, mrz(), true)
                repairedName?.let {
                    if (Mrz.convertUppercasedStringToMRZString(repairedName, Mrz.standardConversionDictForMRZChars()) == mrzGivenNameFromMrz) {
                        return repairedName
                    }
                }
            }
            return null
        }

        if (strings.size == 2) {
            return GermanNames.repairGivenNames(strings.last(), mrz(), true)
        }

        return null
    }

    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        return ocrNameForRegion(region, fieldName)
    }

    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        return ocrNameForRegion(region, fieldName)
    }

    /**
     * Both name fields use this same OCR call over the same rectangle. The text is read between
     * the "NAME" caption and the validity caption that follows it, and is kept as several
     * upper-case lines.
     */
    private fun ocrNameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NAME")
        val endLabels = listOf("GÜLTIG", "GULTIG", " BIS")

        return ocrManager?.ocrWithParameters(OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            minLineHeightRelative = 0.186
            maxRegionWidth = 500
            contrastImageWidth = 500
            countOfEqualResultChecks = 2
            minRegionWidth = 300
        })
    }

    /**
     * Finds the line holding the date of birth through the birth date interpreter. The place is
     * taken only if that date passes validation and is not on the first line. Example: lines
     * ["BERLIN", "01.02.1990"] find the date at index 1, so "BERLIN" goes to the city-name repair;
     * a date at index 0 gives null.
     */
    override fun repairPlaceOfBirthString(text: String, info: OcrContextInfo?): String? {
        val lines = text.split("\n")
        val resultBirthDate = birthDateInterpreter?.findAndRepairDateLineInLines(lines, FieldName.DATE_OF_BIRTH)

        val indexOfBirthDate = resultBirthDate?.lineIndex
        if (resultBirthDate != null && indexOfBirthDate != null) {
            if ((indexOfBirthDate >= 1) && (indexOfBirthDate < lines.size)
                && (isTextValidForField(resultBirthDate.dateText, FieldName.DATE_OF_BIRTH))) {
                // The place of birth is on the line above the date of birth
                val repairedPlaceOfBirth = lines[indexOfBirthDate - 1]
                return GermanCityAndAuthorityNames.repairGermanCityNamesInString(repairedPlaceOfBirth)
            }
        }
        return null
    }

    /**
     * Adds a validity check to the parent's result, so a date that the parent parses but fails
     * validation becomes null.
     */
    override fun repairDateOfBirthString(text: String, info: OcrContextInfo?): String? {
        return super.repairDateOfBirthString(text, info)?.let {
            if (isTextValidForField(it, FieldName.DATE_OF_BIRTH)) it else null
        }
    }

    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        return ocrDateAndPlaceOfBirthForRegion(region, fieldName)
    }

    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        return ocrDateAndPlaceOfBirthForRegion(region, fieldName)
    }

    /**
     * Shared by the date and place of birth fields. Reading starts at the birth caption fragments
     * and stops at the nationality caption below. End labels with and without the umlaut also
     * match OCR output that misses it.
     */
    private fun ocrDateAndPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GEBURT", "DATUM", "ORT")
        val endLabels = listOf("STAAT", "HÖRIG", "HORIG", "KEIT")

        return ocrManager?.ocrWithParameters(OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            maxRegionWidth = 400
            contrastImageWidth = 400
            countOfEqualResultChecks = 2
            minRegionWidth = 200
        })
    }

    /**
     * Ignores the image region entirely: the expiry date comes from the MRZ and is formatted with
     * the field's first formatter. With no MRZ, no parsed date or no formatter, the result is
     * null.
     */
    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        return mrz()?.dateOfExpiry?.date()?.let {
            dateFormattersForField(FieldName.DATE_OF_EXPIRY).firstOrNull()?.format(it)
        }
    }

    /**
     * Returns the first line that is exactly "M", "F" or "X". Example: "GESCHLECHT\nM" gives "M".
     * Lines with extra characters are skipped, so the result may be null.
     */
    override fun repairSexString(text: String, info: OcrContextInfo?): String? {
        val strings = text.split("\n")

        for (str in strings) {
            when (str) {
                "M", "F", "X" -> return str
            }
        }
        return null
    }

    /**
     * The end labels include OCR misreadings of the height caption that follows the sex field.
     */
    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GESCH", "LECHT")
        val endLabels = listOf("GRÖßE", "GROBE", "GRÖBE", "GROßE")

        return ocrManager?.ocrWithParameters(OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            minLineHeightRelative = 0.278
            contrastImageWidth = 200
        })
    }

    /**
     * Height is read as a single upper-case line after the height caption, with no end label.
     */
    protected open fun ocrHeightForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GROBE", "GRÖßE")

        return ocrManager?.ocrWithParameters(OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            uppercaseResult = true
            contrastImageWidth = 200
        })
    }

    /**
     * Eye colour is read after its caption. It has no end label, so the region bounds and the
     * minimum line height limit what is read.
     */
    protected open fun ocrColorOfEyesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("AUGEN", "FARBE")

        return ocrManager?.ocrWithParameters(OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            uppercaseResult = true
            multilineResult = true
            maxRegionWidth = 250
            contrastImageWidth = 250
            minLineHeightRelative = 0.259
            countOfEqualResultChecks = 2
            minRegionWidth = 90
        })
    }

    /**
     * The start labels cover spellings of the authority caption with and without umlauts and
     * common OCR misreadings. The first-line keywords are passed on with the other OCR settings.
     */
    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("AUSLÄNDER", "AUSLÄN", "AUSLAN", "BEHÖRDE", "BEHORDE", "BEBORDE", "BEHÓRDE")
        val firstLineKeywords = listOf("STADT", "MELDEAMT")

        return ocrManager?.ocrWithParameters(OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.firstLineKeywords = firstLineKeywords
            uppercaseResult = true
            multilineResult = true
            minLineHeightRelative = 0.120
            maxRegionWidth = 520
            contrastImageWidth = 500
            countOfEqualResultChecks = 2
            minRegionWidth = 180
        })
    }

    /**
     * A stamp is coloured ink: more than 3% of the pixels in the right 30% of the region differ
     * clearly between their colour channels.
     */
    private fun isAddressStampPresentInRegion(region: Region): Boolean {
        // Samples every second row and column of the right 30% of the region. A pixel counts as
        // coloured when its channel spread is over 60; for example r=200, g=120, b=100 gives a
        // spread of 100. With 1000 sampled pixels, at least 31 must be coloured for a stamp.
        val image = region.regionImage
        var coloured = 0
        var total = 0
        for (y in 0 until image.height step 2) {
            for (x in (image.width * 0.7).toInt() until image.width step 2) {
                val c = image.getPixel(x, y)
                val r = (c shr 16) and 0xFF
                val g = (c shr 8) and 0xFF
                val b = c and 0xFF
                if (maxOf(r, g, b) - minOf(r, g, b) > 60) coloured++
                total++
            }
        }
        // total is zero for an empty image, so the check against zero keeps such an image from
        // counting as stamped.
        return total > 0 && coloured * 100 > total * 3
    }

    /**
     * With no stamp the whole region is read; with a stamp only the left 70% is read. Stops at the
     * authority caption because the two rectangles overlap.
     */
    override fun ocrAddressForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("ANSCH", "HRIFT")
        val endLabels = listOf("AUSLÄNDERBEHÖRDE", "AUSLÄNDER", "AUSLANDER", "RBEHÖRDE", "RBEHORDE")
        val parameters = if (!isAddressStampPresentInRegion(region)) {
            OcrParameters(region, fieldName).apply {
                maxRegionWidth = 500
                minRegionWidth = 180
            }
        } else {
            // A stamp covers the right part of the address region, so the region widths are scaled down
            val rect = Rect(0.0, 0.0, 0.7, 1.0)
            val stampRect = Region(region.regionImage, rect, 0.0)
            OcrParameters(stampRect, fieldName)
            OcrParameters(stampRect, fieldName).apply {
                // The width limits shrink with the rectangle: 500 × 0.7 gives 350 and 180 × 0.7
                // gives 126.
                maxRegionWidth = Math.rint(500 * rect.width).toInt()
                minRegionWidth = Math.rint(180 * rect.width).toInt()
            }
        }

        return ocrManager?.ocrWithParameters(parameters.apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            minLineHeightRelative = 0.103
            contrastImageWidth = 450
            countOfEqualResultChecks = 2
        })
    }

    /**
     * Digits are turned into upper-case letters first, because a country code has no digits. The
     * first line that is then three characters long, or exactly "D", is returned. Example: "TUR"
     * or "D" is kept and "DEUTSCH" is skipped.
     */
    override fun repairNationalityString(text: String, info: OcrContextInfo?): String? {
        val strings = text.split("\n")

        for (str in strings) {
            val cleanedStr = OcrManager.replaceDigitsWithUppercaseCharacters(str)
            if (cleanedStr.length == 3 || cleanedStr == "D") {
                return cleanedStr
            }
        }

        return null
    }

    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("STAATSAN", "GEHÖRIGKEIT", "GEHORIGKEIT")
        val endLabels = listOf("GESCH", "LECHT")

        // Uses FieldName.NATIONALITY whatever fieldName is passed, so nationality and nationality
        // code get the same OCR parameters.
        return ocrManager?.ocrWithParameters(OcrParameters(region, FieldName.NATIONALITY).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            uppercaseResult = true
            multilineResult = true
            contrastImageWidth = 400
            countOfEqualResultChecks = 2
            minRegionWidth = 80
        })
    }

    /**
     * Replaces known misreadings in stages, keeps the first line that contains a keyword for a
     * permit type, and returns null if no line has one. Example: "AUFENTHALT SKARTE" becomes
     * "AUFENTHALTSKARTE". A line ending in "AUFENTHALTS" comes back as just "AUFENTHALTS-".
     */
    fun repairTypeResidencePermit(input: String): String? {
        var tempResult = replaceWrongWordsWithCorrectWord(input,
            wrongWords = listOf("GEHORIGER", "GEHÜRIGER", "GE HÖRIGER", "GE HORIGER",
                "GE HÜRIGER", "GEHÖRTGER", "GEH\u1EDCRIGER", "GEHÖR IGER"),
            correctWord = "GEHÖRIGER")

        // Partial words are corrected before whole words, so "AUFENHALT" first becomes
        // "AUFENTHALT" and can then take part in the later compound corrections.
        tempResult = replaceWrongWordsWithCorrectWord(tempResult,
            wrongWords = listOf("AURENTHA", "AUFENHA", "RUFENHA", "ALFENHA"),
            correctWord = "AUFENTHA")

        tempResult = replaceWrongWordsWithCorrectWord(tempResult,
            wrongWords = listOf("AUFENTHAL T", "AUFENTHRLT", "AUEENTHALT", "KAUFENTHALT"),
            correctWord = "AUFENTHALT")

        tempResult = replaceWrongWordsWithCorrectWord(tempResult,
            wrongWords = listOf("FAMILIFN", "FAMTLIEN", "FRMILIEN", "F AMILIEN"),
            correctWord = "FAMILIEN")

        tempResult = replaceWrongWordsWithCorrectWord(tempResult,
            wrongWords = listOf("ERLAUBN IS", "ERLAUANIS", "ER AUNIS",
                "ERLABNIS", "ERL AUBNIS", "ERAUBNIS"), correctWord = "ERLAUBNIS")

        // Compound words are joined only after their parts have been corrected, because these
        // patterns expect the corrected parts.
        tempResult = replaceWrongWordsWithCorrectWord(tempResult,
            wrongWords = listOf("AUFENTHALT SERLAUBNIS",
                "AUFENTHA TSERLAUBNIS", "AUFENTHAC TSERLAUBNIS"),
            correctWord = "AUFENTHALTSERLAUBNIS")

        tempResult = replaceWrongWordsWithCorrectWord(tempResult,
            wrongWords = listOf("AUFENTHALT SKARTE"), correctWord = "AUFENTHALTSKARTE")

        tempResult = replaceWrongWordsWithCorrectWord(tempResult,
            wrongWords = listOf("AUFENTHALTS -"), correctWord = "AUFENTHALTS-")

        val lines = tempResult.split("\n")
        var lineWithNeededPart = ""

        // The inner break ends the keyword search for one line; the outer break stops at the first
        // line that matched, so later lines are ignored.
        for (line in lines) {
            for (word in listOf("AUFENTHALT", "KARTE", "NIEDERLASSUNG", "EU-", "FAMILIEN",
                "ANGEHÖRIG", "ERLAUBNIS", "ICT", "BLAU", "ARTIKEL", "EUV", "GRENZ")) {
                if (line.contains(word)) {
                    lineWithNeededPart = line
                    break
                }
            }
            if (lineWithNeededPart.isNotEmpty())
                break
        }

        // A line ending in a hyphenation stem means the word continues on the next printed line,
        // so only the stem with a trailing hyphen is kept.
        tempResult = if (lineWithNeededPart.endsWith("NIEDERLASSUNGS"))
            "NIEDERLASSUNGS-"
        else if (lineWithNeededPart.endsWith("AUFENTHALTS"))
            "AUFENTHALTS-"
        else
            lineWithNeededPart

        return if (tempResult.isNotEmpty()) tempResult else null
    }

    /**
     * Reads between the caption fragments of the type field and the comment caption below it,
     * passing permit words as first-line keywords.
     */
    open fun ocrTypeResidencePermitForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("ART ", " DES ", "TITELS")
        val endLabels = listOf("ANM", "MERK", "KUNGEN")
        val firstLineKeywords = listOf("AUFENTHALT", "KARTE")

        return ocrManager?.ocrWithParameters(OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.endLabels = endLabels
            this.firstLineKeywords = firstLineKeywords
            uppercaseResult = true
            multilineResult = true
            minLineHeightRelative = 0.167
            maxRegionWidth = 450
            contrastImageWidth = 450
            countOfEqualResultChecks = 2
            minRegionWidth = 200
        })
    }

    /**
     * Applies a chain of misreading corrections, then drops every line containing "EU EU" and
     * rejoins the rest with newlines. An empty result gives null.
     */
    fun repairComment(input: String): String? {
        var resultingComment = ""

        // The nested calls run from the innermost outward, so "GÜLTIG" is corrected first and
        // "FREIZÜGG/EU" last. Later steps such as "GÜLTIGBIS" to "GÜLTIG BIS" depend on the
        // earlier word corrections. The "NR" and "ABS" steps are each followed by a step that maps
        // "NR.." or "ABS.." back to a single dot.
        val tempResult = replaceWrongWordsWithCorrectWord(
            replaceWrongWordsWithCorrectWord(
                replaceWrongWordsWithCorrectWord(
                    replaceWrongWordsWithCorrectWord(
                        replaceWrongWordsWithCorrectWord(
                            replaceWrongWordsWithCorrectWord(
                                replaceWrongWordsWithCorrectWord(
                                    replaceWrongWordsWithCorrectWord(
                                        replaceWrongWordsWithCorrectWord(
                                            replaceWrongWordsWithCorrectWord(
                                                replaceWrongWordsWithCorrectWord(
                                                    replaceWrongWordsWithCorrectWord(
                                                        replaceWrongWordsWithCorrectWord(
                                                            replaceWrongWordsWithCorrectWord(
                                                                replaceWrongWordsWithCorrectWord(
                                                                    replaceWrongWordsWithCorrectWord(
                                                                        replaceWrongWordsWithCorrectWord(
                                                                            replaceWrongWordsWithCorrectWord(
                                                                                replaceWrongWordsWithCorrectWord(
                                                                                    replaceWrongWordsWithCorrectWord(
                                                                                        replaceWrongWordsWithCorrectWord(
                                                                                            replaceWrongWordsWithCorrectWord(
                                                                                                replaceWrongWordsWithCorrectWord(input,
                                                                                                    wrongWords = listOf("GULTIG", "GBLTIG",
                                                                                                        "CULTIG", "GULTIC", "GUL TIG",
                                                                                                        "GULT IG", "EULTIG", "EUL TIG", "GOLTIG",
                                                                                                        "GOL TIG"), correctWord = "GÜLTIG"),
                                                                                            wrongWords = listOf("TATIGKEIT", "TÄTIGKE IT",
                                                                                                "TÄTIGKEI T", "TATIGKE IT", "TÄTIGKET",
                                                                                                "TATIGKET", "TATIGKE1T", "TÄTIGKE1T",
                                                                                                "TÄTIGKEIL", "TATIGKEIL"),
                                                                                            correctWord = "TÄTIGKEIT"),
                                                                                        wrongWords = listOf("CESTATTET", "GESTATIEI",
                                                                                            "GESTALTEI"), correctWord = "GESTATTET"),
                                                                                    wrongWords = listOf("ERSAT2", "ERSA1Z"),
                                                                                    correctWord = "ERSATZ"),
                                                                                wrongWords = listOf("EASS", "FASS"),
                                                                                correctWord = "PASS"),
                                                                            wrongWords = listOf("RASS "), correctWord = "PASS "),
                                                                        wrongWords = listOf(" B1S", " BI1S", " BI5", " 81S",
                                                                            " B15"), correctWord = " BIS"),
                                                                    wrongWords = listOf("S1EHE", "STEHE",
                                                                        "SIEME", "S1EME"), correctWord = "SIEHE"),
                                                                wrongWords = listOf("ZUSAT Z"), correctWord = "ZUSATZ"),
                                                            wrongWords = listOf("8LATT", "8LATI", "BLATTT"),
                                                            correctWord = "BLATT"),
                                                        wrongWords = listOf("NR,", "NR"), correctWord = "NR."),
                                                    wrongWords = listOf("NR..", "NR. ."),
                                                    correctWord = "NR."),
                                                wrongWords = listOf("ABS"),
                                                correctWord = "ABS."),
                                            wrongWords = listOf("ABS..", "ABS. ."),
                                            correctWord = "ABS."),
                                        wrongWords = listOf("PASSCERSATZ)",
                                            "PASS CERSATZ)", "PASS (ERSATZ)"),
                                        correctWord = "PASS(ERSATZ)"),
                                    wrongWords = listOf("ERWERBS TÄTIGKEIT"),
                                    correctWord = "ERWERBSTÄTIGKEIT"),
                                wrongWords = listOf("PASS(ERSATZ)-R"),
                                correctWord = "PASS(ERSATZ)-NR"),
                            wrongWords = listOf("GÜLTIGBIS"), correctWord = "GÜLTIG BIS"),
                        wrongWords = listOf("BIS3"), correctWord = "BIS 3"),
                    wrongWords = listOf("BIS2"), correctWord = "BIS 2"),
                wrongWords = listOf("BIS1"), correctWord = "BIS 1"),
            wrongWords = listOf("BIS0", "BISO"), correctWord = "BIS 0"),
        wrongWords = listOf("FREIZOGG/EU", "FREIZUGG/EU"), correctWord = "FREIZÜGG/EU")

        // Empty lines before the first kept line add nothing, because a newline is added only once
        // resultingComment holds text; empty lines after that are kept.
        tempResult.split("\n").forEach {
            val commentStr = it
            if (!commentStr.contains("EU EU")) {
                if (resultingComment.length > 0) {
                    resultingComment += "\n"
                }
                resultingComment += commentStr
            }
        }

        return if (resultingComment.length > 0) resultingComment else null
    }

    /**
     * Reads the notes block after its caption, passing "ABS" as a first-line keyword. It uses a
     * small minimum line height because this block has several lines of small print.
     */
    open fun ocrCommentForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("ANMERK", "RKUNGEN")
        val firstLineKeywords = listOf("ABS")

        return ocrManager?.ocrWithParameters(OcrParameters(region, fieldName).apply {
            this.startLabels = startLabels
            this.firstLineKeywords = firstLineKeywords
            uppercaseResult = true
            multilineResult = true
            minLineHeightRelative = 0.072
            maxRegionWidth = 400
            contrastImageWidth = 400
            countOfEqualResultChecks = 2
            minRegionWidth = 180
        })
    }
}
