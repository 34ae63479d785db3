/*
 * Models a German union citizen's card with a front and a back page, and reads and checks that
 * card's fields. The init block runs initPages and then initFields, which places each field on a
 * page at a fixed rectangle. The OCR hooks read text through ocrManager using per-field
 * parameters, and the matching repair hooks turn raw OCR text into a field value or null.
 * isTextValidForField then checks length and character rules. isPageNameCorrectForImage looks for
 * printed captions to recognise each page, and both isDocumentIdentified and
 * documentImagesShowSameDocument build on it. The identification result is cached in a flag, which
 * every image change resets.
 */
package de.zalvenex.iddocument.documents.germany

import android.graphics.Bitmap

import de.zalvenex.iddocument.IdDocumentCheckResult
import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentIdentifiable
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.MrzType
import de.zalvenex.iddocument.OcrConfigurationType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.containsOnlyDigits
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreter
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterDMYSpace
import de.zalvenex.iddocument.documents.IdDocumentImpl
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.field.FieldPosition
import de.zalvenex.iddocument.page.PageImpl
import de.zalvenex.iddocument.page.PageName

import app.strings.O

/**
 * The constructor flag is only reported back by isDocumentValidButUnidentified and does not change
 * any check below.
 */
internal class GermanUnionCitizensCard(private val validButUnidentified: Boolean = false) :
    IdDocumentImpl(), IdDocumentIdentifiable {

    /**
     * The type is set to NONE, so this document has no machine-readable zone to read;
     * identification relies on caption OCR instead.
     */
    override val mrzType: MrzType = MrzType.NONE
    override val isEidCoreProcessSupported = true
    override val originalCardName: String = O.a(3628)
    /**
     * The same "01.01.2021" literal is passed again in repairDateOfExpiryString.
     */
    override val releaseDate = IdDocumentDate.fromStandardDateString("01.01.2021")

    /**
     * Caches a positive identification. Only isDocumentIdentified sets it to true, and
     * setHighResImageForPage and removeHighResImageForPage reset it to false.
     */
    private var documentWasIdentifiedDuringTheOcr = false

    override fun isDocumentValidButUnidentified(): Boolean = validButUnidentified

    /**
     * Needs both high-res images, and each page must pass its caption check. A failed recheck does
     * not clear an earlier true, so the cached value is only lost when an image is set or removed.
     * With one image missing, the method returns the flag as it stands, which is false after any
     * removal.
     */
    override fun isDocumentIdentified(): Boolean {
        val frontImage = highResImageForPage(PageName.FRONT)
        val backImage = highResImageForPage(PageName.BACK)
        if ((frontImage != null) && (backImage != null)) {
            if (isPageNameCorrectForImage(PageName.FRONT, frontImage) == IdDocumentCheckResult.VALID &&
                isPageNameCorrectForImage(PageName.BACK, backImage) == IdDocumentCheckResult.VALID) {
                documentWasIdentifiedDuringTheOcr = true
            }
        }
        return documentWasIdentifiedDuringTheOcr
    }

    override val type: IdDocumentType
        get() = IdDocumentType.UB_D_2021

    override val country: IdDocumentCountry
        get() = IdDocumentCountry.D

    /**
     * Birth and expiry dates share one day-month-year interpreter instance. The issue date has no
     * interpreter because the card defines no issue-date field.
     */
    override fun initDateInterpreter() {
        val interpreter: IdDocumentDateInterpreter = IdDocumentDateInterpreterDMYSpace()
        birthDateInterpreter = interpreter
        expiryDateInterpreter = interpreter
        issueDateInterpreter = null
    }

    /**
     * Kotlin runs this block after the properties declared above it but before
     * originalCaptionsDict is assigned, so the field setup must not read the captions.
     */
    init {
        setupPagesAndFields()
    }

    private fun setupPagesAndFields() {
        // Pages must exist first, because initFields looks them up by name and returns early
        // without them.
        initPages()
        initFields()
    }

    private fun initPages() {
        // Both pages get identical dimension arguments.
        pages = listOf(
            PageImpl(PageName.FRONT,
                86.0,
                54.0,
                3.0),
            PageImpl(PageName.BACK,
                86.0,
                54.0,
                3.0)
        )
    }

    override fun setHighResImageForPage(pageName: PageName, image: Bitmap) : Boolean {
        // A new image may show a different card, so the cached identification is dropped before
        // the base class stores it.
        documentWasIdentifiedDuringTheOcr = false
        return super.setHighResImageForPage(pageName, image);
    }

    override fun removeHighResImageForPage(pageName: PageName) : Boolean {
        // Removing an image also invalidates the cached identification.
        documentWasIdentifiedDuringTheOcr = false
        return super.removeHighResImageForPage(pageName)
    }

    private fun initFields() {

        // If either page is missing, fieldsMap is left unassigned by this method.
        val page1 = pageForPageName(PageName.FRONT) ?: return
        val page2 = pageForPageName(PageName.BACK) ?: return
        // The 9-character limit matches the length that isIdNumberValid demands.
        val idNumber = FieldImpl.createTextImageField(FieldName.ID_NUMBER,
            page1,
            Rect(0.695,
                0.007,
                0.3,
                0.128),
            minTextLength = 9,
            maxTextLength = 9,
            isMultilineText = false)
        // Six characters, which is the same length that isCanValid checks for.
        val can = FieldImpl.createNumberTextImageField(FieldName.CAN,
            page1,
            Rect(0.769,
                0.754,
                0.227,
                0.114),
            minTextLength = 6,
            maxTextLength = 6,
            isMultilineText = false)
        val placeOfBirth = FieldImpl.createTextImageField(FieldName.PLACE_OF_BIRTH,
            page2,
            Rect(0.471,
                0.112,
                0.521,
                0.247),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true)
        val authority = FieldImpl.createTextImageField(FieldName.AUTHORITY,
            page2,
            Rect(0.471,
                0.312,
                0.521,
                0.247),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true)
        // One FieldPosition instance is shared by surname and given names. The two fields read the
        // same region and are told apart only by their repair methods.
        val namePosition = FieldPosition(page1,
            Rect(0.397, 0.226, 0.596, 0.232))
        val surName = FieldImpl(FieldName.SURNAME,
            mutableListOf(namePosition),
            1,
            0,
            true)
        val givenName = FieldImpl(FieldName.GIVEN_NAMES,
            mutableListOf(namePosition),
            1,
            0,
            true)
        val birthdate = FieldImpl.createDateTextImageField(FieldName.DATE_OF_BIRTH,
            page1,
            Rect(0.385,
                0.445,
                0.26,
                0.128),
            minTextLength = 10,
            maxTextLength = 10,
            isMultilineText = false)
        // Expiry is read on the front here and, through addPositionForPage below, also on the
        // back.
        val expiryDate = FieldImpl.createDateTextImageField(FieldName.DATE_OF_EXPIRY,
            page1,
            Rect(0.745,
                0.445,
                0.25,
                0.128),
            minTextLength = 10,
            maxTextLength = 10,
            isMultilineText = false)
        // documentImagesShowSameDocument uses this back-page position to compare the expiry date
        // across both images.
        expiryDate.addPositionForPage(page2,
            Rect(0.214, 0.194, 0.233, 0.104))
        fieldsMap = mapOf(
            FieldName.ID_NUMBER to idNumber,
            FieldName.CAN to can,
            FieldName.PLACE_OF_BIRTH to placeOfBirth,
            FieldName.AUTHORITY to authority,
            FieldName.SURNAME to surName,
            FieldName.GIVEN_NAMES to givenName,
            FieldName.DATE_OF_BIRTH to birthdate,
            FieldName.DATE_OF_EXPIRY to expiryDate)
    }

    /**
     * Surname and given names carry the same caption, because both are printed under one combined
     * heading.
     */
    override val originalCaptionsDict: Map<FieldName, String> = mapOf(
        FieldName.ID_NUMBER to "",
        FieldName.CAN to "",
        FieldName.PLACE_OF_BIRTH to "GEBURTSORT/PLACE OF BIRTH/LIEU DE NAISSANCE",
        FieldName.AUTHORITY to "AUSSTELLENDE BEHÖRDE/AUTHORITY/AUTORITÉ",
        FieldName.SURNAME to "NAMEN Vornamen/SURNAMES Forenames/NOMS Prénoms",
        FieldName.GIVEN_NAMES to "NAMEN Vornamen/SURNAMES Forenames/NOMS Prénoms",
        FieldName.DATE_OF_BIRTH to "GEBURTSDATUM/DATE OF BIRTH/DATE DE NAISSANCE",
        FieldName.DATE_OF_EXPIRY to "GÜLTIG BIS/DATE OF EXPIRY/DATE D'EXPIRATION")

    /**
     * Each page is recognised by two caption searches. If both are found, the result is VALID. If
     * only one is found, a third search near the bottom edge must also succeed. Otherwise the
     * result is NOT_VALID, and any page name other than FRONT or BACK is NOT_VALID as well. The
     * code treats a return of 0 from indexOfMatchInRegion as found.
     */
    override fun isPageNameCorrectForImage(name: PageName, image: Bitmap): IdDocumentCheckResult {
        // Without an OCR manager nothing can be checked, so the answer is UNDEFINED rather than
        // NOT_VALID.
        val ocrCount = ocrManager?: return IdDocumentCheckResult.UNDEFINED
        if (name == PageName.FRONT) {
            // front:
            // look for EID-.., UNIONSBÜRGER
            val eidIndex = ocrCount.indexOfMatchInRegion(Region(image,
                    Rect(0.104, 0.102, 0.204, 0.089)
                ),
                listOf(listOf("EID-", "EID ", " EID")),
                listOf(
                    "ALAUSWEIS",
                    "IDENTI",
                    "EIGHT",
                    "TAILLE",
                    "EU EU"
                ),
                true,
                100
            )

            // The accepted spellings include umlaut-free forms such as "UNIONSBURGER", so OCR
            // output that drops the umlaut still matches.
            val unionIndex = ocrCount.indexOfMatchInRegion(Region(image,
                    Rect(0.394, 0.572, 0.488, 0.195)
                ),
                listOf(
                    listOf(
                        "EID-KARTE",
                        "UNIONSBÜRGER",
                        "UNIONSBURGER",
                        "SCHEN WIRTSCHAFT",
                        "EUROPÄISCHEN WIRT",
                        "EUROPAISCHEN WIRT",
                    )
                ),
                listOf(
                    "<<",
                    "GÜLTIG",
                    "GULTIG",
                    "DATE",
                    "EXPIR",
                    "ANMERKUNGEN",
                    "REMARKS",
                    "EU EU",
                    "UNTERSCHRIFT"
                ),
                true,
                200
            )
            // Example: eidIndex 0 and unionIndex 0 gives VALID at once. If eidIndex is 0 but
            // unionIndex is anything else, the bottom caption decides. If neither is 0, the method
            // falls through to NOT_VALID.
            if ((eidIndex == 0) && (unionIndex == 0)) {
                return IdDocumentCheckResult.VALID
            } else if ((eidIndex == 0) || (unionIndex == 0)){
                // only one match: confirm with the EID CARD caption at the bottom
                val residenceAtBackIndex = ocrCount.indexOfMatchInRegion(Region(image,
                        Rect(0.145, 0.857, 0.850, 0.132)
                    ),
                    listOf(
                        listOf(
                            "EID CARD",
                            "CARTE EID",
                            "UNION CIT",
                        )
                    ),
                    listOf(
                        "BUNDESDR",
                        "DRUCKER",
                        "RESIDENCE",
                        "PERMIT",
                        "<<",
                        "EU EU"
                    ),
                    true,
                    350
                )
                // Any value other than 0 here falls through to the final NOT_VALID.
                if (residenceAtBackIndex == 0) {
                    return IdDocumentCheckResult.VALID
                }
            }
        } else if (name == PageName.BACK) {
            //  back:
            // look for Geburtsort and AUSSTELLENDE BEHÖRDE captions
            val geburtsortIndex = ocrCount.indexOfMatchInRegion(Region(image,
                    Rect(0.482, 0.111, 0.436, 0.064)
                ),
                listOf(
                    listOf(
                        "GEBURTSORT",
                        "PLACE OF ",
                        "OF BIRTH",
                        "LIEU DE ",
                    )
                ),
                listOf(
                    "STR",
                    "NAME",
                    "/NOM",
                    "GEBURTSNAME",
                    "EU EU"
                ),
                true,
                200
            )
            // The authority caption, like the birthplace one, is searched with umlaut and
            // accent-free variants such as "E BEHORDE" and "AUTORITE".
            val authorityIndex = ocrCount.indexOfMatchInRegion(Region(image,
            Rect(0.482, 0.303, 0.423, 0.062)
            ),
                listOf(
                    listOf(
                        "AUSSTELLENDE",
                        "E BEHÖRDE",
                        "E BEHORDE",
                        "AUTHORITY",
                        "AUTORITÉ",
                        "AUTORITE",
                    )
                ),
                listOf(
                    "GIVEN",
                    "NAME",
                    "KÜNSTLER",
                    "KUNSTLER",
                    "PSEUDONYM",
                    "DEUTSCHLAND",
                    "EU EU",
                    "GEBURT",
                    "NATION",
                    "DATE "
                ),
                true,
                200
            )
            // The same two-of-two or one-plus-confirmation rule is used as on the front, here with
            // the travel notice as the confirming text.
            if ((geburtsortIndex == 0) && (authorityIndex == 0)) {
                return IdDocumentCheckResult.VALID
            } else if ((geburtsortIndex == 0) || (authorityIndex == 0)){
                // only one match: confirm with the travel notice at the bottom
                val notValidAtFrontIndex = ocrCount.indexOfMatchInRegion(Region(image,
                    Rect(0.181, 0.739, 0.617, 0.242)
                ), //KEIN REISEDOKUMENT NOT VALID FOR TRAVEL
                    listOf(
                        listOf(
                            "KEIN REISE",
                            "REISEDOKU",
                            "NOT VALID",
                            "FOR TRAVEL",
                            "NON VALABLE",
                            "POUR VOYAGER"
                        )
                    ),
                    listOf(
                        "<<",
                        "UNTERSCHRIFT",
                        "INHABER",
                        "SIGNATURE",
                        " BIS ",
                        "EU EU",
                        "RESIDENCE",
                        "PERMIT"
                    ),
                    true,
                    200
                )
                if (notValidAtFrontIndex == 0) {
                    return IdDocumentCheckResult.VALID
                }
            }
        }
        // Reached when the captions were not confirmed, and also for any page name other than
        // FRONT or BACK.
        return IdDocumentCheckResult.NOT_VALID
    }

    /**
     * The base class result wins unless it is UNDEFINED. Otherwise, if the expiry date OCRs to a
     * non-empty string on both images, equal strings give VALID and different ones give NOT_VALID.
     * If either read is null or empty, both pages passing their caption checks gives only
     * MAYBE_VALID. Anything else, including a missing image, gives NOT_VALID.
     */
    override fun documentImagesShowSameDocument(): IdDocumentCheckResult {
        val result = super.documentImagesShowSameDocument()
        if (result != IdDocumentCheckResult.UNDEFINED) {
            return result
        }

        // This is the default when an image is missing or the caption checks fail.
        var result1 = IdDocumentCheckResult.NOT_VALID

        val frontImage = highResImageForPage(PageName.FRONT)
        val backImage = highResImageForPage(PageName.BACK)

        if ((backImage != null) && (frontImage != null)) {
            // check for same ocr validity of DateOfExpiry on both pages, if possible:
            val expiryField = fieldsMap[FieldName.DATE_OF_EXPIRY]
            var frontExpiryRect : FieldPosition? = null
            var backExpiryRect : FieldPosition? = null
            // If the field had several positions on one page, the last one would win. Here each
            // page has exactly one.
            for (pos in expiryField?.positions ?: listOf<FieldPosition>()) {
                if (pos.page.name == PageName.FRONT) {
                    frontExpiryRect = pos
                } else if (pos.page.name == PageName.BACK) {
                    backExpiryRect = pos
                }
            }
            if (frontExpiryRect != null) {
                val frontRect = frontExpiryRect.regionRect
                if (frontRect != null) {
                    val frontImageOCRExpiry = ocrDateOfExpiryForRegion(
                        Region(
                            frontImage,
                            frontRect
                        ),
                        FieldName.DATE_OF_EXPIRY
                    )
                    // The back region is only read once the front read has produced text, which
                    // saves an OCR pass when the front read already failed.
                    if (!frontImageOCRExpiry.isNullOrEmpty() && backExpiryRect != null) {
                        val backRect = backExpiryRect.regionRect
                        if (backRect != null) {
                            val backImageOCRExpiry = ocrDateOfExpiryForRegion(
                                Region(
                                    backImage,
                                    backRect
                                ),
                                FieldName.DATE_OF_EXPIRY
                            )
                            if (!backImageOCRExpiry.isNullOrEmpty()) {
                                // This is a plain string comparison. For example, "31 12 2030" on
                                // both sides gives VALID, while a single misread character gives
                                // NOT_VALID with no fallback.
                                return if (backImageOCRExpiry == frontImageOCRExpiry) {
                                    IdDocumentCheckResult.VALID
                                } else {
                                    IdDocumentCheckResult.NOT_VALID
                                }
                            }
                        }
                    }
                }
            }
            // This fallback is reached only when the expiry comparison could not produce two
            // non-empty reads.
            val frontResult = isPageNameCorrectForImage(PageName.FRONT, frontImage)
            val backResult = isPageNameCorrectForImage(PageName.BACK, backImage)
            if ((frontResult == IdDocumentCheckResult.VALID) && (backResult == IdDocumentCheckResult.VALID)) {
                result1 = IdDocumentCheckResult.MAYBE_VALID
            }
        }
        return result1
    }

    /**
     * The number must be exactly 9 characters, each a digit or one of the listed uppercase
     * letters. For example, "L01X00T47" passes, while "A01X00T47" fails because of the A, and
     * lowercase letters always fail.
     */
    override fun isIdNumberValid(numString: String): Boolean {
        if (numString.length != 9)
            return false
        // only digits and the letters CFGHJKLMNPRTVWXYZ are allowed
        val disallowedChars = """[^0-9CFGHJKLMNPRTVWXYZ]""".toRegex()
        return !disallowedChars.containsMatchIn(numString)
    }

    /**
     * The CAN must be exactly six characters and all digits. For example, "123456" passes and
     * "12345A" fails.
     */
    private fun isCanValid(canText: String): Boolean {
        return (canText.length == 6) && canText.containsOnlyDigits()
    }

    /**
     * The base class check runs first, and a rejection there is final. Fields without a rule of
     * their own, such as the names and authority, pass once the base check does.
     */
    override fun isTextValidForField(text: String, fieldName: FieldName): Boolean {
        if (!super.isTextValidForField(text, fieldName)) {
            return false
        }
        if (fieldName == FieldName.ID_NUMBER) {
            return isIdNumberValid(text)
        }
        if (fieldName == FieldName.CAN) {
            return isCanValid(text)
        }
        if ((fieldName == FieldName.DATE_OF_BIRTH) || (fieldName == FieldName.DATE_OF_EXPIRY)) {
            // Dates are validated after conversion with the interpreter set in
            // initDateInterpreter.
            return internalIsIdDocumentDateValid(convertTextToDate(text, fieldName), fieldName)
        }
        return true
    }

    /**
     * The CAN is routed to its own OCR settings, and every other field uses the base class
     * dispatch.
     */
    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        if (fieldName == FieldName.CAN) {
            return this.ocrCanForRegion(region, fieldName)
        }
        return super.ocrTextForField(fieldName, region)
    }

    /**
     * The CAN repair ignores the context info, and other fields go through the base class.
     */
    override fun repairStringResult(result: String, fieldName: FieldName, info: OcrContextInfo?) : String? {
        if (fieldName == FieldName.CAN) {
            return repairCanString(result)
        }
        return super.repairStringResult(result, fieldName, info)
    }

    /**
     * Checks each line in turn and returns the first one that becomes valid, or null if none does.
     * Spaces are removed first and only 9-character results continue. For example, "L01 X00 T4O"
     * becomes "L01X00T4O" and then "L01X00T40", which is valid.
     */
    override fun repairIdNumberString(text: String, info: OcrContextInfo?) : String? {
        for (line in text.lines()) {
            if (line.isNotEmpty()) {
                var s = line.replace(" ", "")
                if (s.length == 9) {
                    // The letter O is not in the allowed set, so it is read as zero. This happens
                    // only after the length check has passed.
                    s = s.replace("O", "0")
                    if (isIdNumberValid(s)) {
                        return s
                    }
                }
            }
        }
        return null
    }

    /**
     * This uses the OCR_B configuration, and two matching OCR results are required.
     */
    override fun ocrIdNumberForRegion(region: Region, fieldName: FieldName): String? {
        var params = OcrParameters(region, fieldName)
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 200
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 80
        params.ocrConfigurationType = OcrConfigurationType.OCR_B
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Returns the first line that is already a valid CAN, or a line longer than six characters
     * that becomes one once non-digits are removed. For example, "CAN123456" becomes "123456". A
     * six-character line with a stray letter is not repaired, and the method returns null if no
     * line qualifies.
     */
    private fun repairCanString(text: String) : String? {
        for (line in text.lines()) {
            if (isCanValid(line)) {
                return line
            }
            if (line.length > 6) {
                val s = line.replace("""[^0-9]""".toRegex(), "")
                if (isCanValid(s)) {
                    return s
                }
            }
        }
        return null
    }

    /**
     * Same setup as the ID number, but with a narrower contrast width and a smaller minimum region
     * width.
     */
    override fun ocrCanForRegion(region: Region, fieldName: FieldName): String? {
        var params = OcrParameters(region, fieldName)
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 180
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 50
        params.ocrConfigurationType = OcrConfigurationType.OCR_B
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Only drops lines containing forbidden words. ocrPlaceOfBirthForRegion sets those words to
     * its caption labels.
     */
    override fun repairPlaceOfBirthString(text: String, info: OcrContextInfo?): String? {
        return OcrManager.filterLinesWithForbiddenWordsInMultilineString(text, info)
    }

    /**
     * The own caption fragments serve as start labels, and the authority caption just below serves
     * as end labels. Both sets are also stored as forbidden words, so leftover caption text can be
     * filtered out of the result.
     */
    override fun ocrPlaceOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        // GEBURTSORT/PLACE OF BIRTH/LIEU DE NAISSANCE
        val startLabels = listOf("GEBURT", "RTSORT", "T/P", "PLACE", "CE OF BI", "BIRTH", "H/L", "LIEU DE", "NAISSANCE")
        val endLabels = listOf(
            "AUSSTEL","LLENDE","BEHÖRDE","BEHORDE",
            "AUTHORITY","AUTORITÉ","AUTORITE","DE/AUTH")
        val info = OcrContextInfo()
        info.forbiddenWords = startLabels + endLabels
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.minLineHeightRelative = 0.108
        params.contrastImageWidth = 300
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 200
        params.contextInfo = info
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * The result is trimmed after the German authority-name repair, and this repair never returns
     * null.
     */
    override fun repairAuthorityString(text: String, info: OcrContextInfo?): String {
        val s = GermanCityAndAuthorityNames.repairGermanAuthorityNamesInString(text)
        return s.trim()
    }

    /**
     * Start labels include misread spellings such as "BEBORDE" and "AUTHCRITY". The region has no
     * end caption, so "STADT" or "MELDEAMT" are passed as first-line keywords.
     */
    override fun ocrAuthorityForRegion(region: Region, fieldName: FieldName): String? {
        // AUSSTELLENDE BEHÖRDE/AUTHORITY/AUTORITÉ
        val startLabels = listOf("AUSSTEL","LLENDE",
            "BEHÖRDE","BEHORDE","BEBORDE","BEHÓRDE",
            "AUTHORITY", "AUTHORTY", "AUTHCRITY",
            "AUTORITÉ","AUTORITE",
            "DE/AUTH")
        // there are no endLabels for authority
        val firstLineKeywords = listOf("STADT", "MELDEAMT")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.firstLineKeywords = firstLineKeywords
        params.uppercaseResult = true
        params.multilineResult = true
        params.minLineHeightRelative = 0.108
        params.contrastImageWidth = 500
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 200
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Surname and given names are read together in one pass. The start labels come from the name
     * caption and the end labels from the birth and expiry captions below it. Both label sets are
     * stored as forbidden words for the repair step.
     */
    private fun ocrNamesForRegion(region: Region, fieldName: FieldName): String? {
        // NAMEN Vornamen/SURNAMES Forenames/NOMS Prénoms
        val startLabels = listOf("NAMEN", "Vorname", "VORNAME", "SURNAME", "Forennames", "NOMS", "Prénoms","Prenoms")
        val endLabels = listOf("GEBURTS", "DATUM", "DATE", "TE OF BI", "BIRTH",
            "GÜLTIG", "GULTIG", " BIS/DATE", "E OF EX", "EXPIRY")
        val info = OcrContextInfo()
        info.forbiddenWords = startLabels + endLabels
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.endLabels = endLabels
        // Case is kept, and the start labels include mixed-case forms such as "Vorname" and
        // "Prénoms".
        params.uppercaseResult = false
        params.multilineResult = true
        params.contrastImageWidth = 400
        params.countOfEqualResultChecks = 2
        params.minLineHeightRelative = 0.163
        params.minRegionWidth = 200
        params.contextInfo = info
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * After forbidden-word filtering, the first line is the surname, but only if at least two
     * lines remain. A single remaining line gives null because it cannot be told apart from the
     * given names.
     */
    override fun repairSurnameString(text: String, info: OcrContextInfo?) : String? {
        val multiLineResult = OcrManager.filterLinesWithForbiddenWordsInMultilineString(
            text, info
        )
        if (multiLineResult.isNotEmpty()) {
            val lines = multiLineResult.lines()
            if (lines.size >= 2) {
                return lines.first()
            }
        }
        return null
    }

    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        return this.ocrNamesForRegion(region, fieldName)
    }

    /**
     * The given names are taken only when exactly two lines remain, and the second line is used.
     * For example, "MUSTERMANN" and "ERIKA" yields "ERIKA", while three lines yield null here even
     * though the surname repair still returns the first line.
     */
    override fun repairGivenNamesString(text: String, info: OcrContextInfo?) : String? {
        val multiLineResult = OcrManager.filterLinesWithForbiddenWordsInMultilineString(
            text, info
        )
        if (multiLineResult.isNotEmpty()) {
            val lines = multiLineResult.lines()
            if (lines.size == 2) {
                return lines.last()
            }
        }
        return null
    }

    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        return this.ocrNamesForRegion(region, fieldName)
    }

    /**
     * The start labels are French caption fragments. A minimum relative line height of 0.0 lets
     * lines of any height through.
     */
    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("DATE D", " DE ", "NAIS", "SANCE")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.minLineHeightRelative = 0.0
        params.contrastImageWidth = 200
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 80
        return ocrManager?.ocrWithParameters(params)
    }

    /**
     * Delegates to the overload with the same "01.01.2021" literal as releaseDate and the length
     * 10 used by the expiry field.
     */
    override fun repairDateOfExpiryString(text: String, info: OcrContextInfo?): String? {
        return this.repairDateOfExpiryString(text, "01.01.2021", 10)
    }

    /**
     * These parameters are used both for the field read and for the cross-page comparison in
     * documentImagesShowSameDocument.
     */
    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("DATE D", "EXPIR", "ATION")
        val params = OcrParameters(region, fieldName)
        params.startLabels = startLabels
        params.uppercaseResult = true
        params.multilineResult = true
        params.contrastImageWidth = 150
        params.countOfEqualResultChecks = 2
        params.minRegionWidth = 80
        return ocrManager?.ocrWithParameters(params)
    }


}
