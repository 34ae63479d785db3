/*
 * Configures the 2021 German identity card on top of GermanId2010, keeping its inherited behaviour
 * and replacing only what differs. initFields first lets the base class build fieldsMap, then
 * swaps in new front- and back-page positions for the name, date, CAN, photo and signature fields.
 * isPageNameCorrectForImage uses ocrManager to decide whether a bitmap shows the front or back of
 * this card, falling back to reading the MRZ on the back. The two OCR overrides read surname and
 * birth name from the shared back-page positions using label-bounded, multiline, uppercase reads
 * tagged with newNameLayoutTag.
 */
package de.zalvenex.iddocument.documents.germany

import android.graphics.Bitmap
import de.zalvenex.iddocument.IdDocumentCheckResult
import de.zalvenex.iddocument.IdDocumentCountry
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.field.FieldPosition
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.page.PageName
import app.strings.O

class GermanId2021 : GermanId2010() {

    /**
     * Unlike most members here this is a fixed true, so the eID core process is offered for this
     * card type.
     */
    override val isEidCoreProcessSupported: Boolean = true

    override val type: IdDocumentType
        get() = IdDocumentType.ID_D_2021

    override val country: IdDocumentCountry
        get() = IdDocumentCountry.D

    override val originalCardName: String = O.a(10719)

    override val releaseDate: IdDocumentDate? = IdDocumentDate.fromStandardDateString("02.08.2021")

    /**
     * Must run super.initFields() first, because the map copied below is the one the base class
     * has just filled; only the entries assigned here are replaced.
     */
    override fun initFields() {
        super.initFields()

        val frontPage = pageForPageName(PageName.FRONT)
        // If either page is missing the method stops before writing fieldsMap, so the inherited
        // field set stays in force unchanged.
        if (frontPage == null) return
        val backPage = pageForPageName(PageName.BACK)
        if (backPage == null) return

        // The same FieldPosition instances are handed to several fields below, so SURNAME,
        // BIRTH_NAME and GIVEN_NAMES share position objects rather than copies.
        val backCaptionPos = FieldPosition(backPage, Rect(0.0, 0.49, 1.0, 0.1))

        val surnamePos1: FieldPosition = FieldPosition(backPage, Rect(0.411, 0.183, 0.578, 0.232))
        val surnamePos2: FieldPosition = FieldPosition(backPage, Rect(0.044, 0.793, 0.944, 0.136))
        // SURNAME ends up with three positions in this order: surnamePos1, surnamePos2, then the
        // back-page caption strip.
        val surnamePositions = mutableListOf(surnamePos1, surnamePos2)
        surnamePositions.add(backCaptionPos)

        // Edits go into a mutable copy and are published in one assignment at the end, so
        // fieldsMap is not modified while entries are being rebuilt.
        val mutableFields = fieldsMap.toMutableMap()
        mutableFields[FieldName.SURNAME] = FieldImpl(
            FieldName.SURNAME,
            surnamePositions,
            1,
            0,
            true
        )
        // BIRTH_NAME reuses only surnamePos1, the first back-page name area, so it is read from
        // the same region as the surname's first position.
        mutableFields[FieldName.BIRTH_NAME] = FieldImpl(
            FieldName.BIRTH_NAME,
            mutableListOf(surnamePos1),
            0,
            0,
            false
        )
        mutableFields[FieldName.GIVEN_NAMES] = FieldImpl.createTextImageField(
            FieldName.GIVEN_NAMES,
            frontPage,
            Rect(0.413, 0.375, 0.579, 0.171),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        ).apply {
            // Given names get a front-page area plus the lower back-page area and the caption
            // strip, mirroring the surname's back-page positions.
            addPosition(surnamePos2)
            addPosition(backCaptionPos)
        }
        mutableFields[FieldName.NATIONALITY] = FieldImpl.createTextImageField(
            FieldName.NATIONALITY,
            frontPage,
            Rect(0.648, 0.516, 0.216, 0.136),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = false
        )
        // Minimum and maximum length are both 6, so the CAN read is held to exactly six digits.
        mutableFields[FieldName.CAN] = FieldImpl.createNumberTextImageField(
            FieldName.CAN,
            frontPage,
            Rect(0.717, 0.689, 0.276, 0.184),
            minTextLength = 6,
            maxTextLength = 6,
            isMultilineText = false
        )
        mutableFields[FieldName.PLACE_OF_BIRTH] = FieldImpl.createTextImageField(
            FieldName.PLACE_OF_BIRTH,
            frontPage,
            Rect(0.414, 0.605, 0.584, 0.155),
            minTextLength = 1,
            maxTextLength = 0,
            isMultilineText = true
        )
        // The 8 to 10 length range is shared by both date fields below.
        mutableFields[FieldName.DATE_OF_BIRTH] = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_BIRTH,
            frontPage,
            Rect(0.412, 0.499, 0.245, 0.147),
            minTextLength = 8,
            maxTextLength = 10,
            isMultilineText = false
        )
        mutableFields[FieldName.DATE_OF_EXPIRY] = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_EXPIRY,
            frontPage,
            Rect(0.417, 0.735, 0.262, 0.122),
            minTextLength = 8,
            maxTextLength = 10,
            isMultilineText = false
        )
        mutableFields[FieldName.IMAGE_OF_PERSON] = FieldImpl.createImageField(
            FieldName.IMAGE_OF_PERSON,
            frontPage,
            Rect(0.04, 0.178, 0.375, 0.785)
        ).apply {
            // Besides the large front-page portrait, the photo field also gets a second, smaller
            // area on the back page.
            addPositionForPage(
                backPage,
                Rect(0.302, 0.158, 0.122, 0.161)
            )
        }
        mutableFields[FieldName.SIGNATURE_OF_BEARER] = FieldImpl.createImageField(
            FieldName.SIGNATURE_OF_BEARER,
            frontPage,
            Rect(0.417, 0.815, 0.573, 0.175)
        )

        // Replaces the base map wholesale; any field not overwritten above keeps the GermanId2010
        // definition.
        fieldsMap = mutableFields
    }

    /**
     * Rebuilt on every access: the inherited captions are copied, only the SIGNATURE_OF_BEARER
     * entry is overwritten, and an immutable copy is returned.
     */
    override val originalCaptionsDict: Map<FieldName, String> get() {
        val originalCaptions = mutableMapOf<FieldName, String>().also {
            it.putAll(super.originalCaptionsDict)
            it.put(
                FieldName.SIGNATURE_OF_BEARER,
                ""
            )
        }
        return originalCaptions.toMap()
    }

    /**
     * Returns UNDEFINED only when no OCR manager exists; otherwise the result is VALID or
     * NOT_VALID, and any check that does not pass falls through to the final NOT_VALID.
     */
    override fun isPageNameCorrectForImage(
        name: PageName,
        image: Bitmap
    ): IdDocumentCheckResult {
        val ocrManager = ocrManager ?: return IdDocumentCheckResult.UNDEFINED
        if (name == PageName.FRONT) {
            // The second list holds words that, when found, mark the image as some other document,
            // such as other countries or residence permits.
            val country = ocrManager.indexOfMatchInRegion(
                Region(image, Rect(0.161, 0.003, 0.482, 0.148)),
                listOf(listOf("DEUTSCHLAND", "BLIK DEUT", "GERMANY", "ALLEMAGNE")),
                listOf("ANSCHRIFT", "AUFENT", "THALTS", "TSTITEL", "LTSKART", "TSERLAUB",
                    "-KARTE", "GEBURTSORT", "OF EYES", "DES YEUX", "UBLIQUE FRA", "ITALIA", "PARENTS", "KINGDOM",
                    "AUSTRIA", "POSPOLITA", "DOCUMENTO", "CZECH", "LINE-A", "SFUNKTION", "TYPE", "KODE"),
                true, 200
            )
            // A front page counts as VALID only when both the country check and the card-name
            // check return 0.
            if (country == 0) {
                val cardName = ocrManager.indexOfMatchInRegion(
                    Region(image, Rect(0.171, 0.009, 0.161, 0.170)),
                    listOf(listOf("BUNDES", "FEDERAL REP", "PERSONAL", "IDENTITY ", "ITY CARD")),
                    listOf("AUSWEIS", "EU EU EU", "CARTE "),
                    true, 60
                )
                if (cardName == 0) return IdDocumentCheckResult.VALID
            }
        } else if (name == PageName.BACK) {
            // A back page is first recognised by its document code; when that check does not
            // return 0 the MRZ step is skipped and the page is NOT_VALID.
            val docCode = ocrManager.indexOfMatchInRegion(
                Region(image, Rect(0.031, 0.612, 0.207, 0.177)),
                listOf(listOf("IDD", "TPD")),
                listOf("ARD<<", "ASD<<", "AFD<<", "TAD<<",
                    "IDAUT", "IDFRA", "I<POL", "IDESP", "IDCZE", "C<ITA", "CIITA", "I<NLD", "IDROU", "P<TUR"),
                true, 50
            )
            // The MRZ is read from the first position of the MRZ field, so if that field is absent
            // the page is NOT_VALID.
            if (docCode == 0) {
                // determine using mrz region if existing
                val mrzPosition = mrzField()?.positions?.first()
                if (mrzPosition != null) {
                    val mrzImage = Region(image, mrzPosition.regionRect)
                    val mrz = Mrz(mrzType, mrzImage, ocrManager)
                    if (mrz.isValid && (mrz.documentCode == "ID" || mrz.documentCode == "TP") &&
                        mrz.issuingStateOrOrganization == "D<<"
                    ) {
                        // check if it's a German id card from 2021 (release date >= 2108)
                        val optionalDataElements2 = mrz.optionalDataElements2
                        // If the optional data is null or shorter than four characters, the year
                        // check is skipped and a matching MRZ is accepted as VALID.
                        if (optionalDataElements2 != null && optionalDataElements2.length >= 4) {
                            val authoritySerialNumber = optionalDataElements2.substring(0, 4)
                            // Example: prefix "2109" parses to 2109 and passes; "1905" is below
                            // the limit; "AB12" gives null; each of the last two returns
                            // NOT_VALID.
                            if (authoritySerialNumber == "<<<<" || authoritySerialNumber.toIntOrNull()
                                    .let { it == null || it < 2108 }
                            )
                                return IdDocumentCheckResult.NOT_VALID
                        }
                        return IdDocumentCheckResult.VALID
                    }
                }

            }
        }
        return IdDocumentCheckResult.NOT_VALID
    }

    /**
     * Start labels begin the read, end labels stop it, and both sets are passed as forbidden words
     * so label text is kept out of the returned surname; the result is null without an OCR
     * manager.
     */
    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf(
            "GEBURT", "URTSNA", " AT BIR",
            "BIRTH", " DE NAI", "NAISSA", "SSANCE"
        )
        // "[B]" ends the surname read here and is the first-line keyword of ocrBirthNameForRegion,
        // so the two reads split the shared region at that marker.
        val endLabels = listOf(
            "[B]",
            "VORNAME", "GIVEN", "N NAMES", "NAMES/", "PRENOM", "PR\u00C9NOM"
        )
        val ocrParameters = OcrParameters(region, fieldName).apply {
            uppercaseResult = true
            multilineResult = true
            this.startLabels = startLabels
            this.endLabels = endLabels
            // The same contrast width, two equal-result checks and minimum region width are used
            // in the birth-name read below.
            contrastImageWidth = 800
            countOfEqualResultChecks = 2
            minRegionWidth = 200
            contextInfo = OcrContextInfo().also {
                it.tag = newNameLayoutTag
                it.forbiddenWords = startLabels + endLabels
            }
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }

    /**
     * Starts at the "[B]" keyword line instead of using start labels, and sets no forbidden words;
     * the result is null without an OCR manager.
     */
    override fun ocrBirthNameForRegion(region: Region, fieldName: FieldName): String? {
        val firstLineKeywords = listOf(
            "[B]"
        )
        val endLabels = listOf(
            "VORNAME", "GIVEN", "N NAMES", "NAMES/", "PRENOM", "PR\u00C9NOM"
        )
        val ocrParameters = OcrParameters(region, fieldName).apply {
            uppercaseResult = true
            multilineResult = true
            this.firstLineKeywords = firstLineKeywords
            this.endLabels = endLabels
            contrastImageWidth = 800
            countOfEqualResultChecks = 2
            minRegionWidth = 200
            contextInfo = OcrContextInfo().also {
                it.tag = newNameLayoutTag
            }
        }
        return ocrManager?.ocrWithParameters(ocrParameters)
    }
}
