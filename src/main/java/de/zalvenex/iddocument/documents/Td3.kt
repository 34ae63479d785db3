/*
 * Models the TD3 (passport-size) machine-readable document as one front page holding a single MRZ
 * field, and turns a generic TD3 reading into a country- and version-specific subclass.
 * Construction runs initPages and then initFields, so subclasses change the layout by overriding
 * those two hooks. The companion's specializedDocumentIfPossibleFromTd3Document reads the issuing
 * state and document code from the parsed MRZ and picks a subclass. For some codes it first calls
 * a private check that compares the MRZ expiry date with a cutoff, runs OCR on a crop of the front
 * page image, or both. The chosen document then receives the input's front page image and MRZ.
 */
package de.zalvenex.iddocument.documents

import de.zalvenex.iddocument.MrzType
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.documents.austria.passports.AustrianPassport2006
import de.zalvenex.iddocument.documents.austria.passports.AustrianPassportAlien2006
import de.zalvenex.iddocument.documents.austria.passports.AustrianPassportDiplomatic2006
import de.zalvenex.iddocument.documents.austria.passports.AustrianPassportService2006
import de.zalvenex.iddocument.documents.austria.passports.AustrianPassportTravelDoc2006
import de.zalvenex.iddocument.documents.croatia.CroatianDiplomaticPassport
import de.zalvenex.iddocument.documents.croatia.CroatianPassport2009
import de.zalvenex.iddocument.documents.croatia.CroatianPassportTravelDocument
import de.zalvenex.iddocument.documents.croatia.CroatianServicePassport
import de.zalvenex.iddocument.documents.czechia.CzechPassport2006
import de.zalvenex.iddocument.documents.czechia.CzechPassportAlien2006
import de.zalvenex.iddocument.documents.czechia.CzechPassportDiplomatic2006
import de.zalvenex.iddocument.documents.czechia.CzechPassportService2006
import de.zalvenex.iddocument.documents.czechia.CzechTravelDoc2006
import de.zalvenex.iddocument.documents.germany.passports.GermanPassport2007
import de.zalvenex.iddocument.documents.germany.passports.GermanPassport2017
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportChild2004
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportDiplomatic2007
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportDiplomatic2017
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportService2007
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportService2017
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportTravelDoc2007
import de.zalvenex.iddocument.documents.germany.passports.GermanPassportTravelDoc2017
import de.zalvenex.iddocument.documents.italy.ItalianPassport
import de.zalvenex.iddocument.documents.italy.ItalianTravelDocRefugees
import de.zalvenex.iddocument.documents.italy.ItalianTravelDocStatelessPeople
import de.zalvenex.iddocument.documents.italy.ItalianTravelDocThirdCountryNationals
import de.zalvenex.iddocument.documents.netherlands.DutchPassport
import de.zalvenex.iddocument.documents.poland.PolishPassport2006
import de.zalvenex.iddocument.documents.poland.PolishPassport2018
import de.zalvenex.iddocument.documents.poland.PolishPassportDiplomatic2006
import de.zalvenex.iddocument.documents.poland.PolishPassportDiplomatic2018
import de.zalvenex.iddocument.documents.poland.PolishPassportService2006
import de.zalvenex.iddocument.documents.poland.PolishPassportService2018
import de.zalvenex.iddocument.documents.poland.PolishTravelDocument2009
import de.zalvenex.iddocument.documents.spain.SpanishPassport2006
import de.zalvenex.iddocument.documents.spain.SpanishPassport2015
import de.zalvenex.iddocument.documents.spain.SpanishPassportDiplomatic2006
import de.zalvenex.iddocument.documents.spain.SpanishPassportService2006
import de.zalvenex.iddocument.documents.spain.SpanishPassportTravelDoc2011
import de.zalvenex.iddocument.documents.switzerland.SwissPassport2010
import de.zalvenex.iddocument.documents.switzerland.SwissPassportAlien2010
import de.zalvenex.iddocument.documents.switzerland.SwissPassportDiplomatic2010
import de.zalvenex.iddocument.documents.switzerland.SwissPassportService2010
import de.zalvenex.iddocument.documents.switzerland.SwissPassportTravel2010
import de.zalvenex.iddocument.documents.turkey.TurkishDiplomaticPassport2010
import de.zalvenex.iddocument.documents.turkey.TurkishDiplomaticPassport2018
import de.zalvenex.iddocument.documents.turkey.TurkishPassport2010
import de.zalvenex.iddocument.documents.turkey.TurkishPassport2018
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.PageImpl
import de.zalvenex.iddocument.page.PageName

import java.text.SimpleDateFormat
import java.util.Locale

import app.strings.O

/**
 * Subclasses inherit the MRZ-only layout unless they override initPages or initFields.
 */
open class Td3 : IdDocumentImpl() {

    override val mrzType = MrzType.TD3

    /**
     * This runs while any subclass is being constructed, before that subclass's own property
     * initializers, so overrides of the two hooks must not depend on properties declared in the
     * subclass.
     */
    init {
        setupPagesAndFields()
    }

    private fun setupPagesAndFields() {
        // Pages must come first, because mrzField looks up the front page by name. If initFields
        // ran with no front page, it would return early and leave fieldsMap unassigned.
        initPages()
        initFields()
    }

    open fun initPages() {
        // The default layout has only the front person-data page, built by createDefaultPageImpl
        // with the long side passed first.
        this.pages = listOf(createDefaultPageImpl(PageName.PERSON_DATA_FRONT))
    }

    /**
     * Returns null when pages holds no front page, for example if an initPages override leaves it
     * out; callers then get no MRZ field.
     */
    fun mrzField(): FieldImpl? {
        val frontPage = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return null

        // Both length limits are 89, so only MRZ text of exactly 89 characters fits. The rectangle
        // spans x from 0.011 to 0.976 and y from 0.75 to 0.969.
        return FieldImpl.createTextImageField(
            FieldName.MRZ,
            frontPage,
            Rect(x = 0.011, y = 0.75, width = 0.965, height = 0.219),
            minTextLength = 89,
            maxTextLength = 89,
            isMultilineText = true
        )
    }

    open fun initFields() {
        val mrzField = mrzField() ?: return

        // Assigns a map with a single MRZ entry, so a subclass that overrides initFields replaces
        // this whole map.
        fieldsMap = mapOf(FieldName.MRZ to mrzField)
    }

    /**
     * The 125 by 88 side lengths match the TD3 size in ICAO 9303, in millimetres; PAGE_RADIUS is
     * passed unchanged to both kinds of page built below.
     */
    companion object {
        const val LONG_SIDE_LENGTH = 125.0
        const val PAGE_RADIUS = 3.18
        const val SHORT_SIDE_LENGTH = 88.0

        /**
         * The front page gets LONG_SIDE_LENGTH and then SHORT_SIDE_LENGTH. Every other page name
         * gets the two in the opposite order, plus a trailing false argument.
         */
        fun createDefaultPageImpl(pageName: PageName): PageImpl = when (pageName) {
            PageName.PERSON_DATA_FRONT -> PageImpl(
                PageName.PERSON_DATA_FRONT,
                LONG_SIDE_LENGTH,
                SHORT_SIDE_LENGTH,
                PAGE_RADIUS
            )
            else -> PageImpl(
                pageName,
                SHORT_SIDE_LENGTH,
                LONG_SIDE_LENGTH,
                PAGE_RADIUS,
                false
            )
        }

        /**
         * Returns null when the MRZ, its issuing state or its document code is missing, or when
         * the pair matches no case below. Issuers are compared as the full three-character MRZ
         * field, so Germany appears as "D<<", and "<" in codes such as "P<" is the MRZ filler.
         * Example: issuer "CHE" with code "PS" yields SwissPassportAlien2010, while "AUT" with
         * "PS" yields AustrianPassportService2006.
         */
        fun specializedDocumentIfPossibleFromTd3Document(input: Td3): Td3? {
            val mrz = input.mrz() ?: return null
            val issuedBy = mrz.issuingStateOrOrganization ?: return null
            val documentCode = mrz.documentCode ?: return null
            // Each inner when yields null for an unknown code, and the trailing elvis turns that
            // into a null result for the whole call. "NLD" ignores the document code entirely.
            val specializedDocument: Td3 = when (issuedBy) {
                "AUT" -> when (documentCode) {
                    "P<" -> AustrianPassport2006()
                    "PF" -> AustrianPassportAlien2006()
                    "PD" -> AustrianPassportDiplomatic2006()
                    "PS" -> AustrianPassportService2006()
                    "PT" -> AustrianPassportTravelDoc2006()
                    else -> null
                }

                "CHE" -> when (documentCode) {
                    "PM" -> SwissPassport2010()
                    "PN" -> SwissPassportDiplomatic2010()
                    "PO" -> SwissPassportService2010()
                    "PR" -> SwissPassportTravel2010()
                    "PS" -> SwissPassportAlien2010()
                    else -> null
                }

                "CZE" -> when (documentCode) {
                    "P<" -> CzechPassport2006()
                    "PC" -> CzechPassportAlien2006()
                    "PD" -> CzechPassportDiplomatic2006()
                    "PS" -> CzechPassportService2006()
                    "PU" -> CzechTravelDoc2006()
                    else -> null
                }

                "D<<" -> when (documentCode) {
                    "P<" -> if (!isGermanPassportVersionOf2017(input, Rect(0.720, 0.011, 0.176, 0.091), "REISEPASS")) {
                        // The German codes "P<", "PD", "PO" and "PT" each pass a crop rectangle
                        // and an uppercase title word. A true check picks the 2017 class and
                        // anything else picks the older class; "PO" and "PT" share one rectangle.
                        GermanPassport2007()
                    } else {
                        GermanPassport2017()
                    }
                    "PC" -> GermanPassportChild2004()
                    "PD" -> if (!isGermanPassportVersionOf2017(input, Rect(0.623, 0.007, 0.282, 0.114), "DIPLOMATENPASS")) {
                        GermanPassportDiplomatic2007()
                    } else {
                        GermanPassportDiplomatic2017()
                    }
                    "PO" -> if (!isGermanPassportVersionOf2017(input, Rect(0.678, 0.006, 0.221, 0.102), "DIENSTPASS")) {
                        GermanPassportService2007()
                    } else {
                        GermanPassportService2017()
                    }
                    "PT" -> if (!isGermanPassportVersionOf2017(input, Rect(0.678, 0.006, 0.221, 0.102), "REISEAUSWEIS")) {
                        GermanPassportTravelDoc2007()
                    } else {
                        GermanPassportTravelDoc2017()
                    }
                    else -> null
                }

                "ESP" -> when (documentCode) {
                    "P<" -> if (!isSpanishPassportVersionOf2015(input)) {
                        // "P<" is the only Spanish code whose version is checked; "DV" maps to the
                        // travel document class.
                        SpanishPassport2006()
                    } else {
                        SpanishPassport2015()
                    }
                    "PD" -> SpanishPassportDiplomatic2006()
                    "PS" -> SpanishPassportService2006()
                    "DV" -> SpanishPassportTravelDoc2011()
                    else -> null
                }

                "HRV" -> when (documentCode) {
                    "P<" -> CroatianPassport2009()
                    "PD" -> CroatianDiplomaticPassport()
                    "PS" -> CroatianServicePassport()
                    "PI" -> CroatianPassportTravelDocument()
                    else -> null
                }

                "ITA" -> when (documentCode) {
                    "P<" -> ItalianPassport()
                    "PR" -> ItalianTravelDocRefugees()
                    "PS" -> if (isStandardItalianPassport(input)) {
                        // For "PS", OCR decides. Title text read on the front page selects
                        // ItalianPassport; anything else, including a missing image or OCR
                        // manager, selects ItalianTravelDocThirdCountryNationals.
                        ItalianPassport()
                    } else {
                        ItalianTravelDocThirdCountryNationals()
                    }
                    "PA" -> ItalianTravelDocStatelessPeople()
                    else -> null
                }

                "NLD" -> DutchPassport()

                "POL" -> when (documentCode) {
                    "P<" -> if (!isPolishPassportVersionOf2018(input)) {
                        // "P<", "PD" and "PS" each run the same Polish check, and every call
                        // performs its own OCR; "PG" has a single class.
                        PolishPassport2006()
                    } else {
                        PolishPassport2018()
                    }
                    "PD" -> if (!isPolishPassportVersionOf2018(input)) {
                        PolishPassportDiplomatic2006()
                    } else {
                        PolishPassportDiplomatic2018()
                    }
                    "PG" -> PolishTravelDocument2009()
                    "PS" -> if (!isPolishPassportVersionOf2018(input)) {
                        PolishPassportService2006()
                    } else {
                        PolishPassportService2018()
                    }
                    else -> null
                }

                "TUR" -> when (documentCode) {
                    "P<" -> if (isTurkishPassportVersionOf2018(input)) {
                        // Unlike the German and Polish branches, this condition is not negated, so
                        // a true check gives the 2018 class directly.
                        TurkishPassport2018()
                    } else {
                        TurkishPassport2010()
                    }
                    "PD" -> if (isTurkishPassportVersionOf2018(input)) {
                        TurkishDiplomaticPassport2018()
                    } else {
                        TurkishDiplomaticPassport2010()
                    }
                    else -> null
                }

                else -> null
            } ?: return null

            // Kotlin class equality is exact. An input that is already the chosen subclass is
            // returned as is, keeping all its state, while any other class, even a related one,
            // gets a fresh instance.
            return if (specializedDocument::class == input::class) {
                input
            } else {
                // Only the front page image, when present, and the already parsed MRZ object move
                // to the new instance, which built its own pages and fields in its constructor.
                val frontPageImage = input.highResImageForPage(PageName.PERSON_DATA_FRONT)

                if (frontPageImage != null) {
                    specializedDocument.setHighResImageForPage(PageName.PERSON_DATA_FRONT, frontPageImage)
                }
                specializedDocument.setInternalMrz(mrz)
                specializedDocument
            }
        }

        /**
         * Returns true when the MRZ expiry date is strictly after the parsed cutoff, or else when
         * OCR of subImageRegion on the front page image, after uppercasing, contains textToDetect.
         * A missing expiry date goes straight to OCR; a missing image, OCR manager or OCR result
         * returns false. Example: an expiry equal to the cutoff is not later, so OCR decides, and
         * reading "REISEPASS" with textToDetect "REISEPASS" gives true.
         */
        private fun isGermanPassportVersionOf2017(inputDocument: Td3, subImageRegion: Rect, textToDetect: String): Boolean {
            val dateOfExpiry = inputDocument.mrz()?.dateOfExpiry?.date()
            val is202303OrLater = if (dateOfExpiry != null) {
                // The pattern comes from O.a(17372), read with the default locale.
                // SimpleDateFormat.parse throws ParseException when the text does not fit the
                // pattern, and nothing in this call catches it.
                val cutOffDate = SimpleDateFormat(
                    O.a(17372), Locale.getDefault()
                ).parse("02.03.2027")
                // java.util.Date comparison is strict, so an expiry at exactly the cutoff instant
                // counts as not later.
                dateOfExpiry > cutOffDate
            } else false
            // OCR runs only when the date test failed, so a document with a late expiry never has
            // its image read.
            if (!is202303OrLater) {
                inputDocument.highResImageForPage(PageName.PERSON_DATA_FRONT)?.let { frontPageImage ->
                    val ocrResultString = inputDocument.ocrManager?.primitiveTextForImage(
                        Region(
                            image = frontPageImage,
                            region = subImageRegion
                        ).regionImage
                    )?.uppercase()

                    // This is a substring match, so extra text read around the title word still
                    // counts.
                    if (ocrResultString?.contains(textToDetect) == true) {
                        return true
                    }
                }
            }
            return is202303OrLater
        }

        /**
         * Returns true when expiry is strictly after the cutoff. Otherwise it reads the crop at x
         * 0.058, y 0.077 with uppercase, multiline OCR; non-blank text must contain "PORT" ending
         * one line and "PASS" starting the next. Blank text, or a missing image, OCR manager or
         * OCR result, returns false.
         */
        private fun isTurkishPassportVersionOf2018(inputDocument: Td3): Boolean {
            val dateOfExpiry = inputDocument.mrz()?.dateOfExpiry?.date()
            val is2018OrLater = if (dateOfExpiry != null) {
                val cutOffDate = SimpleDateFormat(
                    "dd.MM.yyyy", Locale.getDefault()
                ).parse("02.04.2028")
                dateOfExpiry > cutOffDate
            } else false
            if (!is2018OrLater) {
                inputDocument.highResImageForPage(PageName.PERSON_DATA_FRONT)?.let { frontPageImage ->
                    inputDocument.ocrManager?.let { ocrManager ->
                        val region = Region(frontPageImage, Rect(x = 0.058, y = 0.077, width = 0.211, height = 0.141))
                        val ocrParameters = OcrParameters(region, null)
                            .apply {
                                uppercaseResult = true
                                multilineResult = true
                            }

                        ocrManager.ocrWithParameters(ocrParameters)?.uppercase()?.let { ocrResultString ->
                            if (ocrResultString.isNotBlank()) {
                                // The embedded newline means both fragments must sit on
                                // consecutive lines. For example, "XPORT\nPASSY" matches, but
                                // "XPORT PASSY" on one line does not.
                                return ocrResultString.contains("PORT\nPASS")
                            }
                        }
                    }
                }
            }
            return is2018OrLater
        }

        /**
         * Returns true when expiry is after the cutoff. Otherwise, if there is a front page image,
         * OCR of the crop at x 0.680, y 0.002 decides, and without an image the result is false.
         * Example: text "ABC DE XYZ" contains " DE ", so the check returns false and the 2006
         * class is chosen.
         */
        private fun isPolishPassportVersionOf2018(inputDocument: Td3): Boolean {
            val dateOfExpiry = inputDocument.mrz()?.dateOfExpiry?.date()
            val is2018OrLater = if (dateOfExpiry != null) {
                val cutOffDate = SimpleDateFormat(
                    "dd.MM.yyyy", Locale.getDefault()
                ).parse("06.11.2028")
                dateOfExpiry > cutOffDate
            } else false
            if (!is2018OrLater) {
                inputDocument.highResImageForPage(PageName.PERSON_DATA_FRONT)?.let { frontPageImage ->
                    val ocrManager = inputDocument.ocrManager
                    val region = Region(frontPageImage, Rect(x = 0.680, y = 0.002, width = 0.317, height = 0.139))
                    val ocrParameters = OcrParameters(region, null)
                        .apply {
                            uppercaseResult = true
                            multilineResult = true
                        }

                    val ocrResultString = ocrManager?.ocrWithParameters(ocrParameters)?.uppercase()
                    // No readable text is treated as the newer version
                    if (ocrResultString.isNullOrBlank()) {
                        return true
                    }
                    // All three fragments must be absent for a true result. The spaces around " DE
                    // " stop words that merely contain DE from matching.
                    return ocrResultString.contains("LOGNE").not() &&
                            ocrResultString.contains("LIQUE").not() &&
                            ocrResultString.contains(" DE ").not()
                }
            }
            return is2018OrLater
        }

        /**
         * There is no date test here; only OCR of the crop at x 0.049, y 0.022 decides. Non-blank
         * text containing any of the three title words returns true. Blank text, or a missing
         * image, OCR manager or result, returns false, which sends "PS" to the third-country
         * travel document class.
         */
        private fun isStandardItalianPassport(inputDocument: Td3): Boolean {
            inputDocument.highResImageForPage(PageName.PERSON_DATA_FRONT)?.let { frontPageImage ->
                inputDocument.ocrManager?.primitiveTextForImage(
                    Region(frontPageImage, Rect(x = 0.049, y = 0.022, width = 0.224, height = 0.181)).regionImage
                )?.let { ocrResultString ->
                    if (ocrResultString.isNotBlank()) {
                        val upperCaseTxt = ocrResultString.uppercase()
                        return upperCaseTxt.contains("PASSAPORTO") || upperCaseTxt.contains("PASSPORT") || upperCaseTxt.contains("PASSEPORT")
                    }
                }
            }
            return false
        }

        /**
         * Same shape as the German check, but OCR goes through multipleOCRResultsAsStringForRegion
         * and any one of five markers is enough. A missing expiry date goes straight to OCR, and
         * blank or missing OCR output returns false.
         */
        private fun isSpanishPassportVersionOf2015(inputDocument: Td3): Boolean {
            val dateOfExpiry = inputDocument.mrz()?.dateOfExpiry?.date()
            val is2018OrLater = if (dateOfExpiry != null) {
                val cutOffDate = SimpleDateFormat(
                    "dd.MM.yyyy", Locale.getDefault()
                ).parse("02.01.2025")
                dateOfExpiry > cutOffDate
            } else false
            if (!is2018OrLater) {
                inputDocument.highResImageForPage(PageName.PERSON_DATA_FRONT)?.let { frontPageImage ->
                    inputDocument.ocrManager?.let { ocrManager ->
                        val region = Region(
                            frontPageImage,
                            Rect(x = 0.002, y = 0.001, width = 0.298, height = 0.229)
                        )
                        ocrManager.multipleOCRResultsAsStringForRegion(region, true, 100)
                            ?.uppercase(Locale.GERMAN)?.let { ocrResultString ->
                                if (ocrResultString.isNotBlank()) {
                                    return ocrResultString.contains("ESPANA") || ocrResultString.contains("ESPAÑA")
                                            || ocrResultString.contains("ESPANNA") || ocrResultString.contains("REIN")
                                            || ocrResultString.contains("O DE E")
                                }
                            }
                    }
                }
            }
            return is2018OrLater
        }
    }
}
