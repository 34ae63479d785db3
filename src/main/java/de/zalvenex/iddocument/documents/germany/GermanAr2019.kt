/*
 * Describes one German residence-permit card layout for OCR reading: where each field sits on the
 * front and back images, which caption fragments bound each value during recognition, and how raw
 * OCR text is repaired, often by checking it against the MRZ. Page classification comes first.
 * isPageNameCorrectForImage looks for caption text at fixed spots, and for the back it also needs
 * a valid MRZ with issuing state "D<<" and document code "AR". initFields then builds the field
 * map. Each ocr...ForRegion method fills an OcrParameters object and passes it to the shared
 * ocrManager, returning null when that manager is absent. The repair... methods post-process that
 * text, using mrz() when it is available and falling back to name and city word lists otherwise.
 */
package de.zalvenex.iddocument.documents.germany

import android.graphics.Bitmap

import de.zalvenex.iddocument.IdDocumentCheckResult
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrConfigurationType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.containsLowercasedCharacters
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterDMYSpace
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName

import java.util.Locale

import app.strings.O

/**
 * Subclass of GermanAr2011 that overrides the layout, captions, page checks, OCR settings and text
 * repairs for this card; anything not overridden here comes from the parent.
 */
open class GermanAr2019: GermanAr2011() {

    override val type: IdDocumentType
        get() = IdDocumentType.AR_D_2019

    override val isEidCoreProcessSupported: Boolean
        get() = true

    companion object {
        /**
         * Recognises the front by the date-of-birth caption to the right of the photo: one OCR
         * pass over that fixed patch, then a substring test against German and English fragments.
         * Fragments such as "TSDATUM" or "E OF B" still match when OCR splits or misreads part of
         * the caption. A null or empty OCR result, or text without any fragment, gives false.
         */
        internal fun isGermanEat2019VersionFrontImage(image: Bitmap, ocrManager: OcrManager): Boolean {
            // Check for the date of birth caption right of the photo
            val searchRegion = Region(image, Rect(0.822, 0.386, 0.17, 0.09))
            val result2 = ocrManager.multipleOCRResultsAsStringForRegion(searchRegion, true, 80)
            if (result2 != null && result2.isNotEmpty()) {
                if (result2.contains("GEBURT") || result2.contains("TSDATUM") || result2.contains(
                        "DATE"
                    )
                    || result2.contains("E OF B") || result2.contains("BIRTH")
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * Recognises the back by the remarks caption in the top-left corner, using the same
         * fragment matching as the front check. "GEN/REM" covers the slash where the German and
         * English words meet. Null, empty or non-matching OCR text gives false.
         */
        internal fun isGermanEat2019VersionBackImage(image: Bitmap, ocrManager: OcrManager): Boolean {
            // Check for the words "Anmerkungen" or "Remarks"
            val searchRegion = Region(image, Rect(0.005, 0.016, 0.269, 0.068))
            val result2 = ocrManager.multipleOCRResultsAsStringForRegion(searchRegion, true, 120)
            if (result2 != null && result2.isNotEmpty()) {
                if (result2.contains("ANMERK") || result2.contains("ERKUNG") || result2.contains("GEN/REM") || result2.contains(
                        "REMARK"
                    )
                ) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * A single IdDocumentDateInterpreterDMYSpace instance is shared by the birth, expiry and issue
     * dates, so all three are parsed in the same day-month-year format.
     */
    override fun initDateInterpreter() {
        val dateInterpreter = IdDocumentDateInterpreterDMYSpace()
        birthDateInterpreter = dateInterpreter
        expiryDateInterpreter = dateInterpreter
        issueDateInterpreter = dateInterpreter
    }

    /**
     * Builds fieldsMap from fixed relative rectangles on the front and back images. If either page
     * or the MRZ field is missing, the method returns early and fieldsMap keeps whatever value it
     * already had. Many fields get extra positions through addPositionForPage, so the same value
     * can be looked for in several places. For example, the card number is searched at the top
     * right of the front and in three spots on the back.
     */
    override fun initFields() {
        val front = pageForPageName(PageName.FRONT) ?: return
        val back = pageForPageName(PageName.BACK) ?: return
        val mrzField = mrzField() ?: return

        val idNumberField =
            FieldImpl.createTextImageField(FieldName.ID_NUMBER, front, Rect(0.7, 0.006, 0.294, 0.103), minTextLength = 9, maxTextLength = 9, isMultilineText = false).apply {
                addPositionForPage(back, Rect(0.025, 0.126, 0.155, 0.062))
                addPositionForPage(back, Rect(0.185, 0.65, 0.325, 0.12))
                addPositionForPage(back, Rect(0.839, 0.139, 0.067, 0.044))
            }
        // Uses the same spots as the ID number, but lists the back position first and fixes the
        // length at 10 instead of the 9 used by idNumberField, which leaves room for the check
        // digit.
        val idNumberWithCheckDigitField =
            FieldImpl.createTextImageField(FieldName.ID_NUMBER_WITH_CHECK_DIGIT, back, Rect(0.185, 0.65, 0.325, 0.12), minTextLength = 10, maxTextLength = 10, isMultilineText = false).apply {
                addPositionForPage(front, Rect(0.7, 0.006, 0.294, 0.103))
                addPositionForPage(back, Rect(0.025, 0.126, 0.155, 0.062))
                addPositionForPage(back, Rect(0.839, 0.139, 0.067, 0.044))
            }
        // Free-text fields like this one pass maxTextLength = 0 together with isMultilineText =
        // true. The same pairing is used for authority, address, names, permit type and comment.
        val placeOfBirthField =
            FieldImpl.createTextImageField(FieldName.PLACE_OF_BIRTH, back, Rect(0.449, 0.043, 0.402, 0.18), minTextLength = 1, maxTextLength = 0, isMultilineText = true)
        val canField =
            FieldImpl.createNumberTextImageField(FieldName.CAN, front, Rect(0.77, 0.805, 0.226, 0.148), minTextLength = 6, maxTextLength = 6, isMultilineText = false)
        val dateOfBirthField =
            FieldImpl.createDateTextImageField(FieldName.DATE_OF_BIRTH, front, Rect(0.759, 0.431, 0.237, 0.11), minTextLength = 10, maxTextLength = 10, isMultilineText = false).apply {
                addPositionForPage(back, Rect(0.03, 0.732, 0.246, 0.108))
            }
        val dateOfExpiryField =
            FieldImpl.createDateTextImageField(FieldName.DATE_OF_EXPIRY, front, Rect(0.759, 0.509, 0.238, 0.089), minTextLength = 10, maxTextLength = 10, isMultilineText = false).apply {
                addPositionForPage(back, Rect(0.272, 0.737, 0.24, 0.099))
                addPositionForPage(back, Rect(0.234, 0.201, 0.207, 0.11))
            }
        // Date of issue and authority share one back rectangle because the card prints them under
        // a single caption. repairAuthorityString later separates them by finding the date line.
        val dateOfIssueField =
            FieldImpl.createDateTextImageField(FieldName.DATE_OF_ISSUE, back, Rect(0.01, 0.352, 0.447, 0.171), minTextLength = 10, maxTextLength = 10, isMultilineText = false)
        val authorityField =
            FieldImpl.createTextImageField(FieldName.AUTHORITY, back, Rect(0.01, 0.352, 0.447, 0.171), minTextLength = 1, maxTextLength = 0, isMultilineText = true)

        val sexField =
            FieldImpl.createTextImageField(FieldName.SEX, front, Rect(0.396, 0.432, 0.134, 0.115), minTextLength = 1, maxTextLength = 1, isMultilineText = false).apply {
                addPositionForPage(back, Rect(0.238, 0.734, 0.068, 0.109))
            }
        val heightField =
            FieldImpl.createNumberTextImageField(FieldName.HEIGHT_IN_CM, back, Rect(0.015, 0.224, 0.142, 0.104), minTextLength = 1, maxTextLength = 3, isMultilineText = false)
        val colorOfEyesField = FieldImpl.createTextImageField(FieldName.COLOR_OF_EYES, back, Rect(0.02, 0.14, 0.232, 0.122), minTextLength = 1, maxTextLength = 0, isMultilineText = false)

        // The portrait has a second, smaller position on the back, so the image field can be taken
        // from either page.
        val portraitImageField =
            FieldImpl.createImageField(FieldName.IMAGE_OF_PERSON, front, Rect(0.019, 0.191, 0.379, 0.775)).apply {
                addPositionForPage(back, Rect(0.3, 0.176, 0.072, 0.165))
            }
        val signatureField =
            FieldImpl.createImageField(FieldName.SIGNATURE_OF_BEARER, front, Rect(0.399, 0.741, 0.396, 0.208))

        val addressField = FieldImpl.createTextImageField(FieldName.ADDRESS, back, Rect(0.45, 0.181, 0.544, 0.284), minTextLength = 1, maxTextLength = 0, isMultilineText = true)
        // Nationality and nationality code read the same rectangles on both pages; they differ
        // only in field name.
        val nationalityField =
            FieldImpl.createTextImageField(FieldName.NATIONALITY, front, Rect(0.54, 0.431, 0.229, 0.119), minTextLength = 1, maxTextLength = 3, isMultilineText = false).apply {
                addPositionForPage(back, Rect(0.48, 0.737, 0.123, 0.101))
            }
        val nationalityCodeField =
            FieldImpl.createTextImageField(FieldName.NATIONALITY_CODE, front, Rect(0.54, 0.431, 0.229, 0.119), minTextLength = 1, maxTextLength = 3, isMultilineText = false).apply {
                addPositionForPage(back, Rect(0.48, 0.737, 0.123, 0.101))
            }

        // Surname and given names share these rectangles because the card prints them in one
        // block. The repair methods later split that text by letter case, with surname lines in
        // upper case and given-name lines containing lower-case letters, matching the caption
        // "NAMEN Vornamen".
        val nameRegion = Rect(0.399, 0.191, 0.59, 0.247)
        val nameRegionBack = Rect(0.029, 0.813, 0.951, 0.137)
        val surnameField =
            FieldImpl.createTextImageField(FieldName.SURNAME, front, nameRegion, minTextLength = 1, maxTextLength = 0, isMultilineText = true).apply {
                addPositionForPage(back, nameRegionBack)
            }
        val givenNamesField =
            FieldImpl.createTextImageField(FieldName.GIVEN_NAMES, front, nameRegion, minTextLength = 1, maxTextLength = 0, isMultilineText = true).apply {
                addPositionForPage(back, nameRegionBack)
            }
        val residencePermitField =
            FieldImpl.createTextImageField(FieldName.TYPE_RESIDENCE_PERMIT, front, Rect(0.399, 0.510, 0.582, 0.167), minTextLength = 1, maxTextLength = 0, isMultilineText = true)
        // minTextLength = 0 allows the remarks to be empty. The back position added here is read
        // by ocrCommentForRegion as positions[1], so the order of these positions matters.
        val commentField =
            FieldImpl.createTextImageField(FieldName.COMMENT, front, Rect(0.398, 0.632, 0.598, 0.149), minTextLength = 0, maxTextLength = 0, isMultilineText = true).apply {
                addPositionForPage(back, Rect(0.017, 0.012, 0.440, 0.165))
            }


        // Each key repeats its field's own FieldName, so lookups such as
        // fieldForName(FieldName.COMMENT) return the objects built above.
        fieldsMap = (
            mapOf(
                FieldName.MRZ to mrzField,
                FieldName.ID_NUMBER to idNumberField,
                FieldName.ID_NUMBER_WITH_CHECK_DIGIT to idNumberWithCheckDigitField,
                FieldName.SURNAME to surnameField,
                FieldName.GIVEN_NAMES to givenNamesField,
                FieldName.PLACE_OF_BIRTH to placeOfBirthField,
                FieldName.DATE_OF_BIRTH to dateOfBirthField,
                FieldName.DATE_OF_EXPIRY to dateOfExpiryField,
                FieldName.DATE_OF_ISSUE to dateOfIssueField,
                FieldName.AUTHORITY to authorityField,
                FieldName.NATIONALITY to nationalityField,
                FieldName.NATIONALITY_CODE to nationalityCodeField,
                FieldName.SEX to sexField,
                FieldName.HEIGHT_IN_CM to heightField,
                FieldName.COLOR_OF_EYES to colorOfEyesField,
                FieldName.IMAGE_OF_PERSON to portraitImageField,
                FieldName.SIGNATURE_OF_BEARER to signatureField,
                FieldName.ADDRESS to addressField,
                FieldName.TYPE_RESIDENCE_PERMIT to residencePermitField,
                FieldName.COMMENT to commentField,
                FieldName.CAN to canField,
            )
        )
    }

    override val originalCardName: String = O.a(14840)

    override val releaseDate = IdDocumentDate.fromStandardDateString("01.11.2019")

    /**
     * Captions as printed on the card, in German and English, for each field. An empty string
     * marks fields without a caption, and "→ MRZ" is used for the check-digit number and the
     * nationality code.
     */
    override val originalCaptionsDict = mapOf(
        FieldName.MRZ to "MRZ",
        FieldName.ID_NUMBER to "",
        FieldName.ID_NUMBER_WITH_CHECK_DIGIT to "→ MRZ",
        FieldName.SURNAME to "NAMEN Vornamen/SURNAMES Forenames",
        FieldName.GIVEN_NAMES to "NAMEN Vornamen/SURNAMES Forenames",
        FieldName.AUTHORITY to "AUSSTELLUNGSDATUM - BEHÖRDE/DATE OF ISSUE - AUTHORITY",
        FieldName.PLACE_OF_BIRTH to "GEBURTSORT/PLACE OF BIRTH",
        FieldName.NATIONALITY to "STAATSANGEHÖRIGKEIT/NATIONALITY",
        FieldName.NATIONALITY_CODE to "→ MRZ",
        FieldName.DATE_OF_BIRTH to "GEBURTSDATUM/DATE OF BIRTH",
        FieldName.DATE_OF_EXPIRY to "KARTE GÜLTIG BIS/CARD EXPIRY",
        FieldName.DATE_OF_ISSUE to "AUSSTELLUNGSDATUM - BEHÖRDE/DATE OF ISSUE - AUTHORITY",
        FieldName.IMAGE_OF_PERSON to "",
        FieldName.SIGNATURE_OF_BEARER to "",
        FieldName.HEIGHT_IN_CM to "GRÖßE/HEIGHT",
        FieldName.COLOR_OF_EYES to "AUGENFARBE/EYE COLOUR",
        FieldName.SEX to "GESCHLECHT/SEX",
        FieldName.ADDRESS to "ANSCHRIFT/ADDRESS",
        FieldName.TYPE_RESIDENCE_PERMIT to "ART DES TITELS/TYPE OF PERMIT",
        FieldName.COMMENT to "ANMERKUNGEN/REMARKS",
        FieldName.CAN to "",
    )

    /**
     * Classifies an image as front or back. Without an ocrManager the answer is UNDEFINED rather
     * than NOT_VALID. FRONT needs the permit-title words in the top band, none of the forbidden
     * words, and the birth-date caption. BACK needs the remarks caption and then a matching MRZ.
     * Any other page name, or a failed back caption test, gives NOT_VALID.
     */
    override fun isPageNameCorrectForImage(name: PageName, image: Bitmap): IdDocumentCheckResult {
        val ocrMgr = ocrManager ?: return IdDocumentCheckResult.UNDEFINED
        val mainDocumentType = "AR" // MRZ is valid for pageName = PageName.BACK in order to identify type of document
        if (name == PageName.FRONT) {
            return isPageFrontCorrectForImage(
                image,
                searchWords = listOf("TITEL", "LTSTIT"),
                forbiddenWords = listOf("LIK DEUTSCH", "ALLEMAGNE", "ERLAUB", "KARTE", "FUNKTION"),
                ocrMgr
            )
        } else if (name == PageName.BACK) {
            // The caption test runs first, so the MRZ is only read for images that already show
            // the remarks caption.
            if (isGermanEat2019VersionBackImage(image, ocrMgr)) {
                return isPageBackCorrectForImage(image, mainDocumentType, ocrMgr)
            }
        }

        return IdDocumentCheckResult.NOT_VALID
    }

    /**
     * Reads the MRZ from the image at the MRZ field's first position. The page is accepted only if
     * that MRZ is valid, was issued by "D<<" and carries mainDocumentType as its document code;
     * for example, "AR" with a valid MRZ of code "AR" and state "D<<" gives VALID. Without an MRZ
     * position, or on any mismatch, the result is NOT_VALID.
     */
    override fun isPageBackCorrectForImage(image: Bitmap, mainDocumentType: String, ocrMgr: OcrManager): IdDocumentCheckResult {
        val mrzFieldPositionRect = mrzField()?.positions?.first()?.regionRect
        // Check if image matches the MRZ field position on first page (if available) and documentCode
        if (mrzFieldPositionRect != null) {
            val mrzRegion = Region(image, mrzFieldPositionRect)
            val mrz = Mrz(mrzType, mrzRegion, ocrMgr)
            if (mrz.isValid) {
                if (mrz.issuingStateOrOrganization == "D<<" && mrz.documentCode == mainDocumentType) {
                    return IdDocumentCheckResult.VALID
                }
            }
        }
        return IdDocumentCheckResult.NOT_VALID
    }

    /**
     * Front check shared with subclasses. The search words are passed as one group to
     * indexOfMatchInRegion, so 0 is the index of that group. The result is VALID only if that
     * group matches and isGermanEat2019VersionFrontImage also finds the birth-date caption.
     */
    protected fun isPageFrontCorrectForImage(
        image: Bitmap,
        searchWords: List<String>, // Search for first word in front area
        forbiddenWords: List<String>, // Reject if one of these words is found
        ocrMgr: OcrManager
    ): IdDocumentCheckResult {
        // Check for the search words on the front of the document
        val searchRegion = Region(image, Rect(0.252, 0.010, 0.438, 0.139))
        val foundIndex = ocrMgr.indexOfMatchInRegion(
            searchRegion,
            listOf(searchWords),
            forbiddenWords,
            true,
            100
        )
        if (foundIndex == 0 && isGermanEat2019VersionFrontImage(image, ocrMgr)) {
            return IdDocumentCheckResult.VALID
        }
        return IdDocumentCheckResult.NOT_VALID
    }

    /**
     * Takes one of two paths. If the MRZ has a surname that is not truncated, each OCR line is
     * cleaned and repaired until one equals the MRZ surname after conversion to MRZ characters,
     * and that line is returned in its readable form. Otherwise, every line without lower-case
     * letters is repaired on its own and the non-empty results are joined with newlines. The
     * method returns null when nothing survives.
     */
    override fun repairSurnameString(text: String, info: OcrContextInfo?): String? {
        val mrz = mrz()
        val mrzSurname = mrz?.surname
        val strLines = text.split("\n")
        // The test != false sends a missing MRZ and a null truncation flag to the fallback path,
        // as well as a truncated name.
        if (mrzSurname == null || mrz()?.isNameTruncated != false) {
            // No MRZ so try to repair via own methods
            if (strLines.size >= 1) {
                var result = ""
                strLines.forEach { s ->
                    if (!s.containsLowercasedCharacters()) {
                        val sRepaired = GermanNames.repairSurname(s, mrz(), true)
                        if (sRepaired != null && sRepaired.isNotEmpty()) {
                            if (result.isNotEmpty()) result += "\n"
                            result += sRepaired
                        }
                    }
                }
                if (result.isNotEmpty()) return result
            }
            return null
        }
        // Try to repair so that it matches after conversion with MRZ string
        for (s in strLines) {
            // "DR." and "HC." are removed anywhere in the line before comparing. For example, "DR.
            // ABC" becomes "ABC", which is returned at once if the MRZ surname is "ABC".
            val sReplacedDrAndHc = s.replace("DR.", "").replace("HC.", "").trim()
            if (sReplacedDrAndHc == mrzSurname) return sReplacedDrAndHc
            val sRepaired = GermanNames.repairSurname(sReplacedDrAndHc, mrz(), true)
            if (sRepaired != null) {
                val sRepairedAndConverted = Mrz.convertUppercasedStringToMRZString(
                    sRepaired, Mrz.standardConversionDictForMRZChars()
                )
                // The repaired text is returned, not the converted one, so the result keeps its
                // readable spelling rather than its MRZ form.
                if (sRepairedAndConverted == mrzSurname) return sRepaired
            }
        }
        return null
    }

    /**
     * Mirrors repairSurnameString for given names. With a usable MRZ, a line matches if it equals
     * the MRZ given names outright, or does so after repair, uppercasing and MRZ conversion.
     * Without one, only lines containing lower-case letters are repaired and joined. The repair is
     * called with false, where the surname repair passes true.
     */
    override fun repairGivenNamesString(text: String, info: OcrContextInfo?): String? {
        val mrz = mrz()
        val mrzGivenName = mrz?.givenNames
        val strLines = text.split("\n")
        if (mrzGivenName == null || mrz()?.isNameTruncated != false) {
            // No MRZ so try to repair via own methods
            if (strLines.size >= 1) {
                var result = ""
                strLines.forEach { s ->
                    if (s.containsLowercasedCharacters()) {
                        val sRepaired = GermanNames.repairGivenNames(s, mrz(), false)
                        if (sRepaired != null && sRepaired.isNotEmpty()) {
                            if (result.isNotEmpty()) result += "\n"
                            result += sRepaired
                        }
                    }
                }
                if (result.isNotEmpty()) return result
            }
            return null
        }
        // Try to repair so that it matches after conversion with MRZ string
        for (s in strLines) {
            // This raw comparison only succeeds for a line that is already in upper case, because
            // MRZ names are upper case and are compared unchanged.
            if (s == mrzGivenName) return s
            val sRepaired = GermanNames.repairGivenNames(s, mrz(), false) ?: continue
            // Uppercasing with Locale.GERMANY must come first because the conversion function
            // expects upper-case input; the repaired mixed-case text is still what gets returned.
            val sRepairedUpper = sRepaired.uppercase(Locale.GERMANY)
            val sRepairedAndConverted = Mrz.convertUppercasedStringToMRZString(
                sRepairedUpper, Mrz.standardConversionDictForMRZChars()
            )
            if (sRepairedAndConverted == mrzGivenName) return sRepaired
        }
        return null
    }

    /**
     * Shared by surname and given names, since both read the same name block. uppercaseResult is
     * false so that letter case survives for the repair methods, which use it to tell surnames
     * from given names. Reading starts at the name captions and stops at fragments of the sex,
     * nationality and birth-date captions printed below the block.
     */
    private fun ocrNameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NAME", "name", "Vorna", "SURNA", "Forena")
        val endLabels = listOf(
            "GESCHLE", "SCHLECHT", "STAAT", "ANGEHÖR", "ANGEHOR", "HÖRIGKEIT", "HORIGKEIT", "GEBURT", "SDATUM"
        )
        val ocrParams = OcrParameters(
            region, fieldName
        )
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = false
        ocrParams.multilineResult = true
        ocrParams.minLineHeightRelative = 0.128
        ocrParams.maxRegionWidth = 500
        ocrParams.contrastImageWidth = 500
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 200
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        return ocrNameForRegion(region, fieldName)
    }

    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        return ocrNameForRegion(region, fieldName)
    }

    /**
     * Drops lines holding forbidden words when context info is given, then repairs German city
     * names and removes every line break. A place name split over two lines is therefore joined
     * with no separator, so "NEU\nSTADT" becomes "NEUSTADT" if the repair leaves it unchanged. An
     * empty or null repair result returns null.
     */
    override fun repairPlaceOfBirthString(text: String, info: OcrContextInfo?): String? {
        val filteredStr = info?.let {
            OcrManager.filterLinesWithForbiddenWordsInMultilineString(
                text, it
            )
        } ?: text
        val strRepaired = GermanCityAndAuthorityNames.repairGermanCityNamesInString(filteredStr)
        return if (!strRepaired.isNullOrEmpty()) {
            strRepaired.replace("\n", "")
        } else {
            null
        }
    }

    /**
     * The caption labels themselves, plus "BUND", are set as forbidden words in the context info,
     * so repairPlaceOfBirthString can drop lines containing them when it receives that info. The
     * end labels belong to the address caption, which follows the place of birth on the back.
     */
    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf(
            "GEBURTS", "TSORT", "T/P", "PLACE", "E OF B", "BIRTH"
        )
        val endLabels =
            listOf(
                "ANSCHRIFT", "ADDRESS", "T/A"
            )
        val forbiddenLabels = listOf("BUND")
        val ocrParams = OcrParameters(
            region, fieldName
        )
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.minLineHeightRelative = 0.134
        ocrParams.contrastImageWidth = 300
        val ocrContextInfo =
            OcrContextInfo()
        ocrContextInfo.forbiddenWords =
            forbiddenLabels + startLabels + endLabels
        ocrParams.contextInfo = ocrContextInfo
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 150
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    /**
     * Starts after the birth-date caption and stops at the card-expiry caption, which sits just
     * below it on the front.
     */
    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("DATE", " OF ", "BIRTH")
        val endLabels = listOf("GÜLTIG", "GULTIG", " BIS", "CARD ", "EXPIRY")
        val ocrParams = OcrParameters(
            region, fieldName
        )
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.contrastImageWidth = 200
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 80
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    /**
     * Only start labels are set here; unlike the date of birth, no end labels are given.
     */
    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GÜLTIG", "GULTIG", " BIS", "CARD ", "EXPIRY")
        val ocrParams = OcrParameters(
            region, fieldName
        )
        ocrParams.startLabels = startLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.contrastImageWidth = 200
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 80
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    /**
     * Takes the combined issue-date and authority text, finds the date line with the issue-date
     * interpreter, joins the non-empty lines after it with newlines, and passes the result through
     * authority-name repair. For example, lines ["caption", "<date>", "STADT X", "", "AMT Y"] with
     * the date at index 1 give "STADT X\nAMT Y" before repair. The method returns null if there is
     * no interpreter, no date line, an index outside the list, or nothing after the date.
     */
    override fun repairAuthorityString(text: String, info: OcrContextInfo?): String? {
        val strLines = text.split("\n")
        // Date must always come before Authority
        val dateLineResult = issueDateInterpreter?.findAndRepairDateLineInLines(strLines, FieldName.DATE_OF_ISSUE) ?: return null
        if (dateLineResult.lineIndex < 0 || dateLineResult.lineIndex >= strLines.size)
            return null
        // Join all non-empty lines after the date line
        var result = ""
        for (i in dateLineResult.lineIndex + 1 until strLines.size) {
            val s = strLines[i]
            if (s.isNotEmpty()) {
                if (result.isNotEmpty()) result += "\n"
                result += s
            }
        }
        if (result.isNotEmpty()) {
            result = GermanCityAndAuthorityNames.repairGermanAuthorityNamesInString(result)
            return result
        }
        return null
    }

    /**
     * One OCR pass serves both the date of issue and the authority because both fields read the
     * same back rectangle under the same caption. repairAuthorityString then keeps only the part
     * after the date line.
     */
    private fun ocrDateOfIssueAndAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("DATE", "E OF I", "ISSUE", "AUTHOR", "THORITY")
        var ocrParams = OcrParameters(region, fieldName)
        ocrParams.startLabels = startLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.minLineHeightRelative = 0.14
        ocrParams.maxRegionWidth = 400
        ocrParams.contrastImageWidth = 400
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 180
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        return ocrDateOfIssueAndAuthorityForRegion(region, fieldName)
    }

    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        return ocrDateOfIssueAndAuthorityForRegion(region, fieldName)
    }

    /**
     * Bounded by the nationality caption and by fragments of the permit-type caption, which sits
     * below it on the front.
     */
    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NATION", "ALITY")
        val endLabels = listOf("TYPE", " OF ", "PERMIT", "KARTE")
        val ocrParams = OcrParameters(
            region, FieldName.NATIONALITY
        )
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.minLineHeightRelative = 0.265
        ocrParams.contrastImageWidth = 400
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 80
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    /**
     * The card access number is read with OcrConfigurationType.OCR_B and no caption labels, unlike
     * the caption-bounded fields.
     */
    override fun ocrCanForRegion(region: Region, fieldName: FieldName): String? {
        val ocrParams = OcrParameters(
            region, fieldName
        )
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.minLineHeightRelative = 0.265
        ocrParams.contrastImageWidth = 180
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 50
        ocrParams.ocrConfigurationType = OcrConfigurationType.OCR_B
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    /**
     * Reads from the "SEX" caption up to the permit-type caption "ART DES TITELS", the next
     * caption below it on the front.
     */
    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("SEX")
        val endLabels = listOf("ART", " DES ", "TITEL")
        val ocrParams = OcrParameters(
            region, fieldName
        )
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.minLineHeightRelative = 0.276
        ocrParams.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    /**
     * Height stops at the issue-date caption below it on the back. "GROBE" and "GRÖBE" are listed
     * so that misread forms of "GRÖßE" still count as the caption.
     */
    override fun ocrHeightForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("GROBE", "GRÖßE", "GRÖBE", "HEIGHT", "E/H")
        val endLabels = listOf("AUSSTEL", "STELLUNG", "LUNGS", "GSDAT")
        val ocrParams = OcrParameters(
            region, fieldName
        )
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = true
        ocrParams.contrastImageWidth = 200
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    /**
     * The end labels are the height caption variants, the same list ocrHeightForRegion uses as
     * start labels, because height follows eye colour on the back.
     */
    override fun ocrColorOfEyesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("AUGEN", "FARBE", "E/E", "EYE ", "COLOUR")
        val endLabels = listOf("GROBE", "GRÖßE", "GRÖBE", "HEIGHT", "E/H")
        val ocrParams = OcrParameters(
            region, fieldName
        )
        ocrParams.startLabels = startLabels
        ocrParams.endLabels = endLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.minLineHeightRelative = 0.197
        ocrParams.contrastImageWidth = 300
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 100
        return ocrManager?.ocrWithParameters(ocrParams)
    }

    /**
     * Only start labels are set: the address caption in German, in English and in split fragments.
     */
    override fun ocrAddressForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("ANSCHRIFT", "T/A", "ADDR", "RESS")
        val ocrParams = OcrParameters(
            region, fieldName
        )
        ocrParams.startLabels = startLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.minLineHeightRelative = 0.112
        ocrParams.contrastImageWidth = 450
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 150

        return ocrManager?.ocrWithParameters(ocrParams)
    }

    /**
     * Reads in two steps. The first covers the left 0.531 of the upper half and uses
     * secondLineFilterList as firstLineKeywords. Only if that yields non-empty text is the lower
     * half read across the full width, ending at the remarks caption. The two texts are joined
     * with a newline, top first. If the first step is null or empty, the method returns null
     * without reading the lower half.
     */
    public override fun ocrTypeResidencePermitForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("ART ", " DES ", "TITELS", "TYPE", "E OF P", "PERMIT")
        val secondLineFilterList =
            listOf("AUFENTHALT", "KARTE", "NIEDER", "EU", "ARTIK")
        // Restrict rect for OCR
        val regionReduced = Region(region.regionImage, Rect(0.0, 0.0, 0.531, 0.5))
        val ocrParams = OcrParameters(
            regionReduced, fieldName
        )
        ocrParams.startLabels = startLabels
        ocrParams.firstLineKeywords = secondLineFilterList
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.minLineHeightRelative = 0.312
        ocrParams.maxRegionWidth = 450
        ocrParams.contrastImageWidth = 450
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 100

        val mgr = ocrManager
        val strFromTop = mgr?.ocrWithParameters(ocrParams)
        if (strFromTop != null && strFromTop.isNotEmpty()) {
            // Do same for bottom half and join results
            val endLabels = listOf("ANMERK", "KUNGEN", "GEN/REM", "REMARK")
            // Restrict rect for OCR
            val regionReduced = Region(region.regionImage, Rect(0.0, 0.5, 1.0, 0.5))
            val ocrParams = OcrParameters(
                regionReduced, fieldName
            )
            ocrParams.endLabels = endLabels
            ocrParams.uppercaseResult = true
            ocrParams.multilineResult = true
            ocrParams.minLineHeightRelative = 0.312
            ocrParams.maxRegionWidth = 450
            ocrParams.contrastImageWidth = 450
            ocrParams.countOfEqualResultChecks = 2
            ocrParams.minRegionWidth = 200

            val mgr = ocrManager
            val strFromBottom = mgr?.ocrWithParameters(ocrParams)
            // An empty or null bottom result falls back to the top text alone.
            if (strFromBottom != null && strFromBottom.isNotEmpty()) {
                return "$strFromTop\n$strFromBottom"
            }
            return strFromTop
        }
        return null
    }

    /**
     * Reads the remarks in the given region. Then, if the COMMENT field has a second position, it
     * also reads that position from the high-resolution image of its page, stopping at the
     * eye-colour caption. With both results the output is "top\nsecond"; with only the second, the
     * second alone; otherwise the first result, which may be null.
     */
    public override fun ocrCommentForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("ANMERK", "RKUNGEN", "EN/REM", "REMARK", "MARKS")
        val ocrParams = OcrParameters(
            region, fieldName
        )
        ocrParams.startLabels = startLabels
        ocrParams.uppercaseResult = true
        ocrParams.multilineResult = true
        ocrParams.minLineHeightRelative = 0.163
        ocrParams.maxRegionWidth = 400
        ocrParams.contrastImageWidth = 400
        ocrParams.countOfEqualResultChecks = 2
        ocrParams.minRegionWidth = 250

        val strFromTop = ocrManager?.ocrWithParameters(ocrParams)

        val positionsList = fieldForName(FieldName.COMMENT)?.positions
        if (positionsList != null && positionsList.size > 1) {
            // positions[1] is the back rectangle added in initFields, so this read depends on that
            // order.
            val position = positionsList[1]
            val image = highResImageForPage(position.page.name)
            if (image != null) {
                val region = Region(image, position.regionRect)
                // The new Region gets its page set explicitly from the field position.
                region.page = position.page

                val endLabels = listOf("AUGENF", "NFARBE", "BE/EY", "EYE ", "COLOUR")
                val ocrParams = OcrParameters(
                    region, fieldName
                )
                ocrParams.startLabels = startLabels
                ocrParams.endLabels = endLabels
                ocrParams.uppercaseResult = true
                ocrParams.multilineResult = true
                ocrParams.minLineHeightRelative = 0.155
                ocrParams.maxRegionWidth = 400
                ocrParams.contrastImageWidth = 400
                ocrParams.countOfEqualResultChecks = 2
                ocrParams.minRegionWidth = 180
                val strFromTop2 = ocrManager?.ocrWithParameters(ocrParams)
                if (strFromTop2 != null) {
                    return if (strFromTop != null) {
                        "$strFromTop\n$strFromTop2"
                    } else {
                        strFromTop2
                    }
                }
            }
        }
        return strFromTop
    }

}
